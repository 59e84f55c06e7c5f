package com.ibm.gem.domain;

import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The NI credentials a user's domain manager logs in with, by host: a user name and password,
 * or the user's single-sign-on token. The same credentials serve every host until one is saved
 * for a host of its own.
 */
public class SecurityRepository {

	private final NIAuthenticationInfo defaultInfo;
	private final Map<String, NIAuthenticationInfo> byHost = new HashMap<String, NIAuthenticationInfo>();

	public SecurityRepository(String username, String password) {
		this.defaultInfo = new NIAuthenticationInfo(username, password);
	}

	/** Credentials of the user's token. */
	public SecurityRepository(GemUserAuthInfo userInfo) {
		this.defaultInfo = new NIAuthenticationInfo(userInfo.getTokenType(), userInfo.getToken());
	}

	public synchronized NIAuthenticationInfo getAuthenticationInfo(String host) {
		NIAuthenticationInfo info = byHost.get(host);
		return info != null ? info : defaultInfo;
	}

	public synchronized void saveAuthenticationInfo(String host, String username, String password) {
		byHost.put(host, new NIAuthenticationInfo(username, password));
	}
}
