/*
 * Turns SCSI host-port created, changed and deleted notifications into system events, treating
 * ports with no host differently from ports assigned to one. generateFromEvent runs all three
 * builders on every event, and each builder checks the event type itself and returns null when it
 * does not apply. For ports with a host, the host name is looked up through the agent's host
 * configuration service, and a failed lookup suppresses the event. A created port first has its
 * status refreshed from NIHostConfigurationServiceAgent, which changes the port object held by the
 * notification.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.NIHostConfigurationServiceAgent;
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
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISCSIHostPortImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

public class NIHostPortSystemEventGenerator extends NIAbstractSystemEventGenerator {
    private static final Logger logger = NILoggerFactory.getLogger(NIVolumeSystemEventGenerator.class);
    
    public NIHostPortSystemEventGenerator(NISystemEventAgent agent) {
        super(agent);
    }
    
    @Override
    public List generateFromEvent(NIEventImpl event) {
        // Starts empty and gains one entry for each builder that returns non-null, so an unrelated
        // event yields an empty list.
        List systemEvents = new ArrayList();
        NISystemEvent systemEvent = null;
        // generate un-assigned host port related events
        systemEvent = generateUnassignedHostPortCreatedEvents(event);
        if (systemEvent != null) {
            systemEvents.add(systemEvent);
        }
        // The created, modified and deleted builders run in that order, and the single variable is
        // reused between them, so each result must be added before the next call overwrites it.
        systemEvent = generateUnassignedHostPortModifiedEvents(event);
        if (systemEvent != null) {
            systemEvents.add(systemEvent);
        }
        systemEvent = generateUnassignedHostPortDeletedEvents(event);
        if (systemEvent != null) {
            systemEvents.add(systemEvent);
        }
        return systemEvents;
    }    
    
    /**
     * An unassigned port yields an event with only the WWPN, while an assigned port also carries
     * the host ID and its looked-up name.
     */
    private NISystemEvent generateUnassignedHostPortDeletedEvents(NIEventImpl event) {
        if (event instanceof NISCSIHostPortDeletedEvent) {
            NISCSIHostPort port = ((NISCSIHostPortDeletedEvent)event).getResourceID();
            // if host is null, generate the unassigned host port deleted event
            if (port.getHost() == null) {
                return new NISystemEventImpl(
                    119,
                    1,
                    new Object[] { new Long(port.getWWPN()) },
                    new String[] { NISystemEventConverter.fromWWPN(port.getWWPN()) });
            } else {
                // otherwise, generate host port deleted event
                String name = queryHostName(port.getHost());
                // A null name means the host query failed or found nothing, so no event is
                // produced.
                if (name != null) {
                    return new NISystemEventImpl(
                        44,
                        1,
                        new Object[] { new Long(port.getWWPN()), port.getHost() },
                        new String[] { NISystemEventConverter.fromWWPN(port.getWWPN()), name });
                }
            }
        }
        return null;
    }
    
        
    /**
     * Only two transitions produce an event: a port that stays unassigned but changes its
     * settings, or a port that moves from no host to a host. Moving off a host or between hosts
     * returns null.
     */
    private NISystemEvent generateUnassignedHostPortModifiedEvents(NIEventImpl event) {
        if (event instanceof NISCSIHostPortChangedEvent) {
            NISCSIHostPortChangedEvent hpce = (NISCSIHostPortChangedEvent)event;
            NISCSIHostPort newPort = hpce.getNewResource();
            NISCSIHostPort oldPort = hpce.getOldResource();
            if (oldPort.getHost() == null && newPort.getHost() == null) {
                // Numeric fields are compared with != and strings with equals. For example, the
                // same block size but a different address discovery value gives an event carrying
                // all of the new port's values. A null profile or host type on the old port would
                // throw.
                if (oldPort.getLogicalBlockSize() != newPort.getLogicalBlockSize() ||
                    oldPort.getAddressDiscovery() != newPort.getAddressDiscovery() ||
                    !oldPort.getPortProfile().equals(newPort.getPortProfile()) ||
                    !oldPort.getHostType().equals(newPort.getHostType())){
                    return new NISystemEventImpl(
                        120,
                        1,
                        new Object[] { 
                            new Long(newPort.getWWPN()),
                            new Integer(newPort.getLogicalBlockSize()),
                            new Integer(newPort.getAddressDiscovery()),
                            newPort.getPortProfile(),
                            newPort.getHostType() },
                        new String[] {
                            NISystemEventConverter.fromWWPN(newPort.getWWPN()),
                            NISystemEventConverter.fromNILBS(newPort.getLogicalBlockSize()),
                            NISystemEventConverter.fromNIAddressDiscovery(newPort.getAddressDiscovery()),
                            newPort.getPortProfile(),
                            newPort.getHostType() });
                }
            } else if (oldPort.getHost() == null && newPort.getHost() != null) {
                // The port has just been assigned, so the event names the new host; if the lookup
                // fails nothing is returned.
                String name = queryHostName(newPort.getHost());
                if (name != null) {
                    return new NISystemEventImpl(
                        117,
                        1,
                        new Object[] { new Long(newPort.getWWPN()), newPort.getHost() },
                        new String[] { NISystemEventConverter.fromWWPN(newPort.getWWPN()), name });
                }
            }
        }
        return null;
    }

    private NISystemEvent generateUnassignedHostPortCreatedEvents(NIEventImpl event) {
        if (event instanceof NISCSIHostPortCreatedEvent) {
            // The status refresh runs before the host check, so the port is updated whatever
            // branch follows.
            NISCSIHostPort port = ((NISCSIHostPortCreatedEvent)event).getResourceID();
            // set the host port status
            setHostPortStatus(port);
            
            // if host is null, generate the unassigned host port created event
            if (port.getHost() == null) {
                return new NISystemEventImpl(
                    118,
                    1,
                    new Object[] { 
                        new Long(port.getWWPN()), 
                        new Integer(port.getLogicalBlockSize()),
                        new Integer(port.getAddressDiscovery()),
                        port.getPortProfile(),
                        port.getHostType()},
                    new String[] {
                        NISystemEventConverter.fromWWPN(port.getWWPN()),
                        NISystemEventConverter.fromNILBS(port.getLogicalBlockSize()),
                        NISystemEventConverter.fromNIAddressDiscovery(port.getAddressDiscovery()),
                        port.getPortProfile(),
                        port.getHostType()});
            } else {
                // otherwise, generate host port created event
                String name = queryHostName(port.getHost());
                if (name != null) {
                    return new NISystemEventImpl(
                        42,
                        1,
                        new Object[] { new Long(port.getWWPN()), port.getHost() },
                        new String[] { NISystemEventConverter.fromWWPN(port.getWWPN()), name });
                }
            }
        }
        return null;
    }

    /**
     * Queries the configuration service for this one port's ID and copies the status of the first
     * result onto the given port. A null port, an unsuccessful or empty result leaves the status
     * unchanged.
     */
    private void setHostPortStatus(NISCSIHostPort port) {
        if (port == null) {
            return;
        }
                  
        NIHostConfigurationServiceAgent hostAgent = NIHostConfigurationServiceAgent.getInstance();
        NIConfigQueryResult queryResult;
        // Any exception, including a failed cast of the ID or the port, is logged and swallowed,
        // so event generation still goes on.
        try {
            queryResult = hostAgent.getSCSIHostPorts(new NISCSIHostPortID[]{(NISCSIHostPortID)port.getID()});
            // Checks run in order, so the list is read only after the result is known to be
            // non-null and successful.
            if (queryResult!=null && queryResult.isSuccessful() && queryResult.getResourceList()!=null && queryResult.getResourceList().size()>0) {
                NISCSIHostPort tempPort = (NISCSIHostPort)queryResult.getResourceList().get(0);
                ((NISCSIHostPortImpl)port).setStatus(tempPort.getStatus());
            }
        } catch (Exception e) {
            logger.error("Query SCSI port encountered exception.");
            logger.throwable(e);
        }
    }
    
    /**
     * Returns the name of the first host matching the ID, or null when the query is unsuccessful,
     * returns no hosts, or throws NIServerException. Other runtime exceptions are not caught here.
     */
    private String queryHostName(NIHostID hostid) {
        try {
            // Uses the agent inherited from the superclass, unlike setHostPortStatus, which goes
            // through the NIHostConfigurationServiceAgent singleton.
            NIConfigQueryResult qHostResult = agent.getHostConfigurationService().getHosts(new NIHostID[]{hostid});
            // Success is checked first, so the resource list is read only for a successful result.
            if (!qHostResult.isSuccessful() || qHostResult.getResourceList().isEmpty()) {
                logger.error("Query host failed by " + qHostResult.getCode() + ", failed to generate volume mapping to host events.");
                return null;
            } else {
                NIHost host = (NIHost)qHostResult.getResourceList().get(0);
                return host.getName();
            }
        } catch (NIServerException e) {
            logger.error("Query host failed by " + e + ", failed to generate host volume mapping events.");
            return null;
        }
    }
}
