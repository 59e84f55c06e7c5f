/*
 * Copies one system event's id, severity, time stamp and description into serializable fields that
 * are set once in the constructor and only read afterwards.
 */
package com.ibm.gem.events;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.SystemEvent;

/** One warning or error system event as the events status shows it. */
public class EventStatus extends JSONAble {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private Integer id;
	@JSONSerializable
	private SystemEvent.Severity severity;
	@JSONSerializable
	private long timeStamp;
	@JSONSerializable
	private String description;

	/**
	 * Reads all four values at construction, so later changes to the system event do not show
	 * here; a null event throws NullPointerException.
	 */
	public EventStatus(SystemEvent se) {
		this.id = se.getId();
		this.severity = se.getSeverity();
		this.timeStamp = se.getEventTimeStamp();
		this.description = se.getDescription();
	}

	public Integer getId() {
		return id;
	}

	public SystemEvent.Severity getSeverity() {
		return severity;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public String getDescription() {
		return description;
	}
}
