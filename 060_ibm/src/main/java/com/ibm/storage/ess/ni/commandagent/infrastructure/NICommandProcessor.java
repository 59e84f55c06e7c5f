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

/**
 * Worker thread that executes commands taken from one queue consolidator until stopped or
 * cancelled. It is Cloneable so the monitor can start a fresh, unstarted thread with the same
 * queue and number.
 */
public class NICommandProcessor
extends Thread
implements Cloneable
{

	/**
	 * A FilterLogger for {@link NICommandProcessor}
	 */
	private static final FilterLogger logFilter =
		new FilterLogger(NILoggerFactory.getLogger(NICommandProcessor.class));

	private NIResponseInterface responseInterface;

	private NIServicesInterface services;

	private NIQueueConsolidator queue = null;

	private volatile boolean running = false;

	private volatile boolean cancelled = false;

	private int number = -1;

	private NICommandProcessorMonitor monitor = null;

	private NICommand command = null;

	private volatile long startTime;


	/**
	 * Associates {@link NIInternalFCCWService} with its own logger
	 */
	static {
		logFilter.addFilterLogger(
			NIInternalFCCWService.class.getName(),
			NILoggerFactory.getLogger(NIInternalFCCWService.class));
	}


	public NICommandProcessor(NIQueueConsolidator queue, NIServicesInterface services,
	    NIResponseInterface responseInterface, NICommandProcessorMonitor monitor, int number)
	{
		// The monitor is this thread's group, so a throwable that escapes run() reaches the
		// monitor's uncaughtException.
		super((ThreadGroup) monitor, "NICommandProcessor " + number);
		this.queue = queue;
		this.services = services;
		this.responseInterface = responseInterface;
		this.number = number;
		this.monitor = monitor;
		// Daemon, so a processor blocked in dequeue does not keep the JVM alive.
		setDaemon(true);
	}


	@Override
	public void run()
	{
		running = true;
		startTime = 0;

		while (running)
		{
		    LoggerInterface logger = logFilter.getLogger(command);

			try
			{
            	long waitStartTime = System.currentTimeMillis();

				// Blocks until a command arrives. An interrupt while waiting lands in the
				// InterruptedException branch, and the loop then re-checks running.
				NICommand current = (NICommand) queue.dequeue();
				command = current;
				logger = logFilter.getLogger(current);

                long millisecondsTaken = System.currentTimeMillis() - waitStartTime;
				logger.debug_general("CP#" + number + ": Executing command: " + current.getID()
						+ " after waiting for " + millisecondsTaken + " ms");
                // startTime stays 0 while waiting, so idle time is never reported to the monitor
                // as processing time.
                startTime = System.currentTimeMillis();

				current.execute(services, responseInterface);

                millisecondsTaken  = System.currentTimeMillis() - startTime;
				logger.debug_general("CP#" + number + ": Done executing command: " + current.getID() +
									 ", it costs " + millisecondsTaken + " ms.");
				current.clearResourceSetMethods();

				// Only reached when execute returns normally, so only completed commands are
				// counted.
				monitor.updateProcessorComplete(number, current);
				command = null;
			}
			catch(InterruptedException e)
			{
				// Clears the interrupt flag so the next dequeue does not fail straight away. The
				// loop ends only if running was cleared first, as stopRunning does.
				interrupted();
				logger.debug_general("processor interrupted", "NICommandProcessor", "run", null);
			}
			catch(Exception e)
			{
				logger.error("Unexpected exception occurred");
				logger.throwable(e);
			}
			catch(OutOfMemoryError e)
			{
                // Drops the reference before the gc call so the command can be collected.
                command = null;
				logger.error("OOM occurred, attempting recovery");
				logger.debug_general("before GC call, free mem: " + Runtime.getRuntime().freeMemory());
				System.gc();
				Thread.yield();
				logger.debug_general("after GC call, free mem: " + Runtime.getRuntime().freeMemory());
				logger.throwable(e);
			}
			finally
			{
				// this sets command == null when an exception occurs.
                command = null;
                // Runs after every outcome, so getCommand, getAuthorizationInfo and
                // getCurrentProcessingTime go back to their idle values.
                startTime = 0;
			}
		}

		// Reached only after running is false. It cancels this processor and empties its slot in
		// the monitor. A cancelled processor skips it, since its slot may hold a replacement.
		if (!cancelled)
			monitor.processorEnded(number);

	}


	/**
	 * Clears running before interrupting, so the woken loop exits. Any command still held
	 * afterwards gets an unavailable exception through its callback, because no response will be
	 * sent.
	 */
	public void stopRunning()
		throws InterruptedException
	{
		running = false;
		interrupt();

		// Gives the processor thread a chance to acknowledge the interrupt
		// and quit before we wait for it to join.
		yield();

		if (!isInterrupted())
			join();
		if (command != null) {
			try {
				command.callback(new NIUnavailableServerException(6,
						"Command agent is shutting down. Command execution started but response will not be sent back."));
			} catch (Exception e) {
				LoggerInterface logger = logFilter.getLogger(this.command);
				logger.error("Encountered a problem cancelling currently executing command.");
				logger.throwable(e);
			}
		}

	}


	public NIAuthorizationInfo getAuthorizationInfo()
	{
	    return command == null ? null : command.getAuthorizationInfo();
	}

	public String getClientConnectionToken() {
		return command == null ? null : command.getID().getClientID().toString();
	}


	/**
	 * Returns the number of this processor.
	 */
	public int getNumber()
	{
		return number;
	}


	/**
	 * Returns the amount of time in milliseconds that this processor has been
	 * working on the current command. If the processor is currently not working
	 * on a command, 0 will be returned.
	 */
	long getCurrentProcessingTime()
	{
		// Example: started at 1000 ms, now 4500 ms, so the result is 3500. A result of 0 means
		// idle.
		return startTime == 0 ? startTime : System.currentTimeMillis() - startTime;
	}


	/**
	 * Used to cancel this processor. If this processor is in the process of
	 * handling a command, the command's timeout logic is triggered.
	 */
	public void cancel()
	{
		// Triggers the command's timeout through its callback, then stops the loop and drops the
		// command.
		if (command != null)
		{
			LoggerInterface logger = logFilter.getLogger(command);
			try
			{
				logger.warning("Cancelling command: " + command);
				command.callback(new NITimeoutServerException(0,
                    "Thread hung while processing command, command forcefully timed out"));
			}
			catch(Exception e)
			{
				logger.error("Encountered a problem cancelling currently executing command.");
				logger.throwable(e);
			}
		}

		cancelled = true;
		running = false;
		command = null;

		// A thread still stuck inside execute then competes less with the other processors.
		setPriority(MIN_PRIORITY);
	}


	@Override
	public Object clone()
	{
		// The copy is a new thread with the same queue, services, monitor and number. Running
		// state and the current command are not carried over.
		return new NICommandProcessor(queue, services, responseInterface, monitor, number);
	}


	public NICommand getCommand()
	{
		return command;
	}
}
