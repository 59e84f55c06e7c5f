/*
 * Turns transparent cloud change events into system events. Each event whose subtype is link
 * degraded, disconnected or restored gives one system event carrying the cloud name, cloud IP and
 * CEC number.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.application.event.extensions.NITCTChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NITCTEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

public class NITCTSystemEventGenerator extends NIAbstractSystemEventGenerator {

	public NITCTSystemEventGenerator(NISystemEventAgent agent) {
		super(agent);
	}
	
	/**
	 * Always returns a list. A null event, or any event other than NITCTChangedEvent, fails the
	 * instanceof test and yields an empty list; so does a changed event whose subtype has no
	 * mapping.
	 */
	@Override
	public List generateFromEvent(NIEventImpl event) {

		List<NISystemEvent> systemEvents = new ArrayList<NISystemEvent>();
		// A transparent cloud is changed. 
		if (event instanceof NITCTChangedEvent) {
			NITCTChangedEvent e = (NITCTChangedEvent) event;
			NISystemEvent systemEvent;
			systemEvent = generateTCTChangedEvent(e);
			if (systemEvent != null) {
				systemEvents.add(systemEvent);
			}
		}
		
		return systemEvents;
	}
	
	/**
	 * Chooses code 316, 317 or 318 by subtype. The CEC number goes in boxed as an Integer among
	 * the message objects and as text among the strings, so CEC 1 becomes Integer 1 and "1".
	 */
	private NISystemEvent generateTCTChangedEvent(NITCTChangedEvent e) {
		// Get selected properties from the NITCTChangedEvent event
		String cloudName = e.getCloudName();
		String cloudIP = e.getCloudIP();
		int cecNumber = e.getCECNumber();

		// Construct system event
		if (e.getSubType() == NITCTEvent.NITCTEvtSubType.CLOUD_IP_LINK_DEGRADED) {
			return new NISystemEventImpl(
					316,
					1, 
					new Object[] { cloudName, cloudIP,	cecNumber }, 
					new String[] { cloudName, cloudIP, Integer.toString(cecNumber) });
		} else if (e.getSubType() == NITCTEvent.NITCTEvtSubType.CLOUD_IP_LINK_DISCONNECTED) {
			return new NISystemEventImpl(
					317,
					1, 
					new Object[] { cloudName, cloudIP,	cecNumber }, 
					new String[] { cloudName, cloudIP, Integer.toString(cecNumber) });
		} else if (e.getSubType() == NITCTEvent.NITCTEvtSubType.CLOUD_IP_LINK_RESTORED) {
			return new NISystemEventImpl(
					318,
					1, 
					new Object[] { cloudName, cloudIP, cecNumber }, 
					new String[] { cloudName, cloudIP, Integer.toString(cecNumber) });
		} else {
			// Any other subtype maps to no system event, and generateFromEvent drops the null.
			return null;
		}
	}
}
