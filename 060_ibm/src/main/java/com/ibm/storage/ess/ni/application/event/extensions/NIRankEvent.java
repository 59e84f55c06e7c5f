package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/**
 * Implementation of <code>NIRankEvent</code> interface.
 */
public interface NIRankEvent extends NIEvent
{
    /**
     * returns the listener type, forcing a rebuild if we have changed the listener types
     */
    public Class[] getListenerTypes();
}
