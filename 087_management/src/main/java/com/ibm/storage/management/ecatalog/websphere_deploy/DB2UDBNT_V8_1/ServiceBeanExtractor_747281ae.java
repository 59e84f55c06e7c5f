/*
 * Turns one row of the Service view into a cache entry and into its primary key. Both methods read
 * by the positions held in the inherited column arrays, in the view's select order.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class ServiceBeanExtractor_747281ae extends AbstractEJBExtractor {

    public ServiceBeanExtractor_747281ae() {
        super();
        setPrimaryKeyColumns(new int[] {1});
        setDataColumns(new int[] {1,2,3,4,5,6,7});
    }

    /**
     * columns[i] supplies the position and each field uses its own getter: getInt for the port, a
     * blob as byte[] for the password.
     */
    public DataCacheEntry extractData(RawBeanData rbd) 
        throws ErrorProcessingResultCollectionRow,PersistenceManagerInternalError 
    {
        int[] columns;ServiceBeanCacheEntryImpl_747281ae entry;
        columns = getDataColumns();
        entry = new ServiceBeanCacheEntryImpl_747281ae();
        entry.setDataForSERVICENAME(rbd.getString(columns[0]));
        entry.setDataForSERVICETYPE(rbd.getString(columns[1]));
        entry.setDataForHOSTNAME(rbd.getString(columns[2]));
        entry.setDataForPORTNUMBER(rbd.getInt(columns[3]));
        entry.setDataForUSERNAME(rbd.getString(columns[4]));
        entry.setDataForPASSWORD(rbd.getBlobAsByteArray(columns[5]));
        entry.setDataForLOCK1(rbd.getString(columns[6]));
        return entry;
    }

    /**
     * The key is the bare String of the first key column, SERVICENAME, with no wrapper class.
     */
    public Object extractPrimaryKey(RawBeanData rbd) 
        throws ErrorProcessingResultCollectionRow,PersistenceManagerInternalError 
    {
        int[] keyColumns;
        keyColumns = getPrimaryKeyColumns();
        return rbd.getString(keyColumns[0]);
    }

    public String getHomeName() {
        return "Service";
    }

    public int getChunkLength() {
        // Seven, one per data column read in extractData.
        return 7;
    }
}
