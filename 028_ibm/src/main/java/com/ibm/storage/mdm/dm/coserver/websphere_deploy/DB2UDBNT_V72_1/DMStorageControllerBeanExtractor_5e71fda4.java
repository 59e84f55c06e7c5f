/*
 * Turns a raw database row for the storage controller bean into a cache entry, a primary key and a
 * type choice. The constructor fixes the column positions. extractData then reads every data
 * column in order, and extractPrimaryKey reads the key column alone. extractDiscriminationValues
 * feeds discriminate, which tells this bean type apart from others.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class DMStorageControllerBeanExtractor_5e71fda4 extends
		AbstractEJBExtractor {

	public DMStorageControllerBeanExtractor_5e71fda4() {
		super();

		// Column 1 is both the key and the first data column, so extractData and extractPrimaryKey
		// read the same value.
		setPrimaryKeyColumns(new int[] { 1 });

		// These eleven positions are indexed 0 to 10 in extractData, so the setter order there
		// must match the order here.
		setDataColumns(new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 });
	}

	public DataCacheEntry extractData(RawBeanData inRawBeanData)
			throws ErrorProcessingResultCollectionRow,
			PersistenceManagerInternalError {

		int[] dataColumns = getDataColumns();

		DMStorageControllerBeanCacheEntryImpl_5e71fda4 cached = new DMStorageControllerBeanCacheEntryImpl_5e71fda4();

		cached.setDataForDMPRIMARYKEY(inRawBeanData
				.getString(dataColumns[0]));

		cached.setDataForCIMOBJECTPATH(inRawBeanData
				.getString(dataColumns[1]));

		cached.setDataForVENDOR(inRawBeanData.getString(dataColumns[2]));

		cached.setDataForTYPE1(inRawBeanData.getString(dataColumns[3]));

		cached.setDataForMODEL(inRawBeanData.getString(dataColumns[4]));

		cached.setDataForSERIAL(inRawBeanData.getString(dataColumns[5]));

		// The two status fields are read as int, and every other field is read as a String.
		cached.setDataForENABLEDSTATUS(inRawBeanData
				.getInt(dataColumns[6]));

		cached
				.setDataForREQUESTEDSTATUS(inRawBeanData.getInt(dataColumns[7]));

		cached.setDataForIPADDRESS(inRawBeanData.getString(dataColumns[8]));

		cached
				.setDataForELEMENTNAME(inRawBeanData.getString(dataColumns[9]));

		cached.setDataForCIMOM(inRawBeanData.getString(dataColumns[10]));

		return cached;
	}

	public Object extractPrimaryKey(RawBeanData inRawBeanData)
			throws ErrorProcessingResultCollectionRow,
			PersistenceManagerInternalError {
		// Only the first key column is read, so the key is a single String and not a composite.
		return inRawBeanData.getString(getPrimaryKeyColumns()[0]);
	}

	public String getHomeName() {
		return "DMStorageController";
	}

	public int getChunkLength() {
		return 24;
	}

	/** Discrimination information. */

	public Object[] extractDiscriminationValues(RawBeanData inRawBeanData)
			throws BeanGenerationException,
			ErrorProcessingResultCollectionRow,
			PersistenceManagerInternalError {

		int[] columns = getDiscriminationColumns();
		Object[] retValue = new Object[columns.length];

		// Only slot 0 is filled, and any further slots stay null.
		retValue[0] = inRawBeanData.getString(columns[0]);

		return retValue;

	}

	public int discriminate(Object[] discriminationValues)
			throws ErrorProcessingResultCollectionRow,
			PersistenceManagerInternalError,
			BeanDeploymentDescriptorException, BeanGenerationException {

		// 0 selects this bean type, 1 any other
		if (!discriminationValues[0].equals("DMStorageController")) {
			// The comparison is exact and case sensitive, so a value such as "dmstoragecontroller"
			// also yields 1.
			return 1;
		} else {
			return 0;
		}
	}

}
