/*
 * Polls the I/O ports of the first ESS and reports Fibre Channel ports whose fabric topology
 * changed since the previous poll. Only the leader node polls. Each poll lists the FC ports and
 * then the ESCON ports, stores every port in ioportMap by its ID, and compares FC topology against
 * the stored copy. The first sighting of a port only records it. A failed query or an empty port
 * list yields no events.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.sfiserver.NILogicalConfigurationServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Checks for System Event involving I/O ports
 */
public class NIIOPortSystemEventPoller extends NISystemEventPoller
{
    private NISystemEventAgent agent = null;
    /**
     * Persists across polls, mapping each port ID to the port object seen last. It is the baseline
     * for the topology comparison.
     */
    private HashMap ioportMap = null;

    /**
     * Constructor
     * @param sysEvtQ the system event queue
     * @param agent the system event agent
     */
    public NIIOPortSystemEventPoller(NISystemEventQueue sysEvtQ, NISystemEventAgent agent)
    {
        super(sysEvtQ);
        this.agent = agent;
        ioportMap = new HashMap();
    }

    /**
     * Do the actual polling action
     *
     * @return list of system events
     */
    @Override
    protected List doPolling()
    {
        List systemEvents = new ArrayList();

        List portEvents = pollIOPortTopologyChangedEvent();
        // A null from the topology poll means nothing to add, so doPolling still returns a list.
        if (portEvents != null)
        {
            systemEvents.addAll(portEvents);
        }

        return systemEvents;
    }

    /*************************************************************************************************
      *
      * IO Port Topology change event
      *
       ************************************************************************************************/
    /**
     * Generate I/O port topology change event if it happens.
     *
     * @return the topology change events.
     */
    private List pollIOPortTopologyChangedEvent()
    {
        if (!NIAgentCache.CACHE.isLeaderNode())
        {
            // only the leader node polls for this event
            return null;
        }

        NIPhysicalConfigurationService service = agent.getPhysicalConfigurationService();
        NILogicalConfigurationServiceAgent logicalAgent = (NILogicalConfigurationServiceAgent) agent.getLogicalConfigurationService();
        try {
            // for simplicity, get fc port list first and then append esconport list
            NIESSID essID = (NIESSID)((NIESS) logicalAgent.getESSs().getResourceList().get(0)).getID();
            NIConfigQueryResult resultFC = service.getFibreChannelPorts(essID);
            if (!isSuccessful(resultFC))
            {
                return null;
            }
    
            List resultList = resultFC.getResourceList();
            NIConfigQueryResult resultESCON = service.getESCONPorts(essID);
            if (!isSuccessful(resultESCON))
            {
                return null;
            }
    
            // A null FC list is replaced so the ESCON ports can still be appended. If either query
            // fails, the whole poll returns null.
            if (resultList == null)
                resultList = new Vector();
            if (resultESCON.getResourceList() != null)
                resultList.addAll(resultESCON.getResourceList());
    
            if (resultList.size() <= 0)
            {
                return null;
            }
    
            List portEvents = new ArrayList();
            for (int i = 0; i < resultList.size(); i++) {
                NIIOPort newPort = (NIIOPort) resultList.get(i);
                NIIOPortID portID = (NIIOPortID)newPort.getID();
                // put returns the previous entry and stores the new one on every poll, even when
                // no event follows. A port seen for the first time gives null, so no event.
                NIIOPort oldPort = (NIIOPort) ioportMap.put(portID, newPort);
                // A port that is not a Fibre Channel port in both the old and the new snapshot,
                // such as an ESCON port, never produces an event.
                if (oldPort != null && oldPort instanceof NIFibreChannelPort 
                        && newPort instanceof NIFibreChannelPort) {
                    NIFabricTopology oldTopo = ((NIFibreChannelPort) oldPort).getTopology();
                    NIFabricTopology newTopo = ((NIFibreChannelPort) newPort).getTopology();
                    if (!oldTopo.equals(newTopo)) {
                        // Event: topology of IO port %1 has changed to %2
                        portEvents.add(new NISystemEventImpl(
                                53,
                                1,
                                new Object[] {portID, newTopo},
                                new String[] { "I" + NISystemEventUtil.intTo4DigitHex(portID.getInterfaceIdentifier()),
                                               NISystemEventConverter.fromNIIOPortTopo(newTopo)}));
                    }
                }
            }
    
            return portEvents;
        }
        catch(NIServerException e)
        {
            logger.throwable(e);
            return null;
        }
    }

    /**
     * Checks whether the result returned was successful
     *
     * @param niResult query result
     * @return true if successful, false otherwise
     */
    @Override
    protected boolean isSuccessful(NIResult niResult)
    {
        // A null result counts as failure, so callers need no separate null check.
        if (niResult == null)
        {
            return false;
        }

        return niResult.isSuccessful();
    }
}
