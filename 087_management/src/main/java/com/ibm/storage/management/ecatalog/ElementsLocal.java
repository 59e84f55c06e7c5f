package com.ibm.storage.management.ecatalog;

/**
 * Local interface for Enterprise Bean: Elements
 */
public interface ElementsLocal extends javax.ejb.EJBLocalObject
{
	/**
	 * @return java.lang.String
	 */
	java.lang.String getElementID();
	/**
	 * @return java.lang.String
	 */
	java.lang.String getParentID();
	/**
	 * @return java.lang.String
	 */
	java.lang.String getNickname();
	/**
	 * @return java.lang.String
	 */
	java.lang.String getBaseType();
	/**
	 * @return java.lang.String
	 */
	java.lang.String getSpecificType();
	/**
	 * @return java.lang.String
	 */
	java.lang.String getCapacity();
	/**
	 * @return boolean
	 */
	public boolean getIsAvailable();
	/**
	 * setBaseType
	 */
	public void setBaseType(java.lang.String baseType);
	/**
	 * setCapacity
	 */
	public void setCapacity(java.lang.String capacity);
	/**
	 * setElementID
	 */
	public void setElementID(java.lang.String elementID);
	/**
	 * setNickname
	 */
	public void setNickname(java.lang.String nickname);
	/**
	 * setParentID
	 */
	public void setParentID(java.lang.String parentID);
	/**
	 * setSpecificType
	 */
	public void setSpecificType(java.lang.String specificType);
	/**
	 * setIsAvailable
	 * @param isAvailable boolean
	 */
	public void setIsAvailable(boolean isAvailable);
	/**
	 * setUsers
	 */
	public void setUsers(java.util.Hashtable users);

	/**
	 * @return java.util.Vector
	 */
	public java.util.Vector getOwnerInfo();
	/**
	 * Set accessor for persistent attribute: ownerInfo
	 */
	public void setOwnerInfo(java.util.Vector newOwnerInfo);


	/**
	 * Get accessor for persistent attribute: capacityType
	 */
	public java.lang.String getCapacityType();
	/**
	 * Set accessor for persistent attribute: capacityType
	 */
	public void setCapacityType(java.lang.String newCapacityType);

	/**
	 * @return java.util.Hashtable
	 */
	public java.util.Hashtable getUsers();

	/**
	 * Get accessor for persistent attribute: superParentID
	 */
	public java.lang.String getSuperParentID();
	/**
	 * Set accessor for persistent attribute: superParentID
	 */
	public void setSuperParentID(java.lang.String newSuperParentID);

	/**
	 * Get accessor for persistent attribute: elementType
	 */
	public java.lang.String getElementType();
	/**
	 * Set accessor for persistent attribute: elementType
	 */
	public void setElementType(java.lang.String newElementType);

}
