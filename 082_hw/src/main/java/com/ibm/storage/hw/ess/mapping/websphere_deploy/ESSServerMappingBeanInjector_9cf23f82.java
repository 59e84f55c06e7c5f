/*
 * Pairs the arguments of each ESS server mapping finder with an IndexedRecord: all mappings of a
 * server location, the location of an ESS name, and the mappings under a server location mapping
 * key.
 */
package com.ibm.storage.hw.ess.mapping.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

public interface ESSServerMappingBeanInjector_9cf23f82
	extends EJBInjector
{
	public void ejbFindAllESSServerMappingsFromLocation(java.lang.String serverLocation, IndexedRecord inrec)
	;
	public void ejbFindLocationFromESSName(java.lang.String essName, IndexedRecord inrec)
	;
	public void findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local(java.lang.String serverLocationMappingKey, IndexedRecord inrec)
	;
}
