package com.ibm.storage.ess.ni.eventManager.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterConnectionMonitor;
import com.ibm.storage.ess.ni.messageRouter.common.NICodeVersion;

/**
   Enqueues events, split into their sub events unless the HMCs
   handle bulk events
*/
public class NIMegaMouthEventProcessorImpl extends NIEventProcessor
{
    private static final Logger logger = NILoggerFactory.getLogger( NIMegaMouthEventProcessorImpl.class );
    public NIMegaMouthEventProcessorImpl(int agentType) {
        super(agentType);
    }

    public void processEvent(NIEventImpl event)
    {
        logger.debug_general("processing event: " + event.getClass());
        //if hmc handles bulk events we dont need to split, otherwise
        //chain event
        if (hmcHandlesBulkEvents())
        {
            enqueueEvent(event);
        }
        else
        {
           setSubEvents(event);
           for(int i=0; i< subEvents.length; i++)
           {
               enqueueEvent(subEvents[i]);
           }
        }
    }

    private boolean hmcHandlesBulkEvents()
    {
      NIMessageRouterConnectionMonitor cm = NIMessageRouterConnectionMonitor.getConnectionMonitor();
      //we dont need to split the events if both hmcs support bulk events
      //or we only have one hmc and it supports bulk events
      NICodeVersion hmc1Ver = cm.getVersion("HMC1");
      NICodeVersion hmc2Ver = cm.getVersion("HMC2");

      //if only 1 hmc and it supports bulk events
      if( (hmc1Ver != null) && (hmc2Ver == null) && (hmc1Ver.supports(2L)))
        return true;
      if( (hmc1Ver == null) && (hmc2Ver != null) && (hmc2Ver.supports(2L)))
        return true;
      if( (hmc1Ver != null) && (hmc2Ver != null) && (hmc1Ver.supports(2L)) && (hmc2Ver.supports(2L)))
        return true;
      return false;
    }
}
