/*
 * Serializable property record with a getter/setter pair for each value: mostly Strings, two int
 * status fields and one foreign key String, plus a read-only getDmsvcKey.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.io.Serializable;

public interface DMSVCBackendControllerBeanCacheEntry_0bfa5c5f	extends Serializable
{

	public java.lang.String getDmPrimaryKey();

	public void setDmPrimaryKey( java.lang.String dmPrimaryKey ) ;
	public java.lang.String getName();

	public void setName( java.lang.String name ) ;
	public java.lang.String getStatus();

	public void setStatus( java.lang.String status ) ;
	public java.lang.String getSystemName();

	public void setSystemName( java.lang.String systemName ) ;
	public java.lang.String getDeviceID();

	public void setDeviceID( java.lang.String deviceID ) ;
	public java.lang.String getWwnn();

	public void setWwnn( java.lang.String wwnn ) ;
	public java.lang.String getWwpn();

	public void setWwpn( java.lang.String wwpn ) ;
	/**
	 * This count is typed as a String, so numeric use needs parsing. For example, Integer.parseInt
	 * throws NumberFormatException on null or non-numeric text.
	 */
	public java.lang.String getWwpnPathCount();

	public void setWwpnPathCount( java.lang.String wwpnPathCount ) ;
	/**
	 * These two are primitive ints, so they cannot be null, unlike the Strings around them.
	 */
	public int getEnabledStatus();

	public void setEnabledStatus( int enabledStatus ) ;
	public int getRequestedStatus();

	public void setRequestedStatus( int requestedStatus ) ;
	public java.lang.String getSerial();

	public void setSerial( java.lang.String serial ) ;
	public java.lang.String getVendor();

	public void setVendor( java.lang.String vendor ) ;
	public java.lang.String getCimObjectPath();

	public void setCimObjectPath( java.lang.String cimObjectPath ) ;
	public java.lang.String getDmsvc_dmPrimaryKey();

	public void setDmsvc_dmPrimaryKey( java.lang.String dmsvc_dmPrimaryKey ) ;
	public java.lang.String getDmsvcKey();
	
	

}
