/*
 * Extends EJBInjector with two finder hooks, keyed by group ID or by service name, each also
 * taking an IndexedRecord.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  GroupServiceBeanInjector_ea4ea69d extends com.ibm.ws.ejbpersistence.beanextensions.EJBInjector
{
	public void
		ejbFindbyGroupID
		(java.lang.String groupID, javax.resource.cci.IndexedRecord record);

	public void
		ejbFindbyServiceName
		(java.lang.String serviceName, javax.resource.cci.IndexedRecord record);

}
