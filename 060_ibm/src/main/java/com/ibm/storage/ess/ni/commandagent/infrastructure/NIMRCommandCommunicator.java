package com.ibm.storage.ess.ni.commandagent.infrastructure;

import com.ibm.storage.ess.logging.FilterLogger;
import com.ibm.storage.ess.logging.LoggerInterface;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCacheHeartbeat;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandTransporter;
import com.ibm.storage.ess.ni.command.extensions.NIUnsupportedCommand;
import com.ibm.storage.ess.ni.commandagent.common.NIResponseInterface;
import com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterInputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * NIMRCommandCommunicator
 * 
 * This class implements the NICommandCommunicator with a Message Router implementation.
 * The two methods connect() and disconnect() connect and disconnect to the message
 * router.
 */
public class NIMRCommandCommunicator implements NICommandCommunicator, NIResponseInterface
{
	private static final FilterLogger logFilter =
		new FilterLogger(NILoggerFactory.getLogger(NIMRCommandCommunicator.class));
	
    static {
        logFilter.addFilterLogger(NIInternalFCCWService.class.getName(),
                NILoggerFactory.getLogger(NIInternalFCCWService.class));
    }
	
	
    private NIMessageRouterAddress localAddress;
    
    /**
     * mris is where the command agent receives messages FROM the 
     *     message router.
     */
    private NIMessageRouterInputStream mris = null;
    
    /**
     * mros is where the command agent sends messages TO the
     *     message router.
     */
    private NIMessageRouterOutputStream mros = null;
    
    /**
     * mrc is the local message router channel to communicate to the message router.
     */
    private NIMessageRouterChannel mrc;
    NIMessageRouter messageRouterInterface;
    
    NIPeerCommandManager peerCommandManager = null;
    
    public NIMRCommandCommunicator(NIMessageRouterAddress localAddress)
    {
        this.localAddress = localAddress;
    }
    
    public NIMRCommandCommunicator(NIMessageRouterAddress localAddress, NIPeerCommandManager pcm) {
        this(localAddress);
        peerCommandManager = pcm;
    }
    
    /**
     * receives the next message on the Message Router channel
     *     intended for this NIMRCommandCommunicator.
     * @return - NICommand
     * @throws NIMessageRouterException
     * @throws InterruptedException
     * @throws IOException 
     */
    public NICommand receive() throws NIMessageRouterException, InterruptedException, IOException {
    	
        // Get the message from Message Router, and convert
        // it back to a NICommand type
        NICommandTransporter tp = (NICommandTransporter) mris.readObject();
        NICommand comm = tp.getCommand();
        logCommandRecieved(comm);
                    
        // for commands which cannot be executed on this node (therefore the command is null)
        // trasport them back to originator as fail unsupported command 
        while (comm == null) {
            tp.getAddress().reverseAddress();
            tp.setCommand(new NIUnsupportedCommand(tp));
            send(tp);
            tp = (NICommandTransporter) mris.readObject();
            comm = tp.getCommand();
            logCommandRecieved(comm);
        }
        
        return comm;
    }



	/**
	 * log the command received from the message router
	 * 
	 * @param comm
	 *            the commend to log.
	 */
	private void logCommandRecieved(NICommand comm) {
		
        if (!(comm instanceof NIAgentCacheHeartbeat)) {
            LoggerInterface logger = logFilter.getLogger(comm);
            logger.debug_general("Recieving command from Message Router: " + comm);
        }
	}
    
    /**
     * sends a command (locally originated) to a message router address as 
     *     determined by the NICommand command.
     * @param command
     */
    public boolean send(NICommand command)
    {
        if (peerCommandManager != null)
            peerCommandManager.responseSent(command);
        
        
        return send(new NICommandTransporter(command));
    }
    
    private boolean send(NICommandTransporter tp)
    {
        NIMessageRouterReturnStatus rc = null;
        
        LoggerInterface logger = logFilter.getLogger(tp.getCommand());
                
        DateFormat smf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sentAt = smf.format(new Date());
        
        try
        {
            rc = mros.send(tp.getAddress().getDestinationAddress(), tp); 
        } catch (Exception e) {
            logger.throwable(e);
            logger.error("Exception while sending command to message router: " +
                     tp.getCommand() + ", sent starts at " + sentAt);
            rc = new NIMessageRouterReturnStatus(-9);
        }
        
        if ((rc.getStatus() == 1 )||
            (rc.getStatus() == 9)) {
        
            if (!(tp.getCommand() instanceof NIAgentCacheHeartbeat)) {
            	logger.debug_general("Sent command to Message Router: " + tp.getCommand() + ", sent starts at " + sentAt);
            }
        }
        else {
            if (!(tp.getCommand() instanceof NIAgentCacheHeartbeat)) {
            	logger.error("Status of send to the NIMessageRouterOutputStream was " + rc.getStatus() + " for the command: " + tp.getCommand() + ", sent starts at " + sentAt);
            }
        }
        
        return (rc.getStatus() == 9);
    }
    
    public boolean connect() throws NIMessageRouterException
    {
        messageRouterInterface = NIMessageRouterFactory.getInstanceOf();
        
        //TODO:check if connection was successful
        mrc = messageRouterInterface.createNIMessageRouterChannel(localAddress.getProcessChannelID()); 
        mris = mrc.getNIMessageRouterInputStream();
        mros = mrc.getNIMessageRouterOutputStream();
        
    	LoggerInterface logger = logFilter.getLogger(null);
        logger.debug_general("connected to message router");
        
        return true;
    }
    
    public boolean disconnect()
    {
        if ((mrc != null) && (messageRouterInterface != null))
            messageRouterInterface.destroyNIMessageRouterChannel(mrc); 
        
        //TODO:check if disconnection was successful
        return true;
    }
    
    
    
}
