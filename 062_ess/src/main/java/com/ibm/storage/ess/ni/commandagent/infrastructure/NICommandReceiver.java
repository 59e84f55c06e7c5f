/*
 * Runs a receive loop that takes each NICommand from the communicator, claims it for the agent
 * cache, tells the optional peer manager about it, and then either schedules it or sends it back.
 * Commands that fail verification, or that have no resources on this node, are sent back with
 * their address reversed. A failure in receive or scheduling sets an exception on the command, if
 * there is one, and sends it back. Each kind of failure takes a JVM Java dump at most once per
 * hour. Per-kind flags and timestamps track the dumps, and checkJavaDumpFlags resets them only
 * after a receive succeeds. shutdown stops the loop from another thread.
 */
package com.ibm.storage.ess.ni.commandagent.infrastructure;

import com.ibm.jvm.Dump;
import com.ibm.storage.ess.logging.FilterLogger;
import com.ibm.storage.ess.logging.LoggerInterface;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.sfiserver.NIFCCWPrioritizingScheduler;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogProcessor;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.exception.NICommandQueueFullException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

import java.io.IOException;

// This is a receiver that gets commands coming in from the communicator and schedules them.


public class NICommandReceiver extends Thread
{
	private static final FilterLogger logFilter =
			new FilterLogger(NILoggerFactory.getLogger(NICommandReceiver.class));

	static
	{
		logFilter.addFilterLogger(
				NIInternalFCCWService.class.getName(),
				NILoggerFactory.getLogger(NIInternalFCCWService.class));
	}

	private NICommandScheduler scheduler = null;
	private NICommandCommunicator communicator = null;

	/**
	 * Volatile because shutdown writes it from another thread.
	 */
	private volatile boolean running = false;
	
	// method name of the syslog server deletion command, audit-logged directly on a 2107 MC
	private static final String DELETE_SYSLOG = "deleteSyslogServer"; 

	// notified of each command received; may be null
	private NIPeerCommandManager peerCommandManager = null;
	/**
	 * Prefixed to scheduling and queue log lines when set.
	 */
	private String agentName = null;

	// Constants for Java dump at any exception - start.
	private static final int TOTAL_JAVADUMPS = 5;
	/**
	 * One flag per failure kind, indexed by the constants below (0 to 4); true means a dump was
	 * taken and further dumps of that kind are suppressed.
	 */
	private boolean[] javaDumpGenerationFlags = new boolean[TOTAL_JAVADUMPS];
	/**
	 * The time each kind's dump was taken, compared against the one-hour reset.
	 */
	private long[] javaDumpStartTimes = new long[TOTAL_JAVADUMPS];
	private static final int JAVADUMP_QUEUEFULL_EXCEPTION = 0;
	private static final int JAVADUMP_IO_EXCEPTION = 1;
	private static final int JAVADUMP_INTERRUPTED_EXCEPTION = 2;
	private static final int JAVADUMP_CLASSNOTFOUND_EXCEPTION = 3;
	private static final int JAVADUMP_EXCEPTION = 4;
	/**
	 * 1000 * 60 * 60 = 3,600,000 ms.
	 */
	private static final long TIMEOUT_RESET_JAVADUMP_FLAG = 1000 * 60 * 60; // Retrying Java Dump every 1 hour
	// Constants for Java dump at any exception - end.

	public NICommandReceiver(NICommandScheduler s, NICommandCommunicator c)
	{
		scheduler = s;
		communicator = c;
	}

	// a second constructor that receives a peerCommandManager, which
	// will be notified when any command is received.
	public NICommandReceiver(NICommandScheduler s, NICommandCommunicator c, NIPeerCommandManager p)
	{
		this(s, c);
		peerCommandManager = p;
	}


	public void run()
	{
		running = true;
		// Declared outside the try so that each catch can send back the failing command; the
		// finally resets it, so a receive failure never resends the previous command.
		NICommand cmd = null;
		while (running)
		{
			try
			{
				cmd = communicator.receive();
				LoggerInterface logger = logFilter.getLogger(cmd);
				cmd.applyOwnership(NIAgentCache.CACHE);
				// Runs only after a successful receive, so the dump flags cannot reset while
				// receive keeps failing.
				checkJavaDumpFlags();

				// notify the peer command manager of the received command
				if (peerCommandManager != null)
					peerCommandManager.commandReceived(cmd);

				// A command that fails verification is sent back without being scheduled.
				if (!cmd.verify())
				{
					logger.debug_general("verification failed for command: " + cmd, "NICommandProcessor", "run", null);
					sendBack(cmd);
				} else if (!cmd.areResourceOnNode())
				{
					logger.debug_general("No resources on this node for command: " + cmd, "NICommandReceiver",
							"run", null);
					sendBack(cmd);
				} else
				{
					//log syslog server configuration related commands
					if (NIAgentProperties.is2107MC() && cmd.getMethodName().equals(DELETE_SYSLOG))
						NIAuditLogProcessor.getProcessor().logDirectly(cmd, true);
					
					// This can throw NIQueueFullException, which is handled below.
					scheduler.schedule(cmd);
					logger.debug_general(((agentName != null) ? agentName + " cmd agent - " : "") + "scheduled: " + cmd);
				}
			} catch (NIQueueFullException e)
			{
				LoggerInterface logger = logFilter.getLogger(cmd);
				logger.throwable(e);
				if (cmd != null)
				{
					// The exception type depends on the scheduler: NIDefaultCommandScheduler gets
					// NICommandQueueFullException, and any other scheduler gets a plain
					// NIServerException, both with code 2.
					if (scheduler instanceof NIDefaultCommandScheduler)
						cmd.setException(new NICommandQueueFullException(2,
							"Command queue full, cannot process. NICommandQueueFullException set."));
					else
						cmd.setException(new NIServerException(2,
							"Command queue full, cannot process"));
					sendBack(cmd);
				}
				// Only the queue-full case also logs the queue contents, and only when it takes a
				// dump.
				if (!javaDumpGenerationFlags[JAVADUMP_QUEUEFULL_EXCEPTION])
				{
					Dump.JavaDump();
					javaDumpGenerationFlags[JAVADUMP_QUEUEFULL_EXCEPTION] = true;
					javaDumpStartTimes[JAVADUMP_QUEUEFULL_EXCEPTION] = System.currentTimeMillis();
					printQueueInformation();
				}
			} catch (IOException e)
			{
				LoggerInterface logger = logFilter.getLogger(cmd);
				logger.throwable(e);
				if (cmd != null)
				{
					cmd.setException(new NIUnknownServerException(2));
					sendBack(cmd);
				}
				if (!javaDumpGenerationFlags[JAVADUMP_IO_EXCEPTION])
				{
					Dump.JavaDump();
					javaDumpGenerationFlags[JAVADUMP_IO_EXCEPTION] = true;
					javaDumpStartTimes[JAVADUMP_IO_EXCEPTION] = System.currentTimeMillis();
				}
			} catch (InterruptedException e)
			{
				LoggerInterface logger = logFilter.getLogger(cmd);
				// An interrupt ends the loop, and any command in hand is returned with a
				// shutting-down exception.
				running = false;
				if (cmd != null)
				{
					cmd.setException(new NIServerException(2, "command agent shutting down"));
					sendBack(cmd);
				}
				logger.throwable(e);
				if (!javaDumpGenerationFlags[JAVADUMP_INTERRUPTED_EXCEPTION])
				{
					Dump.JavaDump();
					javaDumpGenerationFlags[JAVADUMP_INTERRUPTED_EXCEPTION] = true;
					javaDumpStartTimes[JAVADUMP_INTERRUPTED_EXCEPTION] = System.currentTimeMillis();
				}
			} catch (ClassNotFoundException e)
			{
				LoggerInterface logger = logFilter.getLogger(cmd);
				logger.throwable(e);
				if (cmd != null)
				{
					// An unloadable command class is reported to the sender as unsupported.
					cmd.setException(new NIUnsupportedException("Command not supported"));
					sendBack(cmd);
				}
				if (!javaDumpGenerationFlags[JAVADUMP_CLASSNOTFOUND_EXCEPTION])
				{
					Dump.JavaDump();
					javaDumpGenerationFlags[JAVADUMP_CLASSNOTFOUND_EXCEPTION] = true;
					javaDumpStartTimes[JAVADUMP_CLASSNOTFOUND_EXCEPTION] = System.currentTimeMillis();
				}
			} catch (Exception e)
			{
				LoggerInterface logger = logFilter.getLogger(cmd);
				logger.throwable(e);
				if (cmd != null)
				{
					cmd.setException(new NIUnknownServerException(2));
					sendBack(cmd);
				}
				if (!javaDumpGenerationFlags[JAVADUMP_EXCEPTION])
				{
					Dump.JavaDump();
					javaDumpGenerationFlags[JAVADUMP_EXCEPTION] = true;
					javaDumpStartTimes[JAVADUMP_EXCEPTION] = System.currentTimeMillis();
				}
			} finally
			{
				cmd = null;
			}
		}
	}
	
	/**
	 * Resets the java dump flags whose timeout has passed, so that dumps can be generated again.
	 */
	private void checkJavaDumpFlags()
	{
		// For example, a dump at t=0 is cleared by a check at 3,700,000 ms; at exactly 3,600,000
		// ms it is not, because the test is strict.
		for(int i=0; i<TOTAL_JAVADUMPS; i++)
		{
			if(javaDumpGenerationFlags[i])
			{
				long timeElapsed = System.currentTimeMillis() - javaDumpStartTimes[i];
				if(timeElapsed > TIMEOUT_RESET_JAVADUMP_FLAG)
				{
					javaDumpGenerationFlags[i] = false;
					javaDumpStartTimes[i] = 0;
				}
			}
		}
	}
	
	/**
	 * Prints information about the command queue
	 */
	private void printQueueInformation()
	{
		// The logger chosen for a null command, used here as the default.
		LoggerInterface defaultLogger = logFilter.getLogger(null);
		if ((scheduler instanceof NIDefaultCommandScheduler) && 
			defaultLogger != null)
		{
			// Let's print the queue.
			NIQueue q = scheduler.getQueue(0);
			if(q != null)
				defaultLogger.debug_general(((agentName != null) ? agentName + " cmd agent - " : "") + "Queue information:" + ((q.getSize() > 0) ? ("\n" + q.getQueueInformation()) : (" Queue empty")));
		}
		else if ((scheduler instanceof NIFCCWPrioritizingScheduler) && 
			defaultLogger != null)
		{
			// Time to print all three queues.
			NIQueue qDSCLI = scheduler.getQueue(0);
			NIQueue qOTHER = scheduler.getQueue(1);
			NIQueue qFCCW = scheduler.getQueue(2);

			if(qDSCLI != null)
				defaultLogger.debug_general("DSCLI Queue information:" + ((qDSCLI.getSize() > 0) ? ("\n" + qDSCLI.getQueueInformation()) : (" Queue empty")));
			if(qOTHER != null)
				defaultLogger.debug_general("OTHER Queue information:" + ((qOTHER.getSize() > 0) ? ("\n" + qOTHER.getQueueInformation()) : (" Queue empty")));
			if(qFCCW != null)
				defaultLogger.debug_general("FCCW Queue information:" + ((qFCCW.getSize() > 0) ? ("\n" + qFCCW.getQueueInformation()) : (" Queue empty")));					
		}
	}


	private void sendBack(NICommand cmd)
	{
		// Reverses the command's address in place before handing it to the communicator.
		cmd.getAddress().reverseAddress();
		communicator.send(cmd);
	}


	public void shutdown()
	{
		// The interrupt wakes a blocked receive or schedule, and the InterruptedException handler
		// then sends back any command in hand.
		running = false;
		interrupt();
	}

	public void setAgentName(String name){
		this.agentName = name;
	}
}
