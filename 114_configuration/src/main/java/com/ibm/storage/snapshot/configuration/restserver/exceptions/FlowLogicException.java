/*
 * Checked FlowLogicException holding a message only, with no cause.
 */
package com.ibm.storage.snapshot.configuration.restserver.exceptions;

public class FlowLogicException extends Exception {
	private static final long serialVersionUID = 1L;

	public FlowLogicException(String message) {
		super(message);
	}
}
