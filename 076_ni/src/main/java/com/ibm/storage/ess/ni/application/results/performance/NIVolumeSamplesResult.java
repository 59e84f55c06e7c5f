package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 * Returns the VolumeSampleResult of the specified volume
 */
public interface NIVolumeSamplesResult extends NISamplesResult
{

    /**
     * Getter to return the VolumeID of the ESS system associated to the performance data
     * @see com.ibm.storage.ess.ni.identifiers.NIVolumeID
     *
     * @return the VolumeID
     */
    public NIVolumeID getVolumeID();

}
