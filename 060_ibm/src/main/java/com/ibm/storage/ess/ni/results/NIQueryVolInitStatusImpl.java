/*
 * Pairs a volume with its count of out-of-sync tracks, next to the success flag and error code
 * kept by the superclass, all set only in the constructor.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQueryVolInitStatus;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 * Initialization status of one volume: the tracks still out of sync, -1 when unknown.
 */
public class NIQueryVolInitStatusImpl extends NIResultImpl implements NIQueryVolInitStatus
{
    private static final long serialVersionUID = 1L;

    private NIVolumeID volumeID;

    private long outOfSyncTracks;

    public NIQueryVolInitStatusImpl(boolean success, int errorCode, NIVolumeID volumeID, long outOfSyncTracks)
    {
        super(success, errorCode);
        this.volumeID = volumeID;
        this.outOfSyncTracks = outOfSyncTracks;
    }

    public NIVolumeID getVolumeID()
    {
        return volumeID;
    }

    public long getOutOfSyncTracks()
    {
        return outOfSyncTracks;
    }

    public String toString()
    {
        // Appends the superclass text last, e.g. "NIQueryVolInitStatus: volume = <id>,
        // outOfSyncTracks = 12, " followed by it.
        return "NIQueryVolInitStatus: volume = " + volumeID + ", outOfSyncTracks = " + outOfSyncTracks + ", " + super.toString();
    }
}
