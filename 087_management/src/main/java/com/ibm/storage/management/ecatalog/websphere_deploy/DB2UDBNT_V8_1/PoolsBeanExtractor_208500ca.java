/*
 * Turns one result row into a PoolsBeanCacheEntryImpl_208500ca and pulls out its primary key,
 * reading string values by the column positions set in the constructor.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class PoolsBeanExtractor_208500ca extends AbstractEJBExtractor
{
    public PoolsBeanExtractor_208500ca()
    {
        setPrimaryKeyColumns(new int[] { 1});
    	setDataColumns(new int[] { 1 ,2, 3});
    }

    public DataCacheEntry extractData(RawBeanData dataRow) throws ErrorProcessingResultCollectionRow,PersistenceManagerInternalError
    {
        // The array holds positions rather than values. With {1, 2, 3}, index 0 reads position 1
        // into POOLID, index 1 reads position 2 into DESCRIPTION, and index 2 reads position 3
        // into LOCATION.
        int dataColumns[] = getDataColumns();
                
        PoolsBeanCacheEntryImpl_208500ca cacheEntry = new PoolsBeanCacheEntryImpl_208500ca();
        
        cacheEntry.setDataForPOOLID(dataRow.getString(dataColumns[0]));
        cacheEntry.setDataForDESCRIPTION(dataRow.getString(dataColumns[1]));
        cacheEntry.setDataForLOCATION(dataRow.getString(dataColumns[2]));
        
        return cacheEntry;
    }

    public Object extractPrimaryKey(RawBeanData dataRow) throws ErrorProcessingResultCollectionRow,PersistenceManagerInternalError
    {
        int primaryKeyColumns[] = getPrimaryKeyColumns();
                
        // The key is the POOLID string itself, read from the first configured key position, which
        // is 1.
        return (Object) (      dataRow.getString(primaryKeyColumns[0])      );
    }
    
    public String getHomeName()
    {
        return "Pools";
    }
    
    public int getChunkLength()
    {
        return 3;
    }
}
