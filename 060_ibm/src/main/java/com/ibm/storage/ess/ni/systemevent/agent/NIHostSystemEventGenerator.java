/*
 * Turns configuration-change events into system events for hosts and volume mappings, and returns
 * them as a list that is empty when nothing applies. generateFromEvent picks a handler by the
 * event's runtime type. Volume group changes are diffed into added, removed and re-LUNed volumes.
 * The hosts, host-port WWPNs and volume names needed for those events come from the agent's
 * services. Host create, delete and change events each map to at most one or two events built from
 * the old and new host snapshots. Any failed service query ends generation early and returns only
 * the events built so far.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.NIHostConfigurationServiceAgent;
import com.ibm.storage.ess.ni.agent.sfiserver.NISFIPhysicalConfigurationServiceAgent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIHost;
import com.ibm.storage.ess.ni.application.resource.NIHostPort;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventExtractorUtil;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIGroupedSystemEventImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NIPortMaskBitIndexConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Generates host system events
 */
public class NIHostSystemEventGenerator extends NIAbstractSystemEventGenerator
{
    private static final Logger logger = NILoggerFactory.getLogger(NIHostSystemEventGenerator.class);

    /**
     * The agent passed up is read later as the inherited agent field to reach the host and logical
     * configuration services.
     */
    public NIHostSystemEventGenerator(NISystemEventAgent agent)
    {
        super(agent);
    }

    /**
     * Generates the list of system events from the event
     *
     * @param event
     *            the event to process
     * @return the list of system events
     */
    @Override
    public List generateFromEvent(NIEventImpl event)
    {
        // Stays empty for any event type not matched below, so callers always get a list, never
        // null.
        List systemEvents = new ArrayList();

        if (event instanceof NIVolumeGroupChangedEvent)
        {
            List generatedEvts = generateVolumeMapEvents((NIVolumeGroupChangedEvent) event);
            systemEvents.addAll(generatedEvts);
        }
        else if (event instanceof NISCSIHostCreatedEvent)
        {
            NISystemEvent sysEvt = generateHostCreatedEvent((NISCSIHostCreatedEvent) event);
            if (sysEvt != null)
                systemEvents.add(sysEvt);
        }
        else if (event instanceof NISCSIHostDeletedEvent)
        {
            NISystemEvent sysEvt = generateHostDeletedEvent((NISCSIHostDeletedEvent) event);
            if (sysEvt != null)
                systemEvents.add(sysEvt);
        }
        else if (event instanceof NISCSIHostChangedEvent)
        {
            // A changed host can yield up to two events, rename first and then I/O port change.
            // Each check is independent, so a rename with an unchanged port mask adds only one
            // event.
            NISystemEvent sysEvt = generateHostRenameEvent((NISCSIHostChangedEvent) event);
            if (sysEvt != null)
                systemEvents.add(sysEvt);

            sysEvt = generateHostIOPortChangedEvent((NISCSIHostChangedEvent) event);
            if (sysEvt != null)
                systemEvents.add(sysEvt);
        }

        return systemEvents;
    }

    /**
     * Generates host volume mapping events from the given volume group changed event.
     *
     * @param niEvent
     *            the volume group changed event.
     */
    private List generateVolumeMapEvents(NIVolumeGroupChangedEvent niEvent)
    {
        List result = new ArrayList();
        // Added volumes are new minus old and deleted volumes are old minus new. For example, old
        // {A,B} and new {B,C} give added {C} and deleted {A}; B is left for the LUN check further
        // down.
        NIVolumeGroupVolumeList oldVgVolList = niEvent.getOldResource().getVolumeGroupList();
        NIVolumeGroupVolumeList newVgVolList = niEvent.getNewResource().getVolumeGroupList();
        List addedVols = newVgVolList.getVolumesInVolumeGroup();
        addedVols.removeAll(oldVgVolList.getVolumesInVolumeGroup());
        List deletedVols = oldVgVolList.getVolumesInVolumeGroup();
        deletedVols.removeAll(newVgVolList.getVolumesInVolumeGroup());

        Map hostMap = new LinkedHashMap();
        List wwpnList = new LinkedList();
        Map volumeNameMap = null;
        boolean querySucc = false;
        // Hosts, ports and names are only queried when membership changed. A failure here returns
        // before any event is added, so the caller gets an empty list.
        if (!addedVols.isEmpty() || !deletedVols.isEmpty())
        {
            // find impact hosts for volume changes.
            querySucc = queryHosts((NIVolumeGroupID) niEvent.getNewResource().getID(), hostMap);
            if (!querySucc)
            {
                return result;
            }

            querySucc = queryUnassignedPorts((NIVolumeGroupID) niEvent.getNewResource().getID(), wwpnList);
            if (!querySucc)
            {
                return result;
            }

            // get volume names
            List toQuery = (List)((Vector)addedVols).clone();
            toQuery.addAll(deletedVols);
            volumeNameMap = queryVolumeNames(toQuery, agent.getLogicalConfigurationService());
            if (volumeNameMap == null)
            {
                return result;
            }
        }

        // Builds one event per host and one per queried WWPN. For example, 2 added volumes, 3
        // hosts and 1 port give 3 host events, each carrying the counts 2 and 3, plus 1 port
        // event.
        if (!addedVols.isEmpty())
        {
            // add a host volume mapping event for each host
            List volNames = findNames(addedVols, volumeNameMap);

            Iterator iter = hostMap.entrySet().iterator();
            while (iter.hasNext())
            {
                // A fresh extraction array is built for every event, so no two events share one.
                Object[] extractInfo = new Object[3];
                extractInfo[0] = NISystemEventExtractorUtil.storeVolumeIDs(addedVols);
                extractInfo[1] = NISystemEventExtractorUtil.storeVolumeNames(volNames);
                // LUN IDs are read from the new list, because the added volumes exist only there.
                extractInfo[2] = NISystemEventExtractorUtil.storeLunIDs(addedVols, newVgVolList);

                Map.Entry hostEntry = ((Map.Entry) iter.next());
                result.add(new NIGroupedSystemEventImpl(
                                1000, 
                                1,
                                new Object[] { (NIHostID) hostEntry.getKey(), 
                                               new Integer(addedVols.size()),
                                               new Integer(hostMap.size()) },
                                new String[] { (String) hostEntry.getValue(), 
                                               String.valueOf(addedVols.size()),
                                               String.valueOf(hostMap.size()) },
                                extractInfo,
                                addedVols.size()));
            }

            // report added volume event for unassigned ports
            iter = wwpnList.iterator();
            while (iter.hasNext())
            {
                Object[] extractInfo = new Object[3];
                // Port events carry the ESS of the volume group as their first extraction item
                // instead of LUN IDs.
                extractInfo[0] = ((NIVolumeGroupID) niEvent.getNewResource().getID()).getESS();
                extractInfo[1] = NISystemEventExtractorUtil.storeVolumeIDs(addedVols);
                extractInfo[2] = NISystemEventExtractorUtil.storeVolumeNames(volNames);

                Long wwpn = (Long) iter.next();
                result.add(new NIGroupedSystemEventImpl(
                                1001, 
                                1,
                                new Object[] { wwpn, new Integer(addedVols.size()) },
                                new String[] { NISystemEventConverter.fromWWPN(wwpn.longValue()),
                                               String.valueOf(addedVols.size()) },
                                extractInfo,
                                addedVols.size()));
            }
        }

        if (!deletedVols.isEmpty())
        {
            // add a host volume unmapping event for each host
            List volNames = findNames(deletedVols, volumeNameMap);

            Iterator iter = hostMap.entrySet().iterator();
            while (iter.hasNext())
            {
                // Removal events for hosts carry only IDs and names, with no LUN IDs, because the
                // removed volumes are no longer in the new group.
                Object[] extractInfo = new Object[2];
                extractInfo[0] = NISystemEventExtractorUtil.storeVolumeIDs(deletedVols);
                extractInfo[1] = NISystemEventExtractorUtil.storeVolumeNames(volNames);

                Map.Entry hostEntry = ((Map.Entry) iter.next());
                result.add(new NIGroupedSystemEventImpl(
                                1002,
                                1,
                                new Object[] { (NIHostID) hostEntry.getKey(), 
                                               new Integer(deletedVols.size()),
                                               new Integer(hostMap.size()) },
                                new String[] { (String) hostEntry.getValue(), 
                                               String.valueOf(deletedVols.size()),
                                               String.valueOf(hostMap.size()) },
                                extractInfo,
                                deletedVols.size()));
            }

            // report deletedVol event for unassigned ports
            iter = wwpnList.iterator();
            while (iter.hasNext())
            {
                Object[] extractInfo = new Object[3];
                extractInfo[0] = ((NIVolumeGroupID) niEvent.getNewResource().getID()).getESS();
                extractInfo[1] = NISystemEventExtractorUtil.storeVolumeIDs(deletedVols);
                extractInfo[2] = NISystemEventExtractorUtil.storeVolumeNames(volNames);

                Long wwpn = (Long) iter.next();
                result.add(new NIGroupedSystemEventImpl(
                                1003, 
                                1,
                                new Object[] { wwpn, new Integer(deletedVols.size()) },
                                new String[] { NISystemEventConverter.fromWWPN(wwpn.longValue()),
                                               String.valueOf(deletedVols.size()) },
                                extractInfo,
                                deletedVols.size()));
            }
        }

        if (volumeNameMap != null)
        {
            // The names for added and removed volumes are no longer needed here. The LUN check
            // below queries its own name map for the volumes in both groups.
            volumeNameMap.clear();
        }

        // Now check for lunid change.
        // only look at Scsi map
        if (newVgVolList instanceof NIVolumeGroupSCSIMap &&
            oldVgVolList instanceof NIVolumeGroupSCSIMap)
        {
            List intersectVols = newVgVolList.getVolumesInVolumeGroup();
            intersectVols.retainAll(oldVgVolList.getVolumesInVolumeGroup());
            if (intersectVols.isEmpty())
            {
                return result;
            }

            volumeNameMap = queryVolumeNames(intersectVols, agent.getLogicalConfigurationService());
            if (volumeNameMap == null)
            {
                return result;
            }

            // check for lun changes
            for (int i = 0; i < intersectVols.size(); i++)
            {
                NIVolumeID volid = (NIVolumeID) intersectVols.get(i);
                int newLunid = ((NIVolumeGroupSCSIMap) newVgVolList).getLunID(volid);
                int oldLunid = ((NIVolumeGroupSCSIMap) oldVgVolList).getLunID(volid);
                // A negative LUN in either map is skipped, as is an unchanged one. For example,
                // old 3 and new 5 produce events, while old -1 and new 5 do not.
                if (newLunid < 0 || oldLunid < 0 || newLunid == oldLunid)
                {
                    continue;
                }

                // lun mapping changed
                if (!querySucc)
                {
                    // first time to query host for the volume group. This is needed in
                    // case there is no volume being added/removed.
                    if (!queryHosts((NIVolumeGroupID) niEvent.getNewResource().getID(), hostMap))
                    {
                        return result;
                    }
                    querySucc = true;
                }
                logger.debug_general("Lun mapping changed, vol=" + volid + ", lunid changed from "
                                + oldLunid + " to " + newLunid + ", host number=" + hostMap.size());
                Iterator iter = hostMap.entrySet().iterator();
                while (iter.hasNext())
                {
                    Map.Entry hostEntry = (Map.Entry) iter.next();
                    // Emits one event per host per changed volume, so 2 changed volumes and 3
                    // hosts give 6 events. The new LUN is shown through toHexString with a width
                    // of 2, and the volume name lookup may find no entry.
                    result.add(new NISystemEventImpl(
                                    69,
                                    1,
                                    new Object[] { volid, (NIHostID) hostEntry.getKey(), new Integer(newLunid) },
                                    new String[] { NIConfigurationAdvisor.decorateVolumeName((String) volumeNameMap.get(volid), volid),
                                                   (String) hostEntry.getValue(),
                                                   NISystemEventConverter.toHexString(newLunid, 2) }));
                }
            }
        }

        return result;
    }

    /**
     * Generate one system event from host creation event.
     *
     * @param niEvent
     *            the received event.
     * @return the system event.
     */
    private NISystemEvent generateHostCreatedEvent(NISCSIHostCreatedEvent niEvent)
    {
        // The resource is cast to NISCSIHost. A non-null event is always returned, carrying the
        // host ID and type, with the name and type as display strings.
        NISCSIHost host = (NISCSIHost) niEvent.getResourceID();
        return new NISystemEventImpl(
                        39,
                        1,
                        new Object[] { host.getID(),
                                       host.getHostType().getHostType() },
                        new String[] { host.getName(),
                                       host.getHostType().getHostType() });
    }

    /**
     * Generate one system event from host deletion event.
     *
     * @param niEvent
     *            the received event.
     * @return the system event.
     */
    private NISystemEvent generateHostDeletedEvent(NISCSIHostDeletedEvent niEvent)
    {
        NISCSIHost host = (NISCSIHost) niEvent.getResourceID();
        return new NISystemEventImpl(
                        40,
                        1,
                        new Object[] { host.getID(),
                                       host.getHostType().getHostType() },
                        new String[] { host.getName(),
                                       host.getHostType().getHostType() });
    }

    /**
     * Generate one system event from host rename event.
     *
     * @param niEvent
     *            the received event.
     * @return the system event.
     */
    private NISystemEvent generateHostRenameEvent(NISCSIHostChangedEvent niEvent)
    {
        NISCSIHost oldhost = (NISCSIHost) niEvent.getOldResource();
        NISCSIHost newhost = (NISCSIHost) niEvent.getNewResource();

        // Only a name difference produces an event. Its display strings are the old name twice,
        // then the new name.
        if (!newhost.getName().equals(oldhost.getName()))
        {
            return new NISystemEventImpl(
                    47,
                    1,
                    new Object[] { newhost.getID(),
                            oldhost.getName(), newhost.getName() },
                    new String[] { oldhost.getName(),
                            oldhost.getName(),
                            newhost.getName() });
        }
        else
        {
            return null;
        }

    }

    /**
     * Generate one system event from host I/O port change event.
     *
     * @param niEvent
     *            the received event.
     * @return the system event.
     */
    private NISystemEvent generateHostIOPortChangedEvent(NISCSIHostChangedEvent niEvent)
    {
        NISCSIHostImpl oldhost = (NISCSIHostImpl) niEvent.getOldResource();
        NISCSIHostImpl newhost = (NISCSIHostImpl) niEvent.getNewResource();

        // The port query is made only when the port mask string differs between the old and new
        // host.
        if (!newhost.getPortMaskStr().equals(oldhost.getPortMaskStr()))
        {
            try {
                // query all fc ports
                NISFIPhysicalConfigurationServiceAgent phyagent = new NISFIPhysicalConfigurationServiceAgent();
                NIConfigQueryResult getFibreChannelPortsResult = 
                    phyagent.getFibreChannelPorts(newhost.getID().getESS());
                if (!getFibreChannelPortsResult.isSuccessful())
                {
                    logger.error("Failed to query io ports by error code " + 
                                 getFibreChannelPortsResult.getCode());
                    return null;
                }
    
                List ioPortList = getFibreChannelPortsResult.getResourceList();
                int ioPortNum;
                byte[] portMaskBytes = NIByteArray.hexToByteArray(newhost.getPortMaskStr());
                NIByteArray bitarray = new NIByteArray(portMaskBytes);
                // If every mask bit is set, all queried ports are counted. Otherwise only the
                // ports that match mask bit indexes are counted. For example, 8 ports with a full
                // mask give a count of 8.
                if (bitarray.allBitsSet()) {
                    ioPortNum = ioPortList.size();
                } else {
                    // find out the list of ioport index in port mask
                    ioPortNum = NIPortMaskBitIndexConverter.getIOPortList(portMaskBytes, ioPortList).size();
                }
                return new NISystemEventImpl(
                        41,
                        1,
                        new Object[] { newhost.getID(),
                                       new Integer(ioPortNum) },
                        new String[] { newhost.getName(),
                                       String.valueOf(ioPortNum) });
            }
            catch(NIServerException e)
            {
                // Returning null drops only the port event. The caller still keeps any rename
                // event already added.
                logger.error("Failed to query io ports by exception " + e);
                return null;
            }
        }
        else
        {
            return null;
        }

    }

    /**
     * Query the hosts that are impacted the volume map change.
     *
     * @param volgrp
     *            the volume group ID
     * @param hostMap
     *            the host list of host id and name
     * @return true if query is successful
     */
    private boolean queryHosts(NIVolumeGroupID volgrp, Map hostMap)
    {
        // Fills the caller's map with host ID to name. LinkedHashMap keeps the query order, so
        // events follow that order, and a repeated ID keeps the last name. A false return stops
        // event generation.
        try
        {
            NIConfigQueryResult qHostResult = 
                ((NIHostConfigurationServiceAgent)agent.getHostConfigurationService()).getHosts(volgrp);
            if (!qHostResult.isSuccessful())
            {
                logger.error("Query host failed by " + qHostResult.getCode() + ", failed to generate volume mapping to host events.");
                return false;
            }

            List hostList = qHostResult.getResourceList();
            for (int i = 0; i < hostList.size(); i++)
            {
                NIHost host = (NIHost) hostList.get(i);
                hostMap.put(host.getID(), host.getName());
            }
        }
        catch (NIServerException e)
        {
            logger.error("Query host failed by " + e + ", failed to generate host volume mapping events.");
            return false;
        }

        return true;
    }

    /**
     * Query the ports that are unassigned and impacted the volume map change.
     *
     * @param volgrp
     *            the volume group ID
     * @param wwpnList
     *            the list of unassigned WWPNs
     * @return true if query is successful
     */
    private boolean queryUnassignedPorts(NIVolumeGroupID volgrp, List wwpnList)
    {
        try
        {
            // Each port returned by getHostPorts for the volume group is cast to NISCSIHostPort,
            // and its WWPN is boxed into a Long in the caller's list.
            NIConfigQueryResult qPortResult = 
                ((NIHostConfigurationServiceAgent)agent.getHostConfigurationService()).getHostPorts(volgrp);
            if (!qPortResult.isSuccessful())
            {
                logger.error("Query port failed by " + qPortResult.getCode() + ", failed to generate volume mapping to host events.");
                return false;
            }

            List portList = qPortResult.getResourceList();
            for (int i = 0; i < portList.size(); i++)
            {
                NIHostPort port = (NIHostPort) portList.get(i);
                wwpnList.add(new Long(((NISCSIHostPort) port).getWWPN()));
            }
        }
        catch (NIServerException e)
        {
            logger.error("Query port failed by " + e + ", failed to generate host volume mapping events.");
            return false;
        }

        return true;
    }

    /**
     *  Find the names for the given IDs from the map.
     *
     *  @param volList
     *          the list of object IDs
     *  @param nameMap
     *          the map that contains the id to name mapping
     */
    private List findNames(List volList, Map nameMap)
    {
        // Builds a list parallel to volList, using "" where a name is missing so positions stay
        // aligned. For example, [A,B] with only A named gives [nameA, ""].
        List result = new ArrayList();
        for (int i = 0; i < volList.size(); i++)
        {
            if (nameMap.containsKey(volList.get(i)))
            {
                result.add(nameMap.get(volList.get(i)));
            }
            else
            {
                result.add("");
            }
        }

        return result;
    }
}
