/*
 * Marker type for backup volume lock change events; it adds no methods.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

public interface NIBackupVolumeLockChangeEventListener extends NIBackupVolumeLockEventListener {
}
