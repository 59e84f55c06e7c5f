package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/**
 * Base event for extent pool events; unmarshalls extent pool data.
 */
public interface NIExtentPoolEvent extends NIEvent
{
    /**
     * @return An array of classes specifying the listener interfaces that are
     *         supported by this event
     */
    public Class[] getListenerTypes();
}
