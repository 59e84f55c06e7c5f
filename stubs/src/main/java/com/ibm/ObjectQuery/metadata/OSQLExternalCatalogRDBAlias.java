/*
 * Stand-in for the application server's query metadata: a table alias, with the physical
 * table it stands for.
 */
package com.ibm.ObjectQuery.metadata;

public class OSQLExternalCatalogRDBAlias extends OSQLExternalCatalogEntry {
    private final String database, table, typeName;

    public OSQLExternalCatalogRDBAlias(String beanName, String name, String database, String table, String typeName) {
        super(beanName, name);
        this.database = database;
        this.table = table;
        this.typeName = typeName;
    }

    public String getTable() {
        return table;
    }

    public String getTypeName() {
        return typeName;
    }
}
