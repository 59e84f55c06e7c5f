/*
 * Checked FileFromListNotFoundException carrying only a message text, without a cause.
 */
package com.ibm.storage.snapshot.configuration.restserver.exceptions;

public class FileFromListNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	public FileFromListNotFoundException(String message) {
		super(message);
	}
}
