/*
 * Starts a subordinate asynchronous PPRC relationship on a storage array through its ESSNI
 * services. The single method holds no state: it fetches the async PPRC service from the given
 * EssniService and passes the session, LSS, master ESS and option array straight through. It
 * returns the service's result and lets the four server exceptions propagate unchanged.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;

public class AddSubordinateLSSCommand {
	
	public NIAsyncPPRCResult addSubordinateLSSCommand(final EssniService essniServices, 
													  final NISessionID sessionID,
													  final NILSSID lssid,
													  final NIESSID masterESS, 
													  final NIAsyncPPRC[] asyncPPRC)
															  throws NIUnavailableServerException, 
															  		 NIUnsupportedException, 
															  		 NIUnauthorizedServerException, 
															  		 NIServerException
	{
		
		// The service is looked up on every call rather than cached, so each call uses whatever
		// services object the EssniService holds at that moment.
		NIAsyncPPRCService asyncPPRCService = essniServices.getESSNIServices().getAsyncPPRCService();
		
		return asyncPPRCService.startSubordinateAsyncPPRC(sessionID, lssid, masterESS, asyncPPRC);
		
	}
}
