/*
 * Brings up the command agents for a management node. The constructor builds the default command
 * agent, and start runs that agent first. start then sets up a second "security" agent and the
 * security synchronizer, which is told the name of the peer HMC if one exists. It also starts
 * password hashing in the background when needed, plus the recovery-tool and Derby utility
 * listeners. Last, it starts IPSec daemons if IPSec connection files exist. stop shuts down both
 * agents, so it depends on start having created the security agent.
 */
package com.ibm.storage.ess.ni.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIIPSecServiceAgent;
import com.ibm.storage.ess.ni.agent.hmc.NISecurityServiceAgent;
import com.ibm.storage.ess.ni.application.results.NIIPSecResult;
import com.ibm.storage.ess.ni.commandagent.NICommandAgent;
import com.ibm.storage.ess.ni.commandagent.NICommandAgentStartupException;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIDefaultCommandScheduler;
import com.ibm.storage.ess.ni.eventManager.client.NIEventServer;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.security.NIHashBackgroundRequest;
import com.ibm.storage.ess.ni.security.NIDerbyUtilityClientListener;
import com.ibm.storage.ess.ni.security.NIRecoveryToolListener;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.io.File;
import java.net.InetAddress;

public class NIManagementCommandAgent {

	private static final Logger logger = NILoggerFactory.getLogger(NISecuritySynchronizer.class);
	
	/** eventServer associated with this agent */
	protected NIEventServer eventServer;

    /** default command agent */
    protected NICommandAgent cmdAgent = null;

    /**
     * Stays null until initializeSecurity runs, so stop relies on start having reached that point.
     */
    protected NICommandAgent securityAgent = null;
    
    /** class which implements the NIServicesInterface (for the commandAgent) */
    protected Object[] serviceClasses = null;

    protected static final String SIMULATOR_PROPERTY = 
        "com.ibm.storage.ess.ni.agent.SimulatorProperty";

    private NISecurityServiceAgent ssa = null;
    
    private NIMessageRouterAddress localAddress;

	public NIManagementCommandAgent(NIEventServer eventServer, NIMessageRouterAddress localAddress) {
        this.eventServer = eventServer;
        this.localAddress = localAddress;
		cmdAgent = new NICommandAgent();
	}
	
	/**
	 * The default agent starts before security and IPSec. If its startup throws, neither of the
	 * later steps runs.
	 */
	public void start() throws NICommandAgentStartupException { 
        cmdAgent.setAgentName( "default" );
        
        cmdAgent.setLocalNodeAddress(localAddress );

        cmdAgent.startup();
		
        initializeSecurity();
        
        initializeIpsec();
	}

	/** Starts up the security specific async command agent and initializes the synchronizer */
	private void initializeSecurity() throws NICommandAgentStartupException{
	    securityAgent = new NICommandAgent();        
	    securityAgent.setAgentName("security");

	    // This sentinel is passed to the synchronizer when no peer HMC is configured.
	    String alternateHMCconfigured = "NO_ALTERNATE";

	    // The peer name is the opposite of the local one: HMC1 pairs with HMC2, and any other
	    // local name pairs with HMC1.
	    boolean onHMC1 = localAddress.getEssServerName().equals("HMC1");

	    if (NIManagementCommandAgent.dualHMCsConfigured()) {
	        //we have a peer hmc
	        if (onHMC1)
	            alternateHMCconfigured = "HMC2";
	        else
	            alternateHMCconfigured = "HMC1";
	    }

	    NISecuritySynchronizer syncObject = NISecuritySynchronizer.getSecuritySynchronizer();
	    syncObject.setAlternateServer(alternateHMCconfigured);
	    // The synchronizer is started before the database is checked and before the recovery-tool
	    // listener, which is handed this same object.
	    syncObject.start();

	    // initialize the database with any necessary information
	    NISecurityDatabaseHelper databaseHelper = NISecurityDatabaseManager.getDatabaseHelper();

	    NISecurityTableEntry securitySettings = databaseHelper.getSecurityEntry();

	    // Passwords are upgraded to hashes only when the security entry says they are not yet
	    // hashed, and only if the request reports there is work to do.
	    if (!securitySettings.arePasswordsHashed()) {
	        // need to check and upgrade any passwords which still need to be hashed
	        NIHashBackgroundRequest backgroundReq = NIHashBackgroundRequest.getHashBackgroundRequest();
	        if (backgroundReq.needToRun()) {
	            try {
	                backgroundReq.start();
	            } catch (IllegalThreadStateException itse) {
	            logger.throwable(itse);
	            }
	        }
            }

            NIRecoveryToolListener recoveryToolListener = new NIRecoveryToolListener(syncObject);
            recoveryToolListener.start();            
            new NIDerbyUtilityClientListener().start();
            
	    securityAgent.setCommandScheduler(new NIDefaultCommandScheduler(1));

	    securityAgent.setLocalNodeAddress(
	            new NIMessageRouterAddress(
	                    6,
	                                       localAddress.getEssServerName()));

	    ssa = NISecurityServiceAgent.getInstance();
	    // The security agent's only service object is the NISecurityServiceAgent singleton.
	    securityAgent.setServiceClasses( new Object[] { ssa });

	    securityAgent.startup();
	}

	/**
	 * Initializes the IPSec agent if connection files are detected.
	 */
	private void initializeIpsec() 
	{
		// This local logger, under this class's name, shadows the static one for IPSec messages.
		final Logger logger = NILoggerFactory.getLogger(NIManagementCommandAgent.class);
		
		// Without any connection files, no IPSec daemon is started and nothing is logged.
		if (NIIPSecServiceAgent.getConnectionFiles().isEmpty() == false) {
			logger.debug_general("IPSec connection files detected, will start IPSec daemons.");

			try {
				NIIPSecServiceAgent ipsecAgent = NIIPSecServiceAgent.getIPSecServiceAgent();
				NIIPSecResult results[] = ipsecAgent.startIPSecDaemon(NISecurityUtil.getHMC());
				// startIPSecDaemon is given a single HMC, so exactly one result is expected; a
				// null result or any other length is logged as a failure.
				if (results == null || results.length != 1) {
					logger.error( "failed to start IPSec daemons, results is " + (results == null ? null : "empty array"));
				}
				else if (results[0].isSuccessful() == false) {
					logger.error( "failed to start IPSec daemons, results:" + results[0]);
				}
			} catch (NIServerException e) {
				// The failure is logged and not rethrown, so an IPSec problem never makes start
				// fail.
				logger.error( "exception was caught while starting the IPSec daemons." );
				logger.throwable(e);
			}
		}
	}
	
    /**
     * Gets whether or not this hmc is configured with a peer
     */
    public static boolean dualHMCsConfigured() {
        // On a 2107 management console, a marker file on disk decides the answer. On every other
        // agent type, the node counts as dual if the message router reports at least one peer IP
        // address.
        boolean result = false;

        if (NIAgentProperties.getAgentType() == NIAgentProperties.AGENT_TYPE.ONLINE_2107_MC) {
            //for the 2107, there will be a file to check for if this is dual hmc
            File f = new File("/opt/essni/etc/dualHMCsConfigured");
            if (f.exists()) {

                result = true;
            }
        
        } else {

            NIMessageRouter messageRouterInterface = NIMessageRouterFactory.getInstanceOf();
            InetAddress[] peers = messageRouterInterface.getPeerIPAddresses();
            
            if (peers != null && peers.length >= 1) {
                result = true;
            }
        }
        return result;
    }
	/**
	 * The default agent shuts down first. securityAgent must already have been set by start, or
	 * this line fails.
	 */
	public void stop() {
		cmdAgent.shutdown();
	    securityAgent.shutdown();
	}
	
}
