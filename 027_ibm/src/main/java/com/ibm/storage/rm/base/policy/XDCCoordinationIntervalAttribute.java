package com.ibm.storage.rm.base.policy;

import java.io.Serializable;

/** The most time for coordinating a consistency group (listed under "XDCCoordinationInterval"). */
public class XDCCoordinationIntervalAttribute implements Serializable {
	private int chillin_timer;

	public XDCCoordinationIntervalAttribute(int chillin_timer) {
		this.chillin_timer = chillin_timer;
	}

	public int getChillin_timer() { return chillin_timer; }
}
