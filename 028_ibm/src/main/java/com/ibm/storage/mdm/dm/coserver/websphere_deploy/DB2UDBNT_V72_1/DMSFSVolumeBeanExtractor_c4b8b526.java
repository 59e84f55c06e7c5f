/*
 * Turns one row of a query result, given as RawBeanData, into a
 * DMSFSVolumeBeanCacheEntryImpl_c4b8b526 and pulls out the row's primary key and discriminator.
 * The constructor records which columns hold the key and the data, and extractData and
 * extractPrimaryKey read those column lists back through the superclass getters.
 * extractDiscriminationValues takes the discriminator from the row, and discriminate then compares
 * it with the home name.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class DMSFSVolumeBeanExtractor_c4b8b526
    extends AbstractEJBExtractor
{
    public DMSFSVolumeBeanExtractor_c4b8b526() {
        // Column 1 is both the only key column and the first data column, so the key returned by
        // extractPrimaryKey equals the DMPRIMARYKEY stored by extractData.
        setPrimaryKeyColumns(new int[] {1});
        // Sixteen data columns in field order; extractData reads them by index 0 to 15, so adding
        // a field means adding a column here and a read there.
        setDataColumns(new int[] {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16});
    }
    
    /**
     * Each data column is read with the getter for its field type. ISASSIGNED arrives as a short
     * and becomes true only for 1, so 0 or 2 both give false.
     */
    public DataCacheEntry extractData(RawBeanData rawData)
        throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        int[] dataColumns = getDataColumns();
        DMSFSVolumeBeanCacheEntryImpl_c4b8b526 cacheEntry = new DMSFSVolumeBeanCacheEntryImpl_c4b8b526();
        // Extract fields from column 1
        cacheEntry.setDataForDMPRIMARYKEY(rawData.getString(dataColumns[0]));
        // Extract fields from column 2
        cacheEntry.setDataForCIMOBJECTPATH(rawData.getString(dataColumns[1]));
        // Extract fields from column 3
        cacheEntry.setDataForCAPACITY(rawData.getFloat(dataColumns[2]));
        // Extract fields from column 4
        cacheEntry.setDataForUNITS(rawData.getString(dataColumns[3]));
        // Extract fields from column 5
        cacheEntry.setDataForENABLEDSTATUS(rawData.getInt(dataColumns[4]));
        // Extract fields from column 6
        cacheEntry.setDataForREQUESTEDSTATUS(rawData.getInt(dataColumns[5]));
        // Extract fields from column 7
        cacheEntry.setDataForPACKAGEREDUNDANCY(rawData.getInt(dataColumns[6]));
        // Extract fields from column 8
        cacheEntry.setDataForDATAREDUNDANCY(rawData.getInt(dataColumns[7]));
        // Extract fields from column 9
        cacheEntry.setDataForISASSIGNED(rawData.getShort(dataColumns[8]) == 1);
        // Extract fields from column 10
        cacheEntry.setDataForNAMEFORMAT(rawData.getInt(dataColumns[9]));
        // Extract fields from column 11
        cacheEntry.setDataForNAME(rawData.getString(dataColumns[10]));
        // Extract fields from column 12
        cacheEntry.setDataForELEMENTNAME(rawData.getString(dataColumns[11]));
        // Extract fields from column 13
        cacheEntry.setDataForSIZEALLOCATED(rawData.getFloat(dataColumns[12]));
        // Extract fields from column 14
        cacheEntry.setDataForSTATE1(rawData.getLong(dataColumns[13]));
        // Extract fields from column 15
        cacheEntry.setDataForDMSTORAGEPOOL_DMPRIMARYKEY(rawData.getString(dataColumns[14]));
        // Extract fields from column 16
        cacheEntry.setDataForDMSFS_DMPRIMARYKEY5(rawData.getString(dataColumns[15]));
        return cacheEntry;
    }
    
    public Object extractPrimaryKey(RawBeanData rawData)
        throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        // Only the first key column is used, since the key is a single string.
        int column = getPrimaryKeyColumns()[0];
        return rawData.getString(column); // DMPRIMARYKEY
    }
    
    public String getHomeName()
    {
        // Same text that discriminate compares the discriminator against.
        return "DMSFSVolume";
    }
    
    public int getChunkLength() {
        // Fixed value, returned as is.
        return 17;
    }
    
    public Object[] extractDiscriminationValues(RawBeanData rawData)
        throws BeanGenerationException, ErrorProcessingResultCollectionRow,
        PersistenceManagerInternalError {
        int[] discriminationColumns = getDiscriminationColumns();
        // Sized by the discriminator column list, but only element 0 is filled, so that list needs
        // at least one entry or index 0 is out of range.
        Object[] discriminationValues = new Object[discriminationColumns.length];
        discriminationValues[0] = rawData.getString(discriminationColumns[0]);
        return discriminationValues;
    }
    
    /**
     * Returns 0 when the first value equals "DMSFSVolume" and 1 for any other string. A null value
     * throws NullPointerException, because equals is called on the value.
     */
    public int discriminate(Object[] discriminationValues) 
        throws ErrorProcessingResultCollectionRow,  PersistenceManagerInternalError,
        BeanDeploymentDescriptorException, BeanGenerationException {
        // Compare the discriminator value
        if (!(discriminationValues[0].equals("DMSFSVolume"))) {
            return 1;
        }
        return 0;
    }
}
