package com.ibm.storage.management.ecatalog;

/**
 * Home interface for Enterprise Bean: GroupService
 */

public interface GroupServiceHome extends javax.ejb.EJBHome
{
	/**
	 * Creates a default instance of Entity Bean: GroupService
	 */
	public com.ibm.storage.management.ecatalog.GroupService create(java.lang.String groupID, java.lang.String serviceName)
		throws javax.ejb.CreateException, java.rmi.RemoteException;
	/**
	 * Finds an instance using a key for Entity Bean: GroupService
	 */
	public com.ibm.storage.management.ecatalog.GroupService findByPrimaryKey(
		GroupServiceKey primaryKey)
		throws javax.ejb.FinderException, java.rmi.RemoteException;
}
