/*
 * Adds one custom-finder hook to the injector contract that takes an Integer notification port and
 * an IndexedRecord.
 */
package com.ibm.storage.hw.ls.mapping.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

public interface LSServerLocationMappingBeanInjector_30923591
	extends EJBInjector
{
	public void ejbFindServerLocationWithNotificationPort(java.lang.Integer notificationPort, IndexedRecord inrec)
	;

}
