/*
 * Starts Global Mirror for a session through the storage interface's asynchronous PPRC service.
 * The caller supplies the session, the master LSS, the master-subordinate associations and the
 * options, while the three timing values are fixed constants. The service's result is returned
 * as-is, and its exceptions reach the caller.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;

public class CreateGMSessionCommand {

	/**
	 * These three constants are passed in this order as the consistency-group interval, the
	 * consistency time and the maximum drain time.
	 */
	private final int DEFAULT_CG_INTERVAL_TIME  = 0;
	private final int DEFAULT_CONSISTENCY_TIME  = 50;
	private final int DEFAULT_MAX_CG_DRAIN_TIME = 30;
	
	public NIAsyncPPRCResult createGmSession(EssniService essniService, NISessionID sessionID, NILSSID masterLSSID, NIResourceIDPair[] masterSubordinateAssoc, NIAsyncPPRC[] asyncPprcOptions) throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
	
		// The service is fetched from the given EssniService on every call, so no service
		// reference is held between calls.
		NIAsyncPPRCService asyncPPRCService = essniService.getESSNIServices().getAsyncPPRCService();
		return asyncPPRCService.startAsyncPPRC(sessionID, 
												DEFAULT_CG_INTERVAL_TIME, 
												DEFAULT_CONSISTENCY_TIME, 
												DEFAULT_MAX_CG_DRAIN_TIME, 
												masterLSSID, 
												masterSubordinateAssoc, 
												asyncPprcOptions); 
		
	}	
	
}
