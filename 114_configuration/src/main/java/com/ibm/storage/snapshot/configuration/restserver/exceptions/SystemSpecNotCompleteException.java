/*
 * Checked exception built from a message only; it keeps no cause and no data of its own.
 */
package com.ibm.storage.snapshot.configuration.restserver.exceptions;

public class SystemSpecNotCompleteException extends Exception {
	private static final long serialVersionUID = 1L;

	public SystemSpecNotCompleteException(String message) {
		super(message);
	}
}
