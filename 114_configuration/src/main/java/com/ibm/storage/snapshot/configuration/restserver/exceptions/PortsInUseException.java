package com.ibm.storage.snapshot.configuration.restserver.exceptions;

import com.ibm.storage.configuration.exceptions.ProfileException;

/**
 * Raised when the default ACSD port of the GLOBAL section is taken by another process.
 */
public class PortsInUseException extends ProfileException {
	private static final long serialVersionUID = 1L;

	public PortsInUseException(String message) {
		super(message);
	}
}
