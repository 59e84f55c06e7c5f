/*
 * Serializable property record with a getter/setter pair for each value. Unlike the other cache
 * entries here, it has no foreign key or read-only getters. Its numbers are primitive long and
 * int, so none can be null.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.io.Serializable;

public interface DMSVCBeanCacheEntry_247498df	extends Serializable
{

	/**
	 * The four capacity values are primitive long. This interface enforces no relation among
	 * allocated, available, backend and pool capacity, so callers must compute any sums or
	 * differences themselves.
	 */
	public long getAllocatedCapacity();

	public void setAllocatedCapacity( long allocatedCapacity ) ;
	public long getAvailableCapacity();

	public void setAvailableCapacity( long availableCapacity ) ;
	public long getBackendStorageCapacity();

	public void setBackendStorageCapacity( long backendStorageCapacity ) ;
	public int getEnabledStatus();

	public void setEnabledStatus( int enabledStatus ) ;
	public java.lang.String getModel();

	public void setModel( java.lang.String model ) ;
	public long getPoolCapacity();

	public void setPoolCapacity( long poolCapacity ) ;
	public int getRequestedStatus();

	public void setRequestedStatus( int requestedStatus ) ;
	public java.lang.String getSerial();

	public void setSerial( java.lang.String serial ) ;
	public java.lang.String getType();

	public void setType( java.lang.String type ) ;
	public java.lang.String getVendor();

	public void setVendor( java.lang.String vendor ) ;
	/**
	 * The primary key is declared mid-list here rather than first as in the other entries.
	 * Declaration order has no effect on callers.
	 */
	public java.lang.String getDmPrimaryKey();

	public void setDmPrimaryKey( java.lang.String dmPrimaryKey ) ;
	public java.lang.String getName();

	public void setName( java.lang.String name ) ;
	public java.lang.String getIpAddress();

	public void setIpAddress( java.lang.String ipAddress ) ;
	public java.lang.String getElementName();

	public void setElementName( java.lang.String elementName ) ;
	public java.lang.String getCimom();

	public void setCimom( java.lang.String cimom ) ;
	public java.lang.String getTimeZone();

	public void setTimeZone( java.lang.String timeZone ) ;
	public java.lang.String getCimObjectPath();

	public void setCimObjectPath( java.lang.String cimObjectPath ) ;




}
