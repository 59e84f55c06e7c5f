/*
 * Turns one result row into a cache entry and a PoolElementKey for the PoolElement home. It reads
 * row positions from the key and data column arrays that the constructor sets to {1, 2}. Both
 * methods read POOLID from the first array slot and ELEMENTID from the second.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.PoolElementKey;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class PoolElementBeanExtractor_f4a8b0f6 
extends AbstractEJBExtractor { 
    public PoolElementBeanExtractor_f4a8b0f6() {
        super();
        this.setPrimaryKeyColumns(new int[] {1, 2});
        this.setDataColumns(new int[] {1, 2});
   }
  public DataCacheEntry extractData(RawBeanData rawBeanData)
  throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
    
    // With dataColumns set to {1, 2}, dataColumns[0] reads row column 1 (POOLID) and
    // dataColumns[1] reads row column 2 (ELEMENTID).
    int[] dataColumns = getDataColumns();
    
    PoolElementBeanCacheEntryImpl_f4a8b0f6 data =
        new PoolElementBeanCacheEntryImpl_f4a8b0f6();
    
    data.setDataForPOOLID( rawBeanData.getString(dataColumns[0]));
    data.setDataForELEMENTID( rawBeanData.getString(dataColumns[1]));
    
    return data;
  }
  
  public Object extractPrimaryKey(RawBeanData rawBeanData)
  throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
    
    int[] primaryKeyColumns = getPrimaryKeyColumns();
    
    // The key's public fields are filled directly from the two key columns, in the same order as
    // the data.
    PoolElementKey key = new PoolElementKey();
    key.poolID = rawBeanData.getString(primaryKeyColumns[0]);
    key.elementID = rawBeanData.getString(primaryKeyColumns[1]);
    
    
    return key;
  }
  
  /**
   * Returns the home name used across the metadata and query scopes in the binding.
   */
  public String getHomeName() {
    return "PoolElement";
  }
  
  public int getChunkLength() {
    return 2;
  }
}
