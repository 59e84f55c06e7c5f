package com.ibm.evo.util;

import java.io.Serializable;

/** The login data the session keeps: user name, address, password and whether it was just changed. */
public abstract class UserAuthInfo implements IUserAuthInfo, Serializable {
	private static final long serialVersionUID = 1L;

	private String username;
	private String ip;
	private boolean pwdChanged;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public boolean isPwdChanged() {
		return pwdChanged;
	}

	public void setPwdChanged(boolean pwdChanged) {
		this.pwdChanged = pwdChanged;
	}

	/** The password; the subclass decides how it is held. */
	public abstract String getPassword();

	public abstract void setPassword(String password);
}
