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
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.application.resource.NIMArray;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.NIMArrayExtentUsageResult;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.LicenseKey;
import com.ibm.gem.cache.resource.SoftwarePID;
import com.ibm.gem.logic.BaseTask;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NISoftwarePID;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryResult;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQuerySpaceEfficientVolumeResult;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.storage.ess.ni.application.resource.NIHostCluster;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NIVolumeBackupType;
import com.ibm.storage.ess.ni.identifiers.NIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.resource.NISCSIHostClusterImpl;
import com.ibm.gem.cache.resource.ResourceGroup;
import com.ibm.gem.cache.resource.VolumeGroup;
import com.ibm.gem.cache.resource.VolumeList;
import com.ibm.gem.logic.host.beans.HostGridBean;
import com.ibm.gem.logic.host.beans.HostPortGridBean;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.EncryptionKeyManager;
import com.ibm.gem.cache.resource.RoleResource;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.events.HardwareStatusEvent;
import com.ibm.gem.logic.setting.SettingsLogic;
import com.ibm.gem.logic.setting.beans.EncryptionGroupBean;
import com.ibm.gem.logic.setting.beans.EncryptionKeyManagerBean;
import com.ibm.gem.logic.systemhealth.beans.HMCBean;
import com.ibm.gem.logic.systemhealth.beans.HardwareResourceBean;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;
import java.util.Arrays;
import com.ibm.evo.json.JSONAble;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.EssLDAPAuthenticationPolicy;
import com.ibm.gem.cache.resource.LocalAuthenticationPolicy;
import com.ibm.gem.cache.resource.NativeLdapAuthenticationPolicy;
import com.ibm.gem.cache.resource.copyservices.CopyServicesSitePair;
import com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship;
import com.ibm.gem.cache.resource.copyservices.PPRCPath;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.logic.copyservices.beans.CopyServicesSitePairBean;
import com.ibm.gem.logic.copyservices.beans.FlashCopyRelationshipBean;
import com.ibm.gem.logic.copyservices.beans.PPRCPathBean;
import com.ibm.gem.logic.copyservices.beans.PPRCRelationshipBean;
import com.ibm.gem.logic.host.beans.HostClusterGridBean;
import com.ibm.gem.logic.pool.beans.MArrayGridBean;
import com.ibm.gem.logic.setting.beans.EssLDAPAuthenticationPolicyBean;
import com.ibm.gem.logic.setting.beans.NativeLdapAuthenticationPolicyBean;
import com.ibm.evo.events.ResourceEvent.EventType;
import com.ibm.gem.cache.resource.UserAccount;
import com.ibm.gem.essni.ESSNIAdapter_PersistentData;
import com.ibm.gem.events.UserDisconnectEvent;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.msg.GemBundles;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.resource.NIAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import java.io.UnsupportedEncodingException;
import com.ibm.gem.logic.setting.beans.LDAPAuthenticationMappingBean;
import com.ibm.gem.cache.resource.SyslogServer;
import com.ibm.gem.essni.ESSNIAdapter_Capacity;
import com.ibm.gem.logic.setting.beans.SyslogServerBean;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISyslogServer;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NISyslogServerID;
import java.util.Vector;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import com.ibm.evo.util.security.ActiveUserManager;
import com.ibm.storage.ess.ni.application.event.data.cs.NIPPRCPathChangedEventData;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathChangedData;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.gem.logic.copyservices.beans.GMSessionBean;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatusMasterSubordinateAssociation;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionVolumeInfo;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import java.util.Enumeration;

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


    /**
     * Updates or adds the cached SoftwarePID of the same type as niSoftwarePID. niSoftwarePID must
     * be non-null. Events and license-key refresh are skipped during cache population.
     */
    public static SoftwarePID updateSoftwarePID(StorageImageContainer sic,
                                                NISoftwarePID niSoftwarePID,
                                                long timeStamp, boolean fromCachePopulating,
                                                boolean fromQuery)
    {
        String method = "updateSoftwarePID";

        SoftwarePID softwarePID = null;

        if (sic != null)
        {
            boolean newSoftwarePIDCreated = false;
            boolean existingSoftwarePIDUpdated = false;

            softwarePID = sic.getSoftwarePID(SoftwarePID.SoftwarePIDType.getSoftwarePIDType(niSoftwarePID.getType()));

            // Get existing SoftwarePID object (if already there - this is an update)
            if (softwarePID != null)
            {
                /** Existing SoftwarePID **/

                synchronized(sic.getSoftwarePIDsLock())
                {
                    // update returns true only when some attribute changed, and only then is a
                    // modified event raised.
                    existingSoftwarePIDUpdated = softwarePID.update(niSoftwarePID, timeStamp, fromQuery);

                    if (existingSoftwarePIDUpdated)
                    {
                        log.logCache(CLASSNAME, method, "Existing SoftwarePID updated: " + softwarePID.getId() +
                                     " (" + Utils.getFormattedTime(timeStamp) + ") : " + softwarePID);
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "No updates for the existing SoftwarePID: " + softwarePID.getId());
                    }
                }

            }
            else
            {
                /** New SoftwarePID **/

                softwarePID = new SoftwarePID(niSoftwarePID, sic, timeStamp);

                synchronized(sic.getSoftwarePIDsLock())
                {
                    sic.addSoftwarePID(softwarePID);
                    log.logCache(CLASSNAME, method, "New SoftwarePID " + softwarePID.getId() +
                                 " added (" + Utils.getFormattedTime(timeStamp) + ") : " + softwarePID);
                    newSoftwarePIDCreated = true;
                }
            }

            // Update license keys whenever this is not the cache population
            if (!fromCachePopulating)
            {
                try
                {
                    // Update the license keys
                    BaseTask.getAdapter(sic).getLicenseKey().updateLicenseKeys(sic);
                }
                catch (MultipleInternalExceptions me)
                {
                    log.logUnexpectedError(CLASSNAME, method, me);
                }

                // Update event attributes
                if (existingSoftwarePIDUpdated)
                {
                    // Generate resource event
                    generateResourceEvent_Modified(softwarePID);
                }
                else if (newSoftwarePIDCreated)
                {
                    // Generate resource event
                    generateResourceEvent_Created(softwarePID);
                }
            }
        }
        else
        {
            // Unlike the remove methods, this throws to the caller instead of logging.
            throw new NullPointerException("StorageImageContainer is null and unable to update SoftwarePID: " + niSoftwarePID);
        }

        return softwarePID;
    }

    /**
     * Results keep the input order, one per element. An empty list returns an empty list, and a
     * null sic throws on the first element.
     */
    public static List<SoftwarePID> updateSoftwarePIDs(StorageImageContainer sic, List<NISoftwarePID> niSoftwarePIDs,
                                                       long timeStamp, boolean fromCachePopulating, boolean fromQuery)
    {
        List<SoftwarePID> softwarePIDs = new ArrayList<SoftwarePID>();
        for (NISoftwarePID niSoftwarePID : niSoftwarePIDs)
        {
            softwarePIDs.add(updateSoftwarePID(sic, niSoftwarePID, timeStamp, fromCachePopulating, fromQuery));
        }

        return softwarePIDs;
    }

    /**
     * Never throws: a null sic or niSoftwarePID is caught and logged.
     */
    public static void removeSoftwarePID(StorageImageContainer sic, NISoftwarePID niSoftwarePID,
                                         long timeStamp, boolean fromCachePopulating)
    {
        String method = "removeSoftwarePID";

        try
        {
            SoftwarePID.SoftwarePIDType pidType = SoftwarePID.SoftwarePIDType.getSoftwarePIDType(niSoftwarePID.getType());

            if (sic != null)
            {
                removeSoftwarePID(sic, sic.getSoftwarePID(pidType),
                                  timeStamp, fromCachePopulating);
            }
            else
            {
                throw new NullPointerException("StorageImageContainer is null, unable to remove SoftwarePID " + pidType);
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }

    }

    /**
     * Never throws: all failures, including a null sic, are logged. A null softwarePID removes
     * nothing and raises no event.
     */
    public static void removeSoftwarePID(StorageImageContainer sic, SoftwarePID softwarePID,
                                         long timeStamp, boolean fromCachePopulating)
    {
        String method = "removeSoftwarePID";

        try
        {
            if (sic != null)
            {
                synchronized(sic.getSoftwarePIDsLock())
                {
                    // A cached SoftwarePID with a newer NI timestamp than this request is kept, so
                    // a late removal cannot undo a newer update.
                    if ((softwarePID != null) &&
                        (softwarePID.getNiResource_timeStamp() <= timeStamp))
                    {
                        sic.removeSoftwarePID(softwarePID);
                        log.logCache(CLASSNAME, method, "SoftwarePID " + softwarePID.getId() + " deleted");
                    }
                }

                if (!fromCachePopulating && (softwarePID != null))
                {
                    try
                    {
                        // Update the license keys
                        BaseTask.getAdapter(sic).getLicenseKey().updateLicenseKeys(sic);
                    }
                    catch (MultipleInternalExceptions me)
                    {
                        log.logUnexpectedError(CLASSNAME, method, me);
                    }

                    // Generate resource event
                    generateResourceEvent_Deleted(softwarePID);
                }
            }
            else
            {
                throw new NullPointerException("StorageImageContainer is null, unable to remove SoftwarePID " + softwarePID.getId());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }

    }

    /** Used to update/create a new copy of the license key to the image **/
    public static LicenseKey updateLicenseKey(StorageImageContainer imageContainer, int featureType,
                                              int status, double capacity, int storageType, String key,
                                              long timestamp, boolean initialPopulate)
    {
        String method = "updateLicenseKey";

        LicenseKey licKey = null;
        boolean keyCreated = false;
        boolean keyUpdated = false;

        synchronized (imageContainer.getLicenseKeyLock())
        {
            // Equal timestamps pass, so every key in one batch is applied; the container timestamp
            // only advances once the whole batch is done, and a batch older than that is discarded
            // key by key.
            if (timestamp >= imageContainer.getLICKeyResource_timestamp()) {
                licKey = imageContainer.getLicenseKey(LicenseKey.LicensedFeature.getEnum(featureType).getFeatureType(), false);
                if (licKey != null)
                {
                    keyUpdated = licKey.update(status, capacity, storageType, key, false, timestamp);
                }
                else
                {
                    licKey = new LicenseKey(featureType, status, capacity, storageType, key, timestamp);
                    imageContainer.addLicenseKey(licKey);
                    keyCreated = true;
                    log.logCache(CLASSNAME, method, "New LicenseKey " + licKey.getFeature().getFeatureType() +
                                 " added (" + Utils.getFormattedTime(timestamp) + ")");
                }
            }
            else {
                log.logCache(CLASSNAME, method, "Discarding LIC key " + featureType + " with older timestamp " + Utils.getFormattedTime(timestamp));
            }
        }

        // Update the ExtentPool object attribute corresponding to the updated license key
        if (((keyUpdated) || (keyCreated)) && (LicenseKey.LicensedFeature.DATA_RELOCATION == licKey.getFeature()))
        {
            updateETSettingInPools(imageContainer);
        }

        // Generate change resource event if this method was called not from the cache populate
        if (!initialPopulate)
        {
            if (keyUpdated)
            {
                generateResourceEvent_Modified(licKey);
            }
            else if (keyCreated)
            {
                generateResourceEvent_Created(licKey);
            }
        }

        return licKey;
    }

    public static void updateLicenseKeys(StorageImageContainer container, NILICFeatureKeyDescriptor[] descriptors, long timestamp, boolean initialPopulate)
    {
        if (descriptors != null) {
            NILICFeatureKeyDescriptor descriptor = null;
            int featureType = -1;
            int status = -1;
            double capacity = -1;
            int storageType = -1;
            String key = "";

            // Null entries in the array are skipped.
            for (int i = 0; i < descriptors.length; i++) {
                descriptor = descriptors[i];
                if (descriptor != null) {
                    featureType = descriptor.getFeatureType();
                    status = descriptor.getLICFeatureStatus();
                    capacity = descriptor.getFeatureCapacityTBasDouble();
                    storageType = descriptor.getFeatureStorageType();
                    // Keys are stored upper-cased, so comparisons in LicenseKey.update see one
                    // case.
                    key = descriptor.getEncryptedFeatureKey().toUpperCase();
                    updateLicenseKey(container, featureType, status, capacity, storageType, key, timestamp, initialPopulate);
                }
            }

            // This is set after the loop, so each key above was checked against the previous
            // batch's timestamp. Null descriptors leave the timestamp unchanged.
            container.setLICKeyResource_timestamp(timestamp);
        }
    }

    public static void updateLicenseKeys(StorageImageContainer container, NILICFeatureKeyDescriptor[] descriptors, boolean noLicExisted, long timestamp, boolean initialPopulate) {

        // check if NO License key exists on the storage image
        if (noLicExisted)
        {
            // record in the cache that no license key exists
            synchronized(container.getLicenseKeyLock())
            {
                container.setNoLicExisted(noLicExisted);
            }
        }
        else
        {
            updateLicenseKeys(container, descriptors, timestamp, initialPopulate);
        }
    }

    /**
     * Updates or adds the cached LSS with niLSS's LSS number. A null imageContainer throws after
     * lssId has been read.
     */
    public static LSS updateLSS(StorageImageContainer imageContainer, NILSS niLSS,
                                long timeStamp, boolean initialPopulate)
    {
        String method = "updateLSS";

        NILSSID lssId = (NILSSID) niLSS.getID();

        LSS lss = null;

        if (imageContainer != null)
        {
            lss = imageContainer.getLSS(lssId.getLSSNumber());

            boolean newLSSCreated = false;
            boolean existingLSSUpdated = false;

            if (lss != null)
            {
                /*****  Existing LSS *****/

                synchronized(imageContainer.getLSSLock())
                {
                    existingLSSUpdated = lss.updateLSS_BaseData(niLSS, false, timeStamp);

                    if (existingLSSUpdated)
                    {
                        log.logCache(CLASSNAME, method, "Existing LSS updated: " + lss.getId() + " (" + Utils.getFormattedTime(timeStamp) + ")");
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "No updates needed for existing LSS: " + lss.getId());
                    }
                }
            }
            else
            {
                /*****  New LSS  *****/

                lss = new LSS(niLSS, imageContainer, timeStamp);
                synchronized(imageContainer.getLSSLock())
                {
                    imageContainer.addLSS(lss);
                }

                log.logCache(CLASSNAME, method, "New LSS " + lss.getId() + " added (" + Utils.getFormattedTime(timeStamp) + ")");

                newLSSCreated = true;
            }


            // Generate change resource event if this method was called NOT from the cache populate
            if (!initialPopulate)
            {
                if (existingLSSUpdated)
                {
                    generateResourceEvent_Modified(lss);
                }
                else if (newLSSCreated)
                {
                    generateResourceEvent_Created(lss);
                }
            }
        }
        else
        {
            throw new NullPointerException("StorageImageContainer is null, unable to update LSS " + lssId);
        }

        return lss;
    }

    /**
     * Applies a full NI LSS query: updates or adds every returned LSS, then removes cached LSSs
     * that were not returned. niLSSs must be non-null, and so must every LSS that updateLSS
     * returns.
     */
    public static void updateLSSs(StorageImageContainer container, List<NILSS> niLSSs,
                                  long timeStamp, boolean initialPopulate)
    {
        String method = "updateLSSs";

        Set<Integer> lssIDs = new HashSet<Integer>();

        Iterator<NILSS> lssIter = niLSSs.iterator();

        while (lssIter.hasNext())
        {
            NILSS niLSS = lssIter.next();

            LSS lss = updateLSS(container, niLSS, timeStamp, initialPopulate);

            // The set is keyed by LSS number, so a duplicate entry in the query is counted once.
            lssIDs.add(lss.getLssNumber());
        }

        // Remove any LSSs not in the NI query anymore
        Collection<LSS> lssList = container.getLSSs();
        Iterator<LSS> lssIter1 = lssList.iterator();

        while (lssIter1.hasNext())
        {
            LSS lss = lssIter1.next();
            // Reconciliation: any cached LSS whose number was not returned by this query is a
            // removal candidate. An empty niLSSs list makes every cached LSS with an older or
            // equal timestamp a candidate.
            if (!lssIDs.contains(lss.getLssNumber()))
            {
                // Remove a LSS, but ONLY IF another thread with a newer update didn't
                // already add it back.
                if (lss.getNiResource_timeStamp() <= timeStamp)
                {
                    // Remove volumes of this LSS
                    Collection<Volume> lssVolumes = container.getVolumes(lss.getLssNumber());
                    Iterator<Volume> lssvolIter = lssVolumes.iterator();
                    while (lssvolIter.hasNext())
                    {
                        Volume volume = lssvolIter.next();
                        removeVolume(container, volume, timeStamp, initialPopulate);
                    }

                    synchronized(container.getLSSLock())
                    {
                        container.removeLSS(lss.getLssNumber());
                        log.logCache(CLASSNAME, method, "LSS " + lss.getId() + " deleted");
                    }

                    // Generate change resource event if this method was called NOT during cache populate
                    if (!initialPopulate)
                    {
                        generateResourceEvent_Deleted(lss);
                    }
                }
                else
                {
                    log.logCache(CLASSNAME, method, "LSS " + lss.getId() + " wasn't in NI query, "
                                 + "but we won't remove it since it's got a newer timestamp, " + lss.getNiResource_timeStamp());
                }
            }
        }
    }

    /**
     * Removes every volume of the LSS, then the LSS itself, with no timestamp check on the LSS.
     * Failures are logged, not thrown.
     */
    public static void removeLSS(StorageImageContainer imageContainer, int lssNumber,
                                 long timeStamp, boolean initialPopulate)
    {
        String method = "removeLSS";

        LSS lss = null;

        try
        {
            if (imageContainer != null)
            {
                // Remove volumes of this LSS
                Collection<Volume> lssVolumes = imageContainer.getVolumes(lssNumber);
                Iterator<Volume> lssvolIter = lssVolumes.iterator();
                while (lssvolIter.hasNext())
                {
                    Volume volume = lssvolIter.next();
                    removeVolume(imageContainer, volume, timeStamp, initialPopulate);
                }

                // Remove the LSS itself
                synchronized(imageContainer.getLSSLock())
                {
                    // Look the LSS up again while holding the lock
                    lss = imageContainer.getLSS(lssNumber);
                    if (lss != null)
                    {
                        imageContainer.removeLSS(lssNumber);
                        log.logCache(CLASSNAME, method, "LSS " + lss.getId() + " deleted");
                    }
                }

                // Generate change resource event if this method was called NOT during cache populate
                if (!initialPopulate && (lss != null))
                {
                    generateResourceEvent_Deleted(lss);
                }
            }
            else
            {
                throw new NullPointerException("StorageImageContainer is null, unable to remove LSS " +
                                               LSS.getLSSAddressText(lssNumber));
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }
    }

    /**
     * Removes the LSS by the number taken from lssId; lssId must be non-null.
     */
    public static void removeLSS(StorageImageContainer imageContainer, NILSSID lssId,
                                 long timeStamp, boolean initialPopulate)
    {
        int lssNumber = lssId.getLSSNumber();
        removeLSS(imageContainer, lssNumber, timeStamp, initialPopulate);
    }


    /**
     * Updates an existing volume in the cache (or adds a new one as necessary)
     *
     * @param container - storage image to update volume for
     * @param vol - NI query result
     * @param timeStamp - time of the NI data
     * @param initialPopulate - true during the initial cache population (no resource events)
     * @return the updated or newly created volume
     */
    public static Volume updateVolume(StorageImageContainer container, NIVolume vol, long timeStamp, boolean initialPopulate)
    {
        String method = "updateVolume";
        log.logEntry(CLASSNAME, method , "NIVolume:{" + vol.toString() + "}.");

        NIVolumeID volId = (NIVolumeID) vol.getID();
        Volume volume = null;
        boolean newVolumeCreated = false;
        boolean existingVolumeUpdated = false;
        Volume.State oldState = null;
        Volume.State newState = null;

        // Look up and update the volume while holding the image's volume lock
        synchronized(container.getVolumeLock())
        {
            // The volume is keyed by LSS number and volume number within this container.
            volume = container.getVolume(volId.getLSS().getLSSNumber(), volId.getVolNumber());

            if (volume != null)
            {
                /***** Existing Volume  *****/

                oldState = volume.getState();
                existingVolumeUpdated = volume.updateVolume_BaseData(vol, false, timeStamp, initialPopulate);
                newState = volume.getState();

                if (existingVolumeUpdated)
                {
                    log.logCache(CLASSNAME, method, "Existing volume updated: " + volume.getId() + " (" +
                                 Utils.getFormattedTime(timeStamp) + ")");
                }
            }
            else
            {
                /**** New Volume *****/
                volume = new Volume(vol, container, timeStamp);
                container.addVolume(volume);
                if (!initialPopulate)
                {
                    log.logCache(CLASSNAME, method, "New volume " + volume.getId() + " added (" + Utils.getFormattedTime(timeStamp) + ")");
                }
                newVolumeCreated = true;
            }
        }

        // Update event attributes
        if (!initialPopulate)
        {
            boolean isLSSResourceUpdated = false;
            boolean isPoolResourceUpdated = false;

            if (existingVolumeUpdated)
            {
                generateResourceEvent_Modified(volume);

                boolean wasWarning = (Volume.State.warnings.contains(oldState));
                boolean wasError = (Volume.State.errors.contains(oldState));
                boolean isWarning = (Volume.State.warnings.contains(newState));
                boolean isError = (Volume.State.errors.contains(newState));

                // Update LSS if the volume moved into or out of a warning or error state
                if ((wasWarning ^ isWarning) || (wasError ^ isError))
                {
                    isLSSResourceUpdated = true;
                }

                // Update pool on the same transitions, or on a state change within warning or error states
                if ((wasWarning ^ isWarning) || (wasError ^ isError) || // transition between accessible, warning, and inaccessible
                    ((!oldState.equals(newState) && (isWarning || isError)))) // or a change to another warning or error state
                {
                    isPoolResourceUpdated = true;
                }
            }
            else if (newVolumeCreated)
            {
                // Update the base volume instead if this is an alias volume
                if (volume.isAlias())
                {
                    Volume baseVolume = container.getVolume(volume.getLssNumber(), volume.getBaseVolNumber());
                    generateResourceEvent_Modified(baseVolume);
                }
                else
                {
                    generateResourceEvent_Created(volume);
                }

                // A new volume always changes its LSS and pool totals.
                isLSSResourceUpdated = true;
                isPoolResourceUpdated = true;
            }

            // Generate change resource event for the corresponding pool
            ExtentPool pool = container.getExtentPool(volume.getPoolNumber());
            if (isPoolResourceUpdated && (pool != null))
            {
                generateResourceEvent_Modified(pool);
            }

            // Generate change resource event for the corresponding LSS
            LSS lss = container.getLSS(volume.getLssNumber());
            if (isLSSResourceUpdated && (lss != null))
            {
                generateResourceEvent_Modified(lss);
            }
        }

        log.logExit(CLASSNAME, method + "Volume:{" + volume.toString() + "}.");

        return volume;
    }

    /**
     * Applies one LSS's volume query: updates or adds the listed volumes, then, unless areBackups,
     * removes cached volumes of lssNumber that were not listed and are not newer than timeStamp.
     */
    public static void updateVolumes(StorageImageContainer container, int lssNumber,
                                     List<NIVolume> volumes, long timeStamp,
                                     boolean initialPopulate, boolean areBackups)
    {
        String method = "updateVolumes";

        // Update existing volumes, and add new ones
        Set<String> volumeIDs = new HashSet<String>();
        Iterator<NIVolume> volIter = volumes.iterator();
        while (volIter.hasNext())
        {
            NIVolume niVolume = volIter.next();

            Volume volume = updateVolume(container, niVolume, timeStamp, initialPopulate);
            // The set is keyed by volume ID; the removal pass below compares the same IDs.
            volumeIDs.add(volume.getId());
        }

        // Remove any volumes that are not currently in the NI query anymore
        // (backup volumes are not removed here)
        if (!areBackups)
        {
            Collection<Volume> lssVolumes = container.getVolumes(lssNumber);
            Iterator<Volume> lssvolIter = lssVolumes.iterator();
            while (lssvolIter.hasNext())
            {
                Volume volume = lssvolIter.next();
                if (!volumeIDs.contains(volume.getId()))
                {
                    // Remove a volume, but ONLY IF another thread with a newer update didn't
                    // already add it back
                    if (volume.getNiResource_timeStamp() <= timeStamp)
                    {
                        removeVolume(container, volume, timeStamp, initialPopulate);
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "Volume " + volume.getId() +
                                     " wasn't in NI query, but we won't remove it since it's got a newer timestamp, " +
                                     volume.getNiResource_timeStamp());
                    }
                }
            }
        }
        // Update the LSS (to re-calculate attributes of LSS if necessary)
        // Do not generate if the update is being performed at the initial cache population
        if (!initialPopulate)
        {
            LSS lss = container.getLSS(lssNumber);
            if (lss != null)
            {
                generateResourceEvent_Modified(lss);
            }
        }
    }

    /**
     * Only updates a volume already in the cache; an unknown volume is logged and ignored. The
     * lookup is done before taking the lock.
     */
    public static void updateVolume_extentSummary(StorageImageContainer container, NIVolumeID volId, NIExtentSummaryResult result, boolean isMiB,
                                                  long timeStamp, boolean initialPopulate)
    {
        String method = "updateVolume_extentSummary";
        log.logEntry(CLASSNAME, method);

        boolean attributesModified = false;

        Volume volume = container.getVolume(volId.getLSS().getLSSNumber(), volId.getVolNumber());

        if (volume != null)
        {
            // Update while holding the image's volume lock
            synchronized(container.getVolumeLock())
            {
                attributesModified = volume.updateVolume_ExtentSummary(result, isMiB, timeStamp, initialPopulate);
            }

            // Log and generate a resource event if something was modified
            if (attributesModified && !initialPopulate)
            {
                log.logCache(CLASSNAME, method, "Volume " + volume.getId() + " extent summary updated (" +
                             Utils.getFormattedTime(timeStamp) + ")");
                generateResourceEvent_Modified(volume);
            }
        }
        else
        {
            log.logCache(CLASSNAME, method, "Volume not found for " + Volume.getVolumeAddress(volId));
        }

        log.logExit(CLASSNAME, method);
    }

    /**
     * Only updates a volume already in the cache; an unknown volume is logged and ignored.
     */
    public static void updateVolume_spaceEfficient(StorageImageContainer container, NIVolumeID volId,
                                                   NIQuerySpaceEfficientVolumeResult result, boolean isMiB,
                                                   long timeStamp, boolean initialPopulate)
    {
        String method = "updateVolume_spaceEfficient";
        log.logEntry(CLASSNAME, method);

        boolean attributesModified = false;

        Volume volume = container.getVolume(volId.getLSS().getLSSNumber(), volId.getVolNumber());

        if (volume != null)
        {
            // Update while holding the image's volume lock
            synchronized(container.getVolumeLock())
            {
                // Update volume space-efficient attributes
                attributesModified = volume.updateVolume_SpaceEfficient(result, isMiB, timeStamp, initialPopulate);
            }

            // Log and generate a resource event if something was modified
            if (attributesModified && !initialPopulate)
            {
                log.logCache(CLASSNAME, method, "Volume " + volume.getId() + " space efficient data updated (" +
                             Utils.getFormattedTime(timeStamp) + ")");
                generateResourceEvent_Modified(volume);
            }
        }
        else
        {
            log.logCache(CLASSNAME, method, "Volume not found for " + Volume.getVolumeAddress(volId));
        }

        log.logExit(CLASSNAME, method);
    }

    /**
     * Only updates a volume already in the cache; an unknown volume is logged and ignored. No
     * entry or exit logging here, unlike the sibling updates.
     */
    public static void updateVolume_VOLSER(StorageImageContainer container, NILSSID lssId, int volNumber, String newVOLSER,
                                           long timeStamp, boolean initialPopulate)
    {
        String method = "updateVolume_VOLSER";

        boolean attributeModified = false;

        Volume volume = container.getVolume(lssId.getLSSNumber(), volNumber);

        if (volume != null)
        {
            // Update while holding the image's volume lock
            synchronized(container.getVolumeLock())
            {
                attributeModified = volume.updateVolume_VOLSER(newVOLSER, timeStamp, initialPopulate);
            }

            // Log and generate a resource event if something was modified
            if (attributeModified && !initialPopulate)
            {
                log.logCache(CLASSNAME, method, "Volume " + volume.getId() + " VOLSER updated (" +
                             Utils.getFormattedTime(timeStamp) + ")");
                generateResourceEvent_Modified(volume);
            }
        }
        else
        {
            log.logCache(CLASSNAME, method, "Volume not found for " + Volume.getVolumeAddressText(lssId.getLSSNumber(), volNumber));
        }
    }



	/**
	 * The ESE update needs the pool's extent size. A volume whose pool is not cached is logged and
	 * left unchanged.
	 */
	public static void updateVolume_ESEVolumeChangedAllocatedCapacity(
			StorageImageContainer container, NIVolumeID volId, NISystemEvent niEvent, long receivedTimeStamp)
	{
		final String method = "updateVolume_ESEVolumeChangedAllocatedCapacity";

		// A null volume ID is ignored without logging.
		if (volId != null) {
			boolean attributesModified = false;
			Volume volume = container.getVolume(
					volId.getLSS().getLSSNumber(), volId.getVolNumber());
			if (volume != null) {
				ExtentPool extentPool = container.getExtentPool(volume.getPoolNumber());
				if (extentPool != null) {

					// The lock covers only the attribute change; the log entry and the event come
					// after it is released.
					synchronized (container.getVolumeLock()) {
						attributesModified = volume.updateVolume_ESEVolumeChangedAllocatedCapacity(
								niEvent, extentPool.getExtentSize(), receivedTimeStamp);
					}

					if (attributesModified) {
						// The log shows the event's own time, not receivedTimeStamp.
						long timeStamp = niEvent.getTime().getTimeInMillis();
						log.logCache(CLASSNAME, method, "Volume " + volume.getId()
								+ " ESE allocated capacity updated (" + Utils.getFormattedTime(timeStamp) + ")");
						generateResourceEvent_Modified(volume);
					}
				} else {
					log.logCache(CLASSNAME, method, "Pool not found for "	+
								 Volume.getVolumeAddress(volId)); 
				}
			} else {
				log.logCache(CLASSNAME, method, "Volume not found for " + volId);
			}
		}
	}

	/**
	 * Unlike the ESE variant, this update does not need the extent pool.
	 */
	public static void updateVolume_TSEVolumeChangedAllocatedCapacity(
			StorageImageContainer container, NIVolumeID volId, NISystemEvent niEvent, long receivedTimeStamp) {
		final String method = "updateVolume_TSEVolumeChangedAllocatedCapacity";

		if (volId != null) {
			boolean attributesModified = false;
			Volume volume = container.getVolume(
					volId.getLSS().getLSSNumber(), volId.getVolNumber());
			if (volume != null) {

				synchronized (container.getVolumeLock()) {
					attributesModified = volume.updateVolume_TSEVolumeChangedAllocatedCapacity(
							niEvent, receivedTimeStamp);
				}

				if (attributesModified) {
					long timeStamp = niEvent.getTime().getTimeInMillis();
					log.logCache(CLASSNAME, method, "Volume " + volume.getId()
							+ " TSE allocated capacity updated (" + Utils.getFormattedTime(timeStamp) + ")");
					generateResourceEvent_Modified(volume);
				}
			} else {
				log.logCache(CLASSNAME, method, "Volume not found for " + volId);
			}
		}
	}

	public static void updateVolume_VolumeMigrationUpdate(
			StorageImageContainer container, NIVolumeID volId, NISystemEvent niEvent, long receivedTimeStamp) {
		final String method = "updateVolume_VolumeMigrationUpdate";

		if (volId != null) {
			boolean attributesModified = false;
			Volume volume = container.getVolume(
					volId.getLSS().getLSSNumber(), volId.getVolNumber());
			if (volume != null) {

				synchronized (container.getVolumeLock()) {
					attributesModified = volume.updateVolume_VolumeMigrationUpdate(
							niEvent, receivedTimeStamp);
				}

				if (attributesModified) {
					long timeStamp = niEvent.getTime().getTimeInMillis();
					log.logCache(CLASSNAME, method, "Volume " + volume.getId()
							+ " migrating capacity updated (" + Utils.getFormattedTime(timeStamp) + ")");
					generateResourceEvent_Modified(volume);
				}
			} else {
				log.logCache(CLASSNAME, method, "Volume not found for " + volId);
			}
		}
	}

	public static void updateVolume_VolumeFinishedCapacityMigration(
			StorageImageContainer container, NIVolumeID volId, NISystemEvent niEvent, long receivedTimeStamp) {
		final String method = "updateVolume_VolumeFinishedCapacityMigration";

		if (volId != null) {
			boolean attributesModified = false;
			Volume volume = container.getVolume(
					volId.getLSS().getLSSNumber(), volId.getVolNumber());
			if (volume != null) {

				synchronized (container.getVolumeLock()) {
					attributesModified = volume.updateVolume_VolumeFinishedCapacityMigration(
							niEvent, receivedTimeStamp);
				}

				if (attributesModified) {
					long timeStamp = niEvent.getTime().getTimeInMillis();
					log.logCache(CLASSNAME, method, "Volume " + volume.getId()
							+ " finished migrating capacity (" + Utils.getFormattedTime(timeStamp) + ")");
					generateResourceEvent_Modified(volume);
				}
			} else {
				log.logCache(CLASSNAME, method, "Volume not found for " + volId);
			}
		}
	}

	public static void updateVolume_VolumeVOLSERset(
			StorageImageContainer container, NIVolumeID volId, NISystemEvent niEvent, long receivedTimeStamp) {
		final String method = "updateVolume_VolumeVOLSERset";

		if (volId != null) {
			boolean attributesModified = false;
			Volume volume = container.getVolume(
					volId.getLSS().getLSSNumber(), volId.getVolNumber());
			if (volume != null) {

				synchronized (container.getVolumeLock()) {
					attributesModified = volume.updateVolume_VolumeVOLSERset(niEvent, receivedTimeStamp);
				}

				if (attributesModified) {
					long timeStamp = niEvent.getTime().getTimeInMillis();
					log.logCache(CLASSNAME, method, "Volume " + volume.getId()
							+ " VOLSER updated (" + Utils.getFormattedTime(timeStamp) + ")");
					generateResourceEvent_Modified(volume);
				}
			} else {
				log.logCache(CLASSNAME, method, "Volume not found for " + volId);
			}
		}
	}

	public static void removeVolume(
			StorageImageContainer imageContainer, int lssNumber, int volNumber, long timeStamp,
			boolean initialPopulate) {
		final String method = "removeVolume";
		Volume volume = null;
		try {
			// The NullPointerException is caught and logged by the handler below, so this method
			// never throws to its caller. Any failure while raising events is swallowed the same
			// way.
			if (imageContainer == null) {
				throw new NullPointerException(
						"StorageImageContainer is null, unable to remove volume lss=" + lssNumber + ", vol=" + volNumber);
			}
			// Lookup, removal and volume-group cleanup happen under one volume lock, so no other
			// thread sees the volume gone from the container but still in a group.
			synchronized (imageContainer.getVolumeLock()) {
				volume = imageContainer.getVolume(lssNumber, volNumber);
				if (volume != null) {
					imageContainer.removeVolume(lssNumber, volNumber);
					log.logCache(CLASSNAME, method, "Volume " + volume.getId() + " deleted");
					imageContainer.removeVolumeFromAllVolumeGroups(
							volume.getLssNumber(), volume.getBaseVolNumber());
				}
			}

			// Events are raised only after the volume lock is released. The pool and LSS lookups
			// here use the removed volume's own pool and LSS numbers.
			if (!initialPopulate) {
				if (volume != null) {

					// An alias volume gets no Deleted event of its own. The base volume is
					// reported as Modified instead, and is looked up after the alias has already
					// left the cache.
					if (!volume.isAlias()) {
						generateResourceEvent_Deleted(volume);
					} else {
						Volume baseVolume = imageContainer.getVolume(
								volume.getLssNumber(), volume.getBaseVolNumber());
						if (baseVolume != null) {
							generateResourceEvent_Modified(baseVolume);
						}
					}

					//	force Pools and LSSes to get updated to reflect the volume delete
					ExtentPool pool = imageContainer.getExtentPool(volume.getPoolNumber());
					if (pool != null) {
						generateResourceEvent_Modified(pool);
					}

					LSS lss = imageContainer.getLSS(volume.getLssNumber());
					if (lss != null) {
						generateResourceEvent_Modified(lss);
					}
				}
			}

		} catch (Exception e) {
			log.logUnexpectedError(CLASSNAME, method, e);
		}
	}

	/**
	 * The volume ID is split into LSS and volume number, which key the cached volume.
	 */
	public static void removeVolume(
			StorageImageContainer imageContainer, NIVolumeID volumeId, long timeStamp,
			boolean initialPopulate) {
		int lssNumber = volumeId.getLSS().getLSSNumber();
		int volNumber = volumeId.getVolNumber();

		// A backup-type ID deletes only the volume's backup data and keeps the volume cached. The
		// Modified event is raised even when initialPopulate is true.
		if (volumeId.getVolumeBackupType() == NIVolumeBackupType.BACKUP) {
			Volume volume = imageContainer.getVolume(lssNumber, volNumber);
			volume.deleteVolume_Backup();
			generateResourceEvent_Modified(volume);
		} else {
			removeVolume(imageContainer, lssNumber, volNumber, timeStamp, initialPopulate);
		}
	}

	/**
	 * Delegates using the volume's own LSS and volume number.
	 */
	public static void removeVolume(
			StorageImageContainer imageContainer, Volume volume, long timeStamp,
			boolean initialPopulate) {
		removeVolume(imageContainer, volume.getLssNumber(), volume.getVolumeNumber(),
				timeStamp, initialPopulate);
	}

	/**
	 * Collects the names of clusters flagged for re-query, grouped by container. Containers with
	 * no flagged cluster get no entry, and the map is empty when nothing needs a query.
	 */
	private static Map<StorageImageContainer, Set<String>> getHostClustersToUpdate() {
		Map<StorageImageContainer, Set<String>> hostClusterIdsBySIC = new HashMap<StorageImageContainer, Set<String>>();

		List<StorageImageContainer> sics = CacheManager.getStorageImageContainers();
		for (StorageImageContainer sic : sics) {
			synchronized (sic.getHostClusterLock()) {
				for (HostCluster hostCluster : sic.getHostClusters()) {
					if (hostCluster.isQueryNeeded()) {
						Set<String> hostClusterIds = hostClusterIdsBySIC.get(sic);
						if (hostClusterIds == null) {
							hostClusterIds = new HashSet<String>();
							hostClusterIdsBySIC.put(sic, hostClusterIds);
						}
						hostClusterIds.add(hostCluster.getName());
					}
				}
			}
		}

		return hostClusterIdsBySIC;
	}

	public static HostCluster updateHostCluster(
			StorageImageContainer sic, NIHostCluster niHostCluster, long timeStamp,
			boolean initialPopulate, boolean fromQuery) {
		final String method = "updateHostCluster";
		HostCluster hostCluster = null;

		// The cache key is the cluster phantom ID as a string. The cast requires an
		// NISCSIHostClusterImpl, and it runs before the sic null check, so a null niHostCluster
		// fails here rather than with the container message below.
		String hostClusterIdentifier = String.valueOf(((NISCSIHostClusterImpl)niHostCluster).getClusterPhantomID().getClusterPhantomID());
		if (sic != null) {
			boolean newHostClusterCreated = false;
			boolean existingHostClusterUpdated = false;
			// The lookup runs outside the lock; only the update or the add is done under it.
			hostCluster = sic.getHostCluster(hostClusterIdentifier);
			if (hostCluster != null) {
				// Existing HostCluster, just update it
				synchronized(sic.getHostClusterLock()) {
					existingHostClusterUpdated = hostCluster.updateHostCluster_BaseData(
							niHostCluster, timeStamp, fromQuery);
					if (existingHostClusterUpdated) {
						log.logCache(CLASSNAME, method, "Existing HostCluster updated: " + hostCluster.getId() +
								" (" + Utils.getFormattedTime(timeStamp) + ") : " + hostCluster);

					} else {
						log.logCache(CLASSNAME, method, "No updates for the existing HostCluster: " + hostCluster.getId());
					}
				}
			} else {
				// New HostCluster, add it
				hostCluster = new HostCluster(niHostCluster, sic, timeStamp);
				synchronized (sic.getHostClusterLock()) {
					sic.addHostCluster(hostCluster);
					log.logCache(CLASSNAME, method, "New HostCluster " + hostCluster.getId() + " added (" +
								 Utils.getFormattedTime(timeStamp) + ") : " + hostCluster);
					newHostClusterCreated = true;
				}
			}
			// At most one event is raised: Created for a new cluster, Modified for a changed one,
			// none for an unchanged one.
			if (!initialPopulate) {
				if (existingHostClusterUpdated) {
					generateResourceEvent_Modified(hostCluster);
				} else if (newHostClusterCreated) {
					generateResourceEvent_Created(hostCluster);
				}
			}
		} else {
			// Unlike the remove methods, update methods let this exception reach the caller.
			throw new NullPointerException(
					"StorageImageContainer is null, unable to update HostCluster " + niHostCluster);
		}
		return hostCluster;
	}

	/**
	 * Each cluster is applied as query data (fromQuery true). The result keeps the input order,
	 * one entry per input element.
	 */
	public static List<HostCluster> updateHostClusters(
			StorageImageContainer sic, List<NIHostCluster> niHostClusters, long timeStamp,
			boolean initialPopulate) {
		List<HostCluster> hostClusters = new ArrayList<HostCluster>();
		int size = niHostClusters.size();
		for (int i = 0; i < size; i++) {
			hostClusters.add(updateHostCluster(sic, niHostClusters.get(i), timeStamp, initialPopulate, true));
		}
		return hostClusters;
	}

	public static void removeHostCluster(
			StorageImageContainer sic, String hostClusterId, long timeStamp,
			boolean initialPopulate) {
		final String method = "removeHostCluster";
		HostCluster hostCluster = null;
		try {
			if (sic != null) {
				synchronized(sic.getHostClusterLock()) {
					hostCluster = sic.getHostCluster(hostClusterId);
					// Removal only goes ahead when the cached data is not newer than the removal's
					// timestamp (equal counts as not newer). This keeps a late removal from
					// dropping a cluster that a later update refreshed.
					if (hostCluster != null && hostCluster.getNiResource_timeStamp() <= timeStamp) {
						sic.removeHostCluster(hostClusterId);
						log.logCache(CLASSNAME, method, "HostCluster " + hostCluster.getId() + " deleted");
					}
				}
				if (!initialPopulate) {
					// Generate only in non-initial case
					if (hostCluster != null) {
						generateResourceEvent_Deleted(hostCluster);
					}
				}
			} else {
				throw new NullPointerException("StorageImageContainer is null, unable to remove HostCluster " +
						hostClusterId);
			}
		} catch (Exception e) {
			log.logUnexpectedError(CLASSNAME, method, e);
		}
	}

	public static void removeHostCluster(
			StorageImageContainer sic, NIHostClusterID hostClusterId,
			long timeStamp, boolean initialPopulate) {
		removeHostCluster(sic, hostClusterId.getName(), timeStamp, initialPopulate);
	}

	/**
	 * Collects the IDs of hosts flagged for re-query, grouped by container. Containers with no
	 * flagged host are absent, and the map is empty when nothing needs a query.
	 */
	private static Map<StorageImageContainer, Set<Integer>> getHostSystemsToUpdate() {
		Map<StorageImageContainer, Set<Integer>> hostNumbers = new HashMap<StorageImageContainer, Set<Integer>>();

		List<StorageImageContainer> imageContainers = CacheManager.getStorageImageContainers();
		for (StorageImageContainer container : imageContainers) {
			synchronized (container.getHostAndHostPortLock()) {
				for (HostSystem hostSystem : container.getHosts()) {
					if (hostSystem.isQueryNeeded()) {
						Set<Integer> containerHostNumbers = hostNumbers.get(container);
						if (containerHostNumbers == null) {
							containerHostNumbers = new HashSet<Integer>();
							hostNumbers.put(container, containerHostNumbers);
						}
						containerHostNumbers.add(hostSystem.getHostId());
					}
				}
			}
		}

		return hostNumbers;
	}

	public static HostSystem updateHostSystem(
			StorageImageContainer imageContainer, NISCSIHost niHost, NIPortMask niPortMask,
			long timeStamp, boolean initialPopulate, boolean isHostStateValid) {
		final String method = "updateHostSystem";
		HostSystem hostSystem = null;
		NIHostID niHostID = (NIHostID) niHost.getID();

		if (imageContainer != null) {
			// Hosts are cached by host identifier; the lookup runs outside the lock.
			hostSystem = imageContainer.getHost(niHostID.getHostIdentifier());
			boolean newHostCreated = false;
			boolean existingHostUpdated = false;
			if (hostSystem != null) {
				// Existing HostSystem, just update it
				synchronized (imageContainer.getHostAndHostPortLock()) {
					existingHostUpdated = hostSystem.updateHostSystem_BaseData(niHost, timeStamp, isHostStateValid);
					// The port mask update sits on the left of || so it always runs. With
					// existingHostUpdated first, short-circuit evaluation would skip the port mask
					// whenever the base data had changed.
					existingHostUpdated = hostSystem.updateIOPortMask(niPortMask, timeStamp) || existingHostUpdated;
					if (existingHostUpdated) {
						log.logCache(CLASSNAME, method, "Existing HostSystem updated: "	+
								 hostSystem.getId() + " (" + Utils.getFormattedTime(timeStamp) + "):" + hostSystem);
					} else {
						log.logCache(CLASSNAME, method, "No updates needed for existing HostSystem: " +
									 hostSystem.getId());
					}
					// set IOPortMaskQueryNeeded on if the port mask data is missing
					if (niPortMask == null) {
						hostSystem.setIOPortMaskQueryNeeded(true);
					}
				}
			} else {
				// New HostSystem, add it
				hostSystem = new HostSystem(niHost, niPortMask, imageContainer, timeStamp);
				synchronized (imageContainer.getHostAndHostPortLock()) {
					imageContainer.addHost(hostSystem);
					log.logCache(CLASSNAME, method, "New HostSystem " + hostSystem.getId() + " added (" +
							     Utils.getFormattedTime(timeStamp) + "):" + hostSystem);
					// A new host created without port mask data is flagged so the mask is queried
					// later.
					if (niPortMask == null) {
						hostSystem.setIOPortMaskQueryNeeded(true);
					}
					newHostCreated = true;
				}
			}
			// The standalone-hosts cluster bean is reported as Modified on every non-initial call,
			// even when the host itself did not change.
			if (!initialPopulate) {
				if (existingHostUpdated) {
					generateResourceEvent_Modified(hostSystem);
				} else if (newHostCreated) {
					generateResourceEvent_Created(hostSystem);
				}
				//	force HostSystems list and standalone host cluster to be updated
				generateResourceEvent_Modified(
						HostCluster.createStandaloneHostsHostClusterBean(imageContainer));
			}
		} else {
			throw new NullPointerException("StorageImageContainer is null, unable to update HostSystem " +
					niHostID);
		}

		return hostSystem;
	}

	public static void updateHostCluster_ClusterStateChanged(
			StorageImageContainer container, String hostClusterName,
			NISystemEvent niEvent, long receivedTimeStamp) {
		final String method = "updateHostCluster_ClusterStateChanged";

		if (hostClusterName != null) {
			boolean attributesModified = false;
			HostCluster hostCluster = null;
			// Clusters are cached by phantom ID, so finding one by name needs a linear scan. The
			// first cluster whose name matches is used.
			Collection<HostCluster> hostClusters = container.getHostClusters();
			Iterator<HostCluster> hostClusterIter = hostClusters.iterator();
			while (hostClusterIter.hasNext()) {
				HostCluster candidate = hostClusterIter.next();
				if (candidate.getName().equals(hostClusterName)) {
					hostCluster = candidate;
					break;
				}
			}

			if (hostCluster != null) {
				synchronized(container.getHostClusterLock()) {
					attributesModified = hostCluster.updateHostCluster_ClusterStateChanged(niEvent, receivedTimeStamp);
				}

				if (attributesModified) {
					long timeStamp = niEvent.getTime().getTimeInMillis();
					log.logCache(CLASSNAME, method, "HostCluster " + hostCluster.getId() +
							" HostClusterState updated (" + Utils.getFormattedTime(timeStamp) + ")");
					generateResourceEvent_Modified(hostCluster);
				}
			} else {
				log.logCache(CLASSNAME, method, "HostCluster not found for " + hostClusterName);
			}
		}
	}

	public static void updateHostSystem_HostStateChanged(
			StorageImageContainer container, NIHostID hostId, NISystemEvent niEvent,
			long receivedTimeStamp) {
		final String method = "updateHostSystem_HostStateChanged";

		// A null host ID is ignored without logging.
		if (hostId != null) {
			boolean attributesModified = false;
			HostSystem host = container.getHost(hostId.getHostIdentifier());
			if (host != null) {
				synchronized (container.getHostAndHostPortLock()) {
					attributesModified = host.updateHostSystem_HostStateChanged(niEvent, receivedTimeStamp);
				}

				if (attributesModified) {
					long timeStamp = niEvent.getTime().getTimeInMillis();
					log.logCache(CLASSNAME, method, "HostSystem " + host.getId() +
							" HostState updated (" + Utils.getFormattedTime(timeStamp) + ")");
					generateResourceEvent_Modified(host);
				}
			} else {
				log.logCache(CLASSNAME, method, "HostSystem not found for " + hostId);
			}
		}
	}

	public static void updateHostPort_HostPortStateChanged(
			StorageImageContainer container, NIHostPortID hostPortId, NISystemEvent niEvent,
			long receivedTimeStamp) {
		final String method = "updateHostPort_HostPortStateChanged";

		// Host ports are looked up by port ID only.
		if (hostPortId != null) {
			boolean attributesModified = false;
			HostPort hostPort = container.getHostPort(hostPortId.getPortID());
			if (hostPort != null) {
				synchronized (container.getHostAndHostPortLock()) {
					attributesModified = hostPort.updateHostPort_HostPortStateChanged(niEvent, receivedTimeStamp);
				}

				if (attributesModified) {
					long timeStamp = niEvent.getTime().getTimeInMillis();
					log.logCache(CLASSNAME, method, "HostPort " + hostPort.getId() +
							" HostPortState updated (" + Utils.getFormattedTime(timeStamp) + ")");
					generateResourceEvent_Modified(hostPort);
				}
			} else {
				log.logCache(CLASSNAME, method, "HostPort not found for " + hostPortId);
			}
		}
	}

	public static void removeHostSystem(
			StorageImageContainer imageContainer, int hostNumber, long timeStamp,
			boolean initialPopulate) {
		final String method = "removeHostSystem";
		HostSystem host = null;
		try {
			if (imageContainer != null) {
				synchronized (imageContainer.getHostAndHostPortLock()) {
					host = imageContainer.getHost(hostNumber);
					// Same guard as for host clusters. A host refreshed after the removal's
					// timestamp stays cached.
					if (host != null && host.getNiResource_timeStamp() <= timeStamp) {
						imageContainer.removeHost(hostNumber);
						log.logCache(CLASSNAME, method, "HostSystem " + host.getId() + " deleted");
					}
				}
				if (!initialPopulate) {
					// Generate only in non-initial case
					if (host != null) {
						generateResourceEvent_Deleted(host);
						//	force HostSystems list and standalone host cluster to be updated
						generateResourceEvent_Modified(
								HostCluster.createStandaloneHostsHostClusterBean(imageContainer));
					}
				}
			} else {
				throw new NullPointerException("StorageImageContainer is null, unable to remove HostSystem " +
						hostNumber);
			}
		} catch (Exception e) {
			log.logUnexpectedError(CLASSNAME, method, e);
		}
	}


	
	
	// HOST SYSTEM METHODS
	
	public static void removeHostSystem(StorageImageContainer imageContainer, NISCSIHostID hostId, long timeStamp, boolean initialPopulate) {
		int hostNumber = hostId.getHostIdentifier();
		removeHostSystem(imageContainer, hostNumber, timeStamp, initialPopulate);
	}

	public static HostPort updateHostPort(StorageImageContainer imageContainer, NISCSIHostPort niHostPort, long timeStamp,
			boolean initialPopulate, boolean isHostPortStateValid) {
		String method = "updateHostPort";
				
		HostPort hostPort = null;
        NIHostPortID niHostPortID = (NIHostPortID) niHostPort.getID();
		
		if ( imageContainer != null ) {
			hostPort = imageContainer.getHostPort(niHostPortID.getPortID());
            boolean newHostPortCreated = false;
            boolean existingHostPortUpdated = false;
            boolean hostPortVGUpdated = false;
            HashSet<HostSystem> hostsModified = new HashSet<HostSystem>();
            // Taken before the update so the unassigned-ports grid event can be chosen from the
            // change in count. For example, 0 to 1 sends CREATED, 2 to 0 sends DELETED, and 2 to 3
            // sends MODIFIED. An unchanged count sends nothing.
            int oldUnassignedHostPortsSize = imageContainer.getUnassignedHostPorts().size();

            if ( hostPort != null ) {
				// The before and after host-port maps and the update itself all happen under the
				// host lock. Other writers that take the same lock cannot change the port-per-host
				// counts between the two snapshots.
				synchronized (imageContainer.getHostAndHostPortLock()) {
					// UPDATE EXISTING HOSTPORT
					int oldVGNumber = hostPort.getVolumeGroupNumber();
					
					// Get HostPorts by Host before updating to see if it has changed
					Map<Integer, List<HostPort>> oldHostPortsByHostMap = imageContainer.getHostPortsByHosts();
					
					// Returns true only when the base data changed. Only then are the host
					// comparison and the MODIFIED event done.
					existingHostPortUpdated = hostPort.updateHostPort_BaseData(niHostPort, timeStamp, isHostPortStateValid);
					if ( existingHostPortUpdated ) {
						int newVGNumber = hostPort.getVolumeGroupNumber();
                        if ( oldVGNumber != newVGNumber ) {
                        	hostPortVGUpdated = true;
                        }
						log.logCache(CLASSNAME, method, "Existing HostPort updated: " + hostPort.getId() + " (" + Utils.getFormattedTime(timeStamp) + ")");
						
						// Get HostPorts by Host after updating to see if it has changed
						Map<Integer, List<HostPort>> newHostPortsByHostMap = imageContainer.getHostPortsByHosts();
                        // Ports per host are compared by count only, for the hosts in the new map.
                        // A null old list means the host had no ports before, so it counts as
                        // modified.
                        for ( Integer hostId : newHostPortsByHostMap.keySet() ) {
                        	List<HostPort> newList = newHostPortsByHostMap.get(hostId);
                        	List<HostPort> oldList = oldHostPortsByHostMap.get(hostId);
                        	if ( oldList == null || newList.size() != oldList.size() ) {
                        		hostsModified.add(imageContainer.getHost(hostId));
                        		log.logCache(CLASSNAME, method, "The number of host ports changed for host " + hostId + ". Count=" + newList.size());
                        	}
                        }
					} else {
						log.logCache(CLASSNAME, method, "No updates needed for existing HostPort: " + hostPort.getId());
					}
				}
			} 
			else {
				// CREATE NEW HOSTPORT
				hostPort = new HostPort(niHostPort, imageContainer, timeStamp);
                // Any volume group number other than -1 on a new port causes the
                // volume-group-based grid refresh below.
                if ( hostPort.getVolumeGroupNumber() != -1 ) {
                	hostPortVGUpdated = true;
                }
				synchronized (imageContainer.getHostAndHostPortLock()) {
					imageContainer.addHostPort(hostPort);
	                // An unassigned port belongs to no host, so no host event is needed. A host ID
	                // missing from the cache is logged and skipped rather than failing.
	                if ( !hostPort.isHostPortUnassigned() ) {
	                	HostSystem hs = imageContainer.getHost(hostPort.getHostID());
	                	if ( hs != null ) {
	                		hostsModified.add(hs);
	                	}
	                	else {
	                		log.logCache(CLASSNAME, method, "The host port " + hostPort.getId() + " belongs to a host (id=" + hostPort.getHostSystemId() + ") that wasn't in cache.");
	                	}
	                }
				}		
				log.logCache(CLASSNAME, method, "New HostPort " + hostPort.getId() + " added (" + Utils.getFormattedTime(timeStamp) + ")");
                newHostPortCreated = true; 
			}

            // Cache changes above happen in every case; only event generation is suppressed during
            // the initial populate.
            if ( !initialPopulate ) {
	            // Determine resource event for unassigned host ports grid
	            int newUnassignedHostPortsSize = imageContainer.getUnassignedHostPorts().size();			
	            if ( newUnassignedHostPortsSize != oldUnassignedHostPortsSize ) {
	            	HostGridBean hostGridBean = HostGridBean.createUnassignedHostGridBean();
	            	hostGridBean.setUnassignedHostPortsCount(newUnassignedHostPortsSize);
	            	if ( newUnassignedHostPortsSize == 0 ) {
						log.logCache(CLASSNAME, method, "ResourceEvent_DELETE Unassigned HostPort");
						PollingManager.addEvent(new ResourceEvent(imageContainer.getStorageImage().getStorageImageKey(), 
								com.ibm.evo.events.ResourceEvent.EventType.DELETED, hostGridBean));
	            	}
	            	else {
		            	if ( oldUnassignedHostPortsSize == 0 ) {
							log.logCache(CLASSNAME, method, "ResourceEvent_CREATED Unassigned HostPort");
							PollingManager.addEvent(new ResourceEvent(imageContainer.getStorageImage().getStorageImageKey(), 
									com.ibm.evo.events.ResourceEvent.EventType.CREATED, hostGridBean));
		            	}
		            	else {
							PollingManager.addEvent(new ResourceEvent(imageContainer.getStorageImage().getStorageImageKey(), 
									com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, hostGridBean));
		            	}
	            	}
	            }
	            // A port is either updated or newly created in one call, never both, so at most
	            // one of these events is sent.
	            if ( existingHostPortUpdated ) {
	            	generateResourceEvent_Modified(hostPort);
	            }
	            else if ( newHostPortCreated ) {
	            	generateResourceEvent_Created(hostPort);
	            }
	            Iterator<HostSystem> hostSystemIter = hostsModified.iterator();
	            while ( hostSystemIter.hasNext() ) {
	            	HostSystem hostSystem = hostSystemIter.next();
	            	generateResourceEvent_Modified(hostSystem);
	            }
	            // The grid refresh uses the port's current volume group number, read after the
	            // update.
	            if ( hostPortVGUpdated ) {
	            	HostGridBean.generateModifiedHostGridBeanResourceEventsByVolumeGroupNumber(imageContainer,hostPort.getVolumeGroupNumber());
	            	HostPortGridBean.generateModifiedHostPortGridBeanResourceEventsByVolumeGroupNumber(imageContainer,hostPort.getVolumeGroupNumber());
	            	HostPortGridBean.generateModifiedUnassignedHostPortGridBeanResourceEventsByVolumeGroupNumber(imageContainer,hostPort.getVolumeGroupNumber());
	            }
            }
		} 
		else {
            // A null container makes update methods throw. The remove methods catch and log the
            // same condition instead.
            throw new NullPointerException("StorageImageContainer is null, unable to update HostPort " + niHostPortID);
		}
		return hostPort;
	}

	/**
	 * Reconciles the cache with one full query taken at timeStamp. Every listed port is added or
	 * updated, then cached ports missing from the list are removed. A cached port is kept if it
	 * carries a newer timestamp. For example, with a query at 100, a cached port stamped 120
	 * stays, while ones stamped 90 or 100 are removed.
	 */
	public static void updateHostPorts(StorageImageContainer container, List<NISCSIHostPort> niHostPorts, long timeStamp, boolean initialPopulate, boolean isHostPortStateValid) {
		String method = "updateHostPorts";
    
		Set<Integer> hostPortIDs = new HashSet<Integer>();
		
		Iterator<NISCSIHostPort> hostPortIter = niHostPorts.iterator();
		while ( hostPortIter.hasNext() ) {
			NISCSIHostPort niHostPort = hostPortIter.next();
			HostPort hostPort;
			hostPort = updateHostPort(container, niHostPort, timeStamp, initialPopulate, isHostPortStateValid);
			// updateHostPort either throws or returns a non-null port, so the ID is always
			// recorded.
			hostPortIDs.add(hostPort.getPortID());
		}
		
		Collection<HostPort> hostPortList = container.getHostPorts();
		Iterator<HostPort> hostPortIter1 = hostPortList.iterator();
		while ( hostPortIter1.hasNext() ) {
			HostPort hostPort = hostPortIter1.next();
			if ( !hostPortIDs.contains(hostPort.getPortID()) ) {
				// The timestamp guard keeps a port that a later event already touched from being
				// dropped by this older snapshot.
				if ( hostPort.getNiResource_timeStamp() <= timeStamp ) {
					synchronized (container.getHostAndHostPortLock()) {
						container.removeHostPort(hostPort.getPortID());
						log.logCache(CLASSNAME, method, "HostPort " + hostPort.getId() + " deleted");
					}
					if ( !initialPopulate) {
						generateResourceEvent_Deleted(hostPort);
						// The owning host is looked up from the removed port's host ID, so its
						// MODIFIED event reflects the port being gone.
						HostSystem modifiedHostSystem = container.getHost(hostPort.getHostID());
						if ( modifiedHostSystem != null ) {
							generateResourceEvent_Modified(modifiedHostSystem);
						}
					}
				}
				else {
	    			log.logCache(CLASSNAME, method, "HostPort " + hostPort.getId() + " wasn't in NI query, but we won't remove it since it's got a newer timestamp, " + hostPort.getNiResource_timeStamp());
	    		}
			}
		}
	}

	public static void removeHostPort(StorageImageContainer imageContainer, int hostPortNumber, long timeStamp, boolean initialPopulate) {
		String method = "removeHostPort";
    	
		HostPort hostPort = null;
		
		// Every exception, including the null-container check below, is caught and logged, so
		// callers never see a failure from this method.
		try {
			if ( imageContainer != null ) {
				synchronized (imageContainer.getHostAndHostPortLock()) {
					hostPort = imageContainer.getHostPort(hostPortNumber);
					
					if ( hostPort != null ) {			
						if ( hostPort.getNiResource_timeStamp() <= timeStamp ) { 
							imageContainer.removeHostPort(hostPortNumber);
							log.logCache(CLASSNAME, method, "HostPort " + hostPort.getId() + " deleted");
						}
					}
				}
				
				if ( !initialPopulate ) {
					if ( hostPort != null ) {			
						// Determine resource event for unassigned host ports grid
						generateResourceEvent_Deleted(hostPort);
						Collection<HostPort> unassignedHostPorts = imageContainer.getUnassignedHostPorts();
						int unassignedHostPortsCount = unassignedHostPorts.size();
						
						// UNASSIGNED HOST PORTS EVENT
						if ( unassignedHostPortsCount == 0 ) {
							log.logCache(CLASSNAME, method, "ResourceEvent_DELETE Unassigned HostPort");
							PollingManager.addEvent(new ResourceEvent(imageContainer.getStorageImage().getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.DELETED, HostGridBean.createUnassignedHostGridBean()));
						}
						else {
			            	HostGridBean hostGridBean = HostGridBean.createUnassignedHostGridBean();
			            	hostGridBean.setUnassignedHostPortsCount(unassignedHostPortsCount);
			            	PollingManager.addEvent(new ResourceEvent(imageContainer.getStorageImage().getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, hostGridBean));
						}
					}
				}
			}
			else {
			    throw new NullPointerException("StorageImageContainer is null, unable to remove HostPort " + hostPortNumber);
			}
		}
		catch (Exception e) {
		    log.logUnexpectedError(CLASSNAME, method, e);
		}
	}

	public static void removeHostPort(StorageImageContainer imageContainer, NISCSIHostPortID hostPortId, long timeStamp, boolean initialPopulate) {
		int hostPortNumber = hostPortId.getPortID();
		removeHostPort(imageContainer, hostPortNumber, timeStamp, initialPopulate);
	}

	/**
	 * Only the four SCSI map and mask volume group types are cached. Any other type returns null
	 * without touching the cache.
	 */
	public static VolumeGroup updateVolumeGroup(StorageImageContainer imageContainer, NIVolumeGroup niVolumeGroup,
			long timeStamp, boolean initialPopulate) {
		String method = "updateVolumeGroup";
				
		NIVolumeGroupID volumeGroupId = (NIVolumeGroupID) niVolumeGroup.getID();
		NIVolumeGroupType niVolumeGroupType = niVolumeGroup.getType();
		
		// Skip VolumeGroups that are not of a SCSI map or mask type
		if ( !( niVolumeGroupType instanceof NIVolumeGroupTypeSCSIMask )
		  && !( niVolumeGroupType instanceof NIVolumeGroupTypeSCSIMap256 )
		  && !( niVolumeGroupType instanceof NIVolumeGroupTypeSCSI520Mask )
		  && !( niVolumeGroupType instanceof NIVolumeGroupTypeSCSI520Map256) ) {
			log.logCache(CLASSNAME, method, "Skipping NIVolumeGroup not of map or mask type: VG" + volumeGroupId.getVolumeGroupNumber() + ", type=" + niVolumeGroupType);
			return null;
		}
		
    	VolumeGroup volumeGroup = null;

		if ( imageContainer != null ) {
			volumeGroup = imageContainer.getVolumeGroup(volumeGroupId.getVolumeGroupNumber());		
			if ( volumeGroup != null ) {
				Map<VolumeList.VolumeListVersion, VolumeList> volumeLists = null;
				synchronized (imageContainer.getVolumeGroupLock()) {
					// UPDATE EXISTING VOLUMEGROUP
					volumeLists = volumeGroup.updateVolumeGroup_BaseData(niVolumeGroup, false, timeStamp);
					if ( volumeLists != null ) {
						log.logCache(CLASSNAME, method, "Existing VolumeGroup updated: " + volumeGroup.getVolumeGroupNumber() + " (" + Utils.getFormattedTime(timeStamp) + ")");
                    } else {
                    	log.logCache(CLASSNAME, method, "No updates needed for existing VolumeGroup: " + volumeGroup.getVolumeGroupNumber());
                    }
				}
				// An existing volume group gets a MODIFIED event whether or not
				// updateVolumeGroup_BaseData reported changes.
				if ( !initialPopulate ) {
					generateResourceEvent_Modified(volumeGroup);
				}
			} else {
				// CREATE NEW VOLUMEGROUP
				volumeGroup = new VolumeGroup(niVolumeGroup, imageContainer, timeStamp);
				synchronized (imageContainer.getVolumeGroupLock()) {
					imageContainer.addVolumeGroup(volumeGroup);
				}
				log.logCache(CLASSNAME, method, "New VolumeGroup " + volumeGroup.getVolumeGroupNumber() + " added (" + Utils.getFormattedTime(timeStamp) + ")");
				if ( !initialPopulate ) {
					generateResourceEvent_Created(volumeGroup);
				}
			}
			
			// The host and host-port grids are refreshed for both created and updated volume
			// groups.
			if ( !initialPopulate ) {
				// Generate resource events for HostGrid and HostPortGrid pages
            	HostGridBean.generateModifiedHostGridBeanResourceEventsByVolumeGroupNumber(imageContainer, volumeGroup.getVolumeGroupNumber());
            	HostPortGridBean.generateModifiedHostPortGridBeanResourceEventsByVolumeGroupNumber(imageContainer, volumeGroup.getVolumeGroupNumber());
			}
		} else {
            throw new NullPointerException("StorageImageContainer is null, unable to update VolumeGroup " + volumeGroupId);
		}
		return volumeGroup;
	}

	/**
	 * Same reconcile pattern as updateHostPorts. Groups missing from the query are removed unless
	 * their cached timestamp is newer than timeStamp.
	 */
	public static void updateVolumeGroups(StorageImageContainer container,
			List<NIVolumeGroup> niVolumeGroups, long timeStamp,
			boolean initialPopulate) {
		String method = "updateVolumeGroups";
	
		Set<Integer> volumeGroupIDs = new HashSet<Integer>();
		Iterator<NIVolumeGroup> volumeGroupIter = niVolumeGroups.iterator();
		while ( volumeGroupIter.hasNext() ) {
			NIVolumeGroup niVolumeGroup = volumeGroupIter.next();			
			VolumeGroup volumeGroup;
			volumeGroup = updateVolumeGroup(container, niVolumeGroup, timeStamp, initialPopulate);
			// A skipped non-SCSI group adds no number here. A cached group with that number
			// therefore becomes a removal candidate below.
			if ( volumeGroup != null ) {
				volumeGroupIDs.add(volumeGroup.getVolumeGroupNumber());
			}
		}
		
		Collection<VolumeGroup> volumeGroupList = container.getVolumeGroups();
		Iterator<VolumeGroup> volumeGroupIter1 = volumeGroupList.iterator();
		while ( volumeGroupIter1.hasNext() ) {
			VolumeGroup volumeGroup = volumeGroupIter1.next();
			if ( !volumeGroupIDs.contains(volumeGroup.getVolumeGroupNumber()) ) {
				// Equal timestamps count as stale, so a group refreshed at this same timeStamp but
				// absent from the list is removed.
				if ( volumeGroup.getNiResource_timeStamp() <= timeStamp ) {
					synchronized (container.getVolumeGroupLock()) {
						container.removeVolumeGroup(volumeGroup.getVolumeGroupNumber());
						log.logCache(CLASSNAME, method, "VolumeGroup " + volumeGroup.getVolumeGroupNumber() + " deleted");
					}
					if ( !initialPopulate ) {
						generateResourceEvent_Deleted(volumeGroup);
					}
				} 
				else {
	    			log.logCache(CLASSNAME, method, "VolumeGroup " + volumeGroup.getVolumeGroupNumber() + " wasn't in NI query, but we won't remove it since it's got a newer timestamp, " + volumeGroup.getNiResource_timeStamp());
	    		}
			}
		}
	}

	public static void removeVolumeGroup(StorageImageContainer imageContainer, int volumeGroupNumber, long timeStamp, boolean initialPopulate) {
		String method = "removeVolumeGroup";
		
		VolumeGroup volumeGroup = null;
		
		// All exceptions are caught and logged, as in removeHostPort.
		try {
			if ( imageContainer != null ) {
				synchronized (imageContainer.getVolumeGroupLock()) {
					volumeGroup = imageContainer.getVolumeGroup(volumeGroupNumber);
					if ( volumeGroup != null ) {
						if ( volumeGroup.getNiResource_timeStamp() <= timeStamp ) { 
							imageContainer.removeVolumeGroup(volumeGroupNumber);
							log.logCache(CLASSNAME, method, "VolumeGroup " + volumeGroup.getVolumeGroupNumber() + " deleted");
						}
					}
				}
				
				if ( !initialPopulate ) {
					if ( volumeGroup != null ) {			
						generateResourceEvent_Deleted(volumeGroup);
					}
				}
			}
			else {
			    throw new NullPointerException("StorageImageContainer is null, unable to remove VolumeGroup " + volumeGroupNumber);
			}
		}
		catch (Exception e) {
		    log.logUnexpectedError(CLASSNAME, method, e);
		}
	}

	public static void removeVolumeGroup(StorageImageContainer imageContainer, NIVolumeGroupID volumeGroupId, long timeStamp, boolean initialPopulate) {
		int volumeGroupNumber = volumeGroupId.getVolumeGroupNumber();
		removeVolumeGroup(imageContainer, volumeGroupNumber, timeStamp,
				initialPopulate);
	}

	
	// RESOURCE GROUP METHODS

	public static ResourceGroup updateResourceGroup(
			StorageImageContainer imageContainer, NIResourceGroup niResourceGroup,
			long timeStamp, boolean initialPopulate) {
		// Adds or updates one resource group. Unless initialPopulate is set, a CREATED or MODIFIED
		// event follows, with none when nothing changed.
		String method = "updateResourceGroup";
		
		NIResourceGroupID resourceGroupId = (NIResourceGroupID) niResourceGroup.getID();
		
    	ResourceGroup resourceGroup = null;

		if ( imageContainer != null ) {
			resourceGroup = imageContainer.getResourceGroup(resourceGroupId.getResourceGroupNumber());
            boolean newResourceGroupCreated = false;
            boolean existingResourceGroupUpdated = false;
			
            if ( resourceGroup != null ) {
				synchronized (imageContainer.getResourceGroupLock()) {
					// UPDATE EXISTING RESOURCEGROUP
					existingResourceGroupUpdated = resourceGroup.updateResourceGroup_BaseData(niResourceGroup, false, timeStamp);
					if ( existingResourceGroupUpdated ) {
		
						log.logCache(CLASSNAME, method, "Existing ResourceGroup updated: " + resourceGroup.getResourceGroupNumber() + " (" + Utils.getFormattedTime(timeStamp) + ")");
                    } else {
                    	log.logCache(CLASSNAME, method, "No updates needed for existing ResourceGroup: " + resourceGroup.getResourceGroupNumber());
                    }
				}
			} else {
				// CREATE NEW RESOURCEGROUP
				resourceGroup = new ResourceGroup(niResourceGroup, imageContainer, timeStamp);
				synchronized (imageContainer.getResourceGroupLock()) {
					imageContainer.addResourceGroup(resourceGroup);
				}
				log.logCache(CLASSNAME, method, "New ResourceGroup " + resourceGroup.getResourceGroupNumber() + " added (" + Utils.getFormattedTime(timeStamp) + ")");
                newResourceGroupCreated = true; 
			}
			
			if ( !initialPopulate ) {
	            // An existing group only gets an event when updateResourceGroup_BaseData reported
	            // a change.
	            if ( existingResourceGroupUpdated ) {
	            	generateResourceEvent_Modified(resourceGroup);
	            }
	            else if ( newResourceGroupCreated ) {
	            	generateResourceEvent_Created(resourceGroup);
	            }
			}
		} else {
            throw new NullPointerException("StorageImageContainer is null, unable to update ResourceGroup " + resourceGroupId);
		}
		return resourceGroup;
	}

	public static void removeResourceGroup(
			StorageImageContainer imageContainer, int resourceGroupNumber,
			long timeStamp, boolean initialPopulate) {
		String method = "removeResourceGroup";
		
		ResourceGroup resourceGroup = null;
		
		// All exceptions are caught and logged. A removal is skipped when the cached group's
		// timestamp is newer than timeStamp.
		try {
			if ( imageContainer != null ) {
				synchronized (imageContainer.getResourceGroupLock()) {
					resourceGroup = imageContainer.getResourceGroup(resourceGroupNumber);
					if ( resourceGroup != null ) {
						if ( resourceGroup.getNiResource_timeStamp() <= timeStamp ) { 
							imageContainer.removeResourceGroup(resourceGroupNumber);
							log.logCache(CLASSNAME, method, "ResourceGroup " + resourceGroupNumber + " deleted");
						}
					}
				}
				
				if ( !initialPopulate ) {
					if ( resourceGroup != null ) {			
						generateResourceEvent_Deleted(resourceGroup);
					}
				}
			}
			else {
			    throw new NullPointerException("StorageImageContainer is null, unable to remove ResourceGroup " + resourceGroupNumber);
			}
		}
		catch (Exception e) {
		    log.logUnexpectedError(CLASSNAME, method, e);
		}
	}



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


	/**
	 * Queues a CREATED event for a new resource. Known resource types are wrapped in their bean,
	 * and any other type, Volume included, is sent as itself. A null resource sends nothing and
	 * only logs entry and exit.
	 */
	private static void generateResourceEvent_Created(DSResource resource)
	{
		final String METHOD = "generateResourceEvent_Created";
		log.logEntry(CLASSNAME, METHOD);
		JSONAble resourceToSend = resource;
		if (resource != null){
			if (resource instanceof ExtentPool)
			{
				resourceToSend = new PoolBean((ExtentPool)resource);
			}
			else if (resource instanceof ManagedArray)
				{
				resourceToSend = new MArrayGridBean((ManagedArray)resource);
				}
			else if (resource instanceof HostSystem)
				{
					resourceToSend = new HostGridBean((HostSystem)resource);
				}
			else if (resource instanceof HostPort)
				{
					resourceToSend = new HostPortGridBean((HostPort)resource);
				}
			else if (resource instanceof HostCluster)
				{
					resourceToSend = new HostClusterGridBean((HostCluster)resource);
				}
			else if (resource instanceof CopyServicesSitePair)
				{
				resourceToSend = new CopyServicesSitePairBean((CopyServicesSitePair)resource);
				}
			else if (resource instanceof FlashCopyRelationship)
				{
					resourceToSend = new FlashCopyRelationshipBean((FlashCopyRelationship)resource);
				}
			else if (resource instanceof PPRCPath)
				{
				resourceToSend = new PPRCPathBean((PPRCPath)resource);
				}
			else if (resource instanceof PPRCRelationship)
				{
				resourceToSend = new PPRCRelationshipBean((PPRCRelationship)resource);
				}
			// From here on, resource is non-null and resourceToSend is either the resource or its
			// bean.
			log.logCache(CLASSNAME, METHOD, "ResourceEvent_CREATED for " + resourceToSend.getClass().getName());
			PollingManager.addEvent(new ResourceEvent(resource.getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.CREATED, resourceToSend));
			// Only fixed-block (non-CKD) volumes held by a container also get the host-view
			// events. CKD volumes, or volumes with no container, stop after the plain CREATED
			// event.
			if (resource instanceof Volume) {
				Volume volume = (Volume)resource;
				if (!volume.isCKD()) { //only for FB
					StorageImageContainer sic = volume.getStorageImageContainer();
					if (sic != null) {
						// The host-to-address map is updated before the unmapped-host events are
						// built, so the new address is already recorded.
						sic.updateHostId2VolumeAddressSetMap(volume);
						// The Unmapped host settings go on a clone, so the volume sent in the
						// CREATED event above keeps its own host fields.
						Volume unmappedVolume = (Volume) volume.clone();
						// -2 identifies the virtual Unmapped host
						unmappedVolume.setHostClusterId(sic.getHostClusterIdForClonedVolume(-2));
						unmappedVolume.setHostVolumeBean(true);
						unmappedVolume.setHostIdentifier(-2);
						unmappedVolume.setMapping(Volume.VolumeMapping.standalone);

						HostGridBean virtualHostGridBean = HostGridBean.createVirtualHostGridBean(unmappedVolume);
						PollingManager.addEvent(new ResourceEvent(unmappedVolume.getStorageImageKey(),
								com.ibm.evo.events.ResourceEvent.EventType.CREATED, virtualHostGridBean));
						// The unmapped-volumes cluster bean is rebuilt from the container and sent
						// as MODIFIED, because the cluster already exists and only its contents
						// change.
						HostClusterGridBean virtualHostClusterGridBean = HostClusterGridBean
								.createUnmappedVolumesHostClusterGridBean(sic);
						PollingManager.addEvent(new ResourceEvent(unmappedVolume.getStorageImageKey(),
								com.ibm.evo.events.ResourceEvent.EventType.MODIFIED,virtualHostClusterGridBean));
					}
				}
			}
		}
		log.logExit(CLASSNAME, METHOD);
	}

	/**
	 * Queues a MODIFIED event for a changed resource, using the same bean mapping as the CREATED
	 * case. For fixed-block volumes it also walks every host in the container's map and builds the
	 * per-host events. A host that holds the volume's address gets MODIFIED; a host that does not
	 * gets a HostVolume DELETED. Every host found by getHost also gets a refreshed HostGridBean.
	 */
	public static void generateResourceEvent_Modified(DSResource resource)
	{
		final String METHOD = "generateResourceEvent_Modified";
		log.logEntry(CLASSNAME, METHOD);
		JSONAble resourceToSend = resource;
		if (resource != null){
			if (resource instanceof ExtentPool)
			{
				resourceToSend = new PoolBean((ExtentPool)resource);
			}
			else if (resource instanceof ManagedArray)
				{
				resourceToSend = new MArrayGridBean((ManagedArray)resource);
				}
			else if (resource instanceof HostSystem)
				{
					resourceToSend = new HostGridBean((HostSystem)resource);
				}
			else if (resource instanceof HostPort)
				{
					resourceToSend = new HostPortGridBean((HostPort)resource);
				}
			else if (resource instanceof HostCluster)
				{
					resourceToSend = new HostClusterGridBean((HostCluster)resource);
				}
			else if (resource instanceof CopyServicesSitePair)
				{
				resourceToSend = new CopyServicesSitePairBean((CopyServicesSitePair)resource);
				}
			else if (resource instanceof FlashCopyRelationship)
				{
					resourceToSend = new FlashCopyRelationshipBean((FlashCopyRelationship)resource);
				}
			else if (resource instanceof PPRCPath)
				{
				resourceToSend = new PPRCPathBean((PPRCPath)resource);
				}
			else if (resource instanceof PPRCRelationship)
				{
				resourceToSend = new PPRCRelationshipBean((PPRCRelationship)resource);
				}
			log.logCache(CLASSNAME, METHOD, "ResourceEvent_MODIFIED for "+resourceToSend.getClass().getName());
			PollingManager.addEvent(new ResourceEvent(resource.getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, resourceToSend));

			if (resource instanceof Volume) {
				Volume volume = (Volume)resource;
				List<ResourceEvent> resourceEventList = new ArrayList<>();
				log.logCache(CLASSNAME, METHOD, "ResourceEvent_MODIFIED sent for Volume"+volume.toString());
				if (!volume.isCKD()) { //only for FB
					StorageImageContainer sic = volume.getStorageImageContainer();
					if (sic != null) {
						// Ensures the Unmapped entry is deleted at most once, even when the volume
						// is mapped to several real hosts. The check after the loop also uses this
						// flag.
						boolean wasVirtualHostGridBeanDeleted = false;
						Volume clonedVolume = (Volume) volume.clone();
						Volume clonedOriginalVolume = clonedVolume;
						int volumeAddress = volume.getVolumeAddress();
						Map<Integer, Set<Integer>> hostId2VolumeAddressSetMap = sic.getHostId2VolumeAddressSetMap();
						// The map is locked while its keys and sets are read. The collected events
						// are queued only after the lock is released.
						synchronized (hostId2VolumeAddressSetMap) {
							for (Integer hostId : hostId2VolumeAddressSetMap.keySet()) {
								Set<Integer> volumeAddressSet = hostId2VolumeAddressSetMap.get(hostId);
								clonedVolume = clonedOriginalVolume;
								if (volumeAddressSet != null && volumeAddressSet.contains(volumeAddress)) {
									if (hostId == -2) { // volume belongs to the Unmapped host
										clonedVolume.setHostClusterId(sic.getHostClusterIdForClonedVolume(-2));
										clonedVolume.setHostVolumeBean(true);
										clonedVolume.setHostIdentifier(-2);
										clonedVolume.setMapping(Volume.VolumeMapping.standalone);
										log.logCache(CLASSNAME, METHOD,"ResourceEvent_MODIFIED sent for Unmapped HostGridBean with volume: "+clonedVolume.toString());
										resourceEventList.add(new ResourceEvent(clonedVolume.getStorageImageKey(),
												com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, HostGridBean.createVirtualHostGridBean(clonedVolume)));
									}
									else { // volume is mapped to a real host
										// The first real host that holds this address triggers a
										// DELETED for the volume's entry under the Unmapped host.
										// That DELETED is queued before the HostVolume MODIFIED.
										if (!wasVirtualHostGridBeanDeleted) { //delete the Unmapped entry once the volume is mapped to a host
											clonedVolume.setHostClusterId(sic.getHostClusterIdForClonedVolume(-2));
											clonedVolume.setHostVolumeBean(true);
											clonedVolume.setHostIdentifier(-2);
											clonedVolume.setMapping(Volume.VolumeMapping.standalone);
											log.logCache(CLASSNAME, METHOD,"ResourceEvent_DELETED sent for Unmapped HostGridBean with volume: "+clonedVolume.toString());
											resourceEventList.add(new ResourceEvent(clonedVolume.getStorageImageKey(),
													com.ibm.evo.events.ResourceEvent.EventType.DELETED,HostGridBean.createVirtualHostGridBean(clonedVolume)));
											wasVirtualHostGridBeanDeleted = true;
										}
										clonedVolume.setHostClusterId(sic.getHostClusterIdForClonedVolume(hostId));
										clonedVolume.setHostVolumeBean(true);
										clonedVolume.setHostIdentifier(hostId);
										Map<Integer, String> lunIdMap = clonedVolume.getLunIdMap();
										// When the volume has no LUN map, the LUN id is an empty
										// string.
										clonedVolume.setLunId((lunIdMap==null)? "": lunIdMap.get(hostId));
										clonedVolume.setMapping(sic.syncPrivateVolumeAddressesInHost(hostId,volumeAddress));  //set volume layout for this host
										log.logCache(CLASSNAME, METHOD,"ResourceEvent_MODIFIED sent for HostVolume with volume: "+clonedVolume.toString());
										resourceEventList.add(new ResourceEvent(clonedVolume.getStorageImageKey(),
												com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, clonedVolume));
										// Tags the event added just above as a HostVolume, not a
										// plain Volume.
										resourceEventList.get(resourceEventList.size()-1).setResourceType("HostVolume");
									}
								}
								else { // not mapped to this host
									clonedVolume.setHostClusterId(sic.getHostClusterIdForClonedVolume(hostId));
									clonedVolume.setHostVolumeBean(true);
									clonedVolume.setHostIdentifier(hostId);
									log.logCache(CLASSNAME, METHOD,"ResourceEvent_DELETED sent for HostVolume with volume: "+clonedVolume.toString());
									resourceEventList.add(new ResourceEvent(clonedVolume.getStorageImageKey(),
											com.ibm.evo.events.ResourceEvent.EventType.DELETED,clonedVolume));
									resourceEventList.get(resourceEventList.size()-1).setResourceType("HostVolume");
								}
								// send host grid bean update, LUN list
								HostSystem host = sic.getHost(hostId);
								if (host != null) {
									log.logCache(CLASSNAME, METHOD,"ResourceEvent_DELETED sent for HostGridBean with volume: "+host.toString());
									resourceEventList.add(new ResourceEvent(volume.getStorageImageKey(),
											com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new HostGridBean(host)));
								}
							}
							// set Unassigned
							if (!wasVirtualHostGridBeanDeleted) { //send create only if it wasn't already deleted
								// This is reached when no real host holds the address. The volume
								// is then announced again under the Unmapped host, and the
								// unmapped-volumes cluster is refreshed.
								clonedVolume.setHostClusterId(sic.getHostClusterIdForClonedVolume(-2));
								clonedVolume.setHostVolumeBean(true);
								clonedVolume.setHostIdentifier(-2);
								clonedVolume.setMapping(Volume.VolumeMapping.standalone);
								log.logCache(CLASSNAME, METHOD,"ResourceEvent_CREATED sent for Unmapped Volume HostGridBean with volume: "+volume.toString());
								resourceEventList.add(new ResourceEvent(clonedVolume.getStorageImageKey(),
										com.ibm.evo.events.ResourceEvent.EventType.CREATED, HostGridBean.createVirtualHostGridBean(clonedVolume)));
								// update host cluster unassigned
								log.logCache(CLASSNAME, METHOD,"ResourceEvent_MODIFIED sent for Unmapped Volume HostClusterGridBean with volume: "+volume.toString());
								resourceEventList.add(new ResourceEvent(clonedVolume.getStorageImageKey(),
										com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, HostClusterGridBean.createUnmappedVolumesHostClusterGridBean(sic)));
							}
						}
						// Events are queued in the order they were built, so each DELETED of the
						// Unmapped entry comes before its matching HostVolume MODIFIED.
						for (int index = 0; index < resourceEventList.size(); index++) {
								PollingManager.addEvent(resourceEventList.get(index));
						}
					}
				}
			}
		}
		log.logExit(CLASSNAME, METHOD);
	}



	/**
	 * Queues a DELETED event for a removed resource. For fixed-block volumes it also deletes the
	 * volume from every host view that holds its address.
	 */
	private static void generateResourceEvent_Deleted(DSResource resource)
	{
		final String METHOD = "generateResourceEvent_Deleted";
		log.logEntry(CLASSNAME, METHOD);
		JSONAble resourceToSend = resource;
		if (resource != null){
			if (resource instanceof ExtentPool)
			{
				resourceToSend = new PoolBean((ExtentPool)resource);
			}
			else if (resource instanceof ManagedArray)
				{
				resourceToSend = new MArrayGridBean((ManagedArray)resource);
				}
			else if (resource instanceof HostSystem)
				{
					resourceToSend = new HostGridBean((HostSystem)resource);
				}
			else if (resource instanceof HostPort)
				{
					resourceToSend = new HostPortGridBean((HostPort)resource);
				}
			else if (resource instanceof HostCluster)
				{
					resourceToSend = new HostClusterGridBean((HostCluster)resource);
				}
			else if (resource instanceof CopyServicesSitePair)
				{
				resourceToSend = new CopyServicesSitePairBean((CopyServicesSitePair)resource);
				}
			else if (resource instanceof FlashCopyRelationship)
				{
					resourceToSend = new FlashCopyRelationshipBean((FlashCopyRelationship)resource);
				}
			else if (resource instanceof PPRCPath)
				{
				resourceToSend = new PPRCPathBean((PPRCPath)resource);
				}
			else if (resource instanceof PPRCRelationship)
				{
				resourceToSend = new PPRCRelationshipBean((PPRCRelationship)resource);
				}
			log.logCache(CLASSNAME, METHOD, "ResourceEvent_DELETED for "+resourceToSend.getClass().getName());
			PollingManager.addEvent(new ResourceEvent(resource.getStorageImageKey(), com.ibm.evo.events.ResourceEvent.EventType.DELETED, resourceToSend));

			if (resource instanceof Volume) {
				Volume volume = (Volume)resource;
				if (!volume.isCKD()) { //only for FB
					StorageImageContainer sic = volume.getStorageImageContainer();
					if (sic != null) {
						Volume clonedVolume = null;
						int volumeAddress = volume.getVolumeAddress();
						Map<Integer, Set<Integer>> hostId2VolumeAddressSetMap = sic.getHostId2VolumeAddressSetMap();
						List<ResourceEvent> resourceEventList = new ArrayList<>();
						synchronized (hostId2VolumeAddressSetMap) {
							for (Integer hostId : hostId2VolumeAddressSetMap.keySet()) {
								Set<Integer> volumeAddressSet = hostId2VolumeAddressSetMap.get(hostId);
								if (volumeAddressSet != null && volumeAddressSet.contains(volumeAddress)) {
									// Each host gets a fresh clone, so the settings made for one
									// host do not carry into the next host's event.
									clonedVolume = (Volume) volume.clone();
									if (hostId == -2) { // volume belongs to the Unmapped host
										clonedVolume.setHostClusterId(sic.getHostClusterIdForClonedVolume(-2));
										clonedVolume.setHostVolumeBean(true);
										clonedVolume.setHostIdentifier(-2);
										HostGridBean virtualHostGridBean = HostGridBean.createVirtualHostGridBean(clonedVolume);
										resourceEventList.add(new ResourceEvent(clonedVolume.getStorageImageKey(),
												com.ibm.evo.events.ResourceEvent.EventType.DELETED, virtualHostGridBean));
									}
									else { // volume is mapped to a real host
										clonedVolume.setHostClusterId(sic.getHostClusterIdForClonedVolume(hostId));
										clonedVolume.setHostVolumeBean(true);
										clonedVolume.setHostIdentifier(hostId);
										ResourceEvent e = new ResourceEvent(clonedVolume.getStorageImageKey(),
												com.ibm.evo.events.ResourceEvent.EventType.DELETED,clonedVolume);
										e.setResourceType("HostVolume");
										resourceEventList.add(e);
									}
								}
							}
						}
						for (ResourceEvent resourceEvent : resourceEventList) {
							PollingManager.addEvent(resourceEvent);
						}
						// The address is removed from the map only after the per-host DELETED
						// events are queued. The unmapped-volumes cluster bean is built after that
						// removal.
						sic.cleanHostId2VolumeAddressSetMap(volumeAddress);
						PollingManager.addEvent(new ResourceEvent(volume.getStorageImageKey(),
								com.ibm.evo.events.ResourceEvent.EventType.MODIFIED,
								HostClusterGridBean.createUnmappedVolumesHostClusterGridBean(sic)));
					}
				}
			}
		}
		log.logExit(CLASSNAME, METHOD);
	}

	/**
	 * Sets the NI connection state of HMC hmcNum in every storage image container and queues the
	 * hardware status events that result. Every HMC whose id equals hmcNum is updated.
	 */
	public static void updateHMCNIConnectionState(StorageComplexContainer suc, HMC.HMCState state, int hmcNum) {
		for (StorageImageContainer container : new ArrayList<StorageImageContainer>(suc.getStorageImageContainers())) {
			final String METHOD = "updateHMCNIConnectionState";
			List<HardwareStatusEvent> eventsToClient;
			// The HMC state is changed and the status events are collected under the hardware
			// lock. Those events are queued to the client after the lock is released.
			synchronized (container.getHardwareResourceLock()) {
				HardwareResourceManager hrm = container.getHardwareResourceManager();
				Collection<HMC> hmcs = hrm.getHardwareResourceByType(HMC.class);
				for (HMC hmc : hmcs) {
					if (hmc.getId() == hmcNum) {
						log.logCache(CLASSNAME, METHOD, "Setting ni connnection state of HMC " + hmcNum + " to " + state);
						hmc.setNiState(state);
					}
				}
				// collect the resulting status events for the client
				eventsToClient = hrm.updateHMCStates();
			}

			for (HardwareStatusEvent hsEvent : eventsToClient) {
				PollingManager.addEvent(hsEvent);
			}
		}
		// This is set once after all containers are processed. It is set even when there are no
		// containers or no HMC matched.
		suc.setSyslogServerQueryNeeded(true);
	}

	/**
	 * Sets the AOS access setting of HMC hmcNum under the hardware lock. No client event is
	 * queued.
	 */
	public static void updateHMCAOSState(StorageImageContainer suc, Constants.Enablement hmcAccessSettings, int hmcNum) {
		final String METHOD = "updateHMCAOSState";
		synchronized (suc.getHardwareResourceLock()) {
			HardwareResourceManager hrm = suc.getHardwareResourceManager();
			Collection<HMC> hmcs = hrm.getHardwareResourceByType(HMC.class);
			for (HMC hmc: hmcs) {
				if (hmc.getId() == hmcNum) {
					log.logCache(CLASSNAME, METHOD, "Setting AOS state of HMC " +
								hmcNum + " to "  +hmcAccessSettings);
					hmc.setAosAccess(hmcAccessSettings);
				}
			}
		}
	}

	/**
	 * Renames an authentication policy from the event's first parameter to its second. Both a
	 * remote policy and the local policy can be renamed by the same event.
	 */
	public static void updatePolicyName(StorageComplexContainer scc, NISystemEvent niEvent, long timeStamp){
		final String METHOD = "updatePolicyName";
		String oldPolicyName = niEvent.getFormattedParam(0);
		String newPolicyName = niEvent.getFormattedParam(1);
		boolean isLocalModified = false;
		boolean isRemoteModified = false;
		LocalAuthenticationPolicy localPolicy = null;
		AuthenticationPolicy remotePolicy = null;
		// Lookups and renames happen under the policy lock. Events are queued after it is
		// released.
		synchronized (scc.getPolicyAndUserAccountsLock()) {
			localPolicy = scc.getLocalAuthenticationPolicy();
			// The remote policy is looked up by its old name, so after the rename it is found by
			// the new name.
			remotePolicy = scc.getLDAPAuthenticationPolicy(oldPolicyName);
			if (remotePolicy != null) {
				isRemoteModified = remotePolicy.updatePolicyName(newPolicyName, timeStamp);
			}
			// The local policy is renamed only when its current name equals the old name.
			if (localPolicy != null && localPolicy.getPolicyName().equals(oldPolicyName)) {
				isLocalModified = localPolicy.updatePolicyName(newPolicyName,timeStamp);
			}
		}
		// An event is queued only when updatePolicyName reports a change and the policy is active.
		if (isLocalModified && localPolicy.isActive()) {
			log.logCache(CLASSNAME, METHOD, "Updated the name of local authentication policy:" +
			localPolicy);
			// Policies belong to no storage image, so the event carries a null image key.
			PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, localPolicy));
		}
		if (isRemoteModified && remotePolicy.isActive()) {
			log.logCache(CLASSNAME, METHOD, "Updated the name of remote authentication policy:" +
			remotePolicy);
			// Only ESS LDAP and native LDAP policies have a client bean. Any other remote policy
			// type is logged and no event is sent.
			if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
			PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED,
					new EssLDAPAuthenticationPolicyBean((EssLDAPAuthenticationPolicy)remotePolicy)));
			} else if (remotePolicy instanceof NativeLdapAuthenticationPolicy){
			PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED,
					new NativeLdapAuthenticationPolicyBean((NativeLdapAuthenticationPolicy)remotePolicy)));
			} else {
				log.log(CLASSNAME, METHOD, "Invalid remote policy received. Remote policy:'"
						+ remotePolicy.toString() + "'");
			}
		}
	}


   /**
    * Password settings belong only to the local policy. An event is queued only when
    * updatePasswordSettings reports a change. A missing local policy is logged, and nothing is
    * published.
    */
   public static void updateLocalAuthPasswordSettings(StorageComplexContainer scc, NISystemEvent niEvent, long timeStamp) {
      String method = "updateLocalAuthPasswordSettings";

      boolean attributeModified = false;
      LocalAuthenticationPolicy localPolicy = null;

      synchronized (scc.getPolicyAndUserAccountsLock()) {
         // update local auth policy only
         localPolicy = scc.getLocalAuthenticationPolicy();
         if (localPolicy != null) {
            attributeModified = localPolicy.updatePasswordSettings(niEvent, timeStamp);
         } else {
            log.logCache(CLASSNAME, method, "Local authentication policy was null.  Something's wrong.");
         }
      }

      if (attributeModified) {
         // This is queued after the synchronized block, so the lock covers only the cache change.
         PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, localPolicy));
      } else {
         log.logDebug(CLASSNAME, method, "Nothing was modified for LocalAuthenticationPolicyPasswordSettingsModified event.");
      }
   }

   /**
    * Resolves the IDs of the new and old policies to cached policies. Their isActive flags are
    * flipped only when both are found and the names differ. Afterwards the new policy is
    * re-evaluated for the active slot even if the old one was not found. newAuthPol is false
    * there, so events can be published.
    */
   public static void updateActivePolicy(StorageComplexContainer scc, NIAuthenticationPolicy niNewPolicy,
         NIAuthenticationPolicy niOldPolicy, long timeStamp) {
      final String method = "updateActivePolicy(StorageComplexContainer, NIAuthenticationPolicy, NIAuthenticationPolicy, timeStamp)";
      log.logEntry(CLASSNAME, method);

      final String newPolicyName = niNewPolicy.getID().toString();
      final String oldPolicyName = niOldPolicy.getID().toString();

      AuthenticationPolicy newPolicy = null;
      AuthenticationPolicy oldPolicy = null;

      synchronized (scc.getPolicyAndUserAccountsLock()) {
         // Inside the lock we are looking for the newPolicy and the oldPolicy.
         // If we find both then we'll call updateIsActive() on them
         LocalAuthenticationPolicy localPolicy = scc.getLocalAuthenticationPolicy();
         // Requires a cached local policy: getPolicyName is called on it directly.
         String localPolicyName = localPolicy.getPolicyName();

         if (localPolicyName.equals(newPolicyName)) {
            newPolicy = localPolicy;
         }
         if (localPolicyName.equals(oldPolicyName)) {
            oldPolicy = localPolicy;
         }

         // The LDAP lookup runs after the local check, so an LDAP policy with the same name
         // replaces a local match.
         AuthenticationPolicy newLDAPPolicy = scc.getLDAPAuthenticationPolicy(newPolicyName);
         AuthenticationPolicy oldLDAPPolicy = scc.getLDAPAuthenticationPolicy(oldPolicyName);
         if (newLDAPPolicy != null) {
            newPolicy = newLDAPPolicy;
         }
         if (oldLDAPPolicy != null) {
            oldPolicy = oldLDAPPolicy;
         }

         if (newPolicy != null && oldPolicy != null) {
            // We found both new and old so we are good.
            if (!newPolicyName.equals(oldPolicyName)) {
               // Both flags get the same timeStamp, so later timestamp comparisons treat them as
               // one change.
               newPolicy.updateIsActive(true, timeStamp);
               oldPolicy.updateIsActive(false, timeStamp);
               log.logCache(CLASSNAME, method, "Updated inactive authentication policy to active: " + newPolicyName);
               log.logCache(CLASSNAME, method, "Updated active authentication policy to inactive: " + oldPolicyName);
            } else {
               log.logCache(CLASSNAME, method,
                  "The active policy isActive state do not changed. Policy name '" + oldPolicy.getPolicyName() + "'.");
            }
         } else {
            log.logError(CLASSNAME, method, new InternalException("newPolicy or oldPolicy is null"));
         }
      }

      // This runs outside the block above. The overload takes the lock itself.
      if (newPolicy != null) {
         updateActivePolicy(scc, newPolicy, false);
      }

      log.logExit(CLASSNAME, method);
   }

   /**
    * Makes the candidate the container's active policy when it reports isActive and its isActive
    * timestamp is not older than the current one's. A null or inactive candidate changes nothing.
    * If the name matches the current active policy, nothing is swapped, but the call still counts
    * as a modification, so events are republished. When newAuthPol is true, no events are queued.
    */
   public static void updateActivePolicy(StorageComplexContainer scc, AuthenticationPolicy candidateActivePolicy,
         boolean newAuthPol) {
      final String method = "updateActivePolicy(StorageComplexContainer, AuthenticationPolicy, boolean)";
      log.logEntry(CLASSNAME, method);

      boolean modified = false;

      synchronized (scc.getPolicyAndUserAccountsLock()) {

         if (candidateActivePolicy != null && candidateActivePolicy.isActive()) {
            AuthenticationPolicy activePolicy = scc.getActivePolicy();

            if (activePolicy == null) {
               log.log(CLASSNAME, method,
                  "Activating a new policy. Policy name '" + candidateActivePolicy.getPolicyName() + "'.");
               scc.setActivePolicy(candidateActivePolicy);
               modified = true;

            } else if (candidateActivePolicy.getIsActive_timestamp() >= activePolicy.getIsActive_timestamp()) {
               modified = true;

               // If the candidate and the activePolicy have different policy names then a new active policy.
               if (!candidateActivePolicy.getPolicyName().equals(activePolicy.getPolicyName())) {
                  log.log(CLASSNAME, method, "Activating a new policy. Former policy '" + activePolicy.getPolicyName()
                        + "'. New policy '" + candidateActivePolicy.getPolicyName() + "'.");

                  // The previous active policy is stored as former before it is replaced, so it
                  // stays reachable.
                  scc.setFormerAuthPol(activePolicy);
                  scc.setActivePolicy(candidateActivePolicy);
               }
            }
         }
      }

      // If this is the first time we've processed this policy we don't need to publish anything
      if (!newAuthPol && modified) {
         log.logCache(CLASSNAME, method, "Actived authentication policy updated: " + candidateActivePolicy.getPolicyName());
         // LDAP policies are published wrapped in their beans. The local policy is published as
         // is.
         if (candidateActivePolicy instanceof EssLDAPAuthenticationPolicy) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, new EssLDAPAuthenticationPolicyBean(
                  (EssLDAPAuthenticationPolicy) candidateActivePolicy)));
         } else if (candidateActivePolicy instanceof NativeLdapAuthenticationPolicy) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, new NativeLdapAuthenticationPolicyBean(
               (NativeLdapAuthenticationPolicy) candidateActivePolicy)));
         } else if (candidateActivePolicy instanceof LocalAuthenticationPolicy) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, (LocalAuthenticationPolicy) candidateActivePolicy));
         }
         // Invalidting all users under the new active authentication policy.
         PollingManager.addEvent(new ResourceEvent(null, EventType.INVALIDATE_ALL, new UserAccount("", new String[0], "", 0L, 0L, true)));
      }

      log.logExit(CLASSNAME, method);
   }

   /**
    * Updates the cached local policy in place, or creates it on first use. On creation
    * modifiedInfo stays null, and updateActivePolicy is told the policy is new, so no events go
    * out. After the lock is released, events are queued in this order: policy modified, users
    * deleted, created, modified, then disconnects for role changes.
    */
   public static void updateLocalAuthenticationPolicy(StorageComplexContainer scc, NILocalAuthenticationPolicy niPolicy,
         long timeStamp) {
      final String method = "updateLocalAuthenticationPolicy";
      log.logEntry(CLASSNAME, method);

      LocalAuthenticationPolicy localPolicy = null;
      LocalAuthenticationPolicy.LocalAuthenticationPolicyModifiedInfo modifiedInfo = null;

      synchronized (scc.getPolicyAndUserAccountsLock()) {
         localPolicy = scc.getLocalAuthenticationPolicy();
         if (localPolicy != null) {
            modifiedInfo = localPolicy.updateLocalAuthenticationPolicyAndUsers_BaseData(niPolicy, timeStamp, false);
            log.logCache(CLASSNAME, method, "Existing local authentication updated:" + localPolicy);
            // This nested call takes the same lock again while it is held; Java monitors are
            // reentrant. Any events from that call are queued before this lock is released.
            updateActivePolicy(scc, localPolicy, false);

         } else {
            localPolicy = new LocalAuthenticationPolicy(niPolicy, timeStamp, scc);
            // The policy is stored in the container before updateActivePolicy, so the cache
            // already holds it when it becomes active.
            scc.setLocalAuthenticationPolicy(localPolicy);
            updateActivePolicy(scc, localPolicy, true);
            log.logCache(CLASSNAME, method, "Created new local authentication policy:" + localPolicy);
         }
      }

      if (modifiedInfo != null) {
         if (modifiedInfo.policyModifed) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, localPolicy));
         }

         // users that were removed are deleted from active listeners.
         for (final UserAccount user : modifiedInfo.usersRemoved) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.DELETED, user));
         }

         // users that were added are added to active listeners.
         for (final UserAccount user : modifiedInfo.usersAdded) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.CREATED, user));
         }

         for (final UserAccount user : modifiedInfo.usersModified) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, user));
         }

         // Each user whose role mapping changed gets a disconnect event with the localized reason.
         for (final UserAccount user : modifiedInfo.usersToDisconnectForRoleChange) {
            final String reason = GemBundles.getStringWithDefault(GemBundles.Users,
                  "user.mapusertorole.disconnect.reason");
            final UserDisconnectEvent ude = new UserDisconnectEvent(null, user.getName(), reason, "");
            PollingManager.addEvent(ude);
         }
      }
      log.logExit(CLASSNAME, method);
   }

   /**
    * Handles only ESS and native LDAP policy implementations; any other kind is logged and
    * ignored. The work runs in two passes. The first pass updates or creates the cached policy
    * under the lock. Active-policy checks, events and role mappings then run unlocked. Finally the
    * lock is taken again, the policy is re-read by name, because it may have changed meanwhile,
    * and the update, events and mappings are repeated.
    */
   public static void updateLDAPAuthenticationPolicy(StorageComplexContainer scc, NIAuthenticationPolicyImpl niPolicy,
         long timeStamp) {
      final String method = "updateLDAPAuthenticationPolicy";
      log.logEntry(CLASSNAME, method);

      if (!(niPolicy instanceof NIEssAuthenticationPolicyImpl) && !(niPolicy instanceof NINativeLdapAuthenticationPolicyImpl)) {
         log.log(CLASSNAME, method,
            "ERROR. Policy received is not a supported instance. Policy:'" + niPolicy.toString() + "'.");
         return;
      }

      final String policyName = niPolicy.getID().toString();
      boolean attributesModified = false;
      boolean isNewAuthPol = false;

      AuthenticationPolicy remotePolicy = null;
      AuthenticationPolicy oldRemotePolicy = null;

      synchronized (scc.getPolicyAndUserAccountsLock()) {
         remotePolicy = scc.getLDAPAuthenticationPolicy(policyName);

         final ESSNIAdapter_PersistentData adapter = BaseLogic.getAdapter(scc).getPersistentData();
         byte[] serverType = null;
         String servType = "";

         // The server type is stored per policy name as bytes. When none is stored, the name of
         // otherLdap is used. If retrieval or decoding fails, servType stays "".
         try {
            serverType = adapter.retrievePersistentData(policyName);
            if (serverType == null) {
               // no server yet chosen, set to other
               serverType = NativeLdapAuthenticationPolicy.LDAPServerType.otherLdap.toString().getBytes();
            }
            servType = new String(serverType, "utf-8");

            log.logCache(CLASSNAME, method, "Setting serverType to: " + servType);
         } catch (final MultipleInternalExceptions e) {
            // Could not retrieve the serverType.
            log.logUnexpectedError(CLASSNAME, method, e);

         } catch (final UnsupportedEncodingException e) {
            // Could not decode serverType.
            log.logUnexpectedError(CLASSNAME, method, e);
         }

         if (remotePolicy != null) {
            // make sure oldRemotePolicy and remotePolicy are two separate
            // policy objects before updating remotePolicy.
            if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
               // This snapshot keeps the values from before the update and is handed to
               // updateRemoteAuthRoleMappings once the lock is released.
               oldRemotePolicy = (EssLDAPAuthenticationPolicy) remotePolicy.clone();
            } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
               oldRemotePolicy = (NativeLdapAuthenticationPolicy) remotePolicy.clone();
            }
            if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
               attributesModified = ((EssLDAPAuthenticationPolicy) remotePolicy).updateLDAPAuthenticationPolicy_BaseData(
                     (NIEssAuthenticationPolicyImpl) niPolicy, timeStamp, false);
            } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
               attributesModified = ((NativeLdapAuthenticationPolicy) remotePolicy).updateLDAPAuthenticationPolicy_BaseData(
                     (NINativeLdapAuthenticationPolicyImpl) niPolicy,
                     timeStamp, false);
            }
            if (attributesModified) {
               log.logCache(CLASSNAME, method, "Existing LDAP authentication policy updated: " + remotePolicy.toString());
            }
         } else {
            // The policy is registered under its ID. isNewAuthPol suppresses events in
            // updateActivePolicy and skips the role-mapping step. An ESS policy does not take
            // servType.
            isNewAuthPol = true;
            if (niPolicy instanceof NIEssAuthenticationPolicyImpl) {
               remotePolicy = new EssLDAPAuthenticationPolicy((NIEssAuthenticationPolicyImpl) niPolicy, timeStamp, scc);
            } else if (niPolicy instanceof NINativeLdapAuthenticationPolicyImpl) {
               remotePolicy = new NativeLdapAuthenticationPolicy((NINativeLdapAuthenticationPolicyImpl) niPolicy, timeStamp,
                  scc, servType);
            }
            scc.addLDAPAuthenticationPolicy(remotePolicy);
            log.logCache(CLASSNAME, method, "Created new ldap authentication policy: " + remotePolicy.toString());
         }
      }

      // Set this as the active policy if it is in fact the active policy.
      updateActivePolicy(scc, remotePolicy, isNewAuthPol);

      // Send out events if the attributes were modified.
      if (attributesModified && remotePolicy.isActive()) {
         // attributesModified is only ever set on the update path, so a policy that was just
         // created publishes nothing here.
         if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, new EssLDAPAuthenticationPolicyBean(
                  (EssLDAPAuthenticationPolicy) remotePolicy)));
         } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, new NativeLdapAuthenticationPolicyBean(
               (NativeLdapAuthenticationPolicy) remotePolicy)));
         } else { // unlikely case
            log.log(CLASSNAME, method,
                  "Invalid remote policy received. Remote policy:'" + remotePolicy.toString() + "'");
         }
      }

      // update roles mapped to remote authentication
      if (!isNewAuthPol) {
         // The mappings compare the snapshot with the updated policy. Both must be of the same
         // LDAP subtype; otherwise the mismatch is only logged.
         if ((remotePolicy instanceof EssLDAPAuthenticationPolicy) && (oldRemotePolicy instanceof EssLDAPAuthenticationPolicy)) {
            updateRemoteAuthRoleMappings(scc, (EssLDAPAuthenticationPolicy) oldRemotePolicy,
                  (EssLDAPAuthenticationPolicy) remotePolicy);
         } else if ((remotePolicy instanceof NativeLdapAuthenticationPolicy) &&
               (oldRemotePolicy instanceof NativeLdapAuthenticationPolicy)) {

            updateRemoteAuthRoleMappings(scc, (NativeLdapAuthenticationPolicy) oldRemotePolicy,
               (NativeLdapAuthenticationPolicy) remotePolicy);
         } else { // unlikely case
            log.log(CLASSNAME, method,
                  "Invalid remote policy received. Remote policy:'" + remotePolicy.toString() + "'");
         }
      }

      // reobtain the lock and make sure nothing has changed.
      synchronized (scc.getPolicyAndUserAccountsLock()) {

         // remotePolicy could have been updated during the send events activity
         remotePolicy = scc.getLDAPAuthenticationPolicy(policyName);

         if (remotePolicy != null) {
            // Update the existing policy object.
            if (oldRemotePolicy instanceof EssLDAPAuthenticationPolicy) {
               // A fresh snapshot is taken only when the first pass made one, and it is cast to
               // that snapshot's class.
               oldRemotePolicy = (EssLDAPAuthenticationPolicy) remotePolicy.clone();
            } else if (oldRemotePolicy instanceof NativeLdapAuthenticationPolicy) {
               oldRemotePolicy = (NativeLdapAuthenticationPolicy) remotePolicy.clone();
            } else { // unlikely case
               log.log(CLASSNAME, method,
                     "Invalid remote policy received. Remote policy:'" + remotePolicy.toString() + "'");
            }

            // niPolicy is cast to the subtype of the cached policy, so the two are expected to be
            // of the same kind.
            if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
               attributesModified = ((EssLDAPAuthenticationPolicy) remotePolicy).updateLDAPAuthenticationPolicy_BaseData(
                     (NIEssAuthenticationPolicyImpl) niPolicy, timeStamp, false);
            } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
               attributesModified = ((NativeLdapAuthenticationPolicy) remotePolicy).updateLDAPAuthenticationPolicy_BaseData(
                  (NINativeLdapAuthenticationPolicyImpl) niPolicy,
                  timeStamp, false);
            } else { // unlikely case
               log.log(CLASSNAME, method,
                     "Invalid remote policy received. Remote policy:'" + remotePolicy.toString() + "'");
            }
            if (attributesModified) {
               log.logCache(CLASSNAME, method, "Existing LDAP authentication policy updated: " + remotePolicy.toString());
            }
         } else {
            // Unlike the first pass, a missing server type is saved here, so later reads for this
            // policy name find otherLdap. Failures are only printed, and servType stays "".
            isNewAuthPol = true;
            String servType = "";
            final ESSNIAdapter_PersistentData adapter = BaseLogic.getAdapter(scc).getPersistentData();
            try {
               byte[] serverType = null;

               serverType = adapter.retrievePersistentData(policyName);
               final String other = NativeLdapAuthenticationPolicy.LDAPServerType.otherLdap.toString();
               if (serverType == null) {
                  // no server yet chosen, store and use other
                  adapter.savePersistentData(policyName, other.getBytes(), true);
                  serverType = other.getBytes();
               }
               servType = new String(serverType, "utf-8");
            } catch (final MultipleInternalExceptions e) {
               e.printStackTrace();
            } catch (final UnsupportedEncodingException e) {
               e.printStackTrace();
            }
            if (niPolicy instanceof NIEssAuthenticationPolicyImpl) {
               remotePolicy = new EssLDAPAuthenticationPolicy((NIEssAuthenticationPolicyImpl) niPolicy, timeStamp, scc);
               scc.addLDAPAuthenticationPolicy(remotePolicy);
               log.logCache(CLASSNAME, method, "Created new ldap authentication policy:" + remotePolicy.toString());

            } else if (niPolicy instanceof NINativeLdapAuthenticationPolicyImpl) {
               remotePolicy = new NativeLdapAuthenticationPolicy((NINativeLdapAuthenticationPolicyImpl) niPolicy, timeStamp,
                  scc, servType);
               log.logCache(CLASSNAME, method, "Created new ldap authentication policy:" + remotePolicy.toString());
               scc.addLDAPAuthenticationPolicy(remotePolicy);
            } else {
               log.log(CLASSNAME, method,
                     "Invalid remote policy received. Remote policy:'" + niPolicy.toString() + "'");
            }
         }
      }

      // Set this as the active policy if it is in fact the active policy.
      updateActivePolicy(scc, remotePolicy, isNewAuthPol);

      // This round of events uses attributesModified from the second pass.
      if (attributesModified && remotePolicy.isActive()) {
         if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, new EssLDAPAuthenticationPolicyBean(
                  (EssLDAPAuthenticationPolicy) remotePolicy)));
         } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, new NativeLdapAuthenticationPolicyBean(
               (NativeLdapAuthenticationPolicy) remotePolicy)));
         } else { // unlikely case
            log.log(CLASSNAME, method,
                  "Invalid remote policy received. Remote policy:'" + remotePolicy.toString() + "'");
         }
      }

      // update roles mapped to remote authroization
      if (!isNewAuthPol) {
         if ((remotePolicy instanceof EssLDAPAuthenticationPolicy) && (oldRemotePolicy instanceof EssLDAPAuthenticationPolicy)) {
            updateRemoteAuthRoleMappings(scc, (EssLDAPAuthenticationPolicy) oldRemotePolicy,
                  (EssLDAPAuthenticationPolicy) remotePolicy);
         } else if ((remotePolicy instanceof NativeLdapAuthenticationPolicy) &&
               (oldRemotePolicy instanceof NativeLdapAuthenticationPolicy)) {

            updateRemoteAuthRoleMappings(scc, (NativeLdapAuthenticationPolicy) oldRemotePolicy, (NativeLdapAuthenticationPolicy) remotePolicy);
         } else { // unlikely case
            log.log(CLASSNAME, method,
                  "Invalid remote policy received. Remote policy:'" + remotePolicy.toString() + "'");
         }
      }

      log.logExit(CLASSNAME, method);
   }




    /**
     *
     * This method will be invoked if the remote policy has been deleted. It will remove the
     * corresponding LDAPAuthenticationPolicy object from the StorageComplexContainer, unless the
     * cached policy is newer than the given timestamp.
     * The removal is done while holding the policy and user accounts lock.
     *
     * @param scc
     *            StorageComplexContainer.
     * @param policyName The name of the policy which has been deleted and shall now be removed from cache.
     * @param timeStamp
     *            Timestamp of the deletion.
     *
     */
    public static void removeLDAPAuthenticationPolicy(StorageComplexContainer scc, String policyName,
 long timeStamp) {
        final String method = "removeLDAPAuthenticationPolicy";
        log.logEntry(CLASSNAME, method);

        // Take synchronization lock
        synchronized (scc.getPolicyAndUserAccountsLock()) {

            // The lookup and the removal happen under the same lock, so no other cache update can
            // replace the policy between the timestamp check and the removal.
            AuthenticationPolicy policy = scc.getLDAPAuthenticationPolicy(policyName, true);

            // Equal timestamps still delete, so a deletion stamped the same as the cached policy
            // removes it. A cached policy with a strictly newer timestamp is kept, because the
            // deletion is older than the data in the cache.
            if (policy != null && timeStamp >= policy.getNiResource_timeStamp()) {

                scc.removeLDAPAuthenticationPolicy(policyName);

                // Log
                log.logCache(CLASSNAME, method, "LDAP Authentication Policy " + policy.getPolicyName()
 + " deleted");
            }
        }

        log.logExit(CLASSNAME, method);
    }


    /**
     * Updates the state of a cached authentication policy with the passed data.
     *
     * @param scc
     *              Application data.
     * @param niEvent
     *              Event received. Should contain the following parameters:
                 index 0: ldapAuthenticationPolicyName -- String, name of the affected ldap policy
                 index 2: new policy state -- Integer
     * @param timeStamp
     *              Timestamp supplied with NI event cache refresh message.
     */
    public static void updateAuthenticationPolicyState(StorageComplexContainer scc, NISystemEvent niEvent,
 long timeStamp) {
        final String method = "updateAuthenticationPolicyState";

        String policyName = (String) niEvent.getParameter(0);
        // Parameter index 2 must be a non-null Integer. A null throws NullPointerException on
        // unboxing, and another type throws ClassCastException. Index 1 is not read.
        int newState = ((Integer) niEvent.getParameter(2)).intValue();

        boolean modified = false;
        AuthenticationPolicy remotePolicy = null;

        synchronized (scc.getPolicyAndUserAccountsLock()) {

            remotePolicy = scc.getLDAPAuthenticationPolicy(policyName);

            if (remotePolicy != null) {

                if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
                    EssLDAPAuthenticationPolicy essPolicy = (EssLDAPAuthenticationPolicy) remotePolicy;
                    // The flag returned by updateState alone decides whether an event is
                    // published. The event time is passed on with the new state.
                    modified = essPolicy.updateState(newState, timeStamp);
                } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
                    NativeLdapAuthenticationPolicy nativePolicy = (NativeLdapAuthenticationPolicy) remotePolicy;
                    modified = nativePolicy.updateState(newState, timeStamp);
                } else {
                    log.log(CLASSNAME, method, "Invalid remote policy received. Remote policy:'"
                            + remotePolicy.toString() + "'");
                }
            }
        }
        // remotePolicy is only non-null here when the lookup found it, and modified can only be
        // true in that case, so the short-circuit keeps isActive() from being called on null.
        // Inactive policies are updated in the cache but produce no MODIFIED event.
        if (modified && remotePolicy.isActive()) {
            // Log
            log.logCache(CLASSNAME, method, "Updated the state of remote authentication policy:"
+ remotePolicy.toString());
            // The type is tested again because remotePolicy is declared as AuthenticationPolicy.
            // modified is only set in the two typed branches above, so the final else cannot run
            // when this block is entered.
            if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
                PollingManager.addEvent(new ResourceEvent(null,
 com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new EssLDAPAuthenticationPolicyBean(
                        (EssLDAPAuthenticationPolicy) remotePolicy)));
            } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
                PollingManager.addEvent(new ResourceEvent(null,
 com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new NativeLdapAuthenticationPolicyBean(
                        (NativeLdapAuthenticationPolicy) remotePolicy)));
            } else {
                log.log(CLASSNAME, method, "Invalid remote policy received. Remote policy:'"
                        + remotePolicy.toString() + "'");
            }
        }
    }


    /**
     * Updates the local admin information of a cached authentication policy with the passed data.
     *
     * @param scc
     *              Application data.
     * @param niEvent
     *              Event received. It should contain the following parameters in this very order:
                 ldapAuthenticationPolicyName -- String, name of the affected ldap policy
                 ldapAuthenticationLocalAdminAllowed -- boolean, allowing/blocking local admin to login
                 ldapAuthenticationLocalAdmin -- String, userName for the current local admin
     *
     * @param timeStamp
     *              Timestamp supplied with NI event cache refresh message.
     */
    public static void updateAuthenticationPolicyLocalAdmin(StorageComplexContainer scc, NISystemEvent niEvent,
 long timeStamp) {
        final String method = "updateAuthenticationPolicyLocalAdmin";

        String policyName = (String) niEvent.getParameter(0);
        // Auto-unboxing: a null parameter throws NullPointerException, and a non-Boolean throws
        // ClassCastException.
        boolean isLocalAdminEnabled = (Boolean) niEvent.getParameter(1);
        String localAdminUserName = (String) niEvent.getParameter(2);

        boolean modified = false;
        AuthenticationPolicy remotePolicy = null;

        synchronized (scc.getPolicyAndUserAccountsLock()) {

            remotePolicy = scc.getLDAPAuthenticationPolicy(policyName);

            if (remotePolicy != null) {

                if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
                    EssLDAPAuthenticationPolicy essPolicy = (EssLDAPAuthenticationPolicy) remotePolicy;
                    // The local admin flag and user name are applied together with the event time.
                    // A false result means the cache was left unchanged and nothing is published.
                    modified = essPolicy.updateLocalAdmin(isLocalAdminEnabled, localAdminUserName,
 timeStamp);
                } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
                    NativeLdapAuthenticationPolicy nativePolicy = (NativeLdapAuthenticationPolicy) remotePolicy;
                    modified = nativePolicy.updateLocalAdmin(isLocalAdminEnabled, localAdminUserName,
 timeStamp);
                } else {
                    log.log(CLASSNAME, method, "Invalid remote policy received. Remote policy:'"
                            + remotePolicy.toString() + "'");
                }

            }
        }
        if (modified && remotePolicy.isActive()) {
            // Log
            log.logCache(CLASSNAME, method,
                    "Updated the local admin information of remote authentication policy:"
 + remotePolicy);

            if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
                PollingManager.addEvent(new ResourceEvent(null,
 com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new EssLDAPAuthenticationPolicyBean(
                        (EssLDAPAuthenticationPolicy) remotePolicy)));
            } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
                PollingManager.addEvent(new ResourceEvent(null,
 com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new NativeLdapAuthenticationPolicyBean(
                        (NativeLdapAuthenticationPolicy) remotePolicy)));
            } else {
                log.log(CLASSNAME, method, "Invalid remote policy received. Remote policy:'"
                        + remotePolicy.toString() + "'");
            }
        }
    }


    /**
     * Adds a mapping rule to a cached authentication policy with the passed data.
     *
     * @param scc
     *              Application data.
     * @param niEvent
     *              Event received. It should contain the following parameters:
                 index 0: ldapAuthenticationPolicyName -- String, name of the affected ldap policy
                 index 1: ldapAuthenticationRoleMapping Role -- String, mapped role of the mapping rule
                 index 3: ldapAuthenticationRoleMapping UserGroup -- String, user group of the mapping rule
                 index 4: ldapAuthenticationRoleMapping User -- String, user name of the mapping rule of remote auth type
     *
     * @param timeStamp
     *              Timestamp supplied with NI event cache refresh message.
     */
    public static void addMappingToRemoteAuthenticationPolicy(StorageComplexContainer scc, NISystemEvent niEvent,
 long timeStamp) {
        final String method = "addMappingToRemoteAuthenticationPolicy";

        // Unlike the state and local-admin handlers, these values come through getFormattedParam.
        // An empty string for the user or group name means that kind of mapping is not part of
        // this event.
        String policyName = niEvent.getFormattedParam(0);
        String userName = niEvent.getFormattedParam(4);
        String groupName = niEvent.getFormattedParam(3);
        String role = niEvent.getFormattedParam(1);

        boolean modified = false;
        String[] oldRole = null;
        String[] newRole = null;
        AuthenticationPolicy remotePolicy = null;

        synchronized (scc.getPolicyAndUserAccountsLock()) {

            remotePolicy = scc.getLDAPAuthenticationPolicy(policyName);

            // The Ess policy keeps its mappings in the NI maps, keyed by user or group name.
            if (remotePolicy != null && remotePolicy instanceof EssLDAPAuthenticationPolicy) {

                EssLDAPAuthenticationPolicy essPolicy = (EssLDAPAuthenticationPolicy) remotePolicy;

                if (!userName.equals("")) {
                    Map<String, String[]> userNameMappings = essPolicy.getNiUserNameMappings();
                    // Get current roles
                    oldRole = userNameMappings.get(userName);
                    modified = essPolicy.addNIRoleMapping(true, userName, role, timeStamp);
                    // Get updated roles
                    userNameMappings = essPolicy.getNiUserNameMappings();
                    newRole = userNameMappings.get(userName);
                }
                // If both a user name and a group name are given, the group step runs last. Its
                // modified flag and its old and new roles overwrite the user step's values, and
                // those are what get reported below.
                if (!groupName.equals("")) {
                    Map<String, String[]> userGroupMappings = essPolicy.getNiUserGroupMappings();
                    // Get current roles
                    oldRole = userGroupMappings.get(groupName);
                    modified = essPolicy.addNIRoleMapping(false, groupName, role, timeStamp);
                    // Get updated roles
                    userGroupMappings = essPolicy.getNiUserGroupMappings();
                    newRole = userGroupMappings.get(groupName);
                }

            } else if (remotePolicy != null && remotePolicy instanceof NativeLdapAuthenticationPolicy) {

                // The native policy exposes the same name-to-roles view through its reversed
                // mapping maps.
                NativeLdapAuthenticationPolicy nativePolicy = (NativeLdapAuthenticationPolicy) remotePolicy;

                if (!userName.equals("")) {
                    Map<String, String[]> userNameMappings = nativePolicy.getReversedUserMappings();
                    // Get current roles
                    oldRole = userNameMappings.get(userName);
                    modified = nativePolicy.addNIRoleMapping(true, userName, role, timeStamp);
                    // Get updated roles
                    userNameMappings = nativePolicy.getReversedUserMappings();
                    newRole = userNameMappings.get(userName);
                }
                if (!groupName.equals("")) {
                    Map<String, String[]> userGroupMappings = nativePolicy.getReversedGroupMappings();
                    // Get current roles
                    oldRole = userGroupMappings.get(groupName);
                    modified = nativePolicy.addNIRoleMapping(false, groupName, role, timeStamp);
                    // Get updated roles
                    userGroupMappings = nativePolicy.getReversedGroupMappings();
                    newRole = userGroupMappings.get(groupName);
                }

            } else {
                // A policy that is missing or of another LDAP type lands here and is logged as
                // null or by its toString().
                log.log(CLASSNAME, method, "Invalid remote policy received. Remote policy:'"
                        + remotePolicy + "'");
            }
        }
        // This else also runs when the policy was found but nothing changed, so the same message
        // is logged for both cases.
        if (modified && (remotePolicy instanceof EssLDAPAuthenticationPolicy || remotePolicy instanceof NativeLdapAuthenticationPolicy)) {

            // The bean holds the full role list after the add, not just the added role.
            LDAPAuthenticationMappingBean mappingBean = new LDAPAuthenticationMappingBean(policyName,
 newRole, groupName, userName);
            // Log
            log.logCache(CLASSNAME, method, "Added a role mapping of remote authentication policy:"
+ remotePolicy);

            // oldRole is null only if the name had no mapping before the add.
            if (oldRole == null) {
                // There was no role mapping present for the current remote name, so send a create event
                PollingManager.addEvent(new ResourceEvent(null,
 com.ibm.evo.events.ResourceEvent.EventType.CREATED, mappingBean));
            } else {
                // There was a role mapping present for the current remote name, so send a modify event
                PollingManager.addEvent(new ResourceEvent(null,
 com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, mappingBean));
            }
        } else {
            log.log(CLASSNAME, method, "Invalid remote policy received. Remote policy:'"
                    + remotePolicy + "'");
        }
    }


    /**
     * Removes a mapping rule from a cached authentication policy with the passed data.
     *
     * @param scc
     *              Application data.
     * @param niEvent
     *              Event received. It should contain the following parameters:
                 index 0: ldapAuthenticationPolicyName -- String, name of the affected ldap policy
                 index 1: ldapAuthenticationRoleMapping Role -- String, mapped role of the mapping rule
                 index 3: ldapAuthenticationRoleMapping UserGroup -- String, user group of the mapping rule
                 index 4: ldapAuthenticationRoleMapping User -- String, user name of the mapping rule of remote auth type
     *
     * @param timeStamp
     *              Timestamp supplied with NI event cache refresh message.
     */
    public static void removeMappingFromRemoteAuthenticationPolicy(StorageComplexContainer scc, NISystemEvent niEvent,
 long timeStamp) {
        final String method = "removeMappingFromRemoteAuthenticationPolicy";

        String policyName = niEvent.getFormattedParam(0);
        String userName = niEvent.getFormattedParam(4);
        String groupName = niEvent.getFormattedParam(3);
        String role = niEvent.getFormattedParam(1);

        boolean modified = false;
        String[] oldRole = null;
        String[] newRole = null;
        AuthenticationPolicy remotePolicy = null;

        synchronized (scc.getPolicyAndUserAccountsLock()) {

            remotePolicy = scc.getLDAPAuthenticationPolicy(policyName);

            if (remotePolicy != null && remotePolicy instanceof EssLDAPAuthenticationPolicy) {

                EssLDAPAuthenticationPolicy essPolicy = (EssLDAPAuthenticationPolicy) remotePolicy;

                if (!userName.equals("")) {
                    Map<String, String[]> userNameMappings = essPolicy.getNiUserNameMappings();
                    // Get current roles
                    oldRole = userNameMappings.get(userName);
                    modified = essPolicy.removeNIRoleMapping(true, userName, role, timeStamp);
                    // Get updated roles
                    userNameMappings = essPolicy.getNiUserNameMappings();
                    // null here means the removal left no roles for this user.
                    newRole = userNameMappings.get(userName);
                }
                if (!groupName.equals("")) {
                    Map<String, String[]> userGroupMappings = essPolicy.getNiUserGroupMappings();
                    // Get current roles
                    oldRole = userGroupMappings.get(groupName);
                    modified = essPolicy.removeNIRoleMapping(false, groupName, role, timeStamp);
                    // Get updated roles
                    userGroupMappings = essPolicy.getNiUserGroupMappings();
                    newRole = userGroupMappings.get(groupName);
                }

            } else if (remotePolicy != null && remotePolicy instanceof NativeLdapAuthenticationPolicy) {

                NativeLdapAuthenticationPolicy nativePolicy = (NativeLdapAuthenticationPolicy) remotePolicy;

                if (!userName.equals("")) {
                    Map<String, String[]> userNameMappings = nativePolicy.getReversedUserMappings();
                    // Get current roles
                    oldRole = userNameMappings.get(userName);
                    modified = nativePolicy.removeNIRoleMapping(true, userName, role, timeStamp);
                    // Get updated roles
                    userNameMappings = nativePolicy.getReversedUserMappings();
                    newRole = userNameMappings.get(userName);
                }
                if (!groupName.equals("")) {
                    Map<String, String[]> userGroupMappings = nativePolicy.getReversedGroupMappings();
                    // Get current roles
                    oldRole = userGroupMappings.get(groupName);
                    modified = nativePolicy.removeNIRoleMapping(false, groupName, role, timeStamp);
                    // Get updated roles
                    userGroupMappings = nativePolicy.getReversedGroupMappings();
                    newRole = userGroupMappings.get(groupName);
                }

            } else {
                log.log(CLASSNAME, method, "Invalid remote policy received. Remote policy:'"
                        + remotePolicy + "'");
            }
        }
        if (modified && (remotePolicy instanceof EssLDAPAuthenticationPolicy || remotePolicy instanceof NativeLdapAuthenticationPolicy)) {

            // Log
            log.logCache(CLASSNAME, method, "Removed a role mapping of remote authentication policy:"
+ remotePolicy);

            // No entry left for this name means its last role was removed. The DELETED event
            // carries oldRole so listeners still see which roles were dropped.
            if (newRole == null) {
                // All role mappings have been removed for the current remote name, so send a delete event
                PollingManager.addEvent(new ResourceEvent(null,
 com.ibm.evo.events.ResourceEvent.EventType.DELETED, new LDAPAuthenticationMappingBean(policyName,
                        oldRole, groupName, userName)));

                // The disconnect reason text comes from the Users message bundle, with a default
                // if the key is missing.
                String reason = GemBundles.getStringWithDefault(GemBundles.Users,
                        "user.mapusertorole.disconnect.reason");
                // If we are in the user mapping --> generate a disconnect event for the user
                if (!userName.equals("")) {
                    // Only a removed user mapping disconnects someone. Removing the last role of a
                    // group mapping publishes the DELETED event alone.
                    UserDisconnectEvent ude = new UserDisconnectEvent(null, userName, reason, "");
                    PollingManager.addEvent(ude);
                }
            } else {
                // The role mappings have changed for the current remote name, so send a modify event.
                PollingManager.addEvent(new ResourceEvent(null,
 com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new LDAPAuthenticationMappingBean(policyName,
                        newRole, groupName, userName)));

                // This disconnect is sent for user and group mappings alike. For a group mapping
                // userName is "", so the event carries an empty user name.
                String reason = GemBundles.getStringWithDefault(GemBundles.Users,
                        "user.deleteuser.warning.afterDisconnect");
                // Generate a user role changed disconnect event for the user
                UserDisconnectEvent ude = new UserDisconnectEvent(null, userName, reason, "");
                PollingManager.addEvent(ude);
            }

        } else {
            log.log(CLASSNAME, method, "Invalid remote policy received. Remote policy:'"
                    + remotePolicy + "'");
        }
    }


    /**
     * Compares the role mappings of the cached and the fresh authentication policy and generates
     * CREATED, DELETED and MODIFIED resource events for the differences.
     *
     * @param scc
     * @param oldAuthPol cached AuthPol
     * @param newAuthPol fresh AuthPol
     */
    private static void updateRemoteAuthRoleMappings(StorageComplexContainer scc,
            AuthenticationPolicy oldAuthPol, AuthenticationPolicy newAuthPol) {

        List<LDAPAuthenticationMappingBean> roleMapCreated = new ArrayList<LDAPAuthenticationMappingBean>();
        List<LDAPAuthenticationMappingBean> roleMapModified = new ArrayList<LDAPAuthenticationMappingBean>();
        List<LDAPAuthenticationMappingBean> roleMapDeleted = new ArrayList<LDAPAuthenticationMappingBean>();
        // The three lists are filled while holding the lock, and the events are only published
        // after it is released. This keeps the lock held just for reading the mapping maps.
        synchronized (scc.getPolicyAndUserAccountsLock()) {

            Map<String, String[]> oldUserNameMappings = null;
            Map<String, String[]> oldUserGroupMappings = null;
            Map<String, String[]> newUserNameMappings = null;
            Map<String, String[]> newUserGroupMappings = null;

            // Both policies must be one of the two LDAP types. Otherwise the mapping maps stay
            // null and the loops below throw NullPointerException.
            if (oldAuthPol instanceof EssLDAPAuthenticationPolicy) {
                oldUserNameMappings = ((EssLDAPAuthenticationPolicy) oldAuthPol).getNiUserNameMappings();
                oldUserGroupMappings = ((EssLDAPAuthenticationPolicy) oldAuthPol).getNiUserGroupMappings();
            } else if (oldAuthPol instanceof NativeLdapAuthenticationPolicy) {
                oldUserNameMappings = ((NativeLdapAuthenticationPolicy) oldAuthPol).getReversedUserMappings();
                oldUserGroupMappings = ((NativeLdapAuthenticationPolicy) oldAuthPol).getReversedGroupMappings();
            }

            if (newAuthPol instanceof EssLDAPAuthenticationPolicy) {
                newUserNameMappings = ((EssLDAPAuthenticationPolicy) newAuthPol).getNiUserNameMappings();
                newUserGroupMappings = ((EssLDAPAuthenticationPolicy) newAuthPol).getNiUserGroupMappings();
            } else if (newAuthPol instanceof NativeLdapAuthenticationPolicy) {
                newUserNameMappings = ((NativeLdapAuthenticationPolicy) newAuthPol).getReversedUserMappings();
                newUserGroupMappings = ((NativeLdapAuthenticationPolicy) newAuthPol).getReversedGroupMappings();
            }

            // The policy name is taken from the fresh policy. Both arguments are expected to
            // describe the same policy.
            String polName = newAuthPol.getPolicyName();

            // Check all the newly created or modified mappings
            // --------------------------------------------------
            for (Map.Entry<String, String[]> entry : newUserNameMappings.entrySet()) {
                String name = entry.getKey();
                String[] role = entry.getValue();

                // Arrays.equals is order-sensitive, so {"a","b"} cached against {"b","a"} fresh
                // counts as a changed role and yields a MODIFIED event.
                String[] oldRole = oldUserNameMappings.get(name);

                // cached cache does not have this entry, so it has been added
                if (oldRole == null) {
                    // Bean arguments are policy, roles, group, user. User mappings pass "" as the
                    // group, and group mappings below pass "" as the user.
                    roleMapCreated.add(new LDAPAuthenticationMappingBean(polName, role, "", name));
                    continue;
                }
                // cached cache has this entry, if the role changed we need to generate a modify resource event
                if (!Arrays.equals(oldRole, role)) {
                    roleMapModified.add(new LDAPAuthenticationMappingBean(polName, role, "", name));
                }
            }
            for (Map.Entry<String, String[]> entry : newUserGroupMappings.entrySet()) {
                String name = entry.getKey();
                String[] role = entry.getValue();

                String[] oldRole = oldUserGroupMappings.get(name);

                // cached cache does not have this entry, so it has been added
                if (oldRole == null) {
                    roleMapCreated.add(new LDAPAuthenticationMappingBean(polName, role, name, ""));
                    continue;
                }
                // cached cache has this entry, if the role changed we need to generate a modify resource event
                if (!Arrays.equals(oldRole, role)) {
                    roleMapModified.add(new LDAPAuthenticationMappingBean(polName, role, name, ""));
                }
            }

            // Check if all mappings are still there
            // --------------------------------------------
            for (Map.Entry<String, String[]> entry : oldUserNameMappings.entrySet()) {
                String name = entry.getKey();
                String[] role = entry.getValue();

                String[] newRole = newUserNameMappings.get(name);

                // new cache does not have this entry, so it has been removed
                if (newRole == null) {
                    roleMapDeleted.add(new LDAPAuthenticationMappingBean(polName, role, "", name));
                }
            }
            for (Map.Entry<String, String[]> entry : oldUserGroupMappings.entrySet()) {
                String name = entry.getKey();
                String[] role = entry.getValue();

                String[] newRole = newUserGroupMappings.get(name);

                // new cache does not have this entry, so it has been removed
                if (newRole == null) {
                    roleMapDeleted.add(new LDAPAuthenticationMappingBean(polName, role, name, ""));
                }
            }
        }
        // Events are published outside the synchronized clause:
        // deletions first, then creations, then modifications

        for (LDAPAuthenticationMappingBean roleMappingBean : roleMapDeleted) {
            PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.DELETED,
                    roleMappingBean));
        }

        for (LDAPAuthenticationMappingBean roleMappingBean : roleMapCreated) {
            PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.CREATED,
                    roleMappingBean));
        }
        for (LDAPAuthenticationMappingBean roleMappingBean : roleMapModified) {
            PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED,
                    roleMappingBean));
        }
    }


    /**
     * Updates SyslogServer resource.
     *
     * @param suc
     * @param niSysLogServers
     * @param timeStamp
     * @param initialPopulate
     */
    public static void updateSyslogServers(StorageComplexContainer suc, List<NISyslogServer> niSysLogServers, long timeStamp,
            boolean initialPopulate)
    {
        final String method = "updateSyslogServers";
        /*
         * Gather the list of NISyslogServers with the same name, updates the attributes for all of them.
         * We will merge into a single instance of SyslogServer (in gui cache) if their IP, port and type are the same.
         * HMC_ALL is composed to these merged instances.
         */
        Map<String, List<NISyslogServer>> nislsMapByName = new HashMap<>();
        // Servers are grouped by name, keeping their order within the input list. A group then
        // holds one entry per HMC that reports that name.
        for (NISyslogServer niSysLogServer : niSysLogServers)
        {
            // The ID must be an NISyslogServerID, otherwise this cast throws ClassCastException.
            String serverName = ((NISyslogServerID) niSysLogServer.getID()).getServerName();
            List<NISyslogServer> nislsList = nislsMapByName.get(serverName);
            if (nislsList == null)
            {
                nislsList = new ArrayList<>();
                nislsMapByName.put(serverName, nislsList);
            }
            nislsList.add(niSysLogServer);
        }

        // Collect the ids of the SyslogServers still reported, to remove the others afterwards
        Set<String> slsId = new HashSet<String>();
        for (Map.Entry<String, List<NISyslogServer>> entry : nislsMapByName.entrySet())
        {
            /*
             * Create combined syslog server instance if HMC_ALL then update the corresponding SyslogServer instances
             * for each HMC.
             */
            List<SyslogServer> slsList = updateSyslogServer(suc, entry.getValue(), timeStamp, initialPopulate);
            for (SyslogServer sls : slsList)
            {
                // Only the instances returned by updateSyslogServer are kept. When two same-named
                // servers merge into one HMC 0 instance, only that instance's id is collected, so
                // any per-HMC instances of that name left in the cache fall out of slsId and are
                // deleted below.
                slsId.add(sls.getId());
            }
        }

        log.logCache(CLASSNAME, method, "Combined syslog server: " + slsId);

        List<SyslogServer> sysLogServerDeleted = new ArrayList<SyslogServer>();

        // The scan and removals run under the syslog server lock shared with updateSyslogServer,
        // so adds and removes do not interleave.
        synchronized (suc.getSyslogServerLock())
        {
            Collection<SyslogServer> sysLogServerList = suc.getSyslogServers(true);
            log.logCache(CLASSNAME, method, "Syslog server in Cache: " + sysLogServerList);

            Iterator<SyslogServer> slsIterator = sysLogServerList.iterator();
            while (slsIterator.hasNext())
            {
                SyslogServer sysLogServer = slsIterator.next();
                // Check for the deleted SyslogServers (SyslogServer instances in GUI cache which was not in NIQuery).
                if (!slsId.contains(sysLogServer.getId()))
                {
                    // A cached server missing from this query is removed only if its NI timestamp
                    // is not newer than this query's timestamp. A newer timestamp means a later
                    // update already refreshed it, so deleting it here would discard fresher data.
                    // Equal timestamps count as stale.
                    if (sysLogServer.getNiResource_timeStamp() <= timeStamp)
                    {
                        suc.removeSyslogServer(sysLogServer.getId());
                        sysLogServerDeleted.add(sysLogServer);
                        log.logCache(CLASSNAME, method, "Syslog server " + sysLogServer.getId() + " deleted");
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "Syslog server " + sysLogServer.getId()
                                + " wasn't in NI query, but we won't remove it since it's got a newer timestamp, "
                                + sysLogServer.getNiResource_timeStamp());
                    }
                }
            }
        }

        // Create events
        if (!initialPopulate)
        {
            for(SyslogServer sysLogServer: sysLogServerDeleted)
            {
                PollingManager.addEvent(
                        new ResourceEvent(sysLogServer.getStorageImageKey(),
                                com.ibm.evo.events.ResourceEvent.EventType.DELETED, new SyslogServerBean(sysLogServer)));
            }
        }
    }

    /**
     * Updates SyslogServer resource.
     *
     * @param suc
     * @param niSyslogServers
     * @param timeStamp
     * @param initialPopulate
     */
    public static List<SyslogServer> updateSyslogServer(StorageComplexContainer suc, List<NISyslogServer> niSyslogServers,
            long timeStamp, boolean initialPopulate)
    {
        final String method = "updateSyslogServer";

        List<SyslogServer> slsList = new ArrayList<SyslogServer>();

        // Even when every server is merged, the HMC count is checked here for isDualHMC, which is
        // passed to each created or updated instance.
        StorageImageContainer sic = CacheManager.getCurrentStorageImageContainer();
        HardwareResourceManager hrm = sic.getHardwareResourceManager();
        // isDualHMC is true only when exactly two HMC resources are known. It is read from the
        // current storage image container, not from suc.
        boolean isDualHMC = hrm.getHardwareResourceByType(HMC.class).size() == 2;

        Map<String, SyslogServer.SyslogServerState> slsStateMap = new HashMap<String, SyslogServer.SyslogServerState>();
        Map<String, SyslogServer.SyslogServerGUIState> slsGUIStateMap = new HashMap<String, SyslogServer.SyslogServerGUIState>();

        // Two NISyslogServers with the same name may be one server configured on both HMCs
        if (niSyslogServers.size() == 2)
        {
            NISyslogServer niSyslogServer1 = niSyslogServers.get(0);
            NISyslogServer niSyslogServer2 = niSyslogServers.get(1);

            // Check if they are the same NISyslogServer, if they are not they stay two separate NISyslogServers and not a combined NISyslogServer
            if (niSyslogServer1.getIP().equals(niSyslogServer2.getIP()) && niSyslogServer1.getPort() == niSyslogServer2.getPort()
                    && niSyslogServer1.getType() == niSyslogServer2.getType())
            {
                String serverName = ((NISyslogServerID) niSyslogServer1.getID()).getServerName();

                int niState1 = niSyslogServer1.getState();
                int niState2 = niSyslogServer2.getState();
                int niAccessState1 = niSyslogServer1.getAccessState();
                int niAccessState2 = niSyslogServer2.getAccessState();

                SyslogServer.SyslogServerGUIState guiState1 = SyslogServer.SyslogServerGUIState.getSyslogServerGUIStateEnum(niState1,
                        niAccessState1);
                SyslogServer.SyslogServerGUIState guiState2 = SyslogServer.SyslogServerGUIState.getSyslogServerGUIStateEnum(niState2,
                        niAccessState2);

                // Combine the states with the HMC 1 state first
                SyslogServer.SyslogServerState combinedState;
                SyslogServer.SyslogServerGUIState combinedGUIState;
                // combine receives HMC 1's state first, whatever order the two servers arrived in.
                // Swapping the arguments could change the merged result.
                if (niSyslogServer1.getHMC() == 1)
                {
                    combinedState = SyslogServer.SyslogServerState.combine(niState1, niState2);
                    combinedGUIState = SyslogServer.SyslogServerGUIState.combine(guiState1, guiState2);
                }
                else
                {
                    combinedState = SyslogServer.SyslogServerState.combine(niState2, niState1);
                    combinedGUIState = SyslogServer.SyslogServerGUIState.combine(guiState2, guiState1);
                }

                slsStateMap.put(serverName, combinedState);
                slsGUIStateMap.put(serverName, combinedGUIState);

                // We then copy the original NISyslogServer to change its HMC to 0 to represent HMC_ALL just for the GUI
                // We need to create a new list to make sure we don't change the NISyslogServers list given in parameter which might be 2 NISyslogServers
                // being processed from updateSyslogServers
                niSyslogServers = new ArrayList<NISyslogServer>();
                // HMC id 0 marks the merged HMC_ALL entry. Its plain state is copied from the
                // first server. The merged state and GUI state are carried separately in
                // slsStateMap and slsGUIStateMap.
                NISyslogServer niSysLogServerHmcAll = NIResourceFactory.createSyslogServer(
                        ((NISyslogServerID) niSyslogServer1.getID()).getServerName(), niSyslogServer1.getIP(),
                        niSyslogServer1.getPort(), niSyslogServer1.getState(), 0, niSyslogServer1.getType(),
                        niSyslogServer1.getProtocol());
                niSyslogServers.add(niSysLogServerHmcAll);
            }
        }

        List<SyslogServer> sysLogServerCreated = new ArrayList<SyslogServer>();
        List<SyslogServer> sysLogServerModified = new ArrayList<SyslogServer>();
        synchronized (suc.getSyslogServerLock())
        {
            for (NISyslogServer niSyslogServer : niSyslogServers)
            {
                String serverName = ((NISyslogServerID) niSyslogServer.getID()).getServerName();

                int hmcId = niSyslogServer.getHMC();
                SyslogServer sysLogServer = suc.getSyslogServer(SyslogServer.generateId(serverName, hmcId));
                // Lookups use the name plus HMC id, so a merged server (HMC 0) and per-HMC servers
                // of the same name are separate cache entries.
                if (sysLogServer != null)
                {
                    boolean attributesModified = sysLogServer.updateSysLogServer_BaseData(niSyslogServer,
                            slsStateMap.get(serverName), slsGUIStateMap.get(serverName), isDualHMC, false, timeStamp);
                    if (attributesModified)
                    {
                        log.logCache(CLASSNAME, method, "Existing syslog server udpated: " + sysLogServer + "("
                                + Utils.getFormattedTime(timeStamp) + ")");
                        sysLogServerModified.add(sysLogServer);
                    }
                }
                else
                {
                    sysLogServer = new SyslogServer(niSyslogServer, slsStateMap.get(serverName), slsGUIStateMap.get(serverName),
                            suc, isDualHMC, timeStamp);
                    suc.addSyslogServer(sysLogServer);
                    sysLogServerCreated.add(sysLogServer);
                }

                // Both existing and newly created instances are returned, in input order, so the
                // caller can tell which entries are still present.
                slsList.add(sysLogServer);
            }
        }

        // Create events
        if (!initialPopulate)
        {
            for(SyslogServer sysLogServer: sysLogServerCreated)
            {
                PollingManager.addEvent(
                        new ResourceEvent(sysLogServer.getStorageImageKey(),
                                com.ibm.evo.events.ResourceEvent.EventType.CREATED, new SyslogServerBean(sysLogServer)));
            }

            for(SyslogServer sysLogServer: sysLogServerModified)
            {
                PollingManager.addEvent(
                        new ResourceEvent(sysLogServer.getStorageImageKey(),
                                com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new SyslogServerBean(sysLogServer)));
            }
        }

        return slsList;
    }

    // <editor-fold desc="System Capacities" defaultstate="collapsed">
    /**
     * The scheduled future for system capacities in the <code>CacheManager</code>.
     */
    private static ScheduledFuture<?> systemCapacitiesScheduledFuture = null;

    /**
     * The system capacities query delay.
     */
    private static final long SYSTEM_CAPACITIES_QUERY_DELAY = 30; // 30 sec

    /**
     * Starts the system capacities scheduled future to begin the querying of system capacities information.
     *
     * @param sic
     */
    public static void startSystemCapacitiesScheduledFuture(final StorageImageContainer sic)
    {
        // Start the timer thread to query the system capacities.
        final String method = "startSystemCapacitiesScheduledFuture";

        log.logPerformance(CLASSNAME, method, "Start the System Capacities scheduler, timestamp: " + System.currentTimeMillis()
                + ", sic: " + sic);

        if (sic != null)
        {
            // If the systemCapacitiesScheduledFuture didn't exist or wasn't currently
            // running, start the querying of system capacities information.
            if (systemCapacitiesScheduledFuture == null || systemCapacitiesScheduledFuture.isDone())
            {
                // Start the system capacities scheduler
                systemCapacitiesScheduledFuture = CacheManager.getSystemCapacitiesScheduledExecutorService().scheduleAtFixedRate(
                        new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                // The complex container is looked up on every run, and a run is
                                // skipped while it is null. sic, by contrast, is fixed when the
                                // schedule is started.
                                StorageComplexContainer cxContainer = CacheManager.getStorageComplexContainer();
                                if (cxContainer != null)
                                {
                                    ESSNIAdapter_Capacity essniAdapter = BaseLogic.getAdapter(cxContainer)
                                            .getCapacity();
                                    // With ScheduledExecutorService, an exception escaping run()
                                    // cancels all later runs. isDone() then turns true, which lets
                                    // a later start call schedule again.
                                    essniAdapter.querySystemCapacities(sic);
                                }
                            }
                        }, 0, SYSTEM_CAPACITIES_QUERY_DELAY, TimeUnit.SECONDS); // Query immediately, then wait SYSTEM_CAPACITIES_QUERY_DELAY before querying again.
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="Copy Services" defaultstate="collapsed">
    /**
     * The current copy services attempt number.
     */
    private static int        Current_CS_Attempt_Number      = 0;

    /**
     * The maximum number of copy services attempts to query information.
     */
    private final static int  MAXIMUM_ATTEMPT_NUMBER         = 360;

    /**
     * The copy services query delay.
     */
    private final static long QUERY_DELAY                    = 60;       // 1 min

    /**
     * The copy services poller delay.
     */
    private final static long POLLER_DELAY                   = 450;      // 7 min 30 sec

    /**
     * The scheduled future for copy services in the <code>CacheManager</code>.
     */
    private static ScheduledFuture<?>    copyServicesScheduledFuture        = null;

    /**
     * The scheduled future for copy services poller in the <code>CacheManager</code>.
     */
    private static ScheduledFuture<?>    copyServicesPollerScheduledFuture  = null;

    /**
     * The scheduled future for flash copy relationships in the <code>CacheManager</code>.
     *
     */
    private static ScheduledFuture<?>    flashCopyScheduledFuture           = null;

    /**
     * The scheduled future for PPRC relationships in the <code>CacheManager</code>.
     *
     */
    private static ScheduledFuture<?>    pprcScheduledFuture                = null;

    /**
     * The scheduled future for GM PPRC relationships in the <code>CacheManager</code>.
     *
     */
    private static ScheduledFuture<?>    gmPPRCScheduledFuture              = null;

    /**
     * Starts the copy services scheduled future to begin the querying of copy services information.
     *
     * @param sic
     */
    public static void startCopyServicesScheduledFuture(final StorageImageContainer sic)
    {
        // Start the timer thread to synch up copy services resources.
        final String method = "startCopyServicesScheduledFuture";

        log.logPerformance(CLASSNAME, method, "startCopyServicesScheduledFuture() --> Start the CS scheduler, timestamp: "
                + System.currentTimeMillis() + ", sic: " + sic);

        if (sic != null)
        {
            // If the copyServicesScheduledFuture didn't exist or wasn't currently
            // running, start the querying of copy services information.
            if (copyServicesScheduledFuture == null || copyServicesScheduledFuture.isDone())
            {
                // Start the copy services scheduler
                final StorageImageContainer finalSIC = sic;
                // Fixed delay: each run begins QUERY_DELAY seconds after the previous one ends, so
                // slow syncs stretch the total duration.
                copyServicesScheduledFuture = CacheManager.getCSScheduledExecutorService().scheduleWithFixedDelay(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The counter grows on every run and is shared by all runs. Once it passes
                        // MAXIMUM_ATTEMPT_NUMBER, syncCSResources is skipped and mie stays null,
                        // which takes the stop branch below. The scheduler therefore always gives
                        // up and hands over to the poller after 360 runs. With a 60 s delay
                        // between runs, that is at least 6 hours.
                        Current_CS_Attempt_Number++;
                        log.logPerformance(CLASSNAME, method,
                                "startCopyServicesScheduledFuture() --> run() --> Current_CS_Attempt_Number: " + Current_CS_Attempt_Number);
                        CopyServicesResourceManager csrm         = finalSIC.getCSResourceManager();
                        MultipleInternalExceptions  mie          = null;

                        // Poll copy services resources over a 6 hours duration.
                        if (Current_CS_Attempt_Number <= MAXIMUM_ATTEMPT_NUMBER)
                            mie = syncCSResources(finalSIC);

                        // Stop the scheduler when all resources are synced to the cache and when we don't receive any exception (invalid).
                        if (mie == null || (mie.getSize() == 0 && csrm.wasCSResourceSynced()))
                        {
                            // Stop the copy services scheduler
                            copyServicesScheduledFuture.cancel(true);
                            copyServicesScheduledFuture = null;
                            Current_CS_Attempt_Number   = 0;

                            // Start the copy services poller scheduler at a constant interval.
                            startCopyServicesPollerScheduledFuture(finalSIC);
                            log.logPerformance(CLASSNAME, method,
                                    "startCopyServicesScheduledFuture() --> run() --> Stop the CS scheduler, timestamp: "
                                    + System.currentTimeMillis());
                        }
                    }
                }, 0, QUERY_DELAY, TimeUnit.SECONDS); // Query immediately, then wait QUERY_DELAY before querying again.
            }
        }
    }

    /**
     * Starts the copy services poller scheduled future at a fixed
     * interval (POLLER_DELAY) to keep the copy services resources in sync with the cache.
     *
     * @param sic
     */
    public static void startCopyServicesPollerScheduledFuture(final StorageImageContainer sic)
    {
        final String method = "startCopyServicesPollerScheduledFuture";

        log.logPerformance(CLASSNAME, method, "startCopyServicesPollerScheduledFuture() --> Start the CS poller, timestamp: "
                + System.currentTimeMillis() + ", sic: " + sic);

        if (sic != null)
        {
            // If the copyServicesPollerScheduledFuture didn't exist or wasn't currently
            // running, start the querying of copy services information.
            if (copyServicesPollerScheduledFuture == null || copyServicesPollerScheduledFuture.isDone())
            {
                // Start the copy services poller scheduler
                final StorageImageContainer finalSIC = sic;
                // The poller first runs POLLER_DELAY (450 s) after starting, then 450 s after each
                // run ends. Errors returned by syncCSResources are ignored here.
                copyServicesPollerScheduledFuture = CacheManager.getCSScheduledExecutorService().scheduleWithFixedDelay(
                        new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                log.logPerformance(CLASSNAME, method, "startCopyServicesPollerScheduledFuture() --> run() --> Timestamp: "
                                        + System.currentTimeMillis());
                                syncCSResources(finalSIC);
                                log.logPerformance(CLASSNAME,
                                        method,
                                        "startCopyServicesPollerScheduledFuture() --> Complete syncing CS resources in the GUI cache --> Timestamp: "
                                                + System.currentTimeMillis());
                            }
                        }, POLLER_DELAY, POLLER_DELAY, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * Syncs up the copy service objects of the given storage image in the cache and returns a
     * <tt>MultipleInternalExceptions</tt> holding the errors met while talking to the ESS.
     *
     * @param sic is the <code>StorageImageContainer</code> whose copy services resources are synced.
     * @return a <tt>MultipleInternalExceptions</tt> based on whether we were unable to talk to the
     *         ESS and sync the objects.
     */
    public static MultipleInternalExceptions syncCSResources(final StorageImageContainer sic)
    {
        final String method = "syncCSResources";

        log.logPerformance(CLASSNAME, method, "syncCSResources() --> Start --> Timestamp: "+System.currentTimeMillis()+ ", sic: "+sic);

        int                        mieSize  = 0;
        MultipleInternalExceptions mie      = new MultipleInternalExceptions();
        NIESSID                    essID    = (NIESSID)sic.getNIResourceID();
        NIServices                 niServices   = sic.getNIServices();
        CopyServicesResourceManager csrm    = sic.getCSResourceManager();

        // Sync FlashCopy resources.
        if (!csrm.wasFlashCopyResourceSynced())
        {
            log.logPerformance(CLASSNAME, method, "syncCSResources() --> Start syncing FlashCopy resources --> Timestamp: "+System.currentTimeMillis());

            csrm.setFlashCopyResourceState(CopyServicesResourceManager.State.syncing);
            // The FlashCopy refresh schedule starts only when the synced relationships report
            // out-of-sync tracks. It starts before this phase's state is set.
            if(containOutOfSyncTracks(syncAllFCRelationships(sic, essID, niServices, mie, false)))
            {
                startFlashCopyScheduledFuture(sic);
            }
            mieSize = mie.getSize();
            // mie is new for this call, so any error present here came from the FlashCopy phase.
            csrm.setFlashCopyResourceState(mieSize>0?CopyServicesResourceManager.State.invalid:CopyServicesResourceManager.State.synced);

            log.logPerformance(CLASSNAME, method, "syncCSResources() --> End syncing FlashCopy resources --> Timestamp: "+System.currentTimeMillis() + ", mieSize: " + mieSize);
        }
        else
        {
            // Already synced: refresh the resources.
            startFlashCopyScheduledFuture(sic);
        }

        if (!csrm.wasPPRCPathResourceSynced())
        {
            log.logPerformance(CLASSNAME, method, "syncCSResources() --> Start syncing PPRCPath resources --> Timestamp: "+System.currentTimeMillis());

            csrm.setPPRCPathResourceState(CopyServicesResourceManager.State.syncing);
            syncAllPPRCPaths(sic, essID, niServices, mie, false);
            // mieSize holds the error count before this phase, so the phase is marked invalid only
            // if it added errors itself. Example: FlashCopy adds 2 errors (mieSize becomes 2).
            // PPRC paths add none (size stays 2, not > 2), so paths are marked synced. All phases
            // share one mie.
            csrm.setPPRCPathResourceState(mie.getSize()>mieSize?CopyServicesResourceManager.State.invalid:CopyServicesResourceManager.State.synced);
            mieSize = mie.getSize();

            log.logPerformance(CLASSNAME, method, "syncCSResources() --> End syncing PPRCPath resources --> Timestamp: "+System.currentTimeMillis() + ", mieSize: " + mieSize);
        }
        else
        {
            // Already synced: refresh the resources.
            resyncPPRCPaths(sic);
        }

        if (!csrm.wasPPRCResourceSynced())
        {
            log.logPerformance(CLASSNAME, method, "syncCSResources() --> Start syncing PPRCRelationship (MM/GC) resources --> Timestamp: "+System.currentTimeMillis());

            csrm.setPPRCResourceState(CopyServicesResourceManager.State.syncing);
            syncAllPPRCRelationships(sic, essID, niServices, mie, false);

            csrm.setPPRCResourceState(mie.getSize()>mieSize?CopyServicesResourceManager.State.invalid:CopyServicesResourceManager.State.synced);
            mieSize = mie.getSize();

            log.logPerformance(CLASSNAME, method, "syncCSResources() --> End syncing PPRCRelationship (MM/GC) resources --> Timestamp: "+System.currentTimeMillis() + ", mieSize: " + mieSize);
        }
        else
        {
            // Already synced: refresh the resources.
            resyncPPRCRelationships(sic);
        }

        if (!csrm.wasGlobalMirrorResourceSynced())
        {
            log.logPerformance(CLASSNAME, method, "syncCSResources() --> Start syncing PPRCRelationship (GM) resources --> Timestamp: "+System.currentTimeMillis());

            csrm.setGlobalMirrorResourceState(CopyServicesResourceManager.State.syncing);
            syncAllGMRelationships(sic, essID, niServices, mie, false);
            csrm.setGlobalMirrorResourceState(mie.getSize()>mieSize?CopyServicesResourceManager.State.invalid:CopyServicesResourceManager.State.synced);
            mieSize = mie.getSize();

            log.logPerformance(CLASSNAME, method, "syncCSResources() --> End syncing PPRCRelationship (GM) resources --> Timestamp: "+System.currentTimeMillis() + ", mieSize: " + mieSize);
        }
        else
        {
            // Already synced: refresh the resources.
            resyncGMRelationships(sic);
        }

        log.logPerformance(CLASSNAME, method, "syncCSResources() --> End --> Timestamp: "+System.currentTimeMillis());
        return mie;
    }

    /**
     * Updates the given NI Flash Copy relationship data.
     *
     * @param sic
     * @param niRelationship
     * @param timestamp
     * @param init
     * @return
     */
    public static FlashCopyRelationship updateFCRelationship(StorageImageContainer sic, NIRelationship niRelationship,
            long timestamp, boolean init)
    {
        final String method = "updateFCRelationship";
        log.logPerformance(CLASSNAME, method, "Entering updateFCRelationship.");

        CopyServicesResourceManager csrm = sic.getCSResourceManager();

        CopyServicesSitePair copyServicesSitePair = new CopyServicesSitePair(niRelationship.getResourcePair(), timestamp, sic);
        FlashCopyRelationship flashCopyRelationship = new FlashCopyRelationship(niRelationship.getResourcePair(),
                (NIFlashCopyAttribute) niRelationship.getAttributes(), timestamp, sic);

        log.logPerformance(CLASSNAME, method, "FlashCopyRelationship='" + flashCopyRelationship + "'.");

        // A null result from the update is taken to mean the site pair was not cached before, that
        // is, newly created.
        boolean created = csrm.updateCopyServicesSitePair(copyServicesSitePair) == null;
        if (!init && created)
            generateResourceEvent_Created(copyServicesSitePair);

        created = csrm.updateFlashCopyRelationship(flashCopyRelationship) == null;
        if (!init)
        {
            // A new relationship also changes its parent site pair, so both a modified and a
            // created event are raised. No events are raised during init.
            if (created)
            {
                // Notify modification on the NI_Relationship's parent resources
                generateResourceEvent_Modified(copyServicesSitePair);
                // Notify creation of the NI_Relationship
                generateResourceEvent_Created(flashCopyRelationship);
            }
            else
                // Notify modification of the NI_Relationship
                generateResourceEvent_Modified(flashCopyRelationship);
        }

        log.logPerformance(CLASSNAME, method, "Exiting updateFCRelationship.");
        return flashCopyRelationship;
    }

    /**
     * Updates the collection of NI Flash Copy relationship data.
     *
     * @param sic
     * @param niRelationships
     * @param timestamp
     * @param init
     * @return
     */
    public static List<FlashCopyRelationship> updateFCRelationships(StorageImageContainer sic,
            Vector<NIRelationship> niRelationships, long timestamp, boolean init)
    {
        final String method = "updateFCRelationships";
        log.logPerformance(CLASSNAME, method, "Entering updateFCRelationships. niRelationships.size='" + niRelationships.size()
                + "',timestamp=" + timestamp + "',init='" + init + "'.");
        // The list is sized up front because exactly one relationship is returned per input
        // element.
        List<FlashCopyRelationship> flashCopyRelationships = new ArrayList<FlashCopyRelationship>(niRelationships.size());

        for (int i = 0; i < niRelationships.size(); i++)
        {
            flashCopyRelationships.add(updateFCRelationship(sic, niRelationships.get(i), timestamp, init));
        }

        log.logPerformance(CLASSNAME, method, "updateFCRelationships() --> " + flashCopyRelationships.size()
                + " FlashCopyRelationship instances were updated in the GUI cache.");
        return flashCopyRelationships;
    }

    /**
     * Removes the given NI Flash Copy relationship data.
     *
     * @param sic
     * @param niRelationship
     * @param timestamp
     */
    public static void removeFCRelationship(StorageImageContainer sic, NIRelationship niRelationship, long timestamp)
    {
        // This instance is built only to derive the cache id to remove. The timestamp and
        // attributes have no other use here.
        FlashCopyRelationship flashCopyRelationship = new FlashCopyRelationship(niRelationship.getResourcePair(),
                (NIFlashCopyAttribute) niRelationship.getAttributes(), timestamp, sic);

        // Remove the flash copy relationship from the GUI cache.
        removeFCRelationship(sic, flashCopyRelationship.getId());
    }

    // </editor-fold>


	
	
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

	
	/**
	 * <p> Get all available Global Mirror (PPRC and XDC) relationships
	 * with populated session information. <br>
	 * Using these data it populates cache XDC objects and returns
	 * StorageImage GlobalMirrorRelationships.
	 * <p>
	 * @param sic - StorageImageContainer instance
	 * @param niESSID - primary ESSID
	 * @param niServices - New Interface services
	 * @param mie - MultipleInternalExceptions instance
	 * @return - Map of StorageImage GlobalMirrorRelationships
	 */
	public static Map<String, List<PPRCRelationship>> syncAllGMRelationships(StorageImageContainer sic,
															NIESSID niESSID,
															NIServices niServices,
															MultipleInternalExceptions mie,
															boolean init){		
		// One timestamp is shared by every relationship refreshed in this sync, so they all carry
		// the same stamp.
		final long syncTimestamp = System.currentTimeMillis();

		Map<String, List<PPRCRelationship>> niSessionID2PPRCRelationshipsMap = new HashMap<String, List<PPRCRelationship>>();
		
		CopyServicesResourceManager csrm = sic.getCSResourceManager();
		
		Collection<PPRCRelationship> pprcRelationships = csrm.getPPRCRelationships();
		
		// Only Global Copy (gcp) relationships are grouped, keyed by source LSS. Only LSSs that
		// are the source of at least one such relationship are queried for sessions.
		Map<Integer, List<PPRCRelationship>> lssNumber2PPRCRelationshipsMap = new HashMap<Integer, List<PPRCRelationship>>();
		PPRCRelationship pprcRelationship = null;
		Integer lssNumber = 0;
		List<PPRCRelationship> pprcRelationshipList = null;
		for(Iterator<PPRCRelationship> it = pprcRelationships.iterator(); it.hasNext();){
			pprcRelationship = it.next();
			if(PPRCRelationship.PPRCType.getGUIPPRCType(pprcRelationship.getNIPPRCAttribute()) 
												== PPRCRelationship.PPRCType.gcp){
				lssNumber = pprcRelationship.getSourceLSSNumber();
				pprcRelationshipList = lssNumber2PPRCRelationshipsMap.get(lssNumber);
				if(pprcRelationshipList == null){
					pprcRelationshipList = new ArrayList<PPRCRelationship>();
					lssNumber2PPRCRelationshipsMap.put(lssNumber, pprcRelationshipList);
				}
				pprcRelationshipList.add(pprcRelationship);
			}
		}
		
		NIXDCSessionStatus niXDCSessionStatus = null;
		Enumeration<NIXDCSessionInfo> niXDCSessionsInfoEnum = null;
		
		NIAsyncPPRCStatus niAsyncPPRCStatus = null;
		NIAsyncPPRCStatus niAsyncPPRCStatusforInformation = null; // find out what master for sure exists
		Enumeration<NIAsyncPPRCMasterInfo> niAsyncPPRCMasterInfoEnumforInfo = null; 
		Enumeration<NIAsyncPPRCMasterInfo> niAsyncPPRCMasterInfoEnum = null;
		Enumeration<NIAsyncPPRCStatusMasterSubordinateAssociation> niAsyncPPRCStatusMasterSubordinateAssociationEnum = null;
		
		NIAsyncPPRCMasterInfo niAsyncPPRCMasterInfo = null;
		NIAsyncPPRCMasterInfo niAsyncPPRCMasterInfoforInfo = null; //find out what master for sure exists
		NIAsyncPPRCStatusMasterSubordinateAssociation niAsyncPPRCStatusMasterSubordinateAssociation = null;
		NISessionID niSessionID = null;
		
		NIXDCSessionInfo niXDCSessionInfo = null;
		// all volume info objects that belong to the same session
		Enumeration<NIXDCSessionVolumeInfo> niXDCSessionVolumeInfoEnum = null;
		NIXDCSessionVolumeInfo niXDCSessionVolumeInfo = null;
		
		List<PPRCRelationship> gmPPRCRelationshipList = null; 
			
		for(Iterator<Integer> iter = lssNumber2PPRCRelationshipsMap.keySet().iterator(); iter.hasNext();){
			lssNumber = iter.next();
			
			// get all GM sessions within the LSS
			niXDCSessionStatus = 
					BaseLogic.getAdapter(sic).getCopyServices().querySessions(niESSID, 
																				 sic,
																				 niServices, mie,	
																				 new NILSSID(niESSID, lssNumber));
			// if no GM session has been defined in the LSS, skip LSS
			if(niXDCSessionStatus == null || niXDCSessionStatus.getNumSessions() <= 0) continue;
			niXDCSessionsInfoEnum = niXDCSessionStatus.getXDCSessionInfoEnumeration();
			for(;niXDCSessionsInfoEnum.hasMoreElements();){
				// Session infos must be cached before the master loops below, because masters and
				// associations are resolved through csrm.getNIXDCSessionInfo(). A session not
				// cached by now is skipped.
				csrm.updateNIXDCSessionInfo(niXDCSessionsInfoEnum.nextElement());
			}
			
			// get info about Masters (which are tied to LSS where Global Copy is initiated from)
			if(niAsyncPPRCStatus == null){ // first time
				// The first LSS with a Global Mirror session is queried here. Its status is kept
				// in niAsyncPPRCStatus and reused for every later LSS until line 147 clears it, so
				// later LSSs match that status's masters against their own relationships.
				niAsyncPPRCStatus = BaseLogic.getAdapter(sic).getCopyServices().queryGMRelationships(niESSID,
																				 					 sic,
																				 					 niServices, mie,
																									 new NILSSID(niESSID, lssNumber));	
			}else{ // start check if Master Exist
				// For later LSSs only the master info from this query reaches the cache. The
				// master-subordinate associations it returns are not read.
				niAsyncPPRCStatusforInformation = BaseLogic.getAdapter(sic).getCopyServices().queryGMRelationships(niESSID,
									 sic,
									 niServices, mie,
									 new NILSSID(niESSID, lssNumber));
				if(niAsyncPPRCStatusforInformation!=null && 
						(niAsyncPPRCStatusforInformation.getNumberOfMasters()> 0 || niAsyncPPRCStatusforInformation.getNumberMasterSubordinateAssociations()> 0))
				{
					niAsyncPPRCMasterInfoEnumforInfo = niAsyncPPRCStatusforInformation.getPPRCMasterInfoEnum();
					for(;niAsyncPPRCMasterInfoEnumforInfo.hasMoreElements();){
						niAsyncPPRCMasterInfoforInfo = niAsyncPPRCMasterInfoEnumforInfo.nextElement();
						GMSessionBean bean = new GMSessionBean(niAsyncPPRCMasterInfoforInfo);
						if(bean.getSessionState()!="unknown")
							csrm.updateNIAsyncPPRCMasterInfo(niAsyncPPRCMasterInfoforInfo);
					}	
				}
			}
			if(niAsyncPPRCStatus == null ||
				//if no master and master subordinate associations have been defined in the LSS, skip LSS
				(niAsyncPPRCStatus.getNumberOfMasters() <= 0 &&
					niAsyncPPRCStatus.getNumberMasterSubordinateAssociations() <= 0)){
				// Clearing the status makes the next LSS with sessions take the first-time branch
				// and query again, instead of reusing an empty result.
				niAsyncPPRCStatus = null; // reset to get the first time good Master
				continue;
			}
			pprcRelationshipList = lssNumber2PPRCRelationshipsMap.get(lssNumber);  // pprc relations for this lss
			
			// process Masters for which we have got any PPRC relationships within this LSS
			if(niAsyncPPRCStatus.getNumberOfMasters() > 0){
				niAsyncPPRCMasterInfoEnum = niAsyncPPRCStatus.getPPRCMasterInfoEnum();
				for(;niAsyncPPRCMasterInfoEnum.hasMoreElements();){
					niAsyncPPRCMasterInfo = niAsyncPPRCMasterInfoEnum.nextElement();
					niSessionID = niAsyncPPRCMasterInfo.getSessionID();
					niXDCSessionInfo = csrm.getNIXDCSessionInfo(niSessionID.toString());
					// Masters whose session has no cached session info get no map entry and no
					// relationship updates.
					if(niXDCSessionInfo != null){
						// The list is created and registered before any volume matching. A session
						// whose volumes match no relationship in this LSS therefore still maps to
						// an empty list.
						gmPPRCRelationshipList = niSessionID2PPRCRelationshipsMap.get(niSessionID.toString());
						if(gmPPRCRelationshipList == null){
							gmPPRCRelationshipList = new ArrayList<PPRCRelationship>();
							niSessionID2PPRCRelationshipsMap.put(niSessionID.toString(), gmPPRCRelationshipList);					
						} // done once when a Global Mirror has been engaged in this master
						
						// update PPRC GM relationship with GM session
						niXDCSessionVolumeInfoEnum = niXDCSessionInfo.getXDCSessionVolumeInfoEnumeration();
						for(;niXDCSessionVolumeInfoEnum.hasMoreElements();){
							niXDCSessionVolumeInfo = niXDCSessionVolumeInfoEnum.nextElement();
							if(niXDCSessionVolumeInfo.getVolume() != null){								
								// pprcRelationshipList is never null here, because lssNumber was
								// taken from the keys of lssNumber2PPRCRelationshipsMap.
								for(PPRCRelationship temp : pprcRelationshipList){
									// && binds tighter than ||. A relationship matches when the
									// session volume equals its source (LSS, volume) or its target
									// (LSS, volume).
									if(temp.getSourceLSSNumber() == niXDCSessionVolumeInfo.getVolume().getLSS().getLSSNumber() &&
											temp.getSourceVolumeNumber() == niXDCSessionVolumeInfo.getVolume().getVolNumber() ||
												temp.getTargetLSSNumber() == niXDCSessionVolumeInfo.getVolume().getLSS().getLSSNumber() &&
													temp.getTargetVolumeNumber() == niXDCSessionVolumeInfo.getVolume().getVolNumber()){								
										updateGMPPRCRelationship(sic, temp, niSessionID, syncTimestamp, init);
										gmPPRCRelationshipList.add(temp);
										// At most one relationship is updated and added for each
										// session volume.
										break;
									}
								}
							}
						}
						//update all relatioships with new data that got from NI at this time
						GMSessionBean bean = new GMSessionBean(niAsyncPPRCMasterInfo);
						if(bean.getSessionState()!="unknown")
							csrm.updateNIAsyncPPRCMasterInfo(niAsyncPPRCMasterInfo);
					}
				}
			}			
			if(niAsyncPPRCStatus.getNumberMasterSubordinateAssociations() > 0){
				niAsyncPPRCStatusMasterSubordinateAssociationEnum = niAsyncPPRCStatus.getMasterSubordinateAssociations();
				for(;niAsyncPPRCStatusMasterSubordinateAssociationEnum.hasMoreElements();){
					niAsyncPPRCStatusMasterSubordinateAssociation = niAsyncPPRCStatusMasterSubordinateAssociationEnum.nextElement();
					niSessionID = niAsyncPPRCStatusMasterSubordinateAssociation.getSessionID();
					niXDCSessionInfo = csrm.getNIXDCSessionInfo(niSessionID.toString());
					if(niXDCSessionInfo != null){
						gmPPRCRelationshipList = niSessionID2PPRCRelationshipsMap.get(niSessionID.toString());
						if(gmPPRCRelationshipList == null){
							gmPPRCRelationshipList = new ArrayList<PPRCRelationship>();
							niSessionID2PPRCRelationshipsMap.put(niSessionID.toString(), gmPPRCRelationshipList);					
						} // done once when a Global Mirror has been engaged in this master
						
						// update PPRC GM relationship with GM session
						niXDCSessionVolumeInfoEnum = niXDCSessionInfo.getXDCSessionVolumeInfoEnumeration();
						for(;niXDCSessionVolumeInfoEnum.hasMoreElements();){
							niXDCSessionVolumeInfo = niXDCSessionVolumeInfoEnum.nextElement();
							if(niXDCSessionVolumeInfo.getVolume() != null){
								for(PPRCRelationship temp : pprcRelationshipList){
									if(temp.getSourceLSSNumber() == niXDCSessionVolumeInfo.getVolume().getLSS().getLSSNumber() &&
											temp.getSourceVolumeNumber() == niXDCSessionVolumeInfo.getVolume().getVolNumber() ||
												temp.getTargetLSSNumber() == niXDCSessionVolumeInfo.getVolume().getLSS().getLSSNumber() &&
													temp.getTargetVolumeNumber() == niXDCSessionVolumeInfo.getVolume().getVolNumber()){								
										updateGMPPRCRelationship(sic, temp, niSessionID, syncTimestamp, init);
										gmPPRCRelationshipList.add(temp);
										break;
									}
								}
							}
						}
						//update all relatioships with new data that got from NI at this time
						csrm.updateNIAsyncPPRCStatusMasterSubordinateAssociation(niAsyncPPRCStatusMasterSubordinateAssociation);  
					}
				}
			}
		}
		return niSessionID2PPRCRelationshipsMap;
	}
	
	/**
	 * <p> This method updates PPRC relationships data per session within a LSS.
	 * In addition it updates existing resource collection,
	 * based on what is specified for the resource collection.
	 * A valid resource collection is returned in the end. 
	 * <p>
	 * @param sic - StorageImageContainer instance
	 * @param niRelationshipArr - NIRelationship array
	 * @param timestamp - timestamp
	 * @param init - true if this method was called during StorageImage instantiation; false otherwise  
	 * @return - valid PPRCRelationship list containing updated data
	 */
	public static List<PPRCRelationship> updatePPRCRelationships(StorageImageContainer sic,
			NIRelationship [] niRelationshipArr, 
			long timestamp,
			boolean init){	
		// Results keep the input order. An empty array gives an empty list and logs a count of 0.
		List<PPRCRelationship> pprcRelationships = new ArrayList<PPRCRelationship>(niRelationshipArr.length);
		
		for(int i = 0; i < niRelationshipArr.length; i++){
			pprcRelationships.add(updatePPRCRelationship(sic, niRelationshipArr[i], timestamp, init));			
		}
		
		//log performance
		log.logPerformance(CLASSNAME, "updatePPRCRelationships", 
				"updatePPRCRelationships() --> "+pprcRelationships.size()+
				" PPRCRelationship instances were updated in the GUI cache.");
		
		return pprcRelationships;
	}	
	
	/**
	 * <p> This method updates PPRC relationships data per session within a LSS.
	 * In addition it updates existing resource collection,
	 * based on what is specified for the resource collection.
	 * A valid resource collection is returned in the end. 
	 * <p>
	 * @param sic - StorageImageContainer instance
	 * @param niRelationships - NIRelationship vector
	 * @param timestamp - timestamp
	 * @param init - true if this method was called during StorageImage instantiation; false otherwise  
	 * @return - valid PPRCRelationship list containing updated data
	 */
	public static List<PPRCRelationship> updatePPRCRelationships(StorageImageContainer sic,
			Vector<NIRelationship> niRelationships, 
			long timestamp,
			boolean init){
		
		// Same as the array overload. Elements are read by index from the Vector.
		List<PPRCRelationship> pprcRelationships = new ArrayList<PPRCRelationship>(niRelationships.size());
		
		for(int i = 0; i < niRelationships.size(); i++){ 
			pprcRelationships.add(updatePPRCRelationship(sic, niRelationships.get(i), timestamp, init));			
		}
		
		//log performance
		log.logPerformance(CLASSNAME, "updatePPRCRelationships", 
				"updatePPRCRelationships() --> "+pprcRelationships.size()+
				" PPRCRelationship instances were updated in the GUI cache.");
		
		return pprcRelationships;
	}
	
	/**
	 * Update PPRC relationship in {@link CopyServicesResourceManager}
	 * cache with data obtained from Global Mirror session container.
	 * @param sic - StorageImageContainer instance
	 * @param cachedPPRCRelationship - PPRCRelationship instance obtained from cache collection.
	 * @param niSessionID - NISessionID instance
	 * @param timestamp - timestamp
	 * @param init - true if this method was called during StorageImage instantiation; false otherwise
	 * @return PPRCRelationship instance that reflects PPRCRelationship
	 * resource managed in the GUI cache.
	 */
	public static PPRCRelationship updateGMPPRCRelationship(StorageImageContainer sic,
															PPRCRelationship cachedPPRCRelationship,
															NISessionID niSessionID, 
															long timestamp,
															boolean init){
		//boolean to keep track of pprc relationship state
		boolean created = false;
				
		CopyServicesResourceManager csrm = sic.getCSResourceManager();
				
		// The site pair is read before the cache update. It is only the base for the Global Mirror
		// site pair event object.
		CopyServicesSitePair copyServicesSitePair = csrm.getCopyServicesSitePair(cachedPPRCRelationship.getCopyServicesSitePairId());				
		
		PPRCRelationship pprcRelationship = new PPRCRelationship(cachedPPRCRelationship, 
																 niSessionID, 
																 timestamp, 																 															 
																 sic);
		PPRCRelationship previousPPRCRelationship = csrm.updatePPRCRelationship(pprcRelationship);
		// A relationship counts as created when it was not cached or was cached without a session.
		// A plain PPRC relationship joining a session is therefore reported as a new Global Mirror
		// relationship.
		if(previousPPRCRelationship != null && previousPPRCRelationship.getNISessionID() != null){
			created = false;	
		}else{
			created = true;
		}


		// no resource events are generated during instantiation
		// of the StorageImage instance
		if(!init){
			if(created){
				CopyServicesSitePair gmCopyServicesSitePair = new CopyServicesSitePair(copyServicesSitePair,pprcRelationship,niSessionID); 				
				// This count is taken after the update at line 317, so it includes this
				// relationship. A count of 1 means the first Global Mirror relationship on this
				// site pair, which creates the node. Any higher count modifies it.
				if(csrm.getGlobalMirrorRelationships(copyServicesSitePair.getId()).size() == 1){
					generateResourceEvent_Created(gmCopyServicesSitePair);
				}else
					generateResourceEvent_Modified(gmCopyServicesSitePair);
				// The relationship event is raised after the site pair event.
				generateResourceEvent_Created(pprcRelationship);				
			}else
				generateResourceEvent_Modified(pprcRelationship);				
		}
		
		return pprcRelationship;
	}
	
	/**
	 * <p> This method updates PPRC relationship data per session within a LSS.
	 * <p>
	 * @param sic - StorageImageContainer instance
	 * @param niRelationship - NIRelationship instance
	 * @param timestamp - timestamp
	 * @param init - true if this method was called during StorageImage instantiation; false otherwise
	 * @return PPRCRelationship instance that reflects PPRCRelationship resource managed in the GUI cache. 
	 */
	public static PPRCRelationship updatePPRCRelationship(StorageImageContainer sic,
			NIRelationship niRelationship, long timestamp, boolean init){
			
		//boolean to keep track of the site pair state
		boolean created = false;
		
		CopyServicesResourceManager csrm = sic.getCSResourceManager();
		
		//truncate resourcePair object and populate a new long lived resource objects/collection
		CopyServicesSitePair copyServicesSitePair = new CopyServicesSitePair(niRelationship.getResourcePair(),
																			 timestamp, 																																								 																			 																			 
																			 sic);		
		
		// ******** update collection
		CopyServicesSitePair previousCopyServicesSitePair = csrm.updateCopyServicesSitePair(copyServicesSitePair);
		// Only a site pair not cached before counts as created. An existing pair raises no event
		// here.
		if(previousCopyServicesSitePair == null){
			created = true;
		}else{
			created = false;
		}
		// if any at all, send notification about this change to upper layer
		if(!init){
			if(created)
				// create copy services site pair node in tree
				generateResourceEvent_Created(copyServicesSitePair);		
		}
		// *************************
		
		//truncate NIPPRCAttribute object and populate a new long lived resource objects/collection
		PPRCRelationship pprcRelationship = new PPRCRelationship(niRelationship.getResourcePair(),
				  												 (NIPPRCAttribute)(niRelationship.getAttributes()),
				  												 timestamp,																				 
				  												 sic);
		
		// update collection
		PPRCRelationship previousPPRCRelationship = csrm.updatePPRCRelationship(pprcRelationship);
		// A relationship built from NI data carries no session. Without copying the previous
		// session ID, a plain PPRC refresh would drop the Global Mirror membership set by
		// updateGMPPRCRelationship.
		if(previousPPRCRelationship != null){
			if(previousPPRCRelationship.getNISessionID() != null){
				//update pprc relationship to maintain GM data (session)
				pprcRelationship = new PPRCRelationship(pprcRelationship,
														previousPPRCRelationship.getNISessionID(),
														timestamp,
														sic);
				// This second update replaces the entry stored just above with the session-bearing
				// copy.
				csrm.updatePPRCRelationship(pprcRelationship);
			}
			created = false;
		}else{
			created = true;
		}
		
		/* 
		 * No resource events are generated during instantiation
		 * of the StorageImage instance.
		 */
		if(!init){
			if(created){
				copyServicesSitePair = new CopyServicesSitePair(copyServicesSitePair,
																pprcRelationship);
				// These counts cover the whole cache, not this site pair. They are read after the
				// update, so 1 means this is the only relationship of that type.
				if(PPRCRelationship.PPRCType.getGUIPPRCType(pprcRelationship.getNIPPRCAttribute()) ==
											PPRCRelationship.PPRCType.mmir){
					if(csrm.getMetroMirrorRelationships().size() == 1){ 
						generateResourceEvent_Created(copyServicesSitePair);
					}else
						generateResourceEvent_Modified(copyServicesSitePair);
				}else if(PPRCRelationship.PPRCType.getGUIPPRCType(pprcRelationship.getNIPPRCAttribute()) ==
											PPRCRelationship.PPRCType.gcp &&
														pprcRelationship.getNISessionID() == null){ 
					//generate resource event only for non-GM
					
					if(csrm.getGlobalCopyRelationships().size() == 1){
						generateResourceEvent_Created(copyServicesSitePair);
					}else
						generateResourceEvent_Modified(copyServicesSitePair);
				}
				generateResourceEvent_Created(pprcRelationship);					
			}else
				generateResourceEvent_Modified(pprcRelationship);
		}
		// ******************
		
		return pprcRelationship;
	}
	
	/**
	 * This method removes pprcRelationship from long lived cache 
	 * container.
	 * @param sic - StorageImageContainer instance
	 * @param niRelationship - NIRelationship input instance
	 * @param timestamp - timestamp 
	 */
	public static void removePPRCRelationship(StorageImageContainer sic,
			NIRelationship niRelationship, long timestamp){
		
		// This relationship is built only to derive the cache id. The timestamp does not reach the
		// cache.
		PPRCRelationship pprcRelationship = new PPRCRelationship(niRelationship.getResourcePair(),
																 (NIPPRCAttribute)(niRelationship.getAttributes()),
																 timestamp,
																 sic);
		
		removePPRCRelationship(sic, pprcRelationship.getId());		
	}	
	
	/**
	 * This method removes pprcRelationship from long lived cache 
	 * container.
	 * @param sic - StorageImageContainer instance
	 * @param pprcRelID - PPRC relationship id 
	 */
	public static void removePPRCRelationship(StorageImageContainer sic,
			String pprcRelID){
		
		CopyServicesResourceManager csrm = sic.getCSResourceManager();
		// The result is null when the id is not cached. The removal is still logged, but no events
		// are raised.
		PPRCRelationship pprcRelationship = csrm.removePPRCRelationship(pprcRelID);
		//log removal
		log.logPerformance(CLASSNAME, "removePPRCRelationship", 
				"removePPRCRelationship() --> PPRCRelationship id: "+pprcRelID+
				", the instance: "+pprcRelationship+" was removed in the GUI cache.");
		
		if(pprcRelationship != null){
			
			// ***** check/remove site pair
			String copyServicesSitePairId = pprcRelationship.getCopyServicesSitePairId();
			CopyServicesSitePair copyServicesSitePair = csrm.getCopyServicesSitePair(copyServicesSitePairId);
			
			if(copyServicesSitePair != null){
				NISessionID niSessionID = pprcRelationship.getNISessionID(); 
				// The event object is built from the cached site pair before it may be removed
				// below. It takes the Global Mirror form when the removed relationship had a
				// session.
				CopyServicesSitePair copyServicesSitePairRE = (niSessionID == null) ? 
														new CopyServicesSitePair(copyServicesSitePair, pprcRelationship) :
														new CopyServicesSitePair(copyServicesSitePair, pprcRelationship, niSessionID); 							 
				generateResourceEvent_Deleted(pprcRelationship);		
				
				// These counts are taken after the relationship was removed, so it is not counted.
				// The site pair is dropped only when no FlashCopy relationship, PPRC path or PPRC
				// relationship still refers to it.
				if(csrm.getNumberOfFlashCopyRelationships(copyServicesSitePairId) == 0 &&
						csrm.getNumberOfPPRCPaths(copyServicesSitePairId) == 0 &&
						csrm.getNumberOfPPRCRelationships(copyServicesSitePairId) == 0){
					csrm.removeCopyServicesSitePair(copyServicesSitePairId);
					generateResourceEvent_Deleted(copyServicesSitePairRE);
				}else if(csrm.getNumberOfMetroMirrorRelationships(copyServicesSitePairId) != 0 &&
						csrm.getNumberOfGlobalCopyRelationships(copyServicesSitePairId) != 0 && niSessionID != null
						// session specific GM count only when MM and GC relationships remain
						? csrm.getNumberOfGlobalMirrorRelationships(copyServicesSitePairId,
								niSessionID.toString()) == 0
						: csrm.getNumberOfGlobalMirrorRelationships(copyServicesSitePairId) == 0){
					generateResourceEvent_Deleted(copyServicesSitePairRE);
				}else{
					generateResourceEvent_Modified(copyServicesSitePairRE);			
				}			
			}
			// ********
		}
	}



  
  

  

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
