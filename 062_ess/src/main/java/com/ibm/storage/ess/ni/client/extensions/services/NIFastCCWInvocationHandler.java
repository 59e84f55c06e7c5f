/*
 * Sends Fast CCW calls as one command to a single fixed destination given at construction.
 * getCommands and processResults override the base handler's command-building and result steps.
 * getCommands puts the reliable client's connection token in place of the first argument.
 * processResults treats a missing reply as a timeout and otherwise returns the reply's data.
 * invoke answers getClientToken locally from that token and hands every other method to the base
 * handler.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.lang.reflect.Method;

/**
 * The invocation handler for Fast CCW service .
 */
public class NIFastCCWInvocationHandler extends NIInvocationHandler {
    private static final Logger logger = NILoggerFactory.getLogger(NIFastCCWInvocationHandler.class);
    /**
     * Address of type 1, built once from the constructor's string and used for every command.
     */
    private NIMessageRouterAddress destAddr;
    
    private static final String METHOD_GET_CLIENT_TOKEN = "getClientToken";

    public NIFastCCWInvocationHandler(NIReliableCommunicationsClient reliableCommClient, String destAddr) {
        super(reliableCommClient);
        this.destAddr = new NIMessageRouterAddress(1, destAddr);
    }

    @Override
    protected NICommand[] getCommands(Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException {
        //This will fail if Fast-CCW API's start having First parameter other than Client Token.
        NICommand[] command = new NICommand[1];
        //replacing the client token passed from Application in Fast-CCW api's with the client token 
        //of the reliable communications client.
        args[0] = rcc.getClientConnectionToken();
        // args[0] is overwritten in place, so the command is built with the client's token instead
        // of the value the application passed.
        command[0] = new NICommand(method, args);
        command[0].getAddress().setDestinationAddress(destAddr);
        command[0].setFailFast(false);
        return command;
    }
    
    @Override
    protected Object processResults(NICommand[] receivedCommands) throws Exception {
        Object response = null;
        // A null array, an empty array or a null first reply are all treated as a timeout; only
        // the first received command is read.
        if (receivedCommands == null || receivedCommands.length < 1 || receivedCommands[0] == null) {
            logger.error("Did not receive response, command timed out");
            throw new NITimeoutServerException(0); // something went wrong
        } else {
            // The reply's exception check runs before its data is read.
            receivedCommands[0].checkException();
            response = receivedCommands[0].retrieveResponseData();
            return response;
        }
    }
    
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // getClientToken sends no command: it returns the token's string form, or null when the
        // client has no token.
        if(method.getName().equals(METHOD_GET_CLIENT_TOKEN)){
            NIClientConnectionToken token = this.rcc.getClientConnectionToken();
            if(token != null){
                return token.toString();
            }else{
                return null;
            }
        }
        else
            return super.invoke(proxy,method, args);
    }
}
