package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.lang.reflect.Method;

/**
 * The invocation handler for the event service. This is used to marshall
 * method calls from the interface to a command, and unmarshall the response
 * command.
 * 
 */
public class NIEventServiceInvocationHandler extends NIInvocationHandler {

    /** The Constant logger. */
    private final static Logger logger = NILoggerFactory.getLogger(NIEventServiceInvocationHandler.class);

    /** The rcc. */
    private NIReliableCommunicationsClient rcc;

    /**
     * Instantiates a new event service invocation handler.
     * 
     * @param rcc
     *            the reliable comm client
     */
    public NIEventServiceInvocationHandler(NIReliableCommunicationsClient rcc) {
        super(rcc);
        // Kept locally because invoke() sends through it directly.
        this.rcc = rcc;
    }

    /**
     * Invoke.
     * 
     * @param proxy
     *            the proxy
     * @param method
     *            the method
     * @param args
     *            the args
     * 
     * @return the object
     * 
     * @throws Throwable
     *             the throwable
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object retObj = null;
        Class[] types = method.getParameterTypes();

        // toString is answered locally without contacting the server.
        if (method.getName().equals("toString")) {
            return method.getDeclaringClass().toString();
        }
        NICommand[] commands = getCommands(method, args, types);
        NICommand[] receivedCommands = rcc.sendAll(commands);

        retObj = processResults(receivedCommands);

        return retObj;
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
        // the result is the logical AND of all boolean responses

        boolean response = true;
        boolean exceptionCaught = false;
        boolean resultFound = false;
        boolean nullCommandReceived = false;

        // The loop stops at the first false response, since the AND result can no longer change.
        for (int j = 0; j < receivedCommands.length && response; j++) {
            try {
                // A null received command makes checkException throw NullPointerException, which
                // is counted below. A null response value is caught by the inner handler and not
                // counted as a result.
                receivedCommands[j].checkException();
                try {
                    response &= ((Boolean) receivedCommands[j].retrieveResponseData()).booleanValue();
                    resultFound = true;
                } catch (NullPointerException npe) {
                    logger.debug_general("response #" + j + " had null result");
                }
            } catch (NIUnavailableServerException use) {
                logger.warning("could not send command, server unavailable: " + receivedCommands[j]);
                // One unavailable reply is tolerated; a second one is rethrown. Other server
                // exceptions from checkException propagate immediately.
                if (exceptionCaught) {
                    //Got two exceptions trying to send command
                    logger.error("could not send to either server");
                    logger.throwable(use);
                    throw use;
                } else {
                    exceptionCaught = true;
                }
            } catch (NullPointerException npe) {
                nullCommandReceived = true;
            }
        }
        // With no usable result, a timeout is reported if any reply was missing; otherwise an
        // invalid-response error is reported.
        if (!resultFound && nullCommandReceived) {
            logger.error("Some responses not received, the rest are null... throwing timeout exception");
            throw new NITimeoutServerException(0);
        }
        if (!resultFound) {
            logger.error("All responses were null, throwing server exception");
            throw new NIServerException(0, "Invalid response received");
        }
        return new Boolean(response);
    }

    /**
     * Gets the commands.
     * 
     * @param method
     *            the method
     * @param args
     *            the args
     * @param types
     *            the types
     * 
     * @return the commands
     * 
     * @throws NIParameterInvalidServerException
     *             the NI parameter invalid server exception
     */
    @Override
    protected NICommand[] getCommands(Method method, Object[] args, Class[] types)
            throws NIParameterInvalidServerException {

        // Both commands are identical and go to the same HMC address on channel 2.
        NICommand[] commands = new NICommand[2];

        for (int i = 0; i < commands.length; i++) {
            commands[i] = new NICommand(method, args);
            commands[i].getAddress().setDestinationAddress(
                    new NIMessageRouterAddress(2, "HMC"));
        }

        return commands;
    }
}
