/*
 * Builds CapacityStatusEvent snapshots for the default storage image and limits how often they are
 * rebuilt. produce, reached through the lazily created instance(), returns the cached event while
 * it is under 5 seconds old. Otherwise it calls getStatusEvent and keeps the earlier event when
 * the new one lacks pool data. getStatusEvent sums pool capacities, derives the over-provisioning
 * ratio and allocated percent, finds the highest status among over-provisioned pools, and builds
 * per-pool alert rows from system events or, failing those, from pool state.
 */
package com.ibm.gem.events.producer;

import com.ibm.evo.events.producer.IEventProducer;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.events.CapacityStatusEvent;
import com.ibm.gem.events.ClientConsumableEvent;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.systemhealth.SystemHealthRPC;
import com.ibm.gem.logic.systemhealth.beans.CapacityResourceBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.CapacityUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CapacityStatusEventProducer implements IEventProducer {

    private static final GemLogger log = GemLogUtilities.getGemLogger();

    private final static String CLASSNAME = CapacityStatusEventProducer.class.toString();

    /**
     * Created on first use inside the synchronized instance(), so concurrent callers get the same
     * object.
     */
    private static CapacityStatusEventProducer m_instance = null;

    /**
     * Minimum time period between generation of new capacity events, so the queue will contain
     * fewer periodic events. Within this period the cached event is returned instead.
     */
    private static final long MIN_PRODUCE_PERIOD = 5000L;
    /**
     * Both maps are keyed by storage image key and are read and written only inside synchronized
     * (cacheTimeStamps).
     */
    private Map<String, ClientConsumableEvent> caches = new HashMap<String, ClientConsumableEvent>();
    private Map<String, Long> cacheTimeStamps = new HashMap<String, Long>();

    public static synchronized CapacityStatusEventProducer instance() {
        if (m_instance == null) {
            m_instance = new CapacityStatusEventProducer();
        }

        return m_instance;
    }

    @Override
    public Collection<ClientConsumableEvent> produce() {
        ClientConsumableEvent event = null;

        StorageImage su = BaseLogic.getDefaultStorageImage(null);

        // Skip the capacity calculation when the default storage image is missing
        if (CacheManager.isTwoByTwo() && su == null) {
            return Collections.emptyList();
        }

        String storageImageKey = su.getStorageImageKey();

        synchronized (cacheTimeStamps) {
            ClientConsumableEvent eventCache = caches.get(storageImageKey);
            Long cacheTimeStamp = cacheTimeStamps.get(storageImageKey);
            // A missing stamp counts as 0, the same as a very old event.
            if (cacheTimeStamp == null) {
                cacheTimeStamp = 0L;
            }
            // Example: cached at 10,000 ms, a call at 13,000 is 3,000 ms later and gets the cached
            // event, while a call at 15,000 triggers a rebuild.
            if (eventCache != null && System.currentTimeMillis() - cacheTimeStamp < MIN_PRODUCE_PERIOD) {
                // Return the cached event while it is recent enough
                event = eventCache;
                return Collections.singletonList(event);
            }

            // The rebuild runs while holding the lock, so concurrent produce calls wait for it
            // rather than building their own.
            CapacityStatusEvent newEvent = getStatusEvent(su);
            // Use the new data if it is complete, or if there is no cached data
            if (newEvent.getPoolDataPopulated() || eventCache == null) {
                event = newEvent;
            } else {
                event = eventCache;
            }
            // The stamp is refreshed even when the old event is kept, so an incomplete result also
            // postpones the next rebuild by 5 s.
            caches.put(storageImageKey, event);
            cacheTimeStamps.put(storageImageKey, System.currentTimeMillis());
        }
        return Collections.singletonList(event);
    }

    public CapacityStatusEvent getStatusEvent(StorageImage su) {
    	double totalCapacity = 0;
    	double allocatedCapacity = 0;
        double overProvisionRatio = 0;
        int allocatedPercent = 0;
        // Starts at normal and rises only through over-provisioned pools in the loop below.
        ExtentPool.CapacityStatus maxPoolCapacityStatus = ExtentPool.CapacityStatus.normal;

        ArrayList<Object[]> poolCapacityStatusList   = new ArrayList<Object[]>();
        ArrayList<Object[]> tseRepositoryStatusList  = new ArrayList<Object[]>();
        ArrayList<Object[]> eseRepositoryStatusList  = new ArrayList<Object[]>();
        HashMap<String, CapacityResourceBean> capacityResources = new HashMap<String, CapacityResourceBean>();

        CapacityStatusEvent event;

        // BEGIN CALCULATING CAPACITY THRESHOLD LEVEL

        boolean isExtPoolPopulated = false;
        // Stays null when the container is null or an exception occurs first, and the event is
        // then built with a null key.
        String storageImageKey = null;

        try {
            StorageImageContainer suc = su.getStorageImageContainer();

            if (suc != null) {
                StorageComplexContainer scc = suc.getStorageComplexContainer();
                storageImageKey = suc.getStorageImage().getStorageImageKey();

                List POOL_RESOURCE_TYPES = Arrays.<Class>asList(
                    ExtentPool.class
                    );
                // Controls whether alert rows are added and becomes the event's poolDataPopulated
                // flag.
                isExtPoolPopulated = suc.isPopulated(POOL_RESOURCE_TYPES);

                Collection <ExtentPool> pools = suc.getExtentPools(true);
                Set<Integer> poolsNoCapacity = new HashSet<Integer>();

            	long totalCapacityForOP = 0;
            	long definedVolumeCapacityForOP = 0;
                for (ExtentPool pool : pools) {
                    // Overall Capacity Status Info
                    int poolNum = pool.getExtentPoolNumber();
                    long c = CapacityUtils.getCapacityInBlocks(pool.getStorageType(),pool.getTotalRealCapOfExtentPool());
                    long alloc = CapacityUtils.getCapacityInBlocks(pool.getStorageType(),pool.getAllocatedRealCapOfExtentPool());
                    // Overhead is the capacity on VRs plus the REP capacity minus repository size,
                    // converted to blocks by storage type. It is subtracted only from the ratio's
                    // denominator.
                    double overhead = CapacityUtils.getCapacityInBlocks(pool.getStorageType(),pool.getCapAllocatedRealExtsOnVRs()
                                    + (pool.getCapAllocatedRealExtsOnREP() - pool.getSizeOfRepository()));
                    // These two sums run before the zero-capacity check, so every pool adds to the
                    // ratio.
                    totalCapacityForOP += c - overhead;
                    definedVolumeCapacityForOP += CapacityUtils.getCapacityInBlocks(pool.getStorageType(),pool.getCapAllocatedVirtualExts());

                    // Zero-capacity pools are left out of the totals and, through poolsNoCapacity,
                    // out of the alert loop.
                    if (c == 0) {
                        // keep track for later
                        poolsNoCapacity.add(poolNum);
                        continue;
                    }

                    allocatedCapacity += alloc;
                    totalCapacity += c;
                }
        		// Computed as defined virtual capacity over usable capacity. Example: 300 over 200
        		// gives 1.5. A zero denominator gives Infinity or NaN, which is reset to 0.
        		overProvisionRatio = (double)definedVolumeCapacityForOP / totalCapacityForOP;
        		if(Double.isInfinite(overProvisionRatio) || Double.isNaN(overProvisionRatio)) {
        			overProvisionRatio = 0;
        		}
                // eventClasses, alertEventTypes, statusLists, capacityStatuses and
                // overProvisionedStatus are parallel arrays: index 0 is pool capacity, 1 is the
                // TSE repository and 2 is the ESE repository. All five must keep the same order.
                Class[] eventClasses = {
                    NISystemEvent.PoolCapacityStatusChanged.class,
                    NISystemEvent.PoolTSERepositoryCapacityStatusChanged.class,
                    NISystemEvent.PoolESERepositoryCapacityStatusChanged.class};

                SystemEventType[] alertEventTypes = {
                    SystemEventType.pool_overprovisioned_capacity_status_changed,
                    SystemEventType.pool_overprovisioned_tse_repository_capacity_status_changed,
                    SystemEventType.pool_overprovisioned_ese_repository_capacity_status_changed
                    };

                List[] statusLists = { poolCapacityStatusList,
                                       tseRepositoryStatusList,
                                       eseRepositoryStatusList };

                for (ExtentPool ep : pools) {
                    Integer extPoolNum = ep.getExtentPoolNumber();
                    if (poolsNoCapacity.contains(extPoolNum)) {
                        continue;
                    }
                    String poolName = ep.getNickname();

                    ExtentPool.CapacityStatus[] capacityStatuses = { ep.getPoolCapacityStatus(),
                                                          ep.getTseRepositoryStatus(),
                                                          ep.getEseRepositoryStatus() };
                    boolean[] overProvisionedStatus = { ep.isOverProvision(),
                                                        ep.isRepOverProvision(),
                                                        ep.isESEOverProvision()};

                    // Event Info
                    for (int i = 0; i < eventClasses.length; i++) {
                        Class eventClass = eventClasses[i];
                        ExtentPool.CapacityStatus capacityStatus = capacityStatuses[i];

                        // Defaults that mean no related event: number -1 and the no-event
                        // timestamp.
                        int eventNum = -1;
                        String eventDesc = "";
                        long eventTimeStamp = DSResource.EventInfo.NO_RELATED_EVENT_TIMESTAMP;
                        boolean isAlert = false;
                        SystemEvent.Severity sev = null;
                        DSResource.EventInfo eventInfo = ep.getEventInfo( eventClass );
                        if ( !eventInfo.noRelatedEvent() ) {
                            eventNum = eventInfo.getEventNumber();
                            eventTimeStamp = eventInfo.getTimeStamp();
                            // If the event number is not found, sev stays null and isAlert stays
                            // false, so no row is added even though eventNum is 0 or more.
                            SystemEvent se = scc.getSystemEvent( eventNum );
                            if ( se != null ) {
                                sev = se.getSeverity();
                                eventDesc = se.getDescription();
                                if (SystemEvent.Severity.warning.equals(sev) ||
                                    SystemEvent.Severity.error.equals(sev)) {
                                    isAlert = true;
                                }
                            }
                        }

                        // Only the pool-capacity kind of an over-provisioned pool can raise the
                        // maximum. Enum compareTo follows declaration order, so a higher value is
                        // one declared later in CapacityStatus.
                        if (eventClass.equals(NISystemEvent.PoolCapacityStatusChanged.class) &&
                            capacityStatus.compareTo(maxPoolCapacityStatus) > 0 && overProvisionedStatus[i]) {
                            maxPoolCapacityStatus = capacityStatus;
                        }

                        // check for alerts
                        if (isExtPoolPopulated) {
                            List<Object[]> statusList = statusLists[i];
                            if (eventNum >= 0) {
                                // have a real event
                                if (isAlert) {
                                    // Row layout: event number, pool number, pool name, status
                                    // mapped from severity, timestamp and description.
                                    Object[] alert = new Object[] {
                                            eventNum, extPoolNum, poolName,
                                            statusFromSeverity( sev ),
                                            eventTimeStamp,
                                            eventDesc };
                                    statusList.add(alert);

                                }
                            } else {
                                // With no related event, a row is added only for an
                                // over-provisioned pool whose status is above normal. Its number
                                // stays -1, and its description comes from the Monitor bundle key
                                // systemevent.<type>.desc, filled with the pool name and the
                                // status text for the user's locale.
                                boolean isOverProvisioned = overProvisionedStatus[i];
                                // no related event, report the latest status instead
                                if (isOverProvisioned && capacityStatus.compareTo(ExtentPool.CapacityStatus.normal) > 0)
                                {
                                    SystemEventType alertEventType = alertEventTypes[i];
                                    eventDesc = GemBundles.getStringWithDefault(GemBundles.Monitor, "systemevent."+alertEventType+".desc",
                                            new Object[] { poolName, SystemEvent.getParameterText(capacityStatus, UserSession.getEffectiveLocale()) });
                                    Object[] alert = new Object[] {
                                            eventNum, extPoolNum, poolName,
                                            capacityStatus,
                                            eventTimeStamp,
                                            eventDesc };
                                    statusList.add(alert);
                                }
                            }
                        }
                    }
                }
            }

            // Integer truncation: 2 of 3 gives 66. With a total of 0 the percent stays 0.
            if (totalCapacity > 0) allocatedPercent = (int)(allocatedCapacity * 100/ totalCapacity);
            // Runs only after the pool work succeeds. If anything earlier throws, the empty map is
            // kept.
            capacityResources = (HashMap<String, CapacityResourceBean>) SystemHealthRPC.getCapacityResources();

        }
        catch (Exception e) {
            // Any exception is logged, and the event is still built from whatever was gathered up
            // to that point.
            log.logUnexpectedError(CLASSNAME, "getStatusEvent", "Unexpected error occurred when producing CapacityStatusEvent", e);
        }

        // A new event is always returned, even after a failure.
        event = new CapacityStatusEvent(storageImageKey, isExtPoolPopulated, allocatedCapacity, totalCapacity, overProvisionRatio, allocatedPercent, maxPoolCapacityStatus, poolCapacityStatusList,tseRepositoryStatusList,eseRepositoryStatusList, capacityResources);

        return event;
    }

    /**
     * Maps warning to threshold_exceeded and error to pool_full. Anything else, including null,
     * gives normal.
     */
    private static final ExtentPool.CapacityStatus statusFromSeverity(SystemEvent.Severity sev) {
        ExtentPool.CapacityStatus status;

        if (SystemEvent.Severity.warning.equals(sev)) {
            status = ExtentPool.CapacityStatus.threshold_exceeded;
        } else if (SystemEvent.Severity.error.equals(sev)) {
            status = ExtentPool.CapacityStatus.pool_full;
        } else {
            status = ExtentPool.CapacityStatus.normal;
        }

        return status;
    }
}
