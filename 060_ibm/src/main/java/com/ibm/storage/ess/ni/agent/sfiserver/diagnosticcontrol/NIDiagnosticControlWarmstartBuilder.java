/*
 * Turns one diagnostic-control warmstart response into a pass/fail result with an error code.
 * buildResults checks the command status first, then the pathing return code, and picks where the
 * error code comes from. It stores an NIResultImpl and sets the completion flag, which
 * resultsComplete and getResults then read. Until buildResults has run, getResults yields null.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.diagnosticcontrol;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIResultImpl;

public class NIDiagnosticControlWarmstartBuilder implements NIResultsBuilder{
	
    protected static final Logger logger = NILoggerFactory.getLogger(NIDiagnosticControlWarmstartBuilder.class);
	boolean resultsComplete = false;
	int errorCode = 0;
	
	NIResultImpl result; 
	
    public NIDiagnosticControlWarmstartBuilder() {
	}

    @Override
	public void buildResults(NIResponseData response) {
		
		int senseData = 0;
		boolean isSuccessful = true;

		// Pathing codes decide the outcome only when the command itself succeeded; a command
		// failure takes priority and its error code is used.
		NIPathingReturnCodes paReturn = new NIPathingReturnCodes(response.getPaIoctlReturnCode());
    	if (!response.wasCommandSuccessful()) {
    		senseData = response.getErrorCode();
    		isSuccessful = false;
    		logger.error(">>> Diagnostic Failed at CI with error: " + senseData);
    	} else if (!paReturn.isResponseSuccessful()) {
    		// With sense data, the response's error code is reported; otherwise the pathing
    		// layer's own error code is.
    		if(paReturn.doesErrorHaveSenseData()) {
    			senseData = response.getErrorCode();
    			
    			logger.error(">>> Diagnostic Failed With Sense: " + senseData);
    		} else {
    			senseData = paReturn.getErrorCode();
    			
    			logger.error(">>> Diagnostic Failed at Pathing With Error: " + senseData);
    		}    		
    		isSuccessful = false;
    	} else {
    		isSuccessful = true;
    	}

    	// On success the code stays 0.
    	this.result = new NIResultImpl(isSuccessful, senseData);
    	
    	resultsComplete = true;
	}
	
    @Override
	public boolean resultsComplete() {
    	if (resultsComplete){
    		logger.debug_general("CS >>> Done processing Diagnostic Corntrol Warmstart.");
    		return true;
    	} else {
    		return false;
    	}
	}
	
    @Override
	public Object getResults() {
		return this.result;
	}

}
