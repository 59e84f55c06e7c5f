/*
 * Keeps a single, process-wide handle on the Derby-backed store of performance samples and exposes
 * it to the rest of the program. getInstance builds the instance on first use. The constructor
 * records the result of NISecurityUtil.dualHMCsConfigured(), creates the database object and opens
 * it, so every later call reaches that one opened database. Nearly every public method passes its
 * arguments to the matching database method and returns that method's result unchanged: table
 * preparation per ESS, inserts of sampled data, time-range queries and expiry cleanup. The export
 * method is the exception: it clears nine export files, has the database write nine tables in a
 * fixed order, stops at the first failure and then clears the files again.
 */
package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIVolumePerfQueryInterval;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NIBeaconExtentDistSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NILSSAverageSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NILSSSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolLongTermSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolLongTermSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolMigrationSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolWorkloadCategorySampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemLongTermSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemLongTermSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeAverageSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.io.File;
import java.util.Calendar;

public class NIPerformanceDatabaseManager {

    /**
     * One static logger serves every instance and every method, including the error logged when an
     * export file cannot be deleted.
     */
    private static Logger logger = NILoggerFactory
            .getLogger(NIPerformanceDatabaseManager.class);

    private boolean dualConfigured;

    /**
     * Holds the singleton. It is only assigned inside the synchronized getInstance, so threads
     * that race on first use still build just one instance.
     */
    private static NIPerformanceDatabaseManager dbManager;

    private final static long ONE_DAY = 86400 * 1000;
    /**
     * The only database object. It is created in the constructor and never reassigned, so all
     * forwarders and the export share it. After closeDatabase the field still refers to the closed
     * object.
     */
    private NIPerformanceDerbyObjectDatabase dataBase;

    /**
     * The constructor is private, so getInstance is the only way to obtain a manager, and building
     * one always opens the database as a side effect.
     */
    private NIPerformanceDatabaseManager() {
        logger.debug_general("Starting performance database");
        dualConfigured = NISecurityUtil.dualHMCsConfigured();

        // The object must exist before openDatabase runs, because openDatabase works through this
        // field.
        dataBase = new NIPerformanceDerbyObjectDatabase();
        // The boolean that openDatabase returns is only logged there. The constructor does not act
        // on it, so the instance is kept whether or not the open succeeded.
        openDatabase();
    }

    /**
     * Lazily creates the manager on the first call, so the first caller pays for opening the
     * database. Later calls return the same object without reopening it.
     */
    public static synchronized NIPerformanceDatabaseManager getInstance() {
        if (dbManager == null) {
            dbManager = new NIPerformanceDatabaseManager();
        }
        return dbManager;
    }

    /**
     * This is the only caller of dataBase.open and is reached only from the constructor. Once
     * closeDatabase has run, nothing in this class opens the store again.
     */
    private boolean openDatabase() {
        // Runs on every start before open, and is given two directory paths. Whatever it changes
        // on disk is therefore in place before the database is opened.
        dataBase.migrateDB("/extra/var/essni/db2j_system/", "/perf/db2j_system/");
        logger.debug_general("Opening performance samples database");
        boolean success = dataBase.open();
        logger.debug_general("Performance samples database opened: " + success);
        return success;
    }

    /**
     * Closes the shared database but leaves the singleton in place, so getInstance still returns
     * this manager afterwards.
     */
    public void closeDatabase() {
        logger.debug_general("Closing performance samples database");
        dataBase.close();
    }

    /* Create perf tables */
    public boolean prepareTables(NIESSID essID) {
        return dataBase.prepareTables(essID);
    }

    /* Create EasyTier data tables */
    public boolean prepareEasyTierDataTables(NIESSID essID) {
        return dataBase.prepareEasyTierDataTables(essID);
    }

    /* Create EasyTier data migration tables */
    public boolean prepareEasyTierDataMigrationTables(NIESSID essID, String poolName) {
        // The migration tables are keyed by ESS and pool name. The same pair is what
        // getPoolDataMigrationTableName and addPoolMigrationSamples use to reach that pool's
        // table.
        return dataBase.prepareEasyTierDataMigrationTables(essID, poolName);
    }

    public String getPoolDataMigrationTableName(NIESSID essID, String poolName) {
        return dataBase.getPoolDataMigrationTableName(essID, poolName);
    }

    public int addPoolSamples(NIESSID essID,
            NIPoolSampleData[] poolSamples) {
        // Each add method hands the whole sample array to the matching insert for that ESS and
        // returns the database's int unchanged. No checks on empty or null arrays happen here.
        int ret = dataBase.insertPoolSamples(essID, poolSamples);
        return ret;
    }

    public int addPortSamples(NIESSID essID,
            NIPortSampleData[] portSamples) {
        int ret = dataBase.insertPortSamples(essID, portSamples);
        return ret;
    }

    public int addSystemSamples(NIESSID essID,
            NISystemSampleData[] systemSamples) {
        int ret = dataBase.insertSystemSamples(essID, systemSamples);
        return ret;
    }

    public int addVolumeSamples(NIESSID essID,
            NIVolumeSampleData[] volumeSamples) {
        int ret = dataBase.insertVolumeSamples(essID, volumeSamples);
        return ret;
    }

    public int addVolumeSamplesPerDay(NIESSID essID,
            NIVolumePerformanceSampleData[] volumeSamples, long timeInMillis, int interval) {
        // Unlike the plain volume insert, the per-day and per-week inserts also carry a time in
        // milliseconds and an interval, both passed through unchanged.
        int ret = dataBase.insertVolumeSamplesPerDay(essID, volumeSamples, timeInMillis, interval);
        return ret;
    }
    
    public int addVolumeSamplesPerWeek(NIESSID essID,
            NIVolumePerformanceSampleData[] volumeSamples, long timeInMillis, int interval) {
        int ret = dataBase.insertVolumeSamplesPerWeek(essID, volumeSamples, timeInMillis, interval);
        return ret;
    }

    public int addPoolSamplesLongTerm(NIESSID essID,
            NIPoolLongTermSampleData[] poolSamples) {
        int ret = dataBase.insertPoolSamplesLongTerm(essID, poolSamples);
        return ret;
    }

    public int addSystemSamplesLongTerm(NIESSID essID,
            NISystemLongTermSampleData[] systemSamples) {
        int ret = dataBase.insertSystemSamplesLongTerm(essID, systemSamples);
        return ret;
    }

    public NIPoolSamplesResult[] queryPoolPerformanceSamplesByType(
            NIESSID essID, Calendar from, Calendar to,
            String type) {

        // The type string is handed to the database untouched, and the database decides how it
        // selects the pool samples.
        return dataBase.queryPoolPerformanceSamplesByType(essID, from, to,
                type);
    }

    /** Rank Samples insert **/
    public int addRankSamples(NIESSID essID,
            NIRankSampleData[] rankSamples) {
        int ret = dataBase.insertRankSamples(essID, rankSamples);
        return ret;
    }

    /** Pool Workload Categorization Samples insert **/
    public int addPoolWorkloadCategorySamples(NIESSID essID,
            NIPoolWorkloadCategorySampleData[] poolWorkloadCategorySamples) {
        int ret = dataBase
                .insertPoolWorkloadCategorySamples(essID,
                        poolWorkloadCategorySamples);
        return ret;
    }

    /** Pool Migration Samples insert **/
    public int addPoolMigrationSamples(NIESSID essID, String poolName,
            NIPoolMigrationSampleData[] poolMigrationSamples) {
        int ret = dataBase
                .insertPoolMigrationSamples(essID, poolName,
                        poolMigrationSamples);
        return ret;
    }

    /** VolumeBeaconExtentDistribution (Capacity) Samples insert **/
    public int addVolumeCapAllocationSamples(NIESSID essID,
            NIBeaconExtentDistSampleData[] beaconExtentDistSamples) {
        int ret = dataBase
                .insertVolumeCapAllocationSamples(essID, beaconExtentDistSamples);
        return ret;
    }

    /** Pool Migration Time insert **/
    public int addPoolMigrationTime(NIESSID essID, long migrationTime, int lparNode) {
        // Only the ESS, a migration time in milliseconds as a long, and the lparNode value are
        // passed. The pool migration time is later read back per pool through
        // queryPoolMigrationTime.
        int ret = dataBase
                .insertPoolMigrationTime(essID, migrationTime, lparNode);
        return ret;
    }

    /** \fn querySystemPerformanceSamples - perf:DerbyDatabase **/
    public NISystemSamplesResult querySystemPerformanceSamples(
            NIESSID id, Calendar from, Calendar to) {
        return dataBase.querySystemPerformanceSamples(id, from, to);
    }

    /** \fn queryVolumePerformanceSamples - perf:DerbyDatabase **/
    public NIVolumeSamplesResult[] queryVolumePerformanceSamples(
            NIESSID id, Calendar from, Calendar to,
            NIVolumeID[] volumes, NIVolumePerfQueryInterval interval) {
        return dataBase.queryVolumePerformanceSamples(id, from, to, volumes,
                interval);
    }

    /** \fn queryVolumePerformanceAverageSamples - perf:DerbyDatabase **/
    public NIVolumeAverageSampleResult queryVolumePerformanceAverageSamples(
            NIESSID id, Calendar from, Calendar to,
            NIVolumeID[] volumes, NIVolumePerfQueryInterval interval) {
        return dataBase.queryVolumePerformanceAverageSamples(id, from, to,
                volumes, interval);
    }

    /** \fn dummyVolumePerformanceSamples - perf:DerbyDatabase **/
    public NIVolumeAverageSampleResult dummyVolumePerformanceSamples(
            NIESSID id, NIVolumePerfQueryInterval interval_time) {
        // Takes no time range, only the ESS and an interval, and returns the same result type as
        // the average and sum queries.
        return dataBase.dummyVolumePerformanceSamples(id, interval_time);
    }

    /** \fn queryVolumePerformanceSumSamples - perf:DerbyDatabase **/
    public NIVolumeAverageSampleResult queryVolumePerformanceSumSamples(
            NIESSID id, Calendar from, Calendar to,
            NIVolumeID[] volumes, NIVolumePerfQueryInterval interval) {
        return dataBase.queryVolumePerformanceSumSamples(id, from, to,
                volumes, interval);
    }

    /** \fn queryVolumePerformanceSamplesByLSS - perf:DerbyDatabase **/
    public NILSSSamplesResult[] queryVolumePerformanceSamplesByLSS(
            NIESSID id, Calendar from, Calendar to,
            NILSSID[] lssIDs, NIVolumePerfQueryInterval interval) {
        return dataBase.queryVolumePerformanceSamplesByLSS(id, from, to,
                lssIDs, interval);
    }

    /***
     * \fn queryVolumePerformanceAverageSamplesByLSS - perf:DerbyDatabase
     ***/
    public NILSSAverageSampleResult queryVolumePerformanceAverageSamplesByLSS(
            NIESSID id,
            Calendar from, Calendar to, NILSSID[] lssIDs,
            NIVolumePerfQueryInterval interval) {
        return dataBase.queryVolumePerformanceAverageSamplesByLSS(id, from,
                to, lssIDs, interval);
    }

    /**
     * \fn queryVolumePerformanceAverageSamplesByVolume - perf:DerbyDatabase
     */
    public NIVolumeAverageSampleResult queryVolumePerformanceAverageSamplesByVolume(
            NIESSID id,
            Calendar from, Calendar to, NIVolumePerfQueryInterval interval) {
        // The public name differs from the database method it calls,
        // queryVolumePerformanceAverageByVolumeSamples. Search for both names when tracing this
        // path.
        return dataBase.queryVolumePerformanceAverageByVolumeSamples(id,
                from, to, interval);
    }

    /**
     * \fn querySystemLongTermPerformanceSamples - perf:DerbyDatabase
     */
    public NISystemLongTermSamplesResult querySystemLongTermPerformanceSamples(
            NIESSID id,
            Calendar from, Calendar to) {
        return dataBase.querySystemLongTermPerformanceSamples(id, from, to);
    }

    public NIPoolSamplesResult[] queryPoolPerformanceSamples(
            NIExtentPoolID[] ids,
            Calendar from, Calendar to) {
        // The pool, port and rank queries are keyed by arrays of resource IDs with no ESS ID. The
        // database resolves the ESS from the IDs themselves.
        return dataBase.queryPoolPerformanceSamples(ids, from, to);
    }

    public NIPoolLongTermSamplesResult[] queryPoolLongTermPerformanceSamples(
            NIExtentPoolID[] ids, Calendar from, Calendar to, int poolType) {
        // poolType is an int passed straight through and is not checked here.
        return dataBase.queryPoolLongTermPerformanceSamples(ids, from, to, poolType);
    }

    public NIPortSamplesResult[] queryPortPerformanceSamples(
            NIIOPortID[] ids,
            Calendar from, Calendar to) {
        return dataBase.queryPortPerformanceSamples(ids, from, to);
    }

    /**
     * Synchronized so that two exports cannot interleave, where one deletes files while the other
     * is writing them. The return value is 0 only when all nine table exports returned 0.
     */
    public synchronized int exportPerformanceSamples(NIESSID id) {
        // remove the file if existed.
        boolean isDeleted = removeExportedFiles(id);
        if (!isDeleted) {
            // If cleanup fails, the method returns 2 at once and does not touch the database.
            return 2;
        }

        /** \fn exportSystemPerformanceSamples **/
        int result = 0;
        if (result == 0) {
            result = dataBase.exportSystemPerformanceSamples(id);
        }

        /** \fn exportSystemLongTermPerformanceSamples **/
        if (result == 0) {
            result = dataBase
                    .exportSystemLongTermPerformanceSamples(id);
        }

        /** \fn exportPortPerformanceSamples **/
        if (result == 0) {
            result = dataBase.exportPortPerformanceSamples(id);
        }

        /** \fn exportRankPerformanceSamples **/
        if (result == 0) {
            result = dataBase.exportRankPerformanceSamples(id);
        }

        /** \fn exportPoolPerformanceSamples **/
        if (result == 0) {
            result = dataBase.exportPoolPerformanceSamples(id);
        }

        /** \fn exportPoolLongTermPerformanceSamples **/
        if (result == 0) {
            result = dataBase
                    .exportPoolLongTermPerformanceSamples(id);
        }

        /** \fn exportVolumePerformanceSamples **/
        if (result == 0) {
            // The volume table is exported three times, by hour, by day and by week. These match
            // the PER_HOUR, PER_DAY and PER_WEEK file names that removeExportedFiles deletes.
            result = dataBase
                    .exportVolumePerformanceSamples(id, NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR);
        }

        /** \fn exportVolumePerformanceSamples **/
        if (result == 0) {
            result = dataBase
                    .exportVolumePerformanceSamples(id, NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY);
        }

        /** \fn exportVolumePerformanceSamples **/
        if (result == 0) {
            result = dataBase
                    .exportVolumePerformanceSamples(id, NIVolumePerfQueryInterval.QUERY_DATA_BY_WEEK);
        }

        /** \fn remove the exported files if any one of table exported failed */
        if (result != 0) {
            // Any files written before the failing step are removed so that no partial export
            // remains. The result of this cleanup is not checked, and the failing code is still
            // returned.
            removeExportedFiles(id);
        }

        return result;
    }

    /**
     * Deletes the nine export files in the same order as the export, each named by a fixed prefix
     * plus the serial number that NIPerformanceDerbyObjectDatabase.getSerialNumber returns for the
     * ESS. It returns true only if every file was absent or deleted.
     */
    private boolean removeExportedFiles(NIESSID essID) {
        boolean isDeleted = true;
        if (isDeleted) {
            // If getSerialNumber returned "X", this step would target
            // /extra/var/essni/F_SYSTEM_PERF_SAMPLES_X. Once a deletion fails, isDeleted is false
            // and every later file is left on disk.
            isDeleted = removeExportedFileByName("/extra/var/essni/F_SYSTEM_PERF_SAMPLES_"
                    + NIPerformanceDerbyObjectDatabase
                            .getSerialNumber(essID));
        }
        if (isDeleted) {
            isDeleted = removeExportedFileByName("/extra/var/essni/F_SYSTEM_LONG_TERM_PERF_SAMPLES_"
                    + NIPerformanceDerbyObjectDatabase
                            .getSerialNumber(essID));
        }
        if (isDeleted) {
            isDeleted = removeExportedFileByName("/extra/var/essni/F_PORT_PERF_SAMPLES_"
                    + NIPerformanceDerbyObjectDatabase
                            .getSerialNumber(essID));
        }
        if (isDeleted) {
            isDeleted = removeExportedFileByName("/extra/var/essni/F_RANK_PERF_SAMPLES_"
                    + NIPerformanceDerbyObjectDatabase
                            .getSerialNumber(essID));
        }
        if (isDeleted) {
            isDeleted = removeExportedFileByName("/extra/var/essni/F_POOL_PERF_SAMPLES_"
                    + NIPerformanceDerbyObjectDatabase
                            .getSerialNumber(essID));
        }
        if (isDeleted) {
            isDeleted = removeExportedFileByName("/extra/var/essni/F_POOL_LONG_TERM_PERF_SAMPLES_"
                    + NIPerformanceDerbyObjectDatabase
                            .getSerialNumber(essID));
        }
        if (isDeleted) {
            isDeleted = removeExportedFileByName("/extra/var/essni/F_VOLUME_PERF_PER_HOUR_"
                    + NIPerformanceDerbyObjectDatabase
                            .getSerialNumber(essID));
        }
        if (isDeleted) {
            isDeleted = removeExportedFileByName("/extra/var/essni/F_VOLUME_PERF_PER_DAY_"
                    + NIPerformanceDerbyObjectDatabase
                            .getSerialNumber(essID));
        }
        if (isDeleted) {
            isDeleted = removeExportedFileByName("/extra/var/essni/F_VOLUME_PERF_PER_WEEK_"
                    + NIPerformanceDerbyObjectDatabase
                            .getSerialNumber(essID));
        }
       
        return isDeleted;
    }

    /**
     * A file that does not exist counts as success, so the first export or a repeated cleanup
     * passes. Only a failed File.delete makes this return false, and that failure is logged with
     * the full path.
     */
    private boolean removeExportedFileByName(String fileName) {
        boolean successful = true;
        File systemPerfFile = new File(fileName);
        // The existence check keeps a missing file from being treated as a failure, since
        // File.delete returns false when there is nothing to delete.
        if (systemPerfFile.exists()) {
            successful = systemPerfFile.delete();
        }

        if (!successful) {
            logger.error("Failed to remove exported file: " + fileName);
        }
        return successful;
    }

    public NIRankSamplesResult[] queryRankPerformanceSamples(
            NIResourceID[] ids, Calendar from, Calendar to) {
        return dataBase.queryRankPerformanceSamples(ids, from, to);
    }

    public NIConfigQueryResult queryPoolWorkLoadCategorizationSamples(
            NIExtentPoolID id, Calendar from, Calendar to) {
        // The database method called here is named queryPoolWorkLoadCategorySamples. It returns a
        // generic NIConfigQueryResult rather than one of the typed sample results.
        return dataBase.queryPoolWorkLoadCategorySamples(id, from, to);
    }

    public NIConfigQueryResult queryPoolMigrationSamples(NIExtentPoolID id,
            Calendar from, Calendar to) {
        return dataBase.queryPoolMigrationSamples(id, from, to);
    }

    /**
     * Queries the volume tier capacity allocation samples.
     * 
     * @param ids
     *            volume ids
     * @param from
     *            start time
     * @param to
     *            end time
     * 
     * @return query result of the volume tier capacity allocation samples
     */
    public NIConfigQueryResult queryVolumeTierCapacitySamples(
            NIVolumeID[] ids,
            Calendar from, Calendar to) {

        // Like the other Easy Tier queries, this returns NIConfigQueryResult. The ID array and
        // time range are passed to the database unchanged.
        return dataBase.queryVolumeTierCapacitySamples(ids, from, to);
    }
    
    public NIConfigQueryResult queryPoolMigrationTime(NIExtentPoolID id) {

        // Takes only the pool ID with no time range, and reads what addPoolMigrationTime stored.
        return dataBase.queryPoolMigrationTime(id);
    }

    public void removeExpiredSamples(NIESSID essID) {
        // Expiry for the ordinary performance tables is separate from
        // removeEasyTierExpiredSamples. A caller that wants both kinds of table trimmed must call
        // both methods.
        dataBase.removeExpiredSamples(essID);
    }

    public void removeExpiredLongTermSamples(NIESSID essID) {
    }
    
    public void removeEasyTierExpiredSamples(NIESSID essID) {
        dataBase.removeEasyTierExpiredSamples(essID);
    }

    public void freeUnusedSpace(NIESSID essID, String table) {
        // The table name is passed as a raw string alongside the ESS, and the database decides
        // which table it refers to.
        dataBase.freeUnusedSpace(essID, table);
    }

}
