/*
 * Turns a single IOCTL response into a session result that holds a success flag and an error code.
 * buildResults checks the command status first and the microcode return codes second. getResults
 * returns null until buildResults has run, after which resultsComplete reports true.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.cs.session;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NISessionResultImpl;

/**
 * The return format for the single session result is a generic form.
 */
public class NISessionResultBuilder implements NIResultsBuilder
{
	private NISessionResultImpl result = null;
	private boolean isComplete = false;
	private static final Logger logger = NILoggerFactory
			.getLogger(NISessionResultBuilder.class);

	/**
	 * Builds the NISessionResultImpl object.
	 *
	 * @param theData
	 *          Contains the data necessary to build the NISessionResultImpl
	 *          object.
	 */
	public void buildResults(NIResponseData theData)
	{
		boolean success = false;
		NIPathingReturnCodes returnCodes =
				new NIPathingReturnCodes(theData
						.getPaIoctlReturnCode());
		int errorCode = 0;

		// A failure before microcode takes its code from the response; a microcode failure takes
		// it from the response when sense data exists, or else from the pa return code.
		if (!theData.wasCommandSuccessful())
		{
			errorCode = theData.getErrorCode();
			logger.error("NISessionResultBuilder: "
					+ "buildResults: Command failed before microcode, Error Code = "
					+ theData.getErrorCode());
		}
		else
		{
			if (!returnCodes.isResponseSuccessful())
			{
				if (returnCodes.doesErrorHaveSenseData())
				{
					errorCode = theData.getErrorCode();
					String exc =
							NIByteArrayServices.getHexString(theData
									.getSenseData(32));
					logger.debug_general(" NISessionResultBuilder: error sense: "
									+ exc + "\n Command failed in microcode, with error "
									+ "code: " + Integer.toHexString(errorCode));
				}
				else
				{
					errorCode = returnCodes.getErrorCode();
					logger.error("NISessionResultBuilder: buildResults: "
							+ "Command failed in microcode, pa error code: " + errorCode);
				}
			}
			else
			{
				// Success needs both checks to pass, and in that case errorCode stays 0.
				success = true;
			}
		}

		// A result object is created on every path, failures included, so getResults is non-null
		// once this method returns.
		result = new NISessionResultImpl(success, errorCode);

		isComplete = true;
	}

	public Object getResults()
	{
		return result;
	}

	public boolean resultsComplete()
	{
		return isComplete;
	}
}
