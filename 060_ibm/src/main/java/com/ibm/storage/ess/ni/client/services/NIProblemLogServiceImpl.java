/*
 * Answers the problem log service interface for a connection that cannot serve it, so callers get
 * a typed refusal instead of a missing service; it keeps no state and sends nothing over the
 * connection.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.results.NIProblemLogResult;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIProblemID;
import com.ibm.storage.ess.ni.option.NIProblemLogOption;
import com.ibm.storage.ess.ni.services.NIProblemLogService;

import java.util.Calendar;
import java.util.Date;

/**
 * The problem log service over a connection of the first protocol version (2105), which has no
 * problem log: like the other services of that connection that it does not carry, every call
 * throws NIUnsupportedException.
 */
public class NIProblemLogServiceImpl implements NIProblemLogService {

	/**
	 * The communication client is neither stored nor used, so no method can reach the server, and
	 * a null client is accepted.
	 */
	public NIProblemLogServiceImpl(NICommunicationClient commClient2105) {
	}

	@Override
	public NIProblemLogResult getProblemLog(NIESSID pESSID, Date pNotBefore, Date pNotAfter, NIProblemLogOption pOption)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		// Thrown before any argument is read, so a null ESS ID, null dates or a null option still
		// give NIUnsupportedException rather than a NullPointerException.
		throw new NIUnsupportedException();
	}

	@Override
	public NIProblemLogResult getProblemLog(NIESSID pESSID, Calendar pNotBefore, Calendar pNotAfter,
			NIProblemLogOption pOption) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		// The Calendar form behaves exactly like the Date form, so switching forms cannot get a
		// result.
		throw new NIUnsupportedException();
	}

	@Override
	public NIProblemLogResult getProblemLog(NIESSID pESSID, NIProblemID pProblemID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		throw new NIUnsupportedException();
	}

	@Override
	public NIProblemLogResult close(NIProblemID pProblemID) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Closing is refused too, whatever the problem ID.
		throw new NIUnsupportedException();
	}

	@Override
	public NIProblemLogResult test(NIESSID pESSID) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		// Even test fails, so a caller can learn from it, with no side effects, that this
		// connection has no problem log.
		throw new NIUnsupportedException();
	}
}
