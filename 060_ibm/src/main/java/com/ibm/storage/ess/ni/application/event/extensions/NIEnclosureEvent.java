package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/**
 * The impl of the event related to Enclosure.
 */
public interface NIEnclosureEvent extends NIEvent
{
    /**
     * Get the listener Types.
     *
     * @return the Types.
     */
    public Class[] getListenerTypes();
}
