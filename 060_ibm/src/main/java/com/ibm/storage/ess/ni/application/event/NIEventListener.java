package com.ibm.storage.ess.ni.application.event;

/**
 * A listener for events from a storage server. The event service hands each event to
 * <code>process</code> of every listener registered for one of the event's listener types.
 */
public interface NIEventListener
{
    /**
     * Handles an event delivered by the event service.
     *
     * @param event the event
     */
    public void process(NIEvent event);
}
