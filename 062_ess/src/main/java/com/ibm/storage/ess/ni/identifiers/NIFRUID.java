/*
 * Identifies a unit held in an enclosure. It keeps the ESS image, the enclosure machine type,
 * model and sequence, and an NIEnclosureID that is either built from those values or supplies
 * them. It also keeps the unit's serial number, part number, location codes and a Java class for
 * its kind. Ordering and hashing use only the ESS image, model and sequence, so both agree on
 * which ids match. The class is stored as a transient field beside its name, and readObject
 * rebuilds the Class from that name after default deserialization.
 */
package com.ibm.storage.ess.ni.identifiers;

import java.io.IOException;
import java.io.ObjectInputStream;

public class NIFRUID  extends NIResourceID{

	private static final long serialVersionUID = 1L;


	private NIESSID essImage;
	private String machineType;
	private String model;
	private String sequence;

	private NIEnclosureID enclosureID;

	private String serialNumber;

	private String partNumber;

	/**
	 * Not serialized; readObject resolves it again from typeString, so the two must change
	 * together, as setType does.
	 */
	private transient Class type;
	/** typeString is necessary for serialize **/
	private String typeString;

	private String locationCode;


	/**
	 * Set only by the six-argument enclosure constructor and null otherwise.
	 */
	private String pciLocationCode;

	
	public NIFRUID(NIESSID essID, String machineTypeFromEnclosure,
			String modelFromEnclosure, String sequenceNumFromEnclosure,
			String serialNumber, String partNumber, String locationCode,Class type) {
		this.essImage = essID;
		this.machineType = machineTypeFromEnclosure;
		this.model = modelFromEnclosure;
		this.sequence = sequenceNumFromEnclosure;
		this.serialNumber = serialNumber;
		this.partNumber = partNumber;
		this.locationCode = locationCode;
		this.type = type;
		if(type!=null){
			this.typeString = type.getName();
		}


		// The enclosure id is built from the same four values, so getEnclosureID and the
		// individual getters agree.
		enclosureID = new NIEnclosureID(essID, machineTypeFromEnclosure,
				modelFromEnclosure, sequenceNumFromEnclosure);

	}

	public NIFRUID(NIEnclosureID enclosureID,
			String serialNumber, String partNumber,
			String locationCode,Class type) {

		this.enclosureID = enclosureID;
		this.serialNumber = serialNumber;
		this.partNumber = partNumber;
		this.locationCode = locationCode;
		this.type = type;
		if(type!=null){
			this.typeString = type.getName();
		}

		// ESS, type, model and serial number are copied out of the enclosure, with its serial
		// number becoming sequence; a null enclosureID throws NullPointerException here.
		essImage = enclosureID.getESS();
		machineType = enclosureID.getType();
		model = enclosureID.getModel();
		sequence = enclosureID.getSerialNumber();

	}

	public NIFRUID(NIEnclosureID enclosureID,
			String serialNumber, String partNumber,
			String locationCode, String pciLocationCode, Class type) {

		this.enclosureID = enclosureID;
		this.serialNumber = serialNumber;
		this.partNumber = partNumber;
		this.locationCode = locationCode;
		this.type = type;
		if(type!=null){
			this.typeString = type.getName();
		}
		this.pciLocationCode = pciLocationCode;

		essImage = enclosureID.getESS();
		machineType = enclosureID.getType();
		model = enclosureID.getModel();
		sequence = enclosureID.getSerialNumber();

	}

	public NIESSID getESS() {
		return essImage;
	}
	public String getMachineType() {
		return machineType;
	}
	public String getModel() {
		return model;
	}
	public String getSequenceNum() {
		return sequence;
	}
	public NIEnclosureID getEnclosureID(){
		return this.enclosureID;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public String toString(){
		// Null parts print as "null"; with serial S1, type java.lang.String, part P2 and location
		// L3 the result ends "/FRU:S1.java.lang.String.P2.L3".
		return enclosureID.toString() + "/FRU:" +serialNumber+"."+typeString+"."+partNumber+"."+locationCode;
	}
	public int compareTo(Object obj) {
		int result = -1;

		if (obj == null || this.getClass() != obj.getClass())
		      return result;

		NIFRUID other = (NIFRUID)obj;

		// The ESS image is compared first, then model, then sequence; model and sequence compare
		// other against this, so they sort descending, and a non-null value sorts before a null
		// one.
		result = essImage.compareTo(other.essImage);

		if (result == 0){
			if (this.model != null && other.model != null){
				result = other.model.compareTo(this.model);
			}else if(this.model != null){
				result = -1;
			}else if(other.model != null){
				result = 1;
			}
		}

		if (result == 0){
			if (this.sequence != null && other.sequence != null){
				result = other.sequence.compareTo(this.sequence);
			}else if(this.sequence != null){
				result = -1;
			}else if(other.sequence != null){
				result = 1;
			}
		}

		return result;
	}
	public int hashCode(){
		// Sums the fields compareTo uses, with a null model or sequence adding 0; essImage must be
		// non-null.
		return  (essImage.hashCode() + (model == null ? 0 : model.hashCode())+ (sequence == null ? 0 : sequence.hashCode()) + this.getClass().hashCode());
	}
	public String getLocationCode() {
		return locationCode;
	}
	public String getPCILocationCode() {
		return pciLocationCode;
	}
	public String getPartNumber() {
		return partNumber;
	}
	public Class getType() {
		return type;
	}

	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setType(Class type) {
		this.type = type;
		if(this.type!=null){
			this.typeString = this.type.getName();
		}else{
			// Clearing typeString keeps a null type null after deserialization.
			this.typeString = null;
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		  // This must run first so typeString is filled; a name that no longer resolves makes
		  // Class.forName throw ClassNotFoundException, which propagates.
		  in.defaultReadObject();
		  if(typeString!=null){
			  type = Class.forName(typeString);
		  }
	  }

}
