package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupLunIdAndVolume;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.io.Serializable;

/**
 * A volume of a mapped SCSI volume group and the LUN ID the hosts see it under.
 */
public class NIVolumeGroupLunIdAndVolumeImpl implements NIVolumeGroupLunIdAndVolume, Serializable
{
    private static final long serialVersionUID = 1L;

    private NIVolumeID volumeID;

    private int lunID;

    public NIVolumeGroupLunIdAndVolumeImpl(NIVolumeID volumeID, int lunID)
    {
        this.volumeID = volumeID;
        this.lunID = lunID;
    }

    public NIVolumeID getVolumeID()
    {
        return volumeID;
    }

    public int getLunID()
    {
        return lunID;
    }

    public String toString()
    {
        return "LUN " + lunID + ": " + volumeID;
    }
}
