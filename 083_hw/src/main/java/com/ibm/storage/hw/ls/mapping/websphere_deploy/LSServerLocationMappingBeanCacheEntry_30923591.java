/*
 * Declares the serializable cache-entry contract for a server location record, with getter and
 * setter pairs for location, username, password, unique name and notification port, where the port
 * is an Integer and so can be null.
 */
package com.ibm.storage.hw.ls.mapping.websphere_deploy;

import java.io.Serializable;

public interface LSServerLocationMappingBeanCacheEntry_30923591
	extends Serializable
{
	public java.lang.String getServerLocation();
	public void setServerLocation(java.lang.String serverLocation);
	public java.lang.String getUsername();
	public void setUsername(java.lang.String username);
	public java.lang.String getPassword();
	public void setPassword(java.lang.String password);
	public java.lang.String getUniqueName();
	public void setUniqueName(java.lang.String uniqueName);
	public java.lang.Integer getNotificationPort();
	public void setNotificationPort(java.lang.Integer notificationPort);
}
