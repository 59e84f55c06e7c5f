package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.common.NITokenUnavailableException;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NICommandQueueFullException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NISecurityService;
import com.ibm.storage.ess.ni.util.network.NIClientNetworkAnalysis;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.InetAddress;

/**
 *
 * Abstract InvocationHandler which is extended by other InvocationHandlers.
 * Commands are generated from the specific InvocationHandler.
 */

public abstract class NIInvocationHandler implements InvocationHandler
{
	private static final Logger logger =  NILoggerFactory.getLogger(NIInvocationHandler.class);
	protected NIReliableCommunicationsClient rcc;

	public NIInvocationHandler(NIReliableCommunicationsClient rcc)
	{
		this.rcc = rcc;
	}

	/**
	 * Handles method invocation.
	 */
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		Class[] types = method.getParameterTypes();

		// Answered locally with the proxied interface's class so that logging a proxy sends no
		// command.
		if (method.getName().equals("toString"))
			return method.getDeclaringClass().toString();

		NICommand[] commands = getCommands(method, args, types);
		NICommand[] receivedCommands = null;

		try
		{
			receivedCommands = rcc.sendGroup(commands);
		}
		catch (NIUnavailableServerException e)
		{
			// Execute network analysis in case of unavailability,
			// only for commands of the internal FCCW service
			if (NIInternalFCCWService.class.getName().equals(method.getDeclaringClass().getName()))
			{
				InetAddress[] hmcAddress = rcc.getHMCsAddress();
				if (hmcAddress != null)
				{
					for (int i = 0; i < hmcAddress.length; i++)
					{
						if (hmcAddress[i] != null)
							NIClientNetworkAnalysis.execNetworkAnalysis(commands, hmcAddress[i]);
					}
				}
			}
			throw e;
		}

		//////////////////////////////////////////////////////////////////////////////////////////////
		//feature: in case of network interrupt and destination command queue full, re-send the command
		//////////////////////////////////////////////////////////////////////////////////////////////
		if (receivedCommands != null && receivedCommands.length > 0)
		{
			// Resending is attempted only while both HMC channels report status 0 (connected);
			// otherwise replies go straight to processResults.
			boolean connectDual = rcc.getStatusOfConnectionToHMC(0) == 0 && rcc.getStatusOfConnectionToHMC(1) == 0;

			if (connectDual)
			{
				for (int i = 0; i < receivedCommands.length; i++)
				{
					try
					{
						if (receivedCommands[i] != null)
						{
							receivedCommands[i].checkException();

							// re-send when the config query result carries code -1099694070
							if (method.getName().equals("getESSs"))
							{
								Object response1 = receivedCommands[i].retrieveResponseData();
								if (response1 instanceof NIConfigQueryResult
										&& (((NIConfigQueryResult)response1).getCode()) == -1099694070)
									receivedCommands = markChannelStatusAndResend(receivedCommands, commands, method);
							}
						}
					}
					catch (Exception e)
					{
						// Token-unavailable failures are excluded from the resend. Other
						// exceptions are left here for processResults to handle.
						if (e instanceof NIUnavailableServerException
								&& !(e instanceof NITokenUnavailableException))
						{
							logger.throwable(e);
							receivedCommands = markChannelStatusAndResend(receivedCommands, commands, method);
						}
					}
				}

				// on a command queue full at one HMC, try to re-send the command to the peer HMC
				if (this instanceof NIHMCServiceInvocationHandler && isHMCCommand(receivedCommands))
				{
				 	boolean[] queueFull = checkCommandQueueFull(receivedCommands);

				 	if (isCommandQueueFull(queueFull))
					{
						for (int i = 0; i < receivedCommands.length; i++)
						{
							logger.debug_general("Received command has NICommandQueueFullException, command: " + receivedCommands[i]);
						}

						// Connection status is read again because markChannelStatusAndResend may
						// have changed it above. Only single-command sends are moved to the peer.
						if (receivedCommands.length == 1 && isConnectedDual())
						{
							String execDest = commands[0].getAddress().getDestinationAddress().getEssServerName();
							String queueFullDest = receivedCommands[0].getAddress().getDestinationAddress().getEssServerName();
							// If the command was addressed to the HMC whose queue is full, a
							// resend would reach the same queue, so the reply is kept as is.
							if (execDest.equals(queueFullDest))
							{
								logger.warning("Command cannot be re-send, command " + method.getName() + " was meant to be executed where command queue is full.");
							}
							else
							{
								// Index 0 is HMC1 and 1 is HMC2. Status 1 is written after
								// reSendToPeer has already set this channel to 0, so the later
								// value stays.
								int hmcIndex = ("HMC1".equals(queueFullDest) ? 0 : 1);
								receivedCommands = reSendToPeer(receivedCommands, commands, method);
								rcc.changeInternalNetworkStatus(1, hmcIndex);
							}
						}
					}
				}
			}
		}
		//////////////////////////////////////////////////////////////////////////////////////////////
		// end of "check command queue full" code
		//////////////////////////////////////////////////////////////////////////////////////////////

		return processResults(receivedCommands);
	}

	// check if the received commands are HMC commands
	private boolean isHMCCommand(NICommand[] receivedCommands)
	{
		// Only the first received (non-null) command's destination is checked; callers ensure the array is not empty.
		NICommand first = null;
		for (int i = 0; i < receivedCommands.length && first == null; i++)
			first = receivedCommands[i];
		if (first == null)
			return false;
		String dest = first.getAddress().getDestinationAddress().getEssServerName();
		if (!"HMC1".equals(dest) && !"HMC2".equals(dest))
			return false;
		return true;
	}

	// check both of the two network channels are connected
	private boolean isConnectedDual()
	{
		return (rcc.getStatusOfConnectionToHMC(0) == 0 && rcc.getStatusOfConnectionToHMC(1) == 0);
	}

	// returns true only when exactly one of the received commands has a
	// destination queue full exception
	private boolean isCommandQueueFull(boolean[] queueFull)
	{
		// Both replies full, or arrays longer than two, give false, so no peer resend is tried.
		if (queueFull.length == 1 && queueFull[0] == true)
			return true;
		if (queueFull.length == 2 && queueFull[0] == true && queueFull[1] != true)
			return true;
		if (queueFull.length == 2 && queueFull[0] != true && queueFull[1] == true)
			return true;

		return false;
	}

	// Decide whether a received command has a queue full exception or not,
	// and store the information in the result array queueFull, which is
	// as long as the input array "receivedCommands" and has the values
	// false or true for each position, indicating whether
	// the command at the same position of array
	// "receivedCommands" has a queue full exception at destination or not.
	// E.g. let receivedCommands = {A, null}, queueFull = {true, false}
	// means A is a command with queue full exception, and
	// the other command was not received.
	private boolean[] checkCommandQueueFull(NICommand[] receivedCommands)
	{
	 	boolean[] queueFull = new boolean[receivedCommands.length];
	 	for (int i = 0; i < receivedCommands.length; i++)
	 	{
	 		queueFull[i] = false;
	 		try
			{
				// Null replies stay false, meaning not received rather than queue full.
				if (receivedCommands[i] != null)
					receivedCommands[i].checkException();
			}
	 		catch (Exception e)
			{
	 			if (e instanceof NICommandQueueFullException)
	 				queueFull[i] = true;
			}
	 	}
	 	return queueFull;
	}

	protected abstract Object processResults(NICommand[] receivedCommands) throws Exception;

	protected abstract NICommand[] getCommands(Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException;

	public void updateConnectionPassword(String userAccount, String newPassword)
	{
		rcc.updateConnectionPassword(userAccount, newPassword);
	}

	/**
	 * This function sets the internal network status of the channel to the HMC
	 * the given receivedCommands were addressed to.
	 *
	 * Args: NICommand[] receivedCommands, int status
	 *
	 * Ret: returns status update done or not
	 */
	private boolean updateChannelStatus(NICommand[] receivedCommands, int status)
	{
		// Only the first command's destination decides the channel. Destinations other than HMC1
		// or HMC2 leave the status unchanged and return false, which suppresses any resend.
		if (receivedCommands == null || receivedCommands.length == 0 || receivedCommands[0] == null)
			return false;

		String dest = receivedCommands[0].getAddress().getDestinationAddress().getEssServerName();
		if ("HMC1".equals(dest))
			rcc.changeInternalNetworkStatus(status, 0);
		else if ("HMC2".equals(dest))
			rcc.changeInternalNetworkStatus(status, 1);
		else
			return false;

		return true;
	}


	/**
	 * This function combines two actions:
	 * 1. Updates the status of the channel to the server who owns the given receivedCommands.
	 *
	 * Args: NICommand[] receivedCommands, NICommand[] commands, Method method
	 *
	 * Ret: returns modified receivedCommands
	 *
	 * 2. Re-sends the given commands to server

	 * Note: the re-sending is only for get or query commands.
	 */

	private NICommand[] markChannelStatusAndResend(NICommand[] receivedCommands, NICommand[] commands, Method method) throws Throwable
	{
		// The whole command group is resent only after the channel status is changed, and only for
		// methods starting with "get" or "query". A failing resend throws from sendGroup and is
		// not retried.
		boolean statusChange = updateChannelStatus(receivedCommands, 0);


		if (statusChange && method.getName() != null && (method.getName().startsWith("get") || method.getName().startsWith("query")))
		{
			// resend if it is a get or query command
			logger.debug_general("Re-send the commands to server with another channel");
			receivedCommands = rcc.sendGroup(commands);
		}

		return receivedCommands;
	}

	/**
	 * This function combines two actions:
	 * 1. Updates the status of the channel to the server who owns the given receivedCommands.
	 *
	 * Args: NICommand[] receivedCommands, NICommand[] commands, Method method
	 *
	 * Ret: returns modified receivedCommands
	 *
	 * 2. Re-sends the given commands to the peer server
	 *
	 * Note: the re-sending is only for get, query, is and who commands
	 * and for commands of the security service.
	 */

	private NICommand[] reSendToPeer(NICommand[] receivedCommands, NICommand[] commands, Method method) throws Throwable
	{
		// Methods starting with "is" or "who", and security service commands, may also be resent,
		// besides "get" and "query". Other methods keep the queue-full reply.
		boolean statusChange = updateChannelStatus(receivedCommands, 0);

		if (statusChange && method.getName() != null)
		{
			// get, query, is, who and security related command can be re-sent to the peer server
			if (method.getName().startsWith("get")
					|| method.getName().startsWith("query")
					|| method.getName().startsWith("is")
					|| method.getName().startsWith("who")
					|| NISecurityService.class.getName().equals(receivedCommands[0].getServiceName()))
			{
				logger.warning("Re-send the command to server with another channel, command: " + method.getName());
				receivedCommands = rcc.sendGroup(commands); //re-sent to the peer server
			}
			else
			{
				logger.warning("Cannot re-send the command to server with another channel, command " + method.getName() + " is not supported for this kind of action.");
			}

		}
		return receivedCommands;
	}
}
