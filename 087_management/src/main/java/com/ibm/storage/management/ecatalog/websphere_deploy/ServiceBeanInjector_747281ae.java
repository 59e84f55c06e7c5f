/*
 * Extends EJBInjector with one finder hook that takes a service name and an IndexedRecord.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  ServiceBeanInjector_747281ae extends com.ibm.ws.ejbpersistence.beanextensions.EJBInjector
{
	public void
		ejbFindServicebyServiceName
		(java.lang.String serviceName, javax.resource.cci.IndexedRecord record);

}
