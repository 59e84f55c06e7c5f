/*
 * Checked exception with only a message string; callers must catch it or declare it.
 */
package com.ibm.storage.snapshot.configuration.restserver.exceptions;

public class SystemAlreadyExistsException extends Exception {
	private static final long serialVersionUID = 1L;

	public SystemAlreadyExistsException(String message) {
		super(message);
	}
}
