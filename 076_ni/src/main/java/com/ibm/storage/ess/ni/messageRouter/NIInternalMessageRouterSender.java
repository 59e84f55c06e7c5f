package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIGroupCTB;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.services.NIPerformanceService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Internal sender for NI code.
 */
public class NIInternalMessageRouterSender extends Thread {
    /**
     * Common logger used to log messages
     */
    private Logger logger = NILoggerFactory.getLogger(NIInternalMessageRouterSender.class);

    private NIMRCommandCommunicator communicator = null;
    private NIMessageRouterAddress dest = null;
    /**
     * Maps each command ID to the group CTB collecting its response. indexMap maps the same ID to
     * the command's position in the sent array, which is passed to processResponse as its slot.
     * run() and waitForResponse() both touch the two maps only while holding ctbMap.
     */
    private HashMap<NICommandID, NIGroupCTB> ctbMap = new HashMap<NICommandID, NIGroupCTB>();
    private HashMap<NICommandID, Integer> indexMap = new HashMap<NICommandID, Integer>();
    private static NIInternalMessageRouterSender sender = null;;
    private volatile boolean isConnected = false;
    private volatile boolean isRunning = false;
    private volatile boolean isTerminated = false;

    private static List<String> singleClusterCommandsSupported = new ArrayList<String>();
    static {
        singleClusterCommandsSupported.add(NIPerformanceService.class.getName() + ".queryHostPortInfo");
    }

    /**
     * Method to get access to the NIInternalMessageRouterSender sender.
     *
     * @return static instance of the NIInternalMessageRouterSender sender.
     */
    public synchronized static NIInternalMessageRouterSender getInstance() {
        // The singleton is created lazily under the class lock. The receiver thread starts here
        // only if the first connection succeeded; otherwise send() retries the connection and
        // starts the thread once it succeeds.
        if (sender == null) {
            sender = new NIInternalMessageRouterSender();
            if (sender.isConnected()) {
                sender.start();
            }
        }
        return sender;
    }

    /**
     * Constructor.
     *
     */
    private NIInternalMessageRouterSender() {
        dest = new NIMessageRouterAddress(27,
                                          NIMessageRouterMetaData.getEssServerName());
        communicator = new NIMRCommandCommunicator(dest);
        // A failed connection is logged inside connectToMR and leaves isConnected false;
        // construction itself does not fail.
        isConnected   = connectToMR();
    }

    /* try to connect to the cluster message router
     */
    private boolean connectToMR() {
        boolean isConnected = false;
        if (communicator != null) {
            try {
                isConnected = communicator.connect();
            } catch (NIMessageRouterException e) {
                logger.error("Failed to connect to MR");
                logger.throwable(e);
            }
        }
        return isConnected;
    }

    /**
     * Method which sends the given NICommand array to the cluster. It waits for response for the specified
     * timeout period in milliseconds.
     *
     * @param commands The command to be send.
     * @param timeout The timeout period waiting for responses.
     * @return The list of responses sent by the cluster.
     */
    public NICommand[] send(NICommand[] commands, long timeout) {
        // Each send made while disconnected retries the connection, and the receiver thread starts
        // on the first success.
        synchronized (this) {
            if (!isConnected) {
                isConnected = connectToMR();
                if (isConnected) {
                    start();
                }
            }
        }

        // Built before the connection check so that the disconnected path still returns one
        // response slot per command, all left unfilled.
        NIGroupCTB ctb = new NIGroupCTB(commands);
        if (isConnected) {
            for (int i=0; i<commands.length; i++) {
                // Replies must come back to this sender's own address, the one the communicator
                // was created with.
                commands[i].getAddress().setReturnAddress(dest);
                // indexMap is filled before any ctbMap entry exists, so run() never finds an ID in
                // ctbMap without its index.
                synchronized (ctbMap) {
                    indexMap.put(commands[i].getID(), i);
                }
            }
            // first add a CTB to the ctbMap for each command then send each command
            // to avoid situation where we receive a response before we have a CTB in
            // the CTB map.
            for (int i=0; i<commands.length; i++) {
                synchronized (ctbMap) {
                    ctbMap.put(commands[i].getID(), ctb);
                }
                communicator.send(commands[i]);
            }
            // Blocks until the group reports success, the timeout expires or the wait is
            // interrupted.
            NICommand[] responses = waitForResponse(ctb, timeout);
            synchronized (ctbMap) {
                for (NICommand c : commands) {
                    ctbMap.remove(c.getID());
                    indexMap.remove(c.getID());
                }
            }
            return responses;
        }

        //All the NICommand objects are returned with null response as only the null responses makes sense.
        return ctb.getResponses();
    }

    /*
     * Waits for the response from the command or timeout.
     */
    private NICommand[] waitForResponse(NIGroupCTB groupCTB, long timeout) {
        synchronized (groupCTB) {
            try {
                // Waits only if the group has not already succeeded, so responses that arrived
                // before this point do not cost a full timeout. As with Object.wait, a timeout of
                // 0 waits with no limit.
                if (!groupCTB.getSuccess()) {
                    groupCTB.wait(timeout);
                }
            } catch (InterruptedException e) {
                logger.warning("Waiting for response interrupted.");
                Thread.currentThread().interrupt();
            }
        }
        // get a list of all the commands (responses)
        NICommand[] responses = groupCTB.getResponses();
        // Entries are removed under the same lock run() holds, so a late response is either
        // matched before removal or dropped after it. A slot with no response is null and is
        // skipped; send() removes the entries for every command it sent.
        synchronized (ctbMap) {
            //Check if the response received is for a single cluster scenario.
            boolean checKSingleClusterResponse = manageResponseForSingleClusterScenario(responses);
            // loop through the commands and delete them from our ctb map
            for (NICommand r : responses) {
                if(r == null) {
                    continue;
                }
                ctbMap.remove(r.getID());
                indexMap.remove(r.getID());
            }
        }
        return responses;
    }

    /**
     * Inspects the NICommand responses for a single cluster scenario case
     * if sent in a dual cluster environment.
     * @param responses : The responses obtained.
     * @return true if the response is indicating a single cluster scenario. false otherwise.
     */
    private boolean manageResponseForSingleClusterScenario(NICommand[] responses) {
        // Returns true only for arrays not caught below, that is length 2 with exactly one null,
        // or length 3 or more. At least one non-null entry must name a supported command. Example:
        // two slots, one null and the other a queryHostPortInfo response, gives true.
        if((responses == null) || (responses.length == 0)) {
            return false;
        }
        if((responses.length == 1) && (responses[0] == null)) {
            // both clusters failed.
            return false;
        }
        if((responses.length == 1) && (responses[0] != null)) {
            // This is the successful single cluster scenario.
            // handled for dual cluster.
            return false;
        }
        if((responses.length == 2) && (responses[0] == null) && (responses[1] == null)) {
            // both clusters failed.
            return false;
        }
        if((responses.length == 2) && (responses[0] != null) && (responses[1] != null)) {
            // both clusters responded. We can assume this is a dual cluster environment.
            // handled for dual cluster.
            return false;
        }
        logger.debug_general("Checking single response scenario");
        for(NICommand r : responses) {
            // The key has the form "<service class name>.<method name>", matching how the static
            // list entry is built.
            if(r != null && singleClusterCommandsSupported.contains(r.getServiceName() + "." + r.getMethodName())) {
                logger.debug_general("Got only 1 response for command: " + r.getServiceName() +
                        "." + r.getMethodName() + ". Handling single cluster scenario.");
                return true;
            }
        }
        return false;
    }

    /**
     * Indicates if the currently object is connected to the cluster.
     * @return true if connected to the cluster, false otherwise
     */
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Main thread which listens for responses and processes
     * them.
     */
    @Override
    public void run() {
        // The loop ends only after terminate() is called. Receive errors are logged and the
        // loop continues. A response whose ID is no longer in ctbMap, for example one that arrives
        // after its wait timed out, is discarded.
        isRunning = true;
        while (isRunning && !isTerminated) { // until terminated
            try {
                NICommand command = communicator.receive();
                synchronized(ctbMap) {
                    if (ctbMap.containsKey(command.getID())) {
                        NIGroupCTB ctb = ctbMap.get(command.getID());
                        ctb.processResponse(command, indexMap.get(command.getID()));
                    }
                }

            } catch (NIMessageRouterException e) {
                logger.throwable(e);
            } catch (InterruptedException e) {
                logger.throwable(e);
            } catch (IOException e) {
                logger.throwable(e);
            }
        }

    }

    /**
     * Terminates the thread which is listening for responses.
     */
    synchronized public void terminate() {
        // interrupt() is sent before the flag is cleared. The loop exits the next time it
        // re-checks its flags.
        isTerminated = true;
        if (isRunning) {
            this.interrupt();
            isRunning = false;
        }
    }
}
