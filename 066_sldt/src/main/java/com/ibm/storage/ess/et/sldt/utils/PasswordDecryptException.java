package com.ibm.storage.ess.et.sldt.utils;

/**
 * A password file could not be read or its password could not be decrypted.
 */
public class PasswordDecryptException extends Exception {

	private static final long serialVersionUID = 1L;

	public PasswordDecryptException(String message) {
		super(message);
	}

	public PasswordDecryptException(String message, Throwable cause) {
		super(message, cause);
	}
}
