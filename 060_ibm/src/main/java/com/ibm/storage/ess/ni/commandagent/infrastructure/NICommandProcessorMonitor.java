package com.ibm.storage.ess.ni.commandagent.infrastructure;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIMrpdData;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.commandagent.common.NIResponseInterface;
import com.ibm.storage.ess.ni.commandagent.common.NIServicesInterface;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIMrpdDataManager;
import com.ibm.storage.ess.ni.util.NIQueueConsolidator;

/**
 * Thread group of all processors plus a watchdog loop. Processor i is kept at index i, which
 * matches its number, so replacements go back into the same slot.
 */
public class NICommandProcessorMonitor
extends ThreadGroup
implements Runnable
{

	private static final Logger logger = NILoggerFactory.getLogger(NICommandProcessorMonitor.class);


	/**
	 * 15 * 60 * 1000 = 900000 ms, which is 15 minutes.
	 */
	private static final long HUNG_THREAD_TIME = 15 * 60 * 1000;


	private NICommandProcessor[] processors = null;


	private boolean running = false;


	/**
	 * Creates an NICommandProcessorMonitor, which will manage a number of
	 * command processors for the given command scheduler.
	 *
	 * @param scheduler the command scheduler to get the command queue from.
	 * @param services the local services implementation for the
	 * NICommandProcessors to execute against.
	 * @param response the mechanism that command processors send the response
	 * to after commands are executed.
	 */
	public NICommandProcessorMonitor(NICommandScheduler scheduler,
	    NIServicesInterface services, NIResponseInterface response)
	{
		super("NICommandProcessorMonitor");
		NIQueueConsolidator[] queues = scheduler.getProcessorQueues();
		// One processor per consolidator returned by the scheduler. Several slots may share one
		// consolidator.
		processors = new NICommandProcessor[queues.length];

		for(int i = 0; i < processors.length; i++)
        {
            // Passing this makes each processor a member of this thread group.
            processors[i] = new NICommandProcessor(queues[i], services, response, this, i);
        }
	}


	/**
	 * Starts all of the NICommandProcessors and this monitor.
	 */
	public void startProcessors()
	{
		for(int i = 0; i < processors.length; i++)
			processors[i].start();

		// This object is a ThreadGroup, not a Thread, so run() needs its own thread.
		running = true;
		new Thread((Runnable) this, "NICommandProcessorMonitor").start();
	}


	/**
	 * Stops all of the NICommandProcessors.
	 */
	public void stopProcessors()
	{
		running = false;

		// This synchronized block lets run() get past the wait() call and
		// know that the processors have stopped.
		synchronized (this)
		{
			// Wakes run() out of wait() so it re-checks running instead of sleeping out its full
			// time.
			notify();
		}

		for(int i = 0; i < processors.length; i++)
		{
			// A slot is null once processorEnded has run for it.
			if (processors[i] != null)
			{
				try
				{
					processors[i].stopRunning();
				}
				catch(InterruptedException e)
				{
					logger.warning(
						"Caught InterruptedException while shutting down processors.  Ignoring",
						"NICommandProcessorMonitor",
						"stopProcessors",
						new Object[] { e });
				}
			}
		}
	}


	/**
	 * Called when a NICommandProcessor prematurely dies.  This case includes
	 * OOME and any other non-recoverable exceptions.
	 */
	public void uncaughtException(Thread t, Throwable e)
	{
		// The cast holds only while every thread in this group is an NICommandProcessor.
		NICommandProcessor processor = (NICommandProcessor)t;
		int num = processor.getNumber();

		logger.error("Processor thread " + num + " died with uncaught exception.");
		logger.throwable(e);

		// Cancels the dead processor's command and empties the slot before any replacement is
		// stored there.
		processorEnded(num);

		if (e instanceof OutOfMemoryError)
		{
			logger.error("OOM detected, attempting to GC");
			logger.error("free memory before GC: " + Runtime.getRuntime().freeMemory());
			System.gc();
			Thread.yield();
			logger.error("free memory after GC: " + Runtime.getRuntime().freeMemory());
			logger.error("new processor thread NOT started due to OOM");
		}
		else
		{
			logger.debug_general("Starting replacement processor.");
			// The clone keeps the same number, so it lands in the slot just emptied.
			processors[num] = (NICommandProcessor)processor.clone();
			processors[num].start();
		}
	}


	/**
	 * Cancels the processor with the given number and removes it from the
	 * managed processors.
	 */
	void processorEnded(int num)
	{
		// The null check makes repeated calls for the same number harmless.
		if (processors[num] != null)
		{
			processors[num].cancel();
			processors[num] = null;
		}
	}


	/**
	 * Called when a processor gets done executing a command successfully, so
	 * that we can keep bumping all relevent counts.
	 */
	public void updateProcessorComplete(int number, NICommand command)
	{
		String methodName = command.getMethodName();
		// These methods are excluded from the command counts.
		if ("collectMrpdData".equals(methodName)
		    || "syncMrpdDataToPeer".equals(methodName)
		    || "logUsage".equals(methodName))
    		return;

		NIClientConnectionToken token = command.getID().getClientID();
		// A command without a client token is counted under a null client type.
		String clientType = token != null ? token.getClientType() : null;
		NIMrpdData data = NIMrpdDataManager.getInstance().getMrpdData();
		if (data != null)
		{
		    data.increaseCommandCount(clientType);
		}
	}

	/**
	 * The monitor's main loop where it wakes up periodically to check up on the
	 * processors to make sure they haven't been hung on a command for too long.
	 */
	public void run()
	{
		long longestProcessingTime, processingTime;
		long monitorSleepTime;

		while(running)
		{
			longestProcessingTime = 0;
			for(int i = 0; i < processors.length; i++)
			{
				NICommandProcessor processor = processors[i];
				if (processor == null)
					continue;
				processingTime = processor.getCurrentProcessingTime();
				if (processingTime > HUNG_THREAD_TIME)
					handleHungThread(i);
				else if (processingTime > longestProcessingTime)
					longestProcessingTime = processingTime;
			}

			// Sleep until the busiest processor would reach the limit. Example: a command running
			// for 10 minutes gives a 5-minute sleep. With no busy processor the sleep is the full
			// 15 minutes.
			if (longestProcessingTime == 0)
				monitorSleepTime = HUNG_THREAD_TIME;
			else
				monitorSleepTime = HUNG_THREAD_TIME - longestProcessingTime;

			// This synchronized block lets stopProcessors() return successfully
			//if it is called while the monitor thread is waiting.
			synchronized (this)
			{
				try
				{
					// wait() releases the lock, so stopProcessors can enter its synchronized block
					// and notify.
					wait(monitorSleepTime);
				}
				catch(InterruptedException e)
				{
					logger.error("Unexpected interrupt");
					logger.throwable(e);
				}
			}
		}
	}


	/**
	 * Called if a processor is detected as having been on the same command for
	 * too long.  First we try interrupting it, and if that doesn't work we
	 * replace it.
	 */
	private void handleHungThread(int num)
	{
		logger.error("hung thread detected, attempting interrupt");
		processors[num].interrupt();
		Thread.yield();

		// A processor still flagged as interrupted after the yield is replaced by a clone in the
		// same slot. The old one is cancelled first.
		if (processors[num].isInterrupted())
		{
			logger.error("interrupt failed, replacing processor");
			// The clone must be taken before processorEnded empties the slot.
			NICommandProcessor cp = (NICommandProcessor)processors[num].clone();
			processorEnded(num);
			processors[num] = cp;
			processors[num].start();
		}
		else
		{
			logger.error("interrupt succeeded, processor restarted");
		}
	}
}
