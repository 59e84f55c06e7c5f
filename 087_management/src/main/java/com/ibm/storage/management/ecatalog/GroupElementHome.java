package com.ibm.storage.management.ecatalog;

/**
 * Home interface for Enterprise Bean: GroupElement
 */

public interface GroupElementHome extends javax.ejb.EJBHome
{
	/**
	 * Creates a default instance of Entity Bean: GroupElement
	 */
	public com.ibm.storage.management.ecatalog.GroupElement create(java.lang.String groupID,java.lang.String elementID)
		throws javax.ejb.CreateException, java.rmi.RemoteException;
	/**
	 * Finds an instance using a key for Entity Bean: GroupElement
	 */
	public com.ibm.storage.management.ecatalog.GroupElement findByPrimaryKey(
		GroupElementKey primaryKey)
		throws javax.ejb.FinderException, java.rmi.RemoteException;
}
