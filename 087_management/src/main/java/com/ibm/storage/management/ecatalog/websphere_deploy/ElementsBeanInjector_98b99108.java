/*
 * Extends EJBInjector with two finder hooks, one keyed by element ID and one by parent ID, each
 * also taking an IndexedRecord.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  ElementsBeanInjector_98b99108 extends com.ibm.ws.ejbpersistence.beanextensions.EJBInjector
{
	public void
		ejbFindElementbyElementID
		(java.lang.String elementID, javax.resource.cci.IndexedRecord record);

	public void
		ejbFindElementByParentID
		(java.lang.String parentID, javax.resource.cci.IndexedRecord record);

}
