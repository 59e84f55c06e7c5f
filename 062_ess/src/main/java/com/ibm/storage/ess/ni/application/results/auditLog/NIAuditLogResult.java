package com.ibm.storage.ess.ni.application.results.auditLog;

import com.ibm.storage.ess.ni.application.results.NIResult;

public interface NIAuditLogResult extends NIResult
{
	/**
	 * This constant identifies the rc sent by the NI application if the an attempt is made to save a log
	 * file but the UI is unaware of where that file should be located
	 */
	public long UNKNOWN_LOG_LOCATION = -1099688447L;

	/**
	 * Like UNKNOWN_LOG_LOCATION, this is a long return code and should be compared as a long.
	 */
	public long PROBLEM_SAVING_LOG = -1099688446L;

	/**
	 * An int reason code, not a long return code like the two above.
	 */
	public int REASON_FAILED_TO_SAVE_DISCLAIMER = 0xBE741661;
}
