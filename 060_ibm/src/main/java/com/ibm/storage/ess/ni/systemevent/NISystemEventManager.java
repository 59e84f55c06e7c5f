/*
 * Lazily creates one shared manager that opens the event database, builds a single event queue,
 * and starts a processor and two listeners that all share that queue. Calling shutdown stops them
 * and then closes the database.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHardwareEventListener;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventQueue;

public class NISystemEventManager {
	private static final Logger logger = NILoggerFactory.getLogger(NISystemEventManager.class);
	
	/**
	 * This is set only inside the synchronized getter, so at most one manager, and one set of
	 * started components, exists.
	 */
	private static NISystemEventManager sem = null;
	
	private NISystemEventQueue eventQueue;
	private NISystemEventProcessor processor;
	private NISystemEventListenerThread eventListener;
	private NISystemEventDatabaseManager eventDataBaseMgr;
	private NIHardwareEventListener hwEvtListener;
	
	public static synchronized NISystemEventManager getSystemEventManager() {
		if (sem == null) {
			sem = new NISystemEventManager();
		}
		
		return sem;
	}
	
	private NISystemEventManager() {
		// The database is opened before the processor is created and started, so it is already
		// open when the processor starts.
		eventDataBaseMgr = NISystemEventDatabaseManager.getInstance();
		eventDataBaseMgr.openDataBase();
		
		eventQueue = new NISystemEventQueue();	
		// The same queue instance goes to the processor and both listeners, which links them.
		processor = new NISystemEventProcessor(eventQueue, eventDataBaseMgr);
		eventListener = new NISystemEventListenerThread(eventQueue);
		hwEvtListener = new NIHardwareEventListener(eventQueue);

		processor.start();
		eventListener.start();
		hwEvtListener.start();
	}
	
	/**
	 * This does not reset sem, so later getSystemEventManager calls return this same instance.
	 */
	public synchronized void shutdown() {
		// The listeners and processor are signalled before the database is closed.
		eventListener.shutDown();
		hwEvtListener.shutDown();
		processor.shutDown();
		eventDataBaseMgr.closeDataBase();
		
		logger.debug_general("Exiting shutdown() in NISystemEventManager");
	}
	
	public NISystemEventDatabaseManager getEventDatabaseManager() {
		return eventDataBaseMgr;
	}

}
