package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIGroupCTB;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.io.IOException;
import java.util.HashMap;

/**
 * Sends groups of NICommands through the Message Router on channel 27 and waits for their
 * responses. The run loop hands each response to the group that is waiting for it.
 */
public class NIInternalMessageRouterSender extends Thread
{
	private Logger logger = NILoggerFactory
			.getLogger(NIInternalMessageRouterSender.class);
	private NIMRCommandCommunicator communicator = null;
	private NIMessageRouterAddress dest = null;
	private HashMap<NICommandID, NIGroupCTB> ctbMap = new HashMap<NICommandID, NIGroupCTB>();
	private HashMap<NICommandID, Integer> indexMap = new HashMap<NICommandID, Integer>();
	private static NIInternalMessageRouterSender sender;
	private volatile boolean isConnected, isRunning;
	private volatile boolean isTerminated;

	public static synchronized NIInternalMessageRouterSender getInstance()
	{
		if (sender == null)
		{
			sender = new NIInternalMessageRouterSender();
			// The receiving thread starts only if the first connect succeeded; otherwise send
			// connects and starts it later.
			if (sender.isConnected())
			{
				sender.start();
			}
		}
		return sender;
	}

	private NIInternalMessageRouterSender()
	{
		dest = new NIMessageRouterAddress(27,
				NIMessageRouterMetaData.getEssServerName());
		communicator = new NIMRCommandCommunicator(dest);
		isConnected = connectToMR();

	}

	private boolean connectToMR()
	{
		boolean isConnected = false;

		if (communicator != null)
		{
			try
			{
				isConnected = communicator.connect();
			}
			catch (NIMessageRouterException e)
			{
				logger.error("Failed to connect to MR");
				logger.throwable(e);
			}
		}

		return isConnected;
	}

	public NICommand[] send(NICommand commands[], long timeout)
	{
		synchronized (this)
		{
			if (!isConnected)
			{
				isConnected = connectToMR();
				if (isConnected)
				{
					this.start();
				}
			}
		}
		// When not connected, nothing is sent and the group's responses are returned as NIGroupCTB
		// holds them.
		NIGroupCTB ctb = new NIGroupCTB(commands);

		if (isConnected)
		{
			// Not all of the NICommands in the array need to be in the same group.
			for (int i = 0; i < commands.length; ++i)
			{
				// Route the response back to this sender
				commands[i].getAddress().setReturnAddress(dest);
				// Make note of which position the command is in so that we know where to enter the response.
				synchronized (ctbMap)
				{
					indexMap.put(commands[i].getID(), i);
				}
			}
			// Every index entry is in place before the first send, because responses can arrive as
			// soon as a command goes out.
			for (int i = 0; i < commands.length; ++i)
			{
				// Assign the NIGroupCTB to the map so that we can grab it later when we receive the response.
				synchronized (ctbMap)
				{
					ctbMap.put(commands[i].getID(), ctb);
				}
				communicator.send(commands[i]);
			}
			NICommand responses[] = waitForResponse(ctb, timeout);
			synchronized (ctbMap)
			{
				for (int i = 0; i < commands.length; ++i)
				{
					ctbMap.remove(commands[i].getID());
					indexMap.remove(commands[i].getID());
				}
			}
			return responses;
		}
		return ctb.getResponses();
	}

	/**
	 * Waits up to timeout ms, where 0 means no limit in Object.wait. getSuccess is checked under
	 * the same lock, so an already complete group does not block. Entries are removed afterwards,
	 * so late responses are ignored.
	 */
	private NICommand[] waitForResponse(NIGroupCTB groupCTB, long timeout)
	{
		synchronized (groupCTB)
		{
			try
			{
				// All responses may already have arrived before we start waiting.
				if (!groupCTB.getSuccess())
				{
					groupCTB.wait(timeout);
				}
			}
			catch (InterruptedException e)
			{
				logger.warning("Waiting for response interrupted.");
				Thread.currentThread().interrupt();
			}
		}
		NICommand responses[] = groupCTB.getResponses();
		synchronized (ctbMap)
		{
			for (int r = 0; r < responses.length; ++r)
			{
				// A slot with no response is null; send() removes the entries for every command it sent.
				if (responses[r] == null)
				{
					continue;
				}
				// Remove the entry so that we don't put in partial messages later, which can happen if the command fails.
				ctbMap.remove(responses[r].getID());			
				indexMap.remove(responses[r].getID());
			}
		}

		return responses;
	}

	public boolean isConnected()
	{
		return isConnected;
	}

	public void run()
	{
		isRunning = true;
		while (isRunning && !isTerminated)
		{
			try
			{
				// send(NICommand[], long) fills ctbMap before sending the commands.
				NICommand command = communicator.receive();
				// Shares a lock with waitForResponse, so a response is never applied while its
				// group's entries are being removed.
				synchronized (ctbMap)
				{
					if (ctbMap.containsKey(command.getID()))
					{
						NIGroupCTB ctb = ctbMap.get(command.getID());
						ctb.processResponse(command, indexMap.get(command.getID()));
					}

					// The entry is removed in waitForResponse.
				}
			}
			catch (NIMessageRouterException e)
			{
				logger.throwable(e);
			}
			catch (InterruptedException e)
			{
				logger.throwable(e);
			}
			catch (IOException e)
			{
				logger.throwable(e);
			}
		}
	}

	/**
	 * The loop ends at its next check of its flags. The interrupt can end a blocked receive early.
	 */
	public synchronized void terminate()
	{
		isTerminated = true;
		if (isRunning)
		{
			interrupt();
			isRunning = false;
		}
	}

}
