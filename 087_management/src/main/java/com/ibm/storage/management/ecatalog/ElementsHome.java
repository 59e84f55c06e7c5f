package com.ibm.storage.management.ecatalog;

/**
 * Home interface for Enterprise Bean: Elements
 */

public interface ElementsHome extends javax.ejb.EJBHome
{
	/**
	 * Creates a default instance of Entity Bean: Elements
	 */
	public com.ibm.storage.management.ecatalog.Elements create(java.lang.String elementID,java.lang.String parentID,java.lang.String nickname,java.lang.String baseType,java.lang.String specificType,java.lang.String capacity,java.lang.String capacityType,boolean isAvailable,java.util.Hashtable users,java.util.Vector ownerInfo,java.lang.String superParentID,java.lang.String elementType,java.lang.String elementKey)
		throws javax.ejb.CreateException, java.rmi.RemoteException;


	/**
	 * Creates a default instance of Entity Bean: Elements
	 */
	public com.ibm.storage.management.ecatalog.Elements create(java.lang.String elementKey)
		throws javax.ejb.CreateException, java.rmi.RemoteException;

	/**
	 * Finds an instance using a key for Entity Bean: Elements
	 */
	public com.ibm.storage.management.ecatalog.Elements findByPrimaryKey(
		java.lang.String primaryKey)
		throws javax.ejb.FinderException, java.rmi.RemoteException;
}
