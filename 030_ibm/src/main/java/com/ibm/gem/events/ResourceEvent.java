package com.ibm.gem.events;

import com.ibm.evo.json.annotations.JSONSerializable;

/** A resource event of one storage image (none for resources above an image). */
public class ResourceEvent extends com.ibm.evo.events.ResourceEvent {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String storageImageKey;

	public ResourceEvent(EventType eventType, Object resource) {
		this(null, eventType, resource);
	}

	public ResourceEvent(String storageImageKey, EventType eventType, Object resource) {
		super(eventType, resource);
		this.storageImageKey = storageImageKey;
	}

	public String getStorageImageKey() {
		return storageImageKey;
	}
}
