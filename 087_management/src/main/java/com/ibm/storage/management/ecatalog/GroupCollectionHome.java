package com.ibm.storage.management.ecatalog;

/**
 * Home interface for Enterprise Bean: GroupCollection
 */

public interface GroupCollectionHome extends javax.ejb.EJBHome
{
	/**
	 * Creates a default instance of Entity Bean: GroupCollection
	 */
	public com.ibm.storage.management.ecatalog.GroupCollection create(java.lang.String groupID,java.lang.String groupType,java.lang.String description)
		throws javax.ejb.CreateException, java.rmi.RemoteException;
	/**
	 * This leaves groupType and description null. Callers must set them afterwards if they are
	 * needed.
	 */
	public com.ibm.storage.management.ecatalog.GroupCollection create(java.lang.String groupID)
		throws javax.ejb.CreateException, java.rmi.RemoteException;
	/**
	 * Finds an instance using a key for Entity Bean: GroupCollection
	 */
	public com.ibm.storage.management.ecatalog.GroupCollection findByPrimaryKey(
		java.lang.String primaryKey)
		throws javax.ejb.FinderException, java.rmi.RemoteException;
}
