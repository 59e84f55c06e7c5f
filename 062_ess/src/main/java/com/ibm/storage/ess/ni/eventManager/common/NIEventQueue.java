package com.ibm.storage.ess.ni.eventManager.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

import java.util.Date;

public class NIEventQueue {

    // Create and initialize the logger for the class.
    private static final Logger logger =
        NILoggerFactory.getLogger(NIEventQueue.class);
   
    /**
     * At most 500 events are held. The reduction percentage is passed through to NIQueue
     * unchanged.
     */
    private static final int QUEUE_SIZE = 500;
    private static final double QUEUE_REDUCTION_PCT = 5;
    
    // The event queue
    private NIQueue eventQueue;
    
    /**
     * constructor - initializes the event queue
     */
    public NIEventQueue()
    {
        eventQueue = new NIQueue(QUEUE_SIZE, QUEUE_REDUCTION_PCT);
    }

    /**
     * constructor - initializes the event queue
     * @param diskQName the name of the disk queue
     */
    public NIEventQueue(String diskQName)
    {
        // Same capacity as the default queue, but backed by the named disk queue.
        eventQueue = new NIQueue(diskQName, QUEUE_SIZE, QUEUE_REDUCTION_PCT);
    }
    
    /**
     * Enqueues an event into the internal queue.
     * 
     * @param curEvent the next <code>NIEventImpl</code> to enqueue 
     */
    public void enqueueEvent(NIEventImpl curEvent) throws NIQueueFullException {
        // When the queue is full, every queued event is discarded and replaced by one EventLost
        // event, so consumers learn that events were dropped. The full exception is logged, not
        // rethrown.
        try {
            eventQueue.enqueue(curEvent);
        } catch (NIQueueFullException qfe) {
            logger.throwable(qfe);
            logger.error("Event queue is full... clearing queue and sending EventLostEvent");
            // Clear the event queue
            eventQueue.clear();
            // Enqueue an 'EventLostEvent'
            enqueueEvent(new NIEventLostEventImpl(new Date(), (short) 4));
        }
    }
    
    /**
     * Removes and returns an event from the internal queue.
     * 
     * @return The next <code>NIEventImpl</code> on the queue
     */
    public NIEventImpl dequeueEvent() throws InterruptedException {
        NIEventImpl currEvent = null;
        
        // The interrupt is logged and rethrown so the caller can stop its loop.
        try {
            currEvent = (NIEventImpl) eventQueue.dequeue();
        } catch(InterruptedException ie) {
            logger.throwable(ie);
            throw ie;
        }
        
        return currEvent;
    }

    /**
     * Removes and returns an event from the internal queue.
     * @param waitTime the time to wait
     * @return The next <code>NIEventImpl</code> on the queue
     */
    public NIEventImpl dequeueEvent(long waitTime) throws InterruptedException {
        NIEventImpl currEvent = null;
        
        try {
            currEvent = (NIEventImpl) eventQueue.dequeue(waitTime);
        } catch(InterruptedException ie) {
            logger.throwable(ie);
            throw ie;
        }
        
        return currEvent;
    }

    /**
     * Clears the event queue
     */
    public void clearEvents()
    {
        eventQueue.clear();
    }
    
    /**
     * Check if queue is empty
     * @return true if the queue is empty, false otherwise
     */
    public boolean isEmpty() {
        return eventQueue.isEmpty();
    }
    
    /**
     * Return size of the queue
     * @return queue size
     */
    public int getSize() {
        return eventQueue.getSize();
    }    
}
