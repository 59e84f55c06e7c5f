/*
 * Checked PathNotFoundException carrying only a message, no cause.
 */
package com.ibm.storage.snapshot.configuration.restserver.exceptions;

public class PathNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	public PathNotFoundException(String message) {
		super(message);
	}
}
