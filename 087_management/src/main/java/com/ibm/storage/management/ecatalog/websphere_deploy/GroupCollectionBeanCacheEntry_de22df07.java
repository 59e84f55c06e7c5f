/*
 * Serializable contract that holds a group's ID, type and description as three string properties,
 * each with a getter and setter.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  GroupCollectionBeanCacheEntry_de22df07 extends java.io.Serializable
{
	public String  getGroupID();
	public void setGroupID(String groupID);
	
	public String  getGroupType();
	public void setGroupType(String groupType);
	
	public String  getDescription();
	public void setDescription(String description);
}
