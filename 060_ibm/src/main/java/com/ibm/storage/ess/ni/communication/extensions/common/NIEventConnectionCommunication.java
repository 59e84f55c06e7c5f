package com.ibm.storage.ess.ni.communication.extensions.common;

import com.ibm.storage.ess.ni.communication.extensions.NILowLevelCommunication;

/**
 * Sent by a client on its second connection to make it the event connection of the client that
 * holds the token; the server sends it back once done.
 */
public class NIEventConnectionCommunication implements NILowLevelCommunication
{
	private static final long serialVersionUID = 1L;

	private NIClientConnectionToken clientConnectionToken;

	public NIEventConnectionCommunication(NIClientConnectionToken clientConnectionToken)
	{
		this.clientConnectionToken = clientConnectionToken;
	}

	public NIClientConnectionToken getClientConnectionToken()
	{
		return clientConnectionToken;
	}
}
