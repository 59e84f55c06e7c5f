package com.ibm.storage.management.ecatalog;

/**
 * Remote interface for Enterprise Bean: Elements
 */
public interface Elements extends javax.ejb.EJBObject
{
	/**
	 * Get accessor for persistent attribute: elementID
	 */
	public java.lang.String getElementID() throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: elementID
	 */
	public void setElementID(java.lang.String newElementID) throws java.rmi.RemoteException;
	/**
	 * Get accessor for persistent attribute: parentID
	 */
	public java.lang.String getParentID() throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: parentID
	 */
	public void setParentID(java.lang.String newParentID) throws java.rmi.RemoteException;
	/**
	 * Get accessor for persistent attribute: nickname
	 */
	public java.lang.String getNickname() throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: nickname
	 */
	public void setNickname(java.lang.String newNickname) throws java.rmi.RemoteException;
	/**
	 * Get accessor for persistent attribute: baseType
	 */
	public java.lang.String getBaseType() throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: baseType
	 */
	public void setBaseType(java.lang.String newBaseType) throws java.rmi.RemoteException;
	/**
	 * Get accessor for persistent attribute: specificType
	 */
	public java.lang.String getSpecificType() throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: specificType
	 */
	public void setSpecificType(java.lang.String newSpecificType) throws java.rmi.RemoteException;
	/**
	 * Get accessor for persistent attribute: capacity
	 */
	public java.lang.String getCapacity() throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: capacity
	 */
	public void setCapacity(java.lang.String newCapacity) throws java.rmi.RemoteException;
	/**
	 * Get accessor for persistent attribute: capacityType
	 */
	public java.lang.String getCapacityType() throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: capacityType
	 */
	public void setCapacityType(java.lang.String newCapacityType) throws java.rmi.RemoteException;
	/**
	 * Get accessor for persistent attribute: isAvailable
	 */
	public boolean getIsAvailable() throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: isAvailable
	 */
	public void setIsAvailable(boolean newIsAvailable) throws java.rmi.RemoteException;
	/**
	 * Get accessor for persistent attribute: users
	 */
	public java.util.Hashtable getUsers() throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: users
	 */
	public void setUsers(java.util.Hashtable newUsers) throws java.rmi.RemoteException;
	/**
	 * Get accessor for persistent attribute: ownerInfo
	 */
	public java.util.Vector getOwnerInfo() throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: ownerInfo
	 */
	public void setOwnerInfo(java.util.Vector newOwnerInfo) throws java.rmi.RemoteException;
	/**
	 * Get accessor for persistent attribute: superParentID
	 */
	public java.lang.String getSuperParentID() throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: superParentID
	 */
	public void setSuperParentID(java.lang.String newSuperParentID) throws java.rmi.RemoteException;
	/**
	 * Get accessor for persistent attribute: elementType
	 */
	public java.lang.String getElementType() throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: elementType
	 */
	public void setElementType(java.lang.String newElementType) throws java.rmi.RemoteException;
}
