package com.ibm.gem.events;

import com.ibm.gem.events.producer.CapacityStatusEventProducer;
import com.ibm.gem.events.producer.EventStatusEventProducer;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out the status events of the storage images that each poll carries: capacity status and
 * events status, from their producers. No producer of health or performance status events is
 * part of this back end, so those lists are empty.
 */
public class StatusEventManager {

	private static final StatusEventManager THE_MANAGER = new StatusEventManager();

	private StatusEventManager() {
	}

	public static StatusEventManager getTheManager() {
		return THE_MANAGER;
	}

	/** The status events of every producer. */
	public List<com.ibm.evo.events.ClientConsumableEvent> produce() {
		List<com.ibm.evo.events.ClientConsumableEvent> events = new ArrayList<com.ibm.evo.events.ClientConsumableEvent>();
		events.addAll(getCapacityStatus());
		events.addAll(getEventStatus());
		return events;
	}

	public List<com.ibm.evo.events.ClientConsumableEvent> getCapacityStatus() {
		return new ArrayList<com.ibm.evo.events.ClientConsumableEvent>(CapacityStatusEventProducer.instance().produce());
	}

	public List<com.ibm.evo.events.ClientConsumableEvent> getEventStatus() {
		return new ArrayList<com.ibm.evo.events.ClientConsumableEvent>(EventStatusEventProducer.instance().produce());
	}

	public List<com.ibm.evo.events.ClientConsumableEvent> getHealthStatus() {
		return new ArrayList<com.ibm.evo.events.ClientConsumableEvent>();
	}

	public List<com.ibm.evo.events.ClientConsumableEvent> getPerformanceStatus() {
		return new ArrayList<com.ibm.evo.events.ClientConsumableEvent>();
	}
}
