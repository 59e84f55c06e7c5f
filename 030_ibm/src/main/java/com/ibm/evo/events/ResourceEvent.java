package com.ibm.evo.events;

import com.ibm.evo.json.annotations.JSONSerializable;

import java.util.Collections;

/** Tells the browser that a resource was created, modified or deleted, or that all of a kind must be read again. */
public class ResourceEvent extends ClientConsumableEvent {
	private static final long serialVersionUID = 1L;

	public static enum EventType {
		CREATED, MODIFIED, DELETED, INVALIDATE_ALL
	}

	@JSONSerializable
	private EventType eventType;
	/** The simple class name of the resource, by which the browser picks the view to update. */
	@JSONSerializable
	private String resourceType;

	public ResourceEvent(EventType eventType, Object resource) {
		super(Topic.RESOURCE, Collections.singletonList(resource));
		this.eventType = eventType;
		this.resourceType = resource == null ? null : resource.getClass().getSimpleName();
		// a full queue drops resource events and asks the browser to read everything again
		this.discardable = true;
	}

	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public EventType getEventType() {
		return eventType;
	}

	public Object getResource() {
		return getArguments().iterator().next();
	}
}
