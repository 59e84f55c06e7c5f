package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;

/**
 * Thread that deals with reading the response object from the configuration data 
 * response channel and passes it to the file management service agent.
 * 
 */
class NIGenerateConfigurationDataResultReceiver extends Thread implements NIESSNIConstants{

    /**
     * The logger used for logging messages from this class.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIGenerateConfigurationDataResultReceiver.class);
    
    
    private NIMRCommandCommunicator communicator = null;
    
    private volatile boolean running = true;
    
    public NIGenerateConfigurationDataResultReceiver(NIMRCommandCommunicator communicator){
        super();
        
        this.communicator = communicator;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // Exceptions are logged and the loop goes on, so one bad message does not stop the channel
        // from being read. Running is set at construction, so a shutdown() before run is kept.

        while (running) {
            try {
                // read object from comm channel
                final NICommand command = communicator.receive();

                // process the response
                if (command != null) {
                    // Null reads are skipped, so only received commands are passed on to the file
                    // management agent.
                    NIFileManagementServiceAgent.processCommand(command);
                }
            
            } catch (NIMessageRouterException e) {
                logger.error("Message router exception when reading object from configuration data response channel");
                logger.throwable(e);
            } catch (InterruptedException e) {
                logger.error("Interrupted exception when reading object from configuration data response channel");
                logger.throwable(e);
            } catch (Exception e) {
                logger.error("Exception when dealing with object from configuration data response channel");
                logger.throwable(e);
            }
        }
    }    
     
    public void shutdown(){
        // Running is cleared first, so when the interrupt wakes a blocked receive() the loop ends.
        running = false;
        interrupt();
    }
}
