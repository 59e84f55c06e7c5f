/*
 * Builds one system-event pipeline and runs it, with a make-up that depends on whether the process
 * runs as the management console (is2107MC) or as a CEC (is2107CEC). Two static flags decide at
 * class load whether events are on at all and whether the CS generators join in, based on whether
 * marker files exist. The event monitor and the generating thread share eventQueue. The
 * generators' thread, the pollers, the bulk generator and the delivery thread all share
 * systemEventQueue. Callers get the single instance through getSystemEventAgent, inject services
 * through the setters, call start, and later call shutdown.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.agent.sfiserver.NIMArrayConfigServiceAgent;
import com.ibm.storage.ess.ni.eventManager.common.NIEventQueue;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.storage.ess.ni.systemevent.hmc.NIHardwareSystemEventGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NISystemEventAgent {
    
    /**
     * Used only by shutdown, to log runtime exceptions from each stopping step without aborting
     * the rest.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NISystemEventAgent.class);
 
    /**
     * Only whether this file exists matters; its content is never read. On the console, its
     * presence turns every system event off.
     */
    private static final String DISABLE_SYSTEM_EVENT_TOUCH_FILE_PATH_HMC = "/opt/essni/etc/SystemEvent.diabled";
    /**
     * On a CEC, the presence of this file turns every system event off.
     */
    private static final String DISABLE_SYSTEM_EVENT_TOUCH_FILE_PATH_LPAR = "/essni/etc/SystemEvent.diabled";
    /**
     * On a CEC, the presence of this file turns off only the CS generators and bulk observers,
     * while other events stay on.
     */
    private static final String DISABLE_CS_SYSTEM_EVENT_TOUCH_FILE_PATH_LPAR = "/essni/etc/CSSystemEvent.disabled";
    /**
     * These initializers run before the static blocks below, because static initialization follows
     * textual order.
     */
    private static boolean systemEventEnabled = false;
    private static boolean csSystemEventEnabled = false;
    
    // Initialize whether system event is enabled
    static {
    	// The console check comes first. On a console with no marker file the flag becomes true; a
    	// process that is neither console nor CEC always gets false.
    	if (NIAgentProperties.is2107MC() &&!new File(DISABLE_SYSTEM_EVENT_TOUCH_FILE_PATH_HMC).exists()) {
    		systemEventEnabled = true;
    	} else if (NIAgentProperties.is2107CEC() && !new File(DISABLE_SYSTEM_EVENT_TOUCH_FILE_PATH_LPAR).exists()) {
    		systemEventEnabled = true;
    	} else {
    		systemEventEnabled = false;
    	}
    }
 
    static {
    	// This block reads systemEventEnabled, so it relies on the block above having run first.
    	// Example: a CEC with events on and the CS marker present gives false.
    	if (!systemEventEnabled) {
    		csSystemEventEnabled = false;
    	} else if(NIAgentProperties.is2107CEC()) {
    		if(new File(DISABLE_CS_SYSTEM_EVENT_TOUCH_FILE_PATH_LPAR).exists()) {
    			csSystemEventEnabled = false;
    		} else {
    			csSystemEventEnabled = true;
    		}
    	} else {
    		// Reached only on a non-CEC with events on, so this always sets true.
    		csSystemEventEnabled = systemEventEnabled;
    	}
    }
    
    /**
     * Guarded by the synchronized factory method, which is the only place that assigns it.
     */
    private static NISystemEventAgent sea = null;
    
    private NIEventQueue eventQueue = new NIEventQueue("SEAGENTEVENTQ");
	private NISystemEventQueue systemEventQueue = new NISystemEventQueue("SEAGENTSYSEVENTQ");
	/**
	 * The monitor is built over the same eventQueue that the generating thread receives.
	 */
	private NISystemEventMonitor eventMonitor = new NISystemEventMonitor(eventQueue);
	/**
	 * Filled by the constructor. On a platform that is neither console nor CEC, both lists stay
	 * null and are passed as null to the threads and the polling manager.
	 */
	private List systemEventGenerators;
	private List systemEventPollers;
	private NISystemEventPollingMgr systemEventPollingManager;
	/**
	 * Created only on a CEC; start and shutdown both check it for null.
	 */
	private NISystemEventPeerMonitor systemEventPeerMonitor;
	private NISystemEventGeneratingThread  systemEventGeneratingThread;
	private NISystemEventDeliveryThread  systemEventDeliveryThread;

	private NILogicalConfigurationService logicalConfigurationService;
	private NIHostConfigurationService hostConfigurationService;
	private NIDomainService domainService;
	private NIMArrayConfigServiceAgent mArrayConfigService;
	private NIPhysicalConfigurationService physicalConfigurationService;
    
	/**
	 * By the time this runs, the field initializers have already created both queues, which the
	 * pollers and the bulk generator capture.
	 */
	private NISystemEventAgent() {
		if (NIAgentProperties.is2107MC()) {
			systemEventGenerators = getHMCSystemEventGenerators();	
			systemEventPollers = getHMCSystemEventPollers();
		} else if (NIAgentProperties.is2107CEC()) {
			systemEventGenerators = getCECSystemEventGenerators();
			systemEventPollers = getCECSystemEventPollers();
		}

		if(NIAgentProperties.is2107CEC()) {
			systemEventPeerMonitor =  new NISystemEventPeerMonitor(this);	
		}
		
	    // initialize the generating thread
	    systemEventGeneratingThread = new NISystemEventGeneratingThread(eventQueue, systemEventQueue, systemEventGenerators, systemEventPeerMonitor);
	    
        // initialize the delivery thread
	    systemEventDeliveryThread = new NISystemEventDeliveryThread(systemEventQueue, this);

        // initialize a polling manager on top of given event pollers
        systemEventPollingManager = new NISystemEventPollingMgr(systemEventPollers);

	}
	
	/**
	 * Returns a fresh list of four console generators, each holding this agent.
	 */
	private List getHMCSystemEventGenerators() {
		List generators = new ArrayList();		
		generators.add(new NIStorageSystemEventGenerator(this));	
		generators.add(new NISecuritySystemEventGenerator(this));	
		generators.add(new NIHardwareSystemEventGenerator(this));
		generators.add(new NITaskSystemEventGenerator(this));
		return generators;
	}
	
	/**
	 * The list is empty, so the console's polling manager has nothing to poll.
	 */
	private List getHMCSystemEventPollers() {
		List pollers = new ArrayList();			
		return pollers;
	}

	private List getCECSystemEventPollers() {
		List pollers = new ArrayList();	
		pollers.add(new NIPoolSystemEventPoller(systemEventQueue, this));
		pollers.add(new NIMArraySystemEventPoller(systemEventQueue, this));
		pollers.add(new NIVolumeSystemEventPoller(systemEventQueue, this));
		return pollers;
	}
	  
	/**
	 * Building this list has a side effect: getCECBulkSystemEventGenerator starts a thread, so
	 * work begins during construction, before start is called.
	 */
	private List getCECSystemEventGenerators() {
        List generators = new ArrayList(); 	
        
        generators.add(new NIPoolSystemEventGenerator(this));
        generators.add(new NILSSSystemEventGenerator(this));
        generators.add(new NIVolumeSystemEventGenerator(this));	
        generators.add(new NIStorageSystemEventGenerator(this));	
        generators.add(new NIHostPortSystemEventGenerator(this));	
		generators.add(new NIHostSystemEventGenerator(this));
        generators.add(new NIHostClusterSystemEventGenerator(this));  	
        generators.add(new NIMArraySystemEventGenerator(this));
        generators.add(new NIResourceGroupSystemEventGenerator(this));
        generators.add(new NIEncryptionPolicySystemEventGenerator(this));
        generators.add(new NIBackupVolumeLockSystemEventGenerator(this));
         
        // Reads the static flag, which is already fixed because class initialization finishes
        // before any instance exists.
        if(isCSSystemEventEnabled()) {
        	generators.add(new NISessionSystemEventGenerator(this));
        	generators.add(new NIAsyncPPRCSystemEventGenerator(this));
        }
		generators.add(getCECBulkSystemEventGenerator());
        generators.add(new NIRepositoryFullSystemEventGenerator(this));

		return generators;
	}
	
	private NIBulkSystemEventGenerator getCECBulkSystemEventGenerator() {
		// The bulk generator writes straight to systemEventQueue, not to eventQueue.
		NIBulkSystemEventGenerator bulkSEGenerator = new NIBulkSystemEventGenerator(systemEventQueue);
		if(isCSSystemEventEnabled()) {
			// Observers are registered before the thread is started below, so the running
			// generator sees all of them from its first pass.
			bulkSEGenerator.addObserver(new NIFlashCopySystemEventGenerator(this));
			bulkSEGenerator.addObserver(new NIPPRCSystemEventGenerator(this));
			bulkSEGenerator.addObserver(new NIPPRCPathSystemEventGenerator(this));
		
		}		
        Thread bulkSEGeneratorThread = new Thread(bulkSEGenerator);
        bulkSEGeneratorThread.start();
        return bulkSEGenerator;
	}

    /**
     * Being synchronized keeps concurrent first callers from building two agents, and so from
     * starting two bulk threads.
     */
    public synchronized static NISystemEventAgent getSystemEventAgent() {
	    if (sea == null) {
	    	sea = new NISystemEventAgent();
	    }
    	return sea;
    }
	
	/**
	 * Delivery starts before generation so that systemEventQueue has a consumer as soon as events
	 * arrive.
	 */
	public void start() {
		// start the delivery system first 
	    systemEventDeliveryThread.start();

	    // start the generating system
		systemEventGeneratingThread.start();
		
		// start the polling manager
	    systemEventPollingManager.startPolling();
	    
	    // start peer monitor
	    if(systemEventPeerMonitor != null) 
	    systemEventPeerMonitor.start();
	}

	/**
	 * Each stage has its own try, so a failure in one still lets the later stages stop. Each field
	 * is set to null afterwards, so a second shutdown does nothing, but a later start would
	 * dereference null.
	 */
	public void shutdown() {
	    // shutdown generator first
		try {
		    if (systemEventGeneratingThread != null) {
		        systemEventGeneratingThread.shutDown();
		        systemEventGeneratingThread = null;
		    }
		} catch (RuntimeException e) {
		    logger.throwable(e);
		}
		// then the polling manager
	    try {
	        if (systemEventPollingManager != null) {
	            systemEventPollingManager.stopPolling();
	            systemEventPollingManager = null;
	        }
	    } catch (RuntimeException e) {
	        logger.throwable(e);
	    }

		// then the delivery system
	    try {
	        if (systemEventDeliveryThread != null) {
	            systemEventDeliveryThread.shutDown();
	            systemEventDeliveryThread = null;
	        }
	    } catch (RuntimeException e) {
	        logger.throwable(e);
	    }
	    
	    // stop peer monitor
	    try {
	    	 if(systemEventPeerMonitor != null) {
	             systemEventPeerMonitor.shutDown();
	             systemEventPeerMonitor = null;
	    	 }
	    } catch (RuntimeException e) {
	    	logger.throwable(e);
	    }
	}
	
	public NISystemEventMonitor getEventMonitor() {
		return eventMonitor;
	}
	
	// Is system event enabled
	public static boolean isSystemEventEnabled() {
		// This value is fixed at class load and cannot change for the life of the process.
		return systemEventEnabled;
	}
   
    public static boolean isCSSystemEventEnabled() {
    	return csSystemEventEnabled;
    }

	/*
	 * getters and setters for objects requiring interface from other components
	 */
	public void setLogicalConfigurationService(NILogicalConfigurationService logicalConfigurationService) {
		// The services start as null and are only set through these setters. Anything reading them
		// through the getters before injection gets null.
		this.logicalConfigurationService = logicalConfigurationService;
	}

	public NILogicalConfigurationService getLogicalConfigurationService() {
		return logicalConfigurationService;
	}
	
	public void setHostConfigurationService(NIHostConfigurationService hostConfigurationService) {
		this.hostConfigurationService = hostConfigurationService;
	}

	public NIHostConfigurationService getHostConfigurationService() {
		return hostConfigurationService;
	}
	
	public void setMArrayConfigService(NIMArrayConfigServiceAgent mArrayConfigServiceAgent) {
		this.mArrayConfigService = mArrayConfigServiceAgent;
	}

	public NIMArrayConfigServiceAgent getMArrayConfigService() {
		return mArrayConfigService;
	}
	
	public void setPhysicalConfigurationService(NIPhysicalConfigurationService physicalConfigurationService) {
		this.physicalConfigurationService = physicalConfigurationService;
	}

	public NIPhysicalConfigurationService getPhysicalConfigurationService() {
		return physicalConfigurationService;
	}

	public NIDomainService getDomainService() {
		return domainService;
	}

	public void setDomainService(NIDomainService domainService) {
		this.domainService = domainService;
	}
	
	/**
	 * Returns false only when systemEventQueue is null. This class sets it at construction and
	 * never reassigns it, so here the call returns true.
	 */
	public boolean enqueueSystemEvent(NISystemEventImpl sysEvt) {
	    if (systemEventQueue != null) {
	        systemEventQueue.enqueueSystemEvent(sysEvt);
	        return true;
	    }
	    return false;
	}
	
}
