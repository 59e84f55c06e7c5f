package com.syrerio.sanmgmt.middleware.messaging.exception;

/**
 * A messaging factory could not connect to its broker.
 */
public class FactoryCreationFailedException extends Exception {

	public FactoryCreationFailedException(String message, Throwable cause) {
		super(message, cause);
	}
}
