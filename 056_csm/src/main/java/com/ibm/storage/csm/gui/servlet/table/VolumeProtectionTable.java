package com.ibm.storage.csm.gui.servlet.table;

/**
 * Volumes with their protection, one row a volume.
 */
public class VolumeProtectionTable extends CachedTable {

    public VolumeProtectionTable(final int rows, final int columns) {
        super(rows, columns);
    }
}
