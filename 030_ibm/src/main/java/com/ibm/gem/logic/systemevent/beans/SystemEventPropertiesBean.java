/*
 * Holds one system event's details for the properties dialog, filled in a single constructor call
 * from values the caller has already turned into display text. Every field except storageSystem is
 * fixed once the bean is built. storageSystem alone has a setter, so a caller can fill or replace
 * it later.
 */
package com.ibm.gem.logic.systemevent.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.SystemEvent;

/** The properties dialog of a system event: its texts in the user's language and its time. */
public class SystemEventPropertiesBean extends JSONAble {
	/**
	 * Java serialization's version stamp for this class; if instances are serialized that way,
	 * changing it makes earlier serialized copies fail to load.
	 */
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private Integer id;
	@JSONSerializable
	private SystemEvent.Severity severity;
	@JSONSerializable
	private String typeText;
	@JSONSerializable
	private String locationText;
	@JSONSerializable
	private String storageSystem;
	@JSONSerializable
	private String longFormattedTimeStamp;
	/**
	 * Kept beside longFormattedTimeStamp as a raw number; the constructor takes the two separately
	 * and does not check that they describe the same moment.
	 */
	@JSONSerializable
	private long timeStamp;
	@JSONSerializable
	private String longDescText;
	@JSONSerializable
	private String fixProcedureText;

	public SystemEventPropertiesBean(Integer id, SystemEvent.Severity severity, String typeText, String locationText,
			String storageSystem, String longFormattedTimeStamp, long timeStamp, String longDescText, String fixProcedureText) {
		this.id = id;
		this.severity = severity;
		this.typeText = typeText;
		this.locationText = locationText;
		this.storageSystem = storageSystem;
		this.longFormattedTimeStamp = longFormattedTimeStamp;
		this.timeStamp = timeStamp;
		this.longDescText = longDescText;
		this.fixProcedureText = fixProcedureText;
	}

	public Integer getId() {
		return id;
	}

	public SystemEvent.Severity getSeverity() {
		return severity;
	}

	public String getTypeText() {
		return typeText;
	}

	public String getLocationText() {
		return locationText;
	}

	public String getStorageSystem() {
		return storageSystem;
	}

	/**
	 * The only setter in the class: it replaces whatever the constructor was given, null included.
	 */
	public void setStorageSystem(String storageSystem) {
		this.storageSystem = storageSystem;
	}

	public String getLongFormattedTimeStamp() {
		return longFormattedTimeStamp;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public String getLongDescText() {
		return longDescText;
	}

	public String getFixProcedureText() {
		return fixProcedureText;
	}
}
