/*
 * Injector interface with a two-argument rank finder, two relationship finders and a create and
 * remove pair for package and pool link tuples, each ending with an output IndexedRecord.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMESSPhysicalPackageBeanInjector_7a7cc093 extends com.ibm.ws.ejbpersistence.beanextensions.EJBInjector {
	 
	/**
	 * The only finder here needing two inputs: the rank ID first, then the storage controller
	 * primary key.
	 */
	public void ejbFindByRankID(java.lang.String rankID, java.lang.String storageControllerPK, javax.resource.cci.IndexedRecord output);

	
	public void findDmphysicalpackageByDmstoragecontrollerKey_Local(java.lang.String dmstoragecontrollerKey, javax.resource.cci.IndexedRecord output);

	
	public void findDmphysicalpackageByDmstoragepoolKey_Local(java.lang.String dmstoragepoolKey, javax.resource.cci.IndexedRecord output);

	
	/**
	 * The package key comes first and the pool key second, the reverse of the tuple methods on the
	 * pool-side injectors.
	 */
	public void createDmphysicalpackageDmstoragepoolTuple(java.lang.String dmphysicalpackageKey /* PK package */, java.lang.String dmstoragepoolKey /* PK pool */, javax.resource.cci.IndexedRecord output);

	
	public void removeDmphysicalpackageDmstoragepoolTuple(java.lang.String dmphysicalpackageKey /* PK package */, java.lang.String dmstoragepoolKey /* PK pool */, javax.resource.cci.IndexedRecord output);

	
}
