// Stand-in for the director framework's row to store (com.syrerio.twg.engine.TWGDbStoreRow): column
// values for one row of a named table.
package com.syrerio.twg.engine;

import java.util.LinkedHashMap;
import java.util.Map;

public class TWGDbStoreRow {
    private final String tableName;
    private final Map values = new LinkedHashMap();

    public TWGDbStoreRow(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public void addColumnValue(String column, int value) {
        values.put(column, Integer.valueOf(value));
    }

    public void addColumnValue(String column, String value) {
        values.put(column, value);
    }

    Map getValues() {
        return values;
    }
}
