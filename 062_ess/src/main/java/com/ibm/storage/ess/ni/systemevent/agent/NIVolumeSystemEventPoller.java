/*
 * Polls the storage system for changes in volume state and turns each change it finds into a
 * system event for the base poller. Each doPolling call first rebuilds the ESE and TSE volume
 * lists, but only before the first successful build or after an ownership change, and loads the
 * extent pool segment-size flags once. It then runs four checks: migrating extent counts, ESE
 * allocated space, TSE allocated space, and CKD volume serials. Each check compares the new value
 * per volume with the one stored in a static map and raises an event when they differ. Outside
 * code fills and empties the shared lists and maps through the public static add and remove
 * methods, and each map is guarded by the lock of its list or by its own lock.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.sfiserver.NILogicalConfigurationServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySpaceEfficientVolumeResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeSerialResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.iou.NIIou;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.option.NICapacityUnitMBOption;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.resource.NILSSImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.results.NIVolumeSerialDescriptorImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Per-volume state lives in static fields, so every instance shares the same lists and maps; only
 * the ESS id and the init and ownership flags belong to one instance.
 */
public class NIVolumeSystemEventPoller extends NISystemEventPoller {

    // Map of volume to Volume Serial
    private static HashMap volSERMap;
    // Map of ExtentPoolID and segmentSizeFlag
    private static HashMap poolSegSizeFlagMap;

    /**
     * Volume ids whose extent migration is tracked; entries are added and removed only through the
     * two static migration methods, and its lock also guards volumeMigrationMap.
     */
    private static List volumeMigrationList;
    /**
     * Ids of locally owned non-alias volumes with storage allocation method 2, rebuilt by
     * initSEVolumeList; its lock also guards eseAllocatedMap.
     */
    private static List eseVolumeList;
    /**
     * Ids of locally owned non-alias volumes with storage allocation method 1; its lock also
     * guards tseAllocatedMap.
     */
    private static List tseVolumeList;
    /**
     * Last seen migrating extent count per volume id; a volume gets an entry only after a poll has
     * seen it, so its first poll sets a baseline and raises no event.
     */
    private static HashMap volumeMigrationMap;
    // map of ESE volume to its allocated space
    private static HashMap eseAllocatedMap = null;
    // map of TSE volume to its allocated space
    private static HashMap tseAllocatedMap = null;
    /**
     * initPoolSegmentSizeMap calls getESSID while this is null; the other steps only run
     * checkESSID before they use it.
     */
    private NIESSID essID = null;
    /**
     * Set once initSEVolumeList has walked every LSS without an exception and never cleared, so
     * later rebuilds happen only when ownershipChanged reports a change.
     */
    private boolean initSEVol = false;
    /**
     * Set after the first pool query that throws nothing, whatever its result, so the pool query
     * is not repeated after that.
     */
    private boolean initPoolSegSizeMap = false;
    /**
     * Last observed ownership of the peer server's resources, kept and compared by
     * ownershipChanged.
     */
    private boolean ownPeerResource = false;
    /**
     * Last observed ownership of this server's own resources, kept and compared by
     * ownershipChanged.
     */
    private boolean ownSelfResource = false;

    static {
        // Both maps stay null until a poller is constructed, so the static methods that lock on
        // them need a poller to exist first.
        volSERMap = null;
        poolSegSizeFlagMap = null;

        // These lists and maps are created once and never reassigned, which lets the lists serve
        // as shared locks.
        volumeMigrationList = new ArrayList();
        eseVolumeList = new ArrayList();
        tseVolumeList = new ArrayList();
        volumeMigrationMap = new HashMap();
        eseAllocatedMap = new HashMap();
        tseAllocatedMap = new HashMap();
    }

    public NIVolumeSystemEventPoller(final NISystemEventQueue sysEvtQ,
                                     final NISystemEventAgent agent) {
        super(sysEvtQ, agent);
        // Each construction replaces the shared serial and segment-size maps with empty ones,
        // dropping values stored by earlier instances or by the static update methods.
        volSERMap = new HashMap();
        poolSegSizeFlagMap = new HashMap();
    }

    /**
     * Loads the segment-size flag of every extent pool of the ESS into poolSegSizeFlagMap, which
     * the ESE check uses to convert allocated space into an extent count.
     */
    private void initPoolSegmentSizeMap() {
        if (initPoolSegSizeMap) {
            return;
        }
        try {

            // If the id still fails checkESSID, the method returns without setting the flag, and
            // the next poll tries again.
            if (essID == null) {
                getESSID();
            }
            if (!checkESSID())
                return;

            NIConfigQueryResult poolResult = agent.getLogicalConfigurationService().getExtentPools(essID);
            if (poolResult != null && poolResult.isSuccessful()) {
                if (poolResult.getResourceList() != null) {
                    for (int i = 0; i < poolResult.getResourceList().size(); i++) {
                        NIExtentPool pool = (NIExtentPool) poolResult.getResourceList().get(i);
                        // Goes through the static helper so that the map lock is held while
                        // storing.
                        addPoolSegSizeMap ((NIExtentPoolID) pool.getID(), pool.getSegmentSizeFlags());
                    }
                }
            }
            // Set even when the result was unsuccessful; the map then holds only entries added
            // through addPoolSegSizeMap.
            initPoolSegSizeMap = true;
        }
        catch (Exception e) {
            // Any exception leaves the flag false, so the query is retried on the next poll.
            logger.error("Query Extent pool encountered exception");
            logger.throwable(e);
        }
    }
    /**
     * Runs one polling round and returns all events found, never null; an empty list means nothing
     * changed.
     */
    protected List doPolling() {
        List systemEvents = new ArrayList();
        // The checks below read the volume lists and the pool flags, so both are prepared first.
        initSEVolumeList();
        initPoolSegmentSizeMap();

        // Each check returns null when it has nothing to query or a query fails, so every result
        // is null-checked before merging; the call order fixes the order of events in the returned
        // list.
        List migrationEvents = pollVolumeMigrationUpdateEvent();
        List eseEvents = pollESEVolumeAllocatedCapacityChangedEvent();
        List tseEvents = pollTSEVolumeAllocatedCapacityChangedEvent();
        List volSerEvents = pollVolumeSerialChangeEvent();

        if (migrationEvents != null) {
            systemEvents.addAll(migrationEvents);
        }

        if (eseEvents != null) {
            // Add the ESE value changing events to the list being returned
            systemEvents.addAll(eseEvents);
        }
        if (tseEvents != null) {
            systemEvents.addAll(tseEvents);
        }
        if (volSerEvents != null && volSerEvents.size() > 0) {
            systemEvents.addAll(volSerEvents);
        }

        return systemEvents;
    }

    /**
     * Compares the current migrating extent count of each tracked volume with the count seen on
     * the previous poll and returns one event per changed volume, or null when there is nothing to
     * query or a query fails.
     */
    private List pollVolumeMigrationUpdateEvent() {
        NILogicalConfigurationServiceAgent logicalAgent = (NILogicalConfigurationServiceAgent) agent.getLogicalConfigurationService();
        try {
            // Create an empty list of system events
            final List volumeEvents = new ArrayList();
            // The severity is set to normal (1)
            final int severity = 1;
            // Get the list of volumes which are migrating
            NIVolumeID[] volIDs = null;

            // A snapshot is taken under the lock, so the server calls below run without holding it
            // while other threads add or remove volumes.
            synchronized (volumeMigrationList) {
                volIDs = (NIVolumeID[]) volumeMigrationList.toArray(new NIVolumeID[volumeMigrationList.size()]);
            }
            // If the list of volume ids is either null or empty
            if (volIDs == null || volIDs.length == 0) {
                // Return null
                return null;
            }
            // Get the extent summary for the volumes passed
            final NIExtentSummaryResult[] extResult = logicalAgent.queryExtentSummary(volIDs, NICapacityUnitMBOption.OPTION);
            // If the extent summary returned is null or empty
            if (extResult == null || extResult.length == 0) {
                // no capacity migrating for the volumes
                return null;
            }
            // Get the array of all the volumes
            final NIConfigQueryResult volQueryResult = logicalAgent.getVolumes(volIDs);
            // Check if the query was successful or not
            if (volQueryResult == null || !volQueryResult.isSuccessful() ||
                volQueryResult.getResourceList().size() == 0) {
                // return null
                return null;
            }

            // Check if the extResult is not null
            if (extResult != null) {
                // Loop through all the extent summary results
                for (int i = 0; i < extResult.length; i++) {
                    // Verify if the results are successful
                    if (isSuccessful(extResult[i])) {
                        // Get the number of extents migrating
                        final Integer newNumExtMigr =
                            new Integer(extResult[i].getNumExtentsMigrating());
                        // Get the capacity migrating
                        final Long newCapMigr =
                            new Long(extResult[i].getCapacityMigrating());
                        // Update the entry in the map with new number of
                        // migrating extents
                        final Integer oldNumExtMigr;
                        // The count is stored only if the volume is still tracked, so a volume
                        // removed during the query is not put back into the map. put returns the
                        // previous count, which is null on a volume's first poll, so that poll
                        // only records a baseline. Example: stored 12, now 8, gives an event
                        // carrying 8 and the migrating capacity.
                        synchronized (volumeMigrationList) {
                            oldNumExtMigr = volumeMigrationList.contains(extResult[i].getVolume()) ?
                                (Integer) volumeMigrationMap.put(extResult[i].getVolume(), newNumExtMigr) : null;
                        }
                        // check if the old number of migrations and new number
                        // of migrations
                        if (oldNumExtMigr != null && newNumExtMigr != null &&
                            !newNumExtMigr.equals(oldNumExtMigr)) {
                            // Get the volume from the array by matching its id
                            final NIVolume vol = findVolume(extResult[i].getVolume(), volQueryResult.getResourceList());
                            // Check if the volume obtained is not null
                            if (vol != null) {
                                // Add an appropriate event to the list
                                volumeEvents.add(new NISystemEventImpl(140,
                                                                       severity,
                                                                       new Object[] {
                                                                       volIDs[i],
                                                                       new Long(vol.getCapacity()),
                                                                       newNumExtMigr,
                                                                       newCapMigr },
                                                                       new String[] {
                    NIConfigurationAdvisor.decorateVolumeName(vol.getUserName(),
                                                              extResult[i].getVolume()),
                                                                  Long.toString(vol.getCapacity()),
                                                                  Integer.toString(newNumExtMigr), Long.toString(newCapMigr) }
                                                                       ));
                            }
                        }
                    }
                }
            }

            // Return the list event which was created to the top-level function
            return volumeEvents;
        }
        catch (NIServerException e) {
            // Log the error
            logger.throwable(e);

        }
        // Return null
        return null;
    }

    /**
     * Returns an event for each locally owned TSE volume whose space allocated from the extent
     * pool repository differs from the value stored on the previous poll, or null when there is
     * nothing to query or a query fails.
     */
    private List pollTSEVolumeAllocatedCapacityChangedEvent() {
        NILogicalConfigurationServiceAgent logicalAgent = (NILogicalConfigurationServiceAgent) agent.getLogicalConfigurationService();
        try {
            // Create an empty list of system events
            final List volumeEvents = new ArrayList();
            // The severity is set to normal (1)
            final int severity = 1;
            // Get the list of volumes which are TSE volumes
            NIVolumeID[] volIDs = null;

            // Ownership is checked again on every poll, because the LSS may have moved to the
            // other server since the list was built; only locally owned volumes are queried.
            synchronized (tseVolumeList) {
                List queryList = new ArrayList();
                for (int i = 0; i < tseVolumeList.size(); i++) {
                    final NIVolumeID vol = (NIVolumeID) tseVolumeList.get(i);
                    if (NIAgentCache.CACHE.
                        isLocallyOwned(vol.getLSS().getLSSNumber())) {
                        queryList.add(vol);
                    }
                }
                volIDs = (NIVolumeID[]) queryList.toArray(new NIVolumeID[queryList.size()]);
            }
            // If the list of volume ids is either null or empty
            if (volIDs == null || volIDs.length == 0) {
                // Return null
                return null;
            }
            // Query the space efficient volume information for the volumes passed
            final Object obj =
                logicalAgent.syncQuerySpaceEfficientVolume(volIDs, NICapacityUnitMBOption.OPTION);

            NIQuerySpaceEfficientVolumeResult[] seVolResult = null;

            // The query returns an object array whose first element, when it is an NIIou, is
            // redeemed for the result array; any other first element, or an interrupted redeem,
            // leaves the result null and the method returns null.
            if (((Object[])obj) [0] instanceof NIIou) {
                try {
                    seVolResult = (NIQuerySpaceEfficientVolumeResult[])((NIIou) ((Object[])obj) [0]).redeem();
                } catch (InterruptedException e) {
                    logger.throwable(e);
                }
            }

            // If the query result is null or empty
            if (seVolResult == null || seVolResult.length == 0) {
                return null;
            }
            // Get the array of all the volumes
            final NIConfigQueryResult volQueryResult = logicalAgent.getVolumes(volIDs);
            // Check if the query was successful or not
            if (!isSuccessful(volQueryResult) ||
                volQueryResult.getResourceList().size() == 0) {
                return null;
            }


            // Failed results and results that report space allocation as not available are skipped
            // and keep their stored value.
            for (int i = 0; i < seVolResult.length; i++) {
                if (!isSuccessful(seVolResult[i]) ||
                    seVolResult[i].isSpaceAllocNotAvailable())
                    continue;
                NIVolumeID volId = seVolResult[i].getVolume();
                // Volumes missing from the getVolumes answer are skipped, so their stored value is
                // not updated either.
                NIVolumeImpl vol = findVolume(volId, volQueryResult.getResourceList());
                // Check if the volume obtained is not null
                if (vol != null) {
                    final Integer newCap =  new Integer (seVolResult[i].getSpaceAllocatedFromExtentPoolRepository());
                    // Update the entry in the map with new number of
                    // allocated extents
                    final Integer oldCap;
                    synchronized (tseVolumeList) {
                        // Values here are Integer; addInTseAllocatedMap seeds 0, so a seeded
                        // volume raises an event the first time a nonzero allocation is seen,
                        // while an unseeded one only gets a baseline. Example: stored 0, new 512
                        // gives an event with 512.
                        oldCap = (Integer) tseAllocatedMap.put(seVolResult[i].getVolume(), newCap);
                    }
                    // check if the old alloc cap and new alloc cap
                    if (oldCap != null && newCap != null &&
                        !newCap.equals(oldCap)) {
                        // Add an appropriate event to the list
                        volumeEvents.add(new NISystemEventImpl(116,
                                        severity,
                                        new Object[] {
                                        volId,
                                        new Long(vol.getCapacity()),
                                        newCap,
                                        Boolean.valueOf(true) },
                                        new String[] {
                                        NIConfigurationAdvisor.decorateVolumeName(vol.getUserName(),
                                        volId),
                                        Long.toString(vol.getCapacity()),
                                        String.valueOf(newCap),
                                        "true" }));
                    }
                }

            }

            // Return the list event which was created to the top-level function
            return volumeEvents;
        }
        catch (NIServerException e) {
            // Log the error
            logger.throwable(e);

        }
        // Return null
        return null;
    }

    /**
     * Follows the same steps as the TSE check for ESE volumes and also converts the allocated
     * space into an extent count for the event, using the segment-size flag of the volume's pool.
     */
    private List pollESEVolumeAllocatedCapacityChangedEvent() {
        NILogicalConfigurationServiceAgent logicalAgent = (NILogicalConfigurationServiceAgent) agent.getLogicalConfigurationService();
        try {
            // Create an empty list of system events
            final List volumeEvents = new ArrayList();
            // The severity is set to normal (1)
            final int severity = 1;
            // Get the list of volumes which are ESE volumes
            NIVolumeID[] volIDs = null;


            // Same local-ownership filter as the TSE check, under the ESE list lock.
            synchronized (eseVolumeList) {
                List voList = new ArrayList();
                for (int i = 0; i < eseVolumeList.size(); i++) {
                    final NIVolumeID vol = (NIVolumeID) eseVolumeList.get(i);
                    if (NIAgentCache.CACHE.
                        isLocallyOwned(vol.getLSS().getLSSNumber())) {
                        voList.add(vol);
                    }
                }
                volIDs = (NIVolumeID[]) voList.toArray(new NIVolumeID[voList.size()]);
            }
            // If the list of volume ids is either null or empty
            if (volIDs == null || volIDs.length == 0) {
                // Return null
                return null;
            }
            // Query the space efficient volume information for the volumes passed
            final Object obj =
                logicalAgent.syncQuerySpaceEfficientVolume(volIDs,
                                                           NICapacityUnitMBOption.OPTION);
            NIQuerySpaceEfficientVolumeResult[] seResult = null;
            // Same unwrapping of the first array element as in the TSE check; a null result
            // returns null.
            if (((Object[])obj) [0] instanceof NIIou) {
                try {
                    seResult = (NIQuerySpaceEfficientVolumeResult[])((NIIou) ((Object[])obj) [0]).redeem();
                } catch (InterruptedException e) {
                    logger.throwable(e);
                }
            }
            // If the query result is null or empty
            if (seResult == null || seResult.length == 0) {
                return null;
            }
            // Get the array of all the volumes
            final NIConfigQueryResult volQueryResult = logicalAgent.getVolumes(volIDs);
            // Check if the query was successful or not
            if (!isSuccessful(volQueryResult) ||
                volQueryResult.getResourceList().size() == 0) {
                return null;
            }


            for (int i = 0; i < seResult.length; i++) {
                // Failed results and results with space allocation not available are skipped and
                // keep their stored values.
                if (!seResult[i].isSuccessful() ||
                    seResult[i].isSpaceAllocNotAvailable())
                    continue;
                NIVolumeID volId = seResult[i].getVolume();
                NIVolumeImpl vol = findVolume(volId, volQueryResult.getResourceList());
                // Check if the volume obtained is not null
                if (vol != null) {
                    int spaceAllocated = seResult[i].getSpaceAllocatedFromExtentPoolRepository();
                    Long newExts = new Long (0);
                    // getPoolSegSizeMap gives -1 for a pool not in the map, and any flag other
                    // than 1 or 64 leaves the extent count at 0, as do device types other than CKD
                    // and FB.
                    int segSizeFlag = getPoolSegSizeMap (vol.getExtentPool());
                    // Flag 1 selects the small-extent conversions, from cylinders for CKD and from
                    // megabytes for FB; flag 64 selects convertCylindersToExtents for CKD and
                    // convertMegabytesToGB for FB, whose result is cast to long.
                    if (segSizeFlag == 1) {
                        if (vol.getDeviceType() instanceof NIDeviceTypeCKD)
                            newExts =  (Long)NIConfigurationAdvisor.convertCylindersToSmallExtents(spaceAllocated);
                        else if (vol.getDeviceType() instanceof NIDeviceTypeFB)
                            newExts =  (Long)NIConfigurationAdvisor.convertMegabytesToSmallExtents(spaceAllocated);
                    }
                    else if (segSizeFlag == 64) {
                        if (vol.getDeviceType() instanceof NIDeviceTypeCKD)
                            newExts =  (Long)NIConfigurationAdvisor.convertCylindersToExtents(spaceAllocated);
                        else if (vol.getDeviceType() instanceof NIDeviceTypeFB)
                            newExts =  (Long)((long)NIConfigurationAdvisor.convertMegabytesToGB(spaceAllocated));
                    }
                        
                    // Only the raw allocated space is compared with the stored value; the extent
                    // count goes into the event but is not stored.
                    final Long newCap =  new Long (spaceAllocated);
                    // Update the entry in the map with new number of
                    // allocated extents
                    final Long oldCap;
                    synchronized (eseVolumeList) {
                        // Values are Long here, the same type as the 0 seeded by
                        // addInEseAllocatedMap, so equals compares values of one type.
                        oldCap = (Long) eseAllocatedMap.put(volId, newCap);
                    }

                    // check if the old alloc cap and new alloc cap
                    if (oldCap != null && newCap != null &&
                        !newCap.equals(oldCap)) {
                        // Add an appropriate event to the list
                        volumeEvents.add(new NISystemEventImpl(18,
                                                               severity,
                                                               new Object[] {
                                                               volId,
                                                               new Long(vol.getCapacity()),
                                                               newExts,
                                                               newCap },
                                                               new String[] {
                    NISystemEventUtil.getVolumeNameFromID(agent,volId),
                                                               Long.toString(vol.getCapacity()),
                                                               Long.toString(newExts),
                                                               Long.toString(newCap)}));

                    }
                }

            }

            // Return the list event which was created to the top-level function
            return volumeEvents;
        }
        catch (NIServerException e) {
            // Log the error
            logger.throwable(e);

        }
        // Return null
        return null;
    }

    /**
     * Searches a query's resource list in order for the volume with the given id; returns null for
     * a null or empty list, a null id or no match, and expects every element to be an
     * NIVolumeImpl.
     */
    private NIVolumeImpl findVolume(final NIVolumeID volId,
                                    final List resourceList) {
        // If the volume array is null or the length is zero
        if (resourceList == null || resourceList.size() == 0) {
            // return null
            return null;
        }
        // Loop through the volume array
        for (int i = 0; i < resourceList.size(); i++) {
            // Get one entry of the volume
            final NIVolumeImpl vol = (NIVolumeImpl)resourceList.get(i);
            // If the volume id passed is not null and matches the volume
            // that was passed
            if (volId != null && volId.equals(vol.getID())) {
                // return the volume
                return vol;
            }
        }
        // return null
        return null;
    }

    /**
     * Rebuilds the ESE and TSE volume lists from every LSS of the ESS, keeping only non-alias
     * volumes on locally owned LSSs.
     */
    private void initSEVolumeList() {
        if (!checkESSID())
            return;
        // Here, we need to compare the current owner ship with prior owner
        // ship status.
        // If they're different, resource ownership changed. Re-query volume list.
        boolean needRefetch = ownershipChanged();
        if (initSEVol && !needRefetch)
            return;
        // populate both eseVolume and tseVolume list
        synchronized (eseVolumeList) {
            // Stored allocations are cleared together with the lists, so after a rebuild each
            // volume's first poll sets a new baseline instead of comparing with values from before
            // the ownership change.
            eseVolumeList.clear ();
            eseAllocatedMap.clear ();
        }
        synchronized (tseVolumeList) {
            tseVolumeList.clear ();
            tseAllocatedMap.clear ();
        }
        NILogicalConfigurationServiceAgent logicalAgent =  (NILogicalConfigurationServiceAgent) agent.getLogicalConfigurationService ();
        try {
            NIConfigQueryResult lssResult = logicalAgent.getLogicalSubsystems (essID);
            // Returning here leaves initSEVol as it was, so a first build that fails here is
            // retried on the next poll.
            if (!isSuccessful (lssResult) || lssResult.getResourceList () == null)
                return;
            Iterator iter = lssResult.getResourceList ().iterator ();
            while (iter.hasNext ()) {
                NILSS lss = (NILSS) iter.next ();
                NIConfigQueryResult volResult = logicalAgent.getVolumes((NILSSID) lss.getID ());
                // An LSS whose volume query fails is skipped and the rebuild goes on with the next
                // one.
                if (!isSuccessful (volResult) || volResult.getResourceList () == null)
                    continue;
                Iterator iter2 = volResult.getResourceList ().iterator ();
                while (iter2.hasNext ()) {
                    NIVolume vol = (NIVolume) iter2.next ();
                    if (vol.isAlias())
                        continue;
                    if (!NIAgentCache.CACHE.
                    isLocallyOwned (((NIVolumeID) vol.getID ()).getLSS ().getLSSNumber ()))
                        continue;

                    // storage allocation method 2 is ESE, 1 is TSE
                    if (vol.getStorageAllocationMethod () == 2)
                        addInEseVolumeList ((NIVolumeID) vol.getID ());
                    else if (vol.getStorageAllocationMethod () == 1)
                        addInTseVolumeList ((NIVolumeID) vol.getID ());
                }
            }
            // Set only after every LSS was walked; an exception leaves the flag unchanged and the
            // lists possibly partly filled.
            initSEVol = true;
        }
        catch (NIServerException e) {
            logger.warning ("Server exception, SE volume list not initialized.");
        }
        catch (Exception e) {
            logger.throwable (e);
        }
    }

    /**
     * Works out current ownership from the last character of the server name: on a name ending in
     * 0 the even resources are this server's and the odd ones the peer's, and the reverse for a
     * name ending in 1; any other name leaves both false. Stores the new values and returns true
     * when either differs. Example: the first call on a server ending in 0 that owns only even
     * resources sets ownSelfResource and returns true.
     */
    private synchronized boolean ownershipChanged() {
        boolean result = false;
        boolean curOwnPeer = false;
        boolean curOwnSelf = false;
        if(NIMessageRouterMetaData.getEssServerName().endsWith("0")) {
            if (NIAgentCache.CACHE.areOddResourcesOwned())
                curOwnPeer = true;
            if (NIAgentCache.CACHE.areEvenResourcesOwned())
                curOwnSelf = true;
        } else if (NIMessageRouterMetaData.getEssServerName().endsWith("1")) {
            if (NIAgentCache.CACHE.areOddResourcesOwned())
                curOwnSelf = true;
            if (NIAgentCache.CACHE.areEvenResourcesOwned())
                curOwnPeer = true;
        }
        if (curOwnPeer != ownPeerResource) {
            ownPeerResource = curOwnPeer;
            result = true;
        }
        if (curOwnSelf != ownSelfResource) {
            ownSelfResource = curOwnSelf;
            result = true;
        }
        return result;
    }

    /**
     * Fetches a single volume by id and returns null when the query fails, returns no volume, or
     * throws a server exception.
     */
    private NIVolume getVolume (NIVolumeID volID) {
         NILogicalConfigurationServiceAgent logicalAgent = (NILogicalConfigurationServiceAgent) agent.getLogicalConfigurationService ();
         try {
             NIConfigQueryResult volResult = logicalAgent.getVolumes(new NIVolumeID[] {volID});
             if (!isSuccessful (volResult) || volResult.getResourceList ().isEmpty ())
                 return null;
             
             return (NIVolume) volResult.getResourceList ().get (0);
         } catch (NIServerException e) {
             logger.warning ("Failed to fetch volume: " + volID);
             return null;
         }
     }
    
    /**
     * Starts tracking a volume's migration without storing a count, so the next poll only records
     * its baseline.
     */
    public static void addInVolumeMigrationList (final NIVolumeID vol) {
        synchronized (volumeMigrationList) {
            if (volumeMigrationList != null)
                volumeMigrationList.add (vol);
        }
    }

    /**
     * Removes the volume and its stored count under the same lock the poll uses, so a poll in
     * progress cannot store the count again.
     */
    public static void removeInVolumeMigrationList(final NIVolumeID vol) {

        synchronized (volumeMigrationList) {
            if (volumeMigrationList != null)
                volumeMigrationList.remove(vol);
            if (volumeMigrationMap != null)
                volumeMigrationMap.remove(vol);
        }
    }

    /**
     * Stores no allocation; calling addInEseAllocatedMap as well seeds 0, so the first nonzero
     * allocation then raises an event.
     */
    public static void addInEseVolumeList (final NIVolumeID vol) {
        synchronized (eseVolumeList) {
            if (eseVolumeList != null)
                eseVolumeList.add (vol);
        }
    }

    /**
     * Locks on eseVolumeList because that lock guards eseAllocatedMap wherever the map is used.
     */
    public static void addInEseAllocatedMap (final NIVolumeID vol) {
        synchronized (eseVolumeList) {
            if (eseAllocatedMap != null)
                eseAllocatedMap.put (vol, new Long (0));
        }
    }

    /**
     * Removes the volume and its stored allocation together under one lock.
     */
    public static void removeInEseVolumeList(final NIVolumeID vol) {
        synchronized (eseVolumeList) {
            if (eseVolumeList != null)
                eseVolumeList.remove(vol);
            if (eseAllocatedMap != null)
                eseAllocatedMap.remove(vol);
        }
    }

    /**
     * Stores no allocation; addInTseAllocatedMap seeds an Integer 0 for the TSE map.
     */
    public static void addInTseVolumeList (final NIVolumeID vol) {
        synchronized (tseVolumeList) {
            if (tseVolumeList != null)
                tseVolumeList.add (vol);
        }
    }

    /**
     * Locks on tseVolumeList because that lock guards tseAllocatedMap wherever the map is used.
     */
    public static void addInTseAllocatedMap (final NIVolumeID vol) {
        synchronized (tseVolumeList) {
            if (tseAllocatedMap != null)
                tseAllocatedMap.put (vol, new Integer(0));
        }
    }

    /**
     * Removes the volume and its stored allocation together under one lock.
     */
    public static void removeInTseVolumeList(final NIVolumeID vol) {
        synchronized (tseVolumeList) {
            if (tseVolumeList != null)
                tseVolumeList.remove(vol);
            if (tseAllocatedMap != null)
                tseAllocatedMap.remove(vol);
        }
    }

    /**
     * After removal the next serial poll treats the volume as having no stored serial.
     */
    public static void removeCkdVolumeSerMap(final NIVolumeID vol) {
        synchronized (volSERMap) {
            volSERMap.remove(vol);
        }
    }

    /**
     * Stores a serial, so the next poll compares against it and raises no event if it is
     * unchanged.
     */
    public static void updateCkdVolumeSerMap(final NIVolumeID vol, final String volser) {
        synchronized (volSERMap) {
            volSERMap.put(vol, volser);
        }
    }

    public static void removePoolSegSizeMap (final NIExtentPoolID poolID) {
        synchronized (poolSegSizeFlagMap) {
            poolSegSizeFlagMap.remove (poolID);
        }

    }

    /**
     * The int flag is boxed to Integer, which getPoolSegSizeMap unboxes.
     */
    public static void addPoolSegSizeMap (final NIExtentPoolID poolID, int segSizeFlag) {
        synchronized (poolSegSizeFlagMap) {
            poolSegSizeFlagMap.put (poolID, segSizeFlag);
        }
    }

    /**
     * Returns -1 for an unknown pool, a value the ESE check treats like any flag other than 1 or
     * 64.
     */
    public static int getPoolSegSizeMap (final NIExtentPoolID poolID) {
        synchronized (poolSegSizeFlagMap) {
            if (poolSegSizeFlagMap.containsKey (poolID)) {
                return ((Integer) poolSegSizeFlagMap.get (poolID)).intValue ();
            }
            else
                return -1;
        }

    }

    /**
     * Returns an event for each CKD volume on a locally owned LSS whose serial differs from the
     * stored one. Returns null when the ESS id check fails or no CKD LSS is found, otherwise a
     * list that may be empty; a server exception returns the events collected up to that point.
     */
    private List pollVolumeSerialChangeEvent() {

        List volSerList = new ArrayList();
        if (!checkESSID ())
            return null;

        // obtain the VolumeSerials for the CKD volumes that is locally owned      
        NILogicalConfigurationService logicalAgent = agent.getLogicalConfigurationService ();
        try {
            NIConfigQueryResult lssResult = logicalAgent.getLogicalSubsystems (essID, NIDeviceTypeCKD.Option);
            if (!isSuccessful (lssResult) || lssResult.getResourceList () == null ||
                lssResult.getResourceList ().size () == 0)
               return null;
            
            for (int i = 0; i < lssResult.getResourceList ().size (); i++) {
                NILSSImpl lss = (NILSSImpl) lssResult.getResourceList ().get (i);
                // LSSs owned by the other server are skipped, and their stored serials are left
                // unchanged.
                if (NIAgentCache.CACHE.isLocallyOwned (lss.getLSSNumber ())) {
                    NIQueryVolumeSerialResult result = logicalAgent.queryVolumeSerial ((NILSSID) lss.getID ());
                    if (!isSuccessful (result) || result.getVolumeSerialDescriptors () == null ||
                        result.getVolumeSerialDescriptors ().size () == 0)
                        continue;
        
                    // Volume details are fetched per LSS so the event can carry the volume's user
                    // name; descriptors whose volume is not in this list are skipped.
                    NIConfigQueryResult volResult = logicalAgent.getVolumes ((NILSSID) lss.getID ());
                    if(!isSuccessful (volResult) || volResult.getResourceList ().size () == 0)
                        continue;

                    for (int j = 0; j < result.getVolumeSerialDescriptors ().size (); j++) {
                        NIVolumeSerialDescriptorImpl vsDesc =  (NIVolumeSerialDescriptorImpl) result.getVolumeSerialDescriptors ().get (j);
                        int volumeNumber = vsDesc.getVolumeNumber ();
                        // Descriptors carry only the volume number, so the id is rebuilt from the
                        // LSS id and that number.
                        NIVolumeID volID = new NIVolumeID ((NILSSID) lss.getID (), volumeNumber);
                        
                        NIVolumeImpl vol = findVolume (volID, volResult.getResourceList ());
                        if (vol == null)
                            continue;
                        // find if there is change in volume serial 
                        String newSerial = vsDesc.getSerial ();                 
                        String oldSerial = ""; 
                        
                        // Reading and replacing happen under one lock, so the new serial is stored
                        // before the comparison and each change is reported once; a missing entry
                        // counts as an empty serial.
                        synchronized (volSERMap) {
                            oldSerial = (String) volSERMap.get (volID);
                            if (oldSerial == null)
                                oldSerial = "";
                            volSERMap.put (volID, newSerial);
                        }
                        
                        if (oldSerial != null && !oldSerial.equals (newSerial)) { 
                            String volName = NIConfigurationAdvisor.decorateVolumeName(vol.getUserName (), volID);
                            // The event carries the volume id and the new serial, and the
                            // decorated volume name for display.
                            volSerList.add (new NISystemEventImpl (151, 
                                                   1,
                                                   new Object[] {volID, newSerial},
                                                   new String[] {volName, newSerial}));    
                        }
                    }
                }
            }    
        }
        catch (NIServerException e) {
            logger.warning ("server error, cannot generate Volume Serial change event");
        }
        return volSerList;
    }
}
