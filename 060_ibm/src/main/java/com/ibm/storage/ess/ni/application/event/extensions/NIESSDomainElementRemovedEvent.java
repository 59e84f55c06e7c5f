package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;

/**
 * Implementation of {@link NIESSDomainElementRemovedEvent}.
 */
public interface NIESSDomainElementRemovedEvent extends NIInitialConfigurationEvent
{
    /**
     * Returns null when the default constructor was used.
     */
    public NIESSDomainElement getRemovedESSDomainElement();

    /**
     * get the classes that listen to this event.
     *
     * @return the classes that listen to this event.
     */
    public Class[] getListenerTypes();
}
