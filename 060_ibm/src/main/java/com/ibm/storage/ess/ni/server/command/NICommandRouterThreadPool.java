package com.ibm.storage.ess.ni.server.command;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * The purpose of this thread pool class is to make sure that the command is
 * routed in a thread and command queue associated with the command destination ess server,
 * so that command routing in one thread can not disturb
 * the command routing of other threads.
 * 
 */
public class NICommandRouterThreadPool {

	private NIMessageRouterChannel channel;

	private final static Logger logger = NILoggerFactory.getLogger(NICommandRouterThreadPool.class);

	/**
	 * This map is static and shared by every caller. Threads are added per destination name and
	 * never removed.
	 */
	private static Map commandRouterThreadMap = new HashMap();

	private static NICommandRouterThreadPool instance = null;

	private NICommandRouterThreadPool(NIMessageRouterChannel channel) {
		this.channel = channel;
	}

	/**
	 * Only the channel from the first call is used. Later arguments are ignored.
	 */
	public static synchronized NICommandRouterThreadPool getInstance(NIMessageRouterChannel channel) {
		if (instance == null) {
			instance = new NICommandRouterThreadPool(channel);
		}

		return instance;
	}

	/**
	 * Obtain the destination ESS server name of the command
	 * 
	 */
	private String getCommandDestinationEssServerName(NICommand command) {
		// Commands with no destination server name at any level share the thread keyed "default".
		String commandDestinationEssServerName = "default";
		if (command != null && command.getAddress() != null
				&& command.getAddress().getDestinationAddress() != null
				&& command.getAddress().getDestinationAddress().getEssServerName() != null)
		{
			commandDestinationEssServerName = command.getAddress().getDestinationAddress().getEssServerName();
		}
		return commandDestinationEssServerName;
	}

	/**
	 * Gets a commandRouterThread based on the destination ess server name of the
	 * command. If the thread does not exist, create and start a new one
	 * then send the command.
	 */
	public void send(NICommand command) {
		String commandDestinationEssServerName = getCommandDestinationEssServerName(command);
		NICommandRouterThread commandRouterThread = null;
		// Lookup and creation happen under the map lock, so two callers cannot start two threads
		// for one destination. Enqueueing happens outside the lock, so one busy queue does not
		// block routing to other destinations.
		synchronized (commandRouterThreadMap)
		{
			commandRouterThread = (NICommandRouterThread)commandRouterThreadMap.get(commandDestinationEssServerName);
			if (commandRouterThread == null)
			{
				commandRouterThread = new NICommandRouterThread(channel, commandDestinationEssServerName);
				commandRouterThreadMap.put(commandDestinationEssServerName, commandRouterThread);
				commandRouterThread.start();
				logger.debug_general("Creat and start new thread { " + commandRouterThread + " } ");
			}
		}
		commandRouterThread.enqueueCommand(command);
	}

}
