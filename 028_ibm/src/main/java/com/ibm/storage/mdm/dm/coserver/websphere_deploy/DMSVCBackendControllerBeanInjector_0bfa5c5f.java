/*
 * Extends EJBInjector with a WWN search and one related-key lookup, both void and each given a
 * String plus an IndexedRecord.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

public interface DMSVCBackendControllerBeanInjector_0bfa5c5f extends EJBInjector
{

	public void ejbFindByWWN(java.lang.String wwn, javax.resource.cci.IndexedRecord able) ;
	public void findDmsvcbackendcontrollerByDmsvcKey_Local(java.lang.String key, javax.resource.cci.IndexedRecord able) ;



}
