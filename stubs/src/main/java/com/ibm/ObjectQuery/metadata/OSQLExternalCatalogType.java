/*
 * Stand-in for the application server's query metadata: a table or bean type with its
 * columns and key columns.
 */
package com.ibm.ObjectQuery.metadata;

public class OSQLExternalCatalogType extends OSQLExternalCatalogEntry {
    private final String className;
    private final OSQLExternalColumnDef[] columns;
    private final String[] keyColumns;

    public OSQLExternalCatalogType(String beanName, String name, String className, OSQLExternalColumnDef[] columns,
            String[] keyColumns) {
        super(beanName, name);
        this.className = className;
        this.columns = columns;
        this.keyColumns = keyColumns;
    }

    public String getClassName() {
        return className;
    }

    public OSQLExternalColumnDef[] getColumns() {
        return columns;
    }

    public String[] getKeyColumns() {
        return keyColumns;
    }
}
