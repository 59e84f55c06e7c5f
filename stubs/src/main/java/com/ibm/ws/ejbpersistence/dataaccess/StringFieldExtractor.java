/*
 * Stand-in for the application server's CMP persistence runtime (dataaccess): reads the first column of a row as a String (finders that select one value).
 */
package com.ibm.ws.ejbpersistence.dataaccess;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class StringFieldExtractor extends AbstractEJBExtractor {
    public DataCacheEntry extractData(RawBeanData row) {
        return null;
    }

    public Object extractPrimaryKey(RawBeanData row) {
        return row.getString(1);
    }

    public String getHomeName() {
        return null;
    }

    public int getChunkLength() {
        return 1;
    }
}
