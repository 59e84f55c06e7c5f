package com.ibm.storage.pmutil.event;

/**
 * Implemented to enable handling of MDM notification.  Used in conjunction with 
 * @see com.ibm.storage.pmutil.event.EventTrap and 
 * @see com.ibm.storage.pmutil.event.EventReceiverSession and 
 */
public interface Action {
	/**
	 * Invoked to enable this action to perform any internal initialization and enable being called for JMS 
	 * events.
	 */
	public void initialize();

	/**
	 * Method invoked upon JMS being signaled in association with some event.
	 * 
	 * @param notification Notification received.
	 */
	public void notifReceived(Object notification);
}
