/*
 * Stand-in for the WS-Trust JAAS client library's com.ibm.storage.security.wstrust.jaas.LTPAToken
 * (not in the repository or on Maven Central): the single sign-on token the authentication server
 * issued, placed in the Subject's private credentials by the login module.
 */
package com.ibm.storage.security.wstrust.jaas;

import java.io.Serializable;

public class LTPAToken implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String token;

	public LTPAToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
