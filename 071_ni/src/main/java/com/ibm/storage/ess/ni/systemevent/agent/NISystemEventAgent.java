/*
 * Builds and runs the single system event agent for this node. A static initializer decides once,
 * from the node type and touch files, whether system events and copy services system events are
 * enabled. The private constructor shares one event queue between a monitor and a generating
 * thread, which is given the node's generators and a second queue that a delivery thread drains.
 * On a CEC, pollers and a bulk generator also write to that second queue, and a peer monitor is
 * created. Callers get the instance through getSystemEventAgent and call start; shutdown stops the
 * parts one by one.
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
	private static final Logger logger = NILoggerFactory.getLogger(NISystemEventAgent.class);
	private static final String DISABLE_SYSTEM_EVENT_TOUCH_FILE_PATH_HMC = "/opt/essni/etc/SystemEvent.diabled";
	private static final String DISABLE_SYSTEM_EVENT_TOUCH_FILE_PATH_LPAR = "/essni/etc/SystemEvent.diabled";
	private static final String DISABLE_CS_SYSTEM_EVENT_TOUCH_FILE_PATH_LPAR = "/essni/etc/CSSystemEvent.disabled";
	/**
	 * Both flags are set only by the static initializer, so they reflect the touch files at class
	 * load time; creating or removing a file later has no effect in a running process.
	 */
	private static boolean systemEventEnabled = false;
	private static boolean csSystemEventEnabled = false;
	/**
	 * Lazily created singleton, guarded by the synchronized getSystemEventAgent.
	 */
	private static NISystemEventAgent sea = null;

	/**
	 * eventQueue is shared by eventMonitor and the generating thread; systemEventQueue is shared
	 * by the generating thread, the delivery thread, the CEC pollers and the bulk generator.
	 */
	private NIEventQueue eventQueue = null;
	private NISystemEventQueue systemEventQueue = null;
	private NISystemEventMonitor eventMonitor = null;
	private List systemEventGenerators;
	private List systemEventPollers;
	private NISystemEventPollingMgr systemEventPollingManager;
	private NISystemEventPeerMonitor systemEventPeerMonitor;
	private NISystemEventGeneratingThread systemEventGeneratingThread;
	private NISystemEventDeliveryThread systemEventDeliveryThread;
	private NILogicalConfigurationService logicalConfigurationService;
	private NIHostConfigurationService hostConfigurationService;
	private NIDomainService domainService;
	private NIMArrayConfigServiceAgent mArrayConfigService;
	private NIPhysicalConfigurationService physicalConfigurationService;

	static {
		// System events are enabled on HMC and LPAR unless the matching
		// touch file exists.
		if (NIAgentProperties.is2107MC()
				&& !(new File(DISABLE_SYSTEM_EVENT_TOUCH_FILE_PATH_HMC).exists())) {
			systemEventEnabled = true;
		} else if (NIAgentProperties.is2107CEC()
				&& !(new File(DISABLE_SYSTEM_EVENT_TOUCH_FILE_PATH_LPAR)
						.exists())) {
			systemEventEnabled = true;
		} else {
			// Reached when the node is neither 2107MC nor 2107CEC, or when the touch file for its
			// node type exists.
			systemEventEnabled = false;
		}

		// CS (Copy Services) System Event Agent is enabled only if
		// System Event Agent itself is enabled; however, it can be
		// disabled separately within an enabled System Event Agent.
		if (!systemEventEnabled) {
			csSystemEventEnabled = false;
		} else if (NIAgentProperties.is2107CEC()) {
			if (new File(DISABLE_CS_SYSTEM_EVENT_TOUCH_FILE_PATH_LPAR)
					.exists()) {
				csSystemEventEnabled = false;
			} else {
				csSystemEventEnabled = true;
			}
		} else {
			// Here the node is not a CEC and system events are on, so csSystemEventEnabled becomes
			// true without any CS touch file being checked.
			csSystemEventEnabled = systemEventEnabled;
		}
	}

	/**
	 * Order matters: systemEventQueue must exist before the CEC pollers and the bulk generator are
	 * built, because both are handed that queue. On a node that is neither MC nor CEC, generators
	 * and pollers stay null and are passed as null to the generating thread and polling manager.
	 */
	private NISystemEventAgent() {
		eventQueue = new NIEventQueue("SEAGENTEVENTQ");
		systemEventQueue = new NISystemEventQueue("SEAGENTSYSEVENTQ");
		eventMonitor = new NISystemEventMonitor(eventQueue);
		if (NIAgentProperties.is2107MC()) {
			systemEventGenerators = getHMCSystemEventGenerators();
			systemEventPollers = getHMCSystemEventPollers();
		} else if (NIAgentProperties.is2107CEC()) {
			systemEventGenerators = getCECSystemEventGenerators();
			systemEventPollers = getCECSystemEventPollers();
		}
		
		if (NIAgentProperties.is2107CEC()){
			// Only a CEC gets a peer monitor; elsewhere the generating thread receives null for
			// it.
			systemEventPeerMonitor = new NISystemEventPeerMonitor(this);
		}
		
		systemEventGeneratingThread = new NISystemEventGeneratingThread(
				eventQueue, systemEventQueue, systemEventGenerators,
				systemEventPeerMonitor);
		systemEventDeliveryThread = new NISystemEventDeliveryThread(
				systemEventQueue, this);
		systemEventPollingManager = new NISystemEventPollingMgr(
				systemEventPollers);
	}

	/**
	 * Every generator is given this agent, whose public getters expose the injected configuration
	 * services.
	 */
	private List getHMCSystemEventGenerators() {
		List generators = new ArrayList();
		generators.add(new NIStorageSystemEventGenerator(this));
		generators.add(new NISecuritySystemEventGenerator(this));
		generators.add(new NIHardwareSystemEventGenerator(this));
		generators.add(new NITaskSystemEventGenerator(this));
		generators.add(new NIRCLSystemEventGenerator(this));
		return generators;
	}

	private List getHMCSystemEventPollers() {
		// No pollers run on the HMC.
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

	private List getCECSystemEventGenerators() {
		// All generators here are to generate ni system events against the
		// resource changes on the CEC
		List generators = new ArrayList();
		generators.add(new NIPoolSystemEventGenerator(this));
		generators.add(new NILSSSystemEventGenerator(this));
		generators.add(new NIVolumeSystemEventGenerator(this));
		generators.add(new NIStorageSystemEventGenerator(this));
		generators.add(new NIHostPortSystemEventGenerator(this));
		generators.add(new NIHostSystemEventGenerator(this));
		generators.add(new NIHostClusterSystemEventGenerator(this));
		generators.add(new NIMArraySystemEventGenerator(this));
		generators.add(new NIResourceGroupSystemEventGenerator(
				this));
		generators.add(new NIEncryptionPolicySystemEventGenerator(this));
		generators.add(new NIBackupVolumeLockSystemEventGenerator(this));
		// isCSSystemEventEnabled is already fixed by the static initializer, so the copy services
		// generators are either always present or always absent for the life of the agent.
		if (isCSSystemEventEnabled()) {
			generators.add(new NISessionSystemEventGenerator(this));
			generators.add(new NIAsyncPPRCSystemEventGenerator(this));
		}
		// Building the bulk generator starts its thread immediately, during construction and
		// before start is called.
		generators.add(getCECBulkSystemEventGenerator());
		generators.add(new NIRepositoryFullSystemEventGenerator(this));
		generators.add(new NITCTSystemEventGenerator(this));
		return generators;
	}

	/**
	 * Copy services observers are attached before the thread starts. The returned generator writes
	 * straight to systemEventQueue.
	 */
	private NIBulkSystemEventGenerator getCECBulkSystemEventGenerator() {
		NIBulkSystemEventGenerator bulkSEGenerator = new NIBulkSystemEventGenerator(
				systemEventQueue);
		if (isCSSystemEventEnabled()) {
			// Copy Services observers are registered only when CS system
			// events are enabled
			bulkSEGenerator.addObserver(new NIFlashCopySystemEventGenerator(
					this));
			bulkSEGenerator.addObserver(new NIPPRCSystemEventGenerator(this));
			bulkSEGenerator
					.addObserver(new NIPPRCPathSystemEventGenerator(this));
		}
		// Start the bulk system generator thread
		Thread bulkSEGeneratorThread = new Thread(bulkSEGenerator);
		bulkSEGeneratorThread.start();
		return bulkSEGenerator;
	}

	/**
	 * Synchronized so concurrent first callers cannot build two agents; on a CEC, each agent would
	 * start its own bulk generator thread.
	 */
	public static synchronized NISystemEventAgent getSystemEventAgent() {
		if (sea == null) {
			sea = new NISystemEventAgent();
		}
		return sea;
	}

	/**
	 * Starts delivery before generation and polling, so the consumer of systemEventQueue runs
	 * before the other parts add to it. This must not be called after shutdown, which sets these
	 * fields to null.
	 */
	public void start() {
		systemEventDeliveryThread.start();
		systemEventGeneratingThread.start();
		systemEventPollingManager.startPolling();
		
		if (null != systemEventPeerMonitor) {
			systemEventPeerMonitor.start();
		}
	}

	/**
	 * Each part is stopped in its own try block, so a RuntimeException from one is logged and the
	 * rest still stop. Each field is set to null after stopping, so a second shutdown skips that
	 * part.
	 */
	public void shutdown() {

		try {
			if (systemEventGeneratingThread != null) {
				systemEventGeneratingThread.shutDown();
				systemEventGeneratingThread = null;
			}
		} catch (RuntimeException e) {
			logger.throwable(e);
		}

		try {
			if (systemEventPollingManager != null) {
				systemEventPollingManager.stopPolling();
				systemEventPollingManager = null;
			}
		} catch (RuntimeException e) {
			logger.throwable(e);
		}

		try {
			if (systemEventDeliveryThread != null) {
				systemEventDeliveryThread.shutDown();
				systemEventDeliveryThread = null;
			}
		} catch (RuntimeException e) {
			logger.throwable(e);
		}

		try {
			if (systemEventPeerMonitor != null) {
				systemEventPeerMonitor.shutDown();
				systemEventPeerMonitor = null;
			}
		} catch (RuntimeException e) {
			logger.throwable(e);
		}

	}

	/**
	 * Exposes the monitor built on eventQueue, the same queue handed to the generating thread.
	 */
	public NISystemEventMonitor getEventMonitor() {
		return eventMonitor;
	}

	public static boolean isSystemEventEnabled() {
		return systemEventEnabled;
	}

	public static boolean isCSSystemEventEnabled() {
		return csSystemEventEnabled;
	}

	/**
	 * The constructor does not set the configuration services; each getter returns null until its
	 * setter has been called.
	 */
	public void setLogicalConfigurationService(
			NILogicalConfigurationService logicalConfigurationService) {
		this.logicalConfigurationService = logicalConfigurationService;

	}

	public NILogicalConfigurationService getLogicalConfigurationService() {
		return logicalConfigurationService;
	}

	public void setHostConfigurationService(
			NIHostConfigurationService hostConfigurationService) {
		this.hostConfigurationService = hostConfigurationService;

	}

	public NIHostConfigurationService getHostConfigurationService() {
		return hostConfigurationService;
	}

	public void setMArrayConfigService(
			NIMArrayConfigServiceAgent mArrayConfigServiceAgent) {
		this.mArrayConfigService = mArrayConfigServiceAgent;

	}

	public NIMArrayConfigServiceAgent getMArrayConfigService() {
		return mArrayConfigService;
	}

	public void setPhysicalConfigurationService(
			NIPhysicalConfigurationService physicalConfigurationService) {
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
	 * Puts a system event straight on systemEventQueue, bypassing the generating thread; returns
	 * false only when that queue is null.
	 */
	public boolean enqueueSystemEvent(NISystemEventImpl sysEvt) {
        if (systemEventQueue != null) {
            systemEventQueue.enqueueSystemEvent(sysEvt);
            return true;
        } else {
            return false;
        }
    }

}
