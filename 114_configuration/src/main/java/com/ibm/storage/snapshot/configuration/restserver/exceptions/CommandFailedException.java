/*
 * Checked CommandFailedException holding just a message text, with no cause.
 */
package com.ibm.storage.snapshot.configuration.restserver.exceptions;

public class CommandFailedException extends Exception {
	private static final long serialVersionUID = 1L;

	public CommandFailedException(String message) {
		super(message);
	}
}
