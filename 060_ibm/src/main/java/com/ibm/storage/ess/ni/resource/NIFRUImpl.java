/*
 * Base record for a field-replaceable unit: an NIFRUID, a rack number and an integer state. The
 * location code is kept inside the id and has no field of its own. Getters read these values, and
 * each setter except setID passes its name to addChangedMethod before changing them.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public class NIFRUImpl extends NIResourceImpl implements NIFRU {

	private static final long serialVersionUID = 1L;

	protected NIFRUID id;
	protected int rackNumber;
	protected int state;

	/**
	 * Writes the location code into the passed id object itself, so id must be non-null and the
	 * caller's NIFRUID changes as well.
	 */
	public NIFRUImpl(NIFRUID id, String locationCode, int rackNumber, int state) {
		this.id = id;
		id.setLocationCode(locationCode);
		this.rackNumber = rackNumber;
		this.state = state;
	}

	public NIFRUImpl() {

	}

	public NIResourceID getID() {
		return id;
	}

	public String getLocation() {
		return id.getLocationCode();
	}

	public int getRackNumber() {
		return rackNumber;
	}

	public int getFRUState() {
		return state;
	}

	public void setID(NIResourceID id) {
		this.id = (NIFRUID) id;
	}

	/**
	 * Like getLocation, this goes through id, so on an instance made with the no-arg constructor
	 * it throws NullPointerException until setID has been called.
	 */
	public void setLocation(String location) {
		addChangedMethod("setLocation");
		id.setLocationCode(location);
	}

	public void setRackNumber(int rackNumber) {
		addChangedMethod("setRackNumber");
		this.rackNumber = rackNumber;
	}

	public void setFRUState(int state) {
		addChangedMethod("setFRUState");
		this.state = state;
	}

	public String toString() {
		StringBuffer buff = new StringBuffer("NIFRU: [");
		buff.append("id = " + this.id + ", ");
		buff.append("rackNumber = " + this.rackNumber + ", ");
		buff.append("state = " + this.state + "]");

		return buff.toString();
	}

}
