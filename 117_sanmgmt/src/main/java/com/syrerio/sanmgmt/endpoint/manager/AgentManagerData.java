/*
 * Serializable holder for the agent manager's host, registration port, ID and registration URI.
 * updateAgentMgrData fills it from properties. The no-argument constructor leaves the port at -1,
 * and the three-argument one leaves regURI null.
 */
package com.syrerio.sanmgmt.endpoint.manager;

import java.io.Serializable;

public class AgentManagerData implements Serializable {
	private String hostname;
	private int regPort;
	private String ID;
	private String regURI;

	public AgentManagerData() {
		hostname = null;
		regPort = -1;
		ID = null;
	}

	public AgentManagerData(String hostname, int regPort, String ID) {
		this.hostname = hostname;
		this.regPort = regPort;
		this.ID = ID;
	}

	public String getHostname() {
		return hostname;
	}

	public String getID() {
		return ID;
	}

	public int getRegPort() {
		return regPort;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public void setID(String amID) {
		ID = amID;
	}

	public void setRegPort(int port) {
		regPort = port;
	}
	
	public String getRegURI() {
		return regURI;
	}
	
	public void setRegURI(String uri) {
		regURI = uri;
	}
}
