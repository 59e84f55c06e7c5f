/*
 * Marker type that puts backup volume lock listeners under the resource event listener type.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

public interface NIBackupVolumeLockEventListener extends NIResourceEventListener {
}
