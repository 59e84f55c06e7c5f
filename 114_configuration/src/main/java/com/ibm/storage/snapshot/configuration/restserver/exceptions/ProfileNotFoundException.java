/*
 * Checked exception that carries only a message, with no cause or other fields.
 */
package com.ibm.storage.snapshot.configuration.restserver.exceptions;

public class ProfileNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	public ProfileNotFoundException(String message) {
		super(message);
	}
}
