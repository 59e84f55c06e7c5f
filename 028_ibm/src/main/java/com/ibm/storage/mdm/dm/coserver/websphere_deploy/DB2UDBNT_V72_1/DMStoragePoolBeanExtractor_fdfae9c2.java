package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

/**
 * Bean extractor for DMStoragePool beans.
 */
public class DMStoragePoolBeanExtractor_fdfae9c2 extends AbstractEJBExtractor {

    /**
     * Constructor method for DMStoragePoolBeanExtractor.
     * 
     */
    public DMStoragePoolBeanExtractor_fdfae9c2() {
        super();

        // Column numbers are 1-based result-set positions. The primary key is column 1, the same
        // column that DMPRIMARYKEY reads as data.
        setPrimaryKeyColumns(new int []{ 1 /* DMPRIMARYKEY */});

        // Entry i of this array is the result-set column for the i-th field that extractData
        // reads. extractData uses entries 0 to 20 in this order, so reordering or inserting here
        // shifts which column lands in which field.
        setDataColumns(new int []{  1 /* DMPRIMARYKEY */ ,

                                    2 /* CIMOBJECTPATH */ ,

                                    3 /* TOTALMANAGEDSPACE */ ,

                                    4 /* POOLID */ ,

                                    5 /* PRIMORDIAL */ ,

                                    6 /* REMAININGMANAGEDSPACE */ ,

                                    7 /* STATUS */ ,

                                    8 /* ELEMENTNAME */ ,

                                    9 /* CAPELEMENTNAME */ ,

                                    10 /* ELEMENTTYPE */ ,

                                    11 /* DELTARESDEF */ ,

                                    12 /* DELTARESMAX */ ,

                                    13 /* DELTARESMIN */ ,

                                    14 /* PACKREDUNDANCYDEF */ ,

                                    15 /* PACKREDUNDANCYMAX */ ,

                                    16 /* PACKREDUNDANCYMIN */ ,

                                    17 /* DATAREDUNDANCYDEF */ ,

                                    18 /* DATAREDUNDANCYMAX */ ,

                                    19 /* DATAREDUNDANCYMIN */ ,

                                    20 /* REDUNDANCY */ ,

                                    21 /* DMSTORAGECONTROLLER_DMPRIMAR16 */ ,

                                    22
        });

    }

    /**
     * Extracts data from the current row of a database result set as a cache entry.
     * @param data  The bean data of the current row.
     * @throws       ErrorProcessingResultCollectionRow  if errors occurred during bean processing
     * @throws       PersistenceManagerInternalError if there is an internal error in the bean processing
     * @return      The data cache element containing the bean data.
     */
    @Override
    public DataCacheEntry extractData(RawBeanData data) throws ErrorProcessingResultCollectionRow,
            PersistenceManagerInternalError {
        // Instance col vs column offsets
        int [] DataColumns = getDataColumns();

        // A new entry is built for every row, so entries never share state. Each wasNull() call
        // must come straight after the getInt or getLong it refers to. Another read placed between
        // them would attach the wrong column's null state. PRIMORDIAL becomes true only when the
        // short equals 1.
        DMStoragePoolBeanCacheEntryImpl_fdfae9c2 dataBean =
            new DMStoragePoolBeanCacheEntryImpl_fdfae9c2();

        // DMPRIMARYKEY
        dataBean.setDataForDMPRIMARYKEY(data.getString( DataColumns[0]));

        // CIMOBJECTPATH
        dataBean.setDataForCIMOBJECTPATH(data.getString( DataColumns[1]));

        // TOTALMANAGEDSPACE
        dataBean.setDataForTOTALMANAGEDSPACE(data.getLong( DataColumns[2]), data.wasNull());

        // POOLID
        dataBean.setDataForPOOLID(data.getString( DataColumns[3]));

        // PRIMORDIAL
        dataBean.setDataForPRIMORDIAL((data.getShort( DataColumns[4]) == 1 ));

        // REMAININGMANAGEDSPACE
        dataBean.setDataForREMAININGMANAGEDSPACE(data.getLong( DataColumns[5]));

        // STATUS
        dataBean.setDataForSTATUS(data.getString( DataColumns[6]));

        // ELEMENTNAME
        dataBean.setDataForELEMENTNAME(data.getString( DataColumns[7]));

        // CAPELEMENTNAME
        dataBean.setDataForCAPELEMENTNAME(data.getString( DataColumns[8]));

        // ELEMENTTYPE
        dataBean.setDataForELEMENTTYPE(data.getInt( DataColumns[9]), data.wasNull());

        // DELTARESDEF
        dataBean.setDataForDELTARESDEF(data.getInt( DataColumns[10]), data.wasNull());

        // DELTARESMAX
        dataBean.setDataForDELTARESMAX(data.getInt( DataColumns[11]), data.wasNull());

        // DELTARESMIN
        dataBean.setDataForDELTARESMIN(data.getInt( DataColumns[12]), data.wasNull());

        // PACKREDUNDANCYDEF
        dataBean.setDataForPACKREDUNDANCYDEF(data.getInt( DataColumns[13]), data.wasNull());

        // PACKREDUNDANCYMAX
        dataBean.setDataForPACKREDUNDANCYMAX(data.getInt( DataColumns[14]), data.wasNull());

        // PACKREDUNDANCYMIN
        dataBean.setDataForPACKREDUNDANCYMIN(data.getInt( DataColumns[15]), data.wasNull());

        // DATAREDUNDANCYDEF
        dataBean.setDataForDATAREDUNDANCYDEF(data.getInt( DataColumns[16]), data.wasNull());

        // DATAREDUNDANCYMAX
        dataBean.setDataForDATAREDUNDANCYMAX(data.getInt( DataColumns[17]), data.wasNull());

        // DATAREDUNDANCYMIN
        dataBean.setDataForDATAREDUNDANCYMIN(data.getInt( DataColumns[18]), data.wasNull());

        // REDUNDANCY
        dataBean.setDataForREDUNDANCY(data.getString( DataColumns[19]));

        // DMSTORAGECONTROLLER_DMPRIMAR16
        dataBean.setDataForDMSTORAGECONTROLLER_DMPRIMAR16(data.getString( DataColumns[20]));



        return dataBean;
    }

    /**
     * Extracts the Primary Key from the current row of a database result set.
     * @param data  The bean data of the current row.
     * @throws       ErrorProcessingResultCollectionRow  if errors occurred during bean processing
     * @throws       PersistenceManagerInternalError if there is an internal error in the bean processing
     * @return      The primary key object, returned as a String.
     */
    @Override
    public Object extractPrimaryKey(RawBeanData data) throws ErrorProcessingResultCollectionRow,
            PersistenceManagerInternalError {
        // Only the first primary-key column is read, returned as a String. This matches the single
        // column 1 set in the constructor and the String that the injector's findByPrimaryKey
        // casts to.
        return data.getString( getPrimaryKeyColumns()[0]);
    }

    /**
     * Returns the home name associated with this extractor.
     * @return      The home name associated with this extractor.
     */
    @Override
    public String getHomeName() {
        // This literal must stay identical to the value that discriminate compares against. A row
        // whose discriminator equals "DMStoragePool" yields 0, and any other value yields 1. The
        // comparison is exact and case-sensitive.
        return "DMStoragePool";
    }

    /**
     * Returns the number of columns in chunks of "Any" objects.
     * @return      The number of data chunk columns.
     */
    @Override
    public int getChunkLength() {
        return 36;
    }

    /**
     * Extracts the discrimination Values from the current row of a database result set.
     * @param data  The bean data of the current row.
     * @throws       ErrorProcessingResultCollectionRow  if errors occured during bean processing
     * @throws       PersistenceManagerInternalError if internal errors occurred during bean processing
     * @throws       BeanGenerationException             if bean generation errors occurred during bean processing
     * @return      The discrimination values in the current result set.
     */
    @Override
    public Object [] extractDiscriminationValues(RawBeanData data) throws BeanGenerationException, ErrorProcessingResultCollectionRow,
            PersistenceManagerInternalError {

        // The values array has one slot per discrimination column, but only the first column is
        // read. Any further slots stay null. At least one discrimination column must be
        // configured, or the read at index 0 throws ArrayIndexOutOfBoundsException.
        int [] DiscColumns = getDiscriminationColumns();
        Object [] DiscValues = new Object[DiscColumns.length];

        DiscValues[0] = data.getString(DiscColumns[0]);

        return DiscValues;
    }

    /**
     * Returns the index in a global discriminaion structure for a set of discrimination values.
     * @param discValues  The discrimination values of the current row.
     * @throws       ErrorProcessingResultCollectionRow  if errors occured during bean processing
     * @throws       PersistenceManagerInternalError if internal errors occurred during bean processing
     * @throws       BeanDeploymentDescriptorException   if deployment descriptor errors occurred
     * @throws       BeanGenerationException             if bean generation errors occurred during bean processing
     * @return      0 if the values match this bean type, 1 otherwise.
     */
    @Override
    public int discriminate(Object [] discValues) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError,
            BeanDeploymentDescriptorException, BeanGenerationException {

        // discrimination on the basis of a string, apply string equals
        // to the disc column values

            if (discValues[0].equals("DMStoragePool")) {
                // match, no inheritance
                return 0;
            } else {
                // look elsewhere
                return 1;
            }

    }

} // class DMStoragePoolBeanExtractor_fdfae9c2
