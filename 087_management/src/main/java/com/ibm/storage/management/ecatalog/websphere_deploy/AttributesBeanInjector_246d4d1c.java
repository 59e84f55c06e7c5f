/*
 * Extends EJBInjector with one finder hook that takes an attribute ID string and a
 * javax.resource.cci IndexedRecord.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  AttributesBeanInjector_246d4d1c extends com.ibm.ws.ejbpersistence.beanextensions.EJBInjector
{
	public void
		ejbFindAttributebyAttributeID
		(java.lang.String attributeID, javax.resource.cci.IndexedRecord record);

}
