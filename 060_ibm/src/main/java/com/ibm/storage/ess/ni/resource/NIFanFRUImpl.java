/*
 * Fan FRU that adds a fan speed to the inherited id, location, rack and state, and tags its id
 * with the NIFanFRU type.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIFanFRU;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

public class NIFanFRUImpl extends NIFRUImpl implements NIFanFRU {

	private static final long serialVersionUID = 1L;
	protected int fanSpeed;

	/**
	 * setType runs after super has stored the id, so it changes the same NIFRUID object the caller
	 * passed in.
	 */
	public NIFanFRUImpl(NIFRUID id, String locationCode, int rackNumber, int state, int fanSpeed ) {
		super( id, locationCode, rackNumber, state );
		this.fanSpeed = fanSpeed;
		id.setType(NIFanFRU.class);
	}
	
	public NIFanFRUImpl() {
		id.setType(NIFanFRU.class);
	}
	
	public int getFanSpeed() {
		return fanSpeed;
	}
	
	/**
	 * The setter name is recorded as changed before the new speed is stored.
	 */
	public void setFanSpeed(int fanSpeed) {
		addChangedMethod("setFanSpeed");
		this.fanSpeed = fanSpeed;
	}

	public String toString () {
		StringBuffer buff = new StringBuffer ("NIFanFRU: [");
		buff.append ("id = " + this.id + ", ");
		buff.append ("rackNumber = " + this.rackNumber + ", ");
		buff.append ("state = " + this.state + ", ");
		buff.append ("fanSpeed = " + this.fanSpeed + "]");
		
		return buff.toString();
	}

}
