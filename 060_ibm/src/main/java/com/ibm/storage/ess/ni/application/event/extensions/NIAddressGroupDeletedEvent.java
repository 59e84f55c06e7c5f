/*
 * Address group deletion event that setData fills from raw bytes, with the deleted group returned
 * by getResourceID.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIAddressGroup;

public interface NIAddressGroupDeletedEvent extends NIAddressGroupEvent
{
    public void setData(byte[] data);

    public NIAddressGroup getResourceID();

    public Class[] getListenerTypes();
}
