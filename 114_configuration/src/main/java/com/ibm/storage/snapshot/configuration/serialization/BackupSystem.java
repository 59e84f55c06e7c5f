package com.ibm.storage.snapshot.configuration.serialization;

/**
 * Specifies a backup system.
 *
 */
public class BackupSystem extends RemoteSystem {

    private static final long serialVersionUID = 1L;

    /**
     * Indicates that this object represents a backup system, to
     * distinguish it from a clone server.
     */
    public BackupSystem() {
        super();
        // The type is set after super() so that getIdentifier() starts with "backupSystem".
        this.type = RemoteSystem.TYPE_BACKUP_SYS;
    }
}
