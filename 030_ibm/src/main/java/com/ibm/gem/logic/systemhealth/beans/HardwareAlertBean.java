/*
 * Copies the six values of a HardwareAlert into fields marked @JSONSerializable;
 * HardwareAlert.getBean builds one from the alert it is called on. The values are copied once, in
 * the constructor, and there are no setters, so the bean's own fields never change afterwards.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;

/** A hardware alert as the browser gets it. */
public class HardwareAlertBean extends JSONAble {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private int eventNumber;
	@JSONSerializable
	private SystemEventType eventType;
	@JSONSerializable
	private AlertStatus alertStatus;
	@JSONSerializable
	private Object[] parameters;
	@JSONSerializable
	private String resourceID;
	@JSONSerializable
	private long timeStamp;

	/**
	 * A null alert fails with a NullPointerException at the first getter call.
	 */
	public HardwareAlertBean(HardwareAlert alert) {
		this.eventNumber = alert.getEventNumber();
		this.eventType = alert.getEventType();
		this.alertStatus = alert.getAlertStatus();
		// Copies the array reference, not its elements: bean and alert share one array, so a write
		// into either one's parameters shows in both.
		this.parameters = alert.getParameters();
		this.resourceID = alert.getResourceID();
		this.timeStamp = alert.getTimeStamp();
	}

	public int getEventNumber() {
		return eventNumber;
	}

	public SystemEventType getEventType() {
		return eventType;
	}

	public AlertStatus getAlertStatus() {
		return alertStatus;
	}

	public Object[] getParameters() {
		return parameters;
	}

	public String getResourceID() {
		return resourceID;
	}

	public long getTimeStamp() {
		return timeStamp;
	}
}
