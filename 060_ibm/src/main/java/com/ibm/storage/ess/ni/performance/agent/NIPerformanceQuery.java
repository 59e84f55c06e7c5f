/*
 * Base for queries sent to both servers of an ESS at once, with the caller blocking until the
 * replies are gathered. query builds two peer commands, sends them, and waits on a shared group
 * object. A separate receiver thread calls processCommand, which places each reply by its command
 * ID, until all replies arrive or the timeout passes. The collected replies are then flattened
 * into one list of NIResult objects.
 */
package com.ibm.storage.ess.ni.performance.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIGroupCTB;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NIPerformanceQuery {

	private static final Logger logger = NILoggerFactory.getLogger(NIPerformanceQuery.class);
	private NIMRCommandCommunicator communicator;	
	/**
	 * Maps each command ID to its slot, 0 or 1. It is rebuilt on every getPerfQueryCommands call
	 * and read by processCommand on the receiver thread.
	 */
	protected Map commandIndexMap;
	/**
	 * Milliseconds: 840000 ms is 14 minutes.
	 */
	private static final int QUERY_TIMEOUT = 840000;	
	protected NIESSID essID;
	private NIGroupCTB groupCTB;
	
	public NIPerformanceQuery(NIMRCommandCommunicator communicator,
			NIESSID essID) {
		this.communicator = communicator;	
		commandIndexMap = new HashMap();	
		this.essID = essID;
	}
	/**
	 * Format of the command name is <ESS Serial#><server name>
	 */
	public NICommand[] getPerfQueryCommands()
	{
		// send commands to both servers
		NICommand[] commandList = new NICommand[2];
		try
		{
			// With a null essID both slots stay null, and query rejects the array.
			if (essID != null)
			{
				commandIndexMap.clear();
				for(int j = 0; j < 2; j++)
				{
					// Server name is the ESS ID text followed by the slot. An ID printing as ABC
					// gives ABC0 and ABC1.
					commandList[j] = constructCommand(essID.toString() + j);
					// If constructCommand returned null, getID throws here. The catch below logs
					// it and leaves a null slot, which query then rejects.
					commandIndexMap.put(commandList[j].getID(), new Integer(j));
				}
				// Each command records the other's ID as its peer.
				commandList[0].setPeerID(commandList[1].getID());
				commandList[1].setPeerID(commandList[0].getID());
			}
		}
		catch(Exception e)
		{
			logger.throwable(e);
		}
		return commandList;
	}
	
	protected abstract NICommand constructCommand(String serverName) throws Exception;
		
		
	/**
	 * Uses a blocking mechanism to wait for responses to the commands.
	 */
	public List query() 
	{
		NICommand[] commands = getPerfQueryCommands();
		// Both commands must exist, or nothing is sent and null is returned.
		if(commands.length == 2 && commands[0] != null && commands[1] != null)
		{
			// Stored in the field before sending, so processCommand can deliver replies that
			// arrive while the loop is still running.
			groupCTB = new NIGroupCTB(commands);
			for(int i = 0; i < commands.length; i++)
			{
				boolean succ = communicator.send(commands[i]);
				if(!succ)
				{
					NICommandID commandId = commands[i].getID();
					logger.error("Failed to send command " + commands[i] + ", use a null response instead.");
					int index = ((Integer)commandIndexMap.get(commandId)).intValue();
					// A failed send is recorded as a null reply in its slot, so the group can
					// still account for both slots.
					groupCTB.processResponse(null, index);
				}
				
			}
			NICommand[] responses = waitForResponse(groupCTB);
			return combineResponses(responses);
		}
		else
		{
			logger.error("construct commands with errors!");
			return null;
		}
		
	}
	
	/**
	 * This method only handles responses that are returned as
	 * NIResult[] or NIResult.
	 */
	private List combineResponses(NICommand[] responses)
	{
		List finalResults = new ArrayList();

		for(int i = 0; i < responses.length; i++)
		{
			
			if(responses[i] != null)
			{
				try
				{
					// A carried exception is only logged. The response data is still read and used
					// below.
					responses[i].checkException();
				}
				catch(Exception e)
				{
					logger.error("Exception caught for Performance query response " + i);
					logger.throwable(e);
				}
				Object responseData = responses[i].retrieveResponseData();			
				// An array result is flattened element by element. For example, two pools from
				// each server give a list of four.
				if (responseData instanceof NIResult[])
				{
					NIResult[] results = (NIResult[])responseData; 
					if (results != null && results.length > 0)
					{
						for (int j = 0; j < results.length; j++)
						{						
							finalResults.add(results[j]);
						}
					}
				}
				else if(responseData instanceof NIResult)
				{
					finalResults.add(responseData);
				}
				else if(responseData != null)
				{
					// Only non-null data of another type is reported. Null data is silently
					// skipped.
					logger.error("Unrecognized response data format " + responseData);
				}
			}		
			
		}
		
		return finalResults;		
		
	}
	
	public void processCommand(NICommand command)
	{
		// Replies whose ID was not produced by the latest getPerfQueryCommands call find no slot
		// and are only logged.
		Object obj = commandIndexMap.get(command.getID());
		if(obj != null)
		{
			int index = ((Integer)obj).intValue();
			groupCTB.processResponse(command, index);
		}
		else
		{
			logger.debug_general("Receiving response for command id " + command.getID() + ", but is not the one expected!");
		}
		
	}
	
	public NICommand[] waitForResponse(NIGroupCTB groupCTB)
	{
		synchronized(groupCTB)
		{
			try
			{
				//wait for all responses, or timeout.
				if(!groupCTB.getSuccess())
					groupCTB.wait(QUERY_TIMEOUT);
			}
			catch(InterruptedException ie)
			{
				logger.warning("Performance query thread waiting for response interrupted.");				
				// Restores the interrupt flag so the caller can still see it.
				Thread.currentThread().interrupt();
			}
		}		
		
		return groupCTB.getResponses();
	}

}
