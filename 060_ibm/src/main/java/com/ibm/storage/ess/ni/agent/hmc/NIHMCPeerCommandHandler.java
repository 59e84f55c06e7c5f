package com.ibm.storage.ess.ni.agent.hmc;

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
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;

import java.lang.reflect.Method;

/**
 * Handler that can be used to send command to the peer HMC, and reading the response
 * object from the peer.
 * 
 */
public class NIHMCPeerCommandHandler {

    /**
     * The logger used for logging messages from this class.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIHMCPeerCommandHandler.class);

    /**
     * The singleton is created eagerly, so loading this class starts the listener thread and opens
     * the response channel.
     */
    private static NIHMCPeerCommandHandler singleton = new NIHMCPeerCommandHandler();
    
    private NICommand currResponse = null;
    private Object lock = new Object();
    private NIMRCommandCommunicator responseInterface;
    
    /**
     * This is changed only while holding lock inside the synchronized execCommandInPeerHMC.
     * processResponse compares against it to accept only the reply to the latest command.
     */
    private static volatile int id = 0;

    private NIResponseListenerThread thread = null;
    
    public static NIHMCPeerCommandHandler getInstanceOf() {
        return singleton;
    }
    
    private NIHMCPeerCommandHandler() {
        NIMessageRouterAddress mrAddrCEC = new NIMessageRouterAddress(
                21, 
                NIMessageRouterMetaData.getEssServerName());
        responseInterface = new NIMRCommandCommunicator(mrAddrCEC);
        thread = new NIResponseListenerThread();
        // The listener starts before connect(). A failed connect is only logged.
        thread.start();
        try {
            responseInterface.connect();
        } catch (NIMessageRouterException e) {
            logger.throwable(e);
        }
    }
    
    /**
     * Execute command on the peer HMC. 
     * @param service service class
     * @param commandName command to execute.
     * @param paramsType method params description.
     * @param objs params
     * @return the return value of the command. throw exception if there
     *          is an exception while executing the command on the peer HMC
     * @throws Exception exception while execute the command.
     */
    public synchronized Object execCommandInPeerHMC(Class service,
            String commandName, Class[] paramsType, Object[] objs) throws Exception {
        Method method = null;
        try {
            // Lookup failures (no such method or parameter types) are rethrown as
            // NIServerException.
            method = service.getMethod(commandName, paramsType);
        } catch (Exception e) {
            throw new NIServerException(2, e.getMessage());
        }
        NICommand command = new NICommand(method, objs);
        // destination address
        final String serverName = NIMessageRouterFactory.getInstanceOf().getEssServerName();
        final NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
        NIMessageRouterAddress dest = null;
        // Any server name other than "HMC1" sends the command to "HMC1".
        if ("HMC1".equals(serverName)) {
            dest = new NIMessageRouterAddress(
            2, 
            "HMC2");
        } else {
            dest = new NIMessageRouterAddress(
            2, 
            "HMC1");
        }
        // return address
        NIMessageRouterAddress ret = new NIMessageRouterAddress(
        21, 
        NIMessageRouterMetaData.getEssServerName());
        command.getAddress().setDestinationAddress(dest);
        // The return address is built the same way as the one responseInterface was opened on, so
        // the reply reaches the listener thread.
        command.getAddress().setReturnAddress(ret);
        
        // send the command to the peer HMC and wait for the response.
        boolean success = false;
        synchronized(lock) {
            final NICommandID tmp = new NICommandID();
            command.setID(tmp);
            command.setAuthorizationInfo(authInfo);
            // The id goes up for every command. A late reply to an earlier, timed-out command no
            // longer matches and is dropped.
            id++;
            tmp.setCommandID(id); 
            currResponse = null;
            // currResponse is cleared before sending so that an older reply cannot satisfy this
            // wait.
            success = responseInterface.send(command);
            if (!success) {
                throw new NIServerException(2, 
                        "Fail to send command to peer hmc.");
            }
            try {
                // up to 60 seconds.
                lock.wait(60*1000);
                // The wait is at most 60 * 1000 = 60000 ms and releases lock, which lets
                // processResponse store the reply. The timeout exception is not caught by the
                // InterruptedException handler below.
                if (currResponse == null) {
                    // timeout
                    throw new NITimeoutServerException(0);
                }
            } catch (InterruptedException e) {
                // After an interrupt the interrupt status is restored and the exception is rethrown.
                logger.error("Interrupted");
                logger.throwable(e);
                Thread.currentThread().interrupt();
                throw e;
            }
            Object result = null;
            if (currResponse != null) {
                // check for exception;
                currResponse.checkException();
                result = currResponse.retrieveResponseData();
            }
            return result;
        }
    }
    
    private void processResponse(NICommand response) {
        synchronized(lock) {
            if (response != null) {
                // Replies whose command id is not the current id are ignored.
                if (response.getID().getCommandID() == id) {
                    currResponse = response;
                    lock.notify();
                }
            }
        }
    }
    
    /**
     * Response listener thread.
     */
    class NIResponseListenerThread extends Thread {
        private volatile boolean shutdown = false;
        
        public NIResponseListenerThread() {
            
        }

        /* (non-Javadoc)
         * @see java.lang.Runnable#run()
         */
        public void run() {
            NICommand response = null;
            while (!shutdown) {
                try {
                    response = responseInterface.receive();
                } catch (InterruptedException e) {
                    logger.error("Interrupted exception when reading object from peer response channel");
                    logger.throwable(e);
                } catch (NIMessageRouterException e) {
                    logger.error("Message router exception when reading object from peer response channel");
                    logger.throwable(e);
                } catch (Exception e) {
                    logger.error("Exception when dealing with object when reading object from peer response channel");
                    logger.throwable(e);
                }

                // After a failed receive, response still holds the previous value and is passed
                // again; the id check in processResponse filters it.
                processResponse(response);
            }
        }
        
        public void shutdown() {
            shutdown = true;
        }
    }
}
