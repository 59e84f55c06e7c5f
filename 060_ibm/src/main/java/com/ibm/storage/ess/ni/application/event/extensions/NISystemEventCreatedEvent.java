package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NISystemEvent;

/**
 * Event for a newly created system event; it carries the event object as well as the ID taken from
 * it.
 */
public interface NISystemEventCreatedEvent extends NISystemEventEvent
{
    public NISystemEvent getSystemEvent();

    /**
     * Returns an array of <code>Class</code> objects that represent listener types
     * that are of interest for this event.  The array is built once
     * and cached.
     *
     * @return array of <code>Class</code> objects that represent the listener types
     * 	of interest to this <code>NIEvent</code>.
     */
    public Class[] getListenerTypes();
}
