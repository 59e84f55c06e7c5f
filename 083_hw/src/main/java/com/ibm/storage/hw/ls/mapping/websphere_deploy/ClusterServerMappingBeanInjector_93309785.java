/*
 * Extends the injector contract with one method for each custom finder, and each method takes the
 * finder's argument together with an IndexedRecord.
 */
package com.ibm.storage.hw.ls.mapping.websphere_deploy;

import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;

import javax.resource.cci.IndexedRecord;

public interface ClusterServerMappingBeanInjector_93309785
	extends EJBInjector
{
	public void ejbFindClusterNamesFromServerLocation(java.lang.String serverLocation, IndexedRecord inrec)
	;

	public void ejbFindLocationFromClusterName(java.lang.String clusterName, IndexedRecord inrec)
	;

}
