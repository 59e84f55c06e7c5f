/*
 * Extends EJBInjector with one void method per finder query, and each takes a String search value
 * and a javax.resource.cci.IndexedRecord. Because nothing is returned, any output must come back
 * through the passed record or through side effects.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

public interface DMSSIBeanInjector_f6b62738 extends EJBInjector
{

	/**
	 * The two ejbFind methods search by an attribute value, and the five _Local methods below
	 * share their names with finders in the internal local home.
	 */
	public void ejbFindBySerial(java.lang.String serial, javax.resource.cci.IndexedRecord able) ;
	public void ejbFindByWWN(java.lang.String wwn, javax.resource.cci.IndexedRecord able) ;
	public void findDmssiByDmssistorageprocessorsystemKey_Local(java.lang.String key, javax.resource.cci.IndexedRecord able) ;
	public void findDmssiByDmssivolKey_Local(java.lang.String key, javax.resource.cci.IndexedRecord able) ;
	public void findDmStorageControllerByDmFCPortsKey_Local(java.lang.String key, javax.resource.cci.IndexedRecord able) ;
	public void findDmstoragecontrollerByDmstoragepoolKey_Local(java.lang.String key, javax.resource.cci.IndexedRecord able) ;
	public void findDmstoragecontrollerByDmphysicalpackageKey_Local(java.lang.String key, javax.resource.cci.IndexedRecord able) ;



}
