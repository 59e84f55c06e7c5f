package com.ibm.storage.ess.ni.agent.cache;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Agent cache for 2107 CEC agents.
 */
public class NI2107AgentCache extends NICECAgentCache {
    private static final Logger logger = NILoggerFactory
    .getLogger(NI2107AgentCache.class);
        
    
    /**
     * Created only by NIAgentCache.constructCacheObject for ONLINE_2107_CEC.
     */
    protected NI2107AgentCache() {
    }
    
    /**
     * Returns true if this agent is server 0 or its peer is not running
     */
    protected boolean isAgentLeader() {
        // Server 0 always leads. Server 1 leads only while the peer monitor reports its peer as
        // not running.
        return (serverNum == 0 || !NIPeerMonitor.PEER_MONITOR.isPeerRunning());
    }
    
    /**
     * Loads a class by name, rethrowing a missing class as
     * NoClassDefFoundError.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
