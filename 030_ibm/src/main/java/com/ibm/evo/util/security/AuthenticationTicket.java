package com.ibm.evo.util.security;

import java.io.Serializable;

/** What the login cookie carries, encrypted: the user, the client address and when it expires. */
public class AuthenticationTicket implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String username;
	private final String ip;
	private final long expires;

	public AuthenticationTicket(String username, String ip, long expires) {
		this.username = username;
		this.ip = ip;
		this.expires = expires;
	}

	public String getUsername() {
		return username;
	}

	public String getIp() {
		return ip;
	}

	public long getExpires() {
		return expires;
	}

	public boolean isExpired() {
		return System.currentTimeMillis() > expires;
	}
}
