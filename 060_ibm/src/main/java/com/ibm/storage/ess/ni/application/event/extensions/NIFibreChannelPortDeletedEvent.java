package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;

public interface NIFibreChannelPortDeletedEvent extends NIFibreChannelPortEvent
{
    /**
     * @return the port that was deleted
     */
    public NIFibreChannelPort getResourceID();
}
