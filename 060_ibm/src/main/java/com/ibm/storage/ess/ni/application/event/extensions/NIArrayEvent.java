package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/**
 * Implementation of NIArrayEvent.
 */
public interface NIArrayEvent extends NIEvent
{
    /**
     * Returns the listener types that can be subscribed to this event
     */
    public Class[] getListenerTypes();
}
