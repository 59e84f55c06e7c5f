/*
 * Holds one GroupService row in the persistence cache as its two key strings, GROUPID and
 * SERVICENAME. The extractor calls the setDataFor methods when it fills an entry from a result
 * row, and the plain setters write the same two fields.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.websphere_deploy.GroupServiceBeanCacheEntry_ea4ea69d;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class GroupServiceBeanCacheEntryImpl_ea4ea69d extends DataCacheEntry
	implements GroupServiceBeanCacheEntry_ea4ea69d
{

	public GroupServiceBeanCacheEntryImpl_ea4ea69d()
	{
	}

	public String getGroupID()
	{
		return GROUPID_Data;
	}

	public void setGroupID(String value)
	{
		GROUPID_Data = value;
	}

	public void setDataForGROUPID(String value)
	{
		GROUPID_Data = value;
	}

	public String getServiceName()
	{
		return SERVICENAME_Data;
	}

	public void setServiceName(String value)
	{
		SERVICENAME_Data = value;
	}

	public void setDataForSERVICENAME(String value)
	{
		SERVICENAME_Data = value;
	}

	private String GROUPID_Data;
	private String SERVICENAME_Data;
}
