/*
 * Turns one result row into a DMSSIStoragePoolBeanCacheEntryImpl_737c11aa cache entry and a String
 * primary key for the home named DMSSIStoragePool. The constructor fixes which result columns hold
 * the key and which hold the data. extractData then reads those columns by position, in the
 * entry's field order, and pairs each nullable numeric column with the row's wasNull result. The
 * discriminate method gives 0 only to rows whose discriminator value equals that home name.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

public class DMSSIStoragePoolBeanExtractor_737c11aa extends com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor
{
    public DMSSIStoragePoolBeanExtractor_737c11aa()
    {
        // The key is result column 1, which is also the first data column, so the primary key and
        // DMPRIMARYKEY are read from the same column.
        setPrimaryKeyColumns(new int[] {1});
        setDataColumns(new int[] {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22});
    }

    public com.ibm.ws.ejbpersistence.cache.DataCacheEntry extractData(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData cmpVersion) throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError
    {
        // cols[i] is the result column for the i-th field; with the list set in the constructor,
        // cols[2] is column 3, which is read as TOTALMANAGEDSPACE.
        int[] cols = getDataColumns();
        DMSSIStoragePoolBeanCacheEntryImpl_737c11aa newData = new DMSSIStoragePoolBeanCacheEntryImpl_737c11aa();
        newData.setDataForDMPRIMARYKEY(cmpVersion.getString(cols[0]));
        newData.setDataForCIMOBJECTPATH(cmpVersion.getString(cols[1]));
        // Java evaluates arguments left to right, so wasNull() runs right after getLong on the
        // same column; every nullable column below depends on keeping the read first and wasNull
        // second.
        newData.setDataForTOTALMANAGEDSPACE(cmpVersion.getLong(cols[2]), cmpVersion.wasNull());
        newData.setDataForPOOLID(cmpVersion.getString(cols[3]));
        // The stored short maps to true only when it is exactly 1; 0, 2 or any other value gives
        // false.
        newData.setDataForPRIMORDIAL((cmpVersion.getShort(cols[4]) == 1));
        // Read with no wasNull call, since the entry keeps no null flag for this column.
        newData.setDataForREMAININGMANAGEDSPACE(cmpVersion.getLong(cols[5]));
        newData.setDataForSTATUS(cmpVersion.getString(cols[6]));
        newData.setDataForELEMENTNAME(cmpVersion.getString(cols[7]));
        newData.setDataForCAPELEMENTNAME(cmpVersion.getString(cols[8]));
        newData.setDataForELEMENTTYPE(cmpVersion.getInt(cols[9]), cmpVersion.wasNull());
        newData.setDataForDELTARESDEF(cmpVersion.getInt(cols[10]), cmpVersion.wasNull());
        newData.setDataForDELTARESMAX(cmpVersion.getInt(cols[11]), cmpVersion.wasNull());
        newData.setDataForDELTARESMIN(cmpVersion.getInt(cols[12]), cmpVersion.wasNull());
        newData.setDataForPACKREDUNDANCYDEF(cmpVersion.getInt(cols[13]), cmpVersion.wasNull());
        newData.setDataForPACKREDUNDANCYMAX(cmpVersion.getInt(cols[14]), cmpVersion.wasNull());
        newData.setDataForPACKREDUNDANCYMIN(cmpVersion.getInt(cols[15]), cmpVersion.wasNull());
        newData.setDataForDATAREDUNDANCYDEF(cmpVersion.getInt(cols[16]), cmpVersion.wasNull());
        newData.setDataForDATAREDUNDANCYMAX(cmpVersion.getInt(cols[17]), cmpVersion.wasNull());
        newData.setDataForDATAREDUNDANCYMIN(cmpVersion.getInt(cols[18]), cmpVersion.wasNull());
        newData.setDataForREDUNDANCY(cmpVersion.getString(cols[19]));
        newData.setDataForDMSTORAGECONTROLLER_DMPRIMAR16(cmpVersion.getString(cols[20]));
        return newData;
    }

    public java.lang.Object extractPrimaryKey(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData cmpVersion) throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError
    {
        int[] cols = getPrimaryKeyColumns();
        return cmpVersion.getString(cols[0]);
    }

    public String getHomeName()
    {
        return ("DMSSIStoragePool");
    }

    /**
     * Equals the number of entries passed to setDataColumns.
     */
    public int getChunkLength()
    {
        return 22;
    }

    public java.lang.Object [] extractDiscriminationValues(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData cmpVersion) throws com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException,com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError
    {
        // Only the first discrimination column is read; if more are configured, their slots in the
        // array stay null.
        int[] cols = getDiscriminationColumns();
        Object [] disVals = new Object[cols.length];
        disVals[0] = cmpVersion.getString(cols[0]);
        return disVals;
    }

    public int discriminate(java.lang.Object[] disVals) throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError,com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException,com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException
    {
        // Returns 0 for a row whose discriminator is "DMSSIStoragePool" and 1 for any other value.
        // Because equals is called on disVals[0], a null value throws NullPointerException.
        if (!disVals[0].equals("DMSSIStoragePool"))
            return 1;
        return 0;
    }

}
