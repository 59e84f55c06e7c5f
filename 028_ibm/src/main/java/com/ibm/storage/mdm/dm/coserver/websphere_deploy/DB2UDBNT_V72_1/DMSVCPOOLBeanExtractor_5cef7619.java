package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

/**
 * An extractor extracts data from the RawBeanData object and writes the data
 * into the corresponding fields in the respective data cache entry or keys.
 */
public class DMSVCPOOLBeanExtractor_5cef7619 
    extends AbstractEJBExtractor
{
    /**
     * Constructor for DMSVCPOOLBeanExtractor_5cef7619
     */
    public DMSVCPOOLBeanExtractor_5cef7619()
    {
        super();
        // The primary key is data column 1, the same column extractData stores in DMPRIMARYKEY, so
        // the key and the entry's key field come from one value.
        setPrimaryKeyColumns(new int[]{1});
        // Position i in this array gives the column for the i-th read in extractData, and
        // reordering either side shifts every field. Its 28 entries must match getChunkLength.
        setDataColumns(new int[]{1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28});
    } // constructor


    /**
     * Extract data from a RawBeanData object.
     * @param rawData RawBeanData object to extract data from.
     * @return Data extracted from the RawBeanData object.
     * @throws ErrorProcessingResultCollectionRow
     *    Failed to process row of collection.
     * @throws PersistenceManagerInternalError Internal persistence manager error.
     */
    public DataCacheEntry extractData(RawBeanData rawData)
        throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        // Get the data columns
        int[] dataColumns = getDataColumns();
        // Each row gets a new entry, so nothing carries over from a previous row. In the calls
        // below, wasNull() is the second argument, and Java evaluates arguments left to right, so
        // it runs straight after the get for the same column. Putting another read between them
        // would attach the flag to the wrong column.
        DMSVCPOOLBeanCacheEntryImpl_5cef7619 cacheEntry = new DMSVCPOOLBeanCacheEntryImpl_5cef7619();
        
        // set the data fields of the cache entry
        // Field of column DMSVCPOOL.DMPRIMARYKEY
        cacheEntry.setDataForDMPRIMARYKEY(rawData.getString(dataColumns[0]));
        
        // Field of column DMSVCPOOL.CIMOBJECTPATH
        cacheEntry.setDataForCIMOBJECTPATH(rawData.getString(dataColumns[1]));
        
        // Field of column DMSVCPOOL.TOTALMANAGEDSPACE
        cacheEntry.setDataForTOTALMANAGEDSPACE(rawData.getLong(dataColumns[2]), rawData.wasNull());
        
        // Field of column DMSVCPOOL.POOLID
        cacheEntry.setDataForPOOLID(rawData.getString(dataColumns[3]));
        
        // Field of column DMSVCPOOL.PRIMORDIAL
        cacheEntry.setDataForPRIMORDIAL(rawData.getShort(dataColumns[4]) == 1);
        
        // Field of column DMSVCPOOL.REMAININGMANAGEDSPACE
        cacheEntry.setDataForREMAININGMANAGEDSPACE(rawData.getLong(dataColumns[5]));
        
        // Field of column DMSVCPOOL.STATUS
        cacheEntry.setDataForSTATUS(rawData.getString(dataColumns[6]));
        
        // Field of column DMSVCPOOL.ELEMENTNAME
        cacheEntry.setDataForELEMENTNAME(rawData.getString(dataColumns[7]));
        
        // Field of column DMSVCPOOL.CAPELEMENTNAME
        cacheEntry.setDataForCAPELEMENTNAME(rawData.getString(dataColumns[8]));
        
        // Field of column DMSVCPOOL.ELEMENTTYPE
        cacheEntry.setDataForELEMENTTYPE(rawData.getInt(dataColumns[9]), rawData.wasNull());
        
        // Field of column DMSVCPOOL.DELTARESDEF
        cacheEntry.setDataForDELTARESDEF(rawData.getInt(dataColumns[10]), rawData.wasNull());
        
        // Field of column DMSVCPOOL.DELTARESMAX
        cacheEntry.setDataForDELTARESMAX(rawData.getInt(dataColumns[11]), rawData.wasNull());
        
        // Field of column DMSVCPOOL.DELTARESMIN
        cacheEntry.setDataForDELTARESMIN(rawData.getInt(dataColumns[12]), rawData.wasNull());
        
        // Field of column DMSVCPOOL.PACKREDUNDANCYDEF
        cacheEntry.setDataForPACKREDUNDANCYDEF(rawData.getInt(dataColumns[13]), rawData.wasNull());
        
        // Field of column DMSVCPOOL.PACKREDUNDANCYMAX
        cacheEntry.setDataForPACKREDUNDANCYMAX(rawData.getInt(dataColumns[14]), rawData.wasNull());
        
        // Field of column DMSVCPOOL.PACKREDUNDANCYMIN
        cacheEntry.setDataForPACKREDUNDANCYMIN(rawData.getInt(dataColumns[15]), rawData.wasNull());
        
        // Field of column DMSVCPOOL.DATAREDUNDANCYDEF
        cacheEntry.setDataForDATAREDUNDANCYDEF(rawData.getInt(dataColumns[16]), rawData.wasNull());
        
        // Field of column DMSVCPOOL.DATAREDUNDANCYMAX
        cacheEntry.setDataForDATAREDUNDANCYMAX(rawData.getInt(dataColumns[17]), rawData.wasNull());
        
        // Field of column DMSVCPOOL.DATAREDUNDANCYMIN
        cacheEntry.setDataForDATAREDUNDANCYMIN(rawData.getInt(dataColumns[18]), rawData.wasNull());
        
        // Field of column DMSVCPOOL.REDUNDANCY
        cacheEntry.setDataForREDUNDANCY(rawData.getString(dataColumns[19]));
        
        // Field of column DMSVCPOOL.EXTENTSIZE
        cacheEntry.setDataForEXTENTSIZE(rawData.getInt(dataColumns[20]));
        
        // Field of column DMSVCPOOL.NAME
        cacheEntry.setDataForNAME(rawData.getString(dataColumns[21]));
        
        // Field of column DMSVCPOOL.NATIVESTATUS
        cacheEntry.setDataForNATIVESTATUS(rawData.getInt(dataColumns[22]));
        
        // Field of column DMSVCPOOL.NUMBEROFBACKENDVOLUMES
        cacheEntry.setDataForNUMBEROFBACKENDVOLUMES(rawData.getInt(dataColumns[23]));
        
        // Field of column DMSVCPOOL.NUMBEROFSTORAGEVOLUMES
        cacheEntry.setDataForNUMBEROFSTORAGEVOLUMES(rawData.getInt(dataColumns[24]));
        
        // Field of column DMSVCPOOL.INSTANCEID
        cacheEntry.setDataForINSTANCEID(rawData.getString(dataColumns[25]));
        
        // Field of the DMSTORAGECONTROLLER foreign key column (DMPRIMAR16)
        cacheEntry.setDataForDMSTORAGECONTROLLER_DMPRIMAR16(rawData.getString(dataColumns[26]));
        
        return cacheEntry;
    } // method

    /**
     * Extract the primary key from a RawBeanData object.
     * @param rawData RawBeanData object from which the primary key is extracted.
     * @return Primary key extracted from the RawBeanData object.
     * @throws ErrorProcessingResultCollectionRow
     * Failed to process row of collection.
     * @throws PersistenceManagerInternalError
     * Internal persistence manager error.
     */
    public Object extractPrimaryKey(RawBeanData rawData)
        throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        Object primaryKey;

        // Get the primary key columns
        int[] keyColumns = getPrimaryKeyColumns();

        // Build the primary key object
        primaryKey = rawData.getString(keyColumns[0]);

        // The key is the plain String from the first key column, with no wrapper class. A null
        // column value gives a null key.
        return primaryKey;
    } // method
    

    /**
     * Get home name that handles identically structured RawBeanData objects.
     * @return home name that handles identically structured RawBeanData objects.
     */
    public String getHomeName()
    {
         // This is the same string that discriminate compares the first discrimination value
         // against.
         return "DMSVCPOOL";
    } // method
    
    
    /**
     * Get the length of a chunk, i.e. how many columns are used to extract data.
     * @return chunk length (Number of columns used for the extraction of data).
     */
    public int getChunkLength()
    {
         // Kept equal to the number of entries in the data column array set in the constructor
         // (28).
         return 28;
    } // method
    

    /**
     * Extract all discrimination columns in a RawBeanData object. These extracted
     * column values are used to check which data cache entry is represented
     * by the extracted data.
     * @param rawData RawBeanData object from which the discrimination values are read.
     * @return discrimination values extracted from the RawBeanData object.
     * @throws PersistenceManagerInternalError
     * Internal persistence manager error.
     * @throws ErrorProcessingResultCollectionRow
     * Failed to process row of collection.
     */
    public Object[] extractDiscriminationValues(RawBeanData rawData) throws BeanGenerationException, ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
        // The columns come from the base class and only the first is read. An empty array makes
        // the read below throw ArrayIndexOutOfBoundsException, and any further slots in returns
        // stay null.
        final int[] columns = this.getDiscriminationColumns();
        final Object[] returns = new Object[ columns.length ];

        returns[0] = rawData.getString(columns[0]);
                    
        return returns;
    } // method


    /**
     * Receive discrimination values and return a number. Non-zero number means
     * false.
     * @param values discrimination values to agree upon.
     * @return Non-zero number means false.
     *         Zero means true.
     * @throws ErrorProcessingResultCollectionRow
     * Failed to process row of collection.
     * @throws PersistenceManagerInternalError If an inconsistent
     * state occurred.
     * @throws BeanDeploymentDescriptorException Error occurred while reading
     * bean deployment descriptor.
     * @throws BeanGenerationException Error occurred while generating beans or
     * factories.
     */
    public int discriminate(final Object[] values) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError, BeanDeploymentDescriptorException, BeanGenerationException {
        // Zero means the row belongs to this home and 1 means it does not. The test is exact and
        // case-sensitive, and a null first value throws NullPointerException instead of returning
        // 1.
        if (!values[0].equals("DMSVCPOOL"))
            return 1;
        return 0;
    }


} // class
