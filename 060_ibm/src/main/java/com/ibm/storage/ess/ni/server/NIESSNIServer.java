/*
 * Builds and runs the ESS NI server process as a single instance. The constructor wires the pieces
 * in a fixed order: the communication server, an authenticator taken from the active security
 * policy, an authorizer and the event server. It then picks a message router mode and command
 * agent by agent type, optionally starts system event handling, and creates a response receiver on
 * the router channel. main then calls run(), which starts the communication server and blocks on a
 * keep-alive thread until shutdown() interrupts it. The channel field set by startMessageRouter is
 * shared with the response receiver and with getDefaultCommunicationExecutor, so the router has to
 * start before either of them uses it.
 */
package com.ibm.storage.ess.ni.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.agent.common.rmcutil.NIMcSessionManager;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.agent.hmc.NIHMCCommandAgent;
import com.ibm.storage.ess.ni.agent.hmc.NIHybridManagementConsoleCommandAgent;
import com.ibm.storage.ess.ni.agent.hmc.NISystemEventServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIMrpdData;
import com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.callhome.server.NICallHomeServer;
import com.ibm.storage.ess.ni.commandagent.NICommandAgentStartupException;
import com.ibm.storage.ess.ni.communication.NICommunicationExecutor;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.eventManager.client.NIEventServer;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NIFileMaintenanceThread;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterThread;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.resource.NIAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NILocalAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIMrpdDataManager;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.results.NIQuerySecurityModeResultImpl;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NICommandAuthorizer;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.authorization.NISecureCommandAuthorizer;
import com.ibm.storage.ess.ni.server.command.NICommandRouter;
import com.ibm.storage.ess.ni.server.command.NIResponseReceiver;
import com.ibm.storage.ess.ni.server.common.NIServer;
import com.ibm.storage.ess.ni.server.event.NIEventReceiver;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NICopyCommonService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPPRCService;
import com.ibm.storage.ess.ni.services.NISessionService;
import com.ibm.storage.ess.ni.systemevent.NISystemEventManager;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * The class is a wrapper for general ESS NI server activities such as
 * starting threads to receive messages and events, then creating 
 * the response to requests.
 */
public class NIESSNIServer implements NIServer {
    
    /**
     * Created on the first getInstanceOf call and returned by every later call.
     */
    private static NIESSNIServer singleton = null;
    private static final Logger logger = NILoggerFactory.getLogger(NIESSNIServer.class);    
    /**
     * Pause in milliseconds between starting the router thread and opening the channel; simulation
     * mode skips it.
     */
    private static final int DELAY_TIME_AFTER_START_MESSAGE_ROUTER = 8000;

    private NIClientAuthenticator authenticator;
    private NICommandAuthorizer authorizer;
    private NICommunicationServer communicationServer;
    private NIResponseReceiver responseReceiver;
    /**
     * Assigned only in run(), so it stays null if run() never executes, and shutdown() then skips
     * it.
     */
    private NIESSNIServerThread serverThread = null;
    /**
     * Set by startMessageRouter and left null if channel creation fails; both the response
     * receiver and the command router built in getDefaultCommunicationExecutor take this value.
     */
    private NIMessageRouterChannel channel;
    private NIManagementCommandAgent commandAgent;
    private NIEventServer eventServer;
    private NISystemEventAgent systemEventAgent;
    private NISystemEventManager systemEventManager;
    /**
     * Only assigned for agent type 1 when no debug file property is set.
     */
    private NICallHomeServer callHomeServer;
	
    private NIESSNIServer() throws IOException, FileNotFoundException {
    	logger.debug_general("****************Server Started**********");
    	// Runs first so that entries from the debug file are already system properties when the
    	// components below start, including the essni.debug.file check in startHybridCommandAgent.
    	setDebugProperties();
        communicationServer = NICommunicationServer.getInstanceOf();
        
        // Gives the communication server a reference back to this NIServer instance.
        communicationServer.setESSNIServer(this);
        logger.debug_general("Communication Server Started");
        
        // The active policy in the security database decides which authenticator is used; the cast
        // assumes it is an NIAuthenticationPolicyImpl.
        NIAuthenticationPolicyImpl activePolicy = (NIAuthenticationPolicyImpl)NISecurityDatabaseManager.getDatabaseHelper().getActivePolicy();
        authenticator = activePolicy.getAuthenticator();
        
        NIMrpdData data = NIMrpdDataManager.getInstance().getMrpdData();
        // Only HMC-type MRPD data records the policy type: an ESS policy writes 1, a local policy
        // writes 0, and any other policy leaves the value as it was.
        if ((data != null) && (data instanceof NIMrpdHMCData))
        {
        	if (activePolicy instanceof NIEssAuthenticationPolicyImpl)
        	{
        		((NIMrpdHMCData) data).updatePolicyType(1);
        	}
        	else if (activePolicy instanceof NILocalAuthenticationPolicyImpl)
        	{
        		((NIMrpdHMCData) data).updatePolicyType(0);
        	}
        }
        
        logger.debug_general("Client Authenticator set to: " + activePolicy);
        authorizer = new NISecureCommandAuthorizer();
        logger.debug_general("Command Authorizer set to: SECURITY_REPOSITORY");
        // Read once here, and it selects one of the start-up branches below.
        int agentType = NIAgentProperties.getAgentType();
        
        //Get the message router
        NIMessageRouter messageRouterInterface = NIMessageRouterFactory.getInstanceOf();
        
        //start the event Server/receiver
        NIEventReceiver eventReceiver = new NIEventReceiver(communicationServer);
        // Created before any command agent, because both agent constructors take the event server
        // as an argument.
        eventServer = new NIEventServerImpl(eventReceiver);
        logger.debug_general("Event Server Started");
        
        // This branch opens management console sessions, starts the router with the start-up delay
        // and starts the HMC agent; it is also the only branch for which run() calls
        // checkSecurityMode.
        if (agentType == 3) {
        	
        	// Establish the management console sessions
        	NIMcSessionManager.establishSessions(false);
        	
            startMessageRouter(messageRouterInterface, false);
            logger.debug_general("Message Router Started - in online mode");
            
        	startHMCCommandAgent(messageRouterInterface);
        	logger.debug_general("HMC Command Agent Started");
        	
            // Replace the CIM Agent User Account with a newly created random one
        	NISecurityDatabaseManager.getDatabaseHelper().deleteCIMAgentUserAccountFile();
        	// A nonzero return code is only logged; start-up continues without the new account.
        	int returnCode = NISecurityDatabaseManager.getDatabaseHelper().createCIMAgentUserAccount();
        	if (returnCode != 0) {
        		logger.error("Failed to create the random CIM Agent User Account, errorCode is " + returnCode + ".");
        	}
        } else if (agentType == 1) {
            // Both this branch and the next start the hybrid command agent; only this one waits
            // the start-up delay.
            startMessageRouter(messageRouterInterface, false);
            logger.debug_general("Message Router Started - in hyrid mode");
			startHybridCommandAgent(messageRouterInterface);
			logger.debug_general("Hybrid Command Agent Started");
        } else if (agentType == 10) {
            // Passing true skips the delay before the channel is opened.
            startMessageRouter(messageRouterInterface, true);
            logger.debug_general("Message Router Started - in offline mode");
			startHybridCommandAgent(messageRouterInterface);
			logger.debug_general("Offline Command Agent Started");
        } else {
        	logger.error("Agent type of " + agentType + " not supported for ESSNI Server.  Shutting down server.");
        	// The constructor still completes after this, so getInstanceOf returns an instance
        	// whose system event fields and response receiver are null.
        	shutdown();
        	return;
        }

        // When system events are disabled, both fields stay null, and shutdown() checks each one
        // before stopping it.
        if(NISystemEventAgent.isSystemEventEnabled())
        {
            logger.debug_general("Starting System Event Manager");
            this.systemEventManager = NISystemEventManager.getSystemEventManager();
            this.logger.debug_general("Starting System Event Agent");
            systemEventAgent = NISystemEventAgent.getSystemEventAgent();
            systemEventAgent.start();
        }
        else
        {
        	this.logger.debug_general("System Event is not enabled.");
        }
        
        // Depends on the channel opened by startMessageRouter, so it must come after the router
        // branch above.
        responseReceiver = new NIResponseReceiver(channel, communicationServer);
        logger.debug_general("Response Reciever Started");
        
        // A static thread; shutdown() stops it through the matching static stop().
        NIFileMaintenanceThread.start();
        logger.debug_general("File Maintenance Thread Started");
    }

    /**
     * A start-up failure is only logged, so commandAgent stays null and shutdown() then skips
     * stopping it.
     */
    private void startHybridCommandAgent(NIMessageRouter messageRouterInterface) {
		// Start the Hybrid command agent
    	try {
    	    commandAgent = new NIHybridManagementConsoleCommandAgent(eventServer, new NIMessageRouterAddress(2, messageRouterInterface.getEssServerName()));
    	    commandAgent.start();	
    	    
    	    int agentType = NIAgentProperties.getAgentType();
    	    // Only agent type 1 reaches this check, so type 10 and any run with a debug file never
    	    // start the call-home server.
    	    if (agentType == 1 
    	    	&& System.getProperty("essni.debug.file") == null) {
		        //start callhome server
    	    	callHomeServer= new NICallHomeServer();
    	    	callHomeServer.start();
    	    }
    	} catch (NICommandAgentStartupException e) {
    		logger.throwable(e);
    		logger.error("Unable to start command agent.");
    	}
	}
    
    /**
     * Sets unknown security modes of the storage plex to legacy, then
     * aligns the local security modes with the modes stored in the storage plex.
     */
    private void checkSecurityMode()
    {
    	// wait 60 seconds before checking
    	try {
			// Blocks the main thread for a fixed 60 seconds before the check; an interrupt is
			// logged and the check runs at once.
			Thread.sleep(60000);
		} catch (InterruptedException e1) {
			logger.throwable(e1);
		}
    	
    	// The cast holds because run() calls this only for agent type 3, and for that type the
    	// constructor creates an NIHMCCommandAgent.
    	NIDomainServiceAgent domainService = ((NIHMCCommandAgent) commandAgent).getDomainServiceAgent();
    	if (domainService != null)
    	{
    		NIConfigQueryResult queryStoragePlexResult = null;
    		NIStoragePlex storagePlex = null;
    		NIQuerySecurityModeResultImpl queryRealModeResult = null;
    		try
    		{
    			// 1.Query the StoragePlex and check if the security mode is valid value
    			queryStoragePlexResult = domainService.getStoragePlex();
    			// All four components are normalized in step 1, but step 4 reconciles only 2 and
    			// 1.
    			int[] targetComps = {2, 1, 4, 3};
	    		if (queryStoragePlexResult.isSuccessful())
	    		{
	    			List list = queryStoragePlexResult.getResourceList();
	    			if (list != null && list.size() > 0)
	    			{
	    				 // Only the first storage plex in the result is examined.
	    				 storagePlex = (NIStoragePlex) list.get(0);
	    				 
	    				 boolean toModifyStoragePlex = false;
	    				 for (int i=0; i < targetComps.length; i++)
	    				 {
	    					
	    					// Mode 0, which the code's own messages call unknown, is rewritten to
	    					// 1, called legacy; for example, modes 2:0, 1:2, 4:0, 3:1 become 2:1,
	    					// 1:2, 4:1, 3:1, followed by one modify call.
	    					if (storagePlex.getSecurityMode(targetComps[i]) == 0)
	    					{
	    						logger.debug_general("try to modify component " + targetComps[i] + "'s mode from unknown to legacy.");
	    						storagePlex.setSecurityMode(targetComps[i], 1);
	    						toModifyStoragePlex = true;
	    					}
	    				 }
	    				 
	    				 if (toModifyStoragePlex)
	    				 {
	    					 // modify storageplex by setting target component to LEGACY mode
		    				 NIConfigResult modifyResult = domainService.modifyStoragePlex(storagePlex);
		    				 if (!modifyResult.isSuccessful())
		    				 {
		    					 logger.error("Failed to modify storageplex during essni server starts");
		    					 return;
		    				 }
	    				 }
	    				 // 2.Query the real mode of storageplex
	    				 queryRealModeResult = (NIQuerySecurityModeResultImpl) domainService.queryLocalSecurityMode();
	    				 // An unsuccessful query skips reconciliation without logging anything.
	    				 if (queryRealModeResult.isSuccessful())
	    				 {
			    			 int targetComp = -1;
			    			 int currentMode = -1;
			    			 int persistMode = -1; 
			    			 for (int i=0; i < targetComps.length; i++)
			    			 {
			    				 targetComp = targetComps[i];
			    				 // target components 4 and 3 are not updated
			    				 if (targetComp == 4 || targetComp == 3)
			    				 {
			    					 continue;
			    				 }
			    				 // The local mode is compared with the storage plex object changed
			    				 // in step 1, so a persisted 0 has already become 1 here.
			    				 currentMode = queryRealModeResult.getSecurityMode(targetComp);
			    				 // 3.Get the persisted mode from the storage plex
			    				 persistMode = storagePlex.getSecurityMode(targetComp);
			    				 // 4.Update the real security mode 
			    				 if (currentMode >= 1 && currentMode <= 2)
			    				 {
			    					 if (currentMode != persistMode)
			    					 {
			    						 NIConfigResultImpl result = (NIConfigResultImpl) domainService.modifyLocalSecurityMode(targetComp, persistMode);
			    						 if (!result.isSuccessful())
			    						 {
			    							 // A failed change is logged, and the loop moves on to
			    							 // the next component.
			    							 logger.debug_general("Modify Target Component " + targetComp + " failed during essni server start!");
			    						 }
			    					 }
			    				 }
			    			 }
	    				 }
	    			}
	    		}
    		}
    		catch(NIServerException e)
    		{
    			// Any NIServerException from the queries or modifies ends the check and skips the
    			// remaining components.
    			logger.debug_general("Query Security Mode Failed during essni server starts!");
    			return;
    		}
    	}
    }

	private void startHMCCommandAgent(NIMessageRouter messageRouterInterface) {
		// Start the HMC command agent
    	try {
    	    // Unlike the hybrid agent, the HMC agent also receives the communication server.
    	    commandAgent = new NIHMCCommandAgent(eventServer, new NIMessageRouterAddress(2, messageRouterInterface.getEssServerName()), communicationServer);
    	    commandAgent.start();	
    	} catch (NICommandAgentStartupException e) {
    		logger.throwable(e);
    		logger.error("Unable to start command agent.");
    	}
	}
    
    private void startMessageRouter(NIMessageRouter messageRouterInterface, boolean isSimulationMode) {
    
        // Start message router.
        NIMessageRouterThread mr = null;
        // Any exception here, including an interrupt during the sleep, is logged and execution
        // falls through to opening the channel.
        try {
            mr = new NIMessageRouterThread();
            mr.start();
            
            if (!isSimulationMode) {
                Thread.sleep(DELAY_TIME_AFTER_START_MESSAGE_ROUTER);
            }
        } catch (Exception e) {
            logger.throwable(e);
            logger.error("Unable to create Message Router due to invalid message router metadata file.");
        }
        
        try {
        	// If this fails, channel keeps its previous value, which is null on the first call.
        	channel = messageRouterInterface.createNIMessageRouterChannel(4);
        } catch (NIMessageRouterException e) {
        	logger.throwable(e);
        	logger.error("Unable to create Message Router process channel because it is already in use.");
        }
    }
    
    
    /**
     * Return the CommandAuthorizer this server is using to authorize commnads.
     * @return The CommandAuthorizer this server is using to authorize commnads.
     */
    public NICommandAuthorizer getCommandAuthorizer() {
    	return authorizer;
    }    

    /**
     * Return the client authenticator this server is using 
     * to authenticate clients/users.
     * @return The client authenticator this server
     * 		   is using to authenticate clients/users.
     */
    public NIClientAuthenticator getClientAuthenticator() {
        return authenticator;
    }
    
    /**
     * This method sets the client authenticator this server will use
     * to validate clients/users.
     * @param clientAuthenticator The client authenticator that will be used
     * 		  from this point forward.
     */
    public void setClientAuthenticator(NIClientAuthenticator clientAuthenticator) {
        authenticator = clientAuthenticator;
    }

	/**
	 * @see com.ibm.storage.ess.ni.server.common.NIServer#getEventServer()
	 */
	public NIEventServer getEventServer() {
		return eventServer;
	}

	/**
	 * @see com.ibm.storage.ess.ni.server.common.NIServer#getFlashCopyService()
	 * @return Null.
	 */
	public NIFlashCopyService getFlashCopyService() {
		// This server supplies none of the services itself: this getter and the other service
		// getters below it return null, so callers must handle null.
		return null;
	}



	/**
	 * @see com.ibm.storage.ess.ni.server.common.NIServer#getPPRCService()
	 * @return Null.
	 */
	public NIPPRCService getPPRCService() {
		return null;
	}


	/**
	 * @see com.ibm.storage.ess.ni.server.common.NIServer#getDomainService()
	 * @return Null.
	 */
	public NIDomainService getDomainService() {
		return null;
	}

	/**
	 * @see com.ibm.storage.ess.ni.server.common.NIServer#getCopyCommonService()
	 * @return Null.
	 */
	public NICopyCommonService getCopyCommonService() {
		return null;
	}

	/**
	 * @see com.ibm.storage.ess.ni.server.common.NIServer#getAsyncPPRCService()
	 * @return Null.
	 */
	public NIAsyncPPRCService getAsyncPPRCService() {
		return null;
	}
	
	/**
	 * @see com.ibm.storage.ess.ni.server.common.NIServer#getSessionService()
	 * @return Null.
	 */
	public NISessionService getSessionService() {
		return null;
	}
    
	public NILogicalConfigurationService getLogicalConfigurationService() {
		return null;
	}

	/**
	 * @see com.ibm.storage.ess.ni.server.common.NIServer#shutdown()
	 */
	public void shutdown() {
		// Each component is stopped at most once per reference, and nulling fields lets a repeated
		// call skip them; stopping serverThread is what lets run() return from its join.
		logger.debug_general("NIESSNIServer: Server initiating shutdown");
		if (commandAgent != null) {
			commandAgent.stop();
		}
		if (communicationServer != null) {
			communicationServer.shutdown();
			communicationServer = null;
		}
		if (responseReceiver != null) {
			responseReceiver.shutdown();
			responseReceiver = null;
		}
		if (serverThread != null) {
			serverThread.shutdown();
			serverThread = null;
		}
		if (callHomeServer != null){
			callHomeServer.shutdown();
			callHomeServer = null;	
		}
		
		if(systemEventAgent != null)
		{
		    systemEventAgent.shutdown();
		    systemEventAgent =null;
		}
		if(systemEventManager != null)
		{
		    systemEventManager.shutdown();
		    systemEventManager=null;
		}
		
		logger.debug_general("File Maintenance Thread Stoping");
        NIFileMaintenanceThread.stop();
        
        logger.debug_general("Ending all NIMcSessions");
        // Called for every agent type, even though only type 3 establishes sessions in the
        // constructor.
        NIMcSessionManager.stopAll();
	        
		logger.debug_general("Server shutdown complete");
	}	
	
	/**
	 * Keep-alive thread that run() joins; it does no work and only waits on its own monitor until
	 * shutdown() clears running and interrupts it.
	 */
	private class NIESSNIServerThread extends Thread {
		private boolean running;
		/**
		 * In this class run() uses only this constructor, which places the thread in
		 * NIServerThreadGroup, so an uncaught exception in it ends the process.
		 */
		public NIESSNIServerThread() { super(NIServerThreadGroup.getServerThreadGroup(), "NIESSNIServerThread"); }
		public NIESSNIServerThread(Runnable target) { super(target); }
		public NIESSNIServerThread(ThreadGroup group, Runnable target) { super(group, target); }
		public NIESSNIServerThread(String name) { super(name); }
		public NIESSNIServerThread(ThreadGroup group, String name) { super(group, name); }
		public NIESSNIServerThread(Runnable target, String name) { super(target, name); }
		public NIESSNIServerThread(ThreadGroup group, Runnable target, String name) { super(group, target, name); }
		
		public void shutdown() {
		    running = false;
		    interrupt();
		}

		public void run() {
			running = true;
			try {
				synchronized (this) {
					// The loop re-checks running after any wake-up, so only the interrupt from
					// shutdown() ends the thread, through the catch below.
					while (running) {						
						wait();
					}
				}
			} catch (InterruptedException e) {
				logger.debug_general("Server thread shutting down");
			}
		}
	}            
    
	/**
	 * Return instance of the NIESSNIServer
	 * @return Instance of the NIESSNIServer
	 * @throws Exception
	 */
    public static NIESSNIServer getInstanceOf() throws Exception {
        // If the constructor throws, singleton stays null and the next call tries to construct
        // again.
        if (singleton == null) {
            singleton = new NIESSNIServer();
        }
        
        return singleton;
    }
    
    /**
     * Blocks the calling thread until the keep-alive thread ends, which happens after shutdown()
     * or an interrupt.
     */
    private void run() {
    	serverThread = new NIESSNIServerThread();
    	serverThread.start();
    	
    	try {
    	    communicationServer.startup();
    	    logger.debug_general("Ready to receive connections");	
    	    
    	    if (NIAgentProperties.getAgentType() == 3) {
    	    	// Runs on this thread before the join, so the 60-second wait and the queries delay
    	    	// nothing but reaching join.
    	    	checkSecurityMode();
    	    }
	    	
	    	serverThread.join();
    	} catch (InterruptedException e) {
    		logger.debug_general("Server interrupted and shutdown");
    	}
    }
    
    /**
     * An IOException from construction exits with status 1; any other Throwable, including other
     * exceptions from getInstanceOf, reaches the outer catch and also exits with status 1.
     */
    public static void main(String[] args) {
    	try {
    		NIESSNIServer	server = null;
	    	try {
	    		server = NIESSNIServer.getInstanceOf();
	    	} catch (IOException e) {
	    		logger.throwable(e);
	    		logger.error("Exception creating ESSNIServer.  Exiting");
	    		System.exit(1);
	    	}

	          //Validate the system events in the background
	    	new Thread() {
					public void run() {
						try {
							NISystemEventServiceAgent.getInstance().validateSystemEvents();
						} catch (NIUnsupportedException e) {
							logger.debug_general("Failed to validate system events at starting up");
						} catch (NIUnauthorizedServerException e) {
							logger.debug_general("Failed to validate system events at starting up");
						} catch (NIUnavailableServerException e) {
							logger.debug_general("Failed to validate system events at starting up");
						} catch (NIServerException e) {
							logger.debug_general("Failed to validate system events at starting up");
						}
					}
			    }.start(); 
	    	server.run();	    	
	    	// Reached once run() returns; System.exit ends the process even if other non-daemon
	    	// threads, such as the validator, are still running.
	    	System.exit(0);
	    } catch (Throwable e) {
	    	logger.error("Unhandled exception caught during Runtime.  Shutting down...", "NIESSNIServer", "main", null);
	    	logger.throwable(e);
	    	System.exit(1);
	    }
    }
	    
	/**
	 * @see com.ibm.storage.ess.ni.server.common.NIServer#getDefaultCommunicationExecutor(com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer)
	 */
	public NICommunicationExecutor getDefaultCommunicationExecutor(NICommunicationServer commServer) {
		// Builds a command router over the router channel for the communication server that asks
		// for it.
		return NICommandRouter.getCommandRouter(channel, commServer);
	}
		
	/**
	 * Read the properties file named by the essni.debug.file system
	 * property, if it is set, and copy each of its entries into the
	 * system properties.
	 */    
	private void setDebugProperties(){
		// Entries in the file override system properties of the same name; any read error is
		// logged, and start-up continues without them.
		if(System.getProperty("essni.debug.file") != null){
			FileInputStream propFile = null;
			try {
				propFile = new FileInputStream(System.getProperty("essni.debug.file"));
				Properties debugProp = new Properties();
				debugProp.load(propFile);
				Iterator it = debugProp.keySet().iterator();
				while(it.hasNext()){
					String prop = (String) it.next();
					System.setProperty(prop, debugProp.getProperty(prop));
				}
			} catch (Exception e) {
				logger.error("Unable to read debug properties");
			} finally {
				// The stream is closed even when load fails, and a close error is only logged.
				if(propFile != null){
					try {
						propFile.close();
					} catch (IOException e) {
						logger.throwable(e);
					}
				}
			}
		}
	}        
}
