/*
 * Serializable contract that pairs an element ID with a service name through string getters and
 * setters.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  ElementServiceBeanCacheEntry_50314089 extends java.io.Serializable
{
	public String  getElementID();
	public void setElementID(String elementID);
	
	public String  getServiceName();
	public void setServiceName(String serviceName);
}
