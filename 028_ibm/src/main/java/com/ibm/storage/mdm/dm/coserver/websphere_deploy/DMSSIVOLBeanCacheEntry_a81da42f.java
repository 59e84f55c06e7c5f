/*
 * Serializable property record with getter/setter pairs that use only primitives and Strings, so
 * no numeric property here can be null. Two settable foreign key Strings sit near the end,
 * followed by two read-only *Key getters.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.io.Serializable;

public interface DMSSIVOLBeanCacheEntry_a81da42f	extends Serializable
{

	public java.lang.String getDmPrimaryKey();

	public void setDmPrimaryKey( java.lang.String dmPrimaryKey ) ;
	/**
	 * Capacity is a float, paired with a separate units String. A float carries about seven
	 * significant digits, so large exact counts stored here lose precision.
	 */
	public float getCapacity();

	public void setCapacity( float capacity ) ;
	public java.lang.String getUnits();

	public void setUnits( java.lang.String units ) ;
	public int getEnabledStatus();

	public void setEnabledStatus( int enabledStatus ) ;
	public int getRequestedStatus();

	public void setRequestedStatus( int requestedStatus ) ;
	public java.lang.String getDeviceID();

	public void setDeviceID( java.lang.String deviceID ) ;
	public java.lang.String getSystemName();

	public void setSystemName( java.lang.String systemName ) ;
	public java.lang.String getCimObjectPath();

	public void setCimObjectPath( java.lang.String cimObjectPath ) ;
	public int getPackageRedundancy();

	public void setPackageRedundancy( int packageRedundancy ) ;
	public int getDataRedundancy();

	public void setDataRedundancy( int dataRedundancy ) ;
	public java.lang.String getName();

	public void setName( java.lang.String name ) ;
	public int getNameFormat();

	public void setNameFormat( int nameFormat ) ;
	/**
	 * A primitive boolean read through get rather than is, and it cannot be null.
	 */
	public boolean getIsAssigned();

	public void setIsAssigned( boolean isAssigned ) ;
	public java.lang.String getElementName();

	public void setElementName( java.lang.String elementName ) ;
	public java.lang.String getDmssi_dmPrimaryKey();

	public void setDmssi_dmPrimaryKey( java.lang.String dmssi_dmPrimaryKey ) ;
	public java.lang.String getDmstoragepool_dmPrimaryKey();

	public void setDmstoragepool_dmPrimaryKey( java.lang.String dmstoragepool_dmPrimaryKey ) ;
	/**
	 * These two getters have no setters in this interface.
	 */
	public java.lang.String getDmssiKey();
	
	public java.lang.String getDmstoragepoolKey();
	
	

}
