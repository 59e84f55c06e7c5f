/*
 * Adds one volume to a storage session through the ESSNI session service. The volume's number is
 * wrapped in a one-element array and paired with the member-add option. The session service's
 * member call then runs for the LSS that the same volume ID reports, and its result is returned
 * with server exceptions passed on.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.option.NISessionMemberAdd;
import com.ibm.storage.ess.ni.services.NISessionService;

public class AddVolumeToSessionCommand {
	
	public NISessionResult addVolumeToSession(final EssniService essniService,
	                                          final NISessionID sessionId,
	                                          final NIVolumeID volumeId)
	                                        		  throws NIUnavailableServerException, 
	                                        		  		 NIUnsupportedException, 
	                                        		  		 NIUnauthorizedServerException, 
	                                        		  		 NIServerException
	{

		NISessionService niSessionService = essniService.getESSNIServices().getSessionService();

		// The member call takes an array of volume numbers inside a single LSS, so one volume
		// becomes an array of length one while its LSS is passed separately.
		int[] vols = new int[] { volumeId.getVolNumber() };
		// The option array holds only the member-add option, so this call only requests adding the
		// volume and no other membership change.
		NISession[] options = new NISession[] { NISessionMemberAdd.Option };
		
		return niSessionService.manageMemberSession(volumeId.getLSS(), sessionId, vols, options);
	}
}
