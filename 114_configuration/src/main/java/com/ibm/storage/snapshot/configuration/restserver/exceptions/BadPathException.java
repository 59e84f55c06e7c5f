/*
 * Checked BadPathException that carries only a message, with no cause.
 */
package com.ibm.storage.snapshot.configuration.restserver.exceptions;

public class BadPathException extends Exception {
	private static final long serialVersionUID = 1L;

	public BadPathException(String message) {
		super(message);
	}
}
