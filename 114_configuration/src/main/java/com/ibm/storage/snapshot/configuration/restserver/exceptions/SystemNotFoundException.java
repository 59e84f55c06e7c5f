/*
 * Checked exception carrying a message alone, with no cause attached and no extra state.
 */
package com.ibm.storage.snapshot.configuration.restserver.exceptions;

public class SystemNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	public SystemNotFoundException(String message) {
		super(message);
	}
}
