package com.ibm.gem.cache;

import com.ibm.evo.events.PollingManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.performance.Sample;
import com.ibm.gem.essni.ESSNIAdapter_Encryption;
import com.ibm.gem.essni.ESSNIAdapter_ExtentPool;
import com.ibm.gem.essni.ESSNIAdapter_HardwareResource;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.essni.ESSNIAdapter_HostCluster;
import com.ibm.gem.essni.ESSNIAdapter_ManagedArray;
import com.ibm.gem.essni.ESSNIAdapter_Performance;
import com.ibm.gem.essni.ESSNIAdapter_StorageComplex;
import com.ibm.gem.essni.ESSNIAdapter_SysLogServer;
import com.ibm.gem.events.ResourceEvent;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.BaseTaskManager;
import com.ibm.gem.logic.UtilityRPC;
import com.ibm.gem.logic.pool.beans.PoolBean;
import com.ibm.gem.logic.systemhealth.SystemHealthRPC;
import com.ibm.gem.logic.systemhealth.beans.IOPortBean;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * CacheUpdater is responsible for keeping the GEM cache of data up-to-date, in 
 * response to callbacks from the NI library
 */
public class CacheUpdater{

    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = CacheUpdater.class.toString();

    /**
     * Created lazily on the first queued event and set back to null after each flush to file, so
     * null means no events are waiting in memory.
     */
    private static List<CacheNIEvent> queuedNIEvents;
    /**
     * The lock is the CacheNIEvent class object itself, so any other code that synchronizes on
     * CacheNIEvent.class contends with queueing and draining here.
     */
    private static Class<CacheNIEvent> queuedNIEventsLock = CacheNIEvent.class;
    /**
     * While true, processNIEvent only queues events, and they are applied when processQueuedEvents
     * runs.
     */
    private static boolean suspendEventProcessing = true;  //deliberately start this out suspended
    //for repopulation
    private static long lastRepopulationTimestamp_Users = 0L;	
    /**
     * 24*60*60*1000 = 86,400,000, which fits in an int.
     */
    public static final int CACHE_REPOPULATION_INTERVAL_USERS = 24*60*60*1000;	//24 hours in milliseconds
    public static final int MAXIMUM_NUMBER_OF_QUEUED_EVENTS = 500;
    public static final String CACHE_NI_EVENT_FILE_NAME = "GUICacheNIEventObjects";
    /**
     * Counts files written by processNIEvent. Files are numbered 0 to count-1 with no gaps, and
     * the count is reset to 0 only by processQueuedEvents.
     */
    public static int totalCacheNIEventFiles = 0;
    /**
     * With 500 events per file, up to 500 x 500 = 250,000 events can be held on disk. After that,
     * new events are dropped without a cache refresh.
     */
    private static final int LIMIT_CACHE_NI_EVENT_FILES = 500;
    private static String cacheNIEventDirectory;

    /**
     * Convenience method to return the storage image container for a given NI storage image identifier
     * @param essID
     */
    public static StorageImageContainer getStorageImageContainer(NIESSID essID) {
        StorageImageContainer container = CacheManager.getStorageComplexContainer().getStorageImageContainer(essID);
        
        // In the two-by-two case, an ID not found in the first storage complex is looked up in the
        // second. The result can still be null.
        if(container == null && CacheManager.isDevTwoByTwo()) {
            container = CacheManager.getSecondStorageComplexContainer().getStorageImageContainer(essID);
        }
        return container;
    }

    public static boolean updateCacheWithQueriesDuringTask() {
        return true;
    }

    public static void setSuspendEventProcessing(boolean suspendEventProcessing) {
        CacheUpdater.suspendEventProcessing = suspendEventProcessing;
    }

    public static boolean isSuspendEventProcessing() {
        return suspendEventProcessing;
    }

    /**
     * The temporary directory is created once per JVM and reused. Synchronized so that concurrent
     * first calls do not create two directories. An IOException becomes an unchecked
     * IllegalStateException in whichever caller reaches this first.
     */
    private static synchronized String getCacheNIEventDirectory() {
        if (cacheNIEventDirectory == null) {
            try {
                cacheNIEventDirectory = Files.createTempDirectory(CACHE_NI_EVENT_FILE_NAME).toString();
            } catch (IOException e) {
                throw new IllegalStateException("Unable to create directory for cache NI event files", e);
            }
        }
        return cacheNIEventDirectory;
    }

    /**
     * For file number 3 this gives "<temp dir>/GUICacheNIEventObjects.3".
     */
    private static String getCacheNIEventFilePath(int fileNumber) {
        return new File(getCacheNIEventDirectory(), CACHE_NI_EVENT_FILE_NAME + "." + fileNumber).getPath();
    }

    /**
     * When not suspended, the event is applied at once on the calling thread. Otherwise it is
     * queued in memory, and every 500 queued events are written to the next numbered file. Events
     * are dropped when the file limit is reached or when a write fails; a failed write also
     * triggers a full cache refresh.
     */
    public static void processNIEvent(NIEvent event) {
        String method = "processNIEvent";
        log.logEntry(CLASSNAME, method);

        // In the suspended path this instance is used only for logging; a separate CacheNIEvent is
        // built for the queue.
        CacheNIEvent queuedEvent = new CacheNIEvent(event);

        if (!isSuspendEventProcessing()) {
            log.log(CLASSNAME, method, "Process NI event, NI event, processing is not suspended: " + event.toString());
            queuedEvent.processEvent();
        }
        else {
            // prevent saving more that 500 files in the /tmp directory
            if (totalCacheNIEventFiles >= LIMIT_CACHE_NI_EVENT_FILES) {
                log.logExit(CLASSNAME, method, "The cache NI event '" + event.toString() 
                        + "' will be ignored. Limit cache NI files reached. totalCacheNIEventFiles='" 
                        + totalCacheNIEventFiles + "'.");
                return;
            }

            log.log(CLASSNAME, method, "NI event processing is suspended, queue NI event for later processing: " + event.toString());
            synchronized(queuedNIEventsLock) {
                if (queuedNIEvents == null) {
                    queuedNIEvents = Collections.synchronizedList(new LinkedList<CacheNIEvent>());
                }

                log.log(CLASSNAME, method, "Add new event to queue: " + queuedEvent.toString());
                queuedNIEvents.add(new CacheNIEvent(event));
                // Flushing as soon as the size reaches the maximum means every file holds exactly
                // MAXIMUM_NUMBER_OF_QUEUED_EVENTS events. processQueuedEvents treats any other
                // count as a bad file.
                if (queuedNIEvents.size() >= MAXIMUM_NUMBER_OF_QUEUED_EVENTS) {
                    // Using the current count as the file number keeps the numbering contiguous,
                    // and processQueuedEvents reads the files back in that order.
                    String filePath = getCacheNIEventFilePath(totalCacheNIEventFiles);
                    log.log(CLASSNAME, method, "Write "+queuedNIEvents.size()+" ni events to file " + filePath);

                    // delete file first to avoid wrong reading and processing of info from previous instances
                    FileUtils.deleteFile(filePath);

                    // save queued events to a file
                    boolean isSucceed = FileUtils.writeObjectsToFile(queuedNIEvents, filePath);

                    if (isSucceed){
                        // The counter advances only after a successful write, so a failed file
                        // number is reused by the next flush.
                        totalCacheNIEventFiles ++;
                    }
                    else {
                    	log.log(CLASSNAME, "processNIEvent", "There was a failure when trytin to write NI cache events to a file. We need to refresh GUI's cache.");
                        //There was something wrong when trying to write the queued events en a file to be processed later on.
                        //We better do a refresh of the cache.
                        FileUtils.deleteFile(filePath);
                        UtilityRPC.refreshCache();	
                    }

                    // The in-memory batch is discarded after both success and failure. On failure
                    // the cache refresh above stands in for the lost events.
                    queuedNIEvents = null;
                }
                log.log(CLASSNAME, method, "Queued "+queuedEvent.toString());
            }
        }

        log.logExit(CLASSNAME, method);
    }

    /**
     * Process all the stored NI events that have been queued
     */
    public static void processQueuedEvents() {
        String method = "processQueuedEvents";

        log.logEntry(CLASSNAME, method);

        int eventsCount = 0;
        List<CacheNIEvent> eventsToProcess = new ArrayList<CacheNIEvent>();

        synchronized(queuedNIEventsLock) {
            log.log(CLASSNAME, method, "Processing NI events in files.");

            for(int fileNumber = 0; fileNumber < totalCacheNIEventFiles; fileNumber++) {
                String filePath = getCacheNIEventFilePath(fileNumber);
                // Every object read back is cast to CacheNIEvent, so a file must contain only
                // those objects.
                List<Object> objects = FileUtils.readObjectsFromFile(filePath);
                eventsToProcess.clear();

                for (Object obj : objects) {
                    eventsToProcess.add((CacheNIEvent)obj);
                }

                log.log(CLASSNAME, method, "Read "+eventsToProcess.size()+" NI events from file " + filePath);

                // If one file's count differs from the expected 500, the cache is refreshed and
                // the later files are not read. The cleanup below still deletes all of them and
                // the in-memory queue is still processed.
                if (eventsToProcess.size() != MAXIMUM_NUMBER_OF_QUEUED_EVENTS) {
                    // if for some reason the number of saved events is not the same as the expected MAXIMUM_NUMBER_OF_QUEUED_EVENTS
                    // a full cache refresh is needed and the remaining files are not processed.
                    UtilityRPC.refreshCache();
                    break;
                } 
                else {
                    for (CacheNIEvent event : eventsToProcess){
                        event.processEvent();
                    }
                }
            }

            // Clean up: Delete the file that contains the NI Queued events
            for(int fileNumber = 0; fileNumber < totalCacheNIEventFiles; fileNumber++) {
                // All numbered files are deleted, including any skipped after a refresh, so none
                // is replayed by a later call.
                String filePath = getCacheNIEventFilePath(fileNumber);
                FileUtils.deleteFile(filePath);
            }

            // The next flush starts again at file 0.
            totalCacheNIEventFiles = 0;

            log.log(CLASSNAME, method, "Processing NI events in queue.");
            if (queuedNIEvents != null) {
                eventsCount = queuedNIEvents.size();
            }

            log.log(CLASSNAME, method, "Count of queued NI events to process: " + eventsCount);

            if (eventsCount == 0) {
                log.logExit(CLASSNAME, method, "No NI pending to be processed.");
                return;
            }

            eventsToProcess.clear();

            // copy list before processing to avoid deadlock if processing
            // results in events being re-added to the queue
            // and ensure it's only processed once
            Iterator<CacheNIEvent> eventIter = queuedNIEvents.iterator();
            while(eventIter.hasNext()) {
                CacheNIEvent event = eventIter.next();
                eventsToProcess.add(event);
                eventIter.remove();
            }
        }
        // Events queued while these are being applied go into a new list and wait for the next
        // call to processQueuedEvents.
        for (CacheNIEvent event : eventsToProcess){
            event.processEvent();
        }
        log.logExit(CLASSNAME, method);

    }

    /** 
     * Repopulate any data that needs to be repopulated every so often.
     */
    public static void repopulateOldData(StorageComplexContainer scc,MultipleInternalExceptions mInternalException){
        //Start with user accounts
        if(System.currentTimeMillis() - lastRepopulationTimestamp_Users > CacheUpdater.CACHE_REPOPULATION_INTERVAL_USERS){
            // The timestamp starts at 0, so the first call always repopulates. It is updated only
            // after both queries return.
            log.log(CLASSNAME, "repopulateOldData", 
                    "repopulateOldData: It's been a while since we've repopulated users/policy data.  Let's do that now.");
            BaseLogic.getAdapter(scc).getESSNIAuthenticationPolicy().queryAuthenticationPolicies(scc,null, mInternalException);
            BaseLogic.getAdapter(scc).getESSNIUserAccounts().populateUserAccountConnections(scc, mInternalException);
            lastRepopulationTimestamp_Users = System.currentTimeMillis();
        }
    }

    /**
     * Query for any resources that have so far been flagged as needing an update and which won't be 
     * handled through regular callbacks from the NI library
     * 
     * @param mie the exception to capture failures from the NI library
     */
    public static void queryUpdatedResources(MultipleInternalExceptions mie) {
        // Each block collects the resources flagged for a refresh and queries them in batches.
        // Containers with nothing flagged get no query.
        log.logEntry(CLASSNAME, "queryUpdatedResources");
        
        // EncryptionKeyManager
        {
            Set<Integer> keyMgrIds = getEncryptionKeyManagersToUpdate();
            
            StorageComplexContainer plexContainers = CacheManager.getStorageComplexContainer();
            if(plexContainers != null) {
                ESSNIAdapter_Encryption essniAdapter = BaseLogic.getAdapter(plexContainers).getEncryption();

                // This is true when any key manager IDs were collected, or when none were
                // collected but the complex-level query flag is set.
                if(keyMgrIds.size() > 0
                        || (keyMgrIds.size() == 0 && plexContainers.isEncryptionKeyManagerQueryNeeded())) {
                	// The flag is cleared before the query, so a request made while the query runs
                	// stays set for the next pass. A failed query is not retried because of this
                	// flag.
                	plexContainers.setEncryptionKeyManagerQueryNeeded(false);
                	
                    essniAdapter.queryEncryptionKeyManagers(plexContainers, keyMgrIds, mie, false);
                }
            }
        }

        //Managed Arrays
        {
            Map<StorageImageContainer, Set<Integer>> arrayNumbers = getManagedArraysToUpdate();
            for(StorageImageContainer container: arrayNumbers.keySet()) {
                ESSNIAdapter_ManagedArray arraysAdapter = BaseLogic.getAdapter(container).getManagedArray();

                NIESSID essID = (NIESSID)container.getNIResourceID();
                NIServices niServices = container.getNIServices();
                Set<Integer> containerArrayNumbers = arrayNumbers.get(container);

                arraysAdapter.queryManagedArrays(essID, container, niServices, containerArrayNumbers, mie, false);
            }
        }

        // Extent Pools
        {
            Map<StorageImageContainer, Set<Integer>> poolNumbers = getExtentPoolsToUpdate();

            for (StorageImageContainer container : poolNumbers.keySet())
            {
                ESSNIAdapter_ExtentPool poolsAdapter = BaseLogic.getAdapter(container).getExtentPool();

                NIESSID essID = (NIESSID)container.getNIResourceID();
                NIServices niServices = container.getNIServices();
                Set<Integer> containerPoolNumbers = poolNumbers.get(container);

                poolsAdapter.queryExtentPools(essID, container, niServices, containerPoolNumbers, mie, false);
            }
        }

        // Host Systems
        {
            Map<StorageImageContainer, Set<Integer>> hostSystemNumbers = getHostSystemsToUpdate();
            for(StorageImageContainer container : hostSystemNumbers.keySet()) {
                ESSNIAdapter_Host adapter = BaseLogic.getAdapter(container).getHost();

                NIESSID essID = (NIESSID)container.getNIResourceID();
                NIServices niServices = container.getNIServices();
                Set<Integer> containerHostSystemNumbers = hostSystemNumbers.get(container);

                adapter.queryHosts(essID, container, niServices, containerHostSystemNumbers, mie, false);
            }
        }

        // Host Clusters
        {
        	Map<StorageImageContainer, Set<String>> hostClusterIdsBySIC = getHostClustersToUpdate();
            for(StorageImageContainer sic : hostClusterIdsBySIC.keySet()) {
                ESSNIAdapter_HostCluster adapter = BaseLogic.getAdapter(sic).getHostCluster();

                NIESSID essID = (NIESSID)sic.getNIResourceID();
                NIServices niServices = sic.getNIServices();
                Set<String> hostClusterIds = hostClusterIdsBySIC.get(sic);

                adapter.queryHostClusters(essID, sic, niServices, hostClusterIds, mie, false);
            }
        }
        
        // The storage complex is fetched again here and may be null. The node access and syslog
        // blocks then do nothing.
        StorageComplexContainer currentPlexContainers = CacheManager.getStorageComplexContainer();

        // Node access state
        {
            if(currentPlexContainers != null
                    && currentPlexContainers.isNodeAccessStateQueryNeeded()) {
                ESSNIAdapter_StorageComplex adapter = 
                    BaseLogic.getAdapter(currentPlexContainers).getStorageComplex();
                NIServices niServices = currentPlexContainers.getNIServicesForSession();
                adapter.queryEssAgentStatus(currentPlexContainers, niServices, mie, false);
            }
        }

        // Storage system
        {
            Map<StorageImageContainer, String> storageSystems = getStorageSystemsToUpdate();
            for(StorageImageContainer container : storageSystems.keySet()) {
                ESSNIAdapter_HardwareResource adapter = BaseLogic.getAdapter(container).getHardwareResource();

                NIServices niServices = container.getNIServices();
                String displayId = storageSystems.get(container);
                adapter.queryStorageSystem(displayId, container, niServices, mie);
            }
        }

        // Sys Log Servers
        {
            if(currentPlexContainers != null
                    && currentPlexContainers.isSyslogServerQueryNeeded()) {
                ESSNIAdapter_SysLogServer adapter =
                    BaseLogic.getAdapter(currentPlexContainers).getSysLogServer();

                // Cleared before the query, for the same reason as the encryption key manager flag
                // above.
                currentPlexContainers.setSyslogServerQueryNeeded(false);

                adapter.querySysLogServers(currentPlexContainers, mie, false);
            }
        }

        // Performance Samples
        if(CacheManager.isPerformanceMonitoringEnabled()) {
			List<StorageImageContainer> containers = CacheManager.getStorageImageContainers();
			for(StorageImageContainer container : containers) {
				
				// If the resource hasn't been cached, then there's no reason to query performance data, skip the container.
				if(!container.isPopulated(Sample.class)){
					continue;
				}
				
				PerformanceSampleManager sampleManager = container.getPerformanceSampleManager();

				// Verify the sampleManager has been created and is flagged as query needed.
				if(sampleManager != null && sampleManager.isQueryNeeded()) {
					ESSNIAdapter_Performance adapter = BaseLogic.getAdapter(container).getPerformance();
					
					// System Samples
					adapter.querySystemSamples(container);
					
					// Port Samples
					List<IOPortBean>ioPorts = SystemHealthRPC.getIOPorts();
					// The port interface IDs come from SystemHealthRPC without any reference to
					// this container, so every container is queried with the same list.
					int[] interfaceIds = new int[ioPorts.size()];

					int index = 0;
					for(IOPortBean ioPort : ioPorts) {
						interfaceIds[index] = ioPort.getInterfaceID();
						index ++;
					}
					adapter.queryPortSamples(container, interfaceIds);
					
					// Rank Samples
					List<ManagedArray> mArrays = new ArrayList<ManagedArray>(container.getAssignedManagedArrays());
					int[] rankNumbersForSamples = new int[mArrays.size()];

					index = 0;
					for(ManagedArray mArray : mArrays) {
						rankNumbersForSamples[index] = mArray.getRankNumber();
						index ++;
					}
					adapter.queryRankSamples(container, rankNumbersForSamples);
                    
                    // Pool Samples
                    List<ExtentPool> pools = new ArrayList<ExtentPool>(container.getExtentPools());
                    int[] poolNumbersForSamples = new int[pools.size()];

					index = 0;
					for(ExtentPool pool : pools) {
					    poolNumbersForSamples[index] = pool.getExtentPoolNumber();
						index ++;
					}
                    adapter.queryPoolSamples(container, poolNumbersForSamples);

                    // Pool Migration Times
                    adapter.queryPoolMigrationTimes(container, poolNumbersForSamples);

					// Expired samples are removed and the flag is cleared only after all the
					// sample queries return. If a query throws, the container stays flagged and is
					// queried again on the next pass.
					sampleManager.removeExpiredSamples();
					sampleManager.setPerformanceSampleQueryNeeded(false);
				}
			}
		}
    }

    //------------------------------------------------------
    //Extent Pool handling
    //

    /**
     * Build up the set of Extent Pool numbers that need to be queried from the NI library.
     * We don't perform the actual query here; instead, we generate sets of the map IDs and perform batch queries
     */
    private static Map<StorageImageContainer, Set<Integer>> getExtentPoolsToUpdate() {
        // A container appears as a key only if it has at least one flagged pool that is not in use
        // by a task. Skipped pools keep their flag, so they are picked up on a later pass.
        Map<StorageImageContainer, Set<Integer>> poolNumbers = new HashMap<StorageImageContainer, Set<Integer>>();

        List<StorageImageContainer> imageContainers = CacheManager.getStorageImageContainers();
        for (StorageImageContainer container : imageContainers) {
            // The pool lock is held while iterating so that adds and removes made under the same
            // lock cannot change the collection during the scan.
            synchronized (container.getExtentPoolLock()) {
                for (ExtentPool pool : container.getExtentPools()) {
                    if (pool.isQueryNeeded()) {
                        if (updateCacheWithQueriesDuringTask() && BaseTaskManager.isPoolRegisteredByTask(container, pool.getExtentPoolNumber())) {
                            log.log(CLASSNAME, "getExtentPoolsToUpdate", "Pool "+pool.getId()+" is in use by a task, skipping query");
                            continue;
                        }

                        Set<Integer> containerPoolNumbers = poolNumbers.get(container);
                        if (containerPoolNumbers == null) {
                            containerPoolNumbers = new HashSet<Integer>();
                            poolNumbers.put(container, containerPoolNumbers);
                        }

                        containerPoolNumbers.add(pool.getExtentPoolNumber());
                    }
                }
            }
        }

        return poolNumbers;
    }

    /**
     * Update the cache with a single ExtentPool
     * If the existing ExtentPool is not present, then
     * we create the new ExtentPool.  If the existing ExtentPool is
     * present, it is updated with the NI data.
     */
    public static ExtentPool updateExtentPool(StorageImageContainer imageContainer, NIExtentPool niExtentPool, long timeStamp, boolean initialPopulate) {
        // Updates the cached pool in place or adds a new one. Unless initialPopulate is set, a
        // Modified or Created event is posted. A nickname change also posts two INVALIDATE_ALL
        // events, one carrying a PoolBean and one carrying a Volume.
        String method = "updateExtentPool"; 
        NIExtentPoolID extentPoolId = (NIExtentPoolID)niExtentPool.getID();

        //Check to see if we have a copy yet
        ExtentPool extentPool = null;

        if (imageContainer != null) {
            // The lookup runs outside the pool lock; only the update or the add is locked.
            extentPool = imageContainer.getExtentPool(extentPoolId.getExtentPoolNumber());
            boolean newExtentPoolCreated = false;
            boolean existingExtentPoolUpdated = false;
            boolean extPoolNameUpdated = false;
            if(extentPool != null) {
                synchronized (imageContainer.getExtentPoolLock()) {
                    String oldName = extentPool.getNickname();
                    existingExtentPoolUpdated = extentPool.updatePool_BaseData(niExtentPool, false, timeStamp);   
                    if (!oldName.equals(extentPool.getNickname())) {
                        extPoolNameUpdated = true;
                    }
                    if(existingExtentPoolUpdated) {
                        log.logCache(CLASSNAME, method, "Existing ExtentPool updated: " + extentPool.getId() + " (" + Utils.getFormattedTime(timeStamp) + ")");
                    } else {
                        log.logCache(CLASSNAME, method, "No updates needed for existing ExtentPool: " + extentPool.getId());
                    }
                }
            } else {
                extentPool = new ExtentPool(niExtentPool, imageContainer, timeStamp);
                synchronized(imageContainer.getExtentPoolLock()) {
                    imageContainer.addExtentPool(extentPool);
                }
                log.logCache(CLASSNAME, method, "New ExtentPool " + extentPool.getId() + " added" + " (" + Utils.getFormattedTime(timeStamp) + ")");

                newExtentPoolCreated = true;
            }

            if(!initialPopulate) {
                if(existingExtentPoolUpdated) {
                    generateResourceEvent_Modified(extentPool);
                } else if (newExtentPoolCreated) {
                    generateResourceEvent_Created(extentPool);
                }
                //invalidate all when the nickname is changed.
                if (extPoolNameUpdated) {
                	log.logCache(CLASSNAME, method, "ResourceEvent_INVALIDATE_ALL ExtentPool");
                    PollingManager.addEvent(new ResourceEvent(
                            imageContainer.getStorageImage().getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.INVALIDATE_ALL, new PoolBean(extentPool)));
                    log.logCache(CLASSNAME, method, "ResourceEvent_INVALIDATE_ALL Volume");
                    PollingManager.addEvent(new ResourceEvent(
                            imageContainer.getStorageImage().getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.INVALIDATE_ALL, new Volume(0, imageContainer)));  
                }
            }
            return extentPool;
        }
        // A null container always ends here, with the pool ID in the message.
        throw new NullPointerException("StorageImageContainer is null, unable to update ExtentPool " +  extentPoolId);
    }
    
    /**
     * This only marks every pool for an extent availability re-query; the query itself happens
     * elsewhere.
     */
    public static void updateETSettingInPools(StorageImageContainer container) {
    	Collection<ExtentPool> allPools = container.getExtentPools();
    	for(ExtentPool pool : allPools) {
    		pool.setExtentAvailabilityQueryNeeded(true);
    		
    	}
    }

    public static void updateETSettingInPool(StorageImageContainer container, int poolNumber) {
    	ExtentPool pool = container.getExtentPool(poolNumber);
    	pool.setExtentAvailabilityQueryNeeded(true);
	}

    /** 
     * Bulk-update all of the current ExtentPool information
     * @param timeStamp the timestamp the query is beginning, to be used in resolving timing issue
     */
    public static void updateExtentPools(StorageImageContainer container, List<NIExtentPool> niExtentPools, long timeStamp, boolean initialPopulate) {
        // First every reported pool is created or updated. Then cached pools missing from the
        // report are removed, but only if their timestamp is not newer than the query start. For
        // example, if the query starts at t=1000 and a callback adds a pool at t=1005, that pool
        // is missing from the results but is kept.
        String method = "updateExtentPools"; 
        Set<Integer> extentPoolIDs = new HashSet<Integer>();

        Iterator<NIExtentPool> extentPoolIter = niExtentPools.iterator();
        while (extentPoolIter.hasNext()) {
            NIExtentPool niExtentPool = extentPoolIter.next();
            ExtentPool extentPool = updateExtentPool(container, niExtentPool, timeStamp, initialPopulate);
            extentPoolIDs.add(extentPool.getExtentPoolNumber());
        }

        Collection<ExtentPool> extentPoolList = container.getExtentPools();
        //See which ExtentPools still exist, and remove obsolete ExtentPools
        Iterator<ExtentPool> poolIterForRemoval = extentPoolList.iterator();
        
        while (poolIterForRemoval.hasNext()) {
            ExtentPool extentPool = poolIterForRemoval.next();
            //If the ExtentPool wasn't in the NI query, then check the timestamps
            if (!extentPoolIDs.contains(extentPool.getExtentPoolNumber())) {
                //If the existing ExtentPool's timestamp is older than our timestamp, then remove the ExtentPool
                if (extentPool.getNiResource_timeStamp() <= timeStamp) {
                    synchronized(container.getExtentPoolLock()) {
                        container.removeExtentPool(extentPool.getExtentPoolNumber());
                        log.logCache(CLASSNAME, method, "ExtentPool " + extentPool.getId() + " deleted");
                    }
                    // During initial population no Deleted event is posted, just as no Created or
                    // Modified events are.
                    if(!initialPopulate) {
                        generateResourceEvent_Deleted(extentPool);
                    }
                } else {
                    log.logCache(CLASSNAME, method, "ExtentPool " + extentPool.getId() + " wasn't in NI query, but we won't remove it since it's got a newer timestamp, " + extentPool.getNiResource_timeStamp());
                }
            }
        }
    }

}
