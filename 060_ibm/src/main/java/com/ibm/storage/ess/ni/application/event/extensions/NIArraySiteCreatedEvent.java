package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIArraySite;

/**
 * Event holding a single created array site.
 */
public interface NIArraySiteCreatedEvent extends NIArraySiteEvent
{
    public void setData(byte[] data);

    public NIArraySite getResourceID();

    /**
     * Load the array of listener types.
     *
     * @return listenerTypes
     */
    public Class[] getListenerTypes();
}
