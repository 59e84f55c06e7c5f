package com.ibm.storage.ess.ni.commandagent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.cache.NIPeerMonitor;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandAddress;
import com.ibm.storage.ess.ni.commandagent.common.NIResponseInterface;
import com.ibm.storage.ess.ni.commandagent.common.NIServicesInterface;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandCommunicator;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessorMonitor;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandReceiver;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandScheduler;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIDefaultCommandScheduler;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIPeerCommandManager;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIServicesContainer;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/********************************************************************************
 * NICommandAgent is the main class for the command agent.
 * 
 *		startup() is used to initialize/start the NICommandAgent											<br>
 *		shutdown() is used to shutdown the NICommandAgent												<br>
 *		isRunning() is used to determine if the NICommandAgent has been started							<br>
 * 																										<br>
 *		getMaxQueueSize() returns the configured maximum queue size.									<br>
 *		setMaxQueueSize() sets the queue size while the agent is not running.							<br>
 * 																										<br>
 *		getQueueReductionPercent() returns the configured queue reduction percent.						<br>
 *		setQueueReductionPercent() sets the queue reduction percent while the agent is not running.	<br>
 * 																										<br>
 * 		setServiceClasses() sets the service objects used to build the services container			<br>
 ********************************************************************************/
public class NICommandAgent 
{
	/********************************************************************************
	 * default logger																<br>
	 ********************************************************************************/
	private static final Logger logger =  NILoggerFactory.getLogger(NICommandAgent.class);
	
	/********************************************************************************
	 * internal use constants														<br>
	 ********************************************************************************/
	private static final int INVALID_INT = -1;
	/**
	 * -1 marks a numeric setting as not configured. startup replaces it with the default, so an
	 * explicit -1 cannot be told apart from an unset value.
	 */
	private static final double INVALID_DOUBLE = -1;
	/**
	 * Thread count for the scheduler that startup builds when none was set or configured.
	 */
	private static final int DEFAULT_NUM_THREADS = 16;
	private static final int DEFAULT_MAX_QUEUE_SIZE = 1024;
	/**
	 * The float literal 0.25 widens exactly to the double 0.25.
	 */
	private static final double DEFAULT_QUEUE_REDUCTION_PERCENT = .25f;
	
	/********************************************************************************
	 * configuration strings used to read the properties file						<br>
	 ********************************************************************************/	
	private static final String KEY_MAX_QUEUE_SIZE = "maxQueueSize";
	private static final String KEY_QUEUE_REDUCTION_PERCENT= "queueReductionPercent";
	private static final String KEY_NODE_ADDRESS = "nodeAddress";
	private static final String KEY_PROCESS_ID = "processID";
	private static final String KEY_SERVICE_CLASSES = "serviceClasses";
	private static final String KEY_SCHEDULER_CLASS = "schedulerClass";
	
	/********************************************************************************
	 * running state																<br>
	 ********************************************************************************/	
	private boolean running = false;
	
	/********************************************************************************
	 * communicator object used to connect, disconnect and send commands			<br>
	 * 	command response objects													<br>
	 ********************************************************************************/	
	private NICommandCommunicator communicator = null;
	private NICommandProcessorMonitor processorMonitor = null;
	private NICommandScheduler scheduler = null;
	private NIServicesInterface services = null;
	private NIResponseInterface response = null;
	private NICommandReceiver receiver = null;
	
	/********************************************************************************
	 * agent name and peer command manager											<br>
	 ********************************************************************************/	
	private String agentName = null;
	private NIPeerCommandManager peerCommandManager = null;//TODO - remove field?
    /**
     * Decides in startup between the peered infrastructure, which also routes through
     * NIPeerCommandManager, and the plain one.
     */
    boolean peered = false;
	
	/********************************************************************************
	 * configuration objects														<br>
	 * 	startup() checks these fields once started									<br>
	 ********************************************************************************/	
	private int maxQueueSize = INVALID_INT;
	private double queueReductionPercent = INVALID_DOUBLE;
	private Object[] serviceClasses = null;
	
    // TODO should probably move these to their own classes
    private NIMessageRouterAddress localNodeAddress = null;
    private String nodeAddress = null;
    /**
     * Stays -1 unless loadConfiguration reads a valid processID. localNodeAddress is built only
     * when both this and nodeAddress are present.
     */
    private int processID = INVALID_INT;
    
	public NICommandAgent() {}

    /**
	 * 
	 * @param peered - true if this Command Agent will be used in conjunction with peered HMCs
	 */
	public NICommandAgent(boolean peered) 
	{
		this.peered = peered;
	}

    
	/********************************************************************************
	 * starts the command agent.											<br>
	 *																		<br>
	 * @throws NICommandAgentStartupException - failure to start the agent				<br>
	 *																		<br>
	 ********************************************************************************/
	public synchronized void startup() throws NICommandAgentStartupException
	{	    
		// The address is checked before anything is created, so this failure leaves the agent's
		// objects untouched.
		if (localNodeAddress == null) {
		    logger.error("localNodeAddress not defined." +
                    "  Command agent cannot start up", "NICommandAgent", "startup", null);
		    throw new NICommandAgentStartupException(NICommandAgentStartupException.INVALID_ADDRESS);
		}

        // Unset values take their defaults here. Until startup, or until a setter or configuration
        // supplies a value, getMaxQueueSize and getQueueReductionPercent return -1.
        if (maxQueueSize == INVALID_INT) {
            maxQueueSize = DEFAULT_MAX_QUEUE_SIZE;
        }

        if (queueReductionPercent == INVALID_DOUBLE) {
            queueReductionPercent = DEFAULT_QUEUE_REDUCTION_PERCENT;
        }

        // A scheduler from setCommandScheduler or from the schedulerClass key takes precedence.
        // This fallback uses DEFAULT_NUM_THREADS and the configured queue size and reduction percent.
        if (scheduler == null) {
            scheduler = new NIDefaultCommandScheduler(DEFAULT_NUM_THREADS,
                    maxQueueSize, queueReductionPercent);
        }

        // Only the peered branch uses the peer monitor.
        NIPeerMonitor pm = NIPeerMonitor.PEER_MONITOR;
	    NIAgentCache cache = NIAgentCache.CACHE;

        // TODO parse args to preseed cache

        // set up the command agents services
        // The container is shared by the command agents of this process; this agent adds its own
        // services to it and takes them out again at shutdown.
        NIServicesContainer container = NIServicesContainer.getInstance();
        container.addServiceInterface(serviceClasses);
        services = container;

	    // create infrastructure objects
		if (peered) {
	
            // The peer manager is created first because the communicator and receiver both take
            // it. It is then given the communicator back, so the two hold references to each
            // other.
            peerCommandManager = new NIPeerCommandManager(pm, scheduler);
            response = new NIMRCommandCommunicator(localNodeAddress, peerCommandManager);
            peerCommandManager.setResponseCommunicator((NIMRCommandCommunicator)response);
            processorMonitor = new NICommandProcessorMonitor(scheduler, services, response);
            // response and communicator are the same NIMRCommandCommunicator object, seen through
            // two interfaces.
            communicator = (NICommandCommunicator)response;
            receiver = new NICommandReceiver(scheduler, communicator, peerCommandManager);
		} else {
            response = new NIMRCommandCommunicator(localNodeAddress);
            processorMonitor = new NICommandProcessorMonitor(scheduler, services, response);
            communicator = (NICommandCommunicator)response;
            receiver = new NICommandReceiver(scheduler, communicator);
		}
		// The name is passed to the receiver only when one was set.
		if (agentName != null) {
		    receiver.setAgentName(agentName);
		}
	
		// establish connection to the message router
		try {
			// Connecting comes before starting the processors and the receiver, so nothing
			// consumes commands without a message router connection. On failure the objects built
			// above stay assigned and running stays false; shutdown clears them.
			communicator.connect();
		} catch (Exception e) {
			logger.error("exception caught while trying to connect to MR",
				"NICommandAgent", "startup", null);
			logger.throwable(e);
			throw new NICommandAgentStartupException(NICommandAgentStartupException.MESSAGE_ROUTER_CONNECT_ERROR);
		}
		
		// startup the command agent processing
		processorMonitor.startProcessors();
		receiver.start();

		// running becomes true only after every step has succeeded.
		running = true;
		logger.debug_general("Command Agent started", "NICommandAgent", "startup", null);
	}

	/********************************************************************************
	 * shuts down the command agent.										<br>
	 ********************************************************************************/	
	public synchronized void shutdown()
	{
		// shutdown the command agent processing
		if (receiver != null) {
		    // Shutdown runs in reverse of startup: stop accepting commands, stop processing, then
		    // disconnect. Each step is skipped when its object was never created, so shutdown is
		    // also valid after a failed startup or with no startup at all.
		    receiver.shutdown();
		}
		if (processorMonitor != null) {
			processorMonitor.stopProcessors();
		}
		
		// disconnect from the message router
		if (communicator != null) {
			// A disconnect failure is logged and swallowed so the remaining cleanup still runs.
			try {
				communicator.disconnect();
			} catch (Exception e) {
				logger.throwable(e);
			}
		}

		// clear peer connection manager
        if (peerCommandManager != null) {
		    peerCommandManager.shutdown();
		    peerCommandManager = null;
		}

		// Everything built by startup is dropped so the next startup rebuilds it. The scheduler is
		// dropped too, so a scheduler from setCommandScheduler or from configuration must be
		// supplied again, or startup falls back to the default one.
		processorMonitor = null;
		if (services != null) {
			((NIServicesContainer) services).removeServiceInterface(serviceClasses);
		}
		services = null;
		scheduler = null;
		response = null;
		communicator = null;
		receiver = null;
		peerCommandManager = null;
	    
		running = false;
		logger.debug_general("Command Agent shutdown", "NICommandAgent", "shutdown", null);
	}

	public boolean isRunning()
	{
		return running;
	}

	/********************************************************************************
	 * return the local node address
	 * 
	 * @return NIMessageRouterAddress
	 ********************************************************************************/	
	public NIMessageRouterAddress getLocalNodeAddress() {
		return localNodeAddress;
	}

	/********************************************************************************
	 * return the max queue size
	 * 
	 * @return maxQueueSize
	 ********************************************************************************/	
	public int getMaxQueueSize() {
		return maxQueueSize;
	}

	/********************************************************************************
	 * return the queue reduction percentage value
	 * 
	 * @return queueReductionPercent
	 ********************************************************************************/	
	public double getQueueReductionPercent() {
		return queueReductionPercent;
	}

	/********************************************************************************
	 * return the Object[] of service classes associated with this command agent instance
	 * 
	 * @return serviceClasses
	 ********************************************************************************/	
	public Object[] getServiceClasses() {
		return serviceClasses;
	}

	/********************************************************************************
	 * set this agents name 
	 * 
	 * @param agentName - name to use for this agent
	 ********************************************************************************/	
	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	/********************************************************************************
	 * set the local node address 
	 * 
	 * @param address - local node address
	 ********************************************************************************/	
	public void setLocalNodeAddress(NIMessageRouterAddress address)
	{
		// Like the other configuration setters, this is ignored while running and only logs a
		// warning. The value takes effect at the next startup.
		if (running == false)
		{
			localNodeAddress = address;
		}
		else
		{
			logger.warning("local node address NOT set because command agent running", "NICommandAgent", "setLocalNodeAddress", null);
		}
	}

	/********************************************************************************
	 * set the maximum queue size 
	 * 
	 * @param maxQueueSize - maximum queue size
	 ********************************************************************************/	
	public void setMaxQueueSize(int maxQueueSize)
	{
		if (running == false)
		{
			this.maxQueueSize = maxQueueSize;
		}
		else
		{
			logger.warning("max queue size NOT server because command agent running", "NICommandAgent", "setMaxQueueSize", null);
		}
	}

	/********************************************************************************
	 * set the queue reduction percentage 
	 * 
	 * @param queueReductionPercent - queue reduction percentage double 0d - 1d
	 ********************************************************************************/	
	public void setQueueReductionPercent(double queueReductionPercent)
	{
		// The 0 to 1 range is not checked here.
		if (running == false)
		{
			this.queueReductionPercent = queueReductionPercent;
		}
		else
		{
			logger.warning("queue reduction percent NOT set because command agent running", "NICommandAgent", "setQueueReductionPercent", null);
		}
	}

	/********************************************************************************
	 * set the the Object[] of service classes associated with this command agent instance
	 * 
	 * @param objects - array of service objects
	 ********************************************************************************/	
	public void setServiceClasses(Object[] objects)
	{
		if (running == false)
		{
			serviceClasses = objects;
		}
		else
		{
			logger.warning("service classes NOT set because command agent is running", "NICommandAgent", "setServiceClasses", null);
		}
	}	
	/********************************************************************************
	 * sets the command scheduler used by this command agent
	 * 
	 * @param scheduler - command scheduler
	 ********************************************************************************/	
	public void setCommandScheduler(NICommandScheduler scheduler)
	{
		// Unlike the other setters, this is not refused while running. The objects built by
		// startup keep the scheduler they were given, and shutdown discards this field, so a new
		// scheduler applies only if set after shutdown.
		this.scheduler = scheduler;
	}
	/********************************************************************************
	 * returns the NIServicesInterface associated with this command agent
	 * 
	 * @return NIServicesInterface 
	 ********************************************************************************/	
	public NIServicesInterface getServicesInterface() {
		return services;
	}

	/********************************************************************************
	 * dumps the internal logger
	 ********************************************************************************/	
	public void dump() {
		if (logger != null) {
		    logger.dump();
		}
	}

	/**
	 * sends a command to this command agent's associated peer command agent
	 * @param command - NICommand to send
	 * @return true if sucessful, otherwise false.
	 * TODO should probably have a CommandAgent specific exception for failures here 
	 */
	public boolean sendToPeer(NICommand command) 
	{
		// Requires a completed startup, because localNodeAddress and response must be non-null.
		// The peer address keeps this node's process channel ID and differs only in server name.
		String peerName = getPeersName(localNodeAddress.getEssServerName());
		NICommandAddress address = new NICommandAddress();
		address.setDestinationAddress(new NIMessageRouterAddress(localNodeAddress.getProcessChannelID(),
				peerName));
		command.setAddress(address);
		
		return response.send(command);
	}
	
	/**
	 * returns the name of the agent's peer
	 * TODO really should probably have a mechanism to determine which controller the agent runs on
	 * 
	 * @param myName - this commandAgent's name
	 * @return name of this command agent's peer
	 */
	private String getPeersName(String myName)
	{
		// Replaces the last character of the name. For HMC names a trailing '1' becomes '2' and
		// anything else becomes '1' ("HMC1" gives "HMC2", "HMC2" gives "HMC1"). For other names a
		// trailing '1' becomes '0' and anything else becomes '1' ("X0" gives "X1"). myName must be
		// non-null and non-empty; an empty name makes substring throw.
		char lastChar ='1';
	
		if (myName.startsWith("HMC")) {
			if (myName.endsWith("1")) {
				lastChar = '2';
			}
		} else {
			if (myName.endsWith("1")) {
				lastChar = '0';
			}
		}
		
		String peerName = myName.substring(0, myName.length() - 1) + lastChar;
	
		return peerName;
	}

	/**
	 * System property whose value is the path of the properties file read by
	 * loadConfigurationFile.
	 */
	public static final String FILE_PROPERTY = "com.ibm.storage.ess.ni.agent";
    public static Properties loadConfigurationFile()
    {
        Properties prop = null;
        InputStream is = null;

        try {
            prop = new Properties();
            is = new FileInputStream(System.getProperty(FILE_PROPERTY));
            prop.load(is);
        } catch (Exception e) {
            // Any failure returns null rather than a partly loaded Properties object. Callers must
            // check for null before passing the result to loadConfiguration.
            prop = null;
            logger.throwable(e);
        } finally {
            // The stream is closed on both success and failure; a failure to close is only logged.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    logger.throwable(e);
                }
            }
        }
        return prop;
    }

    /**
     * properties must be non-null. Every setting is overwritten here without the running check the
     * setters apply. Missing or unparsable numbers become -1, which startup turns into defaults.
     * localNodeAddress and scheduler are replaced only when their keys yield a value, while
     * serviceClasses becomes an empty array when its key is absent.
     */
    public void loadConfiguration(Properties properties)
    {
        maxQueueSize = parseInt(properties.getProperty(KEY_MAX_QUEUE_SIZE));
        queueReductionPercent = parseDouble(properties.getProperty(KEY_QUEUE_REDUCTION_PERCENT));
        nodeAddress = properties.getProperty(KEY_NODE_ADDRESS);
        processID = parseInt(properties.getProperty(KEY_PROCESS_ID));
        if (nodeAddress != null && processID != -1) {
            localNodeAddress = new NIMessageRouterAddress(processID, nodeAddress);
        }
        serviceClasses = parseClasses(properties.getProperty(KEY_SERVICE_CLASSES));
        Object[] schedulerInstance = parseClasses(properties.getProperty(KEY_SCHEDULER_CLASS));
        // Only the first listed class is used. An instance that is not an NICommandScheduler fails
        // with ClassCastException.
        if (schedulerInstance.length > 0) {
            scheduler = (NICommandScheduler)schedulerInstance[0];
        }
    }

    /**
     * Splits a comma-separated list of class names and creates each one through its no-argument
     * constructor, or takes a singleton's instance from its getInstance(). A class that cannot be
     * found, instantiated or accessed is logged and skipped,
     * so the array holds only the objects actually created. A null value gives an empty array.
     * Exceptions thrown by a constructor are not caught here.
     */
    private Object[] parseClasses(String value)
    {
        Vector classes = new Vector();
        if (value != null) {
            StringTokenizer st = new StringTokenizer(value, ",");
            // Declared outside the try so the catch blocks can name the failing class.
            String className = "";
            while (st.hasMoreTokens()) {
                try {
                    className = st.nextToken().trim();
                    classes.add(Class.forName(className).newInstance());
                } catch (ClassNotFoundException e) {
                    logger.warning("invalid class specified " + className,
                            "NICommandAgent", "parseClasses", null);
                    logger.throwable(e);
                } catch (InstantiationException e) {
                    logger.warning("problem loading class " + className,
                            "NICommandAgent", "parseClasses", null);
                    logger.throwable(e);
                } catch (IllegalAccessException e) {
                    // the agents a node shares (logical and host configuration …) are singletons:
                    // their class gives the instance
                    try {
                        classes.add(Class.forName(className).getMethod("getInstance").invoke(null));
                    } catch (Exception notShared) {
                        logger.warning("problem accessing class " + className,
                                "NICommandAgent", "parseClasses", null);
                        logger.throwable(e);
                    }
                }
            }
        }
        return classes.toArray();
    }

    private int parseInt(String value)
    {
        // Null or unparsable input gives -1. Integer.parseInt rejects surrounding whitespace, so a
        // value such as "1024 " with a trailing space fails and is treated as unset.
        int num = NICommandAgent.INVALID_INT;
        if (value != null) {
            try {
                num = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                System.err.println("log here --> NICommandAgent.parseInt --> " +
                        "invalid int specified");
                e.printStackTrace();
            }
        }
        return num;
    }

    private double parseDouble(String value)
    {
        // Null or unparsable input gives -1. Unlike Integer.parseInt, Double.parseDouble ignores
        // surrounding whitespace and accepts "NaN" and "Infinity".
        double num = NICommandAgent.INVALID_DOUBLE;
        if (value != null) {
            try {
                num = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                System.err.println("log here --> NICommandAgent.parseDouble --> " +
                        "invalid double specified");
                e.printStackTrace();
            }
        }
        return num;
    }
}
