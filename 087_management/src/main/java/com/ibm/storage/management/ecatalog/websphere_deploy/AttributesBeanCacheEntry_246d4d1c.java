/*
 * Declares a serializable getter and setter contract for four attribute fields, three strings and
 * one Vector.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

import java.util.Vector;

public interface  AttributesBeanCacheEntry_246d4d1c extends java.io.Serializable
{
	public String  getAttributeID();
	public void setAttributeID(String attributeID);
	
	public String  getAttributeName();
	public void setAttributeName(String attributeName);
	
	/**
	 * The Vector is raw, so its element type is unchecked and callers must agree on what it holds.
	 */
	public Vector  getAttributeValue();
	public void setAttributeValue(Vector attributeValue);
	
	public String  getAttributeType();
	public void setAttributeType(String attributeType);
}
