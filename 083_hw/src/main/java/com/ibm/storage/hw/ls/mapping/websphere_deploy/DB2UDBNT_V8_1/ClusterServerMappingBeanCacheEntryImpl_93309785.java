/*
 * Holds one row's cluster name and server location for the persistence cache and exposes them
 * through the cache-entry interface's getters and setters.
 */
package com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.hw.ls.mapping.websphere_deploy.ClusterServerMappingBeanCacheEntry_93309785;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class ClusterServerMappingBeanCacheEntryImpl_93309785
	extends DataCacheEntry
	implements ClusterServerMappingBeanCacheEntry_93309785
{
	private java.lang.String CLUSTERNAME_Data;
	private java.lang.String SERVERLOCATION_Data;

	public ClusterServerMappingBeanCacheEntryImpl_93309785()
	{
	}

	public java.lang.String getClusterName()
	{
		return this.CLUSTERNAME_Data;
	}

	public void setClusterName(java.lang.String clustername)
	{
		this.CLUSTERNAME_Data=clustername;
	}

	/**
	 * Writes the same field as setClusterName; the extractor fills new entries through these
	 * column-named setters rather than through the interface ones.
	 */
	public void setDataForCLUSTERNAME( String clustername)
	{
		this.CLUSTERNAME_Data=clustername;
	}

	public java.lang.String getServerLocation()
	{
		return this.SERVERLOCATION_Data;
	}

	public void setServerLocation(java.lang.String serverLocation)
	{
		this.SERVERLOCATION_Data=serverLocation;
	}

	/**
	 * Writes the same field as setServerLocation and is called by the extractor for column 2.
	 */
	public void setDataForSERVERLOCATION( String serverLocation)
	{
		this.SERVERLOCATION_Data=serverLocation;
	}
}
