/*
 * Combines the editable volume map with the SCSI LUN views, adding lookups from volume to LUN ID
 * and back, and an add that takes an explicit LUN ID.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import java.util.Vector;

/**
 *  Implementation of NIVolumeGroupSCSIMap.
 */
public interface NIVolumeGroupSCSIMap extends NIVolumeGroupMap, NIVolumeGroupSCSI
{
    public int getLunID(NIVolumeID volume);

    public NIVolumeID getVolume(int lunID);

    public int[] getLunIDsOfVolsInGroup();

    public Vector getVolsAndLunIDsInGroup();

    public int add(NIVolumeID volume, int lunID);
}
