/*
 * Turns one raw result row into a cache entry for the DMSVCFCPort home. The constructor registers
 * the column positions, and each extract method reads its values through them: extractData fills a
 * DMSVCFCPortBeanCacheEntryImpl_5001cdfe from ten columns, and extractPrimaryKey returns the
 * string in column 1. discriminate checks the first discrimination value against the home name.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

public class DMSVCFCPortBeanExtractor_5001cdfe extends
		com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor {

	public DMSVCFCPortBeanExtractor_5001cdfe() {
		super();
		// Column 1 is also the first data column, so the key returned by extractPrimaryKey is the
		// same string that extractData stores as DMPRIMARYKEY.
		setPrimaryKeyColumns(new int[] { 1 });
		// The order of these positions matches the setters in extractData: c[0] is column 1 and
		// c[9] is column 10.
		setDataColumns(new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 });
	}

	/**
	 * extractData
	 */
	public com.ibm.ws.ejbpersistence.cache.DataCacheEntry extractData(
			com.ibm.ws.ejbpersistence.dataaccess.RawBeanData inData)
			throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,
			com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError {
		int[] c = getDataColumns();

		DMSVCFCPortBeanCacheEntryImpl_5001cdfe outData = new DMSVCFCPortBeanCacheEntryImpl_5001cdfe();
		outData.setDataForDMPRIMARYKEY(inData.getString(c[0]));
		outData.setDataForCIMOBJECTPATH(inData.getString(c[1]));
		// PORTTYPE is the only field read as an int. Every other field is read as a string.
		outData.setDataForPORTTYPE(inData.getInt(c[2]));
		outData.setDataForPERMANENTADDRESS(inData.getString(c[3]));
		outData.setDataForDEVICEID(inData.getString(c[4]));
		outData.setDataForSTATUS(inData.getString(c[5]));
		outData.setDataForNAME(inData.getString(c[6]));
		outData.setDataForSYSTEMNAME(inData.getString(c[7]));
		outData.setDataForDMSTORAGECONTROLLER_DMPRIMAR11(inData.getString(c[8]));
		outData.setDataForDMSSISTORAGEPROCESSORSYSTEM_13(inData.getString(c[9]));
		return outData;
	}

	/**
	 * extractPrimaryKey
	 */
	public java.lang.Object extractPrimaryKey(
			com.ibm.ws.ejbpersistence.dataaccess.RawBeanData inData)
			throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,
			com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError {
		int[] c = getPrimaryKeyColumns();
		return inData.getString(c[0]);
	}

	/**
	 * getHomeName
	 */
	public java.lang.String getHomeName() {
		return "DMSVCFCPort";
	}

	/**
	 * getChunkLength
	 */
	public int getChunkLength() {
		// The fixed value 11 is one more than the ten data columns registered in the constructor.
		return 11;
	}

	/**
	 * extractDiscriminationValues
	 */
	public java.lang.Object[] extractDiscriminationValues(
			com.ibm.ws.ejbpersistence.dataaccess.RawBeanData inData)
			throws com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException,
			com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,
			com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError {
		int[] c = getDiscriminationColumns();
		Object[] outValues = new Object[c.length];
		// Only the first discrimination column is read, as a string. Any further slots in the
		// array stay null.
		outValues[0] = inData.getString(c[0]);
		return outValues;
	}

	/**
	 * discriminate
	 */
	public int discriminate(java.lang.Object[] inValues)
			throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,
			com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError,
			com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException,
			com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException {
		// A value equal to the home name "DMSVCFCPort" gives 0, and any other string, for example
		// "X", gives 1.
		if (!inValues[0].equals("DMSVCFCPort"))
			return 1;
		else
			return 0;
	}
}
