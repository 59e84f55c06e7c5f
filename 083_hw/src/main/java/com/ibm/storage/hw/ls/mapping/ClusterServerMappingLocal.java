package com.ibm.storage.hw.ls.mapping;

/**
 * Local interface for Enterprise Bean: ClusterServerMapping
 */
public interface ClusterServerMappingLocal
	extends javax.ejb.EJBLocalObject
{
}
