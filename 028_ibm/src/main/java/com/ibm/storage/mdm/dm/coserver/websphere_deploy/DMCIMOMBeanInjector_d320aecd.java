/*
 * Injector interface adding one finder that takes a reference key and an output IndexedRecord.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMCIMOMBeanInjector_d320aecd extends com.ibm.ws.ejbpersistence.beanextensions.EJBInjector {
	 
	public void findDmcimomByDmreferenceKey_Local(java.lang.String dmreferenceKey, javax.resource.cci.IndexedRecord output);

	
}
