package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.error.InaccessibleDataException;
import com.ibm.hsg.sra.error.XDCQueryFailedException;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Lists the Global Mirror sessions of an LSS.
 */
public class QueryGMSessionCommand {

	/**
	 * Throws XDCQueryFailedException with the result code when the query fails, and
	 * InaccessibleDataException when the array marks the session data inaccessible. The list is
	 * empty when the LSS has no session.
	 */
	public List<NIXDCSessionInfo> QueryGMSession(EssniService essniService, NILSSID lssID, NIXDCQuerySession[] options)
			throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException,
			NIServerException, XDCQueryFailedException, InaccessibleDataException {
		NIAsyncPPRCService asyncPPRCService = essniService.getESSNIServices().getAsyncPPRCService();
		NIXDCSessionStatus status = asyncPPRCService.queryXDCSession(lssID, options);
		if (!status.isSuccessful()) {
			throw new XDCQueryFailedException(status.getCode());
		}
		if (status.inaccessibleData()) {
			throw new InaccessibleDataException();
		}
		List<NIXDCSessionInfo> sessions = new ArrayList<NIXDCSessionInfo>();
		Enumeration<?> en = status.getXDCSessionInfoEnumeration();
		while (en.hasMoreElements()) {
			sessions.add((NIXDCSessionInfo) en.nextElement());
		}
		return sessions;
	}
}
