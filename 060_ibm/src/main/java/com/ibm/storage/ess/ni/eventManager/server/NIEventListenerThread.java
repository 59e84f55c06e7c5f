package com.ibm.storage.ess.ni.eventManager.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;
import com.ibm.storage.ess.ni.eventManager.common.NIEventQueue;
import com.ibm.storage.ess.ni.eventManager.common.NIFreezeEventMonitor;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterInputStream;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

import java.util.Date;
import java.util.Vector;

/**
 a java.lang.Thread which
 listens for incoming events coming from the
 Message Router channel.
  <p>
 Once an NIEvent is received, it is enqueued in the shared
 EventQueue.  
 <p>
 @see NIEventQueue
 */
public class NIEventListenerThread extends Thread
   implements NIESSNIConstants, NIEventForwarder
{   
    /**
     * a handle to the shared event queue
     */
    private NIEventQueue eventQueue;
    
    /**
     * a handle to the shared event registration table
     */
    private NIEventRegistrationTable eventTable;
    
    /**
     * MR (Message Router) channel reference.
     */
    private NIMessageRouterChannel mrChannel;
    
    /**
     * MR (Message Router) input stream reference.
     *
     */
    private NIMessageRouterInputStream mrInputStream;
    
    /**
     * whether the shutDown() method has been called
     * or not.
     */
    private boolean shutdown;
    
    /**
     * the logger for this class
     */
    private static final Logger logger=
        NILoggerFactory.getLogger( NIEventListenerThread.class );
    
    private final static int CHANNEL_ID = 1710;

    /**
     * This is read once, when the thread is created. A later change in the dual configuration is
     * not seen by this listener.
     */
    private boolean isAlternateConfigured = NIManagementCommandAgent.dualHMCsConfigured();

    /**
     * Freeze event monitor
     */
    private NIFreezeEventMonitor monitor;

    /**
     * the default constructor.
     * @param queue a handle to the shared event queue
     * @param table a handle to the shared event registration table
     */
    public NIEventListenerThread (NIEventQueue queue,
                                  NIEventRegistrationTable table)
    {
        eventQueue = queue;
        eventTable = table;
        monitor = new NIFreezeEventMonitor();
        NIMessageRouter messageRouterInterface = NIMessageRouterFactory.getInstanceOf();
        try {
            mrChannel = messageRouterInterface.createNIMessageRouterChannel(CHANNEL_ID);
        } catch (NIMessageRouterException dce) {
        	logger.throwable(dce);
        	throw new IllegalStateException("Message Router channel could not be created", dce);
        }
        mrInputStream = mrChannel.getNIMessageRouterInputStream();
        shutdown = false;
    }

    /**
     * Reads events from the Message Router and forwards them
     * until shutDown() is called.
     */
    public void run()
    {
        NIEvent currEvent = null;
        // acceptMessage is called once, before the first read, not once per message.
        mrInputStream.acceptMessage();
        while (!shutdown)
        {
            // A failed read must not forward the previous event again
            currEvent = null;
        	try {
                 // Anything read that is not an NIEventImpl throws ClassCastException. That
                 // exception is not caught here and ends the thread.
                 currEvent = (NIEventImpl) mrInputStream.readObject();
         	// The freeze monitor sees each event before it is forwarded.
         	monitor.processEvent(currEvent);
        	}catch(InterruptedException ie) {
        		logger.throwable(ie);
        	}catch(NIMessageRouterException io) {
        		logger.throwable(io);
            }

             // A failed read leaves currEvent null, and forwardEvent ignores null, so the loop
             // simply reads again.
             forwardEvent(currEvent);
         }
    }
    
    

    /**
     Enqueues the event (or each of its sub events) on the shared
     event queue. If the event queue is full, the queue is cleared
     and an event lost event is enqueued instead.
     @param event the event to forward.
	 * @see com.ibm.storage.ess.ni.eventManager.server.NIEventForwarder#forwardEvent(NIEvent)
     */
    public void forwardEvent(NIEvent event) {
        if( event != null )
        {
            logger.debug_general("processing event: " +
                                 event.getClass());
            // An event without sub events is handled as a one-element array holding itself.
            NIEventImpl[] events = getSubEvents((NIEventImpl) event );
            for(int i=0; i<events.length; i++)
            {
                NIEventImpl currEvent = events[i];
                Vector snmpTraps = currEvent.getSnmpTraps();
                int trapCount = snmpTraps != null? snmpTraps.size() : 0;
                // An event is enqueued only if both hold. First: it was never processed, or the
                // last pass found registered clients, or its class or a superclass is registered.
                // Second: dual configuration is on, or the class is registered, or it carries SNMP
                // traps. With a single node, no registration and no traps, the event is dropped.
                if( (currEvent.getProcessedTimes() <= 0 || !currEvent.isRegisteredClientListNull() 
                		|| eventTable.hasEvent( currEvent.getClass() )) &&
                		(isAlternateConfigured	|| eventTable.hasEvent( currEvent.getClass() ) || trapCount > 0) )
                {
                    // Ensure there is atleast one listener for this type of event
                    try {
                        this.eventQueue.enqueueEvent( currEvent );
                    } catch( NIQueueFullException qfe ) {
                        logger.debug_general( "       " +
                                              "EventQueue Full, dropped event: " +
                                              currEvent );
                        logger.throwable( qfe );
                        // On overflow everything still pending is discarded, not just this event,
                        // and one lost-event marker takes its place. If even that enqueue fails,
                        // the marker is dropped without logging.
                        eventQueue.clearEvents();
                        try
                        {
                            eventQueue.enqueueEvent( new NIEventLostEventImpl(new Date(), (short) 4) );
                        }
                        catch(NIQueueFullException e){}
                    }
                }
            }
        }
    }

    private NIEventImpl[] getSubEvents( NIEventImpl event )
    {
        NIEventImpl[] result = event.getSubEvents();
        if ( result == null )
        {
            result = new NIEventImpl[1];
            result[0] = event;
        }
        return result;
    }


    /**
     * shutDown the event listener.
     */
    public void shutDown()
    {
        // The interrupt lets a read that throws InterruptedException return. The loop then checks
        // the flag again and ends.
        shutdown = true;
        interrupt();
    }   
}
