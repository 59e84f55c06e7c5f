package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.rm.ejb.DriverKey;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class DriverBeanExtractor_3df48948 extends AbstractEJBExtractor {

public DriverBeanExtractor_3df48948() {
    // Column positions are 1-based. Column 1 is DRIVERNAME and column 8 is SESSIONNAME, the same
    // positions extractData reads into those two fields, so the key and the cache entry agree.
    setPrimaryKeyColumns(new int[] {1, 8});
    // There is one position per persistent field, in the order extractData reads them:
    // dataColumns[0] is column 1 and dataColumns[13] is column 14. Adding or reordering a field
    // means changing this array, the reads below and getChunkLength together.
    setDataColumns(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9,10,11,12,13,14});
}

public Object extractPrimaryKey(RawBeanData incomingData) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
    int[] pkColumns = getPrimaryKeyColumns();

    DriverKey primaryKey =  new DriverKey();

    // Set primary key fields
    primaryKey.driverName = (java.lang.String) incomingData.getString(pkColumns[0]);
    // pkColumns[1] is column 8, so the key's session name comes from the SESSIONNAME column, not
    // column 2.
    primaryKey.sessionName = (java.lang.String) incomingData.getString(pkColumns[1]);
    return primaryKey;
}

/**
 * Boolean fields are read as a short and are true only when the value is exactly 1, so 0, 2 or any
 * other value reads as false. Binary fields stay raw bytes here and become objects only when the
 * cache entry getter deserializes them.
 */
public DataCacheEntry extractData(RawBeanData incomingData) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
    int[] dataColumns = getDataColumns();

    DriverBeanCacheEntryImpl_3df48948 dataValue;
    dataValue = new DriverBeanCacheEntryImpl_3df48948();

    // Set CacheEntry fields DRIVERNAME
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForDRIVERNAME( (String) incomingData.getString(dataColumns[0]));

    // Set CacheEntry fields TYPE1
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForTYPE1( (String) incomingData.getString(dataColumns[1]));

    // Set CacheEntry fields ISSHADOWING
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForISSHADOWING( (incomingData.getShort(dataColumns[2]) == 1) );

    // Set CacheEntry fields CONTROLCLASS
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForCONTROLCLASS( (String) incomingData.getString(dataColumns[3]));

    // Set CacheEntry fields NUMBEROFPAIRS
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForNUMBEROFPAIRS( (incomingData.getInt(dataColumns[4])) );

    // Set CacheEntry fields CGINFO
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForCGINFO( (byte[]) incomingData.getBlobAsByteArray(dataColumns[5]));

    // Set CacheEntry fields SEQUENCENAME
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForSEQUENCENAME( (String) incomingData.getString(dataColumns[6]));

    // Set CacheEntry fields SESSIONNAME
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForSESSIONNAME( (String) incomingData.getString(dataColumns[7]));

    // Set CacheEntry fields SOURCEHWSERVICE
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForSOURCEHWSERVICE( (byte[]) incomingData.getBlobAsByteArray(dataColumns[8]));

    // Set CacheEntry fields TARGETHWSERVICE
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForTARGETHWSERVICE( (byte[]) incomingData.getBlobAsByteArray(dataColumns[9]));

    // Set CacheEntry fields ISDEFINED
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForISDEFINED( (incomingData.getShort(dataColumns[10]) == 1) );

    // Set CacheEntry fields TIMESTAMP1
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForTIMESTAMP1( (String) incomingData.getString(dataColumns[11]));

    // Set CacheEntry fields HWCONSISTENCYGROUPNAME
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForHWCONSISTENCYGROUPNAME( (String) incomingData.getString(dataColumns[12]));

    // Set CacheEntry fields INUSE
    // - A persistent field
    // - And not a read only field 
    dataValue.setDataForINUSE( (incomingData.getShort(dataColumns[13]) == 1) );


    return dataValue;
}

/**
 * <pre>
 * Returns the EJB name this extractor belongs to.
 * </pre>
 */
public String getHomeName()
{
    return "Driver";
}

public int getChunkLength()
{
    // Equals the 14 entries of the data column array.
    return 14;
}
}
