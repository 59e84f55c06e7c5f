/*
 * Turns one result row of the group table into a cache entry and a primary key, reading string
 * columns by the positions set in the constructor.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class GroupCollectionBeanExtractor_de22df07 extends AbstractEJBExtractor
{
    public GroupCollectionBeanExtractor_de22df07()
    {
        // Position 1, GROUPID, is both the key and the first data column, so the key and the
        // entry's group ID come from the same value.
        setPrimaryKeyColumns(new int[]{1});
        setDataColumns(new int[]{1,2,3});
    }

    public DataCacheEntry extractData(RawBeanData rawBeanData) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        int[] dataColumns = getDataColumns();
        GroupCollectionBeanCacheEntryImpl_de22df07 beanData = new GroupCollectionBeanCacheEntryImpl_de22df07();
        // dataColumns[0], [1] and [2] fill group ID, type and description in that order. With the
        // constructor's array, these read positions 1, 2 and 3.
        beanData.setDataForGROUPID(rawBeanData.getString(dataColumns[0]));
        beanData.setDataForGROUPTYPE(rawBeanData.getString(dataColumns[1]));
        beanData.setDataForDESCRIPTION(rawBeanData.getString(dataColumns[2]));
        return beanData;
    }

    /**
     * Returns the GROUPID string read from the first primary key position.
     */
    public Object extractPrimaryKey(RawBeanData rawBeanData) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        int primaryKeyColumn = getPrimaryKeyColumns()[0];
        return rawBeanData.getString(primaryKeyColumn);
    }

    public java.lang.String getHomeName()
    {
        return "GroupCollection";
    }

    public int getChunkLength()
    {
        // Returns 3, the same as the number of data columns.
        return 3;
    }
}
