/*
 * Copies bean state and finder arguments into the positional record from which the function set's
 * methods read their bind values. For key-based operations, position 0 holds the cluster name and
 * position 1 the server location, matching the parameter order of the insert, delete and key
 * lookup statements. Single-argument finders put their one argument at position 0. Each write uses
 * List.set, so the record must already have that many slots or IndexOutOfBoundsException is
 * thrown.
 */
package com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.hw.ls.mapping.ClusterServerMappingKey;
import com.ibm.storage.hw.ls.mapping.ConcreteClusterServerMapping_93309785;
import com.ibm.storage.hw.ls.mapping.websphere_deploy.ClusterServerMappingBeanInjector_93309785;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import javax.resource.cci.IndexedRecord;

/************************************************************************************************
 * PRIMARY KEY CLASS:
 * com.ibm.storage.hw.ls.mapping.ClusterServerMappingKey
 * 
 * 
 * ATTRIBUTE MAP: 
 *   Position    Attribute
 *    	(0)        clusterName
 *    	(1)        serverLocation
 * 
 ************************************************************************************************/

public class ClusterServerMappingBeanInjectorImpl_93309785
	implements ClusterServerMappingBeanInjector_93309785
{

	/**
	 * Fills both key slots for the insert run by Create, which binds them in this order.
	 */
	public void ejbCreate(ConcreteBean concreteBean, IndexedRecord ir)
	{
		ConcreteClusterServerMapping_93309785 bean = (ConcreteClusterServerMapping_93309785) concreteBean;
		/*********************************************
		 * KEY INJECTION
		 *********************************************/
	   	((java.util.List) ir).set(0, bean.getClusterName());
	   	((java.util.List) ir).set(1, bean.getServerLocation());
	}


	/**
	 * Writes nothing into the record; the cast still throws ClassCastException if the bean is of
	 * another type.
	 */
	public void ejbStore(ConcreteBean concreteBean, IndexedRecord ir)
	{
		ConcreteClusterServerMapping_93309785 bean = (ConcreteClusterServerMapping_93309785) concreteBean;
	}


	/**
	 * Fills the same two slots as ejbCreate, for the delete run by Remove.
	 */
	public void ejbRemove(ConcreteBean concreteBean, IndexedRecord ir)
	{
		ConcreteClusterServerMapping_93309785 bean = (ConcreteClusterServerMapping_93309785) concreteBean;
		/*********************************************
		 * KEY INJECTION
		 *********************************************/
	   	((java.util.List) ir).set(0, bean.getClusterName());
	   	((java.util.List) ir).set(1, bean.getServerLocation());
	}


	/**
	 * Puts the location into position 0, the only parameter of both server-location queries.
	 */
	public void ejbFindClusterNamesFromServerLocation(String serverLocation, IndexedRecord ir)
	{
		/*********************************************
		 * FINDER PARAMETER MAPPING
		 *********************************************/
	   	((java.util.List) ir).set(0, serverLocation);
	}


	/**
	 * Puts the cluster name into position 0, the only parameter of both cluster-name queries.
	 */
	public void ejbFindLocationFromClusterName(String clusterName, IndexedRecord ir)
	{
		/*********************************************
		 * FINDER PARAMETER MAPPING
		 *********************************************/
	   	((java.util.List) ir).set(0, clusterName);
	}


	/**
	 * Reads the key's fields directly and places them in the two slots that FindByPrimaryKey and
	 * its locking variant bind.
	 */
	public void ejbFindByPrimaryKey(Object pkey, IndexedRecord ir)
	{
		/*********************************************
		 * KEY INJECTION
		 *********************************************/
		ClusterServerMappingKey key = (ClusterServerMappingKey) pkey;
	   	((java.util.List) ir).set(0, key.clusterName);
	   	((java.util.List) ir).set(1, key.serverLocation);
	}

}
