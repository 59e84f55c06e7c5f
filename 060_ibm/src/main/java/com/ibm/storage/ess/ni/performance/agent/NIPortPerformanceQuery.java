/*
 * Performance query that asks both servers of an ESS for I/O port performance. It builds a
 * reflective call to queryIOPortPerformance on the performance service, passing the ESS ID. The
 * call is wrapped in a performance-service command addressed to the given server, with replies
 * returned to this ESS server.
 */
package com.ibm.storage.ess.ni.performance.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NIPerformanceServiceCommand;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.services.NIPerformanceService;

import java.lang.reflect.Method;

public class NIPortPerformanceQuery extends NIPerformanceQuery {

	private static final Logger logger = NILoggerFactory.getLogger(NIPortPerformanceQuery.class);
	private static final String METHOD_QUERY_IO_PORT_PERF = "queryIOPortPerformance"; 
	
	public NIPortPerformanceQuery(NIMRCommandCommunicator communicator, NIESSID essID) {
		super(communicator, essID);
	}
	
	@Override
	protected NICommand constructCommand(String serverName)	throws Exception {
		// Find the method
		// NOTE all  port query is using io-port method.
		Method method = null;
		try {
			// Looked up on the performance service rather than the logical configuration service.
			// If no matching signature is found, null is returned and query returns null.
			method = NIPerformanceService.class.getMethod(METHOD_QUERY_IO_PORT_PERF,
					new Class[] { NIESSID.class });
		} catch (Exception e) {
			logger.throwable(e);
			logger.error("Service method unavailable");
			return null;
		}

		// Construct the arguments
		Object[] args = { essID };

		// A performance-service command, unlike the extent queries, which use logical-config
		// commands.
		NICommand command = new NIPerformanceServiceCommand(method, args);
		command.getAddress().setDestinationAddress(new NIMessageRouterAddress(1, 
				serverName));
		command.getAddress().setReturnAddress(new NIMessageRouterAddress(22,
				NIMessageRouterMetaData.getEssServerName()));

		// Marks it as a performance sample query, the same as its sibling queries.
		command.setPerformanceSampleQuery(true);
		
		return command;
	}

}
