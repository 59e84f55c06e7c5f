/*
 * Performance query that asks both servers of an ESS for their extent pools. It builds a
 * reflective call to getExtentPools on the logical configuration service, passing the ESS ID. It
 * is addressed to the given server, with replies returned to this ESS server.
 */
package com.ibm.storage.ess.ni.performance.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NILogicalConfigCommand;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.lang.reflect.Method;

public class NIExtentPoolQuery extends NIPerformanceQuery {

	private static final Logger logger = NILoggerFactory.getLogger(NIExtentPoolQuery.class);
	private static final String METHOD_QUERY_EXTENT_POOLS = "getExtentPools";
	
	public NIExtentPoolQuery(NIMRCommandCommunicator communicator, NIESSID essID) {
		super(communicator, essID);		
	}
	
	@Override
	protected NICommand constructCommand(String serverName)	throws Exception {
		// Find the method
		Method method = null;
		try {
			// Signature lookup by name and the single NIESSID parameter. A mismatch returns null,
			// which makes query log an error and return null.
			method = NILogicalConfigurationService.class.getMethod(METHOD_QUERY_EXTENT_POOLS,
					new Class[] { NIESSID.class });
		} catch (Exception e) {
			logger.throwable(e);
			logger.error("Service method unavailable");
			return null;
		}

		// Construct the arguments
		Object[] args = { essID };

		NICommand command = new NILogicalConfigCommand(method, args);
		command.getAddress().setDestinationAddress(new NIMessageRouterAddress(1, 
				serverName));
		command.getAddress().setReturnAddress(new NIMessageRouterAddress(22,
				NIMessageRouterMetaData.getEssServerName()));

		// Flags the command as a performance sample query.
		command.setPerformanceSampleQuery(true);
		
		return command;
	}

}
