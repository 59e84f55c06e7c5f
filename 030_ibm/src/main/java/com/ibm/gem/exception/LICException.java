package com.ibm.gem.exception;

/**
 * A login failure as the launching management program is told it: a message key naming the
 * failure (INVALID_TOKEN_...) and its cause.
 */
public class LICException extends Exception {
	private static final long serialVersionUID = 1L;

	private final String msgKey;

	public LICException(String msgKey) {
		this(msgKey, null);
	}

	public LICException(String msgKey, Throwable cause) {
		super(msgKey, cause);
		this.msgKey = msgKey;
	}

	public String getMsgKey() {
		return msgKey;
	}

	/** The exception this one was made from, or null. */
	public Throwable getRootCause() {
		return getCause();
	}
}
