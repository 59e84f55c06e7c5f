/*
 * Runs a service method on the peer LPAR server by sending a reflected command over the message
 * router, then blocks until the matching reply arrives or 60 seconds pass. One singleton owns a
 * response channel and a listener thread started in its constructor. The thread passes each
 * received reply to processResponse, which stores it and wakes the waiting caller only when its
 * command ID equals the latest sent ID. The caller and the listener share currResponse and id
 * under lock. execCommandInPeerLpar is also synchronized, so only one peer command is outstanding
 * at a time.
 */
package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;

import java.lang.reflect.Method;

public class NILparPeerCommandHandler {
    private static final Logger logger = NILoggerFactory.getLogger(NILparPeerCommandHandler.class);
    /**
     * Created eagerly at class load, which also starts the listener thread and connects the
     * response channel.
     */
    private static NILparPeerCommandHandler singleton = new NILparPeerCommandHandler();
    private  NICommand currResponse = null;
    private Object lock = new Object();
    private NIMRCommandCommunicator responseInterface;
    /**
     * Counter for outgoing command IDs; replies carrying any other ID are dropped.
     */
    private volatile static int id = 0;
    
    private NIResponseListenerThread thread = null;
    
    private NIMessageRouterAddress peerAddress = null;
    private NIMessageRouterAddress responseAddress = null;
    
    public static NILparPeerCommandHandler getInstanceOf(){
        return singleton;
    }
    
    private NILparPeerCommandHandler(){
        String localServer = NIMessageRouterFactory.getInstanceOf().getEssServerName();
        // The peer's name is the local name with its last character flipped: a name ending in 0
        // maps to one ending in 1, and any other last character maps to 0.
        char serverNumber = localServer.charAt(localServer.length()-1);
        char remoteServerNumber = (serverNumber == '0') ? '1' : '0';
        String remoteServer = localServer.substring(0, localServer.length() - 1) + remoteServerNumber; 
        peerAddress = new NIMessageRouterAddress(1,remoteServer);
        responseAddress = new NIMessageRouterAddress(
                28, localServer);
        responseInterface = new NIMRCommandCommunicator(responseAddress);
        
        // The listener starts before connect; a connect failure is only logged, and the singleton
        // is still built.
        thread = new NIResponseListenerThread();
        thread.start();
        
        try{
            responseInterface.connect();
        }catch (NIMessageRouterException e) {
            logger.throwable(e);
        }
    }
    
    //CHECKSTYLE:IGNORE IllegalThrows FOR 1 LINE
    public synchronized Object execCommandInPeerLpar(Class service, String commandName, Class paramsType[], Object objs[]) 
                throws Exception{
        Method method = null; 
        try{
            //get the method of the service by reflect
            method = service.getMethod(commandName, paramsType);
        }catch (Exception e) {
            throw new NIServerException(2, e.getMessage());
        }

        NICommand command = new NICommand(method, objs);
        // Precondition: the caller runs on an NICommandProcessor thread, or this cast throws
        // ClassCastException; the caller's authorization is forwarded with the command.
        NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
        
        //set the address
        command.getAddress().setDestinationAddress(peerAddress);
        command.getAddress().setReturnAddress(responseAddress);
        
        synchronized (lock){
            NICommandID commandID = new NICommandID();
            command.setID(commandID);
            command.setAuthorizationInfo(authInfo);
            id++;
            commandID.setCommandID(id);
            // Cleared before the send so that a reply left from an earlier command cannot be taken
            // as this command's reply.
            currResponse = null;
            boolean success = responseInterface.send(command);
            if (!success){
                throw new NIServerException(2, "Fail to send command to peer hmc.");
            }

            try{
                // wait releases the lock so the listener can store the reply. If there is still no
                // reply after the wait, NITimeoutServerException(0) is thrown. An interrupt is
                // logged, the interrupt status is restored, and the exception is rethrown.
                lock.wait(60*1000);
                if (currResponse == null) {
                    throw new NITimeoutServerException(0);
                }
            }catch (InterruptedException e){
                logger.error("Interrupted");
                logger.throwable(e);
                Thread.currentThread().interrupt();
                throw e;
            }
            
            Object result = null;
            
            // The reply goes through checkException before its response data becomes the result.
            if (currResponse != null){
                currResponse.checkException();
                result = currResponse.retrieveResponseData();
            }
            
            return result;
        }
        
    } 
    
    /**
     * Runs on the listener thread; notify wakes the single caller waiting on lock, because the
     * synchronized method lets only one caller in at a time.
     */
    private void processResponse(NICommand response){
        synchronized (lock){
            
            // ignore non-related returned object
            if (response != null && response.getID().getCommandID() == id){
                currResponse = response;
                lock.notify();
            }
        }
    }
    
    class NIResponseListenerThread extends Thread{
        private volatile boolean shutdown = false;
        public NIResponseListenerThread(){
            super();
        }
        public void run(){
            NICommand response = null;
            // Loops until shutdown is set; a failed receive is logged, and the loop goes on to the
            // next receive.
            while (!shutdown){
                try {
                    response = responseInterface.receive();
                }catch (InterruptedException e) {
                    logger.error("Interrupted exception when reading object from peer response channel");
                    logger.throwable(e);
                }catch (NIMessageRouterException e) {
                    logger.error("Message router exception when reading object from peer response channel");
                    logger.throwable(e);
                }catch (Exception e) {
                    logger.error("Exception when dealing with object when reading object from peer response channel");
                    logger.throwable(e);
                }
                
                processResponse(response);
            }
        }
        public void shutdown(){
            shutdown = true;
        }
    }

}
