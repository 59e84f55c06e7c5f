package com.ibm.gem.cache;

import com.ibm.evo.events.PollingManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.EncryptionKeyManager;
import com.ibm.gem.cache.resource.RoleResource;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.events.HardwareStatusEvent;
import com.ibm.gem.events.ResourceEvent;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.setting.SettingsLogic;
import com.ibm.gem.logic.setting.beans.EncryptionGroupBean;
import com.ibm.gem.logic.setting.beans.EncryptionKeyManagerBean;
import com.ibm.gem.logic.systemhealth.beans.HMCBean;
import com.ibm.gem.logic.systemhealth.beans.HardwareResourceBean;
import com.ibm.gem.logic.systemhealth.beans.IOPortBean;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static helpers that merge NI query results into the cached containers and, outside initial
 * population, queue matching polling events for clients.
 */
public class CacheUpdater {

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = CacheUpdater.class.toString();

	/**
	 * Updates the HardwareResourceManager with information in the provided NI
	 * resource.
	 * 
	 * @param niResource
	 *            The NI resource containing the new NI information.
	 * @param initialPopulate
	 *            Specifies if this is the initial cache population, which means
	 *            that no polling events should be created.
	 * @param recursive
	 *            Specifies if sub-components should be updated.
	 */
	public static void updateHardware(StorageImageContainer container, NIHardwareResource niResource, long timeStamp, boolean initialPopulate, boolean recursive) {
		String method = "updateHardware";
		log.logEntry(CLASSNAME, method, "NI resource:{'" + niResource.toString() + "'}.");

		try {
			// The cast assumes every hardware resource ID is an NIHardwareResourceID. Any other
			// type throws ClassCastException, which the catch below logs.
			NIHardwareResourceID resId = (NIHardwareResourceID) niResource.getID();
			StorageImageContainer imageContainer = getStorageImageContainer(resId.getESS());
			if (imageContainer != null) {
				List<HardwareStatusEvent> eventsToClient;
				// The lookup, the stale check and the base-data update run under one hardware
				// lock, so a concurrent update cannot slip in between the check and the write.
				synchronized (imageContainer.getHardwareResourceLock()) {
					HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
					List<StorageSystem> hrs = hrm.getHardwareResourceByType(StorageSystem.class);
					// The stale check needs a StorageSystem in the cache and a cached resource
					// matching the display ID. Without either, the update goes ahead with no
					// timestamp comparison.
					if (hrs.size() > 0) {
						String displayID = resId.getDisplayID();
						HardwareResource hardwareResource = hrm.getHardwareResourceByDisplayID(displayID);
						if (hardwareResource != null) {
							// An update older than the cached data is dropped. For example, cached
							// 2000 and incoming 1500 returns with no change. Equal timestamps
							// pass, and the check is skipped during initial population.
							if (!initialPopulate && timeStamp < hardwareResource.getNiResource_timeStamp()) {
								log.logCache(CLASSNAME, method, "Discarding NIHardwareResource "
										+ resId
										+ " with older timestamp "
										+ Utils.getFormattedTime(timeStamp)
										+ "current Timestamp: "
										+ hardwareResource.getNiResource_timeStamp());
								return;
							}
							log.logCache(CLASSNAME, method, "Setting timestamp on this hardware displayID:" + displayID + " timestamp:" + timeStamp);
							// set the timestamp that we have delivered in the update
							hardwareResource.setNIResource_timeStamp(timeStamp);
						}
					} else {
						log.logCache(CLASSNAME, method, "There is no StorageSystem in cache, will try to update hardware resource anyway.");
					}
					eventsToClient = hrm.updateHardware_BaseData(niResource, recursive);
				}
				// Events are handled after the lock is released, so the IO port refresh through
				// the NI host adapter does not hold the hardware lock.
				for (HardwareStatusEvent event : eventsToClient) {
					// add refresh for IOPort state
					if (!initialPopulate && event.getResource() instanceof IOPortBean) {
						ESSNIAdapter_Host adapter = BaseLogic.getAdapter(container).getHost();
						IOPortBean io = (IOPortBean) event.getResource();
						IOPort result = adapter.refreshIOPortStates(io.getInterfaceID());
						log.logCache(CLASSNAME, method, "refreshIOPortStates state result:" + result.getState() + "for IOPort: " + io.getIoPortID());
						// The refreshed state goes into the event's bean before the event is
						// queued, so clients receive the current port state.
						io.setState(result.getState());
					} else if (!initialPopulate && event.getResource() instanceof HMCBean) {
						StorageComplexContainer suc = container.getStorageComplexContainer();
						// A change to an HMC flags the complex container so that the syslog
						// servers are queried again.
						suc.setSyslogServerQueryNeeded(true);
					}
					// Every event is queued regardless of initialPopulate. Only the IO port
					// refresh and the syslog flag depend on it.
					PollingManager.addEvent(event);
				}
			} else {
				log.logCache(CLASSNAME, method, "imageContainer is null for " + resId.getESS());
			}
		} catch (Exception e) {
			log.logUnexpectedError(CLASSNAME, method, e);
		}

		log.logExit(CLASSNAME, method);
	}

	private static Map<StorageImageContainer, String> getStorageSystemsToUpdate() {
		String method = "getStorageSystemsToUpdate";
		Map<StorageImageContainer, String> storageSystems = new HashMap<StorageImageContainer, String>();
		// Collect the storage systems that are powering down, powered off,
		// powering up or offline for service.
		List<StorageImageContainer> imageContainers = CacheManager.getStorageImageContainers();
		for (StorageImageContainer container : imageContainers) {
			synchronized (container.getHardwareResourceLock()) {
				HardwareResourceManager hrm = container.getHardwareResourceManager();
				List<StorageSystem> sss = hrm.getHardwareResourceByType(StorageSystem.class);
				if (sss.size() > 0) {
					StorageSystem ss = sss.get(0);
					if (ss.getState() == StorageSystem.StorageSystemState.powering_down || ss.getState() == StorageSystem.StorageSystemState.power_off || ss.getState() == StorageSystem.StorageSystemState.powering_up
							|| ss.getState() == StorageSystem.StorageSystemState.service_required_offline) {
						log.logCache(CLASSNAME, method, "StorageSystem in " + container + " is " + ss.getState());
						storageSystems.put(container, ss.getDisplayID());
					}
				}
			}
		}
		return storageSystems;
	}

	/**
	 * Updates the storage image of the specified storage image container with the
	 * given one.
	 * 
	 * @param imageContainer
	 *            the storage image container to update
	 * @param ess
	 *            the NI storage image to use
	 * @param timeStamp
	 *            the current timestamp
	 * @param initialPopulate
	 *            Specifies if this is the initial cache population, which means
	 *            that no polling events should be created.
	 * @return the updated storage image
	 */
	public static StorageImage updateStorageImage(final StorageImageContainer imageContainer, NIESS ess, final long timeStamp, final boolean initialPopulate) {

		final String method = "updateStorageImage";

		StorageImage si = null;
		if (imageContainer != null) {
			si = imageContainer.getStorageImage();
			boolean existingExtentPoolUpdated = false;
			if (si != null) {

				HardwareResourceBean bean = null;
				String sfiName;
				// The EasyTier settings are captured before the base-data update. Only a change in
				// either one triggers the pool update below.
				synchronized (imageContainer) {
					Constants.EasyTierAutoMode oldETAutoMode = si.getEasyTierAutoMode();
					Constants.EasyTierMonitor oldETMonitor = si.getEasyTierMonitor();

					existingExtentPoolUpdated = si.updateStorageImage_BaseData(ess, timeStamp);
					if (existingExtentPoolUpdated) {
						log.logCache(CLASSNAME, method, "Existing StorageImage updated: " + si.getKey() + " (" + Utils.getFormattedTime(timeStamp) + ")");
					} else {
						log.logCache(CLASSNAME, method, "No updates needed for StorageImage: " + si.getKey());
					}

					sfiName = imageContainer.getStorageImage().getActualNickname();

					// Without a nickname, the container's NI resource ID string is used, so the
					// storage system name is never null or empty.
					if (sfiName == null || "".equals(sfiName)) {
						sfiName = imageContainer.getNIResourceID().toString();
					}

					if (oldETAutoMode != si.getEasyTierAutoMode() || oldETMonitor != si.getEasyTierMonitor()) {
						updateETSettingInPools(imageContainer);
					}
				}

				// set nick name here to the hardware storage system
				// instance
				synchronized (imageContainer.getHardwareResourceLock()) {
					List<StorageSystem> hrs = imageContainer.getHardwareResourceManager().getHardwareResourceByType(StorageSystem.class);
					if (hrs.size() > 0) {
						StorageSystem ss = hrs.get(0);
						if (ss != null) {
							ss.setName(sfiName);
							log.logCache(CLASSNAME, method, "nick name of storage system is set to " + sfiName);
							// make sure we send hardware modified event
							// so that the hardware status page shows the nick
							// name
							bean = ss.getBean();
						}
					}
				}

				// The MODIFIED event is queued whenever a StorageSystem exists, even if the
				// nickname is unchanged, so the hardware status page refreshes after every update.
				if (!initialPopulate && bean != null) {
					PollingManager.addEvent(new HardwareStatusEvent(imageContainer.getStorageImage().getStorageImageKey(), bean, HardwareStatusEvent.EventType.MODIFIED));
				}

				if (!initialPopulate && existingExtentPoolUpdated) {
					generateResourceEvent_Modified(si);
				}
			} else {
				// A missing container or storage image is reported by throwing
				// NullPointerException rather than by returning null.
				throw new NullPointerException("StorageImage is null, unable to update StorageImage.");
			}
		} else {
			throw new NullPointerException("StorageImageContainer is null, unable to update StorageImage.");
		}
		return si;
	}

	public static void updateRole(final StorageImageContainer sic, NIUserGroup[] niRoles) {
		final String method = "updateRole";
		log.logEntry(CLASSNAME, method);

		// Only roles not yet cached under their name are added. Existing roles are not updated,
		// and cached roles missing from niRoles are kept.
		for (NIUserGroup currentRole : niRoles) {
			final String roleId = currentRole.getName();
			RoleResource role = null;
			synchronized (sic.getRolesLock()) {
				role = sic.getRoles(roleId);

				if (role == null) {
					role = new RoleResource(currentRole, sic);
					sic.addRole(role);
					log.logCache(CLASSNAME, method, "RoleResource: [" + role.toString() + "].");

				}
			}
		}
		log.logExit(CLASSNAME, "updateRole");
	}

	/**
	 * Returns a collection representing all the encryption key managers which
	 * need to be updated with information obtained from a query.
	 * 
	 * @return Collection of encryption key manager IDs.
	 */
	private static Set<Integer> getEncryptionKeyManagersToUpdate() {
		log.logEntry(CLASSNAME, "getEncryptionKeyManagersToUpdate");
		Set<Integer> keyMgrIds = new HashSet<Integer>();
		StorageComplexContainer container = CacheManager.getStorageComplexContainer();
		boolean isEKMQueryNeeded = container.isEncryptionKeyManagerQueryNeeded();
		synchronized (container.getEncryptionKeyManagerLock()) {
			if (!isEKMQueryNeeded) {
				for (EncryptionKeyManager keyMgr : container.getEncryptionKeyManagers()) {
					if (keyMgr.isQueryNeeded()) {
						keyMgrIds.add(keyMgr.getId());
					}
				}
			}
		}

		log.logExit(CLASSNAME, "getEncryptionKeyManagersToUpdate", "{KeyMgrIds:'" + keyMgrIds.toString() + "', isEKMQueryNeeded:'" + isEKMQueryNeeded + "'}.");
		return keyMgrIds;
	}

	/**
	 * Sets/updates information for the given collection of NIEKMServers and
	 * removes cached encryption key managers which are no longer reported.
	 * 
	 * @param niEKMs
	 *            Collection of NIEKMServers to be added/updated.
	 * @param timeStamp
	 * @param initialPopulate
	 */
	public static void updateEncryptionKeyManagers(StorageComplexContainer suc, Collection<NIEKMServer> niEKMs, final long timeStamp, final boolean initialPopulate) {
		final String method = "updateEncryptionKeyManagers";
		log.logEntry(CLASSNAME, method);
		List<Integer> keyMgrIds = new ArrayList<Integer>();
		// Every reported server is updated first and its ID collected. The removal pass below
		// treats any cached ID not in this list as a candidate for deletion.
		for (NIEKMServer niEKM : niEKMs) {
			log.log(CLASSNAME, method, "Updating encryption key manager '" + niEKM.toString() + "'.");
			EncryptionKeyManager keyMgr = updateEncryptionKeyManager(suc, niEKM, timeStamp, initialPopulate);
			if (keyMgr != null) {
				keyMgrIds.add(keyMgr.getId());
			}
			log.log(CLASSNAME, method, "Encryption key manager '" + niEKM.toString() + "' was successfully updated. " + "KeyManager='" + keyMgr.toString() + "'.");
		}
		// Loop over the cached key managers and remove any which are not represented in the NIEKMServers.
		EncryptionKeyManager.KeyServerProtocol groupProtocol = EncryptionKeyManager.KeyServerProtocol.unknown;
		final List<EncryptionKeyManager> ekmsDeleted = new ArrayList<EncryptionKeyManager>();
		synchronized (suc.getEncryptionKeyManagerLock()) {
			Collection<EncryptionKeyManager> existingKeyMgrs = suc.getEncryptionKeyManagers(true);
			for (EncryptionKeyManager existKeyMgr : existingKeyMgrs) {
				log.log(CLASSNAME, method, "Checking if encryption key manager was deleted. Encryption Key Manager '" + existKeyMgr.toString() + "'.");
				boolean isRemoved = false;
				if (!keyMgrIds.contains(existKeyMgr.getId())) {
					// A cached manager missing from the query is removed only if its timestamp is
					// not newer than the query's. For example, a cached 1500 survives a query
					// stamped 1000.
					if (existKeyMgr.getNiResource_timeStamp() <= timeStamp) {
						log.log(CLASSNAME, method, "Deleting encryption key manager '" + existKeyMgr.toString());
						// Delete when necessary.
						suc.removeEncryptionKeyManager(existKeyMgr.getId());
						ekmsDeleted.add(existKeyMgr);
						isRemoved = true;
						log.logCache(CLASSNAME, method, "Encryption key manager successfully deleted. Encryption Key Manager '" + existKeyMgr.toString() + "'.");
					} else {
						log.log(CLASSNAME, method, "EncryptionKeyManager " + existKeyMgr.getId()
								+ " wasn't in NI query, but we won't remove it since it's got a newer timestamp, " + existKeyMgr.getNiResource_timeStamp());
					}
				}
				// Track the highest protocol among the remaining key managers.
				if (!isRemoved) {
					EncryptionKeyManager.KeyServerProtocol ksProtocol = EncryptionKeyManager.KeyServerProtocol.getKeyServerProtocol(existKeyMgr.getProtocol(),
							existKeyMgr.getCertName());
					if (ksProtocol.compareTo(groupProtocol) > 0) {
						groupProtocol = ksProtocol;
					}
				}
			}
		}
		// DELETED events are queued only after the key manager lock is released, and not at all
		// during initial population.
		if (!initialPopulate) {
			for (EncryptionKeyManager ekm : ekmsDeleted) {
				log.logDebug(CLASSNAME, method, "Adding DELETED event to polling manager for Encryption Key Manager " + "'" + ekm.toString() + "'.");
				PollingManager.addEvent(new ResourceEvent(ekm.getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.DELETED,
						new EncryptionKeyManagerBean(ekm)));
			}
		}
		log.logExit(CLASSNAME, method);
	}

	/**
	 * Adds or updates the cached encryption key manager for the given
	 * NIEKMServer and raises the matching polling events.
	 * 
	 * @return the cached encryption key manager
	 */
	public static EncryptionKeyManager updateEncryptionKeyManager(StorageComplexContainer suc, NIEKMServer niEkm, final long timeStamp, final boolean initialPopulate) {
		final String method = "updateEncryptionKeyManager";
		log.logEntry(CLASSNAME, method);
		// The EKM number from the NI ID is the cache key. The cast assumes the ID is an
		// NIEKMServerID.
		final int ekmId = ((NIEKMServerID) niEkm.getID()).getEKMNumber();
		EncryptionKeyManager keyMgr = null;
		boolean isModified = false;
		boolean isCreated = false;
		boolean isTargetAdded = false;
		boolean isTargetRemoved = false;
		synchronized (suc.getEncryptionKeyManagerLock()) {
			keyMgr = suc.getEncryptionKeyManager(ekmId);
			if (keyMgr != null) {
				log.log(CLASSNAME, method, "Updating encryption key manager with id:'" + ekmId + "' to system's cache.");
				// For an existing manager, target additions and removals are checked separately
				// from the base-data change. Each can raise its own event, so one update may queue
				// several events for the same manager.
				isModified = keyMgr.updateEncryptionKeyManager_BaseData(niEkm, false, timeStamp);
				isTargetAdded = keyMgr.isTargetAdded(niEkm);
				isTargetRemoved = keyMgr.isTargetRemoved(niEkm);
			} else {
				log.log(CLASSNAME, method, "Adding new encryption key manager with id:'" + ekmId + "' to system's cache.");
				keyMgr = new EncryptionKeyManager(niEkm, suc, timeStamp);
				suc.addEncryptionKeyManager(keyMgr);
				isCreated = true;
			}
		}
		// A newly created manager raises only CREATED. The modified and target flags stay false on
		// that path.
		if (!initialPopulate && keyMgr != null) {
			if (isCreated) {
				log.logCache(CLASSNAME, method, "New Encryption Key Manager " + keyMgr.getId() + " added (" + Utils.getFormattedTime(timeStamp) + ")");
				PollingManager.addEvent(new ResourceEvent(keyMgr.getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.CREATED,
						new EncryptionKeyManagerBean(keyMgr)));
			}
			if (isModified) {
				log.logCache(CLASSNAME, method, "Existing Encryption Key Manager updated: " + keyMgr.getId() + " (" + Utils.getFormattedTime(timeStamp) + ")");
				PollingManager.addEvent(new ResourceEvent(keyMgr.getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.MODIFIED,
						new EncryptionKeyManagerBean(keyMgr)));
			}
			if (isTargetRemoved) {
				log.logCache(CLASSNAME, method, "Removed Target Encryption Key Manager " + keyMgr.getId() + " " + Arrays.toString(keyMgr.getGroupType()) + " ("
						+ Utils.getFormattedTime(timeStamp) + ")");
				// A removed target is reported as DELETED, while an added target below is reported
				// as MODIFIED.
				PollingManager.addEvent(new ResourceEvent(keyMgr.getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.DELETED,
						new EncryptionKeyManagerBean(keyMgr)));
			}
			if (isTargetAdded) {
				log.logCache(CLASSNAME, method, "Added Target Encryption Key Manager " + keyMgr.getId() + " " + Arrays.toString(keyMgr.getGroupType()) + " ("
						+ Utils.getFormattedTime(timeStamp) + ")");
				PollingManager.addEvent(new ResourceEvent(keyMgr.getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.MODIFIED,
						new EncryptionKeyManagerBean(keyMgr)));
			}
		}
		log.logExit(CLASSNAME, method);
		return keyMgr;
	}

	/**
	 * Removes the encryption key manager with the given id from the cache unless
	 * the cached one carries a newer timestamp.
	 */
	public static void removeEncryptionKeyManager(StorageComplexContainer imageContainer, final int ekmId, final long timeStamp, final boolean initialPopulate) {
		final String method = "removeEncryptionKeyManager";
		EncryptionKeyManager keyMgr = null;
		boolean isRemoved = false;
		try {
			if (imageContainer == null) {
				throw new NullPointerException("StorageImageContainer is null, unable to remove EncryptionKeyManager " + ekmId);
			}
			synchronized (imageContainer.getEncryptionKeyManagerLock()) {
				keyMgr = imageContainer.getEncryptionKeyManager(ekmId);
				// This follows the same timestamp rule as the removal pass in
				// updateEncryptionKeyManagers: a cached manager newer than the request stays in
				// the cache.
				if (keyMgr != null && keyMgr.getNiResource_timeStamp() <= timeStamp) {
					imageContainer.removeEncryptionKeyManager(ekmId);
					isRemoved = true;
					log.logCache(CLASSNAME, method, "EncryptionKeyManager " + keyMgr.getId() + " deleted");
				}
			}
			// No DELETED event is raised when nothing was removed, including when the cached
			// manager was newer.
			if (!initialPopulate && isRemoved) {
				generateResourceEvent_Deleted(keyMgr);
			}
		} catch (Exception e) {
			log.logUnexpectedError(CLASSNAME, method, e);
		}
	}

	/**
	 * Adds or updates the cached encryption group for the given NI encryption
	 * group.
	 * 
	 * @param niGroup
	 * @param numPools
	 * @param numRanks
	 */
	public static void updateEncryptionGroup(StorageImageContainer imageContainer, NIEncryptionGroup niGroup, final Integer numPools, final Integer numRanks,
			final long timeStamp) {
		final String method = "updateEncryptionGroup";
		final int groupId = niGroup.getEncryptionGroupID();
		boolean attributesModified = false;
		EncryptionGroup group = null;
		// This method has no initialPopulate flag. A newly added group never raises an event; only
		// a modified existing group does.
		synchronized (imageContainer.getEncryptionGroupLock()) {
			group = imageContainer.getEncryptionGroup(groupId);
			if (group != null) {
				attributesModified = group.updateEncryptionGroup_BaseData(niGroup, numPools, numRanks, false, timeStamp);
				if (attributesModified) {
					log.logCache(CLASSNAME, method, "Existing Encryption Group updated: " + group.getId() + " (" + Utils.getFormattedTime(timeStamp) + ")");
					group = imageContainer.getEncryptionGroup(groupId, true);
				}
			} else {
				group = new EncryptionGroup(niGroup, imageContainer, numPools, numRanks, timeStamp);
				imageContainer.addEncryptionGroup(group);
				log.logCache(CLASSNAME, method, "New Encryption Group added: " + group.toString());
			}
		}
		if (attributesModified) {
			// Stored key labels are copied onto the group while it is not configured. Once the
			// group is configured, the stored labels are removed from settings.
			if (group.getState() == EncryptionGroup.EncryptionGroupState.not_configured) {
				String label = SettingsLogic.getEncryptionKeyLabel(String.valueOf(groupId));
				String label2 = SettingsLogic.getEncryptionSecondKeyLabel(String.valueOf(groupId));

				group.setLabel(label);
				group.setSecondaryLabel(label2);
			} else {
				SettingsLogic.removeEncryptionKeyLabel(String.valueOf(groupId));
				SettingsLogic.removeEncryptionSecondKeyLabel(String.valueOf(groupId));
			}
			PollingManager.addEvent(new ResourceEvent(group.getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.MODIFIED,
					new EncryptionGroupBean(group)));
		}
	}

}
