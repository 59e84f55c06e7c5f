/*
 * Runs a background loop that pulls NICommand responses from an NIMRCommandCommunicator and passes
 * each non-null one to the static NISystemEventServiceAgent.processCommand. The loop stops once
 * shutdown() clears the running flag and interrupts the thread.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;

/**
 * This thread receives NICommand objects from an MRCommandCommunicator, and 
 * hands them off to the NISystemEventServiceAgent for processing.
 * @see NISystemEventServiceAgent#processCommand(NICommand)
 */
class NISystemEventValidateResultReceiver extends Thread implements NIESSNIConstants
{
    private final static Logger logger = NILoggerFactory.getLogger(NISystemEventValidateResultReceiver.class);
    private NIMRCommandCommunicator communicator;
    /**
     * Volatile because shutdown() writes it from another thread while run() reads it on each pass.
     */
    private volatile boolean running = true;
    
    public NISystemEventValidateResultReceiver(NIMRCommandCommunicator communicator)
    {
        this.communicator = communicator;
    }

    /**
     * Reads from the communicator until thread is shutdown.
     */
    public void run()
    {
        // Set at construction, so a shutdown() called before run begins is kept and ends the loop.
        
        while (running)
        {
            try
            {
                NICommand response = communicator.receive();
                // A null result from receive is skipped and the loop asks again.
                if (response != null)
                {
                    NISystemEventServiceAgent.processCommand(response);
                }
            }
            catch (NIMessageRouterException e)
            {
                logger.error("Message router exception when reading object from event validate response channel");
                logger.throwable(e);
            }
            catch (InterruptedException e)
            {
            	// shutdown() clears running before interrupting, so an interrupt it causes is
            	// logged only at debug level; any other interrupt is logged as an error and the
            	// loop keeps going.
            	if(running){
	                logger.error("Interrupted exception when reading object from event validate response channel");
	                logger.throwable(e);
            	}else{
	                				logger.debug_general("receiver is shutdown.");	
            	}
            }
            catch (Exception e)
            {
                // Any other exception, including one from processCommand, is logged and the loop
                // continues, so one bad command does not end the receiver.
                logger.error("Exception when dealing with object from event validate response channel");
	            logger.throwable(e);
            }
        }
    }

	public void shutdown() {
		running = false;
		// The interrupt comes after the flag change, so a thread blocked in receive that is
		// interrupted finds running already false.
		this.interrupt();
	}
}
