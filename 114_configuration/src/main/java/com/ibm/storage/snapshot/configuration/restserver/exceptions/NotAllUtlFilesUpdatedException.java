/*
 * Checked NotAllUtlFilesUpdatedException that holds only a message text, no cause.
 */
package com.ibm.storage.snapshot.configuration.restserver.exceptions;

public class NotAllUtlFilesUpdatedException extends Exception {
	private static final long serialVersionUID = 1L;

	public NotAllUtlFilesUpdatedException(String message) {
		super(message);
	}
}
