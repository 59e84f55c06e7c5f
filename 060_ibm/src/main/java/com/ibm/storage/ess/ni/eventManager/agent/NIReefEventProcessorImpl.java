/*
 * Passes agent events to the queue given at construction: each event is split into sub-events by
 * the inherited setSubEvents, and each sub-event is then enqueued in turn.
 */
package com.ibm.storage.ess.ni.eventManager.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.eventManager.common.NIEventQueue;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIDomainService;

/*****
* 
* The NIReefEventProcessorImpl enqueues the events on to the queue for Reef
* implementation.
* 
 ****/
public class NIReefEventProcessorImpl extends NIEventProcessor {
    private static final Logger logger = NILoggerFactory
            .getLogger(NIReefEventProcessorImpl.class);

    private String[] mtmsArray;

    private NIESSID ess;

    public NIReefEventProcessorImpl(NIEventQueue queue, NIDomainService domainService) {

        super(queue);

    }

    public void processEvent(NIEventImpl event) {

        Object evtToEnqueue = null;

        // Must run first, because the loop reads the inherited subEvents array, which this call
        // sets up for the current event.
        setSubEvents(event);
        // Sub-events are enqueued in array order; an empty array enqueues nothing.
        for (int rc = 0; rc < subEvents.length; rc++)
            enqueueEvent(subEvents[rc]);
    }
}
