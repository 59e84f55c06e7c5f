/*
 * Turns one result row into a workload profile cache entry and its key. The constructor registers
 * which columns hold the key and the data. extractData reads each data column by position with a
 * typed getter and stores it through the matching setDataForX method, while extractPrimaryKey
 * reads only the key column.
 */
package com.ibm.storage.mdm.pm.workload.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class WorkloadProfileCmpBeanExtractor_54ec8420
    extends AbstractEJBExtractor
{
    public WorkloadProfileCmpBeanExtractor_54ec8420() {
        // Column 1 is both the only key column and the first data column, so the name is read once
        // as the key and once into the entry.
        setPrimaryKeyColumns(new int[] { 1});
        // Array positions are zero-based and column numbers one-based, so cols[0] is column 1 and
        // cols[17] is column 18.
        setDataColumns(new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18});
    }

    public DataCacheEntry extractData(RawBeanData rawData) throws
        ErrorProcessingResultCollectionRow,
        PersistenceManagerInternalError {
        int[] cols = getDataColumns();
        WorkloadProfileCmpBeanCacheEntryImpl_54ec8420 result= new WorkloadProfileCmpBeanCacheEntryImpl_54ec8420();

        // The order matters because each cols index pairs a column with its Java type; for
        // example, cols[2] is column 3, read with getDouble into the I/O demand field.
        result.setDataForNAME( rawData.getString( cols[0]));
        result.setDataForDESCRIPTION( rawData.getString( cols[1]));
        result.setDataForIODEMAND( rawData.getDouble( cols[2]));
        result.setDataForAVGXFERSIZE( rawData.getInt( cols[3]));
        result.setDataForRANDOMREADPERC( rawData.getShort( cols[4]));
        result.setDataForRANDOMWRITEPERC( rawData.getShort( cols[5]));
        result.setDataForSEQREADPERC( rawData.getShort( cols[6]));
        result.setDataForSEQWRITEPERC( rawData.getShort( cols[7]));
        result.setDataForREADHITPERC( rawData.getShort( cols[8]));
        result.setDataForWRITEDESTAGEPERC( rawData.getShort( cols[9]));
        result.setDataForAVGCACHEHOLDTIME( rawData.getInt( cols[10]));
        result.setDataForTIME1( rawData.getLong( cols[11]));
        result.setDataForDURATION( rawData.getShort( cols[12]));
        result.setDataForSTARTDAY( rawData.getLong( cols[13]));
        result.setDataForMAXREPS( rawData.getShort( cols[14]));
        result.setDataForREPETITION(rawData.getBytes(cols[15]));
        // the CUSTOM column is stored as a short flag
        result.setDataForCUSTOM( rawData.getShort( cols[16]) == 1);
        result.setDataForTIMEOPT( rawData.getShort( cols[17]));
        return result;
    }

    public Object extractPrimaryKey(RawBeanData rawData) throws
        ErrorProcessingResultCollectionRow,
        PersistenceManagerInternalError {
        // Returns the key as a plain String, because the key is a single column.
        return rawData.getString(getPrimaryKeyColumns()[0]);
     }

    public String getHomeName() {
        return "WorkloadProfileCmp";
    }

    /**
     * Matches the 18 data columns registered in the constructor.
     */
    public int getChunkLength() {
        return 18;
    }
}
