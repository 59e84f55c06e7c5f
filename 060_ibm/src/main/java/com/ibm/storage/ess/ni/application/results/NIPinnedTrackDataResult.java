package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 * The result object for query pinned tracks and query modified pinned tracks call.
 * This object contains the volume, the track details and the pinned track entries.
 */
public interface NIPinnedTrackDataResult extends NIResult
{
    /**
     * Get the Volume ID of this track
     * @return NIVolumeID the ID of this volume
     */
    public NIVolumeID getVolumeID();

    /**
     * Return the start track address of this track
     * @return long the start track address
     */
    public long getStartTrackAddress();

    /**
     * Return the numbe of pinned tracks
     * @return long the num pinned tracks
     */
    public long getNumPinnedTracks();

    /**
     * Return the size of this track
     * @return long the track size
     */
    public long getTrackSize();

    /**
     * Return the array of pinned tracks
     * @return the pinned track entries
     */
    public NIPinnedTrackEntry[] getPinnedTrackEntries();
}
