package com.ibm.storage.ess.ni.command.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.commandagent.common.NIResponseInterface;
import com.ibm.storage.ess.ni.commandagent.common.NIServicesInterface;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIStopESSNIServer extends NIConnectionCommand {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory.getLogger(NICommand.class);

    /**
     * Logs that the ESSNI Server is being stopped.
     * 
     * @param services Services object used to run the command
     * 
     * @param response Response interface which sends the results back
     */
    public void execute(NIServicesInterface services, NIResponseInterface response) {
        // Only logs. Nothing is sent through response, and neither argument is used.
        logger.debug_general("Stopping ESSNI Server.");
    }
    
    public String toString() {
        return "NIStopESSNIServer";
    }

}
