package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;

/**
 * An Resource Group of the type java.io.Serializable changed event is generated when
 * some aspect of an already existing resource groups changes due to operation(s) directed to the
 * resource group.
 */
public interface NIResourceGroupChangedEvent extends NIResourceGroupEvent
{
    public Class[] getListenerTypes();

    public void setData(byte[] data);

    public NIResourceGroup getNewResource();

    public NIResourceGroup getOldResource();
}
