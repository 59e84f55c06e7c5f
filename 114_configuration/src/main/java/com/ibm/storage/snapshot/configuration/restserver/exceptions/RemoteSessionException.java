/*
 * Checked exception holding just a message; it sets no cause and adds no fields.
 */
package com.ibm.storage.snapshot.configuration.restserver.exceptions;

public class RemoteSessionException extends Exception {
	private static final long serialVersionUID = 1L;

	public RemoteSessionException(String message) {
		super(message);
	}
}
