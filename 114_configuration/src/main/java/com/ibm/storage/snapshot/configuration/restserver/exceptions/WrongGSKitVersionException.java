/*
 * Checked exception that wraps a message and nothing else, so callers must handle or declare it.
 */
package com.ibm.storage.snapshot.configuration.restserver.exceptions;

public class WrongGSKitVersionException extends Exception {
	private static final long serialVersionUID = 1L;

	public WrongGSKitVersionException(String message) {
		super(message);
	}
}
