// Stand-in for the director framework's "replace a managed object's rows" database command
// (com.syrerio.twg.engine.TWGDbReplaceManagedObjCmd): the rows that take the place of everything
// stored for one managed object in the tables they name.
package com.syrerio.twg.engine;

import java.util.ArrayList;
import java.util.List;

public class TWGDbReplaceManagedObjCmd {
    private final int moid;
    private final List rows = new ArrayList();

    public TWGDbReplaceManagedObjCmd(int moid) {
        this.moid = moid;
    }

    public void addRow(TWGDbStoreRow row) {
        rows.add(row);
    }

    /** Runs the command: each named table drops the object's rows and stores the new ones. */
    public void execute() throws TWGDbException {
        for (int i = 0; i < rows.size(); i++) {
            TWGDbStoreRow row = (TWGDbStoreRow) rows.get(i);
            TWGDatabaseTable table = TWGDatabaseTable.findTableByName(row.getTableName());
            if (table == null)
                throw new TWGDbException("no table " + row.getTableName());
            table.replaceRows(moid, row.getValues());
        }
    }
}
