/*
 * Handler that sends a single command asking NIEKMService to check a key server protocol.
 * constructCommands looks up checkKeyServerProtocol by reflection and wraps it, with the stored
 * protocol as its argument, in one addressed command; the inherited process sends that command and
 * collects the results.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.ekm;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIKeyServerProtocol;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.services.NIEKMService;

import java.lang.reflect.Method;

public class NIVerifyKeyServerProtocolCommandHandler extends NIKMIPCommandHandler {

    NIKeyServerProtocol protocol;
 
    public NIVerifyKeyServerProtocolCommandHandler(NIKeyServerProtocol protocol)
    {
        super();
        this.protocol = protocol;
     
    }
    
    /**
     * Its log entries carry the base class name, not this class's name.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIKMIPCommandHandler.class);

    @Override
    protected NICommand[] constructCommands() {   
        Method method = null;
        NICommand[] commands = null;
        
        try {
            // If the lookup fails, null is returned, and the inherited process then reports a
            // single failed result with code 2.
            method = NIEKMService.class.getMethod("checkKeyServerProtocol", new Class[] { NIKeyServerProtocol.class });
        } catch (Exception e) {
            logger.throwable(e);
            logger.error("Service method unavailable");
            return commands;
        }

        // Send the protocol check to HMC1, with replies routed back to this CEC
        NIMessageRouterAddress mrAddrHMC1 = new NIMessageRouterAddress(2, "HMC1"); //TODO fix hardcoded HMC1
        NIMessageRouterAddress mrAddrCEC = new NIMessageRouterAddress(23, NIMessageRouterMetaData
                                                    .getEssServerName());
        commands = new NICommand[1];
        // The protocol given to the constructor is the only argument of the remote call.
        commands[0] = new NICommand(method, new Object[] { protocol });
        commands[0].getAddress().setDestinationAddress(mrAddrHMC1);
        commands[0].getAddress().setReturnAddress(mrAddrCEC);
       
        return commands;
    }

}
