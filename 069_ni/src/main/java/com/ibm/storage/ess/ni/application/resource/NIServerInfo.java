/*
 * Declares a single-method contract whose implementations supply a server name string.
 */
package com.ibm.storage.ess.ni.application.resource;

public interface NIServerInfo {
	public String getServerName();
	
	
}
