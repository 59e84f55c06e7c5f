package com.ibm.storage.ess.ni.eventManager.server;

import com.ibm.storage.ess.ni.event.NIEventImpl;
import java.util.List;
import java.util.Vector;

/**
 * Distributes an event to a list of clients and returns the clients it could not reach.
 */
public interface NIDistributer
{
	public NIClientList sendEvent(NIEventImpl event, Vector clientList);
}
