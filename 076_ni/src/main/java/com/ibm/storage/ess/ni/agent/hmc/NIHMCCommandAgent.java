/*
 * Starts and stops the HMC command agent. start() hands the domain service agent to the hardware,
 * system-event, event-server, emailer, heartbeat and MRPD components, registers the service
 * objects with cmdAgent, launches the background threads and only then calls the superclass start.
 * stop() asks any performance threads that exist to stop, closes the performance database and then
 * defers to the superclass. The thread fields stay null unless start() created them, and that null
 * check is how stop() decides what to stop.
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
import com.ibm.storage.ess.ni.performance.agent.NIEasyTierHeatDataProcessThread;
import com.ibm.storage.ess.ni.performance.agent.NIPerformanceLongTermDataThread;
import com.ibm.storage.ess.ni.performance.agent.NIPerformanceQueryThread;
import com.ibm.storage.ess.ni.performance.agent.NIPerformanceResultMonitor;
import com.ibm.storage.ess.ni.performance.agent.NIVolumePerformanceDataThread;
import com.ibm.storage.ess.ni.systemevent.NISystemEventDatabaseManager;
import com.ibm.storage.ess.ni.systemevent.NISystemEventManager;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;

import java.io.File;

public class NIHMCCommandAgent extends NIManagementCommandAgent {

  private static final Logger logger = NILoggerFactory.getLogger(NIHMCCommandAgent.class);

  /**
   * Set by start() only when the simulator property is exactly "false"; otherwise it stays null,
   * and getDomainServiceAgent() and every component below receive null.
   */
  NIDomainServiceAgent                      dsa = null;
  NICommunicationServer                     commServer = null;
  /**
   * These thread fields stay null unless start() ran on a primary HMC with the matching feature
   * enabled.
   */
  NIPerformanceQueryThread                  perfQueryThread = null;
  NIPerformanceLongTermDataThread perfLongTermThread = null;
  NIVolumePerformanceDataThread			  perfVolumeQueryThread = null;
  NIEasyTierHeatDataProcessThread easyTierHeatDataProcessThread = null;

  /**
   * The communication server is kept here because start() passes it to the ESSNI service agent.
   */
  public NIHMCCommandAgent(NIEventServer evtServer, NIMessageRouterAddress localAddress, NICommunicationServer communicationServer)  {
    super(evtServer, localAddress);
    commServer = communicationServer;
  }

  /**
   * Get the domain service agent from this command agent.  This is handy for clients.
   * @return The registered domain service agent, or null
   */
  public NIDomainServiceAgent getDomainServiceAgent() {
    return this.dsa;
  }

  @Override
  public void stop() {

    // Each thread is stopped only if start() created it, so calling stop() after a partial or
    // simulator start does not dereference null.
    if (perfQueryThread != null) {
      perfQueryThread.stopRunning();
    }

    if (perfLongTermThread != null) {
      perfLongTermThread.stopRunning();
    }

    if (perfVolumeQueryThread != null) {
      perfVolumeQueryThread.stopRunning();
    }

    if (easyTierHeatDataProcessThread != null) {
      easyTierHeatDataProcessThread.stopRunning();
    }

    // The database is closed only after every created thread has been told to stop, and before the
    // superclass shuts down.
    NIPerformanceDatabaseManager.getInstance().closeDatabase();

    super.stop();
  }

  @Override
  public void start() throws NICommandAgentStartupException  {
    logger.debug_general("Starting Command Agent...");
    Object serviceClass = null;

    // to get the value of the simulator property
    String isSimulatorString = System.getProperty("com.ibm.storage.ess.ni.agent.SimulatorProperty", "false");

    // The property defaults to "false" when unset, so only an explicit value other than exactly
    // "false" (for example "true" or "FALSE") selects simulator mode and skips the domain service
    // agent.
    if (isSimulatorString.compareTo("false") == 0) {
      // this is not simulator mode, so it should be a real HMC box
      logger.debug_general("Getting dsa instance.");
      this.dsa = NIDomainServiceAgent.getInstance();
      serviceClass = this.dsa;
      // Links the domain service agent back to the inherited cmdAgent before any component
      // receives it.
      dsa.setParentAgent(cmdAgent);
    }

    logger.debug_general("Calling HRQA init domain service.");
    // In simulator mode dsa is still null here, and it is passed on unchanged.
    NIHardwareResourceQueryAdapter.initDomainService(dsa);
    logger.debug_general("Calling HEL init domain service.");
    NIHardwareEventListener.initDomainServiceAgent(dsa);

    // Initialize System Event Agent
    NISystemEventDatabaseManager sedbMgr = null;
    // The system event agent receives dsa only when system events are enabled.
    if (NISystemEventAgent.isSystemEventEnabled()) {
      logger.debug_general("SEDBMGR is enabled.");
      NISystemEventAgent.getSystemEventAgent().setDomainService(dsa);
      sedbMgr = NISystemEventManager.getSystemEventManager().getEventDatabaseManager();
    }

    logger.debug_general("Getting SEAgent instance.");
    NISystemEventServiceAgent SEAgent = NISystemEventServiceAgent.getInstance();
    logger.debug_general("SEAgent instance obtained. Getting hmcPhyConSerAgent instance.");
    NIHMCPhysicalConfigurationServiceAgent hmcPhyConSerAgent = NIHMCPhysicalConfigurationServiceAgent.getInstance();
    logger.debug_general("hmcPhyConSerAgent instance obtained. Instantiating perDatSerAgent.");
    NIPersistentDataServiceAgent perDatSerAgent = new NIPersistentDataServiceAgent();
    logger.debug_general("perDatSerAgent instance created. Instantiating essniSerAgent.");
    NIESSNIServiceAgent essniSerAgent = new NIESSNIServiceAgent(this.commServer);
    logger.debug_general("essniSerAgent instance created. Instantiating ekmSerAgent.");
    NIEKMServiceAgent ekmSerAgent = new NIEKMServiceAgent(dsa);
    logger.debug_general("ekmSerAgent instance created. Instantiating diaConSerAgent.");
    NIDiagnosticControlServiceAgent diaConSerAgent = new NIDiagnosticControlServiceAgent();
    logger.debug_general("diaConSerAgent instance created. Getting filManSerAgent instance.");
    NIFileManagementServiceAgent filManSerAgent = NIFileManagementServiceAgent.getInstance();
    logger.debug_general("filManSerAgent instance obtained. Getting perSerAgent instance.");
    NIPerformanceServiceAgent perSerAgent = NIPerformanceServiceAgent.getInstance();
    logger.debug_general("perSerAgent instance obtained. Getting sysLogConSerAgent instance.");
    NISyslogConfigurationServiceAgent sysLogConSerAgent = NISyslogConfigurationServiceAgent.getInstance();
    logger.debug_general("sysLogConSerAgent instance obtained. Getting conHmcFirSerAgent instance.");
    NIConfigHMCFirewallServiceAgent conHmcFirSerAgent = NIConfigHMCFirewallServiceAgent.getInstance();

    // In real mode serviceClass is the same object as dsa; in simulator mode both entries are
    // null.
    cmdAgent.setServiceClasses(new Object[] {dsa, eventServer, serviceClass, hmcPhyConSerAgent, perDatSerAgent, essniSerAgent,
                                             ekmSerAgent, diaConSerAgent, filManSerAgent, SEAgent, perSerAgent, sysLogConSerAgent, conHmcFirSerAgent});

    logger.debug_general("cmdAgent service classes set.");

    ((NIEventServerImpl) eventServer).setDomainService(dsa);

    // The emailer receives the same dsa, which may be null in simulator mode.
    NIEmailerClient.getInstance().setDomainService(dsa);
    
    //Create and run the EKM Heartbeat Thread
    NIEKMHeartbeatThread ekmHBT = NIEKMHeartbeatThread.getNIEKMHeartbeatThread();
    ekmHBT.setDomainServiceAgent(dsa);
    // The heartbeat thread and the MRPD monitor start unconditionally, unlike the threads gated
    // below.
    ekmHBT.start();
    logger.debug_general("EKM Heartbeat Thread Started");
    
    //Create and run the MRPD monitor
    NIMrpdMonitor mrpdMonitor = new NIMrpdMonitor(dsa);
    mrpdMonitor.start();    
    logger.debug_general("MRPD monitor Thread Started");


    // Create and run the Performance Monitoring Threads if monitoring is enabled,
    // but only on the primary HMC.

    if (NIPerformanceResultMonitor.isPerformanceMonitoringEnabled() && 
      (new File("/opt/esshmc/data/hmcprimary")).isFile()) {
      // These three threads start only when monitoring is enabled and the primary-HMC marker file
      // exists as a regular file, and each one receives dsa.
      perfQueryThread = new NIPerformanceQueryThread ( dsa );
      perfQueryThread.start();          
      logger.debug_general("Performance Monitoring Thread Started");
      perfLongTermThread = new NIPerformanceLongTermDataThread ( dsa );
      perfLongTermThread.start();          
      logger.debug_general("Performance Monitoring Long Term Thread Started");
      perfVolumeQueryThread = new NIVolumePerformanceDataThread ( dsa );
      perfVolumeQueryThread.start();  
      logger.debug_general("Performance Volume Thread Started");
    }
    else {
      // This branch runs when monitoring is disabled or the marker file is missing, and the
      // performance thread fields then stay null.
      logger.debug_general(NIPerformanceResultMonitor.touchFileName + 
      		" touch file present, Performance Monitoring Thread Disabled");
    }
    
    // The Easy Tier thread uses the same marker-file check as the performance threads but receives
    // no domain service agent.
    if (NIEasyTierHeatDataProcessThread.isEasyTierHeatDataProcessEnabled() &&
      (new File("/opt/esshmc/data/hmcprimary")).isFile()) {
    	easyTierHeatDataProcessThread = new NIEasyTierHeatDataProcessThread();
    	easyTierHeatDataProcessThread.start();
    	logger.debug_general("Easy Tier Heat Data Process Thread Started");
    }
    else {
      logger.debug_general(NIEasyTierHeatDataProcessThread.etTouchFileName + 
      		" touch file present, Easy Tier Heat Data Process Thread Disabled");      
    }

    // The superclass is started last, after the service classes are registered and the threads are
    // running.
    super.start();
  }
}
