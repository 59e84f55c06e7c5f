package com.ibm.storage.cache.impl;

/**
 * Wraps the exception the cached method threw while computing a value; getCause gives it.
 */
public class MethodCheckedException extends Exception {
	private static final long serialVersionUID = 1L;

	public MethodCheckedException(String message, Throwable cause) {
		super(message, cause);
	}
}
