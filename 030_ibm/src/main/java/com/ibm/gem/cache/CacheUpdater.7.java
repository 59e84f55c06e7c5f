package com.ibm.gem.cache;

import com.ibm.evo.events.PollingManager;
import com.ibm.evo.json.JSONAble;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.EssLDAPAuthenticationPolicy;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.LocalAuthenticationPolicy;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.NativeLdapAuthenticationPolicy;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.copyservices.CopyServicesSitePair;
import com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship;
import com.ibm.gem.cache.resource.copyservices.PPRCPath;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.events.HardwareStatusEvent;
import com.ibm.gem.events.ResourceEvent;
import com.ibm.gem.logic.copyservices.beans.CopyServicesSitePairBean;
import com.ibm.gem.logic.copyservices.beans.FlashCopyRelationshipBean;
import com.ibm.gem.logic.copyservices.beans.PPRCPathBean;
import com.ibm.gem.logic.copyservices.beans.PPRCRelationshipBean;
import com.ibm.gem.logic.host.beans.HostClusterGridBean;
import com.ibm.gem.logic.host.beans.HostGridBean;
import com.ibm.gem.logic.host.beans.HostPortGridBean;
import com.ibm.gem.logic.pool.beans.MArrayGridBean;
import com.ibm.gem.logic.pool.beans.PoolBean;
import com.ibm.gem.logic.setting.beans.EssLDAPAuthenticationPolicyBean;
import com.ibm.gem.logic.setting.beans.NativeLdapAuthenticationPolicyBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Builds and sends resource change events for storage resources, and updates HMC and
// authentication policy state.
public class CacheUpdater {
	private static final GemLogger log              = GemLogUtilities.getGemLogger();
	private static final String    CLASSNAME        = CacheUpdater.class.toString();

	/**
	 * Queues a CREATED event for a new resource. Known resource types are wrapped in their bean,
	 * and any other type, Volume included, is sent as itself. A null resource sends nothing and
	 * only logs entry and exit.
	 */
	private static void generateResourceEvent_Created(DSResource resource)
	{
		final String METHOD = "generateResourceEvent_Created";
		log.logEntry(CLASSNAME, METHOD);
		JSONAble resourceToSend = resource;
		if (resource != null){
			if (resource instanceof ExtentPool)
			{
				resourceToSend = new PoolBean((ExtentPool)resource);
			}
			else if (resource instanceof ManagedArray)
				{
				resourceToSend = new MArrayGridBean((ManagedArray)resource);
				}
			else if (resource instanceof HostSystem)
				{
					resourceToSend = new HostGridBean((HostSystem)resource);
				}
			else if (resource instanceof HostPort)
				{
					resourceToSend = new HostPortGridBean((HostPort)resource);
				}
			else if (resource instanceof HostCluster)
				{
					resourceToSend = new HostClusterGridBean((HostCluster)resource);
				}
			else if (resource instanceof CopyServicesSitePair)
				{
				resourceToSend = new CopyServicesSitePairBean((CopyServicesSitePair)resource);
				}
			else if (resource instanceof FlashCopyRelationship)
				{
					resourceToSend = new FlashCopyRelationshipBean((FlashCopyRelationship)resource);
				}
			else if (resource instanceof PPRCPath)
				{
				resourceToSend = new PPRCPathBean((PPRCPath)resource);
				}
			else if (resource instanceof PPRCRelationship)
				{
				resourceToSend = new PPRCRelationshipBean((PPRCRelationship)resource);
				}
			// From here on, resource is non-null and resourceToSend is either the resource or its
			// bean.
			log.logCache(CLASSNAME, METHOD, "ResourceEvent_CREATED for " + resourceToSend.getClass().getName());
			PollingManager.addEvent(new ResourceEvent(resource.getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.CREATED, resourceToSend));
			// Only fixed-block (non-CKD) volumes held by a container also get the host-view
			// events. CKD volumes, or volumes with no container, stop after the plain CREATED
			// event.
			if (resource instanceof Volume) {
				Volume volume = (Volume)resource;
				if (!volume.isCKD()) { //only for FB
					StorageImageContainer sic = volume.getStorageImageContainer();
					if (sic != null) {
						// The host-to-address map is updated before the unmapped-host events are
						// built, so the new address is already recorded.
						sic.updateHostId2VolumeAddressSetMap(volume);
						// The Unmapped host settings go on a clone, so the volume sent in the
						// CREATED event above keeps its own host fields.
						Volume unmappedVolume = (Volume) volume.clone();
						// -2 identifies the virtual Unmapped host
						unmappedVolume.setHostClusterId(sic.getHostClusterIdForClonedVolume(-2));
						unmappedVolume.setHostVolumeBean(true);
						unmappedVolume.setHostIdentifier(-2);
						unmappedVolume.setMapping(Volume.VolumeMapping.standalone);

						HostGridBean virtualHostGridBean = HostGridBean.createVirtualHostGridBean(unmappedVolume);
						PollingManager.addEvent(new ResourceEvent(unmappedVolume.getStorageImageKey(),
								com.ibm.evo.events.ResourceEvent.EventType.CREATED, virtualHostGridBean));
						// The unmapped-volumes cluster bean is rebuilt from the container and sent
						// as MODIFIED, because the cluster already exists and only its contents
						// change.
						HostClusterGridBean virtualHostClusterGridBean = HostClusterGridBean
								.createUnmappedVolumesHostClusterGridBean(sic);
						PollingManager.addEvent(new ResourceEvent(unmappedVolume.getStorageImageKey(),
								com.ibm.evo.events.ResourceEvent.EventType.MODIFIED,virtualHostClusterGridBean));
					}
				}
			}
		}
		log.logExit(CLASSNAME, METHOD);
	}

	/**
	 * Queues a MODIFIED event for a changed resource, using the same bean mapping as the CREATED
	 * case. For fixed-block volumes it also walks every host in the container's map and builds the
	 * per-host events. A host that holds the volume's address gets MODIFIED; a host that does not
	 * gets a HostVolume DELETED. Every host found by getHost also gets a refreshed HostGridBean.
	 */
	public static void generateResourceEvent_Modified(DSResource resource)
	{
		final String METHOD = "generateResourceEvent_Modified";
		log.logEntry(CLASSNAME, METHOD);
		JSONAble resourceToSend = resource;
		if (resource != null){
			if (resource instanceof ExtentPool)
			{
				resourceToSend = new PoolBean((ExtentPool)resource);
			}
			else if (resource instanceof ManagedArray)
				{
				resourceToSend = new MArrayGridBean((ManagedArray)resource);
				}
			else if (resource instanceof HostSystem)
				{
					resourceToSend = new HostGridBean((HostSystem)resource);
				}
			else if (resource instanceof HostPort)
				{
					resourceToSend = new HostPortGridBean((HostPort)resource);
				}
			else if (resource instanceof HostCluster)
				{
					resourceToSend = new HostClusterGridBean((HostCluster)resource);
				}
			else if (resource instanceof CopyServicesSitePair)
				{
				resourceToSend = new CopyServicesSitePairBean((CopyServicesSitePair)resource);
				}
			else if (resource instanceof FlashCopyRelationship)
				{
					resourceToSend = new FlashCopyRelationshipBean((FlashCopyRelationship)resource);
				}
			else if (resource instanceof PPRCPath)
				{
				resourceToSend = new PPRCPathBean((PPRCPath)resource);
				}
			else if (resource instanceof PPRCRelationship)
				{
				resourceToSend = new PPRCRelationshipBean((PPRCRelationship)resource);
				}
			log.logCache(CLASSNAME, METHOD, "ResourceEvent_MODIFIED for "+resourceToSend.getClass().getName());
			PollingManager.addEvent(new ResourceEvent(resource.getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, resourceToSend));

			if (resource instanceof Volume) {
				Volume volume = (Volume)resource;
				List<ResourceEvent> resourceEventList = new ArrayList<>();
				log.logCache(CLASSNAME, METHOD, "ResourceEvent_MODIFIED sent for Volume"+volume.toString());
				if (!volume.isCKD()) { //only for FB
					StorageImageContainer sic = volume.getStorageImageContainer();
					if (sic != null) {
						// Ensures the Unmapped entry is deleted at most once, even when the volume
						// is mapped to several real hosts. The check after the loop also uses this
						// flag.
						boolean wasVirtualHostGridBeanDeleted = false;
						Volume clonedVolume = (Volume) volume.clone();
						Volume clonedOriginalVolume = clonedVolume;
						int volumeAddress = volume.getVolumeAddress();
						Map<Integer, Set<Integer>> hostId2VolumeAddressSetMap = sic.getHostId2VolumeAddressSetMap();
						// The map is locked while its keys and sets are read. The collected events
						// are queued only after the lock is released.
						synchronized (hostId2VolumeAddressSetMap) {
							for (Integer hostId : hostId2VolumeAddressSetMap.keySet()) {
								Set<Integer> volumeAddressSet = hostId2VolumeAddressSetMap.get(hostId);
								clonedVolume = clonedOriginalVolume;
								if (volumeAddressSet != null && volumeAddressSet.contains(volumeAddress)) {
									if (hostId == -2) { // volume belongs to the Unmapped host
										clonedVolume.setHostClusterId(sic.getHostClusterIdForClonedVolume(-2));
										clonedVolume.setHostVolumeBean(true);
										clonedVolume.setHostIdentifier(-2);
										clonedVolume.setMapping(Volume.VolumeMapping.standalone);
										log.logCache(CLASSNAME, METHOD,"ResourceEvent_MODIFIED sent for Unmapped HostGridBean with volume: "+clonedVolume.toString());
										resourceEventList.add(new ResourceEvent(clonedVolume.getStorageImageKey(),
												com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, HostGridBean.createVirtualHostGridBean(clonedVolume)));
									}
									else { // volume is mapped to a real host
										// The first real host that holds this address triggers a
										// DELETED for the volume's entry under the Unmapped host.
										// That DELETED is queued before the HostVolume MODIFIED.
										if (!wasVirtualHostGridBeanDeleted) { //delete the Unmapped entry once the volume is mapped to a host
											clonedVolume.setHostClusterId(sic.getHostClusterIdForClonedVolume(-2));
											clonedVolume.setHostVolumeBean(true);
											clonedVolume.setHostIdentifier(-2);
											clonedVolume.setMapping(Volume.VolumeMapping.standalone);
											log.logCache(CLASSNAME, METHOD,"ResourceEvent_DELETED sent for Unmapped HostGridBean with volume: "+clonedVolume.toString());
											resourceEventList.add(new ResourceEvent(clonedVolume.getStorageImageKey(),
													com.ibm.evo.events.ResourceEvent.EventType.DELETED,HostGridBean.createVirtualHostGridBean(clonedVolume)));
											wasVirtualHostGridBeanDeleted = true;
										}
										clonedVolume.setHostClusterId(sic.getHostClusterIdForClonedVolume(hostId));
										clonedVolume.setHostVolumeBean(true);
										clonedVolume.setHostIdentifier(hostId);
										Map<Integer, String> lunIdMap = clonedVolume.getLunIdMap();
										// When the volume has no LUN map, the LUN id is an empty
										// string.
										clonedVolume.setLunId((lunIdMap==null)? "": lunIdMap.get(hostId));
										clonedVolume.setMapping(sic.syncPrivateVolumeAddressesInHost(hostId,volumeAddress));  //set volume layout for this host
										log.logCache(CLASSNAME, METHOD,"ResourceEvent_MODIFIED sent for HostVolume with volume: "+clonedVolume.toString());
										resourceEventList.add(new ResourceEvent(clonedVolume.getStorageImageKey(),
												com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, clonedVolume));
										// Tags the event added just above as a HostVolume, not a
										// plain Volume.
										resourceEventList.get(resourceEventList.size()-1).setResourceType("HostVolume");
									}
								}
								else { // not mapped to this host
									clonedVolume.setHostClusterId(sic.getHostClusterIdForClonedVolume(hostId));
									clonedVolume.setHostVolumeBean(true);
									clonedVolume.setHostIdentifier(hostId);
									log.logCache(CLASSNAME, METHOD,"ResourceEvent_DELETED sent for HostVolume with volume: "+clonedVolume.toString());
									resourceEventList.add(new ResourceEvent(clonedVolume.getStorageImageKey(),
											com.ibm.evo.events.ResourceEvent.EventType.DELETED,clonedVolume));
									resourceEventList.get(resourceEventList.size()-1).setResourceType("HostVolume");
								}
								// send host grid bean update, LUN list
								HostSystem host = sic.getHost(hostId);
								if (host != null) {
									log.logCache(CLASSNAME, METHOD,"ResourceEvent_DELETED sent for HostGridBean with volume: "+host.toString());
									resourceEventList.add(new ResourceEvent(volume.getStorageImageKey(),
											com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new HostGridBean(host)));
								}
							}
							// set Unassigned
							if (!wasVirtualHostGridBeanDeleted) { //send create only if it wasn't already deleted
								// This is reached when no real host holds the address. The volume
								// is then announced again under the Unmapped host, and the
								// unmapped-volumes cluster is refreshed.
								clonedVolume.setHostClusterId(sic.getHostClusterIdForClonedVolume(-2));
								clonedVolume.setHostVolumeBean(true);
								clonedVolume.setHostIdentifier(-2);
								clonedVolume.setMapping(Volume.VolumeMapping.standalone);
								log.logCache(CLASSNAME, METHOD,"ResourceEvent_CREATED sent for Unmapped Volume HostGridBean with volume: "+volume.toString());
								resourceEventList.add(new ResourceEvent(clonedVolume.getStorageImageKey(),
										com.ibm.evo.events.ResourceEvent.EventType.CREATED, HostGridBean.createVirtualHostGridBean(clonedVolume)));
								// update host cluster unassigned
								log.logCache(CLASSNAME, METHOD,"ResourceEvent_MODIFIED sent for Unmapped Volume HostClusterGridBean with volume: "+volume.toString());
								resourceEventList.add(new ResourceEvent(clonedVolume.getStorageImageKey(),
										com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, HostClusterGridBean.createUnmappedVolumesHostClusterGridBean(sic)));
							}
						}
						// Events are queued in the order they were built, so each DELETED of the
						// Unmapped entry comes before its matching HostVolume MODIFIED.
						for (int index = 0; index < resourceEventList.size(); index++) {
								PollingManager.addEvent(resourceEventList.get(index));
						}
					}
				}
			}
		}
		log.logExit(CLASSNAME, METHOD);
	}



	/**
	 * Queues a DELETED event for a removed resource. For fixed-block volumes it also deletes the
	 * volume from every host view that holds its address.
	 */
	private static void generateResourceEvent_Deleted(DSResource resource)
	{
		final String METHOD = "generateResourceEvent_Deleted";
		log.logEntry(CLASSNAME, METHOD);
		JSONAble resourceToSend = resource;
		if (resource != null){
			if (resource instanceof ExtentPool)
			{
				resourceToSend = new PoolBean((ExtentPool)resource);
			}
			else if (resource instanceof ManagedArray)
				{
				resourceToSend = new MArrayGridBean((ManagedArray)resource);
				}
			else if (resource instanceof HostSystem)
				{
					resourceToSend = new HostGridBean((HostSystem)resource);
				}
			else if (resource instanceof HostPort)
				{
					resourceToSend = new HostPortGridBean((HostPort)resource);
				}
			else if (resource instanceof HostCluster)
				{
					resourceToSend = new HostClusterGridBean((HostCluster)resource);
				}
			else if (resource instanceof CopyServicesSitePair)
				{
				resourceToSend = new CopyServicesSitePairBean((CopyServicesSitePair)resource);
				}
			else if (resource instanceof FlashCopyRelationship)
				{
					resourceToSend = new FlashCopyRelationshipBean((FlashCopyRelationship)resource);
				}
			else if (resource instanceof PPRCPath)
				{
				resourceToSend = new PPRCPathBean((PPRCPath)resource);
				}
			else if (resource instanceof PPRCRelationship)
				{
				resourceToSend = new PPRCRelationshipBean((PPRCRelationship)resource);
				}
			log.logCache(CLASSNAME, METHOD, "ResourceEvent_DELETED for "+resourceToSend.getClass().getName());
			PollingManager.addEvent(new ResourceEvent(resource.getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.DELETED, resourceToSend));

			if (resource instanceof Volume) {
				Volume volume = (Volume)resource;
				if (!volume.isCKD()) { //only for FB
					StorageImageContainer sic = volume.getStorageImageContainer();
					if (sic != null) {
						Volume clonedVolume = null;
						int volumeAddress = volume.getVolumeAddress();
						Map<Integer, Set<Integer>> hostId2VolumeAddressSetMap = sic.getHostId2VolumeAddressSetMap();
						List<ResourceEvent> resourceEventList = new ArrayList<>();
						synchronized (hostId2VolumeAddressSetMap) {
							for (Integer hostId : hostId2VolumeAddressSetMap.keySet()) {
								Set<Integer> volumeAddressSet = hostId2VolumeAddressSetMap.get(hostId);
								if (volumeAddressSet != null && volumeAddressSet.contains(volumeAddress)) {
									// Each host gets a fresh clone, so the settings made for one
									// host do not carry into the next host's event.
									clonedVolume = (Volume) volume.clone();
									if (hostId == -2) { // volume belongs to the Unmapped host
										clonedVolume.setHostClusterId(sic.getHostClusterIdForClonedVolume(-2));
										clonedVolume.setHostVolumeBean(true);
										clonedVolume.setHostIdentifier(-2);
										HostGridBean virtualHostGridBean = HostGridBean.createVirtualHostGridBean(clonedVolume);
										resourceEventList.add(new ResourceEvent(clonedVolume.getStorageImageKey(),
												com.ibm.evo.events.ResourceEvent.EventType.DELETED, virtualHostGridBean));
									}
									else { // volume is mapped to a real host
										clonedVolume.setHostClusterId(sic.getHostClusterIdForClonedVolume(hostId));
										clonedVolume.setHostVolumeBean(true);
										clonedVolume.setHostIdentifier(hostId);
										ResourceEvent e = new ResourceEvent(clonedVolume.getStorageImageKey(),
												com.ibm.evo.events.ResourceEvent.EventType.DELETED,clonedVolume);
										e.setResourceType("HostVolume");
										resourceEventList.add(e);
									}
								}
							}
						}
						for (ResourceEvent resourceEvent : resourceEventList) {
							PollingManager.addEvent(resourceEvent);
						}
						// The address is removed from the map only after the per-host DELETED
						// events are queued. The unmapped-volumes cluster bean is built after that
						// removal.
						sic.cleanHostId2VolumeAddressSetMap(volumeAddress);
						PollingManager.addEvent(new ResourceEvent(volume.getStorageImageKey(),
								com.ibm.evo.events.ResourceEvent.EventType.MODIFIED,
								HostClusterGridBean.createUnmappedVolumesHostClusterGridBean(sic)));
					}
				}
			}
		}
		log.logExit(CLASSNAME, METHOD);
	}

	/**
	 * Sets the NI connection state of HMC hmcNum in every storage image container and queues the
	 * hardware status events that result. Every HMC whose id equals hmcNum is updated.
	 */
	public static void updateHMCNIConnectionState(StorageComplexContainer suc, HMC.HMCState state, int hmcNum) {
		for (StorageImageContainer container : suc.getStorageImageContainers()) {
			final String METHOD = "updateHMCNIConnectionState";
			List<HardwareStatusEvent> eventsToClient;
			// The HMC state is changed and the status events are collected under the hardware
			// lock. Those events are queued to the client after the lock is released.
			synchronized (container.getHardwareResourceLock()) {
				HardwareResourceManager hrm = container.getHardwareResourceManager();
				Collection<HMC> hmcs = hrm.getHardwareResourceByType(HMC.class);
				for (HMC hmc : hmcs) {
					if (hmc.getId() == hmcNum) {
						log.logCache(CLASSNAME, METHOD, "Setting ni connnection state of HMC " + hmcNum + " to " + state);
						hmc.setNiState(state);
					}
				}
				// collect the resulting status events for the client
				eventsToClient = hrm.updateHMCStates();
			}

			for (HardwareStatusEvent hsEvent : eventsToClient) {
				PollingManager.addEvent(hsEvent);
			}
		}
		// This is set once after all containers are processed. It is set even when there are no
		// containers or no HMC matched.
		suc.setSyslogServerQueryNeeded(true);
	}

	/**
	 * Sets the AOS access setting of HMC hmcNum under the hardware lock. No client event is
	 * queued.
	 */
	public static void updateHMCAOSState(StorageImageContainer suc, Constants.Enablement hmcAccessSettings, int hmcNum) {
		final String METHOD = "updateHMCAOSState";
		synchronized (suc.getHardwareResourceLock()) {
			HardwareResourceManager hrm = suc.getHardwareResourceManager();
			Collection<HMC> hmcs = hrm.getHardwareResourceByType(HMC.class);
			for (HMC hmc: hmcs) {
				if (hmc.getId() == hmcNum) {
					log.logCache(CLASSNAME, METHOD, "Setting AOS state of HMC " +
								hmcNum + " to "  +hmcAccessSettings);
					hmc.setAosAccess(hmcAccessSettings);
				}
			}
		}
	}

	/**
	 * Renames an authentication policy from the event's first parameter to its second. Both a
	 * remote policy and the local policy can be renamed by the same event.
	 */
	public static void updatePolicyName(StorageComplexContainer scc, NISystemEvent niEvent, long timeStamp){
		final String METHOD = "updatePolicyName";
		String oldPolicyName = niEvent.getFormattedParam(0);
		String newPolicyName = niEvent.getFormattedParam(1);
		boolean isLocalModified = false;
		boolean isRemoteModified = false;
		LocalAuthenticationPolicy localPolicy = null;
		AuthenticationPolicy remotePolicy = null;
		// Lookups and renames happen under the policy lock. Events are queued after it is
		// released.
		synchronized (scc.getPolicyAndUserAccountsLock()) {
			localPolicy = scc.getLocalAuthenticationPolicy();
			// The remote policy is looked up by its old name, so after the rename it is found by
			// the new name.
			remotePolicy = scc.getLDAPAuthenticationPolicy(oldPolicyName);
			if (remotePolicy != null) {
				isRemoteModified = remotePolicy.updatePolicyName(newPolicyName, timeStamp);
			}
			// The local policy is renamed only when its current name equals the old name.
			if (localPolicy != null && localPolicy.getPolicyName().equals(oldPolicyName)) {
				isLocalModified = localPolicy.updatePolicyName(newPolicyName,timeStamp);
			}
		}
		// An event is queued only when updatePolicyName reports a change and the policy is active.
		if (isLocalModified && localPolicy.isActive()) {
			log.logCache(CLASSNAME, METHOD, "Updated the name of local authentication policy:" +
			localPolicy);
			// Policies belong to no storage image, so the event carries a null image key.
			PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, localPolicy));
		}
		if (isRemoteModified && remotePolicy.isActive()) {
			log.logCache(CLASSNAME, METHOD, "Updated the name of remote authentication policy:" +
			remotePolicy);
			// Only ESS LDAP and native LDAP policies have a client bean. Any other remote policy
			// type is logged and no event is sent.
			if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
			PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED,
					new EssLDAPAuthenticationPolicyBean((EssLDAPAuthenticationPolicy)remotePolicy)));
			} else if (remotePolicy instanceof NativeLdapAuthenticationPolicy){
			PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED,
					new NativeLdapAuthenticationPolicyBean((NativeLdapAuthenticationPolicy)remotePolicy)));
			} else {
				log.log(CLASSNAME, METHOD, "Invalid remote policy received. Remote policy:'"
						+ remotePolicy.toString() + "'");
			}
		}
	}
}
