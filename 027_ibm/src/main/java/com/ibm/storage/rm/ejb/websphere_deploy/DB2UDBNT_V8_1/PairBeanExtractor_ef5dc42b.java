package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.rm.ejb.PairKey;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class PairBeanExtractor_ef5dc42b extends AbstractEJBExtractor {

public PairBeanExtractor_ef5dc42b() {
    // Column positions are 1-based: 1 is SOURCEID, 2 is TARGETID and 6 is SESSIONNAME, the same
    // positions extractData reads into those fields. A pair is therefore identified by source,
    // target and session together.
    setPrimaryKeyColumns(new int[] {1, 2, 6});
    // Fourteen positions in the order extractData reads them, with dataColumns[i] being column
    // i+1. Changing a field means changing this array, the reads below and getChunkLength
    // together.
    setDataColumns(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9,10,11,12,13,14});
}

public Object extractPrimaryKey(RawBeanData incomingData) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
    int[] pkColumns = getPrimaryKeyColumns();

    PairKey primaryKey =  new PairKey();

    // Set primary key fields
    primaryKey.sourceID = (java.lang.String) incomingData.getString(pkColumns[0]);
    primaryKey.targetID = (java.lang.String) incomingData.getString(pkColumns[1]);
    // pkColumns[2] is column 6, the SESSIONNAME column, not column 3.
    primaryKey.sessionName = (java.lang.String) incomingData.getString(pkColumns[2]);
    return primaryKey;
}

/**
 * ISNEW, ISSHADOWING, ISCONSISTENT and ISINHWCONSISTENCYGROUP are read as a short and are true
 * only for exactly 1. LASTRESULT stays raw bytes until the cache entry getter deserializes it, and
 * PENDINGREASONCODE is read as an int.
 */
public DataCacheEntry extractData(RawBeanData incomingData) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
    int[] dataColumns = getDataColumns();

    PairBeanCacheEntryImpl_ef5dc42b dataValue;
    dataValue = new PairBeanCacheEntryImpl_ef5dc42b();

    // Set CacheEntry fields SOURCEID
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForSOURCEID( (String) incomingData.getString(dataColumns[0]));

    // Set CacheEntry fields TARGETID
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForTARGETID( (String) incomingData.getString(dataColumns[1]));

    // Set CacheEntry fields STATE1
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForSTATE1( (String) incomingData.getString(dataColumns[2]));

    // Set CacheEntry fields DRIVERID
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForDRIVERID( (String) incomingData.getString(dataColumns[3]));

    // Set CacheEntry fields PENDINGSTATE
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForPENDINGSTATE( (String) incomingData.getString(dataColumns[4]));

    // Set CacheEntry fields SESSIONNAME
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForSESSIONNAME( (String) incomingData.getString(dataColumns[5]));

    // Set CacheEntry fields ISNEW
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForISNEW( (incomingData.getShort(dataColumns[6]) == 1) );

    // Set CacheEntry fields TIMESTAMP1
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForTIMESTAMP1( (String) incomingData.getString(dataColumns[7]));

    // Set CacheEntry fields ISSHADOWING
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForISSHADOWING( (incomingData.getShort(dataColumns[8]) == 1) );

    // Set CacheEntry fields ISCONSISTENT
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForISCONSISTENT( (incomingData.getShort(dataColumns[9]) == 1) );

    // Set CacheEntry fields LASTRESULT
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForLASTRESULT( (byte[]) incomingData.getBlobAsByteArray(dataColumns[10]));

    // Set CacheEntry fields PENDINGREASONCODE
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForPENDINGREASONCODE( (incomingData.getInt(dataColumns[11])) );

    // Set CacheEntry fields ISINHWCONSISTENCYGROUP
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForISINHWCONSISTENCYGROUP( (incomingData.getShort(dataColumns[12]) == 1) );

    // Set CacheEntry fields COPYSETID
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForCOPYSETID( (String) incomingData.getString(dataColumns[13]));


    return dataValue;
}

/**
 * <pre>
 * Returns the EJB name this extractor belongs to.
 * </pre>
 */
public String getHomeName()
{
    return "Pair";
}

public int getChunkLength()
{
    // Equals the 14 entries of the data column array.
    return 14;
}
}
