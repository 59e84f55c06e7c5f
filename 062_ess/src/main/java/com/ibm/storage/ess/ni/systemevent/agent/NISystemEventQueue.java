package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventCreatedEventImpl;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.systemevent.NISystemEventIDSequence;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

/**
 * Wrapper around the NIQueue holding system events
 */


public class NISystemEventQueue
{
   /**
    * Every constructor builds the underlying queue with QUEUE_SIZE and QUEUE_REDUCTION_PCT. The
    * three differ only in the disk queue name and the direct-send flag.
    */
   private static final Logger logger =  NILoggerFactory.getLogger(NISystemEventQueue.class);

    private static final int QUEUE_SIZE = 500;
    private static final double QUEUE_REDUCTION_PCT = 5;
    private NIQueue systemEventQueue;
    
    /**
     * Set only by the three-argument constructor. When true, active internal events skip the queue
     * and are forwarded as soon as they are enqueued.
     */
    private boolean isInternalSystemEventPriorSend = false;

    /**
     * Constructor initializes underline thread-safe Queue. 
     */
    public NISystemEventQueue()
    {
        //Create a queue with number of events equal to the queue size and the 
        //percent of queue reduction equal to QUEUE_REDUCTION_PCT
        systemEventQueue = new NIQueue(QUEUE_SIZE, QUEUE_REDUCTION_PCT);
    } 

    /**
     * Constructor initializes underline thread-safe Queue. 
     */
    public NISystemEventQueue(String diskQName)
    {
        //Create a queue with number of events equal to the queue size and the 
        //percent of queue reduction equal to QUEUE_REDUCTION_PCT
        systemEventQueue = new NIQueue(diskQName, QUEUE_SIZE, QUEUE_REDUCTION_PCT);
    } 
    
    /**
     * Constructor initializes underline thread-safe Queue. 
     */
    public NISystemEventQueue(String diskQName, boolean isInternalSystemEventPriorSend)
    {
        //Create a queue with number of events equal to the queue size and the 
        //percent of queue reduction equal to QUEUE_REDUCTION_PCT
        systemEventQueue = new NIQueue(diskQName, QUEUE_SIZE, QUEUE_REDUCTION_PCT);
        this.isInternalSystemEventPriorSend = isInternalSystemEventPriorSend;
    }

    /**
     * Enqueue system event passed since it is still active 
     */
    public void enqueueSystemEvent(NISystemEventImpl curEvent)
    {
        try 
        {
        	//Active internal events are forwarded directly instead of being queued
    		if(isInternalSystemEventPriorSend && curEvent.isInternalEvent()&& 
    	       (curEvent.getInactiveEvtTypes() == null || curEvent.getInactiveEvtTypes().length == 0))
    		{
    			// Grouped events pass their sub-event count to the ID sequence. All other events
    			// pass 0.
    			int interval = 0;
    			if(curEvent instanceof NIGroupedSystemEvent )
    			{
    				interval = ((NIGroupedSystemEvent)curEvent).getSubEvtNum();
    			}
    			int eventNumber = NISystemEventIDSequence.getInstance().getNextNumberAndSkip(interval);
    			// The event receives its ID here, before it is wrapped and forwarded.
    			curEvent.setID(new NISystemEventID(eventNumber));
                NISystemEventCreatedEventImpl sysEventEvent = new NISystemEventCreatedEventImpl(curEvent);
                NIEventServerImpl.getForwarder().forwardEvent(sysEventEvent);
                logger.debug_general("Send internal system event: " + curEvent);
    		}
    		else{
                systemEventQueue.enqueue(curEvent);
    		}
        }
        catch (NIQueueFullException qfe)
        {

            logger.throwable(qfe);            
            //clear the queue and notify that the event queue was full
            //and a potential loss of events has occured.
            
            int queueSize = 0;
            // The size read and the clear share one block synchronized on the queue. Code that
            // also locks on it cannot change the count between the two calls.
            synchronized(systemEventQueue)
            {
                queueSize = systemEventQueue.getSize();
                systemEventQueue.clear();
            }
            // The lost-event record carries the number of dropped events twice, once as an Integer
            // and once as text.
            NISystemEventImpl lostEvent = 
                new NISystemEventImpl(999, 2, 
                                      new Object[]{new Integer(queueSize)},
                                      new String[]{String.valueOf(queueSize)});
            
            
            logger.error("System Event queue is full after retry... clearing queue " +
                            "and sending EventLost system Event");
            
            // The lost-event record goes through the same routing decision as any other event,
            // either direct send or queue.
            enqueueSystemEvent(lostEvent);
        }
        
    }
    

    /**
     * Removes the next event from the queue.
     * An interruption is logged and rethrown.
     * @return NIEvent removed from queue
     */
    public NISystemEventImpl dequeueSystemEvent() throws InterruptedException
    {
        NISystemEventImpl currEvent=null;
        try
        {
            currEvent = (NISystemEventImpl) systemEventQueue.dequeue();
        }
        catch(InterruptedException ie)
        {
            logger.throwable(ie);
            throw ie;
        }
        return currEvent;
    }
    
    /**
     * Removes the next event from the queue, waiting up to waitTime.
     * An interruption is logged and rethrown.
     * @return NIEvent removed from queue
     */
    public NISystemEventImpl dequeueSystemEvent(long waitTime) throws InterruptedException
    {
        NISystemEventImpl currEvent=null;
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

    /**
     * Clear the system event queue 
     */
    public void clearEvents()
    {
        systemEventQueue.clear();
    }
    
    /**
     * This function identifies if event queue is empty 
     * @return true if the queue is empty
     */
    public boolean isEmpty()
    {
        return systemEventQueue.isEmpty();
    }

    /** 
     * @return the number of events in the queue.
     */
    public int getSize()
    {
        return systemEventQueue.getSize();
    }

}
