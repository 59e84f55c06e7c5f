package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;

/**
 * An resource created event is generated when a new resource is created.
 */
public interface NIResourceGroupCreatedEvent extends NIResourceGroupEvent
{
    public Class[] getListenerTypes();

    public NIResourceGroup getResourceID();

    public void setData(byte[] data);
}
