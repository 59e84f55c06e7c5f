package com.ibm.storage.pmutil.event;

import java.util.Hashtable;

/**
 * Holds sender information for creating and logging an event (for example EventSender_JMS)
 * 
 *
 */
public abstract class InternalEventSender {
	protected String topic;
	/**
	 * Maps event names to SendableEvent objects. It must be set before any lookup by name.
	 */
	protected Hashtable availEvents;
    protected boolean initialized;

	/**
	 * Gets available event from table
	 *
	 * @param eventName  the event key
	 * @return           the event
	 */
	public SendableEvent getAvailEvent(String eventName) {
		// Returns null when no event is registered under the name.
		return (SendableEvent) availEvents.get(eventName);
	}

	/**
	 * Gets available events
	 *
	 * @return  the event table
	 */
	public Hashtable getAvailEvents() {
		return availEvents;
	}

	/**
	 * Sets available events
	 *
	 * @param availEvents  the events table
	 */
	public void setAvailEvents(Hashtable availEvents) {
		this.availEvents = availEvents;
	}

	/**
	 * Gets the topic
	 * 
	 * @return topic the topic
	 */
	public String getTopic() {
		return topic;
	}

	/**
	 * Sets the topic
	 * 
	 * @param topic The topic to set
	 */
	public void setTopic(String topic) {
		this.topic = topic;
	}

    /**
     * Indicates if the class has been successfully initialized
     *
     * @return true if initialized successfully
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Set the initialized flag
     *
     * @param initialized True if initialized successfully
     */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Gets the EventSession for the sender
     *
     * @return  the session
     */
    public EventSession getEventSession() {
        // The base class keeps no session. It returns null and setEventSession ignores its
        // argument, so a subclass must override both to hold one.
        return null;
    }
    
    /**
     * Sets the EventSession for the sender
     *
     * @param es  the session
     */
    public void setEventSession(EventSession es) {
    }

    /**
     * Initialize the EventSender
     *
     * Do this separate from the new() to allow for
     * a test to see if initialization succeeded.
     * @return  true if initialized successfully
     */
    public abstract boolean initialize();
 
    /**
     * Sends an event looked up by name
     *
     * @param  eName the event name of the event to be sent
     * @param params an array of Object for use in the creation 
     * of the event
     * @return true if sent OK
     */
	public boolean send(String eName, Object[] params) 
	{
        SendableEvent sev;
        boolean sent = false;
        
        // An unknown event name returns false without calling the abstract send.
        if ((sev = getAvailEvent(eName)) != null) {
            sent = send(sev, params);
        }
        
        return sent;
	}
    
    /**
     * Sends an event
     *
     * @param  sev the SendableEvent to be sent
     * @param params an array of Object for use in the creation 
     * of the event
     * @return true if sent OK
     */
    public abstract boolean send(SendableEvent sev, Object[] params);
}
