/*
 * Turns calls on a service proxy into commands for one or both HMCs, sends them through the
 * reliable communications client and merges what comes back into one return value. invoke answers
 * getHMCsAddress locally and sends logUsage without blocking; every other call goes through the
 * base class invoke, which calls getCommands here, sends the group and then calls processResults.
 * getCommands picks each destination from the method name, from an HMC number in the arguments,
 * and for some methods from whether both HMC connections report status 0. processResults accepts
 * one failed command out of two, and combines responses as arrays or through NICombinable.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NISoftware;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NICommandQueueFullException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.util.NICombinable;

import java.lang.reflect.Method;
import java.util.Vector;

/**
 * 
 * InvocationHandler which generates commands for the network interface remote
 * server method.
 * This InvocationHandler is for communication with the HMC. The HMC a command
 * is routed to is chosen by the name of the invoked method.
 */

public class NIHMCServiceInvocationHandler extends NIInvocationHandler implements NIESSNIConstants
{
	/**
	 * Constant for initiate remote support vpn method name.
	 */
	private static final String INITIATE_REMOTE_SUPPORT_VPN = "initiateRemoteSupportVPN";

	/**
	 * Constant for terminate remote support vpn method name.
	 */
	private static final String TERMINATE_REMOTE_SUPPORT_VPN = "terminateRemoteSupportVPN";

	/**
	 * Method names that getCommands compares against the invoked method's name to choose the HMC
	 * routing.
	 */
	private static final String QUERY_REMOTE_SUPPORT_VPN = "queryRemoteSupportVPN";

	/**
	 * Constant for query hmc access method name.
	 */
	private static final String QUERY_HMC_ACCESS = "getHMCAccesses";

	/**
	 * Constant for modify hmc access method name.
	 */
	private static final String MODIFY_HMC_ACCESS = "modifyHMCAccess";
	private static final String QUERY_SECURITY_MODE = "querySecurityMode";

	private static final String IS_SYSTEM_EVENT_ENABLED = "isSystemEventEnabled";

	private static final String INSTALL_CSM = "installCSM";
	private static final String GET_PRIVATE_NETWORK = "getPrivateHMCNetworkAddress";
	private static final String COPY_SMALL_FILE_TO_PEER = "copySmallFileToPeerHMC";

	/**
	 * Same client that is passed to the base constructor; used here for local address lookups,
	 * non-blocking sends and connection status checks.
	 */
	private NIReliableCommunicationsClient rcc;

	private Logger logger =  NILoggerFactory.getLogger(NIHMCServiceInvocationHandler.class);

	public NIHMCServiceInvocationHandler(NIReliableCommunicationsClient rcc)
	{
		super(rcc);
		this.rcc = rcc;
	}

	/**
	 * Handles method invocation.
	 */
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		// Answered from the client directly, without building or sending any command.
		if (method.getName().equals("getHMCsAddress"))
			return rcc.getHMCsAddress();

		// logUsage is sent with sendGroupNonBlock and bypasses the base class invoke, so none of
		// its re-send handling applies; the results still go through processResults.
		if (method.getName().equals("logUsage"))
		{
			Class[] types = method.getParameterTypes();
			NICommand[] commands = getCommands(method, args, types);
			NICommand[] receivedCommands = rcc.sendGroupNonBlock(commands);

			return processResults(receivedCommands);
		}

		// The base invoke calls back into getCommands and processResults of this class.
		return super.invoke(proxy, method, args);
	}

	/**
	 *  Gets the return data from the server. 
	 *  Will throw exceptions received from servers if invocation should be
	 * re-issued.
	 *  Will return data if one of the returned objects is non null, or will
	 * throw the exception caught.
	 *  Will combine data returned if it is not null.
	 */

	protected Object processResults(NICommand[] receivedCommands) throws Exception
	{
		Object response;

		Object[] responses = new Object[receivedCommands.length];

		// Index of the last command whose response data is non-null, or -1 while none has been
		// found.
		int nonNullResult = -1;
		boolean nullCommandReceived = false;
		boolean exceptionCaught = false;
		NIUnavailableServerException exc = null;
		NICommandQueueFullException excQueFull = null;

		// A group of two or more commands tolerates a single failure; one command must succeed on
		// its own.
		if (receivedCommands.length >= 2)
		{
			for (int j = 0; j < receivedCommands.length; j++)
			{
				if (receivedCommands[j] != null)
				{
					try
					{
						// Exceptions other than the two caught below propagate out of
						// processResults unchanged.
						receivedCommands[j].checkException();
					}
					catch (NIUnavailableServerException e2)
					{
						logger.warning("could not send command, server unavailable: " + receivedCommands[j]);
						// A second unavailable or queue-full failure in the same group is rethrown
						// at once. For example, HMC1 unavailable and HMC2 queue full throws the
						// queue-full exception.
						if (exceptionCaught)
						{
							logger.error("could not send to either server");
							logger.throwable(e2);
							throw e2;
						}
						else
						{
							exceptionCaught = true;
							exc = e2;
						}
					}
					catch (NICommandQueueFullException e2)
					{
						logger.warning("could not send command, server unavailable due to command queue full: " + receivedCommands[j]);
						if (exceptionCaught)
						{
							logger.error("could not send to either server, command queue full detected");
							logger.throwable(e2);
							throw e2;
						}
						else
						{
							exceptionCaught = true;
							excQueFull = e2;
						}
					}
					// Runs even after a tolerated exception, so that command adds its response
					// data, which may be null, to the array passed on to combining.
					responses[j] = receivedCommands[j].retrieveResponseData();
					if (responses[j] != null)
						nonNullResult = j;
				}
				else
				{
					nullCommandReceived = true;
				}
			}

			// No command returned data, so the error to throw is chosen in order of priority: a
			// missing command gives a timeout, then the stored exception, then a generic server
			// error.
			if (nonNullResult < 0)
			{
				if (nullCommandReceived)
				{
					logger.error("Some responses not received, the rest are null... throwing timeout exception");
					// Reached for example with {null, command with null data}: one reply is
					// missing and the other carried nothing.
					throw new NITimeoutServerException(0);
				}
				if (exceptionCaught)
				{
					logger.error((exc != null) ? "" +
							"1 NIUnavailableServerException, 1 null result, throw exception" :
							"1 NICommandQueueFullException, throw exception");
					throw(exc != null) ? exc : excQueFull;
				}
				logger.error("All responses were null, server exception" );
				throw new NIServerException(0, "server error");
			}
			else if (responses[nonNullResult].getClass().isArray())
			{
				response = combineArrays(responses);
			}
			else
			{
				// The whole responses array, null entries included, is passed to combine, so the
				// NICombinable implementation has to skip nulls itself.
				response = ((NICombinable) responses[nonNullResult]).combine(responses);
			}
		}
		else if (receivedCommands[0] == null)
		{
			throw new NITimeoutServerException(0);
		}
		else
		{
			// With a single command, any exception it carries is thrown directly and nothing is
			// tolerated.
			receivedCommands[0].checkException();
			response = receivedCommands[0].retrieveResponseData();
		}
		return response;
	}

	// Builds the commands for the invoked method and addresses them to HMC1, HMC2 or any HMC,
	// depending on the method name and, for some methods, on the HMC number passed in the arguments.
	protected NICommand[] getCommands(Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException
	{
		NIMessageRouterAddress destination;
		NICommand[] commands = null;


		if (method.getName().equals(INITIATE_REMOTE_SUPPORT_VPN) ||
				method.getName().equals(TERMINATE_REMOTE_SUPPORT_VPN) ||
				method.getName().equals(QUERY_REMOTE_SUPPORT_VPN) ||
				method.getName().equals(QUERY_SECURITY_MODE))
		{
			// The first argument must be an Integer HMC number. For example, 2 sends one command
			// to "HMC2", and 0 or 3 is rejected.
			Integer HMC1or2 = (Integer)args[0];

			switch (HMC1or2.intValue())
			{
			case 1:
			case 2:
				commands = new NICommand[1];
				destination = new NIMessageRouterAddress(2, "HMC" + HMC1or2);
				commands[0] = new NICommand(method, args);
				commands[0].getAddress().setDestinationAddress(destination);
				break;
			default:
				throw new NIParameterInvalidServerException(2, null, "Invalid HMC value.");
			}

		}
		else if ((method.getName().equals("getHMCNetworkAddress")) ||
				(method.getName().equals(IS_SYSTEM_EVENT_ENABLED)) ||
				(method.getName().equals("testEkmAccessable")) ||
				(method.getName().equals("isServerAvailable")))
		{
			// Sent to both HMCs, so processResults takes the group branch and merges both answers.
			commands = new NICommand[2];
			commands[0] = new NICommand(method, args);
			commands[1] = new NICommand(method, args);

			commands[0].getAddress().setDestinationAddress(new NIMessageRouterAddress(2, "HMC1"));
			commands[1].getAddress().setDestinationAddress(new NIMessageRouterAddress(2, "HMC2"));
		}

		else if (method.getDeclaringClass().getName().endsWith(
		".NIPersistentDataService"))
		{
			// Any method of an interface whose name ends in .NIPersistentDataService goes only to
			// HMC1, regardless of its name or arguments.
			commands = new NICommand[1];
			destination = new NIMessageRouterAddress(2, "HMC1");
			commands[0] = new NICommand(method, args);
			commands[0].getAddress().setDestinationAddress(destination);
		}
		else if (method.getName().equals(GET_PRIVATE_NETWORK))
		{
			commands = new NICommand[1];
			destination = new NIMessageRouterAddress(2, "HMC");
			commands[0] = new NICommand(method, args);
			commands[0].getAddress().setDestinationAddress(destination);
		}
		else if (method.getName().equals(QUERY_HMC_ACCESS) || method.getName().equals(MODIFY_HMC_ACCESS)
				|| method.getName().equals("addIPSecCertificate") || method.getName().equals("getIPSecCertificates") || method.getName().equals("removeIPSecCertificates")
				|| method.getName().equals("createIPSecConnections") || method.getName().equals("deleteIPSecConnections") || method.getName().equals("startIPSecDaemon")
				|| method.getName().equals("stopIPSecDaemon") || method.getName().equals("activateIPSecConnections") || method.getName().equals("deactivateIPSecConnections")
				|| method.getName().equals("getIPSecConnections") || method.getName().equals("disablePort1750") || method.getName().equals("enablePort1750")
				|| method.getName().equals(QUERY_SECURITY_MODE))
		{
			// HMC number 0 means both HMCs, 1 or 2 a single one
			Integer HMC1or2 = (Integer)args[0];

			// Both HMCs can be addressed individually only when both connection statuses are 0;
			// otherwise each command goes to the generic "HMC" destination.
			boolean connectDual = rcc.getStatusOfConnectionToHMC(0) == 0 && rcc.getStatusOfConnectionToHMC(1) == 0;
			switch (HMC1or2.intValue())
			{
			case 0:
				commands = new NICommand[2];
				// The shared args array is rewritten before each command is built, so the first
				// command carries HMC number 1 and the second HMC number 2. Afterwards the
				// caller's array holds 2.
				args[0] = new Integer(1);
				commands[0] = new NICommand(method, args);
				args[0] = new Integer(2);
				commands[1] = new NICommand(method, args);
				if (connectDual)
				{
					destination = new NIMessageRouterAddress(2, "HMC1");
					commands[0].getAddress().setDestinationAddress(destination);
					destination = new NIMessageRouterAddress(2, "HMC2");
					commands[1].getAddress().setDestinationAddress(destination);
				}
				else
				{
					// Without two connections, both commands still go out, to the same "HMC"
					// destination, and each keeps its own HMC number in its arguments.
					destination = new NIMessageRouterAddress(2, "HMC");
					commands[0].getAddress().setDestinationAddress(destination);
					commands[1].getAddress().setDestinationAddress(destination);
				}
				break;
			case 1:
			case 2:
				commands = new NICommand[1];
				// A request for HMC1 or HMC2 falls back to the generic destination when only one
				// connection is up.
				if (connectDual)
					destination = new NIMessageRouterAddress(2, "HMC" + HMC1or2);
				else
					destination = new NIMessageRouterAddress(2, "HMC");
				commands[0] = new NICommand(method, args);
				commands[0].getAddress().setDestinationAddress(destination);
				break;
			default:
				throw new NIParameterInvalidServerException(2, null, "Invalid HMC value.");
			}
		}
		else if (INSTALL_CSM.equals(method.getName()))
		{
			NISoftware software = (NISoftware)args[0];
			// The HMC number comes from the NISoftware argument: 0 routes to "HMC", 1 or 2 to that
			// HMC, and any other value is rejected.
			int HMC = software.getHMCNumber();

			commands = new NICommand[1];
			switch (HMC)
			{
			case 0:
				destination = new NIMessageRouterAddress(2, "HMC");
				break;
			case 1:
			case 2:
				destination = new NIMessageRouterAddress(2, "HMC" + HMC);
				break;
			default:
				throw new NIParameterInvalidServerException(2, null, "Invalid HMC value.");
			}
			commands[0] = new NICommand(method, args);
			commands[0].getAddress().setDestinationAddress(destination);
		}
		else if (COPY_SMALL_FILE_TO_PEER.equals(method.getName()))
		{
			// the source HMC is the fourth argument
			int srcHMC = (Integer)args[3];

			commands = new NICommand[1];
			commands[0] = new NICommand(method, args);
			
			// The command is created before the check, but it is dropped when the exception is
			// thrown, so nothing is sent for an invalid source HMC.
			if (srcHMC == 1 || srcHMC == 2)
			{
				commands[0].getAddress().setDestinationAddress(new NIMessageRouterAddress(
						2, "HMC" + srcHMC));
			}
			else
			{
				throw new NIParameterInvalidServerException(2, null, "Invalid HMC value.");
			}
		}

		else
		{
			// Any method name not matched above becomes one command to "HMC".
			commands = new NICommand[1];
			destination = new NIMessageRouterAddress(2, "HMC");
			commands[0] = new NICommand(method, args);
			commands[0].getAddress().setDestinationAddress(destination);
		}
		return commands;
	}

	/**
	 * Joins the elements of every non-null array response, in order, into one array. For example,
	 * {[a, b], null, [c]} gives [a, b, c].
	 */
	private Object combineArrays(Object[] responses)
	{
		Vector v = new Vector();
		int nonNullResult = 0;

		for (int i = 0; i < responses.length; i++)
		{
			if (responses[i] == null)
				continue;
			// Only called when at least one response is non-null, so this ends as the index of the
			// last non-null array.
			nonNullResult = i;

			Object[] r = (Object[])responses[i];
			for (int j = 0; j < r.length; j++)
				v.add(r[j]);
		}
		// The last non-null array is passed as the toArray template so that the result has its
		// runtime element type. In the example, [c] holds fewer than three elements, so Vector
		// allocates a new array of that type with length 3.
		return v.toArray((Object[])responses[nonNullResult]);
	}

}
