package com.ibm.storage.csm.gui.event;

/**
 * When notified through EventService, called on its posting thread, one event at a time.
 */
public interface EventListener
{

	/**
	 * Indicates the interest to be notified of events occurring
	 * in the cache layer.
	 *
	 * @param event the actual event object that occurred
	 */
	void eventFired(Event event);
}
