package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.server.NIPeerServerState;

import java.util.ArrayList;
import java.util.List;

/**
 * Poller for performance system events.
 */
public class NIPerformanceSystemEventPoller extends NISystemEventPoller {

    //P O L L I N G   I N T E R V A L
    private static final int POLLING_INTERVAL = 60000;
    
    public NIPerformanceSystemEventPoller(NISystemEventQueue sysEvtQ){
        super(sysEvtQ);
        // Replaces the inherited interval with 60000 for this poller.
        interval = POLLING_INTERVAL;
    }

    @Override
    protected List doPolling() {
        List events = new ArrayList();
        
        // The event is added on every poll while either condition holds, not only when it first
        // becomes true. The server name must be non-null.
        if( NIMessageRouterMetaData.getEssServerName().equals("HMC1") ||
            (!NIPeerServerState.isOnline()) ){
            events.add(new NISystemEventImpl(78, 
                1));
        }

        return events;
    }

}
