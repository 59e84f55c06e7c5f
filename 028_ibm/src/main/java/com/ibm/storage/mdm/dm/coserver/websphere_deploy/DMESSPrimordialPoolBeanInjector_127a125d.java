/*
 * Injector interface declaring the same five methods, with the same signatures, as the LSS
 * injector.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMESSPrimordialPoolBeanInjector_127a125d extends com.ibm.ws.ejbpersistence.beanextensions.EJBInjector {
	 
	public void findDmstoragepoolByDmstoragecontrollerKey_Local(java.lang.String dmstoragecontrollerKey, javax.resource.cci.IndexedRecord output);

	
	public void findDmstoragepoolByDmvolumeKey_Local(java.lang.String dmvolumeKey, javax.resource.cci.IndexedRecord output);

	
	public void findDmstoragepoolByDmphysicalpackageKey_Local(java.lang.String dmphysicalpackageKey, javax.resource.cci.IndexedRecord output);

	
	/**
	 * The pool key precedes the package key, matching the LSS injector and reversing the physical
	 * package injector's order.
	 */
	public void createDmstoragepoolDmphysicalpackageTuple(java.lang.String dmstoragepoolKey /* PK pool */, java.lang.String dmphysicalpackageKey /* PK package */, javax.resource.cci.IndexedRecord output);

	
	public void removeDmstoragepoolDmphysicalpackageTuple(java.lang.String dmstoragepoolKey /* PK pool */, java.lang.String dmphysicalpackageKey /* PK package */, javax.resource.cci.IndexedRecord output);

	
}
