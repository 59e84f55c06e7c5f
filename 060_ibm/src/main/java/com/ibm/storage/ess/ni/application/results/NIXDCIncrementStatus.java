package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NISessionID;

/**
 * NIXDCIncrementStatusImpl Implementation of NIXDCIncrementStatus
 */
public interface NIXDCIncrementStatus extends NIXDCResult
{
    /**
     * This runs only when the int form of the data is set. That field is cleared at the end, so a
     * second call does nothing.
     */
    public void updateFrom2105Data();

    /**
     * @return The current data set.
     */
    public byte[] getRawData();

    /**
     * @return boolean true if no volumes defined, otherwise false
     */
    public boolean noVolumesDefined();

    /**
     * @return boolean true if data is inaccessible, otherwise false
     */
    public boolean inaccessibleData();

    /**
     * @return boolean true if session has not been started, otherwise false
     */
    public boolean sessionNotStarted();

    /**
     * Check status of revertible custom volumes
     *
     * @return boolean true if bit 0 of the consistency group flags is set, otherwise false
     */
    public boolean isRevertibleOrNotRevertibleAndEqual();

    /**
     * Check status of revertible custom volumes
     *
     * @return boolean true if bit 1 of the consistency group flags is set, otherwise false
     */
    public boolean isNonRevertibleAndEqual();

    /**
     * Check status of revertible custom volumes
     *
     * @return boolean true if bit 2 of the consistency group flags is set, otherwise false
     */
    public boolean isRevertibleAndNotRevertible();

    /**
     * Check status of revertible custom volumes
     *
     * @return boolean true if all custom volumes are Revertible, otherwise false
     */
    public boolean isAllRevertible();

    /**
     * Check status of consistency groups
     *
     * @return boolean . true if consistency group are corrupted, otherwise false
     */
    public boolean isConsistencyGroupCorrupted();

    /**
     * @return The session ID read from byte 3 of the data set.
     */
    public NISessionID getSessionID();

    /**
     * @return The number of out of sync tracks for session
     */
    public long getOOSTracksForSession();

    /**
     * @return flash copy tracks left to copy
     */
    public long getFLCTracksLeftToCopy();

    /**
     * @return last CG FLC sequence number
     */
    public long getLastCGFLCSequenceNumber();
}
