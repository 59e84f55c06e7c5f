package com.ibm.evo.util;

/** Who a session's user is and from where the user came. */
public interface IUserAuthInfo {
	String getUsername();

	String getIp();

	/** Whether the user has just changed an expired password. */
	boolean isPwdChanged();

	void setPwdChanged(boolean pwdChanged);
}
