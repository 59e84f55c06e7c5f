/*
 * Builds a logical configuration command that asks for the extent descriptors of a fixed set of
 * extent pools, with capacities requested in megabytes. The pool IDs are kept from construction.
 * Each call to constructCommand resolves queryExtentDescriptors by reflection and passes it the
 * pools and the MB unit option. It addresses the command to the given server and sets the ESS
 * server name from router metadata as the return address.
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
import com.ibm.storage.ess.ni.option.NICapacityUnitMBOption;
import com.ibm.storage.ess.ni.option.NICapacityUnitOption;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.lang.reflect.Method;

/**
 * Query the extent descriptors of the extent pool IDs
 */
public class NIExtentDescriptorsQuery extends NIPerformanceQuery
{
	private static final Logger logger = NILoggerFactory
			.getLogger(NIExtentDescriptorsQuery.class);

	private static final String METHOD_QUERY_EXTENT_DESCRIPTORS = "queryExtentDescriptors"; //$NON-NLS-1$

	/**
	 * Stored as passed, with no copy and no null check, so later changes to the caller's array
	 * show up in commands built afterwards.
	 */
	private NIExtentPoolID[] poolIDs;

	/**
	 * 
	 * @param communicator
	 * @param essID
	 * @param poolIDs
	 */
	public NIExtentDescriptorsQuery(NIMRCommandCommunicator communicator,
			NIESSID essID, NIExtentPoolID[] poolIDs)
	{
		super(communicator, essID);
		this.poolIDs = poolIDs;
	}

	@Override
	protected NICommand constructCommand(String serverName)
			throws Exception
	{
		Method method = null;
		try
		{
			// The signature must match exactly: a pool ID array, then a capacity unit option. If
			// the lookup fails, the error is logged and null is returned rather than a command.
			method = NILogicalConfigurationService.class.getMethod(
					METHOD_QUERY_EXTENT_DESCRIPTORS,
					new Class<?>[] { NIExtentPoolID[].class,
							NICapacityUnitOption.class });
		}
		catch (Exception e)
		{
			logger.throwable(e);
			logger.error("Service method unavailable");
			return null;
		}

		// The argument order follows the looked-up signature, pools first and the unit option
		// second; swapping them would not match the reflected method's parameters.
		Object[] args = new Object[2];
		args[0] = poolIDs;
		args[1] = NICapacityUnitMBOption.OPTION;

		NICommand command = new NILogicalConfigCommand(method, args);
		command.getAddress().setDestinationAddress(
				new NIMessageRouterAddress(1,
						serverName));
		String performanceAgentServer = NIMessageRouterMetaData
				.getEssServerName();
		command.getAddress().setReturnAddress(
				new NIMessageRouterAddress(22,
						performanceAgentServer));
		command.setPerformanceSampleQuery(true);
		
		return command;
	}
}
