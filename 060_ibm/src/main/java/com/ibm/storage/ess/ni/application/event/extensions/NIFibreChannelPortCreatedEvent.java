package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;

public interface NIFibreChannelPortCreatedEvent extends NIFibreChannelPortEvent
{
    /**
     * @return the port that was created
     */
    public NIFibreChannelPort getResourceID();
}
