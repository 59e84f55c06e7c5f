/*
 * Adds the volume that the samples belong to, on top of the sample list and outcome that the
 * superclass keeps.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIVolumeSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.List;

/**
 * Performance samples of one volume.
 */
public class NIVolumeSamplesResultImpl extends NISamplesResultImpl implements NIVolumeSamplesResult
{
    private static final long serialVersionUID = 1L;

    private NIVolumeID volumeID;

    public NIVolumeSamplesResultImpl(NIVolumeID volumeID, List samples, boolean successful, long errorCode)
    {
        // The sample list goes to the superclass as given; this class stores only the volume.
        super(samples, successful, errorCode);
        this.volumeID = volumeID;
    }

    public NIVolumeID getVolumeID()
    {
        return volumeID;
    }
}
