package com.ibm.storage.ess.ni.eventManager.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;
import com.ibm.storage.ess.ni.eventManager.common.NIEventQueue;
import com.ibm.storage.ess.ni.eventManager.common.NIFreezeEventMonitor;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventMonitor;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

import java.util.Date;

/**
   Defines the processEvent API for implementing an Event
   Processor
*/
public abstract class NIEventProcessor
{
    private static final Logger logger = NILoggerFactory.getLogger( NIEventProcessor.class );
    protected NIEventQueue eventQueue = new NIEventQueue("EPEVENTQ");
    protected NIEventQueue mArrayQueue;
    protected NIEventQueue fastCCWQueue;
    private NIAgentCacheEventMonitor cacheMonitor =
        new NIAgentCacheEventMonitor();
    private NIFreezeEventMonitor freezeMonitor =
        new NIFreezeEventMonitor();
    private NIMArrayEventMonitor mArrayMonitor;
    private NISystemEventMonitor systemEventMonitor;
    protected NIEventImpl[] subEvents;

    /**
     * Create the NIEventProcessor and its event monitors
     * @param agentType the agent type; type 2 also gets an MArray queue and monitor
     */
    public NIEventProcessor(int agentType)
    {
        if( NISystemEventAgent.isSystemEventEnabled() ) {
          systemEventMonitor = NISystemEventAgent.getSystemEventAgent().getEventMonitor();
        }
        if( agentType == 2 ) {
          mArrayQueue = new NIEventQueue();
          mArrayMonitor = new NIMArrayEventMonitor( mArrayQueue );
        }
    }

    /**
     * Create an NIEventProcessor that enqueues on the given queue instead of its own
     * @param queue the queue the events go to
     */
    public NIEventProcessor(NIEventQueue queue)
    {
        this(0);
        eventQueue = queue;
    }

    /**
       The implementation of this method must filter the event and
       enqueue it on the Agent's event queue if the event is interesting
       to the agent.

       @param event The event to process
    */
    public abstract void processEvent(NIEventImpl event);

    protected void setSubEvents(NIEventImpl event)
    {
        subEvents = event.getSubEvents();
        if(subEvents == null)
        {
            subEvents = new NIEventImpl[1];
            subEvents[0] = event;
        }
    }

    /**
       Enqueue the event on the Event Queue (and on the fast CCW queue,
       if one exists). A full queue is flushed and replaced by an
       event-lost event.
    */
    protected void enqueueEvent(NIEventImpl event)
    {
        try
        {
            cacheMonitor.processEvent(event);
            freezeMonitor.processEvent(event);
            if (systemEventMonitor != null) {
                systemEventMonitor.processEvent(event);
            }
            if (mArrayMonitor != null) {
                mArrayMonitor.processEvent(event);
            }
            eventQueue.enqueueEvent(event);
        }
        catch(NIQueueFullException qfe)
        {
            // this is a BAD situation, but we don't want to stop the agent
            logger.debug_general( "       EventQueue Full, flushing queue and dropping event: " + event );
            logger.throwable( qfe );
            
            // flush out the queue
            eventQueue.clearEvents();
            
            // add the fact that we lost events to a queue
            try
            {
                eventQueue.enqueueEvent(new NIEventLostEventImpl(new Date(),
                        (short) 4));
            }
            catch(NIQueueFullException nfe)
            {
                // what can we do???
            }
        }
        // if we have a fast ccw queue
        if( fastCCWQueue!=null ) {
            try {
                fastCCWQueue.enqueueEvent( event );
            } catch( NIQueueFullException qfe ) {
                // this is a BAD situation, but we don't want to stop the agent
                logger.debug_general( "       fastCCWQueue Full, flushing queue and dropping event: " + event );
                logger.throwable( qfe );
                
                // flush out the queue
                fastCCWQueue.clearEvents();
                
                // add the fact that we lost events to a queue
                try
                {
                    fastCCWQueue.enqueueEvent(new NIEventLostEventImpl(new Date(),
                            (short) 4));
                }
                catch(NIQueueFullException nfe)
                {
                    // what can we do???
                }
            }
        }
    }
    
    public NIEventQueue getFastCCWQueue() {
        if( fastCCWQueue==null ) {
            fastCCWQueue = new NIEventQueue();
        }
        return fastCCWQueue;
    }
    
    public NIEventQueue getEventQueue() {
        return eventQueue;
    }
    
    public NIEventQueue getMArrayQueue() {
        return mArrayQueue;
    }
}
