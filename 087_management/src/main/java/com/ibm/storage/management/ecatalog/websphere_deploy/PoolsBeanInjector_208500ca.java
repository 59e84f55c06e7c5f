/*
 * Extends EJBInjector with one finder hook that takes a pool ID and an IndexedRecord.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  PoolsBeanInjector_208500ca extends com.ibm.ws.ejbpersistence.beanextensions.EJBInjector
{
	public void
		ejbFindPoolbyPoolID
		(java.lang.String poolID, javax.resource.cci.IndexedRecord record);

}
