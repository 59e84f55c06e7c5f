package com.ibm.storage.ess.webcs;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Answers the cluster's password prompts with the user selected in the launcher and the
 * password entered for that user.
 */
public class MyAuthenticator extends Authenticator {

	private String user;
	private String password;

	public MyAuthenticator(String user, String password) {
		this.user = user;
		this.password = password;
	}

	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(user, (password == null ? "" : password).toCharArray());
	}
}
