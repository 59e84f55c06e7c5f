/*
 * Serializable cache entry holding two string properties, a primary key and a CIM object path,
 * each with a getter and a setter.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.io.Serializable;

public interface BaseEntityBeanCacheEntry_95c751f3 extends Serializable {

	public java.lang.String getDmPrimaryKey();
	
	public void setDmPrimaryKey(java.lang.String dm0id);
	
	public java.lang.String getCimObjectPath();
	
	public void setCimObjectPath(java.lang.String cimObjectPath);
	
}
