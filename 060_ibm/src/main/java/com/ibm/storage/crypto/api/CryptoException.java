package com.ibm.storage.crypto.api;

/**
 * An encryption or decryption failed: a wrong password, damaged data or a missing algorithm.
 */
public class CryptoException extends Exception {
	private static final long serialVersionUID = 1L;

	public CryptoException(String message, Throwable cause) {
		super(message, cause);
	}
}
