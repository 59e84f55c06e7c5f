package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/**
 * <code>NICopyServicesEventImpl</code> represents a Copy Services Event.
 */
public interface NICopyServicesEvent extends NIEvent
{
    /**
     * Returns the listener array type that will process this event.
     *
     * @return the listener class type that will process this event.
     */
    public Class[] getListenerTypes();
}
