package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIBackupVolumeLock;

/**
 * NIBackupVolumeLockChangeEvent interface for changes to the backup Volume Locks.
 */
public interface NIBackupVolumeLockChangeEvent extends NIBackupVolumeLockEvent
{
    /**
     * Get the old version of the backup volume lock.
     * @return The old version of the backup volume lock.
     */
    public NIBackupVolumeLock getOldResource();

    /**
     * Get the new version of the backup volume lock.
     * @return The new version of the backup volume lock.
     */
    public NIBackupVolumeLock getNewResource();

}
