/*
 * Runs one worker thread that takes NICommand objects off a shared NIQueueConsolidator, executes
 * them with the shared services and response interface, and reports each completion to its
 * NICommandProcessorMonitor under its slot number. While a command runs, the command and startTime
 * fields let the monitor read the elapsed time, the authorization info or the client token. The
 * monitor can call cancel to end a hung command with a timeout callback, and clone builds an
 * unstarted processor with the same slot. stopRunning ends the loop on shutdown, and a command
 * still in progress gets an unavailable-server callback.
 */
package com.ibm.storage.ess.ni.commandagent.infrastructure;

import com.ibm.storage.ess.logging.FilterLogger;
import com.ibm.storage.ess.logging.LoggerInterface;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.commandagent.common.NIResponseInterface;
import com.ibm.storage.ess.ni.commandagent.common.NIServicesInterface;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.util.NIQueueConsolidator;

// This is a processor that executes commands coming out of the queue.


public class NICommandProcessor extends Thread implements Cloneable
{
	/**
	 * Picks a logger per command; the static block registers NIInternalFCCWService's logger under
	 * that class name.
	 */
	private static final FilterLogger logFilter =
			new FilterLogger(NILoggerFactory.getLogger(NICommandProcessor.class));

	static
	{
		logFilter.addFilterLogger(
				NIInternalFCCWService.class.getName(),
				NILoggerFactory.getLogger(NIInternalFCCWService.class));
	}

	private NIQueueConsolidator queue = null;
	private volatile boolean running = false;
	private volatile boolean cancelled = false;
	private int number = -1;
	private NICommandProcessorMonitor monitor = null;
	private NIServicesInterface services;

	// the current command. For the monitor thread to know whether a command is being
	// executed, and to cancel it if we're timing out this processor.
	private NICommand command = null;

	// the response interface passed to executing commands.
	private NIResponseInterface responseInterface;

	private volatile long startTime;

	public NICommandProcessor(NIQueueConsolidator q, NIServicesInterface servicesInterface, NIResponseInterface respInterface, NICommandProcessorMonitor m, int n)
	{
		// The monitor must also be a ThreadGroup, or this cast throws ClassCastException; the
		// thread joins that group and is named after its slot number.
		super((ThreadGroup) m, "NICommandProcessor " + n);
		queue = q;
		services = servicesInterface;
		responseInterface = respInterface;
		number = n;
		monitor = m;
		// A daemon thread does not keep the JVM alive, and this must be set before start.
		setDaemon(true);
	}


	public void run()
	{
		running = true;
		// Zero marks the processor as idle for getCurrentProcessingTime.
		startTime = 0;
		while (running)
		{
			// get command
			// execute command
			// send result
			LoggerInterface logger = logFilter.getLogger(command);
			try
			{
				// This holds the time before the dequeue, and after it the wait: 1000 before and
				// 1250 after gives 250 ms.
				long msWaited = System.currentTimeMillis();
				NICommand current = (NICommand) queue.dequeue();
				// Publishing the command lets cancel, stopRunning and the getters act on it while
				// it runs.
				command = current;
				logger = logFilter.getLogger(current);
				msWaited = System.currentTimeMillis() - msWaited;

				// Falls back to "Internal" when any part of the ID chain throws.
				String clientType = "Internal";
				try
				{
					clientType = current.getID().getClientID().getClientType();
				} catch (Exception e)
				{
				}

				logger.debug_general("CP#" + number + ": Executing command: " + current.getID() + " after waiting for " + msWaited + " ms. " + "clientType:" + clientType);
				// Set only after the dequeue, so the processing time leaves out queue wait.
				startTime = System.currentTimeMillis();
				current.execute(services, responseInterface);
				long msExecuted = System.currentTimeMillis() - startTime;
				logger.debug_general("CP#" + number + ": Done executing command: " + current.getID() + ", it costs " + msExecuted + " ms. " + "clientType:" + clientType);

				// once the command is finished, we need to clear any resource-set methods
				// that we might have picked up
				current.clearResourceSetMethods();
				monitor.updateProcessorComplete(number, current);
				command = null;
			} catch (InterruptedException e)
			{
				// Clears the interrupt flag, so a loop that is still running does not see the same
				// interrupt again.
				interrupted();
				logger.debug_general("processor interrupted", "NICommandProcessor", "run", null);
			} catch (Exception e)
			{
				logger.error("Unexpected exception occurred");
				logger.throwable(e);
			} catch (OutOfMemoryError e)
			{
				// After an OutOfMemoryError the command is dropped, a GC is requested, and the
				// loop goes on to the next command.
				command = null;
				logger.error("OOM occurred, attempting recovery");
				logger.debug_general("before GC call, free mem: " + Runtime.getRuntime().freeMemory());
				System.gc();
				Thread.yield();
				logger.debug_general("after GC call, free mem: " + Runtime.getRuntime().freeMemory());
				logger.throwable(e);
			} finally
			{
				// Runs on every outcome, so the getters return null and the processing time reads
				// 0 until the next dequeue.
				command = null;
				startTime = 0;
			}
		}
		// A cancelled processor skips this, since its slot may hold a replacement.
		if (!cancelled)
			monitor.processorEnded(number);
	}


	public void stopRunning() throws InterruptedException
	{
		// Clearing running first and then interrupting wakes a blocked dequeue, so the loop ends.
		running = false;
		interrupt();
		Thread.yield();
		// Joins only once the interrupt flag is already cleared, which run does in its
		// InterruptedException handler.
		if (!isInterrupted())
		{
			join();
		}

		// If a command is still set, the loop has not reached its finally, and the caller gets an
		// unavailable-server exception (code 6) in place of a response.
		if (command != null)
		{
			try
			{
				command.callback(new NIUnavailableServerException(6,
						"Command agent is shutting down. " + "Command execution started but response will not be sent back."));
			} catch (Exception e)
			{
				LoggerInterface logger = logFilter.getLogger(command);
				logger.error("Encountered a problem cancelling currently executing command.");
				logger.throwable(e);
			}
		}

	}


	public NIAuthorizationInfo getAuthorizationInfo()
	{
		return (command == null) ? null : command.getAuthorizationInfo();
	}

	public String getClientConnectionToken()
	{
		return (command == null) ? null : command.getID().getClientID().toString();
	}

	public int getNumber()
	{
		return number;
	}

	// 0 if we're waiting for a command, time-elapsed otherwise.
	long getCurrentProcessingTime()
	{
		// For example, with a start of 5000 and a current time of 8000 this returns 3000 ms.
		return (startTime == 0) ? startTime : System.currentTimeMillis() - startTime;
	}

	// to be called by the monitor if we hang indefinitely
	public void cancel()
	{
		if (command != null)
		{
			LoggerInterface logger = logFilter.getLogger(command);
			try
			{
				logger.warning("Cancelling command: " + command);
				// The caller receives a timeout exception (code 0) in place of the hung command's
				// response.
				command.callback(new NITimeoutServerException(0,
						"Thread hung while processing command, " + "command forcefully timed out"));
			} catch (Exception e)
			{
				logger.error("Encountered a problem cancelling currently executing command.");
				logger.throwable(e);
			}
		}
		// Set so that run skips processorEnded; running=false ends the loop once execute returns,
		// and the lowered priority makes the hung thread compete less.
		cancelled = true;
		running = false;
		command = null;
		setPriority(Thread.MIN_PRIORITY);
	}


	public Object clone()
	{
		// A new, unstarted processor with the same slot number, queue, services and monitor.
		return new NICommandProcessor(queue, services, responseInterface, monitor, number);
	}


	public NICommand getCommand()
	{
		return command;
	}

}
