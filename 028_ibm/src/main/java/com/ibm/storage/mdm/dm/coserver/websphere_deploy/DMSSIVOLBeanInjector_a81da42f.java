/*
 * Adds two void lookups to EJBInjector, each taking a String key and an IndexedRecord, named like
 * the two collection finders of the internal local home.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

public interface DMSSIVOLBeanInjector_a81da42f extends EJBInjector
{

	public void findDmssivolByDmssiKey_Local(java.lang.String key, javax.resource.cci.IndexedRecord able) ;
	public void findDmvolumeByDmstoragepoolKey_Local(java.lang.String key, javax.resource.cci.IndexedRecord able) ;



}
