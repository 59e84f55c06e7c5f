/*
 * Serializable contract that links one group ID to one element ID through string getters and
 * setters.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  GroupElementBeanCacheEntry_ffc5fa01 extends java.io.Serializable
{
	public String  getGroupID();
	public void setGroupID(String groupID);
	
	public String  getElementID();
	public void setElementID(String elementID);
}
