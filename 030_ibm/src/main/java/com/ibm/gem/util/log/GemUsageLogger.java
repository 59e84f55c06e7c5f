/*
 * Sends a batch of JSON usage records to the ESSNI service after stamping each record with the
 * current session's user name under "sessionID". Without a session, the stamp is an empty string.
 * If the services or their ESSNI service are unavailable, the batch is only written to the GUI
 * log. A server failure is logged along with its exception.
 */
package com.ibm.gem.util.log;

import com.ibm.evo.util.UserSession;
import com.ibm.evo.util.log.IUsageLogger;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.services.NIESSNIService;

public class GemUsageLogger implements IUsageLogger {
	
	private GemLogger logger;
	
	public GemUsageLogger(GemLogger log){
		this.logger = log;
	}
	
	@Override
	public void logUsage(JSONArray usageLogs) {
		UserSession session = UserSession.getInstance();
		String sessionId;
		if (session != null) {
			// This assumes an existing session always has user auth info.
			sessionId =  session.getUserAuthInfo().getUsername();
		} else {
			sessionId = "";
		}
		for (Object entry : usageLogs) {
			// Every entry must be a JSONObject, or the cast throws before anything is sent.
			JSONObject json = (JSONObject) entry;
			json.put("sessionID", sessionId);
		}
		NIServices srvcs = BaseLogic.getCurrentNIServices();
		if ((srvcs != null) && (srvcs.getEssniService() != null)){
			NIESSNIService essniservice = srvcs.getEssniService();
			try{
				essniservice.logUsage(usageLogs.toString());
			}
			catch(NIServerException e){
				logger.log("GuiUsageLogger", "logUsage", "Received NIServerException trying to log usage:"+usageLogs);
				logger.logException("GuiUsageLogger", "logUsage", e);
			}
		}
		else{
			logger.log("GuiUsageLogger", "logUsage", "NIServices or NIESSNIService was null. Unable to log usage:"+usageLogs);
		}
	}
}
