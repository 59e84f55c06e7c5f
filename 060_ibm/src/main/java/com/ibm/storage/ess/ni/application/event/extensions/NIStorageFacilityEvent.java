package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

public interface NIStorageFacilityEvent extends NIEvent
{
    /**
     * get the list of listener class types
     * @return array of classes
     */
    public Class[] getListenerTypes();
}
