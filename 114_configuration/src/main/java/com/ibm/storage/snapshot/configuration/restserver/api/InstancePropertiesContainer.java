package com.ibm.storage.snapshot.configuration.restserver.api;

/**
 * The instance a GSKit call of the instance API acts on, sent as JSON: its path, flavor, acs
 * directory, host and the user (with password) to log on to that host.
 */
public class InstancePropertiesContainer {
	private String instancePath;
	private String flavorString;
	private String acsPath;
	private String hostname;
	private String userName;
	private String password;

	public InstancePropertiesContainer() {
	}

	public InstancePropertiesContainer(String instancePath, String flavorString, String acsPath, String hostname,
			String userName, String password) {
		this.instancePath = instancePath;
		this.flavorString = flavorString;
		this.acsPath = acsPath;
		this.hostname = hostname;
		this.userName = userName;
		this.password = password;
	}

	public String getInstancePath() {
		return instancePath;
	}

	public void setInstancePath(String instancePath) {
		this.instancePath = instancePath;
	}

	public String getFlavorString() {
		return flavorString;
	}

	public void setFlavorString(String flavorString) {
		this.flavorString = flavorString;
	}

	public String getAcsPath() {
		return acsPath;
	}

	public void setAcsPath(String acsPath) {
		this.acsPath = acsPath;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
