/*
 * Serializable getter and setter contract for thirteen element fields: mostly strings, plus a
 * boolean availability flag, a Hashtable of users and a Vector of owner info.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

import java.util.Hashtable;
import java.util.Vector;

public interface  ElementsBeanCacheEntry_98b99108 extends java.io.Serializable
{
	public String  getElementID();
	public void setElementID(String elementID);
	
	public String  getParentID();
	public void setParentID(String parentID);
	
	public String  getNickname();
	public void setNickname(String nickname);
	
	public String  getBaseType();
	public void setBaseType(String baseType);
	
	public String  getSpecificType();
	public void setSpecificType(String specificType);
	
	/**
	 * Capacity is a String rather than a number, so callers must parse it before doing any
	 * arithmetic.
	 */
	public String  getCapacity();
	public void setCapacity(String capacity);
	
	public String  getCapacityType();
	public void setCapacityType(String capacityType);
	
	/**
	 * The flag is a primitive boolean, so it can never be null, and its getter uses the get prefix
	 * rather than is.
	 */
	public boolean  getIsAvailable();
	public void setIsAvailable(boolean isAvailable);
	
	/**
	 * This Hashtable and the Vector below take no type parameters, so their keys and elements are
	 * unchecked.
	 */
	public Hashtable  getUsers();
	public void setUsers(Hashtable users);
	
	public Vector  getOwnerInfo();
	public void setOwnerInfo(Vector ownerInfo);
	
	public String  getSuperParentID();
	public void setSuperParentID(String superParentID);
	
	public String  getElementType();
	public void setElementType(String elementType);
	
	public String  getElementKey();
	public void setElementKey(String elementKey);
}
