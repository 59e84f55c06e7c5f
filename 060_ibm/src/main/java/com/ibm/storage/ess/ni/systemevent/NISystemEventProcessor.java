/*
 * Consumer thread that drains the system event queue in batches, numbers each event and stores it
 * in the database. A batch collects events of one event type for about a second. The first event
 * of a different type ends the batch and is carried into the next one through previousEvent. Each
 * event then gets an ID from NISystemEventIDSequence, skipping numbers for grouped sub events,
 * before the manager marks earlier events inactive and adds the new ones. An interrupt stops the
 * thread, while other exceptions are logged and the loop goes on.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.eventManager.server.NIEventForwarder;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventQueue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NISystemEventProcessor extends Thread 
{
    private static final Logger logger = 
                                    NILoggerFactory.getLogger(NISystemEventProcessor.class);
    private NISystemEventQueue  systemEventQueue;
    private NISystemEventDatabaseManager eventDataBaseMgr;
    private NIEventForwarder forwarder;
    /**
     * Set by shutDown, and also set when an InterruptedException reaches the outer catch.
     */
    boolean bShutdown;
    
    public NISystemEventProcessor(NISystemEventQueue  systemEventQueue,
                                     NISystemEventDatabaseManager eventDataBaseMgr)
    {
        super("NISystemEventProcessor");

        this.systemEventQueue = systemEventQueue;
        this.eventDataBaseMgr = eventDataBaseMgr;
        forwarder = NIEventServerImpl.getForwarder();
    }
    
    
    @Override
    public void run()
    {
       
        List<NISystemEventImpl> eventList = new ArrayList<NISystemEventImpl>();
        NISystemEventImpl previousEvent = null ;
        
        //keep on processing the system events until we shutdown
        while (!bShutdown)
        {
            NISystemEventImpl event = null;
            eventList.clear();
            
            try
            {
                // -999 marks that no type has been seen yet in this batch.
                int previousEventType = -999;
                // A carried-over event opens this batch and fixes its type.
                if( previousEvent != null ) {
                   previousEventType = previousEvent.getEventType();
                   eventList.add(previousEvent);
                   previousEvent = null;
                }
                
                // The window is measured from the batch start, but each dequeue may wait up to
                // another second, so a batch can span close to two seconds.
                long startTime = new Date().getTime();
                //Make sure to capture all the events that are generated only in a second
                while(( new Date().getTime() - startTime) <= 1000) {
                    // wait up to a second for the next event
                    event =  systemEventQueue.dequeueSystemEvent(1000);
                   
                    if( event == null) {
                       continue;
                    }
                    
                    // Events are expected here without an ID. One that already has an ID is logged
                    // and left out of the batch.
                    if (event.getID() != null) {
                       logger.error("Received a event with id set to "+event.getID());
                       // should not happen; skip it
                       continue;
                    }
                    
                    if(  previousEventType == -999 ) {
                        // first event of this batch
                        previousEventType = event.getEventType();
                        eventList.add(event);
                        continue;
                    }
                    
                    // Example: queued types A, A, B give a batch of two A events, and B is kept to
                    // open the next batch.
                    if( previousEventType != event.getEventType() ) {
                        // keep it for the next batch
                        previousEvent = event;
                        break ;
                    }
                    
                    eventList.add(event);
                }
                
                //Start the db update process only if we have any
                //events
                if(eventList.size()>0)
                {
                    for(NISystemEventImpl seItem : eventList ) {
                        int interval = 0;
                        if( seItem instanceof NIGroupedSystemEvent ) {
                            interval = ((NIGroupedSystemEvent)seItem).getSubEvtNum();
                        }
                        // IDs follow batch order; a grouped event with 3 sub events leaves the 3
                        // numbers after its own ID unused by later events.
                        int eventNumber = NISystemEventIDSequence.getInstance().getNextNumberAndSkip(interval);
                        seItem.setID( new NISystemEventID(eventNumber) );
                    }
                    // Runs once per batch, after every event has an ID and before any event is
                    // stored.
                    eventDataBaseMgr.setPreviousEventInactive(eventList);
                    
                    for(NISystemEventImpl seItem : eventList ) {
                       //Store the new event in the database
                       eventDataBaseMgr.addSystemEvent(seItem);
                    }
                }
            } 
            catch (InterruptedException e) 
            {
                logger.throwable(e);
                // Ends the outer loop. Events already collected for the current batch are not
                // stored.
                bShutdown = true;
            }
            catch(Exception e)
            {  
                // event holds the last dequeued item, which may not be the one whose processing
                // failed.
                logger.error("error occurred while processing system event "+ event);
                logger.throwable(e);
            }
         }
        
        logger.debug_general("NISystemEventProcessor: Thread shutdown");
    }
    
    public void  shutDown()
    {
        bShutdown = true; 
        // Interrupting wakes a blocked dequeue so that the thread can exit.
        interrupt();
        logger.debug_general("NISystemEventProcessor: shutting down");
    }
}
