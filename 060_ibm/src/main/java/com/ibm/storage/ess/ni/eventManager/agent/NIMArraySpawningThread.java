/*
 * Runs a thread that takes events from its own queue and turns array-site, array and rank changes
 * into MArray change events for the event processor. Event-lost events are passed straight on,
 * while every other event goes to spawnNIMArrayEvent, which fetches the old and new MArray through
 * the config service agent. Each event that is produced goes back through the processor's
 * processEvent, the same entry used for incoming events. The loop ends when shutDown sets the flag
 * and interrupts the thread, or when an InterruptedException reaches the loop.
 */
package com.ibm.storage.ess.ni.eventManager.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.NIMArrayConfigServiceAgent;
import com.ibm.storage.ess.ni.application.event.NIEventLostEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIMArray;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIMArrayChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIMArrayEventImpl;
import com.ibm.storage.ess.ni.eventManager.common.NIEventQueue;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;

/**
   Two event queue spawning thread takes an event from the event queue, 
   generates an NIMArrayEvent from it, 
   and then enqueue the new NIMArrayEvent with the main event queue.
*/
public class NIMArraySpawningThread extends Thread implements NIESSNIConstants{

    private static final Logger logger = NILoggerFactory.getLogger( NIMArraySpawningThread.class );
    /**
     * Checked only at the top of each loop pass, so a thread waiting inside the loop body depends
     * on the interrupt from shutDown to notice it.
     */
    boolean bShutdown;
    NIEventQueue eventQueue;
    NIMArrayConfigServiceAgent mArrayConfigServiceAgent;
    NIEventProcessor eventProcessor;

    /**
       Creates the spawning thread
       @param queue The event queue to use
    */
    public NIMArraySpawningThread(NIEventQueue queue, NIEventProcessor eventProcessor){
        super("NIMArraySpawningThread");
        this.eventQueue = queue;
        // The config service agent is fetched once here and used for every MArray lookup the
        // thread makes.
        this.mArrayConfigServiceAgent = NIMArrayConfigServiceAgent.getInstance();
        this.eventProcessor = eventProcessor;
        bShutdown = false;
    }

    /**
       The main WAIT loop for the spawning thread. It waits on the queue
       for events to be added. When the event is added, a new
       NIMArrayEvent is created from it and passed to the event processor.
    */
    public void run() {
        logger.debug_general( "starting", "NIMArraySpawningThread", "run", null );
        while( !bShutdown ) {
            try {
                // Each pass handles exactly one event taken from this thread's queue.
                NIEventImpl event = eventQueue.dequeueEvent();
                // let it through imediately
                if( event instanceof NIEventLostEvent ) {
                    // pass it to processEvent for enqueue
                    eventProcessor.processEvent( event );
                } else {
                  // Null means the event type is not handled or one of the two MArrays could not
                  // be found, and nothing is forwarded for that event.
                  NIMArrayEventImpl mArrayEvent = spawnNIMArrayEvent(event);
                  if (mArrayEvent != null) {
                    //pass it to processEvent for enqueue
                    eventProcessor.processEvent(mArrayEvent);
                  }
                }
            } catch( InterruptedException e ) {
                logger.throwable( e );
                // An interrupt ends the loop, so the thread stops after the current pass.
                bShutdown = true;
            } catch( Exception e ) {
              // Any other failure, such as an exception from a lookup, is only logged, and the
              // loop goes on to the next event.
              logger.throwable( e );
            }
        }
        logger.debug_general( "NIMArraySpawningThread: Thread shutdown" );
    }

    private NIMArrayEventImpl spawnNIMArrayEvent(NIEventImpl event) throws Exception {
        NIMArrayEventImpl mArrayEvent = null;
        NIMArray oldMArray = null;
        NIMArray newMArray = null;
        // For the changed events the old and new MArray come from the event's old and new
        // resource, so an unchanged MArray still yields two lookups.
        if (event instanceof NIArraySiteChangedEvent) {
          NIArraySiteChangedEvent arraySiteChangedEvent = 
                            (NIArraySiteChangedEvent)event;
          newMArray = mArrayConfigServiceAgent.getMArray(
                            arraySiteChangedEvent.getNewResource());
          oldMArray = mArrayConfigServiceAgent.getMArray(
                            arraySiteChangedEvent.getOldResource());
        } else if (event instanceof NIArrayCreatedEvent) {
          NIArrayCreatedEvent arrayCreatedEvent = 
                            (NIArrayCreatedEvent)event;
          // For a created array both lookups use the same resource ID: the old side uses the
          // two-argument form with true and the new side the one-argument form. The deleted cases
          // below use the reverse pairing.
          oldMArray = mArrayConfigServiceAgent.getMArray(
                            arrayCreatedEvent.getResourceID(), true);
          newMArray = mArrayConfigServiceAgent.getMArray(
                            arrayCreatedEvent.getResourceID());
        } else if (event instanceof NIArrayChangedEvent) {
          NIArrayChangedEvent arrayChangedEvent = 
                            (NIArrayChangedEvent)event;
          oldMArray = mArrayConfigServiceAgent.getMArray(
                            arrayChangedEvent.getOldResource());
          newMArray = mArrayConfigServiceAgent.getMArray(
                            arrayChangedEvent.getNewResource());
        } else if (event instanceof NIArrayDeletedEvent) {
          NIArrayDeletedEvent arrayDeletedEvent = 
                            (NIArrayDeletedEvent)event;
          oldMArray = mArrayConfigServiceAgent.getMArray(
                            arrayDeletedEvent.getResourceID());
          newMArray = mArrayConfigServiceAgent.getMArray(
                            arrayDeletedEvent.getResourceID(), true);
        } else if (event instanceof NIRankChangedEvent) {
          NIRankChangedEvent rankChangedEvent = 
                            (NIRankChangedEvent)event;
          oldMArray = mArrayConfigServiceAgent.getMArray(
                            rankChangedEvent.getOldResource());
          newMArray = mArrayConfigServiceAgent.getMArray(
                            rankChangedEvent.getNewResource());
        } else if (event instanceof NIRankDeletedEvent) {
          NIRankDeletedEvent rankDeletedEvent = 
                            (NIRankDeletedEvent)event;
          oldMArray = mArrayConfigServiceAgent.getMArray(
                            rankDeletedEvent.getResourceID());
          newMArray = mArrayConfigServiceAgent.getMArray(
                            rankDeletedEvent.getResourceID(), true);
        } else {
          // Types not matched above, including array site, array or rank events other than the
          // ones listed, leave both MArrays null, so null is returned.
          logger.error( "can not spawn NIMArrayEvent for " + event );
        }
        // an event is only spawned when both the old and new MArray are known
        if ((oldMArray != null) && (newMArray != null)) {
          // The result is always a changed event, even for created or deleted sources; which kind
          // of source it came from shows only in which lookups filled the two MArrays.
          mArrayEvent = new NIMArrayChangedEventImpl(oldMArray, newMArray);
        }
        if (mArrayEvent != null) {
          logger.debug_general("spawned " + mArrayEvent + " for " + event );
        }
        return mArrayEvent;
    }

    /**
       Shut down the event queue spawning thread
    */
    public void shutDown()
    {
        // The flag is set before the interrupt, so when the interrupt wakes the thread the loop
        // condition already sees the shutdown and exits.
        bShutdown = true;
        this.interrupt();
        logger.debug_general( "NIMArraySpawningThread: shutting down" );
    }
}
