package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public interface NIVolumeGroupLunIdAndVolume
{
    /**
     * @return the volume
     */
    public NIVolumeID getVolumeID();

    /**
     * @return the LUN ID of the volume in the group
     */
    public int getLunID();
}
