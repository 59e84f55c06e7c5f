/*
 * Turns one result row into a cache entry and a primary key for the DMESSVOL home. The constructor
 * fixes the key column and the 17 data column positions, and extractData reads those positions in
 * order into the entry's setDataFor methods. extractDiscriminationValues pulls the first
 * discrimination column, and discriminate maps it to 0 when it equals "DMESSVOL" and 1 otherwise.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

public class DMESSVOLBeanExtractor_a6c25691 
    extends com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor {
        public DMESSVOLBeanExtractor_a6c25691() { 
           // Key column 1 is also the first data column, so the key is stored both as the key and
           // inside the entry.
           this.setPrimaryKeyColumns(new int [] {1});
           // extractData reads these through cols[0] to cols[16]; reordering this array changes
           // which column feeds which field.
           this.setDataColumns(new int [] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17});
        }

        public com.ibm.ws.ejbpersistence.cache.DataCacheEntry extractData(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData row) 
        throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError{
            int [] cols = getDataColumns();
            DMESSVOLBeanCacheEntryImpl_a6c25691 entry = new DMESSVOLBeanCacheEntryImpl_a6c25691();
            entry.setDataForDMPRIMARYKEY(row.getString(cols[0]));
            entry.setDataForCIMOBJECTPATH(row.getString(cols[1]));
            entry.setDataForCAPACITY(row.getFloat(cols[2]));
            entry.setDataForUNITS(row.getString(cols[3]));
            entry.setDataForENABLEDSTATUS(row.getInt(cols[4]));
            entry.setDataForREQUESTEDSTATUS(row.getInt(cols[5]));
            entry.setDataForPACKAGEREDUNDANCY(row.getInt(cols[6]));
            entry.setDataForDATAREDUNDANCY(row.getInt(cols[7]));
            // The flag column is read as a short; for example a stored 1 gives true and 0 gives
            // false.
            entry.setDataForISASSIGNED((row.getShort(cols[8]) == 1));
            entry.setDataForNAMEFORMAT(row.getInt(cols[9]));
            entry.setDataForNAME(row.getString(cols[10]));
            entry.setDataForELEMENTNAME(row.getString(cols[11]));
            entry.setDataForID(row.getString(cols[12]));
            entry.setDataForVS(row.getString(cols[13]));
            entry.setDataForLSS(row.getString(cols[14]));
            entry.setDataForVOLNUMBER(row.getInt(cols[15]));
            entry.setDataForDMSTORAGEPOOL_DMPRIMARYKEY(row.getString(cols[16]));
            return entry;
        }

        public Object extractPrimaryKey(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData row) 
        throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError{
            // Uses the first key column, column 1, read as a String.
            return row.getString(getPrimaryKeyColumns()[0]);
        }

        public String getHomeName() {
            return "DMESSVOL";
        }

        public int getChunkLength() {
            return 18;
        }

        public java.lang.Object[] extractDiscriminationValues(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData row) 
        throws com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException,com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError{
            int [] cols = getDiscriminationColumns();
            // The array is sized to all discrimination columns, but only index 0 is filled, so any
            // later slots stay null; an empty column array throws ArrayIndexOutOfBoundsException.
            Object [] values = new Object[cols.length];
            values[0] = row.getString(cols[0]);
            return values;
        }

        public int discriminate(java.lang.Object[] values) 
        throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError,com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException,com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException{
            // The literal matches getHomeName; a null values[0] throws NullPointerException.
            if (values[0].equals("DMESSVOL"))
               return 0;
            else
               return 1;
        }

}
