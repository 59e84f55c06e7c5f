/*
 * Serializable contract that links one pool ID to one element ID through string getters and
 * setters.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  PoolElementBeanCacheEntry_f4a8b0f6 extends java.io.Serializable
{
	public String  getPoolID();
	public void setPoolID(String poolID);
	
	public String  getElementID();
	public void setElementID(String elementID);
}
