/*
 * Injector interface declaring five finders, two that search by a serial or WWN string and three
 * that search by a related entity's key, each passing an IndexedRecord for output.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMESSBeanInjector_33cb5b33 extends com.ibm.ws.ejbpersistence.beanextensions.EJBInjector {
	 
	public void ejbFindBySerial(java.lang.String serial, javax.resource.cci.IndexedRecord output);

	public void ejbFindByWWN(java.lang.String wwn, javax.resource.cci.IndexedRecord output);

	
	/**
	 * These three _Local finders carry the same names and key parameters as the three finders on
	 * the matching local home.
	 */
	public void findDmStorageControllerByDmFCPortsKey_Local(java.lang.String dmfcportsKey, javax.resource.cci.IndexedRecord output);

	
	public void findDmstoragecontrollerByDmstoragepoolKey_Local(java.lang.String dmstoragepoolKey, javax.resource.cci.IndexedRecord output);

	
	public void findDmstoragecontrollerByDmphysicalpackageKey_Local(java.lang.String dmphysicalpackageKey, javax.resource.cci.IndexedRecord output);

	
}
