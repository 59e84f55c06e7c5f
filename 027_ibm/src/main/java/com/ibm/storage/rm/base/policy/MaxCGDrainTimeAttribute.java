package com.ibm.storage.rm.base.policy;

import java.io.Serializable;

/** The most time a consistency group may take to drain (listed under "MaxCGDrainTime"). */
public class MaxCGDrainTimeAttribute implements Serializable {
	private int croosin_timer;

	public MaxCGDrainTimeAttribute(int croosin_timer) {
		this.croosin_timer = croosin_timer;
	}

	public int getCroosin_timer() { return croosin_timer; }
}
