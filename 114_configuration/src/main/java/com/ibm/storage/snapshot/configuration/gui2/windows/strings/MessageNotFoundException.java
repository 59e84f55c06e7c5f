package com.ibm.storage.snapshot.configuration.gui2.windows.strings;

/**
 * The server knows no message with the requested number; carries the HTTP status it answered with.
 */
public class MessageNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int httpReturnCode;

	public MessageNotFoundException(String message, int httpReturnCode) {
		super(message);
		this.httpReturnCode = httpReturnCode;
	}

	public int getHttpReturnCode() {
		return httpReturnCode;
	}
}
