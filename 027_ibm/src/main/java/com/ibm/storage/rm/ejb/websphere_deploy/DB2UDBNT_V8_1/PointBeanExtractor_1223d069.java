package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.rm.ejb.PointKey;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

/**
 * This class is responsible for extracting objects from the data passed as output
 * from the Datastore Adapter: the data cache entry and the primary key.
 */
public class PointBeanExtractor_1223d069 extends AbstractEJBExtractor
{
    /**
    * Default constructor
    */
    public PointBeanExtractor_1223d069()
    {
        // Positions are 1-based indexes into the select list POINTID, POINTNUMBER, SESSIONID,
        // ADDEDTOGROUPBYSESSION, COPYSETID that every finder uses. Positions 1 and 3 pick POINTID
        // and SESSIONID for the key.
        setPrimaryKeyColumns(new int[] {1,3});
        // All five positions are listed in select order, so extractData can read dataColumns[0] to
        // dataColumns[4] straight into the matching fields.
        setDataColumns(new int[] {1,2,3,4,5});
    }
    
    
   /**
    * This method extracts the data needed to populate the data cache entry for an instance
    * of PointBean.
    *
    * @param
    *   resultSet     This is the data returned from the datastore.
    */
    public DataCacheEntry extractData(RawBeanData resultSet)
         throws
            ErrorProcessingResultCollectionRow,
            PersistenceManagerInternalError
   	{
        int[] dataColumns = getDataColumns();
        
        PointBeanCacheEntryImpl_1223d069 cacheEntry = new PointBeanCacheEntryImpl_1223d069();
        
        cacheEntry.setDataForPOINTID(resultSet.getString(dataColumns[0]));
        cacheEntry.setDataForPOINTNUMBER(resultSet.getInt(dataColumns[1]));
        cacheEntry.setDataForSESSIONID(resultSet.getString(dataColumns[2]));
        // The function set writes this column as 1 or 0. Only 1 reads back as true; a stored 2,
        // for example, reads as false.
        cacheEntry.setDataForADDEDTOGROUPBYSESSION((resultSet.getShort(dataColumns[3]) == 1)?true:false);
        cacheEntry.setDataForCOPYSETID(resultSet.getString(dataColumns[4]));
        
        return cacheEntry;
    }
    
    /**
    * This method extracts the primary key from the input collection.
    *
    * @param resultSet The data returned from the datastore.
    *
    */
    public Object extractPrimaryKey(RawBeanData resultSet)
        throws
            ErrorProcessingResultCollectionRow,
            PersistenceManagerInternalError
    {
    	int[] pkCols = getPrimaryKeyColumns();
        PointKey key = new PointKey();
        // pkCols[0] is column 1 (POINTID) and pkCols[1] is column 3 (SESSIONID), as set in the
        // constructor.
        key.pointID = resultSet.getString(pkCols[0]);
        key.sessionID = resultSet.getString(pkCols[1]);
        
        return key;
    }
    
    /**
     * Return the chunk length for this bean.
     */
    public int getChunkLength()
    {
        // Equals the number of data columns set in the constructor.
        return 5;
    }
    
    /**
     * Returns the home name for this extractor
     */
    public String getHomeName()
    {
    	return "Point";
    }
}
