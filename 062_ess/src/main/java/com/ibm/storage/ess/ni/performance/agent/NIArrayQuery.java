/*
 * Builds the command that a performance sample uses to fetch the arrays of one storage system. It
 * resolves the logical configuration service's getArrays method by reflection and passes the essID
 * held by the parent as its only argument. The command is sent to the server named by the caller,
 * with the ESS server name from router metadata as the return address.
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

public class NIArrayQuery extends NIPerformanceQuery
{
	private static final Logger logger = NILoggerFactory
			.getLogger(NIArrayQuery.class);

	private static final String METHOD_QUERY_ARRAYS = "getArrays"; //$NON-NLS-1$

	/**
	 * 
	 * @param communicator
	 * @param essID
	 */
	public NIArrayQuery(NIMRCommandCommunicator communicator, NIESSID essID)
	{
		super(communicator, essID);
	}

	@Override
	protected NICommand constructCommand(String serverName)
			throws Exception
	{
		Method method = null;
		try
		{
			// The lookup needs the exact parameter list, a single NIESSID. If the method cannot be
			// found, the error is logged and null is returned instead of a command, so callers
			// must handle a null result.
			method = NILogicalConfigurationService.class.getMethod(
					METHOD_QUERY_ARRAYS, new Class<?>[] { NIESSID.class });
		}
		catch (Exception e)
		{
			logger.throwable(e);
			logger.error("Service method unavailable");
			return null;
		}

		Object[] args = new Object[1];
		args[0] = essID;

		NICommand command = new NILogicalConfigCommand(method, args);
		command.getAddress().setDestinationAddress(
				new NIMessageRouterAddress(1,
						serverName));
		String performanceAgentServer = NIMessageRouterMetaData
				.getEssServerName();
		command.getAddress().setReturnAddress(
				new NIMessageRouterAddress(22,
						performanceAgentServer));
		// Flags the command as a performance sample query before it is handed back; every other
		// setting is done by this point.
		command.setPerformanceSampleQuery(true);
		
		return command;
	}
}
