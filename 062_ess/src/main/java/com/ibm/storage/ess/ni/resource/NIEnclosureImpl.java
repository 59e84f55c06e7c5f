/*
 * Represents an enclosure resource with its location, rack number and EC and LIC levels,
 * identified either by an enclosure ID or by a FRU ID. When a FRU ID is present it takes
 * precedence in getID and toString, and the FRU constructor derives the enclosure ID from it. The
 * location, rack and EC level setters record their names through addChangedMethod; only the
 * five-argument constructor sets licLevel.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * NIEnclosureImpl describes the resource impl for Enclosures.
 */

public class NIEnclosureImpl extends NIResourceImpl implements NIEnclosure {

	private static final long serialVersionUID = 1L;

	protected NIEnclosureID id;

	protected NIFRUID fid;
	
	protected String location;

	protected int rackNumber;

	protected String eCLevel;
	
	protected String licLevel;

	public NIEnclosureImpl(
			NIEnclosureID id,
			String location,
			int rackNumber,
			String eCLevel) {

		this.id = id;
		// An explicit null, so getID and toString fall back to the enclosure id.
		fid = null;
		this.location = location;
		this.rackNumber = rackNumber;
		this.eCLevel = eCLevel;
	}
	
	public NIEnclosureImpl(
			NIEnclosureID id,
			String location,
			int rackNumber,
			String eCLevel,
			String licLevel) {

		this(id, location, rackNumber, eCLevel);
		this.licLevel = licLevel; 
	}

	
	/**
	 * Keeps the FRU id and also derives the enclosure id from it through getEnclosureID, so a null
	 * id throws NullPointerException; licLevel stays null.
	 */
	public NIEnclosureImpl(NIFRUID id, String location, int rackNumber,
			String eCLevel) {
		
		this.fid = id;
		this.id = id.getEnclosureID();
		this.location = location;
		this.rackNumber = rackNumber;
		this.eCLevel = eCLevel;
	}
	
	/**
	 * Leaves every field null or 0, so getID returns null until setID is called.
	 */
	public NIEnclosureImpl() {
			}

	/**
	 * Returns the FRU id when one is set, otherwise the enclosure id.
	 */
	@Override
	public NIResourceID getID() {
		if (fid != null) {
			return fid;
		}
		return id;
	}

	@Override
	public String getLocation() {
		return location;
	}

	@Override
	public int getRackNumber() {
		return rackNumber;
	}

	@Override
	public String getECLevel() {
		return eCLevel;
	}

	/**
	 * Casts to NIEnclosureID, so any other resource id type throws ClassCastException. It changes
	 * only id, so an object built from a FRU id still reports the FRU id, and it records no
	 * changed method.
	 */
	public void setID(NIResourceID id) {
		this.id = (NIEnclosureID)id;
	}

	public void setLocation(String location) {
		addChangedMethod("setLocation");
		this.location = location;
	}

	public void setRackNumber(int rackNumber) {
		addChangedMethod("setRackNumber");
		this.rackNumber = rackNumber;
	}

	public void setECLevel(String eCLevel) {
		addChangedMethod("setECLevel");
		this.eCLevel = eCLevel;
	}
	

	@Override
	public String getLICLEVEL(){
		return licLevel;
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer("NIEnclosure: [");
		if (fid != null) {
			buffer.append("id = " + fid + ", ");
		} else {		
			buffer.append("id = " + id + ", ");
		}
		buffer.append("location = " + location + ", ");
		buffer.append("rackNumber = " + rackNumber + ", ");
		buffer.append("licLevel = " + licLevel + ", ");
		buffer.append("eCLevel = " + eCLevel + "]");
		return buffer.toString();
	}

}
