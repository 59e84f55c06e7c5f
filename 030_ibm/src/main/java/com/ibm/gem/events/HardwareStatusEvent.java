package com.ibm.gem.events;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.logic.systemhealth.beans.HardwareResourceBean;

import java.util.Collections;

/** Tells the browser that a hardware resource of a storage image was created, changed or deleted. */
public class HardwareStatusEvent extends ClientConsumableEvent {
	private static final long serialVersionUID = 1L;

	public static enum EventType {
		CREATED, MODIFIED, DELETED
	}

	@JSONSerializable
	private EventType eventType;

	public HardwareStatusEvent(String storageImageKey, HardwareResourceBean bean, EventType eventType) {
		super(Topic.HARDWARE_STATUS, storageImageKey, Collections.singletonList(bean));
		this.eventType = eventType;
		this.discardable = true;
	}

	/** The bean of the hardware resource the event is about. */
	public HardwareResourceBean getResource() {
		return (HardwareResourceBean) getArguments().iterator().next();
	}

	public EventType getEventType() {
		return eventType;
	}
}
