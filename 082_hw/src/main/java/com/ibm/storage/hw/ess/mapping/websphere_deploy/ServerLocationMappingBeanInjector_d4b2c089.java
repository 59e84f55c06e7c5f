/*
 * Pairs the arguments of each server location mapping finder with an IndexedRecord: the location
 * that uses a given notification port, and the location that owns a given ESS server mapping key.
 */
package com.ibm.storage.hw.ess.mapping.websphere_deploy;

import com.ibm.storage.hw.ess.mapping.ESSServerMappingKey;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

public interface ServerLocationMappingBeanInjector_d4b2c089
	extends EJBInjector
{
	public void ejbFindServerLocationWithNotificationPort(java.lang.Integer notificationPort, IndexedRecord inrec)
	;
	public void findServerlocationmappingByServerlocationmappingESSServerMappingInverseKey_Local(ESSServerMappingKey key, IndexedRecord inrec)
	;
}
