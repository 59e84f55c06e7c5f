package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * System Event Generator Observer.
 */
public abstract class NIBulkSystemEventGeneratorObserver extends
		NIAbstractSystemEventGenerator implements Observer {

	/**
	 * The  logger.
	 */
	private static final Logger logger = NILoggerFactory.getLogger(NIBulkSystemEventGeneratorObserver.class);

	/**
	 * Constructor.
	 *
	 * @param agent the Agent
	 */
	public NIBulkSystemEventGeneratorObserver(NISystemEventAgent agent) {
		super(agent);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.systemevent.agent.NISystemEventGenerator#generateFromEvent(com.ibm.storage.ess.ni.event.NIEventImpl)
	 */
	@Override
	public List generateFromEvent(NIEventImpl event) {
		// The single-event path yields nothing. System events come only from the grouped list
		// passed to update.
		return null;//ignored
	}
	
	/**
	 * Generate system events from event.
	 *
	 * @param eventList the eventList
	 * @return the list of system events
	 */
	protected abstract List<NISystemEvent> generateFromEvent(List<NIEvent> eventList);

	/* (non-Javadoc)
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	@Override
	public void update(Observable o, Object arg) {
		// The Observable must be an NIBulkSystemEventGenerator. This runs on that generator's
		// thread inside notifyObservers.
		NIBulkSystemEventGenerator bulkSEGenerator = (NIBulkSystemEventGenerator) o;
		List<NIEvent> eventList = bulkSEGenerator.getInterestedEvents(this);
		List<NISystemEvent> seList = this.generateFromEvent(eventList);
		if(seList!=null && seList.size()>0) {
			Iterator<NISystemEvent> it = seList.iterator();
			while(it.hasNext()) {
				NISystemEvent systemEvent = it.next();
				// Every system event a subclass returns must be an NISystemEventImpl.
				NISystemEventImpl systemEventImpl = (NISystemEventImpl) systemEvent;
				// When no resource is set, the first parameter becomes the resource. Subclasses
				// must either put the resource first or set it themselves.
				if (systemEventImpl.getResource() == null) {
					// if the resource is not set then assign 1st parameter as
					// resource
					systemEventImpl.setResource(systemEvent.getParameter(0));
				}
			
				logger.debug_general("A Bulk System Event was generated: " + systemEvent);
				bulkSEGenerator.enqueueSystemEvent(systemEvent);
			}
		}
	}

	/**
	 * The interested event types.
	 *
	 * @return the class[]
	 */
	public abstract Class[] getInterestedEventTypes();
	
	/**
	 * Gets the grouped system event type.
	 *
	 * @param e the event
	 * @return type
	 */
	public final int getGroupedSystemEventType(NIEvent e) {
		// getInterestedEventTypes must not return null here. A return of 0 means "no type" to the
		// bulk generator, so subclasses must never use 0 as a real grouped type.
		Class[] eventTypes = this.getInterestedEventTypes();
		for(Class c: eventTypes) {//all interested types
			if(c.isAssignableFrom(e.getClass())) {//match
				return this.getGroupedSystemEventTypeFromInterestedEvents(e);//get it from subClass
			}
		}
		return 0;//no type
	}

	/**
	 * Gets the grouped system event type from interested events.
	 *
	 * @param e the event
	 * @return type
	 */
	protected abstract int getGroupedSystemEventTypeFromInterestedEvents(NIEvent e);
}
