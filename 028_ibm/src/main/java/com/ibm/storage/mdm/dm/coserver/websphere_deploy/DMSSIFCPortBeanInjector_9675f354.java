/*
 * Adds two void lookups to EJBInjector, each taking a String key and an IndexedRecord, named like
 * the collection finders of the matching internal local home.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

public interface DMSSIFCPortBeanInjector_9675f354 extends EJBInjector
{

	public void findDmFCPortsByDmStorageControllerKey_Local(java.lang.String key, javax.resource.cci.IndexedRecord able) ;
	public void findDmfcportByDmssistorageprocessorsystemKey_Local(java.lang.String key, javax.resource.cci.IndexedRecord able) ;



}
