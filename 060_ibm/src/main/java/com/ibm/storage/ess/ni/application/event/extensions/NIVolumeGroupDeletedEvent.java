/*
 * Volume-group deletion event; getResourceID returns the NIVolumeGroup itself, beside a raw
 * byte-array setter.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;

public interface NIVolumeGroupDeletedEvent extends NIVolumeGroupEvent
{
    public void setData(byte[] data);

    public NIVolumeGroup getResourceID();

    public Class[] getListenerTypes();
}
