/*
 * Injector interface with two finders, each taking one related entity's key and an output
 * IndexedRecord.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMESSFCPortBeanInjector_224cb493 extends com.ibm.ws.ejbpersistence.beanextensions.EJBInjector {
	 
	public void findDmFCPortsByDmStorageControllerKey_Local(java.lang.String dmstoragecontrollerKey, javax.resource.cci.IndexedRecord output);

	
	/**
	 * Same shape as the controller key finder, but keyed by the other related entity.
	 */
	public void findDmfcportByDmssistorageprocessorsystemKey_Local(java.lang.String dmssistorageprocessorsystemKey, javax.resource.cci.IndexedRecord output);

	
}
