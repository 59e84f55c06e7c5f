package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.io.Serializable;

/**
 * <p>This class encapsulate the attributes of DMESSBean.  The WebSphere CMP
 * persister uses it to cache the instance state of the bean type.</p>
 */
public interface DMESSBeanCacheEntry_33cb5b33 extends Serializable {

	// Declaration of all the public and protected (accessible to transactional business methods) attribute's accessors.
	/**
	 * The vendor of this product.
	 */
	public java.lang.String getVendor();
	
	/**
	 * The vendor of this product.
	 */
	public void setVendor(java.lang.String vendor);
	
	/**
	 * The type of this product.
	 */
	public java.lang.String getType();
	
	/**
	 * The type of this product.
	 */
	public void setType(java.lang.String type);
	
	/**
	 * The model of this product.
	 */
	public java.lang.String getModel();
	
	/**
	 * The model of this product.
	 */
	public void setModel(java.lang.String model);
	
	/**
	 * The serial number of this product.
	 */
	public java.lang.String getSerial();
	
	/**
	 * The serial number of this product.
	 */
	public void setSerial(java.lang.String serial);
	
	/**
	 * Specifies the code level of this product.
	 */
	public java.lang.String getCodeLevel();
	
	/**
	 * Specifies the code level of this product.
	 */
	public void setCodeLevel(java.lang.String codeLevel);
	
	/**
	 * Specifies the cache size of this product.
	 */
	public java.lang.String getCache();
	
	/**
	 * Specifies the cache size of this product.
	 */
	public void setCache(java.lang.String cache);
	
	/**
	 * Specifies the NVS size of this product.
	 */
	public java.lang.String getNvs();
	
	/**
	 * Specifies the NVS size of this product.
	 */
	public void setNvs(java.lang.String nvs);
	
	/**
	 * Specifies the desired state of a managed element. 
	 */
	public int getEnabledStatus();
	
	/**
	 * Specifies the desired state of a managed element. 
	 */
	public void setEnabledStatus(int enabledStatus);
	
	/**
	 * Defines the requested state that the element should achieve.
	 */
	public int getRequestedStatus();
	
	/**
	 * Defines the requested state that the element should achieve.
	 */
	public void setRequestedStatus(int requestedStatus);
	
	/**
	 * The unique key for this object in the Data Manager DB.
	 */
	public java.lang.String getDmPrimaryKey();
	
	/**
	 * The unique key for this object in the Data Manager DB.
	 */
	public void setDmPrimaryKey(java.lang.String dm0id);
	
	/**
	 * Specifies the IP address of a managed system element.
	 */
	public java.lang.String getIpAddress();
	
	/**
	 * Specifies the IP address of a managed system element.
	 */
	public void setIpAddress(java.lang.String ipAddress);
	
	/**
	 * A user friendly name.
	 */
	public java.lang.String getElementName();
	
	/**
	 * A user friendly name.
	 */
	public void setElementName(java.lang.String elementName);
	
	/**
	 * The world wide node name of the ESS used as a unique identifier
	 */
	public java.lang.String getWwn();
	
	/**
	 * The world wide node name of the ESS used as a unique identifier
	 */
	public void setWwn(java.lang.String wwn);
	
	/**
	 * The CIMOM hosting this object.
	 */
	public java.lang.String getCimom();
	
	/**
	 * The CIMOM hosting this object.
	 */
	public void setCimom(java.lang.String cimom);
	
	/**
	 * The CIMObjectPath of this object in the hosting CIMOM.
	 */
	public java.lang.String getCimObjectPath();
	
	/**
	 * The CIMObjectPath of this object in the hosting CIMOM.
	 */
	public void setCimObjectPath(java.lang.String cimObjectPath);
	
	/**
	 * The mtms of this product.
	 */
	public java.lang.String getMtms();
	
	/**
	 * The mtms of this product.
	 */
	public void setMtms(java.lang.String mtms);
}
