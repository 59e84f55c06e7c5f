/*
 * Holds a host name, user id and password. Each setter writes a trace record through the shared
 * log helper when level 16 tracing is enabled, then stores the value.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.logging.RasLogHelper;
import com.ibm.storage.logging.RasLogMachine;

public class Credentials
{

	public String getHostName() {
		return hostName;
	}
	public String getPassword() {
		return password;
	}
	public String getUserId() {
		return userId;
	}
	public void setHostName(String hostname) {
		if (logMachine.getDMTraceLogger().isLoggable(16L)) {
			logHelper.logTrace(16L, 8, new Object[] { this, "setHostName", "Hostname=" + hostname });
		}
		this.hostName = hostname;
	}
	public void setPassword(String password) {
		if (logMachine.getDMTraceLogger().isLoggable(16L)) {
			// Do not log the password
			logHelper.logTrace(16L, 8, new Object[] { this, "setPassword", "Password=******" });
		}
		this.password = password;
	}
	public void setUserId(String userId) {
		if (logMachine.getDMTraceLogger().isLoggable(16L)) {
			logHelper.logTrace(16L, 8, new Object[] { this, "setUserId", "UserID=" + userId });
		}
		this.userId = userId;
	}


	/**
	 * The fields start as empty strings rather than null, so a getter for a field that was never
	 * set returns an empty string.
	 */
	private String hostName	= new String("");
	private String userId = new String("");
	private String password = new String("");

	//
	// Tracing and logging
	//
	RasLogHelper logHelper = BeanBase.getLogHelper();
	RasLogMachine logMachine = BeanBase.getLogMachine();	
}
