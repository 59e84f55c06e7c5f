package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.lang.reflect.Method;

/**
 * The invocation handler for fast CCW. This is used to marshall method calls
 * from the interface to a command, and unmarshall the response command.
 * 
 */
public class NIFastCCWInvocationHandler extends NIInvocationHandler {

    /** The Constant logger. */
    private final static Logger logger = NILoggerFactory.getLogger(NIFastCCWInvocationHandler.class);

    /** The dest addr. */
    private NIMessageRouterAddress destAddr;

    /**
     * Instantiates a new fast CCW invocation handler.
     * 
     * @param rcc
     *            the reliable comm client
     * @param destAddr
     *            the dest addr
     */
    public NIFastCCWInvocationHandler(NIReliableCommunicationsClient rcc, String destAddr) {
        super(rcc);
        // The destination is fixed at construction on channel 1, and every command from this
        // handler goes there.
        this.destAddr = new NIMessageRouterAddress(1, destAddr);
    }

    /**
     * Gets the commands.
     * 
     * @param method
     *            the method
     * @param args
     *            the arguments
     * @param types
     *            the parameter types
     * 
     * @return the commands
     * 
     * @throws NIParameterInvalidServerException
     *             the NI parameter invalid server exception
     */
    @Override
    protected NICommand[] getCommands(Method method, Object[] args, Class[] types)
            throws NIParameterInvalidServerException {
        NICommand[] command = new NICommand[1];

        // Overwrites the caller's first argument with the client connection token. The proxied
        // method must take at least one parameter and must be called with a non-null args array.
        args[0] = rcc.getClientConnectionToken();
            
        command[0] = new NICommand(method, args);
        command[0].getAddress().setDestinationAddress(destAddr);

        // indicate that we do not want the command to fail fast
        command[0].setFailFast(false);

        return command;
    }

    /**
     * Process results.
     * 
     * @param receivedCommands
     *            the received commands
     * 
     * @return the object
     * 
     * @throws Exception
     *             the exception
     */
    @Override
    protected Object processResults(NICommand[] receivedCommands) throws Exception {

        Object response = null;

        // A missing or null reply is reported as a timeout, not as a server error.
        if ((receivedCommands == null) || (receivedCommands.length < 1) || (receivedCommands[0] == null)) {
            logger.error("Did not receive response, command timed out");

            throw new NITimeoutServerException(0);
        }

        receivedCommands[0].checkException();
        response = receivedCommands[0].retrieveResponseData();

        return response;
    }
}
