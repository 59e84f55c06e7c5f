/*
 * Polls the logical configuration service each cycle for four kinds of volume change and turns
 * each change into a system event. doPolling first rebuilds the shared lists of ESE and TSE
 * volumes when needed. It then runs the migration, ESE allocation, TSE allocation and CKD serial
 * passes and merges their results. Each pass compares freshly queried values with the previous
 * values held in static maps and reports differences. The migration and allocation passes only
 * report when a previous value exists, so their first look at a volume just records a baseline.
 * The static add and remove methods let other code register or drop volumes, with each tracking
 * list and its map guarded by the list's lock.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.sfiserver.NILogicalConfigurationServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySpaceEfficientVolumeResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeSerialResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.iou.NIIou;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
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
 * All tracking lists and maps are static, so every poller instance reads and writes the same
 * state; the instance fields hold only the ESS ID and the initialization and ownership flags.
 */
public class NIVolumeSystemEventPoller extends NISystemEventPoller {

    // A list of volumes that are undergoing migration.
    //
    private static List volumeMigrationList = new ArrayList();

    // A list of ESE volumes. When there is volume create/delete,
    // we add/remove the volume ID in this list.
    //
    private static List eseVolumeList = new ArrayList();
    
    // A list of TSE volumes. When there is volume create/delete,
    // we add/remove the volume ID in this list.
    //
    private static List tseVolumeList = new ArrayList();

    // A map that stores number of extents that are migrating
    // for each volume
    private static HashMap volumeMigrationMap = new HashMap();

    // A map that stores number of extents that are actually 
    // allocated for a ESE volume. The information is used to determine whether 
    // there is a change in number of extents allocated for a ESE volume.
    //
    private static HashMap eseAllocatedMap = new HashMap();

    // A map that stores number of regions allocated for a TSE volume. 
    // The information is used to 
    // determine whether there is a change in number of regions allocated 
    // for a TSE volume.
    private static HashMap tseAllocatedMap = new HashMap();
    
    // A map that stores the serial number of the CKD volume
    private static HashMap volSERMap = null;

    /**
     * Passed to the LSS queries; the serial pass and the SE list rebuild go ahead only when
     * checkESSID() returns true.
     */
    private NIESSID essID = null;

    // Flag to indicate whether the seList is loaded into the map.
    private boolean initSEVol = false;
    
    // Indicate whether the peer resource is owned.
    private boolean ownPeerResource = false;

    // Indicate whether the self resource is owned.
    private boolean ownSelfResource = false;

    /**
     * Constructor
     */
    public NIVolumeSystemEventPoller(NISystemEventQueue sysEvtQ, 
            NISystemEventAgent agent) {
        super(sysEvtQ, agent);
        // Each construction replaces the shared static serial map with an empty one, so serials
        // recorded through an earlier instance are dropped and the next serial pass reports every
        // CKD volume with a non-empty serial again.
        volSERMap = new HashMap();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.systemevent.agent.NISystemEventPoller#doPolling()
     */
    @Override
    protected List doPolling() {

        // Each pass returns null when it has nothing to query or a query fails; those nulls are
        // skipped in the merge, so this method returns an empty list rather than null.
        List systemEvents = new ArrayList();

        // Must run before the ESE and TSE passes, since it fills the lists they query and clears
        // their baselines whenever ownership changes.
        initSEVolumeList();

        List migrationEvents = pollVolumeMigrationUpdateEvent();

        List eseEvents = pollESEVolumeAllocatedCapacityChangedEvent();
        
        List tseEvents = pollTSEVolumeAllocatedCapacityChangedEvent();
        
        // Serial events are merged first, followed by migration, ESE and TSE events.
        List volSerEvents = pollVolumeSerialChangeEvent();

        // Merge all the polled events into one.
        if (volSerEvents != null)
        	systemEvents.addAll(volSerEvents);
        if (migrationEvents != null)
            systemEvents.addAll(migrationEvents);
        if (eseEvents != null)
            systemEvents.addAll(eseEvents);
        if (tseEvents != null)
            systemEvents.addAll(tseEvents);

        return systemEvents;
    }
    
    /**
     * Poll to Volume Serial changed event
     * @return
     */
    private List pollVolumeSerialChangeEvent() {
    	List volSerList = new ArrayList();
    	
        // Without a valid ESS ID the pass returns null, which the merge in doPolling skips.
        if (!checkESSID()) 
            return null;
        
        NILogicalConfigurationService logicalAgent = agent.getLogicalConfigurationService();
        try {
            // Get all LSSs
            NIConfigQueryResult lssResult = logicalAgent.getLogicalSubsystems(essID, NIDeviceTypeCKD.Option);
            // Only CKD logical subsystems were requested above; a failed or empty result ends the
            // pass with null.
            if (!isSuccessful(lssResult) 
            		|| lssResult.getResourceList() == null 
					|| lssResult.getResourceList().size() == 0) {
                return null;
            }
            
            // query each LSS for volume serial
            for (int i = 0; i < lssResult.getResourceList().size(); i++) {
                NILSSImpl lss = (NILSSImpl) lssResult.getResourceList().get(i);
                // LSSs for which the cache reports no local ownership are skipped, so serials are
                // read only for this server's LSSs.
                if (NIAgentCache.CACHE.isLocallyOwned(lss.getLSSNumber())) {
                    NIQueryVolumeSerialResult result = logicalAgent.queryVolumeSerial((NILSSID) lss.getID());

                    // An LSS with no serial descriptors is skipped without ending the pass.
                    if (!isSuccessful(result) 
                    		|| result.getVolumeSerialDescriptors() == null 
                    		|| result.getVolumeSerialDescriptors().size() == 0){
                        continue;
                    }
                    
                    // get all volumes from this LSS
                    NIConfigQueryResult volResult = logicalAgent.getVolumes((NILSSID) lss.getID());
                    // An LSS whose volume query fails or returns nothing is skipped too; its
                    // descriptors are not examined.
                    if (!isSuccessful(volResult) 
                    		|| volResult.getResourceList() == null 
                    		|| volResult.getResourceList().size() == 0) {
                    	continue;
                    } else {
                    	
                    	// for each volume serial, get volume and check to see volume serial change
                    	for (int j = 0; j < result.getVolumeSerialDescriptors().size(); j++) {
                            NIVolumeSerialDescriptorImpl vsDesc = (NIVolumeSerialDescriptorImpl) result.getVolumeSerialDescriptors().get(j);
                            int volumeNumber = vsDesc.getVolumeNumber();
                            NIVolumeID volID = new NIVolumeID ((NILSSID) lss.getID(), volumeNumber);
                            // A descriptor whose volume is absent from the LSS volume list gives
                            // no event and leaves the serial map untouched.
                            NIVolumeImpl vol = findVolume(volID, volResult.getResourceList());
                            if(vol == null)continue;
                            String newSerial = vsDesc.getSerial();
                            String oldSerial = "";
                            // The previous serial is read and replaced in one block under the map
                            // lock, so removeCkdVolumeSerMap cannot run between the read and the
                            // write. A missing entry reads as an empty string.
                            synchronized(volSERMap) {
                                oldSerial = (String) volSERMap.get(volID);
                                if (oldSerial == null) oldSerial = "";
                                volSERMap.put(volID, newSerial);
                            }
                            // report a new volume or a volume with changed serial
                            if (oldSerial != null && !oldSerial.equals(newSerial)) {
                            	String volName = NIConfigurationAdvisor.decorateVolumeName(vol.getUserName(), volID);
                                // The object arguments carry the volume ID and new serial; the
                                // string arguments carry the display name and new serial.
                                volSerList.add(new NISystemEventImpl(151, 1, new Object[] {volID, newSerial},
                                		new String[]{volName, newSerial}));
                            }
                        } // for j
                    }
                	
                } // if
            } // for i
            
            return volSerList;
        } catch (NIServerException e) {
            logger.warning("server error, cannot generate Volume Serial change event");
        }
        
        // Reached after a server exception, so events found for LSSs processed before the failure
        // are still returned.
        return volSerList;
    }
    
    /**
     * Polling volume migration.
     * @return
     */
    private List pollVolumeMigrationUpdateEvent(){
        NILogicalConfigurationServiceAgent logicalAgent = (NILogicalConfigurationServiceAgent) agent.getLogicalConfigurationService();
        try {
            List volumeEvents = new ArrayList();

            int severity = 1;

            NIVolumeID[] volIDs = null;

            // Create the volIDs array
            synchronized (volumeMigrationList) {
                // The list is copied under its lock so the server queries run without holding it
                // while other threads add or remove volumes.
                volIDs = (NIVolumeID[])volumeMigrationList.toArray(
                        new NIVolumeID[volumeMigrationList.size()]);
            }

            if (volIDs == null || volIDs.length == 0) 
                return null;

            // Query extent summary for all volumes at once.
            NIExtentSummaryResult[] extResult = logicalAgent.queryExtentSummary(volIDs);
            // One batch extent query and one batch volume query cover every tracked volume; either
            // one failing or coming back empty ends the pass with null.
            if (extResult == null || extResult.length == 0) 
                return null;

            NIConfigQueryResult volQueryResult = logicalAgent.getVolumes(volIDs); 
            if (volQueryResult == null 
                    || !volQueryResult.isSuccessful()
                    || volQueryResult.getResourceList().size() == 0) 
                return null;

            if (extResult != null) {
                for (int i = 0; i < extResult.length; i++) {
                    if (isSuccessful(extResult[i])) {
                        Integer newNumExtMigr = Integer.valueOf(extResult[i].getNumExtentsMigrating());
                        Integer oldNumExtMigr;
                        synchronized (volumeMigrationList) {
                            // The new count is stored only if the volume is still registered; a
                            // volume removed since the snapshot yields null and is not put back
                            // into the map.
                            oldNumExtMigr = volumeMigrationList.contains(extResult[i].getVolume()) ?
                                    (Integer)volumeMigrationMap.put(extResult[i].getVolume(), newNumExtMigr) : null;
                        }

                        // No event on the first poll of a volume, since no earlier count exists.
                        // For example, a count going from 4 to 2 on a later poll produces an event
                        // carrying 2, and a steady 2 produces nothing.
                        if (oldNumExtMigr != null
                                && (newNumExtMigr != null)
                                && !newNumExtMigr.equals(oldNumExtMigr)) {
                            NIVolume vol = findVolume(extResult[i].getVolume(), 
                                    volQueryResult.getResourceList());
                            if (vol != null) {
                                // Pairs volIDs[i] with extResult[i], so the extent results are
                                // taken to follow the order of the request.
                                volumeEvents.add(new NISystemEventImpl(140, severity,
                                        new Object[]{volIDs[i], Long.valueOf(vol.getCapacity()), newNumExtMigr},
                                        new String[]{NIConfigurationAdvisor.decorateVolumeName(vol.getUserName(), 
                                                extResult[i].getVolume()) , 
                                                String.valueOf(vol.getCapacity()),
                                                String.valueOf(newNumExtMigr)}));
                            }
                        }
                    }
                }
            }
            return volumeEvents;
        } catch (NIServerException e) {
            // A server exception discards any events already built in this pass and returns null.
            logger.throwable(e);
            return null;
        }
    }
    
    /**
     * Check TSE volume space allocation
     * @return
     */
    private List pollTSEVolumeAllocatedCapacityChangedEvent() {
        NILogicalConfigurationServiceAgent logicalAgent = (NILogicalConfigurationServiceAgent) agent.getLogicalConfigurationService();
        try {
            List volumeEvents = new ArrayList();

            int severity = 1;

            NIVolumeID[] volIDs = null;
            
            NIQuerySpaceEfficientVolumeResult[] seVolResult = null;

            // Only volumes whose LSS the cache reports as locally owned are queried; the copy is
            // made under the list lock.
            synchronized (tseVolumeList) {
            	List queryTSEList = new ArrayList();
            	for (int i=0; i<tseVolumeList.size(); i++) {
            		NIVolumeID vol = (NIVolumeID)tseVolumeList.get(i);
            		if (NIAgentCache.CACHE.isLocallyOwned(vol.getLSS().getLSSNumber())) {
            			queryTSEList.add(vol);
            		}
            	}
            	volIDs = (NIVolumeID[])queryTSEList.toArray(
            			new NIVolumeID[queryTSEList.size()]);
            }

            if (volIDs == null || volIDs.length == 0) 
                return null;
            
            // The call returns an object array whose first element, when it is an IOU, is redeemed
            // for the per-volume results. Any other first element leaves the results null and ends
            // the pass.
            Object obj = logicalAgent.syncQuerySpaceEfficientVolume(volIDs);
            if (((Object[]) obj)[0] instanceof NIIou) {
                try {
                    seVolResult = (NIQuerySpaceEfficientVolumeResult[]) (
                            (NIIou) ((Object[]) obj)[0]).redeem();
                } catch (InterruptedException e) {
                    // An interrupted redeem is logged and also ends the pass with null.
                    logger.throwable(e);
                }
            }
            if (seVolResult == null || seVolResult.length == 0)
                return null;
            
            NIConfigQueryResult volQueryResult = logicalAgent.getVolumes(volIDs); 
            if (!isSuccessful(volQueryResult) 
                    || volQueryResult.getResourceList().size() == 0) 
                return null;
            
            for (int i = 0; i < seVolResult.length; i++) {
                if (isSuccessful(seVolResult[i])) {
                    // Results flagged as having no space allocation data are skipped and keep
                    // their previous baseline.
                    if (seVolResult[i].isSpaceAllocNotAvailable()) {
                    	continue;
                    }
                    NIVolumeID volId = seVolResult[i].getVolume();
                    NIVolumeImpl vol = (NIVolumeImpl)findVolume(volId, 
                            volQueryResult.getResourceList());
                    if (vol != null) {
                        // The raw repository allocation value is compared as is, with no unit
                        // conversion, unlike the ESE pass.
                        Integer newCap = Integer.valueOf(
                        		seVolResult[i].getSpaceAllocatedFromExtentPoolRepository());
                        Integer oldCap;
                        synchronized (tseVolumeList) {
                            // The TSE map is guarded by the TSE list's lock, the same lock the
                            // static add and remove methods take.
                            oldCap = (Integer)tseAllocatedMap.put(
                                   seVolResult[i].getVolume(), newCap);
                        }
                        
                        // Only a change from a recorded value is reported; the first value seen
                        // after the list is rebuilt just becomes the baseline.
                        if (oldCap != null
                            && (newCap != null)
                            && !newCap.equals(oldCap)) {
                        	volumeEvents.add(new NISystemEventImpl(116, severity,
                                    new Object[]{volId, Long.valueOf(vol.getCapacity()), newCap},
                                    new String[]{NIConfigurationAdvisor.decorateVolumeName(vol.getUserName(), 
                                            volId) , 
                                            String.valueOf(vol.getCapacity()),
                                            String.valueOf(newCap)}));
                        }
                    }
                }
            }
            return volumeEvents;
        } catch (NIServerException e) {
            logger.throwable(e);
            return null;
        }
    }

    /**
     * Check ESE volume allocated capacity changed.
     * @return
     */
    private List pollESEVolumeAllocatedCapacityChangedEvent() {

        NILogicalConfigurationServiceAgent logicalAgent = (NILogicalConfigurationServiceAgent) agent.getLogicalConfigurationService();
        try {
            List volumeEvents = new ArrayList();

            int severity = 1;

            NIVolumeID[] volIDs = null;

            NIQuerySpaceEfficientVolumeResult[] seResult = null;

            // Create the volIDs array
            synchronized (eseVolumeList) {
            	List voList = new ArrayList();
            	
            	for (int i=0; i<eseVolumeList.size(); i++) {
            		NIVolumeID vol = (NIVolumeID)eseVolumeList.get(i);
            		if (NIAgentCache.CACHE.isLocallyOwned(vol.getLSS().getLSSNumber())) {
            			voList.add(vol);
            		}
            	}
            	// As in the TSE pass, only volumes on locally owned LSSs are copied out under the
            	// list lock.
            	volIDs = (NIVolumeID[])voList.toArray(new NIVolumeID[0]);
            }

            if (volIDs == null || volIDs.length == 0) 
                return null;

            Object obj = logicalAgent.syncQuerySpaceEfficientVolume(volIDs);
            // Same IOU handling as the TSE pass: a missing IOU or an interrupted redeem leaves the
            // results null and ends the pass.
            if (((Object[]) obj)[0] instanceof NIIou) {
                try {
                    seResult = (NIQuerySpaceEfficientVolumeResult[]) (
                            (NIIou) ((Object[]) obj)[0]).redeem();
                } catch (InterruptedException e) {
                    logger.throwable(e);
                }
            }

            if (seResult == null || seResult.length == 0)
                return null;

            NIConfigQueryResult volQueryResult = logicalAgent.getVolumes(volIDs); 
            if (!isSuccessful(volQueryResult) 
                    || volQueryResult.getResourceList().size() == 0) 
                return null;

            for (int i = 0; i < seResult.length; i++) {
                if (seResult[i].isSuccessful()) {
                    if (seResult[i].isSpaceAllocNotAvailable()) {
                    	continue;
                    }
                    NIVolumeID volId = seResult[i].getVolume();
                    NIVolumeImpl vol = (NIVolumeImpl)findVolume(volId, 
                            volQueryResult.getResourceList());
                    if (vol != null) {
                    	// Device types other than CKD and FB keep zero extents.
                    	long numRealExtents = 0L;
                    	int spaceAllocated = seResult[i].getSpaceAllocatedFromExtentPoolRepository();
                    	// CKD allocation is converted from cylinders by the configuration advisor.
                    	// FB allocation is divided by 10 and rounded up, so 25 gives 25/10 + 1 = 3
                    	// and 30 gives exactly 3.
                    	if(vol.getDeviceType() instanceof NIDeviceTypeCKD)
                    		numRealExtents = (int) NIConfigurationAdvisor.convertCylindersToExtents(
                    				spaceAllocated);
                    	else if(vol.getDeviceType() instanceof NIDeviceTypeFB)
                    		numRealExtents = (spaceAllocated % 10 == 0) ? (spaceAllocated / 10) : 
                    			(spaceAllocated / 10 + 1);
                    	
                        Long newCap = Long.valueOf(numRealExtents);
                        Long oldCap;
                        synchronized (eseVolumeList) {
                            // The previous value is cast to Long, so every value stored in this
                            // map must be a Long.
                            oldCap = (Long)eseAllocatedMap.put(volId, 
                                     newCap);
                        }

                        if (oldCap != null
                                && (newCap != null)
                                && !newCap.equals(oldCap)) {
                            // The display name comes from NISystemEventUtil rather than from the
                            // queried volume, and the event reports the converted extent count.
                            volumeEvents.add(new NISystemEventImpl(18, severity,
                                    new Object[]{volId, Long.valueOf(vol.getCapacity()), Long.valueOf(numRealExtents)},
                                    new String[]{NISystemEventUtil.getVolumeNameFromID(agent, volId),
                                    		String.valueOf(vol.getCapacity()),
                                    		String.valueOf(numRealExtents)}));
                        }
                    }
                }
            }

            return volumeEvents;
        } catch (NIServerException e) {
            logger.throwable(e);
            return null;
        }
    }

    /** 
     * Find volume that has given volume id in the given list.
     * @param volId
     * @param resourceList
     * @return
     */
    private NIVolumeImpl findVolume(NIVolumeID volId, List resourceList) {

        // Linear scan comparing IDs with equals; every entry must be an NIVolumeImpl or the cast
        // fails. A null ID or an empty list gives null.
        if (resourceList == null || resourceList.size() == 0)
            return null;

        for (int i = 0; i < resourceList.size(); i++) {
            NIVolumeImpl volumeImpl = (NIVolumeImpl)resourceList.get(i);
            if (volId != null && volId.equals(volumeImpl.getID())) {
                return volumeImpl;
            }
        }

        return null;
    }
    
    /**
     * Init SE Volume list.
     */
    private void initSEVolumeList() {
        if (!checkESSID()) 
            return;

        // Ownership is evaluated before the early return, so the stored ownership flags are
        // updated on every poll, not only during a rebuild.
        boolean needRefetch = ownershipChanged();
        
        if (initSEVol && !needRefetch)
            return;
        
        // Clearing the allocation maps drops all baselines, so the first allocation poll after a
        // rebuild records values without reporting. The lists stay empty if the fetch below fails.
        synchronized (eseVolumeList) {
        	eseVolumeList.clear();
        	eseAllocatedMap.clear();
        }
        synchronized (tseVolumeList) {
        	tseVolumeList.clear();
        	tseAllocatedMap.clear();
        }

        NILogicalConfigurationServiceAgent logicalAgent = (NILogicalConfigurationServiceAgent) agent.getLogicalConfigurationService();
        try {
            // Get all LSSs
            NIConfigQueryResult lssResult = logicalAgent.getLogicalSubsystems(essID);
            // A failed LSS query returns without setting initSEVol, so the rebuild is retried on
            // the next poll.
            if (!isSuccessful(lssResult)
                    || lssResult.getResourceList() == null) 
                return;

            Iterator iter = lssResult.getResourceList().iterator();

            while (iter.hasNext()) {
                NILSS lss = (NILSS)iter.next();
                // get all volumes from this LSS
                NIConfigQueryResult volResult = logicalAgent.getVolumes((NILSSID) lss.getID());
                // An LSS whose volume query fails is skipped, and the list is still marked
                // initialized at the end.
                if (!isSuccessful(volResult) 
                        || volResult.getResourceList() == null) {
                    continue;
                } else {
                    Iterator iter2 = volResult.getResourceList().iterator();

                    while (iter2.hasNext()) {
                        NIVolume vol = (NIVolume)iter2.next();
                        // Alias volumes are never tracked.
                        if (vol.isAlias()) 
                            continue;

                        // only serve locally owned volumes
                        if (!NIAgentCache.CACHE.isLocallyOwned(
                                ((NIVolumeID)vol.getID()).getLSS().getLSSNumber())) 
                            continue;

                        // storage allocation method 2 is ESE, 1 is TSE
                        if (vol.getStorageAllocationMethod() == 2) {
                            addInEseVolumeList((NIVolumeID)vol.getID());
                        } else if (vol.getStorageAllocationMethod() == 1)
                        	addInTseVolumeList((NIVolumeID)vol.getID());
                    }
                }
            }

            // Set only when the whole walk completes; an exception leaves it false, so the next
            // poll clears and rebuilds the lists again.
            initSEVol = true;
        } catch (NIServerException e) {
            logger.warning("Server exception, SE volume list not initialized.");
        } catch (Exception e) {
            // Any other exception, such as a failed cast, is logged and handled the same way.
            logger.throwable(e);
        }
    }

    /**
     * @return true if peer ownership or self ownership changed, false otherwise.
     */
    private synchronized boolean ownershipChanged() {
        // Synchronized on this poller because it reads and writes the two ownership flags.
        boolean result = false;
        boolean curOwnPeer = false;
        boolean curOwnSelf = false;
        // A server whose name ends in 0 counts even resources as its own and odd ones as the
        // peer's; a name ending in 1 is the reverse; any other name leaves both current values
        // false. For example, if a server ending in 0 starts owning odd resources, curOwnPeer
        // becomes true, differs from the stored false, and the method returns true.
        if (NIMessageRouterMetaData.getEssServerName().endsWith("0")) {
            if (NIAgentCache.CACHE.areOddResourcesOwned()) {
                curOwnPeer = true;
            }
            if (NIAgentCache.CACHE.areEvenResourcesOwned()) {
                curOwnSelf = true;
            }
        } else if (NIMessageRouterMetaData.getEssServerName().endsWith("1")) {
            if (NIAgentCache.CACHE.areOddResourcesOwned()) {
                curOwnSelf = true;
            }
            if (NIAgentCache.CACHE.areEvenResourcesOwned()) {
                curOwnPeer = true;
            }
        }
        // Both flags are updated before returning, so one ownership change is reported only once.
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
     * Get the volume with the given ID.
     * @param volID
     * @return
     */
    private NIVolume getVolume(NIVolumeID volID) {
        NILogicalConfigurationServiceAgent logicalAgent = (NILogicalConfigurationServiceAgent) agent.getLogicalConfigurationService();
        try {
            // Fetches one volume through the batch query; a failed query or an empty result yields
            // null, and so does a server exception after a warning.
            NIConfigQueryResult volResult = logicalAgent.getVolumes(new NIVolumeID[]{volID});
            if (!isSuccessful(volResult)
                    || volResult.getResourceList().isEmpty()) {
                return null;
            }
            return (NIVolume)volResult.getResourceList().get(0);
        } catch (NIServerException e) {
            logger.warning("Failed to fetch volume: " + volID);
            return null;
        }
    }

    /**
     * Add to volume migration list that needs to be polled.
     * @param vol
     */
    public static void addInVolumeMigrationList(NIVolumeID vol) {
        // Duplicates are not checked, so a volume added twice is queried twice and needs two
        // removals.
        synchronized (volumeMigrationList) {
            if (volumeMigrationList != null) 
                volumeMigrationList.add(vol);
        }  
    }

    /**
     * Remove from volume migration list and the volume migration map.
     * @param vol
     */
    public static void removeInVolumeMigrationList(NIVolumeID vol) {
        // The volume's count is dropped from the migration map under the same lock, so a later
        // registration starts without a baseline.
        synchronized (volumeMigrationList) {
            if (volumeMigrationList != null)
                volumeMigrationList.remove(vol);
            if (volumeMigrationMap != null)
                volumeMigrationMap.remove(vol);
        }
    }

    /**
     * Add in ESE allocated map
     * @param vol
     */
    public static void addInEseAllocatedMap(NIVolumeID vol) {
        // Seeding a Long zero gives the ESE pass a previous value, so the first poll after seeding
        // reports any nonzero allocation instead of only recording it.
        synchronized (eseVolumeList) {
            if (eseAllocatedMap != null)
                eseAllocatedMap.put(vol, Long.valueOf(0));
        }
    }

    /**
     * Add in ESE volume list.
     * @param vol
     */
    public static void addInEseVolumeList(NIVolumeID vol) {
        // Like the migration list, this accepts duplicates.
        synchronized (eseVolumeList) {
            if (eseVolumeList != null)
                eseVolumeList.add(vol);
        }    
    }

    /**
     * Remove from ESE volume list and ESE allocated map.
     * @param vol
     */
    public static void removeInEseVolumeList(NIVolumeID vol) {
        // List entry and baseline are removed together, so a re-added volume starts without an old
        // allocation value.
        synchronized (eseVolumeList) {
            if (eseVolumeList != null)
                eseVolumeList.remove(vol);
            if (eseAllocatedMap != null)
                eseAllocatedMap.remove(vol);
        }
    }
    
    /**
     * Add in TSE volume list.
     * @param vol
     */
    public static void addInTseVolumeList(NIVolumeID vol) {
        // Like the other lists, this accepts duplicates.
        synchronized (tseVolumeList) {
            if (tseVolumeList != null)
            	tseVolumeList.add(vol);
        }    
    }

    /**
     * Remove from TSE volume list and TSE allocated map.
     * @param vol
     */
    public static void removeInTseVolumeList(NIVolumeID vol) {
        // List entry and baseline are removed together under the TSE list lock.
        synchronized (tseVolumeList) {
            if (tseVolumeList != null)
            	tseVolumeList.remove(vol);
            if (tseAllocatedMap != null)
            	tseAllocatedMap.remove(vol);
        }
    }
 
    /**
     * Remove the volume from CKD serial map.
     * @param vol
     */
    public static void removeCkdVolumeSerMap(NIVolumeID vol) {
    	// Dropping the entry makes the next serial pass treat the volume as new and report its
    	// serial if it is non-empty.
    	synchronized (volSERMap) {
    		volSERMap.remove(vol);
    	}
    }
}
