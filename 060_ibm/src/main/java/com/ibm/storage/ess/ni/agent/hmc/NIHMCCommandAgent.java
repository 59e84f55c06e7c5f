/*
 * Runs as the command agent on the HMC, and start() wires a single domain service agent into every
 * subsystem that needs it. The agent is passed to the hardware, system event, event server,
 * emailer, EKM and MRPD components and registered with the command agent's service objects.
 * start() then launches the EKM heartbeat, the MRPD monitor and, if enabled, the performance query
 * thread before calling the parent start. stop() halts the performance thread, closes the
 * performance database, then calls the parent stop.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.agent.hmc.ekm.NIEKMHeartbeatThread;
import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHardwareEventListener;
import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHardwareResourceQueryAdapter;
import com.ibm.storage.ess.ni.agent.hmc.mrpd.NIMrpdMonitor;
import com.ibm.storage.ess.ni.commandagent.NICommandAgentStartupException;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.emailer.NIEmailerClient;
import com.ibm.storage.ess.ni.eventManager.client.NIEventServer;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;
import com.ibm.storage.ess.ni.performance.agent.NIPerformanceQueryThread;
import com.ibm.storage.ess.ni.performance.agent.NIPerformanceResultMonitor;
import com.ibm.storage.ess.ni.systemevent.NISystemEventDatabaseManager;
import com.ibm.storage.ess.ni.systemevent.NISystemEventManager;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;

/**
 * Command agent that runs on the HMC.
 *
 */
public class NIHMCCommandAgent extends NIManagementCommandAgent {
    
    /**
     * This class's logger instance.
     */
    private static final Logger logger =
        NILoggerFactory.getLogger(NIHMCCommandAgent.class);
    
    /**
     * Stays null in simulator mode; getDomainServiceAgent then returns null and every component
     * wired in start() gets null.
     */
    NIDomainServiceAgent dsa = null;
    
    NICommunicationServer commServer = null;
    
    /**
     * Set only when performance monitoring is enabled at start, so stop() checks it for null.
     */
    NIPerformanceQueryThread perfQueryThread = null;
        
    public NIHMCCommandAgent(NIEventServer eventServer,
                             NIMessageRouterAddress cmdAgent,
                             NICommunicationServer commServer) {
        super(eventServer, cmdAgent);
        this.commServer = commServer;
    }
    
    /**
     * Get the domain service agent
     * 
     * @return the domain service agent
     */
    public NIDomainServiceAgent getDomainServiceAgent() {
    	return dsa;
    }
    
    /**
     * The query thread is told to stop before the database it uses is closed, and both happen
     * before the parent stop.
     */
    public void stop() {
        if (perfQueryThread != null) {
            perfQueryThread.stopRunning();
        }
        NIPerformanceDatabaseManager.getInstance().closeDatabase();
        super.stop();
    }
    
    
    /**
     * Starts all HMC-specific service agents.
     */
    public void start() throws NICommandAgentStartupException {
        //setup all agents referenced by arrays
        Object serviceClass = null;
        // Use the domain service agent unless the simulator property is set.
        String isSimulatorString = System.getProperty("com.ibm.storage.ess.ni.agent.SimulatorProperty", "false");
        // compareTo gives 0 only for the exact string "false", which is also the default when the
        // property is unset; any other value, such as "FALSE", takes simulator mode.
        if ((isSimulatorString.compareTo("false")) == 0)
        {
            dsa = NIDomainServiceAgent.getInstance();
            dsa.setParentAgent(cmdAgent);
            serviceClass = dsa;
        }
        
        // Pass the domain service agent to the hardware resource query
        // adapter and the hardware event listener.
        NIHardwareResourceQueryAdapter.initDomainService(dsa);
        // Called even in simulator mode, so these listeners may receive null.
        NIHardwareEventListener.initDomainServiceAgent(dsa);
        NISystemEventDatabaseManager sedbMgr = null;
        // The system event agent gets the domain service only when system events are enabled.
        if (NISystemEventAgent.isSystemEventEnabled()) {
            NISystemEventAgent.getSystemEventAgent().setDomainService(dsa);
            sedbMgr = NISystemEventManager.getSystemEventManager().getEventDatabaseManager();
        }
        NISystemEventServiceAgent SEAgent = NISystemEventServiceAgent.getInstance();
        
        // In normal mode dsa and serviceClass are the same object, so it appears twice in the
        // array; in simulator mode both entries are null.
        cmdAgent.setServiceClasses(new Object[] {
                dsa,
                eventServer,
                serviceClass,
                NIHMCPhysicalConfigurationServiceAgent.getInstance(),
                new NIPersistentDataServiceAgent(),
                new NIESSNIServiceAgent(commServer),
                new NIEKMServiceAgent(dsa),
                new NIDiagnosticControlServiceAgent(),
                new NIFileManagementServiceAgent(dsa),
                SEAgent,
                new NIPerformanceServiceAgent()
        });

        ((NIEventServerImpl)eventServer).setDomainService(dsa);
        
        NIEmailerClient.getInstance().setDomainService(dsa);
        
        //Start up the EKM Heartbeat
        NIEKMHeartbeatThread ekmHBT = NIEKMHeartbeatThread.getNIEKMHeartbeatThread();
        ekmHBT.setDomainServiceAgent(dsa);
        // The heartbeat is started only after it has been given the domain service agent.
        ekmHBT.start();
        logger.debug_general("EKM Heartbeat Thread Started");
                
        // Start the MRPD monitor
        NIMrpdMonitor mrpdMonitor = new NIMrpdMonitor(dsa);
        mrpdMonitor.start();
        logger.debug_general("MRPD monitor Thread Started");
        
        // Start performance query thread
        if (NIPerformanceResultMonitor.isPerformanceMonitoringEnabled()) {
            // The thread is stored in the field so stop() can end it.
            perfQueryThread = new NIPerformanceQueryThread(dsa);
            perfQueryThread.start();
            logger.debug_general("Performance Monitoring Thread Started");
        } else {
            logger.debug_general(NIPerformanceResultMonitor.touchFileName + " touch file present, Performance Monitoring Thread Disabled");
        }

        
        // The parent start runs last, after all service objects are registered and the helper
        // threads are running.
        super.start();
    }
}
