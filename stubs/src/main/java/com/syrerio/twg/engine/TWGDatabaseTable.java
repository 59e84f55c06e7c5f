// Stand-in for the director framework's database table (com.syrerio.twg.engine.TWGDatabaseTable): a
// product's inventory table, defined by its create() through TWGInitTable and held in memory. Its
// rows are keyed by the managed object they describe. Tables are found by name or by class.
package com.syrerio.twg.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class TWGDatabaseTable {

    private static final Map byName = new LinkedHashMap();
    private static final Map realNames = new HashMap();

    private String tableName;
    private String realTableName;
    private List columns;
    private String key;
    private String bundle;
    private final Map rowsByObject = new LinkedHashMap();

    /** Defines the table; a subclass calls TWGInitTable from here. */
    public abstract void create() throws TWGDbException;

    public abstract String getDisplayColumnName(String columnName, Locale locale);

    public abstract String getTableVersion();

    protected void TWGInitTable(String dbInstance, String name, String realName, TWGDbColumnData columnData,
            TWGDbTableParms parms, String nlsBundle) throws TWGDbException {
        synchronized (byName) {
            Object owner = realNames.get(realName);
            if (owner != null && owner != this)
                throw new TWGDbRealTableNameNotUniqueException(realName);
            tableName = name;
            realTableName = realName;
            columns = new ArrayList(columnData.getColumns());
            key = parms.getKey();
            bundle = nlsBundle;
            realNames.put(realName, this);
            byName.put(name, this);
        }
    }

    public String getTableName() {
        return tableName;
    }

    public static TWGDatabaseTable findTableByName(String name) {
        synchronized (byName) {
            return (TWGDatabaseTable) byName.get(name);
        }
    }

    public static TWGDatabaseTable findTableByClassName(String className) {
        synchronized (byName) {
            for (Iterator it = byName.values().iterator(); it.hasNext();) {
                TWGDatabaseTable t = (TWGDatabaseTable) it.next();
                if (t.getClass().getName().equals(className))
                    return t;
            }
        }
        return null;
    }

    synchronized void replaceRows(int moid, Map values) throws TWGDbException {
        for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            TWGDbColumn column = column((String) e.getKey());
            if (column == null || !column.accepts(e.getValue()))
                throw new TWGDbException(tableName + ": bad value for column " + e.getKey());
        }
        rowsByObject.put(Integer.valueOf(moid), new LinkedHashMap(values));
    }

    private TWGDbColumn column(String name) {
        for (int i = 0; i < columns.size(); i++)
            if (((TWGDbColumn) columns.get(i)).getName().equals(name))
                return (TWGDbColumn) columns.get(i);
        return null;
    }

    /** The name that filters and queries use for the table. */
    public String getTokenName() {
        return tableName;
    }
}
