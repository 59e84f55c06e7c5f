/*
 * Performance query that asks both servers of an ESS for the extent descriptors of the given
 * pools. It builds a reflective call to queryExtentDescriptors on the logical configuration
 * service and wraps it in a logical-config command. That command is addressed to the given server,
 * with replies routed back to this ESS server.
 */
package com.ibm.storage.ess.ni.performance.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NILogicalConfigCommand;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.lang.reflect.Method;

public class NIExtentDescriptorsQuery extends NIPerformanceQuery {

	private static final Logger logger = NILoggerFactory.getLogger(NIExtentDescriptorsQuery.class);
	private static final String METHOD_QUERY_EXTENT_DESCRIPTORS = "queryExtentDescriptors";
	/**
	 * The same array is placed in each server's command, so both servers receive identical pool
	 * IDs.
	 */
	private NIExtentPoolID[] poolIDs;
	
	public NIExtentDescriptorsQuery(NIMRCommandCommunicator communicator, NIESSID essID, NIExtentPoolID[] poolIDs) {
		super(communicator, essID);	
		this.poolIDs = poolIDs;
	}
	
	@Override
	protected NICommand constructCommand(String serverName)	throws Exception {
		// Find the method		
		Method method = null;
		try {
			// Looked up by name and exact parameter type. If the method is not found, null is
			// returned, and query then logs an error and returns null.
			method = NILogicalConfigurationService.class.getMethod(METHOD_QUERY_EXTENT_DESCRIPTORS,
					new Class[] {NIExtentPoolID[].class});
		} catch (Exception e) {
			logger.throwable(e);
			logger.error("Service method unavailable");
			return null;
		}

		// Construct the arguments
		Object[] args = { poolIDs };

		NICommand command = new NILogicalConfigCommand(method, args);
		// Only the server name differs between the two commands that getPerfQueryCommands builds.
		command.getAddress().setDestinationAddress(new NIMessageRouterAddress(1, 
				serverName));
		command.getAddress().setReturnAddress(new NIMessageRouterAddress(22,
				NIMessageRouterMetaData.getEssServerName()));

		// Marks the command as a performance sample query, the same as every other query in this
		// package.
		command.setPerformanceSampleQuery(true);
		
		return command;
	}

}
