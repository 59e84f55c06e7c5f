package com.ibm.gem.cache;
import com.ibm.evo.util.security.ActiveUserManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.copyservices.CopyServicesSitePair;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers that keep the cached PPRC and Global Mirror relationships in line with what the
 * storage image reports, and that run those resyncs periodically on the copy services scheduled
 * executor.
 */
public class CacheUpdater {

  private static final GemLogger log = 
    GemLogUtilities.getGemLogger();

  private static final String CLASSNAME = CacheUpdater.class.toString();
  
  
  /**
   * Null when no PPRC resync task is pending. The task sets it back to null when it stops, so a
   * later start call can schedule a new one.
   */
  private static ScheduledFuture<?> pprcScheduledFuture   = null;  

  /**
   * Null when no Global Mirror resync task is pending. It is reset the same way as the PPRC
   * future.
   */
  private static ScheduledFuture<?> gmPPRCScheduledFuture = null;
  

  // Removes a stale Global Mirror PPRC relationship from the cache and
  // deletes or updates the copy services site pair it belongs to.
  public static void removeGMPPRCRelationship
                        (StorageImageContainer sic,
                         final String id)
  {
    CopyServicesResourceManager csrm = sic.getCSResourceManager();
    
    final PPRCRelationship pprcRelationship = csrm.getPPRCRelationship(id);
    // Replace the cached relationship with one that carries no attributes
    csrm.updatePPRCRelationship
              (new PPRCRelationship
                      (pprcRelationship,
                       null,
                       System.currentTimeMillis(),
                       sic));
    log.logPerformance
    (CLASSNAME,
     "removeGMPPRCRelationship",
     "removeGMPPRCRelationship()"+
     " --> PPRCRelationship id: "+ id + ", the instance: "+
     pprcRelationship +" was removed in the GUI cache.");

    // When the ID is not in the cache, nothing past the update and the log happens.
    if (pprcRelationship != null)
    {
      final String copyServicesSitePairId =
               pprcRelationship.getCopyServicesSitePairId();

      final CopyServicesSitePair copyServicesSitePair =
                                        csrm.getCopyServicesSitePair
                                                        (copyServicesSitePairId);  
      if (copyServicesSitePair != null)
      {
        final NISessionID niSessionID =
                          pprcRelationship.getNISessionID();

        // The snapshot is built before the site pair can be removed from the cache, so the deleted
        // or modified event below still has an instance to carry.
        final CopyServicesSitePair copyServicesSitePairRE =
                                        new CopyServicesSitePair
                                              (copyServicesSitePair,
                                               pprcRelationship,
                                               niSessionID);  
        
        // The session-level resources are dropped only when no Global Mirror relationship is left
        // in this site pair for this session ID. A null session ID skips this cleanup.
        if ((niSessionID != null) &&
            (csrm.getNumberOfGlobalMirrorRelationships
                     (copyServicesSitePairId, niSessionID.toString()) == 0))
        {
          // Remove the NIAsyncPPRCMasterInfo resource
          csrm.removeNIAsyncPPRCMasterInfo
                   (niSessionID.toString());
                                                           
          // Remove the NIAsyncPPRCStatusMasterSubordinateAssociation resource
          csrm.removeNIAsyncPPRCStatusMasterSubordinateAssociation
                   (niSessionID.toString());
                                                           
          // Remove the NIXDCSessionInfo resource
          csrm.removeNIXDCSessionInfo
                   (niSessionID.toString());
        }
   
        // Delete GM PPRC relationship
        generateResourceEvent_Deleted
                             (pprcRelationship);
        
        // Delete the CS SitePair
        if ((csrm.getNumberOfFlashCopyRelationships
                     (copyServicesSitePairId) == 0) &&
            (csrm.getNumberOfPPRCPaths
                     (copyServicesSitePairId) == 0) &&
            (csrm.getNumberOfPPRCRelationships
                     (copyServicesSitePairId) == 0))
        {
          // Remove the SitePair resource
          csrm.removeCopyServicesSitePair
                   (copyServicesSitePairId);
          
          // The event carries the snapshot because the cached pair is already gone at this point.
          generateResourceEvent_Deleted
                             (copyServicesSitePairRE);
        }
        else
        {
          // The site pair stays cached because flash copies, paths or PPRC relationships still use
          // it. Listeners see it as deleted once this session has no Global Mirror relationships
          // left in the pair, and as modified otherwise.
          if ((niSessionID != null) &&
              (csrm.getNumberOfGlobalMirrorRelationships
                   (copyServicesSitePairId, niSessionID.toString()) == 0))
          {
            generateResourceEvent_Deleted
                               (copyServicesSitePairRE);
          }
          else
          {
            generateResourceEvent_Modified
                               (copyServicesSitePairRE);
          }
        }
      }
    }
  }


  // Removes every cached PPRC relationship that is no longer reported
  // by the storage image.
  public static void resyncPPRCRelationships
                         (final StorageImageContainer sic)
  {
    // Get the current timelet
    long timestamp = System.currentTimeMillis();

    log.logPerformance
    (CLASSNAME,
     "resyncPPRCRelationships",
     "resyncPPRCRelationships()"+
     " --> Timestamp: "+ timestamp);
    
    // The state stays at syncing from here until the last line of this method. If the query or a
    // removal throws, it is left at syncing.
    CopyServicesResourceManager csrm = sic.getCSResourceManager();

    // Mark the PPRC resources as being synchronised
    csrm.setPPRCResourceState(CopyServicesResourceManager.State.syncing);

    // Sync PPRC Relationships between GUI and ESS
    Vector<NIRelationship> queriedNIRelationships =
           syncAllPPRCRelationships
                                (sic,
                                 sic.getNIResourceID().getESS(),
                                 sic.getNIServices(),
                                 new MultipleInternalExceptions(),
                                 false);

    Collection<PPRCRelationship> cachedPPRCRelationships =
                                 csrm.getPPRCRelationships();

    // A null or empty query result means the storage image reports nothing, so every cached
    // relationship is removed. For example, with cached {A, B, C} and queried {A, C}, only B is
    // removed.
    if ((queriedNIRelationships != null) &&
        (queriedNIRelationships.size() > 0))
    {
      Set<String> queriedPPRCRelationshipIdSet =
                          new HashSet<String>
                                       (queriedNIRelationships.size());

      for (NIRelationship niRelationship : queriedNIRelationships)
      {
        // This instance is built only to get its ID in the same form the cache uses. It is never
        // stored.
        PPRCRelationship pprcRelationship =
                  new PPRCRelationship
                          (niRelationship.getResourcePair(),
                           (NIPPRCAttribute)
                               niRelationship.getAttributes(),
                           timestamp,
                           sic);

        queriedPPRCRelationshipIdSet.add
                            (pprcRelationship.getId());
      }

      String cachedPPRCRelationshipId = null;
      for (PPRCRelationship cachedPPRCRelationship :
                            cachedPPRCRelationships)
      {
        cachedPPRCRelationshipId =
               cachedPPRCRelationship.getId();
        if (!queriedPPRCRelationshipIdSet.contains
                                   (cachedPPRCRelationshipId))
        {
          removePPRCRelationship
                            (sic,
                             cachedPPRCRelationshipId);
        }
      }
    }
    else
    {
      for (PPRCRelationship cachedPPRCRelationship :
                            cachedPPRCRelationships)
      {
        removePPRCRelationship
                          (sic,
                           cachedPPRCRelationship.getId());
      }
    }
    
    // Mark the PPRC resources as synchronised
    csrm.setPPRCResourceState(CopyServicesResourceManager.State.synced);
  }


  /**
   * Schedules resyncPPRCRelationships to run right away and then 60 seconds after each run
   * finishes. This happens only while at least one user is active, sic is non-null and no earlier
   * PPRC task is still pending. Otherwise the call does nothing except log.
   */
  public static void startPPRCRelationshipScheduledFuture
                              (final StorageImageContainer sic)
  {
    log.logPerformance
    (CLASSNAME,
     "startPPRCRelationshipScheduledFuture",
     "startPPRCRelationshipScheduledFuture()"+
     " --> Start the PPRC scheduler"+
     ", timestamp: "+ System.currentTimeMillis() +
     ", sic: "+ sic);
    
    if ((ActiveUserManager.getCount() > 0) &&
        (sic != null) &&
        ((pprcScheduledFuture == null) ||
         (pprcScheduledFuture.isDone())))
    {
      final StorageImageContainer finalSIC =
                                  sic; 
      // With a delay of 0, the first resync runs on the executor thread as soon as the executor
      // picks it up, not in this call.
      pprcScheduledFuture =
          CacheManager.getCSScheduledExecutorService().scheduleWithFixedDelay
              (new Runnable() { @Override
                                public void run()
                                {
                                  log.logPerformance
                                  (CLASSNAME,
                                   "startPPRCRelationshipScheduledFuture",
                                   "startPPRCRelationshipScheduledFuture()"+
                                   " --> run()"+
                                   " --> Timestamp: "+ System.currentTimeMillis());
                                  
                                  resyncPPRCRelationships
                                                     (finalSIC);
                                
                                  CopyServicesResourceManager csrm =
                                                              finalSIC.getCSResourceManager();  
                                
                                  // Stop once no user is active or the relationships are in sync
                                  if ((ActiveUserManager.getCount() == 0) ||
                                    
                                      (csrm.wasPPRCResourceSynced() &&
                                       !containOutOfSyncTracks
                                               (csrm.getPPRCRelationships())))
                                  {
                                    // A cancelled future reports isDone. Setting the field to null
                                    // also clears the way for the next start call.
                                    pprcScheduledFuture.cancel(true);
                                    pprcScheduledFuture = null;
                                                            
                                    log.logPerformance
                                    (CLASSNAME,
                                     "startPPRCRelationshipScheduledFuture",
                                     "startPPRCRelationshipScheduledFuture()"+
                                     " --> Stop the PPRC scheduler"+
                                     ", timestamp: "+ System.currentTimeMillis());
                                  }
                                }
              },
               0, 60, TimeUnit.SECONDS);
    }
  }


  // Removes every cached Global Mirror relationship that is no longer
  // reported by the storage image.
  public static void resyncGMRelationships
                         (final StorageImageContainer sic)
  {
    // Get the current timelet
    long timestamp = System.currentTimeMillis();

    log.logPerformance
    (CLASSNAME,
     "resyncGMRelationships",
     "resyncGMRelationships()"+
     " --> Timestamp: "+ timestamp);

    CopyServicesResourceManager csrm = sic.getCSResourceManager();

    // Mark the Global Mirror resources as being synchronised
    csrm.setGlobalMirrorResourceState(CopyServicesResourceManager.State.syncing);

    // Sync Global Mirror PPRC Relationships between GUI and ESS
    Map<String,List<PPRCRelationship>> niSessionID2PPRCRelationshipsMap = 
                                        syncAllGMRelationships
                                                     (sic,
                                                      sic.getNIResourceID().getESS(),
                                                      sic.getNIServices(),
                                                      new MultipleInternalExceptions(),
                                                      false);

    Collection<PPRCRelationship> cachedPPRCRelationships =
                                 csrm.getGlobalMirrorRelationships();

    // This holds each session's list in turn.
    List<PPRCRelationship> queriedPPRCRelationships = null;  
    if ((niSessionID2PPRCRelationshipsMap != null) &&
        (niSessionID2PPRCRelationshipsMap.size() > 0))
    {
      Set<String> pprcRelationshipIdSet =
                          new HashSet<String>();
    
      // IDs from all sessions go into one set, so a cached relationship is kept if any session
      // reports it.
      for (String niSessionID : niSessionID2PPRCRelationshipsMap.keySet())
      {
        queriedPPRCRelationships = 
             niSessionID2PPRCRelationshipsMap.get
                                        (niSessionID);
        // A session mapped to a null list contributes no IDs.
        if (queriedPPRCRelationships != null)
        {
          for (PPRCRelationship queriedPPRCRelationship : queriedPPRCRelationships)
          {
            pprcRelationshipIdSet.add(queriedPPRCRelationship.getId());
          }
        }
      }
      
      String cachedPPRCRelationshipId = null;
      for (PPRCRelationship cachedPPRCRelationship :
                            cachedPPRCRelationships)
      {
        cachedPPRCRelationshipId =
               cachedPPRCRelationship.getId();
        if (!pprcRelationshipIdSet.contains
                                   (cachedPPRCRelationshipId))
        {
          // Besides the relationship, this also clears session resources and the site pair once
          // they are no longer in use.
          removeGMPPRCRelationship
                           (sic,
                            cachedPPRCRelationshipId);
        }
      }
    } 
    else
    {
      for (PPRCRelationship cachedPPRCRelationship :
                            cachedPPRCRelationships)
      {
        removeGMPPRCRelationship
                              (sic,
                               cachedPPRCRelationship.getId());
      }
    }
    
    // Mark the Global Mirror resources as synchronised
    csrm.setGlobalMirrorResourceState(CopyServicesResourceManager.State.synced);
  }

  
  /**
   * Schedules resyncGMRelationships with the same start rules and timing as the PPRC task, and
   * with its own future.
   */
  public static void startGMPPRCRelationshipScheduledFuture
                              (final StorageImageContainer sic)
  {
    log.logPerformance
    (CLASSNAME,
     "startGMPPRCRelationshipScheduledFuture",
     "startGMPPRCRelationshipScheduledFuture()"+
     " --> Start the GM PPRC scheduler"+
     ", timestamp: "+ System.currentTimeMillis() +
     ", sic: "+ sic);
    

    if ((ActiveUserManager.getCount() > 0) &&
        (sic != null) &&
        ((gmPPRCScheduledFuture == null) ||
         (gmPPRCScheduledFuture.isDone())))
    {
      final StorageImageContainer finalSIC =
                                  sic; 
      gmPPRCScheduledFuture =
          CacheManager.getCSScheduledExecutorService().scheduleWithFixedDelay
              (new Runnable() { @Override
                                public void run()
                                {
                                  log.logPerformance
                                  (CLASSNAME,
                                   "startGMPPRCRelationshipScheduledFuture",
                                   "startGMPPRCRelationshipScheduledFuture()"+
                                   " --> run()"+
                                   " --> Timestamp: "+ System.currentTimeMillis());
                                  
                                  resyncGMRelationships
                                                     (finalSIC);
                                
                                  CopyServicesResourceManager csrm =
                                                              finalSIC.getCSResourceManager();  
                                
                                  // Stop once no user is active or the relationships are in sync
                                  if ((ActiveUserManager.getCount() == 0) ||
                                    
                                      (csrm.wasGlobalMirrorResourceSynced()))
                                  {
                                    // Cancelling from inside the task ends the fixed-delay
                                    // repetition. Nulling the field lets
                                    // startGMPPRCRelationshipScheduledFuture schedule again.
                                    gmPPRCScheduledFuture.cancel(true);
                                    gmPPRCScheduledFuture = null;
                                                            
                                    log.logPerformance
                                    (CLASSNAME,
                                     "startGMPPRCRelationshipScheduledFuture",
                                     "startGMPPRCRelationshipScheduledFuture()"+
                                     " --> Stop the GM PPRC scheduler"+
                                     ", timestamp: "+ System.currentTimeMillis());
                                    
                                  }
                                }
              },
               0, 60, TimeUnit.SECONDS);
    }
  }

}
