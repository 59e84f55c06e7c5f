package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.application.resource.NIMrpdData;
import com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Holds one NIMrpdData chosen by agent type; getInstance creates the shared manager on first use.
 */
public class NIMrpdDataManager {

    private static NIMrpdDataManager manager; // singleton
    private static final Logger logger = NILoggerFactory.getLogger(NIMrpdDataManager.class);
    private NIMrpdData data;

    //---------------------------------------------------------------------------
    // Singleton
    //---------------------------------------------------------------------------
    public static synchronized NIMrpdDataManager getInstance() {
        if(manager == null) {
            manager = new NIMrpdDataManager();
        }
        return manager;        
    }
    
    // replaces the singleton with a fresh instance, keeping the HMC policy type
    public synchronized void resetData() {
        // Stays 0 when the current data is not HMC data, so a new HMC data object then gets policy
        // type 0.
        int previousPolicy = 0;
        if (data != null && data instanceof NIMrpdHMCData)
        {
            previousPolicy = ((NIMrpdHMCData)data).getCurrentPolicyType();
        }
        
        // Only later getInstance calls see the new manager; callers that kept the old one still
        // hold the old data. This method locks the old instance and publishes the new manager
        // under the class lock that getInstance takes.
        NIMrpdDataManager fresh = new NIMrpdDataManager();
        
        if (fresh.data != null && fresh.data instanceof NIMrpdHMCData)
        {
            ((NIMrpdHMCData)fresh.data).updatePolicyType(previousPolicy);
        }
        synchronized (NIMrpdDataManager.class) {
            manager = fresh;
        }
    }

    /**
     * Agent type 2 builds LPAR data and 3 builds HMC data. Any other value leaves data null, so
     * getMrpdData returns null.
     */
    private NIMrpdDataManager() {
        //construct proper data object based on agentType
        if(NIAgentProperties.getAgentType() == 2) {
            data = new NIMrpdLparDataImpl();
        } else if(NIAgentProperties.getAgentType() == 3){
            data = new NIMrpdHMCDataImpl();
        } else {
            logger.error("Agent type is not 2107 but "+NIAgentProperties.getAgentType()+", MRPD data not initialized.");
        }
    }

    //---------------------------------------------------------------------------
    // Methods
    //---------------------------------------------------------------------------
    public NIMrpdData getMrpdData() {
        return data;
    }

}
