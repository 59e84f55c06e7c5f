package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;

/**
 * Implementation of {@link NIESSDomainElementModifiedEvent}.
 */
public interface NIESSDomainElementModifiedEvent extends NIInitialConfigurationEvent
{
    public NIESSDomainElement getNewESSDomainElement();

    public NIESSDomainElement getOldESSDomainElement();

    /**
     * get the classes that listen to this event
     * @return the classes that listen to this event
     */
    public Class[] getListenerTypes();
}
