package com.ibm.storage.snapshot.configuration.gui2.logic;

/**
 * A failed call of the REST server: the error text and the HTTP status the server answered with.
 */
public class RestClientException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int httpReturnCode;

	public RestClientException(String message, int httpReturnCode) {
		super(message);
		this.httpReturnCode = httpReturnCode;
	}

	public int getHttpReturnCode() {
		return httpReturnCode;
	}
}
