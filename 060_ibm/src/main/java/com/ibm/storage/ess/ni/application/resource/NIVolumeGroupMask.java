/*
 * Volume list variant whose only added operation is an add of a volume ID that returns an int.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 *  Implementation of NIVolumeGroupMask.
 */
public interface NIVolumeGroupMask extends NIVolumeGroupVolumeList
{
    public int add(NIVolumeID volume);
}
