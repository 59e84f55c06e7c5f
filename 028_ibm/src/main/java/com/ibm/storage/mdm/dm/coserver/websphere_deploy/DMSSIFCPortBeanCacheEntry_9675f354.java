/*
 * Serializable property record with a getter/setter pair for each value: an int port type, several
 * Strings, and two settable Strings named after other entities' primary keys.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.io.Serializable;

public interface DMSSIFCPortBeanCacheEntry_9675f354	extends Serializable
{

	public java.lang.String getDmPrimaryKey();

	public void setDmPrimaryKey( java.lang.String dmPrimaryKey ) ;
	public int getPortType();

	public void setPortType( int portType ) ;
	public java.lang.String getPermanentAddress();

	public void setPermanentAddress( java.lang.String permanentAddress ) ;
	public java.lang.String getDeviceID();

	public void setDeviceID( java.lang.String deviceID ) ;
	public java.lang.String getStatus();

	public void setStatus( java.lang.String status ) ;
	public java.lang.String getName();

	public void setName( java.lang.String name ) ;
	public java.lang.String getSystemName();

	public void setSystemName( java.lang.String systemName ) ;
	public java.lang.String getCimObjectPath();

	public void setCimObjectPath( java.lang.String cimObjectPath ) ;
	/**
	 * Both *_dmPrimaryKey pairs are plain Strings, so nothing here checks that the referenced key
	 * exists.
	 */
	public java.lang.String getDmStorageController_dmPrimaryKey();

	public void setDmStorageController_dmPrimaryKey( java.lang.String dmStorageController_dmPrimaryKey ) ;
	public java.lang.String getDmssistorageprocessorsystem_dmPrimaryKey();

	public void setDmssistorageprocessorsystem_dmPrimaryKey( java.lang.String dmssistorageprocessorsystem_dmPrimaryKey ) ;
	/**
	 * The two *Key getters declare no setter, so through this interface they are read-only,
	 * separate from the settable *_dmPrimaryKey pairs above.
	 */
	public java.lang.String getDmStorageControllerKey();
	
	public java.lang.String getDmssistorageprocessorsystemKey();
	
	

}
