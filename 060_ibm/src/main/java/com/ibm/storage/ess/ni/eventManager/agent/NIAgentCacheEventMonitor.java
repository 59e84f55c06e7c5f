/*
 * Triggers a refresh of the shared agent cache when an incoming event reports LSS creation or
 * deletion, or a storage server or storage facility change.
 */
package com.ibm.storage.ess.ni.eventManager.agent;

import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerEvent;

/**
 * Monitor events that are fed to the agent that indicate the agent cache needs updating
 */
public class NIAgentCacheEventMonitor { 
    /**
     * Null and all other event types fall through, since instanceof is false for null; each
     * matching event calls scheduleUpdate(true) again.
     */
    public void processEvent(NIEvent evt){
       if( (evt instanceof NILSSCreatedEvent) ||
           (evt instanceof NILSSDeletedEvent) ||
           (evt instanceof NIStorageServerEvent) ||
           (evt instanceof NIStorageFacilityEvent))
            NIAgentCache.CACHE.scheduleUpdate(true);
    }    
}
