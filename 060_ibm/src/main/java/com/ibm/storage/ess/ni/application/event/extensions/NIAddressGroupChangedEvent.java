/*
 * Address group change event that setData fills from a raw byte message, and that exposes the
 * group both before and after the change.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIAddressGroup;

public interface NIAddressGroupChangedEvent extends NIAddressGroupEvent
{
    public void setData(byte[] data);

    public NIAddressGroup getOldResource();

    public NIAddressGroup getNewResource();

    public Class[] getListenerTypes();
}
