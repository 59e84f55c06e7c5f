package com.ibm.storage.ess.ni.eventManager.server;

import com.ibm.storage.ess.ni.event.NIEventImpl;

/**
 * Sends an event to the clients of a list and returns the clients it could not reach.
 */
public interface NIEventSender
{
	public NIClientList processEvent(NIEventImpl NiEventToSend, NIClientList registeredClients);
}
