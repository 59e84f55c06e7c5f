package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.eventManager.common.NIEventQueue;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Observable;
import java.util.Observer;

/**
 * Represents a common entity to do generation of Bulk System Event(Grouped SE).
 */
public class NIBulkSystemEventGenerator extends Observable implements
		NISystemEventGenerator, Runnable {

	/** The logger. */
	private static final Logger logger = NILoggerFactory.getLogger(NIBulkSystemEventGenerator.class);

	/** The Constant INTERVAL_MILLI_SEC. */
	private static final int INTERVAL_MILLI_SEC = 5 * 1000;

	/** The event queue. */
	private NIEventQueue eventQueue;

	/** The system event queue. */
	private NISystemEventQueue systemEventQueue;
	
	/** The mapping of each observer to its interested event types. */
	private Map<NIBulkSystemEventGeneratorObserver, Class[]> observerMap;

	/** The event list. */
	private List<NIEvent> eventList;

	/** Running flag. */
	private boolean running = false;
	
	/**
	 * Constructor.
	 *
	 * @param systemEventQueue the system event queue
	 */
	NIBulkSystemEventGenerator(NISystemEventQueue systemEventQueue) {
		// The event queue belongs to this generator. generateFromEvent fills it, and run drains
		// it.
		this.eventList = new ArrayList<NIEvent>();
		this.systemEventQueue = systemEventQueue;
		this.eventQueue = new NIEventQueue("SYSEVENTBULKEVENTQ");
		this.observerMap = new HashMap<NIBulkSystemEventGeneratorObserver, Class[]>();
	}

    /**
     * Collects events of the same grouped system event type for up to INTERVAL_MILLI_SEC
     * and notifies the observers with each collected group.
     */
    @Override
    public void run() {
		this.running = true;
		int previousType = 0;
		NIEvent previousEvent = null;
		while(this.running) {
			eventList.clear();
			// The event that ended the previous group because its type changed becomes the first
			// event of this group.
			if(previousEvent != null) {
				eventList.add(previousEvent);//cache previous event
				previousEvent = null;//reset previous
			}
			long startTime = new Date().getTime();
			while(this.running) {//this is a continuous loop, until end event is reached
				long interval = new Date().getTime() - startTime;
				if(interval<INTERVAL_MILLI_SEC) {//time is good
					try {
						NIEvent event = null;
						int type = 0;
						// Waits only for the time left in the window, so a window never exceeds
						// INTERVAL_MILLI_SEC. For example, after 3200 ms it waits at most 1800 ms.
						event = eventQueue.dequeueEvent(INTERVAL_MILLI_SEC-interval);
						if(event != null) {//can be null when timeout
							synchronized(this) {
							Iterator<NIBulkSystemEventGeneratorObserver> keys = observerMap.keySet().iterator();
							// The first observer that returns a non-zero type wins. HashMap
							// iteration order decides which observer that is when their interests
							// overlap.
							while(keys.hasNext()) {//check all observers to find corresponding SE based on Event type
								type = keys.next().getGroupedSystemEventType(event);
								if(type != 0) {//type is found
									break;
								}
							}
							}
							if(type != 0) {//type is identified
								// previousType carries over between windows. A window that times
								// out does not reset it, so the next window goes on with the same
								// type.
								if(previousType == 0) {//1st event
									previousType = type;
									eventList.add(event);//save the event
								}
								else if(type == previousType) {//event list is same as previous one
									eventList.add(event);//save the event
								}
								else {//type is changed
									// A type change closes the window early. The new event is
									// carried into the next window instead of being dropped.
									previousType = type;
									previousEvent = event;
									break;
								}
							}
							else {//not found, ignore it
								logger.warning("no grouped system event found");
							}
						}
					} catch (InterruptedException e) {
						logger.throwable(e);
						// After an interrupt, whatever has been collected is still delivered below
						// before the loop ends.
						this.running = false;//make loop stop
					}
				}
				else {//time is out, produce bulk events
					break;
				}
			}
			// notifyObservers runs synchronously on this thread. Observers read eventList through
			// getInterestedEvents before the next pass clears it.
			if(eventList.size() > 0) {//do analyse & generate systemevent
				setChanged();
				notifyObservers();
			}
		}
    }

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.systemevent.agent.NISystemEventGenerator#generateFromEvent(com.ibm.storage.ess.ni.event.NIEventImpl)
	 */
	@Override
	public synchronized List generateFromEvent(NIEventImpl eventImpl) {
		//queue the event if any observer is interested in its type
		Iterator<Entry<NIBulkSystemEventGeneratorObserver, Class[]>> it = observerMap.entrySet().iterator();
		while(it.hasNext()) {
			Entry<NIBulkSystemEventGeneratorObserver, Class[]> entry = it.next();
			Class[] eventClasses = entry.getValue();
			for(Class c: eventClasses) {//all interested types
				// isAssignableFrom also matches subclasses. The event is queued once even if
				// several observers match it, and this method always returns null because system
				// events come out through the observers.
				if(c.isAssignableFrom(eventImpl.getClass())) {
					try {
						eventQueue.enqueueEvent(eventImpl);
					} catch (NIQueueFullException e) {
						// When the queue is full, the event is dropped and logged only at debug
						// level.
						logger.debug_general(e.getMessage());
					}
					return null;
				}
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see java.util.Observable#addObserver(java.util.Observer)
	 */
	@Override
	public synchronized void addObserver(Observer o) {
		//must be the sub-class of NIBulkSystemEventGeneratorObserver
		if(o instanceof NIBulkSystemEventGeneratorObserver) {
			NIBulkSystemEventGeneratorObserver bulkSEGenObserver = (NIBulkSystemEventGeneratorObserver) o;
			// An observer with null interest types is still registered with Observable. It is kept
			// out of observerMap, so no events are queued, typed or handed to it.
			if(bulkSEGenObserver.getInterestedEventTypes()!=null) {
				this.observerMap.put(bulkSEGenObserver, bulkSEGenObserver.getInterestedEventTypes());
			}
			super.addObserver(o);
		}
		else {
			// Observers that are not NIBulkSystemEventGeneratorObserver are not registered at all.
			logger.warning("The Observer doesn't implement NIBulkSystemEventGeneratorObserver. Ignored.");
		}
	}

	/* (non-Javadoc)
	 * @see java.util.Observable#deleteObserver(java.util.Observer)
	 */
	@Override
	public synchronized void deleteObserver(Observer o) {
		this.observerMap.remove(o);
		super.deleteObserver(o);
	}

	/* (non-Javadoc)
	 * @see java.util.Observable#deleteObservers()
	 */
	@Override
	public synchronized void deleteObservers() {
		this.observerMap.clear();
		super.deleteObservers();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.systemevent.agent.NISystemEventGenerator#ownResourceLocally(com.ibm.storage.ess.ni.event.NIEventImpl)
	 */
	@Override
	public boolean ownResourceLocally(NIEventImpl eventImpl) {
		return true;
	}

	/**
	 * Enqueue system event.
	 *
	 * @param se the system event
	 */
	public void enqueueSystemEvent(NISystemEvent se) {
		// The system event must be an NISystemEventImpl, or the cast fails.
		this.systemEventQueue.enqueueSystemEvent((NISystemEventImpl)se);
	}

	/**
	 * Gets the interested events.
	 *
	 * @param o the observer
	 * @return the interested events
	 */
	public List<NIEvent> getInterestedEvents(Observer o) {
		// Never null. It is empty when the observer is not in observerMap. An event matching
		// several of the observer's classes is added once per match.
		List<NIEvent> interetedEventList = new ArrayList<NIEvent>();
		if(this.observerMap.containsKey(o)) {
			Class[] interestedEventTypes = this.observerMap.get(o);
			if( interestedEventTypes != null && interestedEventTypes.length > 0) {//something to detect
				Iterator<NIEvent> eit = this.eventList.iterator();
				while(eit.hasNext()) {
					NIEvent e = eit.next();
					for(Class c: interestedEventTypes) {
						if(c.isAssignableFrom(e.getClass())) {
							interetedEventList.add(e);
						}
					}//all interested types
				}//end while
			}
		}
		return interetedEventList;
	}
}
