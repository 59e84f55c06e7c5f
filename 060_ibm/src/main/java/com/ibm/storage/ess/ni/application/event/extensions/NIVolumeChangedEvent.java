/*
 * Volume change event giving the old and new volume, plus a raw byte-array setter and its listener
 * types.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIVolume;

public interface NIVolumeChangedEvent extends NIVolumeEvent
{
    public void setData(byte[] data);

    public NIVolume getOldResource();

    public NIVolume getNewResource();

    public Class[] getListenerTypes();
}
