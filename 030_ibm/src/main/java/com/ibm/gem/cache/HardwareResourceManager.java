/*
 * Caches hardware resources by display ID and keeps that cache in step with hardware trees of NI
 * resources, turning each change into a HardwareStatusEvent for clients. updateHardware_BaseData
 * finds the cached target, creating it only for a storage-system root. It then either diffs the
 * whole subtree, removing, building or refreshing resources, or refreshes one node. It finishes by
 * recomputing HMC states from each HMC's RAS and NI states. All methods share hardwareMap, and
 * loops over its values hold the map's lock.
 */
package com.ibm.gem.cache;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.hardware.BSM;
import com.ibm.gem.cache.resource.hardware.DACard;
import com.ibm.gem.cache.resource.hardware.Drive;
import com.ibm.gem.cache.resource.hardware.HACard;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.IOEnclosure;
import com.ibm.gem.cache.resource.hardware.IOGroupEnclosure;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.cache.resource.hardware.Node;
import com.ibm.gem.cache.resource.hardware.PCIePCNCard;
import com.ibm.gem.cache.resource.hardware.PCIePCNGen3Card;
import com.ibm.gem.cache.resource.hardware.PCIePTCard;
import com.ibm.gem.cache.resource.hardware.PSUDwr;
import com.ibm.gem.cache.resource.hardware.RPCCard;
import com.ibm.gem.cache.resource.hardware.Rack;
import com.ibm.gem.cache.resource.hardware.StorageEnclosure;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.cache.resource.hardware.UPS;
import com.ibm.gem.cache.resource.hardware.UnknownHardware;
import com.ibm.gem.cache.resource.hardware.ZHyperLinkPort;
import com.ibm.gem.events.HardwareStatusEvent;
import com.ibm.gem.events.HardwareStatusEvent.EventType;
import com.ibm.gem.logic.systemhealth.beans.HardwareResourceBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.hardware.NIBatteryServiceModule;
import com.ibm.storage.ess.ni.application.resource.hardware.NIDACard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIDCUPS;
import com.ibm.storage.ess.ni.application.resource.hardware.NIDwrPSU;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHACard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHMC;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIIOEnclosure;
import com.ibm.storage.ess.ni.application.resource.hardware.NIIOGroupEnclosure;
import com.ibm.storage.ess.ni.application.resource.hardware.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.hardware.NINode;
import com.ibm.storage.ess.ni.application.resource.hardware.NIPCIECard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIPCIePCNCard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIPCIePCNGen3Card;
import com.ibm.storage.ess.ni.application.resource.hardware.NIRPCCard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIRack;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageDrive;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageEnclosure;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageSystem;
import com.ibm.storage.ess.ni.application.resource.hardware.NIZHyperLinkPort;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HardwareResourceManager {
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = HardwareResourceManager.class.toString();

	/**
	 * A synchronized wrapper over a LinkedHashMap, so iteration follows insertion order and any
	 * loop over its views must lock on the map itself.
	 */
	private Map<String, HardwareResource> hardwareMap; // key is displayID

	/**
	 * Handed to every created resource, and its storage image key is stamped on every event this
	 * class emits.
	 */
	private StorageImageContainer container;

	public HardwareResourceManager(StorageImageContainer storageImageContainer) {
		this.container = storageImageContainer;
		this.hardwareMap = Collections.synchronizedMap(new LinkedHashMap<String, HardwareResource>());
	}

	/**
	 * get hardware resource by displayID from CM's cache
	 * 
	 * @return null if not found
	 */
	public HardwareResource getHardwareResourceByDisplayID(String displayID) {
		return hardwareMap.get(displayID);
	}

	/**
	 * get hardware resources by type from CM's cache
	 */
	public <T extends HardwareResource> List<T> getHardwareResourceByType(Class<T> type) {
		List<T> resources = new ArrayList<T>();
		// Iterating a synchronizedMap view needs the map's own lock; the result is a new list, so
		// callers can change it without touching the cache.
		synchronized (hardwareMap) {
			for (HardwareResource hr : hardwareMap.values()) {
				if (type.isInstance(hr)) {
					// The unchecked cast holds because isInstance has just matched the element
					// against the same class.
					resources.add((T) hr);
				}
			}
		}
		return resources;
	}

	/**
	 * get all hardware resources
	 */
	public List<HardwareResource> getAllHardwareResources() {
		List<HardwareResource> resources = new ArrayList<HardwareResource>();
		synchronized (hardwareMap) {
			for (HardwareResource hr : hardwareMap.values())
				resources.add(hr);
		}
		return resources;
	}

	/**
	 * build hardware resource from NIHardwareResource
	 */
	private HardwareResource buildHardwareResource(NIHardwareResource niHardwareResource) {
		final String method = "buildHardwareResource";
		HardwareResource resource;
		String displayID = ((NIHardwareResourceID) niHardwareResource.getID()).getDisplayID();
		// A resource already cached under this ID is reused as is; only a newly created one is
		// filled from the NI data.
		resource = hardwareMap.get(displayID);
		if (resource == null) {
			log.logCache(CLASSNAME, method, "There is no hardware resource with display ID " + displayID);
			resource = createHardwareResource(niHardwareResource, container);
		}

		// create children
		List<HardwareResource> children;
		// Children are built depth-first before this resource is put in the map, so a new subtree
		// enters the map bottom-up; a re-put of an existing ID keeps its original LinkedHashMap
		// position.
		if (niHardwareResource.getChildren().size() > 0) {
			children = new ArrayList<HardwareResource>();
			for (Object obj : niHardwareResource.getChildren()) {
				NIHardwareResource niChild = (NIHardwareResource) obj;
				children.add(buildHardwareResource(niChild));
			}
		} else {
			// No children is stored as null rather than an empty list; collectHardwareChildren and
			// updateHardwareCacheSubTree both check for null.
			children = null;
		}
		resource.setChildren(children);

		hardwareMap.put(displayID, resource);
		log.logCache(CLASSNAME, method, "Added:" + resource);
		return resource;
	}

	/**
	 * update StorageImage using the newResource NIHardwareRes
	 * 
	 * @param newResource
	 */
	public List<HardwareStatusEvent> updateHardware_BaseData(NIHardwareResource newResource,
			boolean recursive) {
		final String method = "updateHardware_BaseData";
		log.logEntry(CLASSNAME, method);
		
		List<HardwareStatusEvent> eventsToClient = new ArrayList<HardwareStatusEvent>();

		NIHardwareResourceID resId = (NIHardwareResourceID) newResource.getID();
		String displayID = resId.getDisplayID();

		// find target hardware resource
		HardwareResource hardwareResource = getHardwareResourceByDisplayID(displayID);

		// Only a storage-system root may be added here; any other unknown ID returns an empty list
		// at once, skipping the HMC recomputation too.
		if (hardwareResource == null) {
			log.logCache(CLASSNAME, method, "Could not find hardware resource from CM by id:" + displayID);
			if (newResource instanceof NIStorageSystem) {
				// add new hardware resource
				hardwareResource = createHardwareResource(newResource, container);
				hardwareMap.put(displayID, hardwareResource);
				log.logCache(CLASSNAME, method, "Added:" + hardwareResource);
			} else {
				log.logCache(CLASSNAME, method, "newResource is not NIStorageSystem and no corresponding resource in cache, do not update.");
				return eventsToClient;
			}
		}

		// apply update
		if (recursive) {
			// The recursive path yields DELETED, CREATED and MODIFIED events; the single path
			// yields at most one MODIFIED event.
			eventsToClient = updateHardwareCacheSubTree(hardwareResource, newResource);
		} else {
			HardwareStatusEvent event = updateSingleHardwareInCache(hardwareResource, newResource);
			if (event != null) {
				eventsToClient.add(event);
			}
		}
		
		// Run after every applied update, since the update may have changed an HMC's RAS or NI
		// state.
		eventsToClient.addAll(updateHMCStates());
		log.logExit(CLASSNAME, method, "Exiting with " + eventsToClient.size() + " events to client.");
		return eventsToClient;
	}

	public List<HardwareStatusEvent> updateHMCStates() {
		final String method = "updateHMCStates";
		List<HardwareStatusEvent> eventsToClient = new ArrayList<HardwareStatusEvent>();
		List<HMC> hmcs = getHardwareResourceByType(HMC.class);
		// With exactly one HMC, its state is simply the combination of its RAS and NI states, and
		// an event is sent only if that differs from the stored state.
		if (hmcs.size() == 1) {
			HMC onehmc = hmcs.get(0);
			HMC.HMCState oldState = onehmc.getState();
			HMC.HMCState newState = HMC.HMCState.combineHMCRasNIState(onehmc.getRasState(), onehmc.getNiState());
			if (oldState != newState) {
				onehmc.setState(newState);
				log.logCache(CLASSNAME, method, "updated:" + onehmc);
				eventsToClient.add(new HardwareStatusEvent(container.getStorageImage().getStorageImageKey(), onehmc.getBean(), EventType.MODIFIED));
			}
		} else if (hmcs.size() == 2) {
			HMC onehmc = hmcs.get(0);
			HMC another = hmcs.get(1);

			HMC.HMCState onehmcCombined = HMC.HMCState.combineHMCRasNIState(onehmc.getRasState(), onehmc.getNiState());
			HMC.HMCState anotherCombined = HMC.HMCState.combineHMCRasNIState(another.getRasState(), another.getNiState());
			HMC.HMCState oneNewState;
			HMC.HMCState anotherNewState;
			if (onehmcCombined == HMC.HMCState.service_required_offline && anotherCombined == HMC.HMCState.service_required_offline) {
				oneNewState = HMC.HMCState.service_required_offline;
				anotherNewState = HMC.HMCState.service_required_offline;
			} else if (onehmcCombined == HMC.HMCState.service_required_offline) {
				oneNewState = HMC.HMCState.offline_with_redundancy;
				anotherNewState = anotherCombined;
			} else if (anotherCombined == HMC.HMCState.service_required_offline) {
				oneNewState = onehmcCombined;
				anotherNewState = HMC.HMCState.offline_with_redundancy;
			} else {
				oneNewState = onehmcCombined;
				anotherNewState = anotherCombined;
			}

			// Each HMC gets a MODIFIED event only when its stored state actually changes, so a
			// repeated call with unchanged inputs returns no events.
			if (onehmc.getState() != oneNewState) {
				onehmc.setState(oneNewState);
				log.logCache(CLASSNAME, method, "updated:" + onehmc);
				eventsToClient.add(new HardwareStatusEvent(container.getStorageImage().getStorageImageKey(), onehmc.getBean(), EventType.MODIFIED));
			}

			if (another.getState() != anotherNewState) {
				another.setState(anotherNewState);
				log.logCache(CLASSNAME, method, "updated:" + another);
				eventsToClient.add(new HardwareStatusEvent(container.getStorageImage().getStorageImageKey(), another.getBean(), EventType.MODIFIED));
			}
		} else {
			// Zero or more than two HMCs leave every HMC state untouched and return no events.
			log.logCache(CLASSNAME, method, "We have " + hmcs.size() + " HMCs in cache, don't know how to update HMC state.");
		}

		return eventsToClient;
	}

	private HardwareResource createHardwareResource(NIHardwareResource niHardwareResource,
			StorageImageContainer container) {
		HardwareResource resource;
		// NOTE: the order of these if statements matters; more specific types must be checked
		//       before the types they extend.
		if (niHardwareResource instanceof NIBatteryServiceModule) {
			resource = new BSM();
		} else if (niHardwareResource instanceof NIDACard) {
			resource = new DACard();
		} else if (niHardwareResource instanceof NIDwrPSU) {
			resource = new PSUDwr();
		} else if (niHardwareResource instanceof NIDCUPS) {
			resource = new UPS();
		} else if (niHardwareResource instanceof NIHACard) {
			resource = new HACard();
		} else if (niHardwareResource instanceof NIHMC) {
			resource = new HMC();
		} else if (niHardwareResource instanceof NIIOGroupEnclosure) {
			resource = new IOGroupEnclosure();
		} else if (niHardwareResource instanceof NIIOEnclosure) {
			resource = new IOEnclosure();
		} else if (niHardwareResource instanceof NIIOPort) {
			resource = new IOPort();
		} else if (niHardwareResource instanceof NINode) {
			resource = new Node();
		} else if (niHardwareResource instanceof NIRack) {
			resource = new Rack();
		} else if (niHardwareResource instanceof NIRPCCard) {
			resource = new RPCCard();
		} else if (niHardwareResource instanceof NIStorageDrive) {
			resource = new Drive();
		} else if (niHardwareResource instanceof NIStorageEnclosure) {
			resource = new StorageEnclosure();
		} else if (niHardwareResource instanceof NIStorageSystem) {
			resource = new StorageSystem();
		} else if (niHardwareResource instanceof NIPCIePCNGen3Card) {
			resource = new PCIePCNGen3Card();
		} else if (niHardwareResource instanceof NIPCIECard) {
			resource = new PCIePTCard();
		} else if (niHardwareResource instanceof NIPCIePCNCard) {
			resource = new PCIePCNCard();
		} else if (niHardwareResource instanceof NIZHyperLinkPort) {
			resource = new ZHyperLinkPort();
		} else {
			// fall back for hardware resource types not known here
			log.logCache(CLASSNAME, "createHardwareResource", "unknown hardware resource:" + niHardwareResource);
			resource = new UnknownHardware();
		}
		// Every branch, including UnknownHardware, is filled from the NI data and linked to the
		// container here; the caller still has to put the result in hardwareMap.
		resource.fromNIHardwareResource(niHardwareResource);
		resource.setContainer(container);
		return resource;
	}

	/**
	 * Returns every descendant but not hwr itself, in post-order: e.g. A with child B and
	 * grandchild C gives [C, B].
	 */
	private static List<HardwareResource> getHardwareChildren(HardwareResource hwr) {
		List<HardwareResource> childrenList = new ArrayList<HardwareResource>();
		collectHardwareChildren(hwr, childrenList);

		return childrenList;
	}

	private static void collectHardwareChildren(HardwareResource hwr, List<HardwareResource> childrenList) {
		List<HardwareResource> children = hwr.getChildren();
		if (children != null) {
			for (HardwareResource child : children) {
				// Recursing before adding puts a child's descendants ahead of the child in the
				// list.
				collectHardwareChildren(child, childrenList);
				childrenList.add(child);
			}
		}

	}

	/**
	 * 1. find out the deleted resources
	 * 2. find out the newly added resources
	 * 3. update the matched existing resources
	 */
	private List<HardwareStatusEvent> updateHardwareCacheSubTree(HardwareResource hardwareResource,
			NIHardwareResource niResource) {
		log.logEntry(CLASSNAME, "updateHardwareCacheSubTree");
		List<HardwareStatusEvent> eventsToClient = new ArrayList<HardwareStatusEvent>();
			
		// 1. remove the hardware resources that have been deleted recursively
		// 1.1 get old child list to compare
		HashSet<String> oldChildIDs = new HashSet<String>();
		// Old child IDs come from the cached tree, new ones from the NI resource's ID list.
		List<HardwareResource> children = hardwareResource.getChildren();
		if (children != null) {
			for (HardwareResource child : children) {
				oldChildIDs.add(child.getDisplayID());
			}
		}

		// 1.2 get new child list to compare
		String[] newChildrenIdList = niResource.getChildrenIdList();
		// A null ID list is treated as no children, so every old child is then treated as removed.
		if (newChildrenIdList == null)
			// no children at all
			newChildrenIdList = new String[0];

		// 1.3 get the display ids of the components removed, and then get all resources which are removed as well
		Set<String> removedIDs = new HashSet<String>(oldChildIDs);
		// Set difference of old minus new: e.g. old {X, Y} and new {Y, Z} gives removed {X}, while
		// Y is refreshed and Z built in step 2.
		removedIDs.removeAll(new HashSet<String>(Arrays.asList(newChildrenIdList)));
		for (String id : removedIDs) {
			// Each removal returns the node's descendants followed by the node, and each one with
			// a bean gets a DELETED event.
			List<HardwareResource> deletedResources = removeHardwarebyDisplayID(id);
			for (HardwareResource deletedResource : deletedResources) {
				HardwareResourceBean bean = deletedResource.getBean();
				if (bean != null) {
					eventsToClient.add(new HardwareStatusEvent(container.getStorageImage().getStorageImageKey(), bean, EventType.DELETED));
				}
			}
		}

		// 2. update the existing resource or create new ones
		for (Object obj : niResource.getChildren()) {
			NIHardwareResource niChild = (NIHardwareResource) obj;
			String childDisplayID = ((NIHardwareResourceID) niChild.getID()).getDisplayID();
			// The lookup searches the whole map by display ID, not only this parent's cached
			// children.
			HardwareResource existingChild = getHardwareResourceByDisplayID(childDisplayID);
			if (existingChild != null) { // update
				// Recursing refreshes every level below an existing child, and that child's own
				// MODIFIED event comes after its descendants' events.
				eventsToClient.addAll(updateHardwareCacheSubTree(existingChild, niChild));
			} else { // add
				// buildHardwareResource puts the new child and all its descendants into the map;
				// addChild then links the child under this parent.
				HardwareResource newChild = buildHardwareResource(niChild); // all the seq descendants are also added
				hardwareResource.addChild(newChild);
				
				HardwareResourceBean bean = newChild.getBean();
				if (bean != null) {
					eventsToClient.add(new HardwareStatusEvent(container.getStorageImage().getStorageImageKey(), bean, EventType.CREATED));
				}
				
				// find new children created
				List<HardwareResource> createdResources = getHardwareChildren(newChild);
				for (HardwareResource createdResource : createdResources) {
					HardwareResourceBean bean1 = createdResource.getBean();
					if (bean1 != null) {
						eventsToClient.add(new HardwareStatusEvent(container.getStorageImage().getStorageImageKey(), bean1, EventType.CREATED));
					}
				}
			}
		}
		
		// This node is refreshed last, after all of its children have been handled.
		HardwareStatusEvent event = updateSingleHardwareInCache(hardwareResource, niResource);
		if (event != null) {
			eventsToClient.add(event);
		}
		log.logExit(CLASSNAME, "updateHardwareCacheSubTree", "Exiting with " + eventsToClient.size() + " events to client.");
		return eventsToClient;
	}

	private HardwareStatusEvent updateSingleHardwareInCache(HardwareResource hardwareResource, NIHardwareResource niResource) {
		final String method = "updateSingleHardwareInCache";
		log.logEntry(CLASSNAME, method);
		log.logCache(CLASSNAME, method, "OldHWResource:" + hardwareResource);
		// Refreshes the cached object in place, so other holders of the same reference see the new
		// data.
		hardwareResource.fromNIHardwareResource(niResource);
		log.logCache(CLASSNAME, method, "UpdatedHWResource:" + hardwareResource);
		HardwareResourceBean bean = hardwareResource.getBean();
		// A MODIFIED event is returned whenever a bean exists, even if the refresh changed
		// nothing.
		if (bean != null) {
			log.logExit(CLASSNAME, method, "Returning Bean");
			return new HardwareStatusEvent(container.getStorageImage().getStorageImageKey(), bean, EventType.MODIFIED);
		} else {
			log.logExit(CLASSNAME, method, "Returning null bean");
		}
		
		return null;
	}

	private List<HardwareResource> removeHardwarebyDisplayID(String displayID) {
		final String method = "removeHardwarebyDisplayID";
		List<HardwareResource> deletedResources = new ArrayList<HardwareResource>();
		HardwareResource hdwr = hardwareMap.get(displayID);
		if (hdwr != null) {
			// Descendants are collected from the cached tree before anything is removed, so the
			// whole subtree leaves the map, not only the named node.
			deletedResources = getHardwareChildren(hdwr);
			for (HardwareResource resorce : deletedResources) {
				hardwareMap.remove(resorce.getDisplayID());
				log.logCache(CLASSNAME, method, "Removed " + resorce);
			}

			hardwareMap.remove(displayID);
			log.logCache(CLASSNAME, method, "Removed " + hdwr);
			HardwareResource parent = hdwr.getParent();
			if (parent != null) {
				// Detaching from the parent keeps the parent's child list from pointing at a
				// resource no longer in the map.
				parent.removeChild(displayID);
			}
			// The returned list ends with the removed node after its descendants; an ID not in the
			// cache returns an empty list.
			deletedResources.add(hdwr);
		}

		return deletedResources;
	}

	public IOPort getIOPort(int interfaceId) {
		synchronized (hardwareMap) {
			// Linear scan under the map lock that returns the first IOPort with this interface ID
			// in insertion order, or null.
			for (HardwareResource hr : hardwareMap.values()) {
					if (hr instanceof IOPort && ((IOPort)hr).getInterfaceID() == interfaceId)	
						return (IOPort)hr;
			}
		}
		return null;
	}

	/*
	 * dump a complete NIHardwareResource tree object for debug
	 */
	public static String stringfyNIHardwareResource(NIHardwareResource newResource) {
		StringBuilder sb = new StringBuilder();
		sb.append(newResource.getClass().getName());
		sb.append(newResource.toString());
		sb.append("id:");
		sb.append(newResource.getID());
		sb.append(", Children:[");
		for (Object c : newResource.getChildren()) {
			sb.append(stringfyNIHardwareResource((NIHardwareResource) c));
		}
		sb.append("]");
		sb.append(", ChildrenIdList:");
		String[] childrenIdList = newResource.getChildrenIdList();
		sb.append(childrenIdList == null ? null : Arrays.asList(childrenIdList));
		return sb.toString();
	}
}
