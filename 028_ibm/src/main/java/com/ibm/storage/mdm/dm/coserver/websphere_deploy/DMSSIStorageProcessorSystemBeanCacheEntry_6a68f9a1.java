/*
 * Serializable record of three Strings and one foreign key String, each with a getter and setter,
 * plus a read-only getDmssiKey with no setter.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.io.Serializable;

public interface DMSSIStorageProcessorSystemBeanCacheEntry_6a68f9a1	extends Serializable
{

	public java.lang.String getDmPrimaryKey();

	public void setDmPrimaryKey( java.lang.String dmPrimaryKey ) ;
	public java.lang.String getName();

	public void setName( java.lang.String name ) ;
	public java.lang.String getCimObjectPath();

	public void setCimObjectPath( java.lang.String cimObjectPath ) ;
	public java.lang.String getDmssi_dmPrimaryKey();

	public void setDmssi_dmPrimaryKey( java.lang.String dmssi_dmPrimaryKey ) ;
	public java.lang.String getDmssiKey();
	
	

}
