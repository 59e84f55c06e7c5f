/*
 * Turns one row read from the ElementService view into a cache entry and an ElementServiceKey.
 * extractData and extractPrimaryKey both read strings at the positions set in the constructor: 1
 * for ELEMENTID and 2 for SERVICENAME. The entry and the key are therefore built from the same two
 * values of a row.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.ElementServiceKey;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class ElementServiceBeanExtractor_50314089 extends AbstractEJBExtractor
{
    public ElementServiceBeanExtractor_50314089()
    {
        // Key and data use the same positions because the key consists of both columns. The
        // binding's getExtractor sets these same values again.
        setPrimaryKeyColumns(new int[] {1, 2});
        setDataColumns(new int[] {1, 2});
    }

    public DataCacheEntry extractData(RawBeanData input)
            throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        int[] dataIndices = getDataColumns();
        ElementServiceBeanCacheEntryImpl_50314089 entry = new ElementServiceBeanCacheEntryImpl_50314089();

        // dataIndices[0] is 1, so ELEMENTID, the first column of the view's select, fills the
        // element ID field.
        entry.setDataForELEMENTID(input.getString(dataIndices[0]));
        entry.setDataForSERVICENAME(input.getString(dataIndices[1]));
        return entry;
    }

    public Object extractPrimaryKey(RawBeanData input)
            throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        int[] keyIndices = getPrimaryKeyColumns();

        ElementServiceKey key = new ElementServiceKey();
        // Reads the same positions as extractData, in the same order, into the key's public
        // fields.
        key.elementID = input.getString(keyIndices[0]);
        key.serviceName = input.getString(keyIndices[1]);
        return key;
    }

    public String getHomeName()
    {
        // Matches the ElementService query scope used on the binding's specs.
        return "ElementService";
    }

    public int getChunkLength()
    {
        // Returns 2, equal to the number of columns read per row.
        return 2;
    }
}
