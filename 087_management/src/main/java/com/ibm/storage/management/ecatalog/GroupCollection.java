package com.ibm.storage.management.ecatalog;

/**
 * Remote interface for Enterprise Bean: GroupCollection
 */
public interface GroupCollection extends javax.ejb.EJBObject
{
	/**
	 * Get accessor for persistent attribute: groupType
	 */
	public java.lang.String getGroupType() throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: groupType
	 */
	public void setGroupType(java.lang.String newGroupType) throws java.rmi.RemoteException;
	/**
	 * Get accessor for persistent attribute: description
	 */
	public java.lang.String getDescription() throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: description
	 */
	public void setDescription(java.lang.String newDescription) throws java.rmi.RemoteException;
}
