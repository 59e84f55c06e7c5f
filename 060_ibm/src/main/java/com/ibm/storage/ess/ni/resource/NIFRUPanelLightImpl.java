/*
 * Read-only view of six panel light indicators held as ints: identify, power, attention, fault on
 * reverse side, cache on battery, and fault on extended enclosure. Nothing in this class assigns
 * these fields, so an instance built here reports 0 for each. getID returns null, so the object
 * carries no resource identity of its own.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIFRUPanelLight;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public class NIFRUPanelLightImpl extends NIAbstractResourceImpl implements
		NIFRUPanelLight {

	protected int identifyLight;
	protected int powerLight;
	protected int attentionLight;
	protected int faultReverseSideLight;
	protected int cacheOnBatteryLight;
	protected int faultOnExtEnclLight;

	public int getIdentifyLight() {
		return this.identifyLight;
	}

	public int getPowerLight() {
		return this.powerLight;
	}
	
	public int getAttentionLight() {
		return this.attentionLight;
	}
	
	public int getFaultReverseSideLight() {
		return this.faultReverseSideLight;
	}
	
	public int getCacheOnBatteryLight() {
		return this.cacheOnBatteryLight;
	}

	public int getFaultOnExtendedEnclosureLight() {
		return this.faultOnExtEnclLight;
	}

	public String toString() {
		StringBuffer buff = new StringBuffer("NIFRUPanelLight: [");
		buff.append("identifyLight = " + this.identifyLight + ", ");
		buff.append("powerLight = " + this.powerLight + ", ");
		buff.append("attentionLight = " + this.attentionLight + ", ");
		buff.append("faultReverseSideLight = " + this.faultReverseSideLight + ", ");
		buff.append("cacheOnBatteryLight = " + this.cacheOnBatteryLight + ", ");
		buff.append("faultOnExtEnclLight = " + this.faultOnExtEnclLight + "]");

		return buff.toString();
	}

	/**
	 * Always null; this class has no id field to return.
	 */
	public NIResourceID getID() {
	    return null;
	}

}
