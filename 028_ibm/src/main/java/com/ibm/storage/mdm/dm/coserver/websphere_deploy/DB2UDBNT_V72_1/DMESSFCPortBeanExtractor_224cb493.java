/*
 * Turns one raw result row into a cache entry and a primary key for the DMESSFCPort home. The
 * constructor sets the column templates, and extractData and extractPrimaryKey read them back
 * through the getters, so the same column numbers drive both. Rows are told apart by a string
 * discrimination value, which discriminate compares against the home name.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class DMESSFCPortBeanExtractor_224cb493 extends com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor {
    /**
     * constructor for DMESSFCPortBeanExtractor
     */
    public DMESSFCPortBeanExtractor_224cb493() {

	// Fill in column numbers template
	this.setPrimaryKeyColumns(new int[] { 1 });
	// Column 1 is in both templates, so the primary key is also stored as the first data value.
	// The order of this array decides which setter receives which column.
	this.setDataColumns(new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 });
    }

    /**
     * Extract data
     * 
     * @returns a data cache entry with values from rawdata.
     */
    public com.ibm.ws.ejbpersistence.cache.DataCacheEntry extractData(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData rawData) throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,
	    com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError
    {
	DataCacheEntry data = null;
	// dc[i] holds column i+1. For example, dc[2] is column 3, which is read as an int for
	// PORTTYPE, while every other column is read as a string.
	int[] dc = this.getDataColumns();
	// Created as the concrete type so the casts below can reach its typed setters.
	data = new DMESSFCPortBeanCacheEntryImpl_224cb493();

	// DMPRIMARYKEY set
	((DMESSFCPortBeanCacheEntryImpl_224cb493) data).setDataForDMPRIMARYKEY(rawData.getString(dc[0]));

	// CIMOBJECTPATH set
	((DMESSFCPortBeanCacheEntryImpl_224cb493) data).setDataForCIMOBJECTPATH(rawData.getString(dc[1]));

	// PORTTYPE set
	((DMESSFCPortBeanCacheEntryImpl_224cb493) data).setDataForPORTTYPE(rawData.getInt(dc[2]));

	// PERMANENTADDRESS set
	((DMESSFCPortBeanCacheEntryImpl_224cb493) data).setDataForPERMANENTADDRESS(rawData.getString(dc[3]));

	// DEVICEID set
	((DMESSFCPortBeanCacheEntryImpl_224cb493) data).setDataForDEVICEID(rawData.getString(dc[4]));

	// STATUS set
	((DMESSFCPortBeanCacheEntryImpl_224cb493) data).setDataForSTATUS(rawData.getString(dc[5]));

	// NAME set
	((DMESSFCPortBeanCacheEntryImpl_224cb493) data).setDataForNAME(rawData.getString(dc[6]));

	// SYSTEMNAME set
	((DMESSFCPortBeanCacheEntryImpl_224cb493) data).setDataForSYSTEMNAME(rawData.getString(dc[7]));

	// DMSTORAGECONTROLLER_DMPRIMAR11 set
	((DMESSFCPortBeanCacheEntryImpl_224cb493) data).setDataForDMSTORAGECONTROLLER_DMPRIMAR11(rawData.getString(dc[8]));

	// DMSSISTORAGEPROCESSORSYSTEM_13 set
	((DMESSFCPortBeanCacheEntryImpl_224cb493) data).setDataForDMSSISTORAGEPROCESSORSYSTEM_13(rawData.getString(dc[9]));
	// The returned entry holds all ten column values, in template order.
	return data;
    }

    /**
     * Extract primary key
     * 
     * @returns primary key value from rawdata.
     */
    public java.lang.Object extractPrimaryKey(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData rawData) throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,
	    com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError
    {
	java.lang.Object key = null;
	int[] pkc = this.getPrimaryKeyColumns();
	// There is only one key column, so the key is that column's plain string rather than a
	// composite object.
	key = rawData.getString(pkc[0]);
	return key;
    }

    /**
     * @returns DMESSFCPort
     */
    public String getHomeName() {
	// This is the same string that discriminate matches against.
	return "DMESSFCPort";
    }

    public int getChunkLength() {
	// This is one more than the ten data columns listed in the constructor.
	return 11;
    }

    /**
     * Extract discrimination values
     * 
     * @returns an array of discrimination values
     */
    public java.lang.Object[] extractDiscriminationValues(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData rawData) throws com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException,
	    com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow, com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError
    {
	com.ibm.ws.ejbpersistence.dataaccess.RawBeanData data = rawData;
	int[] pkc = this.getDiscriminationColumns();
	// The array is sized from the column template, but only the first slot is filled, so any later
	// slots stay null.
	java.lang.Object[] key = new java.lang.Object[pkc.length];
	key[0] = data.getString(pkc[0]);
	return key;
    }

    /*
     * Discriminator: returns 0 for a DMESSFCPort row, 1 otherwise.
     */
    public int discriminate(java.lang.Object[] key) throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,
	    com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError,
	    com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException,
	    com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException
    {
	// key[0] must be non-null because equals is called on it. The comparison is case-sensitive, so
	// "dmessfcport" returns 1.
	if (!(key[0]).equals("DMESSFCPort")) {
	    return 1;
	}
	return 0;
    }
}
