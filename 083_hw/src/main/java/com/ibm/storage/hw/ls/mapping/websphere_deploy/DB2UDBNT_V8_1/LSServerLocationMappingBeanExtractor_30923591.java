package com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

/**
 * The EJBExtractor for the LSServerLocationMappingBean.
 */
@SuppressWarnings({"all"})
public class LSServerLocationMappingBeanExtractor_30923591 extends AbstractEJBExtractor
{
	// These are the same 1-based positions that getExtractor in the adaptor binding sets. Column 1
	// is the key.
	public LSServerLocationMappingBeanExtractor_30923591()
	{
		super();
		final int[] pkIndices = new int[] { 1 };
		final int[] dataIndices = new int[] { 1, 2, 3, 4, 5 };
		setPrimaryKeyColumns(pkIndices);
		setDataColumns(dataIndices);
	}
	public DataCacheEntry extractData( RawBeanData row)
	    	throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
		final int[] dataColumns = getDataColumns();
		final LSServerLocationMappingBeanCacheEntryImpl_30923591 data = new LSServerLocationMappingBeanCacheEntryImpl_30923591();
		data.setDataForSERVERLOCATION( row.getString( dataColumns[0]));
		data.setDataForUSERNAME( row.getString( dataColumns[1]));
		data.setDataForPASSWORD( row.getString( dataColumns[2]));
		data.setDataForUNIQUENAME( row.getString( dataColumns[3]));
		// wasNull reports on the most recent read, so it must directly follow getInt with no other
		// read of the row in between.
		data.setDataForNOTIFICATIONPORT( row.getInt( dataColumns[4]), row.wasNull());
		return data;
    }

    public Object extractPrimaryKey( RawBeanData row)
	    throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
		final int[] primaryKeyColumns = getPrimaryKeyColumns();
        // The key is the SERVERLOCATION value, returned as a plain String.
        return row.getString( primaryKeyColumns[ 0]);
    }

    /**
     * Returns the name of the Home Interface implemented by this Extractor.
     * @return The name of the Home Interface implemented by this Extractor.
     */
    public String getHomeName()
    {
        return "LSServerLocationMapping";
    }

	/**
	 * Returns the number of columns to be read from the wire per row as
	 * an integer.
	 *
	 * @return The chunk length.
	 */
	public int getChunkLength()
	{
		// Matches the five entries in the data column array and the five columns in the view's
		// select list.
		return 5;
	}
}
