/*
 * Checked InvalidDB2PathException with a message only, no cause.
 */
package com.ibm.storage.snapshot.configuration.restserver.exceptions;

public class InvalidDB2PathException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidDB2PathException(String message) {
		super(message);
	}
}
