/*
 * Base for the query failures, holding the message and a numeric reason code that is set once by
 * each subclass constructor.
 */
package com.ibm.hsg.sra.error;

public abstract class QueryFailedException extends Exception {
	private static final long serialVersionUID = 1L;
	private final int code;

	public QueryFailedException(String message, int code) {
		super(message);
		this.code = code;
	}

	/**
	 * Returns the code given at construction, which the subclasses also embed in their messages.
	 */
	public int getFailureReasonCode() {
		return code;
	}
}
