/*
 * Turns one raw result row into a cache entry and a ClusterServerMappingKey, reading the first and
 * second configured columns as cluster name and server location in that order.
 */
package com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.hw.ls.mapping.ClusterServerMappingKey;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class ClusterServerMappingBeanExtractor_93309785
	extends AbstractEJBExtractor
{
	public ClusterServerMappingBeanExtractor_93309785()
	{
		// The key and the data both use columns 1 and 2, because the whole two-column row is the
		// key.
		this.setPrimaryKeyColumns(new int[] {1,2});
		this.setDataColumns(new int[] {1,2});
	}

	public String getHomeName()
	{
		return "ClusterServerMapping";
	}

	public DataCacheEntry extractData( RawBeanData beanData)
	throws ErrorProcessingResultCollectionRow,
		   PersistenceManagerInternalError
	{
		int[] datacolix = this.getDataColumns();
		ClusterServerMappingBeanCacheEntryImpl_93309785 beanDataCacheEntry = new ClusterServerMappingBeanCacheEntryImpl_93309785();

		// datacolix[0] is column 1, so a row ("a", "b") yields clusterName "a" and serverLocation
		// "b", and reordering the array would swap the fields.
		beanDataCacheEntry.setDataForCLUSTERNAME(beanData.getString(datacolix[0]));
		beanDataCacheEntry.setDataForSERVERLOCATION(beanData.getString(datacolix[1]));
		return beanDataCacheEntry;
	}

	public Object extractPrimaryKey( RawBeanData beanData)
	throws ErrorProcessingResultCollectionRow,
		   PersistenceManagerInternalError
	{
		int[] pkcolix = this.getPrimaryKeyColumns();
		ClusterServerMappingKey mappingKey = new ClusterServerMappingKey();

		// The key's fields are assigned directly, in the same column order as the data.
		mappingKey.clusterName = beanData.getString(pkcolix[0]);
		mappingKey.serverLocation = beanData.getString(pkcolix[1]);
		return mappingKey;
	}

	public int getChunkLength()
	{
		return 2;
	}
}
