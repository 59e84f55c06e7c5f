package com.ibm.storage.ess.ni.commandagent.infrastructure;

import com.ibm.jvm.Dump;
import com.ibm.storage.ess.logging.FilterLogger;
import com.ibm.storage.ess.logging.LoggerInterface;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.sfiserver.NIFCCWPrioritizingScheduler;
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

/**
 * Receives commands from the communicator, checks them and hands them to the scheduler. Rejected
 * commands, and commands that hit an error, are sent back to the sender with an exception set.
 */
public class NICommandReceiver extends Thread {

    /**
     * A FilterLogger for {@link NICommandReceiver}
     */
    private static final FilterLogger logFilter =
        new FilterLogger(NILoggerFactory.getLogger(NICommandReceiver.class));

    private NICommandScheduler scheduler = null;

    private NICommandCommunicator communicator = null;

    private volatile boolean running = false;

    private NIPeerCommandManager peerCommandManager = null;

    private String agentName = null;

    /**
     * Associates {@link NIInternalFCCWService} with its own logger
     */
    static {
        logFilter.addFilterLogger(
            NIInternalFCCWService.class.getName(),
            NILoggerFactory.getLogger(NIInternalFCCWService.class));
    }
    
    /**
     * One flag and one timestamp per kind of failure, indexed by the JAVADUMP_ constants below.
     * Each kind triggers at most one dump until checkJavaDumpFlags resets its flag.
     */
    private static final int TOTAL_JAVADUMPS = 5;
    /*
     * Each boolean represents one of the types of issues that cause a java dump
     * The issue is identified by the array index
     */
    private boolean[] javaDumpGenerationFlags = new boolean[TOTAL_JAVADUMPS];
    private long[] javaDumpStartTimes = new long[TOTAL_JAVADUMPS];
    private static final int JAVADUMP_QUEUEFULL_EXCEPTION = 0;
    private static final int JAVADUMP_IO_EXCEPTION = 1;
    private static final int JAVADUMP_INTERRUPTED_EXCEPTION = 2;
    private static final int JAVADUMP_CLASSNOTFOUND_EXCEPTION = 3;
    private static final int JAVADUMP_EXCEPTION = 4;
    
    /**
     * 60 * 60 * 1000 = 3600000 ms.
     */
    private static final long TIMEOUT_RESET_JAVADUMP_FLAG = 60 * 60 * 1000;    // number of ms's in an hour


    /**
     * Creates a receiver, and binds it to the given command sources.
     *
     * @param scheduler      the scheduler to add newly received commands to.
     * @param communicator   the communicator that commands are received from
     *                       and sent back through.
     * @param peerCommandManager the manager notified of each received command.
     */
    public NICommandReceiver(NICommandScheduler scheduler,
            NICommandCommunicator communicator,
            NIPeerCommandManager  peerCommandManager) {
        // With the two-argument constructor peerCommandManager stays null, and run() skips the
        // peer notification.
        this(scheduler, communicator);
        this.peerCommandManager = peerCommandManager;
    }

    public NICommandReceiver(NICommandScheduler scheduler, NICommandCommunicator communicator) {
        this.scheduler = scheduler;
        this.communicator = communicator;
    }

    /**
     * Overrides {@link Thread#run()} to be the main loop of this thread. Continually
     * tries to receive a command and injects it into a command scheduler for
     * processing.
     * <p>
     * When any errors occur here the command shall be sent back to the client with
     * proper exceptions.  If an InterruptedException occurs, it probably means 
     * that we are being shut off.
     */
    public void run() {
        running = true;
        // Declared outside the try so the catch blocks can send back the failing command. It is
        // still null if the failure happened before a command was read.
        NICommand command = null;
        while (running) { /* Never quit unless it is asked. */
            try {
                command = (NICommand) communicator.receive();
                LoggerInterface logger = logFilter.getLogger(command);
                // Ownership is applied before the peer manager, verify and the scheduler see the
                // command.
                command.applyOwnership(NIAgentCache.CACHE);

                // Re-enables java dumps whose last dump is more than an hour old
                checkJavaDumpFlags();
                
                if (peerCommandManager != null) {
                    peerCommandManager.commandReceived(command);
                }
                
                // Commands that fail verification or have no resources on this node are sent back
                // without being scheduled.
                if (!command.verify()) {
                    logger.debug_general("verification failed for command: " + command,
                        "NICommandProcessor", "run", null);
                    sendBack(command);
                } else {
                    if (!command.areResourceOnNode()) {
                        logger.debug_general("No resources on this node for command: " + command,
                            "NICommandReceiver", "run", null);
                        sendBack(command);
                    } else {
                        scheduler.schedule(command);						
                        logger.debug_general((agentName != null ? agentName + " cmd agent - " : "") + "scheduled: " + command);
                    }
                }
            } catch (NIQueueFullException e) {
                
                LoggerInterface logger = logFilter.getLogger(command);
                logger.throwable(e);
                if (command != null) {
                    // The default scheduler gets the more specific NICommandQueueFullException;
                    // other schedulers get a plain NIServerException.
                    if (scheduler instanceof NIDefaultCommandScheduler) {
                        command.setException(
                            new NICommandQueueFullException(2, 
                            "Command queue full, cannot process. NICommandQueueFullException set."));
                    } else {
                        command.setException(new NIServerException(2, 
                            "Command queue full, cannot process"));
                    }
                    sendBack(command);
                }
                    
                /*
                 * If we can, print a java dump and the queue information.
                 */
                if (!javaDumpGenerationFlags[JAVADUMP_QUEUEFULL_EXCEPTION]) {
                    // Only the first full queue in each window dumps and prints the queues. Later
                    // ones are logged and sent back only.
                    Dump.JavaDump();
                    javaDumpGenerationFlags[JAVADUMP_QUEUEFULL_EXCEPTION] = true;
                    javaDumpStartTimes[JAVADUMP_QUEUEFULL_EXCEPTION] = System.currentTimeMillis();
                    printQueueInformation();
                } 

            } catch (IOException e) {

                LoggerInterface logger = logFilter.getLogger(command);
                logger.throwable(e);
                if (command != null) {
                    command.setException(new NIUnknownServerException(2));
                    sendBack(command);
                }
                
                if (!javaDumpGenerationFlags[JAVADUMP_IO_EXCEPTION]) { 
                    Dump.JavaDump();
                    javaDumpGenerationFlags[JAVADUMP_IO_EXCEPTION] = true;
                    javaDumpStartTimes[JAVADUMP_IO_EXCEPTION] = System.currentTimeMillis();
                } 
                
            } catch (InterruptedException e) {

                LoggerInterface logger = logFilter.getLogger(command);
                // An interrupt is taken as shutdown. The loop ends after this pass, and a command
                // already in hand is returned with a shutdown error.
                running = false;
                if (command != null) {
                    command.setException(new NIServerException(2,
                        "command agent shutting down"));
                    sendBack(command);
                }
                logger.throwable(e);
                
                if (!javaDumpGenerationFlags[JAVADUMP_INTERRUPTED_EXCEPTION]) {
                    Dump.JavaDump();
                    javaDumpGenerationFlags[JAVADUMP_INTERRUPTED_EXCEPTION] = true;
                    javaDumpStartTimes[JAVADUMP_INTERRUPTED_EXCEPTION] = System.currentTimeMillis();
                } 
                
            } catch (ClassNotFoundException e) {

                LoggerInterface logger = logFilter.getLogger(command);
                logger.throwable(e);
                if (command != null) {
                    command.setException(new NIUnsupportedException("Command not supported"));
                    sendBack(command);
                }
                
                if (!javaDumpGenerationFlags[JAVADUMP_CLASSNOTFOUND_EXCEPTION]) {
                    Dump.JavaDump();
                    javaDumpGenerationFlags[JAVADUMP_CLASSNOTFOUND_EXCEPTION] = true;
                    javaDumpStartTimes[JAVADUMP_CLASSNOTFOUND_EXCEPTION] = System.currentTimeMillis();
                } 
                
            } catch (Exception e) {
                
                LoggerInterface logger = logFilter.getLogger(command);
                logger.throwable(e);
                if (command != null) {
                    command.setException(new NIUnknownServerException(2));
                    sendBack(command);
                }
                
                if (!javaDumpGenerationFlags[JAVADUMP_EXCEPTION]) {
                    Dump.JavaDump();
                    javaDumpGenerationFlags[JAVADUMP_EXCEPTION] = true;
                    javaDumpStartTimes[JAVADUMP_EXCEPTION] = System.currentTimeMillis();
                } 
                
            } finally {
                // Clearing here stops a later failure from sending back a command from an earlier
                // pass.
                command = null;
            }
        }
    }



    /**
     * Checks how much time has passed since the last java dump for each of the five cases.
     * If more than an hour has passed, make that case eligible for java dump
     * generation again.
     */
    private void checkJavaDumpFlags() {
        
        // Example: with a dump at t = 0, a check at t = 3600001 ms resets the flag. At exactly
        // 3600000 it stays set, because the test is strictly greater. Flags are only reset when a
        // command is received.
        for (int i = 0; i < TOTAL_JAVADUMPS; i++) {
            if (javaDumpGenerationFlags[i]) {
                long timeElapsed = System.currentTimeMillis() - javaDumpStartTimes[i];
                if (timeElapsed > TIMEOUT_RESET_JAVADUMP_FLAG) {
                    javaDumpGenerationFlags[i] = false;
                    javaDumpStartTimes[i] = 0;
                }
            }
        }
    }


    /**
     * Prints out the queue information.
     */
    private void printQueueInformation() {
        
        LoggerInterface defaultLogger = logFilter.getLogger(null);
        
        /*
         * If the scheduler is the NIDefaultCommandScheduler, 
         * the queue information should be printed/dumped.
         */
        if (scheduler instanceof NIDefaultCommandScheduler && defaultLogger != null) {
        	// The default scheduler has its single queue at priority 0.
        	NIQueue queue = scheduler.getQueue(0);
        	if (queue != null) {
        		String printStr = (agentName != null ? agentName + " cmd agent - " : "") + "Queue information:" + 
        		(queue.getSize() > 0 ? "\n" + queue.getQueueInformation() : " Queue empty");
        		defaultLogger.debug_general(printStr);
        	}
        } else if (scheduler instanceof NIFCCWPrioritizingScheduler && defaultLogger != null) {
        	// The prioritizing scheduler's queues are read at priorities 0, 1 and 2 and labelled
        	// in that order.
        	NIQueue dscliQueue = scheduler.getQueue(0);
        	NIQueue otherQueue = scheduler.getQueue(1);
        	NIQueue fccwQueue = scheduler.getQueue(2);
        	if (dscliQueue != null) {
        		defaultLogger.debug_general( "DSCLI Queue information:" + 
   	                (dscliQueue.getSize() > 0 ? "\n" + dscliQueue.getQueueInformation() : " Queue empty"));
        	}
        	if (otherQueue != null) {
        		defaultLogger.debug_general("OTHER Queue information:" + 
   	                (otherQueue.getSize() > 0 ? "\n" + otherQueue.getQueueInformation() : " Queue empty"));
        	}
        	if (fccwQueue != null) {
        		defaultLogger.debug_general("FCCW Queue information:" + 
   	                (fccwQueue.getSize() > 0 ? "\n" + fccwQueue.getQueueInformation() : " Queue empty"));
        	}
        }
    }

    /**
     * Sends back the newly received command with the proper exception set.
     */
    private void sendBack(NICommand command) {
        // The address is reversed before sending, so the command goes the opposite way to how it
        // arrived.
        command.getAddress().reverseAddress();
        communicator.send(command);
    }



    /**
     * Shutting down the receiver thread.
     */
    public void shutdown() {
        // Clears running and interrupts the thread so a blocked receive can end the loop.
        running = false;
        interrupt();
    }

    /**
     * Used only as a log prefix. Null leaves the prefix out.
     */
    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }
}
