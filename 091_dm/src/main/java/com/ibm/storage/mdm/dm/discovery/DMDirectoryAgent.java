/*
 * Holds a directory agent's scope, IP address and host, each set once at construction. A null
 * argument is rejected with a plain Exception, and toString joins the three as "Scope: s, IP: i,
 * Host: h".
 */
package com.ibm.storage.mdm.dm.discovery;

import java.io.Serializable;

public class DMDirectoryAgent implements Serializable  {
		
	private String scope = null;
	private String ip = null;
	private String host = null;
	
	public DMDirectoryAgent(String scope, String ip, String host) throws Exception  {
		if (scope == null || ip == null || host == null)
			throw new Exception("Malformed Parameters");
		this.scope = scope;
		this.ip = ip;
		this.host = host;
	}
	
	public String getHost() {
		return host;
	}
	
	public String getIp() {
		return ip;
	}
	
	public String getScope() {
		return scope;
	}

	/**
	 * Performs the same null checks as the constructor and throws in the same cases.
	 */
	public static DMDirectoryAgent buildDMDA(String scope, String ip, String host) throws Exception {
		DMDirectoryAgent dmda = new DMDirectoryAgent(scope, ip, host); 
		return dmda;
	}
	
	public String toString()  {
		return "Scope: "+ scope +", IP: "+ ip +", Host: "+ host ;
	}
}
