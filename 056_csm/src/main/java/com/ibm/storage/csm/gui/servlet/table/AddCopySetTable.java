package com.ibm.storage.csm.gui.servlet.table;

import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;

import java.util.Iterator;

/**
 * The copy sets offered for adding to a session, one row a copy set.
 */
public class AddCopySetTable extends CachedTable {

    public AddCopySetTable(final int rows, final int columns) {
        super(rows, columns);
    }

    /** A new row that shows the copy set. */
    public Row createRow(final CopySet copySet) {
        final Row row = createRow();
        row.setLinkedObject(copySet);
        return row;
    }

    /** Whether a copy set of the table holds the volume. */
    public synchronized boolean isVolumeInTable(final String volumeId) {
        for (int i = 0; i < getNumRows(); i++) {
            final Row row = getRow(i);
            if (row == null || !(row.getLinkedObject() instanceof CopySet)) {
                continue;
            }
            for (Iterator it = ((CopySet) row.getLinkedObject()).getElements().iterator(); it.hasNext();) {
                final Element e = (Element) it.next();
                if (volumeId.equals(e.getElementID())) {
                    return true;
                }
            }
        }
        return false;
    }
}
