/*
 * Local home with the same finders as the LSS local home, except that the primary key finder
 * returns DMESSPrimordialPoolLocal.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMESSPrimordialPoolBeanInternalLocalHome_127a125d {
	 
	public java.util.Collection findDmstoragepoolByDmstoragecontrollerKey_Local(java.lang.String dmstoragecontrollerKey) throws javax.ejb.FinderException;
	
	/**
	 * A volume key yields a single object, while the controller and package key finders return
	 * Collections.
	 */
	public com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal findDmstoragepoolByDmvolumeKey_Local(java.lang.String dmvolumeKey) throws javax.ejb.FinderException;
	
	public java.util.Collection findDmstoragepoolByDmphysicalpackageKey_Local(java.lang.String dmphysicalpackageKey) throws javax.ejb.FinderException;
	
	public com.ibm.storage.mdm.dm.coserver.DMESSPrimordialPoolLocal findByPrimaryKeyForCMR(java.lang.String pk) throws javax.ejb.FinderException;
	
}
