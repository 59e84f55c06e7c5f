/*
 * Runs the event agent as a single shared instance. The constructor builds an event processor and
 * an event factory, then starts the threads that feed and drain the processor's queues. A server
 * socket thread accepts EAI connections only when eaiPresent is true, and the process thread
 * always forwards queued events. For agent type 2, a native event interface and an mArray spawning
 * thread are added. shutdown stops the threads, and isAlive reports whether the threads that were
 * started are still running.
 */
package com.ibm.storage.ess.ni.eventManager.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.eventManager.common.NIEventFactory;
import com.ibm.storage.ess.ni.eventManager.common.NIEventFactoryBuilder;
import com.ibm.storage.ess.ni.eventManager.common.NIEventQueue;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIDomainService;

public class NIEventAgent {

	private static NIEventAgent ea = null;
	private NIEventFactory eventFactory;
	private NIServerSocketThread serverSocketThread;
	private NIEventAgentProcessThread eventAgentProcessThread;
	private NIMArraySpawningThread mArraySpawningThread;
	private NIEventAgentNative nativeInterface;

	private NIEventProcessor eventProcessor;
	private NIDomainService domainServices = null;
	
	private static final Logger logger = NILoggerFactory
	.getLogger(NIEventAgent.class);
	private boolean isAlive = false;
	
	// eaiPresent parameter indicating EAI is present
	private NIEventAgent(boolean eaiPresent, NIDomainService domainServices) {
		
		this.domainServices = domainServices;
		
		int agentType = NIAgentProperties.getAgentType();

		// create the event processor
		eventProcessor = new NIMegaMouthEventProcessorImpl(agentType);

		//creates a new event factory for creating NIEventImpl objects
		try{
			// If this fails, eventFactory stays null; the socket thread is still given the null
			// factory, while the native interface below is skipped.
			eventFactory = NIEventFactoryBuilder.create();
		} catch (Exception e) {
			logger.debug_general("NIEventAgent:   Error creating the Event Factory");
			logger.throwable(e);
			
		}
		
		//if ea is present then creates a server socket thread for listening for EAIs to 
		//connect.
		if(eaiPresent){
			serverSocketThread = new NIServerSocketThread(eventFactory, eventProcessor, false);	
			serverSocketThread.start();
		}
	
		eventAgentProcessThread = new NIEventAgentProcessThread(eventProcessor.getEventQueue());					
		eventAgentProcessThread.start();

		// For agent type 2 the mArray spawning thread starts even when the native interface could
		// not be created.
		if (agentType == 2){
			if (eventFactory != null) {
				nativeInterface = new NIEventAgentNative(eventProcessor.getEventQueue(), eventFactory, eventProcessor);
			
			} else {
				logger.error("The Event Agent Native interface failed.");
			}
			
			mArraySpawningThread = new NIMArraySpawningThread(eventProcessor.getMArrayQueue(), eventProcessor);
		
			mArraySpawningThread.start();
		} 
		
		isAlive = true;
	}

	/**
	 * Returns null until one of the overloads below has created the instance.
	 */
	public static NIEventAgent getEventAgent() {
		return ea;
	}

    public static NIEventAgent getEventAgent(boolean eaiPresent) {
		
		// Only the first call builds the agent; later calls return it unchanged and ignore their
		// arguments, and this overload passes no domain service.
		if(ea == null) {
			ea = new NIEventAgent(eaiPresent, null);
		}
		return ea;
	}

    public static NIEventAgent getEventAgent(boolean eaiPresent, NIDomainService domainServices) {
		
		if(ea == null) {
			ea = new NIEventAgent(eaiPresent, domainServices);
		}
		return ea;
	}
    
    
    public void shutdown() {
    	
    	// All three shutdowns share one try, so a RuntimeException from one skips those after it;
    	// isAlive is cleared in either case.
    	try {
	    	if(serverSocketThread != null)
	    		serverSocketThread.shutDown();
	    	if(eventAgentProcessThread != null)
	    		eventAgentProcessThread.shutDown();
	    	if(mArraySpawningThread != null)
	    		mArraySpawningThread.shutDown();
	    	
    	} catch (RuntimeException e) {
			logger.throwable(e);
	    }
    	
    	isAlive = false;
    }

	public NIEventQueue getFastCCWQueue() {
		return eventProcessor.getFastCCWQueue();
	}
	    
	public boolean isAlive() {
		
		// Alive only if shutdown has not run, the optional socket thread is absent or alive, and
		// the process thread is alive.
		boolean alive = isAlive && 
			(serverSocketThread == null || serverSocketThread.isAlive()) &&
			eventAgentProcessThread.isAlive();
		
		if(!alive) {
			logger.debug_general("isAlive() returning false: isAlive = " +
					isAlive + 
					", serverSocketThread.isAlive() = " +
					(serverSocketThread == null ? "not created" : String.valueOf(serverSocketThread.isAlive())) +
					", eventAgentProcessThread.isAlive() = " +
					eventAgentProcessThread.isAlive());
		}
		
		return alive;
	}
	
    public void dump() {
    	if(logger != null)
    		logger.dump();
    }
 };
