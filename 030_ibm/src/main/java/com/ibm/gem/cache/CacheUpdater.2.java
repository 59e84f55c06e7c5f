package com.ibm.gem.cache;

import com.ibm.evo.events.PollingManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.events.ResourceEvent;
import com.ibm.gem.logic.BaseTaskManager;
import com.ibm.gem.logic.pool.beans.PoolBean;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIMArray;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.NIMArrayExtentUsageResult;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

    /**
     * Static helpers that apply NI query results and NI events to the cached pools and arrays of a
     * StorageImageContainer. Each mutation runs under the container's extent pool lock or managed
     * array lock. Logging and resource events happen after that lock is released.
     */
    public class CacheUpdater {

    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * Class.toString() puts "class " before the name, so log entries carry that form rather than
     * the bare class name.
     */
    private static final String CLASSNAME = CacheUpdater.class.toString();

   
    // ----------------------------------------------------------
    // ExtentPool: High Level Updates
    // ----------------------------------------------------------
    
    /**
     * Updates the extent pool with the extent descriptors information.
     * 
     * @param container the StorageImageContainer.
     * @param poolId the extent pool identifier.
     * @param niExtentPool the NIExtentPool.
     * @param result the NIExtentDescriptorsResult.
     * @param isMiB true if the sizes are in MiB.
     * @param timeStamp the time stamp.
     * @param initialPopulate true for the initial cache population, false otherwise.
     */
    public static void updateExtentPool_extentDescriptors(StorageImageContainer container, NIExtentPoolID poolId, 
    		NIExtentPool niExtentPool, NIExtentDescriptorsResult result, boolean isMiB, long timeStamp, boolean initialPopulate) {
    	String method = "updateExtentPool_extentDescriptors";
        // A null poolId is ignored without logging. A null container is not checked and fails with
        // NullPointerException.
        if(poolId != null) {
        	boolean attributesModified = false;
            ExtentPool pool = container.getExtentPool(poolId.getExtentPoolNumber());
            if(pool != null) {
            	// Only the pool mutation holds the extent pool lock, so listeners of the modified
            	// event never run while the lock is held.
            	synchronized (container.getExtentPoolLock()) {
	            	attributesModified = pool.updatePool_ExtentDescriptors(result, isMiB, niExtentPool, timeStamp, initialPopulate);
            	}
				// During initial population no event is published even when attributes change.
				// Only later updates reach listeners.
				if(attributesModified && !initialPopulate) {
					log.logCache(CLASSNAME, method, "ExtentPool " + pool.getId() + " extent descriptors updated (" + Utils.getFormattedTime(timeStamp) + ")");					
					generateResourceEvent_Modified(pool);
				}
            } else {
            	log.logCache(CLASSNAME, method, "ExtentPool not found for " + poolId);
            }
        }
    }

    /**
     * Updates the extent pool with the extent availability information.
     * 
     * @param container the StorageImageContainer.
     * @param poolId the extent pool identifier.
     * @param result the NIExtentAvailabilityResult.
     * @param timeStamp the time stamp.
     * @param initialPopulate true for the initial cache population, false otherwise.
     */
    public static void updateExtentPool_extentAvailability(StorageImageContainer container, NIExtentPoolID poolId, 
    		NIExtentAvailabilityResult result, long timeStamp, boolean initialPopulate) {    	
    	String method = "updateExtentPool_extentAvailability";
        // Same null handling, locking and event rules as updateExtentPool_extentDescriptors.
        if(poolId != null) {
        	boolean attributesModified = false;
            ExtentPool pool = container.getExtentPool(poolId.getExtentPoolNumber());
            if(pool != null) {
            	synchronized (container.getExtentPoolLock()) {
	            	attributesModified = pool.updatePool_ExtentAvailability(result, timeStamp, initialPopulate);
            	}
				if(attributesModified && !initialPopulate) {
					log.logCache(CLASSNAME, method, "ExtentPool " + pool.getId() + " extent availability updated (" + Utils.getFormattedTime(timeStamp) + ")");					
					generateResourceEvent_Modified(pool);
				}
            } else {
            	log.logCache(CLASSNAME, method, "ExtentPool not found for " + poolId);
            }
        }
    }
    

    /**
     * Updates the extent pool with SEFC storage data.
     * 
     * @param container the StorageImageContainer.
     * @param poolId the extent pool identifier.
     * @param tseRepo the NISefcStorage for TSE.
     * @param eseRepo the NISefcStorage for ESE.
     * @param vrav the NISefcStorage for VRAV.
     * @param timeStamp the time stamp.
     * @param initialPopulate true for the initial cache population, false otherwise.
     */
    public static void updateExtentPool_sefcStorage(StorageImageContainer container, NIExtentPoolID poolId, 
    		NISefcStorage tseRepo, NISefcStorage eseRepo, NISefcStorage vrav, long timeStamp, boolean initialPopulate) {
    	String method = "updateExtentPool_sefcStorage";
        // Same null handling, locking and event rules as updateExtentPool_extentDescriptors.
        if(poolId != null) {
        	boolean attributesModified = false;
            ExtentPool pool = container.getExtentPool(poolId.getExtentPoolNumber());
            if(pool != null) {
            	synchronized (container.getExtentPoolLock()) {
            		attributesModified = pool.updatePool_SefcStorage(tseRepo, eseRepo, vrav, timeStamp, initialPopulate);
            	}
				if(attributesModified && !initialPopulate) {
					log.logCache(CLASSNAME, method, "ExtentPool " + pool.getId() + " SEFC storage data updated (" + Utils.getFormattedTime(timeStamp) + ")");					
					generateResourceEvent_Modified(pool);
				}
            } else {
            	log.logCache(CLASSNAME, method, "ExtentPool not found for " + poolId);
            }
        }
    }
    
    
    /**
     * Updates the extent pool for the pool capacity changed details event.
     * 
     * @param container the StorageImageContainer.
     * @param poolId the extent pool identifier.
     * @param niEvent the NISystemEvent.
     * @param receivedTimeStamp the time stamp.
     */
    public static void updateExtentPool_PoolCapacityChangedInDetail(StorageImageContainer container, NIExtentPoolID poolId,
    		NISystemEvent niEvent, long receivedTimeStamp) {
    	String method = "updateExtentPool_PoolCapacityChangedInDetail";
    	// The event-driven updates take no initialPopulate flag, so any change always produces a
    	// modified event. A null poolId is logged at debug level only.
    	if(poolId != null) {
    		boolean attributesModified = false;
    		ExtentPool pool = container.getExtentPool(poolId.getExtentPoolNumber());
    		if(pool != null) {
    			synchronized (container.getExtentPoolLock()) {
    				attributesModified = pool.updatePool_PoolCapacityChangedInDetail(niEvent,receivedTimeStamp);
    			}
    			if(attributesModified) {
    				// The log shows the event's own time, not the receivedTimeStamp handed to the
    				// pool.
    				long timeStamp = niEvent.getTime().getTimeInMillis();
    				log.logCache(CLASSNAME, method, "ExtentPool " + pool.getId() + " pool capacity updated (" + Utils.getFormattedTime(timeStamp) + ")");
    				generateResourceEvent_Modified(pool);
    			}    			    			   
    		}else {
    			log.logCacheDebug(CLASSNAME, method, "ExtentPool not found for " + poolId);
    		}
    	}else {
    		log.logCacheDebug(CLASSNAME, method, "poolId is null.");
    	}
    }
    
    /**
     * Updates the extent pool for the TSE repository changed event.
     * 
     * @param container the StorageImageContainer.
     * @param poolId the extent pool identifier.
     * @param niEvent the NISystemEvent.
     * @param receivedTimeStamp the time stamp.
     */
    public static void updateExtentPool_TSERepositoryChanged(StorageImageContainer container, NIExtentPoolID poolId,
    		NISystemEvent niEvent, long receivedTimeStamp) {
    	String method = "updateExtentPool_TSERepositoryChanged";
    	if(poolId != null) {
    		boolean attributesModified = false;
    		ExtentPool pool = container.getExtentPool(poolId.getExtentPoolNumber());
    		if(pool != null) {
    			synchronized (container.getExtentPoolLock()) {
    				attributesModified = pool.updatePool_TSERepositoryChanged(niEvent, receivedTimeStamp);
    			}
    			if(attributesModified) {
    				// The log shows the event's own time, not the receivedTimeStamp handed to the
    				// pool.
    				long timeStamp = niEvent.getTime().getTimeInMillis();
    				log.logCache(CLASSNAME, method, "ExtentPool " + pool.getId() + " TSE repository data updated (" + Utils.getFormattedTime(timeStamp) + ")");
    				generateResourceEvent_Modified(pool);
    			}    			    			   
    		}else {
    			log.logCache(CLASSNAME, method, "ExtentPool not found for " + poolId);
    		}
    	}else {
    		log.logCacheDebug(CLASSNAME, method, "poolId is null.");
    	}
    }
    
    
    /**
     * Updates the extent pool for the ESE repository changed event.
     * 
     * @param container the StorageImageContainer.
     * @param poolId the extent pool identifier.
     * @param niEvent the NISystemEvent.
     * @param receivedTimeStamp the time stamp.
     */
    public static void updateExtentPool_ESERepositoryChanged(StorageImageContainer container, NIExtentPoolID poolId,
    		NISystemEvent niEvent, long receivedTimeStamp) {
    	String method = "updateExtentPool_ESERepositoryChanged";
    	if(poolId != null) {
    		boolean attributesModified = false;
    		ExtentPool pool = container.getExtentPool(poolId.getExtentPoolNumber());
    		if(pool != null) {
    			synchronized (container.getExtentPoolLock()) {
    				attributesModified = pool.updatePool_ESERepositoryChanged(niEvent, receivedTimeStamp);
    			}
    			if(attributesModified) {
    				// The log shows the event's own time, not the receivedTimeStamp handed to the
    				// pool.
    				long timeStamp = niEvent.getTime().getTimeInMillis();
    				log.logCache(CLASSNAME, method, "ExtentPool " + pool.getId() + " ESE repository data updated (" + Utils.getFormattedTime(timeStamp) + ")");
    				generateResourceEvent_Modified(pool);
    			}    			    			   
    		}else {
    			log.logCache(CLASSNAME, method, "ExtentPool not found for " + poolId);
    		}
    	}else {
    		log.logCacheDebug(CLASSNAME, method, "poolId is null.");
    	}
    }
    
    
    /**
     * Updates the extent pool for the Aux Volume changed event.
     * 
     * @param container the StorageImageContainer.
     * @param poolId the extent pool identifier.
     * @param auxVol the NIAuxVolume.
     * @param receivedTimeStamp the time stamp.
     */
    public static void updateExtentPool_AuxVolumeChanged(StorageImageContainer container, NIExtentPoolID poolId,
    		NIAuxVolume auxVol, long receivedTimeStamp) {
    	String method = "updateExtentPool_AuxVolumeChanged";
    	if(poolId != null) {
    		boolean attributesModified = false;
    		ExtentPool pool = container.getExtentPool(poolId.getExtentPoolNumber());
    		if(pool != null) {
    			synchronized (container.getExtentPoolLock()) {
    				attributesModified = pool.updatePool_AuxVolumeChanged(auxVol, receivedTimeStamp);
    			}
    			if(attributesModified) {
    				// Here the logged time is receivedTimeStamp, unlike the NISystemEvent-based
    				// updates.
    				log.logCache(CLASSNAME, method, "ExtentPool " + pool.getId() + " Aux volume data updated (" + Utils.getFormattedTime(receivedTimeStamp) + ")");
    				generateResourceEvent_Modified(pool);
    			}    			    			   
    		}else {
    			log.logCache(CLASSNAME, method, "ExtentPool not found for " + poolId);
    		}
    	}else {
    		log.logCacheDebug(CLASSNAME, method, "poolId is null.");
    	}
    }

    /**
     * Remove an extent pool from the cache.
     * 
     * @param imageContainer the StorageImageContainer.
     * @param extentPoolNumber the extent pool number.
     * @param timeStamp the time stamp.
     * @param initialPopulate true for the initial cache population, false otherwise.
     */
    public static void removeExtentPool(StorageImageContainer imageContainer, int extentPoolNumber, 
    		long timeStamp, boolean initialPopulate) { 	
    	String method = "removeExtentPool";
    	ExtentPool extentPool = null;
    	// Any exception is caught and logged, including the NullPointerException thrown below for
    	// a null container. Callers never see a failure.
    	try {
    		if (imageContainer != null) {
    			synchronized (imageContainer.getExtentPoolLock()) {
    				extentPool = imageContainer.getExtentPool(extentPoolNumber);
    				if (extentPool != null) {
    					// Removal only happens when the cached NI data is not newer than this
    					// request. For example, a pool stamped 2000 survives a delete carrying
    					// timeStamp 1500, because a later query has already refreshed it.
    					if( (extentPool.getNiResource_timeStamp() <= timeStamp) ) {
    						imageContainer.removeExtentPool(extentPoolNumber);
    						log.logCache(CLASSNAME, method, "ExtentPool " + extentPool.getId() + " deleted");		    						
						}
    				}
    			}
    			if (!initialPopulate && extentPool != null) {
    				generateResourceEvent_Deleted(extentPool);    
    			}
    		} else {
    			throw new NullPointerException("StorageImageContainer is null, unable to remove ExtentPool " + extentPoolNumber);
    		}
    	} catch (Exception e) {
    		log.logUnexpectedError(CLASSNAME, method, e);
    	}    	
    }
    
    /**
     * Remove an extent pool from the cache.
     * 
     * @param imageContainer the StorageImageContainer.
     * @param poolId the extent pool identifier.
     * @param timeStamp the time stamp.
     * @param initialPopulate true for the initial cache population, false otherwise.
     */
    public static void removeExtentPool(StorageImageContainer imageContainer, NIExtentPoolID poolId, 
    		long timeStamp, boolean initialPopulate) {
    	// poolId is dereferenced before the other overload's try block, so a null poolId throws
    	// NullPointerException to the caller.
    	int poolNumber = poolId.getExtentPoolNumber();
    	removeExtentPool(imageContainer, poolNumber, timeStamp, initialPopulate);
    }
    
    // ----------------------------------------------------------
    // ManagedArray: High Level Updates
    // ----------------------------------------------------------
    
    
    
    /**
     * Returns the managed arrays to update, per storage image container:
     * 					-all arrays that need a query
     * 					-managed arrays that are configured to query once
     * @return the managed array numbers that need to be updated, keyed by container.
     */
    private static Map<StorageImageContainer, Set<Integer>> getManagedArraysToUpdate() {		
		// Containers with no array to query get no entry, so callers see an absent key rather than
		// an empty set.
		Map<StorageImageContainer, Set<Integer>> arrayNumbers = new HashMap<StorageImageContainer, Set<Integer>>();
		List<StorageImageContainer> imageContainers = CacheManager.getStorageImageContainers();
		for (StorageImageContainer container : imageContainers) {
			// One managed array lock spans the scan and the final clear, so nothing added to the
			// one-shot set between reading and clearing it is lost.
			synchronized (container.getManagedArrayLock()) {
				Set<Integer> containerArrayNumbers = arrayNumbers.get(container);				
				Iterator<ManagedArray> mArrayIter = container.getManagedArrays().iterator();
				while( mArrayIter.hasNext() ) {
					ManagedArray mArray = mArrayIter.next();
					if (mArray.isQueryNeeded()) {
						// If this is called during a task, check if array is in use by the task
						// If it is in use, we want to skip query until the task is done
						if( updateCacheWithQueriesDuringTask() && BaseTaskManager.isManagedArrayRegisteredByTask(container, mArray.getId()) ) {
							log.log(CLASSNAME, "getManagedArraysToUpdate", "Array " + mArray.getId() + " is in use by a task, skipping query");
							continue;
						}
						// The set is created lazily, once per container, and shared by both loops.
						// Being a Set, it keeps an array once even if it is listed both as needing
						// a query and in the one-shot set.
						if (containerArrayNumbers == null){
							containerArrayNumbers = new HashSet<Integer>();
							arrayNumbers.put(container,containerArrayNumbers);
						}
						containerArrayNumbers.add(mArray.getId());
					}
				}
				// One-shot requests are honoured even when the array's own isQueryNeeded() is
				// false.
				Iterator<Integer> mArrayToQueryIter = container.getManagedArrayToQuery().iterator();
				while(mArrayToQueryIter.hasNext() ) {
					int marrayId = mArrayToQueryIter.next();
					// If this is called during a task, check if array is in use by the task
					// If it is in use, we want to skip query until the task is done
					if( updateCacheWithQueriesDuringTask() && BaseTaskManager.isManagedArrayRegisteredByTask(container, marrayId) ) {
						log.log(CLASSNAME, "getManagedArraysToUpdate", "Array " + marrayId + " is in use by a task, skipping query");
						continue;
					}
					if (containerArrayNumbers == null){
						containerArrayNumbers = new HashSet<Integer>();
						arrayNumbers.put(container,containerArrayNumbers);
					}
					containerArrayNumbers.add(marrayId);
				}
				// The one-shot set is cleared in full. This includes arrays skipped above because
				// a task holds them, and those are not re-queued here.
				container.clearManagedArrayToQuery();
			}
		}
		return arrayNumbers;
	}
    

    /**
     * Creates or updates the cached ManagedArray from the NI data and returns it.
     */
    public static ManagedArray updateManagedArray(StorageImageContainer imageContainer, NIMArray niManagedArray,
    		long timeStamp, boolean initialPopulate) {    	
    	String method = "updateManagedArray";
    	// The cast through Object allows the ID to be cast to NIMArrayID. Any other runtime type
    	// throws ClassCastException.
    	NIMArrayID arrayId = (NIMArrayID) (Object) niManagedArray.getID();
        ManagedArray array = null;
        boolean newManagedArrayCreated = false;
        boolean existingManagedArrayUpdated = false;
        // Keep track of the starting and ending array state for generating resource modified events.
        ManagedArray.ArrayState oldState = null;
        ManagedArray.ArrayState newState = null;
        if(imageContainer != null) { 
        	int oldUnassignedArraysCount;
        	synchronized (imageContainer.getManagedArrayLock()) {
        		array = imageContainer.getManagedArray(arrayId.getMArrayNumber());
        		// The unassigned count is sampled under the same lock as the update, so the later
        		// comparison includes this array's change.
        		oldUnassignedArraysCount = imageContainer.getUnassignedArraysCount();
        		if(array != null) {
        			oldState = array.getArrayState();
        			// oldState and newState bracket this call and drive the pool event decision
        			// below.
        			existingManagedArrayUpdated = array.updateManagedArray_BaseData(niManagedArray, false, timeStamp);
        			newState = array.getArrayState();
        			if(existingManagedArrayUpdated)
        				log.logCache(CLASSNAME, method, "Existing ManagedArray updated: " + array.getId() + " (" + Utils.getFormattedTime(timeStamp) + ")");
        			else
        				log.logCache(CLASSNAME, method, "No updates needed for existing ManagedArray: " + array.getId());
        		} else {
        			array = new ManagedArray(niManagedArray, imageContainer, timeStamp);
        			imageContainer.addManagedArray(array); 	
        			log.logCache(CLASSNAME, method, "New ManagedArray " + array.getId() + " added (" + Utils.getFormattedTime(timeStamp) + ")");
        			newManagedArrayCreated = true;
        		}
        	}
            if(!initialPopulate) {
            	boolean isPoolResourceUpdated = false;
            	if(existingManagedArrayUpdated) {
            		generateResourceEvent_Modified(array);
            		// Only generate an event for the pool if the array went into a warning or error
            		// state, came back from one of those states, or changed between such states.
            		// Otherwise, just do the per-resource modified event above.
            		boolean wasWarning	= ManagedArray.ArrayState.warnings.contains(oldState);
    				boolean wasError	= ManagedArray.ArrayState.errors.contains(oldState);
    				boolean isWarning	= ManagedArray.ArrayState.warnings.contains(newState);
    				boolean isError		= ManagedArray.ArrayState.errors.contains(newState);
    				// A state in neither set that moves to a warning state flips the warning XOR.
    				// A move between two different error states fails both XORs but passes the
    				// third clause. A move between two states in neither set raises no pool event.
    				if (wasWarning ^ isWarning || wasError ^ isError ||
    						( !oldState.equals(newState) && (isWarning || isError) ) ) {
    					isPoolResourceUpdated = true;
    				}
            	} else if(newManagedArrayCreated) {
            		// We will always generate an event for the pool if it's a newly-created array.
            		generateResourceEvent_Created(array);
            		isPoolResourceUpdated = true;
            	}
            	// The pool lookup takes no extent pool lock. An array whose pool is not cached
            	// produces no pool event.
            	ExtentPool pool = imageContainer.getExtentPool(array.getPoolId());
            	if(isPoolResourceUpdated && pool != null) {
            		generateResourceEvent_Modified(pool);
            	}
            	// Now check to see if the unassigned arrays count has changed.
            	int newUnassignedArraysCount = imageContainer.getUnassignedArraysCount();
            	// The new count is read outside the lock, so a change made by another thread in
            	// between is also reported here.
            	if (oldUnassignedArraysCount != newUnassignedArraysCount) {
            		log.logCache(CLASSNAME, method, "Unassigned arrays count changed from " + oldUnassignedArraysCount + " to " + newUnassignedArraysCount);
            		PoolBean unassignedArraysPoolBean = PoolBean.createUnassignedArraysPoolGridBean(newUnassignedArraysCount);
            		log.logCache(CLASSNAME, method, "ResourceEvent_MODIFIED for Unassigned Arrays PoolGridBean");
    				// The unassigned arrays row is published as a PoolBean modified event keyed by
    				// the storage image, not as an ExtentPool event.
    				PollingManager.addEvent(new ResourceEvent(imageContainer.getStorageImage().getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, unassignedArraysPoolBean));		
            	}
            }
            return array;
        } else {
        	// Unlike removeManagedArray, this exception is not caught. It reaches the caller, and
        	// in updateManagedArrays it stops the loop midway.
        	throw new NullPointerException("StorageImageContainer is null, unable to update ManagedArray " + arrayId);
        }
    }
    
   
    /**
     * Updates the cache with managed array details.
     * 
     * @param container the StorageImageContainer.
     * @param niManagedArrays the list of NIMArray objects.
     * @param timeStamp the time stamp.
     * @param initialPopulate true for the initial cache population, false otherwise.
     */
    public static void updateManagedArrays(StorageImageContainer container, List<NIMArray> niManagedArrays,
            long timeStamp, boolean initialPopulate) {
    	String method = "updateManagedArrays";
    	// Holds the IDs of every array in this NI result. Any cached array missing from it becomes
    	// a removal candidate below.
    	Set<Integer> arrayIDs = new HashSet<Integer>();
    	Iterator<NIMArray> arrayIter = niManagedArrays.iterator();
    	while(arrayIter.hasNext()) {
    		NIMArray niManagedArray = arrayIter.next();
    		// Each array is created or updated, and may raise its own events, before any removal
    		// is done.
    		ManagedArray array = updateManagedArray(container, niManagedArray, timeStamp, initialPopulate);
    		arrayIDs.add(array.getId());    		
    	}
        // Remove managed arrays that are no longer in NI
    	Collection<ManagedArray> arrayList = container.getManagedArrays();
    	Iterator<ManagedArray> remainingArrayIter = arrayList.iterator();
    	while(remainingArrayIter.hasNext()) {
    		ManagedArray array = remainingArrayIter.next();
    		if(!arrayIDs.contains(array.getId())) {
    			// An array missing from the result is kept when its cached data is newer than this
    			// query, for example after an event refreshed it once the query had started.
    			if( array.getNiResource_timeStamp() <= timeStamp ) {
	    			synchronized (container.getManagedArrayLock()) {
	    				container.removeManagedArray(array.getId());
	    				log.logCache(CLASSNAME, method, "ManagedArray " + array.getId() + " deleted");
	    			}
	    			
	    			// The deleted event is raised only for arrays actually removed, and never
	    			// during initial population.
	    			if(!initialPopulate) {
	    				generateResourceEvent_Deleted(array);
	    			}
    			} else {
    				log.logCache(CLASSNAME, method, "ManagedArray " + array.getId() + " wasn't in NI query, but we won't remove it since it's got a newer timestamp, " + array.getNiResource_timeStamp());    				
    			}
    		}
    	}
    }
    
    /**
     * Updates the managed array with the extent usage information.
     * 
     * @param container the StorageImageContainer.
     * @param arrayId the array identifier.
     * @param result the NIMArrayExtentUsageResult.
     * @param timeStamp the time stamp.
     * @param initialPopulate true for the initial cache population, false otherwise.
     */
    public static void updateManagedArray_extentUsage(StorageImageContainer container, NIMArrayID arrayId,
    		NIMArrayExtentUsageResult result, long timeStamp, boolean initialPopulate) {
    	String method = "updateManagedArray_extentUsage";
        // A null arrayId is ignored. A null container throws NullPointerException.
        if(arrayId != null) {
        	boolean attributesModified = false;
            ManagedArray array = container.getManagedArray(arrayId.getMArrayNumber());
            if(array != null) {
            	// Same locking and event rules as the extent pool updates, using the managed array
            	// lock.
            	synchronized (container.getManagedArrayLock()) {
	            	attributesModified = array.updateManagedArray_ExtentUsage(result, timeStamp, initialPopulate);
            	}
				if(attributesModified && !initialPopulate) {
					log.logCache(CLASSNAME, method, "ManagedArray" + array.getIdentifier() + " extent usage updated (" + Utils.getFormattedTime(timeStamp) + ")");					
					generateResourceEvent_Modified(array);
				}
            } else {
            	log.logCache(CLASSNAME, method, "ManagedArray not found for " + arrayId);
            }
        }
    }
    
    /**
     * Update managed array for the Array capacity changed details event.
     * 
     * @param container the StorageImageContainer.
     * @param arrayId the array identifier.
     * @param niEvent the NISystemEvent.
     * @param receivedTimeStamp the time stamp.
     */
    public static void updateManagedArray_ArrayCapacityChanged(StorageImageContainer container, NIMArrayID arrayId, 
    		NISystemEvent niEvent, long receivedTimeStamp) {	
    	String method = "updateManagedArray_ArrayCapacityChanged";
    	// There is no initialPopulate flag, so any change always raises a modified event. A
    	// missing array is logged at debug level only.
    	if(arrayId != null) {
    		boolean attributesModified = false;
    		ManagedArray array = container.getManagedArray(arrayId.getMArrayNumber());
    		if(array != null) {
    			synchronized (container.getManagedArrayLock()) {
    				attributesModified = array.updateManagedArray_ArrayCapacityChanged(niEvent, receivedTimeStamp);
    			}
    			if(attributesModified) {
    				// The log shows the event's own time, not the receivedTimeStamp handed to the
    				// array.
    				long timeStamp = niEvent.getTime().getTimeInMillis();
    				log.logCache(CLASSNAME, method, "ManagedArray " + array.getId() + " array capacity updated (" + Utils.getFormattedTime(timeStamp) + ")");
    				generateResourceEvent_Modified(array);
    			}    			    			   
    		}else {
    			log.logCacheDebug(CLASSNAME, method, "ManagedArray not found for "+arrayId);
    		}
    	}     	
    }
    
    /**
     * Remove a managed array from the cache.
     * 
     * @param imageContainer the StorageImageContainer.
     * @param arrayNumber the array number.
     * @param timeStamp the time stamp.
     * @param initialPopulate true for the initial cache population, false otherwise.
     */
    public static void removeManagedArray(StorageImageContainer imageContainer, int arrayNumber, 
    		long timeStamp, boolean initialPopulate) {
    	String method = "removeManagedArray";
    	ManagedArray array = null;
    	// Same as removeExtentPool: exceptions are logged, not thrown, and removal is skipped when
    	// the cached data is newer than timeStamp.
    	try {
    		if (imageContainer != null) {
    			synchronized (imageContainer.getManagedArrayLock()) {
    				array = imageContainer.getManagedArray(arrayNumber);
    				if (array != null) {
    					if( (array.getNiResource_timeStamp() <= timeStamp) ) {
    						imageContainer.removeManagedArray(arrayNumber);
    						log.logCache(CLASSNAME, method, "ManagedArray " + array.getId() + " deleted");
    					}
    				}
    			}
    			if (!initialPopulate && array != null) {
    				generateResourceEvent_Deleted(array);
    			}
    		} else {
    			throw new NullPointerException("StorageImageContainer is null, unable to remove ManagedArray " + arrayNumber);
    		}
    	} catch (Exception e) {
    		log.logUnexpectedError(CLASSNAME, method, e);
    	}
    }

}
