/*
 * Holds an in-memory cache of copy-services site pairs and, for each site pair, its
 * FlashCopyRelationship, PPRCRelationship and PPRCPath entries, plus three session-keyed maps of
 * NI global mirror results, all in one eagerly built singleton. Callers fill the cache through the
 * update methods, read it through collection getters that copy values into fresh lists, and drop
 * entries with the remove methods or reinit. Each top-level map is a synchronized LinkedHashMap,
 * and multi-step accesses hold that map's lock. Four State fields, changed under the instance
 * lock, record whether each resource group has finished syncing, and overThreshold stops
 * relationship, path and session inserts once the combined count reaches THRESHOLD.
 */
package com.ibm.gem.cache;

import com.ibm.gem.cache.resource.copyservices.CopyServicesSite;
import com.ibm.gem.cache.resource.copyservices.CopyServicesSitePair;
import com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship;
import com.ibm.gem.cache.resource.copyservices.PPRCPath;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatusMasterSubordinateAssociation;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * CopyServicesResourceManager manages the Copy Services sites and relationships.
 * It provides the methods to manipulate the lifecycle of Copy Services sites and pairs.
 */
public class CopyServicesResourceManager {

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * The single instance every public method works on; the methods reach the maps through this
	 * field rather than through this, which is the same object because the constructor is private.
	 */
	private static final CopyServicesResourceManager CS_RESOURCE_MANAGER = new CopyServicesResourceManager();
	private static final String CLASSNAME = CopyServicesResourceManager.class.toString();

	public static final String ID_SEPARATOR = "_";

	/**
	 * Progress of one resource group's sync. The setters below accept synced only directly after
	 * syncing, so synced means a pass that was started and then finished.
	 */
	public enum State {
		syncing, synced, invalid
	}

	/**
	 * Limit on the combined entry count of all caches as summed by overThreshold. At or above it,
	 * the relationship, path and session update methods store nothing and return null;
	 * updateCopyServicesSitePair ignores it.
	 */
	public static final int THRESHOLD = 200000;

	// Copy Services resources
	private Map<String, CopyServicesSitePair>                               copyServicesSitePairMap; // key: CopyServicesSitePair ID; value: CopyServicesSitePair
	
	//flash copy state
	private State flashCopyResourceState = State.invalid;	//state of processing for flash copy
	/**
	 * Inner maps are plain LinkedHashMaps with no lock of their own; every access to them in this
	 * class happens while the outer map's lock is held, and the same holds for
	 * pprcRelationshipMaps and pprcPathMaps.
	 */
	private Map<String,Map<String,FlashCopyRelationship>>                   flashCopyRelationshipMaps; // key: CopyServicesSitePair ID; value: FlashCopyRelationship map keyed by FC relationship ID

	//pprc state
	private State pprcResourceState = State.invalid; 						//state of processing for pprc
	/**
	 * The global mirror getters and counters also read this map, filtering gcp entries by whether
	 * they carry a session ID, so it is the source for the PPRC, global copy and global mirror
	 * views alike.
	 */
	private Map<String, Map<String, PPRCRelationship>>                      pprcRelationshipMaps; // key: CopyServicesSitePair ID; value: PPRCRelationship map keyed by PPRC relationship ID
	
	//global mirror state
	private State globalMirrorResourceState = State.invalid;				// state of processing for global mirror
	/**
	 * Keyed by the string form of the stored object's session ID, as set in
	 * updateNIXDCSessionInfo; get and remove expect that same string.
	 */
	private Map<String, NIXDCSessionInfo>									niXDCSessionInfoMap;
	private Map<String, NIAsyncPPRCMasterInfo>                              niAsyncPPRCMasterInfoMap;
	/**
	 * Uses the same session-ID-string key scheme as the two maps above, so all three can be looked
	 * up with one session ID.
	 */
	private Map<String, NIAsyncPPRCStatusMasterSubordinateAssociation>      niAsyncPPRCStatusMasterSubordinateAssociationMap;

	//pprc paths
	private State pprcPathResourceState = State.invalid;			//state of processing for pprc path resources
	/**
	 * Inner path maps are keyed by path ID; removePPRCPath by LSS IDs searches these inner maps
	 * across every site pair.
	 */
	private Map<String, Map<String, PPRCPath>>                              pprcPathMaps; // key: CopyServicesSitePair ID; value: PPRCPath map keyed by PPRC path ID

	/**
	 * Private so CS_RESOURCE_MANAGER stays the only instance; all maps exist from class
	 * initialization on and are never replaced afterwards, only cleared.
	 */
	private CopyServicesResourceManager() {
		init(); // initialize the instance
	}

	public static CopyServicesResourceManager getCSResourceManager() {
		return CS_RESOURCE_MANAGER;
	}

	/**
	 * Wraps each LinkedHashMap with Collections.synchronizedMap so single get, put and remove
	 * calls are atomic and iteration follows insertion order. Looping over a view of such a map
	 * still requires a synchronized block on the map itself, which is why every loop below sits
	 * inside one.
	 */
	private synchronized void init() {

		log.logPerformance(CLASSNAME, "init", "Initialize CopyServicesResourceManager ...");
	
		copyServicesSitePairMap                             	= Collections.synchronizedMap(new LinkedHashMap<String, CopyServicesSitePair>());
		flashCopyRelationshipMaps  								= Collections.synchronizedMap(new LinkedHashMap<String, Map<String, FlashCopyRelationship>>());
		pprcRelationshipMaps  	                             	= Collections.synchronizedMap(new LinkedHashMap<String, Map<String, PPRCRelationship>>());
		niXDCSessionInfoMap										= Collections.synchronizedMap(new LinkedHashMap<String, NIXDCSessionInfo>());
		niAsyncPPRCMasterInfoMap                             	= Collections.synchronizedMap(new LinkedHashMap<String, NIAsyncPPRCMasterInfo>());
		niAsyncPPRCStatusMasterSubordinateAssociationMap        = Collections.synchronizedMap(new LinkedHashMap<String, NIAsyncPPRCStatusMasterSubordinateAssociation>());
		pprcPathMaps                                            = Collections.synchronizedMap(new LinkedHashMap<String, Map<String, PPRCPath>>());

		log.logPerformance(CLASSNAME, "init", "CopyServicesResourceManager initialized.");
	}

	/**
	 * Clears every cache and sets all four states back to invalid, each step under its own lock,
	 * so another thread may observe some caches already cleared while others still hold data.
	 * Afterwards each state must pass through syncing again before a setter will accept synced.
	 */
	public void reinit() {

		log.logPerformance(CLASSNAME, "reinit", "Reinitialize CopyServicesResourceManager ...");

		// empty all the caches and reset the states
		synchronized(CS_RESOURCE_MANAGER.copyServicesSitePairMap) {
			// Clearing the site pairs does not cascade by itself; the relationship and path maps
			// are cleared by their own steps below.
			CS_RESOURCE_MANAGER.copyServicesSitePairMap.clear();
		}
		synchronized(CS_RESOURCE_MANAGER) {
			CS_RESOURCE_MANAGER.flashCopyResourceState = State.invalid;
		}
		synchronized(CS_RESOURCE_MANAGER.flashCopyRelationshipMaps) {
			CS_RESOURCE_MANAGER.flashCopyRelationshipMaps.clear();
		}	
		synchronized(CS_RESOURCE_MANAGER) {
			CS_RESOURCE_MANAGER.pprcResourceState = State.invalid; 
		}	
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
			CS_RESOURCE_MANAGER.pprcRelationshipMaps.clear();
		}
		
		synchronized(CS_RESOURCE_MANAGER) {
			CS_RESOURCE_MANAGER.globalMirrorResourceState = State.invalid;
		}
		synchronized(CS_RESOURCE_MANAGER.niXDCSessionInfoMap) {
			CS_RESOURCE_MANAGER.niXDCSessionInfoMap.clear();
		}		
		synchronized(CS_RESOURCE_MANAGER.niAsyncPPRCMasterInfoMap) {
			CS_RESOURCE_MANAGER.niAsyncPPRCMasterInfoMap.clear();
		}

		synchronized(CS_RESOURCE_MANAGER.niAsyncPPRCStatusMasterSubordinateAssociationMap) {
			CS_RESOURCE_MANAGER.niAsyncPPRCStatusMasterSubordinateAssociationMap.clear();
		}
		synchronized(CS_RESOURCE_MANAGER) {
			CS_RESOURCE_MANAGER.pprcPathResourceState = State.invalid; 
		}	
		synchronized(CS_RESOURCE_MANAGER.pprcPathMaps) {
			CS_RESOURCE_MANAGER.pprcPathMaps.clear();
		}

		log.logPerformance(CLASSNAME, "reinit", "CopyServicesResourceManager reinitialized.");
	}

	/**
	 * True only when all four groups are synced. The && chain stops at the first group that is
	 * not, so later groups are not checked in that case.
	 */
	public boolean wasCSResourceSynced() {
		boolean wasCS = wasFlashCopyResourceSynced() && wasPPRCPathResourceSynced()  && wasPPRCResourceSynced()  && wasGlobalMirrorResourceSynced();
		log.logPerformance(CLASSNAME, "wasCSResourceSynced", "returning the value: "+wasCS );
		return wasCS;
	}
	
	/**
	 * Builds every collection through its getter, each copied under its own map lock, and sums the
	 * sizes, so each call costs time proportional to the whole cache. The result is true once the
	 * sum reaches THRESHOLD. Global mirror relationships come from the PPRC relationship maps, so
	 * each one is counted twice: 150,000 PPRC relationships of which 50,000 are gcp with a session
	 * give 200,000 and return true.
	 */
	public boolean overThreshold() {
		return  ((getCopyServicesSitePairs().size() 				+ 
				getFlashCopyRelationships().size()  				+ 
				getPPRCPaths().size()                               +
				getPPRCRelationships().size()                       + 
				getGlobalMirrorRelationships().size() 				+ 
				getNIXDCSessionInfos().size()                       +
				getNIAsyncPPRCMasterInfos().size()                  + 
				getNIAsyncPPRCStatusMasterSubordinateAssociations().size() ) < THRESHOLD) ? false : true;
	}

	//-----------------------------------------------------------------------
	// CopyServicesSites and CopyServicesSitePairs
	//-----------------------------------------------------------------------
	public Collection<CopyServicesSitePair> getCopyServicesSitePairs() {
		log.logPerformance(CLASSNAME, "getCopyServicesSitePairs", "Entering to getCoyServicesSitePairs");
		// The capacity comes from a size read before the lock is taken; it is only a sizing hint,
		// so a concurrent change just makes the list grow.
		Collection<CopyServicesSitePair> copyServicesSitePairs = new ArrayList<CopyServicesSitePair>(CS_RESOURCE_MANAGER.copyServicesSitePairMap.size());
		// Copying under the lock hands the caller a list it can iterate without any lock; later
		// cache changes do not show in it, though the pair objects themselves are the cached ones.
		synchronized(CS_RESOURCE_MANAGER.copyServicesSitePairMap) {
			Collection<CopyServicesSitePair> cachedCopyServicesSitePairs = CS_RESOURCE_MANAGER.copyServicesSitePairMap.values();
			for(CopyServicesSitePair copyServicesSitePair : cachedCopyServicesSitePairs) {
				copyServicesSitePairs.add(copyServicesSitePair);
			}	
		}
		log.logPerformance(CLASSNAME, "getCopyServicesSitePairs", "Exiting getCoyServicesSitePairs. Size: "+copyServicesSitePairs.size());
		return copyServicesSitePairs;
	}

	/**
	 * A single get on the synchronized map; returns null when no pair is stored under id.
	 */
	public CopyServicesSitePair getCopyServicesSitePair(String id) {
		log.logPerformance(CLASSNAME, "getCopyServicesSitePairs for Id", "Entering to getCoyServicesSitePairs for Id: "+id);
		CopyServicesSitePair cssPair = null;
		synchronized(CS_RESOURCE_MANAGER.copyServicesSitePairMap) {
			cssPair = CS_RESOURCE_MANAGER.copyServicesSitePairMap.get(id);
		}
		log.logPerformance(CLASSNAME, "getCopyServicesSitePairs for Id", "Exiting getCoyServicesSitePairs for id='" + id + ", cssPair='" + (cssPair == null ? "null" : cssPair.toString()) + "'.");
		return cssPair;
	}

	/**
	 * Scans pairs in insertion order, checking each pair's source before its target, and returns
	 * the first site whose getId equals id. A null id never matches, so the result is then null.
	 */
	public CopyServicesSite getCopyServicesSite(String id) {
		log.logPerformance(CLASSNAME, "getCopyServicesSite", "Entering to getCopyServicesSite for Id:"+id);
		CopyServicesSite copyServicesSite = null;
		synchronized(CS_RESOURCE_MANAGER.copyServicesSitePairMap) {
			Collection<CopyServicesSitePair> cachedCopyServicesSitePairs = CS_RESOURCE_MANAGER.copyServicesSitePairMap.values();
			for(CopyServicesSitePair copyServicesSitePair : cachedCopyServicesSitePairs) {
				copyServicesSite = copyServicesSitePair.getSource();
				if(copyServicesSite != null && id != null && id.equals(copyServicesSite.getId())) {
					break;
				}
				copyServicesSite = copyServicesSitePair.getTarget();
				if(copyServicesSite != null && id != null && id.equals(copyServicesSite.getId())) {
					break;
				}
				// Resetting at the end of each pass makes the method return null when no pair
				// matches, instead of the last target it looked at.
				copyServicesSite = null;
			}	
		}
		log.logPerformance(CLASSNAME, "getCopyServicesSite for Id", "Exiting getCopyServicesSite for Id:"+id+", copyServicesSite:"+(copyServicesSite==null?"null":copyServicesSite.toString()));
		return copyServicesSite;
	}

	/**
	 * Stores the pair under its getId, replacing any pair with that id, and returns the replaced
	 * pair or null if none was stored; a null argument stores nothing and returns null.
	 */
	public CopyServicesSitePair updateCopyServicesSitePair(CopyServicesSitePair copyServicesSitePair) {	
		log.logPerformance(CLASSNAME, "updateCopyServicesSitePair", "Entering updateCopyServicesSitePair");
		if(copyServicesSitePair == null) {
			log.logPerformance(CLASSNAME, "updateCopyServicesSitePair", "Exiting with a null updateCopyServicesSitePair");
			return null;
		}
		CopyServicesSitePair updateCopyServices = null;
		synchronized(CS_RESOURCE_MANAGER.copyServicesSitePairMap) {
			// No overThreshold check happens here, so site pairs are always stored regardless of
			// the cache size.
			updateCopyServices =  CS_RESOURCE_MANAGER.copyServicesSitePairMap.put(copyServicesSitePair.getId(), copyServicesSitePair);
		}	
		log.logPerformance(CLASSNAME, "updateCopyServicesSitePair", "Exiting updateCopyServicesSitePair. CopyServicesSitePair='" + (updateCopyServices == null ? "null" : updateCopyServices.toString()) + "'.");
		return updateCopyServices;
	}

	/**
	 * Drops the pair's FlashCopy, PPRC relationship and PPRC path maps first and the pair itself
	 * last, each under its own lock. The session-keyed global mirror maps are not keyed by pair id
	 * and are left as they are. Returns the removed pair, or null if none was stored, even when
	 * dependent maps were removed.
	 */
	public CopyServicesSitePair removeCopyServicesSitePair(String id) {
		// remove the instances in other caches associated with the CopyServicesSitePair

		log.logPerformance(CLASSNAME, "removeCopyServicesSitePair", "Entering removeCopyServicesSitePair with id: "+id);

		// Map.remove on an absent key does nothing, so each cascade step is harmless when the pair
		// had no entries of that kind.
		synchronized(CS_RESOURCE_MANAGER.flashCopyRelationshipMaps) {
			CS_RESOURCE_MANAGER.flashCopyRelationshipMaps.remove(id);
		}
		log.logPerformance(CLASSNAME, "removeCopyServicesSitePair", "Remove flashCopyRelationshipMaps");
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
			CS_RESOURCE_MANAGER.pprcRelationshipMaps.remove(id);
		}
		log.logPerformance(CLASSNAME, "removeCopyServicesSitePair", "Remove pprcRelationshipMaps");

		synchronized(CS_RESOURCE_MANAGER.pprcPathMaps) {
			CS_RESOURCE_MANAGER.pprcPathMaps.remove(id);
		}
		log.logPerformance(CLASSNAME, "removeCopyServicesSitePair", "Remove pprcPathMaps");
		CopyServicesSitePair removeCopyServices = null;
		// Removing the pair last means a reader that finds no pair also finds no dependent maps
		// left from it, apart from entries added concurrently.
		synchronized(CS_RESOURCE_MANAGER.copyServicesSitePairMap) {
			removeCopyServices = CS_RESOURCE_MANAGER.copyServicesSitePairMap.remove(id);
		}
		log.logPerformance(CLASSNAME, "removeCopyServicesSitePair", "Exiting removeCopyServicesSitePair with id: "+id);
		return removeCopyServices;
	}

	//-----------------------------------------------------------------------
	// FlashCopy resource manipulators
	//-----------------------------------------------------------------------
	public boolean wasFlashCopyResourceSynced() {
		// Reads the field without taking the instance lock; true only after
		// setFlashCopyResourceState has accepted synced.
		return flashCopyResourceState == State.synced;
	}

	public State getFlashCopyResourceState() {
		return flashCopyResourceState;
	}

	/**
	 * Any value other than synced is stored at once; synced is stored only when the current state
	 * is syncing and is otherwise ignored without error. For example, invalid then synced leaves
	 * invalid, while invalid, syncing, synced ends at synced. The PPRC, global mirror and PPRC
	 * path setters apply the same rule to their own fields.
	 */
	public void setFlashCopyResourceState(State flashCopyResourceState) {
		log.logPerformance(CLASSNAME, "setFlashCopyResourceState", "Entering setFlashCopyResourceState. State='" + flashCopyResourceState + "'. ");
		synchronized(CS_RESOURCE_MANAGER) {
			// only set the state to synced if the CopyServicesResources were in the syncing state
			if(flashCopyResourceState != State.synced || (flashCopyResourceState == State.synced && this.flashCopyResourceState == State.syncing)) {
				this.flashCopyResourceState = flashCopyResourceState;
			}
		}
		log.logPerformance(CLASSNAME, "setFlashCopyResourceState", "Exiting setFlashCopyResourceState. flashCopyResourceState='" + this.flashCopyResourceState + "'. ");
	}

	/**
	 * Flattens every site pair's map into one new list, in pair insertion order and then
	 * relationship insertion order; unlike the per-id overload it does not drop invalid entries.
	 */
	public Collection<FlashCopyRelationship> getFlashCopyRelationships() {
		log.logPerformance(CLASSNAME, "getFlashCopyRelationships", "Entering getFlashCopyRelationships");
		Collection<FlashCopyRelationship> flashCopyRelationships = new ArrayList<FlashCopyRelationship>();
		synchronized(CS_RESOURCE_MANAGER.flashCopyRelationshipMaps) {
			Collection<Map<String,FlashCopyRelationship>> cachedFlashCopyRelationshipMaps = CS_RESOURCE_MANAGER.flashCopyRelationshipMaps.values();
			for(Map<String,FlashCopyRelationship> flashCopyRelationshipMap : cachedFlashCopyRelationshipMaps) {
				flashCopyRelationships.addAll(flashCopyRelationshipMap.values());
			}	
		}
		log.logPerformance(CLASSNAME, "getFlashCopyRelationships", "Exiting getFlashCopyRelationships. Size='" + flashCopyRelationships.size());
		return flashCopyRelationships;
	}

	/**
	 * Runs the pair's map through getValidQuery before copying. That call deletes invalid entries
	 * from the cached map itself, so this read also shrinks the cache. An unknown id gives an
	 * empty list.
	 */
	public Collection<FlashCopyRelationship> getFlashCopyRelationships(String id) {
		log.logPerformance(CLASSNAME, "getFlashCopyRelationships", "Entering getFlashCopyRelationships with id: "+id);
		Collection<FlashCopyRelationship> flashCopyRelationships = new ArrayList<FlashCopyRelationship>();
		synchronized(CS_RESOURCE_MANAGER.flashCopyRelationshipMaps) {
			Map<String,FlashCopyRelationship> flashCopyRelationshipMap 
				= CS_RESOURCE_MANAGER.flashCopyRelationshipMaps.get(id);
			if(flashCopyRelationshipMap != null){
				flashCopyRelationshipMap = getValidQuery(flashCopyRelationshipMap);
				flashCopyRelationships.addAll(flashCopyRelationshipMap.values());
			}
		}
		log.logPerformance(CLASSNAME, "getFlashCopyRelationships", "Exiting getFlashCopyRelationships with id: " + id);
		return flashCopyRelationships;
	}

	/**
	 * Counts after the same getValidQuery pruning, so the count matches what
	 * getFlashCopyRelationships(id) would return at that moment, and the call likewise deletes
	 * invalid entries from the cache; an unknown id gives 0.
	 */
	public int getNumberOfFlashCopyRelationships(String id) {
		log.logPerformance(CLASSNAME, "getNumberOfFlashCopyRelationships", "Entering getNumberOfFlashCopyRelationships with id: " + id);
		int size = 0;
		synchronized(CS_RESOURCE_MANAGER.flashCopyRelationshipMaps) {
			Map<String,FlashCopyRelationship> flashCopyRelationshipMap 
				= CS_RESOURCE_MANAGER.flashCopyRelationshipMaps.get(id);
			if(flashCopyRelationshipMap != null){
				flashCopyRelationshipMap = getValidQuery(flashCopyRelationshipMap);
				size = flashCopyRelationshipMap.size();
			}
		}
		log.logPerformance(CLASSNAME, "getNumberOfFlashCopyRelationships", "Exiting getNumberOfFlashCopyRelationships with id: " + id + ", size: " + size);
		return size;
	}

	/**
	 * Searches each site pair's map in insertion order and stops at the first one holding id;
	 * returns null when none does. No validity filter is applied.
	 */
	public FlashCopyRelationship getFlashCopyRelationship(String id) {
		log.logPerformance(CLASSNAME, "getFlashCopyRelationship", "Entering getFlashCopyRelationship with id: "+id);
		FlashCopyRelationship flashCopyRelationship = null;
		FlashCopyRelationship currentFlashCopy = null;
		synchronized(CS_RESOURCE_MANAGER.flashCopyRelationshipMaps) {
			Collection<Map<String, FlashCopyRelationship>> cachedFlashCopyRelationshipMaps = CS_RESOURCE_MANAGER.flashCopyRelationshipMaps.values();
			for(Map<String, FlashCopyRelationship> flashCopyRelationshipMap : cachedFlashCopyRelationshipMaps) {
				currentFlashCopy = flashCopyRelationshipMap.get(id);
				if(currentFlashCopy != null) {
					flashCopyRelationship =  currentFlashCopy;
					break;
				}
			}	
		}
		log.logPerformance(CLASSNAME, "getFlashCopyRelationship", "Exiting getFlashCopyRelationship with id: "+id+", flashCopyRelationship: "+(flashCopyRelationship==null?"null":flashCopyRelationship.toString()));
		return flashCopyRelationship;		
	}

	/**
	 * Files the relationship under its site pair id and its own id and returns what put returned:
	 * the previous relationship with that id, or null for a new id. Over the threshold nothing is
	 * stored and null is returned; a null argument returns null at once.
	 */
	public FlashCopyRelationship updateFlashCopyRelationship(FlashCopyRelationship flashCopyRelationship) {
		log.logPerformance(CLASSNAME, "updateFlashCopyRelationship", "Entering updateFlashCopyRelationship");
		if(flashCopyRelationship == null) {
			return null;
		}
		log.logPerformance(CLASSNAME, "updateFlashCopyRelationship", "FlashCopyRelationship='" + flashCopyRelationship.toString() + "'.");
		
		String copyServicesSitePairId = flashCopyRelationship.getCopyServicesSitePairId();
		// Evaluated before the flashCopyRelationshipMaps lock is taken, so no map lock is held
		// while overThreshold locks each map in turn; the count is not re-checked inside the lock.
		boolean isOverthreshold = overThreshold();
		synchronized(CS_RESOURCE_MANAGER.flashCopyRelationshipMaps) {
			Map<String,FlashCopyRelationship> flashCopyRelationshipMap = CS_RESOURCE_MANAGER.flashCopyRelationshipMaps.get(copyServicesSitePairId);
			// The per-pair map is created on first use even when the threshold then blocks the
			// put, so an empty map may be left registered for the pair.
			if(flashCopyRelationshipMap == null) {
				flashCopyRelationshipMap = new LinkedHashMap<String, FlashCopyRelationship>();
				CS_RESOURCE_MANAGER.flashCopyRelationshipMaps.put(copyServicesSitePairId, flashCopyRelationshipMap);
			}
			// The put's return value replaces the argument variable, so from here on the variable
			// holds the previous entry, not the one passed in.
			if(!isOverthreshold){
				flashCopyRelationship = flashCopyRelationshipMap.put(flashCopyRelationship.getId(), flashCopyRelationship); 
			}
			else{
				flashCopyRelationship = null;
			}
		}
		if(flashCopyRelationship == null){
			log.logPerformance(CLASSNAME, "updateFlashCopyRelationship", "Exiting. The threshold of the FlashCopy relationship map was reached, so just log and abandon the FlashCopyRelationship instance: " + flashCopyRelationship) ;
		}
		else {
			log.logPerformance(CLASSNAME, "updateFlashCopyRelationship", "Exiting updateFlashCopyRelationship id updated: "+flashCopyRelationship.getId());
		}
		return flashCopyRelationship;
	}

	/**
	 * Removes id from the first site pair map that holds it and stops there, so if two pair maps
	 * held the same id only the first loses it. Returns the removed relationship, or null if none
	 * matched.
	 */
	public FlashCopyRelationship removeFlashCopyRelationship(String id) {
		log.logPerformance(CLASSNAME, "removeFlashCopyRelationship", "Entering removeFlashCopyRelationship id updated: "+id);
		FlashCopyRelationship removedFlashCopyRelationship = null;
		FlashCopyRelationship currentFlashCopy = null;
		synchronized(CS_RESOURCE_MANAGER.flashCopyRelationshipMaps) {
			Collection<Map<String, FlashCopyRelationship>> cachedFlashCopyRelationshipMaps = CS_RESOURCE_MANAGER.flashCopyRelationshipMaps.values();
			for(Map<String,FlashCopyRelationship> flashCopyRelationshipMap : cachedFlashCopyRelationshipMaps) {
				currentFlashCopy = flashCopyRelationshipMap.remove(id);
				if(currentFlashCopy != null) {
					removedFlashCopyRelationship = currentFlashCopy;
					break;
				}
			}	
		}
		
		log.logPerformance(CLASSNAME, "removeFlashCopyRelationship", "Exiting removeFlashCopyRelationship id updated: "+id);
		return removedFlashCopyRelationship;
	}

	// drops the relationships whose FlashCopy attribute is no longer valid from the given map
	private Map<String, FlashCopyRelationship>getValidQuery(Map<String,FlashCopyRelationship> flashCopyRelationshipMap ){
		log.logPerformance(CLASSNAME, "getValidQuery", "Entering getValidQuery");
		// Deletion goes through the iterator, the only way to remove from a LinkedHashMap while
		// looping over it without a ConcurrentModificationException. Callers hold the outer map's
		// lock, so no other thread in this class touches the inner map meanwhile.
		Iterator<Map.Entry<String, FlashCopyRelationship>> it = flashCopyRelationshipMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, FlashCopyRelationship> entry = it.next();
			if(!entry.getValue().getNIFlashCopyAttribute().isValid()) {
				it.remove();
			}
		}
		log.logPerformance(CLASSNAME, "getValidQuery", "Exiting getValidQuery. flashCopyRelationshipMap='" + flashCopyRelationshipMap.keySet().toString() + "'.");
		// Returns the same map object it was given, now pruned in place, not a filtered copy.
		return flashCopyRelationshipMap;	
	}

	//-----------------------------------------------------------------------
	// PPRC resource manipulators
	//-----------------------------------------------------------------------
	public boolean wasPPRCResourceSynced() {
		// Read without the instance lock; true only after setPPRCResourceState has accepted
		// synced.
		return pprcResourceState == State.synced;
	}

	public State getPPRCResourceState() {
		return pprcResourceState;
	}

	/**
	 * Applies the rule of setFlashCopyResourceState to pprcResourceState: synced is taken only
	 * directly after syncing, anything else is always taken.
	 */
	public void setPPRCResourceState(State pprcResourceState) {
		log.logPerformance(CLASSNAME, "setPPRCResourceState", "Entering setPPRCResourceState. pprcResourceState='" + pprcResourceState + "'.");
		synchronized(CS_RESOURCE_MANAGER) {
			// only set the state to synced if the CopyServicesResources were in the syncing state
			if(pprcResourceState != State.synced || (pprcResourceState == State.synced && this.pprcResourceState == State.syncing)) {
				this.pprcResourceState = pprcResourceState;
			}
		}
		log.logPerformance(CLASSNAME, "setPPRCResourceState", "Exiting setPPRCResourceState. pprcResourceState='" + this.pprcResourceState + "'.");
	}

	/**
	 * Includes every type, so mmir entries and gcp entries with or without a session all appear;
	 * the typed getters below are subsets of this list.
	 */
	public Collection<PPRCRelationship> getPPRCRelationships() {
		log.logPerformance(CLASSNAME, "getPPRCRelationships", "Entering getPPRCRelationships");
		Collection<PPRCRelationship> pprcRelationships = new ArrayList<PPRCRelationship>();
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
			Collection<Map<String,PPRCRelationship>> cachedPPRCRelationshipMaps = CS_RESOURCE_MANAGER.pprcRelationshipMaps.values();
			for(Map<String,PPRCRelationship> pprcRelationshipMap : cachedPPRCRelationshipMaps) {
				pprcRelationships.addAll(pprcRelationshipMap.values());
			}	
		}
		log.logPerformance(CLASSNAME, "getPPRCRelationships", "Exiting getPPRCRelationships. Size='" + pprcRelationships.size() + "'.");
		return pprcRelationships;
	}

	/**
	 * Unlike the FlashCopy overload there is no validity pruning here; an unknown id gives an
	 * empty list.
	 */
	public Collection<PPRCRelationship> getPPRCRelationships(String id) {
		log.logPerformance(CLASSNAME, "getPPRCRelationships", "Entering getPPRCRelationships with id: "+id);
		Collection<PPRCRelationship> pprcRelationships = new ArrayList<PPRCRelationship>();
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
			Map<String,PPRCRelationship> pprcRelationshipMap 
				= CS_RESOURCE_MANAGER.pprcRelationshipMaps.get(id);
			if(pprcRelationshipMap != null){
				pprcRelationships.addAll(pprcRelationshipMap.values());
			}
		}
		log.logPerformance(CLASSNAME, "getPPRCRelationships", "Exiting getPPRCRelationships with id: " + id);
		return pprcRelationships;
	}

	/**
	 * Returns the raw size of the pair's map, all types together; 0 for an unknown id.
	 */
	public int getNumberOfPPRCRelationships(String id){
		log.logPerformance(CLASSNAME, "getNumberOfPPRCRelationships", "Entering getNumberOfPPRCRelationships with id: "+id);
		int size = 0;
		
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
			Map<String,PPRCRelationship> pprcRelationshipMap 
				= CS_RESOURCE_MANAGER.pprcRelationshipMaps.get(id);

				
			if(pprcRelationshipMap != null){
				size = pprcRelationshipMap.size();	
			}
		}
		log.logPerformance(CLASSNAME, "getNumberOfPPRCRelationships", "Exiting getNumberOfPPRCRelationships with id: " + id + ", size: " + size);
		return size;
	}

	/**
	 * Counts entries whose attribute getGUIPPRCType maps to mmir, the same filter as
	 * extractMMRelationships; 0 for an unknown id.
	 */
	public int getNumberOfMetroMirrorRelationships(String id){
		log.logPerformance(CLASSNAME, "getNumberOfMetroMirrorRelationships", "Entering getNumberOfMetroMirrorRelationships with id: "+id);
		int count = 0;
		
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
			Map<String,PPRCRelationship> pprcRelationshipMap 
				= CS_RESOURCE_MANAGER.pprcRelationshipMaps.get(id);

			if(pprcRelationshipMap != null){
				for(PPRCRelationship pprcRelationship : pprcRelationshipMap.values()) {
					if(PPRCRelationship.PPRCType.mmir == PPRCRelationship.PPRCType.getGUIPPRCType(pprcRelationship.getNIPPRCAttribute())) {
						count++;	
					}
				}
			}	
		}
		log.logPerformance(CLASSNAME, "getNumberOfMetroMirrorRelationships", "Exiting getNumberOfMetroMirrorRelationships with id: " + id + ", size: "+count);
		return count;
	}

	/**
	 * Counts gcp entries that have no session ID. Together with
	 * getNumberOfGlobalMirrorRelationships(id), which counts gcp entries that have one, it splits
	 * the gcp entries into two disjoint counts: 10 gcp entries, 3 of them with a session, give 7
	 * here and 3 there.
	 */
	public int getNumberOfGlobalCopyRelationships(String id){
		log.logPerformance(CLASSNAME, "getNumberOfGlobalCopyRelationships", "Entering getNumberOfGlobalCopyRelationships with id: "+id);
		
		int count = 0;
		
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
			Map<String,PPRCRelationship> pprcRelationshipMap 
				= CS_RESOURCE_MANAGER.pprcRelationshipMaps.get(id);

			if(pprcRelationshipMap != null){
				for(PPRCRelationship pprcRelationship : pprcRelationshipMap.values()) {
					if(PPRCRelationship.PPRCType.gcp == PPRCRelationship.PPRCType.getGUIPPRCType(pprcRelationship.getNIPPRCAttribute())
						&& pprcRelationship.getNISessionID() == null) {
						count++;
					}
				}
			}
		}
		log.logPerformance(CLASSNAME, "getNumberOfGlobalCopyRelationships", "Exiting getNumberOfGlobalCopyRelationships with id: " + id + ", size: " + count);
		return count;
	}

	/**
	 * Counts gcp entries that carry a session ID, the same test extractGMRelationships applies, so
	 * it matches the size of getGlobalMirrorRelationships(id).
	 */
	public int getNumberOfGlobalMirrorRelationships(String id){
		log.logPerformance(CLASSNAME, "getNumberOfGlobalMirrorRelationships", "Entering getNumberOfGlobalMirrorRelationships with id: "+id);
		
		int count = 0;
	
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
			Map<String,PPRCRelationship> pprcRelationshipMap 
				= CS_RESOURCE_MANAGER.pprcRelationshipMaps.get(id);
			if(pprcRelationshipMap != null){
				NISessionID niSessionID = null;
				for(PPRCRelationship pprcRelationship : pprcRelationshipMap.values()) {
					niSessionID = pprcRelationship.getNISessionID();
					if(PPRCRelationship.PPRCType.gcp == PPRCRelationship.PPRCType.getGUIPPRCType(pprcRelationship.getNIPPRCAttribute())
						&& niSessionID != null) {
						count++;
					}
				}
			}
		}
		log.logPerformance(CLASSNAME, "getNumberOfGlobalMirrorRelationships", "Exiting getNumberOfGlobalMirrorRelationships with id: " + id + ", size: " + count);
		return count;
	}

	/**
	 * Narrows the gcp-with-session count to one session by comparing the session ID's toString
	 * with niSessionIDStr; a null niSessionIDStr matches nothing because String.equals(null) is
	 * false.
	 */
	public int getNumberOfGlobalMirrorRelationships(String id, String niSessionIDStr){
		log.logPerformance(CLASSNAME, "getNumberOfGlobalMirrorRelationships", "Entering getNumberOfGlobalMirrorRelationships with id: "+id+", niSessionIDStr: "+niSessionIDStr);
		
		int count = 0;
	
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
			Map<String,PPRCRelationship> pprcRelationshipMap 
				= CS_RESOURCE_MANAGER.pprcRelationshipMaps.get(id);
			if(pprcRelationshipMap != null){
				NISessionID niSessionID = null;
				for(PPRCRelationship pprcRelationship : pprcRelationshipMap.values()) {
					niSessionID = pprcRelationship.getNISessionID();
					if(PPRCRelationship.PPRCType.gcp == PPRCRelationship.PPRCType.getGUIPPRCType(pprcRelationship.getNIPPRCAttribute())
						&& niSessionID != null
						&& niSessionID.toString().equals(niSessionIDStr)) {
						count++;
					}
				}
			}
		}
		log.logPerformance(CLASSNAME, "getNumberOfGlobalMirrorRelationships", "Exiting getNumberOfGlobalMirrorRelationships with id: " + id + ", size: " + count);
		return count;
	}

	/**
	 * Unlike getFlashCopyRelationship the loop has no break: every pair map is checked, and if
	 * several hold id the entry from the last map in insertion order is returned; null when none
	 * does.
	 */
	public PPRCRelationship getPPRCRelationship(String id){
		log.logPerformance(CLASSNAME, "getPPRCRelationship", "Entering getPPRCRelationship with id: "+id);
		PPRCRelationship pprcRelationship  = null;
		PPRCRelationship currentPprc = null;
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
			Collection<Map<String, PPRCRelationship>> cachedPPRCRelationshipMaps = CS_RESOURCE_MANAGER.pprcRelationshipMaps.values();
			for(Map<String, PPRCRelationship> pprcRelationshipMap : cachedPPRCRelationshipMaps) {
				currentPprc = pprcRelationshipMap.get(id);
				if(currentPprc != null) {
					pprcRelationship = currentPprc;
				}
			}
		}
		log.logPerformance(CLASSNAME, "getPPRCRelationship", "Exiting getPPRCRelationship with id: "+id+", pprcRelationship: "+(pprcRelationship==null?"null":pprcRelationship.toString()));
		return pprcRelationship;
	}

	/**
	 * Same flow as updateFlashCopyRelationship: files under the site pair id, returns the replaced
	 * relationship, and returns null for a new id, a null argument, or a blocked insert, in which
	 * case the argument is only logged.
	 */
	public PPRCRelationship updatePPRCRelationship(PPRCRelationship pprcRelationship){
		log.logPerformance(CLASSNAME, "updatePPRCRelationship", "Entering updatePPRCRelationship");
		if(pprcRelationship == null) {
			log.logPerformance(CLASSNAME, "updatePPRCRelationship", "Exiting updatePPRCRelationship with a null");
			return null;
		}
		String copyServicesSitePairId = pprcRelationship.getCopyServicesSitePairId();
		boolean isOverThreshold = overThreshold();
		
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
			Map<String, PPRCRelationship> pprcRelationshipMap = CS_RESOURCE_MANAGER.pprcRelationshipMaps.get(copyServicesSitePairId);
			
			if(pprcRelationshipMap == null) {
				pprcRelationshipMap = new LinkedHashMap<String, PPRCRelationship>();
				CS_RESOURCE_MANAGER.pprcRelationshipMaps.put(copyServicesSitePairId, pprcRelationshipMap);
			}
			if(!isOverThreshold){
				pprcRelationship =  pprcRelationshipMap.put(pprcRelationship.getId(), pprcRelationship);
			}
			else{
				log.logPerformance(CLASSNAME, "updatePPRCRelationship", "The threshold of the PPRC relationship map was reached, so just log and abandon the PPRCRelationship instance: " + pprcRelationship) ;
				pprcRelationship = null;
			}	
		}
		log.logPerformance(CLASSNAME, "updatePPRCRelationship", "Exiting updatePPRCRelationship. pprcRelationship='" + (pprcRelationship == null? "null" : pprcRelationship.toString()) + "'.");
		return pprcRelationship;
	}

	/**
	 * Removes id from every site pair map, not just the first, and returns the relationship
	 * removed from the last map holding it, or null if none held it.
	 */
	public PPRCRelationship removePPRCRelationship(String id){
		log.logPerformance(CLASSNAME, "removePPRCRelationship", "Entering removePPRCRelationship with id: "+id);
		PPRCRelationship removedPPRCRelationship = null;
		PPRCRelationship currentPprc  = null;
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
		Collection<Map<String, PPRCRelationship>> cachedPPRCRelationshipMaps  = CS_RESOURCE_MANAGER.pprcRelationshipMaps.values();
			for(Map<String, PPRCRelationship> pprcRelationshipMap : cachedPPRCRelationshipMaps) {	
				currentPprc = pprcRelationshipMap.remove(id);
				if (currentPprc != null) {
					removedPPRCRelationship = currentPprc;
				}
			}
		}
		
		log.logPerformance(CLASSNAME, "removePPRCRelationship", "Exiting removePPRCRelationship with id: "+id+", PPRCRelationship: "+(removedPPRCRelationship==null?"null":removedPPRCRelationship.toString()));
		return removedPPRCRelationship;
	}
	
	/**
	 * Gathers the mmir entries of every pair through extractMMRelationships while holding the
	 * outer lock, which also guards the inner maps that helper reads.
	 */
	public Collection<PPRCRelationship> getMetroMirrorRelationships() {
		log.logPerformance(CLASSNAME, "getMetroMirrorRelationships", "Entering getMetroMirrorRelationships");
		Collection<PPRCRelationship> metroMirrorRelationships = new ArrayList<PPRCRelationship>();
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
			Collection<Map<String, PPRCRelationship>> cachedPPRCRelationshipMaps = CS_RESOURCE_MANAGER.pprcRelationshipMaps.values();
			for(Map<String, PPRCRelationship> pprcRelationshipMap : cachedPPRCRelationshipMaps) {
				extractMMRelationships(metroMirrorRelationships, pprcRelationshipMap); 
			}	
		}
		log.logPerformance(CLASSNAME, "getMetroMirrorRelationships", "Exiting getMetroMirrorRelationships. Size='" + metroMirrorRelationships.size() + "'.");
		return metroMirrorRelationships;
	}

	/**
	 * Appends into the caller's collection instead of returning a new one, so one list can gather
	 * several pair maps. It takes no lock itself, so callers must already hold
	 * pprcRelationshipMaps.
	 */
	private void extractMMRelationships(Collection<PPRCRelationship> metroMirrorRelationships, Map<String, PPRCRelationship> pprcRelationshipMap) {

		for(PPRCRelationship pprcRelationship : pprcRelationshipMap.values()) {
			if(PPRCRelationship.PPRCType.mmir == PPRCRelationship.PPRCType.getGUIPPRCType(pprcRelationship.getNIPPRCAttribute())) {
				metroMirrorRelationships.add(pprcRelationship);
			}
		}

	}
	
	/**
	 * An unknown id leaves the list empty rather than returning null.
	 */
	public Collection<PPRCRelationship> getMetroMirrorRelationships(String id){
		log.logPerformance(CLASSNAME, "getMetroMirrorRelationships", "Entering getMetroMirrorRelationships with id: "+id);
		
		Collection<PPRCRelationship> metroMirrorRelationships = new ArrayList<PPRCRelationship>();
		
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
			Map<String,PPRCRelationship> pprcRelationshipMap 
				= CS_RESOURCE_MANAGER.pprcRelationshipMaps.get(id);

			if(pprcRelationshipMap != null){
				extractMMRelationships(metroMirrorRelationships, pprcRelationshipMap); 
			}
		}
		log.logPerformance(CLASSNAME, "getMetroMirrorRelationships", "Exiting getMetroMirrorRelationships with id: " + id + ", size: " + metroMirrorRelationships.size());
		return metroMirrorRelationships;
	}

	//-----------------------------------------------------------------------
	// Global Mirror resource manipulators
	//-----------------------------------------------------------------------

	public Collection<NIXDCSessionInfo> getNIXDCSessionInfos() {
		// Copies the values under the map lock in insertion order; the caller gets a detached list
		// of the cached objects.
		log.logPerformance(CLASSNAME, "getNIXDCSessionInfos", "Entering getNIXDCSessionInfos");
		Collection<NIXDCSessionInfo> niXDCSessionInfos = new ArrayList<NIXDCSessionInfo>();
		synchronized(CS_RESOURCE_MANAGER.niXDCSessionInfoMap) {
			Collection<NIXDCSessionInfo> cachedNIXDCSessionInfos = CS_RESOURCE_MANAGER.niXDCSessionInfoMap.values();
			for(NIXDCSessionInfo niXDCSessionInfo : cachedNIXDCSessionInfos) {
				niXDCSessionInfos.add(niXDCSessionInfo);
			}	
		}
		log.logPerformance(CLASSNAME, "getNIXDCSessionInfos", "Exiting getNIXDCSessionInfos. Size='" + niXDCSessionInfos.size() + "'.");
		return niXDCSessionInfos;
	}

	/**
	 * Expects the session ID string used as the key in updateNIXDCSessionInfo; returns null when
	 * absent.
	 */
	public NIXDCSessionInfo getNIXDCSessionInfo(String id) {
		log.logPerformance(CLASSNAME, "getNIXDCSessionInfo", "Entering getNIXDCSessionInfo with id: "+id);
		NIXDCSessionInfo nIXDCSessionInfo = null;
		synchronized(CS_RESOURCE_MANAGER.niXDCSessionInfoMap) {
			nIXDCSessionInfo = CS_RESOURCE_MANAGER.niXDCSessionInfoMap.get(id);
		}
		log.logPerformance(CLASSNAME, "getNIXDCSessionInfo", "Exiting getNIXDCSessionInfo nIXDCSessionInfo='" + (nIXDCSessionInfo == null? "null" : nIXDCSessionInfo.toString()) + "'.");
		return nIXDCSessionInfo;
	}

	/**
	 * Keys the info by its session ID string and returns the info it replaced, or null when the
	 * session was new, the argument was null, or the threshold blocked the insert. The threshold
	 * check runs outside the map lock, and nothing is re-checked once the lock is held.
	 */
	public NIXDCSessionInfo updateNIXDCSessionInfo(NIXDCSessionInfo niXDCSessionInfo) {
		log.logPerformance(CLASSNAME, "updateNIXDCSessionInfo", "Entering updateNIXDCSessionInfo");
		if(niXDCSessionInfo == null) {
			log.logPerformance(CLASSNAME, "updateNIXDCSessionInfo", "Exiting updateNIXDCSessionInfo with a null");
			return null;
		}

		// getSessionID() must not return null here, as calling toString on it would throw before
		// anything is stored.
		String niSessionIDStr = niXDCSessionInfo.getSessionID().toString();
		
		
		// Check first to make sure that the map isn't at the max capacity.
		if (!overThreshold()) {
			synchronized(CS_RESOURCE_MANAGER.niXDCSessionInfoMap) {
				niXDCSessionInfo = CS_RESOURCE_MANAGER.niXDCSessionInfoMap.put(niSessionIDStr, niXDCSessionInfo);
			}
		} else {
			log.logPerformance(CLASSNAME, "updateNIXDCSessionInfo", "The threshold of the NIXDCSessionInfo instance map was reached, so just log and abandon the NIXDCSessionInfo instance: " + niXDCSessionInfo) ;
			niXDCSessionInfo = null;
		}

		log.logPerformance(CLASSNAME, "updateNIXDCSessionInfo", "Exiting updateNIXDCSessionInfo. niXDCSessionInfo='" +  (niXDCSessionInfo == null? "null" : niXDCSessionInfo.toString()) + "'.");
		return niXDCSessionInfo;
	}

	/**
	 * Removes by session ID string; returns the removed info or null if none was stored.
	 */
	public NIXDCSessionInfo removeNIXDCSessionInfo(String id) {
		log.logPerformance(CLASSNAME, "removeNIXDCSessionInfo", "Entering removeNIXDCSessionInfo with id: "+id);
		NIXDCSessionInfo removeNIXD = null;
		synchronized(CS_RESOURCE_MANAGER.niXDCSessionInfoMap) {
			removeNIXD = CS_RESOURCE_MANAGER.niXDCSessionInfoMap.remove(id);
		}
		log.logPerformance(CLASSNAME, "removeNIXDCSessionInfo", "Exiting removeNIXDCSessionInfo with id: "+id);
		return removeNIXD;
	}

	/**
	 * Copies the values under the map lock into a new list in insertion order.
	 */
	public Collection<NIAsyncPPRCMasterInfo> getNIAsyncPPRCMasterInfos() {
		log.logPerformance(CLASSNAME, "getNIAsyncPPRCMasterInfos", "Entering getNIAsyncPPRCMasterInfos");
		Collection<NIAsyncPPRCMasterInfo> niAsyncPPRCMasterInfos = new ArrayList<NIAsyncPPRCMasterInfo>();
		synchronized(CS_RESOURCE_MANAGER.niAsyncPPRCMasterInfoMap) {
			Collection<NIAsyncPPRCMasterInfo> cachedNIAsyncPPRCMasterInfos = CS_RESOURCE_MANAGER.niAsyncPPRCMasterInfoMap.values();
			for(NIAsyncPPRCMasterInfo niAsyncPPRCMasterInfo : cachedNIAsyncPPRCMasterInfos) {
				niAsyncPPRCMasterInfos.add(niAsyncPPRCMasterInfo);
			}	
		}
		log.logPerformance(CLASSNAME, "getNIAsyncPPRCMasterInfos", "Exiting getNIAsyncPPRCMasterInfos. Size='" +  niAsyncPPRCMasterInfos.size() + "'.");
		return niAsyncPPRCMasterInfos;
	}

	public NIAsyncPPRCMasterInfo getNIAsyncPPRCMasterInfo(String id) {
		log.logPerformance(CLASSNAME, "getNIAsyncPPRCMasterInfo", "Entering getNIAsyncPPRCMasterInfos with id: "+id);
		NIAsyncPPRCMasterInfo niAsync = null;
		synchronized(CS_RESOURCE_MANAGER.niAsyncPPRCMasterInfoMap) {
			niAsync = CS_RESOURCE_MANAGER.niAsyncPPRCMasterInfoMap.get(id);
		}
		log.logPerformance(CLASSNAME, "getNIAsyncPPRCMasterInfo", "Exiting getNIAsyncPPRCMasterInfos with id: "+id+", niAsync: "+(niAsync==null?"null":niAsync.toString()));
		return niAsync;
	}

	/**
	 * Same keying and threshold rule as updateNIXDCSessionInfo; the returned value is the previous
	 * info for that session, not the argument.
	 */
	public NIAsyncPPRCMasterInfo updateNIAsyncPPRCMasterInfo(NIAsyncPPRCMasterInfo niAsyncPPRCMasterInfo) {
		log.logPerformance(CLASSNAME, "updateNIAsyncPPRCMasterInfo", "Entering updateNIAsyncPPRCMasterInfo");
		if(niAsyncPPRCMasterInfo == null) {
			log.logPerformance(CLASSNAME, "updateNIAsyncPPRCMasterInfo", "Exiting updateNIAsyncPPRCMasterInfo with a null");
			return null;
		}
		String niSessionIDStr = niAsyncPPRCMasterInfo.getSessionID().toString();
		
		// Check first to make sure that the map isn't at the max capacity.
		if (!overThreshold()) {
			synchronized(CS_RESOURCE_MANAGER.niAsyncPPRCMasterInfoMap) {
				niAsyncPPRCMasterInfo = CS_RESOURCE_MANAGER.niAsyncPPRCMasterInfoMap.put(niSessionIDStr, niAsyncPPRCMasterInfo);
			}
		} else {
			log.logPerformance(CLASSNAME, "updateNIAsyncPPRCMasterInfo", "The threshold of the NIAsyncPPRCMasterInfo instance map was reached, so just log and abandon the NIAsyncPPRCMasterInfo instance: " + niAsyncPPRCMasterInfo) ;
			niAsyncPPRCMasterInfo = null;
		}


		log.logPerformance(CLASSNAME, "updateNIAsyncPPRCMasterInfo", "Exiting updateNIAsyncPPRCMasterInfo. AsyncPPRCMasterInfo='" + (niAsyncPPRCMasterInfo == null? "null" : niAsyncPPRCMasterInfo.toString()) + "',");
		return niAsyncPPRCMasterInfo;
	}

	/**
	 * Removes by session ID string and returns the removed master info, or null if none was
	 * stored.
	 */
	public NIAsyncPPRCMasterInfo removeNIAsyncPPRCMasterInfo(String id) {
		log.logPerformance(CLASSNAME, "removeNIAsyncPPRCMasterInfo", "Entering updateNIAsyncPPRCMasterInfo wiht id: "+id);
		NIAsyncPPRCMasterInfo niAsync = null;
		synchronized(CS_RESOURCE_MANAGER.niAsyncPPRCMasterInfoMap) {
			niAsync = CS_RESOURCE_MANAGER.niAsyncPPRCMasterInfoMap.remove(id);
		}
		log.logPerformance(CLASSNAME, "removeNIAsyncPPRCMasterInfo", "Exiting updateNIAsyncPPRCMasterInfo wiht id: " + id + "', niAsync: " + (niAsync == null ? "null" : niAsync.toString()));
		return niAsync;

	}

	/**
	 * Copies the values under the map lock into a new list in insertion order; the objects are the
	 * cached ones.
	 */
	public Collection<NIAsyncPPRCStatusMasterSubordinateAssociation> getNIAsyncPPRCStatusMasterSubordinateAssociations() {
		log.logPerformance(CLASSNAME, "getNIAsyncPPRCStatusMasterSubordinateAssociations", "Entering getNIAsyncPPRCStatusMasterSubordinateAssociations");
		Collection<NIAsyncPPRCStatusMasterSubordinateAssociation> niAsyncPPRCStatusMasterSubordinateAssociations = 
			new ArrayList<NIAsyncPPRCStatusMasterSubordinateAssociation>();

		synchronized(CS_RESOURCE_MANAGER.niAsyncPPRCStatusMasterSubordinateAssociationMap) {
			Collection<NIAsyncPPRCStatusMasterSubordinateAssociation> cachedNIAsyncPPRCStatusMasterSubordinateAssociations = CS_RESOURCE_MANAGER.niAsyncPPRCStatusMasterSubordinateAssociationMap.values();
			for(NIAsyncPPRCStatusMasterSubordinateAssociation niAsyncPPRCStatusMasterSubordinateAssociation : cachedNIAsyncPPRCStatusMasterSubordinateAssociations) {
				niAsyncPPRCStatusMasterSubordinateAssociations.add(niAsyncPPRCStatusMasterSubordinateAssociation);
			}	
		}
		log.logPerformance(CLASSNAME, "getNIAsyncPPRCStatusMasterSubordinateAssociations", "Exiting getNIAsyncPPRCStatusMasterSubordinateAssociations. size='" + niAsyncPPRCStatusMasterSubordinateAssociations.size() + "'.");
		return niAsyncPPRCStatusMasterSubordinateAssociations;
	}

	public NIAsyncPPRCStatusMasterSubordinateAssociation getNIAsyncPPRCStatusMasterSubordinateAssociation(String id) {
		log.logPerformance(CLASSNAME, "getNIAsyncPPRCStatusMasterSubordinateAssociation", "Entering getNIAsyncPPRCStatusMasterSubordinateAssociation with id:" +id);
		NIAsyncPPRCStatusMasterSubordinateAssociation niAsync = null;
		synchronized(CS_RESOURCE_MANAGER.niAsyncPPRCStatusMasterSubordinateAssociationMap) {
			niAsync = CS_RESOURCE_MANAGER.niAsyncPPRCStatusMasterSubordinateAssociationMap.get(id);
		}
		log.logPerformance(CLASSNAME, "getNIAsyncPPRCStatusMasterSubordinateAssociation", "Exiting getNIAsyncPPRCStatusMasterSubordinateAssociation with id:" + id+(niAsync==null?"null":niAsync.toString()));
		return niAsync;
	}

	/**
	 * Keyed by session ID string like the other two session maps. The previous association goes
	 * into its own variable, so the argument stays intact for the log when the threshold blocks
	 * the insert; the method returns that previous association or null.
	 */
	public NIAsyncPPRCStatusMasterSubordinateAssociation updateNIAsyncPPRCStatusMasterSubordinateAssociation(NIAsyncPPRCStatusMasterSubordinateAssociation niAsyncPPRCStatusMasterSubordinateAssociation) {
		log.logPerformance(CLASSNAME, "updateNIAsyncPPRCStatusMasterSubordinateAssociation", "Entering updateNIAsyncPPRCStatusMasterSubordinateAssociation");
		if(niAsyncPPRCStatusMasterSubordinateAssociation == null) {
			log.logPerformance(CLASSNAME, "updateNIAsyncPPRCStatusMasterSubordinateAssociation", "Exiting updateNIAsyncPPRCStatusMasterSubordinateAssociation with a null");
			return null;
		}
		String niSessionIDStr = niAsyncPPRCStatusMasterSubordinateAssociation.getSessionID().toString();
		NIAsyncPPRCStatusMasterSubordinateAssociation oldPPRCStatusMasterSubordinate = null;
		boolean isOverThreshold = overThreshold(); 
		if(!isOverThreshold) {
			synchronized(CS_RESOURCE_MANAGER.niAsyncPPRCStatusMasterSubordinateAssociationMap) {
				oldPPRCStatusMasterSubordinate = CS_RESOURCE_MANAGER.niAsyncPPRCStatusMasterSubordinateAssociationMap.put(niSessionIDStr, niAsyncPPRCStatusMasterSubordinateAssociation);
			}
		}
		else{
			log.logPerformance(CLASSNAME, "updateNIAsyncPPRCStatusMasterSubordinateAssociation", "The threshold of the NIAsyncPPRCStatusMasterSubordinateAssociation instance map was reached, so just log and abandon the NIAsyncPPRCStatusMasterSubordinateAssociation instance: " + niAsyncPPRCStatusMasterSubordinateAssociation) ;
			oldPPRCStatusMasterSubordinate= null;
		}
		
		
		log.logPerformance(CLASSNAME, "updateNIAsyncPPRCStatusMasterSubordinateAssociation", "Exiting updateNIAsyncPPRCStatusMasterSubordinateAssociation. PPRCStatusMasterSubordinateAssociation= '"+ (oldPPRCStatusMasterSubordinate == null ?"null":oldPPRCStatusMasterSubordinate.toString()) +"'.");
		return oldPPRCStatusMasterSubordinate;
	}

	/**
	 * The only remove here without its own synchronized block; the synchronizedMap wrapper locks
	 * on itself, the same monitor the other methods synchronize on, so the single remove is still
	 * atomic.
	 */
	public NIAsyncPPRCStatusMasterSubordinateAssociation removeNIAsyncPPRCStatusMasterSubordinateAssociation(String id) {
		return CS_RESOURCE_MANAGER.niAsyncPPRCStatusMasterSubordinateAssociationMap.remove(id);
	}

	public boolean wasGlobalMirrorResourceSynced() {
		// Read without the instance lock; true only after setGlobalMirrorResourceState has
		// accepted synced.
		return globalMirrorResourceState == State.synced;
	}

	public State getGlobalMirrorResourceState() {
		return globalMirrorResourceState;
	}

	/**
	 * Same acceptance rule as the other state setters, applied to globalMirrorResourceState.
	 */
	public void setGlobalMirrorResourceState(State globalMirrorResourceState) {
		log.logPerformance(CLASSNAME, "setGlobalMirrorResourceState", "Entering setGlobalMirrorResourceState. globalMirrorResourceState='" + globalMirrorResourceState+ "'.");
		synchronized(CS_RESOURCE_MANAGER) {
			// only set the state to synced if the globalMirrorResourceState were in the syncing state
			if(globalMirrorResourceState != State.synced 
				|| (globalMirrorResourceState == State.synced && this.globalMirrorResourceState == State.syncing)
			) {
				this.globalMirrorResourceState = globalMirrorResourceState;
			}
		}
		log.logPerformance(CLASSNAME, "setGlobalMirrorResourceState", "Exiting setGlobalMirrorResourceState. globalMirrorResourceState='" + this.globalMirrorResourceState+ "'.");
	}

	/**
	 * Reads the PPRC relationship maps rather than the session maps, so it takes
	 * pprcRelationshipMaps' lock; it keeps gcp entries that carry a session ID.
	 */
	public Collection<PPRCRelationship> getGlobalMirrorRelationships() {
		log.logPerformance(CLASSNAME, "getGlobalMirrorRelationships", "Entering getGlobalMirrorRelationships");
		Collection<PPRCRelationship> globalMirrorRelationships = new ArrayList<PPRCRelationship>();
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
			Collection<Map<String,PPRCRelationship>> cachedPPRCRelationshipMaps = CS_RESOURCE_MANAGER.pprcRelationshipMaps.values();
			for(Map<String,PPRCRelationship> pprcRelationshipMap : cachedPPRCRelationshipMaps) {
				extractGMRelationships(globalMirrorRelationships, pprcRelationshipMap);
			}	
		}
		log.logPerformance(CLASSNAME, "getGlobalMirrorRelationships", "Exiting getGlobalMirrorRelationships. Size='" + globalMirrorRelationships.size() + "'.");
		return globalMirrorRelationships;	
	}

	/**
	 * Same caller-held-lock contract as extractMMRelationships. The session test is the only
	 * difference from extractGCRelationships, so each gcp entry lands in exactly one of the two
	 * lists.
	 */
	private void extractGMRelationships(Collection<PPRCRelationship> globalMirrorRelationships, Map<String, PPRCRelationship> pprcRelationshipMap) {

		for(PPRCRelationship pprcRelationship : pprcRelationshipMap.values()) {
			if(PPRCRelationship.PPRCType.gcp == PPRCRelationship.PPRCType.getGUIPPRCType(pprcRelationship.getNIPPRCAttribute())
				&& pprcRelationship.getNISessionID() != null) {
				globalMirrorRelationships.add(pprcRelationship);
			}
		}

	}
	
	/**
	 * Restricts the gcp-with-session selection to one site pair; an unknown id gives an empty
	 * list.
	 */
	public Collection<PPRCRelationship> getGlobalMirrorRelationships(String id) {
		log.logPerformance(CLASSNAME, "getGlobalMirrorRelationships", "Entering getGlobalMirrorRelationships with id: "+id);
		Collection<PPRCRelationship> globalMirrorRelationships = new ArrayList<PPRCRelationship>();
		
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
			Map<String,PPRCRelationship> pprcRelationshipMap 
				= CS_RESOURCE_MANAGER.pprcRelationshipMaps.get(id);
	
			if(pprcRelationshipMap != null){
				extractGMRelationships(globalMirrorRelationships, pprcRelationshipMap);
			}	
		}
		log.logPerformance(CLASSNAME, "getGlobalMirrorRelationships", "Exiting getGlobalMirrorRelationships. Size='" + globalMirrorRelationships.size() + "'.");
		return globalMirrorRelationships;	
	}

	/**
	 * Collects, across all pairs, gcp entries without a session ID, the complement of
	 * getGlobalMirrorRelationships within the gcp entries.
	 */
	public Collection<PPRCRelationship> getGlobalCopyRelationships() {

		log.logPerformance(CLASSNAME, "getGlobalCopyRelationships", "Entering getGlobalCopyRelationships");
		Collection<PPRCRelationship> globalCopyRelationships = new ArrayList<PPRCRelationship>();
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
			Collection<Map<String, PPRCRelationship>> cachedPPRCRelationshipMaps = CS_RESOURCE_MANAGER.pprcRelationshipMaps.values();
			for(Map<String, PPRCRelationship> pprcRelationshipMap : cachedPPRCRelationshipMaps) {
				extractGCRelationships(globalCopyRelationships, pprcRelationshipMap);
			}	
		}
		log.logPerformance(CLASSNAME, "getGlobalCopyRelationships", "Exiting getGlobalCopyRelationships. Size='" + globalCopyRelationships.size() + "'.");
		return globalCopyRelationships;	

	}

	/**
	 * Appends into the caller's collection and takes no lock, so callers must hold
	 * pprcRelationshipMaps while it reads the inner map.
	 */
	private void extractGCRelationships(Collection<PPRCRelationship> globalCopyRelationships, Map<String, PPRCRelationship> pprcRelationshipMap) {

		for(PPRCRelationship pprcRelationship : pprcRelationshipMap.values()) {
			if(PPRCRelationship.PPRCType.gcp == PPRCRelationship.PPRCType.getGUIPPRCType(pprcRelationship.getNIPPRCAttribute())
				&& pprcRelationship.getNISessionID() == null) {
				globalCopyRelationships.add(pprcRelationship);
			}
		}

	}
	
	/**
	 * Limits the gcp-without-session selection to one pair; an unknown id gives an empty list.
	 */
	public Collection<PPRCRelationship> getGlobalCopyRelationships(String id) {
		log.logPerformance(CLASSNAME, "getGlobalCopyRelationships", "Entering getGlobalCopyRelationships with id: "+id);
		Collection<PPRCRelationship> globalCopyRelationships = new ArrayList<PPRCRelationship>();
		
		synchronized(CS_RESOURCE_MANAGER.pprcRelationshipMaps) {
			Map<String,PPRCRelationship> pprcRelationshipMap 
				= CS_RESOURCE_MANAGER.pprcRelationshipMaps.get(id);
	
			if(pprcRelationshipMap != null){
				extractGCRelationships(globalCopyRelationships, pprcRelationshipMap);
			}
		}
		log.logPerformance(CLASSNAME, "getGlobalCopyRelationships", "Exiting getGlobalCopyRelationships with id: " + id + ", size: " + globalCopyRelationships.size());
		return globalCopyRelationships;
		
	}

	//-----------------------------------------------------------------------
	// PPRCPath resource manipulators
	//-----------------------------------------------------------------------
	public boolean wasPPRCPathResourceSynced() {
		
		// Read without the instance lock; true only after setPPRCPathResourceState has accepted
		// synced.
		return pprcPathResourceState == State.synced;

	}

	public State getPPRCPathResourceState() {
		return pprcPathResourceState;
	}

	/**
	 * Same rule as the other state setters: any value except synced is taken at once, synced only
	 * directly after syncing.
	 */
	public void setPPRCPathResourceState(State pprcPathResourceState) {
		log.logPerformance(CLASSNAME, "setPPRCPathResourceState", "Entering setPPRCPathResourceState. pprcPathResourceState='" + pprcPathResourceState + "'.");
		synchronized(CS_RESOURCE_MANAGER) {
			// only set the state to synced if the PPRCPathResource were in the syncing state
			if(pprcPathResourceState != State.synced 
				|| (pprcPathResourceState == State.synced && this.pprcPathResourceState == State.syncing)
			) {
				this.pprcPathResourceState = pprcPathResourceState;
			}
		}
		log.logPerformance(CLASSNAME, "setPPRCPathResourceState", "Exiting setPPRCPathResourceState. pprcPathResourceState='" + this.pprcPathResourceState + "'.");
	}

	/**
	 * Flattens every pair's path map into one new list, in pair insertion order and then path
	 * insertion order.
	 */
	public Collection<PPRCPath> getPPRCPaths() {
		log.logPerformance(CLASSNAME, "getPPRCPaths", "Entering getPPRCPaths");
		Collection<PPRCPath> pprcPaths = new ArrayList<PPRCPath>();
		synchronized(CS_RESOURCE_MANAGER.pprcPathMaps) {
			Collection<Map<String,PPRCPath>> cachedPPRCPathMaps = CS_RESOURCE_MANAGER.pprcPathMaps.values();
			for(Map<String,PPRCPath> pprcPathMap : cachedPPRCPathMaps) {
				pprcPaths.addAll(pprcPathMap.values());
			}	
		}
		log.logPerformance(CLASSNAME, "getPPRCPaths", "Exiting getPPRCPaths. Size='" + pprcPaths.size() + "'.");
		return pprcPaths;
	}

	/**
	 * Copies one pair's paths into a new list; an unknown id gives an empty list.
	 */
	public Collection<PPRCPath> getPPRCPaths(String id){
		log.logPerformance(CLASSNAME, "getPPRCPaths", "Entering getPPRCPaths with id: "+id);
		Collection<PPRCPath> pprcPaths = new ArrayList<PPRCPath>();
		
		synchronized(CS_RESOURCE_MANAGER.pprcPathMaps) {
			Map<String,PPRCPath> pprcPathMap 
				= CS_RESOURCE_MANAGER.pprcPathMaps.get(id);
			if(pprcPathMap != null){
				pprcPaths.addAll(pprcPathMap.values());
			}	
		}
		log.logPerformance(CLASSNAME, "getPPRCPaths", "Exiting getPPRCPaths with id: " + id + ", size: " + pprcPaths.size());
		return pprcPaths;
	}

	/**
	 * Returns the size of the pair's path map, or 0 when the pair has none.
	 */
	public int getNumberOfPPRCPaths(String id){
		log.logPerformance(CLASSNAME, "getNumberOfPPRCPaths", "Entering getNumberOfPPRCPaths with id: "+id);
		int size = 0;
		synchronized(CS_RESOURCE_MANAGER.pprcPathMaps) {
			Map<String,PPRCPath> pprcPathMap 
				= CS_RESOURCE_MANAGER.pprcPathMaps.get(id);
			if(pprcPathMap != null){
				size = pprcPathMap.size();
			}
		}
		log.logPerformance(CLASSNAME, "getNumberOfPPRCPaths", "Exiting getNumberOfPPRCPaths with id: " + id + " size: " + size);
		return size;
	}

	/**
	 * Like getPPRCRelationship, every pair map is checked without stopping, so when several hold
	 * id the last one in insertion order wins; null when none does.
	 */
	public PPRCPath getPPRCPath(String id){
		log.logPerformance(CLASSNAME, "getPPRCPath", "Entering getPPRCPath with id: "+id);
		PPRCPath pprcPath = null;
		PPRCPath currentPprcPath = null;
		synchronized(CS_RESOURCE_MANAGER.pprcPathMaps) {
			Collection<Map<String, PPRCPath>> cachedPPRCPathMaps = CS_RESOURCE_MANAGER.pprcPathMaps.values();
			for(Map<String, PPRCPath> pprcPathMap : cachedPPRCPathMaps) {
				currentPprcPath = pprcPathMap.get(id);
				if(currentPprcPath != null) {
					pprcPath = currentPprcPath;
				}
			}	
		}
		log.logPerformance(CLASSNAME, "getPPRCPath", "Exiting getPPRCPath with id: "+id+"pprcPath: "+(pprcPath==null?"null":pprcPath.toString()));
		return pprcPath;
	}

	/**
	 * Files the path under its site pair id and returns the replaced path, or null for a new id, a
	 * null argument, or a blocked insert. The threshold is computed before the lock, as in the
	 * relationship updates.
	 */
	public PPRCPath updatePPRCPath(PPRCPath pprcPath){
		log.logPerformance(CLASSNAME, "updatePPRCPath", "Entering updatePPRCPath");
		if(pprcPath == null) {
			log.logPerformance(CLASSNAME, "updatePPRCPath", "Exiting updatePPRCPath with a null");
			return null;
		}
		String copyServicesSitePairId =  pprcPath.getCopyServicesSitePairId();
		boolean isOvertThreshold = overThreshold();
		
		synchronized(CS_RESOURCE_MANAGER.pprcPathMaps) {
			Map<String, PPRCPath> pprcPathMap = CS_RESOURCE_MANAGER.pprcPathMaps.get(copyServicesSitePairId);
			// The per-pair map is registered even when the threshold then blocks the put, leaving
			// an empty map for the pair.
			if(pprcPathMap == null) {
				pprcPathMap = new LinkedHashMap<String, PPRCPath>();
				CS_RESOURCE_MANAGER.pprcPathMaps.put(copyServicesSitePairId, pprcPathMap);
			}
			if(!isOvertThreshold){
				pprcPath = pprcPathMap.put(pprcPath.getId(), pprcPath);
			}
			else{
				log.logPerformance(CLASSNAME, "updatePPRCPath", "The threshold of the PPRC path map was reached, so just log and abandon the PPRCPath instance: " + pprcPath) ;
				pprcPath  = null;
			}
		}
		log.logPerformance(CLASSNAME, "updatePPRCPath", "Exiting updatePPRCPath. pprcPath='" + (pprcPath ==null ? "null": pprcPath.toString())+ "'.");
		return pprcPath;
	}

	/**
	 * Removes id from every pair's path map and returns the path removed from the last map holding
	 * it, or null if none did.
	 */
	public PPRCPath removePPRCPath(String id){
		log.logPerformance(CLASSNAME, "removePPRCPath", "Entering removePPRCPath with id: "+id);
		PPRCPath removedPPRCPath = null;
		PPRCPath currentPprcPath = null;
		synchronized(CS_RESOURCE_MANAGER.pprcPathMaps) {
			Collection<Map<String, PPRCPath>> cachedPPRCPathMaps = CS_RESOURCE_MANAGER.pprcPathMaps.values();
			for(Map<String,PPRCPath> pprcPathMap : cachedPPRCPathMaps) {
				currentPprcPath = pprcPathMap.remove(id);
				if(currentPprcPath != null) {
					removedPPRCPath = currentPprcPath;
				}
			}	
		}
		
		log.logPerformance(CLASSNAME, "removePPRCPath", "Exiting removePPRCPath with id: "+id+", PPRCPath: "+(removedPPRCPath==null?"null":removedPPRCPath.toString()));
		return removedPPRCPath;
			
	}

	/**
	 * Finds every cached path, across all site pairs, whose source and target LSS numbers and
	 * WWNNs equal those of the two NILSSID arguments, then removes each by id. Ids are collected
	 * first because removing inside the value loop would break that iteration. The nested
	 * removePPRCPath(id) takes the pprcPathMaps lock again, which Java monitors allow. Returns the
	 * removed paths in match order.
	 */
	public List<PPRCPath> removePPRCPath(NILSSID sourceNILSSID, NILSSID targetNILSSID) {
		log.logPerformance(CLASSNAME, "removePPRCPath", "Entering removePPRCPath");
		List<PPRCPath> removedPPRCPaths = new ArrayList<PPRCPath>();

		List<String> idsToRemove = new ArrayList<String>();
		Collection<Map<String,PPRCPath>> cachedPPRCPathMaps = null;
		synchronized(CS_RESOURCE_MANAGER.pprcPathMaps) {
			cachedPPRCPathMaps = CS_RESOURCE_MANAGER.pprcPathMaps.values();

			for(Map<String,PPRCPath> pprcPathMap : cachedPPRCPathMaps) {
				for(PPRCPath pprcPath : pprcPathMap.values()) {
					if(pprcPath.getSourceLSSNumber() == sourceNILSSID.getLSSNumber() 
						&& pprcPath.getSourceWWNN() == sourceNILSSID.getESS().getWWNN() 
						&& pprcPath.getTargetLSSNumber() == targetNILSSID.getLSSNumber() 
						&& pprcPath.getTargetWWNN() == targetNILSSID.getESS().getWWNN()) {
						idsToRemove.add(pprcPath.getId());
					}
				}
			}
			// If one id matched in two pair maps it is listed twice: the first call removes it
			// from both maps and the second adds null to the result.
			for(String id : idsToRemove) {
				removedPPRCPaths.add(removePPRCPath(id));
			}		
		}
		log.logPerformance(CLASSNAME, "removePPRCPath", "Exiting removePPRCPath");
		return removedPPRCPaths;
	}
	
}
