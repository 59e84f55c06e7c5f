/*
 * Extends EJBInjector with one lookup by name and two by related keys, each void and each taking
 * the search String plus an IndexedRecord. The two _Local names match the internal local home's
 * finders.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

public interface DMSSIStorageProcessorSystemBeanInjector_6a68f9a1 extends EJBInjector
{

	public void ejbFindByName(java.lang.String name, javax.resource.cci.IndexedRecord able) ;
	public void findDmssistorageprocessorsystemByDmssiKey_Local(java.lang.String key, javax.resource.cci.IndexedRecord able) ;
	public void findDmssistorageprocessorsystemByDmfcportKey_Local(java.lang.String key, javax.resource.cci.IndexedRecord able) ;



}
