package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

/**
 * Extracts the primary key and the persistent data of a DMSSIPrimordialPool
 * bean from a result row into a cache entry.
 */
public class DMSSIPrimordialPoolBeanExtractor_98ca9bbd
    extends AbstractEJBExtractor {

        /**
         * Default constructor.
         */
        public DMSSIPrimordialPoolBeanExtractor_98ca9bbd() {
            super();

            // Column 1 serves both as the primary key and as the first data column, so extractData
            // reads the key again from result[0]. getChunkLength returns 22 to match the 22 data
            // columns listed here; change both together.
            setPrimaryKeyColumns(new int[] { 1 });
            setDataColumns(new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22 });
        }

        /**
         * Extracts the primary key of the bean.
         *
         * @param chunk The columns of the result set which describe the
         *     current row.
         * @return The primary key of this row.
         * @exception ErrorProcessingResultCollectionRow Thrown if the row
         *     cannot be processed.
         * @exception PersistenceManagerInternalError Thrown on an internal
         *     persistence manager error.
         */
        public Object extractPrimaryKey(RawBeanData chunk)
            throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,
                com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError {

            final int[] result = getPrimaryKeyColumns();
            return (String)chunk.getString(result[0]);
        }


        /**
         * Extracts the persistent data from the chunk into a data cache
         * entry.
         *
         * @param chunk The chunk to extract data from it.
         * @return The data cache entry which has been created.
         * @exception ErrorProcessingResultCollectionRow Thrown if the row
         *     cannot be processed.
         * @exception PersistenceManagerInternalError Thrown on an internal
         *     persistence manager error.
         */
        public DataCacheEntry extractData(RawBeanData chunk)
            throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,
                com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError {

            final int[] result = getDataColumns();
            final DMSSIPrimordialPoolBeanCacheEntryImpl_98ca9bbd cacheEntry =
                new DMSSIPrimordialPoolBeanCacheEntryImpl_98ca9bbd();

            // Each result index is tied to one field in this order, from 0 for the key through 20
            // for the storage controller key. Swapping two lines, or two entries in the column
            // list, moves values into the wrong fields.
            cacheEntry.setDataForDMPRIMARYKEY((String)chunk.getString(result[0]));

            cacheEntry.setDataForCIMOBJECTPATH((String)chunk.getString(result[1]));

            // wasNull reports on the most recent read, and Java evaluates arguments left to right,
            // so getLong runs first and the flag belongs to that column. Any read placed between
            // them would give the wrong flag.
            cacheEntry.setDataForTOTALMANAGEDSPACE(chunk.getLong(result[2]), chunk.wasNull());

            cacheEntry.setDataForPOOLID((String)chunk.getString(result[3]));

            // Only a stored 1 becomes true; every other value, and a null column, becomes false.
            cacheEntry.setDataForPRIMORDIAL(chunk.getShort(result[4]) == 1 ? true : false);

            // No wasNull call here, so a null column loads as whatever getLong returned.
            cacheEntry.setDataForREMAININGMANAGEDSPACE(chunk.getLong(result[5]));

            cacheEntry.setDataForSTATUS((String)chunk.getString(result[6]));

            cacheEntry.setDataForELEMENTNAME((String)chunk.getString(result[7]));

            cacheEntry.setDataForCAPELEMENTNAME((String)chunk.getString(result[8]));

            cacheEntry.setDataForELEMENTTYPE(chunk.getInt(result[9]), chunk.wasNull());

            cacheEntry.setDataForDELTARESDEF(chunk.getInt(result[10]), chunk.wasNull());

            cacheEntry.setDataForDELTARESMAX(chunk.getInt(result[11]), chunk.wasNull());

            cacheEntry.setDataForDELTARESMIN(chunk.getInt(result[12]), chunk.wasNull());

            cacheEntry.setDataForPACKREDUNDANCYDEF(chunk.getInt(result[13]), chunk.wasNull());

            cacheEntry.setDataForPACKREDUNDANCYMAX(chunk.getInt(result[14]), chunk.wasNull());

            cacheEntry.setDataForPACKREDUNDANCYMIN(chunk.getInt(result[15]), chunk.wasNull());

            cacheEntry.setDataForDATAREDUNDANCYDEF(chunk.getInt(result[16]), chunk.wasNull());

            cacheEntry.setDataForDATAREDUNDANCYMAX(chunk.getInt(result[17]), chunk.wasNull());

            cacheEntry.setDataForDATAREDUNDANCYMIN(chunk.getInt(result[18]), chunk.wasNull());

            cacheEntry.setDataForREDUNDANCY((String)chunk.getString(result[19]));

            cacheEntry.setDataForDMSTORAGECONTROLLER_DMPRIMAR16((String)chunk.getString(result[20]));


        return cacheEntry;
      }

        /**
         * Returns the home name of the bean.
         */
        public String getHomeName() {
           return "DMSSIPrimordialPool";
        }

        /**
         * Returns the number of columns per bean in a row.
         */
        public int getChunkLength() {
            return 22;
        }

        /**
         * Reads the discrimination value from the discrimination column of the row.
         */
        public Object[] extractDiscriminationValues(RawBeanData chunk)
        throws BeanGenerationException,
        ErrorProcessingResultCollectionRow,
        PersistenceManagerInternalError {
            // Only the first discrimination column is read. The array is sized to all of them, so
            // any later slots stay null.
            int[] result = getDiscriminationColumns();
            Object[] returnValue = new Object[result.length];
            returnValue[0] = (String)chunk.getString(result[0]);            return returnValue;
        }

        /**
         * Returns 0 if the row is of the DMSSIPrimordialPool type, 1 otherwise.
         */
        public int discriminate(Object[] discriminationValues)
        throws ErrorProcessingResultCollectionRow,
        PersistenceManagerInternalError,
        BeanDeploymentDescriptorException,
        BeanGenerationException {
            //
            // check if row is of root class type
            //
            if (discriminationValues[0].equals("DMSSIPrimordialPool")) {
                // The comparison is exact and case-sensitive: 0 marks the DMSSIPrimordialPool root
                // type and every other value gives 1. A null first value throws
                // NullPointerException.
                return 0;
            }
            return 1;
        }

}
