/*
 * Address-group resource that names its ID and device type and carries four integers: the base
 * logical volume number and the counts of logical volume numbers, logical subsystems and
 * configured volumes. Each of these six values has both a getter and a setter, so callers can read
 * and update any of them.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;

/**
 * Simple data class used to pass NIAddressGroup information.
 */
public interface NIAddressGroup extends NIResource
{
    public NIResourceID getID();

    public NIDeviceType getDeviceType();

    public int getBaseLogicalVolumeNumber();

    public int getNumLogicalVolumeNumbers();

    public int getNumLogicalSubsystem();

    public int getNumConfiguredVolumes();

    public void setBaseLogicalVolumeNumber(int baseLogicalVolumeNumber);

    public void setDeviceType(NIDeviceType type);

    public void setID(NIResourceID groupID);

    public void setNumConfiguredVolumes(int numConfiguredVolumes);

    public void setNumLogicalSubsystem(int numLogicalSubsystem);

    public void setNumLogicalVolumeNumbers(int numLogicalVolumeNumbers);
}
