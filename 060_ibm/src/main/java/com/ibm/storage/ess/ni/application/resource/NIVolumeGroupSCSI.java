/*
 * Exposes a group's volume LUN IDs as an int array and a Vector.
 */
package com.ibm.storage.ess.ni.application.resource;

import java.util.Vector;

public interface NIVolumeGroupSCSI
{
    public int[] getLunIDsOfVolsInGroup();

    public Vector getVolsAndLunIDsInGroup();
}
