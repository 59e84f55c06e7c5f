package com.ibm.storage.management.ecatalog;

import java.util.Vector;

import javax.ejb.EJBLocalObject;

/*
 *  Container-managed local interface
 */

public interface AttributesLocal extends EJBLocalObject {

	/* Because the getter and setter methods are exposed by the local interface
	 * you expose the data and break encapsulation achieved
	 * by the entity. Careful, therefore, should be exercised in coding for
	 * local interfaces
	 */

	public abstract String getAttributeType();

	public abstract void setAttributeType(String v);

	/**
	 * In the concrete bean only setAttributeValue marks the field dirty. Replace the Vector
	 * through the setter so the change is stored.
	 */
	public Vector getAttributeValue();

	public void setAttributeValue(Vector v);



}
