package com.ibm.gem.cache;

import com.ibm.evo.events.PollingManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.ResourceGroup;
import com.ibm.gem.cache.resource.VolumeGroup;
import com.ibm.gem.cache.resource.VolumeList;
import com.ibm.gem.events.ResourceEvent;
import com.ibm.gem.logic.host.beans.HostGridBean;
import com.ibm.gem.logic.host.beans.HostPortGridBean;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static helpers that apply storage-interface query results to the StorageImageContainer cache.
 * Unless initialPopulate is set, each change is also published as a ResourceEvent through
 * PollingManager. During the initial populate the cache is filled silently.
 */
public class CacheUpdater {

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = CacheUpdater.class.toString();
	
	
	// HOST SYSTEM METHODS
	
	public static void removeHostSystem(StorageImageContainer imageContainer, NISCSIHostID hostId, long timeStamp, boolean initialPopulate) {
		int hostNumber = hostId.getHostIdentifier();
		removeHostSystem(imageContainer, hostNumber, timeStamp, initialPopulate);
	}

	public static HostPort updateHostPort(StorageImageContainer imageContainer, NISCSIHostPort niHostPort, long timeStamp,
			boolean initialPopulate, boolean isHostPortStateValid) {
		String method = "updateHostPort";
				
		HostPort hostPort = null;
        NIHostPortID niHostPortID = (NIHostPortID) niHostPort.getID();
		
		if ( imageContainer != null ) {
			hostPort = imageContainer.getHostPort(niHostPortID.getPortID());
            boolean newHostPortCreated = false;
            boolean existingHostPortUpdated = false;
            boolean hostPortVGUpdated = false;
            HashSet<HostSystem> hostsModified = new HashSet<HostSystem>();
            // Taken before the update so the unassigned-ports grid event can be chosen from the
            // change in count. For example, 0 to 1 sends CREATED, 2 to 0 sends DELETED, and 2 to 3
            // sends MODIFIED. An unchanged count sends nothing.
            int oldUnassignedHostPortsSize = imageContainer.getUnassignedHostPorts().size();

            if ( hostPort != null ) {
				// The before and after host-port maps and the update itself all happen under the
				// host lock. Other writers that take the same lock cannot change the port-per-host
				// counts between the two snapshots.
				synchronized (imageContainer.getHostAndHostPortLock()) {
					// UPDATE EXISTING HOSTPORT
					int oldVGNumber = hostPort.getVolumeGroupNumber();
					
					// Get HostPorts by Host before updating to see if it has changed
					Map<Integer, List<HostPort>> oldHostPortsByHostMap = imageContainer.getHostPortsByHosts();
					
					// Returns true only when the base data changed. Only then are the host
					// comparison and the MODIFIED event done.
					existingHostPortUpdated = hostPort.updateHostPort_BaseData(niHostPort, timeStamp, isHostPortStateValid);
					if ( existingHostPortUpdated ) {
						int newVGNumber = hostPort.getVolumeGroupNumber();
                        if ( oldVGNumber != newVGNumber ) {
                        	hostPortVGUpdated = true;
                        }
						log.logCache(CLASSNAME, method, "Existing HostPort updated: " + hostPort.getId() + " (" + Utils.getFormattedTime(timeStamp) + ")");
						
						// Get HostPorts by Host after updating to see if it has changed
						Map<Integer, List<HostPort>> newHostPortsByHostMap = imageContainer.getHostPortsByHosts();
                        // Ports per host are compared by count only, for the hosts in the new map.
                        // A null old list means the host had no ports before, so it counts as
                        // modified.
                        for ( Integer hostId : newHostPortsByHostMap.keySet() ) {
                        	List<HostPort> newList = newHostPortsByHostMap.get(hostId);
                        	List<HostPort> oldList = oldHostPortsByHostMap.get(hostId);
                        	if ( oldList == null || newList.size() != oldList.size() ) {
                        		hostsModified.add(imageContainer.getHost(hostId));
                        		log.logCache(CLASSNAME, method, "The number of host ports changed for host " + hostId + ". Count=" + newList.size());
                        	}
                        }
					} else {
						log.logCache(CLASSNAME, method, "No updates needed for existing HostPort: " + hostPort.getId());
					}
				}
			} 
			else {
				// CREATE NEW HOSTPORT
				hostPort = new HostPort(niHostPort, imageContainer, timeStamp);
                // Any volume group number other than -1 on a new port causes the
                // volume-group-based grid refresh below.
                if ( hostPort.getVolumeGroupNumber() != -1 ) {
                	hostPortVGUpdated = true;
                }
				synchronized (imageContainer.getHostAndHostPortLock()) {
					imageContainer.addHostPort(hostPort);
	                // An unassigned port belongs to no host, so no host event is needed. A host ID
	                // missing from the cache is logged and skipped rather than failing.
	                if ( !hostPort.isHostPortUnassigned() ) {
	                	HostSystem hs = imageContainer.getHost(hostPort.getHostID());
	                	if ( hs != null ) {
	                		hostsModified.add(hs);
	                	}
	                	else {
	                		log.logCache(CLASSNAME, method, "The host port " + hostPort.getId() + " belongs to a host (id=" + hostPort.getHostSystemId() + ") that wasn't in cache.");
	                	}
	                }
				}		
				log.logCache(CLASSNAME, method, "New HostPort " + hostPort.getId() + " added (" + Utils.getFormattedTime(timeStamp) + ")");
                newHostPortCreated = true; 
			}

            // Cache changes above happen in every case; only event generation is suppressed during
            // the initial populate.
            if ( !initialPopulate ) {
	            // Determine resource event for unassigned host ports grid
	            int newUnassignedHostPortsSize = imageContainer.getUnassignedHostPorts().size();			
	            if ( newUnassignedHostPortsSize != oldUnassignedHostPortsSize ) {
	            	HostGridBean hostGridBean = HostGridBean.createUnassignedHostGridBean();
	            	hostGridBean.setUnassignedHostPortsCount(newUnassignedHostPortsSize);
	            	if ( newUnassignedHostPortsSize == 0 ) {
						log.logCache(CLASSNAME, method, "ResourceEvent_DELETE Unassigned HostPort");
						PollingManager.addEvent(new ResourceEvent(imageContainer.getStorageImage().getStorageImageKey(), 
								com.ibm.evo.events.ResourceEvent.EventType.DELETED, hostGridBean));
	            	}
	            	else {
		            	if ( oldUnassignedHostPortsSize == 0 ) {
							log.logCache(CLASSNAME, method, "ResourceEvent_CREATED Unassigned HostPort");
							PollingManager.addEvent(new ResourceEvent(imageContainer.getStorageImage().getStorageImageKey(), 
									com.ibm.evo.events.ResourceEvent.EventType.CREATED, hostGridBean));
		            	}
		            	else {
							PollingManager.addEvent(new ResourceEvent(imageContainer.getStorageImage().getStorageImageKey(), 
									com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, hostGridBean));
		            	}
	            	}
	            }
	            // A port is either updated or newly created in one call, never both, so at most
	            // one of these events is sent.
	            if ( existingHostPortUpdated ) {
	            	generateResourceEvent_Modified(hostPort);
	            }
	            else if ( newHostPortCreated ) {
	            	generateResourceEvent_Created(hostPort);
	            }
	            Iterator<HostSystem> hostSystemIter = hostsModified.iterator();
	            while ( hostSystemIter.hasNext() ) {
	            	HostSystem hostSystem = hostSystemIter.next();
	            	generateResourceEvent_Modified(hostSystem);
	            }
	            // The grid refresh uses the port's current volume group number, read after the
	            // update.
	            if ( hostPortVGUpdated ) {
	            	HostGridBean.generateModifiedHostGridBeanResourceEventsByVolumeGroupNumber(imageContainer,hostPort.getVolumeGroupNumber());
	            	HostPortGridBean.generateModifiedHostPortGridBeanResourceEventsByVolumeGroupNumber(imageContainer,hostPort.getVolumeGroupNumber());
	            	HostPortGridBean.generateModifiedUnassignedHostPortGridBeanResourceEventsByVolumeGroupNumber(imageContainer,hostPort.getVolumeGroupNumber());
	            }
            }
		} 
		else {
            // A null container makes update methods throw. The remove methods catch and log the
            // same condition instead.
            throw new NullPointerException("StorageImageContainer is null, unable to update HostPort " + niHostPortID);
		}
		return hostPort;
	}

	/**
	 * Reconciles the cache with one full query taken at timeStamp. Every listed port is added or
	 * updated, then cached ports missing from the list are removed. A cached port is kept if it
	 * carries a newer timestamp. For example, with a query at 100, a cached port stamped 120
	 * stays, while ones stamped 90 or 100 are removed.
	 */
	public static void updateHostPorts(StorageImageContainer container, List<NISCSIHostPort> niHostPorts, long timeStamp, boolean initialPopulate, boolean isHostPortStateValid) {
		String method = "updateHostPorts";
    
		Set<Integer> hostPortIDs = new HashSet<Integer>();
		
		Iterator<NISCSIHostPort> hostPortIter = niHostPorts.iterator();
		while ( hostPortIter.hasNext() ) {
			NISCSIHostPort niHostPort = hostPortIter.next();
			HostPort hostPort;
			hostPort = updateHostPort(container, niHostPort, timeStamp, initialPopulate, isHostPortStateValid);
			// updateHostPort either throws or returns a non-null port, so the ID is always
			// recorded.
			hostPortIDs.add(hostPort.getPortID());
		}
		
		Collection<HostPort> hostPortList = container.getHostPorts();
		Iterator<HostPort> hostPortIter1 = hostPortList.iterator();
		while ( hostPortIter1.hasNext() ) {
			HostPort hostPort = hostPortIter1.next();
			if ( !hostPortIDs.contains(hostPort.getPortID()) ) {
				// The timestamp guard keeps a port that a later event already touched from being
				// dropped by this older snapshot.
				if ( hostPort.getNiResource_timeStamp() <= timeStamp ) {
					synchronized (container.getHostAndHostPortLock()) {
						container.removeHostPort(hostPort.getPortID());
						log.logCache(CLASSNAME, method, "HostPort " + hostPort.getId() + " deleted");
					}
					if ( !initialPopulate) {
						generateResourceEvent_Deleted(hostPort);
						// The owning host is looked up from the removed port's host ID, so its
						// MODIFIED event reflects the port being gone.
						HostSystem modifiedHostSystem = container.getHost(hostPort.getHostID());
						if ( modifiedHostSystem != null ) {
							generateResourceEvent_Modified(modifiedHostSystem);
						}
					}
				}
				else {
	    			log.logCache(CLASSNAME, method, "HostPort " + hostPort.getId() + " wasn't in NI query, but we won't remove it since it's got a newer timestamp, " + hostPort.getNiResource_timeStamp());
	    		}
			}
		}
	}

	public static void removeHostPort(StorageImageContainer imageContainer, int hostPortNumber, long timeStamp, boolean initialPopulate) {
		String method = "removeHostPort";
    	
		HostPort hostPort = null;
		
		// Every exception, including the null-container check below, is caught and logged, so
		// callers never see a failure from this method.
		try {
			if ( imageContainer != null ) {
				synchronized (imageContainer.getHostAndHostPortLock()) {
					hostPort = imageContainer.getHostPort(hostPortNumber);
					
					if ( hostPort != null ) {			
						if ( hostPort.getNiResource_timeStamp() <= timeStamp ) { 
							imageContainer.removeHostPort(hostPortNumber);
							log.logCache(CLASSNAME, method, "HostPort " + hostPort.getId() + " deleted");
						}
					}
				}
				
				if ( !initialPopulate ) {
					if ( hostPort != null ) {			
						// Determine resource event for unassigned host ports grid
						generateResourceEvent_Deleted(hostPort);
						Collection<HostPort> unassignedHostPorts = imageContainer.getUnassignedHostPorts();
						int unassignedHostPortsCount = unassignedHostPorts.size();
						
						// UNASSIGNED HOST PORTS EVENT
						if ( unassignedHostPortsCount == 0 ) {
							log.logCache(CLASSNAME, method, "ResourceEvent_DELETE Unassigned HostPort");
							PollingManager.addEvent(new ResourceEvent(imageContainer.getStorageImage().getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.DELETED, HostGridBean.createUnassignedHostGridBean()));
						}
						else {
			            	HostGridBean hostGridBean = HostGridBean.createUnassignedHostGridBean();
			            	hostGridBean.setUnassignedHostPortsCount(unassignedHostPortsCount);
			            	PollingManager.addEvent(new ResourceEvent(imageContainer.getStorageImage().getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, hostGridBean));
						}
					}
				}
			}
			else {
			    throw new NullPointerException("StorageImageContainer is null, unable to remove HostPort " + hostPortNumber);
			}
		}
		catch (Exception e) {
		    log.logUnexpectedError(CLASSNAME, method, e);
		}
	}

	public static void removeHostPort(StorageImageContainer imageContainer, NISCSIHostPortID hostPortId, long timeStamp, boolean initialPopulate) {
		int hostPortNumber = hostPortId.getPortID();
		removeHostPort(imageContainer, hostPortNumber, timeStamp, initialPopulate);
	}

	/**
	 * Only the four SCSI map and mask volume group types are cached. Any other type returns null
	 * without touching the cache.
	 */
	public static VolumeGroup updateVolumeGroup(StorageImageContainer imageContainer, NIVolumeGroup niVolumeGroup,
			long timeStamp, boolean initialPopulate) {
		String method = "updateVolumeGroup";
				
		NIVolumeGroupID volumeGroupId = (NIVolumeGroupID) niVolumeGroup.getID();
		NIVolumeGroupType niVolumeGroupType = niVolumeGroup.getType();
		
		// Skip VolumeGroups that are not of a SCSI map or mask type
		if ( !( niVolumeGroupType instanceof NIVolumeGroupTypeSCSIMask )
		  && !( niVolumeGroupType instanceof NIVolumeGroupTypeSCSIMap256 )
		  && !( niVolumeGroupType instanceof NIVolumeGroupTypeSCSI520Mask )
		  && !( niVolumeGroupType instanceof NIVolumeGroupTypeSCSI520Map256) ) {
			log.logCache(CLASSNAME, method, "Skipping NIVolumeGroup not of map or mask type: VG" + volumeGroupId.getVolumeGroupNumber() + ", type=" + niVolumeGroupType);
			return null;
		}
		
    	VolumeGroup volumeGroup = null;

		if ( imageContainer != null ) {
			volumeGroup = imageContainer.getVolumeGroup(volumeGroupId.getVolumeGroupNumber());		
			if ( volumeGroup != null ) {
				Map<VolumeList.VolumeListVersion, VolumeList> volumeLists = null;
				synchronized (imageContainer.getVolumeGroupLock()) {
					// UPDATE EXISTING VOLUMEGROUP
					volumeLists = volumeGroup.updateVolumeGroup_BaseData(niVolumeGroup, false, timeStamp);
					if ( volumeLists != null ) {
						log.logCache(CLASSNAME, method, "Existing VolumeGroup updated: " + volumeGroup.getVolumeGroupNumber() + " (" + Utils.getFormattedTime(timeStamp) + ")");
                    } else {
                    	log.logCache(CLASSNAME, method, "No updates needed for existing VolumeGroup: " + volumeGroup.getVolumeGroupNumber());
                    }
				}
				// An existing volume group gets a MODIFIED event whether or not
				// updateVolumeGroup_BaseData reported changes.
				if ( !initialPopulate ) {
					generateResourceEvent_Modified(volumeGroup);
				}
			} else {
				// CREATE NEW VOLUMEGROUP
				volumeGroup = new VolumeGroup(niVolumeGroup, imageContainer, timeStamp);
				synchronized (imageContainer.getVolumeGroupLock()) {
					imageContainer.addVolumeGroup(volumeGroup);
				}
				log.logCache(CLASSNAME, method, "New VolumeGroup " + volumeGroup.getVolumeGroupNumber() + " added (" + Utils.getFormattedTime(timeStamp) + ")");
				if ( !initialPopulate ) {
					generateResourceEvent_Created(volumeGroup);
				}
			}
			
			// The host and host-port grids are refreshed for both created and updated volume
			// groups.
			if ( !initialPopulate ) {
				// Generate resource events for HostGrid and HostPortGrid pages
            	HostGridBean.generateModifiedHostGridBeanResourceEventsByVolumeGroupNumber(imageContainer, volumeGroup.getVolumeGroupNumber());
            	HostPortGridBean.generateModifiedHostPortGridBeanResourceEventsByVolumeGroupNumber(imageContainer, volumeGroup.getVolumeGroupNumber());
			}
		} else {
            throw new NullPointerException("StorageImageContainer is null, unable to update VolumeGroup " + volumeGroupId);
		}
		return volumeGroup;
	}

	/**
	 * Same reconcile pattern as updateHostPorts. Groups missing from the query are removed unless
	 * their cached timestamp is newer than timeStamp.
	 */
	public static void updateVolumeGroups(StorageImageContainer container,
			List<NIVolumeGroup> niVolumeGroups, long timeStamp,
			boolean initialPopulate) {
		String method = "updateVolumeGroups";
	
		Set<Integer> volumeGroupIDs = new HashSet<Integer>();
		Iterator<NIVolumeGroup> volumeGroupIter = niVolumeGroups.iterator();
		while ( volumeGroupIter.hasNext() ) {
			NIVolumeGroup niVolumeGroup = volumeGroupIter.next();			
			VolumeGroup volumeGroup;
			volumeGroup = updateVolumeGroup(container, niVolumeGroup, timeStamp, initialPopulate);
			// A skipped non-SCSI group adds no number here. A cached group with that number
			// therefore becomes a removal candidate below.
			if ( volumeGroup != null ) {
				volumeGroupIDs.add(volumeGroup.getVolumeGroupNumber());
			}
		}
		
		Collection<VolumeGroup> volumeGroupList = container.getVolumeGroups();
		Iterator<VolumeGroup> volumeGroupIter1 = volumeGroupList.iterator();
		while ( volumeGroupIter1.hasNext() ) {
			VolumeGroup volumeGroup = volumeGroupIter1.next();
			if ( !volumeGroupIDs.contains(volumeGroup.getVolumeGroupNumber()) ) {
				// Equal timestamps count as stale, so a group refreshed at this same timeStamp but
				// absent from the list is removed.
				if ( volumeGroup.getNiResource_timeStamp() <= timeStamp ) {
					synchronized (container.getVolumeGroupLock()) {
						container.removeVolumeGroup(volumeGroup.getVolumeGroupNumber());
						log.logCache(CLASSNAME, method, "VolumeGroup " + volumeGroup.getVolumeGroupNumber() + " deleted");
					}
					if ( !initialPopulate ) {
						generateResourceEvent_Deleted(volumeGroup);
					}
				} 
				else {
	    			log.logCache(CLASSNAME, method, "VolumeGroup " + volumeGroup.getVolumeGroupNumber() + " wasn't in NI query, but we won't remove it since it's got a newer timestamp, " + volumeGroup.getNiResource_timeStamp());
	    		}
			}
		}
	}

	public static void removeVolumeGroup(StorageImageContainer imageContainer, int volumeGroupNumber, long timeStamp, boolean initialPopulate) {
		String method = "removeVolumeGroup";
		
		VolumeGroup volumeGroup = null;
		
		// All exceptions are caught and logged, as in removeHostPort.
		try {
			if ( imageContainer != null ) {
				synchronized (imageContainer.getVolumeGroupLock()) {
					volumeGroup = imageContainer.getVolumeGroup(volumeGroupNumber);
					if ( volumeGroup != null ) {
						if ( volumeGroup.getNiResource_timeStamp() <= timeStamp ) { 
							imageContainer.removeVolumeGroup(volumeGroupNumber);
							log.logCache(CLASSNAME, method, "VolumeGroup " + volumeGroup.getVolumeGroupNumber() + " deleted");
						}
					}
				}
				
				if ( !initialPopulate ) {
					if ( volumeGroup != null ) {			
						generateResourceEvent_Deleted(volumeGroup);
					}
				}
			}
			else {
			    throw new NullPointerException("StorageImageContainer is null, unable to remove VolumeGroup " + volumeGroupNumber);
			}
		}
		catch (Exception e) {
		    log.logUnexpectedError(CLASSNAME, method, e);
		}
	}

	public static void removeVolumeGroup(StorageImageContainer imageContainer, NIVolumeGroupID volumeGroupId, long timeStamp, boolean initialPopulate) {
		int volumeGroupNumber = volumeGroupId.getVolumeGroupNumber();
		removeVolumeGroup(imageContainer, volumeGroupNumber, timeStamp,
				initialPopulate);
	}

	
	// RESOURCE GROUP METHODS

	public static ResourceGroup updateResourceGroup(
			StorageImageContainer imageContainer, NIResourceGroup niResourceGroup,
			long timeStamp, boolean initialPopulate) {
		// Adds or updates one resource group. Unless initialPopulate is set, a CREATED or MODIFIED
		// event follows, with none when nothing changed.
		String method = "updateResourceGroup";
		
		NIResourceGroupID resourceGroupId = (NIResourceGroupID) niResourceGroup.getID();
		
    	ResourceGroup resourceGroup = null;

		if ( imageContainer != null ) {
			resourceGroup = imageContainer.getResourceGroup(resourceGroupId.getResourceGroupNumber());
            boolean newResourceGroupCreated = false;
            boolean existingResourceGroupUpdated = false;
			
            if ( resourceGroup != null ) {
				synchronized (imageContainer.getResourceGroupLock()) {
					// UPDATE EXISTING RESOURCEGROUP
					existingResourceGroupUpdated = resourceGroup.updateResourceGroup_BaseData(niResourceGroup, false, timeStamp);
					if ( existingResourceGroupUpdated ) {
		
						log.logCache(CLASSNAME, method, "Existing ResourceGroup updated: " + resourceGroup.getResourceGroupNumber() + " (" + Utils.getFormattedTime(timeStamp) + ")");
                    } else {
                    	log.logCache(CLASSNAME, method, "No updates needed for existing ResourceGroup: " + resourceGroup.getResourceGroupNumber());
                    }
				}
			} else {
				// CREATE NEW RESOURCEGROUP
				resourceGroup = new ResourceGroup(niResourceGroup, imageContainer, timeStamp);
				synchronized (imageContainer.getResourceGroupLock()) {
					imageContainer.addResourceGroup(resourceGroup);
				}
				log.logCache(CLASSNAME, method, "New ResourceGroup " + resourceGroup.getResourceGroupNumber() + " added (" + Utils.getFormattedTime(timeStamp) + ")");
                newResourceGroupCreated = true; 
			}
			
			if ( !initialPopulate ) {
	            // An existing group only gets an event when updateResourceGroup_BaseData reported
	            // a change.
	            if ( existingResourceGroupUpdated ) {
	            	generateResourceEvent_Modified(resourceGroup);
	            }
	            else if ( newResourceGroupCreated ) {
	            	generateResourceEvent_Created(resourceGroup);
	            }
			}
		} else {
            throw new NullPointerException("StorageImageContainer is null, unable to update ResourceGroup " + resourceGroupId);
		}
		return resourceGroup;
	}

	public static void removeResourceGroup(
			StorageImageContainer imageContainer, int resourceGroupNumber,
			long timeStamp, boolean initialPopulate) {
		String method = "removeResourceGroup";
		
		ResourceGroup resourceGroup = null;
		
		// All exceptions are caught and logged. A removal is skipped when the cached group's
		// timestamp is newer than timeStamp.
		try {
			if ( imageContainer != null ) {
				synchronized (imageContainer.getResourceGroupLock()) {
					resourceGroup = imageContainer.getResourceGroup(resourceGroupNumber);
					if ( resourceGroup != null ) {
						if ( resourceGroup.getNiResource_timeStamp() <= timeStamp ) { 
							imageContainer.removeResourceGroup(resourceGroupNumber);
							log.logCache(CLASSNAME, method, "ResourceGroup " + resourceGroupNumber + " deleted");
						}
					}
				}
				
				if ( !initialPopulate ) {
					if ( resourceGroup != null ) {			
						generateResourceEvent_Deleted(resourceGroup);
					}
				}
			}
			else {
			    throw new NullPointerException("StorageImageContainer is null, unable to remove ResourceGroup " + resourceGroupNumber);
			}
		}
		catch (Exception e) {
		    log.logUnexpectedError(CLASSNAME, method, e);
		}
	}

}
