package com.ibm.gem.user;

import com.ibm.gem.constants.Constants;
import com.ibm.gem.util.Encryptor;

import java.io.Serializable;

/**
 * The user whose password expired at login, kept in the session for the password change that
 * follows; the password is held encrypted as GemUserAuthInfo holds it.
 */
public class ExpiredAccountInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return Encryptor.decrypt(Constants.ENCRYPTION_KEY, Constants.ENCRYPTION_INITVECTOR, password);
	}

	public void setPassword(String password) {
		this.password = Encryptor.encrypt(Constants.ENCRYPTION_KEY, Constants.ENCRYPTION_INITVECTOR, password);
	}
}
