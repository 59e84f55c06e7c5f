package com.ibm.storage.snapshot.configuration.restserver.exceptions;

import java.io.IOException;

/**
 * A daemon could not be installed, started, stopped, uninstalled or queried.
 */
public class DaemonHandlingException extends IOException {
	private static final long serialVersionUID = 1L;

	public DaemonHandlingException(String message) {
		super(message);
	}
}
