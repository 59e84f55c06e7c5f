/*
 * Runs in the background and, once every 60 minutes, turns the last hour of short-term system and
 * pool samples into hourly averages for each storage system. On the first pass it fetches the
 * storage system IDs from the domain service agent and then keeps them. For each system it reads
 * the samples from the shared database manager and averages system samples into one record. It
 * averages pool samples per pool number, stores the results and removes expired long-term samples.
 * stopRunning clears a volatile flag and interrupts the sleep so the loop can end.
 */
package com.ibm.storage.ess.ni.performance.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolLongTermSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemLongTermSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSamplesResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;
import com.ibm.storage.ess.ni.results.NIPoolLongTermSampleDataImpl;
import com.ibm.storage.ess.ni.results.NISystemLongTermSampleDataImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This thread queries and stores the long term performance samples while the thread is running.
 *
 */
public class NIPerformanceLongTermDataThread extends Thread implements NIESSNIConstants {
    /**
     * Sets only the sleep length in run; the query window there is a fixed one hour, so changing
     * this value alone makes the window and the interval differ.
     */
    public static final int     PERFORMANCE_QUERYING_INTERVAL = 60; // minutes

    private static final Logger logger                        = NILoggerFactory
        .getLogger(NIPerformanceLongTermDataThread.class);

    /**
     * Source of the storage system list; only queryEssIDs reads it.
     */
    private NIDomainServiceAgent dsa;
    /**
     * Null until the first successful queryEssIDs call; after that it is never refreshed, so
     * systems added later are not picked up while this thread lives.
     */
    private NIESSID[]            essIDs;

    /**
     * Volatile so the write made by stopRunning on another thread is seen by the loop in run.
     */
    private volatile boolean     running;

    NIPerformanceResultMonitor   monitor;
    /**
     * Shared singleton used for the short-term queries, the long-term inserts and the expiry
     * cleanup.
     */
    NIPerformanceDatabaseManager databaseMgr;

    /**
     * Only prepares state; the thread does work once a caller invokes start().
     */
    public NIPerformanceLongTermDataThread(final NIDomainServiceAgent agent) {
        this.running = true;
        this.databaseMgr = NIPerformanceDatabaseManager.getInstance();

        dsa = agent;
        running = true;
    }

    @Override
    public void run() {
        Calendar from;
        Calendar to;
        NIESSID essID;
        // Besides this check, the loop also ends through the return in the interrupt handler
        // below.
        while (running) {
            try {
                try {
                    // 60 * 60 * 1000 = 3,600,000 ms, which is worked out in int arithmetic and is
                    // well within int range before it is widened to long.
                    final long sleepMilsMeasured = PERFORMANCE_QUERYING_INTERVAL * 60 * 1000;
                    // Sleep interval
                    Thread.sleep(sleepMilsMeasured);
                } catch (final InterruptedException e) {
                    // An interrupt from stopRunning() ends the thread at once. Any other interrupt
                    // ends the sleep early but does not skip the rest of this pass; one more query
                    // and store pass runs before the while condition is checked again.
                    if (!running) {
                        logger.debug_general("NIPerformanceLongTermDataThread is stopped.");
                        return;
                    } else {
                        logger.throwable(e);
                    }
                }

                // If the query fails, or throws an exception other than NIServerException, essIDs
                // stays null. The loop below then throws, the outer catch logs it, and the next
                // pass tries again. A successful query that returns no systems leaves an empty
                // array, so later passes do nothing and never query again.
                if (essIDs == null) {
                    queryEssIDs();
                }

                // An exception for one system leaves this loop, so the systems after it are
                // skipped until the next pass.
                for (final NIESSID currentEssID : essIDs) {
                    essID = currentEssID;

                    // The window runs from now minus one hour to now and is computed separately
                    // for each system. For example, at 10:00 the window is 09:00 to 10:00.
                    from = Calendar.getInstance();
                    from.add(Calendar.HOUR, -1);
                    to = Calendar.getInstance();

                    // System data query
                    insertSystemData(essID, from, to);

                    // Pool data query
                    insertPoolData(essID, from, to);

                    // Runs after the inserts for the same system, so the cleanup also covers the
                    // record just written.
                    databaseMgr.removeExpiredLongTermSamples(essID);
                }

            } catch (final Exception e) {
                // Catches anything thrown during a pass so the thread keeps running and tries
                // again after the next sleep.
                logger.error("Exceptions thrown when query and store the performance samples.");
                logger.throwable(e);
            }
        }
    }

    /**
     * Insert the System sample data into the database.
     *
     * @param essID
     * @param from
     * @param to
     */
    private void insertSystemData(final NIESSID essID, final Calendar from, final Calendar to) {
        // Query
        final List<NISystemSampleData> systemData = getSystemTableQuery(essID, from, to);

        // Process
        final NISystemLongTermSampleData systemLongTermData = processSystemDataTable(essID,
            systemData);

        // Null means no usable samples were found for the window, so nothing is written for the
        // system this pass.
        if (systemLongTermData != null) {
            // Update DB
            queryInsertSystemData(essID, new NISystemLongTermSampleData[] { systemLongTermData });
        }
    }

    /**
     * Insert the System pool data into the database.
     *
     * @param essID
     * @param from
     * @param to
     */
    private void insertPoolData(final NIESSID essID, final Calendar from, final Calendar to) {
        // Query
        final Map<String, NIPoolLongTermSampleData> poolMap = getPoolTableQuery(essID, from, to);

        // Nothing is written for a system with no averaged pools; the order of the array follows
        // the HashMap and is not sorted by pool.
        if (poolMap.size() > 0) {
            // Update DB
            queryInsertPools(essID,
                poolMap.values().toArray(new NIPoolLongTermSampleData[poolMap.size()]));
        }
    }

    /**
     * Returns one record in which every field is the average of that field over all samples, using
     * integer division, and the timestamp is the current time rather than the window end. For
     * example, intervals 60, 60 and 61 give 181 / 3 = 60.
     */
    private NISystemLongTermSampleData processSystemDataTable(final NIESSID essID,
        final List<NISystemSampleData> systemDataList) {
        // Returning null here also keeps the divisions below from dividing by zero.
        if (systemDataList.size() == 0) {
            return null;
        }

        // System Data
        int sumInterval = 0;
        // Sums are long so that adding capacity values from many samples does not overflow int;
        // only the interval sum is an int.
        long sumAllocatedRealCapacity = 0;
        long sumRealExtsOnBackup = 0;
        long sumRealExtsOnESE = 0;
        long sumRealExtsOnSTD = 0;
        long sumRealExtsOnVRs = 0;
        long sumTotalRealCapacity = 0;
        long sumfbTotalRealCapacity = 0;
        long sumfbAllocatedRealCapacity = 0;
        long sumfbAllocatedRealCapacityOnBackup = 0;
        long sumfbAllocatedRealCapacityOnESE = 0;
        long sumfbAllocatedRealCapacityOnSTD = 0;
        long sumfbAllocatedRealCapacityOnVRs = 0;
        long sumckdTotalRealCapacity = 0;
        long sumckdAllocatedRealCapacity = 0;
        long sumckdAllocatedRealCapacityOnBackup = 0;
        long sumckdAllocatedRealCapacityOnESE = 0;
        long sumckdAllocatedRealCapacityOnSTD = 0;
        long sumckdAllocatedRealCapacityOnVRs = 0;

        // These are summed and averaged the same way as the fields above, even though their names
        // lack the sum prefix.
        long configuredRealCapacityOnBackup = 0;
        long configuredRealCapacityOnESE = 0;
        long fbConfiguredRealCapacityOnBackup = 0;
        long fbConfiguredRealCapacityOnESE = 0;
        long ckdConfiguredRealCapacityOnBackup = 0;
        long ckdConfiguredRealCapacityOnESE = 0;

        for (final NISystemSampleData itSystemData : systemDataList) {
            sumInterval += itSystemData.getSampleInterval();
            sumAllocatedRealCapacity += itSystemData.getAllocatedRealCapacity();
            sumRealExtsOnBackup += itSystemData.getAllocatedRealExtsOnBackup();
            sumRealExtsOnESE += itSystemData.getAllocatedRealExtsOnESE();
            sumRealExtsOnSTD += itSystemData.getAllocatedRealExtsOnSTD();
            sumRealExtsOnVRs += itSystemData.getAllocatedRealExtsOnOverhead();
            sumTotalRealCapacity += itSystemData.getTotalRealCapacity();
            sumfbTotalRealCapacity += itSystemData.getFBTotalRealCapacity();
            sumfbAllocatedRealCapacity += itSystemData.getFBAllocatedRealCapacity();
            sumfbAllocatedRealCapacityOnBackup += itSystemData.getFBAllocatedRealExtsOnBackup();
            sumfbAllocatedRealCapacityOnESE += itSystemData.getFBAllocatedRealExtsOnESE();
            sumfbAllocatedRealCapacityOnSTD += itSystemData.getFBAllocatedRealExtsOnSTD();
            sumfbAllocatedRealCapacityOnVRs += itSystemData.getFBAllocatedRealExtsOnOverhead();
            sumckdTotalRealCapacity += itSystemData.getCKDTotalRealCapacity();
            sumckdAllocatedRealCapacity += itSystemData.getCKDAllocatedRealCapacity();
            sumckdAllocatedRealCapacityOnBackup += itSystemData.getCKDAllocatedRealExtsOnBackup();
            sumckdAllocatedRealCapacityOnESE += itSystemData.getCKDAllocatedRealExtsOnESE();
            sumckdAllocatedRealCapacityOnSTD += itSystemData.getCKDAllocatedRealExtsOnSTD();
            sumckdAllocatedRealCapacityOnVRs += itSystemData.getCKDAllocatedRealExtsOnOverhead();

            configuredRealCapacityOnBackup += itSystemData.getConfiguredRealExtsOnBackup();
            configuredRealCapacityOnESE += itSystemData.getConfiguredRealExtsOnESE();
            fbConfiguredRealCapacityOnBackup += itSystemData.getFBConfiguredRealExtsOnBackup();
            fbConfiguredRealCapacityOnESE += itSystemData.getFBConfiguredRealExtsOnESE();
            ckdConfiguredRealCapacityOnBackup += itSystemData.getCKDConfiguredRealExtsOnBackup();
            ckdConfiguredRealCapacityOnESE += itSystemData.getCKDConfiguredRealExtsOnESE();
        }

        // Each long sum divided by the int list size is done in long and truncates. For example,
        // allocated capacities 100, 101 and 101 give 302 / 3 = 100.
        return new NISystemLongTermSampleDataImpl(essID, Calendar.getInstance().getTimeInMillis(),
            sumInterval / systemDataList.size(), sumAllocatedRealCapacity / systemDataList.size(),
            sumRealExtsOnBackup / systemDataList.size(), sumRealExtsOnESE / systemDataList.size(),
            sumRealExtsOnSTD / systemDataList.size(), sumRealExtsOnVRs / systemDataList.size(),
            sumTotalRealCapacity / systemDataList.size(),
            sumfbTotalRealCapacity / systemDataList.size(),
            sumfbAllocatedRealCapacity / systemDataList.size(),
            sumfbAllocatedRealCapacityOnBackup / systemDataList.size(),
            sumfbAllocatedRealCapacityOnESE / systemDataList.size(),
            sumfbAllocatedRealCapacityOnSTD / systemDataList.size(),
            sumfbAllocatedRealCapacityOnVRs / systemDataList.size(),
            sumckdTotalRealCapacity / systemDataList.size(),
            sumckdAllocatedRealCapacity / systemDataList.size(),
            sumckdAllocatedRealCapacityOnBackup / systemDataList.size(),
            sumckdAllocatedRealCapacityOnESE / systemDataList.size(),
            sumckdAllocatedRealCapacityOnSTD / systemDataList.size(),
            sumckdAllocatedRealCapacityOnVRs / systemDataList.size(),
            configuredRealCapacityOnBackup / systemDataList.size(),
            configuredRealCapacityOnESE / systemDataList.size(),
            fbConfiguredRealCapacityOnBackup / systemDataList.size(),
            fbConfiguredRealCapacityOnESE / systemDataList.size(),
            ckdConfiguredRealCapacityOnBackup / systemDataList.size(),
            ckdConfiguredRealCapacityOnESE / systemDataList.size());
    }

    /**
     * Retrieve the system performance samples from the database. Between two time stamps
     *
     * @param essID
     * @param from
     * @param to
     * @return the list of system samples from the database.
     */
    private List<NISystemSampleData> getSystemTableQuery(final NIESSID essID, final Calendar from,
        final Calendar to) {
        // Query
        final NISystemSamplesResult systemResult = databaseMgr
            .querySystemPerformanceSamples(essID, from, to);
        // An empty list is what the caller treats as no data, which leads processSystemDataTable
        // to return null.
        final List<NISystemSampleData> result = new ArrayList<>();
        // A failed database query is not logged here; it quietly yields no record for this pass.
        if (!systemResult.isSuccessful()) {
            return result;
        }

        // On the first element that is not a system sample, the samples collected so far are
        // returned and averaged. Later elements are ignored.
        for (final Object sample : systemResult.getSampleList()) {
            if (!(sample instanceof NISystemSampleData)) {
                logger.warning("The method getSystemTableQuery expects a NISystemSampleData "
                    + "object instaed a " + sample.getClass().toString());
                return result;
            }
            result.add((NISystemSampleData) sample);
        }

        return result;
    }

    /**
     * Retrieve the Pool performance samples from the database. Between two time stamps
     *
     * @param essID
     * @param fromTimeStamp
     * @param toTimeStamp
     * @return The hash map key: pool id, value: averaged long term sample data
     */
    private Map<String, NIPoolLongTermSampleData> getPoolTableQuery(final NIESSID essID,
        final Calendar fromTimeStamp, final Calendar toTimeStamp) {
        // Query
        final NIPoolSamplesResult[] poolResult = databaseMgr
            .queryPoolPerformanceSamplesByType(essID, fromTimeStamp, toTimeStamp, null);

        // Keyed by pool number as a string, so, for example, pool 3 is stored under "3".
        final Map<String, NIPoolLongTermSampleData> poolMap = new HashMap<>();

        // An unsuccessful result returns the map built from the earlier results and drops every
        // later one.
        for (final NIPoolSamplesResult result : poolResult) {
            boolean tmpResult;
            tmpResult = result.isSuccessful();
            if (!tmpResult) {
                return poolMap;
            }

            // Sums and counts start afresh for each result. If the same pool number appears in two
            // results, the later result's average replaces the earlier one when it is put into
            // poolMap.
            final Map<Integer, NIPoolLongTermSampleData> sumPoolMap = new HashMap<>();
            final Map<Integer, Integer> countPools = new HashMap<>();

            final List<Object> sampleList = result.getSampleList();

            for (final Object sample : sampleList) {
                if (!(sample instanceof NIPoolSampleData)) {
                    // Leaves without the partial sums of the current result; only pools from
                    // earlier, fully read results are returned.
                    return poolMap;
                }
                final NIPoolSampleData pool = (NIPoolSampleData) sample;
                final int poolId = pool.getPoolNumber();

                // The running sum for a pool is kept as a new sample object each time, with each
                // numeric field added to the previous total. The type is taken from the latest
                // sample.
                if (sumPoolMap.containsKey(poolId)) {
                    // Sum values
                    final NIPoolLongTermSampleData preExistPool = sumPoolMap.get(poolId);
                    final NIPoolLongTermSampleDataImpl newPool = new NIPoolLongTermSampleDataImpl(
                        new NIExtentPoolID(essID, preExistPool.getPoolNumber()),
                        Calendar.getInstance().getTimeInMillis(),
                        pool.getSampleInterval() + preExistPool.getSampleInterval(),
                        pool.getAllocatedRealCapacity() + preExistPool.getAllocatedRealCapacity(),
                        pool.getTotalRealCapacity() + preExistPool.getTotalRealCapacity(),
                        pool.getDefinedVolumeCapacity() + preExistPool.getDefinedVolumeCapacity(),
                        pool.getOverProvisionRatio() + preExistPool.getOverProvisionRatio(),
                        pool.getType(),
                        pool.getAllocatedRealExtsOnBackup()
                        + preExistPool.getAllocatedRealExtsOnBackup(),
                        pool.getAllocatedRealExtsOnESE() + preExistPool.getAllocatedRealExtsOnESE(),
                        pool.getAllocatedRealExtsOnSTD() + preExistPool.getAllocatedRealExtsOnSTD(),
                        pool.getAllocatedRealExtsOnOverhead()
                        + preExistPool.getAllocatedRealExtsOnOverhead(),
                        pool.getExtentThreshold() + preExistPool.getExtentThreshold(),
                        pool.getConfiguredExtsOnBackup() + preExistPool.getConfiguredExtsOnBackup(),
                        pool.getConfiguredExtsOnESE() + preExistPool.getConfiguredExtsOnESE(), true,
                        0);

                    sumPoolMap.put(poolId, newPool);
                    // The get cannot return null here, because sumPoolMap and countPools always
                    // receive the same pool numbers together.
                    countPools.put(poolId, countPools.get(poolId) + 1);
                } else {
                    // Add value
                    final NIPoolLongTermSampleDataImpl newPool = new NIPoolLongTermSampleDataImpl(
                        new NIExtentPoolID(essID, pool.getPoolNumber()),
                        Calendar.getInstance().getTimeInMillis(), pool.getSampleInterval(),
                        pool.getAllocatedRealCapacity(), pool.getTotalRealCapacity(),
                        pool.getDefinedVolumeCapacity(), pool.getOverProvisionRatio(),
                        pool.getType(), pool.getAllocatedRealExtsOnBackup(),
                        pool.getAllocatedRealExtsOnESE(), pool.getAllocatedRealExtsOnSTD(),
                        pool.getAllocatedRealExtsOnOverhead(), pool.getExtentThreshold(),
                        pool.getConfiguredExtsOnBackup(), pool.getConfiguredExtsOnESE(), true, 0);

                    sumPoolMap.put(poolId, newPool);
                    countPools.put(poolId, 1);
                }
            }

            // Divides each summed field by the sample count for that pool. For example, three
            // samples of pool 3 with allocated capacity 100, 110 and 120 sum to 330, and 330 / 3 =
            // 110.
            for (final Integer poolId : sumPoolMap.keySet()) {
                final NIPoolLongTermSampleData sumPool = sumPoolMap.get(poolId);
                final Integer counterPools = countPools.get(poolId);

                // Timestamped with the current time, like the system record, not with a sample
                // time or the window end.
                final NIPoolLongTermSampleDataImpl newPool = new NIPoolLongTermSampleDataImpl(
                    new NIExtentPoolID(essID, sumPool.getPoolNumber()),
                    Calendar.getInstance().getTimeInMillis(),
                    sumPool.getSampleInterval() / counterPools,
                    sumPool.getAllocatedRealCapacity() / counterPools,
                    sumPool.getTotalRealCapacity() / counterPools,
                    sumPool.getDefinedVolumeCapacity() / counterPools,
                    sumPool.getOverProvisionRatio() / counterPools, sumPool.getType(),
                    sumPool.getAllocatedRealExtsOnBackup() / counterPools,
                    sumPool.getAllocatedRealExtsOnESE() / counterPools,
                    sumPool.getAllocatedRealExtsOnSTD() / counterPools,
                    sumPool.getAllocatedRealExtsOnOverhead() / counterPools,
                    sumPool.getExtentThreshold() / counterPools,
                    sumPool.getConfiguredExtsOnBackup() / counterPools,
                    sumPool.getConfiguredExtsOnESE() / counterPools, true, 0);
                // A pool key that is already present from an earlier result is overwritten.
                poolMap.put(poolId.toString(), newPool);
            }

        }
        return poolMap;
    }

    /**
     * Add the samples of pools on the database
     *
     * @param essID
     * @param pools the array if pool objects
     */
    private void queryInsertPools(final NIESSID essID, final NIPoolLongTermSampleData[] pools) {
        // Writes all averaged pools of one system in a single call.
        databaseMgr.addPoolSamplesLongTerm(essID, pools);
    }

    /**
     * Add the system sample to the database
     *
     * @param essId
     * @param systemData the array of systems
     */
    private void queryInsertSystemData(final NIESSID essId,
        final NISystemLongTermSampleData[] systemData) {
        // Receives a single-element array built by insertSystemData.
        databaseMgr.addSystemSamplesLongTerm(essId, systemData);
    }

    /**
     * Query the ess IDs from the HMC.
     *
     * @return true if success, otherwise false
     */
    private boolean queryEssIDs() {
        try {
            // An NIServerException from this call is logged below and leads to a false return with
            // essIDs left unchanged.
            final NIConfigQueryResult result = dsa.getESSs();
            if (result.isSuccessful()) {
                final List niESSs = result.getResourceList();
                // The array is the same size as the resource list. A list element that is not an
                // NIESS, or an ID that is not an NIESSID, throws ClassCastException, which passes
                // on to the catch in run.
                essIDs = new NIESSID[niESSs.size()];
                for (int i = 0; i < niESSs.size(); i++) {
                    final NIESS ess = (NIESS) niESSs.get(i);
                    essIDs[i] = (NIESSID) ess.getID();
                }
                return true;
            } else {
                // An unsuccessful result leaves essIDs null, so run calls this method again on the
                // next pass.
                logger.error("Failed to query ESSs, result = " + result.toString());
            }
        } catch (final NIServerException e) {
            logger.throwable(e);
        }
        return false;
    }

    /**
     * Force to stop the thread.
     */
    public void stopRunning() {
        // The flag is set before the interrupt, so the sleep handler in run sees false and returns
        // at once. If the thread is in the middle of a pass instead, that pass finishes and the
        // while condition then ends the loop.
        running = false;
        this.interrupt();
    }
}
