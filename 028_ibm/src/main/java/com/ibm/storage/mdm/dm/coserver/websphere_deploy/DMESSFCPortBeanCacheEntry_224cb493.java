package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.io.Serializable;

/**
 * <p>This class encapsulate the attributes of DMESSFCPortBean.  The WebSphere CMP
 * persister uses it to cache the instance state of the bean type.</p>
 */
public interface DMESSFCPortBeanCacheEntry_224cb493 extends Serializable {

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
	 * Port type of this FC port
	 */
	public int getPortType();
	
	/**
	 * Port type of this FC port
	 */
	public void setPortType(int portType);
	
	/**
	 * Permanent Address of this FC port
	 */
	public java.lang.String getPermanentAddress();
	
	/**
	 * Permanent Address of this FC port
	 */
	public void setPermanentAddress(java.lang.String permanentAddress);
	
	/**
	 * Device ID
	 */
	public java.lang.String getDeviceID();
	
	/**
	 * Device ID
	 */
	public void setDeviceID(java.lang.String deviceID);
	
	/**
	 * Status of this FC Port
	 */
	public java.lang.String getStatus();
	
	/**
	 * Status of this FC Port
	 */
	public void setStatus(java.lang.String status);
	
	/**
	 * The name of this FC port
	 */
	public java.lang.String getName();
	
	/**
	 * The name of this FC port
	 */
	public void setName(java.lang.String name);
	
	/**
	 * The system name of the FC port
	 */
	public java.lang.String getSystemName();
	
	/**
	 * The system name of the FC port
	 */
	public void setSystemName(java.lang.String systemName);
	
	/**
	 * The CimObjectPath of the FC Port
	 */
	public java.lang.String getCimObjectPath();
	
	/**
	 * The CimObjectPath of the FC Port
	 */
	public void setCimObjectPath(java.lang.String CIMObjectPath);
	
	/**
	 * Declaration of all the CMR's FK mapping attributes.
	 */
	public java.lang.String getDmStorageController_dmPrimaryKey();
	
	/**
	 * Declaration of all the CMR's FK mapping attributes.
	 */
	public void setDmStorageController_dmPrimaryKey(java.lang.String DMStorageController_dm0id);
	
	/**
	 * This is the second foreign key, for the storage processor system relationship. It is held
	 * apart from the storage controller key above.
	 */
	public java.lang.String getDmssistorageprocessorsystem_dmPrimaryKey();
	
	/**
	 * Like the other key setters, its parameter uses the dm0id form of the name.
	 */
	public void setDmssistorageprocessorsystem_dmPrimaryKey(java.lang.String dmssistorageprocessorsystem_dm0id);
	
	/**
	 * Neither Key accessor has a setter declared, so through this interface they are read-only.
	 */
	public java.lang.String getDmStorageControllerKey();
	
	public java.lang.String getDmssistorageprocessorsystemKey();
	
}
