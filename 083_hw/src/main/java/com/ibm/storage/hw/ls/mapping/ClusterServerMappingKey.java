/*
 * Serializable composite primary key that pairs a cluster name with a server location. Two keys
 * are equal only when both strings match field by field.
 */
package com.ibm.storage.hw.ls.mapping;

/**
 * Custom Key
 */

public class ClusterServerMappingKey
	implements java.io.Serializable
{
	static final long serialVersionUID = 3206093459760846163L;
	public String clusterName;
	public String serverLocation;

public ClusterServerMappingKey()
{
}

public ClusterServerMappingKey(String newClusterName, String newServerLocation)
{
	clusterName = newClusterName;
	serverLocation = newServerLocation;
}

public boolean equals(Object otherKey)
{
	if (otherKey instanceof ClusterServerMappingKey)
	{		
		ClusterServerMappingKey o = (ClusterServerMappingKey)otherKey;

		return (
			(clusterName.equals(o.clusterName)) &&
			(serverLocation.equals(o.serverLocation)));
	}

	return false;
}

public int hashCode()
{
	// Adds the two string hashes, so keys that are equal always hash alike; swapped pairs such as
	// ("a","b") and ("b","a") share a hash but stay unequal.
	return (clusterName.hashCode() + serverLocation.hashCode());
}

public String getClusterName()
{
	return clusterName;
}
public void setClusterName(String newClusterName)
{
	clusterName = newClusterName;
}

public String getServerLocation()
{
	return serverLocation;
}

public void setServerLocation(String newServerLocation)
{
	serverLocation = newServerLocation;
}
}
