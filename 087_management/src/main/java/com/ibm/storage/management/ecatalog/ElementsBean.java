package com.ibm.storage.management.ecatalog;

/**
 * Bean implementation class for Enterprise Bean: Elements
 */
public abstract class ElementsBean implements javax.ejb.EntityBean
{
	/**
	 * The container sets this in setEntityContext and clears it in unsetEntityContext. It is null
	 * outside that span.
	 */
	private javax.ejb.EntityContext myEntityCtx;
	/**
	 * Creates the entity with all of its persistent attributes.
	 */
	public java.lang.String ejbCreate(java.lang.String elementID,java.lang.String parentID,java.lang.String nickname,java.lang.String baseType,java.lang.String specificType,java.lang.String capacity,java.lang.String capacityType,boolean isAvailable,java.util.Hashtable users,java.util.Vector ownerInfo,java.lang.String superParentID,java.lang.String elementType,java.lang.String elementKey)
		throws javax.ejb.CreateException
	{
		// CMP fields may be written in ejbCreate but not relationships. Each argument is stored as
		// given, including the users Hashtable and ownerInfo Vector.
		setElementID(elementID);
		setParentID(parentID);
		setNickname(nickname);
		setBaseType(baseType);
		setSpecificType(specificType);
		setCapacity(capacity);
		setCapacityType(capacityType);
		setIsAvailable(isAvailable);
		setUsers(users);
		setOwnerInfo(ownerInfo);
		setSuperParentID(superParentID);
		setElementType(elementType);
		// Neither Elements nor ElementsLocal exposes an elementKey accessor, so this create call
		// is the only place a client supplies it.
		setElementKey(elementKey);
		// For a CMP bean ejbCreate returns null, and the container derives the primary key from
		// the persistent fields.
		return null;
	}
	/**
	 * This sets only elementKey. The other attributes keep their defaults, null for Strings and
	 * false for isAvailable, until a setter runs.
	 */
	public java.lang.String ejbCreate(java.lang.String elementKey) throws javax.ejb.CreateException {
		setElementKey(elementKey);
		return null;
	}
	/**
	 * Every ejbCreate needs an ejbPostCreate with the same parameters, even when the body is
	 * empty.
	 */
	public void ejbPostCreate(java.lang.String elementKey)
		throws javax.ejb.CreateException
	{
	}
	/**
	 * This is the pair of the full ejbCreate. Removing it or changing its parameters breaks
	 * deployment of the create method.
	 */
	public void ejbPostCreate(java.lang.String elementID,java.lang.String parentID,java.lang.String nickname,java.lang.String baseType,java.lang.String specificType,java.lang.String capacity,java.lang.String capacityType,boolean isAvailable,java.util.Hashtable users,java.util.Vector ownerInfo,java.lang.String superParentID,java.lang.String elementType,java.lang.String elementKey)
		throws javax.ejb.CreateException
	{
	}
	/**
	 * @see javax.ejb.EntityBean#setEntityContext(javax.ejb.EntityContext)
	 */
	public void setEntityContext(javax.ejb.EntityContext ctx) {
		myEntityCtx = ctx;
	}
	/**
	 * Returns the entity context.
	 */
	public javax.ejb.EntityContext getEntityContext() {
		return myEntityCtx;
	}
	/**
	 * @see javax.ejb.EntityBean#unsetEntityContext()
	 */
	public void unsetEntityContext() {
		myEntityCtx = null;
	}
	/**
	 * @see javax.ejb.EntityBean#ejbActivate()
	 */
	public void ejbActivate() {
	}
	/**
	 * @see javax.ejb.EntityBean#ejbLoad()
	 */
	public void ejbLoad() {
	}
	/**
	 * @see javax.ejb.EntityBean#ejbPassivate()
	 */
	public void ejbPassivate() {
	}
	/**
	 * @see javax.ejb.EntityBean#ejbRemove()
	 */
	public void ejbRemove() throws javax.ejb.RemoveException {
	}
	/**
	 * @see javax.ejb.EntityBean#ejbStore()
	 */
	public void ejbStore() {
	}
	/**
	 * Get accessor for persistent attribute: elementID
	 */
	public abstract java.lang.String getElementID();
	/**
	 * Set accessor for persistent attribute: elementID
	 */
	public abstract void setElementID(java.lang.String newElementID);
	/**
	 * Get accessor for persistent attribute: parentID
	 */
	public abstract java.lang.String getParentID();
	/**
	 * Set accessor for persistent attribute: parentID
	 */
	public abstract void setParentID(java.lang.String newParentID);
	/**
	 * Get accessor for persistent attribute: nickname
	 */
	public abstract java.lang.String getNickname();
	/**
	 * Set accessor for persistent attribute: nickname
	 */
	public abstract void setNickname(java.lang.String newNickname);
	/**
	 * Get accessor for persistent attribute: baseType
	 */
	public abstract java.lang.String getBaseType();
	/**
	 * Set accessor for persistent attribute: baseType
	 */
	public abstract void setBaseType(java.lang.String newBaseType);
	/**
	 * Get accessor for persistent attribute: specificType
	 */
	public abstract java.lang.String getSpecificType();
	/**
	 * Set accessor for persistent attribute: specificType
	 */
	public abstract void setSpecificType(java.lang.String newSpecificType);
	/**
	 * Get accessor for persistent attribute: capacity
	 */
	public abstract java.lang.String getCapacity();
	/**
	 * Set accessor for persistent attribute: capacity
	 */
	public abstract void setCapacity(java.lang.String newCapacity);
	/**
	 * Get accessor for persistent attribute: capacityType
	 */
	public abstract java.lang.String getCapacityType();
	/**
	 * Set accessor for persistent attribute: capacityType
	 */
	public abstract void setCapacityType(java.lang.String newCapacityType);
	/**
	 * Get accessor for persistent attribute: isAvailable
	 */
	public abstract boolean getIsAvailable();
	/**
	 * Set accessor for persistent attribute: isAvailable
	 */
	public abstract void setIsAvailable(boolean newIsAvailable);
	/**
	 * Get accessor for persistent attribute: users
	 */
	public abstract java.util.Hashtable getUsers();
	/**
	 * Set accessor for persistent attribute: users
	 */
	public abstract void setUsers(java.util.Hashtable newUsers);
	/**
	 * Get accessor for persistent attribute: ownerInfo
	 */
	public abstract java.util.Vector getOwnerInfo();
	/**
	 * Set accessor for persistent attribute: ownerInfo
	 */
	public abstract void setOwnerInfo(java.util.Vector newOwnerInfo);
	/**
	 * Get accessor for persistent attribute: superParentID
	 */
	public abstract java.lang.String getSuperParentID();
	/**
	 * Set accessor for persistent attribute: superParentID
	 */
	public abstract void setSuperParentID(java.lang.String newSuperParentID);
	/**
	 * Get accessor for persistent attribute: elementType
	 */
	public abstract java.lang.String getElementType();
	/**
	 * Set accessor for persistent attribute: elementType
	 */
	public abstract void setElementType(java.lang.String newElementType);
	/**
	 * Get accessor for persistent attribute: elementKey
	 */
	public abstract java.lang.String getElementKey();
	/**
	 * Set accessor for persistent attribute: elementKey
	 */
	public abstract void setElementKey(java.lang.String newElementKey);
}
