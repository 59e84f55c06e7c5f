/*
 * Turns configuration-change events for volume groups and SCSI hosts into lists of system events
 * for the system event agent. generateFromEvent dispatches on the event's type. A volume group
 * change goes to generateVolumeMapEvents, which diffs the old and new volume lists and queries the
 * affected hosts, unassigned port WWPNs and clusters. It emits one grouped event per target for
 * added volumes and one for deleted volumes, plus per-target events for volumes whose LUN ID
 * changed. Host creation and deletion each map to one event, and a host change is checked for a
 * rename, a cluster change and a port mask change, in that order. The query helpers fill maps and
 * lists owned by the caller, return a success flag, and log failures instead of throwing them.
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
import com.ibm.storage.ess.ni.application.resource.NISCSIHostCluster;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventExtractorUtil;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIHostClusterID;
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
 * Generates host related system events
 * and returns them to the system event agent.
 */
public class NIHostSystemEventGenerator extends NIAbstractSystemEventGenerator
{
	private static final Logger logger = NILoggerFactory.getLogger(NIHostSystemEventGenerator.class);

	/**
	 * Constructor
	 *
	 * @param agent - NISystemEventAgent which is the caller of the generator;
	 *                the generator should use this agent to make queries during
	 *                the system event generation process
	 */
    public NIHostSystemEventGenerator (NISystemEventAgent agent)
    {
    	// The base class keeps the agent; the queries below reach the configuration services
    	// through the inherited agent field.
    	super(agent);
    }
    
    /**
     * Generate the NISystemEvent object using the given environment and source objects
     *
     * @param event - Local environment parameters, used to determine resulting NISystemEvent
     * @return List - List of  generated events List<NISystemEvent>
     */
    public List generateFromEvent (NIEventImpl event) {
    	// Any other event type falls through every branch and yields an empty list, never null.
    	List systemEvents = new ArrayList();
    	if(event instanceof NIVolumeGroupChangedEvent) {
    		List generatedEvts = generateVolumeMapEvents((NIVolumeGroupChangedEvent)event);
    		systemEvents.addAll(generatedEvts);
    	} else if (event instanceof NISCSIHostCreatedEvent) {
    		NISystemEvent sysEvt = generateHostCreatedEvent((NISCSIHostCreatedEvent)event);
    		if(sysEvt != null) {
    	    	systemEvents.add(sysEvt);
    		}
    	} else if (event instanceof NISCSIHostDeletedEvent) {
    		NISystemEvent sysEvt = generateHostDeletedEvent((NISCSIHostDeletedEvent)event);
    		if(sysEvt != null) {
    	    	systemEvents.add(sysEvt);
    		}
    	} else if (event instanceof NISCSIHostChangedEvent) {
    		// A single host change can produce up to four events: a rename, zero to two cluster
    		// events, and a port change, appended in that order.
    		NISystemEvent sysEvt = generateHostRenameEvent((NISCSIHostChangedEvent)event);
    		if(sysEvt != null) {
    	    	systemEvents.add(sysEvt);
    		}
    		List sysEvtList = generateClusterAddOrRemoveHostEvent((NISCSIHostChangedEvent)event);
    		// The null check is defensive only: the cluster helper always returns a list, which
    		// may be empty.
    		if(sysEvtList != null && sysEvtList.size() > 0) {
    	    	systemEvents.addAll(sysEvtList);
    		}
    		sysEvt = generateHostIOPortChangedEvent((NISCSIHostChangedEvent)event);
    		if(sysEvt != null) {
    	    	systemEvents.add(sysEvt);
    		}
    	}

    	return systemEvents;
    }
    
    /**
     * Create volume mapping system event
     */
    private List generateVolumeMapEvents(NIVolumeGroupChangedEvent niEvent)
    {
    	List result = new ArrayList();
    	
    	// Both sides must be present; a volume group change event with a missing old or new
    	// resource would fail here.
    	NIVolumeGroupVolumeList oldVgVolList = niEvent.getOldResource().getVolumeGroupList();
    	NIVolumeGroupVolumeList newVgVolList = niEvent.getNewResource().getVolumeGroupList();

    	List addedVols = newVgVolList.getVolumesInVolumeGroup();
    	// removeAll on the list returned for the new group turns it into a set difference. For
    	// example, old {A,B} and new {B,C} give added {C}.
    	addedVols.removeAll(oldVgVolList.getVolumesInVolumeGroup());
    	
    	List deletedVols = oldVgVolList.getVolumesInVolumeGroup();
    	// Same difference in the other direction, so the same example gives deleted {A}; volumes
    	// present on both sides appear in neither list.
    	deletedVols.removeAll(newVgVolList.getVolumesInVolumeGroup());
    	
    	// LinkedHashMap keeps the order in which the query returned entries, so events come out in
    	// that order; a repeated ID keeps only its last name.
    	Map hostMap = new LinkedHashMap(); // Host ID and name mapping
    	Map clusterMap = new LinkedHashMap(); // Cluster ID and name mapping
    	List wwpnList = new LinkedList();
    	Map volumeNameMap = null;
    	
    	boolean hostQuerySucc = false;
    	boolean hostPortQuerySucc = false;
    	boolean clusterQuerySucc = false;
    	
    	// Volume names and the affected targets are queried only when membership changed, so the
    	// helper queries are not run for a LUN-only change.
    	if( !addedVols.isEmpty() || !deletedVols.isEmpty())
    	{
    		// The clone keeps addedVols intact while the deleted volumes are appended, so one name
    		// query covers both lists. The cast requires the returned list to be a Vector.
    		List toQuery = (List) ((Vector) addedVols).clone();
    		toQuery.addAll(deletedVols);
    		volumeNameMap = queryVolumeNames(toQuery,
    				                         agent.getLogicalConfigurationService());
    		// Without names no event is built. This return also skips the LUN change check below,
    		// and result is still empty at this point.
    		if (volumeNameMap == null)
    		{
    			return result;
    		}
			// Query hosts affected by the new volume group
    		hostQuerySucc = queryHosts((NIVolumeGroupID) niEvent.getNewResource().getID(), hostMap);
			// Query unassigned ports
    		hostPortQuerySucc = queryUnassignedPorts((NIVolumeGroupID) niEvent.getNewResource().getID(), wwpnList);
			// Query cluster affected by new volume group
    		clusterQuerySucc = queryClusters((NIVolumeGroupID) niEvent.getNewResource().getID(), clusterMap);
    	}

    	List volName;
    	
    	if (!addedVols.isEmpty())
    	{
    		// volName stays parallel to addedVols, with an empty string where no name was found.
    		volName = findNames(addedVols, volumeNameMap);
    		Iterator iter = hostMap.entrySet().iterator();
    		while (iter.hasNext())
    		{
    			// A fresh array is built for each host, so no two events share the same extract
    			// data.
    			Object[] extractInfo = new Object[3];
    			extractInfo[0] = NISystemEventExtractorUtil.storeVolumeIDs(addedVols);
    			extractInfo[1] = NISystemEventExtractorUtil.storeVolumeNames(volName);
    			extractInfo[2] = NISystemEventExtractorUtil.storeLunIDs(addedVols, newVgVolList);
    			Map.Entry hostEntry = (Map.Entry) iter.next();
    			// For example, 3 added volumes and 2 hosts give two events with code 1000, whose
    			// strings are [hostName, "3", "2"] and whose last argument is 3.
    			result.add(new NIGroupedSystemEventImpl(
    					1000,
    					1,
    					new Object[] { (NIHostID) hostEntry.getKey(), new Integer(addedVols.size()), new Integer(hostMap.size())},
    					new String[] { (String) hostEntry.getValue(),
    							       String.valueOf(addedVols.size()),
    							       String.valueOf(hostMap.size()) 
    					},
    					extractInfo,
    					addedVols.size()
    			));
    		}
    		
    		iter = wwpnList.iterator();
    		while (iter.hasNext())
    		{
    			Object[] extractInfo = new Object[3];
    			// Port events carry the ESS value of the volume group ID first, and no LUN IDs.
    			extractInfo[0] = ((NIVolumeGroupID) niEvent.getNewResource().getID()).getESS();
    			extractInfo[1] = NISystemEventExtractorUtil.storeVolumeIDs(addedVols);
    			extractInfo[2] = NISystemEventExtractorUtil.storeVolumeNames(volName);
    			Long wwpn = (Long) iter.next();
    			result.add(new NIGroupedSystemEventImpl(
    					1001,
    					1,
    					new Object[] { wwpn, new Integer(addedVols.size())},
    					new String[] { NISystemEventConverter.fromWWPN(wwpn.longValue()),
    								   String.valueOf(addedVols.size())
    					},
    					extractInfo,
    					addedVols.size()
    			));
    		}
    		
    		iter = clusterMap.entrySet().iterator();
    		while (iter.hasNext())
    		{
    			Object[] extractInfo = new Object[3];
    			extractInfo[0] = NISystemEventExtractorUtil.storeVolumeIDs(addedVols);
    			extractInfo[1] = NISystemEventExtractorUtil.storeVolumeNames(volName);
    			extractInfo[2] = NISystemEventExtractorUtil.storeLunIDs(addedVols, newVgVolList);
    			Map.Entry clusterEntry = (Map.Entry) iter.next();
    			// Cluster events carry no total count of clusters, unlike the host events, which
    			// include hostMap.size().
    			result.add(new NIGroupedSystemEventImpl(
    					1004,
    					1,
    					new Object[] { (NIHostClusterID) clusterEntry.getKey(), new Integer(addedVols.size())},
    					new String[] { (String) clusterEntry.getValue(),
    							       String.valueOf(addedVols.size())
    					},
    					extractInfo,
    					addedVols.size()
    			));
    		}
    	}
    	
    	if (!deletedVols.isEmpty())
    	{
    		volName = findNames(deletedVols, volumeNameMap);
    		Iterator iter = hostMap.entrySet().iterator();
    		while (iter.hasNext())
    		{
    			// Deletion events for hosts and clusters carry only volume IDs and names, in two
    			// slots, with no LUN IDs.
    			Object[] extractInfo = new Object[2];
    			extractInfo[0] = NISystemEventExtractorUtil.storeVolumeIDs(deletedVols);
    			extractInfo[1] = NISystemEventExtractorUtil.storeVolumeNames(volName);
    			Map.Entry hostEntry = (Map.Entry) iter.next();
    			result.add(new NIGroupedSystemEventImpl(
    					1002,
    					1,
    					new Object[] { (NIHostID) hostEntry.getKey(), new Integer(deletedVols.size()), new Integer(hostMap.size())},
    					new String[] { (String) hostEntry.getValue(),
    							       String.valueOf(deletedVols.size()),
    							       String.valueOf(hostMap.size()) 
    					},
    					extractInfo,
    					deletedVols.size()
    			));
    		}
    		
    		iter = wwpnList.iterator();
    		while (iter.hasNext())
    		{
    			Object[] extractInfo = new Object[3];
    			extractInfo[0] = ((NIVolumeGroupID) niEvent.getNewResource().getID()).getESS();
    			extractInfo[1] = NISystemEventExtractorUtil.storeVolumeIDs(deletedVols);
    			extractInfo[2] = NISystemEventExtractorUtil.storeVolumeNames(volName);
    			Long wwpn = (Long) iter.next();
    			result.add(new NIGroupedSystemEventImpl(
    					1003,
    					1,
    					new Object[] { wwpn, new Integer(deletedVols.size())},
    					new String[] { NISystemEventConverter.fromWWPN(wwpn.longValue()),
    								   String.valueOf(deletedVols.size())
    					},
    					extractInfo,
    					deletedVols.size()
    			));
    		}
    		
    		iter = clusterMap.entrySet().iterator();
    		while (iter.hasNext())
    		{
    			Object[] extractInfo = new Object[2];
    			extractInfo[0] = NISystemEventExtractorUtil.storeVolumeIDs(deletedVols);
    			extractInfo[1] = NISystemEventExtractorUtil.storeVolumeNames(volName);
    			Map.Entry clusterEntry = (Map.Entry) iter.next();
    			result.add(new NIGroupedSystemEventImpl(
    					1005,
    					1,
    					new Object[] { (NIHostClusterID) clusterEntry.getKey(), new Integer(deletedVols.size())},
    					new String[] { (String) clusterEntry.getValue(),
    							       String.valueOf(deletedVols.size())
    					},
    					extractInfo,
    					deletedVols.size()
    			));
    		}
    	}
    	
    	// Empties the names gathered for added and deleted volumes; the LUN change branch below
    	// fills the variable from its own query.
    	if (null != volumeNameMap)
    	{
    		volumeNameMap.clear();
    	}
    	
    	// If volume lun mapping changed
    	if (newVgVolList instanceof NIVolumeGroupSCSIMap && 
    			oldVgVolList instanceof NIVolumeGroupSCSIMap)
    	{
    		List intersectVols = newVgVolList.getVolumesInVolumeGroup();
    		// retainAll keeps the volumes present in both groups. For example, old {A,B} and new
    		// {B,C} give {B}, the only volume whose LUN can differ.
    		intersectVols.retainAll(oldVgVolList.getVolumesInVolumeGroup());
    		
    		if (intersectVols.isEmpty())
    		{
    			return result;
    		}
    		
    		volumeNameMap = queryVolumeNames(intersectVols,
    										 agent.getLogicalConfigurationService());
    		// If the name query fails, only the LUN change events are skipped; any add or delete
    		// events already in result are still returned.
    		if (volumeNameMap == null)
    		{
    			return result;
    		}
    		
    		boolean hasHostQueried = false;
    		boolean hasClusterQueried = false;
    		
        	for (int i = 0; i < intersectVols.size(); i++)
    		{
    			NIVolumeID volid = (NIVolumeID) intersectVols.get(i);
    			int newLunid = ((NIVolumeGroupSCSIMap) newVgVolList).getLunID(volid);
    			int oldLunid = ((NIVolumeGroupSCSIMap) oldVgVolList).getLunID(volid);
    			
    			// A negative LUN ID on either side is skipped, as is an unchanged one. For
    			// example, B with old LUN 3 and new LUN 5 goes on, while B with 3 and 3 does not.
    			if (newLunid < 0 || oldLunid < 0 || newLunid == oldLunid)
    			{
    				continue;
    			}
    			
    			// The host query runs at most once here, for the first volume whose LUN changed.
    			// It runs only if no earlier query succeeded, including the case where none ran
    			// because membership was unchanged.
    			if (!hostQuerySucc && !hasHostQueried)
    			{
					// Query hosts affected by the new volume group
    				hostQuerySucc = queryHosts((NIVolumeGroupID) niEvent.getNewResource().getID(), hostMap);
    				hasHostQueried = true;
    			}
    			
    			// Cluster lookup follows the same run-at-most-once rule, kept by its own flag.
    			if (!clusterQuerySucc && !hasClusterQueried)
    			{
					// Query cluster affected by new volume group
    				clusterQuerySucc = queryClusters((NIVolumeGroupID) niEvent.getNewResource().getID(), clusterMap);
    				hasClusterQueried = true;
    			}
    			
    			if (hostMap.size() > 0)
    			{
    				logger.debug_general("Host lun mapping changed, vol=" + volid + 
    						", lunid changed from " + oldLunid + " to " + newLunid + 
    						", host number=" + hostMap.size());
    				Iterator iter = hostMap.entrySet().iterator();
    				while (iter.hasNext())
    				{
        				Map.Entry hostEntry = (Map.Entry) iter.next();
        				// One event with code 69 per host per changed volume. Two changed volumes
        				// and three hosts therefore give six events.
        				result.add(new NISystemEventImpl(
        						69,
        						1,
        						new Object[] { volid, (NIHostID) hostEntry.getKey(), new Integer(newLunid)},
        						new String[] { NIConfigurationAdvisor.decorateVolumeName((String)volumeNameMap.get(volid), volid),
        									   (String) hostEntry.getValue(),
        									   NISystemEventConverter.toHexString(newLunid, 2)
        						}
        				));
    				}
    			}
    			
    			if (clusterMap.size() > 0)
    			{
    				logger.debug_general("Cluster lun mapping changed, vol=" + volid + 
    						", lunid changed from " + oldLunid + " to " + newLunid + 
    						", cluster number=" + clusterMap.size());
    				Iterator iter = clusterMap.entrySet().iterator();
    				while (iter.hasNext())
    				{
    	    			Map.Entry clusterEntry = (Map.Entry) iter.next();
    	    			// Code 246 is the cluster counterpart of the host LUN event, with the same
    	    			// parameters keyed by cluster ID.
    	    			result.add(new NISystemEventImpl(
    	    					246,
    	    					1,
    	    					new Object[] { volid, (NIHostClusterID) clusterEntry.getKey(), new Integer(newLunid)},
    	    					new String[] { NIConfigurationAdvisor.decorateVolumeName((String)volumeNameMap.get(volid), volid),
    	    								   (String) clusterEntry.getValue(),
    	    								   NISystemEventConverter.toHexString(newLunid, 2)
    	    					}
    	    			));
    				}
    			}
    		}
    	}
    	
    	return result;
    }
    
    /**
     * Create host creation system event
     */
    private NISystemEvent generateHostCreatedEvent(NISCSIHostCreatedEvent niEvent) {
    	// Creation and deletion events are built the same way from the host carried by the event;
    	// only the code differs, 39 here and 40 below.
    	NISCSIHost host = niEvent.getResourceID();
    	return new NISystemEventImpl(
    			39,
    			1,
    			new Object[] { host.getID(), host.getHostType().getHostType()},
    			new String[] {    host.getName(), host.getHostType().getHostType() }
    			);    	
    }
    
    /**
     * Create host delete system event
     */
    private NISystemEvent generateHostDeletedEvent(NISCSIHostDeletedEvent niEvent) {
    	NISCSIHost host = niEvent.getResourceID();
    	return new NISystemEventImpl(
    			40,
    			1,
    			new Object[] { host.getID(), host.getHostType().getHostType()},
    			new String[] {    host.getName(), host.getHostType().getHostType() }
    			);    	
    }
    
    /**
     * Create host rename event
     */
    private NISystemEvent generateHostRenameEvent(NISCSIHostChangedEvent niEvent) {
    	NISCSIHost oldhost = niEvent.getOldResource();
    	NISCSIHost newhost = niEvent.getNewResource();
    	// rename event
		if(!newhost.getName().equals(oldhost.getName())) {
    		return new NISystemEventImpl(
        			47,
        			1,
        			new Object[] { newhost.getID(), oldhost.getName(), newhost.getName()},
        			new String[] { oldhost.getName(), oldhost.getName(), newhost.getName() }
        			);
    	} 
    	return null;
    }
    
    /**
     * Create host add to or remove from cluster event
     */
    private List generateClusterAddOrRemoveHostEvent(NISCSIHostChangedEvent niEvent) {
    	List result = new ArrayList();
    	NISCSIHost oldhost = niEvent.getOldResource();
    	NISCSIHost newhost = niEvent.getNewResource();
    	// Joining a cluster, when none was set before, gives a single event with code 38 for the
    	// new cluster.
    	if(oldhost.getCluster() == null && newhost.getCluster() != null) {
    		result.add(new NISystemEventImpl(
    				38,
    				1,
    				new Object[] { newhost.getID(), newhost.getCluster()},
    				new String[] { newhost.getName(), newhost.getCluster().getName() }
    				));
    	} else if (oldhost.getCluster() != null && newhost.getCluster() == null) {
    		result.add(new NISystemEventImpl(
    				46,
    				1,
    				new Object[] { oldhost.getID(), oldhost.getCluster()},
    				new String[] { oldhost.getName(), oldhost.getCluster().getName() }
    				));
    	} else if (oldhost.getCluster() != null && newhost.getCluster() != null
    			&& oldhost.getCluster().compareTo(newhost.getCluster()) != 0) {
    		result.add(new NISystemEventImpl(
    				46,
    				1,
    				new Object[] { oldhost.getID(), oldhost.getCluster()},
    				new String[] { oldhost.getName(), oldhost.getCluster().getName() }
    				));
    		result.add(new NISystemEventImpl(
    				38,
    				1,
    				new Object[] { newhost.getID(), newhost.getCluster()},
    				new String[] { newhost.getName(), newhost.getCluster().getName() }
    				));
    	}
    
    	return result;
    }
    
    /**
     * Create host io port changed event
     */
    private NISystemEvent generateHostIOPortChangedEvent(NISCSIHostChangedEvent niEvent) {
    	// Both casts require the concrete host implementation, since the port mask string is read
    	// only from it.
    	NISCSIHostImpl oldhost = (NISCSIHostImpl) niEvent.getOldResource();
    	NISCSIHostImpl newhost = (NISCSIHostImpl) niEvent.getNewResource();
    	// Only a change in the port mask string triggers a port count query; an equal mask returns
    	// null at once.
    	if(!newhost.getPortMaskStr().equals(oldhost.getPortMaskStr())) {
    		try {
				// This local agent hides the inherited agent field for the rest of the block and
				// serves only the fibre channel port query.
				NISFIPhysicalConfigurationServiceAgent agent = new NISFIPhysicalConfigurationServiceAgent();
				NIConfigQueryResult getFibreChannelPortsResult = agent.getFibreChannelPorts(newhost.getID().getESS());
				if (!getFibreChannelPortsResult.isSuccessful())
				{
					logger.error("Failed to query io ports by error code "+getFibreChannelPortsResult.getCode());
					return null;
				}
				List ioPortList = getFibreChannelPortsResult.getResourceList();
				int ioPortNum = 0;
				// The mask is hex text decoded into bytes before its bits are checked.
				byte [] portMaskBytes = NIByteArray.hexToByteArray(newhost.getPortMaskStr());
				if(new NIByteArray(portMaskBytes).allBitsSet()) {
					// With every bit set, all ports listed for the ESS count. For example, 8
					// listed ports give ioPortNum 8.
					ioPortNum = ioPortList.size();
				} else {
					// Otherwise the converter selects the listed ports whose bits are set in the
					// mask, and only their number is reported.
					ioPortNum = NIPortMaskBitIndexConverter.getIOPortList(portMaskBytes, ioPortList).size();
				}
				return new NISystemEventImpl(
            			41,
            			1,
            			new Object[] { newhost.getID(), new Integer(ioPortNum) },
            			new String[] { newhost.getName(), String.valueOf(ioPortNum)});
				
			} catch (NIServerException e) {
				logger.error("Failed to query io ports by exception "+e);
				return null;
			} 
    	} else {
    		return null;
    	}
    }
    
    /**
     * Query for clusters affected by volume group
     *
     * @param volgrp - NIVolumeGroupID, the volume group to be queried
     * @param ClusterMap - Map, object used to store the resulting clusters
     * @return boolean - true if querying succeeded, false if it failed
     */
    private boolean queryClusters(NIVolumeGroupID volgrp, Map ClusterMap)
    {
        try
        {
        	// The cast requires the host configuration service to be this agent type.
        	NIConfigQueryResult qClusterResult =
                ((NIHostConfigurationServiceAgent) agent.getHostConfigurationService()).getSCSIClustersBasicInfo(volgrp);
            // On failure the map is left untouched and false is returned. Callers still iterate
            // the map, which then adds no cluster events.
            if (!qClusterResult.isSuccessful())
            {
                logger.error("Query cluster failed by " + qClusterResult.getCode() + ", failed to generate volume mapping to cluster events.");
                
                return false;
            }
            List clusterList = qClusterResult.getResourceList();
            for (int i = 0; i < clusterList.size(); i++)
            {
            	NISCSIHostCluster cluster = (NISCSIHostCluster) clusterList.get(i);
            	// Entries are added, never cleared, so a second call with the same map merges into
            	// what it already holds.
            	ClusterMap.put(cluster.getID(), cluster.getName());
            }
            
            return true;
        }
        catch(NIServerException e)
        {
            logger.error("Query cluster failed by " + e + ", failed to generate cluster volume mapping events.");
            
            return false;
        }
    }

    /**
     * Query for hosts affected by volume group
     *
     * @param volgrp - NIVolumeGroupID, the volume group to be queried
     * @param hostMap - Map, object used to store the resulting hosts
     * @return boolean - true if querying succeeded, false if it failed
     */
    private boolean queryHosts(NIVolumeGroupID volgrp, Map hostMap)
    {
        try
        {
        	NIConfigQueryResult qHostResult =
                ((NIHostConfigurationServiceAgent) agent.getHostConfigurationService()).getHosts(volgrp);
            // Failure is reported through the return value and a log entry, never by throwing, so
            // the caller decides whether to try again.
            if (!qHostResult.isSuccessful())
            {
                logger.error("Query host failed by " + qHostResult.getCode() + ", failed to generate volume mapping to host events.");
                
                return false;
            }
            List hostList = qHostResult.getResourceList();
            for (int i = 0; i < hostList.size(); i++)
            {
            	NIHost host = (NIHost) hostList.get(i);
            	// Keys are host IDs and values are display names, and the event builders read both
            	// from each entry.
            	hostMap.put(host.getID(), host.getName());
            }
            
            return true;
        }
        catch(NIServerException e)
        {
            logger.error("Query host failed by " + e + ", failed to generate host volume mapping events.");
            
            return false;
        }
    }
    
    /**
     * Query for unassigned ports the given volume group mapped to
     *
     * @param volgrp - NIVolumeGroupID, the volume group to be queried
     * @param wwpnList - List, object to store wwpn of the ports
     * @return boolean - true if querying succeeded, false if it failed
     */
    private boolean queryUnassignedPorts(NIVolumeGroupID volgrp, List wwpnList)
    {
        try
        {
        	NIConfigQueryResult qPortResult =
                ((NIHostConfigurationServiceAgent) agent.getHostConfigurationService()).getHostPorts(volgrp);
            if (!qPortResult.isSuccessful())
            {
                logger.error("Query port failed by " + qPortResult.getCode() + ", failed to generate volume mapping to host events.");
                
                return false;
            }
            List portList = qPortResult.getResourceList();
            for (int i = 0; i < portList.size(); i++)
            {
            	NIHostPort port = (NIHostPort) portList.get(i);
            	// Each port is cast to its SCSI form and only its WWPN is kept, boxed as a Long
            	// for the event parameters.
            	wwpnList.add(new Long(((NISCSIHostPort) port).getWWPN()));
            }
            
            return true;
        }
        catch(NIServerException e)
        {
            logger.error("Query port failed by " + e + ", failed to generate host volume mapping events.");
            
            return false;
        }
    }
    
    /**
     * Given a set of volume ids and a map of volume names,
     * return a corresponding list of names
     */
    private List findNames(List volList, Map nameMap)
    {
    	// The result runs parallel to volList. For example, [V1,V2] with only V1 mapped to "db"
    	// gives ["db",""].
    	List result = new ArrayList();
    	for (int i = 0; i < volList.size(); i++)
    	{
    		// A volume missing from the name map gets an empty string, so list positions never
    		// shift.
    		if (nameMap.containsKey(volList.get(i)))
    		{
    			result.add(nameMap.get(volList.get(i)));
    		}
    		else
    		{
    			result.add(""); // No name known for this volume
    		}
    	}
    	return result;
    }
}
