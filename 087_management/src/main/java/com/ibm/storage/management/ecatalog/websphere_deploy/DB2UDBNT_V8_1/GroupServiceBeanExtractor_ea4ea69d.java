/*
 * Turns one result row of the GroupService view into a cache entry and a GroupServiceKey. It reads
 * both string columns at the positions stored in the base class.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.GroupServiceKey;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class GroupServiceBeanExtractor_ea4ea69d extends AbstractEJBExtractor
{

	public GroupServiceBeanExtractor_ea4ea69d()
	{
		// Positions 1 and 2 point at GROUPID and SERVICENAME in the view's select. Key and data
		// use the same positions because every column is part of the key.
		setPrimaryKeyColumns(new int[] {
			1, 2
		});
		setDataColumns(new int[] {
			1, 2
		});
	}

	public DataCacheEntry extractData(RawBeanData rawbeandata)
		throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
	{
		int dataColumns[] = getDataColumns();
		GroupServiceBeanCacheEntryImpl_ea4ea69d groupservicebeancacheentryimpl_ea4ea69d = new GroupServiceBeanCacheEntryImpl_ea4ea69d();
		// The first data position fills GROUPID and the second fills SERVICENAME, so swapping the
		// positions would swap the values.
		groupservicebeancacheentryimpl_ea4ea69d.setDataForGROUPID(rawbeandata.getString(dataColumns[0]));
		groupservicebeancacheentryimpl_ea4ea69d.setDataForSERVICENAME(rawbeandata.getString(dataColumns[1]));
		return groupservicebeancacheentryimpl_ea4ea69d;
	}

	public Object extractPrimaryKey(RawBeanData rawbeandata)
		throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
	{
		int primaryKeyColumns[] = getPrimaryKeyColumns();
		GroupServiceKey groupservicekey = new GroupServiceKey();
		// The key fields are set directly, groupID first, matching the order of the key columns in
		// the catalog metadata.
		groupservicekey.groupID = rawbeandata.getString(primaryKeyColumns[0]);
		groupservicekey.serviceName = rawbeandata.getString(primaryKeyColumns[1]);
		return groupservicekey;
	}

	public String getHomeName()
	{
		return "GroupService";
	}

	public int getChunkLength()
	{
		// Returns 2, the same as the number of columns read from each row.
		return 2;
	}
}
