/*
 * Handles code-load activation on the client side by refusing it: activateCodeLoad throws
 * NIUnsupportedException without sending anything, so callers learn from that exception, not from
 * a result, that the operation is not offered.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.results.NICodeLoadResult;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.NICodeLoadOption;
import com.ibm.storage.ess.ni.option.NIKonaOption;
import com.ibm.storage.ess.ni.services.NICodeLoadService;

/**
 * This code corresponds to class NICodeLoadService
 *
 */
public class NICodeLoadServiceImpl implements NICodeLoadService {

	/**
	 * Takes a communication client so it is built the same way as the other service
	 * implementations, but keeps no state.
	 */
	public NICodeLoadServiceImpl(NICommunicationClient commClient2105) {
	}

	@Override
	public NICodeLoadResult activateCodeLoad(NIESSID essId, NICodeLoadOption type, NIKonaOption kona)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {

		// The exception has no message text, so callers must go by its type alone.
		throw new NIUnsupportedException();
	}

}
