package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public interface NIQueryVolInitStatus extends NIResult
{
    /**
     * @return the volume queried
     */
    public NIVolumeID getVolumeID();

    /**
     * @return the tracks still to initialize, or -1 if unknown
     */
    public long getOutOfSyncTracks();
}
