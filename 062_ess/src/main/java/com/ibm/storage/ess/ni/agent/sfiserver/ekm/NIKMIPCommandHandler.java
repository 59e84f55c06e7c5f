/*
 * Base class for handlers that build a batch of commands, send them through one shared static
 * communicator, and block until the responses arrive or a timeout expires. process asks the
 * subclass for commands through constructCommands and passes them to sendCommands. sendCommands
 * registers each command ID in this instance's index map and in the static handler map, so that an
 * incoming response can be routed through getHandler and processCommand into its slot in the group
 * CTB. After the wait, the IDs are unregistered and the responses are flattened into a list of
 * results. setCommunicator must be called before any handler sends commands.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.ekm;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIGroupCTB;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIResultImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NIKMIPCommandHandler
{

    private static final Logger        logger = NILoggerFactory.getLogger(NIKMIPCommandHandler.class);

    /**
     * Shared by all handlers; it stays null until setCommunicator is called.
     */
    protected static NIMRCommandCommunicator communicator;
    
    /**
     * Maps each command ID of the current batch to its position in the command array, which is the
     * slot that its response fills in groupCTB.
     */
    protected Map<NICommandID, Integer> commandIndexMap = new HashMap<NICommandID, Integer>();
    /**
     * Shared across all handler instances, so responses can find their handler by command ID;
     * registering an ID that is already present replaces the earlier handler.
     */
    protected static Map<NICommandID, NIKMIPCommandHandler> commandHandlerMap = Collections.synchronizedMap(new HashMap<NICommandID, NIKMIPCommandHandler>());

    /**
     * Replaced on every sendCommands call; processCommand always writes into the current one.
     */
    private NIGroupCTB                groupCTB;

    /**
     * In milliseconds, which makes the wait two minutes.
     */
    private static final int              WAIT_TIMEOUT = 120000;

    /**
     * @param communicator
     *            The communicator to set.
     */
    public static void setCommunicator(NIMRCommandCommunicator communicator)
    {
        NIKMIPCommandHandler.communicator = communicator;
    }
    
    /**
     * 
     * @return the NIMRCommandCommunicator
     */
    public static NIMRCommandCommunicator getCommunicator()
    {
        return communicator;
    }

    /**
     * 
     * @return an array of NICommands
     */
    
    protected abstract NICommand[] constructCommands();

    public List process()
    {
        NICommand[] commands = constructCommands();
        // When the subclass cannot build commands, nothing is sent, and a single failed result
        // with code 2 is returned.
        if (commands == null)
        {
            List result = new ArrayList();
            result.add(new NIResultImpl(false, 2));
            return result;
        }
        return sendCommands(commands);
    }

    protected List sendCommands(NICommand[] commands)
    {
        for (int i = 0; i < commands.length; i++)
        {
            // Registration happens before any send, so that a response arriving quickly can
            // already be routed to this handler and its slot.
            commandIndexMap.put(commands[i].getID(), new Integer(i));
            commandHandlerMap.put(commands[i].getID(), this);
        }

        groupCTB = new NIGroupCTB(commands);
        for (int i = 0; i < commands.length; i++)
        {
            boolean succ = communicator.send(commands[i]);
            if (!succ)
            {
                NICommandID commandId = commands[i].getID();
                logger.error("Failed to send command " + commands[i] + ", use a null response instead.");

                int index = commandIndexMap.get(commandId).intValue();
                // A command that failed to send gets a null response in its slot, so the group
                // does not wait for a reply that cannot come.
                groupCTB.processResponse(null, index);
            }
        }

        NICommand[] responses = waitForResponse(groupCTB);
        for (int i = 0; i < commands.length; i++)
        {
            // The IDs are removed even when the wait timed out, so a response that arrives later
            // is logged as unexpected by processCommand or finds no handler through getHandler.
            commandIndexMap.remove(commands[i].getID());
            commandHandlerMap.remove(commands[i].getID());
        }

        return combineResponses(responses);
    }

    /**
     * Null responses are skipped. When checkException throws, the exception is only logged and the
     * response data is still read. Results given as arrays are flattened in order, and a single
     * result is added as it is.
     */
    private List combineResponses(NICommand[] responses) 
    {
        List finalResults = new ArrayList();
        for (int i = 0; i < responses.length; i++) 
        {
            if (responses[i] != null) {
                try {
                    responses[i].checkException();
                } catch (Exception e) {
                    logger.error("Exception caught for Performance query response " + i);
                    logger.throwable(e);
                }
                
                Object responseData = responses[i].retrieveResponseData();
                if (responseData instanceof NIResult[]) {
                    NIResult[] results = (NIResult[]) responseData;
                    if (results != null && results.length > 0) {
                        for (int j = 0; j < results.length; j++) {
                            finalResults.add(results[j]);
                        }
                    }
                } else if (responseData instanceof NIResult) {
                    finalResults.add(responseData);
                } else if (responseData != null) {
                    logger.error("Unrecognized response data format " + responseData);        
                }
            }
        }
        
        return finalResults;
    }

    public void processCommand(NICommand command)
    {

        // Only IDs registered by the current sendCommands call are accepted.
        Object obj = commandIndexMap.get(command.getID());
        if (obj != null)
        {
            int index = ((Integer) obj).intValue();
            groupCTB.processResponse(command, index);
        }
        else
        {
            logger.debug_general("Receiving response for command id " + command.getID() + ", but is not the one expected!");
        }
    }

    public NICommand[] waitForResponse(NIGroupCTB groupCTB)
    {
        synchronized (groupCTB)
        {
            try
            {
                // Waits at most once, and only while the group has not yet succeeded; after the
                // timeout or an interrupt, whatever responses have been collected are returned.
                if (groupCTB.getSuccess() == false)
                {
                    groupCTB.wait(WAIT_TIMEOUT);
                }
            }
            catch (InterruptedException e)
            {
                /* Wait was interrupted forcefully. */
                logger.warning("Response interrupted.");
            }
        }

        return groupCTB.getResponses();
    }

    /**
     * Returns null when no handler has registered the command's ID.
     */
    public static NIKMIPCommandHandler getHandler(NICommand command)
    {

        return commandHandlerMap.get(command.getID());
    }
 
}
