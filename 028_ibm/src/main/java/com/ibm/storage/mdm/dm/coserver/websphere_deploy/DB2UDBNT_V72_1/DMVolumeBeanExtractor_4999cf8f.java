package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

public class DMVolumeBeanExtractor_4999cf8f
	extends com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor
{
	/**
	 * The primary key is column 1, and the data columns 1 to 13 follow the field order of the
	 * cache entry. Column 1 appears in both arrays because the key is also stored as a data field.
	 */
	public DMVolumeBeanExtractor_4999cf8f()
	{
		setPrimaryKeyColumns(new int[]{1,});
		setDataColumns(new int[]{1,2,3,4,5,6,7,8,9,10,11,12,13,});
	}

	//	Return a DataCacheEntry instance containing the extracted field values
	public com.ibm.ws.ejbpersistence.cache.DataCacheEntry extractData (com.ibm.ws.ejbpersistence.dataaccess.RawBeanData data)
		throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow, com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError
	{
		// extractData reads this array by position, so slot n must stay aligned with the nth
		// setter call below.
		int[] dataFieldIndexes = getDataColumns();
		DMVolumeBeanCacheEntryImpl_4999cf8f extractedData = new DMVolumeBeanCacheEntryImpl_4999cf8f();
		extractedData.setDataForDMPRIMARYKEY(data.getString(dataFieldIndexes[0]));
		extractedData.setDataForCIMOBJECTPATH(data.getString(dataFieldIndexes[1]));
		extractedData.setDataForCAPACITY(data.getFloat(dataFieldIndexes[2]));
		extractedData.setDataForUNITS(data.getString(dataFieldIndexes[3]));
		extractedData.setDataForENABLEDSTATUS(data.getInt(dataFieldIndexes[4]));
		extractedData.setDataForREQUESTEDSTATUS(data.getInt(dataFieldIndexes[5]));
		extractedData.setDataForPACKAGEREDUNDANCY(data.getInt(dataFieldIndexes[6]));
		extractedData.setDataForDATAREDUNDANCY(data.getInt(dataFieldIndexes[7]));
		// A value of 0, or anything other than 1, maps to false.
		extractedData.setDataForISASSIGNED((data.getShort(dataFieldIndexes[8])==1)?true:false);
		extractedData.setDataForNAMEFORMAT(data.getInt(dataFieldIndexes[9]));
		extractedData.setDataForNAME(data.getString(dataFieldIndexes[10]));
		extractedData.setDataForELEMENTNAME(data.getString(dataFieldIndexes[11]));
		extractedData.setDataForDMSTORAGEPOOL_DMPRIMARYKEY(data.getString(dataFieldIndexes[12]));
		return extractedData;
	}

	//	Return the primary key extracted from the input ResultCollectionRow
	// The returned value must support proper methods for equals(), and hash()
	public Object extractPrimaryKey(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData data) throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow, com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError {
		int[] primaryKeyFieldIndexes = getPrimaryKeyColumns();
		// The key is the bare String, so its equals and hashCode come from String.
		return data.getString(primaryKeyFieldIndexes[0]);
	}

	//	Return the Home which applies for the ResultCollectionRow
	//	This is useful in cases of part of a Home's result set being used by a concrete subclass at runtime
	public String getHomeName()
	{
		return "DMVolume";
	}


	//	This value is used to skip over chunks of data in the ResultSet preparation.
	public int getChunkLength()
	{
		return 39;
	}

	//	Return an array containing the values the PM will use to decide which database table to search for the data.
	public Object[] extractDiscriminationValues(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData data)
		throws com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException, com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow, com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError
	{
		//	Only the first discriminator column is read; the remaining entries stay null
		int[] discriminatorFieldIndexes = getDiscriminationColumns();
		// getDiscriminationColumns must hold at least one entry, or index 0 below throws.
		Object[] discriminatorValues = new Object[discriminatorFieldIndexes.length];
		discriminatorValues[0] = data.getString(discriminatorFieldIndexes[0]);
		return discriminatorValues;
	}

	//	Returns 0 when the row belongs to a DMVolume bean, 1 otherwise
	public int discriminate(Object[] discriminationValues)
		throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow, com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError, com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException, com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException
	{
		// The name compared here matches getHomeName. A null first value throws
		// NullPointerException instead of returning 1.
		if (!(discriminationValues[0].equals("DMVolume")))
			return 1; //this bean needs NO data from this row of the ResultCollection
		return 0;
	}
}
