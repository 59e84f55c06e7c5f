package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

/**
 * The DMSVCVDISKBeanExtractor_baad80d5 is responsible for extracting data from the {@link RawBeanData}
 * and storing it into a DMSVCVDISKBeanCacheEntry which is then
 * returned.
 * 
 */

public class DMSVCVDISKBeanExtractor_baad80d5 extends AbstractEJBExtractor
{
    /**
     * Column 1 is both the primary key column and the first data column. extractData reads fields
     * by their position in the data column array: dataColumns[0] is column 1 and dataColumns[23]
     * is column 24. Reordering this array changes which field each column lands in.
     */
    public DMSVCVDISKBeanExtractor_baad80d5()
    {
        super();
        setPrimaryKeyColumns(new int[] { 1 });
        setDataColumns(new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22,
                23, 24 });
    }

    /**
     * Returns a newly instantiated {@link DMSVCVDISKBeanCacheEntryImpl_baad80d5} with field values set from the specified raw bean data.
     * 
     * @throws ErrorProcessingResultCollectionRow
     * @throws PersistenceManagerInternalError
     */
    public DataCacheEntry extractData(RawBeanData rawBeanData) throws ErrorProcessingResultCollectionRow,
            PersistenceManagerInternalError
    {
        // The field order here must match the injector's record indexes 0 to 23. The value at
        // position i is written back at record index i.
        int[] dataColumns = getDataColumns();
        DMSVCVDISKBeanCacheEntryImpl_baad80d5 dataCacheEntry = new DMSVCVDISKBeanCacheEntryImpl_baad80d5();
        dataCacheEntry.setDataForDMPRIMARYKEY(rawBeanData.getString(dataColumns[0]));
        dataCacheEntry.setDataForCIMOBJECTPATH(rawBeanData.getString(dataColumns[1]));
        dataCacheEntry.setDataForCAPACITY(rawBeanData.getFloat(dataColumns[2]));
        dataCacheEntry.setDataForUNITS(rawBeanData.getString(dataColumns[3]));
        dataCacheEntry.setDataForENABLEDSTATUS(rawBeanData.getInt(dataColumns[4]));
        dataCacheEntry.setDataForREQUESTEDSTATUS(rawBeanData.getInt(dataColumns[5]));
        dataCacheEntry.setDataForPACKAGEREDUNDANCY(rawBeanData.getInt(dataColumns[6]));
        dataCacheEntry.setDataForDATAREDUNDANCY(rawBeanData.getInt(dataColumns[7]));
        // The column is read as a short and mapped to true only when it equals 1. The injector
        // writes this flag back as a Boolean at index 8.
        dataCacheEntry.setDataForISASSIGNED(rawBeanData.getShort(dataColumns[8]) == 1 ? true : false);
        dataCacheEntry.setDataForNAMEFORMAT(rawBeanData.getInt(dataColumns[9]));
        dataCacheEntry.setDataForNAME(rawBeanData.getString(dataColumns[10]));
        dataCacheEntry.setDataForELEMENTNAME(rawBeanData.getString(dataColumns[11]));
        dataCacheEntry.setDataForBLOCKSIZE(rawBeanData.getLong(dataColumns[12]));
        dataCacheEntry.setDataForCONSUMABLEBLOCKS(rawBeanData.getLong(dataColumns[13]));
        dataCacheEntry.setDataForGROUPNAME(rawBeanData.getString(dataColumns[14]));
        dataCacheEntry.setDataForGROUPID(rawBeanData.getString(dataColumns[15]));
        dataCacheEntry.setDataForNATIVESTATUS(rawBeanData.getInt(dataColumns[16]));
        dataCacheEntry.setDataForNUMBEROFBLOCKS(rawBeanData.getLong(dataColumns[17]));
        dataCacheEntry.setDataForPOOLID(rawBeanData.getString(dataColumns[18]));
        dataCacheEntry.setDataForTHROTTLE(rawBeanData.getLong(dataColumns[19]));
        dataCacheEntry.setDataForTYPE1(rawBeanData.getInt(dataColumns[20]));
        dataCacheEntry.setDataForSYSTEMNAME(rawBeanData.getString(dataColumns[21]));
        dataCacheEntry.setDataForDEVICEID(rawBeanData.getString(dataColumns[22]));
        dataCacheEntry.setDataForDMSTORAGEPOOL_DMPRIMARYKEY(rawBeanData.getString(dataColumns[23]));
        return dataCacheEntry;
    }

    /**
     * Extracts the primary key from the raw bean data.
     * 
     * @throws ErrorProcessingResultCollectionRow
     * @throws PersistenceManagerInternalError
     */
    public Object extractPrimaryKey(RawBeanData rawBeanData) throws ErrorProcessingResultCollectionRow,
            PersistenceManagerInternalError
    {
        int[] primaryKeyColumns = getPrimaryKeyColumns();
        // The key is returned as the bare String, not wrapped in a key class. ejbFindByPrimaryKey
        // casts it back to String.
        Object generatedPrimaryKey = rawBeanData.getString(primaryKeyColumns[0]);
        return generatedPrimaryKey;
    }

    /**
     * Returns the data access home name for the DMSVCVDISK entity bean.
     */
    public String getHomeName()
    {
        return "DMSVCVDISK";
    }

    /**
     * Returns the current chunk length constant for this bean. The value
     * is a hard-coded constant.
     */
    public int getChunkLength()
    {
        return 25;
    }

    /**
     * Extract discrimination column values.
     * 
     * @param rawBeanData data result set
     * @return Column values
     */
    public Object[] extractDiscriminationValues(RawBeanData rawBeanData) throws BeanGenerationException,
            ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        // The array is sized from getDiscriminationColumns, but only element 0 is filled. At least
        // one discrimination column is required, otherwise index 0 throws
        // ArrayIndexOutOfBoundsException.
        int[] discriminationColumns = getDiscriminationColumns();
        Object[] discriminationFieldValues = new Object[discriminationColumns.length];
        discriminationFieldValues[0] = rawBeanData.getString(discriminationColumns[0]);
        return discriminationFieldValues;
    }

    /**
     * Returns an int determining the data access home which corresponds to
     * the discriminator column values contained in the array of Objects.
     * Returns 0 , if the column value is DMSVCVDISK.
     * Returns 1 , otherwise.
     * 
     * @param objectArray discriminator values
     */
    public int discriminate(Object[] objectArray) throws ErrorProcessingResultCollectionRow,
            PersistenceManagerInternalError, BeanDeploymentDescriptorException, BeanGenerationException
    {
        // Only element 0 is compared, with an exact, case-sensitive equals. "DMSVCVDISK" gives 0,
        // and any other string gives 1. Element 0 must be non-null.
        int result = 0;
        if (!objectArray[0].equals("DMSVCVDISK"))
            result = 1;
        return result;
    }

}
