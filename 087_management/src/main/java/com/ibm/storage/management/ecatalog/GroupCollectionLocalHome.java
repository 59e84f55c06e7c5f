package com.ibm.storage.management.ecatalog;

/**
 * Local Home interface for Enterprise Bean: GroupCollection
 */

public interface GroupCollectionLocalHome extends javax.ejb.EJBLocalHome
{
	/**
	 * Creates a default instance of Entity Bean: GroupCollection
	 */
	public com.ibm.storage.management.ecatalog.GroupCollectionLocal create(java.lang.String groupID,java.lang.String groupType,java.lang.String description)
		throws javax.ejb.CreateException;
	/**
	 * The created entity holds only groupID, so groupType and description read back as null until
	 * they are set.
	 */
	public com.ibm.storage.management.ecatalog.GroupCollectionLocal create(java.lang.String groupID)
		throws javax.ejb.CreateException;
	/**
	 * Finds an instance using a key for Entity Bean: GroupCollection
	 */
	public com.ibm.storage.management.ecatalog.GroupCollectionLocal findByPrimaryKey(java.lang.String primaryKey)
		throws javax.ejb.FinderException;
	/**
	 * findAllGroups
	 */
	public java.util.Collection findAllGroups()
		throws javax.ejb.FinderException;
}
