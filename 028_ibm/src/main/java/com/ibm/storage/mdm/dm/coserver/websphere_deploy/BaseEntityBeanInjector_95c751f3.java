/*
 * Extends the EJB persistence injector with one finder taking a CIM path string and an output
 * IndexedRecord.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface BaseEntityBeanInjector_95c751f3 extends com.ibm.ws.ejbpersistence.beanextensions.EJBInjector {
	 
	public void ejbFindByCIMObjectPath(java.lang.String cimPath, javax.resource.cci.IndexedRecord output);

	
}
