package com.ibm.storage.ess.ni.communication.extensions.common;

/**
 * Raised when a connection needs a client token that is not (or no longer) available.
 */
public class NITokenUnavailableException extends Exception
{
	private static final long serialVersionUID = 1L;

	public NITokenUnavailableException()
	{
		super();
	}
}
