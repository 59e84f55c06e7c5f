/*
 * Extends EJBInjector with four finder hooks, each taking string keys followed by an IndexedRecord
 * and returning void.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  ElementServiceBeanInjector_50314089 extends com.ibm.ws.ejbpersistence.beanextensions.EJBInjector
{
	public void
		ejbFindElementIDbyServiceName
		(java.lang.String serviceName, javax.resource.cci.IndexedRecord record);

	public void
		ejbFindbyElementID
		(java.lang.String elementID, javax.resource.cci.IndexedRecord record);

	/**
	 * This is the only hook here that takes two keys, and callers must pass the element ID before
	 * the service name.
	 */
	public void
		ejbFindbyElementIDandServiceName
		(java.lang.String elementID,
		 java.lang.String serviceName,
		 javax.resource.cci.IndexedRecord record);

	public void
		ejbFindbyServiceName
		(java.lang.String serviceName, javax.resource.cci.IndexedRecord record);

}
