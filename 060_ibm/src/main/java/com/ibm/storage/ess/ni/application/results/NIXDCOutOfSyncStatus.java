package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NISessionID;

/**
 * NIXDCOutOfSyncStatusImpl Implementation of NIXDCOutOfSyncStatus
 */
public interface NIXDCOutOfSyncStatus extends NIXDCResult
{
    /**
     * maps the 2105 data into actual Raw data Byte buffer
     */
    public void updateFrom2105Data();

    /**
     * @return The current data set.
     */
    public byte[] getRawData();

    public boolean allOOSBitmapsForAllVolumesAreZero();

    public boolean sessionIsTimedOutOrIncorrectState();

    public boolean dataIsInaccessible();

    public boolean rcForVolumesSuspendedSimplexEtc();

    public boolean rcForCannotActivateChgRecording();

    public boolean rcForVolumesInaccessibleOfflineEtc();

    public boolean rcForIncorrectStateFromWriteSameEtc();

    public NISessionID getSessionID();

    public int getNumVolumesWithoutZeroedBitmapForOOS();
}
