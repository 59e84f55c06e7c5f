/*
 * Serializable contract that links one group ID to one service name through string getters and
 * setters.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  GroupServiceBeanCacheEntry_ea4ea69d extends java.io.Serializable
{
	public String  getGroupID();
	public void setGroupID(String groupID);
	
	public String  getServiceName();
	public void setServiceName(String serviceName);
}
