package com.ibm.storage.ia.consoleactions;

import com.ibm.storage.ia.helper.Logger;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

/**
 * Base for console steps: setup and executeConsoleAction are final and wrap doSetup and
 * doExecuteConsoleAction, so every run gets a fresh logger that is closed on each exit path.
 */
public abstract class LogCustomCodeConsoleAction extends CustomCodeConsoleAction {

	private Logger log;

	protected Logger getLogger() {
		return log;
	}

	private Logger newLogger() {
		Logger l = new Logger(getClass(), cccp, true);
		l.setServiceAccess(cccp);
		return l;
	}

	public abstract boolean doSetup();

	public abstract void doExecuteConsoleAction() throws PreviousRequestException;

	@Override
	public final boolean setup() {
		log = newLogger();
		boolean retVal = false;
		try {
			retVal = doSetup();
		} catch (Exception e) {
			log.add(e);
		}
		log.close();
		return retVal;
	}

	@Override
	public final void executeConsoleAction() throws PreviousRequestException {
		log = newLogger();
		try {
			doExecuteConsoleAction();
		} finally {
			log.close();
		}
	}

	/**
	 * Returns the fallback when the variable is unset, else its value with installer variables
	 * substituted.
	 */
	protected String getVariable(String variableName, String fallbackValue) {
		Object retVal = cccp.getVariable(variableName);
		if (retVal == null) {
			log.add("Variable \"" + variableName + "\" was not set, using: " + fallbackValue, Logger.MsgType.DBG);
			return fallbackValue;
		}
		String value = cccp.substitute(retVal.toString());
		log.add("GET " + variableName + "=" + value);
		return value;
	}

	protected void setVariable(String variableName, String value) {
		cccp.setVariable(variableName, value);
		log.add("SET " + variableName + " = " + value);
	}
}
