// Stand-in for the director framework's saved query (com.syrerio.twg.engine.TWGDatabaseQuery): a
// console query over one table, named by a key of a resource bundle.
package com.syrerio.twg.engine;

public class TWGDatabaseQuery {
    private final TWGDatabaseTable table;
    private final String bundle;
    private final String bundleKey;

    public TWGDatabaseQuery(TWGDatabaseTable table, String bundle, String bundleKey) {
        this.table = table;
        this.bundle = bundle;
        this.bundleKey = bundleKey;
    }

    public String getBundleKey() {
        return bundleKey;
    }
}
