/*
 * Turns volume and host-port change events into lists of system events. generateFromEvent checks
 * the event type and runs a fixed series of per-aspect generators for volume created, deleted and
 * changed events, keeping each non-null result. It then runs the host-port mapping generator for
 * every event. Some generators ask the agent's logical configuration service for volume groups,
 * volumes or performance groups; when that query throws a server exception, the error is logged
 * and no event is produced. Several generators also update static lists in
 * NIVolumeSystemEventPoller, so this class shares that state with the poller.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeEvent;
import com.ibm.storage.ess.ni.application.resource.NIPerformanceGroup;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventExtractorUtil;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDCrossCUAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDMap;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDSingleCuAlias;
import com.ibm.storage.ess.ni.resource.NIGroupedSystemEventImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Uses the agent field inherited from NIAbstractSystemEventGenerator, which is set by the
 * constructor's super call, to reach the logical configuration service and to resolve pool and
 * resource group labels.
 */
public class NIVolumeSystemEventGenerator extends NIAbstractSystemEventGenerator
{
	/**
	 * A newly created volume in resource group 0 produces no resource-scope event; any other group
	 * number on creation does.
	 */
	private static final int DEFAULT_RESOURCE_GROUP_NUMBER = 0;
	private static final Logger logger = NILoggerFactory
			.getLogger(NIVolumeSystemEventGenerator.class);

	public NIVolumeSystemEventGenerator(NISystemEventAgent agent) {
		super(agent);
	}

	/**
	 * Never returns null; the list may be empty. Events appear in the order the generators are
	 * called, so a changed event that both renames a volume and changes its capacity yields 146
	 * first and then 135. Event types other than the three volume events skip the first branches
	 * but still reach the host-port check at the end.
	 */
	public List generateFromEvent(NIEventImpl event)
	{
		List systemEvents = new ArrayList();
		
		if (event instanceof NIVolumeCreatedEvent)
		{
			NIVolumeCreatedEvent ce = (NIVolumeCreatedEvent) event;
			NISystemEvent systemEvent = generateVolumeCreatedEvent (ce);
			if (systemEvent != null)
				systemEvents.add (systemEvent);
			
			// The volume-created generator returns null for aliases, so an alias creation produces
			// event 196 here instead of 133.
			systemEvent = generateAliasVolumeCreatedEvent (ce);
			if (systemEvent != null)
				systemEvents.add (systemEvent);
			
			// Gives a scope event on creation only when the new volume is outside the default
			// resource group.
			systemEvent = generateModifiedResourceScopeofVolumeEvent(ce);
			if (systemEvent != null)
				systemEvents.add (systemEvent);
		}
		else if (event instanceof NIVolumeDeletedEvent)
		{
			NIVolumeDeletedEvent de = (NIVolumeDeletedEvent) event;
			NISystemEvent systemEvent = generateVolumDeletedEvent (de);
			if (systemEvent != null)
				systemEvents.add (systemEvent);
			
			systemEvent = generateAliasVolumeRemovedEvent (de);
			if (systemEvent != null)
				systemEvents.add (systemEvent);
		}
		else if (event instanceof NIVolumeChangedEvent)
		{
			NIVolumeChangedEvent ce = (NIVolumeChangedEvent) event;
			NISystemEvent systemEvent = generateVolumeRenamedEvent (ce);
			if (systemEvent != null)
				systemEvents.add (systemEvent);
			
			systemEvent = generateVolumeExpandedEvent (ce);
			if (systemEvent != null)
				systemEvents.add (systemEvent);
			
			systemEvent = generateVolumeStateChangedEvent (ce);
			if (systemEvent != null)
				systemEvents.add (systemEvent);
			
			systemEvent = generateVolumeRedistributeStartedEvent (ce);
			if (systemEvent != null)
				systemEvents.add (systemEvent);
			
			systemEvent = generateVolumeMovementToAnotherPoolStartedEvent (ce);
			if (systemEvent != null)
				systemEvents.add (systemEvent);
		
			systemEvent = generateVolumeCapacityMigrationFinishedEvent (ce);
			if (systemEvent != null)
				systemEvents.add (systemEvent);
			
			systemEvent = generateModifiedTypeofVolumeEvent(ce);
			if (systemEvent != null)
				systemEvents.add (systemEvent);
				
			systemEvent = generateModifiedResourceScopeofVolumeEvent(ce);
			if (systemEvent != null)
				systemEvents.add (systemEvent);
			
			systemEvent = generateModifiedPerformancePolicyofVolumeEvent(ce);
			if (systemEvent != null)
				systemEvents.add (systemEvent);
		}
		
		// Runs for every event, including host-port events that no branch above handles; for
		// volume events it falls through and returns null.
		List volumeSystemEvents = generateVolumeMappedOrUnmappedtoUnassignedHostPortEvent (event);
		if (volumeSystemEvents != null)
			systemEvents.addAll (volumeSystemEvents);
		
		return systemEvents;
	}

	/**
	 * Only host ports with no host assigned are considered. A volume group number of -1 is treated
	 * as no group. A created or deleted port with a real group yields one grouped event for all
	 * volumes in that group. A changed port whose group number differs is handled in one of three
	 * ways: the new group is -1 (unmapped), the old group is -1 (mapped), or both are real
	 * (per-volume difference).
	 */
	private List generateVolumeMappedOrUnmappedtoUnassignedHostPortEvent(
			NIEventImpl event) 
	{
		try
		{
			if (event instanceof NISCSIHostPortCreatedEvent)
			{
				NISCSIHostPortCreatedEvent ce = (NISCSIHostPortCreatedEvent)event;
				NIVolumeGroupID	volgrp = ce.getResourceID().getVolumeGroup();
				if (ce.getResourceID().getHost() == null && volgrp != null && volgrp.getVolumeGroupNumber() != -1)
				{
					long wwpn = ce.getResourceID().getWWPN();
					return createHostPortEventsForVolumes (volgrp, wwpn, true);	// Mapped to unassigned host port
				}
			}
			else if (event instanceof NISCSIHostPortDeletedEvent)
			{
				NISCSIHostPortDeletedEvent de = (NISCSIHostPortDeletedEvent)event;
				NIVolumeGroupID	volgrp = de.getResourceID().getVolumeGroup();
				if (de.getResourceID().getHost() == null && volgrp != null && volgrp.getVolumeGroupNumber() != -1)
				{
					long wwpn = de.getResourceID().getWWPN();
					return createHostPortEventsForVolumes (volgrp, wwpn, false);	// UnMapped from unassigned host port
				}
			}
			else if (event instanceof NISCSIHostPortChangedEvent)
			{
				NISCSIHostPortChangedEvent ce = (NISCSIHostPortChangedEvent)event;
				
				NIVolumeGroupID oldVolGrp = ce.getOldResource().getVolumeGroup ();
				NIVolumeGroupID newVolGrp = ce.getNewResource().getVolumeGroup ();
				
				// Example: old group -1 and new group 5 produce the mapped event for every volume
				// in group 5. Old 5 and new 8 query both groups and compare their members.
				if (ce.getNewResource().getHost() == null && oldVolGrp.getVolumeGroupNumber() != newVolGrp.getVolumeGroupNumber()) 
				{
					if (newVolGrp.getVolumeGroupNumber() == -1)
					{
						// unmapped from unassigned host port.
						long wwpn = ce.getNewResource().getWWPN();
						return createHostPortEventsForVolumes (oldVolGrp, wwpn, false);
					}
					else if (oldVolGrp.getVolumeGroupNumber() == -1)
					{
						// mapped to unassigned host port.
						long wwpn = ce.getNewResource().getWWPN();
						return createHostPortEventsForVolumes (newVolGrp, wwpn, true);
					}
					else
					{
						// Both groups are fetched in one query; a failed or missing result gives
						// no events.
						NIConfigQueryResult result = agent.getLogicalConfigurationService().getVolumeGroups(new NIVolumeGroupID[] {oldVolGrp, newVolGrp});
						if (result == null || !result.isSuccessful())
							return null;
						
						//retrieve the volume lists of oldVolgrp & newVolgrp
						NIVolumeGroupVolumeList oldVolumes = null;
						NIVolumeGroupVolumeList newVolumes = null;
						
						List volGrps = result.getResourceList();
						// The code does not assume the result order matches the request, so it
						// matches the old group by comparing the first entry's ID.
						if (oldVolGrp.equals(((NIVolumeGroup)volGrps.get(0)).getID()))
						{
							oldVolumes = ((NIVolumeGroup)volGrps.get(0)).getVolumeGroupList();
							newVolumes = ((NIVolumeGroup)volGrps.get(1)).getVolumeGroupList();
						}
						else
						{
							oldVolumes = ((NIVolumeGroup)volGrps.get(1)).getVolumeGroupList();
							newVolumes = ((NIVolumeGroup)volGrps.get(0)).getVolumeGroupList();
						}
						return createMapOrUnmapEventsForVolumes (ce.getNewResource(), oldVolumes, newVolumes);
					}
				}
			}
		}
		catch (NIServerException e)
		{
			// Returning null here is treated by generateFromEvent the same as having no events.
			logger.throwable (e);
			return null;
		}
		return null;
	}

	/**
	 * Compares two volume-group memberships for one host port. Each old volume missing from the
	 * new group gets event 150, and each new volume missing from the old group gets event 139.
	 * Example: old {A,B} and new {B,C} give 150 for A and 139 for C; B gives nothing. A null list
	 * means every member of the other list counts as changed. Returns null only when both lists
	 * are null. Only volumes that the service returns by ID get events.
	 */
	private List createMapOrUnmapEventsForVolumes(NISCSIHostPort port, NIVolumeGroupVolumeList oldVolumes, NIVolumeGroupVolumeList newVolumes) throws NIServerException 
	{
		if (oldVolumes == null && newVolumes == null)
			return null;
		
		List events = new ArrayList();
		if (oldVolumes != null)
		{
			// for each of the old volume ids, create an unmap system event if the volume is not
			// a member of the new volume group.
			
			// Retrieve all the old Volumes.
			Vector 	oldVolumesVector = oldVolumes.getVolumesInVolumeGroup();
			NIVolumeID [] volIDArray = new NIVolumeID[oldVolumesVector.size()];
			// Volumes are fetched so the event can carry each volume's user name; IDs the service
			// does not return are silently skipped.
			NIConfigQueryResult result = agent.getLogicalConfigurationService().getVolumes ((NIVolumeID[])oldVolumesVector.toArray(volIDArray));
			if (result != null && result.isSuccessful())
			{
				List oldVolumeList = result.getResourceList();
				for (int i=0; i < oldVolumeList.size(); i++)
				{
					NIVolume oldVolume = (NIVolume)oldVolumeList.get(i);
					NIVolumeID oldVolID = (NIVolumeID)oldVolume.getID();
					// If there is no new group, every old volume counts as unmapped.
					if (newVolumes == null || (newVolumes != null && !newVolumes.getVolumesInVolumeGroup().contains (oldVolID)))
					{
						// Parameters are the volume ID and the port WWPN. The display strings are
						// the decorated volume name and the WWPN from Long.toHexString, which is
						// lowercase with no leading zeros, so 0x0A becomes "a".
						events.add(new NISystemEventImpl(150, 
						1, 
						new Object[] {oldVolID, new Long (port.getWWPN())},
						new String[] {NIConfigurationAdvisor.decorateVolumeName(oldVolume.getUserName(), oldVolID),
							Long.toHexString(port.getWWPN())}
						));
					}
				}
			}
		}
		if (newVolumes != null)
		{
			// for each of the new volume ids, create a map system event if the volume was not a member
			// of the old volume group.
			Vector 	newVolumesVector = newVolumes.getVolumesInVolumeGroup();
			NIVolumeID [] volIDArray = new NIVolumeID[newVolumesVector.size()];
			NIConfigQueryResult result = agent.getLogicalConfigurationService().getVolumes ((NIVolumeID[])newVolumesVector.toArray(volIDArray));
			if (result != null && result.isSuccessful())
			{
				List newVolumeList = result.getResourceList();
				for (int i=0; i < newVolumeList.size(); i++)
				{
					NIVolume newVolume = (NIVolume)newVolumeList.get(i);
					NIVolumeID newVolID = (NIVolumeID)newVolume.getID();
					// If there is no old group, every new volume counts as newly mapped.
					if (oldVolumes == null || (oldVolumes != null && !oldVolumes.getVolumesInVolumeGroup().contains (newVolID)))
					{
						// Same shape as the unmap event above, with code 139.
						events.add(new NISystemEventImpl(139, 
							1, 
							new Object[] {newVolID, new Long(port.getWWPN())},
							new String[] {NIConfigurationAdvisor.decorateVolumeName(newVolume.getUserName(), newVolID),
								Long.toHexString(port.getWWPN())}));
					}
				}
			}
		}
		return events;
	}
	
	/**
	 * Produces one grouped event covering every volume in the group, not one event per volume. The
	 * code is 1001 when isAssign is true and 1003 otherwise. Returns null when the service is
	 * null, the group is not found, the group has no volume list or no members, or the name lookup
	 * fails. Example: a group of 3 volumes gives parameters (wwpn, 3) and a final count of 3.
	 */
	private List createHostPortEventsForVolumes (NIVolumeGroupID volgrp, long wwpn, boolean isAssign) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
	{
		
		NILogicalConfigurationService service = agent.getLogicalConfigurationService();
		if (service != null)
		{
			List result  =  service.getVolumeGroups (new NIVolumeGroupID[] {volgrp}).getResourceList();
			if (result.size() > 0)
			{
				NIVolumeGroupVolumeList volumeIDList = ((NIVolumeGroup)result.get(0)).getVolumeGroupList();
				if (volumeIDList != null)
				{
					Vector volIDVector = volumeIDList.getVolumesInVolumeGroup();
					if (volIDVector.size() > 0)
					{
						// A null map means the names could not be resolved, so no event is built.
						Map volumeNameMap = queryVolumeNames (volIDVector, agent.getLogicalConfigurationService());
						if (volumeNameMap == null)
							return null;
						
						// Extract info holds the ESS of the group, the stored volume IDs and the
						// stored volume names, which are copied from the map values into a new
						// list.
						Object [] extractInfo = new Object[3];
						extractInfo[0] = volgrp.getESS();
						extractInfo[1] = NISystemEventExtractorUtil.storeVolumeIDs (volIDVector);
						extractInfo[2] = NISystemEventExtractorUtil.storeVolumeNames (new ArrayList (volumeNameMap.values()));
						
						List events = new ArrayList ();
						events.add(new NIGroupedSystemEventImpl (
								(isAssign) ? 1001 : 1003, 
								1, 
								new Object[] {new Long (wwpn), new Integer (volIDVector.size())},
								new String[] {NISystemEventConverter.fromWWPN (wwpn), String.valueOf(volIDVector.size())}, 
								extractInfo,
								volIDVector.size()));
						// Clearing the map is allowed because the names were already copied into a
						// separate ArrayList for the extract info.
						volumeNameMap.clear();
						
						return events;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Fires only when the performance group ID changes. It then queries the new group for its
	 * policy. The second display string combines the policy and the group number, so policy 2 in
	 * group 7 reads "2 (PG7)". Any server exception is logged and yields null.
	 */
	private NISystemEvent generateModifiedPerformancePolicyofVolumeEvent(
			NIVolumeChangedEvent ce) 
	{
		try{
			NIPerformanceGroupID oldPerfID = ce.getOldResource().getPerformanceGroup();
			NIVolume vol = ce.getNewResource();
			NIPerformanceGroupID newPerfID = vol.getPerformanceGroup();
			if (oldPerfID.equals(newPerfID))
				return null;
			
			// Get Performance Policy from performance group
			NIConfigQueryResult result = agent.getLogicalConfigurationService().getPerformanceGroups(new NIPerformanceGroupID[]{newPerfID});
			if (result == null || !result.isSuccessful())
				return null;
			int policy = ((NIPerformanceGroup)result.getResourceList().get(0)).getPerformancePolicy();
			
			String volName = NIConfigurationAdvisor.decorateVolumeName(vol.getUserName(), (NIVolumeID)vol.getID());
			return   new NISystemEventImpl(70,
					1, 
					new Object[] {(NIVolumeID)vol.getID(), newPerfID},
					new String[] {volName, policy + 
								" (PG" + newPerfID.getPerformanceGroupNumber() +")"}
						);
		} catch (NIServerException  e){
			logger.throwable (e);
			return null;
		}
	}

	/**
	 * Takes the common NIVolumeEvent type so both the created and the changed branches of
	 * generateFromEvent can use it. A changed volume fires when its resource group ID differs from
	 * before. A created volume fires when its group number is not the default 0. Both produce
	 * event 72 with the group label resolved through the agent.
	 */
	private NISystemEvent generateModifiedResourceScopeofVolumeEvent(
			NIVolumeEvent ce) 
	{
		if (ce instanceof NIVolumeChangedEvent)
		{
			NIVolumeChangedEvent changedEvent = (NIVolumeChangedEvent)ce;
			NIResourceGroupID oldGrpID = changedEvent.getOldResource().getResourceGroup();
			NIVolume vol = changedEvent.getNewResource();
			NIResourceGroupID newGrpID = vol.getResourceGroup();
			if (!oldGrpID.equals(newGrpID))
			{
				String volName = NIConfigurationAdvisor.decorateVolumeName(vol.getUserName(), (NIVolumeID)vol.getID());
				return  new NISystemEventImpl(72,
						1, 
						new Object[] {(NIVolumeID)vol.getID(), newGrpID}, 
						new String[] {volName, NISystemEventUtil.getResourceGroupLabelFromID(agent, newGrpID)}
						);
			}
		}
		else if (ce instanceof NIVolumeCreatedEvent)
		{
			NIVolumeCreatedEvent createdEvent = (NIVolumeCreatedEvent)ce;
			NIVolume vol = createdEvent.getResourceID();
			NIResourceGroupID newGrpID = vol.getResourceGroup();
			String volName = NIConfigurationAdvisor.decorateVolumeName(vol.getUserName(), (NIVolumeID)vol.getID());
			if (newGrpID.getResourceGroupNumber() != DEFAULT_RESOURCE_GROUP_NUMBER)
			{
				return  new NISystemEventImpl(72,
						1, 
						new Object[] {(NIVolumeID)vol.getID(), newGrpID}, 
						new String[] {volName, NISystemEventUtil.getResourceGroupLabelFromID(agent, newGrpID)}
						);
			}
		}
		return null;
	}

	/**
	 * Fires when either the MTM value or the data type differs between the old and new volume. The
	 * event carries the new values in both raw and converted form.
	 */
	private NISystemEvent generateModifiedTypeofVolumeEvent (NIVolumeChangedEvent ce)
	{
		int oldMTM = ce.getOldResource().getMTM ();
		NIVolume vol = ce.getNewResource();
		int newMTM = vol.getMTM ();
		
		NIDataType oldDataType = ce.getOldResource().getDataType();
		NIDataType newDataType = vol.getDataType();
		
		if (oldMTM != newMTM || !oldDataType.equals (newDataType))
		{
			String volumeName = NIConfigurationAdvisor.decorateVolumeName(vol.getUserName(), (NIVolumeID)vol.getID());
			return new NISystemEventImpl (73,
					1, 
					new Object[] {(NIVolumeID)vol.getID(), new Integer (newMTM), newDataType},
					new String[] {volumeName, NISystemEventConverter.fromNIMTM (newMTM), NISystemEventConverter.fromNIDataType (newDataType)});
		}
		return null;
	}

	/**
	 * Fires only on the move from config state 4 to state 0. It removes the volume from the
	 * poller's in-migration list, which generateVolumeMovementToAnotherPoolStartedEvent adds it
	 * to, and reports the volume's current extent pool as event 136.
	 */
	private NISystemEvent generateVolumeCapacityMigrationFinishedEvent(
			NIVolumeChangedEvent ce) 
	{
		int oldState = ce.getOldResource().getConfigState();
		NIVolume vol = ce.getNewResource();
		int newState = vol.getConfigState();
		
		// A move out of state 4 to any state other than 0 leaves the volume in the migration list
		// and produces no event here.
		if (oldState == 4 && newState == 0)
		{
			// remove the volume id from the in-migration list.
			NIVolumeSystemEventPoller.removeInVolumeMigrationList((NIVolumeID)vol.getID());
			
			String volumeName = NIConfigurationAdvisor.decorateVolumeName(vol.getUserName(), (NIVolumeID)vol.getID());
			return
			 new NISystemEventImpl(136,
				1, 
					new Object[] {vol.getID(), vol.getExtentPool()},
					new String[] {volumeName, NISystemEventUtil.getPoolNameFromID(agent, vol.getExtentPool())}
					);
		}
		return null;
	}

	/**
	 * Fires when the config state newly becomes 4 and the extent pool differs. The redistribute
	 * generator fires on the same state change when the pool is unchanged, so for one change at
	 * most one of events 141 and 143 is produced. Example: state 0 to 4 with pool P1 to P2 gives
	 * 141 and adds the volume to the migration list.
	 */
	private NISystemEvent generateVolumeMovementToAnotherPoolStartedEvent (
			NIVolumeChangedEvent ce) 
	{
		int oldState = ce.getOldResource().getConfigState();
		int newState = ce.getNewResource().getConfigState();
		
		if (oldState != newState && newState == 4)
		{
			NIExtentPoolID oldPool = ce.getOldResource().getExtentPool ();
			NIExtentPoolID newPool = ce.getNewResource().getExtentPool ();
			if (!newPool.equals (oldPool))
			{
				NIVolumeID volID = (NIVolumeID)ce.getNewResource().getID();
				// add the volume id to the volume migration list.
				NIVolumeSystemEventPoller.addInVolumeMigrationList ((NIVolumeID)ce.getNewResource().getID());
				return 
				 new NISystemEventImpl (141, 
						1, 
						new Object[] {volID, oldPool, newPool},
						new String[] {NIConfigurationAdvisor.decorateVolumeName(ce.getNewResource().getUserName(), volID),
							NISystemEventUtil.getPoolNameFromID(agent, oldPool),
							NISystemEventUtil.getPoolNameFromID(agent,newPool)});
			}
		}
		return null;
	}

	/**
	 * Same state test as the pool-movement generator, but requires the extent pool to be
	 * unchanged; it does not touch the poller's migration list.
	 */
	private NISystemEvent generateVolumeRedistributeStartedEvent (
			NIVolumeChangedEvent ce) 
	{
		int oldState = ce.getOldResource().getConfigState();
		int newState = ce.getNewResource().getConfigState();
		
		if (oldState != newState && newState == 4 &&
				ce.getNewResource().getExtentPool().equals (ce.getOldResource().getExtentPool ()))
		{
			NIVolumeID volID = (NIVolumeID)ce.getNewResource().getID();
			return new NISystemEventImpl(143,
					1, 
					new Object[] {volID},
					new String[] {NIConfigurationAdvisor.decorateVolumeName(ce.getNewResource().getUserName(),volID)});
		}
		return null;
	}
	
	/**
	 * Combines config state and data state into one value with NISystemEventUtil for both the old
	 * and new volume, and compares those values. Data-state-only changes therefore also fire event
	 * 147 when the combined value changes.
	 */
	private NISystemEvent generateVolumeStateChangedEvent(
			NIVolumeChangedEvent ce) 
	{
		int oldConfigState = ce.getOldResource ().getConfigState ();
		int newConfigState = ce.getNewResource ().getConfigState ();
		int oldDataState = ce.getOldResource ().getDataState ();
		int newDataState = ce.getNewResource ().getDataState ();
		NIVolumeID volID = (NIVolumeID)ce.getNewResource().getID();
		int oldState = NISystemEventUtil.getConsolidateVolumeState (oldConfigState, oldDataState);
		int newState = NISystemEventUtil.getConsolidateVolumeState (newConfigState, newDataState);
		if (oldState != newState)
		{
			// The transition from state 14 to state 13 is filtered from volume state change events.
			if (oldState == 14 && newState == 13)
				return null;

			// Severity comes from the new combined state only. Example: a change from 0 to 4 gets
			// severity 2, and a change to 13 gets severity 1. Values not listed, such as 0 or 9,
			// get severity 0. This is the only generator here whose severity is not fixed at 1.
			int severity = 0;
			switch (newState)
			{
			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
			case 7:
			case 8:
			case 10:
			case 11:
			case 12:
				severity = 3;
				break;
			case 4:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
				severity = 2;
				break;
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				severity = 1;
				break;
			default:
				severity = 0;
			}
			return new NISystemEventImpl(147,
					severity, 
					new Object[] {volID, 
						new Integer (oldState),
						new Integer (newState)},
					new String[] {
						NIConfigurationAdvisor.decorateVolumeName(ce.getNewResource().getUserName(),volID), 
							NISystemEventConverter.fromNIVolumeState (oldState),
							NISystemEventConverter.fromNIVolumeState (newState)
					});
		}
		return null;
	}

	/**
	 * Fires on any capacity difference, so a decrease also produces event 135. The event reports
	 * the new capacity and the new data type.
	 */
	private NISystemEvent generateVolumeExpandedEvent(NIVolumeChangedEvent ce) 
	{
		long oldCapacity = ce.getOldResource ().getCapacity ();
		long newCapacity = ce.getNewResource ().getCapacity ();
		if (oldCapacity != newCapacity)
		{
			NIVolumeID volID = (NIVolumeID)ce.getNewResource().getID();
			return new NISystemEventImpl(135, 
					1, 
					new Object[] {volID, new Long (newCapacity), ce.getNewResource ().getDataType ()},
					new String[] {
							NIConfigurationAdvisor.decorateVolumeName(ce.getNewResource().getUserName(), volID), 
							String.valueOf(newCapacity), 
							NISystemEventConverter.fromNIDataType (ce.getNewResource ().getDataType ())
					});
		}
		return null;
	}

	/**
	 * The first display string decorates the new name; the old and new names follow as plain
	 * strings.
	 */
	private NISystemEvent generateVolumeRenamedEvent(NIVolumeChangedEvent ce) 
	{
		String oldName = ce.getOldResource().getUserName();
		String newName = ce.getNewResource().getUserName();
		if (!oldName.equals (newName))
		{
			NIVolumeID volID = (NIVolumeID)ce.getNewResource().getID();
			return new NISystemEventImpl(146, 
					1,
					new Object[] {volID, oldName, newName},
					new String[] {
							NIConfigurationAdvisor.decorateVolumeName(ce.getNewResource().getUserName(), volID), 
							oldName, 
							newName
					});
		}
		return null;
	}

	/**
	 * Applies only to alias volumes. The original base volume is looked up so the event can show
	 * its user name; the event reports the base volume ID and its LSS, with the LSS number as 2
	 * hex digits. If the lookup throws, or returns no volume, no event is produced.
	 */
	private NISystemEvent generateAliasVolumeRemovedEvent(NIVolumeDeletedEvent de) 
	{
		if (de.getResourceID().isAlias())
		{
			NIVolumeID baseVolID = de.getResourceID().getOriginalBaseVolumeID();
			List vols = null;
			try 
			{
				vols = agent.getLogicalConfigurationService().getVolumes(new NIVolumeID[]{baseVolID}).getResourceList();
			} catch (NIServerException e) 
			{
				logger.throwable (e);
				return null;
			}
			if (vols != null && !vols.isEmpty())
			{
				NIVolume baseVol = (NIVolume)vols.get(0);
				return new NISystemEventImpl(197,
					1, 
					new Object[] {de.getResourceID().getOriginalBaseVolumeID(), baseVolID.getLSS()},
					new String[] {
							NIConfigurationAdvisor.decorateVolumeName(baseVol.getUserName(), baseVolID), 
							NISystemEventUtil.intToNDigitHex(baseVolID.getLSS().getLSSNumber(), 2)
					});
			}
			
			return null;
		}
		return null;
	}

	/**
	 * Mirror of the alias-removed generator that reports event 196 for the base volume.
	 * generateVolumeCreatedEvent skips aliases, so this is the only per-volume creation event an
	 * alias gets.
	 */
	private NISystemEvent generateAliasVolumeCreatedEvent(NIVolumeCreatedEvent ce) 
	{
		if (ce.getResourceID().isAlias())
		{
			NIVolumeID baseVolID = ce.getResourceID().getOriginalBaseVolumeID();
			List vols = null;
			try 
			{
				vols = agent.getLogicalConfigurationService().getVolumes(new NIVolumeID[]{baseVolID}).getResourceList();
			} catch (NIServerException e) 
			{
				logger.throwable (e);
				return null;
			}
			if (vols != null && !vols.isEmpty())
			{
				NIVolume baseVol = (NIVolume)vols.get(0);
				return new NISystemEventImpl(196,
					1, 
					new Object[] {baseVolID, baseVolID.getLSS()},
					new String[] {
							NIConfigurationAdvisor.decorateVolumeName(baseVol.getUserName(), 
									baseVolID), 
							NISystemEventUtil.intToNDigitHex(baseVolID.getLSS().getLSSNumber(), 2)
					});
			}
			return null;
		}
		return null;
	}

	/**
	 * Non-alias volumes produce event 133. A storage allocation method of 2 registers the volume
	 * in both the poller's Ese volume list and its Ese allocated map. Method 1 registers it in the
	 * Tse list, and any other value registers nothing. The event carries the ID, capacity, LSS,
	 * pool, both allocation methods and data type, each also as a display string.
	 */
	private NISystemEvent generateVolumeCreatedEvent(NIVolumeCreatedEvent ce) {
		NIVolume volume = ce.getResourceID();
		if (volume.isAlias())
			return null;
		if (volume.getStorageAllocationMethod() == 2)
		{
			NIVolumeSystemEventPoller.addInEseVolumeList((NIVolumeID)volume.getID());
			NIVolumeSystemEventPoller.addInEseAllocatedMap((NIVolumeID)volume.getID());
		}
		else if (volume.getStorageAllocationMethod() == 1)
		{
			NIVolumeSystemEventPoller.addInTseVolumeList((NIVolumeID)volume.getID());
		}
		return new NISystemEventImpl(133, 
				1,
				new Object[] {volume.getID(), 
					new Long (volume.getCapacity()),
					((NIVolumeID)volume.getID()).getLSS(),
					volume.getExtentPool(),
					new Integer(volume.getStorageAllocationMethod()),
					new Integer (volume.getExtentAllocationMethod()),
					volume.getDataType()
					},
				new String[] {
						NIConfigurationAdvisor.decorateVolumeName(volume.getUserName(), (NIVolumeID)volume.getID()), 
						String.valueOf(volume.getCapacity()),
						NISystemEventUtil.intToNDigitHex(((NIVolumeID)volume.getID()).getLSS().getLSSNumber(), 2), 
						NISystemEventUtil.getPoolNameFromID(agent, volume.getExtentPool()),
						NISystemEventConverter.fromNISAM (volume.getStorageAllocationMethod()),
						NISystemEventConverter.fromNIEAM (volume.getExtentAllocationMethod()),
						NISystemEventConverter.fromNIDataType(volume.getDataType())
						});
	}

	/**
	 * The CKD serial-map removal runs before the alias check, so CKD alias volumes are removed
	 * from that map even though they produce no delete event. Non-alias volumes are removed from
	 * the Ese or Tse list by allocation method and reported as event 134.
	 */
	private NISystemEvent generateVolumDeletedEvent(NIVolumeDeletedEvent de) {
		NIVolume volume = de.getResourceID();
		
		if (volume.getVolumeType() == NIVolumeTypeCKDBase.Option ||
			volume.getVolumeType() == NIVolumeTypeCKDCrossCUAlias.Option ||
			volume.getVolumeType() == NIVolumeTypeCKDSingleCuAlias.Option ||
			volume.getVolumeType() == NIVolumeTypeCKDMap.Option)
			NIVolumeSystemEventPoller.removeCkdVolumeSerMap((NIVolumeID)volume.getID());	
		
		if (volume.isAlias())
			return null;
		
		if (volume.getStorageAllocationMethod() == 2)
			NIVolumeSystemEventPoller.removeInEseVolumeList((NIVolumeID)volume.getID());
		else if (volume.getStorageAllocationMethod() == 1)
			NIVolumeSystemEventPoller.removeInTseVolumeList((NIVolumeID)volume.getID());
		return new NISystemEventImpl(134, 
				1,
				new Object[] {volume.getID()},
				new String[] {NIConfigurationAdvisor.decorateVolumeName(volume.getUserName(), (NIVolumeID)volume.getID())});
	}
	
	/**
	 * Volume events are owned locally when the cache reports that the LSS number of the volume ID
	 * is locally owned; changed events use the new resource. Any other event, including host-port
	 * events, returns true.
	 */
	public boolean ownResourceLocally(NIEventImpl event) {
		NIVolume vol = null;
		if (event instanceof NIVolumeCreatedEvent)
			vol = ((NIVolumeCreatedEvent)event).getResourceID();
		else if (event instanceof NIVolumeDeletedEvent)
			vol = ((NIVolumeDeletedEvent)event).getResourceID();
		else if (event instanceof NIVolumeChangedEvent)
			vol = ((NIVolumeChangedEvent)event).getNewResource();
		if (vol != null)
			return NIAgentCache.CACHE.isLocallyOwned (((NIVolumeID)vol.getID()).getLSS().getLSSNumber());
		return true;
	}
}
