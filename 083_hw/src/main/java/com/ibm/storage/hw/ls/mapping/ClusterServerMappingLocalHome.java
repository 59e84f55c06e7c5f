package com.ibm.storage.hw.ls.mapping;

/**
 * Home interface for Enterprise Bean: ClusterServerMapping
 */
public interface ClusterServerMappingLocalHome
	extends javax.ejb.EJBLocalHome
{
	/**
	 * Creates an instance from a key for Entity Bean: ClusterServerMapping
	 */
	ClusterServerMappingLocal create(
		String clusterName,
		String serverLocation)
		throws javax.ejb.CreateException;
	/**
	 * Finds an instance using a key for Entity Bean: ClusterServerMapping
	 */
	ClusterServerMappingLocal findByPrimaryKey(
		ClusterServerMappingKey primaryKey)
		throws javax.ejb.FinderException;
	/**
	 * Finds a Collection of instances for Entity Bean: ClusterServerMapping
	 */
	java.util.Collection findLocationFromClusterName(
		String clusterName)
		throws javax.ejb.FinderException;
	/**
	 * Finds a Collection of instances for Entity Bean: ClusterServerMapping
	 */
	java.util.Collection findClusterNamesFromServerLocation(
		String serverLocation)
		throws javax.ejb.FinderException;
	/**
	 * Finds a Collection of instances for Entity Bean: ClusterServerMapping
	 */
	java.util.Collection findAllClusterServerLocations()
		throws javax.ejb.FinderException;
}
