/*
 * Turns remote code load completion events into system events. generateFromEvent filters the
 * incoming event, and generateCompletedEvent builds one system event for a completed
 * acquire/preload or code activation, carrying the event's bundle.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.application.event.extensions.NIRCLAcquirePreloadCompletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRCLCodeActivationCompletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteCodeLoadEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

public class NIRCLSystemEventGenerator extends NIAbstractSystemEventGenerator {

	public NIRCLSystemEventGenerator(NISystemEventAgent agent) {
		super(agent);
	}

	/**
	 * Returns null for a null event but an empty list for any other event that is not a completed
	 * acquire/preload or code activation, so callers must handle both outcomes.
	 */
	@Override
	public List generateFromEvent(NIEventImpl event) {

		if (event == null) {
			return null;
		}

		List<NISystemEvent> systemEvents = new ArrayList<NISystemEvent>();
		if (event instanceof NIRemoteCodeLoadEvent) {
			NIRemoteCodeLoadEvent e = (NIRemoteCodeLoadEvent) event;

			if (event instanceof NIRCLAcquirePreloadCompletedEvent) {
				NISystemEvent sysEvt = generateCompletedEvent(e);
				if (sysEvt != null) {
					systemEvents.add(sysEvt);
				}
			}

			if (event instanceof NIRCLCodeActivationCompletedEvent) {
				NISystemEvent sysEvt = generateCompletedEvent(e);
				if (sysEvt != null) {
					systemEvents.add(sysEvt);
				}
			}
		}
		return systemEvents;

	}

	/**
	 * Checks the concrete type again, so it accepts any remote code load event; an event of
	 * neither completed type gives null, which the caller drops.
	 */
	private NISystemEvent generateCompletedEvent(NIRemoteCodeLoadEvent event) {
		if (event instanceof NIRCLAcquirePreloadCompletedEvent) {
			NIRCLAcquirePreloadCompletedEvent e = (NIRCLAcquirePreloadCompletedEvent) event;
			String bundle = e.getBundle();
			// The bundle is passed both as a message argument and as its string form; only the
			// event code, 330 here and 331 below, separates the two cases.
			return new NISystemEventImpl(330, 1,
					new Object[] { bundle }, new String[] { bundle });
		}
		if (event instanceof NIRCLCodeActivationCompletedEvent) {
			NIRCLCodeActivationCompletedEvent e = (NIRCLCodeActivationCompletedEvent) event;
			String bundle = e.getBundle();
			return new NISystemEventImpl(331, 1,
					new Object[] { bundle }, new String[] { bundle });
		}
		return null;
	}
}
