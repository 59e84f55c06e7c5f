/*
 * Serializable contract for a pool's ID, description and location, each a string with a matching
 * getter and setter.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  PoolsBeanCacheEntry_208500ca extends java.io.Serializable
{
	public String  getPoolID();
	public void setPoolID(String poolID);
	
	public String  getDescription();
	public void setDescription(String description);
	
	public String  getLocation();
	public void setLocation(String location);
}
