/*
 * Records whether TSANM is configured and, once a call result is supplied, sorts the outcome into
 * one of four status codes. The constructor sets the starting status from the configured flag.
 * setTSANMCallResult then lowers that status only when the result is a TSANM error, and keeps the
 * UI form of that result for getTSANMCallUIResult. An error result that is not TSANM related is
 * thrown as a DMConsoleException built from its UI result.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.console.cmn.ConsoleException;

public class DmIsTSANMInstalledResult {	
	
	/**
	 * Status codes returned by getStatus; only TSANM_INSTALLED_AND_WORKING makes
	 * isTSANMInstalledAndWorking return true.
	 */
	public static final int TSANM_INSTALLED_AND_WORKING = 0;
	public static final int TSANM_NOT_PROPERLY_CONFIGURED = 1;
	public static final int TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY = 2;
	public static final int TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN = 3;

	/* Constants */
	private static final String DEVICE_NOT_IN_SAN_ERROR_MSG = "HWN040003E";
	
	/* Variable area */
	private CmdResult m_tsanmCallResult = null;
	private CmdResult m_uiResult = null;
	private boolean m_isTSANMConfigured = false;
	private int m_status;
	
	public DmIsTSANMInstalledResult(boolean isTSANMConfigured) {	
		m_isTSANMConfigured = isTSANMConfigured;	
		if (m_isTSANMConfigured) m_status = TSANM_INSTALLED_AND_WORKING;
		else m_status = TSANM_NOT_PROPERLY_CONFIGURED;
	}
	
	public int getStatus() { return m_status; }
	
	public void setTSANMCallResult(CmdResult result) throws ConsoleException {
		String methodName = "setTSANMCallResult(result)";
		DMDefaultLogger.logEntry(this, methodName);
		DMDefaultLogger.logDebug(this, methodName, "TSANM call result =["+result+"]");	
		// Nothing changes when TSANM is not configured or the result is null, so the status stays
		// as the constructor set it.
		if (m_isTSANMConfigured && result != null) {		
			if (UIObject.isErrorResult(result)) {
				if (!UIObject.isTSANMResult(result)) {
					DMDefaultLogger.logDebug(this, methodName, "The TSANM call result is an error result but is not a TSANM related one.");
					DMConsoleException e = new DMConsoleException(UIObject.getDmUICmdResult(result));
					throw e;
				}
				else {
					DMDefaultLogger.logDebug(this, methodName, "The TSANN call result is an TSANM error result.");
					m_tsanmCallResult = result;
					m_uiResult = UIObject.getDmUICmdResult(result);
					// A message key equal to DEVICE_NOT_IN_SAN_ERROR_MSG gives status 3; any other
					// TSANM error gives status 2.
					if (deviceNotInSANError(result)) m_status = TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN;
					else m_status = TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY;
				}
			}
		}	
		DMDefaultLogger.logDebug(this, methodName, "Object status=["+m_status+"]");	
		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * Stays null unless setTSANMCallResult was given a TSANM error result.
	 */
	public CmdResult getTSANMCallUIResult() {
		return m_uiResult;
	}

	public boolean isTSANMInstalledAndWorking() {
		return (getStatus() == TSANM_INSTALLED_AND_WORKING);
	}

	private boolean deviceNotInSANError(CmdResult result) {
	    String methodName = "deviceNotInSANError(result)";
		boolean notInSANError = false;
		DMDefaultLogger.logEntry(this, methodName);
		// TSANM error message that means the disk is not in the SAN
		if (result.getMsgKey().equals(DEVICE_NOT_IN_SAN_ERROR_MSG)) notInSANError = true;
		DMDefaultLogger.logDebug(this, methodName, "deviceNotInSANError returns ["+notInSANError+"]");
		DMDefaultLogger.logExit(this, methodName);
		return notInSANError;
	}
}
