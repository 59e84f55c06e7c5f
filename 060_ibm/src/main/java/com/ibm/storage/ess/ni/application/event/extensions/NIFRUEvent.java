package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/**
 * *******************************************************************************
 * Implementation of a NIFRUEvent
 * *******************************************************************************
 */
public interface NIFRUEvent extends NIEvent
{
    /**
     * ***************************************************************************
     * Gets the array of listeners for this event.
     *
     * @return The array of Class objects that represents the listeners for
     *  the event.
     * ***************************************************************************
     */
    public Class[] getListenerTypes();
}
