/*
 * Turns one raw result row of the Elements bean into a filled cache entry and reads its primary
 * key. The constructor fixes the column numbers once. extractData and extractPrimaryKey then read
 * them back through getDataColumns and getPrimaryKeyColumns, so the arrays set there decide which
 * column each field comes from.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class ElementsBeanExtractor_98b99108 extends AbstractEJBExtractor {

    public ElementsBeanExtractor_98b99108()

    {
        super();
        // Column 13 is also the last data column, so the primary key is the same value that is
        // stored as ElementKey.
        setPrimaryKeyColumns(new int[] { 13});
        // Order matters: extractData reads idx[0] to idx[12] by position, so entry n feeds the nth
        // setter.
        setDataColumns(new int[] {  1,   2,   3,   4,   5,   6,   7,   8,   9,
                                    10,  11,  12,  13});
    }

    public DataCacheEntry extractData(RawBeanData data) throws
               ErrorProcessingResultCollectionRow,
               PersistenceManagerInternalError {
        int[] idx = getDataColumns();

        ElementsBeanCacheEntryImpl_98b99108 cacheEntry =
            new ElementsBeanCacheEntryImpl_98b99108();

        cacheEntry.setDataForELEMENTID(data.getString(idx[0]));
        cacheEntry.setDataForPARENTID(data.getString(idx[1]));
        cacheEntry.setDataForNICKNAME(data.getString(idx[2]));
        cacheEntry.setDataForBASETYPE(data.getString(idx[3]));
        cacheEntry.setDataForSPECIFICTYPE1(data.getString(idx[4]));
        cacheEntry.setDataForCAPACITY(data.getString(idx[5]));
        cacheEntry.setDataForCAPACITYTYPE(data.getString(idx[6]));
        cacheEntry.setDataForISAVAILABLE(data.getShort(idx[7]) == 1 ? true: false);
        // Blob columns are copied as bytes; the cache entry deserializes them only when getUsers
        // or getOwnerInfo is called.
        cacheEntry.setDataForUSERS( data.getBlobAsByteArray(idx[8]));
        cacheEntry.setDataForOWNERINFO( data.getBlobAsByteArray(idx[9]));
        cacheEntry.setDataForSUPERPARENTID(data.getString(idx[10]));
        cacheEntry.setDataForELEMENTTYPE(data.getString(idx[11]));
        cacheEntry.setDataForELEMENTKEY(data.getString(idx[12]));

        return cacheEntry;
    }

    public Object extractPrimaryKey(RawBeanData data) throws
               ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
        int[] idx = getPrimaryKeyColumns();
        return data.getString(idx[0]);
    }

    public String getHomeName() {
        return "Elements";
    }

    public int getChunkLength() {
        // Equals the thirteen data columns set in the constructor.
        return 13;
    }

}
