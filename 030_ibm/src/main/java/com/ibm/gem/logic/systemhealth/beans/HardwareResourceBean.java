package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.events.AlertStatus;

/**
 * What every hardware resource bean carries: the resource's display id, serial number, rack and
 * location, its alert status, and its component type (the resource's class name unless a bean
 * names it otherwise).
 */
public class HardwareResourceBean extends JSONAble {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String displayID;
	@JSONSerializable
	private String serial;
	@JSONSerializable
	private int rackid;
	@JSONSerializable
	private int location;
	@JSONSerializable
	private AlertStatus alertStatus;
	@JSONSerializable
	private String componentType;

	public HardwareResourceBean(HardwareResource resource) {
		this.displayID = resource.getDisplayID();
		this.serial = resource.getSerial();
		this.rackid = getRackId(resource.getDisplayID());
		this.location = resource.getLocation();
		this.alertStatus = resource.getAlertState();
		this.componentType = resource.getClass().getSimpleName();
	}

	/** The rack number the display id names; a bean whose resources sit in one rack says so. */
	protected int getRackId(String displayId) {
		return HardwareResource.extractRackIdFromDisplayId(displayId);
	}

	public String getDisplayID() {
		return displayID;
	}

	public void setDisplayID(String displayID) {
		this.displayID = displayID;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getSerial() {
		return serial;
	}

	public int getRackid() {
		return rackid;
	}

	public int getLocation() {
		return location;
	}

	public AlertStatus getAlertStatus() {
		return alertStatus;
	}

	public String getComponentType() {
		return componentType;
	}

	public void setComponentType(String componentType) {
		this.componentType = componentType;
	}
}
