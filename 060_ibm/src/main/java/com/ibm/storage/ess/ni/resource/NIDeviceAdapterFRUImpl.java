/*
 * Models a device adapter FRU, adding enclosure number, feature code, server ID, interface IDs,
 * adapter pair ID and type, power and service state, logical name, PCI location code and WWN to
 * the id, location, rack and state kept by NIFRUImpl. The long constructor delegates to the full
 * one with a pair type of 0 and a null PCI location code and WWN, then adds the enclosure ID and
 * service state. Several setters report their names through the inherited addChangedMethod before
 * storing. getEssId derives an ESS ID from the enclosure ID, and toString writes the interface ID
 * array out element by element.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIDeviceAdapterFRU;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

public class NIDeviceAdapterFRUImpl
	extends NIFRUImpl
	implements NIDeviceAdapterFRU
{
	private static final long serialVersionUID = 1L;

	/** The enclosure ID. */
	protected NIEnclosureID enclosureID;

	/** The logical name for the fru */
	protected String logicalName;

	/** The device adapter pair id. */
	protected int daPairID;

	/** The service state of the fru. */
	protected int serviceState;

	/** The fru enclosure number. */
	protected int fruEnclNumber;

	/** The fru feature code. */
	protected String featureCode;

	/** The server ID */
	protected int serverID;

	/** The interface IDs */
	protected int[] interfaceID;

	/** The Da power state. */
	protected int powerState;
	
	/** The Da Pair type. */
	protected int daPairType;
	
	/** The PCI Location code for this FRU */
	protected String pciLocationCode;
	
	/** The World Wide Name */
	protected String WWN;

	/**
	 * After delegation, daPairType is 0 and pciLocationCode and WWN are null. The full constructor
	 * sets enclosureID to null and serviceState to 0, and this body then overwrites both with the
	 * given values.
	 */
	public NIDeviceAdapterFRUImpl(NIFRUID fruID, String locationCode, int rackNum,
	   int hlthState, int enclNum, String featureCode, int servId,
	   int[] iid, int daPairID, int daPowerState, NIEnclosureID enclosureID,
	   int partNumber, String logicalName, String ecLevel, String firmwareLevel,
	   int serviceState){
		
		this(fruID, locationCode, rackNum, hlthState, enclNum, featureCode, servId,
				iid, daPairID, daPowerState, logicalName, 0, null, null);
		
		this.enclosureID = enclosureID;
		this.serviceState = serviceState;
		fruID.setType(NIDeviceAdapterFRU.class);
	}

	/**
	 * Fills every field except enclosureID and serviceState, which become null and 0; fruID must
	 * not be null, because setType is called on it.
	 */
	public NIDeviceAdapterFRUImpl(NIFRUID fruID, String locationCode, int rackNum,
	   int hlthState, int enclNum, String featureCode, int servId,
	   int[] iid, int daPairID, int daPowerState, String logicalName, 
	   int daPairType, String pciLocationCode, String WWN){
		super(fruID, locationCode, rackNum, hlthState);

		this.fruEnclNumber = enclNum;
		this.featureCode = featureCode;
		this.serverID = servId;
		// The interface ID array is stored by reference, so later changes to the caller's array
		// show up in getInterfaceID and toString.
		this.interfaceID = iid;
		this.daPairID = daPairID;
		this.powerState = daPowerState;
		this.enclosureID = null;
		this.logicalName = logicalName;
		this.serviceState = 0;
		this.daPairType = daPairType;
		this.pciLocationCode = pciLocationCode;
		this.WWN = WWN;

		fruID.setType(NIDeviceAdapterFRU.class);
	}

	/**
	 * NIFRUImpl's no-arg constructor leaves id null; the type is set only when an id exists.
	 */
	public NIDeviceAdapterFRUImpl(){
		if (id != null) {
			id.setType(NIDeviceAdapterFRU.class);
		}
	}

	@Override
	public int getEnclosureNumber(){
		return fruEnclNumber;
	}
	@Override
	public String getFeatureCode(){
		return featureCode;
	}
	@Override
	public int getServerID(){
		return serverID;
	}

	@Override
	public int[] getInterfaceID(){
		return interfaceID;
	}

	@Override
	public int getDeviceAdapterPairID(){
		return daPairID;
	}
	@Override
	public int getPowerState(){
		return powerState;
	}

	/**
	 * These setters record their names through addChangedMethod before storing, in the same way as
	 * setLogicalName.
	 */
	public void setEnclosureNumber(int value){
		addChangedMethod("setEnclosureNumber");
		this.fruEnclNumber = value;
	}
	public void setFeatureCode(String value){
		addChangedMethod("setFeatureCode");
		this.featureCode = value;
	}
	public void setServerID(int value){
		addChangedMethod("setServerID");
		this.serverID = value;
	}
	public void setInterfaceID(int[] values){
		addChangedMethod("setInterfaceID");
		this.interfaceID = values;
	}
	public void setPowerState(int value){
		addChangedMethod("setPowerState");
		this.powerState = value;
	}

	/** @see com.ibm.storage.ess.ni.application.resource.NIDeviceAdapterFRU#getEnclosureID() */
	@Override
	public NIEnclosureID getEnclosureID(){
		return enclosureID;
	}

	/** Returns the ESS ID of the enclosure. */
	public NIESSID getEssId(){
		// Returns null when no enclosure ID is held, which is the case after the full or the
		// no-arg constructor; otherwise it asks the enclosure ID for its ESS.
		return enclosureID == null ? null : enclosureID.getESS();
	}

	/** @see com.ibm.storage.ess.ni.application.resource.NIDeviceAdapterFRU#getLogicalName() */
	@Override
	public String getLogicalName(){
		return logicalName;
	}

	/** @see com.ibm.storage.ess.ni.application.resource.NIDeviceAdapterFRU#getServiceState() */
	@Override
	public int getServiceState(){
		return serviceState;
	}

	/** @see com.ibm.storage.ess.ni.application.resource.NIDeviceAdapterFRU#setLogicalName(String) */
	@Override
	public void setLogicalName(String logicalName){
		addChangedMethod("setLogicalName");
		this.logicalName = logicalName;
	}
	
	@Override
	public int getDAPairType(){
		return daPairType;
	}
	
	public String getPCILocationCode() {
		return pciLocationCode;
	}

	@Override
	public String getWWN() {
		return WWN;
	}
	
	@Override
	public String toString()
	{
	    // When interfaceID is null, sInterfaceIDs stays null and prints as null. For {3, 5, 7},
	    // the loop adds "3, " and "5, ", then the last element is added without a separator,
	    // giving "[3, 5, 7]".
	    String sInterfaceIDs = null;
	    if (interfaceID != null){
		sInterfaceIDs = "[";
		for (int i = 0; i < (interfaceID.length - 1); i++){
		    sInterfaceIDs += interfaceID[i] + ", ";
		}
		// Skips the last-element step for an empty array, which would otherwise index -1; the
		// result is then "[]".
		if (interfaceID.length != 0){
		    sInterfaceIDs += interfaceID[interfaceID.length-1];
		}
		sInterfaceIDs += "]";
	    }
	    // Prints the inherited id, rack and state, then every field of this class, with the
	    // interface IDs in the form built above.
	    StringBuffer buffer = new StringBuffer("NIDeviceAdapterFRU: [");
	    
	    buffer.append("id = "+id+", ");
	    buffer.append("rackNumber = "+rackNumber+", ");
	    buffer.append("state = "+state+", ");
	    buffer.append("enclosureID = "+enclosureID+", ");
	    buffer.append("logicalName = "+logicalName+", ");
	    buffer.append("daPairID = "+daPairID+", ");
	    buffer.append("serviceState = "+serviceState+", ");
	    buffer.append("fruEnclNumber = "+fruEnclNumber+", ");
	    buffer.append("featureCode = "+featureCode+", ");
	    buffer.append("serverID = "+serverID+", ");
	    buffer.append("interfaceID = "+sInterfaceIDs+", ");
	    buffer.append("daPairType = "+daPairType+", ");
	    buffer.append("pciLocationCode = "+pciLocationCode+", ");
	    buffer.append("WWN = "+WWN+", ");
	    buffer.append("powerState = "+powerState+"}");
	    
	    return buffer.toString();
	}
	
}
