package com.ibm.storage.ess.ni.application.results;

/**
 * This class holds no fields, so no instance keeps the address it was given.
 */
public class NIPinnedTrackEntry {

    /**
     * The constructor; the track address is not stored.
     * @param trackAddress
     */
    public NIPinnedTrackEntry(long trackAddress) {

    }

    /**
     * Returns the track address of the pinned cache track.
     *
     * @return always 0 in this implementation.
     */
    public long getTrackAddress() {
        return 0;
    }

}
