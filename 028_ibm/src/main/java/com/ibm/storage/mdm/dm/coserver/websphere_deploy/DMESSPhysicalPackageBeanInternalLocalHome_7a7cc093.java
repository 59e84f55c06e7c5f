/*
 * Local home with two finders, each returning a Collection of matches for a controller key or a
 * pool key.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMESSPhysicalPackageBeanInternalLocalHome_7a7cc093 {
	 
	public java.util.Collection findDmphysicalpackageByDmstoragecontrollerKey_Local(java.lang.String dmstoragecontrollerKey) throws javax.ejb.FinderException;
	
	public java.util.Collection findDmphysicalpackageByDmstoragepoolKey_Local(java.lang.String dmstoragepoolKey) throws javax.ejb.FinderException;
	
}
