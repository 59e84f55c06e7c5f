/*
 * Starts the message router: the constructor reads system properties to pick discovery mode or
 * routing-table-file mode and the SSL setting, then loads the named file. run marks the server
 * online, starts the broadcast thread and three discovery threads in discovery mode, obtains the
 * port manager and connection monitor, creates the callback channel and starts the inbound thread.
 * In discovery mode run then joins all these threads; shutdown interrupts this thread and stops
 * the broadcast and inbound threads. The static getters lazily create a response ACK channel or
 * ACK manager, each only for its own agent type.
 */
package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.ackManager.NIACKManager;

import java.io.EOFException;

/**
 *  Class:       NIMessageRouterThread
 * 
 *  Description: Contains code to run the message router threads. 
 * 
 *  Functions:   none
 */
public class NIMessageRouterThread extends Thread {
	private static final Logger logger = NILoggerFactory.getLogger(NIMessageRouterThread.class);
	private NIMessageRouterBroadcastThread broadcastThread = null;
	private NIMessageRouterDiscoveryThread discoveryThread1 = null;
	private NIMessageRouterDiscoveryThread discoveryThread2 = null;
	private NIMessageRouterDiscoveryThread discoveryThread3 = null;
	private NIMessageRouterInboundThread inboundMessageThread = null;
	private static NIACKManager responseACKManager = null;
	private static NIMessageRouterChannel responseACKChannel = null;
	
	/**
	 * Synchronized so the channel is created at most once; outside 2107MC, or after a failed
	 * creation, it returns null, and the next call tries again.
	 */
	public static synchronized NIMessageRouterChannel getResponseACKChannel() {
		if(responseACKChannel == null && NIAgentProperties.is2107MC()) {
			try {
				responseACKChannel = NIMessageRouterFactory.getInstanceOf().createNIMessageRouterChannel(14);
			} catch (NIMessageRouterException e) {
				logger.throwable(e);
			}
		}
		return responseACKChannel;
	}
	
	/**
	 * Returns null on agents that are not 2107CEC; otherwise one manager is created on first use
	 * and shared.
	 */
	public static synchronized NIACKManager getResponseACKManager() {
		if(responseACKManager == null && NIAgentProperties.is2107CEC())
			responseACKManager = new NIACKManager();
		return responseACKManager;
	}
	
    /**
     *  method: constructor
     * 
     *  Description: During the instantiation of this class, any inputs
     *               are retrieved from system properties and
     *               connection metadata and routing table data are
     *               read from files if activated.
     * 
     *  Inputs: none
     * 
     *  Outputs: none
     */
    public NIMessageRouterThread() throws Exception {
        super("NIMessageRouterThread");
        // Must run first because it sets the file path and the mode that the checks below read.
        setEnvVariables();

        // In routing-table-file mode any read failure is rethrown and stops construction.
        if (NIMessageRouterMetaData.isNonDiscoveryMode()) {
            try {
                NIRoutingTableFile file = new NIRoutingTableFile(
                        NIMessageRouterMetaData.getFileNamePath());
                file.readRoutingTableFile();
            }
            catch (Exception e) {
                logger.throwable(e);
                throw e;
            }
        }
        else {
            try {
                NIMessageRouterMetaDataFile f = new NIMessageRouterMetaDataFile(NIMessageRouterMetaData.getFileNamePath());
                f.readData();
            }
            catch (NIMessageRouterException mre) {
                logger.error("NIMessageRouterException:  " + mre.getMRErrorValue());
            } catch (EOFException e) {
                logger.throwable(e);
                logger.error("Metadata File is empty.");
            }
            catch (Exception e) {
                logger.throwable(e);
                throw e;
            }
        }
    }
    
    /**
     *  method: run
     * 
     *  Description: This is the main processing for this class once
     *               the message router threads are started.
     *               In discovery mode a broadcast thread is started and
     *               discovery threads are instantiated for the primary
     *               and secondary channels.
     * 
     *  Inputs: none
     * 
     *  Outputs: none
     */
    public void run() {
        try {
            // The server is marked online before any router thread starts.
            NIMessageRouterMetaData.setEssServerStateOnline();

            logger.debug_general("Server ID:  " + NIMessageRouterMetaData.getEssServerName() +
                    "  starting message router threads.");
        
            if (NIMessageRouterMetaData.isDiscoveryMode()) {
            	broadcastThread = new NIMessageRouterBroadcastThread();
                broadcastThread.start();
                discoveryThread1 = new NIMessageRouterDiscoveryThread(
                        NIMessageRouterMetaData.getPrimaryInetAddress(),
                        NIMessageRouterMetaData.getEssBroadcastPort(), true);
                discoveryThread2 = new NIMessageRouterDiscoveryThread(
                        NIMessageRouterMetaData.getSecondaryInetAddress(),
                        NIMessageRouterMetaData.getEssBackupBroadcastPort(), false);
                // A third discovery thread listens on the old broadcast port on the primary
                // address.
                discoveryThread3 = new NIMessageRouterDiscoveryThread(
                        NIMessageRouterMetaData.getPrimaryInetAddress(),
                        NIMessageRouterMetaData.getEssBroadcastPortOld(), true);
                discoveryThread1.start();
                discoveryThread2.start();
                discoveryThread3.start();
            }
            // Both results are discarded; the calls are made only to obtain the port manager and
            // the connection monitor before traffic starts.
            NILocalPortManager.getPortManager();

        NIMessageRouterConnectionMonitor.getConnectionMonitor();

        // channel for callback objects
        NIMessageRouter mrInterface = 
                NIMessageRouterFactory.getInstanceOf();

            mrInterface.createNIMessageRouterChannel(666);
        
        inboundMessageThread =  new NIMessageRouterInboundThread();
        inboundMessageThread.start();
            
        // Only discovery mode waits for the threads; otherwise run returns as soon as the inbound
        // thread has started.
        if (NIMessageRouterMetaData.isDiscoveryMode()) {
                broadcastThread.join();
                discoveryThread1.join();
                discoveryThread2.join();
                discoveryThread3.join();
                inboundMessageThread.join();
            }
        } catch (Exception e) {
            logger.throwable(e);
            logger.error("Error running message router threads.");
        }
    }

	/**
	 * Interrupting this thread breaks it out of its joins in run.
	 */
	public void shutdown() {
		interrupt();
		if (broadcastThread != null)
			broadcastThread.shutdown();
		if (inboundMessageThread != null)
			inboundMessageThread.shutdown();
	}

    /**
     *  method: setEnvVariables
     *  Description: This method gets the values of any system
     *               properties that are used to determine the metadata
     *               that is needed for the operations that occur during
     *               startup.
     *  
     *  Inputs: none
     *  
     *  Outputs: none
     */
    private void setEnvVariables() {

        // A routing table file property selects file mode; without it the node data file property
        // is used and discovery mode is turned on with backup interfaces and SSL off.
        NIMessageRouterMetaData.setFileNamePath(
                System.getProperty("RoutingTableFileProperty"));

        if (NIMessageRouterMetaData.getFileNamePath() == null) {
        	NIMessageRouterMetaData.setFileNamePath(
                    System.getProperty("NodeDataFileProperty"));

        	NIMessageRouterMetaData.setDiscoveryMode(true);
        	NIMessageRouterMetaData.setBackupNetworkInterfacesActive(true);
        	NIMessageRouterMetaData.setSSLConnectionsInactive();
        }  	
        else {
        	String ssl = System.getProperty("com.ibm.storage.ess.ni.communication.common.ConnectionType");
        	// The comparison is exact and case-sensitive, so only "NOSSL" turns SSL off by
        	// property.
        	if(ssl != null && ssl.compareTo("NOSSL") == 0)
        		NIMessageRouterMetaData.setSSLConnectionsInactive();
        	else if (NIAgentProperties.getAgentType() == 2 || NIAgentProperties.getAgentType() == 3) // no SSL for these agent types
        		NIMessageRouterMetaData.setSSLConnectionsInactive();
        	else // SSL by default
        		NIMessageRouterMetaData.setSSLConnectionsActive();
        	NIMessageRouterMetaData.setBackupNetworkInterfacesActive(false);
        	NIMessageRouterMetaData.setDiscoveryMode(false);
        }

        // A missing path is only logged; the constructor still goes on to read a file with that
        // path.
        if (NIMessageRouterMetaData.getFileNamePath() == null) {
        	logger.error("Neither node data file, nor routing table file specified.");
        }
        else {
        	logger.debug_general("File name path = " +
        			NIMessageRouterMetaData.getFileNamePath());
        }

        if (NIMessageRouterMetaData.isDiscoveryMode()) {
        	logger.debug_general("Discovery mode = true");
        }
        else {
        	logger.debug_general("Discovery mode = false");
        }

        if (NIMessageRouterMetaData.areSSLConnectionsActive()) {
        	logger.debug_general("SSL Connections used for ESS node communication");
        }
    }

	/**
	 * Dumps the logger's state; the null check covers a logger that was not set.
	 */
	public void dump() {
		if(logger != null)
			logger.dump();
	}
    
}
