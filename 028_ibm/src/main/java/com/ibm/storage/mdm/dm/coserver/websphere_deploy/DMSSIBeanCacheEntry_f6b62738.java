/*
 * Declares a serializable record of String and int properties, each read and written through a
 * getter/setter pair and keyed by a String primary key. Every property type here is String or int,
 * and both of those serialize.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.io.Serializable;

public interface DMSSIBeanCacheEntry_f6b62738	extends Serializable
{

	public java.lang.String getDmPrimaryKey();

	public void setDmPrimaryKey( java.lang.String dmPrimaryKey ) ;
	public java.lang.String getVendor();

	public void setVendor( java.lang.String vendor ) ;
	public java.lang.String getType();

	public void setType( java.lang.String type ) ;
	public java.lang.String getModel();

	public void setModel( java.lang.String model ) ;
	public java.lang.String getSerial();

	public void setSerial( java.lang.String serial ) ;
	/**
	 * Both status properties are primitive int, so unlike the String properties they cannot hold
	 * null to mark an absent value.
	 */
	public int getEnabledStatus();

	public void setEnabledStatus( int enabledStatus ) ;
	public int getRequestedStatus();

	public void setRequestedStatus( int requestedStatus ) ;
	public java.lang.String getIpAddress();

	public void setIpAddress( java.lang.String ipAddress ) ;
	public java.lang.String getElementName();

	public void setElementName( java.lang.String elementName ) ;
	public java.lang.String getCimom();

	public void setCimom( java.lang.String cimom ) ;
	public java.lang.String getWwn();

	public void setWwn( java.lang.String wwn ) ;
	public java.lang.String getCimObjectPath();

	public void setCimObjectPath( java.lang.String cimObjectPath ) ;




}
