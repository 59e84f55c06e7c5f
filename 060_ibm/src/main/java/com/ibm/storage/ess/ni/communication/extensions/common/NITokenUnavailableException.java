package com.ibm.storage.ess.ni.communication.extensions.common;

import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;

/**
 * Raised when a connection needs a client token that is not (or no longer) available. It is an
 * unavailable-server failure, so the connection communication carries it back to the client as one,
 * where it can still be told apart by its class.
 */
public class NITokenUnavailableException extends NIUnavailableServerException
{
	private static final long serialVersionUID = 1L;

	public NITokenUnavailableException()
	{
		super();
	}
}
