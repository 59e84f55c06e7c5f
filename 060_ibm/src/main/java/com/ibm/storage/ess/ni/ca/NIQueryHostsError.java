/*
 * Records one failed host query for an ESS, holding either the thrown exception or the returned
 * result, together with the services used. Each constructor fills exactly one of exception or
 * result, and isException tells a caller which getter returns a non-null value.
 */
package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

public class NIQueryHostsError {

	private Exception exception = null;
	private NIServices services = null;
	private NIResult result = null;
	private NIESSID ess = null;
	
	private boolean isException = false;
	
	protected NIQueryHostsError(Exception exception, NIServices services, NIESSID ess) {
		this.exception=exception;
		this.services=services;
		this.ess=ess;
		isException=true;
	}
	
	/**
	 * Leaves exception null and isException false.
	 */
	protected NIQueryHostsError(NIResult result, NIServices services, NIESSID ess) {
		this.result=result;
		this.services=services;
		this.ess=ess;
	}
	
	public NIESSID getEss() {
		return ess;
	}
	
	public Exception getException() {
			return exception;		
	}
	
	public boolean isException() {
		return isException;
	}


	public NIResult getResult() {
			return result;
	}
	
	public NIServices getServices() {
		return services;
	}

}
