/*
 * Local home declaring four finders, each returning one local object and able to throw
 * FinderException.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMESSBeanInternalLocalHome_33cb5b33 {
	 
	/**
	 * The three relationship finders return DMStorageControllerLocal rather than DMESSLocal.
	 */
	public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmStorageControllerByDmFCPortsKey_Local(java.lang.String dmfcportsKey) throws javax.ejb.FinderException;
	
	public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmstoragecontrollerByDmstoragepoolKey_Local(java.lang.String dmstoragepoolKey) throws javax.ejb.FinderException;
	
	public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmstoragecontrollerByDmphysicalpackageKey_Local(java.lang.String dmphysicalpackageKey) throws javax.ejb.FinderException;
	
	/**
	 * Only this finder returns DMESSLocal, looked up by a primary key string.
	 */
	public com.ibm.storage.mdm.dm.coserver.DMESSLocal findByPrimaryKeyForCMR(java.lang.String pk) throws javax.ejb.FinderException;
	
}
