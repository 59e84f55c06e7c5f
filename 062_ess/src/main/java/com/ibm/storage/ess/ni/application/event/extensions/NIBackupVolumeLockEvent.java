package com.ibm.storage.ess.ni.application.event.extensions;

/**
 * NIBackupVolumeLockEvent interface for all events to the backup Volume Locks.
 */
public interface NIBackupVolumeLockEvent extends NIResourceEvent {

}
