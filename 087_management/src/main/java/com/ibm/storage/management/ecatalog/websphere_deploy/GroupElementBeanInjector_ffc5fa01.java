/*
 * Extends EJBInjector with two finder hooks, keyed by element ID or by group ID, each also taking
 * an IndexedRecord.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  GroupElementBeanInjector_ffc5fa01 extends com.ibm.ws.ejbpersistence.beanextensions.EJBInjector
{
	public void
		ejbFindbyElementID
		(java.lang.String elementID, javax.resource.cci.IndexedRecord record);

	public void
		ejbFindbyGroupID
		(java.lang.String groupID, javax.resource.cci.IndexedRecord record);

}
