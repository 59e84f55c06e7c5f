package com.ibm.gem.cache;

import com.ibm.evo.events.PollingManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.SyslogServer;
import com.ibm.gem.cache.resource.copyservices.CopyServicesSitePair;
import com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.essni.ESSNIAdapter_Capacity;
import com.ibm.gem.events.ResourceEvent;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.setting.beans.SyslogServerBean;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISyslogServer;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISyslogServerID;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CacheUpdater
{
    /** The logger used by the application. */
    private static final GemLogger            log       = GemLogUtilities.getGemLogger();
    /**
     * Class.toString() prefixes the name with "class ", so logged class names carry that prefix.
     */
    private static final String               CLASSNAME = CacheUpdater.class.toString();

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
}
