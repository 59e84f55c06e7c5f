/*
 * Volume-group change event giving the group before and after the change, plus a raw byte-array
 * setter and its listener types.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;

public interface NIVolumeGroupChangedEvent extends NIVolumeGroupEvent
{
    public void setData(byte[] data);

    public NIVolumeGroup getOldResource();

    public NIVolumeGroup getNewResource();

    public Class[] getListenerTypes();
}
