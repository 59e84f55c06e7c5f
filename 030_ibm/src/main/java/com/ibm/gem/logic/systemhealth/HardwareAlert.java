package com.ibm.gem.logic.systemhealth;

import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.beans.HardwareAlertBean;

/**
 * A hardware resource's state that is not normal, with the system event that reported it: the
 * event number and type, the alert status, the event's parameters, the resource id and the time.
 */
public class HardwareAlert {
	private final int eventNumber;
	private final SystemEventType eventType;
	private final AlertStatus alertStatus;
	private final Object[] parameters;
	private final String resourceID;
	private final long timeStamp;

	public HardwareAlert(int eventNumber, SystemEventType eventType, AlertStatus alertStatus, Object[] parameters,
			String resourceID, long timeStamp) {
		this.eventNumber = eventNumber;
		this.eventType = eventType;
		this.alertStatus = alertStatus;
		this.parameters = parameters;
		this.resourceID = resourceID;
		this.timeStamp = timeStamp;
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

	public HardwareAlertBean getBean() {
		return new HardwareAlertBean(this);
	}
}
