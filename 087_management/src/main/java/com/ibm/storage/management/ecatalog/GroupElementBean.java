package com.ibm.storage.management.ecatalog;

/**
 * Bean implementation class for Enterprise Bean: GroupElement
 */
public abstract class GroupElementBean implements javax.ejb.EntityBean
{
	/**
	 * The container sets this in setEntityContext and clears it in unsetEntityContext. It is null
	 * outside that span.
	 */
	private javax.ejb.EntityContext myEntityCtx;
	/**
	 * Creates the entity with its group and element IDs.
	 */
	public GroupElementKey ejbCreate(java.lang.String groupID,java.lang.String elementID)
		throws javax.ejb.CreateException
	{
		// Both fields make up GroupElementKey, so each group and element pair can exist only once.
		setGroupID(groupID);
		setElementID(elementID);
				// For a CMP bean ejbCreate returns null, and the container builds GroupElementKey
				// from the two fields.
				return null;
	}
	/**
	 * This must keep the same parameters as ejbCreate for the container to pair them.
	 */
	public void ejbPostCreate(java.lang.String groupID,java.lang.String elementID)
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
	 * Get accessor for persistent attribute: groupID
	 */
	public abstract java.lang.String getGroupID();
	/**
	 * Set accessor for persistent attribute: groupID
	 */
	public abstract void setGroupID(java.lang.String newGroupID);
	/**
	 * Get accessor for persistent attribute: elementID
	 */
	public abstract java.lang.String getElementID();
	/**
	 * Set accessor for persistent attribute: elementID
	 */
	public abstract void setElementID(java.lang.String newElementID);
}
