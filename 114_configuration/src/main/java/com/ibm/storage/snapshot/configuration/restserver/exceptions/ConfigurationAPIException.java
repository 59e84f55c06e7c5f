/*
 * Checked ConfigurationAPIException with a message only, no cause or status.
 */
package com.ibm.storage.snapshot.configuration.restserver.exceptions;

public class ConfigurationAPIException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConfigurationAPIException(String message) {
		super(message);
	}
}
