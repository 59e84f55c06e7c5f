/*
 * Four getters through which the hosting server hands out its event server, client authenticator,
 * command authorizer and a default communication executor.
 */
package com.ibm.storage.ess.ni.server.common;

import com.ibm.storage.ess.ni.communication.NICommunicationExecutor;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.eventManager.client.NIEventServer;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NICommandAuthorizer;

/**
 * What the communication server needs from the server that hosts it.
 */
public interface NIServer
{
	public NIEventServer getEventServer();

	public NIClientAuthenticator getClientAuthenticator();

	public NICommandAuthorizer getCommandAuthorizer();

	/**
	 * Unlike the other three getters, this one takes the communication server as an argument.
	 */
	public NICommunicationExecutor getDefaultCommunicationExecutor(NICommunicationServer commServer);
}
