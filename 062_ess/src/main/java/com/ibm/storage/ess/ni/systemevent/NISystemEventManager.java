/*
 * Keeps one lazily created manager that wires the system event pipeline together. Construction
 * opens the database and builds a queue. It then starts the processor, the message-router listener
 * and the hardware event listener, all sharing that queue. shutdown() stops both producers first,
 * then the processor, and closes the database last.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHardwareEventListener;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventQueue;

public class NISystemEventManager
{
	private static final Logger logger = NILoggerFactory.getLogger( NISystemEventManager.class );
	
	private static NISystemEventManager sem = null;
	
	private NISystemEventQueue eventQueue;
	
	private NISystemEventProcessor processor;
	
	private NISystemEventListenerThread eventListener;
	
	private NISystemEventDatabaseManager eventDataBaseMgr = NISystemEventDatabaseManager.getInstance();
	private NIHardwareEventListener hwEvtListener;
	
	/**
	 * Synchronized so that concurrent first calls create one instance, and so the threads are
	 * started only once.
	 */
	public synchronized static NISystemEventManager getSystemEventManager()
	{
		if( null == sem )
			sem = new NISystemEventManager();
	
		return sem;
	}
	
	private NISystemEventManager()
	{
		// The database is opened before the processor that writes to it is created or started.
		eventDataBaseMgr.openDataBase();
		eventQueue = new NISystemEventQueue( "SEMGRSEQ", true );
		processor = new NISystemEventProcessor( eventQueue, eventDataBaseMgr );
		eventListener = new NISystemEventListenerThread( eventQueue );
		hwEvtListener = new NIHardwareEventListener( eventQueue );
		
		processor.start();
		
		eventListener.start();
		
		hwEvtListener.start();
	}
	
	public synchronized void shutdown()
	{
		hwEvtListener.shutDown();
		eventListener.shutDown();
		processor.shutDown();
		// Closing comes after the processor is told to stop, but shutDown() does not wait for that
		// thread to finish.
		eventDataBaseMgr.closeDataBase();
		logger.debug_general( "Exiting shutdown() in NISystemEventManager" );
	}
	
	/**
	 *  
	 * @return NISystemEventDatabaseManager
	 */
	public NISystemEventDatabaseManager getEventDatabaseManager()
	{
		return eventDataBaseMgr;
	}

}
