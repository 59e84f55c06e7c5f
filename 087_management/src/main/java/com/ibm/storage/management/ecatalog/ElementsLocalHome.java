package com.ibm.storage.management.ecatalog;

/**
 * Local Home interface for Enterprise Bean: Elements
 */

public interface ElementsLocalHome extends javax.ejb.EJBLocalHome
{
	/**
	 * Creates a default instance of Entity Bean: Elements
	 */
	public com.ibm.storage.management.ecatalog.ElementsLocal create(java.lang.String elementID,java.lang.String parentID,java.lang.String nickname,java.lang.String baseType,java.lang.String specificType,java.lang.String capacity,java.lang.String capacityType,boolean isAvailable,java.util.Hashtable users,java.util.Vector ownerInfo,java.lang.String superParentID,java.lang.String elementType,java.lang.String elementKey)
		throws javax.ejb.CreateException;


	/**
	 * Creates a default instance of Entity Bean: Elements
	 */
	public com.ibm.storage.management.ecatalog.ElementsLocal create(java.lang.String elementKey)
		throws javax.ejb.CreateException;


	/**
	 * Finds an instance using a key for Entity Bean: Elements
	 */
	public com.ibm.storage.management.ecatalog.ElementsLocal findByPrimaryKey(
		java.lang.String primaryKey)
		throws javax.ejb.FinderException;
	/**
	 * findAllElements
	 */
	public java.util.Collection findAllElements() throws javax.ejb.FinderException;
	/**
	 * findElementByParentID
	 */
	public java.util.Collection findElementByParentID(java.lang.String parentID)
		throws javax.ejb.FinderException;
	/**
	 * findElementbyElementID
	 */
	public com.ibm.storage.management.ecatalog.ElementsLocal findElementbyElementID(java.lang.String elementID) throws javax.ejb.FinderException;
}
