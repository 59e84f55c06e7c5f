/*
 * Serializable holder for a catalog service: its name and type, the host and port to reach it, and
 * the user name and password to log in with. It travels as an Entity in catalog results, and every
 * field is stored and returned as given with no checks.
 */
package com.ibm.storage.management.ec.common;

/**
 * A service registered in the element catalog (a device layer, a replication session) with the
 * address and credentials to reach it.
 */
public class Service extends Entity {

	private static final long serialVersionUID = 1L;

	private String serviceName;
	private String serviceType;
	private String hostName;
	private int portNumber;
	private String userName;
	private String password;

	public Service() {
	}

	/**
	 * Only the name is set; the other strings stay null and portNumber stays 0 until their setters
	 * run.
	 */
	public Service(String serviceName) {
		this.serviceName = serviceName;
	}

	public Service(String serviceName, String serviceType, String hostName, int portNumber, String userName,
			String password) {
		this.serviceName = serviceName;
		this.serviceType = serviceType;
		this.hostName = hostName;
		this.portNumber = portNumber;
		this.userName = userName;
		this.password = password;
	}

	public String getServiceName() { return serviceName; }
	public void setServiceName(String serviceName) { this.serviceName = serviceName; }
	public String getServiceType() { return serviceType; }
	public void setServiceType(String serviceType) { this.serviceType = serviceType; }
	public String getHostName() { return hostName; }
	public void setHostName(String hostName) { this.hostName = hostName; }
	public int getPortNumber() { return portNumber; }
	public void setPortNumber(int portNumber) { this.portNumber = portNumber; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
}
