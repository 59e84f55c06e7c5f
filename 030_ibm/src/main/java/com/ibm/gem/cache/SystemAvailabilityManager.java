/*
 * Works out one availability status for a storage image from several inputs: the populate states
 * reported by the cache containers, the global refresh task, the storage system's power state, the
 * node states and the encryption group. The public status method runs a fixed sequence of checks
 * and returns at the first one that matches, so the order decides which condition wins when
 * several hold at once. getStatusOfResources folds each container's per-type states into a single
 * state. It also files the exceptions of failed types into an error map, which the same call later
 * attaches to a system_not_queriable event. A static table of percentage ranges turns the resource
 * type currently being populated into a progress figure.
 */
package com.ibm.gem.cache;

import com.ibm.gem.cache.ResourceQueryStatus.QueryState;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.container.StorageImageContainer.NodeAccessState;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.EncryptionGroup.EncryptionGroupState;
import com.ibm.gem.cache.resource.EncryptionKeyManager;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.LicenseKey;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.ResourceGroup;
import com.ibm.gem.cache.resource.RoleResource;
import com.ibm.gem.cache.resource.StorageComplex;
import com.ibm.gem.cache.resource.StorageFacility;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.SyslogServer;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.VolumeGroup;
import com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.Node;
import com.ibm.gem.cache.resource.hardware.Node.NodeState;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.cache.resource.hardware.StorageSystem.StorageSystemState;
import com.ibm.gem.cache.resource.performance.Sample;
import com.ibm.gem.events.SystemAvailabilityEvent;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no instance fields, so every result is read fresh from CacheManager and the containers on
 * each call, and the single instance can be shared by all callers.
 */
public class SystemAvailabilityManager {
	private final static GemLogger log = GemLogUtilities.getGemLogger();
	private static SystemAvailabilityManager m_instance = null; // ensure only
																// one instance
																// of the manager
																// exists.
	private static final String globalClassName = "Global";
	/**
	 * Maps a resource type to {start, span} as percentages of a full populate. In the order listed
	 * the ranges tile 0 to 100 with no gap or overlap, e.g. StorageImage covers 3 to 4 and
	 * SystemEvent 92 to 100. A type missing from the table produces no progress or populatingType
	 * entry, and keeping the tiling intact means shifting every later start when a range changes.
	 */
	private static final Map<Class<?>, int[]> resourcePopulatePercentages = new HashMap<Class<?>, int[]>();
	static {
		resourcePopulatePercentages.put(StorageComplex.class, new int[] { 0, 1 });
		resourcePopulatePercentages.put(StorageFacility.class, new int[] { 1, 2 });
		resourcePopulatePercentages.put(StorageImage.class, new int[] { 3, 1 });
		resourcePopulatePercentages.put(EncryptionKeyManager.class, new int[] { 4, 1 });
		resourcePopulatePercentages.put(SyslogServer.class, new int[] { 5, 1 });
		resourcePopulatePercentages.put(AuthenticationPolicy.class, new int[] { 6, 4 });
		resourcePopulatePercentages.put(ResourceGroup.class, new int[] { 10, 7 });
		resourcePopulatePercentages.put(HardwareResource.class, new int[] { 17, 7 });
		resourcePopulatePercentages.put(RoleResource.class, new int[] { 24, 2 });
		resourcePopulatePercentages.put(ManagedArray.class, new int[] { 26, 2 });
		resourcePopulatePercentages.put(ExtentPool.class, new int[] { 28, 3 });
		resourcePopulatePercentages.put(LSS.class, new int[] { 31, 6 });
		resourcePopulatePercentages.put(HostSystem.class, new int[] { 37, 6 });
		resourcePopulatePercentages.put(HostPort.class, new int[] { 43, 4 });
		resourcePopulatePercentages.put(VolumeGroup.class, new int[] { 47, 6 });
		resourcePopulatePercentages.put(Volume.class, new int[] { 53, 23 });
		resourcePopulatePercentages.put(HostCluster.class, new int[] { 76, 3 });
		resourcePopulatePercentages.put(EncryptionGroup.class, new int[] { 79, 2 });
		resourcePopulatePercentages.put(LicenseKey.class, new int[] { 81, 4 });
		resourcePopulatePercentages.put(FlashCopyRelationship.class, new int[] { 85, 2 });
		resourcePopulatePercentages.put(Sample.class, new int[] { 87, 5 });
		resourcePopulatePercentages.put(SystemEvent.class, new int[] { 92, 8 });
	}

	/**
	 * Class.toString puts a "class " prefix before the full name, so log lines carry that form.
	 */
	private static final String CLASSNAME = SystemAvailabilityManager.class.toString();

	/**
	 * Get the singleton instance of the SystemAvailabilityManager.
	 * 
	 * @return the instance of the manager
	 */
	public synchronized static SystemAvailabilityManager instance() {
		// The instance is created lazily under the class lock, so concurrent first calls all get
		// the same object.
		if (m_instance == null)
			m_instance = new SystemAvailabilityManager();
		return m_instance;
	}

	/**
	 * Hidden constructor for the singleton pattern
	 */
	private SystemAvailabilityManager() {
	}

	/**
	 * Returns the event for the given image key, or for the default image when no container
	 * matches the key. The first matching check returns, in this order: missing session services;
	 * with no image, the complex-level checks; queued populate; hardware power and node states;
	 * the refresh task; image resources not initialized; failures; pending; a requested cache
	 * refresh; and finally online. Collected error messages are sent only with
	 * system_not_queriable events.
	 */
	public SystemAvailabilityEvent getSystemAvailabilityStatusEvent(String storageImageKey) {
		String method = "getSystemAvailabilityStatusEvent";
		log.logEntry(CLASSNAME, method);
		StorageComplexContainer plexContainer = CacheManager.getStorageComplexContainer();
		// Without session services the user can't be served, so a user_disconnect event with no
		// key is returned before any cache state is read.
		if ((plexContainer == null) || (plexContainer != null && plexContainer.getNIServicesForSession() == null)) {
			log.log(CLASSNAME, method, "No NIServices found for current user session, requesting logout of user");
			SystemAvailabilityEvent event = new SystemAvailabilityEvent(null,
					SystemAvailabilityEvent.AvailabilityStatus.user_disconnect);
			return event;
		}
		// get the status of the global refresh task (Global CACHE FLUSH)
		ResourceQueryStatus refreshTaskStatus = CacheManager.getRefreshTaskStatus();
		// Read early because the no-image path tests it; the image path reads it again later so it
		// sees the latest state.
		log.log(CLASSNAME, method, "RefreshTaskStatus = " + refreshTaskStatus.getCurrentQueryStatus());

		// Shared by every getStatusOfResources call in this invocation, so failures of both
		// complexes, or of a complex and its image, end up in one map keyed by type simple name or
		// Global; a name seen twice keeps the later list.
		Map<String, List<String>> errorMessages = new HashMap<String, List<String>>();

		// Get storage image container
		StorageImageContainer imageContainer = CacheManager.getStorageImageContainer(storageImageKey);

		if (imageContainer == null) { // No system currently selected
			// With no image container the event carries an empty key and the decision rests on the
			// storage complex; only if none of these checks returns does the code fall back to the
			// default image container below.
			SystemAvailabilityEvent event = new SystemAvailabilityEvent("");
			// check the storage complex of the first device
			StorageComplexContainer complexContainer = CacheManager.getStorageComplexContainer();
			StorageComplex complex = complexContainer.getStorageComplex();
			String complexName = complex.getPlexName();
			// Uses the StorageSystem-level populate detail here, not the full complex detail used
			// on the image path.
			Map<Class<?>, ResourceQueryStatus> plxStates = complexContainer.getPopulateStateDetail_StorageSystem();
			QueryState resourcesStatus = getStatusOfResources(plxStates, errorMessages, complexName);
			QueryState resourcesStatus2 = ResourceQueryStatus.QueryState.success;
			// The second complex is examined only in 2x2 device mode and only when the first
			// reports success; otherwise resourcesStatus2 keeps its success default and matches
			// none of the branches below.
			if (resourcesStatus == ResourceQueryStatus.QueryState.success && CacheManager.isDevTwoByTwo()) {
				// also check the second storage complex
				StorageComplexContainer secondaryContainer = CacheManager.getSecondStorageComplexContainer();
				StorageComplex secondaryComplex = secondaryContainer.getStorageComplex();
				complexName = secondaryComplex.getPlexName();
				plxStates = secondaryContainer.getPopulateStateDetail_StorageSystem();
				resourcesStatus2 = getStatusOfResources(plxStates, errorMessages, complexName);
			}

			// some resources failed on either storage system
			if (resourcesStatus == ResourceQueryStatus.QueryState.failed
					|| resourcesStatus2 == ResourceQueryStatus.QueryState.failed) {
				// Failure is tested first on this path, whereas the image path tests queued first.
				// Because getStatusOfResources ranks queued above failed, a complex with both a
				// queued and a failed type reports queued and skips this branch.
				log.log(CLASSNAME, method, "System not queriable:[" + resourcesStatus + ":" + resourcesStatus2 + "]");

				event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.system_not_queriable);

				Map<String, Map<String, List<String>>> extraInfo = new HashMap<String, Map<String, List<String>>>();
				extraInfo.put("errorMessages", errorMessages);
				event.setExtraInfo(extraInfo);
				log.log(CLASSNAME, method, "no system selected, failed resources: " + event);
				return event;
			}

			// Unexpected internal error occurred
			boolean refreshTaskFailed = refreshTaskStatus.isFailed();
			if (refreshTaskFailed) {
				event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.system_not_queriable);
				// The refresh task's exceptions are filed under Global next to any per-type
				// messages.
				updateErrorMessages(globalClassName, refreshTaskStatus, errorMessages);
				Map<String, Map<String, List<String>>> extraInfo = new HashMap<String, Map<String, List<String>>>();
				extraInfo.put("errorMessages", errorMessages);
				event.setExtraInfo(extraInfo);
				log.log(CLASSNAME, method, "Unexpected internal error occurred: " + event);
				return event;
			}

			// some resource was queued
			if (resourcesStatus == ResourceQueryStatus.QueryState.queued
					|| resourcesStatus2 == ResourceQueryStatus.QueryState.queued) {
				log.log(CLASSNAME, method, "Cache update queued:[" + resourcesStatus + ":" + resourcesStatus2 + "]");
				Map<String, String> extraInfo = new HashMap<String, String>();
				// Only the start of the current type's range is reported on this path, with no
				// partial progress; e.g. while Volume populates the progress is 53.
				Class<?> currentPopulatingResource = complexContainer.getCurrentPopulatingResource();
				if (currentPopulatingResource != null) {
					int[] resourcePercentInfo = resourcePopulatePercentages.get(currentPopulatingResource);
					if (resourcePercentInfo != null) {
						extraInfo.put("populatingType", currentPopulatingResource.getSimpleName());
						int populatingPercent = resourcePercentInfo[0];
						extraInfo.put("progress", String.valueOf(populatingPercent));
					}
				}
				// The user who requested the invalidation is sent with every cache_updating and
				// no_sfi event, whether or not progress was found.
				extraInfo.put("user", CacheManager.getInvalidateUser());
				event.setExtraInfo(extraInfo);
				event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.cache_updating);
				log.log(CLASSNAME, method, "no system selected; queued resources: " + event);
				return event;
			}

			// no storage facility image is on the system
			if (resourcesStatus == ResourceQueryStatus.QueryState.not_initialized
					|| resourcesStatus2 == ResourceQueryStatus.QueryState.not_initialized) {
				// A not_initialized state on either complex means no storage facility image
				// exists, reported as no_sfi.
				log.log(CLASSNAME, method, "Cache update no_sfi:[" + resourcesStatus + ":" + resourcesStatus2 + "]");
				Map<String, String> extraInfo = new HashMap<String, String>();
				extraInfo.put("user", CacheManager.getInvalidateUser());
				event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.no_sfi);
				event.setExtraInfo(extraInfo);
				log.log(CLASSNAME, method, "no storage facility image on the system: " + event);
				return event;
			}

			// contains pending resources
			if (resourcesStatus == ResourceQueryStatus.QueryState.pending
					|| resourcesStatus2 == ResourceQueryStatus.QueryState.pending) {
				log.log(CLASSNAME, method, "Cache update pending:[" + resourcesStatus + ":" + resourcesStatus2 + "]");
				Map<String, String> extraInfo = new HashMap<String, String>();
				extraInfo.put("user", CacheManager.getInvalidateUser());
				event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.cache_updating);
				event.setExtraInfo(extraInfo);
				log.log(CLASSNAME, method, "no system selected; pending resources: " + event);
				return event;
			}

			// cache refresh requested, return appropriate event info
			if (CacheManager.isInvalidateCache()) {
				Map<String, String> extraInfo = new HashMap<String, String>();
				extraInfo.put("user", CacheManager.getInvalidateUser());
				event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.cache_updating);
				event.setExtraInfo(extraInfo);
				log.log(CLASSNAME, method, "no system selected; cache refresh requested: " + event);
				return event;
			}

			// 2x2 grid view is to be displayed
			if (CacheManager.isTwoByTwo()) {
				// return online event
				event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.online);
				log.log(CLASSNAME, method, "no system selected, 2x2 grid view to be displayed: " + event);
				return event;
			}
			// Continues into the image checks with the default container; the event created there
			// still carries the caller's key, not the default image's key.
			imageContainer = CacheManager.getDefaultStorageImageContainer();
		}
		StorageComplexContainer complexContainer = imageContainer.getStorageComplexContainer();
		StorageComplex complex = complexContainer.getStorageComplex();
		String complexName = complex.getPlexName();
		String imageKey = imageContainer.getStorageImage().getKey();
		Map<Class<?>, ResourceQueryStatus> plxStates = complexContainer.getPopulateStateDetail();
		Map<Class<?>, ResourceQueryStatus> imgStates = imageContainer.getPopulateStateDetail();
		// The complex and image detail are summarized separately, so each has its own state, and
		// their failures go into the same error map labeled by complex name or image key.
		QueryState plexResourcesStatus = getStatusOfResources(plxStates, errorMessages, complexName);
		QueryState imageResourcesStatus = getStatusOfResources(imgStates, errorMessages, imageKey);
		SystemAvailabilityEvent event = new SystemAvailabilityEvent(storageImageKey);

		// Queued wins over every other image-path state, including the power state and failures,
		// so a populate in progress reports cache_updating.
		if (plexResourcesStatus == ResourceQueryStatus.QueryState.queued
				|| imageResourcesStatus == ResourceQueryStatus.QueryState.queued) { // resources
			// were queued
			Map<String, String> extraInfo = new HashMap<String, String>();
			// Complex progress takes precedence: when the complex has a current type, only the
			// start of its range is reported, and the image's current type is consulted only when
			// the complex has none.
			Class<?> currentPopulatingResource = complexContainer.getCurrentPopulatingResource();
			if (currentPopulatingResource != null) {
				int[] resourcePercentInfo = resourcePopulatePercentages.get(currentPopulatingResource);
				if (resourcePercentInfo != null) {
					extraInfo = new HashMap<String, String>();
					extraInfo.put("populatingType", currentPopulatingResource.getSimpleName());
					int populatingPercent = resourcePercentInfo[0];

					extraInfo.put("progress", String.valueOf(populatingPercent));
				}
			} else {
				currentPopulatingResource = imageContainer.getCurrentPopulatingResource();
				if (currentPopulatingResource != null) {
					int[] resourcePercentInfo = resourcePopulatePercentages.get(currentPopulatingResource);
					if (resourcePercentInfo != null) {
						extraInfo.put("populatingType", currentPopulatingResource.getSimpleName());
						int populatingPercent = resourcePercentInfo[0];
						int currentResourceCompletePercent = imageContainer.getCurrentPopulatingResourceCompletePercent();
						if (currentResourceCompletePercent > 0) {
							// Adds the finished share of the type's span using integer division,
							// e.g. Volume at 40 percent gives 53 + (23 * 40) / 100 = 53 + 9 = 62.
							// A completion of 0 or less leaves the range start.
							populatingPercent += (resourcePercentInfo[1] * currentResourceCompletePercent) / 100;
						}
						extraInfo.put("progress", String.valueOf(populatingPercent));
					}
				}
			}
			extraInfo.put("user", CacheManager.getInvalidateUser());
			event.setExtraInfo(extraInfo);
			event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.cache_updating);
			log.log(CLASSNAME, method, "queued resources: " + event);
			return event;
		}

		// check the availability status of storage system
		synchronized (imageContainer.getHardwareResourceLock()) {
			// get storage system
			List<StorageSystem> hrs = imageContainer.getHardwareResourceManager()
					.getHardwareResourceByType(StorageSystem.class);
			// The hardware lock is held while the storage system and node list are read. Only the
			// first StorageSystem is examined, and an empty list skips the power checks.
			StorageSystem ss = hrs.size() > 0 ? hrs.get(0) : null;
			if (ss == null) {
				log.log(CLASSNAME, method, "There is no StorageSystem in cache.");
			} else {
				// Four power states return at once: powering_down, power_off as powered_down with
				// the power control mode, powering_up, and service_required_offline as
				// system_fenced. Any other state continues to the node check.
				if (ss.getState() == StorageSystemState.powering_down) {
					event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.powering_down);
					log.log(CLASSNAME, method, "the storage system is powering down: " + event);
					return event;
				} else if (ss.getState() == StorageSystemState.power_off) {
					event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.powered_down);
					Map<String, String> extraInfo = new HashMap<String, String>();
					extraInfo.put("powerControlMode", ss.getPowerControlMode().toString());
					event.setExtraInfo(extraInfo);
					log.log(CLASSNAME, method, "the storage system is powered down: " + event);
					return event;
				} else if (ss.getState() == StorageSystemState.powering_up) {
					event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.powering_up);
					log.log(CLASSNAME, method, "the storage system is powering up: " + event);
					return event;
				} else if (ss.getState() == StorageSystemState.service_required_offline) {
					event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.system_fenced);
					log.log(CLASSNAME, method, "the storage system is service required offline: " + event);
					return event;
				}
			}
			// get nodes
			boolean twoNodesOffline = false;
			List<Node> nodes = imageContainer.getHardwareResourceManager().getHardwareResourceByType(Node.class);
			// Set true only when at least one node exists and every node is
			// service_required_offline; an empty list leaves it false.
			if (nodes.size() > 0) {
				twoNodesOffline = true;
				for (Node n : nodes) {
					if (n.getState() != NodeState.service_required_offline) {
						twoNodesOffline = false;
						break;
					}
				}
			}
			// Either condition makes the image unreachable, reported as no_sfi without extra info.
			if (imageContainer.getNodeAccessState() == NodeAccessState.Inaccessible || twoNodesOffline) {
				// the system is not accessible
				event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.no_sfi);
				log.log(CLASSNAME, method, "" + event);
				return event;
			}
		}

		// check if global refresh task is failed due to internal error
		refreshTaskStatus = CacheManager.getRefreshTaskStatus();
		// Checked after the hardware states and before the image's own not_initialized and failed
		// states, so a global failure outranks them.
		if (refreshTaskStatus.isFailed()) {
			event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.system_not_queriable);
			updateErrorMessages(globalClassName, refreshTaskStatus, errorMessages);
			Map<String, Map<String, List<String>>> extraInfo = new HashMap<String, Map<String, List<String>>>();
			extraInfo.put("errorMessages", errorMessages);
			event.setExtraInfo(extraInfo);
			log.log(CLASSNAME, method, "Unexpected internal error occurred: " + event);
			return event;
		}

		// contains no sfi
		if (imageResourcesStatus == ResourceQueryStatus.QueryState.not_initialized) {
			// Only the image state is tested here; the complex state is handled by the failure and
			// pending checks that follow.
			Map<String, String> extraInfo = new HashMap<String, String>();
			extraInfo.put("user", CacheManager.getInvalidateUser());
			event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.no_sfi);
			event.setExtraInfo(extraInfo);
			log.log(CLASSNAME, method, "no storage facility image on the system: " + event);
			return event;
		}

		// check encryption group
		boolean isGroupInaccessible = false;
		EncryptionGroup encGroup = null;
		synchronized (imageContainer.getEncryptionGroupLock()) {
			// The group is read under its lock, and its state is compared after the lock is
			// released.
			encGroup = imageContainer.getEncryptionGroup(1, true);
		}
		if (encGroup != null) {
			// Stays false when there is no group, which the failure test below treats separately
			// through the null check.
			isGroupInaccessible = encGroup.getState() == EncryptionGroupState.condigured_inaccessible;
		}
		// an image failure is tolerated when there is no encryption group or it is inaccessible
		if (plexResourcesStatus == ResourceQueryStatus.QueryState.failed
				|| (imageResourcesStatus == ResourceQueryStatus.QueryState.failed
						&& encGroup != null && !isGroupInaccessible)) {
			// contains a failed resource
			event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.system_not_queriable);

			// Carries the messages collected from both the complex and the image summaries.
			Map<String, Map<String, List<String>>> extraInfo = new HashMap<String, Map<String, List<String>>>();
			extraInfo.put("errorMessages", errorMessages);
			event.setExtraInfo(extraInfo);
			log.log(CLASSNAME, method, "failed resources: " + event);
			return event;
		}

		if (plexResourcesStatus == ResourceQueryStatus.QueryState.pending
				|| imageResourcesStatus == ResourceQueryStatus.QueryState.pending) { // resource
																					// was
																					// pending
			Map<String, String> extraInfo = new HashMap<String, String>();
			// Reached only when neither summary is queued, failed or, for the image,
			// not_initialized.
			extraInfo.put("user", CacheManager.getInvalidateUser());
			event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.cache_updating);
			event.setExtraInfo(extraInfo);
			log.log(CLASSNAME, method, "pending resources: " + event);
			return event;
		}

		// cache refresh requested, return appropriate event info
		if (CacheManager.isInvalidateCache()) {
			Map<String, String> extraInfo = new HashMap<String, String>();
			extraInfo.put("user", CacheManager.getInvalidateUser());
			event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.cache_updating);
			event.setExtraInfo(extraInfo);
			log.log(CLASSNAME, method, "cache refresh requested: " + event);
			return event;
		}

		// everything's fine
		event.setAvailabilityStatus(SystemAvailabilityEvent.AvailabilityStatus.online);
		// Online is returned only when no check above matched, and it carries no extra info.
		return event;
	}

	/**
	 * Folds per-type states into one result: any queued wins, then failed, then not_initialized,
	 * then pending, else success, which is also the result for an empty map. A status that tests
	 * true for several states counts only under the first of failed, queued, pending and
	 * not_initialized. The messages of each failed type are stored under its simple name;
	 * containerKey only labels the debug lines.
	 */
	private ResourceQueryStatus.QueryState getStatusOfResources(Map<Class<?>, ResourceQueryStatus> resourceStates,
			Map<String, List<String>> errorMessages, String containerKey) {
		String method = "getStatusOfResources";
		boolean failed = false;
		boolean queued = false;
		boolean pending = false;
		boolean notInitialized = false;
		for (Class<?> cls : resourceStates.keySet()) {
			ResourceQueryStatus status = resourceStates.get(cls);
			if (status.isFailed()) {
				log.logDebug(CLASSNAME, method,
						containerKey + " resource " + cls.getSimpleName() + " populate failed");
				failed = true;
				updateErrorMessages(cls.getSimpleName(), status, errorMessages);
			} else if (status.isQueued()) {
				log.logDebug(CLASSNAME, method,
						containerKey + " resource " + cls.getSimpleName() + " populate queued");
				queued = true;
			} else if (status.isPending()) {
				log.logDebug(CLASSNAME, method,
						containerKey + " resource " + cls.getSimpleName() + " populate pending");
				pending = true;
			} else if (status.isNotInitialized()) {
				log.logDebug(CLASSNAME, method,
						containerKey + " resource " + cls.getSimpleName() + " not initialized");
				notInitialized = true;
			}
		}
		// E.g. one type queued and another failed yields queued, so the failure's messages are
		// still recorded but the caller sees a populate in progress.
		if (queued) {
			return ResourceQueryStatus.QueryState.queued;
		} else if (failed) {
			return ResourceQueryStatus.QueryState.failed;
		} else if (notInitialized) {
			return ResourceQueryStatus.QueryState.not_initialized;
		} else if (pending) {
			return ResourceQueryStatus.QueryState.pending;
		} else {
			return ResourceQueryStatus.QueryState.success;
		}
	}

	/**
	 * Replaces the entry for className with the messages of the status's failed exceptions, each
	 * cast to InternalException. A null or empty exception list stores an empty list, so the name
	 * still appears in the map.
	 */
	private void updateErrorMessages(String className, ResourceQueryStatus status,
			Map<String, List<String>> errorMessages) {
		List<String> msgs = new ArrayList<String>();
		List exceptions = status.getFailedExceptions();
		if (exceptions != null && exceptions.size() > 0) {
			for (Object e : exceptions) {
				msgs.add(((InternalException) e).getExceptionMessage());
			}
		}
		errorMessages.put(className, msgs);
	}

	/**
	 * Reports whether the overall populate state of the current image or of its complex has
	 * failed, without looking at per-type states, hardware or the refresh task.
	 */
	public boolean isSystemNotQueriable() {
		StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
		StorageComplexContainer complexContainer = imageContainer.getStorageComplexContainer();
		ResourceQueryStatus plxState = complexContainer.getPopulateState();
		ResourceQueryStatus imgState = imageContainer.getPopulateState();
		return plxState.isFailed() || imgState.isFailed();
	}
}
