/*
 * Finds the Global Mirror master LSS for a session by asking the source array for its asynchronous
 * PPRC status.
 */
package com.ibm.hsg.sra.util;

import com.ibm.hsg.sra.ds.EssniService;
import com.ibm.hsg.sra.ds.LogicalSubsystem;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

public class GMUtil {

public static LogicalSubsystem findMasterLSS(int sessionId, EssniService sourceArray) {
// The query is addressed to LSS 0 of the source array's own ESSID. A null status, zero masters or
// no info for the session each return null.
LogicalSubsystem lss = new LogicalSubsystem(sourceArray.getESSID().toString(), 0);
		
NIAsyncPPRCStatus status =sourceArray.queryGMMaster(sourceArray, lss, sessionId);
if (status == null) {
	return null;
}


if(status.getNumberOfMasters() == 0) {
	return null;
}


NISessionID niSessionId;
try {
	niSessionId = new NISessionID(64, sessionId);
} catch (NIParameterInvalidServerException e) {
	// A rejected session ID surfaces as an unchecked IllegalArgumentException that wraps the ESSNI
	// exception.
	throw new IllegalArgumentException(e);
}

NIAsyncPPRCMasterInfo info = status.getPPRCMasterInfo(niSessionId);
if (info == null) {
	return null;
}

// Example: plant 75 and sequence number FX101 give IBM.2107-75FX101.
String strMasterArrayId = "IBM.2107-"
			.concat(info.getPlantOfManufacture())
			.concat(info.getMasterCUSequenceNum());

return new LogicalSubsystem(strMasterArrayId, info.getMasterLSS());
}
}
