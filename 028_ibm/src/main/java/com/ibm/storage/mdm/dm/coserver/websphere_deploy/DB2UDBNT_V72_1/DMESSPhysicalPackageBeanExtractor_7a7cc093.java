/*
 * Turns one row of raw result data into a filled physical-package cache entry and reports that
 * row's primary key. The constructor registers the column positions, and extractData and
 * extractPrimaryKey read back through those registered arrays instead of fixed numbers. Numeric
 * flag columns are read as shorts and become true only when the value is 1. discriminate returns 0
 * when the row's discrimination value equals the home name, and 1 otherwise.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class DMESSPhysicalPackageBeanExtractor_7a7cc093 extends AbstractEJBExtractor{


	/**
	* Generated Constructor for the extractor.
	*/
	public DMESSPhysicalPackageBeanExtractor_7a7cc093() {
		// Column 1 is both the primary-key column and the first data column, so extractPrimaryKey
		// and the dmPrimaryKey field read the same value.
		this.setPrimaryKeyColumns(new int[]{ 1 });
		this.setDataColumns(new int[]{ 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24});
	}

	/**
	* Extracts the data from the RawBeanData
	* and gives out the data cache entry.
	*/
	public DataCacheEntry extractData( RawBeanData rawData )throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
		// With the constructor's mapping, dataColumns[k] is column k+1; for example,
		// dataColumns[2] is column 3, which is read as an int for removalConditions.
		int[] dataColumns = this.getDataColumns();
		DMESSPhysicalPackageBeanCacheEntryImpl_7a7cc093	data = new DMESSPhysicalPackageBeanCacheEntryImpl_7a7cc093();

		data.setDataForDMPRIMARYKEY(rawData.getString(dataColumns[0]));
		data.setDataForCIMOBJECTPATH(rawData.getString(dataColumns[1]));
		data.setDataForREMOVALCONDITIONS(rawData.getInt(dataColumns[2]));
		// A short of 1 gives true, while 0 or any other value, such as 2, gives false; the same
		// rule applies to the other flag columns.
		data.setDataForREMOVABLE(rawData.getShort(dataColumns[3]) == 1);
		data.setDataForREPLACEABLE(rawData.getShort(dataColumns[4]) == 1);
		data.setDataForHOTSWAPPABLE(rawData.getShort(dataColumns[5]) == 1);
		data.setDataForHEIGHT(rawData.getFloat(dataColumns[6]));
		data.setDataForWIDTH(rawData.getFloat(dataColumns[7]));
		data.setDataForWEIGHT(rawData.getFloat(dataColumns[8]));
		data.setDataForTAG(rawData.getString(dataColumns[9]));
		data.setDataForELEMENTNAME(rawData.getString(dataColumns[10]));
		data.setDataForMANUFACTURER(rawData.getString(dataColumns[11]));
		data.setDataForMODEL(rawData.getString(dataColumns[12]));
		data.setDataForOTHERIDENTIFYINGINFO(rawData.getString(dataColumns[13]));
		data.setDataForPOWEREDON(rawData.getShort(dataColumns[14]) == 1);
		data.setDataForNAME(rawData.getString(dataColumns[15]));
		data.setDataForDEPTH(rawData.getFloat(dataColumns[16]));
		data.setDataForCANBEFRUED(rawData.getShort(dataColumns[17]) == 1);
		// The storage-controller foreign key is read between canBeFRUed and location, so the
		// column order here differs from the field order in the cache entry.
		data.setDataForDMSTORAGECONTROLLERPK(rawData.getString(dataColumns[18]));
		data.setDataForLOCATION(rawData.getString(dataColumns[19]));
		data.setDataForDDMCAP(rawData.getFloat(dataColumns[20]));
		data.setDataForDDMSPEED(rawData.getString(dataColumns[21]));
		data.setDataForRANKID(rawData.getString(dataColumns[22]));
		return data;
	}

	/**
	* Gives out the primary key for the entry.
	*/
	public Object extractPrimaryKey( RawBeanData rawData )throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
		int[] primaryKeyColumns = this.getPrimaryKeyColumns();
		// Returns the key as a String, the same type the entry's dmPrimaryKey field uses.
		return rawData.getString(primaryKeyColumns[0]);
	}


	/**
	* Gives the home name of the bean
	*/
	public String getHomeName() {
		// This is the string that discriminate compares against.
		return "DMESSPhysicalPackage";
	}

	/**
	* Gives the number of columns required to create a cache entry.
	*/
	public int getChunkLength() {
		// Equals the length of the data-column array registered in the constructor.
		return 24;
	}

	public Object [] extractDiscriminationValues(RawBeanData rawData) throws BeanGenerationException, ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
		int[] discriminatorColumns = this.getDiscriminationColumns();
		Object[] value = new Object[discriminatorColumns.length];
		// Reads only the first discrimination column, so at least one must be configured or this
		// line throws ArrayIndexOutOfBoundsException.
		value[0] = rawData.getString(discriminatorColumns[0]);
		return value;
	}

	public int discriminate( Object [] object ) throws ErrorProcessingResultCollectionRow,PersistenceManagerInternalError,BeanDeploymentDescriptorException, BeanGenerationException{
		// Example: a value of "DMESSPhysicalPackage" returns 0, and any other string returns 1. A
		// null first element throws NullPointerException.
		if( ! object[0].equals( "DMESSPhysicalPackage" ) ){
			return 1;
		}
		return 0;
	}

}
