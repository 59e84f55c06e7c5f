/*
 * Checked GSKitCommandFailedException carrying only a message text, no cause.
 */
package com.ibm.storage.snapshot.configuration.restserver.exceptions;

public class GSKitCommandFailedException extends Exception {
	private static final long serialVersionUID = 1L;

	public GSKitCommandFailedException(String message) {
		super(message);
	}
}
