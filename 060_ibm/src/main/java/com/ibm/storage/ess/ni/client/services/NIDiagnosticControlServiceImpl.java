/*
 * Offers warmstart, state save and two on-demand dump operations, and turns down each one by
 * throwing NIUnsupportedException with a shared message. The communication client given to the
 * constructor is stored in transport. Every method throws before any request is built, so the
 * order of calls and the ESS id passed make no difference.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.services.NIDiagnosticControlService;

/**
 * This code corresponds to class NIDiagnosticControlService
 * 
 * 
 */
public class NIDiagnosticControlServiceImpl implements NIDiagnosticControlService {
	/**
	 * Holds the client passed at construction. It starts null and is set only by the constructor,
	 * so a null argument leaves it null.
	 */
	private NICommunicationClient transport = null;

	public NIDiagnosticControlServiceImpl(NICommunicationClient transport) {
		this.transport = transport;
	}

	/**
	 * Access method for warmstart.
	 * 
	 * @see com.ibm.storage.ess.ni.services.NIDiagnosticControlService#warmstart(com.ibm.storage.ess.ni.identifiers.NIESSID)
	 */
	@Override
	public NIResult warmstart(NIESSID ess) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Access method for essniStatesave.
	 * 
	 * @see com.ibm.storage.ess.ni.services.NIDiagnosticControlService#essniStatesave()
	 */
	@Override
	public void essniStatesave() throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		// essniStatesave returns void, so the exception is its only signal of outcome. It takes no
		// ESS id, so the refusal does not depend on any target.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Access method for onDemandDump.
	 * 
	 * @see com.ibm.storage.ess.ni.services.NIDiagnosticControlService#onDemandDump(com.ibm.storage.ess.ni.identifiers.NIESSID)
	 */
	@Override
	public NIResult onDemandDump(NIESSID ess) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Access method for onDemandDumpLight.
	 * 
	 * @see com.ibm.storage.ess.ni.services.NIDiagnosticControlService#onDemandDumpLight(com.ibm.storage.ess.ni.identifiers.NIESSID)
	 */
	@Override
	public NIResult onDemandDumpLight(NIESSID ess) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		// Ends the same way as onDemandDump, so callers cannot fall back from the full dump to
		// this lighter one.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

}
