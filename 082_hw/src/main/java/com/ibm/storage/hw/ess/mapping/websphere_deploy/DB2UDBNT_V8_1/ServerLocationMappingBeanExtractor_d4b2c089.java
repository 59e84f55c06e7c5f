/*
 * Turns one result row into a ServerLocationMapping cache entry and its key. Column positions come
 * from the arrays set in the constructor: SERVERLOCATION is read from position 1, and the five
 * fields from positions 1 to 5 in select-list order.
 */
package com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class ServerLocationMappingBeanExtractor_d4b2c089 extends AbstractEJBExtractor
{
    public ServerLocationMappingBeanExtractor_d4b2c089()
    {
        super();
        int[] primaryKeyColumns = new int[] { 1 };
        super.setPrimaryKeyColumns(primaryKeyColumns);

        int[] dataColumns = new int[] { 1, 2, 3, 4, 5 };
        super.setDataColumns(dataColumns);
    }
    
    public DataCacheEntry extractData(RawBeanData rawData) 
        throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        int[] dataColumns = super.getDataColumns();
        
        ServerLocationMappingBeanCacheEntryImpl_d4b2c089 beanData = new ServerLocationMappingBeanCacheEntryImpl_d4b2c089();
        
        // dataColumns[0] is 1, so the key column is also stored as the first data field.
        beanData.setDataForSERVERLOCATION(rawData.getString(dataColumns[0]));
		
		beanData.setDataForUSERNAME(rawData.getString(dataColumns[1]));
		
		beanData.setDataForPASSWORD(rawData.getString(dataColumns[2]));
		
		beanData.setDataForUNIQUENAME(rawData.getString(dataColumns[3]));
		
		// Java evaluates arguments left to right, so wasNull is called only after getInt has read
		// position 5.
		beanData.setDataForNOTIFICATIONPORT(rawData.getInt(dataColumns[4]), rawData.wasNull());
		
        return beanData;
    }
    
    public Object extractPrimaryKey(RawBeanData rawData) 
        throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        int[] primaryKeyColumns = super.getPrimaryKeyColumns();        
        // The key is the bare String from position 1, not a wrapper object.
        return rawData.getString(primaryKeyColumns[0]);
    }

    public String getHomeName()
    {
        return "ServerLocationMapping";
    }
    
    public int getChunkLength()
    {
        // Returns 5, equal to the number of data columns.
        return 5;
    }
}
