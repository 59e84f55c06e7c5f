package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;

public interface NIESSDomainElementAddedEvent extends NIInitialConfigurationEvent
{
    /**
     * @return {@link NIESSDomainElement}
     */
    public NIESSDomainElement getAddedESSDomainElement();

    /**
     * get the classes that listen to this event.
     *
     * @return the classes that listen to this event.
     */
    public Class[] getListenerTypes();
}
