/*
 * Keeps one lazily created manager in front of the performance sample database. The constructor
 * builds a NIPerformanceDerbyObjectDatabase, runs its migration and then opens it. Nearly every
 * public method passes its arguments straight to that object and returns its result. The one
 * exception is exportPerformanceSamples: it first deletes earlier export files, then exports
 * system, port, rank and pool samples in that order, and deletes the files again if any step
 * fails.
 */
package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NIBeaconExtentDistSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolMigrationSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolWorkloadCategorySampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.io.File;
import java.util.Calendar;

public class NIPerformanceDatabaseManager {

    private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDatabaseManager.class);
    
    /**
     * Read once in the constructor, so a later change in HMC configuration does not update this
     * field.
     */
    private boolean dualConfigured;
    /**
     * Created by the first getInstance call and kept from then on; closeDatabase leaves it set, so
     * later calls return the same manager.
     */
    private static NIPerformanceDatabaseManager dbManager;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000, one day in milliseconds.
     */
    private static final long ONE_DAY = 86400000;
    /**
     * Owns every table operation; the manager does no SQL or file parsing itself.
     */
    private NIPerformanceDerbyObjectDatabase dataBase;
    
    /**
     * The steps run in order: the HMC flag is read, the database object is built, and then it is
     * migrated and opened. The boolean from openDatabase is not kept, so a failed open is recorded
     * only in the debug log.
     */
    private NIPerformanceDatabaseManager() {
        logger.debug_general("Starting performance database");
        dualConfigured = NISecurityUtil.dualHMCsConfigured();
         dataBase = new NIPerformanceDerbyObjectDatabase();
         openDatabase();
     }

    /**
     * Synchronized on the class, so concurrent first calls build only one manager. The first
     * caller also waits for the migration and the open to finish.
     */
    public static synchronized NIPerformanceDatabaseManager getInstance() {
        if (dbManager == null) {
            dbManager = new NIPerformanceDatabaseManager();
           
        }
        return dbManager;
    }

    /**
     * migrateDB runs on the two directory paths before open, so whatever it moves is in place when
     * the database opens.
     */
    private boolean openDatabase() {      
        dataBase.migrateDB("/extra/var/essni/db2j_system/", "/perf/db2j_system/");
        logger.debug_general("Opening performance samples database");
        boolean success = dataBase.open();
        logger.debug_general("Performance samples database opened: " + success);
        return success;
    }

    /**
     * This class has no path back to openDatabase, so after this call it does not reopen the
     * database.
     */
    public void closeDatabase() {
        logger.debug_general("Closing performance samples database");
        dataBase.close();
    }

    public boolean prepareTables(NIESSID essID) {
        return dataBase.prepareTables(essID);
    }

    public boolean prepareEasyTierDataTables(NIESSID essID) {
        return dataBase.prepareEasyTierDataTables(essID);
    }
    
    /**
     * Migration tables are kept per pool, keyed by ESS ID and pool name;
     * getPoolDataMigrationTableName returns the name for the same pair.
     */
    public boolean prepareEasyTierDataMigrationTables(NIESSID essID, String poolName) {
        return dataBase.prepareEasyTierDataMigrationTables(essID, poolName);
    }
    
    public String getPoolDataMigrationTableName(NIESSID essID, String poolName) {
        return dataBase.getPoolDataMigrationTableName(essID, poolName);
    }
    
    /**
     * The add methods return the database insert's int unchanged; this class gives that value no
     * meaning of its own.
     */
    public int addPoolSamples(NIESSID essID, NIPoolSampleData[] poolSamples) {
        int ret = dataBase.insertPoolSamples(essID, poolSamples);     
        return ret;
    }

    public int addPortSamples(NIESSID essID, NIPortSampleData[] portSamples) {
        int ret = dataBase.insertPortSamples(essID, portSamples);
        return ret;
    }
    
    public int addSystemSamples(NIESSID essID,
            NISystemSampleData[] systemSamples) {
        int ret = dataBase.insertSystemSamples(essID, systemSamples);
        return ret;
    }

    public int addRankSamples(NIESSID essID, NIRankSampleData[] rankSamples) {
        int ret = dataBase.insertRankSamples(essID, rankSamples);
        return ret;
    }
    
    public int addPoolWorkloadCategorySamples(NIESSID essID,
            NIPoolWorkloadCategorySampleData[] poolWorkloadCategorySamples) {
        int ret = dataBase.insertPoolWorkloadCategorySamples(essID,
                poolWorkloadCategorySamples);
        return ret;
    }

    public int addPoolMigrationSamples(NIESSID essID, String poolName,
            NIPoolMigrationSampleData[] poolMigrationSamples) {
        int ret = dataBase.insertPoolMigrationSamples(essID, poolName,
                poolMigrationSamples);
        return ret;
    }

    public int addVolumeCapAllocationSamples(NIESSID essID,
            NIBeaconExtentDistSampleData[] beaconExtentDistSamples) {
        int ret = dataBase.insertVolumeCapAllocationSamples(essID,
                beaconExtentDistSamples);
        return ret;
    }

    public int addPoolMigrationTime(NIESSID essID, long migrationTime,
            int lparNode) {
        int ret = dataBase.insertPoolMigrationTime(essID, migrationTime, lparNode);
        return ret;
    }

    /**
     * The query methods pass the Calendar range through as given; this class does not check for
     * null or for from falling after to.
     */
    public NISystemSamplesResult querySystemPerformanceSamples(NIESSID id,
            Calendar from, Calendar to) {
        return dataBase.querySystemPerformanceSamples(id, from, to);
    }

    public NIPoolSamplesResult[] queryPoolPerformanceSamples(NIExtentPoolID[] ids,
            Calendar from, Calendar to) {
        return dataBase.queryPoolPerformanceSamples(ids, from, to);
    }

    public NIPortSamplesResult[] queryPortPerformanceSamples(NIIOPortID[] ids,
            Calendar from, Calendar to) {
        return dataBase.queryPortPerformanceSamples(ids, from, to);
    }

    /**
     * Returns 2 if an earlier export file could not be deleted, 0 when all four exports succeed,
     * and otherwise the first nonzero export result. It is synchronized so that two exports on
     * this manager cannot interleave deleting and writing the same files.
     */
    public synchronized int exportPerformanceSamples(NIESSID id) {
        // remove all the existing exported Performance Files
        boolean isDeleted = removeExportedFiles(id);
        if (!isDeleted) {
            // existing exported files could not be removed
            return 2;
        }
        
        // Because result starts at 0, the system export always runs. Each later export runs only
        // while every earlier one has returned 0. For example, if the port export returns 3, the
        // rank and pool exports are skipped and 3 is returned.
        int result = 0;
        if (result == 0) {
            result = dataBase.exportSystemPerformanceSamples(id);
        }

        if (result == 0) {
            result = dataBase.exportPortPerformanceSamples(id);
        }

        if (result == 0) {
            result = dataBase.exportRankPerformanceSamples(id);
        }
        
        if (result == 0) {
            result = dataBase.exportPoolPerformanceSamples(id);
        }
        
        // Clears partly written exports after a failure. The delete result is ignored, so the
        // export's own code is what gets returned.
        if(result!=0){
            removeExportedFiles(id);
        }

        return result;
    }
    /**
     * Builds four file names in /extra/var/essni from a fixed prefix and the ESS serial number,
     * and deletes them in order. It stops at the first file that cannot be deleted, so the files
     * after it are left in place and false is returned.
     */
    private boolean removeExportedFiles(NIESSID essID){
            boolean isDeleted = true;
            // remove existing F_SYSTEM_PERF_SAMPLES_serialnumber file
            if (isDeleted) {
                isDeleted = removeExportedFileByName("/extra/var/essni/F_SYSTEM_PERF_SAMPLES_"
                        + NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
            }
            // remove existing F_PORT_PERF_SAMPLES_serialnumber file
            if (isDeleted) {
                isDeleted = removeExportedFileByName("/extra/var/essni/F_PORT_PERF_SAMPLES_"
                        + NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
            }
            // remove existing F_RANK_PERF_SAMPLES_serialnumber file
            if (isDeleted) {
                isDeleted = removeExportedFileByName("/extra/var/essni/F_RANK_PERF_SAMPLES_"
                        + NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
            }
            // remove existing F_POOL_PERF_SAMPLES_serialnumber file
            if (isDeleted) {
                isDeleted = removeExportedFileByName("/extra/var/essni/F_POOL_PERF_SAMPLES_"
                        + NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
            }
         return isDeleted; 
    }

    /**
     * A file that does not exist counts as removed. Only a failed delete of an existing file
     * returns false and logs an error.
     */
    private boolean removeExportedFileByName(String fileName) {
        boolean successful = true;
        File systemPerfFile = new File(fileName);
        if (systemPerfFile.exists()) {
            successful = systemPerfFile.delete();
        }

        if (!successful) {
            logger.error("Failed to remove exported file: " + fileName);
        }
        
        return successful;
    }

    public NIRankSamplesResult[] queryRankPerformanceSamples(NIResourceID[] ids,
            Calendar from, Calendar to) {
        return dataBase.queryRankPerformanceSamples(ids, from, to);
    }
    public NIConfigQueryResult queryPoolWorkLoadCategorizationSamples(NIExtentPoolID id,
            Calendar from, Calendar to) {
        return dataBase.queryPoolWorkLoadCategorySamples(id, from, to);
    }
    public NIConfigQueryResult queryPoolMigrationSamples(NIExtentPoolID id,
            Calendar from, Calendar to) {
        return dataBase.queryPoolMigrationSamples(id, from, to);
    }
    public NIConfigQueryResult queryVolumeTierCapacitySamples(
            NIVolumeID[] ids, Calendar from, Calendar to) {
        return dataBase.queryVolumeTierCapacitySamples(ids, from, to);
    }
    public NIConfigQueryResult queryPoolMigrationTime(NIExtentPoolID id) {
        return dataBase.queryPoolMigrationTime(id);
    }

    /**
     * Which samples count as expired is decided entirely by the database object.
     */
    public void removeExpiredSamples(NIESSID essID) {
        dataBase.removeExpiredSamples(essID);
    }

    public void removeEasyTierExpiredSamples(NIESSID essID) {
        dataBase.removeEasyTierExpiredSamples(essID);
    }
}
