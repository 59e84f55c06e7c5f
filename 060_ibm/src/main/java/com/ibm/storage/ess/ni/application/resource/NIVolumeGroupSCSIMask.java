/*
 * Combines the mask list with the SCSI LUN views, adding lookups from volume to LUN ID and from
 * LUN ID to volume.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import java.util.Vector;

/**
 *  Implementation of NIVolumeGroupSCSIMask.
 */
public interface NIVolumeGroupSCSIMask extends NIVolumeGroupMask, NIVolumeGroupSCSI
{
    public int getLunID(NIVolumeID volume);

    public NIVolumeID getVolume(int lunID);

    public int[] getLunIDsOfVolsInGroup();

    public Vector getVolsAndLunIDsInGroup();
}
