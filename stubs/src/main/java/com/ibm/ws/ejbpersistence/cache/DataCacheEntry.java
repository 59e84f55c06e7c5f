/*
 * Stand-in for the application server's CMP persistence runtime (cache): the base of the generated cache entries that hold a bean's persistent fields.
 */
package com.ibm.ws.ejbpersistence.cache;

public abstract class DataCacheEntry implements java.io.Serializable {
    /** The value of the foreign key with the given logical name; null if the entry has none. */
    public Object getForeignKey(String logicalName) {
        return null;
    }
}
