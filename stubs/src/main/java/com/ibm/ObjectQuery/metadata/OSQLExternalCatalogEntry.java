/*
 * Stand-in for the application server's query metadata: one entry of a bean's catalog (alias,
 * type or view), named by the bean it belongs to.
 */
package com.ibm.ObjectQuery.metadata;

public class OSQLExternalCatalogEntry {
    protected final String beanName;
    protected final String name;

    protected OSQLExternalCatalogEntry(String beanName, String name) {
        this.beanName = beanName;
        this.name = name;
    }

    public String getBeanName() {
        return beanName;
    }

    public String getName() {
        return name;
    }
}
