package com.ibm.storage.csm.gui.hw;

import com.ibm.storage.csm.gui.util.XMLUtils;

/**
 * Represents storage clusters made available from the CSM server.
 */
public class Cluster {
	/**
	 * Name of the cluster
	 */
	private String clustername = "";

	/**
	 * Hostname that is associated with the cluster
	 */
	private String hostname = "";

	private int port = 2443;

	private String username = "";

	/**
	 * Only the first constructor stores a password; the other constructors set it to "".
	 */
	private String password = "";

	/**
	 * State of the cluster
	 */
	private String state = "";

	/**
	 * Status of the cluster
	 */
	private String status = "";

	private static final String CLUSTER_XML_TAGNAME = "cluster";

	/**
	 * Constructor that includes hostname, port and credentials
	 * 
	 * @param hostname
	 * @param port
	 * @param username
	 * @param password
	 */
	public Cluster(String hostname, int port, String username, String password) {

		this.hostname = hostname;
		this.port = port;
		this.username = username;
		this.password = password;
	}

	/**
	 * Constructor that includes clustername and state
	 * 
	 * @param clustername
	 * @param hostname
	 * @param port
	 * @param username
	 * @param state
	 */
	public Cluster(String clustername, String hostname, int port,
			String username, String state) {
		this.clustername = clustername;
		this.hostname = hostname;
		this.port = port;
		this.username = username;
		this.password = "";
		this.state = state;

	}

	/**
	 * Constructor that includes clustername, state and status
	 * 
	 * @param clustername
	 * @param hostname
	 * @param port
	 * @param username
	 * @param state
	 * @param status
	 */
	public Cluster(String clustername, String hostname, int port,
			String username, String state, String status) {
		this.clustername = clustername;
		this.hostname = hostname;
		this.port = port;
		this.username = username;
		this.password = "";
		this.state = state;
		this.status = status;
	}

	/**
	 * Returns the hostname
	 * 
	 * @return hostname
	 */
	public String getHostname() {
		return this.hostname;
	}

	/**
	 * gets the port
	 * 
	 * @return port
	 */
	public int getPort() {
		return this.port;
	}

	/**
	 * gets the username
	 * 
	 * @return username
	 */
	public String getUsername() {
		return this.username;
	}

	/**
	 * get the password
	 * 
	 * @return password
	 */
	public String getPassword() {
		return this.password;
	}

	/**
	 * gets the name of the SVC cluster
	 * 
	 * @return clustername
	 */
	public String getName() {
		return this.clustername;
	}

	/**
	 * Gets the state of the cluster instance
	 * 
	 * @return state
	 */
	public String getState() {
		return this.state;
	}

	/**
	 * Gets the status
	 * 
	 * @return status
	 */
	public String getStatus() {
		return this.status;
	}

	/**
	 * Sets the status of the cluster
	 * 
	 * @param status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the cluster as an XML object
	 * 
	 * @return String xml
	 */
	public String getAsXML() {
		StringBuffer buf = new StringBuffer();
		// The hostname goes out under the ipAddress attribute. The password is never written to
		// the XML.
		buf.append(XMLUtils.createOpenTag(CLUSTER_XML_TAGNAME, new String[] {
				"name", getName(), "ipAddress", getHostname(), "portNumber",
				getPort() + "", "userName", getUsername(), "state",
				getState(), "status", getStatus()}));
		buf.append(XMLUtils.createCloseTag(CLUSTER_XML_TAGNAME));
		return buf.toString();
	}

	/**
	 * Returns the cluster as a "nice" string; the password is masked
	 */
	public String toString() {
		// The password is always shown as eight asterisks whatever its length, for example
		// "cluster { user@host:2443, ******** }".
		StringBuffer ret = new StringBuffer("cluster { ");
		ret.append(getUsername()).append('@').append(getHostname()).append(":")
				.append(getPort()).append(", ").append("********").append(
						" }");
		return ret.toString();
	}

}
