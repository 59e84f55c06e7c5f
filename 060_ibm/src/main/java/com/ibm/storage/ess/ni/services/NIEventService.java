/*
 * Declares the three listener-registration calls; each answers with a boolean and may throw any of
 * the same four exceptions, so callers handle unavailable, unauthorized, unsupported and general
 * server failures the same way for all of them.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;

/**
 * Event delivery: registers the listeners that are sent the server's events.
 */
public interface NIEventService
{
	public boolean addListener(NIEventListener listener) throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException;

	public boolean removeListener(NIEventListener listener) throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException;

	/**
	 * Takes no argument, unlike the two calls above, so it names no single listener.
	 */
	public boolean removeAllListeners() throws NIUnsupportedException, NIServerException, NIUnauthorizedServerException, NIUnavailableServerException;
}
