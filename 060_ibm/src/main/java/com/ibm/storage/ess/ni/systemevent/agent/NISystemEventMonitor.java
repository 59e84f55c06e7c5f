package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;
import com.ibm.storage.ess.ni.eventManager.common.NIEventQueue;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

import java.util.Date;

/**
 * This class places incoming events, split into their sub events,
 * on the NIEventQueue.
 * 
 * It is a producer for the NIEventQueue
 * 
 */
public class NISystemEventMonitor
{
    private static final Logger logger = NILoggerFactory
        .getLogger(NISystemEventMonitor.class);

    private NIEventQueue eventQueue;

    /**
     * This is the constructor of the class.
     */
    public NISystemEventMonitor(NIEventQueue eventQueue)
    {
        this.eventQueue = eventQueue;
    }

    /**
     * This method receives the events to be processed and enqueues each
     * sub event (or the event itself if it has none). If the queue is full,
     * it is cleared and an event lost event is enqueued.
     * 
     * @param event
     */
    public void processEvent(NIEventImpl event)
    {
        // A null sub event array means the event is enqueued as itself; an empty array enqueues
        // nothing.
        NIEventImpl[] subEvents = event.getSubEvents();
        if (subEvents == null)
        {
            subEvents = new NIEventImpl[1];
            subEvents[0] = event;
        }

        for (int i = 0; i < subEvents.length; i++)
        {
        	try
        	{
        		eventQueue.enqueueEvent(subEvents[i]);
        	}
            catch(NIQueueFullException qfe)
            {
                // On overflow the whole queue is cleared, so all pending events and this sub event
                // are lost. One event lost event replaces them, and any remaining sub events are
                // still enqueued after it.
                logger.debug_general("       eventQueue Full, flushing queue and dropping event: "+subEvents[i]);
                logger.throwable(qfe);
                eventQueue.clearEvents();
                try
                {
                    eventQueue.enqueueEvent(new NIEventLostEventImpl(new Date(), (short) 3));
                }
                catch(NIQueueFullException qfe2)
                {
                	// shouldn't occur as the queue was just cleared.
                }
            }
        }
    }

}
