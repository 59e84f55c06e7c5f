package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.io.Serializable;

/**
 * Cached instance state of the DMCIMOM bean.
 */
public interface DMCIMOMBeanCacheEntry_d320aecd extends Serializable {

	// Declaration of all the public and protected (accessible to transactional business methods) attribute's accessors.
	/**
	 * The unique key for this object in the Data Manager DB.
	 */
	public java.lang.String getDmPrimaryKey();
	
	/**
	 * The unique key for this object in the Data Manager DB.
	 */
	public void setDmPrimaryKey(java.lang.String dm0id);
	
	/**
	 * Specifies the port for this CIMOM.
	 */
	public java.lang.Integer getPort();
	
	/**
	 * Specifies the port for this CIMOM.
	 */
	public void setPort(java.lang.Integer port);
	
	/**
	 * Namespace.
	 */
	public java.lang.String getNamespace();
	
	/**
	 * Namespace.
	 */
	public void setNamespace(java.lang.String namespace);
	
	/**
	 * Specifies the IP address for the CIMOM.
	 */
	public java.lang.String getIpAddress();
	
	/**
	 * Specifies the IP address for the CIMOM.
	 */
	public void setIpAddress(java.lang.String ipAddress);
	
	/**
	 * Obtain the SLP attributes for a given WBEM service.
	 */
	public java.lang.String getSlpAttributes();
	
	/**
	 * Obtain the SLP attributes for a given WBEM service.
	 */
	public void setSlpAttributes(java.lang.String slpAttributes);
	
	/**
	 * Specifies the port for the CIMOM used for event indication notification.
	 */
	public java.lang.Integer getIndicationPort();
	
	/**
	 * Specifies the port for the CIMOM used for event indication notification.
	 */
	public void setIndicationPort(java.lang.Integer indicationPort);
	
	/**
	 * Retrieves the object path of this CIMOM instance.
	 */
	public java.lang.String getCimObjectPath();
	
	/**
	 * Retrieves the object path of this CIMOM instance.
	 */
	public void setCimObjectPath(java.lang.String cimObjectPath);
	
	/**
	 * User name to an CIMOM.
	 */
	public java.lang.String getUsername();
	
	/**
	 * User name to an CIMOM.
	 */
	public void setUsername(java.lang.String username);
	
	/**
	 * Password for the CIMOM user name.
	 */
	public java.lang.String getPassword();
	
	/**
	 * Password for the CIMOM user name.
	 */
	public void setPassword(java.lang.String password);
	
	/**
	 * Specifies the protocol for this CIMOM.
	 */
	public java.lang.String getProtocol();
	
	/**
	 * Specifies the protocol for this CIMOM.
	 */
	public void setProtocol(java.lang.String protocol);
	
	/**
	 * Returns the version of the software running on the CIM server.
	 */
	public java.lang.String getSoftwareLevel();
	
	/**
	 * Returns the version of the software running on the CIM server.
	 */
	public void setSoftwareLevel(java.lang.String softwareLevel);
}
