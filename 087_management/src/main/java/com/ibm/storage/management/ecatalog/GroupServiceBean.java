package com.ibm.storage.management.ecatalog;

/**
 * Bean implementation class for Enterprise Bean: GroupService
 */
public abstract class GroupServiceBean implements javax.ejb.EntityBean
{
	/**
	 * The container sets this in setEntityContext and clears it in unsetEntityContext. It is null
	 * outside that span.
	 */
	private javax.ejb.EntityContext myEntityCtx;
	/**
	 * Creates the entity with its group ID and service name.
	 */
	public GroupServiceKey ejbCreate(java.lang.String groupID,java.lang.String serviceName)
		throws javax.ejb.CreateException
	{
		// Both fields make up GroupServiceKey, so each group and service pair can exist only once.
		setGroupID(groupID);
		setServiceName(serviceName);
				// For a CMP bean ejbCreate returns null, and the container builds GroupServiceKey
				// from the two fields.
				return null;
	}
	/**
	 * This must keep the same parameters as ejbCreate for the container to pair them.
	 */
	public void ejbPostCreate(java.lang.String groupID,java.lang.String serviceName)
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
	 * Get accessor for persistent attribute: serviceName
	 */
	public abstract java.lang.String getServiceName();
	/**
	 * Set accessor for persistent attribute: serviceName
	 */
	public abstract void setServiceName(java.lang.String newServiceName);
}
