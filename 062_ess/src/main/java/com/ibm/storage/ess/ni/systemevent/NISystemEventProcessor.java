/*
 * Takes system events from the shared queue in batches of one event type, gives each an ID, and
 * writes each batch through the database manager. Each outer round collects events for about
 * DEQUEUE_INTERVAL ms. An event of a different type ends the batch early and is carried over to
 * start the next round. The database is locked when a run of rounds begins. It is unlocked when
 * the run ends, on error, on interrupt, or when the thread exits, with countForExecution counting
 * the rounds that hold the lock.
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
	private static final Logger logger = NILoggerFactory.getLogger( NISystemEventProcessor.class );
	private NISystemEventQueue systemEventQueue;
	private NISystemEventDatabaseManager eventDataBaseMgr;
    private NIEventForwarder forwarder;
	
	/**
	 * In milliseconds, both the collection window and each dequeue timeout; a dequeue started just
	 * before the window closes can stretch the round to nearly twice this.
	 */
	private static final int DEQUEUE_INTERVAL = 3000;
	
	// Maximum number of consecutive rounds the DB stays locked.
	private static final int MAX_PROCESS_TIMES = 30;
	
	boolean bShutdown;
	
	/**
	 * 
	 * @param systemEventQueue NISystemEventQueue
	 * @param eventDataBaseMgr NISystemEventDatabaseManager
	 */

	public NISystemEventProcessor( NISystemEventQueue systemEventQueue, NISystemEventDatabaseManager eventDataBaseMgr )
	{
		super("NISystemEventProcessor");
		this.systemEventQueue = systemEventQueue;
		this.eventDataBaseMgr = eventDataBaseMgr;
	    forwarder = NIEventServerImpl.getForwarder();
	}
	
	@Override
	public void run()
	{
		// Rounds since the lock was taken; zero means this thread holds no lock from its own
		// rounds.
		int countForExecution = 0;
		List<NISystemEventImpl> eventList = new ArrayList<NISystemEventImpl>();
		// Event of another type that ended the last batch; it seeds the next batch, so it is
		// neither lost nor mixed into the old type.
		NISystemEventImpl previousEvent = null;
		try
		{
			while( !bShutdown )
			{
				NISystemEventImpl event = null;
				int previousEventType;
				eventList.clear();
				
				try
				{
					// -999 means no type has been picked for this batch yet; the first accepted
					// event sets it.
					previousEventType = -999;
					long startTime;
					
					if( previousEvent !=null )
					{
						previousEventType = previousEvent.getEventType();
						eventList.add(previousEvent);
						previousEvent = null;
					}
					
					startTime = new Date().getTime();
					
					while( (new Date().getTime() - startTime < DEQUEUE_INTERVAL) )
					{
					  //dequeue time out at 3s.
					    event = systemEventQueue.dequeueSystemEvent(DEQUEUE_INTERVAL);     // De-Queue the system event list
					    
						if( event == null )
							continue;
						else if( event.getID() != null )
						{
							// An event that already has an ID is logged and dropped, never
							// batched.
							logger.error( "Received a event with id set to " + event.getID() );		
						}
						else if( previousEventType == -999 )
						{
							previousEventType = event.getEventType();
							eventList.add(event);
						}
						else if( previousEventType == event.getEventType() )
						{
							eventList.add(event);
						}
						else
						{
							// Example: while type 5 events are collecting, a type 7 event is held
							// here and the window ends early; the next round starts with that type
							// 7 event.
							previousEvent = event;
							break;
						}
					}
				
					if( eventList.size() > 0 )
					{
					    int eventType = eventList.get(0).getEventType();
					    
						logger.debug_general("Start to process "+eventList.size()+" SE with type: "+eventType);
					    
						for (NISystemEventImpl seItem : eventList)
			            {
			                int interval = 0;

			                // interval stays 0 for plain events; for a grouped event it is the
			                // sub-event count passed to getNextNumberAndSkip when drawing the ID.
			                if (seItem instanceof NIGroupedSystemEvent)
			                    interval = ( (NIGroupedSystemEvent) seItem).getSubEvtNum();
			                int eventNumber = NISystemEventIDSequence.getInstance().
			                    getNextNumberAndSkip(interval);
			                seItem.setID(new NISystemEventID(eventNumber));
			            }

					    // The DB is locked in the first round and stays locked while batches of
					    // event types 100, 98 or 30 follow; it is unlocked after
					    // MAX_PROCESS_TIMES rounds or when any other batch ends a round.
					    if( countForExecution == 0 )
					    {
					    	eventDataBaseMgr.lockDataBase();
					    	logger.debug_general( "lock system event DB for adding SE" );
					    }
					    
			            countForExecution++;
			            logger.debug_general( "This is the round: "+countForExecution );
			            try
			            {
			            	 /*
			            	 * Set previous event of the same eventType to 
			            	 * inactive
			            	 */
			            	eventDataBaseMgr.setPreviousEventInactive(eventList);
			            	eventDataBaseMgr.addSystemEvents( eventList );
			            }
			            catch( Throwable t )
			            {
			            	// The same unlock test runs before the rethrow, so the outer handler
			            	// finds the count already zero when the run ended here.
			            	if( countForExecution==MAX_PROCESS_TIMES || 
			            		(previousEvent !=null && 
			            		previousEvent.getEventType() != 100 && previousEvent.getEventType() != 98 && previousEvent.getEventType()!= 30) ||
			            		(previousEvent ==null && eventType!= 100 && eventType!=98 && eventType!=30) )
			            	{
			            		countForExecution = 0;
			            		logger.debug_general( "Finish adding SE. Unlock system event DB");
								eventDataBaseMgr.unlockDataBase();
			            	}
			            	throw t;
			            }
			            
				        // Example: rounds of type 100 keep the lock with the count at 1, 2, 3. A
				        // type 20 round with nothing carried over unlocks and resets. A type 100
				        // batch ended by a carried type 20 event also unlocks. A type 20 batch
				        // ended by a carried type 100 event stays locked. After 30 rounds the lock
				        // is released regardless.
				        if( countForExecution==MAX_PROCESS_TIMES || 
			            	(previousEvent !=null && 
			            	previousEvent.getEventType() != 100 && previousEvent.getEventType() != 98 && previousEvent.getEventType()!= 30) ||
			            	(previousEvent ==null && eventType!= 100 && eventType!=98 && eventType!=30) )
			            {
			            	countForExecution = 0;
			            	logger.debug_general( "Finish adding SE. Unlock system event DB");
			            	eventDataBaseMgr.unlockDataBase();
			            }
					}
					else
					{
						// Nothing dequeued: release a lock still held from previous rounds
				            if( countForExecution != 0 )
				            {
				            	// An empty window ends any locked run.
				            	countForExecution = 0;
				            	logger.debug_general( "No SE in the queue. Unlock system event DB");
				            	eventDataBaseMgr.unlockDataBase();
				            }
					}
				}
				catch ( InterruptedException e )
				{
					logger.throwable( e );
					// An interrupt, as sent by shutDown(), stops the loop and releases any lock
					// counted so far.
					bShutdown  = true;
					if( countForExecution != 0 )
			            {
						countForExecution = 0;
						logger.debug_general("InterruptedException occurred. Unlock system event DB");
						eventDataBaseMgr.unlockDataBase();
	 		    		}
				}
				catch( Throwable t )
				{
					// Any other failure is logged and the lock released, and the loop keeps
					// running with the next round.
					logger.error("error occurred while processing system event "+event);
					logger.throwable( t );
					if( countForExecution != 0 )
					{
						countForExecution = 0;
						logger.debug_general( "Throwable occurred. Unlock system event DB");
						eventDataBaseMgr.unlockDataBase();
					}
				}
			}
		}
		finally
		{
			// Reached once the loop exits; releases a lock still counted so it is not left held.
			if( countForExecution != 0 )
			{
				countForExecution = 0;
				logger.debug_general("Unlock system event DB before exit the processor thread");
				eventDataBaseMgr.unlockDataBase();
			}
		}
		logger.debug_general( "NISystemEventProcessor: Thread shutdown" );
	}
	
	public void shutDown()
	{
		bShutdown = true;
		// The interrupt can wake a blocked dequeue, which then takes the InterruptedException
		// path.
		this.interrupt();
		logger.debug_general( "NISystemEventProcessor: shutting down" );
	}
}
