package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;

public interface NIFibreChannelPortChangedEvent extends NIFibreChannelPortEvent
{
    /**
     * @return the port before the change
     */
    public NIFibreChannelPort getOldResource();

    /**
     * @return the port after the change
     */
    public NIFibreChannelPort getNewResource();
}
