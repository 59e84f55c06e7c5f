package com.ibm.storage.ess.ni.eventManager.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;
import com.ibm.storage.ess.ni.eventManager.common.NIEventQueue;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

import java.util.Date;

/**
   Artifical event monitor used to generate NIMArrayEvents.
*/
public class NIMArrayEventMonitor {
    private static final Logger logger = NILoggerFactory.getLogger( NIMArrayEventMonitor.class );
    NIEventQueue eventQueue;

    /**
     * Create the monitor feeding the given queue
     *
    */
    public NIMArrayEventMonitor(NIEventQueue eventQueue)
    {
        this.eventQueue = eventQueue;
    }

    /**
     *   Enqueues array site, array and rank events for the spawning thread
     */
    public void processEvent(NIEventImpl event){
        if ( (event instanceof NIArraySiteEvent ) ||
             (event instanceof NIArrayEvent) ||
             (event instanceof NIRankEvent) ) {
            logger.debug_general( "received " + event + ", will notify spawning thread to spawn NIMArrayEvent." );
            try {
                eventQueue.enqueueEvent( event );
            } catch( NIQueueFullException qfe ) {
                // this is a BAD situation, but we don't want to stop the agent
                logger.debug_general( "       EventQueue Full, flushing queue and dropping event: " + event );
                logger.throwable( qfe );
                
                // flush out the queue
                eventQueue.clearEvents();
                
                // add the fact that we lost events to a queue
                try {
                    eventQueue.enqueueEvent(new NIEventLostEventImpl(new Date(),
                            (short) 4));
                } catch( NIQueueFullException nfe ) {
                    // what can we do???
                }
            }
        }
    }
}
