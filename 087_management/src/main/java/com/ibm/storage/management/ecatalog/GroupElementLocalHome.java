package com.ibm.storage.management.ecatalog;

/**
 * Local Home interface for Enterprise Bean: GroupElement
 */

public interface GroupElementLocalHome extends javax.ejb.EJBLocalHome
{
	/**
	 * Creates a default instance of Entity Bean: GroupElement
	 */
	public com.ibm.storage.management.ecatalog.GroupElementLocal create(java.lang.String groupID,java.lang.String elementID)
		throws javax.ejb.CreateException;
	/**
	 * Finds an instance using a key for Entity Bean: GroupElement
	 */
	public com.ibm.storage.management.ecatalog.GroupElementLocal findByPrimaryKey(
		com.ibm.storage.management.ecatalog.GroupElementKey primaryKey)
		throws javax.ejb.FinderException;
	/**
	 * findbyElementID
	 */
	public java.util.Collection findbyElementID(java.lang.String elementID)
		throws javax.ejb.FinderException;
	/**
	 * findbyGroupID
	 */
	public java.util.Collection findbyGroupID(java.lang.String groupID)
		throws javax.ejb.FinderException;
}
