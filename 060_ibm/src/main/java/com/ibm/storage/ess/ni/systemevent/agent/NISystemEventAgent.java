/*
 * Process-wide singleton that builds and runs the system event pipeline. The monitor and the
 * generating thread share the event queue. The generating thread, the pollers and the delivery
 * thread are all handed the system event queue. Which generators and pollers exist, and whether
 * there is a peer monitor, depends on whether the node is the MC or the CEC kind. Generators and
 * pollers reach configuration services through this agent's getters, which return null until the
 * matching setter is called. start brings the threads and polling up, and shutdown stops them.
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

/**
 * System event agent, in general, it offer the information needed by system
 * event generator to check if an event occurs and package the event.
 * 
 */
public class NISystemEventAgent 
{
	private static final Logger logger = NILoggerFactory.getLogger(NISystemEventAgent.class);
	private static final String DISABLE_SYSTEM_EVENT_TOUCH_FILE_PATH_HMC = "/opt/essni/etc/SystemEvent.diabled";
	private static final String DISABLE_SYSTEM_EVENT_TOUCH_FILE_PATH_LPAR = "/essni/etc/SystemEvent.diabled";
	
	/**
	 * Decided once by the static block when the class loads. Adding or removing a touch file later
	 * does not change it.
	 */
	private static boolean systemEventEnabled = false;
	/**
	 * Created lazily by getSystemEventAgent.
	 */
	private static NISystemEventAgent sea = null;
	
	/**
	 * The queues and the monitor are built by field initializers, which run before the constructor
	 * body. This matters because the poller lists built there capture systemEventQueue.
	 */
	private NIEventQueue eventQueue = new NIEventQueue("SEAGENTEVENTQ");
	private NISystemEventQueue systemEventQueue = new NISystemEventQueue("SEAGENTSYSEVENTQ");
	private NISystemEventMonitor eventMonitor = new NISystemEventMonitor(eventQueue);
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

	/**
	 * Events are enabled only on an MC or CEC node whose own touch file path does not exist. Every
	 * other case leaves them disabled.
	 */
	static 
	{
		// System events are disabled by the presence of a touch file
		if (NIAgentProperties.is2107MC() && !new File(DISABLE_SYSTEM_EVENT_TOUCH_FILE_PATH_HMC).exists())
		{
			systemEventEnabled = true;
		} 
		else if (NIAgentProperties.is2107CEC() && !new File(DISABLE_SYSTEM_EVENT_TOUCH_FILE_PATH_LPAR).exists()) 
		{
			systemEventEnabled = true;
		}
		else
		{
			systemEventEnabled = false;
		}
	}

	private NISystemEventAgent() 
	{
		// On a node of neither kind, both lists stay null and are still passed to the generating
		// thread and the polling manager.
		if (NIAgentProperties.is2107MC())
		{
			systemEventGenerators = getHMCSystemEventGenerators();
			systemEventPollers = getHMCSystemEventPollers();
		} 
		else if (NIAgentProperties.is2107CEC())
		{
			systemEventGenerators = getCECSystemEventGenerators();
			systemEventPollers = getCECSystemEventPollers();
		}
		
		if (NIAgentProperties.is2107CEC())
		{
			// Only CEC nodes get a peer monitor. Elsewhere null is passed to the generating
			// thread, and start skips it.
			systemEventPeerMonitor = new NISystemEventPeerMonitor(this);
		}
		
		systemEventGeneratingThread = new NISystemEventGeneratingThread(
				eventQueue, systemEventQueue, systemEventGenerators,
				systemEventPeerMonitor);
		systemEventDeliveryThread = new NISystemEventDeliveryThread(
				systemEventQueue, this);
		systemEventPollingManager = new NISystemEventPollingMgr(systemEventPollers);
	}

	private List getHMCSystemEventGenerators() 
	{
		List generators = new ArrayList();

		// The storage generator is registered on both node kinds; the HMC set adds only the
		// security and hardware generators.
		generators.add(new NIStorageSystemEventGenerator(this));
		generators.add(new NISecuritySystemEventGenerator(this));
		generators.add(new NIHardwareSystemEventGenerator(this));

		return generators;
	}

	private List getHMCSystemEventPollers() 
	{
		List pollers = new ArrayList();

		pollers.add(new NIEncryptionPolicySystemEventPoller(systemEventQueue,
				this));

		return pollers;
	}

	private List getCECSystemEventPollers() 
	{
		List pollers = new ArrayList();

		pollers.add(new NIPoolSystemEventPoller(systemEventQueue, this));
		pollers.add(new NIMArraySystemEventPoller(systemEventQueue, this));
		pollers.add(new NIVolumeSystemEventPoller(systemEventQueue, this));

		return pollers;
	}

	private List getCECSystemEventGenerators() 
	{
		List generators = new ArrayList();

		generators.add(new NIPoolSystemEventGenerator(this));
		generators.add(new NILSSSystemEventGenerator(this));
		generators.add(new NIVolumeSystemEventGenerator(this));
		generators.add(new NIStorageSystemEventGenerator(this));
		generators.add(new NIHostPortSystemEventGenerator(this));
		generators.add(new NIHostSystemEventGenerator(this));
		generators.add(new NIMArraySystemEventGenerator(this));
		generators.add(new NIResourceGroupSystemEventGenerator(this));
		generators.add(new NIEncryptionPolicySystemEventGenerator(this));

		return generators;
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance. Creating the agent
	 * starts no thread; start does that.
	 */
	public static synchronized NISystemEventAgent getSystemEventAgent() 
	{
		if (sea == null) 
		{
			sea = new NISystemEventAgent();
		}
		return sea;
	}

	/**
	 * Start the agent.
	 */
	public void start() 
	{
		// The delivery thread, built with the system event queue, starts first, before the
		// generating thread and the pollers that were given that same queue.
		systemEventDeliveryThread.start();
		systemEventGeneratingThread.start();
		systemEventPollingManager.startPolling();
		if (systemEventPeerMonitor != null)
			systemEventPeerMonitor.start();
	}

	/**
	 * Shutdown this agent.
	 */
	public void shutdown() 
	{
		// Each component is stopped in its own try block, so a RuntimeException from one is logged
		// and the rest are still stopped. Fields are nulled, so a repeated shutdown skips parts
		// already stopped. Generation stops before polling and delivery.
		try 
		{
			if (systemEventGeneratingThread != null) 
			{
				systemEventGeneratingThread.shutDown();
				systemEventGeneratingThread = null;
			}
		} 
		catch (RuntimeException e) 
		{
			logger.throwable(e);
		}

		try 
		{
			if (systemEventPollingManager != null) 
			{
				systemEventPollingManager.stopPolling();
				systemEventPollingManager = null;
			}
		} 
		catch (RuntimeException e) 
		{
			logger.throwable(e);
		}

		try 
		{
			if (systemEventDeliveryThread != null) 
			{
				systemEventDeliveryThread.shutDown();
				systemEventDeliveryThread = null;
			}
		} 
		catch (RuntimeException e) 
		{
			logger.throwable(e);
		}
		
		try
		{
			if (systemEventPeerMonitor != null)
			{
				systemEventPeerMonitor.shutDown();
				systemEventPeerMonitor = null;
			}
		}
		catch (RuntimeException e) 
		{
			logger.throwable(e);
		}
	}

	/**
	 * Get the event monitor so that we can send event there.
	 * 
	 * @return event monitor instance
	 */
	public NISystemEventMonitor getEventMonitor() 
	{
		return eventMonitor;
	}

	/**
	 * Is system event enabled?
	 * 
	 * @return true if system events are enabled
	 */
	public static boolean isSystemEventEnabled() {
		// Reports only the decision made at class load. getSystemEventAgent builds the agent
		// whether or not events are enabled.
		return systemEventEnabled;
	}

	/**
	 * Set the logical service.
	 */
	public void setLogicalConfigurationService(NILogicalConfigurationService logicalConfigurationService) 
	{
		this.logicalConfigurationService = logicalConfigurationService;
	}

	/**
	 * Get the logical service.
	 */
	public NILogicalConfigurationService getLogicalConfigurationService() 
	{
		// Null until setLogicalConfigurationService is called. The storage poller fetches it on
		// every poll.
		return logicalConfigurationService;
	}

	/**
	 * Set the host service.
	 * @param hostConfigurationService host service.
	 */
	public void setHostConfigurationService(NIHostConfigurationService hostConfigurationService) 
	{
		this.hostConfigurationService = hostConfigurationService;
	}

	/**
	 * Get host configuration service.
	 */
	public NIHostConfigurationService getHostConfigurationService() 
	{
		return hostConfigurationService;
	}

	/**
	 * Set the MArray config service.
	 */
	public void setMArrayConfigService(NIMArrayConfigServiceAgent mArrayConfigServiceAgent) 
	{
		this.mArrayConfigService = mArrayConfigServiceAgent;
	}

	/**
	 * Get the MArray config service.
	 */
	public NIMArrayConfigServiceAgent getMArrayConfigService() 
	{
		return this.mArrayConfigService;
	}

	/**
	 * Set the physical service.
	 */
	public void setPhysicalConfigurationService(NIPhysicalConfigurationService physicalConfigurationService) 
	{
		this.physicalConfigurationService = physicalConfigurationService;
	}

	/**
	 * Get the physical service.
	 */
	public NIPhysicalConfigurationService getPhysicalConfigurationService() 
	{
		return physicalConfigurationService;
	}

	/**
	 * Get the Domain service
	 */
	public NIDomainService getDomainService() 
	{
		return domainService;
	}

	/**
	 * Set the Domain service
	 */
	public void setDomainService(NIDomainService domainService) 
	{
		this.domainService = domainService;
	}

	/**
	 * Enqueue the system event to queue
	 * 
	 * @param sysEvt
	 *            system event
	 * @return true if enqueue successfully else false.
	 */
	public boolean enqueueSystemEvent(NISystemEventImpl sysEvt) 
	{
		// True means the event was handed to the queue, not that it was delivered.
		if (systemEventQueue != null) 
		{
			systemEventQueue.enqueueSystemEvent(sysEvt);
			return true;
		} 
		else
			return false;
	}
}
