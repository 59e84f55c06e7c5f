/*
 * Turns one raw result row into an LSS cache entry. The constructor sets column 1 as the primary
 * key and columns 1 to 30 as data columns. extractData reads data positions 0 to 28 in order into
 * a new entry's setDataFor methods, and extractPrimaryKey reads the key column alone. discriminate
 * compares the first discrimination value with the same string getHomeName returns.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

public class DMESSLSSBeanExtractor_3b322f32
extends com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor
{

	public DMESSLSSBeanExtractor_3b322f32()
	{
		super();
		// Column 1 is both the key and the first data column, so extractData and extractPrimaryKey
		// read the same value from it.
		setPrimaryKeyColumns(new int[] { 1 });
		setDataColumns(new int[] { 1 , 2 , 3 , 4 , 5 , 6 , 7 , 8 , 9 , 10 , 11 , 12 , 13 , 14 , 15 , 16 , 17 , 18 , 19 , 20 , 21 , 22 , 23 , 24 , 25 , 26 , 27 , 28 , 29 , 30 });
	}

	public com.ibm.ws.ejbpersistence.cache.DataCacheEntry extractData(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData _data) throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow, com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError
	{
		// _cols[n] maps each entry field to a result column; with the constructor's array,
		// _cols[0] is column 1 and _cols[28] is column 29.
		int[] _cols = getDataColumns();
		DMESSLSSBeanCacheEntryImpl_3b322f32 _entry = new DMESSLSSBeanCacheEntryImpl_3b322f32();
		_entry.setDataForDMPRIMARYKEY(_data.getString(_cols[0]));
		_entry.setDataForCIMOBJECTPATH(_data.getString(_cols[1]));
		// Java evaluates arguments left to right, so wasNull runs right after getLong for this
		// same column, and its result becomes the null flag.
		_entry.setDataForTOTALMANAGEDSPACE(_data.getLong(_cols[2]), _data.wasNull());
		_entry.setDataForPOOLID(_data.getString(_cols[3]));
		// A short of 1 becomes true; 0, 2 or any other value becomes false.
		_entry.setDataForPRIMORDIAL(_data.getShort(_cols[4]) == 1);
		// No wasNull call here, because this entry field has no null flag.
		_entry.setDataForREMAININGMANAGEDSPACE(_data.getLong(_cols[5]));
		_entry.setDataForSTATUS(_data.getString(_cols[6]));
		_entry.setDataForELEMENTNAME(_data.getString(_cols[7]));
		_entry.setDataForCAPELEMENTNAME(_data.getString(_cols[8]));
		_entry.setDataForELEMENTTYPE(_data.getInt(_cols[9]), _data.wasNull());
		_entry.setDataForDELTARESDEF(_data.getInt(_cols[10]), _data.wasNull());
		_entry.setDataForDELTARESMAX(_data.getInt(_cols[11]), _data.wasNull());
		_entry.setDataForDELTARESMIN(_data.getInt(_cols[12]), _data.wasNull());
		_entry.setDataForPACKREDUNDANCYDEF(_data.getInt(_cols[13]), _data.wasNull());
		_entry.setDataForPACKREDUNDANCYMAX(_data.getInt(_cols[14]), _data.wasNull());
		_entry.setDataForPACKREDUNDANCYMIN(_data.getInt(_cols[15]), _data.wasNull());
		_entry.setDataForDATAREDUNDANCYDEF(_data.getInt(_cols[16]), _data.wasNull());
		_entry.setDataForDATAREDUNDANCYMAX(_data.getInt(_cols[17]), _data.wasNull());
		_entry.setDataForDATAREDUNDANCYMIN(_data.getInt(_cols[18]), _data.wasNull());
		_entry.setDataForREDUNDANCY(_data.getString(_cols[19]));
		_entry.setDataForCAPACITY(_data.getFloat(_cols[20]));
		_entry.setDataForFREE1(_data.getFloat(_cols[21]));
		_entry.setDataForID(_data.getString(_cols[22]));
		_entry.setDataForVOLUMES1(_data.getInt(_cols[23]));
		_entry.setDataForRANKID(_data.getString(_cols[24]));
		_entry.setDataForLSS(_data.getString(_cols[25]));
		_entry.setDataForBASEDON(_data.getString(_cols[26]));
		_entry.setDataForSTORAGETYPE(_data.getString(_cols[27]));
		_entry.setDataForDMSTORAGECONTROLLER_DMPRIMAR16(_data.getString(_cols[28]));
		return _entry;
	}
	public java.lang.Object extractPrimaryKey(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData _data) throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow, com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError
	{
		int[] _cols = getPrimaryKeyColumns();
		// The key is returned as a plain String, the same type ejbFindByPrimaryKey expects its key
		// to be.
		return _data.getString(_cols[0]);
	}
	public java.lang.String getHomeName()
	{
		return "DMESSLSS";
	}
	public int getChunkLength()
	{
		// Returns 30, the same count as the data columns set in the constructor.
		return 30;
	}
	public java.lang.Object[] extractDiscriminationValues(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData _data) throws com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException, com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow, com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError
	{
		int[] _cols = getDiscriminationColumns();
		// The array is sized by the discrimination columns, but only slot 0 is filled, so there
		// must be at least one such column or index 0 throws ArrayIndexOutOfBoundsException.
		java.lang.Object[] _values = new java.lang.Object[_cols.length];
		_values[0] = _data.getString(_cols[0]);
		return _values;
	}
	public int discriminate(java.lang.Object _values[]) throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow, com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError, com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException, com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException
	{
		// "DMESSLSS" yields 0 and any other string yields 1; a null first value throws
		// NullPointerException.
		if (!_values[0].equals("DMESSLSS"))
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}

}
