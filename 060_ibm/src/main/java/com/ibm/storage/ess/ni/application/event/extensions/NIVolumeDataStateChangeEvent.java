/*
 * Reports data-state changes for several volumes at once, scoped by ESS and LSS IDs: a volume
 * bitmap, old and new state byte arrays, and an array of NIVolume from getResourceID.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

public interface NIVolumeDataStateChangeEvent extends NIVolumeEvent
{
    public NIESSID getEssID();

    public NILSSID getLssID();

    public int[] getVolumeBitmap();

    public byte[] getNewVolumeDataState();

    public byte[] getOldVolumeDataState();

    public void setData(byte[] dataArray);

    public NIVolume[] getResourceID();

    public Class[] getListenerTypes();
}
