package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

/**
 * This class represents the queue into which System Events are placed for delivery.
 * 
 *  This queue is populated by:
 *  1. The poller threads (NISystemEventPoller)
 *  2. The thread which generates System Events from NIEvent's (NISystemEventGeneratingThread)
 *     (Note that they don't go directly to the delivery queue (systemEventQueue) if they are to
 *      be forwarded to peer)
 *  
 *  This queue is consumed by:
 *  1. The thread which delivers the System Events (NISystemEventDeliveryThread)
 *  
 */
public class NISystemEventQueue
{
    private static final Logger logger = NILoggerFactory.getLogger(NISystemEventQueue.class);

    /**
     * Capacity and reduction percentage are passed unchanged to NIQueue, which does the bounding.
     */
    private static final int QUEUE_SIZE = 500;

    private static final double QUEUE_REDUCTION_PCT = 5;

    private NIQueue systemEventQueue;

    /**
     * This constructor creates the NISystemEventQueue.
     */
    public NISystemEventQueue()
    {
        this.systemEventQueue = new NIQueue(QUEUE_SIZE, QUEUE_REDUCTION_PCT);
    }

    /**
     * Same limits, with the NIQueue built from diskQName.
     */
    public NISystemEventQueue(String diskQName)
    {
        this.systemEventQueue = new NIQueue(diskQName, QUEUE_SIZE, QUEUE_REDUCTION_PCT);
    }
    
    /**
     * This method places the System Event in the System Event Queue. If the queue is full,
     * the system event queue is cleared and an event lost System Event carrying the
     * number of dropped events is enqueued.
     */
    public void enqueueSystemEvent(NISystemEventImpl curEvent)
    {
        try
        {
            systemEventQueue.enqueue(curEvent);
        }
        catch(NIQueueFullException qfe)
        {
        	logger.throwable(qfe);
            //clear the system event queue as it is full
        	int queueSize;
            // Size is read and the queue cleared under the NIQueue's lock so the count matches
            // what was dropped. For example, 500 pending events give an event lost System Event
            // with parameters 500 and "500".
            synchronized(systemEventQueue)
            {
            	queueSize = systemEventQueue.getSize();
                systemEventQueue.clear();
            }
            //add an "event lost" system event to the blank queue
            NISystemEventImpl lostEvent = new NISystemEventImpl(999,
                                                                2,
                                                                new Object[] { new Integer(queueSize) },
                                                                new String[] { String.valueOf(queueSize)});
            logger.error("System Event queue is full after retry... clearing queue and sending EventLost system Event");
            enqueueSystemEvent(lostEvent);
        }
    }

    public NISystemEventImpl dequeueSystemEvent()
    throws InterruptedException
    {
        NISystemEventImpl currEvent = null;

        try
        {
            currEvent = (NISystemEventImpl) systemEventQueue.dequeue();
        }
        catch(InterruptedException ie)
        {
          // The interrupt is logged and rethrown so that the delivery thread can end its loop.
          logger.throwable(ie);
          throw ie;
        }

        return currEvent;
    }

    public NISystemEventImpl dequeueSystemEvent(long waitTime)
    throws InterruptedException
    {
        NISystemEventImpl currEvent = null;

        try
        {
            currEvent = (NISystemEventImpl) systemEventQueue.dequeue(waitTime);
        }
        catch(InterruptedException ie)
        {
          logger.throwable(ie);
          throw ie;
        }

        return currEvent;
    }

    public void clearEvents()
    {
        systemEventQueue.clear();
    }
    
    public boolean isEmpty()
    {
    	return systemEventQueue.isEmpty();
    }
    
    public int getSize()
    {
    	return systemEventQueue.getSize();
    }
}
