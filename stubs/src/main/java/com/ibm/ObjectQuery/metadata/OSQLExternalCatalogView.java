/*
 * Stand-in for the application server's query metadata: the view that maps a bean type onto
 * its tables (kept as given; the stand-in runs the generated SQL, not this query text).
 */
package com.ibm.ObjectQuery.metadata;

public class OSQLExternalCatalogView extends OSQLExternalCatalogEntry {
    private final String query;

    public OSQLExternalCatalogView(String beanName, String name, String alias, String[] columnNames,
            String[] orderBy, String query, Object rootBean, String[] groupBy, int kind, String filter) {
        super(beanName, name);
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
