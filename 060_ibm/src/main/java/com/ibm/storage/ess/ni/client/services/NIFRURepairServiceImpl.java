/*
 * Fulfils the FRU repair service contract for a client on which no FRU operation is available.
 * Each of the four requests throws NIUnsupportedException with no message, so callers only ever
 * see that exception. The class holds no state and no call order matters.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.results.NIFRURepairResult;
import com.ibm.storage.ess.ni.application.results.NIFRUServiceEffectResult;
import com.ibm.storage.ess.ni.application.results.NIFRUStatusResult;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.services.NIFRURepairService;

public class NIFRURepairServiceImpl implements NIFRURepairService
{
	/**
	 * The communication client is not kept, so no request built here ever reaches a server.
	 */
	public NIFRURepairServiceImpl(NICommunicationClient commClient)
	{
	}

	public NIFRURepairResult activateFRU(NIFRUID id) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// The FRU id is never read, so a null or unknown id gives the same exception as a valid
		// one.
		throw new NIUnsupportedException();
	}

	public NIFRUServiceEffectResult getFRUServiceEffect(NIFRUID id) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException();
	}

	/**
	 * Preparing a FRU for service also fails at once, so a caller can't move on to activateFRU or
	 * getCompletionStatus through this class.
	 */
	public NIFRURepairResult prepareFRUForService(NIFRUID id) throws NIUnavailableServerException, NIServerException,
																	 NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException();
	}

	public NIFRUStatusResult getCompletionStatus(NIFRUID fru) throws NIUnavailableServerException, NIServerException,
																	 NIUnsupportedException, NIUnauthorizedServerException
	{
		// With no message on the exception, callers can tell the rejected operation only from the
		// call site.
		throw new NIUnsupportedException();
	}
}
