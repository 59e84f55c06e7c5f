/*
 * Base class for messages exchanged between the agent caches of peer servers. Each message carries
 * the sender's address, a state snapshot and a sequence number taken from one shared static
 * counter. execute(NIPeerMonitor) runs the subclass logic and then marks the message executed, and
 * isResponse reports that flag. The generic command entry point is unsupported.
 */
package com.ibm.storage.ess.ni.agent.cache;

import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.commandagent.common.NIResponseInterface;
import com.ibm.storage.ess.ni.commandagent.common.NIServicesInterface;

public abstract class NIAgentCacheMessage extends NICommand {

	/**
	 * Reading NIAgentCache.CACHE here forces the cache class to load first, so its serverNum
	 * decides the start value.
	 */
	private static int sequenceNumber = getStartingSequenceNumber();
	
	private boolean executed;
	
	protected NIAgentState state;
	
	private static int getStartingSequenceNumber() {
		// Server 0 counts up from 0 and any other server from 1,000,000, which starts the two
		// servers' sequences far apart.
		return NIAgentCache.CACHE.serverNum == NIAgentCache.SERVER_0 ? 0 : 1000000;
	}
	private String originatingAddress = null;
	
	private boolean rejected = false;
	
	private int sequence;

	private static synchronized int getSequenceNumber() {
		// Wraps back to the start value at Integer.MAX_VALUE, so the counter never overflows to
		// negative; each call is synchronized so numbers are handed out one at a time.
		if (sequenceNumber >= Integer.MAX_VALUE) {
			sequenceNumber = getStartingSequenceNumber();
		}
		else {
			++sequenceNumber;
		}
		
		return sequenceNumber;
	}

	protected void acquireNextSequenceNumber() {
		sequence = getSequenceNumber();
	}
	
	public NIAgentCacheMessage(String originatingAddress, NIAgentState state) {
		this.originatingAddress = originatingAddress;
		this.state = state;
		acquireNextSequenceNumber();
	}

	public void execute(NIPeerMonitor monitor){
	    executeImpl(monitor);
	    // executed is set only after executeImpl returns normally. A message that has run
	    // therefore reads as a response when it is sent back.
	    executed = true;
	}
	
	public abstract void executeImpl(NIPeerMonitor monitor);
	
	public String getOriginatingAddress(){
		return originatingAddress;
	}
	
	public void setRejected(){
		rejected = true;
	}
	
	public boolean isRejected(){
		return rejected;
	}
	
	public void execute(NIServicesInterface services, NIResponseInterface response){
	    // These messages are run only through execute(NIPeerMonitor), never by a command agent's
	    // services.
	    throw new UnsupportedOperationException();
	}
	
	public boolean isResponse(){
	    return executed;
	}
	
	public abstract void processResponse(NIPeerMonitor monitor);

    public String toString(){
        return getClass().getName() + "." + originatingAddress + " " + state + ":" + sequence + ":" + executed;
    }
    
    public NIAgentState getState(){
        return state;
    }
    
    public void setState(NIAgentState state){
        this.state = state;
    }
}
