/*
 * Stand-in for the WS-Trust JAAS client library's
 * com.ibm.storage.security.wstrust.jaas.callback.NamePasswordCallbackHandler (not in the repository or on Maven Central):
 * carries the user's name and password and the authentication servers and service account to the login module named in the
 * JAAS configuration.
 */
package com.ibm.storage.security.wstrust.jaas.callback;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class NamePasswordCallbackHandler implements CallbackHandler {
	private final String userName;
	private final char[] password;
	private final String primaryServer;
	private final String alternateServer;
	private final String serviceUser;
	private final char[] servicePassword;

	public NamePasswordCallbackHandler(String userName, char[] password, String primaryServer, String alternateServer, String serviceUser,
			char[] servicePassword) {
		this.userName = userName;
		this.password = password;
		this.primaryServer = primaryServer;
		this.alternateServer = alternateServer;
		this.serviceUser = serviceUser;
		this.servicePassword = servicePassword;
	}

	public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
		for (Callback callback : callbacks) {
			if (callback instanceof NameCallback) {
				((NameCallback) callback).setName(userName);
			} else if (callback instanceof PasswordCallback) {
				((PasswordCallback) callback).setPassword(password);
			} else {
				throw new UnsupportedCallbackException(callback);
			}
		}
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
