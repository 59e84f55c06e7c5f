/*
 * Volume deletion event with the same shape as creation: a raw byte-array setter, the NIVolume
 * from getResourceID, and listener types.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIVolume;

public interface NIVolumeDeletedEvent extends NIVolumeEvent
{
    public void setData(byte[] data);

    public NIVolume getResourceID();

    public Class[] getListenerTypes();
}
