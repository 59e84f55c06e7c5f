/*
 * Extends EJBInjector with three single-key lookups and two methods that take a pair of keys. All
 * five are void and each is given an IndexedRecord.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

public interface DMSSIPrimordialPoolBeanInjector_98ca9bbd extends EJBInjector
{

	public void findDmstoragepoolByDmstoragecontrollerKey_Local(java.lang.String key, javax.resource.cci.IndexedRecord able) ;
	public void findDmstoragepoolByDmvolumeKey_Local(java.lang.String key, javax.resource.cci.IndexedRecord able) ;
	public void findDmstoragepoolByDmphysicalpackageKey_Local(java.lang.String key, javax.resource.cci.IndexedRecord able) ;
	/**
	 * leftKey and rightKey are both String, so swapping them still compiles. Callers must keep the
	 * same order for the create and remove pair.
	 */
	public void createDmstoragepoolDmphysicalpackageTuple(java.lang.String leftKey, java.lang.String rightKey, javax.resource.cci.IndexedRecord able) ;
	public void removeDmstoragepoolDmphysicalpackageTuple(java.lang.String leftKey, java.lang.String rightKey, javax.resource.cci.IndexedRecord able) ;



}
