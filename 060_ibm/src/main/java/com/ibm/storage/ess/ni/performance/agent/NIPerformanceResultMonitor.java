/*
 * Background loop that reads replies from the performance response channel and hands each one to
 * the current query, which sorts it into its waiting group. It also decides whether performance
 * monitoring is on: monitoring is off while a fixed touch file exists.
 */
package com.ibm.storage.ess.ni.performance.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;

import java.io.File;

public class NIPerformanceResultMonitor implements Runnable, NIESSNIConstants
{
	private static final Logger logger = NILoggerFactory.getLogger(NIPerformanceResultMonitor.class);
	
	private NIMRCommandCommunicator communicator;
	private boolean running = false;
	private NIPerformanceQuery perfQuery;
	/**
	 * Public and mutable, so it can be changed at run time. It is read on every call to
	 * isPerformanceMonitoringEnabled.
	 */
	public static String touchFileName = "/opt/esshmc/data/config/noperfcollect";
	
	public NIPerformanceResultMonitor(NIMRCommandCommunicator communicator)
	{
		this.communicator = communicator;
	}
	
	/**
	 * Must be set before replies arrive. Until then processCommand throws on a null query, and the
	 * general handler in run logs it and keeps looping.
	 */
	public void setQueryObj(NIPerformanceQuery query)
	{
		perfQuery = query;
	}
	
	@Override
	public void run()
	{
		// Only an interrupt clears running; until then each
		// failure is logged and the next receive follows.
		running = true;		
		while (running)
		{
			try
			{
				// Blocks until a reply arrives, and passes it to whichever query object is set at
				// that moment.
				NICommand response = communicator.receive();
				perfQuery.processCommand(response);
			}
			catch (NIMessageRouterException e)
			{
				logger.error("Message router exception when reading object from Performance Metrics response channel");
				logger.throwable(e);
			}				
			catch (InterruptedException e)
			{
				logger.error("Interrupted exception when reading object from Performance Metrics response channel");
				logger.throwable(e);
				// Re-sets the interrupt flag, and clearing running ends the loop after this pass.
				Thread.currentThread().interrupt();
				running = false;
			}
			catch (Exception e)
			{
				logger.error("Exception when dealing with object from Performance Metrics response channel");
				logger.throwable(e);				
			}
		}
	
	}
	
	/*
	 * Performance monitoring is disabled while the touch file exists.
	 */
    public static boolean isPerformanceMonitoringEnabled()
    {
        File touchFile = new File(touchFileName);
        // Absence of the file means enabled. A missing directory also counts as enabled.
        return !touchFile.exists();
    }
}
