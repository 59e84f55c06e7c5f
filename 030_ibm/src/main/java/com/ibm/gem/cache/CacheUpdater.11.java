package com.ibm.gem.cache;
import com.ibm.evo.util.security.ActiveUserManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.copyservices.CopyServicesSitePair;
import com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship;
import com.ibm.gem.cache.resource.copyservices.PPRCPath;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.data.cs.NIPPRCPathChangedEventData;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathChangedData;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CacheUpdater {

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString() includes the "class " prefix before the qualified name.
	 */
	private static final String CLASSNAME = CacheUpdater.class.toString();
	
	private static ScheduledFuture<?> flashCopyScheduledFuture = null;
	
	//------------------------------------------------------------------------------------------
	//   BEGIN Copy Services --> FlashCopy section
	//------------------------------------------------------------------------------------------
	
	public static void removeFCRelationship(StorageImageContainer sic, String id) {

		String method = "removeFCRelationship";

		CopyServicesResourceManager csrm = sic.getCSResourceManager();

        // Remove the FlashCopyRelationship instance in the GUI cache
		FlashCopyRelationship flashCopyRelationship = csrm.removeFlashCopyRelationship(id);
		
		// This is logged even when no relationship with this id was cached; the instance is then
		// shown as null.
		log.logPerformance(CLASSNAME, method, 
				"removeFCRelationship() --> FlashCopyRelationship id: " + id + ", instance: "
						+ flashCopyRelationship + " was removed in the GUI cache.");
		
		if (flashCopyRelationship != null) {
			generateResourceEvent_Deleted(flashCopyRelationship);
			
			String copyServicesSitePairId = flashCopyRelationship.getCopyServicesSitePairId();
			CopyServicesSitePair copyServicesSitePair = csrm.getCopyServicesSitePair(copyServicesSitePairId);
			if (copyServicesSitePair != null) {
				// The site pair leaves the cache only when no FlashCopy relationship, PPRC path or
				// PPRC relationship still refers to it.
				if (csrm.getNumberOfFlashCopyRelationships(copyServicesSitePairId) == 0
						&& csrm.getNumberOfPPRCPaths(copyServicesSitePairId) == 0
						&& csrm.getNumberOfPPRCRelationships(copyServicesSitePairId) == 0) {
					csrm.removeCopyServicesSitePair(copyServicesSitePairId);
					generateResourceEvent_Deleted(copyServicesSitePair);
				} else if (csrm.getNumberOfFlashCopyRelationships(copyServicesSitePairId) == 0) {
					generateResourceEvent_Deleted(copyServicesSitePair);
				} else {
					generateResourceEvent_Modified(copyServicesSitePair);
				}
			}
		}
	}
	
	public static Vector<NIRelationship> syncAllFCRelationships(StorageImageContainer sic, NIESSID niESSID, NIServices niServices, MultipleInternalExceptions mie, boolean init) {
		
		String method = "syncAllFCRelationships";
		log.logPerformance(CLASSNAME, method, "Entering syncAllFCRelationshipsv. init='" + init + "'.");
		
		// The timestamp is taken before the query, so cached entries carry the time the query
		// started.
		long syncTimestamp = System.currentTimeMillis();

		Vector<NIRelationship> niRelationships = BaseLogic.getAdapter(sic)
				.getCopyServices().queryAllFCRelationships(niESSID, sic, niServices, mie);
		
		
		// A null query result leaves the cache unchanged but is still returned to the caller.
		if (niRelationships != null) {
			updateFCRelationships(sic, niRelationships, syncTimestamp, init);
		}
		
		log.logPerformance(CLASSNAME, method, "Exiting syncAllFCRelationships. niRelationships='" + niRelationships + "'.");
	
		return niRelationships;
	}
	
	public static Vector<NIRelationship> syncFCRelationships(StorageImageContainer sic, NIRelationship[] niRelationshipArr) {
		
		long syncTimestamp = System.currentTimeMillis();

		Vector<NIRelationship> niRelationships = BaseLogic.getAdapter(sic)
				.getCopyServices().queryFCRelationships(sic.getNIResourceID().getESS(), sic.getNIServices(), niRelationshipArr);
		
		if (niRelationships != null) {
			// Passing false for init makes the cache update send resource events.
			updateFCRelationships(sic, niRelationships, syncTimestamp, false);
		}
		
		return niRelationships;
	}
	
	public static void syncFCRelationshipsWithSchedule(StorageImageContainer sic) {
		startFlashCopyScheduledFuture(sic);
	}
	
	public static void startFlashCopyScheduledFuture(final StorageImageContainer sic) {
				
		final String method = "startFlashCopyScheduledFuture";
		
		log.logPerformance(CLASSNAME, method, 
				"startFlashCopyScheduledFuture() --> Start the FC scheduler, timestamp: " + System.currentTimeMillis()
				+ ", sic: " + sic);
		
		// The scheduler starts only while at least one user is active and a container is given.
		if (ActiveUserManager.getCount() > 0 && sic != null) {
			
			// The future is static, so one FlashCopy scheduler serves all containers. A call while
			// it is running does nothing, even for a different container. A future that was
			// cancelled or finished counts as done and is replaced.
			if (flashCopyScheduledFuture == null || flashCopyScheduledFuture.isDone()) {
			
				final StorageImageContainer finalSIC = sic;
			
				flashCopyScheduledFuture = 
						CacheManager.getCSScheduledExecutorService().scheduleWithFixedDelay(
						new Runnable() {

							@Override
							public void run() {

								// Resync the FlashCopy relationships
								log.logPerformance(CLASSNAME, method, 
										"startFlashCopyScheduledFuture() --> run() --> Timestamp: " + System.currentTimeMillis());
								resyncFlashCopyRelationships(finalSIC);
								
								// Stop once no user is active or the FlashCopy resources are synced without pending background copy
								CopyServicesResourceManager csrm = finalSIC.getCSResourceManager();
								// The task keeps running while users are active and either the
								// resync has not finished or some background copy still has
								// out-of-sync tracks.
								if (ActiveUserManager.getCount() == 0 
										|| (csrm.wasFlashCopyResourceSynced()
												&& !containOutOfSyncTracksInFC(csrm.getFlashCopyRelationships()))) {
									// The task cancels its own future from inside run();
									// cancel(true) stops later runs, and clearing the field lets
									// the next start call schedule a new task.
									flashCopyScheduledFuture.cancel(true);
									flashCopyScheduledFuture = null;
									log.logPerformance(CLASSNAME, method, 
											"startFlashCopyScheduledFuture() --> Stop the FC scheduler, timestamp: " + System.currentTimeMillis());
								}
								
							}

						}, 

						0, 60, TimeUnit.SECONDS);
			}
		}
	}

	public static boolean containOutOfSyncTracksInFC(Collection<FlashCopyRelationship> flashCopyRelationships) {

		if (flashCopyRelationships != null) {
			NIFlashCopyAttribute niFlashCopyAttribute = null;
			for (FlashCopyRelationship flashCopyRelationship : flashCopyRelationships) {
				niFlashCopyAttribute = flashCopyRelationship.getNIFlashCopyAttribute();
				// Only relationships established with background copy count. Without background
				// copy, out-of-sync tracks do not keep the scheduler running.
				if (niFlashCopyAttribute.wasEstablishedWithBackGroundCopy()
						&& niFlashCopyAttribute.getNumOutOfSyncTracks() > 0) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	public static boolean containOutOfSyncTracks(Vector<NIRelationship> niRelationships) {

		if (niRelationships != null) {
			NIFlashCopyAttribute niFlashCopyAttribute = null;
			for (NIRelationship niRelationship : niRelationships) {
				// Every relationship in the vector must carry NIFlashCopyAttribute; any other
				// attribute type makes this cast throw.
				niFlashCopyAttribute = (NIFlashCopyAttribute) niRelationship.getAttributes();
				if (niFlashCopyAttribute.wasEstablishedWithBackGroundCopy() 
						&& niFlashCopyAttribute.getNumOutOfSyncTracks() > 0) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	public static boolean containOutOfSyncTracks(Collection<PPRCRelationship> pprcRelationships) {
		
		if (pprcRelationships != null) {
			for (PPRCRelationship pprcRelationship : pprcRelationships) {
				// Any PPRC relationship with at least one out-of-sync track makes this method
				// return true.
				if (pprcRelationship.getNIPPRCAttribute().getOutofSyncTracks() > 0) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Resync the FlashCopy relationship instances in the GUI cache
	 */
	public static void resyncFlashCopyRelationships(StorageImageContainer sic) {
		
		CopyServicesResourceManager csrm = sic.getCSResourceManager();
		// The state stays syncing until the end of the method. The scheduler only stops after
		// wasFlashCopyResourceSynced reports the finished state.
		csrm.setFlashCopyResourceState(CopyServicesResourceManager.State.syncing);
		
		// Query to get all FlashCopy relationships from the device
		Vector<NIRelationship> queriedNIRelationships =
				syncAllFCRelationships(sic, sic.getNIResourceID().getESS(), sic.getNIServices(), new MultipleInternalExceptions(), false);
		
		// Get a list of FlashCopy relationship instances in the GUI cache
		Collection<FlashCopyRelationship> cachedFlashCopyRelationships = csrm.getFlashCopyRelationships();

		// A null result and an empty result are treated the same, so either one removes every
		// cached FlashCopy relationship.
		if ((queriedNIRelationships != null) && (queriedNIRelationships.size() > 0)) {
			// The device still has flashcopy relationship left
			
			// Get a list of flashcopy relationship IDs
			Set<String> queriedFlashCopyRelationshipIdSet = new HashSet<String>(queriedNIRelationships.size());
			for (NIRelationship niRelationship : queriedNIRelationships) {
				// The relationship is built with timestamp 0 only to get its id. It is never
				// stored, and its id matches the form used by the cache.
				queriedFlashCopyRelationshipIdSet.add((new FlashCopyRelationship(niRelationship.getResourcePair(
						), (NIFlashCopyAttribute) niRelationship.getAttributes(), 0, sic)).getId());
			}
			
			// Check the cached flashCopyRelationships to see if they are still in the device
			String cachedFlashCopyRelationshipId = null;
			for (FlashCopyRelationship cachedFlashCopyRelationship : cachedFlashCopyRelationships) {
				cachedFlashCopyRelationshipId = cachedFlashCopyRelationship.getId();
				if (!queriedFlashCopyRelationshipIdSet.contains(cachedFlashCopyRelationshipId)) {
					// The cached flashCopyRelationship does not exist in the device. Therefore, it should be removed from the GUI cache.
					removeFCRelationship(sic, cachedFlashCopyRelationshipId);
				}
			}
		} else {
			for (FlashCopyRelationship cachedFlashCopyRelationship : cachedFlashCopyRelationships) {
				removeFCRelationship(sic, cachedFlashCopyRelationship.getId());
			}
		}
		
		csrm.setFlashCopyResourceState(CopyServicesResourceManager.State.synced);
	}
	
	//------------------------------------------------------------------------------------------
	//   BEGIN Copy Services --> PPRC section
	//------------------------------------------------------------------------------------------
	
	public static Vector<NILogicalPPRCPath> syncAllPPRCPaths(StorageImageContainer sic, NIESSID niESSID, NIServices niServices, MultipleInternalExceptions mie, boolean init) {

		Vector<NILogicalPPRCPath> niLogicalPPRCPaths = null;
		
		Collection <LSS> lsss = sic.getLSSs();
		// With no LSSs the device is not queried and null is returned; resyncPPRCPaths then
		// removes every cached path.
		if (lsss.size() > 0) {
			NILSSID[] niLSSIDArr = new NILSSID[lsss.size()];
			int i = 0;
			for (LSS lss : lsss) {
				niLSSIDArr[i++] = new NILSSID(niESSID, lss.getLSSNumber());
			}
			niLogicalPPRCPaths = syncPPRCPaths(sic, niESSID, niServices, mie, niLSSIDArr, init);
		}
		
		return niLogicalPPRCPaths;
	}
	
	public static Vector<NILogicalPPRCPath> syncPPRCPaths(StorageImageContainer sic, NIESSID niESSID, NIServices niServices, MultipleInternalExceptions mie, NILSSID[] niLSSIDArr, boolean init) {
		
		long syncTimestamp = System.currentTimeMillis();
		
		Vector<NILogicalPPRCPath> niLogicalPPRCPaths = null;
		
		if (niLSSIDArr != null) {
			niLogicalPPRCPaths = BaseLogic.getAdapter(sic)
					.getCopyServices().queryPPRCPaths(sic, niESSID, niServices, niLSSIDArr, mie);

			if (niLogicalPPRCPaths != null) {
				updatePPRCPaths(sic, niLogicalPPRCPaths, syncTimestamp, init);
			}
		}

		return niLogicalPPRCPaths;
	}
	
	public static List<PPRCPath> updatePPRCPaths(
			StorageImageContainer sic, Vector<NILogicalPPRCPath> niLogicalPPRCPaths, long timestamp, boolean init) {
		
		String method = "updatePPRCPaths";
		
		// The capacity is only a starting size, because each logical path can expand to several
		// PPRCPath entries.
		List<PPRCPath> pprcPaths = new ArrayList<PPRCPath>(niLogicalPPRCPaths.size());
		
		// A NILogicalPPRCPath instance can have several PPRCPathData
		// thus, need to loop through the vector of NILogicalPPRCPath objects
		for (int i = 0; i < niLogicalPPRCPaths.size(); i ++) {
			// The call resolves to the overload for a single logical path, which returns null when
			// that path has no path data.
			List<PPRCPath> updatedPPRCPaths = updatePPRCPaths(sic, niLogicalPPRCPaths.get(i), timestamp, init);
			if (updatedPPRCPaths != null) {
				pprcPaths.addAll(updatedPPRCPaths);
			}
		}
		
		log.logPerformance(CLASSNAME, method, 
				"updatePPRCPaths() --> " + pprcPaths.size() + " PPRCPath instances were updated in the GUI cache."); 
		
		return pprcPaths;
	}

	public static List<PPRCPath> updatePPRCPaths(
			StorageImageContainer sic, NILogicalPPRCPath niLogicalPPRCPath, long timestamp, boolean init) {
		
		List<PPRCPath> pprcPaths = null;

		CopyServicesResourceManager csrm = sic.getCSResourceManager();
		
		// Update CopyServicesSitePair info
		CopyServicesSitePair copyServicesSitePair = new CopyServicesSitePair(niLogicalPPRCPath.getResourcePair(), timestamp, sic);
		
		// Build PPRCPath objects. NILogicalPPRCPath object contains a collection of NILogicalPPRCPathData objects
		NILogicalPPRCPathData [] niLogicalPPRCPathDataArr = niLogicalPPRCPath.getPPRCPathData();
		if (niLogicalPPRCPathDataArr != null) {
			
			pprcPaths = new ArrayList<PPRCPath>(niLogicalPPRCPathDataArr.length);
			boolean created = false;
			
			PPRCPath pprcPath = null;
			for (NILogicalPPRCPathData niLogicalPPRCPathData : niLogicalPPRCPathDataArr) {
				pprcPath = new PPRCPath(niLogicalPPRCPath.getResourcePair(), niLogicalPPRCPathData, niLogicalPPRCPath.isPPRCConsistencyGroup(), timestamp, sic);
			
				// Update CopyServicesSitePair
				created = csrm.updateCopyServicesSitePair(copyServicesSitePair) == null;
				// During init no events are sent; the cache is only filled.
				if (!init && created) {
					generateResourceEvent_Created(copyServicesSitePair);
				}
				
                // Update PPRCPath instance in the GUI cache
				created = csrm.updatePPRCPath(pprcPath) == null;
				pprcPaths.add(pprcPath);
				if (!init) {
					// A new path also changes its site pair, so the pair gets a Modified event
					// even when a Created event was just sent for it.
					if (created) {
						generateResourceEvent_Modified(copyServicesSitePair);
						generateResourceEvent_Created(pprcPath);
					} else {
						generateResourceEvent_Modified(pprcPath);
					}
				}
			}
		}
		return pprcPaths;
	}

	public static List<PPRCPath> updatePPRCPaths(StorageImageContainer sic, NIPPRCPathChangedEventData niPPRCPathChangedEventData, long timestamp, boolean init) {
		
		List<PPRCPath> pprcPaths = null;
		
		CopyServicesResourceManager csrm = sic.getCSResourceManager();
		
		CopyServicesSitePair copyServicesSitePair = new CopyServicesSitePair(niPPRCPathChangedEventData.getResourcePair(), timestamp, sic);

		NILogicalPPRCPathChangedData [] niLogicalPPRCPathChangedDataArr = niPPRCPathChangedEventData.getPathChangedData();
		
		// No changed path data in the event
		if(niLogicalPPRCPathChangedDataArr != null)
		{
			pprcPaths = new ArrayList<PPRCPath>(niLogicalPPRCPathChangedDataArr.length);
			
			boolean created = false;
			
			PPRCPath pprcPath = null;
			for (NILogicalPPRCPathChangedData niLogicalPPRCPathChangedData : niLogicalPPRCPathChangedDataArr) {
				pprcPath = new PPRCPath(niPPRCPathChangedEventData.getResourcePair(), niLogicalPPRCPathChangedData, timestamp, sic);
				
				// Only PPRC paths already in the GUI cache are updated
				if(csrm.getPPRCPath(pprcPath.getId())!= null) 
				{
					created = csrm.updateCopyServicesSitePair(copyServicesSitePair) == null;
					if (!init && created) {
						generateResourceEvent_Created(copyServicesSitePair);
					}

					created = csrm.updatePPRCPath(pprcPath) == null;
					pprcPaths.add(pprcPath);
					
					if (!init) {
						if (created) {
							generateResourceEvent_Modified(copyServicesSitePair);
							generateResourceEvent_Created(pprcPath);
						} else {
							generateResourceEvent_Modified(pprcPath);
						}
					}
				} 
			}
		}
		return pprcPaths;
	}
	
	public static void removePPRCPath(StorageImageContainer sic, NILogicalPPRCPath niLogicalPPRCPath, long timestamp) {

		NIResourceIDPair niResourceIDPair = niLogicalPPRCPath.getResourcePair();
		if (niResourceIDPair != null) {
			// The pair's source and target must be NILSSIDs. With no resource pair, nothing is
			// removed.
			removePPRCPath(sic, (NILSSID) niResourceIDPair.getSource(), (NILSSID) niResourceIDPair.getTarget());
		}
	}
	
	public static void removePPRCPath(StorageImageContainer sic, NILSSID sourceNILSSID, NILSSID targetNILSSID) {
		
		CopyServicesResourceManager csrm = sic.getCSResourceManager();
		
		// Several paths can exist between one source and target LSS, so each removed path gets its
		// own Deleted event and its own site pair check.
		List<PPRCPath> pprcPaths = csrm.removePPRCPath(sourceNILSSID, targetNILSSID);
		
		String copyServicesSitePairId = null;
		
		for (PPRCPath pprcPath : pprcPaths) {
			generateResourceEvent_Deleted(pprcPath);	
			
			copyServicesSitePairId = pprcPath.getCopyServicesSitePairId();
			
			// Remove the PPRCPath instance in the GUI cache, get the associated CopyServicesSitePairId and 
			// check to see if more PPRC paths associated with the CopyServicesSitePair.
			// If no more PPRC paths or PPRC relationships or FlashCopy relationships associated with the
			// CopyServicesSitePair, remove the CopyServicesSitePair instance from GUI cache.
			
			CopyServicesSitePair copyServicesSitePair = csrm.getCopyServicesSitePair(copyServicesSitePairId);
			if (copyServicesSitePair != null) {
				
				if (csrm.getNumberOfFlashCopyRelationships(copyServicesSitePairId) == 0
						&& csrm.getNumberOfPPRCPaths(copyServicesSitePairId) == 0
						&& csrm.getNumberOfPPRCRelationships(copyServicesSitePairId) == 0) {
					csrm.removeCopyServicesSitePair(copyServicesSitePairId);
					generateResourceEvent_Deleted(copyServicesSitePair);
				} else if (csrm.getNumberOfPPRCPaths(copyServicesSitePairId) == 0) {
					generateResourceEvent_Deleted(copyServicesSitePair);
				} else {
					generateResourceEvent_Modified(copyServicesSitePair);
				}
			}
		}
	}
	
	public static void removePPRCPath(StorageImageContainer sic, String id) {

		String method = "removePPRCPath";

		CopyServicesResourceManager csrm = sic.getCSResourceManager();

        // Remove the PPRCPath instance in the GUI cache
		PPRCPath pprcPath = csrm.removePPRCPath(id);
		
		log.logPerformance(CLASSNAME, method, 
				"removePPRCPath() --> PPRCPath id: " + id + ", the instance: "	+ pprcPath + " was removed in the GUI cache.");
		
		if (pprcPath != null) {
			generateResourceEvent_Deleted(pprcPath);
			
			String copyServicesSitePairId = pprcPath.getCopyServicesSitePairId();
			CopyServicesSitePair copyServicesSitePair = csrm.getCopyServicesSitePair(copyServicesSitePairId);
			if (copyServicesSitePair != null) {
				if (csrm.getNumberOfFlashCopyRelationships(copyServicesSitePairId) == 0
						&& csrm.getNumberOfPPRCPaths(copyServicesSitePairId) == 0
						&& csrm.getNumberOfPPRCRelationships(copyServicesSitePairId) == 0) {
					csrm.removeCopyServicesSitePair(copyServicesSitePairId);
					generateResourceEvent_Deleted(copyServicesSitePair);
				} else if (csrm.getNumberOfPPRCPaths(copyServicesSitePairId) == 0) {
					generateResourceEvent_Deleted(copyServicesSitePair);
				} else {
					generateResourceEvent_Modified(copyServicesSitePair);
				}
			}
		}
	}
	
	public static void resyncPPRCPaths(StorageImageContainer sic) {
		
		final String method = "resyncPPRCPaths";
		
		long timestamp = System.currentTimeMillis();
		log.logPerformance(CLASSNAME, method, 
				"resyncPPRCPaths() --> Timestamp: " + timestamp);
		
		CopyServicesResourceManager csrm = sic.getCSResourceManager();
		
		csrm.setPPRCPathResourceState(CopyServicesResourceManager.State.syncing);
		
		// Query all PPRC paths from the device
		Vector<NILogicalPPRCPath> queriedNILogicalPPRCPaths =
				syncAllPPRCPaths(sic, sic.getNIResourceID().getESS(), sic.getNIServices(), new MultipleInternalExceptions(), false);
		
		// Get a list of PPRC paths in the GUI cache
		Collection<PPRCPath> cachedPPRCPaths = csrm.getPPRCPaths();

		if ((queriedNILogicalPPRCPaths != null) && (queriedNILogicalPPRCPaths.size() > 0)) {
			// The device still has PPRCPaths left
			
			Set<String> queriedPPRCPathIdSet = new HashSet<String>();
			// These PPRCPath objects supply ids built the same way as the cached ones. The sync
			// above already stored them, so this second update reports each path as Modified
			// rather than Created.
			List<PPRCPath> queriedPPRCPaths = updatePPRCPaths(sic, queriedNILogicalPPRCPaths, timestamp, false);
			for (PPRCPath queriedPPRCPath : queriedPPRCPaths) {
				queriedPPRCPathIdSet.add(queriedPPRCPath.getId());
			}
			
			// Check the cached PPRCPaths to see if they are still in the device
			String cachedPPRCPathId = null;
			for (PPRCPath cachedPPRCPath : cachedPPRCPaths) {
				cachedPPRCPathId = cachedPPRCPath.getId();
				if (!queriedPPRCPathIdSet.contains(cachedPPRCPathId)) {
					// The cached PPRCPath does not exist in the device. Therefore, it should be removed from the GUI cache.
					removePPRCPath(sic, cachedPPRCPathId);
				}
			}
		} else {
			for (PPRCPath cachedPPRCPath : cachedPPRCPaths) {
				removePPRCPath(sic, cachedPPRCPath.getId());
			}
		}
		
		csrm.setPPRCPathResourceState(CopyServicesResourceManager.State.synced);
	}
	
	//------------------------------------------------------------------------------------------
	//   BEGIN Copy Services --> PPRC Relationships section
	//------------------------------------------------------------------------------------------
	
	public static Vector<NIRelationship> syncAllPPRCRelationships(StorageImageContainer sic, NIESSID niESSID, NIServices niServices, MultipleInternalExceptions mie, boolean init) {
		
		long syncTimestamp = System.currentTimeMillis();

		Vector<NIRelationship> niRelationships = BaseLogic.getAdapter(sic)
				.getCopyServices().queryAllPPRCRelationships(niESSID, sic, niServices, mie);
		

		if (niRelationships != null) {
			updatePPRCRelationships(sic, niRelationships, syncTimestamp, init);
		}
		
		return niRelationships;
	}
	
}
