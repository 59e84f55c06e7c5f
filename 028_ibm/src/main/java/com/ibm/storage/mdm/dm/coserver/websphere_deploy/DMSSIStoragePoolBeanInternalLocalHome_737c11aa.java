/*
 * Finders from a String key to local views that can throw javax.ejb.FinderException. Two yield raw
 * Collections, while the volume-key lookup yields one DMStoragePoolLocal.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMSSIStoragePoolBeanInternalLocalHome_737c11aa
{

	public java.util.Collection findDmstoragepoolByDmstoragecontrollerKey_Local( java.lang.String key ) throws javax.ejb.FinderException  ;
	public com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal findDmstoragepoolByDmvolumeKey_Local( java.lang.String key ) throws javax.ejb.FinderException  ;
	public java.util.Collection findDmstoragepoolByDmphysicalpackageKey_Local( java.lang.String key ) throws javax.ejb.FinderException  ;
	/**
	 * Returns DMSSIStoragePoolLocal, not the DMStoragePoolLocal that the volume-key finder
	 * returns.
	 */
	public com.ibm.storage.mdm.dm.coserver.DMSSIStoragePoolLocal findByPrimaryKeyForCMR( java.lang.String key /*DmPrimaryKey*/ )				throws javax.ejb.FinderException		;



}
