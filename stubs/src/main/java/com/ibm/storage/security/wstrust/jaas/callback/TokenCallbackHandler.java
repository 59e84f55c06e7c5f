/*
 * Stand-in for the WS-Trust JAAS client library's
 * com.ibm.storage.security.wstrust.jaas.callback.TokenCallbackHandler (not in the repository or on Maven Central):
 * carries the user's single sign-on token and the authentication servers and service account to the login module named in the
 * JAAS configuration.
 */
package com.ibm.storage.security.wstrust.jaas.callback;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

public class TokenCallbackHandler implements CallbackHandler {
	private final String token;
	private final String primaryServer;
	private final String alternateServer;
	private final String serviceUser;
	private final char[] servicePassword;

	public TokenCallbackHandler(String token, String primaryServer, String alternateServer, String serviceUser,
			char[] servicePassword) {
		this.token = token;
		this.primaryServer = primaryServer;
		this.alternateServer = alternateServer;
		this.serviceUser = serviceUser;
		this.servicePassword = servicePassword;
	}

	public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
		for (Callback callback : callbacks) {
			throw new UnsupportedCallbackException(callback);
		}
	}

	public String getToken() {
		return token;
	}

	public String getPrimaryServer() {
		return primaryServer;
	}

	public String getAlternateServer() {
		return alternateServer;
	}

	public String getServiceUser() {
		return serviceUser;
	}

	public char[] getServicePassword() {
		return servicePassword;
	}
}
