/*
 * Holds one PoolElement row as two strings, POOLID and ELEMENTID, inside a data cache entry. The
 * extractor fills the fields through the setDataFor methods, and the getters give the values back.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.websphere_deploy.PoolElementBeanCacheEntry_f4a8b0f6;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class PoolElementBeanCacheEntryImpl_f4a8b0f6 extends DataCacheEntry implements PoolElementBeanCacheEntry_f4a8b0f6 {
    private String POOLID_Data;
    
    public String getPoolID() {
         return POOLID_Data;
    }
    
    public void setPoolID(String poolID_Data) {
        this.POOLID_Data = poolID_Data;
    }
    
    /**
     * Writes the same field as setPoolID; the extractor calls this form when loading a row.
     */
    public void setDataForPOOLID(String poolID_Data) {
        this.POOLID_Data = poolID_Data;
    }
    private String ELEMENTID_Data;
    
    public String getElementID() {
         return ELEMENTID_Data;
    }
    
    public void setElementID(String elementID_Data) {
        this.ELEMENTID_Data = elementID_Data;
    }
    
    /**
     * Writes the same field as setElementID; the extractor fills ELEMENTID through this one.
     */
    public void setDataForELEMENTID(String elementID_Data) {
        this.ELEMENTID_Data = elementID_Data;
    }
}
