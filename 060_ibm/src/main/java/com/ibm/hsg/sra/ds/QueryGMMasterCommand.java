package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.error.GMQueryFailedException;
import com.ibm.hsg.sra.error.InaccessibleDataException;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;

/**
 * Queries the Global Mirror status of a session on its master LSS.
 */
public class QueryGMMasterCommand {

	/**
	 * Throws GMQueryFailedException with the result code when the query fails, and
	 * InaccessibleDataException when it succeeds but the array marks the status data inaccessible.
	 */
	public NIAsyncPPRCStatus queryGMMaster(EssniService essniService, NILSSID masterLSSID, NISessionID sessionID)
			throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException,
			NIServerException, GMQueryFailedException, InaccessibleDataException {
		NIAsyncPPRCService asyncPPRCService = essniService.getESSNIServices().getAsyncPPRCService();
		NIAsyncPPRCStatus status = asyncPPRCService.queryAsyncPPRC(masterLSSID, sessionID);
		if (!status.isSuccessful()) {
			throw new GMQueryFailedException(status.getCode());
		}
		if (status.inaccessibleData()) {
			throw new InaccessibleDataException();
		}
		return status;
	}
}
