package com.ibm.storage.csm.gui.servlet.table;

/**
 * The copy sets of a session offered for removal, one row a copy set.
 */
public class RemoveCopySetsTable extends CachedTable {

    public RemoveCopySetsTable(final int rows, final int columns) {
        super(rows, columns);
    }
}
