/*
 * Implements the diagnostic control service for the HMC side. Warmstart and both dump requests are
 * refused with NIUnsupportedException. Only essniStatesave does any work: it runs pending log file
 * maintenance and then freezes the logs.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NIFileMaintenanceThread;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIDiagnosticControlService;

public class NIDiagnosticControlServiceAgent implements NIDiagnosticControlService {

	private static final Logger logger = NILoggerFactory.getLogger(NIDiagnosticControlServiceAgent.class);

	/**
	 * Throws before touching ess, so even a null ess gets NIUnsupportedException and nothing is
	 * changed.
	 */
	public NIResult warmstart(NIESSID ess) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
			throw new NIUnsupportedException("Request is unsupported on HMC");
	}

	/**
	 * Maintenance runs first and the freeze second, and the debug message is logged only after the
	 * freeze call returns.
	 */
	public void essniStatesave() throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		// Run the pending log file maintenance tasks now
		NIFileMaintenanceThread.runTasksImmediately();
		
		// Freeze the logs
		NILoggerFactory.freeze(1.0);
		logger.debug_general("Froze ESSNI logs");
	}

	/**
	 * Refused in the same way as onDemandDumpLight below, without reading ess.
	 */
	public NIResult onDemandDump(NIESSID ess) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Request is unsupported on HMC");
	}

	public NIResult onDemandDumpLight(NIESSID ess) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Request is unsupported on HMC");
	}

}
