package com.ibm.storage.management.ecatalog;

/**
 * Local interface for Enterprise Bean: GroupCollection
 */
public interface GroupCollectionLocal extends javax.ejb.EJBLocalObject
{
	/**
	 * Get accessor for persistent attribute: groupType
	 */
	public java.lang.String getGroupType();
	/**
	 * Set accessor for persistent attribute: groupType
	 */
	public void setGroupType(java.lang.String newGroupType);
	/**
	 * Get accessor for persistent attribute: description
	 */
	public java.lang.String getDescription();
	/**
	 * Set accessor for persistent attribute: description
	 */
	public void setDescription(java.lang.String newDescription);
}
