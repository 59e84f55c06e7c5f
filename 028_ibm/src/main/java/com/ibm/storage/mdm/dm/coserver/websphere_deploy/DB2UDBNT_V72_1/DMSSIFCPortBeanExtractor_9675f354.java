/*
 * Turns one result row into a DMSSIFCPort cache entry and its primary key, using column positions
 * fixed in the constructor. extractData reads the ten data columns in order and hands each value
 * to the matching setDataForX setter. extractPrimaryKey reads the key from column 1, the same
 * column that fills DMPRIMARYKEY. extractDiscriminationValues and discriminate work as a pair: the
 * first reads one discriminator value, and the second maps it to 0 or 1.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

public class DMSSIFCPortBeanExtractor_9675f354 extends com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor {

    public DMSSIFCPortBeanExtractor_9675f354() {
        // Column 1 holds the key. It is also the first data column, so the key and getDmPrimaryKey
        // carry the same string.
        setPrimaryKeyColumns(new int[]{1});
        // Position i in this array feeds the (i+1)th setter call in extractData; reordering it
        // changes which field gets which column.
        setDataColumns(
                new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
    }

    public com.ibm.ws.ejbpersistence.cache.DataCacheEntry extractData(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData resultRow)
            throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow, com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError {
        // index[0] through index[9] must line up with the field order below, for example index[2]
        // = column 3 goes to PORTTYPE.
        int[] index = getDataColumns();

        DMSSIFCPortBeanCacheEntryImpl_9675f354 data = new DMSSIFCPortBeanCacheEntryImpl_9675f354();
        // Fill cache entry
        data.setDataForDMPRIMARYKEY(resultRow.getString(index[0]));
        data.setDataForCIMOBJECTPATH(resultRow.getString(index[1]));
        // Read with getInt, since the field is a primitive int.
        data.setDataForPORTTYPE(resultRow.getInt(index[2]));
        data.setDataForPERMANENTADDRESS(resultRow.getString(index[3]));
        data.setDataForDEVICEID(resultRow.getString(index[4]));
        data.setDataForSTATUS(resultRow.getString(index[5]));
        data.setDataForNAME(resultRow.getString(index[6]));
        data.setDataForSYSTEMNAME(resultRow.getString(index[7]));
        data.setDataForDMSTORAGECONTROLLER_DMPRIMAR11(resultRow.getString(index[8]));
        data.setDataForDMSSISTORAGEPROCESSORSYSTEM_13(resultRow.getString(index[9]));

        return data;
    }

    public Object extractPrimaryKey(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData data)
            throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow, com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError {
        int[] index = getPrimaryKeyColumns();
        // The key object is the plain String from column 1, not a wrapper type.
        return data.getString(index[0]);
    }

    public String getHomeName() {
        return "DMSSIFCPort";
    }

    public int getChunkLength() {
        return 11;
    }

    public Object[] extractDiscriminationValues(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData data) throws com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException, com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow, com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError {

        // The discrimination columns come from the superclass, not this constructor; only the
        // first one is read, so at least one must be set.
        int[] discriminationIndexes = getDiscriminationColumns();
        Object[] retObject = new Object[discriminationIndexes.length];

        retObject[0] = data.getString(discriminationIndexes[0]);
        return retObject;
    }

    public int discriminate(Object[] discriminationData) throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow, com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError, com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException, com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException {
        // Compares against the same name that getHomeName returns: "DMSSIFCPort" yields 0, and any
        // other non-null value, for example "Other", yields 1. A null value throws
        // NullPointerException.
        if (discriminationData[0].equals("DMSSIFCPort")) {
            return 0;
        }
        return 1;
    }
}
