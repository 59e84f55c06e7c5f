package com.syrerio.sanmgmt.middleware.messaging.exception;

/**
 * FactoryFactory was asked for a factory type it does not know.
 */
public class UnknownFactoryTypeException extends Exception {

	public UnknownFactoryTypeException(String message) {
		super(message);
	}
}
