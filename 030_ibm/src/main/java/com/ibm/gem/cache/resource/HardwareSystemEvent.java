package com.ibm.gem.cache.resource;

import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;

import java.util.Calendar;

/** A system event about one hardware resource; it names the resource so the event can be tied to it. */
public class HardwareSystemEvent extends SystemEvent {
	private static final long serialVersionUID = 1L;

	private final NIHardwareResourceID niHardwareID;

	public HardwareSystemEvent(int eventId, SystemEventType eventType, Severity eventSeverity, Calendar eventTimeStamp,
			String eventLocationID, Object[] parameters, NIHardwareResourceID niHardwareID, boolean isAutoDeactivated) {
		super(eventId, eventType, eventSeverity, eventTimeStamp, eventLocationID, parameters, isAutoDeactivated);
		this.niHardwareID = niHardwareID;
	}

	public NIHardwareResourceID getNIHardwareID() {
		return niHardwareID;
	}
}
