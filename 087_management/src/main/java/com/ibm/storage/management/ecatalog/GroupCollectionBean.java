package com.ibm.storage.management.ecatalog;

/**
 * Bean implementation class for Enterprise Bean: GroupCollection
 */
public abstract class GroupCollectionBean implements javax.ejb.EntityBean
{
	/**
	 * The container sets this in setEntityContext and clears it in unsetEntityContext. It is null
	 * outside that span.
	 */
	private javax.ejb.EntityContext myEntityCtx;
	/**
	 * Creates the entity with all of its persistent attributes.
	 */
	public java.lang.String ejbCreate(java.lang.String groupID,java.lang.String groupType,java.lang.String description)
		throws javax.ejb.CreateException
	{
		// CMP fields may be written in ejbCreate. groupType and description are then changeable
		// through the component interfaces, but groupID has no setter there.
		setGroupID(groupID);
		setGroupType(groupType);
		setDescription(description);
				// For a CMP bean ejbCreate returns null, and the container builds the key from
				// groupID.
				return null;
	}

	/**
	 * This sets only groupID. groupType and description stay null until set through the Local or
	 * remote interface.
	 */
	public java.lang.String ejbCreate(java.lang.String groupID)
		throws javax.ejb.CreateException
	{
		setGroupID(groupID);
		return null;
	}

	/**
	 * Each ejbCreate must have an ejbPostCreate with matching parameters, even with an empty body.
	 */
	public void ejbPostCreate(java.lang.String groupID) throws javax.ejb.CreateException
	{
	}

	public void ejbPostCreate(java.lang.String groupID,java.lang.String groupType,java.lang.String description)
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
	 * Get accessor for persistent attribute: groupType
	 */
	public abstract java.lang.String getGroupType();
	/**
	 * Set accessor for persistent attribute: groupType
	 */
	public abstract void setGroupType(java.lang.String newGroupType);
	/**
	 * Get accessor for persistent attribute: description
	 */
	public abstract java.lang.String getDescription();
	/**
	 * Set accessor for persistent attribute: description
	 */
	public abstract void setDescription(java.lang.String newDescription);


	/**
	 * Get accessor for persistent attribute: groupID
	 */
	public abstract java.lang.String getGroupID();
	/**
	 * Set accessor for persistent attribute: groupID
	 */
	public abstract void setGroupID(java.lang.String newGroupID);


}
