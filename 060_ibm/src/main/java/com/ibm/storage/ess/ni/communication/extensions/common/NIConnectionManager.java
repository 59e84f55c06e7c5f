/*
 * Contract for managing client connections: it issues new tokens or rechecks old ones, registers a
 * connection with its token and handler while it connects, then completes it, and rebinds a token
 * to a new handler on reconnect.
 */
package com.ibm.storage.ess.ni.communication.extensions.common;

import com.ibm.storage.ess.ni.communication.extensions.NIHandler;
import com.ibm.storage.ess.ni.communication.extensions.server.NIClientConnection;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;

public interface NIConnectionManager
{
	public NIClientConnectionToken getNewToken() throws NIUnavailableServerException;
	public NIClientConnectionToken testOldToken(NIClientConnectionToken oldToken) throws NIUnavailableServerException;

	public void addConnectingClient(
		NIClientConnection connection,
		NIClientConnectionToken token,
		NIHandler handler);
	public void completeClientConnection(NIClientConnection connection);
	public void reconnectClient(NIClientConnectionToken token, NIHandler handler)
		throws NIUnavailableServerException;
}
