package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;

/**
 * An NIResourceGroupDeletedEvent is generated when a resource group is deleted.
 */
public interface NIResourceGroupDeletedEvent extends NIResourceGroupEvent
{
    public Class[] getListenerTypes();

    public void setData(byte[] data);

    public NIResourceGroup getResourceID();
}
