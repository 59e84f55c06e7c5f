package com.ibm.storage.ess.ni.auditLog;

import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogConstants;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;

public class NIAuditLogUtil implements NIAuditLogConstants
{
	/**
	 * get the log location id of this hmc
	 * 
	 * @return "0" for HMC1, "1" for HMC2, otherwise empty
	 */
	public static String getLogLocation()
	{
		String logLocation = "";

		String nodeName = NIMessageRouterFactory.getInstanceOf().getEssServerName();

		// The match is exact and case-sensitive. The server name must not be null, because equals
		// is called on it.
		if (nodeName.equals("HMC1"))
		{
			logLocation = "0";
		}
		else if (nodeName.equals("HMC2"))
		{
			logLocation = "1";
		}

		return logLocation;
	}
}
