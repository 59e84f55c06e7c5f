/*
 * Turns a path-query response into a candidate-connection result. A command failure, or a failure
 * reported by the microcode return codes, gives a failed result with an error code; otherwise the
 * output bytes go through NI49QueryParser and the valid FCP connections are wrapped. Callers
 * construct with both ESS ids, call buildResults, then check resultsComplete before getResults;
 * all three methods lock on the builder.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.cs.pprc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NICandidateConnectionResultImpl;

import java.util.List;

/**
 * 
 *         Builds the results from the received data.
 * 
 */
public class NIFCPQueryResultsBuilder implements NIResultsBuilder {

	private boolean resultsComplete = false;
	private NICandidateConnectionResultImpl results = null;
	private NIESSID primaryEss = null;
	private NIESSID secondaryEss = null;
	private static final Logger logger = NILoggerFactory.getLogger(NIFCPQueryResultsBuilder.class);

	public NIFCPQueryResultsBuilder(final NIESSID primaryEss,
			final NIESSID secondaryEss) {
		this.primaryEss = primaryEss;
		this.secondaryEss = secondaryEss;
	}

	/**
	 * Builds the results from the data contained in msgData
	 * 
	 * 
	 * @param msgData
	 */
	public synchronized void buildResults(NIResponseData msgData) {
		NIPathingReturnCodes pathingReturnCodes = new NIPathingReturnCodes(
				msgData.getPaIoctlReturnCode());
		// This is set before the branches, so it is true on both failure paths as well as on
		// success.
		resultsComplete = true;

		if (!msgData.wasCommandSuccessful()) {
			results = new NICandidateConnectionResultImpl(
					false, msgData.getErrorCode());
			logger.error("NIPathQueryResultsBuilder: buildResults: "
					+ "Command failed before microcode, Error Code = "
					+ msgData.getErrorCode());
		} else if (!pathingReturnCodes.isResponseSuccessful()) {
			int errorCode = 0;
			// When the microcode error carries sense data, the message's own error code is
			// reported; otherwise the pathing return code's error code is used.
			if (pathingReturnCodes.doesErrorHaveSenseData()) {
				errorCode = msgData.getErrorCode();
				logger.error("NIPathQueryResultsBuilder: buildResults: "
						+ "Command failed in microcode, has sense data: "
						+ errorCode);
			} else {
				errorCode = pathingReturnCodes.getErrorCode();
				logger.error("NIPathQueryResultsBuilder: buildResults: "
						+ "Command failed in microcode, pa error code: "
						+ errorCode);
			}
			results = new NICandidateConnectionResultImpl( false,
					errorCode);
		} else {
			byte[] outputDataArray = msgData.getOutputDataArray();
			NI49QueryParser queryParser = new NI49QueryParser(outputDataArray);
			List validLinks = queryParser.getValidConnections(primaryEss,
					secondaryEss);
			// The parser returns a raw List, so every element must be an NIFCPCandidateConnection
			// or toArray throws ArrayStoreException.
			NIFCPCandidateConnection[] links = new NIFCPCandidateConnection[validLinks
					.size()];
			validLinks.toArray(links);			

			results = new NICandidateConnectionResultImpl( links);
			logger.debug_general("FCP Query Path Result Done.  Results Null?: "
					+ (results == null));
		}
	}

	/**
	 * Returns the results.
	 */
	public synchronized Object getResults() {
		// This is null until buildResults has run.
		return results;
	}

	/**
	 * Returns true if the parsing is complete.
	 */
	public synchronized boolean resultsComplete() {
		return resultsComplete;
	}
}
