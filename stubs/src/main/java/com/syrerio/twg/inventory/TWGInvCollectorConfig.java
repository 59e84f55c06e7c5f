// Stand-in for the director framework's inventory configuration
// (com.syrerio.twg.inventory.TWGInvCollectorConfig): the console filter factory of each collector
// and the default query of each inventory table.
package com.syrerio.twg.inventory;

import com.syrerio.twg.engine.TWGDatabaseQuery;
import com.syrerio.twg.engine.TWGDatabaseTable;
import com.syrerio.twg.engine.TWGDbException;

import java.util.HashMap;
import java.util.Map;

public class TWGInvCollectorConfig {

    private static final Map filterFactories = new HashMap();
    private static final Map defaultQueries = new HashMap();

    /** Names the filter factory of a collector: its messages package, bundle and bundle key. */
    public static void UpdateFilterFactory(String collectorClass, String messagesPackage, String bundle,
            String bundleKey) {
        synchronized (filterFactories) {
            filterFactories.put(collectorClass, new String[] { messagesPackage, bundle, bundleKey });
        }
    }

    /** The default query of a table, created on first use; its key is "Query." plus the table name. */
    public static TWGDatabaseQuery GetCreateDefaultQuery(TWGDatabaseTable table, String bundle) throws TWGDbException {
        if (table == null || table.getTableName() == null)
            throw new TWGDbException("no such table");
        synchronized (defaultQueries) {
            TWGDatabaseQuery q = (TWGDatabaseQuery) defaultQueries.get(table);
            if (q == null) {
                q = new TWGDatabaseQuery(table, bundle, "Query." + table.getTableName());
                defaultQueries.put(table, q);
            }
            return q;
        }
    }

    /** The entry (id, bundle, bundle key) of the filter factory registered under an id, or null. */
    public static String[] findFilterFactory(String factoryId) {
        synchronized (filterFactories) {
            for (java.util.Iterator it = filterFactories.values().iterator(); it.hasNext();) {
                String[] entry = (String[]) it.next();
                if (entry[0].equals(factoryId))
                    return entry;
            }
        }
        return null;
    }
}
