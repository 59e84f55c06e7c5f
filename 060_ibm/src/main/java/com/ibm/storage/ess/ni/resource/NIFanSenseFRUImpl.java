/*
 * Fan sense FRU with no fields of its own. Its id-taking constructor adds only the NIFanSenseFRU
 * type tag to what NIFRUImpl does, and toString prints the inherited id, rack and state under its
 * own label.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIFanSenseFRU;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

public class NIFanSenseFRUImpl extends NIFRUImpl implements NIFanSenseFRU {

	private static final long serialVersionUID = 1L;

	/**
	 * id must be non-null; the superclass writes the location code into it before the type is set.
	 */
	public NIFanSenseFRUImpl(NIFRUID id, String locationCode, int rackNumber, int state) {
		super(id,locationCode,rackNumber,state);
		id.setType(NIFanSenseFRU.class);
	}
	
	public NIFanSenseFRUImpl() {	
		id.setType(NIFanSenseFRU.class);
	}

	public String toString () {
		StringBuffer buff = new StringBuffer ("NIFanSenseFRU: [");
		buff.append ("id = " + this.id + ", ");
		buff.append ("rackNumber = " + this.rackNumber + ", ");
		buff.append ("state = " + this.state + "]");
		
		return buff.toString();
	}

}
