/*
 * Declares the serializable cache-entry contract for one cluster-to-server-location mapping, with
 * paired getters and setters for both string fields.
 */
package com.ibm.storage.hw.ls.mapping.websphere_deploy;

import java.io.Serializable;

public interface ClusterServerMappingBeanCacheEntry_93309785
	extends Serializable
{
	public java.lang.String getClusterName();
	public void setClusterName(java.lang.String clusterName);
	public java.lang.String getServerLocation();
	public void setServerLocation(java.lang.String serverLocation);
}
