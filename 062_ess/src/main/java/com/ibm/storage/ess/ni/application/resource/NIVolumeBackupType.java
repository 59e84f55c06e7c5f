/*
 * Enumerates a volume's backup kind, REGULAR or BACKUP, with an int value accessor.
 */
package com.ibm.storage.ess.ni.application.resource;

public enum NIVolumeBackupType {
    
    REGULAR, BACKUP;

    private static final long serialVersionUID = 1L;
    
    private int backupType;

    public int getValue() {
        return backupType;
    }
}
