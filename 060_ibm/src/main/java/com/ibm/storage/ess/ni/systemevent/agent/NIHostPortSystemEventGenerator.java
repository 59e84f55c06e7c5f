/*
 * Maps SCSI host-port created, changed and deleted events to system events, and treats ports with
 * no host assignment differently from ports tied to a host. generateFromEvent runs the created,
 * modified and deleted helpers in that order on every event. Each helper matches one event class
 * and returns at most one event. For host-bound ports the host name is fetched through the agent's
 * host configuration service. If that lookup fails, the helper returns null and no event is
 * produced.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

public class NIHostPortSystemEventGenerator extends NIAbstractSystemEventGenerator
{

    /**
     * The logger is obtained under NIVolumeSystemEventGenerator's class, so this class's messages
     * are logged under that category.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIVolumeSystemEventGenerator.class);
    
    public NIHostPortSystemEventGenerator(NISystemEventAgent agent) 
    {
        super(agent);
    }

    @Override
    public List generateFromEvent(NIEventImpl event) 
    {
        List systemEvents = new ArrayList();
        
        NISystemEvent systemEvent = generateUnassignedHostPortCreatedEvents(event);
        if(systemEvent != null)
            systemEvents.add(systemEvent);
        
        systemEvent = generateUnassignedHostPortModifiedEvents(event);
        if(systemEvent != null)
            systemEvents.add(systemEvent);
        
        systemEvent = generateUnassignedHostPortDeletedEvents(event);
        if(systemEvent != null)
            systemEvents.add(systemEvent);
        
        return systemEvents;
    }

    /**
     * A port with no host gives a type-119 event carrying only the WWPN. A port with a host gives
     * a type-44 event with WWPN, host ID and host name. If the host name cannot be found, it
     * returns null.
     */
    private NISystemEvent generateUnassignedHostPortDeletedEvents(NIEventImpl event) 
    {
        if(event instanceof NISCSIHostPortDeletedEvent)
        {
            // The event's resource ID is cast directly to NISCSIHostPort, so a deleted event must
            // carry the port object itself.
            NISCSIHostPort port = (NISCSIHostPort)((NISCSIHostPortDeletedEvent)event).getResourceID();
            if(port.getHost() == null)
            {
                return new NISystemEventImpl(119,
                        1, 
                        new Object[]{new Long(port.getWWPN())},
                        new String[]{NISystemEventConverter.fromWWPN(port.getWWPN())});                
            }
            
            String name = queryHostName(port.getHost());
            if(name != null)
            {
                return new NISystemEventImpl(44,
                        1, 
                        new Object[]{new Long(port.getWWPN()), port.getHost()},
                        new String[]{NISystemEventConverter.fromWWPN(port.getWWPN()), name});
            }
        }
        return null;
    }

    /**
     * Handles three cases. If both old and new ports are unassigned and any of block size, address
     * discovery, profile or host type differs, it returns a type-120 event with the new settings.
     * If an unassigned port gains a host, it returns a type-117 event with the host name. Any port
     * that already had a host, or an unassigned port with no setting change, gives null.
     */
    private NISystemEvent generateUnassignedHostPortModifiedEvents(NIEventImpl event) 
    {
        if(event instanceof NISCSIHostPortChangedEvent)
        {
            
            NISCSIHostPortChangedEvent hpce = (NISCSIHostPortChangedEvent)event;
            NISCSIHostPort newPort = (NISCSIHostPort)hpce.getNewResource();
            NISCSIHostPort oldPort = (NISCSIHostPort)hpce.getOldResource();
            
            if(oldPort.getHost() == null && newPort.getHost() == null)
            {
                if(oldPort.getLogicalBlockSize() != newPort.getLogicalBlockSize() ||
                   oldPort.getAddressDiscovery() != newPort.getAddressDiscovery() ||
                   !oldPort.getPortProfile().equals(newPort.getPortProfile()) ||
                   !oldPort.getHostType().equals(newPort.getHostType()) ){
                
                    return new NISystemEventImpl(120,
                            1, 
                            new Object[]{new Long(newPort.getWWPN()), new Integer(newPort.getLogicalBlockSize()),
                                        new Integer(newPort.getAddressDiscovery()), newPort.getPortProfile(),
                                        newPort.getHostType()},
                            new String[]{NISystemEventConverter.fromWWPN(newPort.getWWPN()),
                                         NISystemEventConverter.fromNILBS(newPort.getLogicalBlockSize()),
                                         NISystemEventConverter.fromNIAddressDiscovery(newPort.getAddressDiscovery()),
                                         newPort.getPortProfile(), newPort.getHostType()});           
                
                }
           
            }else if(oldPort.getHost() == null && newPort.getHost() != null)
            {
                String name = queryHostName(newPort.getHost());
                if(name != null)
                {
                    return new NISystemEventImpl(117,
                            1, 
                            new Object[]{new Long(newPort.getWWPN()), newPort.getHost()},
                            new String[]{NISystemEventConverter.fromWWPN(newPort.getWWPN()), name});

                }
                
            }
            
        }
        return null;
        
    }

    /**
     * An unassigned new port gives a type-118 event with all its settings. A port created already
     * bound to a host gives a type-42 event with the host name, or null if the name lookup fails.
     */
    private NISystemEvent generateUnassignedHostPortCreatedEvents(NIEventImpl event) 
    {
        if(event instanceof NISCSIHostPortCreatedEvent)
        {
            NISCSIHostPort port = (NISCSIHostPort)((NISCSIHostPortCreatedEvent)event).getResourceID();
            if(port.getHost() == null)
            {
                return new NISystemEventImpl(118,
                        1, 
                        new Object[]{new Long(port.getWWPN()), new Integer(port.getLogicalBlockSize()),
                                    new Integer(port.getAddressDiscovery()), port.getPortProfile(),
                                    port.getHostType()},
                        new String[]{NISystemEventConverter.fromWWPN(port.getWWPN()),
                                     NISystemEventConverter.fromNILBS(port.getLogicalBlockSize()),
                                     NISystemEventConverter.fromNIAddressDiscovery(port.getAddressDiscovery()),
                                     port.getPortProfile(), port.getHostType()});                
            }
            
            String name = queryHostName(port.getHost());
            if(name != null)
            {
                return new NISystemEventImpl(42,
                        1, 
                        new Object[]{new Long(port.getWWPN()), port.getHost()},
                        new String[]{NISystemEventConverter.fromWWPN(port.getWWPN()), name});
            }
        }
        return null;
    }
    
    /**
     * Returns the first listed host's name. It returns null, after logging an error, when the
     * query is unsuccessful, lists no hosts, or throws NIServerException. The result is used
     * without a null check, so getHosts must not return null.
     */
    private String queryHostName(NIHostID hostid)
    {
        String name;
        try
        {
            NIConfigQueryResult qHostResult = agent.getHostConfigurationService().getHosts(new NIHostID[]{hostid});
            // Short-circuit evaluation means the emptiness check runs only on success, so get(0)
            // in the else branch always has an element.
            if(!qHostResult.isSuccessful() || qHostResult.getResourceList().isEmpty())
            {
                logger.error("Query host failed by " + qHostResult.getCode() + ", failed to generate volume mapping to host events.");
                return null;
            }else
            {
                name = ((NIHost)qHostResult.getResourceList().get(0)).getName();
            }            
        }catch(NIServerException e)
        {
            logger.error("Query host failed by " + e + ", failed to generate host volume mapping events.");
            return null;
        }
        return name;
    }
    

}
