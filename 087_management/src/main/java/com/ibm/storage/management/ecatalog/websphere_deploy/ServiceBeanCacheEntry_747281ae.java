/*
 * Serializable contract for seven service connection fields: name, type, host, port, user name,
 * password and lock.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  ServiceBeanCacheEntry_747281ae extends java.io.Serializable
{
	public String  getServiceName();
	public void setServiceName(String serviceName);
	
	public String  getServiceType();
	public void setServiceType(String serviceType);
	
	public String  getHostName();
	public void setHostName(String hostName);
	
	/**
	 * The port is a plain int, so the contract itself does not limit it to any range.
	 */
	public int  getPortNumber();
	public void setPortNumber(int portNumber);
	
	public String  getUserName();
	public void setUserName(String userName);
	
	/**
	 * The password is held as a byte array rather than a String, so its contents can be changed
	 * through any reference to it.
	 */
	public byte[]  getPassword();
	public void setPassword(byte[] password);
	
	public String  getLock();
	public void setLock(String lock);
}
