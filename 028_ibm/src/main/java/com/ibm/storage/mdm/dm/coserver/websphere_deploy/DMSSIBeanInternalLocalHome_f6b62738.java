/*
 * Declares finders that resolve a String key to local entity views, and each can throw
 * javax.ejb.FinderException. Two key-of-relation finders and findByPrimaryKeyForCMR return
 * DMSSILocal, while three return DMStorageControllerLocal. The interface extends nothing, so it
 * inherits no lifecycle methods.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMSSIBeanInternalLocalHome_f6b62738
{

	public com.ibm.storage.mdm.dm.coserver.DMSSILocal findDmssiByDmssistorageprocessorsystemKey_Local( java.lang.String key ) throws javax.ejb.FinderException  ;
	public com.ibm.storage.mdm.dm.coserver.DMSSILocal findDmssiByDmssivolKey_Local( java.lang.String key ) throws javax.ejb.FinderException  ;
	/**
	 * These return one object, not a Collection, unlike the port and pool finders elsewhere in
	 * this package.
	 */
	public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmStorageControllerByDmFCPortsKey_Local( java.lang.String key ) throws javax.ejb.FinderException  ;
	public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmstoragecontrollerByDmstoragepoolKey_Local( java.lang.String key ) throws javax.ejb.FinderException  ;
	public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal findDmstoragecontrollerByDmphysicalpackageKey_Local( java.lang.String key ) throws javax.ejb.FinderException  ;
	public com.ibm.storage.mdm.dm.coserver.DMSSILocal findByPrimaryKeyForCMR( java.lang.String key /*DmPrimaryKey*/ )				throws javax.ejb.FinderException		;



}
