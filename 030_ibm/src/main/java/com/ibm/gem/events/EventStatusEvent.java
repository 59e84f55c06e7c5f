/*
 * Carries one storage image's events status on the EVENTS_STATUS topic, with singleton set,
 * holding its alerts and the ids of its warning and error events.
 */
package com.ibm.gem.events;

import com.ibm.evo.json.annotations.JSONSerializable;

import java.util.ArrayList;
import java.util.List;

/** The events status of a storage image: its newest alerts and the ids of all its warnings and errors. */
public class EventStatusEvent extends ClientConsumableEvent {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private List<EventStatus> alerts;
	@JSONSerializable
	private List<Integer> warningEventIds;
	@JSONSerializable
	private List<Integer> errorEventIds;

	public EventStatusEvent(String storageImageKey, List<EventStatus> alerts, List<Integer> warningEventIds,
			List<Integer> errorEventIds) {
		super(Topic.EVENTS_STATUS, storageImageKey, null);
		this.singleton = true;
		// The alerts are copied into a new list, so later changes to the caller's list do not
		// reach the event; a null list throws NullPointerException.
		this.alerts = new ArrayList<EventStatus>(alerts);
		// The id lists are kept as given, so the caller's later changes to them show in the event.
		this.warningEventIds = warningEventIds;
		this.errorEventIds = errorEventIds;
	}

	public List<EventStatus> getAlerts() {
		return alerts;
	}

	public List<Integer> getWarningEventIds() {
		return warningEventIds;
	}

	public List<Integer> getErrorEventIds() {
		return errorEventIds;
	}
}
