/*
 * Extends EJBInjector with two finder hooks, keyed by element ID or by pool ID, each also taking
 * an IndexedRecord.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  PoolElementBeanInjector_f4a8b0f6 extends com.ibm.ws.ejbpersistence.beanextensions.EJBInjector
{
	public void
		ejbFindbyElementID
		(java.lang.String elementID, javax.resource.cci.IndexedRecord record);

	public void
		ejbFindbyPoolID
		(java.lang.String poolID, javax.resource.cci.IndexedRecord record);

}
