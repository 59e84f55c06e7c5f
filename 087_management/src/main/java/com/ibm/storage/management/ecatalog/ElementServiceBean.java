package com.ibm.storage.management.ecatalog;

/**
 * Bean implementation class for Enterprise Bean: ElementService
 */
public abstract class ElementServiceBean implements javax.ejb.EntityBean {
	/**
	 * The container supplies this between setEntityContext and unsetEntityContext. It is null
	 * outside that span.
	 */
	private javax.ejb.EntityContext myEntityCtx;
	/**
	 * setEntityContext
	 */
	public void setEntityContext(javax.ejb.EntityContext ctx) {
		myEntityCtx = ctx;
	}
	/**
	 * getEntityContext
	 */
	public javax.ejb.EntityContext getEntityContext() {
		return myEntityCtx;
	}
	/**
	 * unsetEntityContext
	 */
	public void unsetEntityContext() {
		// The container calls this before discarding the instance, so the context is dropped.
		myEntityCtx = null;
	}
	/**
	 * ejbActivate
	 */
	public void ejbActivate() {
	}
	/**
	 * ejbCreate
	 */
	public ElementServiceKey ejbCreate(String elementID, String serviceName)
		throws javax.ejb.CreateException {
		// CMP fields may be set only in ejbCreate or later. Together these two fields form
		// ElementServiceKey.
		setElementID(elementID);
		setServiceName(serviceName);
		// For a CMP bean ejbCreate returns null, and the container builds the key from the fields
		// set above.
		return null;
	}
	/**
	 * ejbLoad
	 */
	public void ejbLoad() {
	}
	/**
	 * ejbPassivate
	 */
	public void ejbPassivate() {
	}
	/**
	 * ejbPostCreate
	 */
	public void ejbPostCreate(String elementID, String serviceName)
		throws javax.ejb.CreateException {
	}
	/**
	 * ejbRemove
	 */
	public void ejbRemove() throws javax.ejb.RemoveException {
	}
	/**
	 * ejbStore
	 */
	public void ejbStore() {
	}
	/**
	 * Get accessor for persistent attribute: elementID
	 */
	public abstract String getElementID();
	/**
	 * Set accessor for persistent attribute: elementID
	 */
	public abstract void setElementID(String newElementID);
	/**
	 * Get accessor for persistent attribute: serviceName
	 */
	public abstract String getServiceName();
	/**
	 * Set accessor for persistent attribute: serviceName
	 */
	public abstract void setServiceName(String newServiceName);
}
