package com.ibm.storage.snapshot.configuration.gui2.logic;

import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIconfigWizardInterface.PasswordType;

/**
 * A password of a profile section: the section it belongs to, its type and, for STORAGE
 * passwords, the device class that addresses it on the server.
 */
public class Password {
	private final String sectionName;
	private final PasswordType type;
	private String deviceClassName;
	/** Empty until given; the server answers an empty ACSD password with an auto-generated one. */
	private String password = "";

	public Password(String sectionName, PasswordType type) {
		this.sectionName = sectionName;
		this.type = type;
	}

	public String getSectionName() {
		return sectionName;
	}

	public PasswordType getType() {
		return type;
	}

	public String getDeviceClassName() {
		return deviceClassName;
	}

	public void setDeviceClassName(String deviceClassName) {
		this.deviceClassName = deviceClassName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
