/*
 * Polls the host configuration service for hosts and host ports on each cycle, and emits system
 * events when a state differs from the one recorded by the previous poll. Two maps, keyed by host
 * ID and port ID, hold the last seen states. Each map has a first-query flag so the initial
 * successful poll only seeds it. doPolling returns host events followed by port events. Only the
 * leader node queries, and entries that disappear from a poll are dropped from the maps without an
 * event.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.application.resource.NIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NIHostPortSystemEventPoller extends NISystemEventPoller 
{
    /**
     * Host ID to Integer state, as of the most recent poll that reported the host.
     */
    private Map hostStateMap;
    /**
     * Host-port ID to Integer status, kept the same way as the host map.
     */
    private Map portStateMap;
    
    /**
     * Each flag stays true until its first successful poll finishes; while it is true, newly seen
     * entries are recorded without producing events.
     */
    private boolean firstQueryHost = true;
    private boolean firstQueryPort = true;
    
    public NIHostPortSystemEventPoller(NISystemEventQueue sysEvtQ, NISystemEventAgent agent)
    {
        super(sysEvtQ, agent);
        hostStateMap = new HashMap();
        portStateMap = new HashMap();        
    }

    @Override
    protected List doPolling() 
    {
        // The host poll returns a fresh list on every path, so the port events can be appended to
        // it directly.
        List sysEvtList = pollHostStateChangedEvent();
        sysEvtList.addAll(pollPortStateChangedEvent());
        return sysEvtList;        
    }
    
    private List pollHostStateChangedEvent()
    {
        List result = new ArrayList();
        // On a non-leader node, or with no host service available, nothing is queried and the maps
        // stay unchanged.
        if(!NIAgentCache.CACHE.isLeaderNode() || agent.getHostConfigurationService() == null)
            return result;
            
        // checkESSID and essID come from the parent poller; if the check fails, no query is made
        // and an empty list is returned.
        if(checkESSID())
        {
            try
            {
                NIConfigQueryResult qHostResult = agent.getHostConfigurationService().getHosts(essID);
                Set curHosts = new HashSet();
                
                // The for loop is the whole body of this if. An unsuccessful result takes the else
                // branch and returns early, which skips pruning and leaves firstQueryHost
                // unchanged.
                if(qHostResult.isSuccessful())
                    for(int i=0;i<qHostResult.getResourceList().size();i++)
                {
                    NIHost host = (NIHost)qHostResult.getResourceList().get(i);
                    
                    if(!hostStateMap.containsKey(host.getID()))
                    {
                        // A host first seen after the initial poll produces an event only when its
                        // state is 1, with 0 shown as the old state. A newly seen host in any
                        // other state is recorded silently.
                        if(!firstQueryHost && host.getState() == 1)//host added since the first poll
                            result.add(new NISystemEventImpl(48,
                                1, 
                                new Object[]{host.getID(), new Integer(0), 
                                            new Integer(host.getState())},
                                new String[]{host.getName(), 
                                             NISystemEventConverter.fromNIHostState(0),
                                             NISystemEventConverter.fromNIHostState(host.getState())}));
                    }else
                    {
                        // For a known host, any change produces an event. For example, a recorded
                        // state of 1 and a current state of 2 give an event from 1 to 2, and the
                        // map then stores 2.
                        int orgState = ((Integer)hostStateMap.get(host.getID())).intValue();
                        if(host.getState() != orgState)
                        {
                            result.add(new NISystemEventImpl(48,
                                1, 
                                new Object[]{host.getID(), new Integer(orgState), 
                                            new Integer(host.getState())},
                                new String[]{host.getName(),
                                             NISystemEventConverter.fromNIHostState(orgState), 
                                             NISystemEventConverter.fromNIHostState(host.getState())}));
                            
                        }    
                    }
                    
                    hostStateMap.put(host.getID(), new Integer(host.getState()));
                    curHosts.add(host.getID());
                }
                else
                	return result;
                
                // Removals are collected in a separate list first, because removing keys while
                // iterating the key set would throw ConcurrentModificationException.
                List toRemove = new ArrayList();
                for(Iterator iter = hostStateMap.keySet().iterator();iter.hasNext();)
                {
                    NIHostID hostid = (NIHostID)iter.next();
                    if(!curHosts.contains(hostid))
                        toRemove.add(hostid);
                }
                
                for(int i=0;i<toRemove.size();i++)
                {
                    hostStateMap.remove(toRemove.get(i));   //remove hosts no longer reported, without firing events
                }
                // Cleared only after a successful query and prune, so a failed first poll still
                // counts as the seeding poll next time.
                if(firstQueryHost)
                    firstQueryHost = false;
                curHosts.clear();
            }catch(NIServerException e)
            {
                // After an exception, any map updates and events gathered before the failure are
                // kept, and those events are still returned below.
                logger.warning("Failed to query hosts or ports due to " + e);
            }
            return result;
        }else
            return result;
    
    }
    
    private List pollPortStateChangedEvent()
    {
        List result = new ArrayList();
        if(!NIAgentCache.CACHE.isLeaderNode() || agent.getHostConfigurationService() == null)
            return result;
            
        if(checkESSID())
        {
            try{
                NIConfigQueryResult qPortResult = agent.getHostConfigurationService().getHostPorts(essID);
                Set curPorts = new HashSet();
                
				// Unlike the host poll, an unsuccessful result skips this block and returns the
				// empty result.
				if(qPortResult.isSuccessful()){
					for(int i=0;i<qPortResult.getResourceList().size();i++)
					{
					    NISCSIHostPort port = (NISCSIHostPort)qPortResult.getResourceList().get(i);
					    if(portStateMap.containsKey(port.getID()))
					    {
					        int orgState = ((Integer)portStateMap.get(port.getID())).intValue();
					        // A changed status gives a type-201 event that carries the WWPN, old
					        // and new status, and the port ID, both as an object and as a string.
					        if(port.getStatus() != orgState)
					        {
					            result.add(new NISystemEventImpl(201,
					                    1, 
					                    new Object[]{new Long(port.getWWPN()), new Integer(orgState), 
					                                new Integer(port.getStatus()),port.getID()},
					                    new String[]{NISystemEventConverter.fromWWPN(port.getWWPN()),
					                                 NISystemEventConverter.fromNIHostPortState(orgState),
					                                 NISystemEventConverter.fromNIHostPortState(port.getStatus()), port.getID().toString()}));   
					            
					        }    
					    }else if(!firstQueryPort && port.getStatus() == 1)
					        result.add(new NISystemEventImpl(201,
					                1, 
					                new Object[]{new Long(port.getWWPN()), new Integer(0), 
					                            new Integer(port.getStatus()),port.getID()},
					                new String[]{NISystemEventConverter.fromWWPN(port.getWWPN()),
					                             NISystemEventConverter.fromNIHostPortState(0),
					                             NISystemEventConverter.fromNIHostPortState(port.getStatus()), port.getID().toString()}));
					    
					    
					    portStateMap.put(port.getID(), new Integer(port.getStatus()));
					    curPorts.add(port.getID());
					}
					
					// Ports missing from this poll are pruned the same way as hosts, with the
					// removals collected before any key is deleted.
					List toRemove = new ArrayList();
					for(Iterator iter = portStateMap.keySet().iterator();iter.hasNext();)
					{
					    NIHostPortID portid = (NIHostPortID)iter.next();
					    if(!curPorts.contains(portid))
					        toRemove.add(portid);
					}
					
					for(int i=0;i<toRemove.size();i++)
					    portStateMap.remove(toRemove.get(i)); //remove ports no longer reported, without firing events
					// Cleared only once a successful port query has been fully processed.
					if(firstQueryPort)
					    firstQueryPort = false;
					
					curPorts.clear();
				}
            }catch (NIServerException e)
            {
                logger.warning("Failed to query hosts or ports due to " + e);
            }
            return result;
        }else
            return result;
    
    }

}
