/*
 * A peer heartbeat message: running it on the receiver, or handling its response, tells the peer
 * monitor that the peer is alive.
 */
package com.ibm.storage.ess.ni.agent.cache;

public class NIAgentCacheHeartbeat extends NIAgentCacheMessage {
    
    public NIAgentCacheHeartbeat(String originatingAddress, NIAgentState state){
        super(originatingAddress, state);
    }
    
    public void executeImpl(NIPeerMonitor monitor){
        monitor.heartBeatReceived();
    }
    
    public void processResponse(NIPeerMonitor monitor){
        monitor.heartBeatReceived();
    }
    
    /**
     * Gives a resent heartbeat a fresh number from the shared counter.
     */
    public void updateSequenceNumber() {
        acquireNextSequenceNumber();
    }
}
