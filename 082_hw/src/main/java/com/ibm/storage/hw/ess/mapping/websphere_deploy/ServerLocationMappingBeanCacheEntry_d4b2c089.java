/*
 * Serializable interface of getter and setter pairs for one server location mapping row, where
 * each setter takes the same type its getter returns.
 */
package com.ibm.storage.hw.ess.mapping.websphere_deploy;

import java.io.Serializable;

/**
 * One cached ServerLocationMapping row: the server location, its log-in, unique name and
 * notification port.
 */
public interface ServerLocationMappingBeanCacheEntry_d4b2c089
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
	/**
	 * The port is a boxed Integer, so a row can hold null here, which an int field could not.
	 */
	public java.lang.Integer getNotificationPort();
	public void setNotificationPort(java.lang.Integer notificationPort);
}
