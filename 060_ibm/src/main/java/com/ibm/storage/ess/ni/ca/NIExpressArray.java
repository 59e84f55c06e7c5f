/*
 * Pairs an NIArray with an effective capacity and an extent pool ID. The array is fixed when the
 * object is built, while the other two values start empty and can only be set from this package or
 * subclasses.
 */
package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.io.Serializable;

/**
 * This class is for providing Raid Array details
 */
public class NIExpressArray implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * This field is never reassigned after the constructor.
	 */
	private NIArray           array;
	private int               effectiveCapacity;
	private NIExtentPoolID    extentPoolID;
	
	/**
	 * Capacity starts at 0 and the pool ID starts as null until the setters are called, so callers
	 * of getExtentPoolID must handle null.
	 */
	public NIExpressArray(NIArray array) {
		this.array = array;
		effectiveCapacity = 0;
		extentPoolID      = null;
	}

	protected int getEffectiveCapacity() {
		return effectiveCapacity;
	}

	protected void setEffectiveCapacity(int effectiveCapacity) {
		this.effectiveCapacity = effectiveCapacity;
	}

	public NIExtentPoolID getExtentPoolID() {
		return extentPoolID;
	}

	protected void setExtentPoolID(NIExtentPoolID extentPoolID) {
		this.extentPoolID = extentPoolID;
	}
	
	public NIArray getArray(){
	    return array;
	}
}
