/*
 * Local home with four finders; two return a Collection and two return a single local object.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMESSLSSBeanInternalLocalHome_3b322f32 {
	 
	public java.util.Collection findDmstoragepoolByDmstoragecontrollerKey_Local(java.lang.String dmstoragecontrollerKey) throws javax.ejb.FinderException;
	
	/**
	 * A volume key yields a single DMStoragePoolLocal, not a Collection.
	 */
	public com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal findDmstoragepoolByDmvolumeKey_Local(java.lang.String dmvolumeKey) throws javax.ejb.FinderException;
	
	public java.util.Collection findDmstoragepoolByDmphysicalpackageKey_Local(java.lang.String dmphysicalpackageKey) throws javax.ejb.FinderException;
	
	/**
	 * Returns DMESSLSSLocal for a primary key string.
	 */
	public com.ibm.storage.mdm.dm.coserver.DMESSLSSLocal findByPrimaryKeyForCMR(java.lang.String pk) throws javax.ejb.FinderException;
	
}
