package com.ibm.storage.management.ecatalog;

import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/*
 *  Container-Managed Persistence Bean implementation class
 */

public abstract class AttributesBean implements EntityBean {

	/**
	 * The context stays null between unsetEntityContext and the next setEntityContext.
	 */
	private EntityContext myEntityCtx = null;

	/*
	 *  Called by container. This method sets the entity context.
	 */
	public void setEntityContext(EntityContext ctx) {
		myEntityCtx = ctx;
	}

	/**
	 *  A container invokes this method before it ends the life of the object.
	 *  This happens as a result of a client's invoking a remove operation, or
	 *  when a container decides to terminate the object to conserve resources.
	 */
	public void unsetEntityContext() {
		myEntityCtx = null;
	}
	
	public EntityContext getEntityContext(){
		return myEntityCtx;
	}

	/**
	 *  ejbActivate is called by the container when the instance is taken out
	 *  of the pool of available instances to become associated with a specific
	 *  EJB object.
	 */
	public void ejbActivate() {
		// Not implemented.
	}

	/**
	 *  Called by the container when the bean's state is loaded from the database.
	 */
	public void ejbLoad() {
		// In the concrete subclass this runs from hydrate(), after the cache entry is assigned, so
		// getters called here can read the loaded values.
		System.out.println("Being loaded.");
	}

	/**
	 * ejbPassivate is called before the instance enters the "pool of available
	 * instances" state from the "ready" state. The instance should release any
	 * resources that it can re-acquire later. This method will be called after
	 * the container synchronizes the state of the instance variables with the
	 * state in the database.
	 */
	public void ejbPassivate() {
		// Not implemented.
	}

	/**
	 * This method is called at the end of a create
	 *  method.
	 */
	public void ejbPostCreate(String attributeID,String attributeName) throws CreateException {
	}
	

	/**
	 * This method is called at the end of a create
	 *  method.
	 */
	public void ejbPostCreate(String attributeID,String attributeName,Vector attributeValue,String attributeType)
	 throws CreateException {
	}

	/**
	 * This method is called when the entity is removed.
	 */
	 
	public void ejbRemove() throws RemoveException {
		// Not implemented.
	}

	/**
	 *  A container invokes this method before it stores the object's state out 
	 *  to the database. Container-managed persistence fields, including
	 *  container-managed relationship fields, have been updated prior to this
	 *  invocation.
	 */
	
	public void ejbStore() {
		// Not implemented.
	}
 	
	/**
	 * This method is called by the container to create a new Attributes entity bean
	 *  instance. Parameters passed must match those defined in the create method of the
	 *  home interface.
	 */
	public AttributesKey ejbCreate(String attributeID,String attributeName)
	 throws CreateException {
		// For container-managed persistence ejbCreate returns null, and the container builds the
		// key from the fields set here. Both key fields must therefore be set before returning.
		setAttributeID(attributeID);
		setAttributeName(attributeName);
		return null;
	}


	/**
	 * This method is called by the container to create a new Attributes entity bean
	 *  instance. Parameters passed must match those defined in the create method of the
	 *  home interface.
	 */
	public AttributesKey ejbCreate(String attributeID,String attributeName,Vector attributeValue,String attributeType)
	 throws CreateException {
			// Sets all four container-managed fields. The two-argument create leaves value and
			// type unset.
			setAttributeID(attributeID);
			setAttributeName(attributeName);
			setAttributeValue(attributeValue);
			setAttributeType(attributeType);
			return null;
	}
	/**
	 *  Accessors for the attributeID container-managed field.
	 */
	
	public abstract String getAttributeID();
	
	/**
	 * These abstract accessors are implemented by the concrete subclass, which reads and writes a
	 * cache entry.
	 */
	public abstract void setAttributeID(String id);
	
	/**
	 *  Accessors for the attributeName container-managed field.
	 */
	
	public abstract String getAttributeName();

	public abstract void setAttributeName(String name);
	
	/**
	 *  Accessors for the attributeType container-managed field.
	 */
	
	public abstract String getAttributeType();

	public abstract void setAttributeType(String type);

	/**
	 *  Accessors for the attributeValue container-managed field.
	 */

	public abstract Vector getAttributeValue();

	public abstract void setAttributeValue(Vector o);

}
