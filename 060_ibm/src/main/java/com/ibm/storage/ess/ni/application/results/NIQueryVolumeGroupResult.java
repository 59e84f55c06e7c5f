package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;

/**
 * Result class for the query volume group operation.
 */
public interface NIQueryVolumeGroupResult extends NIResult
{
    /**
     *  Returns an ID of a Volume.
     */
    public NIVolumeID getVolumeID();

    /**
     * Returns the data type of this volume.
     */
    public NIDataType getDataType();

    /**
     * Returns the volume group IDs of this volume.
     */
    public NIVolumeGroupID[] getVolumeGroupIDs();

    /**
     * Returns the type of volume group ID.
     *
     * @param vgId
     */
    public NIVolumeGroupType getVolumeGroupType(NIVolumeGroupID vgId);
}
