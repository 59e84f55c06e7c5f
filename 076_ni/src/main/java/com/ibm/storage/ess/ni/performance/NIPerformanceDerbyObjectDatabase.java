/*
 * Caches storage-system performance samples in a Derby database, giving each ESSID its own tables
 * named by a fixed prefix plus getSerialNumber. A prepare method must run for an ESSID before its
 * inserts: prepareTables, prepareEasyTierDataTables and prepareEasyTierDataMigrationTables create
 * missing tables and keep reusable insert statements in maps keyed by ESSID, which the insert
 * methods look up. Every database write runs under the object's lock and commits or rolls back on
 * the connection inherited from NIDerbyDatabase, while queries and exports build their SQL per
 * call without the lock. Expiry methods purge rows by age, and close releases the cached
 * statements.
 */
package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIDerbyDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.HashMap;
import java.sql.Statement;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeSampleData;
import java.sql.CallableStatement;
import java.sql.Timestamp;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolLongTermSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemLongTermSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIBeaconExtentDistSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolMigrationSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolWorkloadCategorySampleData;
import com.ibm.storage.ess.ni.application.resource.NIVolumePerfQueryInterval;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeAverageSampleResult;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.results.NIVolumeAverageSampleResultImpl;
import com.ibm.storage.ess.ni.results.NIVolumePerformanceSampleDataImpl;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeSamplesResult;
import com.ibm.storage.ess.ni.results.NIVolumeSamplesResultImpl;
import com.ibm.storage.ess.ni.application.results.performance.NILSSAverageSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NILSSPerformanceSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NILSSSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.results.NILSSAverageSampleResultImpl;
import com.ibm.storage.ess.ni.results.NILSSPerformanceSampleDataImpl;
import com.ibm.storage.ess.ni.results.NILSSSamplesResultImpl;
import com.ibm.storage.ess.ni.application.results.performance.NISystemLongTermSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSamplesResult;
import com.ibm.storage.ess.ni.results.NISystemLongTermSampleDataImpl;
import com.ibm.storage.ess.ni.results.NISystemLongTermSamplesResultImpl;
import com.ibm.storage.ess.ni.results.NISystemSampleDataImpl;
import com.ibm.storage.ess.ni.results.NISystemSamplesResultImpl;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolLongTermSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.results.NIPoolLongTermSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIPoolLongTermSamplesResultImpl;
import com.ibm.storage.ess.ni.results.NIPoolSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIPoolSamplesResultImpl;
import com.ibm.storage.ess.ni.results.NIPortSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIPortSamplesResultImpl;
import com.ibm.storage.ess.ni.application.resource.NIPoolMigrationResource;
import com.ibm.storage.ess.ni.application.resource.NIPoolWorkloadCategoryResource;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.resource.NIPoolMigrationResourceImpl;
import com.ibm.storage.ess.ni.resource.NIPoolWorkloadCategoryResourceImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPoolMigrationSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIPoolWorkloadCategorySampleDataImpl;
import com.ibm.storage.ess.ni.results.NIRankSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIRankSamplesResultImpl;
import com.ibm.storage.ess.ni.application.resource.NIBeaconExtentDistResource;
import com.ibm.storage.ess.ni.application.resource.NIPoolMigrationTime;
import com.ibm.storage.ess.ni.resource.NIBeaconExtentDistResourceImpl;
import com.ibm.storage.ess.ni.resource.NIPoolMigrationTimeImpl;
import com.ibm.storage.ess.ni.results.NIBeaconExtentDistSampleDataImpl;

/**
 * Subclass of NIDerbyDatabase that owns the cached statement maps and the openedTables snapshot.
 * All methods share the single connection field inherited from the superclass; the synchronized
 * methods serialize every write on it, while the query and export methods run without taking the
 * lock.
 */
public class NIPerformanceDerbyObjectDatabase extends NIDerbyDatabase {

    /**
     * Table name prefixes. The private getters near the end of the class append
     * getSerialNumber(essID), so a system whose serial number is S keeps its pool samples in
     * T_POOL_PERF_SAMPLES_S. The getters and freeUnusedSpace spell the same prefixes out as
     * literals, so a prefix changed here has to be changed there as well for the names to agree.
     */
    public static final String TABLE_NAME_POOL_PERF = "T_POOL_PERF_SAMPLES_";
    public static final String TABLE_NAME_PORT_PERF = "T_PORT_PERF_SAMPLES_";
    public static final String TABLE_NAME_SYSTEM_PERF = "T_SYSTEM_PERF_SAMPLES_";
    public static final String TABLE_NAME_VOLUME_PERF_PER_ONE_HOUR = "T_VOLUME_PERF_SAMPLES_PER_HOUR_";
    public static final String TABLE_NAME_VOLUME_PERF_PER_ONE_DAY = "T_VOLUME_PERF_SAMPLES_PER_DAY_";
    public static final String TABLE_NAME_VOLUME_PERF_PER_ONE_WEEK = "T_VOLUME_PERF_SAMPLES_PER_WEEK_";
    /**
     * migrateTables treats every catalog table whose name contains RANK but does not start with
     * this prefix as an old rank table: it copies that table's recent rows into the current one
     * and drops it. Changing this prefix would therefore make the current rank tables look old on
     * the next migration.
     */
    public static final String TABLE_NAME_RANK_PERF = "T_RANK_PERF_SAMPLES_V1_";
    /**
     * Directory and prefixes of the export files. The export methods write the same directory and
     * prefixes as literals instead of reading these constants, so the output paths follow those
     * literals; for serial S the rank export goes to /extra/var/essni/F_RANK_PERF_SAMPLES_S.
     */
    public static final String FILE_DIR = "/extra/var/essni/";
    public static final String FILE_NAME_RANK_PERF = "F_RANK_PERF_SAMPLES_";
    public static final String FILE_NAME_POOL_PERF = "F_POOL_PERF_SAMPLES_";
    public static final String FILE_NAME_POOL_LONG_TERM_PERF = "F_POOL_LONG_TERM_PERF_SAMPLES_";
    public static final String FILE_NAME_SYSTEM_PERF = "F_SYSTEM_PERF_SAMPLES_";
    public static final String FILE_NAME_SYSTEM_LONG_TERM_PERF = "F_SYSTEM_LONG_TERM_PERF_SAMPLES_";
    public static final String FILE_NAME_PORT_PERF = "F_PORT_PERF_SAMPLES_";
    public static final String FILE_NAME_VOLUME_PERF_PER_HOUR = "F_VOLUME_PERF_PER_HOUR_";
    public static final String FILE_NAME_VOLUME_PERF_PER_DAY = "F_VOLUME_PERF_PER_DAY_";
    public static final String FILE_NAME_VOLUME_PERF_PER_WEEK = "F_VOLUME_PERF_PER_WEEK_";

    /**
     * Prefixes of the tables made by prepareEasyTierDataTables, except the data migration prefix,
     * whose tables are created one per pool by prepareEasyTierDataMigrationTables and carry an
     * extra underscore and the pool name after the serial number.
     */
    public static final String TABLE_NAME_POOL_WORKLOAD_CATEGORY = "T_POOL_WORKLOAD_CATEGORY_SAMPLES_V1_";
    public static final String TABLE_NAME_POOL_DATA_MIGRATION = "T_POOL_DATA_MIGRATION_SAMPLES_";
    public static final String TABLE_NAME_VOLUME_CAP_ALLOCATION = "T_VOLUME_CAP_ALLOCATION_SAMPLES_V1_";
    /**
     * The migration time table is keyed by LPAR_NUMBER and has no TIME_STAMP column, which is why
     * none of the expiry methods purge it.
     */
    public static final String TABLE_NAME_POOL_MIGRATION_TIME = "T_POOL_MIGRATION_TIME_";
    /**
     * The long-term tables are purged only by removeExpiredLongTermSamples, which keeps one year
     * of rows instead of the one week kept by the short-term tables.
     */
    public static final String TABLE_NAME_POOL_PERF_LONG_TERM = "T_POOL_PERF_SAMPLES_LONG_TERM_";
    public static final String TABLE_NAME_SYSTEM_PERF_LONG_TERM = "T_SYSTEM_LONG_TERM_PERF_SAMPLES_";

    // sample ages in milliseconds
    private static int MAXIMUM_SAMPLE_AGE = 604800000;
    /**
     * One year: 365 * 86400000 = 31536000000, more than an int holds, so this age is a long.
     */
    private static long MAXIMUM_LONG_TERM_SAMPLE_AGE = 365L * 86400000L;
    /**
     * 3600000 ms is one hour, so removeExpiredSamples keeps only the last hour of rows in the
     * per-hour volume table.
     */
    private static int MAXIMUM_VOL_PER_SAMPLE_AGE_PER_HOUR = 3600000;
    /**
     * 24 * 3600000 = 86400000 ms, one day of rows kept in the per-day volume table.
     */
    private static int MAXIMUM_VOL_PER_SAMPLE_AGE_PER_DAY = 86400000;
    /**
     * 7 * 86400000 = 604800000 ms, one week, the same value as MAXIMUM_SAMPLE_AGE and still within
     * int range.
     */
    private static int MAXIMUM_VOL_PER_SAMPLE_AGE_PER_WEEK = 604800000;

    private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDerbyObjectDatabase.class);
    /**
     * Directory used by getDBFullName for the database. migrateDB receives its source and target
     * directories from the caller; OLD_DB_DIR names the earlier location.
     */
    public static final String DB_DIR = "/perf/db2j_system/";
    public static final String OLD_DB_DIR = "/extra/var/essni/db2j_system/";
    /**
     * Appended straight to DB_DIR, which already ends with a slash, so no separator is added.
     */
    private static final String DB_NAME = "PERFORMANCE_SAMPLES_CACHE_DB";
    /**
     * Insert statements, one per ESSID, prepared once by prepareTables and reused for every insert
     * so each SQL text is compiled only once. Each map is null until the first prepareTables call
     * and is set back to null by close; a lookup for an ESSID that was never prepared yields null.
     */
    private Map<NIESSID, PreparedStatement> insertSystemSampleStatements;
    private Map<NIESSID, PreparedStatement> insertVolumePerfSamplePerDayStatements;
    private Map<NIESSID, PreparedStatement> insertVolumePerfSamplePerHourStatements;
    private Map<NIESSID, PreparedStatement> insertVolumePerfSamplePerWeekStatements;
    private Map<NIESSID, PreparedStatement> insertSystemLongTermSampleStatements;
    private Map<NIESSID, PreparedStatement> insertPoolSampleStatements;
    private Map<NIESSID, PreparedStatement> insertPortSampleStatements;
    private Map<NIESSID, PreparedStatement> insertRankSampleStatements;

    /**
     * Statements prepared by prepareEasyTierDataTables for the workload category, volume capacity
     * and migration time tables. This map is created together with the three maps below it and
     * stands for all of them in the null checks.
     */
    private Map<NIESSID, PreparedStatement> insertPoolWorkloadCategoryStatements;
    /**
     * Two-level map, ESSID then pool name, because each pool has its own data migration table; it
     * is filled one pool at a time by prepareEasyTierDataMigrationTables.
     */
    private Map<NIESSID, Map<String, PreparedStatement>> insertPoolDataMigrationStatements;

    private Map<NIESSID, PreparedStatement> insertVolumeCapAllocationStatements;
    private Map<NIESSID, PreparedStatement> insertPoolMigrationTimeStatements;
    /**
     * Holds the update statement that moves LAST_TIME forward for an LPAR row;
     * insertPoolMigrationTime picks between it and the insert statement depending on whether the
     * row already exists.
     */
    private Map<NIESSID, PreparedStatement> updatePoolLastMigrationTimeStatements;
    private Map<NIESSID, PreparedStatement> insertPoolLongTermSampleStatements;

    /**
     * Names of the tables in the database as last read by getOpenedTables. It is a snapshot
     * refreshed only by the prepare methods, and it is read by isTableOpen,
     * queryPoolMigrationSamples and removeEasyTierExpiredSamples; it is null until a prepare
     * method has run.
     */
    private Set<String> openedTables;
    /**
     * When one of these flags is true, the next successful insert of that kind back-fills the
     * table with one-minute copies of the oldest row back to the one-week limit, and then sets the
     * flag to false. insertPoolSamples and insertPoolSamplesLongTerm share the pool flag; the two
     * system insert methods share the system flag.
     */
    private boolean generateFullWeekPoolSampleData = false;
    private boolean generateFullWeekPortSampleData = false;
    private boolean generateFullWeekSystemSampleData = false;
    private boolean generateFullWeekRankSampleData = false;
    /**
     * Set by fileCopy when a copy fails and read by migrateDB, which resets it before each
     * migration and keeps the old directory when it is set.
     */
    private boolean copyFailed = false;

    @Override
    protected String getDBFullName() {
        // DB_DIR is a non-null constant, so the else branch runs and the result is
        // /perf/db2j_system/PERFORMANCE_SAMPLES_CACHE_DB.
        if (NIPerformanceDerbyObjectDatabase.DB_DIR == null) {
            return NIPerformanceDerbyObjectDatabase.DB_NAME;
        } else {
            return NIPerformanceDerbyObjectDatabase.DB_DIR + NIPerformanceDerbyObjectDatabase.DB_NAME;
        }
    }

    /**
     * Left empty: tables are created on demand by the prepare methods, one ESSID at a time,
     * because every table name depends on the serial number.
     */
    @Override
    protected void setup() throws SQLException {
    }

    /**
     * Deletes a file or a directory tree depth first: a directory's children are removed before
     * the directory itself, since File.delete does not remove a non-empty directory. The results
     * of delete are not checked, and any exception is logged with the path instead of being
     * thrown.
     */
    private void delDirectory(String path) {
        try {
            File f = new File(path);
            if (f.exists()) {
                if (f.isDirectory()) {
                    // An empty directory is removed at once; otherwise every child is handled
                    // first and the directory is deleted last.
                    if (f.listFiles().length == 0) {
                        f.delete();
                    } else {
                        File[] delFile = f.listFiles();
                        int i = f.listFiles().length;
                        for (int j = 0; j < i; j++) {
                            if (delFile[j].isDirectory()) {
                                // Recursion empties the subdirectory so that the delete on the
                                // following line can remove it.
                                delDirectory(delFile[j].getAbsolutePath());
                            }
                            delFile[j].delete();
                        }
                        f.delete();
                    }
                } else if (f.isFile()) {
                    f.delete();
                }

            }
        } catch (Exception e) {
            // Only logged: migrateDB calls this after a successful copy, so a partly deleted old
            // directory is left behind without affecting the new copy.
            logger.throwable(e);
            logger.error("Failed to delete directory "+path);
        }
    }

    /**
     * Moves the performance database from oldDir to newDir by copying the whole tree and then
     * deleting the source. Nothing happens when oldDir is absent, so calling this again after a
     * finished migration does nothing. A failed copy leaves both trees in place, and the next call
     * copies again over the files already in newDir.
     */
    public void migrateDB(String oldDir, String newDir) {
        File oldDBDir = new File(oldDir);
        if (oldDBDir.exists()) {
            // check if directory exists, and copy old db to new db
            logger.debug_general("Migrating the performance database to the new directory.");
            File newDBDir = new File(newDir);
            if (!newDBDir.exists()) {
                // mkdirs also creates any missing parent directories, e.g. /perf when the target
                // is /perf/db2j_system/.
                newDBDir.mkdirs();
            }
            // The whole tree is copied before the old directory is removed. copy and fileCopy log
            // errors instead of throwing; the old directory is kept when any file failed to copy.
            copyFailed = false;
            copy(oldDir, newDir);
            if (!copyFailed) {
                delDirectory(oldDir);
            }
        }
    }

    // copies the folder and the files in it to the new path
    private void copy(String path, String newPath) {
        // Recursive copy: files go through fileCopy and subdirectories back through this method,
        // so the tree under path is reproduced under newPath with the same names. The target
        // directory is created first because fileCopy does not create parent directories.
        File file1 = new File(path);
        File[] fileList = file1.listFiles();

        File file2 = new File(newPath);
        if (!file2.exists()) {
            file2.mkdirs();
        }

        for (File f : fileList) {
            if (f.isFile()) {
                // The target path is newPath plus the child's name, so copying /a to /b turns
                // /a/x.dat into /b/x.dat.
                fileCopy(f.getPath(), newPath + File.separator + f.getName());
            } else if (f.isDirectory()) {
                copy(f.getPath(), newPath + File.separator + f.getName());
            }
        }
    }

    /**
     * Copies one file in 1024-byte chunks. An existing target file is truncated and overwritten.
     * Failures set copyFailed and are logged, so the caller learns of them only through that flag.
     */
    private void fileCopy(String oldPath, String newPath) {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(new File(oldPath));
            os = new FileOutputStream(new File(newPath));
            byte[] bytes = new byte[1024];
            int len = 0;
            // read returns -1 at end of file and otherwise the number of bytes filled, which can
            // be fewer than 1024 on the last chunk; writing only len bytes keeps leftover buffer
            // bytes out of the target.
            while ((len = is.read(bytes)) != -1) {
                os.write(bytes, 0, len);
                os.flush();
            }
        } catch (Exception e) {
            // Read and write errors are logged, not rethrown, and recorded in copyFailed.
            logger.error(e.getMessage());
            copyFailed = true;
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed; close errors are logged but do not set copyFailed.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    logger.error(e.getMessage());
                    logger.throwable(e);
                    is = null;
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    logger.error(e.getMessage());
                    logger.throwable(e);
                    os = null;
                }
            }
        }
    }

    /**
     * A map no prepare call made (null: its statements were never prepared, e.g. on a console
     * whose performance threads do not run) holds nothing to close. The first close that fails
     * stops the loop and propagates.
     */
    private void closePreparedStatement(Map<NIESSID, PreparedStatement> statementMap) throws SQLException {
        if (statementMap == null) {
            return;
        }
        Set<NIESSID> essIdSet = statementMap.keySet();
        // Each map holds at most one statement per ESSID, so this closes one statement for every
        // ESSID that was prepared; the entries stay in the map and close discards the whole map
        // afterwards.
        for (NIESSID essId : essIdSet) {
            PreparedStatement statement = statementMap.get(essId);
            statement.close();
        }
    }

    /**
     * Afterwards the statement maps are null, as they are before any prepare call; closing skips
     * them.
     */
    @Override
    public synchronized void close() {
        // Maps are closed in a fixed order. An SQLException from any close skips the remaining
        // closes and the resetting of the fields to null, and goes to the catch below.
        try {
            closePreparedStatement(insertSystemSampleStatements);
            closePreparedStatement(insertVolumePerfSamplePerDayStatements);
            closePreparedStatement(insertVolumePerfSamplePerHourStatements);
            closePreparedStatement(insertVolumePerfSamplePerWeekStatements);
            closePreparedStatement(insertSystemLongTermSampleStatements);
            closePreparedStatement(insertPoolSampleStatements);
            closePreparedStatement(insertPortSampleStatements);
            closePreparedStatement(insertRankSampleStatements);
            closePreparedStatement(insertPoolWorkloadCategoryStatements);
            closePreparedStatement(insertPoolLongTermSampleStatements);

            // The data migration map is two levels deep, ESSID then pool name, so it is walked
            // with nested iterators rather than closePreparedStatement; a null map means
            // prepareEasyTierDataMigrationTables never ran.
            Iterator iter = insertPoolDataMigrationStatements == null ? null : insertPoolDataMigrationStatements.keySet().iterator();
            while (iter != null && iter.hasNext()) {
                NIESSID essID = (NIESSID) iter.next();
                Map<String, PreparedStatement> essPreparedStatementMap = insertPoolDataMigrationStatements.get(essID);
                Iterator essIter = essPreparedStatementMap.keySet().iterator();
                while (essIter.hasNext()) {
                    String poolName = (String) essIter.next();
                    PreparedStatement poolMigrationStatement = essPreparedStatementMap.get(poolName);
                    poolMigrationStatement.close();
                }
            }

            closePreparedStatement(insertVolumeCapAllocationStatements);
            closePreparedStatement(insertPoolMigrationTimeStatements);
            closePreparedStatement(updatePoolLastMigrationTimeStatements);

            // Clearing the maps makes the next prepare call build fresh maps and statements, since
            // every prepare method tests its map for null first.
            insertSystemSampleStatements = null;
            insertVolumePerfSamplePerDayStatements = null;
            insertVolumePerfSamplePerHourStatements = null;
            insertVolumePerfSamplePerWeekStatements = null;
            insertSystemLongTermSampleStatements = null;
            insertPoolSampleStatements = null;
            insertPortSampleStatements = null;
            insertRankSampleStatements = null;
            insertPoolWorkloadCategoryStatements = null;
            insertPoolDataMigrationStatements = null;
            insertVolumeCapAllocationStatements = null;
            insertPoolMigrationTimeStatements = null;
            insertPoolLongTermSampleStatements = null;
            updatePoolLastMigrationTimeStatements = null;
        } catch (SQLException e) {
            logger.error("Failed to close statement.");
            logger.throwable(e);
        }
        // Reached even when closing a statement failed, so the superclass close always runs.
        super.close();
    }

    /**
     * Rebuilds openedTables from the database metadata: every table of type TABLE in any schema,
     * by name. A new set replaces the old one on every call, so names of dropped tables disappear
     * from the snapshot.
     */
    private synchronized void getOpenedTables() throws SQLException {
        DatabaseMetaData meta = connection.getMetaData();
        ResultSet res = meta.getTables(null, null, null, new String[] { "TABLE" });
        openedTables = new HashSet<>();
        while (res.next()) {
            openedTables.add(res.getString("TABLE_NAME"));
        }
        closeResultSet(res);
    }

    private synchronized int getNumColumnsTable(String tableName) throws SQLException {
        DatabaseMetaData meta = connection.getMetaData();
        ResultSet res = meta.getColumns(null, null, tableName, null);
        ResultSetMetaData rm = res.getMetaData();
        int count = rm.getColumnCount();
        closeResultSet(res);
        return count;
    }

    /**
     * Exact, case-sensitive lookup in the last snapshot; callers run getOpenedTables first so the
     * answer reflects the current database.
     */
    private synchronized boolean isTableOpen(String tableName) {
        return openedTables.contains(tableName);
    }
	/**
	 * Ensures that the tables exist and that all statements are ready to use.
	 * Returns false instead of throwing when an SQL error occurs; such errors are logged.
	 */
	public synchronized boolean prepareTables(NIESSID essID){
		try {
            // Records whether any table was created in this call; that alone decides whether the
            // snapshot is refreshed, the pool and system tables are upgraded, and old rank tables
            // are migrated at the end.
            boolean newTablesCreated = false;
			//Query the schema and get all the tables in this schema to a map of tables
			getOpenedTables();

			//create each table that does not exist yet
	    	 if (!isTableOpen(getSystemTableName(essID)))
	    	 {	    		
	    		 // The create helpers rethrow after rolling back, so a failed creation skips the
	    		 // remaining steps and reaches the catch at the end, which returns false.
	    		 createSystemTable(essID);
                 newTablesCreated = true;
	    	 }	    	
	    	 if(!isTableOpen(getVolumePerfSamplesPerDayTableName(essID))){
	    		 // The second argument selects the table: 1 is the per-day table, 2 the per-hour
	    		 // table and any other value, here 3, the per-week table.
	    		 createVolumePerformanceTable(essID,1);
                 newTablesCreated = true;
	         }
	    	 if(!isTableOpen(getVolumePerfSamplesPerHourTableName(essID))){
	    		 createVolumePerformanceTable(essID,2);
                 newTablesCreated = true;
             }
             if(!isTableOpen(getVolumePerfSamplesPerWeekTableName(essID))){
                 createVolumePerformanceTable(essID,3);
                 newTablesCreated = true;
             }
	 		 if(!isTableOpen(getSystemLongTermTableName(essID))){
	    		 createSystemLongTermTable(essID);
                 newTablesCreated = true;
	    	 }
			if(!isTableOpen(getPoolTableName(essID))){
				createPoolTable(essID);
                newTablesCreated = true;
			}
            if(!isTableOpen(getPoolLongTermTableName(essID))){
                createPoolLongTermTable(essID);
                newTablesCreated = true;
            }
			if(!isTableOpen(getPortTableName(essID))){
				createPortTable(essID);
                newTablesCreated = true;
			}
			// Creating the current rank table sets newTablesCreated, which is what makes
			// migrateTables run at the end of this call.
			if(!isTableOpen(getRankTableName(essID))){
				createRankTable(essID);
                newTablesCreated = true;
			}
			
			// Column upgrades run only in a call that created at least one table; when every table
			// of this ESSID already exists, checkTablesVersion is not called and no columns are
			// added.
			if(newTablesCreated)
			{
				 //update this map now that tables have been created
	            getOpenedTables();
	            // checkTablesVersion adds missing columns to the pool and system tables with ALTER
	            // TABLE, so tables made with an older layout gain the columns named in the insert
	            // statements below.
	            checkTablesVersion(essID);
			}
		
			 // All nine maps are created together, so testing one of them is enough to know none
			 // exist yet, as on the first call or after close.
			 if (insertSystemSampleStatements == null) {
				 insertSystemSampleStatements = new HashMap<NIESSID,PreparedStatement>();
                 insertVolumePerfSamplePerDayStatements = new HashMap<NIESSID,PreparedStatement>();
                 insertVolumePerfSamplePerHourStatements = new HashMap<NIESSID,PreparedStatement>();
                 insertVolumePerfSamplePerWeekStatements = new HashMap<NIESSID,PreparedStatement>();
				 insertSystemLongTermSampleStatements = new HashMap<NIESSID,PreparedStatement>();				 
				 insertPoolSampleStatements = new HashMap<NIESSID,PreparedStatement>();
				 insertPortSampleStatements = new HashMap<NIESSID,PreparedStatement>();
				 insertRankSampleStatements = new HashMap<NIESSID,PreparedStatement>();
				 insertPoolLongTermSampleStatements = new HashMap<NIESSID,PreparedStatement>();
			 }
			 // Statements are prepared once per ESSID; the system map entry stands for the whole
			 // group, so a later prepareTables for the same ESSID reuses the existing statements.
			 if(insertSystemSampleStatements.get(essID) ==null)
			 {

				// 55 placeholders, bound by position in insertSystemSamples. The column list here,
				// the column order in createSystemTable and the parameter indexes there have to be
				// kept in step when a column is added.
				PreparedStatement psInsertSystemSample = connection.prepareStatement(
						"insert into  " + getSystemTableName(essID) + "(TIME_STAMP, INTERVAL, " +
						"SEQUENTIAL_READ_REQUESTS, SEQUENTIAL_WRITE_REQUESTS, SEQUENTIAL_READ_HITS, " +
						"NONSEQUENTIAL_READ_REQUESTS, NONSEQUENTIAL_WRITE_REQUESTS, NONSEQUENTIAL_READ_HITS, " +
						"CACHE_FAST_WRITE_READ_REQUESTS, CACHE_FAST_WRITE_REQUESTS, CACHE_FAST_WRITE_READ_HITS, " +
						"NVS_SPACE_DELAYING_DFW, ACCUMULATED_READ_TIME, ACCUMULATED_WRITE_TIME, " +
						"BYTES_READ, BYTES_WRITTEN, " +
						"ALLOCATED_REAL_CAPACITY, TOTAL_REAL_CAPACITY, " +
						"POWER_USAGE, AVERAGE_TEMP, " +
						"PORT_SAMPLE_INTERVAL, " +
						"PORT_HOST_READ_OPERATIONS, PORT_HOST_WRITE_OPERATIONS, " +
						"PORT_HOST_ACCUMULATED_READ_TIME, PORT_HOST_ACCUMULATED_WRITE_TIME, " +
						"PORT_HOST_BYTES_READ, PORT_HOST_BYTES_WRITTEN, " +
						"PORT_PPRC_SEND_OPERATIONS, PORT_PPRC_RECEIVE_OPERATIONS, " +
						"PORT_PPRC_ACCUMULATED_SEND_TIME, PORT_PPRC_ACCUMULATED_RECEIVE_TIME, " +
						"PORT_PPRC_BYTES_SENT, PORT_PPRC_BYTES_RECEIVED," +
						" ALLOCATED_REAL_CAPACITY_BACKUP," +
						"ALLOCATED_REAL_CAPACITY_ESE," +
						"ALLOCATED_REAL_CAPACITY_STD," +
						"ALLOCATED_REAL_CAPACITY_OVERHEAD," +
						"FB_TOTAL_REAL_CAPACITY," +
						" FB_ALLOCATED_REAL_CAPACITY,"+	
						" FB_ALLOCATED_REAL_CAPACITY_BACKUP,"+	
						"FB_ALLOCATED_REAL_CAPACITY_ESE," +
						"FB_ALLOCATED_REAL_CAPACITY_STD," +
						"FB_ALLOCATED_REAL_CAPACITY_OVERHEAD," +
						"CKD_TOTAL_REAL_CAPACITY," +
						" CKD_ALLOCATED_REAL_CAPACITY,"+
						" CKD_ALLOCATED_REAL_CAPACITY_BACKUP,"+
						"CKD_ALLOCATED_REAL_CAPACITY_ESE," +
						"CKD_ALLOCATED_REAL_CAPACITY_STD," +
						"CKD_ALLOCATED_REAL_CAPACITY_OVERHEAD," +
						"CONFIGURED_REAL_CAPACITY_ON_BACKUP," +
						"CONFIGURED_REAL_CAPACITY_ON_ESE," +
						"FB_CONFIGURED_REAL_CAPACITY_ON_BACKUP," +
						"FB_CONFIGURED_REAL_CAPACITY_ON_ESE," +
						"CKD_CONFIGURED_REAL_CAPACITY_ON_BACKUP," +
						"CKD_CONFIGURED_REAL_CAPACITY_ON_ESE"+

						")values " +
						"(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
				insertSystemSampleStatements.put(essID,psInsertSystemSample);
				
				  // 26 placeholders in the same order as the parameter indexes used by
				  // insertSystemSamplesLongTerm.
				  PreparedStatement psInsertSystemLongTermSample = connection.prepareStatement(
	                       "insert into  " + getSystemLongTermTableName(essID) + "(TIME_STAMP, INTERVAL, " +
	                 		"ALLOCATED_REAL_CAPACITY, TOTAL_REAL_CAPACITY," +
	                 	    " ALLOCATED_REAL_CAPACITY_BACKUP," +
							"ALLOCATED_REAL_CAPACITY_ESE," +
							"ALLOCATED_REAL_CAPACITY_STD," +
							"ALLOCATED_REAL_CAPACITY_OVERHEAD," +
							"FB_TOTAL_REAL_CAPACITY," +
							" FB_ALLOCATED_REAL_CAPACITY,"+	
							" FB_ALLOCATED_REAL_CAPACITY_BACKUP,"+	
							"FB_ALLOCATED_REAL_CAPACITY_ESE," +
							"FB_ALLOCATED_REAL_CAPACITY_STD," +
							"FB_ALLOCATED_REAL_CAPACITY_OVERHEAD," +
							"CKD_TOTAL_REAL_CAPACITY," +
							" CKD_ALLOCATED_REAL_CAPACITY,"+
							" CKD_ALLOCATED_REAL_CAPACITY_BACKUP,"+
							"CKD_ALLOCATED_REAL_CAPACITY_ESE," +
							"CKD_ALLOCATED_REAL_CAPACITY_STD," +
							"CKD_ALLOCATED_REAL_CAPACITY_OVERHEAD," +
							"CONFIGURED_REAL_CAPACITY_ON_BACKUP," +
							"CONFIGURED_REAL_CAPACITY_ON_ESE," +
							"FB_CONFIGURED_REAL_CAPACITY_ON_BACKUP," +
							"FB_CONFIGURED_REAL_CAPACITY_ON_ESE," +
							"CKD_CONFIGURED_REAL_CAPACITY_ON_BACKUP," +
							"CKD_CONFIGURED_REAL_CAPACITY_ON_ESE" +	                 	    
	                       " ) values " +
	                       "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
				  insertSystemLongTermSampleStatements.put(essID,psInsertSystemLongTermSample);
				  	                       
				// 21 placeholders; insertPoolSamples and generateFullWeekPoolSamples bind them by
				// these positions, with EXTENT_THRESHOLD at 19 bound as a float.
				PreparedStatement psInsertPoolSample = connection.prepareStatement(
						"insert into  " + getPoolTableName(essID) + "(" +
						"TIME_STAMP, INTERVAL, POOL_NUMBER, " +
						"BYTES_READ, BYTES_WRITTEN, READ_OPERATIONS, WRITE_OPERATIONS, " +
						"READ_RESPONSE_TIME, WRITE_RESPONSE_TIME, ALLOCATED_REAL_CAPACITY, TOTAL_REAL_CAPACITY, " +
						 "DEFINED_VOLUME_CAPACITY," +
						 " OVER_PROVISION_RATIO,POOL_TYPE," +
						 "ALLOCATED_REAL_CAPACITY_BACKUP,"+
						 "ALLOCATED_REAL_CAPACITY_ESE,"+ 
						 "ALLOCATED_REAL_CAPACITY_STD,"+ 
						 "ALLOCATED_REAL_CAPACITY_OVERHEAD,"+
						 "EXTENT_THRESHOLD,"+
						 "CONFIGURED_REAL_CAPACITY_BACKUP," +
						 "CONFIGURED_REAL_CAPACITY_ESE" +
						" )values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
				insertPoolSampleStatements.put(essID,psInsertPoolSample);
				
				// 11 placeholders used by insertRankSamples, by generateFullWeekRankSamples and,
				// through insertRankSamples, by migrateTables.
				PreparedStatement psInsertRankSample = connection.prepareStatement(
						"insert into  " + getRankTableName(essID) + "(" +
						"TIME_STAMP, INTERVAL, RANK_NUMBER, MARRAY_NUMBER, " +
						"BYTES_READ, BYTES_WRITTEN, READ_OPERATIONS, WRITE_OPERATIONS, " +
						"READ_RESPONSE_TIME , WRITE_RESPONSE_TIME,UTILIZATION_PERCENTAGE)values (?,?,?,?,?,?,?,?,?,?,?)");
				insertRankSampleStatements.put(essID,psInsertRankSample);
				
				
				 // 15 placeholders; unlike the short-term pool statement, POOL_TYPE comes fourth
				 // here, matching the long-term table's column order.
				 PreparedStatement psInsertPoolLongTermSample = connection.prepareStatement(
		                       "insert into  " + getPoolLongTermTableName(essID) + "(" +
		                       "TIME_STAMP, INTERVAL, POOL_NUMBER,POOL_TYPE, "+
		                       "ALLOCATED_REAL_CAPACITY, TOTAL_REAL_CAPACITY, DEFINED_VOLUME_CAPACITY, OVER_PROVISION_RATIO,"+
		                       "ALLOCATED_REAL_CAPACITY_BACKUP,"+
		                       "ALLOCATED_REAL_CAPACITY_ESE,"+
		                       "ALLOCATED_REAL_CAPACITY_STD,"+    
		                       "ALLOCATED_REAL_CAPACITY_OVERHEAD,"+ 
		                       "EXTENT_THRESHOLD,"+
		                       "CONFIGURED_REAL_CAPACITY_BACKUP,"+
		                       "CONFIGURED_REAL_CAPACITY_ESE"+			                 
		                       ")" +
		                       "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		       
						insertPoolLongTermSampleStatements.put(essID,psInsertPoolLongTermSample);
				// 32 placeholders; the seventeen FC and transport counters follow the host and
				// PPRC counters, and generateFullWeekPortSamples binds zeros to them.
				PreparedStatement psInsertPortSample = connection.prepareStatement(
	  					 "insert into  "+ getPortTableName(essID) + "(" +
						 "TIME_STAMP, INTERVAL, INTERFACE_ID, " +
		  			 "HOST_BYTES_READ, HOST_BYTES_WRITTEN," +
		  			 " HOST_ACCUMULATED_READ_TIME, HOST_ACCUMULATED_WRITE_TIME," +
		  			 " HOST_READ_OPERATIONS, HOST_WRITE_OPERATIONS," +
						 " PPRC_BYTES_SENT, PPRC_BYTES_RECEIVED," +
		  			 " PPRC_ACCUMULATED_SEND_TIME, PPRC_ACCUMULATED_RECEIVE_TIME," +
		  			 " PPRC_SEND_OPERATIONS, PPRC_RECEIVE_OPERATIONS, " +
		  			 "FCLINKFAILUREERRORCOUNT, " +
		  			 "FCLOSSSYNERRORCOUNT, "+
		  			 "FCLOSSSIGNALERRORCOUNT, "+
		  			 "FCPRIMSEQUENCEERRORCOUNT, " +
		  			 "FCINVALIDTRANSWORDCOUNT, " +
		  			 "FCCRCERRORCOUNT, " +
		  			 "FCLRSENTCOUNT, " +
		  			 "FCLRRECEIVEDCOUNT, " +
		  			 "FCILLEGALFRAMECOUNT, " +
		  			 "FCOUTOFORDERDATACOUNT, " +
		  			 "FCOUTOFORDERACKCOUNT, " +
		  			 "FCDUPFRAMECOUNT, " +
		  			 "FCINVALIDRELATIVEOFFCOUNT, " +
		  			 "FCSEQUENCETIMEOUTCOUNT, " +
		  			 "FCUNCORRECTBADBLOCKSNUM, " +
		  			 "FCCORRECTBADBLOCKSNUM, "+ 
		  			 "TRANSPORTMODECMDRETRIES)"+	
						 "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? )");			 
				insertPortSampleStatements.put(essID,psInsertPortSample);
				
	            // The three volume statements share one column list and differ only in the target
	            // table; the variable is reused for each one after it has been stored in its map.
	            PreparedStatement psInsertVolumeSample = connection.prepareStatement(
	                    "insert into  " + getVolumePerfSamplesPerHourTableName(essID) + "(" +
	                    "TIME_STAMP, INTERVAL, VOLUME_NUMBER, VOLUME_LSS, " +
	                    "SEQUENTIAL_READ_REQUESTS, SEQUENTIAL_WRITE_REQUESTS, SEQUENTIAL_READ_HITS, " +
	                    "NONSEQUENTIAL_READ_REQUESTS, NONSEQUENTIAL_WRITE_REQUESTS, NONSEQUENTIAL_READ_HITS, " +
	                    "CACHE_FAST_WRITE_READ_REQUESTS, CACHE_FAST_WRITE_REQUESTS, CACHE_FAST_WRITE_READ_HITS, " +
	                    "NVS_SPACE_DELAYING_DFW, ACCUMULATED_READ_TIME, ACCUMULATED_WRITE_TIME, " +
	                    "BYTES_READ, BYTES_WRITTEN) " +
	                    "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
	             insertVolumePerfSamplePerHourStatements.put(essID,psInsertVolumeSample);

	            psInsertVolumeSample = connection.prepareStatement(
	                    "insert into  " + getVolumePerfSamplesPerDayTableName(essID) + "(" +
	                    "TIME_STAMP, INTERVAL, VOLUME_NUMBER, VOLUME_LSS, " +
	                    "SEQUENTIAL_READ_REQUESTS, SEQUENTIAL_WRITE_REQUESTS, SEQUENTIAL_READ_HITS, " +
	                    "NONSEQUENTIAL_READ_REQUESTS, NONSEQUENTIAL_WRITE_REQUESTS, NONSEQUENTIAL_READ_HITS, " +
	                    "CACHE_FAST_WRITE_READ_REQUESTS, CACHE_FAST_WRITE_REQUESTS, CACHE_FAST_WRITE_READ_HITS, " +
	                    "NVS_SPACE_DELAYING_DFW, ACCUMULATED_READ_TIME, ACCUMULATED_WRITE_TIME, " +
	                    "BYTES_READ, BYTES_WRITTEN) " +
	                    "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
	             insertVolumePerfSamplePerDayStatements.put(essID,psInsertVolumeSample);

	            psInsertVolumeSample = connection.prepareStatement(
	                    "insert into  " + getVolumePerfSamplesPerWeekTableName(essID) + "(" +
	                    "TIME_STAMP, INTERVAL, VOLUME_NUMBER, VOLUME_LSS, " +
	                    "SEQUENTIAL_READ_REQUESTS, SEQUENTIAL_WRITE_REQUESTS, SEQUENTIAL_READ_HITS, " +
	                    "NONSEQUENTIAL_READ_REQUESTS, NONSEQUENTIAL_WRITE_REQUESTS, NONSEQUENTIAL_READ_HITS, " +
	                    "CACHE_FAST_WRITE_READ_REQUESTS, CACHE_FAST_WRITE_REQUESTS, CACHE_FAST_WRITE_READ_HITS, " +
	                    "NVS_SPACE_DELAYING_DFW, ACCUMULATED_READ_TIME, ACCUMULATED_WRITE_TIME, " +
	                    "BYTES_READ, BYTES_WRITTEN) " +
	                    "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
	             insertVolumePerfSamplePerWeekStatements.put(essID,psInsertVolumeSample);
				
			 }
			 // Old rank tables are migrated only in a call that created some table, which includes
			 // the call that first creates the current rank table for this ESSID.
			 if(newTablesCreated)
			 {
				 migrateTables(essID);
			 }
            return true;
		} catch (SQLException e) {
            logger.throwable(e);
            return false;
		}
	}
	/**
	 * This method creates pool data migration Tables.
	 * Returns false instead of throwing when an SQL error occurs; such errors are logged.
	 */
	public synchronized boolean prepareEasyTierDataMigrationTables(NIESSID essID, String poolName){
		try {
            // Only the table for this pool is checked; the tables of other pools of the same ESSID
            // are created by their own calls.
            boolean newTablesCreated = false;
			//Query the schema and get all the tables in this schema to a map of tables
			getOpenedTables();

			//create the pool data migration table if it does not exist yet
	    	 if (!isTableOpen(getPoolDataMigrationTableName(essID, poolName)))
	    	 {	    		
	    		 createPoolDataMigrationTable(essID, poolName);
                 newTablesCreated = true;
	    	 }	    	
			
			// The snapshot is refreshed so queryPoolMigrationSamples and
			// removeEasyTierExpiredSamples see the new table; no column upgrade or rank migration
			// runs in this method.
			if(newTablesCreated)
			{
				 //update this map now that tables have been created
	            getOpenedTables();
			}
		
			 if (insertPoolDataMigrationStatements == null) {
				 insertPoolDataMigrationStatements = new HashMap<NIESSID,Map<String,PreparedStatement>>();
			 }
			 // Two cases: with no pool map yet for this ESSID, one is created holding this pool's
			 // statement; with a pool map lacking this pool, the statement is added to it. Both
			 // prepare the same five-placeholder insert for this pool's table.
			 if(insertPoolDataMigrationStatements.get(essID) ==null)
			 {
				 Map<String,PreparedStatement> poolDataMigrationStatementsMap = new HashMap<String,PreparedStatement>();
				 
				 PreparedStatement psInsertPoolDataMigrationSample = connection.prepareStatement(
			                "insert into  " + getPoolDataMigrationTableName(essID, poolName) + "(" +
			                "TIME_STAMP, INTERVAL, POOL_NUMBER, " +
			                "MIGRATION_CAP, MIGRATION_TYPE)" +
			                "values (?,?,?,?,? )");
				poolDataMigrationStatementsMap.put(poolName,psInsertPoolDataMigrationSample);
				insertPoolDataMigrationStatements.put(essID,poolDataMigrationStatementsMap);
			 }else if(insertPoolDataMigrationStatements.get(essID).get(poolName) ==null)
			 {
				 Map<String,PreparedStatement> poolDataMigrationStatementsMap = insertPoolDataMigrationStatements.get(essID);
				 PreparedStatement psInsertPoolDataMigrationSample = connection.prepareStatement(
			                "insert into  " + getPoolDataMigrationTableName(essID, poolName) + "(" +
			                "TIME_STAMP, INTERVAL, POOL_NUMBER, " +
			                "MIGRATION_CAP, MIGRATION_TYPE)" +
			                "values (?,?,?,?,? )");
				poolDataMigrationStatementsMap.put(poolName,psInsertPoolDataMigrationSample);
			 }
			return true;
		} catch (SQLException e) {
            logger.throwable(e);
            return false;
		}
	}

	/**
	 * Prepare all the statements and other perf data for the EasyTier data
	 * 
	 * @param essID
	 *            the essID to prepare for
	 * @return true success, false otherwise
	 */
	public synchronized boolean prepareEasyTierDataTables(NIESSID essID) {
		try {
			getOpenedTables();
			// Unlike prepareTables, a newly created table here only triggers a snapshot refresh;
			// there is no column upgrade and no rank migration.
			boolean newTablesCreated = false;
			if (!isTableOpen(getPoolWorkloadCategoryTableName(essID))) {
				createPoolWorkloadCategoryTable(essID);
				newTablesCreated = true;
			}
			if (!isTableOpen(getVolumeCapAllocationTableName(essID))) {
				createVolumeCapAllocationTable(essID);
				newTablesCreated = true;
			}
			if (!isTableOpen(getPoolMigrationTimeTableName(essID))) {
				createPoolMigrationTimeTable(essID);
				newTablesCreated = true;
			}

			if (newTablesCreated) {
				getOpenedTables();
			}

			// prepare all the statements
			if (this.insertPoolWorkloadCategoryStatements == null) {
				// The four maps are created together, so the workload map stands for all of them
				// in the null check above.
				insertPoolWorkloadCategoryStatements = new HashMap<NIESSID, PreparedStatement>();
				insertVolumeCapAllocationStatements = new HashMap<NIESSID, PreparedStatement>();
				insertPoolMigrationTimeStatements = new HashMap<NIESSID, PreparedStatement>();
				updatePoolLastMigrationTimeStatements = new HashMap<NIESSID, PreparedStatement>();
			}
			// All four statements for an ESSID are prepared in one pass, so after this block each
			// of the four maps holds an entry for it.
			if (insertPoolWorkloadCategoryStatements.get(essID) == null) {
				// Pool Workload Category
				PreparedStatement psInsertPoolWorkloadCategorySample = connection
						.prepareStatement("insert into  "
								+ getPoolWorkloadCategoryTableName(essID)
								+ "(TIME_STAMP, INTERVAL, POOL_NUMBER, LOGICAL_TIER_NUMBER, NO_POLICY_ACTIVE_CAP, NO_POLICY_ACTIVE_LARGE_CAP, NO_POLICY_LOW_ACTIVE_CAP, NO_POLICY_INACTIVE_CAP, UNALLOCATED_CAP, PINNED_ACTIVE_CAP, PINNED_ACTIVE_LARGE_CAP, PINNED_LOW_ACTIVE_CAP, PINNED_INACTIVE_CAP, PINNING_ACTIVE_CAP, PINNING_ACTIVE_LARGE_CAP, PINNING_LOW_ACTIVE_CAP, PINNING_INACTIVE_CAP, EXCLUDE_NL_ACTIVE_CAP, EXCLUDE_NL_ACTIVE_LARGE_CAP, EXCLUDE_NL_LOW_ACTIVE_CAP, EXCLUDE_NL_INACTIVE_CAP, EXCLUDING_NL_ACTIVE_CAP, EXCLUDING_NL_ACTIVE_LARGE_CAP, EXCLUDING_NL_LOW_ACTIVE_CAP, EXCLUDING_NL_INACTIVE_CAP, PHYSICAL_TIER_NUMBER, EXCLUDE_HDD_ACTIVE_CAP, EXCLUDE_HDD_ACTIVE_LARGE_CAP, EXCLUDE_HDD_LOW_ACTIVE_CAP, EXCLUDE_HDD_INACTIVE_CAP, EXCLUDING_HDD_ACTIVE_CAP, EXCLUDING_HDD_ACTIVE_LARGE_CAP, EXCLUDING_HDD_LOW_ACTIVE_CAP, EXCLUDING_HDD_INACTIVE_CAP) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? )");
				// 34 placeholders, bound by insertPoolWorkloadCategorySamples;
				// PHYSICAL_TIER_NUMBER sits at 26, between the nearline and HDD groups.
				this.insertPoolWorkloadCategoryStatements.put(essID,
						psInsertPoolWorkloadCategorySample);
				// Volume Cap Allocation
				PreparedStatement psInsertVolumeCapAllocationSample = connection
						.prepareStatement("insert into  "
								+ getVolumeCapAllocationTableName(essID)
								+ "(TIME_STAMP, INTERVAL, VOLUME_NUMBER, LOGICAL_TIER_NUMBER, ACTIVE_CAP, ACTIVE_LARGE_CAP, LOW_ACTIVE_CAP, INACTIVE_CAP, STATUS, PHYSICAL_TIER_NUMBER) values (?,?,?,?,?,?,?,?,?,? )");
				// 10 placeholders: the four capacity values at 5 to 8 come from whichever category
				// group matches STATUS, and STATUS itself is stored at 9.
				this.insertVolumeCapAllocationStatements.put(essID,
						psInsertVolumeCapAllocationSample);

				// Pool Migration Time
				PreparedStatement psInsertPoolMigrationTime = connection
						.prepareStatement("insert into "
								+ getPoolMigrationTimeTableName(essID)
								+ "(LPAR_NUMBER, INITIAL_TIME, LAST_TIME) values (?,?,? )");
				// Seeds a new LPAR row with both INITIAL_TIME and LAST_TIME.
				this.insertPoolMigrationTimeStatements.put(essID,
						psInsertPoolMigrationTime);

				// Update Pool last migration
				PreparedStatement updatePoolLastMigrationTime = connection
						.prepareStatement("update "
								+ getPoolMigrationTimeTableName(essID)
								+ " set LAST_TIME = ? where LPAR_NUMBER = ?");
				// Parameter 1 is the new LAST_TIME and parameter 2 the LPAR_NUMBER of the row to
				// change.
				this.updatePoolLastMigrationTimeStatements.put(essID,
						updatePoolLastMigrationTime);
			}

			return true;
		} catch (SQLException e) {
			logger.throwable(e);
			return false;
		}
	}

	/**
	 * Each create helper follows the same steps: create the table, create its indexes, commit. On
	 * an SQLException it rolls back, logs and rethrows, so the calling prepare method returns
	 * false.
	 */
	private void createSystemTable(NIESSID essID) throws SQLException {
		Statement s = null;
		try {
			s = this.connection.createStatement();

			String systemTableName = getSystemTableName(essID);

			logger.debug_general("Creating table " + systemTableName);
			// This column order is the order in which queries read columns back by position after
			// select *, 1 to 55, and the order of the 55 insert parameters.
			s.execute("create table "
					+ systemTableName
					+ " ( TIME_STAMP timestamp NOT NULL, INTERVAL int, SEQUENTIAL_READ_REQUESTS bigint, SEQUENTIAL_WRITE_REQUESTS bigint, SEQUENTIAL_READ_HITS bigint, NONSEQUENTIAL_READ_REQUESTS bigint, NONSEQUENTIAL_WRITE_REQUESTS bigint, NONSEQUENTIAL_READ_HITS bigint, CACHE_FAST_WRITE_READ_REQUESTS bigint, CACHE_FAST_WRITE_REQUESTS bigint, CACHE_FAST_WRITE_READ_HITS bigint, NVS_SPACE_DELAYING_DFW bigint, ACCUMULATED_READ_TIME bigint, ACCUMULATED_WRITE_TIME bigint, BYTES_READ bigint, BYTES_WRITTEN bigint, ALLOCATED_REAL_CAPACITY bigint, TOTAL_REAL_CAPACITY bigint, POWER_USAGE int, AVERAGE_TEMP int, PORT_SAMPLE_INTERVAL int, PORT_HOST_READ_OPERATIONS bigint, PORT_HOST_WRITE_OPERATIONS bigint, PORT_HOST_ACCUMULATED_READ_TIME bigint, PORT_HOST_ACCUMULATED_WRITE_TIME bigint, PORT_HOST_BYTES_READ bigint, PORT_HOST_BYTES_WRITTEN bigint, PORT_PPRC_SEND_OPERATIONS bigint, PORT_PPRC_RECEIVE_OPERATIONS bigint, PORT_PPRC_ACCUMULATED_SEND_TIME bigint, PORT_PPRC_ACCUMULATED_RECEIVE_TIME bigint, PORT_PPRC_BYTES_SENT bigint, PORT_PPRC_BYTES_RECEIVED bigint,ALLOCATED_REAL_CAPACITY_BACKUP bigint,ALLOCATED_REAL_CAPACITY_ESE bigint,ALLOCATED_REAL_CAPACITY_STD bigint,ALLOCATED_REAL_CAPACITY_OVERHEAD bigint,FB_TOTAL_REAL_CAPACITY bigint, FB_ALLOCATED_REAL_CAPACITY bigint, FB_ALLOCATED_REAL_CAPACITY_BACKUP bigint,FB_ALLOCATED_REAL_CAPACITY_ESE bigint,FB_ALLOCATED_REAL_CAPACITY_STD bigint,FB_ALLOCATED_REAL_CAPACITY_OVERHEAD bigint,CKD_TOTAL_REAL_CAPACITY bigint, CKD_ALLOCATED_REAL_CAPACITY bigint, CKD_ALLOCATED_REAL_CAPACITY_BACKUP bigint,CKD_ALLOCATED_REAL_CAPACITY_ESE bigint,CKD_ALLOCATED_REAL_CAPACITY_STD bigint,CKD_ALLOCATED_REAL_CAPACITY_OVERHEAD bigint,CONFIGURED_REAL_CAPACITY_ON_BACKUP bigint,CONFIGURED_REAL_CAPACITY_ON_ESE bigint,FB_CONFIGURED_REAL_CAPACITY_ON_BACKUP bigint,FB_CONFIGURED_REAL_CAPACITY_ON_ESE bigint,CKD_CONFIGURED_REAL_CAPACITY_ON_BACKUP bigint,CKD_CONFIGURED_REAL_CAPACITY_ON_ESE bigint )");
			// The index name is I_ plus the table name plus _TIMESTAMP, e.g.
			// I_T_SYSTEM_PERF_SAMPLES_S_TIMESTAMP for serial S; it serves the time-range queries
			// and the expiry deletes on TIME_STAMP.
			s.execute("create index I_" + systemTableName
					+ "_TIMESTAMP on " + systemTableName + " (TIME_STAMP)");
			this.connection.commit();
		} catch (SQLException e) {
			this.connection.rollback();
			logger.throwable(e);
			throw e;
		} finally {
			closeStatement(s);
		}
	}

	/**
	 * The int selects the table: 1 gives the per-day table, 2 the per-hour table and anything else
	 * the per-week table; prepareTables passes 1, 2 and 3.
	 */
	private void createVolumePerformanceTable(NIESSID essID, int tableName)
			throws SQLException {
		Statement s = null;
		try {
			s = this.connection.createStatement();
			String systemTableName = "";
			if (tableName == 1) {
				systemTableName = getVolumePerfSamplesPerDayTableName(essID);
			} else if (tableName == 2) {
				systemTableName = getVolumePerfSamplesPerHourTableName(essID);
			} else {
				systemTableName = getVolumePerfSamplesPerWeekTableName(essID);
			}

			logger.debug_general("Creating table " + systemTableName);
			// No primary key, so duplicate rows for the same volume and time are accepted;
			// VOLUME_NUMBER holds LSS * 256 + volume number as computed by
			// getIntegerVolumeAddress.
			s.execute("create table "
					+ systemTableName
					+ " ( TIME_STAMP timestamp NOT NULL, INTERVAL int, VOLUME_NUMBER int, VOLUME_LSS int, SEQUENTIAL_READ_REQUESTS bigint, SEQUENTIAL_WRITE_REQUESTS bigint, SEQUENTIAL_READ_HITS bigint, NONSEQUENTIAL_READ_REQUESTS bigint, NONSEQUENTIAL_WRITE_REQUESTS bigint, NONSEQUENTIAL_READ_HITS bigint, CACHE_FAST_WRITE_READ_REQUESTS bigint, CACHE_FAST_WRITE_REQUESTS bigint, CACHE_FAST_WRITE_READ_HITS bigint, NVS_SPACE_DELAYING_DFW bigint, ACCUMULATED_READ_TIME bigint, ACCUMULATED_WRITE_TIME bigint, BYTES_READ bigint, BYTES_WRITTEN bigint ) ");

			s.execute("create index I_" + systemTableName
					+ "_TIMESTAMP on " + systemTableName + " (TIME_STAMP)");

			this.connection.commit();
		} catch (SQLException e) {
			this.connection.rollback();
			logger.throwable(e);
			throw e;
		} finally {
			closeStatement(s);
		}
	}

	/**
	 * Same layout as the capacity part of the system table, 26 columns, read back by position in
	 * querySystemLongTermPerformanceSamples.
	 */
	private void createSystemLongTermTable(NIESSID essID) throws SQLException {
		Statement s = null;
		try {
			s = this.connection.createStatement();

			String systemTableName = getSystemLongTermTableName(essID);

			logger.debug_general("Creating table " + systemTableName);
			s.execute("create table "
					+ systemTableName
					+ " ( TIME_STAMP timestamp NOT NULL, INTERVAL int, ALLOCATED_REAL_CAPACITY bigint, TOTAL_REAL_CAPACITY bigint, ALLOCATED_REAL_CAPACITY_BACKUP bigint,ALLOCATED_REAL_CAPACITY_ESE bigint,ALLOCATED_REAL_CAPACITY_STD bigint,ALLOCATED_REAL_CAPACITY_OVERHEAD bigint,FB_TOTAL_REAL_CAPACITY bigint, FB_ALLOCATED_REAL_CAPACITY bigint, FB_ALLOCATED_REAL_CAPACITY_BACKUP bigint,FB_ALLOCATED_REAL_CAPACITY_ESE bigint,FB_ALLOCATED_REAL_CAPACITY_STD bigint,FB_ALLOCATED_REAL_CAPACITY_OVERHEAD bigint,CKD_TOTAL_REAL_CAPACITY bigint, CKD_ALLOCATED_REAL_CAPACITY bigint, CKD_ALLOCATED_REAL_CAPACITY_BACKUP bigint,CKD_ALLOCATED_REAL_CAPACITY_ESE bigint,CKD_ALLOCATED_REAL_CAPACITY_STD bigint,CKD_ALLOCATED_REAL_CAPACITY_OVERHEAD bigint, CONFIGURED_REAL_CAPACITY_ON_BACKUP bigint,CONFIGURED_REAL_CAPACITY_ON_ESE bigint,FB_CONFIGURED_REAL_CAPACITY_ON_BACKUP bigint,FB_CONFIGURED_REAL_CAPACITY_ON_ESE bigint,CKD_CONFIGURED_REAL_CAPACITY_ON_BACKUP bigint,CKD_CONFIGURED_REAL_CAPACITY_ON_ESE bigint )");
			s.execute("create index I_" + systemTableName
					+ "_TIMESTAMP on " + systemTableName + " (TIME_STAMP)");
			this.connection.commit();
		} catch (SQLException e) {
			this.connection.rollback();
			logger.throwable(e);
			throw e;
		} finally {
			closeStatement(s);
		}
	}

	private void createPoolTable(NIESSID essID) throws SQLException {
		Statement s = null;
		try {
			s = this.connection.createStatement();

			String poolTableName = getPoolTableName(essID);
			logger.debug_general("Creating table " + poolTableName);

			// queryPoolPerformanceSamples and poolSampleResultFormatter read these 21 columns by
			// position. ALTER TABLE in upgradePoolTable appends columns at the end, so any new
			// column belongs after CONFIGURED_REAL_CAPACITY_ESE.
			s.execute("create table "
					+ poolTableName
					+ " ( TIME_STAMP timestamp NOT NULL, INTERVAL int, POOL_NUMBER int NOT NULL,BYTES_READ bigint, BYTES_WRITTEN bigint, READ_OPERATIONS bigint, WRITE_OPERATIONS bigint, READ_RESPONSE_TIME bigint, WRITE_RESPONSE_TIME bigint, ALLOCATED_REAL_CAPACITY bigint, TOTAL_REAL_CAPACITY bigint, DEFINED_VOLUME_CAPACITY bigint, OVER_PROVISION_RATIO int,POOL_TYPE int,ALLOCATED_REAL_CAPACITY_BACKUP bigint,ALLOCATED_REAL_CAPACITY_ESE bigint,ALLOCATED_REAL_CAPACITY_STD bigint,ALLOCATED_REAL_CAPACITY_OVERHEAD bigint,EXTENT_THRESHOLD float,CONFIGURED_REAL_CAPACITY_BACKUP bigint,CONFIGURED_REAL_CAPACITY_ESE bigint)");
			s.execute("create index I_" + poolTableName
					+ "_TIMESTAMP on " + poolTableName + " (TIME_STAMP)");
			// A second index on POOL_NUMBER serves the per-pool queries and the per-pool
			// back-fill.
			s.execute("create index I_" + poolTableName
					+ "_RESOURCE_ID on " + poolTableName + " (POOL_NUMBER)");
			this.connection.commit();
		} catch (SQLException e) {
			this.connection.rollback();
			logger.throwable(e);
			throw e;
		} finally {
			closeStatement(s);
		}
	}

	private void createPoolLongTermTable(NIESSID essID) throws SQLException {
		Statement s = null;
		try {
			s = this.connection.createStatement();

			String poolTableName = getPoolLongTermTableName(essID);
			logger.debug_general("Creating table " + poolTableName);

			// POOL_TYPE is the fourth column and NOT NULL here, whereas it is the fourteenth and
			// nullable in the short-term table; queryPoolLongTermPerformanceSamples reads it from
			// position 4.
			s.execute("create table "
					+ poolTableName
					+ " ( TIME_STAMP timestamp NOT NULL, INTERVAL int, POOL_NUMBER int NOT NULL,POOL_TYPE int NOT NULL, ALLOCATED_REAL_CAPACITY bigint, TOTAL_REAL_CAPACITY bigint, DEFINED_VOLUME_CAPACITY bigint, OVER_PROVISION_RATIO int,ALLOCATED_REAL_CAPACITY_BACKUP bigint,ALLOCATED_REAL_CAPACITY_ESE bigint,ALLOCATED_REAL_CAPACITY_STD bigint,ALLOCATED_REAL_CAPACITY_OVERHEAD bigint,EXTENT_THRESHOLD float,CONFIGURED_REAL_CAPACITY_BACKUP bigint,CONFIGURED_REAL_CAPACITY_ESE bigint) ");
			s.execute("create index I_" + poolTableName
					+ "_TIMESTAMP on " + poolTableName + " (TIME_STAMP)");
			s.execute("create index I_" + poolTableName
					+ "_RESOURCE_ID on " + poolTableName + " (POOL_NUMBER)");
			this.connection.commit();
		} catch (SQLException e) {
			this.connection.rollback();
			logger.throwable(e);
			throw e;
		} finally {
			closeStatement(s);
		}
	}

	private void createPortTable(NIESSID essID) throws SQLException {
		Statement s = null;
		try {
			s = this.connection.createStatement();

			String portTableName = getPortTableName(essID);
			logger.debug_general("Creating table " + portTableName);

			// 32 columns read by position in queryPortPerformanceSamples, which skips position 3
			// and takes the port identity from its argument instead.
			s.execute("create table "
					+ portTableName
					+ " ( TIME_STAMP timestamp NOT NULL, INTERVAL int, INTERFACE_ID int NOT NULL,HOST_BYTES_READ bigint, HOST_BYTES_WRITTEN bigint, HOST_ACCUMULATED_READ_TIME bigint, HOST_ACCUMULATED_WRITE_TIME bigint, HOST_READ_OPERATIONS bigint, HOST_WRITE_OPERATIONS bigint, PPRC_BYTES_SENT bigint, PPRC_BYTES_RECEIVED bigint, PPRC_ACCUMULATED_SEND_TIME bigint, PPRC_ACCUMULATED_RECEIVE_TIME bigint, PPRC_SEND_OPERATIONS bigint, PPRC_RECEIVE_OPERATIONS bigint, FCLINKFAILUREERRORCOUNT bigint, FCLOSSSYNERRORCOUNT bigint, FCLOSSSIGNALERRORCOUNT bigint, FCPRIMSEQUENCEERRORCOUNT bigint, FCINVALIDTRANSWORDCOUNT bigint, FCCRCERRORCOUNT bigint, FCLRSENTCOUNT bigint, FCLRRECEIVEDCOUNT bigint, FCILLEGALFRAMECOUNT bigint, FCOUTOFORDERDATACOUNT bigint, FCOUTOFORDERACKCOUNT bigint, FCDUPFRAMECOUNT bigint, FCINVALIDRELATIVEOFFCOUNT bigint, FCSEQUENCETIMEOUTCOUNT bigint, FCUNCORRECTBADBLOCKSNUM bigint, FCCORRECTBADBLOCKSNUM bigint, TRANSPORTMODECMDRETRIES bigint )");

			s.execute("create index I_" + portTableName
					+ "_TIMESTAMP on " + portTableName + " (TIME_STAMP)");
			// The index on INTERFACE_ID matches the per-port filter used by
			// queryPortPerformanceSamples and generateFullWeekPortSamples.
			s.execute("create index I_" + portTableName
					+ "_RESOURCE_ID on " + portTableName + " (INTERFACE_ID)");

			this.connection.commit();
		} catch (SQLException e) {
			this.connection.rollback();
			logger.throwable(e);
			throw e;
		} finally {
			closeStatement(s);
		}
	}

	private void createRankTable(NIESSID essID) throws SQLException {
		Statement s = null;
		try {
			s = this.connection.createStatement();

			String rankTableName = getRankTableName(essID);
			logger.debug_general("Creating table " + rankTableName);

			// RANK_NUMBER and MARRAY_NUMBER are both NOT NULL and each gets an index below,
			// matching the two filters queryRankPerformanceSamples can apply.
			s.execute("create table "
					+ rankTableName
					+ " ( TIME_STAMP timestamp NOT NULL, INTERVAL int, RANK_NUMBER int NOT NULL,MARRAY_NUMBER int NOT NULL,BYTES_READ bigint, BYTES_WRITTEN bigint, READ_OPERATIONS bigint, WRITE_OPERATIONS bigint, READ_RESPONSE_TIME bigint, WRITE_RESPONSE_TIME bigint, UTILIZATION_PERCENTAGE bigint)");
			s.execute("create index I_" + rankTableName
					+ "_TIMESTAMP on " + rankTableName + " (TIME_STAMP)");
			s.execute("create index I_" + rankTableName
					+ "_RESOURCE_ID on " + rankTableName + " (RANK_NUMBER)");
			s.execute("create index I_" + rankTableName
					+ "_RESOURCE_ID1 on " + rankTableName + " (MARRAY_NUMBER)");
			this.connection.commit();
		} catch (SQLException e) {
			this.connection.rollback();
			logger.throwable(e);
			throw e;
		} finally {
			closeStatement(s);
		}
	}
	
	// Create a table for pool workload categories
	private void createPoolWorkloadCategoryTable(NIESSID essID) throws SQLException {
	
		Statement s = null;
		
		try {
			s = this.connection.createStatement();
			String poolWorkloadCategoryTableName = getPoolWorkloadCategoryTableName(essID);
			
			logger.debug_general("Creating table " + poolWorkloadCategoryTableName);
			
			// The primary key (TIME_STAMP, POOL_NUMBER, PHYSICAL_TIER_NUMBER) rejects a second row
			// for the same pool, physical tier and time, even when the logical tier differs.
			// COLUMN_1 to COLUMN_4 are not named in the insert statement, so they stay null.
			s.execute("create table " + poolWorkloadCategoryTableName  +
					   " ( TIME_STAMP timestamp NOT NULL," +  
					   " INTERVAL int," +
					   " POOL_NUMBER int NOT NULL," +
					   " LOGICAL_TIER_NUMBER int NOT NULL," + 
					   " NO_POLICY_ACTIVE_CAP bigint," +
					   " NO_POLICY_ACTIVE_LARGE_CAP bigint," +
					   " NO_POLICY_LOW_ACTIVE_CAP bigint," +
					   " NO_POLICY_INACTIVE_CAP bigint," +
					   " UNALLOCATED_CAP bigint," +
					   " PINNED_ACTIVE_CAP bigint," +
					   " PINNED_ACTIVE_LARGE_CAP bigint," +
					   " PINNED_LOW_ACTIVE_CAP bigint," +
					   " PINNED_INACTIVE_CAP bigint," +
					   " PINNING_ACTIVE_CAP bigint," +
					   " PINNING_ACTIVE_LARGE_CAP bigint," +
					   " PINNING_LOW_ACTIVE_CAP bigint," +
					   " PINNING_INACTIVE_CAP bigint," +
					   " EXCLUDE_NL_ACTIVE_CAP bigint," +
					   " EXCLUDE_NL_ACTIVE_LARGE_CAP bigint," +
					   " EXCLUDE_NL_LOW_ACTIVE_CAP bigint," +
					   " EXCLUDE_NL_INACTIVE_CAP bigint," +
					   " EXCLUDING_NL_ACTIVE_CAP bigint," +
					   " EXCLUDING_NL_ACTIVE_LARGE_CAP bigint," +
					   " EXCLUDING_NL_LOW_ACTIVE_CAP bigint," +
					   " EXCLUDING_NL_INACTIVE_CAP bigint," +
					   " PHYSICAL_TIER_NUMBER int NOT NULL," +
					   " EXCLUDE_HDD_ACTIVE_CAP bigint," +
					   " EXCLUDE_HDD_ACTIVE_LARGE_CAP bigint," +
					   " EXCLUDE_HDD_LOW_ACTIVE_CAP bigint," +
					   " EXCLUDE_HDD_INACTIVE_CAP bigint," +
					   " EXCLUDING_HDD_ACTIVE_CAP bigint," +
					   " EXCLUDING_HDD_ACTIVE_LARGE_CAP bigint," +
					   " EXCLUDING_HDD_LOW_ACTIVE_CAP bigint," +
					   " EXCLUDING_HDD_INACTIVE_CAP bigint," +
					   " COLUMN_1 double," +
					   " COLUMN_2 double," +
					   " COLUMN_3 varchar(20)," +
					   " COLUMN_4 varchar(20), " +
					   " primary key (TIME_STAMP, POOL_NUMBER, PHYSICAL_TIER_NUMBER) )");
			
			s.execute("create index I_" + poolWorkloadCategoryTableName + "_TIMESTAMP on " + poolWorkloadCategoryTableName + " (TIME_STAMP)");
			s.execute("create index I_" + poolWorkloadCategoryTableName + "_RESOURCE_ID on " + poolWorkloadCategoryTableName + " (POOL_NUMBER)");
			
			this.connection.commit();
		} catch (SQLException e) {
			this.connection.rollback();
			logger.throwable(e);
			throw(e);
		} finally {
			closeStatement(s);
		}
	}
	
	// Create a table for pool data migration
	private void createPoolDataMigrationTable(NIESSID essID, String poolName) throws SQLException {
		
		Statement s = null;
		
		try {
			s = this.connection.createStatement();
			String poolDataMigrationTableName = getPoolDataMigrationTableName(essID, poolName);
			
			logger.debug_general("Creating table " + poolDataMigrationTableName);
			
			// The primary key includes MIGRATION_TYPE, so one row per type can exist for a pool at
			// one time stamp; a repeated triple fails, and insertPoolMigrationSamples logs and
			// skips that sample.
			s.execute("create table " + poolDataMigrationTableName  +
					   " ( TIME_STAMP timestamp NOT NULL," +  
					   " INTERVAL int," +
					   " POOL_NUMBER int NOT NULL," +
					   " MIGRATION_CAP bigint NOT NULL," +
					   " MIGRATION_TYPE int," +
					   " COLUMN_1 double," +
					   " COLUMN_2 double," +
					   " COLUMN_3 varchar(20)," +
					   " COLUMN_4 varchar(20), " +
					   " primary key (TIME_STAMP, POOL_NUMBER, MIGRATION_TYPE) )");
			
			s.execute("create index I_" + poolDataMigrationTableName + "_TIMESTAMP on " + poolDataMigrationTableName + " (TIME_STAMP)");
			s.execute("create index I_" + poolDataMigrationTableName + "_RESOURCE_ID on " + poolDataMigrationTableName + " (POOL_NUMBER)");
			
			this.connection.commit();
		} catch (SQLException e) {
			this.connection.rollback();
			logger.throwable(e);
			throw(e);
		} finally {
			closeStatement(s);
		}
	}
	
	// Create a table for volume capacity allocation
	private void createVolumeCapAllocationTable(NIESSID essID) throws SQLException {
		
		Statement s = null;
		
		try {
			s = this.connection.createStatement();
			String volumeCapAllocationTableName = getVolumeCapAllocationTableName(essID);
			
			logger.debug_general("Creating table " + volumeCapAllocationTableName);
			
			// The primary key (TIME_STAMP, VOLUME_NUMBER, PHYSICAL_TIER_NUMBER) allows one row per
			// volume and physical tier at each time stamp; VOLUME_NUMBER is LSS * 256 + volume
			// number, as in queryVolumeTierCapacitySamples.
			s.execute("create table " + volumeCapAllocationTableName  +
					   " ( TIME_STAMP timestamp NOT NULL," +
					   " INTERVAL int," +
					   " VOLUME_NUMBER int NOT NULL," +
					   " LOGICAL_TIER_NUMBER int NOT NULL," +
					   " ACTIVE_CAP bigint," +
					   " ACTIVE_LARGE_CAP bigint," +
					   " LOW_ACTIVE_CAP bigint," +
					   " INACTIVE_CAP bigint," +
					   " STATUS int," +
					   " PHYSICAL_TIER_NUMBER int NOT NULL," +
					   " COLUMN_1 double," +
					   " COLUMN_2 double," +
					   " COLUMN_3 varchar(20)," +
					   " COLUMN_4 varchar(20), " +
					   " primary key (TIME_STAMP, VOLUME_NUMBER, PHYSICAL_TIER_NUMBER) )");
			
			s.execute("create index I_" + volumeCapAllocationTableName + "_TIMESTAMP on " + volumeCapAllocationTableName + " (TIME_STAMP)");
			s.execute("create index I_" + volumeCapAllocationTableName + "_RESOURCE_ID on " + volumeCapAllocationTableName + " (VOLUME_NUMBER)");
			
			this.connection.commit();
		} catch (SQLException e) {
			this.connection.rollback();
			logger.throwable(e);
			throw(e);
		} finally {
			closeStatement(s);
		}
	}
	
	// Create a table for pool migration times, keyed by LPAR number
	private void createPoolMigrationTimeTable(NIESSID essID) throws SQLException {
		
		Statement s = null;
		
		try {
			s = this.connection.createStatement();
			String poolMigrationTimeTableName = getPoolMigrationTimeTableName(essID);
			
			logger.debug_general("Creating table " + poolMigrationTimeTableName);
			
			// One row per LPAR_NUMBER through the primary key; the times are bigint values
			// supplied by the caller rather than timestamps, and no further index is created.
			s.execute("create table " + poolMigrationTimeTableName  +
					   " ( LPAR_NUMBER int NOT NULL," +
					   " INITIAL_TIME bigint," +
					   " LAST_TIME bigint," +
					   " COLUMN_1 double," +
					   " COLUMN_2 double, " +
					   " primary key (LPAR_NUMBER) )");
			
			this.connection.commit();
		} catch (SQLException e) {
			this.connection.rollback();
			logger.throwable(e);
			throw(e);
		} finally {
			closeStatement(s);
		}
	}
	
	/**
	 * Inserts rank samples in one transaction: every row is executed, then a single commit
	 * follows. Returns 0, or the failure code after a rollback. prepareTables must have run for
	 * essID, because the statement comes from insertRankSampleStatements.
	 */
	public synchronized int insertRankSamples(NIESSID essID, NIRankSampleData[] rankSamples) 
	{
		int success = 0;

		try {
			// A null or empty array returns 0 without touching the database.
			if (rankSamples != null && rankSamples.length > 0) {
				PreparedStatement psInsertRankSample = this.insertRankSampleStatements.get(essID);
				NIRankSampleData rankSample = null;
				for (int i = 0; i < rankSamples.length; i++) {
					rankSample = rankSamples[i];
					// getTime is used as epoch milliseconds, the unit the Timestamp constructor
					// takes.
					Timestamp time = new Timestamp(rankSample.getTime());
					
					psInsertRankSample.setTimestamp(1, time);
					psInsertRankSample.setInt(2, rankSample.getSampleInterval());
					psInsertRankSample.setInt(3, rankSample.getRankNumber());
					psInsertRankSample.setInt(4, rankSample.getMArrayNumber());
					psInsertRankSample.setLong(5, rankSample.getBytesRead());
					psInsertRankSample.setLong(6, rankSample.getBytesWritten());
					psInsertRankSample.setLong(7, rankSample.getReadOperations());
					psInsertRankSample.setLong(8, rankSample.getWriteOperations());
					psInsertRankSample.setLong(9, rankSample.getReadResponseTime());
					psInsertRankSample.setLong(10, rankSample.getWriteResponseTime());
					psInsertRankSample.setLong(11, rankSample.getUtilizationPercentage());
					psInsertRankSample.executeUpdate();
				}
				
				logger.debug_general("Committing " + rankSamples.length + " rank sample inserts");
				// Committed only after every sample was executed, so the samples of one call are
				// stored together or, after a failure and rollback, not at all.
				this.connection.commit();
				
				// If configured, generate extra samples to fill a full week of data
				if (this.generateFullWeekRankSampleData) {
					// Back-fill runs once per sample's rank. After a successful first back-fill, a
					// rank listed again gains nothing, because its oldest row already lies within
					// a minute of the one-week limit and the loop in generateFullWeekRankSamples
					// does not run.
					int extraSamplesCount = 0;
					for (int i = 0; i < rankSamples.length; i++) {
						extraSamplesCount = extraSamplesCount + generateFullWeekRankSamples(essID, rankSamples[i].getRankNumber());
					}
					logger.debug_general("Generated total of " + extraSamplesCount + " extra rank sample inserts");
					
					// Clean up flag so that we don't need to redo this again
					this.generateFullWeekRankSampleData = false;
				}
			}
				
		} catch(SQLException e) {
			logger.error("Failed to insert record.");
			logger.throwable(e);
			
			// Rollback discards everything the connection has not committed, which covers the rows
			// executed earlier in this call.
			if (this.connection != null) {
				try {
					this.connection.rollback();
				} catch(SQLException e1) {
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}
			// Only the failure code is returned; the exception details are in the log.
			success = -1099681776;
		} 
		
		return success;	
	}
	
	/**
	 * Inserts system samples in one transaction, the same way insertRankSamples does for ranks,
	 * binding the 55 parameters in the column order of the system table.
	 */
	public synchronized int insertSystemSamples(NIESSID essID, NISystemSampleData[] systemSamples)
	{
		int success = 0;

		try {
			if (systemSamples != null && systemSamples.length > 0) {
				// Null when prepareTables has not run for essID.
				PreparedStatement psInsertSystemSample = this.insertSystemSampleStatements.get(essID);
				
				NISystemSampleData systemSample = null;
				for (int i = 0; i < systemSamples.length; i++) {
					systemSample = systemSamples[i];
					Timestamp time = new Timestamp(systemSample.getTime());
					
					psInsertSystemSample.setTimestamp(1, time);
					psInsertSystemSample.setInt(2, systemSample.getSampleInterval());
					psInsertSystemSample.setLong(3, systemSample.getSequentialReadRequests());
					psInsertSystemSample.setLong(4, systemSample.getSequentialWriteRequests());
					psInsertSystemSample.setLong(5, systemSample.getSequentialReadHits());
					psInsertSystemSample.setLong(6, systemSample.getNonSequentialReadRequests());
					psInsertSystemSample.setLong(7, systemSample.getNonSequentialWriteRequests());
					psInsertSystemSample.setLong(8, systemSample.getNonSequentialReadHits());
					psInsertSystemSample.setLong(9, systemSample.getCacheFastWriteReadRequests());
					psInsertSystemSample.setLong(10, systemSample.getCacheFastWriteRequests());
					psInsertSystemSample.setLong(11, systemSample.getCacheFastWriteReadHits());
					psInsertSystemSample.setLong(12, systemSample.getNVSSpaceDelayingDFW());
					psInsertSystemSample.setLong(13, systemSample.getAccumulatedReadTime());
					psInsertSystemSample.setLong(14, systemSample.getAccumulatedWriteTime());
					psInsertSystemSample.setLong(15, systemSample.getBytesRead());
					psInsertSystemSample.setLong(16, systemSample.getBytesWritten());
					psInsertSystemSample.setLong(17, systemSample.getAllocatedRealCapacity());
					psInsertSystemSample.setLong(18, systemSample.getTotalRealCapacity());
					psInsertSystemSample.setInt(19, systemSample.getPowerUsage());
					psInsertSystemSample.setInt(20, systemSample.getAverageTemperature());
					
					psInsertSystemSample.setInt(21, systemSample.getPortSampleInterval());
					psInsertSystemSample.setLong(22, systemSample.getPortHostReadOperations());
					psInsertSystemSample.setLong(23, systemSample.getPortHostWriteOperations());
					psInsertSystemSample.setLong(24, systemSample.getPortHostAccumulatedReadTime());
					psInsertSystemSample.setLong(25, systemSample.getPortHostAccumulatedWriteTime());
					psInsertSystemSample.setLong(26, systemSample.getPortHostBytesRead());
					psInsertSystemSample.setLong(27, systemSample.getPortHostBytesWritten());
					psInsertSystemSample.setLong(28, systemSample.getPortPPRCSendOperations());
					psInsertSystemSample.setLong(29, systemSample.getPortPPRCReceiveOperations());
					psInsertSystemSample.setLong(30, systemSample.getPortPPRCAccumulatedSendTime());
					psInsertSystemSample.setLong(31, systemSample.getPortPPRCAccumulatedReceiveTime());
					psInsertSystemSample.setLong(32, systemSample.getPortPPRCBytesSent());
					psInsertSystemSample.setLong(33, systemSample.getPortPPRCBytesReceived());
					
					// Parameters 34 to 37 hold the allocated capacity split into backup, ESE, STD
					// and overhead as named by the getters; 38 to 49 repeat total, allocated and
					// that split for FB and then for CKD.
					psInsertSystemSample.setLong(34, systemSample.getAllocatedRealExtsOnBackup());
					psInsertSystemSample.setLong(35, systemSample.getAllocatedRealExtsOnESE());
					psInsertSystemSample.setLong(36, systemSample.getAllocatedRealExtsOnSTD());
					psInsertSystemSample.setLong(37, systemSample.getAllocatedRealExtsOnOverhead());

					psInsertSystemSample.setLong(38, systemSample.getFBTotalRealCapacity());
					psInsertSystemSample.setLong(39, systemSample.getFBAllocatedRealCapacity());
					psInsertSystemSample.setLong(40, systemSample.getFBAllocatedRealExtsOnBackup());
					psInsertSystemSample.setLong(41, systemSample.getFBAllocatedRealExtsOnESE());
					psInsertSystemSample.setLong(42, systemSample.getFBAllocatedRealExtsOnSTD());
					psInsertSystemSample.setLong(43, systemSample.getFBAllocatedRealExtsOnOverhead());

					psInsertSystemSample.setLong(44, systemSample.getCKDTotalRealCapacity());
					psInsertSystemSample.setLong(45, systemSample.getCKDAllocatedRealCapacity());
					psInsertSystemSample.setLong(46, systemSample.getCKDAllocatedRealExtsOnBackup());
					psInsertSystemSample.setLong(47, systemSample.getCKDAllocatedRealExtsOnESE());
					psInsertSystemSample.setLong(48, systemSample.getCKDAllocatedRealExtsOnSTD());
					psInsertSystemSample.setLong(49, systemSample.getCKDAllocatedRealExtsOnOverhead());
					
					// Parameters 50 to 55 are the configured capacities, overall, then FB, then
					// CKD, each on backup and ESE.
					psInsertSystemSample.setLong(50, systemSample.getConfiguredRealExtsOnBackup()); 
					psInsertSystemSample.setLong(51, systemSample.getConfiguredRealExtsOnESE()); 
					psInsertSystemSample.setLong(52, systemSample.getFBConfiguredRealExtsOnBackup());
					psInsertSystemSample.setLong(53, systemSample.getFBConfiguredRealExtsOnESE());
					psInsertSystemSample.setLong(54, systemSample.getCKDConfiguredRealExtsOnBackup());
					psInsertSystemSample.setLong(55, systemSample.getCKDConfiguredRealExtsOnESE());
					
					psInsertSystemSample.executeUpdate();
				}
				
				// Make sure that there was at least 1 sample
				if (systemSamples.length > 0) {
					logger.debug_general("Committing " + systemSamples.length + " system sample inserts on " + this.getSystemTableName(essID));
					// One commit covers the whole array.
					this.connection.commit();
					
					// If configured, generate extra samples to fill a full week of data
					if (this.generateFullWeekSystemSampleData) {
						// generateFullWeekSystemSamples takes no per-sample argument, so it is
						// called once per element; after the first successful call the table
						// already reaches back to the one-week limit and later calls add no rows.
						int extraSamplesCount = 0;
						for (int i = 0; i < systemSamples.length; i++) {
							extraSamplesCount = extraSamplesCount + generateFullWeekSystemSamples(essID);
						}
						logger.debug_general("Generated total of " + extraSamplesCount + " extra system sample inserts");
						
						// Clean up flag so that we don't need to redo this again
						this.generateFullWeekSystemSampleData = false;
					}
				}
			}
			
		} catch(SQLException e) {
			logger.error("Failed to insert record.");
			logger.throwable(e);
			
			if (this.connection != null) {
				try {
					this.connection.rollback();
				} catch(SQLException e1) {
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}
			success = -1099681776;
		}
		
		return success;
	}
	
	/**
	 * Compresses one of the three volume tables of essID, picked by the prefix of table; any other
	 * table name does nothing. Only the prefix is checked, so the table compressed is always
	 * essID's own, e.g. T_VOLUME_PERF_SAMPLES_PER_DAY_X with an essID of serial S compresses
	 * T_VOLUME_PERF_SAMPLES_PER_DAY_S.
	 */
	public void freeUnusedSpace(NIESSID essID, String table) {
		if (table.startsWith("T_VOLUME_PERF_SAMPLES_PER_HOUR_")) {
			compressTable(getVolumePerfSamplesPerHourTableName(essID));
		}
		
		else if (table.startsWith("T_VOLUME_PERF_SAMPLES_PER_DAY_")) {
			compressTable(getVolumePerfSamplesPerDayTableName(essID));
		}
		
		else if (table.startsWith("T_VOLUME_PERF_SAMPLES_PER_WEEK_")) {
			compressTable(getVolumePerfSamplesPerWeekTableName(essID));
		}
	}
	
	// Compresses the given table to recover unused space
	private synchronized void compressTable(String tableName) {
		
		// Runs the Derby system procedure SYSCS_UTIL.SYSCS_COMPRESS_TABLE on the table in schema
		// APP with 1 as its third argument; failures are logged only, and the table then keeps its
		// size.
		logger.debug_general("Compressing table " + tableName + " to free up unused space");
		
		String sql = "CALL SYSCS_UTIL.SYSCS_COMPRESS_TABLE ( 'APP', ?, 1 )";
		
		CallableStatement csCompress = null;
		
		try {
			csCompress = this.connection.prepareCall(sql);
			// The name is passed as a string value, so it has to match the stored table name
			// exactly, upper case included, as the getters produce it.
			csCompress.setString(1, tableName);
			csCompress.execute();
			
			this.connection.commit();
			logger.debug_general("Table " + tableName + " compressed, unused space recovered");
			
		} catch (SQLException e) {
			logger.error("Failed to compress table " + tableName + ", could not recover unused space");
			logger.throwable(e);
			
		} finally {
			closeStatement(csCompress);
		}
	}
	
	/**
	 * Inserts into the per-hour volume table with a JDBC batch: rows are queued, sent together and
	 * committed once. Volume number and LSS come straight from the sample getters here, while the
	 * per-day and per-week methods compute the address from the volume ID.
	 */
	public synchronized int insertVolumeSamples(NIESSID essID, NIVolumeSampleData[] volumeSamples)
	{
		int success = 0;

		try {
			if (volumeSamples != null && volumeSamples.length > 0) {
				PreparedStatement psInsertVolumeSample = this.insertVolumePerfSamplePerHourStatements.get(essID);
				
				NIVolumeSampleData volumeSample = null;
				for (int i = 0; i < volumeSamples.length; i++) {
					volumeSample = volumeSamples[i];
					Timestamp time = new Timestamp(volumeSample.getTime());
					
					psInsertVolumeSample.setTimestamp(1, time);
					psInsertVolumeSample.setInt(2, volumeSample.getSampleInterval());
					psInsertVolumeSample.setInt(3, volumeSample.getVolumeAddress());
					psInsertVolumeSample.setInt(4, volumeSample.getLSSNumber());
					psInsertVolumeSample.setLong(5, volumeSample.getSequentialReadRequests());
					psInsertVolumeSample.setLong(6, volumeSample.getSequentialWriteRequests());
					psInsertVolumeSample.setLong(7, volumeSample.getSequentialReadHits());
					psInsertVolumeSample.setLong(8, volumeSample.getNonSequentialReadRequests());
					psInsertVolumeSample.setLong(9, volumeSample.getNonSequentialWriteRequests());
					psInsertVolumeSample.setLong(10, volumeSample.getNonSequentialReadHits());
					psInsertVolumeSample.setLong(11, volumeSample.getCacheFastWriteReadRequests());
					psInsertVolumeSample.setLong(12, volumeSample.getCacheFastWriteRequests());
					psInsertVolumeSample.setLong(13, volumeSample.getCacheFastWriteReadHits());
					psInsertVolumeSample.setLong(14, volumeSample.getNVSSpaceDelayingDFW());
					psInsertVolumeSample.setLong(15, volumeSample.getAccumulatedReadTime());
					psInsertVolumeSample.setLong(16, volumeSample.getAccumulatedWriteTime());
					psInsertVolumeSample.setLong(17, volumeSample.getBytesRead());
					psInsertVolumeSample.setLong(18, volumeSample.getBytesWritten());
					
					psInsertVolumeSample.addBatch();
				}
				
				// Make sure that there was at least 1 sample
				if (volumeSamples.length > 0) {
					// executeBatch sends all queued rows at once; if it fails, the catch rolls
					// back and none of this array's rows are kept.
					psInsertVolumeSample.executeBatch();
					this.connection.commit();
					logger.debug_general("Committed " + volumeSamples.length + " volume sample inserts on " + this.getVolumePerfSamplesPerHourTableName(essID));
				}
			}
			
		} catch(SQLException e) {
			logger.error("Failed to insert record.");
			logger.throwable(e);
			
			if (this.connection != null) {
				try {
					this.connection.rollback();
				} catch(SQLException e1) {
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}
			success = -1099681776;
		}
		
		return success;
	}
	
	/**
	 * Adds the volume samples to the per-day volume samples table of the given ESSID.
	 * 
	 * @param essID - the ESSID for which volume samples are to be inserted
	 * @param volumeSamples - the sampled volume data
	 * @param timeInMillis - the time stamped on every inserted sample
	 * @param interval - the sample interval
	 * @return 0 on success, -1099681776 if the database insert failed
	 */
	public synchronized int insertVolumeSamplesPerDay(NIESSID essID, NIVolumePerformanceSampleData[] volumeSamples, long timeInMillis, int interval)
	{
		// Same batch steps as insertVolumeSamples, for the per-day table; prepareTables must have
		// run for essID.
		int success = 0;

		try
		{
			if (volumeSamples != null && volumeSamples.length > 0)
			{
				PreparedStatement psInsertVolumeSample = insertVolumePerfSamplePerDayStatements.get(essID);
				NIVolumePerformanceSampleData volumeSample = null;

				for (int i = 0; i < volumeSamples.length; i++)
				{					
					volumeSample = volumeSamples[i];
					
					// Every row of one call gets the time stamp and interval passed as arguments,
					// not a time from the sample.
					Timestamp time = new Timestamp(timeInMillis);

					if (i == 0)
					{
						// Only the first sample's identity and computed address are logged.
						logger.debug_general("Volume ID is: " + volumeSample.getVolumeID().toString());
						logger.debug_general("Volume ID int: " + getIntegerVolumeAddress(volumeSample.getVolumeID()));
						logger.debug_general("Volume ID LSS: " + volumeSample.getVolumeID().getLSS().getLSSNumber());
					}
					
					psInsertVolumeSample.setTimestamp(1, time);
					psInsertVolumeSample.setInt(2, interval);
					// VOLUME_NUMBER is LSS * 256 + volume number, e.g. LSS 0x12 (18) and volume
					// 0x34 (52) give 18 * 256 + 52 = 4660, which is 0x1234.
					psInsertVolumeSample.setInt(3, getIntegerVolumeAddress(volumeSample.getVolumeID()));
					// VOLUME_LSS repeats the LSS number so the LSS queries can filter and group on
					// it directly.
					psInsertVolumeSample.setInt(4, volumeSample.getVolumeID().getLSS().getLSSNumber());					
					psInsertVolumeSample.setLong(5, volumeSample.getSequentialReadRequests());
					psInsertVolumeSample.setLong(6, volumeSample.getSequentialWriteRequests());
					psInsertVolumeSample.setLong(7, volumeSample.getSequentialReadHits());
					psInsertVolumeSample.setLong(8, volumeSample.getNonSequentialReadRequests());
					psInsertVolumeSample.setLong(9, volumeSample.getNonSequentialWriteRequests());
					psInsertVolumeSample.setLong(10, volumeSample.getNonSequentialReadHits());
					psInsertVolumeSample.setLong(11, volumeSample.getCacheFastWriteReadRequests());
					psInsertVolumeSample.setLong(12, volumeSample.getCacheFastWriteRequests());
					psInsertVolumeSample.setLong(13, volumeSample.getCacheFastWriteReadHits());
					psInsertVolumeSample.setLong(14, volumeSample.getNVSSpaceDelayingDFW());
					psInsertVolumeSample.setLong(15, volumeSample.getAccumulatedReadTime());
					psInsertVolumeSample.setLong(16, volumeSample.getAccumulatedWriteTime());
					psInsertVolumeSample.setLong(17, volumeSample.getBytesRead());
					psInsertVolumeSample.setLong(18, volumeSample.getBytesWritten());
					
					// Queued only; nothing reaches the table until executeBatch below.
					psInsertVolumeSample.addBatch();
				}

				if (volumeSamples.length > 0)
				{
					psInsertVolumeSample.executeBatch();
					connection.commit();
					logger.debug_general("Committed " + volumeSamples.length + " system sample inserts on " + getVolumePerfSamplesPerDayTableName(essID));

				}
			}
		}
		catch (SQLException e)
		{
			logger.error("Failed to insert record.");
			logger.throwable(e);
			
			if (connection != null)
			{
				try
				{
					connection.rollback();
				}
				catch (SQLException e1)
				{
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}
			success = -1099681776;
		}

		return success;
	}
	
	
	/**
	 * Adds the volume samples to the per-week volume samples table of the given ESSID.
	 * 
	 * @param essID - the ESSID for which volume samples are to be inserted
	 * @param volumeSamples - the sampled volume data
	 * @param timeInMillis - the time stamped on every inserted sample
	 * @param interval - the sample interval
	 * @return 0 on success, -1099681776 if the database insert failed
	 */
	public synchronized int insertVolumeSamplesPerWeek(NIESSID essID, NIVolumePerformanceSampleData[] volumeSamples, long timeInMillis, int interval)
	{
		// Same steps as insertVolumeSamplesPerDay, aimed at the per-week table.
		int success = 0;

		try
		{
			if (volumeSamples != null && volumeSamples.length > 0)
			{
				PreparedStatement psInsertVolumeSample = insertVolumePerfSamplePerWeekStatements.get(essID);
				NIVolumePerformanceSampleData volumeSample = null;

				for (int i = 0; i < volumeSamples.length; i++)
				{					
					volumeSample = volumeSamples[i];
					
					Timestamp time = new Timestamp(timeInMillis);
					
					psInsertVolumeSample.setTimestamp(1, time);
					psInsertVolumeSample.setInt(2, interval);
					psInsertVolumeSample.setInt(3, getIntegerVolumeAddress(volumeSample.getVolumeID()));
					psInsertVolumeSample.setInt(4, volumeSample.getVolumeID().getLSS().getLSSNumber());					
					psInsertVolumeSample.setLong(5, volumeSample.getSequentialReadRequests());
					psInsertVolumeSample.setLong(6, volumeSample.getSequentialWriteRequests());
					psInsertVolumeSample.setLong(7, volumeSample.getSequentialReadHits());
					psInsertVolumeSample.setLong(8, volumeSample.getNonSequentialReadRequests());
					psInsertVolumeSample.setLong(9, volumeSample.getNonSequentialWriteRequests());
					psInsertVolumeSample.setLong(10, volumeSample.getNonSequentialReadHits());
					psInsertVolumeSample.setLong(11, volumeSample.getCacheFastWriteReadRequests());
					psInsertVolumeSample.setLong(12, volumeSample.getCacheFastWriteRequests());
					psInsertVolumeSample.setLong(13, volumeSample.getCacheFastWriteReadHits());
					psInsertVolumeSample.setLong(14, volumeSample.getNVSSpaceDelayingDFW());
					psInsertVolumeSample.setLong(15, volumeSample.getAccumulatedReadTime());
					psInsertVolumeSample.setLong(16, volumeSample.getAccumulatedWriteTime());
					psInsertVolumeSample.setLong(17, volumeSample.getBytesRead());
					psInsertVolumeSample.setLong(18, volumeSample.getBytesWritten());
					
					psInsertVolumeSample.addBatch();
				}

				if (volumeSamples.length > 0)
				{
					psInsertVolumeSample.executeBatch();
					connection.commit();
					logger.debug_general("Committed " + volumeSamples.length + " system sample inserts on " + getVolumePerfSamplesPerWeekTableName(essID));
				}
			}
		}
		catch (SQLException e)
		{
			logger.error("Failed to insert record.");
			logger.throwable(e);
			
			if (connection != null)
			{
				try
				{
					connection.rollback();
				}
				catch (SQLException e1)
				{
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}
			success = -1099681776;
		}

		return success;
	}
	
	

	
	/**
	 * Inserts the samples for storage pools in an ESSID to the database
	 * 
	 * @param essID - the ESSID whose pool performance metric data-set is updated
	 * @param poolSamples - a NIPoolSampleData[] array of samples a stored to the database
	 */
	public synchronized int insertPoolSamples(NIESSID essID, NIPoolSampleData[] poolSamples)
	{
		// Inserts pool samples in one transaction and returns 0 or the failure code; prepareTables
		// must have run for essID.
		int success = 0;

		try
		{
			if (poolSamples != null && poolSamples.length > 0)
			{
				PreparedStatement psInsertPoolSample = insertPoolSampleStatements.get(essID);
				NIPoolSampleData poolSample = null;

				for (int i = 0; i < poolSamples.length; i++)
				{					
					poolSample = poolSamples[i];
					
					Timestamp time = new Timestamp(poolSample.getTime());
					
					// Indexes 1 to 21 must follow the column order of the pool statement. The extent
					// threshold is bound as a float.
					psInsertPoolSample.setTimestamp(1, time);
					psInsertPoolSample.setInt(2, poolSample.getSampleInterval());
					psInsertPoolSample.setInt(3, poolSample.getPoolNumber());
					psInsertPoolSample.setLong(4, poolSample.getBytesRead());
					psInsertPoolSample.setLong(5, poolSample.getBytesWritten());
					psInsertPoolSample.setLong(6, poolSample.getReadOperations());
					psInsertPoolSample.setLong(7, poolSample.getWriteOperations());
					psInsertPoolSample.setLong(8, poolSample.getReadResponseTime());
					psInsertPoolSample.setLong(9, poolSample.getWriteResponseTime());
					psInsertPoolSample.setLong(10, poolSample.getAllocatedRealCapacity());
					psInsertPoolSample.setLong(11, poolSample.getTotalRealCapacity());
					psInsertPoolSample.setLong(12, poolSample.getDefinedVolumeCapacity());
					// OVER_PROVISION_RATIO is an int column; the value is bound with setLong.
					psInsertPoolSample.setLong(13, poolSample.getOverProvisionRatio());
					psInsertPoolSample.setInt(14, poolSample.getType());
					psInsertPoolSample.setLong(15, poolSample.getAllocatedRealExtsOnBackup());
					psInsertPoolSample.setLong(16, poolSample.getAllocatedRealExtsOnESE());
					psInsertPoolSample.setLong(17, poolSample.getAllocatedRealExtsOnSTD());
					psInsertPoolSample.setLong(18, poolSample.getAllocatedRealExtsOnOverhead());
					psInsertPoolSample.setFloat(19, poolSample.getExtentThreshold());
					psInsertPoolSample.setLong(20, poolSample.getConfiguredExtsOnBackup());
					psInsertPoolSample.setLong(21, poolSample.getConfiguredExtsOnESE());

					
					// Executed per sample; the commit below makes the whole array permanent
					// together.
					psInsertPoolSample.executeUpdate();
				}

				if (poolSamples.length > 0)
				{
					logger.debug_general("Committing " + poolSamples.length + " pool sample inserts on " + getPoolTableName(essID));
					connection.commit();
					
					// Back-fill runs once per sample's pool number; after a successful first
					// back-fill, a repeated pool number adds nothing because that pool already
					// reaches the one-week limit.
					if(generateFullWeekPoolSampleData == true)
					{
						int extraSamplesCount = 0;
						for (int i = 0; i < poolSamples.length; i++)
						{
							extraSamplesCount = extraSamplesCount + generateFullWeekPoolSamples(essID, poolSamples[i].getPoolNumber());						
						}
						
						logger.debug_general("Generated total of " + extraSamplesCount + " extra pool sample inserts");		
						generateFullWeekPoolSampleData = false;
					}					
				}
			}
		}
		catch (SQLException e)
		{
			logger.error("Failed to insert record.");
			logger.throwable(e);
			
			if (connection != null)
			{
				try
				{
					connection.rollback();
				}
				catch (SQLException e1)
				{
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}
			success = -1099681776;
		}

		return success;
				
	}
	
	/**
	 * Inserts system long-term samples
	 * 
	 * @param essID - the ESSID whose system performance metric data-set is updated
	 * @param systemSamples - a NISystemLongTermSampleData array of samples a stored to the database
	 */
	public synchronized int insertSystemSamplesLongTerm(NIESSID essID, NISystemLongTermSampleData[] systemSamples)
	{
		// Inserts long-term system capacity samples in one transaction and returns 0 or the
		// failure code.
		int success = 0;

		try
		{
			if (systemSamples != null && systemSamples.length > 0)
			{
				PreparedStatement psInsertSystemLongTermSample = insertSystemLongTermSampleStatements.get(essID);
				NISystemLongTermSampleData systemSample = null;

				for (int i = 0; i < systemSamples.length; i++)
				{					
					systemSample = systemSamples[i];
					
					Timestamp time = new Timestamp(systemSample.getTime());		
														
					// Parameter order follows the long-term statement: time, interval, total
					// capacities, then the split, FB, CKD and configured groups.
					psInsertSystemLongTermSample.setTimestamp(1, time);
					psInsertSystemLongTermSample.setInt(2, systemSample.getSampleInterval());
					psInsertSystemLongTermSample.setLong(3, systemSample.getAllocatedRealCapacity());
					psInsertSystemLongTermSample.setLong(4, systemSample.getTotalRealCapacity());
					psInsertSystemLongTermSample.setLong(5, systemSample.getAllocatedRealExtsOnBackup());
					psInsertSystemLongTermSample.setLong(6, systemSample.getAllocatedRealExtsOnESE());
					psInsertSystemLongTermSample.setLong(7, systemSample.getAllocatedRealExtsOnSTD());
					psInsertSystemLongTermSample.setLong(8, systemSample.getAllocatedRealExtsOnOverhead());
					psInsertSystemLongTermSample.setLong(9, systemSample.getFBTotalRealCapacity());
					psInsertSystemLongTermSample.setLong(10, systemSample.getFBAllocatedRealCapacity());
					psInsertSystemLongTermSample.setLong(11, systemSample.getFBAllocatedRealExtsOnBackup());
					psInsertSystemLongTermSample.setLong(12, systemSample.getFBAllocatedRealExtsOnESE());
					psInsertSystemLongTermSample.setLong(13, systemSample.getFBAllocatedRealExtsOnSTD());
					psInsertSystemLongTermSample.setLong(14, systemSample.getFBAllocatedRealExtsOnOverhead());
					psInsertSystemLongTermSample.setLong(15, systemSample.getCKDTotalRealCapacity());
					psInsertSystemLongTermSample.setLong(16, systemSample.getCKDAllocatedRealCapacity());
					psInsertSystemLongTermSample.setLong(17, systemSample.getCKDAllocatedRealExtsOnBackup());
					psInsertSystemLongTermSample.setLong(18, systemSample.getCKDAllocatedRealExtsOnESE());
					psInsertSystemLongTermSample.setLong(19, systemSample.getCKDAllocatedRealExtsOnSTD());
					psInsertSystemLongTermSample.setLong(20, systemSample.getCKDAllocatedRealExtsOnOverhead());
					psInsertSystemLongTermSample.setLong(21, systemSample.getConfiguredRealExtsOnBackup());
					psInsertSystemLongTermSample.setLong(22, systemSample.getConfiguredRealExtsOnESE());
					psInsertSystemLongTermSample.setLong(23, systemSample.getFBConfiguredRealExtsOnBackup());
					psInsertSystemLongTermSample.setLong(24, systemSample.getFBConfiguredRealExtsOnESE());
					psInsertSystemLongTermSample.setLong(25, systemSample.getCKDConfiguredRealExtsOnBackup());
					psInsertSystemLongTermSample.setLong(26, systemSample.getCKDConfiguredRealExtsOnESE());
										
					psInsertSystemLongTermSample.executeUpdate();
				}

				if (systemSamples.length > 0)
				{
					logger.debug_general("Committing " + systemSamples.length + " system long term sample inserts on " + getSystemLongTermTableName(essID));
					
					connection.commit();
					
					// Uses the same flag as insertSystemSamples, so only the first of the two
					// methods to insert after the flag is set performs the back-fill.
					if(generateFullWeekSystemSampleData == true)
					{
						int extraSamplesCount = 0;
						for (int i = 0; i < systemSamples.length; i++)
						{
							extraSamplesCount = extraSamplesCount + generateFullWeekSystemSamples(essID);						
						}
						
						logger.debug_general("Generated total of " + extraSamplesCount + " extra system long term sample inserts");		
						generateFullWeekSystemSampleData = false;
					}	
				}
			}
		}
		catch (SQLException e)
		{
			logger.error("Failed to insert record.");
			logger.throwable(e);
			
			if (connection != null)
			{
				try
				{
					connection.rollback();
				}
				catch (SQLException e1)
				{
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}
			success = -1099681776;
		}

		return success;

	}
	
	/**
	 * Inserts long-term pool metric samples to the database
	 * 
	 * @param essID - the ESSID whose pool performance metric data-set is updated
	 * @param poolSamples - a NIPoolLongTermSampleData array of samples a stored to the database
	 */
	public synchronized int insertPoolSamplesLongTerm(NIESSID essID, NIPoolLongTermSampleData[] poolSamples)
	{
		// Inserts long-term pool samples in one transaction; the back-fill check shares
		// generateFullWeekPoolSampleData with insertPoolSamples.
		int success = 0;

		try
		{
			if (poolSamples != null && poolSamples.length > 0)
			{
				PreparedStatement psInsertPoolSample = insertPoolLongTermSampleStatements.get(essID);
				for (NIPoolLongTermSampleData poolSample : poolSamples)
				{									
					Timestamp time = new Timestamp(poolSample.getTime());
					
					psInsertPoolSample.setTimestamp(1, time);
					psInsertPoolSample.setInt(2, poolSample.getSampleInterval());
					psInsertPoolSample.setInt(3, poolSample.getPoolNumber());				
					// POOL_TYPE is bound at 4 to match the long-term column order.
					psInsertPoolSample.setInt(4, poolSample.getType());
					psInsertPoolSample.setLong(5, poolSample.getAllocatedRealCapacity());
					psInsertPoolSample.setLong(6, poolSample.getTotalRealCapacity());
					psInsertPoolSample.setLong(7, poolSample.getDefinedVolumeCapacity());
					psInsertPoolSample.setLong(8, poolSample.getOverProvisionRatio());
					psInsertPoolSample.setLong(9, poolSample.getAllocatedRealExtsOnBackup());
					psInsertPoolSample.setLong(10, poolSample.getAllocatedRealExtsOnESE());
					psInsertPoolSample.setLong(11, poolSample.getAllocatedRealExtsOnSTD());
					psInsertPoolSample.setLong(12, poolSample.getAllocatedRealExtsOnOverhead());
					psInsertPoolSample.setFloat(13, poolSample.getExtentThreshold());
					psInsertPoolSample.setLong(14, poolSample.getConfiguredExtsOnBackup());
					psInsertPoolSample.setLong(15, poolSample.getConfiguredExtsOnESE());

					psInsertPoolSample.executeUpdate();
				}

				if (poolSamples.length > 0)
				{
					logger.debug_general("Committing " + poolSamples.length + " pool sample inserts");
					
					connection.commit();
					
					if(generateFullWeekPoolSampleData == true)
					{
						int extraSamplesCount = 0;
						for (int i = 0; i < poolSamples.length; i++)
						{
							extraSamplesCount = extraSamplesCount + generateFullWeekPoolSamples(essID, poolSamples[i].getPoolNumber());						
						}
						
						logger.debug_general("Generated total of " + extraSamplesCount + " extra pool sample inserts");		
						generateFullWeekPoolSampleData = false;
					}					
				}
			}
		}
		catch (SQLException e)
		{
			logger.error("Failed to insert record.");
			logger.throwable(e);
			
			if (connection != null)
			{
				try
				{
					connection.rollback();
				}
				catch (SQLException e1)
				{
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}	
			
			success = -1099681776;
		}

		return success;		
	}
	
	/**
	 * Inserts the samples for the ports of an ESSID to the database
	 * 
	 * @param essID - the ESSID whose port performance metric data-set is updated
	 * @param portSamples - a NIPortSampleData[] array of samples a stored to the database
	 */
	public synchronized int insertPortSamples(NIESSID essID, NIPortSampleData[] portSamples)
	{
		// Inserts port samples in one transaction with the 32 parameters of the port statement;
		// returns 0 or the failure code.
		int success = 0;

		try
		{
			if (portSamples != null && portSamples.length > 0)
			{
				PreparedStatement psInsertPortSample = insertPortSampleStatements.get(essID);
				NIPortSampleData portSample = null;

				for (int i = 0; i < portSamples.length; i++)
				{					
					portSample = portSamples[i];
					
					Timestamp time = new Timestamp(portSample.getTime());
					psInsertPortSample.setTimestamp(1, time);
					psInsertPortSample.setInt(2, portSample.getSampleInterval());
					// The interface identifier is the per-port key used by
					// queryPortPerformanceSamples and by the per-port back-fill.
					psInsertPortSample.setInt(3, portSample.getInterfaceIdentifier());
					psInsertPortSample.setLong(4,portSample.getHostBytesRead());		
					psInsertPortSample.setLong(5,portSample.getHostBytesWritten());		
					psInsertPortSample.setLong(6,portSample.getHostAccumulatedReadTime());		
					psInsertPortSample.setLong(7,portSample.getHostAccumulatedWriteTime());
					psInsertPortSample.setLong(8,portSample.getHostReadOperations());
					psInsertPortSample.setLong(9,portSample.getHostWriteOperations());												
					psInsertPortSample.setLong(10, portSample.getPPRCBytesSent());
					psInsertPortSample.setLong(11, portSample.getPPRCBytesReceived());			
					psInsertPortSample.setLong(12, portSample.getPPRCAccumulatedSendTime());
					psInsertPortSample.setLong(13, portSample.getPPRCAccumulatedReceiveTime());		
					psInsertPortSample.setLong(14, portSample.getPPRCSendOperations());	
					psInsertPortSample.setLong(15, portSample.getPPRCReceiveOperations());
					psInsertPortSample.setLong(16, portSample.getFCLinkFailureErrorCount());	
					psInsertPortSample.setLong(17, portSample.getFCLossSynErrorCount());
					psInsertPortSample.setLong(18, portSample.getFCLossSignalErrorCount());
					psInsertPortSample.setLong(19, portSample.getFCPrimSequenceErrorCount());
					psInsertPortSample.setLong(20, portSample.getFCInvalidTransWordCount());
					psInsertPortSample.setLong(21, portSample.getFCCRCErrorCount());
					psInsertPortSample.setLong(22, portSample.getFCLRSentCount());
					psInsertPortSample.setLong(23, portSample.getFCLRReceivedCount());
					psInsertPortSample.setLong(24, portSample.getFCIllegalFrameCount());
					psInsertPortSample.setLong(25, portSample.getFCOutOfOrderDataCount());
					psInsertPortSample.setLong(26, portSample.getFCOutOfOrderACKCount());
					psInsertPortSample.setLong(27, portSample.getFCDupFrameCount());
					psInsertPortSample.setLong(28, portSample.getFCInvalidRelativeOffCount());
					psInsertPortSample.setLong(29, portSample.getFCSequenceTimeoutCount());
					psInsertPortSample.setLong(30, portSample.getFCUncorrectBadBlocksNum());
					psInsertPortSample.setLong(31, portSample.getFCCorrectBadBlocksNum());
					psInsertPortSample.setLong(32, portSample.getTransportModeCmdRetries());	
										
					psInsertPortSample.executeUpdate();
				}

				if (portSamples.length > 0)
				{
					logger.debug_general("Committing " + portSamples.length + " port sample inserts");
					
					connection.commit();
					
					if(generateFullWeekPortSampleData == true)
					{
						int extraSamplesCount = 0;
						for (int i = 0; i < portSamples.length; i++)
						{
							// Back-fill per interface identifier; after a successful first
							// back-fill, repeated identifiers add nothing.
							extraSamplesCount = extraSamplesCount + generateFullWeekPortSamples(essID, portSamples[i].getInterfaceIdentifier());						
						}
						
						logger.debug_general("Generated total of " + extraSamplesCount + " extra port sample inserts");		
						generateFullWeekPortSampleData = false;
					}					
				}
			}
		}
		catch (SQLException e)
		{
			logger.error("Failed to insert record.");
			logger.throwable(e);
			
			if (connection != null)
			{
				try
				{
					connection.rollback();
				}
				catch (SQLException e1)
				{
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}
			success = -1099681776;
		}

		return success;
		
		
	}
	
	/**
	 * Inserts the pool workload category samples, committing each one separately.
	 */
	public synchronized int insertPoolWorkloadCategorySamples(NIESSID essID, NIPoolWorkloadCategorySampleData[] poolWorkloadCategorySamples) {
		// Inserts workload category samples, committing each one separately. success becomes the
		// failure code if any sample fails, yet the loop carries on, so the return value does not
		// say how many were stored; the log lines below give the counts.
		int success = 0;
		// Insert if we have samples to insert
		if (poolWorkloadCategorySamples != null && 
				poolWorkloadCategorySamples.length > 0)
		{
			// Prepared by prepareEasyTierDataTables; null when that call has not run for essID.
			PreparedStatement psInsertPoolWorkLoadCategorySample = this.insertPoolWorkloadCategoryStatements.get(essID);
			NIPoolWorkloadCategorySampleData poolWorkloadCategorySample = null;
			int totalCount = poolWorkloadCategorySamples.length;
			int successCount = 0;
			for (int i = 0; i < poolWorkloadCategorySamples.length; i++) {
				// The try sits inside the loop, so one failing sample, for example a primary-key
				// duplicate, is rolled back alone while the others are still inserted.
				try {
					poolWorkloadCategorySample = poolWorkloadCategorySamples[i];
					Timestamp time = new Timestamp(poolWorkloadCategorySample.getTime());
					psInsertPoolWorkLoadCategorySample.setTimestamp(1,  time);
					psInsertPoolWorkLoadCategorySample.setInt(2, poolWorkloadCategorySample.getSampleInterval());
					psInsertPoolWorkLoadCategorySample.setInt(3, poolWorkloadCategorySample.getPoolNumber());
					psInsertPoolWorkLoadCategorySample.setInt(4, poolWorkloadCategorySample.getLogicalTierNumber());
					psInsertPoolWorkLoadCategorySample.setLong(5,  poolWorkloadCategorySample.getNoPolicyActiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(6, poolWorkloadCategorySample.getNoPolicyActiveLargeCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(7, poolWorkloadCategorySample.getNoPolicyLowActiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(8, poolWorkloadCategorySample.getNoPolicyInactiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(9, poolWorkloadCategorySample.getUnallocatedCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(10, poolWorkloadCategorySample.getPinnedActiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(11, poolWorkloadCategorySample.getPinnedActiveLargeCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(12, poolWorkloadCategorySample.getPinnedLowActiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(13, poolWorkloadCategorySample.getPinnedInactiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(14, poolWorkloadCategorySample.getPinningActiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(15, poolWorkloadCategorySample.getPinningActiveLargeCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(16, poolWorkloadCategorySample.getPinningLowActiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(17, poolWorkloadCategorySample.getPinningInactiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(18,  poolWorkloadCategorySample.getExcludeNearlineActiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(19, poolWorkloadCategorySample.getExcludeNearlineActiveLargeCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(20, poolWorkloadCategorySample.getExcludeNearlineLowActiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(21, poolWorkloadCategorySample.getExcludeNearlineInactiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(22, poolWorkloadCategorySample.getExcludingNearlineActiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(23, poolWorkloadCategorySample.getExcludingNearlineActiveLargeCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(24, poolWorkloadCategorySample.getExcludingNearlineLowActiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(25, poolWorkloadCategorySample.getExcludingNearlineInactiveCapacity());
					psInsertPoolWorkLoadCategorySample.setInt(26, poolWorkloadCategorySample.getPhysicalTierNumber());
					psInsertPoolWorkLoadCategorySample.setLong(27,  poolWorkloadCategorySample.getExcludeHDDActiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(28, poolWorkloadCategorySample.getExcludeHDDActiveLargeCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(29, poolWorkloadCategorySample.getExcludeHDDLowActiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(30, poolWorkloadCategorySample.getExcludeHDDInactiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(31, poolWorkloadCategorySample.getExcludingHDDActiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(32, poolWorkloadCategorySample.getExcludingHDDActiveLargeCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(33, poolWorkloadCategorySample.getExcludingHDDLowActiveCapacity());
					psInsertPoolWorkLoadCategorySample.setLong(34, poolWorkloadCategorySample.getExcludingHDDInactiveCapacity());

					psInsertPoolWorkLoadCategorySample.executeUpdate();
					// A commit per sample keeps earlier samples when a later one fails.
					connection.commit();
					successCount++;
				} catch (SQLException e) {
					logger.error("Failed to insert record.");
					logger.throwable(e);
					if (connection != null) {
						try {
							connection.rollback();
						} catch (SQLException e1) {
							logger.error("Failed to rollback record.");
							logger.throwable(e1);
						}
					}
					success = -1099681776;
				}
			}
			// The counts differ only when at least one sample failed, e.g. 10 samples with 2
			// duplicates log a total of 10 and 8 committed.
			if (totalCount != successCount) {
				logger.warning("The total count of pool workload category sample is " + totalCount);
				logger.warning("Committing " + successCount + " pool workload category sample inserts");
			} else {
				logger.debug_general("Committing " + successCount + " pool workload category sample inserts");
			}
		}
		return success;
	}

	/**
	 * Inserts migration samples for one pool, committing each separately.
	 * prepareEasyTierDataMigrationTables must have run for this essID and poolName, since the
	 * statement is looked up in the two-level map.
	 */
	public synchronized int insertPoolMigrationSamples(NIESSID essID, String poolName, NIPoolMigrationSampleData[] poolMigrationSamples) {
		int success = 0;
		// Insert if we have samples to insert
		if (poolMigrationSamples != null && 
				poolMigrationSamples.length > 0)
		{
			PreparedStatement psInsertPoolDataMigrationSample = this.insertPoolDataMigrationStatements.get(essID).get(poolName);
			NIPoolMigrationSampleData poolMigrationSample = null;
			int totalCount = poolMigrationSamples.length;
			int successCount = 0;
			for (int i = 0; i < poolMigrationSamples.length; i++) {
				try {
					poolMigrationSample = poolMigrationSamples[i];
					// Each migration sample carries its own time stamp, bound as parameter 1.
					Timestamp time = new Timestamp(poolMigrationSample.getTime());
					psInsertPoolDataMigrationSample.setTimestamp(1,  time);
					psInsertPoolDataMigrationSample.setInt(2, poolMigrationSample.getSampleInterval());
					psInsertPoolDataMigrationSample.setInt(3, poolMigrationSample.getPoolNumber());
					psInsertPoolDataMigrationSample.setLong(4, poolMigrationSample.getCapacity());
					psInsertPoolDataMigrationSample.setInt(5, poolMigrationSample.getMigrationType());

					psInsertPoolDataMigrationSample.executeUpdate();
					connection.commit();
					successCount++;
				} catch (SQLException e) {
					logger.error("Failed to insert record.");
					logger.throwable(e);
					if (connection != null) {
						try {
							connection.rollback();
						} catch (SQLException e1) {
							logger.error("Failed to rollback record.");
							logger.throwable(e1);
						}
					}
					success = -1099681776;
				}
			}
			if (totalCount != successCount) {
				logger.warning("The total count of pool migration sample is " + totalCount);
				logger.warning("Committing " + successCount + " pool migration sample inserts");
			} else {
				logger.debug_general("Committing " + successCount + " pool migration sample inserts");
			}
		}
		return success;
	}
	
	/**
	 * Inserts volume capacity samples one commit at a time. Only four capacity values are stored
	 * per row: the volume status picks which of the seven getter groups fills columns 5 to 8, and
	 * the status itself goes to column 9.
	 */
	public synchronized int insertVolumeCapAllocationSamples(NIESSID essID, NIBeaconExtentDistSampleData[] beaconExtentDistSamples) {
		int success = 0;
		// Insert if we have samples to insert
		if (beaconExtentDistSamples != null && beaconExtentDistSamples.length > 0)
		{
			PreparedStatement psInsertVolumeCapAllocationSample = this.insertVolumeCapAllocationStatements.get(essID);
			NIBeaconExtentDistSampleData beaconExtentDistSample = null;
			int totalCount = beaconExtentDistSamples.length;
			int successCount = 0;
			for (int i = 0; i < beaconExtentDistSamples.length; i++) {
				try {					
					beaconExtentDistSample = beaconExtentDistSamples[i];
					Timestamp time = new Timestamp(beaconExtentDistSample.getTime());
					psInsertVolumeCapAllocationSample.setTimestamp(1,  time);
					psInsertVolumeCapAllocationSample.setInt(2, beaconExtentDistSample.getSampleInterval());
					psInsertVolumeCapAllocationSample.setInt(3, beaconExtentDistSample.getVolumeNumber());
					psInsertVolumeCapAllocationSample.setInt(4, beaconExtentDistSample.getLogicalTierNumber());
					// The capacity columns are taken from the set that matches the volume status
					if (beaconExtentDistSample.getVolumeStatus() == 0) {
						// Status 0 stores the no-policy group, 1 pinned, 2 pinning, 3 exclude
						// nearline, 4 excluding nearline, 5 exclude HDD and 6 excluding HDD;
						// queryVolumeTierCapacitySamples uses the same mapping when reading back.
						psInsertVolumeCapAllocationSample.setLong(5,  beaconExtentDistSample.getNoPolicyActiveCapacity());
						psInsertVolumeCapAllocationSample.setLong(6, beaconExtentDistSample.getNoPolicyActiveLargeCapacity());
						psInsertVolumeCapAllocationSample.setLong(7, beaconExtentDistSample.getNoPolicyLowActiveCapacity());
						psInsertVolumeCapAllocationSample.setLong(8, beaconExtentDistSample.getNoPolicyInactiveCapacity());	
						psInsertVolumeCapAllocationSample.setInt(9, beaconExtentDistSample.getVolumeStatus());
					} else if (beaconExtentDistSample.getVolumeStatus() == 1) {
						psInsertVolumeCapAllocationSample.setLong(5,  beaconExtentDistSample.getPinnedActiveCapacity());
						psInsertVolumeCapAllocationSample.setLong(6, beaconExtentDistSample.getPinnedActiveLargeCapacity());
						psInsertVolumeCapAllocationSample.setLong(7, beaconExtentDistSample.getPinnedLowActiveCapacity());
						psInsertVolumeCapAllocationSample.setLong(8, beaconExtentDistSample.getPinnedInactiveCapacity());
						psInsertVolumeCapAllocationSample.setInt(9, beaconExtentDistSample.getVolumeStatus());
					} else if (beaconExtentDistSample.getVolumeStatus() == 2) {
						psInsertVolumeCapAllocationSample.setLong(5,  beaconExtentDistSample.getPinningActiveCapacity());
						psInsertVolumeCapAllocationSample.setLong(6, beaconExtentDistSample.getPinningActiveLargeCapacity());
						psInsertVolumeCapAllocationSample.setLong(7, beaconExtentDistSample.getPinningLowActiveCapacity());
						psInsertVolumeCapAllocationSample.setLong(8, beaconExtentDistSample.getPinningInactiveCapacity());
						psInsertVolumeCapAllocationSample.setInt(9, beaconExtentDistSample.getVolumeStatus());
					} else if (beaconExtentDistSample.getVolumeStatus() == 3) {
						psInsertVolumeCapAllocationSample.setLong(5,  beaconExtentDistSample.getExcludeNearlineActiveCapacity());
						psInsertVolumeCapAllocationSample.setLong(6, beaconExtentDistSample.getExcludeNearlineActiveLargeCapacity());
						psInsertVolumeCapAllocationSample.setLong(7, beaconExtentDistSample.getExcludeNearlineLowActiveCapacity());
						psInsertVolumeCapAllocationSample.setLong(8, beaconExtentDistSample.getExcludeNearlineInactiveCapacity());
						psInsertVolumeCapAllocationSample.setInt(9, beaconExtentDistSample.getVolumeStatus());
					} else if (beaconExtentDistSample.getVolumeStatus() == 4) {
						psInsertVolumeCapAllocationSample.setLong(5,  beaconExtentDistSample.getExcludingNearlineActiveCapacity());
						psInsertVolumeCapAllocationSample.setLong(6, beaconExtentDistSample.getExcludingNearlineActiveLargeCapacity());
						psInsertVolumeCapAllocationSample.setLong(7, beaconExtentDistSample.getExcludingNearlineLowActiveCapacity());
						psInsertVolumeCapAllocationSample.setLong(8, beaconExtentDistSample.getExcludingNearlineInactiveCapacity());
						psInsertVolumeCapAllocationSample.setInt(9, beaconExtentDistSample.getVolumeStatus());
					} else if (beaconExtentDistSample.getVolumeStatus() == 5) {
						psInsertVolumeCapAllocationSample.setLong(5,  beaconExtentDistSample.getExcludeHDDActiveCapacity());
						psInsertVolumeCapAllocationSample.setLong(6, beaconExtentDistSample.getExcludeHDDActiveLargeCapacity());
						psInsertVolumeCapAllocationSample.setLong(7, beaconExtentDistSample.getExcludeHDDLowActiveCapacity());
						psInsertVolumeCapAllocationSample.setLong(8, beaconExtentDistSample.getExcludeHDDInactiveCapacity());
						psInsertVolumeCapAllocationSample.setInt(9, beaconExtentDistSample.getVolumeStatus());
					} else if (beaconExtentDistSample.getVolumeStatus() == 6) {
						psInsertVolumeCapAllocationSample.setLong(5,  beaconExtentDistSample.getExcludingHDDActiveCapacity());
						psInsertVolumeCapAllocationSample.setLong(6, beaconExtentDistSample.getExcludingHDDActiveLargeCapacity());
						psInsertVolumeCapAllocationSample.setLong(7, beaconExtentDistSample.getExcludingHDDLowActiveCapacity());
						psInsertVolumeCapAllocationSample.setLong(8, beaconExtentDistSample.getExcludingHDDInactiveCapacity());
						psInsertVolumeCapAllocationSample.setInt(9, beaconExtentDistSample.getVolumeStatus());
					}
					// Bound for every status, outside the branches.
					psInsertVolumeCapAllocationSample.setInt(10, beaconExtentDistSample.getPhysicalTierNumber());
					psInsertVolumeCapAllocationSample.executeUpdate();
					connection.commit();
					successCount++;
				} catch (SQLException e) {
					logger.error("Failed to insert record.");
					logger.throwable(e);
					if (connection != null) {
						try {
							connection.rollback();
						} catch (SQLException e1) {
							logger.error("Failed to rollback record.");
							logger.throwable(e1);
						}
					}
					success = -1099681776;
				}
			}
			if (totalCount != successCount) {
				logger.warning("The total count of volume tier capacity sample is " + totalCount);
				logger.warning("Committing " + successCount + " volume tier capacity sample inserts");
			} else {
				logger.debug_general("Committing " + successCount + " volume tier capacity sample inserts");
			}
		}
		return success;
	}

	/**
	 * Keeps one INITIAL_TIME and LAST_TIME per LPAR: the first time seen for an LPAR seeds both,
	 * and later times only move LAST_TIME forward. Returns 0 when the time is stored or ignored
	 * and the failure code when the read or the write fails.
	 */
	public synchronized int insertPoolMigrationTime(NIESSID essID, long migrationTime, int lparNode) {
		int success = 0;
		// -1 marks that no row was found; the read below overwrites both when the LPAR row exists.
		long curInitialMigrationTime = -1;
		long curLastMigrationTime = -1;

		PreparedStatement statement = null;
		ResultSet rs = null;
		// The LPAR number is an int concatenated into the SQL, so this statement is prepared fresh
		// on each call instead of being cached.
		String sql = "select INITIAL_TIME, LAST_TIME"
				+ " from " + getPoolMigrationTimeTableName(essID) 
				+ " where LPAR_NUMBER = " + lparNode;
		try {
			statement = this.connection.prepareStatement(sql);
			rs = statement.executeQuery();
			// LPAR_NUMBER is the primary key, so at most one row comes back.
			while (rs.next()) {
				curInitialMigrationTime = rs.getLong(1);
				curLastMigrationTime = rs.getLong(2);
			}
		} catch (SQLException e) {
			logger.error("Failed to query pool migration time.");
			logger.throwable(e);
			success = -1099681776;
			// Returning inside the try still runs the finally block, which closes the result set
			// and statement.
			return success;
		} finally {
			closeResultSet(rs);
			closeStatement(statement);
		}

		try {
			// No row yet: insert one with both times equal to migrationTime.
			if (curInitialMigrationTime == -1) {
				logger.debug_general("Insert pool initial and last migration time " + migrationTime);
				PreparedStatement psInsertPoolMigrationTime = this.insertPoolMigrationTimeStatements.get(essID);
				psInsertPoolMigrationTime.setInt(1,  lparNode);
				psInsertPoolMigrationTime.setLong(2,  migrationTime);
				psInsertPoolMigrationTime.setLong(3, migrationTime);

				psInsertPoolMigrationTime.executeUpdate();
				connection.commit();
			} else {
				// A time not newer than the stored LAST_TIME is ignored, e.g. with 1500 stored a
				// new 1500 or 900 leaves the row as it is, while 1600 updates it.
				if (curLastMigrationTime >= migrationTime) {
					logger.warning("The time was not bigger than the current last migration time(" + curLastMigrationTime + ") in db, ignore it.");
				} else {
					logger.debug_general("Update pool last migration time " + migrationTime);
					PreparedStatement psUpdateLastMigrationTime = this.updatePoolLastMigrationTimeStatements.get(essID);
					psUpdateLastMigrationTime.setLong(1, migrationTime);
					psUpdateLastMigrationTime.setInt(2,  lparNode);
					psUpdateLastMigrationTime.executeUpdate();
					connection.commit();
				}
			}
		} catch (SQLException e) {
			logger.error("Failed to insert pool migration time.");
			logger.throwable(e);
			if (connection != null) {
				try {
					connection.rollback();
				} catch (SQLException e1) {
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}
			success = -1099681776;
		}
		return success;
	}
	
	/**
	 * Exports the whole rank table of essID, ordered by rank and then time, to
	 * /extra/var/essni/F_RANK_PERF_SAMPLES_ plus the serial number; returns 0 or the export
	 * failure code.
	 */
	public int exportRankPerformanceSamples(NIESSID essID) {
		String fieldNames = "TIME_STAMP, INTERVAL, RANK_NUMBER, MARRAY_NUMBER, BYTES_READ, BYTES_WRITTEN, READ_OPERATIONS, WRITE_OPERATIONS, READ_RESPONSE_TIME , WRITE_RESPONSE_TIME,UTILIZATION_PERCENTAGE"; 
		String orderbyFieldNames =  "RANK_NUMBER, TIME_STAMP";
		return exportPerformanceSamples(fieldNames, orderbyFieldNames, getRankTableName(essID), "/extra/var/essni/F_RANK_PERF_SAMPLES_" + NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
	}
	
	public int exportPortPerformanceSamples(NIESSID essID) {
		String fieldNames = "TIME_STAMP, INTERVAL, INTERFACE_ID, HOST_BYTES_READ, HOST_BYTES_WRITTEN, HOST_ACCUMULATED_READ_TIME, HOST_ACCUMULATED_WRITE_TIME, HOST_READ_OPERATIONS, HOST_WRITE_OPERATIONS, PPRC_BYTES_SENT, PPRC_BYTES_RECEIVED, PPRC_ACCUMULATED_SEND_TIME, PPRC_ACCUMULATED_RECEIVE_TIME, PPRC_SEND_OPERATIONS, PPRC_RECEIVE_OPERATIONS, FCLINKFAILUREERRORCOUNT, FCLOSSSYNERRORCOUNT, FCLOSSSIGNALERRORCOUNT, FCPRIMSEQUENCEERRORCOUNT, FCINVALIDTRANSWORDCOUNT, FCCRCERRORCOUNT, FCLRSENTCOUNT, FCLRRECEIVEDCOUNT, FCILLEGALFRAMECOUNT, FCOUTOFORDERDATACOUNT, FCOUTOFORDERACKCOUNT, FCDUPFRAMECOUNT, FCINVALIDRELATIVEOFFCOUNT, FCSEQUENCETIMEOUTCOUNT, FCUNCORRECTBADBLOCKSNUM, FCCORRECTBADBLOCKSNUM, TRANSPORTMODECMDRETRIES";
		
		String orderbyFieldNames =  "INTERFACE_ID, TIME_STAMP";
		// Ordered by port, then time; the field list names all 32 port columns.
		return exportPerformanceSamples(fieldNames, orderbyFieldNames, getPortTableName(essID), "/extra/var/essni/F_PORT_PERF_SAMPLES_" + NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
	}
	
	//F_SYSTEM_PERF_SAMPLES
	public int exportSystemPerformanceSamples(NIESSID essID) {
		//TIME_STAMP
		//INTERVAL
		//SEQUENTIAL_READ_REQUESTS
		//SEQUENTIAL_WRITE_REQUESTS
		//SEQUENTIAL_READ_HITS
		//NONSEQUENTIAL_READ_REQUESTS
		//NONSEQUENTIAL_WRITE_REQUESTS
		//NONSEQUENTIAL_READ_HITS
		//CACHE_FAST_WRITE_READ_REQUESTS
		//CACHE_FAST_WRITE_REQUESTS
		//CACHE_FAST_WRITE_READ_HITS
		//NVS_SPACE_DELAYING_DFW
		//ACCUMULATED_READ_TIME
		//ACCUMULATED_WRITE_TIME
		//BYTES_READ
		//BYTES_WRITTEN
		//ALLOCATED_REAL_CAPACITY
		//TOTAL_REAL_CAPACITY
		//POWER_USAGE
		//AVERAGE_TEMP
		//PORT_SAMPLE_INTERVAL
		//PORT_HOST_READ_OPERATIONS
		//PORT_HOST_WRITE_OPERATIONS
		//PORT_HOST_ACCUMULATED_READ_TIME
		//PORT_HOST_ACCUMULATED_WRITE_TIME
		//PORT_HOST_BYTES_READ
		//PORT_HOST_BYTES_WRITTEN
		//PORT_PPRC_SEND_OPERATIONS
		//PORT_PPRC_RECEIVE_OPERATIONS
		//PORT_PPRC_ACCUMULATED_SEND_TIME
		//PORT_PPRC_ACCUMULATED_RECEIVE_TIME
		//PORT_PPRC_BYTES_SENT
		//PORT_PPRC_BYTES_RECEIVED
		//ALLOCATED_REAL_CAPACITY_BACKUP, 
		//ALLOCATED_REAL_CAPACITY_ESE, 
		//ALLOCATED_REAL_CAPACITY_STD, 
		//ALLOCATED_REAL_CAPACITY_OVERHEAD,
		//FB_TOTAL_REAL_CAPACITY, 
		//FB_ALLOCATED_REAL_CAPACITY, 
		//FB_ALLOCATED_REAL_CAPACITY_BACKUP, 
		//FB_ALLOCATED_REAL_CAPACITY_ESE, 
		//FB_ALLOCATED_REAL_CAPACITY_STD, 
		//FB_ALLOCATED_REAL_CAPACITY_OVERHEAD,
		//CKD_TOTAL_REAL_CAPACITY, 
		//CKD_ALLOCATED_REAL_CAPACITY, 
		//CKD_ALLOCATED_REAL_CAPACITY_BACKUP, 
		//CKD_ALLOCATED_REAL_CAPACITY_ESE, 
		//CKD_ALLOCATED_REAL_CAPACITY_STD, 
		//CKD_ALLOCATED_REAL_CAPACITY_OVERHEAD,
		//CONFIGURED_REAL_CAPACITY_ON_BACKUP,
		//CONFIGURED_REAL_CAPACITY_ON_ESE, 
		//FB_CONFIGURED_REAL_CAPACITY_ON_BACKUP,
		//FB_CONFIGURED_REAL_CAPACITY_ON_ESE, 
		//CKD_CONFIGURED_REAL_CAPACITY_ON_BACKUP, 
		//CKD_CONFIGURED_REAL_CAPACITY_ON_ESE

		String fieldNames = "TIME_STAMP, INTERVAL, SEQUENTIAL_READ_REQUESTS, "+
				"SEQUENTIAL_WRITE_REQUESTS, SEQUENTIAL_READ_HITS, NONSEQUENTIAL_READ_REQUESTS, "+
				"NONSEQUENTIAL_WRITE_REQUESTS, NONSEQUENTIAL_READ_HITS, CACHE_FAST_WRITE_READ_REQUESTS, "+
				"CACHE_FAST_WRITE_REQUESTS, CACHE_FAST_WRITE_READ_HITS, NVS_SPACE_DELAYING_DFW, "+
				"ACCUMULATED_READ_TIME, ACCUMULATED_WRITE_TIME, BYTES_READ, BYTES_WRITTEN, "+
				"ALLOCATED_REAL_CAPACITY, TOTAL_REAL_CAPACITY, POWER_USAGE, AVERAGE_TEMP, "+
				"PORT_SAMPLE_INTERVAL, PORT_HOST_READ_OPERATIONS, PORT_HOST_WRITE_OPERATIONS, "+
				"PORT_HOST_ACCUMULATED_READ_TIME, PORT_HOST_ACCUMULATED_WRITE_TIME, "+
				"PORT_HOST_BYTES_READ, PORT_HOST_BYTES_WRITTEN, PORT_PPRC_SEND_OPERATIONS, "+
				"PORT_PPRC_RECEIVE_OPERATIONS, PORT_PPRC_ACCUMULATED_SEND_TIME, "+
				"PORT_PPRC_ACCUMULATED_RECEIVE_TIME, PORT_PPRC_BYTES_SENT, PORT_PPRC_BYTES_RECEIVED, "+
				"ALLOCATED_REAL_CAPACITY_BACKUP,ALLOCATED_REAL_CAPACITY_ESE,ALLOCATED_REAL_CAPACITY_STD,ALLOCATED_REAL_CAPACITY_OVERHEAD,"+
				"FB_TOTAL_REAL_CAPACITY, FB_ALLOCATED_REAL_CAPACITY, FB_ALLOCATED_REAL_CAPACITY_BACKUP,FB_ALLOCATED_REAL_CAPACITY_ESE,"+
				"FB_ALLOCATED_REAL_CAPACITY_STD,FB_ALLOCATED_REAL_CAPACITY_OVERHEAD,"+
				"CKD_TOTAL_REAL_CAPACITY, CKD_ALLOCATED_REAL_CAPACITY, CKD_ALLOCATED_REAL_CAPACITY_BACKUP,"+
				"CKD_ALLOCATED_REAL_CAPACITY_ESE,CKD_ALLOCATED_REAL_CAPACITY_STD,CKD_ALLOCATED_REAL_CAPACITY_OVERHEAD,"+
				"CONFIGURED_REAL_CAPACITY_ON_BACKUP,CONFIGURED_REAL_CAPACITY_ON_ESE,"+
				"FB_CONFIGURED_REAL_CAPACITY_ON_BACKUP,FB_CONFIGURED_REAL_CAPACITY_ON_ESE,"+
				"CKD_CONFIGURED_REAL_CAPACITY_ON_BACKUP,CKD_CONFIGURED_REAL_CAPACITY_ON_ESE";
		// The time alone orders the system export, since each table holds one system.
		String orderbyFieldNames = "TIME_STAMP";
		return exportPerformanceSamples(fieldNames, orderbyFieldNames, this.getSystemTableName(essID),
									"/extra/var/essni/F_SYSTEM_PERF_SAMPLES_"+NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
	}
	
	//F_SYSTEM_LONG_TERM_PERF_SAMPLES
	public int exportSystemLongTermPerformanceSamples(NIESSID essID) {
		//TIME_STAMP
		//INTERVAL
		//allocated_Real_Capacity
		//total_Real_Capacity
		//ALLOCATED_REAL_CAPACITY_BACKUP
		//ALLOCATED_REAL_CAPACITY_ESE
		//ALLOCATED_REAL_CAPACITY_STD
		//ALLOCATED_REAL_CAPACITY_OVERHEAD
		//FB_Total_Real_Capacity
		//FB_Allocated_Real_Capacity
		//FB_Allocated_Real_Capacity_Backup
		//FB_Allocated_Real_Capacity_Ese
		//FB_Allocated_Real_Capacity_Std
		//FB_Allocated_Real_Capacity_Overhead
		//CKD_Total_Real_Capacity
		//CKD_Allocated_Real_Capacity
		//CKD_Allocated_Real_Capacity_Backup
		//CKD_Allocated_Real_Capacity_Ese
		//CKD_Allocated_Real_Capacity_Std
		//CKD_Allocated_Real_Capacity_Overhead
		//CONFIGURED_REAL_CAPACITY_ON_BACKUP
		//CONFIGURED_REAL_CAPACITY_ON_ESE
		//FB_CONFIGURED_REAL_CAPACITY_ON_BACKUP
		//FB_CONFIGURED_REAL_CAPACITY_ON_ESE
		//CKD_CONFIGURED_REAL_CAPACITY_ON_BACKUP
		//CKD_CONFIGURED_REAL_CAPACITY_ON_ESE
		String fieldNames = "TIME_STAMP, INTERVAL, ALLOCATED_REAL_CAPACITY, TOTAL_REAL_CAPACITY, "+
					"ALLOCATED_REAL_CAPACITY_BACKUP, ALLOCATED_REAL_CAPACITY_ESE, ALLOCATED_REAL_CAPACITY_STD, "+
					"ALLOCATED_REAL_CAPACITY_OVERHEAD, FB_TOTAL_REAL_CAPACITY, FB_ALLOCATED_REAL_CAPACITY, "+
					"FB_ALLOCATED_REAL_CAPACITY_BACKUP, FB_ALLOCATED_REAL_CAPACITY_ESE, "+
					"FB_ALLOCATED_REAL_CAPACITY_STD, FB_ALLOCATED_REAL_CAPACITY_OVERHEAD, CKD_TOTAL_REAL_CAPACITY, "+
					"CKD_ALLOCATED_REAL_CAPACITY, CKD_ALLOCATED_REAL_CAPACITY_BACKUP, "+
					"CKD_ALLOCATED_REAL_CAPACITY_ESE, CKD_ALLOCATED_REAL_CAPACITY_STD, "+
					"CKD_ALLOCATED_REAL_CAPACITY_OVERHEAD, CONFIGURED_REAL_CAPACITY_ON_BACKUP, "+
					"CONFIGURED_REAL_CAPACITY_ON_ESE, FB_CONFIGURED_REAL_CAPACITY_ON_BACKUP, "+
					"FB_CONFIGURED_REAL_CAPACITY_ON_ESE, CKD_CONFIGURED_REAL_CAPACITY_ON_BACKUP, CKD_CONFIGURED_REAL_CAPACITY_ON_ESE";
		// Exports the 26 long-term system columns in table order, oldest first.
		String orderbyFieldNames = "TIME_STAMP";
		return exportPerformanceSamples(fieldNames, orderbyFieldNames, this.getSystemLongTermTableName(essID),
									"/extra/var/essni/F_SYSTEM_LONG_TERM_PERF_SAMPLES_"+NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
	}
	
	//F_POOL_PERF_SAMPLES
	public int exportPoolPerformanceSamples(NIESSID essID) {
		//TIME_STAMP
		//INTERVAL
		//POOL_NUMBER
		//BYTES_READ
		//BYTES_WRITTEN
		//READ_OPERATIONS
		//WRITE_OPERATIONS
		//READ_RESPONSE_TIME
		//WRITE_RESPONSE_TIME
		//ALLOCATED_REAL_CAPACITY
		//TOTAL_REAL_CAPACITY
		//DEFINED_VOLUME_CAPACITY
		//OVER_PROVISION_RATIO
		//ALLOCATED_REAL_CAPACITY_BACKUP, 
		//ALLOCATED_REAL_CAPACITY_ESE, 
		//ALLOCATED_REAL_CAPACITY_STD, 
		//ALLOCATED_REAL_CAPACITY_OVERHEAD,
		//EXTENT_THRESHOLD,
		//CONFIGURED_REAL_CAPACITY_BACKUP,
		//CONFIGURED_REAL_CAPACITY_ESE
		String fieldNames = "TIME_STAMP, INTERVAL, POOL_NUMBER, BYTES_READ, "+
				"BYTES_WRITTEN, READ_OPERATIONS, WRITE_OPERATIONS, READ_RESPONSE_TIME, "+
				"WRITE_RESPONSE_TIME, ALLOCATED_REAL_CAPACITY, TOTAL_REAL_CAPACITY, "+
				"DEFINED_VOLUME_CAPACITY, OVER_PROVISION_RATIO, "+
				"ALLOCATED_REAL_CAPACITY_BACKUP, ALLOCATED_REAL_CAPACITY_ESE, ALLOCATED_REAL_CAPACITY_STD, ALLOCATED_REAL_CAPACITY_OVERHEAD, "+
				"EXTENT_THRESHOLD, CONFIGURED_REAL_CAPACITY_BACKUP, CONFIGURED_REAL_CAPACITY_ESE";
		// Rows are ordered by pool, then by time.
		String orderbyFieldNames = "POOL_NUMBER, TIME_STAMP";
		return exportPerformanceSamples(fieldNames, orderbyFieldNames, this.getPoolTableName(essID),
									"/extra/var/essni/F_POOL_PERF_SAMPLES_"+NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
	}
	
	//F_POOL_LONG_TERM_PERF_SAMPLES
	public int exportPoolLongTermPerformanceSamples(NIESSID essID) {
		//TIME_STAMP
		//Interval
		//POOL_NUMBER
		//allocated_Real_Capacity
		//total_Real_Capacity		
		//OVER_PROVISION_RATIO
		//ALLOCATED_REAL_CAPACITY_BACKUP
		//ALLOCATED_REAL_CAPACITY_ESE
		//ALLOCATED_REAL_CAPACITY_STD
		//ALLOCATED_REAL_CAPACITY_OVERHEAD
		//EXTENT_THRESHOLD
		//CONFIGURED_REAL_CAPACITY_BACKUP
		//CONFIGURED_REAL_CAPACITY_ESE
		String fieldNames = "TIME_STAMP, INTERVAL, POOL_NUMBER,"+
				"ALLOCATED_REAL_CAPACITY, TOTAL_REAL_CAPACITY, OVER_PROVISION_RATIO,"+
				"ALLOCATED_REAL_CAPACITY_BACKUP,ALLOCATED_REAL_CAPACITY_ESE,"+
				"ALLOCATED_REAL_CAPACITY_STD,ALLOCATED_REAL_CAPACITY_OVERHEAD,"+
				"EXTENT_THRESHOLD,CONFIGURED_REAL_CAPACITY_BACKUP,CONFIGURED_REAL_CAPACITY_ESE";
		// The field list holds 13 of the long-term table's 15 columns; POOL_TYPE and
		// DEFINED_VOLUME_CAPACITY are not exported.
		String orderbyFieldNames = "POOL_NUMBER, TIME_STAMP";
		return exportPerformanceSamples(fieldNames, orderbyFieldNames, this.getPoolLongTermTableName(essID),
									"/extra/var/essni/F_POOL_LONG_TERM_PERF_SAMPLES_"+NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
	}
	
	//F_VOLUME_PERF_PER_HOUR
	//F_VOLUME_PERF_PER_DAY
	//F_VOLUME_PERF_PER_WEEK
	public int exportVolumePerformanceSamples(NIESSID essID, NIVolumePerfQueryInterval interval) {
		// Any interval other than by-hour or by-day, null included, exports the per-week table to
		// the per-week file name.
		String table_name = "";
		String fileName = "";
		if (interval == NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR)  {
			table_name = this.getVolumePerfSamplesPerHourTableName(essID);
			fileName = "F_VOLUME_PERF_PER_HOUR_";
		} else if (interval == NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY) {
			table_name = this.getVolumePerfSamplesPerDayTableName(essID);
			fileName = "F_VOLUME_PERF_PER_DAY_";
		} else {
			table_name = this.getVolumePerfSamplesPerWeekTableName(essID);
			fileName = "F_VOLUME_PERF_PER_WEEK_";
		}
		//TIME_STAMP
		//Interval
		//VOLUME_NUMBER
		//VOLUME_LSS
		//SEQUENTIAL_READ_REQUESTS
		//SEQUENTIAL_WRITE_REQUESTS
		//SEQUENTIAL_READ_HITS
		//NONSEQUENTIAL_READ_REQUESTS
		//NONSEQUENTIAL_WRITE_REQUESTS
		//NONSEQUENTIAL_READ_HITS
		//CACHE_FAST_WRITE_READ_REQUESTS
		//CACHE_FAST_WRITE_REQUESTS
		//CACHE_FAST_WRITE_READ_HITS
		//NVS_SPACE_DELAYING_DFW
		//ACCUMULATED_READ_TIME
		//ACCUMULATED_WRITE_TIME
		//BYTES_READ
		//BYTES_WRITTEN
		String fieldNames = "TIME_STAMP, INTERVAL, VOLUME_NUMBER, VOLUME_LSS, "+
				"SEQUENTIAL_READ_REQUESTS, SEQUENTIAL_WRITE_REQUESTS, SEQUENTIAL_READ_HITS, "+
				"NONSEQUENTIAL_READ_REQUESTS, NONSEQUENTIAL_WRITE_REQUESTS, NONSEQUENTIAL_READ_HITS, "+
				"CACHE_FAST_WRITE_READ_REQUESTS, CACHE_FAST_WRITE_REQUESTS, CACHE_FAST_WRITE_READ_HITS, "+
				"NVS_SPACE_DELAYING_DFW, ACCUMULATED_READ_TIME, ACCUMULATED_WRITE_TIME, BYTES_READ, BYTES_WRITTEN";
		String orderbyFieldNames = "VOLUME_NUMBER, TIME_STAMP";
		return exportPerformanceSamples(fieldNames, orderbyFieldNames, table_name,
					"/extra/var/essni/"+fileName+NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
	}
	
	/**
	 * export table with filtered fields
	 * @param fieldNames
	 * @param orderbyFieldNames
	 * @param tableName
	 * @param fileName
	 * @return 0 on success, an error code if the export failed
	 */
	private int exportPerformanceSamples(String fieldNames, String orderbyFieldNames, 
								String tableName, String fileName) {
    	// Builds a select over tableName from the field list and sort order, then passes it as a
    	// string to the Derby procedure SYSCS_UTIL.SYSCS_EXPORT_QUERY, which writes the rows to
    	// fileName. The last three arguments are null, leaving the procedure's remaining options
    	// at their defaults.
    	int result = 0;
        String sql = "CALL SYSCS_UTIL.SYSCS_EXPORT_QUERY (?,?,?,?,?)";
        logger.debug_general(sql);
        
        PreparedStatement ps = null;
        try {
            ps = this.connection.prepareStatement(sql);
            StringBuffer querySQL = new StringBuffer("select ");
            // A null or empty field list selects every column; e.g. fields "A, B" and order "A" on
            // table T give the text select  A, B  from T  order by A.
            if (fieldNames != null && fieldNames.length() != 0) {
            	querySQL.append(" ").append(fieldNames).append(" ");
            } else {
            	querySQL.append(" * ");
            }
            querySQL.append(" from "+tableName).append(" ");
            if (orderbyFieldNames != null && orderbyFieldNames.length() > 0) {
            	querySQL.append(" order by ").append(orderbyFieldNames);
            }
            // The query goes in as a parameter value, so it is complete SQL text run by the
            // procedure, not a statement with placeholders of its own.
            ps.setString(1, querySQL.toString());
            ps.setString(2, fileName);
            ps.setString(3, null);
            ps.setString(4, null);
            ps.setString(5, null);
            ps.execute();
        } catch (SQLException e) {
        	logger.error("Failed to export table: " + tableName);
            logger.throwable(e);
            // error code for a failed export
            result = -1099681773;
        } finally {
        	this.closeStatement(ps);
        }
    	return result;
	}
    
	/**
	 * @param id
	 *            - ESS ID
	 * @param from
	 *            - from Calendar time
	 * @param to
	 *            - to Calendar time
	 * @param interval_time
	 *            - interval
	 * @return volume performance data result
	 */
	public NIVolumeAverageSampleResult queryVolumePerformanceAverageByVolumeSamples(NIESSID id, 
			Calendar from, Calendar to, NIVolumePerfQueryInterval interval_time) {
		// Any interval other than by-hour or by-day selects the per-week table, as in the other
		// volume queries.
		String table_name = "";
		if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR)  {
			table_name = this.getVolumePerfSamplesPerHourTableName(id);
			logger.debug_general("Table name hour is:" + table_name);
		} else if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY) {
			table_name = this.getVolumePerfSamplesPerDayTableName(id);
			logger.debug_general("Table name day is:" + table_name);
		} else {
			table_name = this.getVolumePerfSamplesPerWeekTableName(id);
			logger.debug_general("Table name week is:" + table_name);
		}
		if (from != null && to != null) {
			logger.debug_general("Query volume performance average from =>" + from.getTime() + " , to =>" + to.getTime()+ " on" + table_name);
		} else if (from != null) {
			logger.debug_general("Query volume performance average from =>" + from.getTime() + " on" + table_name);
		} else if (to != null) {
			logger.debug_general("Query volume performance average to =>" + to.getTime() + " on" + table_name);
		} else {
			logger.debug_general("Query all volume performance average on"+ table_name);
		}

		// Caps the result at 65000 rows; with one row per volume this is the largest number of
		// volumes returned.
		int queryResultMaxColumns = 65000;
		NIVolumeAverageSampleResult result = null;
		List<NIVolumePerformanceSampleData> sampleList = new ArrayList<NIVolumePerformanceSampleData>();
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			// Grouping by VOLUME_NUMBER alone gives each volume one row averaging all of its
			// samples in the time range.
			String sql_columns = "VOLUME_NUMBER, AVG(SEQUENTIAL_READ_REQUESTS), AVG(SEQUENTIAL_WRITE_REQUESTS), ";
			sql_columns += " AVG(SEQUENTIAL_READ_HITS), AVG(NONSEQUENTIAL_READ_REQUESTS), AVG(NONSEQUENTIAL_WRITE_REQUESTS), ";
			sql_columns += " AVG(NONSEQUENTIAL_READ_HITS), AVG(CACHE_FAST_WRITE_READ_REQUESTS), ";
			sql_columns += " AVG(CACHE_FAST_WRITE_REQUESTS), AVG(CACHE_FAST_WRITE_READ_HITS), AVG(NVS_SPACE_DELAYING_DFW), ";
			sql_columns += " AVG(ACCUMULATED_READ_TIME), AVG(ACCUMULATED_WRITE_TIME), AVG(BYTES_READ), AVG(BYTES_WRITTEN)  ";
			String sql = "";
			if (from == null && to == null) {
				// from null and to null
				sql = "select "+sql_columns+" from " + table_name+ " group by VOLUME_NUMBER";
				logger.debug_general("sql = ["+sql+"]");
				statement = connection.prepareStatement(sql);
			} else {
				// to null
				if (to == null) {
					// When only from is given, the range ends now. When only to is given, rows
					// strictly before it are read; with both, between includes both ends.
					to = Calendar.getInstance();
					to.setTime(new Date());
				}
				if (from == null) {
					sql = "select "+sql_columns+" from " + table_name+ " where TIME_STAMP < ? group by VOLUME_NUMBER";
					logger.debug_general("sql = ["+sql+"]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(to.getTime().getTime()));
				} else {
					sql = "select "+sql_columns+" from " + table_name+ " where TIME_STAMP between ? and ? group by VOLUME_NUMBER";
					logger.debug_general("sql = ["+sql+"]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(from.getTime().getTime()));
					statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
				}
			}
			// setMaxRows is set before executeQuery so the cap applies to this result set.
			statement.setMaxRows(queryResultMaxColumns);
			rs = statement.executeQuery();
			
			long volume_number = 0;
			Timestamp time_stamp = null;
			int interval = 0;
			long sequentialReadRequests = 0;
			long sequentialWriteRequests = 0;
			long sequentialReadHits = 0;
			long nonSequentialReadRequests = 0;
			long nonSequentialWriteRequests = 0;
			long nonSequentialReadHits = 0;
			long cacheFastWriteReadRequests = 0;
			long cacheFastWriteRequests = 0;
			long cacheFastWriteReadHits = 0;
			long nvsSpaceDelayingDFW = 0;
			long accumulatedReadTime = 0;
			long accumulatedWriteTime = 0;
			long bytesRead = 0;
			long bytesWritten = 0;
			while (rs.next()) {
				volume_number = rs.getLong(1);
				sequentialReadRequests = rs.getLong(2);
				sequentialWriteRequests = rs.getLong(3);
				sequentialReadHits = rs.getLong(4);
				nonSequentialReadRequests = rs.getLong(5);
				nonSequentialWriteRequests = rs.getLong(6);
				nonSequentialReadHits = rs.getLong(7);
				cacheFastWriteReadRequests = rs.getLong(8);
				cacheFastWriteRequests = rs.getLong(9);
				cacheFastWriteReadHits = rs.getLong(10);
				nvsSpaceDelayingDFW = rs.getLong(11);
				accumulatedReadTime = rs.getLong(12);
				accumulatedWriteTime = rs.getLong(13);
				bytesRead = rs.getLong(14);
				bytesWritten = rs.getLong(15);
				// The volume ID is rebuilt from the stored address as four upper-case hex digits,
				// e.g. 4660 becomes 1234; time and interval are 0 because an average has no single
				// sample time.
				NIVolumePerformanceSampleData sample = new NIVolumePerformanceSampleDataImpl(
						new NIVolumeID(id, String.format("%04X", volume_number)),
						0L,
						interval,
						sequentialReadRequests,
						sequentialWriteRequests,
						sequentialReadHits,
						nonSequentialReadRequests,
						nonSequentialWriteRequests,
						nonSequentialReadHits,
						cacheFastWriteReadRequests,
						cacheFastWriteRequests,
						cacheFastWriteReadHits,
						nvsSpaceDelayingDFW,
						accumulatedReadTime,
						accumulatedWriteTime,
						bytesRead,
						bytesWritten);
				sampleList.add(sample);
			}
			logger.debug_general("Queried " + sampleList.size() + " volume samples");
			// An empty result set still gives success with an empty list.
			result = new NIVolumeAverageSampleResultImpl(id, sampleList, true, 0L);
		} catch (SQLException e) {
			logger.error("Failed to query volume samples table");
			logger.throwable(e);
			// error code for a failed volume sample query
			result =  new NIVolumeAverageSampleResultImpl(id, null, false, -1099681775L);
		} finally {
			this.closeResultSet(rs);
			this.closeStatement(statement);
		}
		return result;
	}

	public NIVolumeSamplesResult[] queryVolumePerformanceSamples(NIESSID id, Calendar from,
			Calendar to,
			NIVolumeID[] volumes,
			NIVolumePerfQueryInterval interval_time) {

		// Returns one result per volume found, in volume-number order; when no row matches, a
		// single success result with a null volume ID and list.
		List<NIVolumeSamplesResult> resultList = new ArrayList();
		
		NIVolumeSamplesResult result = null;
		// A null or empty volume array returns a single failure result at once, without a query.
		if (volumes==null || volumes.length ==0) {
			logger.error("No volumes were passed, returning error!");
			result = new NIVolumeSamplesResultImpl(null, null, false, -1099681775L);
			resultList.add(result);
			return resultList.toArray(new NIVolumeSamplesResult[resultList.size()]); 
		}
		
		String table_name="";
		if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR)  table_name = getVolumePerfSamplesPerHourTableName(id);
		else if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY)  table_name = getVolumePerfSamplesPerDayTableName(id);
		else  table_name = getVolumePerfSamplesPerWeekTableName(id);

		
		
		if (from != null && to != null) {
			logger.debug_general("Query volume performance samples from =>" 
					+ from.getTime() + " ,"+ " to =>" + to.getTime()+ " on "+ table_name );
		} else if (from != null) {
			logger.debug_general("Query volume performance samples from =>" 
					+ from.getTime() +" on "+ table_name);
		} else if (to != null) {
			logger.debug_general("Query volume performance samples to =>" 
					+ to.getTime() +" on "+ table_name);
		} else {
			logger.debug_general("Query all volume performance samples");
		}

		List<NIVolumePerformanceSampleData> sampleList = new ArrayList();
		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			
			String sql_volumes = "VOLUME_NUMBER IN ( ";
			int i;
			// Builds the IN list from the volume addresses, skipping null entries: addresses 4660
			// and 4661 give VOLUME_NUMBER IN ( 4660,4661) , while [4660, null] first gives (
			// 4660,) and the replace below turns it into ( 4660) .
			for (i=0; i< volumes.length; i++){
				if (volumes[i] == null) continue;
				sql_volumes +=getVolumeAddress(volumes[i]);
				if (i < (volumes.length-1))  sql_volumes +=",";
			}
			sql_volumes +=") ";
			// drop a trailing comma left when the last entries are null
			sql_volumes = sql_volumes.replace(",)", ")");
			
			String sql = "";	
			if (from == null && to == null) {
				// Rows come ordered by volume, then time, so all rows of one volume are adjacent,
				// which the grouping loop below relies on.
				sql = "select * from " + table_name  + " where "+ sql_volumes + " order by VOLUME_NUMBER, TIME_STAMP";
				logger.debug_general("sql = [" + sql+"]");
				statement = connection.prepareStatement(sql);
			} else {
				if (to == null) {			
					to = Calendar.getInstance();
					to.setTime(new java.util.Date());
				}

				if (from == null) {
					sql = "select * from " + table_name  + " where "+ sql_volumes + " and TIME_STAMP < ? order by VOLUME_NUMBER, TIME_STAMP";
					logger.debug_general("sql = [" + sql+"]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(to.getTime().getTime()));
				} else {
					sql = "select * from " + table_name  + " where "+ sql_volumes + " and TIME_STAMP between ? and ? order by VOLUME_NUMBER, TIME_STAMP";
					logger.debug_general(":sql = [" + sql+"]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(from.getTime().getTime()));
					statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
				}
			}
			// At most 45000 rows are read in total across all requested volumes.
			statement.setMaxRows(45000);
			rs = statement.executeQuery();

			// constructing volume performance statistics list	
			Timestamp time_stamp = null;	
			int interval=0;
			int volumeNumber = 0;
			int lss=0;
			long sequentialReadRequests=0;
			long sequentialWriteRequests=0;
			long sequentialReadHits=0;
			long nonSequentialReadRequests=0;
			long nonSequentialWriteRequests=0;
			long nonSequentialReadHits=0;
			long cacheFastWriteReadRequests=0;
			long cacheFastWriteRequests=0;
			long cacheFastWriteReadHits=0;
			long nvsSpaceDelayingDFW=0;
			long accumulatedReadTime=0;
			long accumulatedWriteTime=0;
			long bytesRead=0;
			long bytesWritten=0; 			
			int listVolumeNumber = -1;
			while (rs.next()) {
				time_stamp = rs.getTimestamp(1);
				interval = rs.getInt(2);
				volumeNumber = rs.getInt(3);
				lss = rs.getInt(4);
				sequentialReadRequests = rs.getLong(5);
				sequentialWriteRequests = rs.getLong(6);
				sequentialReadHits= rs.getLong(7);
				nonSequentialReadRequests= rs.getLong(8);
				nonSequentialWriteRequests = rs.getLong(9);
				nonSequentialReadHits = rs.getLong(10);
				cacheFastWriteReadRequests = rs.getLong(11);
				cacheFastWriteRequests = rs.getLong(12);
				cacheFastWriteReadHits = rs.getLong(13);
				nvsSpaceDelayingDFW = rs.getLong(14);
				accumulatedReadTime= rs.getLong(15);
				accumulatedWriteTime= rs.getLong(16);
				bytesRead= rs.getLong(17);
				bytesWritten = rs.getLong(18);
				
				
				// A change of volume number closes the previous group: its list is copied into a
				// result and the working list is cleared. The first row only records its number,
				// since -1 is never a valid address.
				if (listVolumeNumber != volumeNumber){
					if (listVolumeNumber != -1){
						// A copy is taken because sampleList is cleared and reused for the next
						// volume.
						result = new NIVolumeSamplesResultImpl(sampleList.get(0).getVolumeID(), new ArrayList(sampleList), true, 0L);
						resultList.add(result);
						sampleList.clear();
					}
					listVolumeNumber = volumeNumber ;					
				}
				// Create perf sample instances, add to list
				if (time_stamp != null) {
					// Rows with a null time stamp are skipped; the volume ID is rebuilt from the
					// address as four hex digits.
					NIVolumeID NIVolumeID1 =new NIVolumeID( id, String.format("%04X", volumeNumber));
					NIVolumePerformanceSampleData sample = new NIVolumePerformanceSampleDataImpl(
							NIVolumeID1,
							time_stamp.getTime(),
							interval,
							sequentialReadRequests,
							sequentialWriteRequests,
							sequentialReadHits,
							nonSequentialReadRequests,
							nonSequentialWriteRequests,
							nonSequentialReadHits,
							cacheFastWriteReadRequests,
							cacheFastWriteRequests,
							cacheFastWriteReadHits,
							nvsSpaceDelayingDFW,
							accumulatedReadTime,
							accumulatedWriteTime,
							bytesRead,
							bytesWritten);
					sampleList.add(sample);
				}
			}
			NIVolumeID volumeID = null;
			// The last group is never closed inside the loop, so it is added here.
			if (sampleList.size() > 0){
				volumeID = sampleList.get(0).getVolumeID();
				result = new NIVolumeSamplesResultImpl(volumeID, new ArrayList(sampleList), true, 0L);
			}
			else 
				result = new NIVolumeSamplesResultImpl(volumeID, null, true, 0L);
			resultList.add(result);			
			
	
		} catch (SQLException e) {
			logger.error("Failed to query volume samples table");
			logger.throwable(e);
			// On failure, results gathered so far stay in the list and one failure result is
			// appended.
			result = new NIVolumeSamplesResultImpl(null, null, false, -1099681775L);
			resultList.add(result);			
		} finally {
			closeResultSet(rs);
			closeStatement(statement);
		}		
		NIVolumeSamplesResult[] arr = resultList.toArray(new NIVolumeSamplesResult[resultList.size()]); 
		return arr;
	}
	
	/**
	 * Averages the listed volumes per time stamp and interval, giving one sample per time rather
	 * than per volume, each with a null volume ID. A null or empty volume array returns a failure
	 * result.
	 */
	public NIVolumeAverageSampleResult queryVolumePerformanceAverageSamples(NIESSID id,
			Calendar from,
			Calendar to,
			NIVolumeID[] volumes,
			NIVolumePerfQueryInterval interval_time) {


		NIVolumeAverageSampleResult result = null;
		if (volumes==null || volumes.length ==0) {
			logger.error("No volumes were passed, returning error!");
			result = new NIVolumeAverageSampleResultImpl(id, null, false, -1099681775L);
			return result;
		}

		String table_name="";
		if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR)  table_name = getVolumePerfSamplesPerHourTableName(id);
		else if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY)  table_name = getVolumePerfSamplesPerDayTableName(id);
		else  table_name = getVolumePerfSamplesPerWeekTableName(id);
		
		if (from != null && to != null) {
			logger.debug_general("Query volume performance average from =>" 
					+ from.getTime() + " ,"+ " to =>" + to.getTime()+"for " + volumes.length+ " on"+ table_name);
		} else if (from != null) {
			logger.debug_general("Query volume performance average from =>" 
					+ from.getTime() +  "for " + volumes.length + " on"+ table_name );
		} else if (to != null) {
			logger.debug_general("Query volume performance average to =>" 
					+ to.getTime() + "for " + volumes.length + " on"+ table_name);
		} else {
			logger.debug_general("Query all volume performance average for " + volumes.length + " on"+ table_name);
		}

		List<NIVolumePerformanceSampleData> sampleList = new ArrayList();
		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			String sql_columns = "TIME_STAMP, INTERVAL, AVG(SEQUENTIAL_READ_REQUESTS), AVG(SEQUENTIAL_WRITE_REQUESTS), ";
			sql_columns +=" AVG(SEQUENTIAL_READ_HITS), AVG(NONSEQUENTIAL_READ_REQUESTS), AVG(NONSEQUENTIAL_WRITE_REQUESTS), ";
			sql_columns +=" AVG(NONSEQUENTIAL_READ_HITS), AVG(CACHE_FAST_WRITE_READ_REQUESTS), ";
			sql_columns +=" AVG(CACHE_FAST_WRITE_REQUESTS), AVG(CACHE_FAST_WRITE_READ_HITS), AVG(NVS_SPACE_DELAYING_DFW), ";
			sql_columns +=" AVG(ACCUMULATED_READ_TIME), AVG(ACCUMULATED_WRITE_TIME), AVG(BYTES_READ), AVG(BYTES_WRITTEN)  ";
			
			String sql_volumes = "VOLUME_NUMBER IN ( ";
			int i;
			for (i=0; i< volumes.length; i++){
				if (volumes[i] == null) continue;
				sql_volumes +=getVolumeAddress(volumes[i]);
				if (i < (volumes.length-1))  sql_volumes +=",";
			}
			sql_volumes +=") ";
			// drop a trailing comma left when the last entries are null
			sql_volumes = sql_volumes.replace(",)", ")");
			
			String sql = "";	
			if (from == null && to == null) {
				// There is no order by, so the samples come in whatever order the grouped rows are
				// returned.
				sql = "select "+ sql_columns + " from " + table_name  + " where "+ sql_volumes +" group by TIME_STAMP,INTERVAL";
				logger.debug_general(" sql = [" + sql+"]");
				statement = connection.prepareStatement(sql);
			} else {
				if (to == null) {			
					to = Calendar.getInstance();
					to.setTime(new java.util.Date());
				}

				if (from == null) {
					sql = "select "+ sql_columns + " from " + table_name  + " where "+ sql_volumes +" and TIME_STAMP < ? group by TIME_STAMP,INTERVAL";
					logger.debug_general(" sql = [" + sql+"]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(to.getTime().getTime()));
				} else {
					sql = "select "+ sql_columns + " from " + table_name  + " where "+ sql_volumes +" and TIME_STAMP between ? and ? group by TIME_STAMP,INTERVAL";
					logger.debug_general(" sql = [" + sql+"]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(from.getTime().getTime()));
					statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
				}
			}
			// 10080 rows is one week of one-minute time stamps, 7 * 24 * 60.
			statement.setMaxRows(10080);
			rs = statement.executeQuery();	

			// constructing volume performance statistics list	
			Timestamp time_stamp = null;	
			int interval=0;
			long sequentialReadRequests=0;
			long sequentialWriteRequests=0;
			long sequentialReadHits=0;
			long nonSequentialReadRequests=0;
			long nonSequentialWriteRequests=0;
			long nonSequentialReadHits=0;
			long cacheFastWriteReadRequests=0;
			long cacheFastWriteRequests=0;
			long cacheFastWriteReadHits=0;
			long nvsSpaceDelayingDFW=0;
			long accumulatedReadTime=0;
			long accumulatedWriteTime=0;
			long bytesRead=0;
			long bytesWritten=0; 

			while (rs.next()) {
				time_stamp = rs.getTimestamp(1);
				interval = rs.getInt(2);
				sequentialReadRequests = rs.getLong(3);
				sequentialWriteRequests = rs.getLong(4);
				sequentialReadHits= rs.getLong(5);
				nonSequentialReadRequests= rs.getLong(6);
				nonSequentialWriteRequests = rs.getLong(7);
				nonSequentialReadHits = rs.getLong(8);
				cacheFastWriteReadRequests = rs.getLong(9);
				cacheFastWriteRequests = rs.getLong(10);
				cacheFastWriteReadHits = rs.getLong(11);
				nvsSpaceDelayingDFW = rs.getLong(12);
				accumulatedReadTime= rs.getLong(13);
				accumulatedWriteTime= rs.getLong(14);
				bytesRead= rs.getLong(15);
				bytesWritten = rs.getLong(16);

				// Create perf sample instances, add to list
				NIVolumePerformanceSampleData sample = new NIVolumePerformanceSampleDataImpl(
						null,
						time_stamp.getTime(),
						interval,
						sequentialReadRequests,
						sequentialWriteRequests,
						sequentialReadHits,
						nonSequentialReadRequests,
						nonSequentialWriteRequests,
						nonSequentialReadHits,
						cacheFastWriteReadRequests,
						cacheFastWriteRequests,
						cacheFastWriteReadHits,
						nvsSpaceDelayingDFW,
						accumulatedReadTime,
						accumulatedWriteTime,
						bytesRead,
						bytesWritten);
				sampleList.add(sample);

			}

			logger.debug_general("Queried " + sampleList.size() + " volume samples");
			result = new NIVolumeAverageSampleResultImpl(id, sampleList, true, 0L);
		} catch (SQLException e) {
			logger.error("Failed to query volume samples table");
			logger.throwable(e);
			result = new NIVolumeAverageSampleResultImpl(id, null, false, -1099681775L);

		} finally {
			closeResultSet(rs);
			closeStatement(statement);
		}		

		return result;
	}

	/**
	 * Same query shape as queryVolumePerformanceAverageSamples but with SUM, giving the total over
	 * the listed volumes at each time stamp and interval.
	 */
	public NIVolumeAverageSampleResult queryVolumePerformanceSumSamples(NIESSID id,
			Calendar from,
			Calendar to,
			NIVolumeID[] volumes,
			NIVolumePerfQueryInterval interval_time) {


		NIVolumeAverageSampleResult result = null;
		if (volumes==null || volumes.length ==0) {
			logger.error("No volumes were passed, returning error!");
			result = new NIVolumeAverageSampleResultImpl(id, null, false, -1099681775L);
			return result;
		}

		String table_name="";
		if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR)  table_name = getVolumePerfSamplesPerHourTableName(id);
		else if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY)  table_name = getVolumePerfSamplesPerDayTableName(id);
		else  table_name = getVolumePerfSamplesPerWeekTableName(id);
		
		if (from != null && to != null) {
			logger.debug_general("Query volume performance average from =>" 
					+ from.getTime() + " ,"+ " to =>" + to.getTime()+"for " + volumes.length+ " on"+ table_name);
		} else if (from != null) {
			logger.debug_general("Query volume performance average from =>" 
					+ from.getTime() +  "for " + volumes.length + " on"+ table_name );
		} else if (to != null) {
			logger.debug_general("Query volume performance average to =>" 
					+ to.getTime() + "for " + volumes.length + " on"+ table_name);
		} else {
			logger.debug_general("Query all volume performance average for " + volumes.length + " on"+ table_name);
		}

		List<NIVolumePerformanceSampleData> sampleList = new ArrayList();
		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			// The sums of the bigint columns are read back with getLong.
			String sql_columns = "TIME_STAMP, INTERVAL, SUM(SEQUENTIAL_READ_REQUESTS), SUM(SEQUENTIAL_WRITE_REQUESTS), ";
			sql_columns +=" SUM(SEQUENTIAL_READ_HITS), SUM(NONSEQUENTIAL_READ_REQUESTS), SUM(NONSEQUENTIAL_WRITE_REQUESTS), ";
			sql_columns +=" SUM(NONSEQUENTIAL_READ_HITS), SUM(CACHE_FAST_WRITE_READ_REQUESTS), ";
			sql_columns +=" SUM(CACHE_FAST_WRITE_REQUESTS), SUM(CACHE_FAST_WRITE_READ_HITS), SUM(NVS_SPACE_DELAYING_DFW), ";
			sql_columns +=" SUM(ACCUMULATED_READ_TIME), SUM(ACCUMULATED_WRITE_TIME), SUM(BYTES_READ), SUM(BYTES_WRITTEN)  ";
			
			String sql_volumes = "VOLUME_NUMBER IN ( ";
			int i;
			for (i=0; i< volumes.length; i++){
				if (volumes[i] == null) continue;
				sql_volumes +=getVolumeAddress(volumes[i]);
				if (i < (volumes.length-1))  sql_volumes +=",";
			}
			sql_volumes +=") ";
			// drop a trailing comma left when the last entries are null
			sql_volumes = sql_volumes.replace(",)", ")");
			
			String sql = "";	
			if (from == null && to == null) {
				sql = "select "+ sql_columns + " from " + table_name  + " where "+ sql_volumes +" group by TIME_STAMP,INTERVAL";
				logger.debug_general(" sql = [" + sql+"]");
				statement = connection.prepareStatement(sql);
			} else {
				if (to == null) {			
					to = Calendar.getInstance();
					to.setTime(new java.util.Date());
				}

				if (from == null) {
					sql = "select "+ sql_columns + " from " + table_name  + " where "+ sql_volumes +" and TIME_STAMP < ? group by TIME_STAMP,INTERVAL";
					logger.debug_general(" sql = [" + sql+"]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(to.getTime().getTime()));
				} else {
					sql = "select "+ sql_columns + " from " + table_name  + " where "+ sql_volumes +" and TIME_STAMP between ? and ? group by TIME_STAMP,INTERVAL";
					logger.debug_general(" sql = [" + sql+"]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(from.getTime().getTime()));
					statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
				}
			}
			statement.setMaxRows(10080);
			rs = statement.executeQuery();	

			// constructing volume performance statistics list	
			Timestamp time_stamp = null;	
			int interval=0;
			long sequentialReadRequests=0;
			long sequentialWriteRequests=0;
			long sequentialReadHits=0;
			long nonSequentialReadRequests=0;
			long nonSequentialWriteRequests=0;
			long nonSequentialReadHits=0;
			long cacheFastWriteReadRequests=0;
			long cacheFastWriteRequests=0;
			long cacheFastWriteReadHits=0;
			long nvsSpaceDelayingDFW=0;
			long accumulatedReadTime=0;
			long accumulatedWriteTime=0;
			long bytesRead=0;
			long bytesWritten=0; 

			while (rs.next()) {
				time_stamp = rs.getTimestamp(1);
				interval = rs.getInt(2);
				sequentialReadRequests = rs.getLong(3);
				sequentialWriteRequests = rs.getLong(4);
				sequentialReadHits= rs.getLong(5);
				nonSequentialReadRequests= rs.getLong(6);
				nonSequentialWriteRequests = rs.getLong(7);
				nonSequentialReadHits = rs.getLong(8);
				cacheFastWriteReadRequests = rs.getLong(9);
				cacheFastWriteRequests = rs.getLong(10);
				cacheFastWriteReadHits = rs.getLong(11);
				nvsSpaceDelayingDFW = rs.getLong(12);
				accumulatedReadTime= rs.getLong(13);
				accumulatedWriteTime= rs.getLong(14);
				bytesRead= rs.getLong(15);
				bytesWritten = rs.getLong(16);

				// Create perf sample instances, add to list
				NIVolumePerformanceSampleData sample = new NIVolumePerformanceSampleDataImpl(
						null,
						time_stamp.getTime(),
						interval,
						sequentialReadRequests,
						sequentialWriteRequests,
						sequentialReadHits,
						nonSequentialReadRequests,
						nonSequentialWriteRequests,
						nonSequentialReadHits,
						cacheFastWriteReadRequests,
						cacheFastWriteRequests,
						cacheFastWriteReadHits,
						nvsSpaceDelayingDFW,
						accumulatedReadTime,
						accumulatedWriteTime,
						bytesRead,
						bytesWritten);
				sampleList.add(sample);

			}

			logger.debug_general("Queried " + sampleList.size() + " volume samples");
			result = new NIVolumeAverageSampleResultImpl(id, sampleList, true, 0L);
		} catch (SQLException e) {
			logger.error("Failed to query volume samples table");
			logger.throwable(e);
			result = new NIVolumeAverageSampleResultImpl(id, null, false, -1099681775L);

		} finally {
			closeResultSet(rs);
			closeStatement(statement);
		}		

		return result;
	}

////////////////////////////////////////////////////////////////////////////////
//	Start of LSS performance sample functions
////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Function queries volume performance samples series, summed per LSS, based on the passed parameters.
	 * 
	 * @param id NIESSID - essID
	 * @param from Calendar - start date to query performance for, can be null for no lower bound
	 * @param to Calendar - end date to query performance for, can be null, would default to now (datetime) when from is set
	 * @param lssIDs NILSSID[] - the LSSs to query
	 * @param interval_time NIVolumePerfQueryInterval - selects the hourly, daily or weekly samples table
	 * 
	 * @return NILSSSamplesResult[] - one result per LSS found, or a single error result
	 */
	public NILSSSamplesResult[] queryVolumePerformanceSamplesByLSS(NIESSID id, Calendar from, Calendar to,
														 NILSSID[] lssIDs, NIVolumePerfQueryInterval interval_time)
	{		
		// Same table choice and range handling as the volume queries, but the volumes are summed
		// per LSS and each LSS gets its own result.
		List<NILSSSamplesResult> resultList = new ArrayList<NILSSSamplesResult>();
		NILSSSamplesResult result = null;
		
		// A null or empty LSS array returns a single failure result without a query.
		if ((lssIDs == null) || (lssIDs.length == 0)){
			logger.error("No lss were passed, returning error!");
			result = new NILSSSamplesResultImpl(null, null, false, -1099681775);
			resultList.add(result);
			return resultList.toArray(new NILSSSamplesResult[resultList.size()]);
		}
		
		String table_name = "";
		
		if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR){
			table_name = getVolumePerfSamplesPerHourTableName(id);	
		}
		else if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY){
			table_name = getVolumePerfSamplesPerDayTableName(id);			
		}
		else{
			table_name = getVolumePerfSamplesPerWeekTableName(id);
		}
		
		if ((from != null) && (to != null))
			logger.debug_general("Query lss performance samples from =>" + from.getTime() + " , to =>" + to.getTime() +
												   " on " + table_name);
		else if (from != null)
			logger.debug_general("Query lss performance samples from =>" + from.getTime() + " on " + table_name);
		else if (to != null)
			logger.debug_general("Query lss performance samples to =>" + to.getTime() + " on " + table_name);
		else
			logger.debug_general("Query lss volume performance samples");
		
		String sql_columns = "TIME_STAMP, VOLUME_LSS, INTERVAL, SUM(SEQUENTIAL_READ_REQUESTS), SUM(SEQUENTIAL_WRITE_REQUESTS), ";
		sql_columns += " SUM(SEQUENTIAL_READ_HITS), SUM(NONSEQUENTIAL_READ_REQUESTS), SUM(NONSEQUENTIAL_WRITE_REQUESTS), ";
		sql_columns += " SUM(NONSEQUENTIAL_READ_HITS), SUM(CACHE_FAST_WRITE_READ_REQUESTS), ";
		sql_columns += " SUM(CACHE_FAST_WRITE_REQUESTS), SUM(CACHE_FAST_WRITE_READ_HITS), SUM(NVS_SPACE_DELAYING_DFW), ";
		sql_columns += " SUM(ACCUMULATED_READ_TIME), SUM(ACCUMULATED_WRITE_TIME), SUM(BYTES_READ), SUM(BYTES_WRITTEN)  ";	
		
		List<NILSSPerformanceSampleData> sampleList = new ArrayList<NILSSPerformanceSampleData>();

		PreparedStatement statement = null;
		ResultSet         rs = null;
		try
		{
			// IN list of LSS numbers that skips null entries; a trailing comma before the closing
			// parenthesis is removed after the loop, e.g. [3, null] gives VOLUME_LSS IN ( 3) .
			String sql_lss = "VOLUME_LSS IN ( ";
			for (int i = 0; i < lssIDs.length; i++)
			{
				if (lssIDs[i] != null)
				{
					sql_lss += lssIDs[i].getLSSNumber();
					if (i < (lssIDs.length - 1))
					{
						sql_lss += ",";
					}
				}
			}
			sql_lss += ") ";
			sql_lss = sql_lss.replace(",)", ")");
			
			String sql = "";
			
			if ((from == null) && (to == null)){
				// Grouping by VOLUME_LSS, TIME_STAMP and INTERVAL sums all volumes of an LSS at
				// each time, so every row is one LSS sample.
				sql = "select " + sql_columns + " from " + table_name + " where " + sql_lss + " group by VOLUME_LSS, TIME_STAMP, INTERVAL";
				logger.debug_general(" sql = [" + sql + "]");
				statement = connection.prepareStatement(sql);
			}
			else{
				if (to == null){
					to = Calendar.getInstance();
					to.setTime(new Date());
				}
				
				if (from == null){
					sql = "select " + sql_columns + " from " + table_name + " where " + sql_lss + " and TIME_STAMP < ? group by VOLUME_LSS, TIME_STAMP, INTERVAL";
					logger.debug_general(" sql = [" + sql + "]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(to.getTime().getTime()));	
				}
				else{
					sql = "select " + sql_columns + " from " + table_name + " where " + sql_lss + " and TIME_STAMP between ? and ? group by VOLUME_LSS, TIME_STAMP, INTERVAL";
					logger.debug_general(" sql = [" + sql + "]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(from.getTime().getTime()));	
					statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));		
				}
			}
			
			// The 45000-row cap covers all requested LSSs together.
			statement.setMaxRows(45000);
			
			rs = statement.executeQuery();
			Timestamp 	time_stamp  = null;
			int 		interval 	= 0;
			int 		lss			= 0;
			long		sequentialReadRequests			= 0;
			long		sequentialWriteRequests			= 0;
			long		sequentialReadHits				= 0;
			long		nonSequentialReadRequests		= 0;
			long		nonSequentialWriteRequests	 	= 0;
			long		nonSequentialReadHits			= 0;
			long		cacheFastWriteReadRequests	 	= 0;					
			long		cacheFastWriteRequests			= 0;	
			long		cacheFastWriteReadHits			= 0;
			long		nvsSpaceDelayingDFW				= 0;
			long		accumulatedReadTime				= 0;
			long		accumulatedWriteTime	 		= 0;
			long		bytesRead						= 0;
			long		bytesWritten					= 0;
			
			// a new result is started each time the LSS number changes between rows
			int listLSSNumber = -1;
			while(rs.next()) 
			{
				time_stamp 					= rs.getTimestamp(1);
				lss 						= rs.getInt(2);
				interval 					= rs.getInt(3);
				sequentialReadRequests		= rs.getLong(4);
				sequentialWriteRequests		= rs.getLong(5);
				sequentialReadHits			= rs.getLong(6);
				nonSequentialReadRequests  	= rs.getLong(7);
				nonSequentialWriteRequests 	= rs.getLong(8);
				nonSequentialReadHits	  	= rs.getLong(9);
				cacheFastWriteReadRequests 	= rs.getLong(10);					
				cacheFastWriteRequests     	= rs.getLong(11);	
				cacheFastWriteReadHits	   	= rs.getLong(12);
				nvsSpaceDelayingDFW		   	= rs.getLong(13);
				accumulatedReadTime			= rs.getLong(14);
				accumulatedWriteTime 		= rs.getLong(15);
				bytesRead	 		   	    = rs.getLong(16);
				bytesWritten			    = rs.getLong(17);
				
				// A change of LSS number closes the previous group into a result; the first row
				// only records its number.
				if (listLSSNumber != lss){
					if (listLSSNumber != -1){
						result = new NILSSSamplesResultImpl(sampleList.get(0).getLSSID(), new ArrayList<NILSSPerformanceSampleData>(sampleList), true, 0); 
						resultList.add(result);
						sampleList.clear();
					}
						
					listLSSNumber = lss;
				}
				
				// Rows with a null time stamp are skipped but still take part in the LSS grouping
				// above.
				if (time_stamp != null){			
 					NILSSPerformanceSampleData sample = new NILSSPerformanceSampleDataImpl(time_stamp.getTime(), 
																								   interval,
																								   new NILSSID(id, lss),
																								   sequentialReadRequests,
																								   sequentialWriteRequests,
																								   sequentialReadHits,
																								   nonSequentialReadRequests,
																								   nonSequentialWriteRequests,
																								   nonSequentialReadHits,
																								   cacheFastWriteReadRequests,
																								   cacheFastWriteRequests,
																								   cacheFastWriteReadHits,
																								   nvsSpaceDelayingDFW,
																								   accumulatedReadTime,
																								   accumulatedWriteTime,
																								   bytesRead,
																								   bytesWritten);
					sampleList.add(sample);
				}
			}
			

			NILSSID lssID = null;
			
			if (sampleList.size() > 0){
				lssID = sampleList.get(0).getLSSID();
				result = new NILSSSamplesResultImpl(lssID, new ArrayList<NILSSPerformanceSampleData>(sampleList), true, 0); 			
			}
			else{
				// No rows at all: one success result with a null LSS ID and list.
				result = new NILSSSamplesResultImpl(lssID, null, true, 0); 		
			}
			resultList.add(result);
		}
		catch (SQLException e)
		{
			logger.error("Failed to query volume samples table");
			logger.throwable(e);
			
			result = new NILSSSamplesResultImpl(null, null, false, -1099681775);
			resultList.add(result);
		}
		finally 
		{
			closeResultSet(rs);
			closeStatement(statement);
		}

		return resultList.toArray(new NILSSSamplesResult[resultList.size()]);
	}
	
	/**
	 * Function queries volume performance samples series average over the passed LSSs.
	 * 
	 * @param id NIESSID - essID
	 * @param from Calendar - start date to query performance for, can be null for no lower bound
	 * @param to Calendar - end date to query performance for, can be null, would default to now (datetime) when from is set
	 * @param lssIDs NILSSID[] - the LSSs to average over
	 * @param interval_time NIVolumePerfQueryInterval - selects the hourly, daily or weekly samples table
	 * 
	 * @return NILSSAverageSampleResult - averaged samples per time stamp and interval
	 */
	public NILSSAverageSampleResult queryVolumePerformanceAverageSamplesByLSS(NIESSID id, Calendar from, Calendar to,
												NILSSID[] lssIDs, NIVolumePerfQueryInterval interval_time)
	{		
		// Averages per time stamp and interval over every volume row in the listed LSSs, so the
		// average is taken over volumes, not over per-LSS sums; the samples carry a null LSS ID.
		NILSSAverageSampleResult result = null;
		
		if ((lssIDs == null) || (lssIDs.length == 0)){
			logger.error("No lss were passed, returning error!");
			result = new NILSSAverageSampleResultImpl(id, null, false, -1099681775);
			return result;
		}
		
		String table_name = "";
		
		if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR){
			table_name = getVolumePerfSamplesPerHourTableName(id);	
		}
		else if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY){
			table_name = getVolumePerfSamplesPerDayTableName(id);			
		}
		else{
			table_name = getVolumePerfSamplesPerWeekTableName(id);
		}
		
		if ((from != null) && (to != null))
			logger.debug_general("Query LSS performance average from =>" + from.getTime() + " , to =>" + to.getTime() + 
																		"for " + lssIDs.length + " on" + table_name);
		else if (from != null)
			logger.debug_general("Query LSS performance average from =>" + from.getTime() + "for " + lssIDs.length + " on" + table_name);
		else if (to != null)
			logger.debug_general("Query LSS performance average to =>" + to.getTime() + "for " + lssIDs.length + " on" + table_name);
		else
			logger.debug_general("Query all LSS performance average for " + lssIDs.length + " on" + table_name);
		
		List<NILSSPerformanceSampleData> sampleList = new ArrayList<NILSSPerformanceSampleData>();

		PreparedStatement statement = null;
		ResultSet         rs = null;
		try
		{
			String sql_columns = "TIME_STAMP, INTERVAL, AVG(SEQUENTIAL_READ_REQUESTS), AVG(SEQUENTIAL_WRITE_REQUESTS), ";
			sql_columns += " AVG(SEQUENTIAL_READ_HITS), AVG(NONSEQUENTIAL_READ_REQUESTS), AVG(NONSEQUENTIAL_WRITE_REQUESTS), ";
			sql_columns += " AVG(NONSEQUENTIAL_READ_HITS), AVG(CACHE_FAST_WRITE_READ_REQUESTS), ";
			sql_columns += " AVG(CACHE_FAST_WRITE_REQUESTS), AVG(CACHE_FAST_WRITE_READ_HITS), AVG(NVS_SPACE_DELAYING_DFW), ";
			sql_columns += " AVG(ACCUMULATED_READ_TIME), AVG(ACCUMULATED_WRITE_TIME), AVG(BYTES_READ), AVG(BYTES_WRITTEN)  ";
			
			String sql_lssIDs = "VOLUME_LSS IN ( ";
			
			for (int i = 0; i < lssIDs.length; i++)
			{
				if (lssIDs[i] != null)
				{
					sql_lssIDs += lssIDs[i].getLSSNumber();
					if (i < (lssIDs.length - 1))
					{
						sql_lssIDs += ",";
					}
				}
			}
			sql_lssIDs += ") ";
			sql_lssIDs = sql_lssIDs.replace(",)", ")");
			
			String sql = "";
			
			if ((from == null) && (to == null)){
				sql = "select " + sql_columns + " from " + table_name + " where " + sql_lssIDs + " group by TIME_STAMP,INTERVAL";
				logger.debug_general(" sql = [" + sql + "]");
				statement = connection.prepareStatement(sql);
			}
			else{
				if (to == null){
					to = Calendar.getInstance();
					to.setTime(new Date());
				}
				
				if (from == null){
					sql = "select " + sql_columns + " from " + table_name + " where " + sql_lssIDs + " and TIME_STAMP < ? group by TIME_STAMP,INTERVAL";
					logger.debug_general(" sql = [" + sql + "]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(to.getTime().getTime()));	
				}
				else{
					sql = "select " + sql_columns + " from " + table_name + " where " + sql_lssIDs + " and TIME_STAMP between ? and ? group by TIME_STAMP,INTERVAL";
					logger.debug_general(" sql = [" + sql + "]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(from.getTime().getTime()));	
					statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));		
				}
			}
			
			// One week of one-minute time stamps, 7 * 24 * 60 = 10080.
			statement.setMaxRows(10080);
			
			rs = statement.executeQuery();
			Timestamp 	time_stamp  = null;
			int 		interval 	= 0;
			long		sequentialReadRequests			= 0;
			long		sequentialWriteRequests			= 0;
			long		sequentialReadHits				= 0;
			long		nonSequentialReadRequests		= 0;
			long		nonSequentialWriteRequests	 	= 0;
			long		nonSequentialReadHits			= 0;
			long		cacheFastWriteReadRequests	 	= 0;					
			long		cacheFastWriteRequests			= 0;	
			long		cacheFastWriteReadHits			= 0;
			long		nvsSpaceDelayingDFW				= 0;
			long		accumulatedReadTime				= 0;
			long		accumulatedWriteTime	 		= 0;
			long		bytesRead						= 0;
			long		bytesWritten					= 0;
			
			while(rs.next()) 
			{
				time_stamp 					= rs.getTimestamp(1);
				interval 					= rs.getInt(2);
				sequentialReadRequests		= rs.getLong(3);
				sequentialWriteRequests		= rs.getLong(4);
				sequentialReadHits			= rs.getLong(5);
				nonSequentialReadRequests  	= rs.getLong(6);
				nonSequentialWriteRequests 	= rs.getLong(7);
				nonSequentialReadHits	  	= rs.getLong(8);
				cacheFastWriteReadRequests 	= rs.getLong(9);					
				cacheFastWriteRequests     	= rs.getLong(10);	
				cacheFastWriteReadHits	   	= rs.getLong(11);
				nvsSpaceDelayingDFW		   	= rs.getLong(12);
				accumulatedReadTime			= rs.getLong(13);
				accumulatedWriteTime 		= rs.getLong(14);
				bytesRead	 		   	    = rs.getLong(15);
				bytesWritten			    = rs.getLong(16);

				NILSSPerformanceSampleData sample = new NILSSPerformanceSampleDataImpl(time_stamp.getTime(), 
																								   interval,
																								   null,
																								   sequentialReadRequests,
																								   sequentialWriteRequests,
																								   sequentialReadHits,
																								   nonSequentialReadRequests,
																								   nonSequentialWriteRequests,
																								   nonSequentialReadHits,
																								   cacheFastWriteReadRequests,
																								   cacheFastWriteRequests,
																								   cacheFastWriteReadHits,
																								   nvsSpaceDelayingDFW,
																								   accumulatedReadTime,
																								   accumulatedWriteTime,
																								   bytesRead,
																								   bytesWritten);
				sampleList.add(sample);
			}
			
			logger.debug_general("Queried " + sampleList.size() + " volume samples");

			result = new NILSSAverageSampleResultImpl(id, sampleList,  true, 0); 
		}
		catch (SQLException e)
		{
			logger.error("Failed to query volume samples table");
			logger.throwable(e);
			
			result = new NILSSAverageSampleResultImpl(id, null, false, -1099681775);
		}
		finally 
		{
			closeResultSet(rs);
			closeStatement(statement);
		}

		return result;
	}


	/**
	 * Function queries volume performance samples series of the selected table.
	 * Only gets timestamp and interval in the result sample, all counters are zero.
	 * 
	 * @param id NIESSID - essID
	 * @param interval_time NIVolumePerfQueryInterval - selects the hourly, daily or weekly samples table
	 * 
	 * @return NIVolumeAverageSampleResult - includes only TIME_STAMP & INTERVAL fields
	 */
	public NIVolumeAverageSampleResult dummyVolumePerformanceSamples(NIESSID id, NIVolumePerfQueryInterval interval_time)
	{		
		// Yields the distinct time stamp and interval pairs of the chosen volume table, oldest
		// first, with every counter zero.
		String table_name = "";
		
		if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR){
			table_name = getVolumePerfSamplesPerHourTableName(id);	
		}
		else if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY){
			table_name = getVolumePerfSamplesPerDayTableName(id);			
		}
		else{
			table_name = getVolumePerfSamplesPerWeekTableName(id);
		}
		
		NIVolumeAverageSampleResult result = null;
		List<NIVolumePerformanceSampleData> sampleList  = new ArrayList<NIVolumePerformanceSampleData>();

		PreparedStatement statement = null;
		ResultSet         rs = null;
		try
		{
			
			String sql = "";
			// Grouping by both columns yields each pair once; order by makes the list ascending in
			// time.
			sql = "select TIME_STAMP, interval from " + table_name + " group by TIME_STAMP,INTERVAL order by TIME_STAMP";
			
			statement = connection.prepareStatement(sql);
			
			// Rows past 10080 are dropped, and with ascending order those are the newest pairs.
			statement.setMaxRows(10080);
			
			rs = statement.executeQuery();
			Timestamp 	time_stamp  = null;
			int 		interval 	= 0;
			long		sequentialReadRequests		= 0;
			long		sequentialWriteRequests	 	= 0;
			long		sequentialReadHits		 	= 0;
			long		nonSequentialReadRequests  	= 0;
			long		nonSequentialWriteRequests 	= 0;
			long		nonSequentialReadHits	  	= 0;
			long		cacheFastWriteReadRequests 	= 0;					
			long		cacheFastWriteRequests     	= 0;	
			long		cacheFastWriteReadHits	   	= 0;
			long		nvsSpaceDelayingDFW		   	= 0;
			long		accumulatedReadTime		   	= 0;
			long		accumulatedWriteTime 	   	= 0;
			long		bytesRead	 		   	    = 0;
			long		bytesWritten			    = 0;
			
			while(rs.next()) 
			{
				time_stamp 	= rs.getTimestamp(1);
				interval 	= rs.getInt(2);
				
				NIVolumePerformanceSampleData sample = new NIVolumePerformanceSampleDataImpl(null, time_stamp.getTime(), 
																								interval,
																								sequentialReadRequests,
																								sequentialWriteRequests,
																								sequentialReadHits,
																								nonSequentialReadRequests,
																								nonSequentialWriteRequests,
																								nonSequentialReadHits,
																								cacheFastWriteReadRequests,
																								cacheFastWriteRequests,
																								cacheFastWriteReadHits,
																								nvsSpaceDelayingDFW,
																								accumulatedReadTime,
																								accumulatedWriteTime,
																								bytesRead,
																								bytesWritten);
				
				sampleList.add(sample);
			}
			
			logger.debug_general("Queried " + sampleList.size() + " volume samples");
	
			result = new NIVolumeAverageSampleResultImpl(id, sampleList,  true, 0);
			
		}
		catch (SQLException e)
		{
			logger.error("Failed to query volume samples table");
			logger.throwable(e);
			
			result = new NIVolumeAverageSampleResultImpl(id, null, false, -1099681775);
		}
		finally 
		{
			closeResultSet(rs);
			closeStatement(statement);
		}

		return result;
	}

	/**
	 * Query system performance samples
	 * @param id ESS id
	 * @param from from time
	 * @param to to time
	 * @return NISystemSamplesResult containing a list of NISystemSampleData
	 */
	public NISystemSamplesResult querySystemPerformanceSamples(NIESSID id, Calendar from, Calendar to) {
		// Returns system samples newest first. With from and to both null the whole table is read;
		// a missing to means now, and a missing from reads everything before to.
		if (from != null && to != null) {
			logger.debug_general("Query system performance samples from =>" + from.getTime() + " , to =>" + to.getTime());
		} else if (from != null) {
			logger.debug_general("Query system performance samples from =>" + from.getTime());
		} else if (to != null) {
			logger.debug_general("Query system performance samples to =>" + to.getTime());
		} else {
			logger.debug_general("Query all system performance samples");
		}
		NISystemSamplesResult result = null;
		List<NISystemSampleData> sampleList = new ArrayList<NISystemSampleData>();
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			String sql = "";
			if (from == null && to == null) {
				sql = "select * from " + getSystemTableName(id) + " order by TIME_STAMP desc";
				statement = connection.prepareStatement(sql);
			} else {
				if (to == null) {
					to = Calendar.getInstance();
					to.setTime(new Date());
				}
				if (from == null) {
					sql = "select * from " + getSystemTableName(id) + " where TIME_STAMP < ? order by TIME_STAMP desc";
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(to.getTime().getTime()));
				} else {
					sql = "select * from " + getSystemTableName(id) + " where TIME_STAMP between ? and ? order by TIME_STAMP desc";
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(from.getTime().getTime()));
					statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
				}
			}
			statement.setMaxRows(10080); // 7 x 24 x 60 = 10080
			rs = statement.executeQuery();
			Timestamp time_stamp = null;
			int interval = 0;
			long sequentialReadRequests = 0;
			long sequentialWriteRequests = 0;
			long sequentialReadHits = 0;
			long nonSequentialReadRequests = 0;
			long nonSequentialWriteRequests = 0;
			long nonSequentialReadHits = 0;
			long cacheFastWriteReadRequests = 0;
			long cacheFastWriteRequests = 0;
			long cacheFastWriteReadHits = 0;
			long nvsSpaceDelayingDFW = 0;
			long accumulatedReadTime = 0;
			long accumulatedWriteTime = 0;
			long bytesRead = 0;
			long bytesWritten = 0;
			long allocatedRealCapacity = 0;
			long totalRealCapacity = 0;
			int powerUsage = 0;
			int averageTemperature = 0;
			int portSampleInterval = 0;
			long portHostReadOperations = 0;
			long portHostWriteOperations = 0;
			long portHostAccumulatedReadTime = 0;
			long portHostAccumulatedWriteTime = 0;
			long portHostBytesRead = 0;
			long portHostBytesWritten = 0;
			long portPPRCSendOperations = 0;
			long portPPRCReceiveOperations = 0;
			long portPPRCAccumulatedSendTime = 0;
			long portPPRCAccumulatedReceiveTime = 0;
			long portPPRCBytesSent = 0;
			long portPPRCBytesReceived = 0;
			long allocatedRealCapacityOnBackup = 0;
			long allocatedRealCapacityOnESE = 0;
			long allocatedRealCapacityOnSTD = 0;
			long allocatedRealCapacityOnOverhead = 0;
			long fbAllocatedRealCapacity = 0;
			long fbTotalRealCapacity = 0;
			long fbAllocatedRealCapacityOnBackup = 0;
			long fbAllocatedRealCapacityOnESE = 0;
			long fbAllocatedRealCapacityOnSTD = 0;
			long fbAllocatedRealCapacityOnOverhead = 0;
			long ckdAllocatedRealCapacity = 0;
			long ckdTotalRealCapacity = 0;
			long ckdAllocatedRealCapacityOnBackup = 0;
			long ckdAllocatedRealCapacityOnESE = 0;
			long ckdAllocatedRealCapacityOnSTD = 0;
			long ckdAllocatedRealCapacityOnOverhead = 0;
			long configuredRealCapacityOnBackup = 0;
			long configuredRealCapacityOnESE = 0;
			long fbConfiguredRealCapacityOnBackup = 0;
			long fbConfiguredRealCapacityOnESE = 0;
			long ckdConfiguredRealCapacityOnBackup = 0;
			long ckdConfiguredRealCapacityOnESE = 0;

			while (rs.next()) {
				// Columns are read by position 1 to 55 in the create-table order, so a column
				// added to the table has to stay at the end for these reads to remain correct.
				time_stamp = rs.getTimestamp(1);
				interval = rs.getInt(2);
				sequentialReadRequests = rs.getLong(3);
				sequentialWriteRequests = rs.getLong(4);
				sequentialReadHits = rs.getLong(5);
				nonSequentialReadRequests = rs.getLong(6);
				nonSequentialWriteRequests = rs.getLong(7);
				nonSequentialReadHits = rs.getLong(8);
				cacheFastWriteReadRequests = rs.getLong(9);
				cacheFastWriteRequests = rs.getLong(10);
				cacheFastWriteReadHits = rs.getLong(11);
				nvsSpaceDelayingDFW = rs.getLong(12);
				accumulatedReadTime = rs.getLong(13);
				accumulatedWriteTime = rs.getLong(14);
				bytesRead = rs.getLong(15);
				bytesWritten = rs.getLong(16);
				allocatedRealCapacity = rs.getLong(17);
				totalRealCapacity = rs.getLong(18);
				powerUsage = rs.getInt(19);
				averageTemperature = rs.getInt(20);
				portSampleInterval = rs.getInt(21);
				portHostReadOperations = rs.getLong(22);
				portHostWriteOperations = rs.getLong(23);
				portHostAccumulatedReadTime = rs.getLong(24);
				portHostAccumulatedWriteTime = rs.getLong(25);
				portHostBytesRead = rs.getLong(26);
				portHostBytesWritten = rs.getLong(27);
				portPPRCSendOperations = rs.getLong(28);
				portPPRCReceiveOperations = rs.getLong(29);
				portPPRCAccumulatedSendTime = rs.getLong(30);
				portPPRCAccumulatedReceiveTime = rs.getLong(31);
				portPPRCBytesSent = rs.getLong(32);
				portPPRCBytesReceived = rs.getLong(33);
				allocatedRealCapacityOnBackup = rs.getLong(34);
				allocatedRealCapacityOnESE = rs.getLong(35);
				allocatedRealCapacityOnSTD = rs.getLong(36);
				allocatedRealCapacityOnOverhead = rs.getLong(37);
				fbTotalRealCapacity = rs.getLong(38);
				fbAllocatedRealCapacity = rs.getLong(39);
				fbAllocatedRealCapacityOnBackup = rs.getLong(40);
				fbAllocatedRealCapacityOnESE = rs.getLong(41);
				fbAllocatedRealCapacityOnSTD = rs.getLong(42);
				fbAllocatedRealCapacityOnOverhead = rs.getLong(43);
				ckdTotalRealCapacity = rs.getLong(44);
				ckdAllocatedRealCapacity = rs.getLong(45);
				ckdAllocatedRealCapacityOnBackup = rs.getLong(46);
				ckdAllocatedRealCapacityOnESE = rs.getLong(47);
				ckdAllocatedRealCapacityOnSTD = rs.getLong(48);
				ckdAllocatedRealCapacityOnOverhead = rs.getLong(49);
				configuredRealCapacityOnBackup = rs.getLong(50);
				configuredRealCapacityOnESE = rs.getLong(51);
				fbConfiguredRealCapacityOnBackup = rs.getLong(52);
				fbConfiguredRealCapacityOnESE = rs.getLong(53);
				ckdConfiguredRealCapacityOnBackup = rs.getLong(54);
				ckdConfiguredRealCapacityOnESE = rs.getLong(55);

				// Rows with a null time stamp are left out of the list.
				if (time_stamp != null) {
					// The constructor takes the values in a different order from the columns, e.g.
					// the allocated split comes before totalRealCapacity, so arguments must be
					// matched by name when this call is changed.
					NISystemSampleData sample = new NISystemSampleDataImpl(id, time_stamp.getTime(), interval,
							sequentialReadRequests, sequentialWriteRequests, sequentialReadHits,
							nonSequentialReadRequests, nonSequentialWriteRequests, nonSequentialReadHits,
							cacheFastWriteReadRequests, cacheFastWriteRequests, cacheFastWriteReadHits,
							nvsSpaceDelayingDFW, accumulatedReadTime, accumulatedWriteTime,
							bytesRead, bytesWritten, allocatedRealCapacity, allocatedRealCapacityOnBackup,
							allocatedRealCapacityOnESE, allocatedRealCapacityOnSTD, allocatedRealCapacityOnOverhead,
							totalRealCapacity, powerUsage, averageTemperature, portSampleInterval,
							portHostReadOperations, portHostWriteOperations,
							portHostAccumulatedReadTime, portHostAccumulatedWriteTime,
							portHostBytesRead, portHostBytesWritten,
							portPPRCSendOperations, portPPRCReceiveOperations,
							portPPRCAccumulatedSendTime, portPPRCAccumulatedReceiveTime,
							portPPRCBytesSent, portPPRCBytesReceived,
							fbTotalRealCapacity, fbAllocatedRealCapacity, fbAllocatedRealCapacityOnBackup,
							fbAllocatedRealCapacityOnESE, fbAllocatedRealCapacityOnSTD, fbAllocatedRealCapacityOnOverhead,
							ckdTotalRealCapacity, ckdAllocatedRealCapacity, ckdAllocatedRealCapacityOnBackup,
							ckdAllocatedRealCapacityOnESE, ckdAllocatedRealCapacityOnSTD, ckdAllocatedRealCapacityOnOverhead,
							configuredRealCapacityOnBackup, configuredRealCapacityOnESE,
							fbConfiguredRealCapacityOnBackup, fbConfiguredRealCapacityOnESE,
							ckdConfiguredRealCapacityOnBackup, ckdConfiguredRealCapacityOnESE);
					sampleList.add(sample);
				}
			}
			logger.debug_general("Queried " + sampleList.size() + " system samples");
			result = new NISystemSamplesResultImpl(id, sampleList, true, 0L);
		} catch (SQLException e) {
			logger.error("Failed to query volume samples table");
			logger.throwable(e);
			result = new NISystemSamplesResultImpl(id, null, false, -1099681775L);
		} finally {
			closeResultSet(rs);
			closeStatement(statement);
		}
		return result;
	}

	/**
	 * Query system long term performance samples
	 * @param id ESS id
	 * @param from from time
	 * @param to to time
	 * @return NISystemLongTermSamplesResult containing a list of NISystemLongTermSampleData
	 */
	public NISystemLongTermSamplesResult querySystemLongTermPerformanceSamples(NIESSID id, Calendar from, Calendar to) {
		// Same range handling and newest-first order as querySystemPerformanceSamples, over the 26
		// long-term columns.
		if (from != null && to != null) {
			logger.debug_general("Query system long term performance samples from =>" + from.getTime() + " , to =>" + to.getTime());
		} else if (from != null) {
			logger.debug_general("Query system long term performance samples from =>" + from.getTime());
		} else if (to != null) {
			logger.debug_general("Query system long term performance samples to =>" + to.getTime());
		} else {
			logger.debug_general("Query all system long term performance samples");
		}
		NISystemLongTermSamplesResult result = null;
		List<NISystemLongTermSampleData> sampleList = new ArrayList<NISystemLongTermSampleData>();
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			String sql = "";
			if (from == null && to == null) {
				sql = "select * from " + getSystemLongTermTableName(id) + " order by TIME_STAMP desc";
				statement = connection.prepareStatement(sql);
			} else {
				if (to == null) {
					to = Calendar.getInstance();
					to.setTime(new Date());
				}
				if (from == null) {
					sql = "select * from " + getSystemLongTermTableName(id) + " where TIME_STAMP < ? order by TIME_STAMP desc";
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(to.getTime().getTime()));
				} else {
					sql = "select * from " + getSystemLongTermTableName(id)
							+ " where TIME_STAMP between ? and ? order by TIME_STAMP desc";
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(from.getTime().getTime()));
					statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
				}
			}
			statement.setMaxRows(10080); // 7 x 24 x 60 = 10080
			rs = statement.executeQuery();
			Timestamp time_stamp = null;
			int interval = 0;
			long allocatedRealCapacity = 0;
			long totalRealCapacity = 0;
			long allocatedRealCapacityOnBackup = 0;
			long allocatedRealCapacityOnESE = 0;
			long allocatedRealCapacityOnSTD = 0;
			long allocatedRealCapacityOnOverhead = 0;
			long fbAllocatedRealCapacity = 0;
			long fbTotalRealCapacity = 0;
			long fbAllocatedRealCapacityOnBackup = 0;
			long fbAllocatedRealCapacityOnESE = 0;
			long fbAllocatedRealCapacityOnSTD = 0;
			long fbAllocatedRealCapacityOnOverhead = 0;
			long ckdAllocatedRealCapacity = 0;
			long ckdTotalRealCapacity = 0;
			long ckdAllocatedRealCapacityOnBackup = 0;
			long ckdAllocatedRealCapacityOnESE = 0;
			long ckdAllocatedRealCapacityOnSTD = 0;
			long ckdAllocatedRealCapacityOnOverhead = 0;
			long configuredRealCapacityOnBackup = 0;
			long configuredRealCapacityOnESE = 0;
			long fbConfiguredRealCapacityOnBackup = 0;
			long fbConfiguredRealCapacityOnESE = 0;
			long ckdConfiguredRealCapacityOnBackup = 0;
			long ckdConfiguredRealCapacityOnESE = 0;

			while (rs.next()) {
				// Positions 1 to 26 follow createSystemLongTermTable.
				time_stamp = rs.getTimestamp(1);
				interval = rs.getInt(2);
				allocatedRealCapacity = rs.getLong(3);
				totalRealCapacity = rs.getLong(4);
				allocatedRealCapacityOnBackup = rs.getLong(5);
				allocatedRealCapacityOnESE = rs.getLong(6);
				allocatedRealCapacityOnSTD = rs.getLong(7);
				allocatedRealCapacityOnOverhead = rs.getLong(8);
				fbTotalRealCapacity = rs.getLong(9);
				fbAllocatedRealCapacity = rs.getLong(10);
				fbAllocatedRealCapacityOnBackup = rs.getLong(11);
				fbAllocatedRealCapacityOnESE = rs.getLong(12);
				fbAllocatedRealCapacityOnSTD = rs.getLong(13);
				fbAllocatedRealCapacityOnOverhead = rs.getLong(14);
				ckdTotalRealCapacity = rs.getLong(15);
				ckdAllocatedRealCapacity = rs.getLong(16);
				ckdAllocatedRealCapacityOnBackup = rs.getLong(17);
				ckdAllocatedRealCapacityOnESE = rs.getLong(18);
				ckdAllocatedRealCapacityOnSTD = rs.getLong(19);
				ckdAllocatedRealCapacityOnOverhead = rs.getLong(20);
				configuredRealCapacityOnBackup = rs.getLong(21);
				configuredRealCapacityOnESE = rs.getLong(22);
				fbConfiguredRealCapacityOnBackup = rs.getLong(23);
				fbConfiguredRealCapacityOnESE = rs.getLong(24);
				ckdConfiguredRealCapacityOnBackup = rs.getLong(25);
				ckdConfiguredRealCapacityOnESE = rs.getLong(26);

				if (time_stamp != null) {
					NISystemLongTermSampleData sample = new NISystemLongTermSampleDataImpl(id, time_stamp.getTime(), interval,
							allocatedRealCapacity, allocatedRealCapacityOnBackup, allocatedRealCapacityOnESE,
							allocatedRealCapacityOnSTD, allocatedRealCapacityOnOverhead, totalRealCapacity,
							fbTotalRealCapacity, fbAllocatedRealCapacity, fbAllocatedRealCapacityOnBackup,
							fbAllocatedRealCapacityOnESE, fbAllocatedRealCapacityOnSTD, fbAllocatedRealCapacityOnOverhead,
							ckdTotalRealCapacity, ckdAllocatedRealCapacity, ckdAllocatedRealCapacityOnBackup,
							ckdAllocatedRealCapacityOnESE, ckdAllocatedRealCapacityOnSTD, ckdAllocatedRealCapacityOnOverhead,
							configuredRealCapacityOnBackup, configuredRealCapacityOnESE,
							fbConfiguredRealCapacityOnBackup, fbConfiguredRealCapacityOnESE,
							ckdConfiguredRealCapacityOnBackup, ckdConfiguredRealCapacityOnESE);
					sampleList.add(sample);
				}
			}
			logger.debug_general("Queried " + sampleList.size() + " system long term samples");
			result = new NISystemLongTermSamplesResultImpl(id, sampleList, true, 0L);
		} catch (SQLException e) {
			logger.error("Failed to query system long term samples table");
			logger.throwable(e);
			result = new NISystemLongTermSamplesResultImpl(id, null, false, -1099681775L);
		} finally {
			closeResultSet(rs);
			closeStatement(statement);
		}
		return result;
	}

    /**
     * Queries each pool separately in its own ESSID's table and adds one result per pool in the
     * order of poolIDs; a failure for one pool adds a failure result for it and the loop
     * continues.
     */
    public NIPoolSamplesResult[] queryPoolPerformanceSamples(NIExtentPoolID[] poolIDs, Calendar poolStartTime, Calendar poolEndTime) {
        if (poolStartTime != null && poolEndTime != null) {
            logger.debug_general("Query pool performance samples from =>" + poolStartTime.getTime() + " , to =>" + poolEndTime.getTime());
        } else if (poolStartTime != null) {
            logger.debug_general("Query pool performance samples from =>" + poolStartTime.getTime());
        } else if (poolEndTime != null) {
            logger.debug_general("Query pool performance samples to =>" + poolEndTime.getTime());
        } else {
            logger.debug_general("Query all pool performance samples");
        }

        List<NIPoolSamplesResult> poolSamplesList = new ArrayList<NIPoolSamplesResult>();
        // Query per pool
        for (NIExtentPoolID id : poolIDs) {
            PreparedStatement statement = null;
            ResultSet rs = null;
            try {
                List<NIPoolSampleData> samplesList = new ArrayList<NIPoolSampleData>();

                NIESSID essId = id.getESS();
                String query = "";
                if (poolStartTime == null && poolEndTime == null) {
                    // Query all samples
                    query = "select * from " + getPoolTableName(essId) + " where POOL_NUMBER = ? order by TIME_STAMP desc";
                    statement = connection.prepareStatement(query);
                    statement.setInt(1, id.getExtentPoolNumber());
                } else {
                    if (poolEndTime == null) {
                        // poolEndTime = NULL, Query until now
                        poolEndTime = Calendar.getInstance();
                        // poolEndTime is replaced only for the first pool; later pools reuse the
                        // same instant as their end.
                        poolEndTime.setTime(new Date());
                    }
                    if (poolStartTime == null) {
                        // Query from te epoch until poolEndTime
                        query = "select * from " + getPoolTableName(essId) + " where POOL_NUMBER = ? and TIME_STAMP < ? order by TIME_STAMP desc";
                        statement = connection.prepareStatement(query);
                        statement.setInt(1, id.getExtentPoolNumber());
                        statement.setTimestamp(2, new Timestamp(poolEndTime.getTime().getTime()));
                    } else {
                        // Query from poolStartTime until poolEndTime
                        query = "select * from " + getPoolTableName(essId) + " where POOL_NUMBER = ? and TIME_STAMP between ? and ? order by TIME_STAMP desc";
                        statement = connection.prepareStatement(query);
                        statement.setInt(1, id.getExtentPoolNumber());
                        statement.setTimestamp(2, new Timestamp(poolStartTime.getTime().getTime()));
                        statement.setTimestamp(3, new Timestamp(poolEndTime.getTime().getTime()));
                    }
                }

                // Sets the limit for all the resultSets generated by this Statement
                // object to the specified number. If the limit is exceeded, the excess
                // rows are "silently dropped".
                statement.setMaxRows(10080);

                rs = statement.executeQuery();

                int rowCount = 0;
                Timestamp timeStamp = null;
                int sampleFrequency = 0;
                int poolNumber = 0;

                long readDataTransferBytes = 0;
                long writeDataTransferBytes = 0;
                long readIOCount = 0;
                long writeIOCount = 0;
                long readResponseTime = 0;
                long writeResponseTime = 0;
                long PoolUsedRealCapacityPage = 0;
                long PoolTotalRealCapacityPage = 0;
                long PoolVolumeCapacityPage = 0;
                int OverAllocationRatioPercent = 0;
                int poolType = 0;
                long numAllocatedRealExtsOnBackup = 0;
                long numAllocatedRealExtsOnESE = 0;
                long numAllocatedRealExtsOnNLSE = 0;
                long numAllocatedRealExtsOnOver = 0;
                float tierExtThreshold = 0;
                long numConfiguredRealExtsOnBackup = 0;
                long numConfiguredRealExtsOnESE = 0;
                while (rs.next()) {

                    // Positions 1 to 21 follow createPoolTable.
                    timeStamp = rs.getTimestamp(1);
                    sampleFrequency = rs.getInt(2);
                    poolNumber = rs.getInt(3);

                    readDataTransferBytes = rs.getLong(4);
                    writeDataTransferBytes = rs.getLong(5);
                    readIOCount = rs.getLong(6);
                    writeIOCount = rs.getLong(7);
                    readResponseTime = rs.getLong(8);
                    writeResponseTime = rs.getLong(9);
                    PoolUsedRealCapacityPage = rs.getLong(10);
                    PoolTotalRealCapacityPage = rs.getLong(11);
                    PoolVolumeCapacityPage = rs.getLong(12);
                    OverAllocationRatioPercent = rs.getInt(13);
                    poolType = rs.getInt(14);
                    numAllocatedRealExtsOnBackup = rs.getLong(15);
                    numAllocatedRealExtsOnESE = rs.getLong(16);
                    numAllocatedRealExtsOnNLSE = rs.getLong(17);
                    numAllocatedRealExtsOnOver = rs.getLong(18);
                    tierExtThreshold = rs.getFloat(19);
                    numConfiguredRealExtsOnBackup = rs.getLong(20);
                    numConfiguredRealExtsOnESE = rs.getLong(21);

                    if (timeStamp != null) {
                        NIExtentPoolID poolId = new NIExtentPoolID(essId, poolNumber);
                        NIPoolSampleData sample = new NIPoolSampleDataImpl(poolId, timeStamp.getTime(), sampleFrequency, readDataTransferBytes, writeDataTransferBytes,
                                readIOCount, writeIOCount, readResponseTime, writeResponseTime,
                                PoolUsedRealCapacityPage, PoolTotalRealCapacityPage,
                                PoolVolumeCapacityPage, OverAllocationRatioPercent,
                                true, 0L,
                                poolType, numAllocatedRealExtsOnBackup, numAllocatedRealExtsOnESE, numAllocatedRealExtsOnNLSE, numAllocatedRealExtsOnOver,
                                tierExtThreshold, numConfiguredRealExtsOnBackup, numConfiguredRealExtsOnESE);
                        samplesList.add(sample);
                        // increment row count
                        rowCount++;
                    }
                }

                logger.debug_general("Queried " + rowCount + " samples for pool ID " + id);
                // A pool with no rows still gets a success result with an empty list.
                NIPoolSamplesResult poolSamples = new NIPoolSamplesResultImpl(id, samplesList, true, 0L);
                poolSamplesList.add(poolSamples);

            } catch (SQLException e) {
                logger.error("Failed to query pool samples table");
                logger.throwable(e);
                NIPoolSamplesResult poolSamples = new NIPoolSamplesResultImpl(id, null, false, -1099681775L);
                poolSamplesList.add(poolSamples);
            } finally {
                closeResultSet(rs);
                closeStatement(statement);
            }
        }

        return poolSamplesList.toArray(new NIPoolSamplesResult[poolSamplesList.size()]);
    }

    /**
     * Same per-pool loop as queryPoolPerformanceSamples over the long-term table, with an optional
     * type filter: poolType 1 or 0 adds POOL_TYPE equal to that value, and any other value, e.g.
     * 2, returns both types.
     */
    public NIPoolLongTermSamplesResult[] queryPoolLongTermPerformanceSamples(NIExtentPoolID[] poolIDs, Calendar poolStartTime, Calendar poolEndTime, int poolType) {
        String poolTypeQuery = "";
        if (poolType == 1) {
            poolTypeQuery = " and POOL_TYPE = 1 ";
        } else if (poolType == 0) {
            poolTypeQuery = " and POOL_TYPE = 0 ";
        }

        if (poolStartTime != null && poolEndTime != null) {
            logger.debug_general("Query pool long term performance samples from =>" + poolStartTime.getTime() + " , to =>" + poolEndTime.getTime());
        } else if (poolStartTime != null) {
            logger.debug_general("Query pool long term performance samples from =>" + poolStartTime.getTime());
        } else if (poolEndTime != null) {
            logger.debug_general("Query pool long term performance samples to =>" + poolEndTime.getTime());
        } else {
            logger.debug_general("Query all long term pool performance samples");
        }

        List<NIPoolLongTermSamplesResult> poolSamplesList = new ArrayList<NIPoolLongTermSamplesResult>();
        // Query per pool
        for (NIExtentPoolID id : poolIDs) {
            PreparedStatement statement = null;
            ResultSet rs = null;
            try {
                List<NIPoolLongTermSampleData> samplesList = new ArrayList<NIPoolLongTermSampleData>();

                NIESSID essId = id.getESS();
                String query = "";
                if (poolStartTime == null && poolEndTime == null) {
                    // Query all samples
                    query = "select * from " + getPoolLongTermTableName(essId) + " where POOL_NUMBER = ? " + poolTypeQuery + " order by TIME_STAMP desc";
                    statement = connection.prepareStatement(query);
                    statement.setInt(1, id.getExtentPoolNumber());
                } else {
                    if (poolEndTime == null) {
                        // poolEndTime = NULL, Query until now
                        poolEndTime = Calendar.getInstance();
                        poolEndTime.setTime(new Date());
                    }
                    if (poolStartTime == null) {
                        // Query from te epoch until poolEndTime
                        query = "select * from " + getPoolLongTermTableName(essId) + " where POOL_NUMBER = ? and TIME_STAMP < ? " + poolTypeQuery + " order by TIME_STAMP desc";
                        statement = connection.prepareStatement(query);
                        statement.setInt(1, id.getExtentPoolNumber());
                        statement.setTimestamp(2, new Timestamp(poolEndTime.getTime().getTime()));
                    } else {
                        // Query from poolStartTime until poolEndTime
                        query = "select * from " + getPoolLongTermTableName(essId) + " where POOL_NUMBER = ? and TIME_STAMP between ? and ? " + poolTypeQuery + " order by TIME_STAMP desc";
                        statement = connection.prepareStatement(query);
                        statement.setInt(1, id.getExtentPoolNumber());
                        statement.setTimestamp(2, new Timestamp(poolStartTime.getTime().getTime()));
                        statement.setTimestamp(3, new Timestamp(poolEndTime.getTime().getTime()));
                    }
                }

                // Sets the limit for all the resultSets generated by this Statement
                // object to the specified number. If the limit is exceeded, the excess
                // rows are "silently dropped".
                statement.setMaxRows(10080);

                rs = statement.executeQuery();

                int rowCount = 0;
                Timestamp timeStamp = null;
                int sampleFrequency = 0;
                int poolNumber = 0;

                long PoolUsedRealCapacityPage = 0;
                long PoolTotalRealCapacityPage = 0;
                int OverAllocationRatioPercent = 0;
                int poolType1 = 0;
                long PoolVolumeCapacityPage = 0;
                long numAllocatedRealExtsOnBackup = 0;
                long numAllocatedRealExtsOnESE = 0;
                long numAllocatedRealExtsOnNLSE = 0;
                long numAllocatedRealExtsOnOver = 0;
                float tierExtThreshold = 0;
                long numConfiguredRealExtsOnBackup = 0;
                long numConfiguredRealExtsOnESE = 0;
                while (rs.next()) {
                    timeStamp = rs.getTimestamp(1);
                    sampleFrequency = rs.getInt(2);
                    poolNumber = rs.getInt(3);

                    // Position 4 is POOL_TYPE in the long-term table, followed by the capacity
                    // columns.
                    poolType1 = rs.getInt(4);
                    PoolUsedRealCapacityPage = rs.getLong(5);
                    PoolTotalRealCapacityPage = rs.getLong(6);
                    PoolVolumeCapacityPage = rs.getLong(7);
                    OverAllocationRatioPercent = rs.getInt(8);
                    numAllocatedRealExtsOnBackup = rs.getLong(9);
                    numAllocatedRealExtsOnESE = rs.getLong(10);
                    numAllocatedRealExtsOnNLSE = rs.getLong(11);
                    numAllocatedRealExtsOnOver = rs.getLong(12);
                    tierExtThreshold = rs.getFloat(13);
                    numConfiguredRealExtsOnBackup = rs.getLong(14);
                    numConfiguredRealExtsOnESE = rs.getLong(15);

                    if (timeStamp != null) {
                        NIExtentPoolID poolId = new NIExtentPoolID(essId, poolNumber);
                        NIPoolLongTermSampleData sample = new NIPoolLongTermSampleDataImpl(poolId, timeStamp.getTime(), sampleFrequency,
                                PoolUsedRealCapacityPage, PoolTotalRealCapacityPage, PoolVolumeCapacityPage, OverAllocationRatioPercent,
                                poolType1, numAllocatedRealExtsOnBackup, numAllocatedRealExtsOnESE, numAllocatedRealExtsOnNLSE, numAllocatedRealExtsOnOver,
                                tierExtThreshold, numConfiguredRealExtsOnBackup, numConfiguredRealExtsOnESE, true, 0L);
                        // Every sample is written to the debug log.
                        logger.debug_general(sample.toString());
                        samplesList.add(sample);
                        // increment row count
                        rowCount++;
                    }
                }

                logger.debug_general("Queried " + rowCount + " samples for pool ID " + id);
                NIPoolLongTermSamplesResult poolSamples = new NIPoolLongTermSamplesResultImpl(id, samplesList, true, 0L);
                poolSamplesList.add(poolSamples);

            } catch (SQLException e) {
                logger.error("Failed to query pool long term samples table");
                logger.throwable(e);
                NIPoolLongTermSamplesResult poolSamples = new NIPoolLongTermSamplesResultImpl(id, null, false, -1099681775L);
                poolSamplesList.add(poolSamples);
            } finally {
                closeResultSet(rs);
                closeStatement(statement);
            }
        }

        return poolSamplesList.toArray(new NIPoolLongTermSamplesResult[poolSamplesList.size()]);
    }

    /**
     * Queries each port in its own ESSID's table; a failure for one port adds a failure result and
     * the loop goes on.
     */
    public NIPortSamplesResult[] queryPortPerformanceSamples(NIIOPortID[] portIDs, Calendar portStartTime, Calendar portEndTime) {
        if (portStartTime != null && portEndTime != null) {
            logger.debug_general("Query I/O port performance samples from =>" + portStartTime.getTime() + " , to =>" + portEndTime.getTime());
        } else if (portStartTime != null) {
            logger.debug_general("Query I/O port performance samples from =>" + portStartTime.getTime());
        } else if (portEndTime != null) {
            logger.debug_general("Query I/O port performance samples to =>" + portEndTime.getTime());
        } else {
            logger.debug_general("Query all I/O port performance samples");
        }

        List<NIPortSamplesResult> portSamplesList = new ArrayList<NIPortSamplesResult>();
        // Query per port
        for (NIIOPortID id : portIDs) {
            List<NIPortSampleData> samplesList = new ArrayList<NIPortSampleData>();
            PreparedStatement statement = null;
            ResultSet rs = null;
            try {
                NIESSID essId = id.getESS();
                String query = "";
                if (portStartTime == null && portEndTime == null) {
                    // Query all samples
                    query = "select * from " + getPortTableName(essId) + " where INTERFACE_ID = ? order by TIME_STAMP desc";
                    statement = connection.prepareStatement(query);
                    statement.setInt(1, id.getInterfaceIdentifier());
                } else {
                    if (portEndTime == null) {
                        // portEndTime = NULL, Query until now
                        portEndTime = Calendar.getInstance();
                        portEndTime.setTime(new Date());
                    }
                    if (portStartTime == null) {
                        // Query from te epoch until portEndTime
                        query = "select * from " + getPortTableName(essId) + " where INTERFACE_ID = ? and TIME_STAMP < ? order by TIME_STAMP desc";
                        statement = connection.prepareStatement(query);
                        statement.setInt(1, id.getInterfaceIdentifier());
                        statement.setTimestamp(2, new Timestamp(portEndTime.getTime().getTime()));
                    } else {
                        // Query from portStartTime until portEndTime
                        query = "select * from " + getPortTableName(essId) + " where INTERFACE_ID = ? and TIME_STAMP between ? and ? order by TIME_STAMP desc";
                        statement = connection.prepareStatement(query);
                        statement.setInt(1, id.getInterfaceIdentifier());
                        statement.setTimestamp(2, new Timestamp(portStartTime.getTime().getTime()));
                        statement.setTimestamp(3, new Timestamp(portEndTime.getTime().getTime()));
                    }
                }

                // Sets the limit for all the resultSets generated by this Statement
                // object to the specified number. If the limit is exceeded, the excess
                // rows are "silently dropped".
                statement.setMaxRows(10080);

                rs = statement.executeQuery();

                int rowCount = 0;
                Timestamp timeStamp = null;
                int sampleFrequency = 0;
                long HostReadDPPage = 0;
                long HostWriteDPPage = 0;
                long HostReadResponseTime = 0;
                long HostWriteResponseTime = 0;
                long HostReadIOCount = 0;
                long HostWriteIOCount = 0;
                long pprcRDbytes = 0;
                long pprcWrbytes = 0;
                long pprcRDResponseTime = 0;
                long pprcWrResponseTime = 0;
                long pprcRDOPCount = 0;
                long pprcWrOPCount = 0;
                long fcLinkFailureErrorCount = 0;
                long lossSynchronizationErrorCount = 0;
                long lossSignalErrorCount = 0;
                long primSeqProtocolErrorCount = 0;
                long invalidTransmissionWordCount = 0;
                long crcErrorCount = 0;
                long linkRecoverySequenceTXCount = 0;
                long linkRecoverySequenceRXCount = 0;
                long illegalFrameCount = 0;
                long outOfOrderDataFrames = 0;
                long outOfOrderACKFrames = 0;
                long duplicateFrameCount = 0;
                long invalidRelativeOffsetCount = 0;
                long sequenceTimeoutCount = 0;
                long numUncorrectBadBlocksOnPort = 0;
                long numCorrectBadBlocksOnPort = 0;
                long TransportModeCmdRetries = 0;

                while (rs.next()) {
                    timeStamp = rs.getTimestamp(1);
                    sampleFrequency = rs.getInt(2);
                    // Position 3, INTERFACE_ID, is not read; the port identity in each sample
                    // comes from id.
                    HostReadDPPage = rs.getLong(4);
                    HostWriteDPPage = rs.getLong(5);
                    HostReadResponseTime = rs.getLong(6);
                    HostWriteResponseTime = rs.getLong(7);
                    HostReadIOCount = rs.getLong(8);
                    HostWriteIOCount = rs.getLong(9);
                    pprcRDbytes = rs.getLong(10);
                    pprcWrbytes = rs.getLong(11);
                    pprcRDResponseTime = rs.getLong(12);
                    pprcWrResponseTime = rs.getLong(13);
                    pprcRDOPCount = rs.getLong(14);
                    pprcWrOPCount = rs.getLong(15);
                    fcLinkFailureErrorCount = rs.getLong(16);
                    lossSynchronizationErrorCount = rs.getLong(17);
                    lossSignalErrorCount = rs.getLong(18);
                    primSeqProtocolErrorCount = rs.getLong(19);
                    invalidTransmissionWordCount = rs.getLong(20);
                    crcErrorCount = rs.getLong(21);
                    linkRecoverySequenceTXCount = rs.getLong(22);
                    linkRecoverySequenceRXCount = rs.getLong(23);
                    illegalFrameCount = rs.getLong(24);
                    outOfOrderDataFrames = rs.getLong(25);
                    outOfOrderACKFrames = rs.getLong(26);
                    duplicateFrameCount = rs.getLong(27);
                    invalidRelativeOffsetCount = rs.getLong(28);
                    sequenceTimeoutCount = rs.getLong(29);
                    numUncorrectBadBlocksOnPort = rs.getLong(30);
                    numCorrectBadBlocksOnPort = rs.getLong(31);
                    TransportModeCmdRetries = rs.getLong(32);

                    if (timeStamp != null) {
                        NIPortSampleData sample = new NIPortSampleDataImpl(id, timeStamp.getTime(), sampleFrequency,
                                HostReadDPPage, HostWriteDPPage, HostReadResponseTime, HostWriteResponseTime,
                                HostReadIOCount, HostWriteIOCount, pprcRDbytes, pprcWrbytes,
                                pprcRDResponseTime, pprcWrResponseTime, pprcRDOPCount, pprcWrOPCount,
                                fcLinkFailureErrorCount, lossSynchronizationErrorCount, lossSignalErrorCount,
                                primSeqProtocolErrorCount, invalidTransmissionWordCount, crcErrorCount,
                                linkRecoverySequenceTXCount, linkRecoverySequenceRXCount, illegalFrameCount,
                                outOfOrderDataFrames, outOfOrderACKFrames, duplicateFrameCount, invalidRelativeOffsetCount,
                                sequenceTimeoutCount, numUncorrectBadBlocksOnPort, numCorrectBadBlocksOnPort, TransportModeCmdRetries);
                        samplesList.add(sample);
                        // increment row count
                        rowCount++;
                    }
                }

                logger.debug_general("Queried " + rowCount + " samples for port ID " + id);
                // A port with no rows still gets a success result with an empty list.
                NIPortSamplesResult portSamples = new NIPortSamplesResultImpl(id, samplesList, true, 0L);
                portSamplesList.add(portSamples);

            } catch (SQLException e) {
                logger.error("Failed to query port samples table");
                logger.throwable(e);
                NIPortSamplesResult portSamples = new NIPortSamplesResultImpl(id, null, false, -1099681775L);
                portSamplesList.add(portSamples);
            } finally {
                closeResultSet(rs);
                closeStatement(statement);
            }
        }

        return portSamplesList.toArray(new NIPortSamplesResult[portSamplesList.size()]);
    }
    
    /**
     * Queries each rank or array ID; the where clause filters on RANK_NUMBER for an NIRankID and
     * on MARRAY_NUMBER for an NIMArrayID.
     */
    public NIRankSamplesResult[] queryRankPerformanceSamples(NIResourceID[] ids, Calendar from, Calendar to){
      if(from != null && to != null){
        logger.debug_general("Query rank performance samples from =>" + from.getTime() + " , to =>" + to.getTime());
      }else if(from != null){
        logger.debug_general("Query rank performance samples from =>" + from.getTime());
      }else if(to != null){
        logger.debug_general("Query rank performance samples to =>" + to.getTime());
      }else{
        logger.debug_general("Query all rank performance samples");
      }
      List<NIRankSamplesResult> resultList = new ArrayList<NIRankSamplesResult>();
      for(NIResourceID id : ids){
        NIMArrayID marrayID = null;
        NIRankID rankID = null;
        
        PreparedStatement statement = null;
        ResultSet rs = null;
        try{
          List<NIRankSampleData> sampleList = new ArrayList<NIRankSampleData>();
          NIESSID essID = id.getESS();
          String sql = "select * from " + getRankTableName(essID); 
          String orderSql = " order by TIME_STAMP desc";
          int resourceNum = 0;
          //using RANK_NUMBER or MARRAY_NUMBER query with select.
          if(id instanceof NIRankID){
            sql += " where RANK_NUMBER = ? ";
            resourceNum = ((NIRankID)id).getRankNumber();
            rankID = (NIRankID)id; 
          }else if(id instanceof NIMArrayID){
            sql += " where MARRAY_NUMBER = ? ";
            resourceNum = ((NIMArrayID)id).getMArrayNumber();
            marrayID = (NIMArrayID)id;
          }else{
            // Any other ID type ends the whole call with an empty array, including for IDs already
            // handled; the finally block still closes this ID's resources.
            logger.error("Invalid Resource id, it can only be NIMArrayID or NIRankID.");
            return new NIRankSamplesResult[0];  
          }
          //Calendar input. 
          if(from == null && to == null){
            sql += orderSql;
            statement = connection.prepareStatement(sql);
            statement.setInt(1, resourceNum);
          }else{
            // A missing to becomes now here and keeps that value for the later IDs of the loop.
            if(to == null){
              to = Calendar.getInstance();
              to.setTime(new Date());
            }
            if(from == null){
              sql += " and TIME_STAMP < ? " + orderSql;
              statement = connection.prepareStatement(sql);
              statement.setInt(1, resourceNum);
              statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
            }else{
              sql += " and TIME_STAMP between ? and ? " + orderSql;
              statement = connection.prepareStatement(sql);
              statement.setInt(1, resourceNum); 
              statement.setTimestamp(2, new Timestamp(from.getTime().getTime()));
              statement.setTimestamp(3, new Timestamp(to.getTime().getTime()));
            }
          }
          statement.setMaxRows(10080);//24*60*7
          rs = statement.executeQuery();
          int idSampleCount = 0;
          Timestamp time_stamp = null;
          int interval = 0;
          int rankNum = 0;
          int marrayNum = 0;
          long bytesRead = 0;
          long bytesWritten = 0;
          long readOperations = 0;
          long writeOperations = 0;
          long readResponseTime = 0;
          long writeResponseTime = 0;
          long utilizationPercentage = 0;
          
          while(rs.next()){
            time_stamp = rs.getTimestamp(1);
            interval = rs.getInt(2);
            rankNum = rs.getInt(3);
            marrayNum = rs.getInt(4);
            bytesRead = rs.getLong(5);
            bytesWritten = rs.getLong(6);
            readOperations = rs.getLong(7);
            writeOperations = rs.getLong(8);
            readResponseTime = rs.getLong(9);
            writeResponseTime = rs.getLong(10);
            utilizationPercentage = rs.getLong(11);
            if(time_stamp != null){
              // rankID and marrayID are rebuilt from each row, so the result carries the IDs of
              // the last row read, the oldest sample given newest-first order; for an array query
              // this also fills rankID from the data.
              rankID = new NIRankID(essID, rankNum);
              marrayID = new NIMArrayID(essID, marrayNum);
              NIRankSampleData sample = new NIRankSampleDataImpl(rankID, marrayID, time_stamp.getTime(), 
                  interval, bytesRead, bytesWritten, readOperations, writeOperations,
                  readResponseTime, writeResponseTime, utilizationPercentage);
              sampleList.add(sample);
              idSampleCount ++;
            }
          }
          // With no rows, the IDs are as set before the query: the queried one filled and the
          // other null.
          NIRankSamplesResult result = new NIRankSamplesResultImpl(rankID, marrayID,sampleList,true, 0L);
          resultList.add(result);
        }catch(SQLException e){
          logger.error("Failed to query rank samples table");
          logger.throwable(e);
          NIRankSamplesResult result = new NIRankSamplesResultImpl(rankID, marrayID,null,false,-1099681775L);
          resultList.add(result);
        }finally{
          closeResultSet(rs);
          closeStatement(statement);
        }
      }
      return resultList.toArray(new NIRankSamplesResult[resultList.size()]);
    }
 
  
  /**
   * Reads one pool's workload category rows, newest first and without a row cap, and groups them
   * by physical tier in a map keyed by PHYSICAL_TIER_NUMBER.
   */
  public NIConfigQueryResult queryPoolWorkLoadCategorySamples(NIExtentPoolID id, Calendar from, Calendar to) {
    if(from != null && to != null){
      logger.debug_general("Query pool workload category samples from =>" + from.getTime() + " , to =>" + to.getTime());
    }else if(from != null){
      logger.debug_general("Query pool workload category samples from =>" + from.getTime());
    }else if(to != null){
      logger.debug_general("Query pool workload categoryy samples to =>" + to.getTime());
    }else{
      logger.debug_general("Query all pool workload category samples");
    }
    NIConfigQueryResult result = null;
    List<NIPoolWorkloadCategoryResource> resourceList = new ArrayList<NIPoolWorkloadCategoryResource>();
    NIPoolWorkloadCategoryResource resource = null;
    Map<Integer, List<NIPoolWorkloadCategorySampleData>> tierDataMap = new HashMap<Integer, List<NIPoolWorkloadCategorySampleData>>();
    PreparedStatement statement = null;
    ResultSet rs = null;

    try{

      NIESSID essID = id.getESS();
      String sql = "select TIME_STAMP, INTERVAL, POOL_NUMBER, LOGICAL_TIER_NUMBER, NO_POLICY_ACTIVE_CAP, " +
      		"NO_POLICY_ACTIVE_LARGE_CAP, NO_POLICY_LOW_ACTIVE_CAP, NO_POLICY_INACTIVE_CAP, UNALLOCATED_CAP, " +
      		"PINNED_ACTIVE_CAP, PINNED_ACTIVE_LARGE_CAP, PINNED_LOW_ACTIVE_CAP, PINNED_INACTIVE_CAP, " +
      		"PINNING_ACTIVE_CAP, PINNING_ACTIVE_LARGE_CAP, PINNING_LOW_ACTIVE_CAP, PINNING_INACTIVE_CAP, " +
      		"EXCLUDE_NL_ACTIVE_CAP, EXCLUDE_NL_ACTIVE_LARGE_CAP, EXCLUDE_NL_LOW_ACTIVE_CAP, EXCLUDE_NL_INACTIVE_CAP, " +
      		"EXCLUDING_NL_ACTIVE_CAP, EXCLUDING_NL_ACTIVE_LARGE_CAP, EXCLUDING_NL_LOW_ACTIVE_CAP, EXCLUDING_NL_INACTIVE_CAP, " +
      		"PHYSICAL_TIER_NUMBER, EXCLUDE_HDD_ACTIVE_CAP, EXCLUDE_HDD_ACTIVE_LARGE_CAP, EXCLUDE_HDD_LOW_ACTIVE_CAP, " +
      		"EXCLUDE_HDD_INACTIVE_CAP, EXCLUDING_HDD_ACTIVE_CAP, EXCLUDING_HDD_ACTIVE_LARGE_CAP, EXCLUDING_HDD_LOW_ACTIVE_CAP, " +
      		"EXCLUDING_HDD_INACTIVE_CAP from " + getPoolWorkloadCategoryTableName(essID); 
      String orderSql = " order by TIME_STAMP desc";
      int resourceNum = 0;
      //using POOL_NUMBER query with select.
      sql += " where POOL_NUMBER = ? ";
      resourceNum = id.getExtentPoolNumber();
      //Add Calendar From and to. 
      if(from == null && to == null){
        sql += orderSql;
        statement = connection.prepareStatement(sql);
        statement.setInt(1, resourceNum);
      }else{
        if(to == null){
          to = Calendar.getInstance();
          to.setTime(new Date());
        }
        if(from == null){
          sql += " and TIME_STAMP < ? " + orderSql;
          statement = connection.prepareStatement(sql);
          statement.setInt(1, resourceNum);
          statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
        }else{
          sql += " and TIME_STAMP between ? and ? " + orderSql;
          statement = connection.prepareStatement(sql);
          statement.setInt(1, resourceNum); 
          statement.setTimestamp(2, new Timestamp(from.getTime().getTime()));
          statement.setTimestamp(3, new Timestamp(to.getTime().getTime()));
        }
      }
      // No setMaxRows here, so every matching row is read.
      rs = statement.executeQuery();
      
      Timestamp time_stamp = null;
      int interval = 0;
      int poolNum = 0;
      int logicalTierNumber = 0;
      long activeCap = 0;
      long activeLargeCap = 0;
      long lowActiveCap = 0;
      long inactiveCap = 0;
      long unallocatedCap = 0;
      long pinnedActiveCap = 0;
      long pinnedActiveLargeCap = 0;
      long pinnedLowActiveCap = 0;
      long pinnedInactiveCap = 0;
      long pinningActiveCap = 0;
      long pinningActiveLargeCap = 0;
      long pinningLowActiveCap = 0;
      long pinningInactiveCap = 0;
      long excludeNLActiveCap = 0;
      long excludeNLActiveLargeCap = 0;
      long excludeNLLowActiveCap = 0;
      long excludeNLInactiveCap = 0;
      long excludingNLActiveCap = 0;
      long excludingNLActiveLargeCap = 0;
      long excludingNLLowActiveCap = 0;
      long excludingNLInactiveCap = 0;
      int physicalTierNum = 0;
      long excludeHDDActiveCap = 0;
      long excludeHDDActiveLargeCap = 0;
      long excludeHDDLowActiveCap = 0;
      long excludeHDDInactiveCap = 0;
      long excludingHDDActiveCap = 0;
      long excludingHDDActiveLargeCap = 0;
      long excludingHDDLowActiveCap = 0;
      long excludingHDDInactiveCap = 0;
      NIExtentPoolID poolID = null;

      while(rs.next()){
        time_stamp = rs.getTimestamp(1);
        interval = rs.getInt(2);
        poolNum = rs.getInt(3);
        logicalTierNumber = rs.getInt(4);
        activeCap = rs.getLong(5);
        activeLargeCap = rs.getLong(6);
        lowActiveCap = rs.getLong(7);
        inactiveCap = rs.getLong(8);
        unallocatedCap = rs.getLong(9);
        pinnedActiveCap = rs.getLong(10);
        pinnedActiveLargeCap = rs.getLong(11);
        pinnedLowActiveCap = rs.getLong(12);
        pinnedInactiveCap = rs.getLong(13);
        pinningActiveCap = rs.getLong(14);
        pinningActiveLargeCap = rs.getLong(15);
        pinningLowActiveCap = rs.getLong(16);
        pinningInactiveCap = rs.getLong(17);
        excludeNLActiveCap = rs.getLong(18);
        excludeNLActiveLargeCap = rs.getLong(19);
        excludeNLLowActiveCap = rs.getLong(20);
        excludeNLInactiveCap = rs.getLong(21);
        excludingNLActiveCap = rs.getLong(22);
        excludingNLActiveLargeCap = rs.getLong(23);
        excludingNLLowActiveCap = rs.getLong(24);
        excludingNLInactiveCap = rs.getLong(25);
        physicalTierNum = rs.getInt(26);
        excludeHDDActiveCap = rs.getLong(27);
        excludeHDDActiveLargeCap = rs.getLong(28);
        excludeHDDLowActiveCap = rs.getLong(29);
        excludeHDDInactiveCap = rs.getLong(30);
        excludingHDDActiveCap = rs.getLong(31);
        excludingHDDActiveLargeCap = rs.getLong(32);
        excludingHDDLowActiveCap = rs.getLong(33);
        excludingHDDInactiveCap = rs.getLong(34);
        //get PoolID
        poolID = new NIExtentPoolID(essID, poolNum);
        NIPoolWorkloadCategorySampleData sample = new NIPoolWorkloadCategorySampleDataImpl(poolID, time_stamp.getTime(), interval, logicalTierNumber, physicalTierNum,
            activeCap, activeLargeCap, lowActiveCap, inactiveCap,   
            pinnedActiveCap, pinnedActiveLargeCap, pinnedLowActiveCap, pinnedInactiveCap,
            pinningActiveCap, pinningActiveLargeCap, pinningLowActiveCap, pinningInactiveCap,
            excludeNLActiveCap, excludeNLActiveLargeCap, excludeNLLowActiveCap, excludeNLInactiveCap,
            excludingNLActiveCap, excludingNLActiveLargeCap, excludingNLLowActiveCap, excludingNLInactiveCap,
            excludeHDDActiveCap, excludeHDDActiveLargeCap, excludeHDDLowActiveCap, excludeHDDInactiveCap,
            excludingHDDActiveCap, excludingHDDActiveLargeCap, excludingHDDLowActiveCap, excludingHDDInactiveCap,
            unallocatedCap);
        // The first sample of a tier creates its list and later ones are appended, keeping
        // newest-first order within each tier.
        if (tierDataMap.get(physicalTierNum) == null) {
            List<NIPoolWorkloadCategorySampleData> sampleList = new ArrayList<NIPoolWorkloadCategorySampleData>();
            sampleList.add(sample);
            tierDataMap.put(physicalTierNum, sampleList);
        } else {
        	tierDataMap.get(physicalTierNum).add(sample);
        }
      }
      resource = new NIPoolWorkloadCategoryResourceImpl(id, tierDataMap);
      resourceList.add(resource);
    }catch(SQLException e){
      logger.error("Failed to query pool workload category samples table");
      logger.throwable(e);
      // A failure returns an empty list with the failure code; the success result is built after
      // the finally block.
      result = new NIConfigQueryResultImpl(new ArrayList<NIPoolWorkloadCategoryResource>(), false, -1099681775L);
      return result;
    }finally{
      closeResultSet(rs);
      closeStatement(statement);
    }
    result = new NIConfigQueryResultImpl(resourceList, true, 0L);
    return result;
  }
	
	/**
	 * Reads one pool's migration samples, newest first, grouped by MIGRATION_TYPE.
	 */
	public NIConfigQueryResult queryPoolMigrationSamples(NIExtentPoolID id, Calendar from, Calendar to) {

	    if(from != null && to != null){
	      logger.debug_general("Query pool migration samples from =>" + from.getTime() + " , to =>" + to.getTime());
	    }else if(from != null){
	      logger.debug_general("Query pool migration samples from =>" + from.getTime());
	    }else if(to != null){
	      logger.debug_general("Query pool migration samples to =>" + to.getTime());
	    }else{
	      logger.debug_general("Query all pool migration samples");
	    }
	    NIConfigQueryResult result = null;
	    List<NIPoolMigrationResource> resourceList = new ArrayList<NIPoolMigrationResource>();
	    NIPoolMigrationResource resource = null;
	    Map<Integer, List<NIPoolMigrationSampleData>> sampleResultsMap = new HashMap<Integer, List<NIPoolMigrationSampleData>>();
	    PreparedStatement statement = null;
	    ResultSet rs = null;

	    try{

	      NIESSID essID = id.getESS();
	      int resourceNum = 0;
	      // The table name uses P plus the pool number, e.g. pool 3 reads
	      // T_POOL_DATA_MIGRATION_SAMPLES_S_P3 for serial S, so the pool name given to
	      // prepareEasyTierDataMigrationTables must have that form for the samples to be found
	      // here.
	      String poolName = "P" + String.valueOf(id.getExtentPoolNumber());
	      String poolDataMigrationSampleTable = getPoolDataMigrationTableName(essID, poolName);
	      String sql = "select TIME_STAMP, INTERVAL, POOL_NUMBER, MIGRATION_CAP, MIGRATION_TYPE from " + poolDataMigrationSampleTable; 
	      String orderSql = " order by TIME_STAMP desc";

	      //using POOL_NUMBER query with select.
	      sql += " where POOL_NUMBER = ? ";
	      resourceNum = id.getExtentPoolNumber();
	      // A pool without a table yet is not an error: a success result with an empty map is
	      // returned. The check uses the openedTables snapshot, which a prepare method must have
	      // filled.
	      if (!openedTables.contains(poolDataMigrationSampleTable)) {
	    	  logger.debug_general("The table of the pool " +  poolName + " does not exist.");
	    	  resource = new NIPoolMigrationResourceImpl(id, sampleResultsMap);
	          resourceList.add(resource);
	          result = new NIConfigQueryResultImpl(resourceList, true, 0L);
	    	  return result;
	      }
	      //Add Calendar From and to. 
	      if(from == null && to == null){
	        sql += orderSql;
	        statement = connection.prepareStatement(sql);
	        statement.setInt(1, resourceNum);
	      }else{
	        if(to == null){
	          to = Calendar.getInstance();
	          to.setTime(new Date());
	        }
	        if(from == null){
	          sql += " and TIME_STAMP < ? " + orderSql;
	          statement = connection.prepareStatement(sql);
	          statement.setInt(1, resourceNum);
	          statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
	        }else{
	          sql += " and TIME_STAMP between ? and ? " + orderSql;
	          statement = connection.prepareStatement(sql);
	          statement.setInt(1, resourceNum); 
	          statement.setTimestamp(2, new Timestamp(from.getTime().getTime()));
	          statement.setTimestamp(3, new Timestamp(to.getTime().getTime()));
	        }
	      }
	      // At most 22176 rows are read.
	      statement.setMaxRows(22176);
	      rs = statement.executeQuery();
	      
	      Timestamp time_stamp = null;
	      int interval = 0;
	      int poolNum = 0;
	      long migrationCap = 0;
	      int migrationType = 0;
	      NIExtentPoolID poolID = null;

	      while(rs.next()){
	        time_stamp = rs.getTimestamp(1);
	        interval = rs.getInt(2);
	        poolNum = rs.getInt(3);
	        migrationCap = rs.getLong(4);
	        migrationType = rs.getInt(5);

	        //get PoolID
	        poolID = new NIExtentPoolID(essID, poolNum);
	       
	        NIPoolMigrationSampleData sample = new NIPoolMigrationSampleDataImpl(poolID, migrationType, migrationCap, time_stamp.getTime(), interval);
	        // Samples are grouped by migration type, each list in newest-first order.
	        if (sampleResultsMap.get(migrationType) == null) {
	            List<NIPoolMigrationSampleData> sampleList = new ArrayList<NIPoolMigrationSampleData>();
	            sampleList.add(sample);
	            sampleResultsMap.put(migrationType, sampleList);
	        } else {
	        	sampleResultsMap.get(migrationType).add(sample);
	        }
	      }
	      resource = new NIPoolMigrationResourceImpl(id, sampleResultsMap);
	      resourceList.add(resource);
	    }catch(SQLException e){
	      logger.error("Failed to query pool migration samples table");
	      logger.throwable(e);
	      result = new NIConfigQueryResultImpl(new ArrayList<NIPoolMigrationResource>(), false, -1099681775L);
	      return result;
	    }finally{
	      closeResultSet(rs);
	      closeStatement(statement);
	    }
	    result = new NIConfigQueryResultImpl(resourceList, true, 0L);
	    return result;
	}
    
    /**
     * Queries each volume's capacity rows, newest first, grouped by physical tier into one
     * resource per volume. Unlike the other per-ID queries, an SQLException for any volume ends
     * the whole call with a failure result and an empty list.
     */
    public NIConfigQueryResult queryVolumeTierCapacitySamples(NIVolumeID[] ids, 
        Calendar from, Calendar to)
    {
        if( from!=null&&to!=null)
        {
            logger.debug_general("Query volume tier capacity samples from " 
                +"=>"+from.getTime()
                +" , to =>"+to.getTime());
        }else if(from!=null)
        {
            logger.debug_general("Query volume tier capacityn samples from =>"
                +from.getTime());
        }else if(to!=null)
        {
            logger.debug_general("Query volume tier capacity samples to =>"
                +to.getTime());
        }else
        {
            logger.debug_general("Query all volume tier capacity samples");
        }
        logger.debug_general("volumeQueryNumber = "+ids.length);
        NIConfigQueryResult result = null;
        List<NIBeaconExtentDistResource> resourceList = 
            new ArrayList<NIBeaconExtentDistResource>();
        PreparedStatement statement = null;
        ResultSet rs = null;
        try
        {
            for( NIVolumeID id: ids)
            {
                NIESSID essID = id.getESS();
                String sql = "select TIME_STAMP, INTERVAL, VOLUME_NUMBER, " +
                    "LOGICAL_TIER_NUMBER, ACTIVE_CAP, ACTIVE_LARGE_CAP, " +
                    "LOW_ACTIVE_CAP, INACTIVE_CAP, STATUS, PHYSICAL_TIER_NUMBER " +
                    "from "+getVolumeCapAllocationTableName(essID);
                String orderSql = " order by TIME_STAMP desc";
                int resourceNum = 0;
                sql += " where VOLUME_NUMBER = ? ";
                int lssNum = id.getLSS().getLSSNumber();
                int volumNum = id.getVolNumber();
                // Same address as getIntegerVolumeAddress, e.g. LSS 18 and volume 52 give 4660.
                resourceNum = lssNum*256 + volumNum;
                if(from==null&&to==null)
                {
                    sql+=orderSql;
                    statement = connection.prepareStatement(sql);
                    statement.setInt(1, resourceNum);
                }
                else
                {
                    // A missing to becomes now on the first volume and stays so for the rest.
                    if(to==null)
                    {
                        to = Calendar.getInstance();
                        to.setTime(new Date());
                    }
                    if(from==null)
                    {
                        sql += " and TIME_STAMP < ? " + orderSql;
                        statement = connection.prepareStatement(sql);
                        statement.setInt(1, resourceNum);
                        statement.setTimestamp(2, new Timestamp(
                            to.getTime().getTime()));
                    }
                    else
                    {
                        sql += " and TIME_STAMP between ? and ? "+orderSql;
                        statement = connection.prepareStatement(sql);
                        statement.setInt(1, resourceNum);
                        statement.setTimestamp(2, new Timestamp(
                            from.getTime().getTime()));
                        statement.setTimestamp(3, new Timestamp(
                            to.getTime().getTime()));
                    }
                }
                // No row cap for this query.
                rs = statement.executeQuery();
                NIBeaconExtentDistResource resource = null;
                Map<Integer, List<NIBeaconExtentDistSampleData>> 
                    distributionCap = new HashMap<Integer, List<NIBeaconExtentDistSampleData>>();
                while(rs.next())
                {
                    Timestamp time_stamp = null;
                    int interval = 0;
                    int volumeNum= -1;
                    int logicalTierNum = -1;
                    
                    long noPolicyActiveCap = 0;
                    long noPolicyActiveLargeCap = 0;
                    long noPolicyLowActiveCap = 0;
                    long noPolicyInactiveCap = 0;
                    
                    long pinnedActiveCap = 0;
                    long pinnedActiveLargeCap = 0;
                    long pinnedLowActiveCap = 0;
                    long pinnedInactiveCap = 0;
                    
                    long pinningActiveCap = 0;
                    long pinningActiveLargeCap = 0;
                    long pinningLowActiveCap = 0;
                    long pinningInactiveCap = 0;
                    
                    long excludeNLActiveCap = 0;
                    long excludeNLActiveLargeCap = 0;
                    long excludeNLLowActiveCap = 0;
                    long excludeNLInactiveCap = 0;
                    
                    long excludingNLActiveCap = 0;
                    long excludingNLActiveLargeCap = 0;
                    long excludingNLLowActiveCap = 0;
                    long excludingNLInactiveCap = 0;
                    int status = -1; 
                    int physicalTierNum = 0;
                    
                    long excludeHDDActiveCap = 0;
                    long excludeHDDActiveLargeCap = 0;
                    long excludeHDDLowActiveCap = 0;
                    long excludeHDDInactiveCap = 0;
                    
                    long excludingHDDActiveCap = 0;
                    long excludingHDDActiveLargeCap = 0;
                    long excludingHDDLowActiveCap = 0;
                    long excludingHDDInactiveCap = 0;
                    
                    time_stamp = rs.getTimestamp(1);
                    interval = rs.getInt(2);
                    volumeNum = rs.getInt(3);
                    logicalTierNum = rs.getInt(4);
                    // Status is read first because it decides which group the four capacity
                    // columns 5 to 8 belong to; every other group stays zero, the reverse of
                    // insertVolumeCapAllocationSamples.
                    status = rs.getInt(9);
                    if(status==0)
                    {
                        noPolicyActiveCap = rs.getLong(5);
                        noPolicyActiveLargeCap = rs.getLong(6);
                        noPolicyLowActiveCap = rs.getLong(7);
                        noPolicyInactiveCap = rs.getLong(8);
                    }else if(status==1)
                    {
                        pinnedActiveCap = rs.getLong(5);
                        pinnedActiveLargeCap = rs.getLong(6);
                        pinnedLowActiveCap = rs.getLong(7);
                        pinnedInactiveCap = rs.getLong(8);
                    }else if(status==2)
                    {
                        pinningActiveCap = rs.getLong(5);
                        pinningActiveLargeCap = rs.getLong(6);
                        pinningLowActiveCap = rs.getLong(7);
                        pinningInactiveCap = rs.getLong(8);
                    }else if(status==3)
                    {
                        excludeNLActiveCap = rs.getLong(5);
                        excludeNLActiveLargeCap = rs.getLong(6);
                        excludeNLLowActiveCap = rs.getLong(7);
                        excludeNLInactiveCap = rs.getLong(8);
                    }else if(status==4)
                    {
                        excludingNLActiveCap = rs.getLong(5);
                        excludingNLActiveLargeCap = rs.getLong(6);
                        excludingNLLowActiveCap = rs.getLong(7);
                        excludingNLInactiveCap = rs.getLong(8);
                    }else if(status==5)
                    {
                        excludeHDDActiveCap = rs.getLong(5);
                        excludeHDDActiveLargeCap = rs.getLong(6);
                        excludeHDDLowActiveCap = rs.getLong(7);
                        excludeHDDInactiveCap = rs.getLong(8);
                    }else if(status==6)
                    {
                        excludingHDDActiveCap = rs.getLong(5);
                        excludingHDDActiveLargeCap = rs.getLong(6);
                        excludingHDDLowActiveCap = rs.getLong(7);
                        excludingHDDInactiveCap = rs.getLong(8);
                    }
                    
                    physicalTierNum = rs.getInt(10);
                    NIBeaconExtentDistSampleData sample = new NIBeaconExtentDistSampleDataImpl(volumeNum, 
                        time_stamp.getTime(), interval, logicalTierNum,
                        physicalTierNum,
                        noPolicyActiveCap,noPolicyActiveLargeCap,noPolicyLowActiveCap, noPolicyInactiveCap,
                        pinnedActiveCap,pinnedActiveLargeCap,pinnedLowActiveCap,pinnedInactiveCap,
                        pinningActiveCap, pinningActiveLargeCap, pinningLowActiveCap, pinningInactiveCap,
                        excludeNLActiveCap, excludeNLActiveLargeCap, excludeNLLowActiveCap, excludeNLInactiveCap,
                        excludingNLActiveCap, excludingNLActiveLargeCap, excludingNLLowActiveCap, excludingNLInactiveCap,
                        excludeHDDActiveCap, excludeHDDActiveLargeCap, excludeHDDLowActiveCap, excludeHDDInactiveCap,
                        excludingHDDActiveCap, excludingHDDActiveLargeCap, excludingHDDLowActiveCap, excludingHDDInactiveCap
                        );
                    
                    // Samples are grouped by physical tier, each list in newest-first order.
                    if(distributionCap.get(physicalTierNum)==null)
                    {
                        List<NIBeaconExtentDistSampleData> sampleList = new  ArrayList<NIBeaconExtentDistSampleData>();
                        sampleList.add(sample);
                        distributionCap.put(physicalTierNum, sampleList);
                    }
                    else
                    {
                        distributionCap.get(physicalTierNum).add(sample);
                    }
                }          
                // Resources are closed per volume and the variables reset, so the finally block
                // only closes those of a volume whose loop failed.
                closeResultSet(rs);
                closeStatement(statement);
                rs = null;
                statement = null;
                resource = new NIBeaconExtentDistResourceImpl(id, 
                    distributionCap);

                resourceList.add(resource);
            }     
        }catch (SQLException e)
        {
            logger.error("Failed to query volume tier capacity samples table");
            logger.throwable(e);
            result = new NIConfigQueryResultImpl(
                new ArrayList<NIBeaconExtentDistResource>(), false, 
                -1099681775L);
            return result;
        }finally
        {
            closeResultSet(rs);
            closeStatement(statement);
        }
        result = new NIConfigQueryResultImpl(resourceList, true, 0L);
        return result;
    }

    /**
     * Returns the stored initial and last migration time for the LPAR the pool maps to, always as
     * a success when the query runs.
     */
    public NIConfigQueryResult queryPoolMigrationTime(NIExtentPoolID id)
    {
        logger.debug_general("Query pool migraiton time for "+id);
        NIESSID essid = id.getESS();
        int lparNum = -1;
        int poolNum = id.getExtentPoolNumber();
        // Even pool numbers map to LPAR 0 and odd ones to LPAR 1, e.g. pool 5 reads the row of
        // LPAR 1.
        if(poolNum%2==0)
        {
            lparNum = 0;
        }else
        {
            lparNum = 1;
        }
        // The defaults are 0, so an LPAR without a row reports both times as 0.
        long initialMigrationTime = 0L;
        long lastMigrationTime = 0L;
        PreparedStatement statement = null;
        ResultSet rs = null;
        
        String sql = "select INITIAL_TIME, LAST_TIME from "
            + getPoolMigrationTimeTableName(essid) 
            + " where LPAR_NUMBER = " +lparNum;
        try
        {
            statement = connection.prepareStatement(sql);
            rs = statement.executeQuery();
            while(rs.next())
            {
                initialMigrationTime = rs.getLong(1);
                lastMigrationTime = rs.getLong(2);
            }     
        }catch (SQLException e)
        {
            logger.error("Failed to query pool migration time.");
            logger.throwable(e);
            NIConfigQueryResult result = new NIConfigQueryResultImpl(
                new ArrayList<NIPoolMigrationTime>(), false, 
                -1099681775L);
            return result;
        }finally
        {
            closeResultSet(rs);
            closeStatement(statement);
        }
        List resource = new ArrayList<NIPoolMigrationTime>();
        NIPoolMigrationTime poolMigrationTime = 
                 new NIPoolMigrationTimeImpl(id,initialMigrationTime, lastMigrationTime);
        resource.add(poolMigrationTime);
        logger.debug_general("The "+ id +" migraiton time was " +poolMigrationTime);
        return new NIConfigQueryResultImpl(resource, true, 0L);
    }
    
    /**
     * Name getters: each joins a fixed prefix to getSerialNumber, so every table name belongs to
     * one storage system.
     */
    private String getPortTableName(NIESSID essID){
        return "T_PORT_PERF_SAMPLES_"+getSerialNumber(essID);
    }
    
    private String getPoolTableName(NIESSID essID){
        return "T_POOL_PERF_SAMPLES_"+getSerialNumber(essID);
    }
    
    private String getSystemTableName(NIESSID essID){
        return "T_SYSTEM_PERF_SAMPLES_"+getSerialNumber(essID);
    }
    
    private String getVolumePerfSamplesPerHourTableName(NIESSID essID){
        return "T_VOLUME_PERF_SAMPLES_PER_HOUR_"+getSerialNumber(essID);
    }
    
    private String getVolumePerfSamplesPerDayTableName(NIESSID essID){
        return "T_VOLUME_PERF_SAMPLES_PER_DAY_"+getSerialNumber(essID);
    }
    
    private String getVolumePerfSamplesPerWeekTableName(NIESSID essID){
        return "T_VOLUME_PERF_SAMPLES_PER_WEEK_"+getSerialNumber(essID);
    }

    private String getRankTableName(NIESSID essID){
        return "T_RANK_PERF_SAMPLES_V1_"+ getSerialNumber(essID);
    }
    
    private String getPoolWorkloadCategoryTableName(NIESSID essID){
        return "T_POOL_WORKLOAD_CATEGORY_SAMPLES_V1_"+ getSerialNumber(essID);
    }
    
    /**
     * Public because callers need the per-pool table name; e.g. serial S and pool name P3 give
     * T_POOL_DATA_MIGRATION_SAMPLES_S_P3.
     */
    public String getPoolDataMigrationTableName(NIESSID essID, String poolName){
        return "T_POOL_DATA_MIGRATION_SAMPLES_"+ getSerialNumber(essID)+"_"+poolName;
    }
    
    private String getVolumeCapAllocationTableName(NIESSID essID){
        return "T_VOLUME_CAP_ALLOCATION_SAMPLES_V1_"+ getSerialNumber(essID);
    }
    
    private String getPoolMigrationTimeTableName(NIESSID essID){
        return "T_POOL_MIGRATION_TIME_"+ getSerialNumber(essID);
    }
    
    private String getPoolLongTermTableName(NIESSID essID){
        return "T_POOL_PERF_SAMPLES_LONG_TERM_"+ getSerialNumber(essID);
    }
    
    private String getSystemLongTermTableName(NIESSID essID){
        return "T_SYSTEM_LONG_TERM_PERF_SAMPLES_"+ getSerialNumber(essID);
    }

    /**
     * The serial number is built from getManufacturePlant() and getSequence(); it ends every table
     * and export file name, so two ESSIDs with the same pair would share tables.
     */
    public static String getSerialNumber(NIESSID essID){
        return essID.getManufacturePlant()+essID.getSequence();
    }
    
    /**
     * Purges the short-term tables by age: system, pool, port and rank keep one week, and the
     * volume tables keep one hour, one day and one week by their granularity. Each table is
     * committed on its own, so a failure on one does not stop the rest.
     */
    public void removeExpiredSamples(NIESSID essID)
    {
        removeExpiredSamplesFromTable(getSystemTableName(essID), MAXIMUM_SAMPLE_AGE);
        removeExpiredSamplesFromTable(getVolumePerfSamplesPerHourTableName(essID), MAXIMUM_VOL_PER_SAMPLE_AGE_PER_HOUR);
        removeExpiredSamplesFromTable(getVolumePerfSamplesPerDayTableName(essID), MAXIMUM_VOL_PER_SAMPLE_AGE_PER_DAY);
        removeExpiredSamplesFromTable(getVolumePerfSamplesPerWeekTableName(essID), MAXIMUM_VOL_PER_SAMPLE_AGE_PER_WEEK);
        removeExpiredSamplesFromTable(getPoolTableName(essID), MAXIMUM_SAMPLE_AGE);
        removeExpiredSamplesFromTable(getPortTableName(essID), MAXIMUM_SAMPLE_AGE);
        removeExpiredSamplesFromTable(getRankTableName(essID), MAXIMUM_SAMPLE_AGE);
    }
    
    /**
     * Keeps one year of rows in the long-term system and pool tables.
     */
    public void removeExpiredLongTermSamples(NIESSID essID)
    {
        removeExpiredSamplesFromTable(getSystemLongTermTableName(essID), MAXIMUM_LONG_TERM_SAMPLE_AGE);
        removeExpiredSamplesFromTable(getPoolLongTermTableName(essID), MAXIMUM_LONG_TERM_SAMPLE_AGE);   
    }
    /**
     * Workload category and volume capacity keep one week. Every data migration table in the
     * openedTables snapshot is purged too, found by substring, so the tables of all ESSIDs in the
     * snapshot are included, not only essID's. The migration time table has no time stamps and is
     * left alone.
     */
    public void removeEasyTierExpiredSamples(NIESSID essID)
    {
        removeExpiredSamplesFromTable(getPoolWorkloadCategoryTableName(essID), MAXIMUM_SAMPLE_AGE);
        for( String table : this.openedTables)
        {
            if( table.indexOf("T_POOL_DATA_MIGRATION_SAMPLES_")!=-1)
            {
                removeExpiredSamplesFromTable(table, MAXIMUM_SAMPLE_AGE);
            }
        }
        removeExpiredSamplesFromTable(getVolumeCapAllocationTableName(essID), MAXIMUM_SAMPLE_AGE);
    }
    /**
     * Deletes rows older than age milliseconds before now and commits; errors are logged and
     * rolled back. E.g. with age 3600000 at 12:00, rows stamped before 11:00 are removed.
     */
    private synchronized void removeExpiredSamplesFromTable(String tableName, long age){
        PreparedStatement ps = null;
        try{
            int removeCnt;       
            // The int ages are widened to long through the parameter, so
            // MAXIMUM_LONG_TERM_SAMPLE_AGE can be passed without overflow.
            long oldestSampleTime = System.currentTimeMillis() - age; 
            // The table name is concatenated into the SQL, so it must be a name produced by the
            // getters or read from the snapshot.
            ps = connection.prepareStatement("delete from "+tableName+" where TIME_STAMP < ?");
            ps.setTimestamp(1, new Timestamp(oldestSampleTime)); 
            
            removeCnt = ps.executeUpdate();
            logger.debug_general("Removed "+removeCnt+" expired rows from table "+tableName);
            connection.commit();
        } catch (SQLException e) {
            logger.error("Failed to remove expired data.");
            logger.throwable(e);
            if(connection!=null)
            {
                try
                {
                    connection.rollback();
                }catch (SQLException e1)
                {
                    logger.error("Failed to rollback record.");
                    logger.throwable(e1);
                }
            }
            return;
        }finally
        {
            closeStatement(ps);
        }
    }

    /**
     * Back-fills the system table: copies the oldest row's counters into new rows one minute
     * apart, going back in time until the one-week limit, commits them together and returns how
     * many were added. E.g. an oldest row 120 minutes old gives rows 121, 122 and so on up to
     * 10079 minutes back, 9959 rows.
     */
    private int generateFullWeekSystemSamples(NIESSID essID) {
       int sampleCount = 0;
       PreparedStatement statement           = null;
       ResultSet         rs                  = null;
       try {

           // Uses the cached insert statement, so prepareTables must have run for essID.
           PreparedStatement psInsertSystemSample = insertSystemSampleStatements.get(essID);

           String sql = "select * from " + getSystemTableName(essID) + " order by TIME_STAMP asc";

           statement = connection.prepareStatement(sql);
           rs        = statement.executeQuery();
           // An empty table leaves nothing to copy; this return still passes through the finally
           // block.
           if (rs.next() != true) {
               logger.debug_general("Unable to query for earliest time stamp for system table");
               return 0;
           }

           // Extract the oldest record from the system samples
           Timestamp oldest_time_stamp = rs.getTimestamp(1);
           long sequentialReadRequests        = rs.getLong(3);
           long sequentialWriteRequests       = rs.getLong(4);
           long sequentialReadHits            = rs.getLong(5);
           long nonSequentialReadRequests     = rs.getLong(6);
           long nonSequentialWriteRequests    = rs.getLong(7);
           long nonSequentialReadHits         = rs.getLong(8);
           long cacheFastWriteReadRequests    = rs.getLong(9);
           long cacheFastWriteRequests        = rs.getLong(10);
           long cacheFastWriteReadHits        = rs.getLong(11);
           long nvsSpaceDelayingDFW           = rs.getLong(12);
           long accumulatedReadTime           = rs.getLong(13);
           long accumulatedWriteTime          = rs.getLong(14);
           long bytesRead                     = rs.getLong(15);
           long bytesWritten                  = rs.getLong(16);
           long allocatedRealCapacity         = rs.getLong(17);
           long totalRealCapacity             = rs.getLong(18);
           int powerUsage                     = rs.getInt(19);
           int averageTemperature             = rs.getInt(20);
           int portSampleInterval             = rs.getInt(21);
           long portHostReadOperations = rs.getLong(22);
           long portHostWriteOperations = rs.getLong(23);
           long portHostAccumulatedReadTime = rs.getLong(24);
           long portHostAccumulatedWriteTime = rs.getLong(25);
           long portHostBytesRead = rs.getLong(26);
           long portHostBytesWritten = rs.getLong(27);
           long portPPRCSendOperations = rs.getLong(28);
           long portPPRCReceiveOperations = rs.getLong(29);
           long portPPRCAccumulatedSendTime = rs.getLong(30);
           long portPPRCAccumulatedReceiveTime = rs.getLong(31);
           long portPPRCBytesSent = rs.getLong(32);
           long portPPRCBytesReceived = rs.getLong(33);

           logger.debug_general("Oldest time stamp for system samples: "+(new Date(oldest_time_stamp.getTime())));

           Calendar cal = Calendar.getInstance();
           // The loop stops once a row would fall at or before now minus one week, the retention
           // removeExpiredSamples enforces.
           long earliestTime = (System.currentTimeMillis() - MAXIMUM_SAMPLE_AGE);

           // Subtract one minute from oldest record for next insertion point
           long oldestSampleTime = (oldest_time_stamp.getTime() - 60000);

           while (oldestSampleTime > earliestTime) {
               Timestamp time = new Timestamp(oldestSampleTime);

               psInsertSystemSample.setTimestamp(1, time);
               // Each generated row claims an interval of 60000.
               psInsertSystemSample.setInt(2, 60000);
               psInsertSystemSample.setLong(3, sequentialReadRequests);
               psInsertSystemSample.setLong(4, sequentialWriteRequests);
               psInsertSystemSample.setLong(5, sequentialReadHits);
               psInsertSystemSample.setLong(6, nonSequentialReadRequests);
               psInsertSystemSample.setLong(7, nonSequentialWriteRequests);
               psInsertSystemSample.setLong(8, nonSequentialReadHits);
               psInsertSystemSample.setLong(9, cacheFastWriteReadRequests);
               psInsertSystemSample.setLong(10, cacheFastWriteRequests);
               psInsertSystemSample.setLong(11, cacheFastWriteReadHits);
               psInsertSystemSample.setLong(12, nvsSpaceDelayingDFW);
               psInsertSystemSample.setLong(13, accumulatedReadTime);
               psInsertSystemSample.setLong(14, accumulatedWriteTime);
               psInsertSystemSample.setLong(15, bytesRead);
               psInsertSystemSample.setLong(16, bytesWritten);
               psInsertSystemSample.setLong(17, allocatedRealCapacity);
               psInsertSystemSample.setLong(18, totalRealCapacity);
               psInsertSystemSample.setInt(19, powerUsage);
               psInsertSystemSample.setInt(20, averageTemperature);
               psInsertSystemSample.setInt(21, portSampleInterval);
               psInsertSystemSample.setLong(22, portHostReadOperations);
               psInsertSystemSample.setLong(23, portHostWriteOperations);
               psInsertSystemSample.setLong(24, portHostAccumulatedReadTime);
               psInsertSystemSample.setLong(25, portHostAccumulatedWriteTime);
               psInsertSystemSample.setLong(26, portHostBytesRead);
               psInsertSystemSample.setLong(27, portHostBytesWritten);
               psInsertSystemSample.setLong(28, portPPRCSendOperations);
               psInsertSystemSample.setLong(29, portPPRCReceiveOperations);
               psInsertSystemSample.setLong(30, portPPRCAccumulatedSendTime);
               psInsertSystemSample.setLong(31, portPPRCAccumulatedReceiveTime);
               psInsertSystemSample.setLong(32, portPPRCBytesSent);
               psInsertSystemSample.setLong(33, portPPRCBytesReceived);

               // Rows are executed one at a time and committed together below.
               psInsertSystemSample.executeUpdate();
               sampleCount++;

               // Take off a minute for the next iteration
               oldestSampleTime -= 60000;
           }

           // Commits only when something was inserted.
           if (sampleCount > 0) {
               connection.commit();
           }

           logger.debug_general("Generated "+sampleCount+" additional system samples for ESS ID "+essID);

       } catch (Exception e) {

           logger.error("Exception while generating extra system samples for ESS ID "+essID);
           logger.throwable(e);

       } finally {

           closeResultSet(rs);
           closeStatement(statement);

       }

       return sampleCount;
    }

    /**
     * Same back-fill for one pool, copying all 21 columns of that pool's oldest row.
     */
    private int generateFullWeekPoolSamples(NIESSID essID, int poolNumber) {
       int sampleCount = 0;
       PreparedStatement statement           = null;
       ResultSet         rs                  = null;
       try {

           PreparedStatement psInsertPoolSample = insertPoolSampleStatements.get(essID);

           String sql = "select * from " + getPoolTableName(essID) + " where POOL_NUMBER = ? order by TIME_STAMP asc";

           statement = connection.prepareStatement(sql);
           statement.setInt(1, poolNumber);
           rs        = statement.executeQuery();
           if (rs.next() != true) {
               logger.debug_general("Unable to query for earliest time stamp for P" + poolNumber);
               // Closed here and closed again by the helpers in the finally block.
               rs.close();
               statement.close();
               return 0;
           }

           Timestamp oldest_time_stamp = rs.getTimestamp(1);
           long bytesRead              = rs.getLong(4);
           long bytesWritten           = rs.getLong(5);
           long readOperations         = rs.getLong(6);
           long writeOperations        = rs.getLong(7);
           long readResponseTime       = rs.getLong(8);
           long writeResponseTime      = rs.getLong(9);
           long allocatedRealCapacity  = rs.getLong(10);
           long totalRealCapacity      = rs.getLong(11);
           long definedVolumeCapacity  = rs.getLong(12);
           // Read with getInt and widened to long for the setLong below.
           long overProvisionRatio     = rs.getInt(13);
           int poolType                = rs.getInt(14);
           long allocatedRealExtsOnBackup   = rs.getLong(15);
           long allocatedRealExtsOnESE      = rs.getLong(16);
           long allocatedRealExtsOnSTD      = rs.getLong(17);
           long allocatedRealExtsOnOverhead = rs.getLong(18);
           float extentThreshold            = rs.getFloat(19);
           long configuredRealExtsOnBackup  = rs.getLong(20);
           long configuredRealExtsOnESE     = rs.getLong(21);

           logger.debug_general("Oldest time stamp for pool P" + poolNumber + ": "+(new Date(oldest_time_stamp.getTime())));

           Calendar cal = Calendar.getInstance();
           long earliestTime = (System.currentTimeMillis() - MAXIMUM_SAMPLE_AGE);

           // Subtract one minute from oldest record for next insertion point
           long oldestSampleTime = (oldest_time_stamp.getTime() - 60000);

           while (oldestSampleTime > earliestTime) {
               Timestamp time = new Timestamp(oldestSampleTime);

               psInsertPoolSample.setTimestamp(1, time);
               psInsertPoolSample.setInt(2, 60000);
               psInsertPoolSample.setInt(3, poolNumber);
               psInsertPoolSample.setLong(4, bytesRead);
               psInsertPoolSample.setLong(5, bytesWritten);
               psInsertPoolSample.setLong(6, readOperations);
               psInsertPoolSample.setLong(7, writeOperations);
               psInsertPoolSample.setLong(8, readResponseTime);
               psInsertPoolSample.setLong(9, writeResponseTime);
               psInsertPoolSample.setLong(10, allocatedRealCapacity);
               psInsertPoolSample.setLong(11, totalRealCapacity);
               psInsertPoolSample.setLong(12, definedVolumeCapacity);
               psInsertPoolSample.setLong(13, overProvisionRatio);
               psInsertPoolSample.setInt(14, poolType);
               psInsertPoolSample.setLong(15, allocatedRealExtsOnBackup);
               psInsertPoolSample.setLong(16, allocatedRealExtsOnESE);
               psInsertPoolSample.setLong(17, allocatedRealExtsOnSTD);
               psInsertPoolSample.setLong(18, allocatedRealExtsOnOverhead);
               psInsertPoolSample.setFloat(19, extentThreshold);
               psInsertPoolSample.setLong(20, configuredRealExtsOnBackup);
               psInsertPoolSample.setLong(21, configuredRealExtsOnESE);

               psInsertPoolSample.executeUpdate();
               sampleCount++;

               // Take off a minute for the next iteration
               oldestSampleTime -= 60000;
           }

           if (sampleCount > 0) {
               connection.commit();
           }

           logger.debug_general("Generated "+sampleCount+" additional samples for pool P"+poolNumber);

       } catch (Exception e) {

           logger.error("Exception while generating extra samples for pool P" + poolNumber);
           logger.throwable(e);

       } finally {

           closeResultSet(rs);
           closeStatement(statement);

       }

       return sampleCount;
    }

    /**
     * Same back-fill for one port; the host and PPRC counters are copied from the oldest row and
     * the FC counters are written as zero.
     */
    private int generateFullWeekPortSamples(NIESSID essID, int interfaceIdentifier) {
       int sampleCount = 0;
       PreparedStatement statement           = null;
       ResultSet         rs                  = null;
       try {

           PreparedStatement psInsertPortSample = insertPortSampleStatements.get(essID);

           String sql = "select * from " + getPortTableName(essID) + " where INTERFACE_ID = ? order by TIME_STAMP asc";

           statement = connection.prepareStatement(sql);
           statement.setInt(1, interfaceIdentifier);
           rs        = statement.executeQuery();
           if (rs.next() != true) {
               logger.debug_general("Unable to query for earliest time stamp for "+interfaceIdentifier);
               return 0;
           }

           Timestamp oldest_time_stamp = rs.getTimestamp(1);

           long hostBytesRead              = rs.getLong(4);
           long hostBytesWritten           = rs.getLong(5);
           long hostAccumulatedReadTime    = rs.getLong(6);
           long hostAccumulatedWriteTime   = rs.getLong(7);
           long hostReadOperations         = rs.getLong(8);
           long hostWriteOperations        = rs.getLong(9);
           long pprcBytesSent              = rs.getLong(10);
           long pprcBytesReceived          = rs.getLong(11);
           long pprcAccumulatedSendTime    = rs.getLong(12);
           long pprcAccumulatedReceiveTime = rs.getLong(13);
           long pprcSendOperations         = rs.getLong(14);
           long pprcReceiveOperations      = rs.getLong(15);

           logger.debug_general("Oldest time stamp for interfaceIdentifier "+interfaceIdentifier+": "+(new Date(oldest_time_stamp.getTime())));

           Calendar cal = Calendar.getInstance();
           long earliestTime = (System.currentTimeMillis() - MAXIMUM_SAMPLE_AGE);

           // Subtract one minute from oldest record for next insertion point
           long oldestSampleTime = (oldest_time_stamp.getTime() - 60000);

           while (oldestSampleTime > earliestTime) {
               Timestamp time = new Timestamp(oldestSampleTime);

               psInsertPortSample.setTimestamp(1, time);
               psInsertPortSample.setInt(2, 60000);
               psInsertPortSample.setInt(3, interfaceIdentifier);
               psInsertPortSample.setLong(4, hostBytesRead);
               psInsertPortSample.setLong(5, hostBytesWritten);
               psInsertPortSample.setLong(6, hostAccumulatedReadTime);
               psInsertPortSample.setLong(7, hostAccumulatedWriteTime);
               psInsertPortSample.setLong(8, hostReadOperations);
               psInsertPortSample.setLong(9, hostWriteOperations);
               psInsertPortSample.setLong(10, pprcBytesSent);
               psInsertPortSample.setLong(11, pprcBytesReceived);
               psInsertPortSample.setLong(12, pprcAccumulatedSendTime);
               psInsertPortSample.setLong(13, pprcAccumulatedReceiveTime);
               psInsertPortSample.setLong(14, pprcSendOperations);
               psInsertPortSample.setLong(15, pprcReceiveOperations);
               // Remaining columns are filled with zeros
               psInsertPortSample.setLong(16, 0);
               psInsertPortSample.setLong(17, 0 );
               psInsertPortSample.setLong(18, 0 );
               psInsertPortSample.setLong(19, 0 );
               psInsertPortSample.setLong(20, 0 );
               psInsertPortSample.setLong(21, 0 );
               psInsertPortSample.setLong(22, 0 );
               psInsertPortSample.setLong(23, 0 );
               psInsertPortSample.setLong(24, 0 );
               psInsertPortSample.setLong(25, 0 );
               psInsertPortSample.setLong(26, 0 );
               psInsertPortSample.setLong(27, 0 );
               psInsertPortSample.setLong(28, 0 );
               psInsertPortSample.setLong(29, 0 );
               psInsertPortSample.setLong(30, 0 );
               psInsertPortSample.setLong(31, 0 );
               psInsertPortSample.setLong(32, 0 );

               psInsertPortSample.executeUpdate();
               sampleCount++;

               // Take off a minute for the next iteration
               oldestSampleTime -= 60000;
           }

           if (sampleCount > 0) {
               connection.commit();
           }

           logger.debug_general("Generated "+sampleCount+" additional samples for interface identifier "+interfaceIdentifier);

       } catch (Exception e) {

           logger.error("Exception while generating extra samples for interface identifier "+interfaceIdentifier);
           logger.throwable(e);

       } finally {

           closeResultSet(rs);
           closeStatement(statement);

       }

       return sampleCount;
    }

    /**
     * Same back-fill for one rank, copying the array number and counters of the rank's oldest row.
     */
    private int generateFullWeekRankSamples(NIESSID essID, int rankNumber) {
       int sampleCount = 0;
       PreparedStatement statement           = null;
       ResultSet         rs                  = null;
       try {

           PreparedStatement psInsertRankSample = insertRankSampleStatements.get(essID);

           String sql = "select * from " + getRankTableName(essID) + " where RANK_NUMBER = ? order by TIME_STAMP asc";

           statement = connection.prepareStatement(sql);
           statement.setInt(1, rankNumber);
           rs        = statement.executeQuery();
           if (rs.next() != true) {
               logger.debug_general("Unable to query for earliest time stamp for R" + rankNumber);
               return 0;
           }

           Timestamp oldest_time_stamp = rs.getTimestamp(1);
           int marrayNum               = rs.getInt(4);
           long bytesRead              = rs.getLong(5);
           long bytesWritten           = rs.getLong(6);
           long readOperations         = rs.getLong(7);
           long writeOperations        = rs.getLong(8);
           long readResponseTime       = rs.getLong(9);
           long writeResponseTime      = rs.getLong(10);
           long utilizationPercentage  = rs.getLong(11);

           logger.debug_general("Oldest time stamp for array R" + rankNumber + ": "+(new Date(oldest_time_stamp.getTime())));

           Calendar cal = Calendar.getInstance();
           long earliestTime = (System.currentTimeMillis() - MAXIMUM_SAMPLE_AGE);

           // Subtract one minute from oldest record for next insertion point
           long oldestSampleTime = (oldest_time_stamp.getTime() - 60000);

           while (oldestSampleTime > earliestTime) {
               Timestamp time = new Timestamp(oldestSampleTime);

               psInsertRankSample.setTimestamp(1, time);
               psInsertRankSample.setInt(2, 60000);
               psInsertRankSample.setInt(3, rankNumber);
               psInsertRankSample.setInt(4, marrayNum);
               psInsertRankSample.setLong(5, bytesRead);
               psInsertRankSample.setLong(6, bytesWritten);
               psInsertRankSample.setLong(7, readOperations);
               psInsertRankSample.setLong(8, writeOperations);
               psInsertRankSample.setLong(9, readResponseTime);
               psInsertRankSample.setLong(10, writeResponseTime);
               psInsertRankSample.setLong(11, utilizationPercentage);

               psInsertRankSample.executeUpdate();
               sampleCount++;

               // Take off a minute for the next iteration
               oldestSampleTime -= 60000;
           }

           if (sampleCount > 0) {
               connection.commit();
           }

           logger.debug_general("Generated "+sampleCount+" additional samples for Rank R"+rankNumber);

       } catch (Exception e) {

           logger.error("Exception while generating extra samples for Rank R" + rankNumber);
           logger.throwable(e);

       } finally {

           closeResultSet(rs);
           closeStatement(statement);

       }

       return sampleCount;
    }

    /**
     * Returns an int from 0 up to max - 1 for a positive max, e.g. max 10 gives 0 to 9, since
     * Math.random is below 1.
     */
    protected static int randomInt(int max) {
        return(int)Math.floor(Math.random() * max);
    }

    /**
     * Moves recent samples from old rank tables into the current rank table
     * and drops each old table once its samples were inserted.
     */
    private void migrateTables(NIESSID essID) {
      // Two passes: first collect old rank tables from the system catalog, then for each one read
      // its last week of rows, insert them through insertRankSamples into the current table, and
      // drop the old table only when that insert returned 0.
      logger.debug_general("-------------------- migrating Rank Tables ----------------------- ");
      List<String> oldTableList = new ArrayList<String>();
      List<String> oldTableNames = new ArrayList<String>();
      
      PreparedStatement statement = null;
      ResultSet         rs        = null;      
      try {
          // Reads Derby's SYS.SYSTABLES, taking column 1 as the table ID and column 2 as the name;
          // the ID is needed to find the table's columns in SYS.SYSCOLUMNS.
          statement = connection.prepareStatement("select * from SYS.SYSTABLES");
          // At most 10080 catalog rows are read.
          statement.setMaxRows(7*24*60);
          rs = statement.executeQuery();
          if (rs.next() != true) {
              logger.debug_general("Unable to query for Rank tables");
              return;
          }
          String tableID = "";
          String tableName = "";
          do {
            tableID = rs.getString(1);
            tableName = rs.getString(2);
            // An old rank table is any catalog table whose name contains RANK but does not begin
            // with the current rank table prefix. Matching by prefix keeps the current table of
            // every ESS out of the list.
            if ( tableName.startsWith(TABLE_NAME_RANK_PERF) == false )
            {
              if ( tableName.contains("RANK") == true )
              {
                oldTableList.add(tableID);
                oldTableNames.add(tableName);
                logger.debug_general("Old rank table: "+tableID+" "+tableName);
              }
            }
          } while (rs.next());
      } catch (java.sql.SQLException e) {

          logger.error("Exception while getting old tables");
          logger.throwable(e);

      } finally {

          closeResultSet(rs);
          closeStatement(statement);
      }
      // Each old table is handled in its own try, so a failure on one is logged and the next is
      // still tried.
      for (int i=0; i<oldTableList.size(); i++) {
        String referenceID = oldTableList.get(i);
        String oldTableName = oldTableNames.get(i);
        ArrayList<String> columnList = new ArrayList<String>();
        statement = null;
        rs = null;
        PreparedStatement sampleStatement = null;
        ResultSet sampleResultSet = null;
        PreparedStatement statementDelete = null;
        try {
          // The column names, read from position 2 of SYS.SYSCOLUMNS, serve only to check whether
          // the old table has UTILIZATION_PERCENTAGE.
          String sql = "select * from SYS.SYSCOLUMNS where REFERENCEID = ?";
          statement = connection.prepareStatement(sql);
          statement.setString(1, referenceID);
          statement.setMaxRows(7*24*60);
          rs = statement.executeQuery();
          if (rs.next() != true) {
              logger.debug_general("Unable to query for SYS.SYSCOLUMNS ");
          }
          String columnName = "";
          while (rs.next()) {
            columnName = rs.getString(2);
            columnList.add(columnName); 
          }
          long earliestTime = (System.currentTimeMillis() - MAXIMUM_SAMPLE_AGE);
          Calendar cal = Calendar.getInstance();
          cal.setTimeInMillis(earliestTime);
          // Only rows newer than one week are moved, newest first and at most 10080; older rows go
          // away with the dropped table.
          String sampleSql = "select * from "+oldTableName+" where TIME_STAMP > ? order by TIME_STAMP desc";
          sampleStatement = connection.prepareStatement(sampleSql);
          sampleStatement.setTimestamp(1, new Timestamp(cal.getTime().getTime()));
          sampleStatement.setMaxRows(7*24*60);
          sampleResultSet = sampleStatement.executeQuery();
          if (sampleResultSet.next() != true) {
              logger.debug_general("Unable to query for SYS.SYSCOLUMNS ");
              // A table with no sample from the last week is skipped; the old tables after it in
              // the list are still migrated.
              continue;
          }
          List<NIRankSampleData> rankSamples = new ArrayList<NIRankSampleData>();
          Timestamp time_stamp = null;
          int interval = 0;
          int rankNum = 0;
          int marrayNum = 0;
          long bytesRead = 0;
          long bytesWritten = 0;
          long readOperations = 0;
          long writeOperations = 0;
          long readResponseTime = 0;
          long writeResponseTime = 0;
          long utilizationPercentage = 0;
          do {
            time_stamp = sampleResultSet.getTimestamp(1);
            interval  = sampleResultSet.getInt(2);            
            rankNum  = sampleResultSet.getInt(3); 
            marrayNum  = sampleResultSet.getInt(4); 
            bytesRead  = sampleResultSet.getLong(5); 
            bytesWritten  = sampleResultSet.getLong(6); 
            readOperations  = sampleResultSet.getLong(7); 
            writeOperations  = sampleResultSet.getLong(8); 
            readResponseTime  = sampleResultSet.getLong(9); 
            writeResponseTime  = sampleResultSet.getLong(10); 
            // Old tables without UTILIZATION_PERCENTAGE give utilization 0 for their rows.
            if (columnList.indexOf("UTILIZATION_PERCENTAGE") > -1)
              utilizationPercentage  = sampleResultSet.getLong(11); 
            if (time_stamp != null) { 
              NIRankID rankID = new NIRankID(essID, rankNum);
              NIMArrayID marrayID = new NIMArrayID(essID, marrayNum);
              NIRankSampleData sample = new NIRankSampleDataImpl(rankID, marrayID, time_stamp.getTime(), interval, bytesRead, bytesWritten, readOperations, writeOperations, readResponseTime, writeResponseTime, utilizationPercentage);
              rankSamples.add(sample);
            } 
          } while (sampleResultSet.next());
          if (rankSamples.size() > 0) {
            NIRankSampleData[] samples = 
                        rankSamples.toArray(new NIRankSampleData[rankSamples.size()]);
            // if successful, delete previous table
            logger.debug_general("Inserting the samples to the new database... ");
            // insertRankSamples commits the whole set and returns 0 on success, which is the only
            // condition for dropping the old table.
            int result = insertRankSamples(essID, samples) ;  
            if (result == 0) {
              logger.debug_general("Deleting previous table... ");
              String deleteSQL = "DROP TABLE "+oldTableName;
              statementDelete = connection.prepareStatement(deleteSQL);
              // DROP TABLE is DDL and returns 0 from executeUpdate; any other count is logged.
              int rsDelete = statementDelete.executeUpdate();
              if (rsDelete != 0 ) {
                logger.debug_general("Error, failed to delete table: "+oldTableName+" return code: "+rsDelete);
              } 
            } else {
              logger.debug_general("Failed to insert data into new table ");
            } 
          } 
        } catch (java.sql.SQLException e) {
          logger.error("Exception while getting old table columns");
          logger.throwable(e);
        } finally {
          closeResultSet(rs);
          closeStatement(statement);
          closeResultSet(sampleResultSet);
          closeStatement(sampleStatement);
          closeStatement(statementDelete);
        } 
      } 
    }

    /**
     * Queries pool samples from the DB.  Returns all matching samples in a single result.
     * 
     * @param essID
     *            ESS object identifier that hosts the pools
     * @param from
     *            Query samples taken from this instant to now
     * @param to
     *            Query samples taken from from this instant to to
     * @param type
     *            Query samples taken of this type
     * @return pool samples
     */
    public NIPoolSamplesResult[] queryPoolPerformanceSamplesByType(NIESSID essID, Calendar from, Calendar to, String type) {
        // Returns all pools of essID in one result, newest first and capped at 10080 rows. With
        // from, to and type all null the whole table is read; otherwise a missing to means now and
        // a missing from reads everything before to.
        if (from != null && to != null) logger.debug_general("Query pool performance samples of type => " + (type != null ? type
                : "both") + " from =>" + from.getTime() + " , to =>" + to.getTime());
        else if (from != null) logger.debug_general("Query pool performance samples of type => " + (type != null ? type
                : "both") + " from =>" + from.getTime());
        else if (to != null) logger.debug_general("Query pool performance samples of type => " + (type != null ? type
                : "both") + " to =>" + to.getTime());
        else logger.debug_general("Query all pool performance samples of type => " + (type != null ? type
                : "both"));

        List<NIPoolSamplesResult> resultList = new ArrayList<NIPoolSamplesResult>();

        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            List<NIPoolSampleData> sampleList = new ArrayList<NIPoolSampleData>();

            String sql = "";

            // query all samples
            if (from == null && to == null && type == null) {
                sql = "select * from " + getPoolTableName(essID) + " order by TIME_STAMP desc";
                statement = connection.prepareStatement(sql);
            }
            else {
                // The type condition is added only for a non-null type, and its placeholder
                // follows the time placeholders, at position 2 or 3.
                String conditionType = type == null ? "" : "and POOL_TYPE = ? ";
                // query from to now
                if (to == null) {
                    to = Calendar.getInstance();
                    to.setTime(new Date());
                }

                // query from beginning to to
                if (from == null) {
                    sql = "select * from " + getPoolTableName(essID) + " where TIME_STAMP < ? " + conditionType +
                          " order by TIME_STAMP desc";

                    statement = connection.prepareStatement(sql);
                    statement.setTimestamp(1, new java.sql.Timestamp(to.getTime().getTime()));
                    if (type != null) statement.setString(2, type);
                }
                // query between from and to 
                else {
                    sql = "select * from " + getPoolTableName(essID) + " where TIME_STAMP between ? and ?  " + conditionType +
                          " order by TIME_STAMP desc";
                    statement = connection.prepareStatement(sql);
                    statement.setTimestamp(1, new java.sql.Timestamp(from.getTime().getTime()));
                    statement.setTimestamp(2, new java.sql.Timestamp(to.getTime().getTime()));
                    if (type != null) statement.setString(3, type);
                }
            }

            statement.setMaxRows(10080);
            rs = statement.executeQuery();

            // poolSampleResultFormatter turns the rows into samples in the order they are read.
            sampleList.addAll(poolSampleResultFormatter(essID, rs));
            logger.debug_general("Queried " + sampleList.size() + " samples");
            // The result carries a pool ID with number -1 rather than one pool, since its samples
            // span every pool of essID.
            NIPoolSamplesResult result = new NIPoolSamplesResultImpl(new NIExtentPoolID(essID, -1), sampleList, true, 0L);
            resultList.add(result);
        }
        catch (SQLException e) {
            logger.error("Failed to query port samples table");
            logger.throwable(e);
            NIPoolSamplesResult result = new NIPoolSamplesResultImpl(new NIExtentPoolID(essID, -1), null, false, -1099681775L);
            resultList.add(result);
        }
        finally {
            closeResultSet(rs);
            closeStatement(statement);
        }

        return resultList.toArray(new NIPoolSamplesResult[resultList.size()]);
    }

    /**
     * Converts rows of a select * on the pool table into samples, reading columns by position 1 to
     * 21 as laid out in createPoolTable; rows with a null time stamp are skipped and SQL
     * exceptions go to the caller.
     */
    private List<NIPoolSampleData> poolSampleResultFormatter(NIESSID essID, ResultSet rs) throws SQLException {

        List<NIPoolSampleData> sampleList = new ArrayList<>();
        
        Timestamp time_stamp = null;
        int interval = 0;
        int poolId = 0;
        long bytesRead = 0;
        long bytesWritten = 0;
        long readOperations = 0;
        long writeOperations = 0;
        long readResponseTime = 0;
        long writeResponseTime = 0;
        long allocatedRealCapacity = 0;
        long totalRealCapacity = 0;
        long definedVolumeCapacity = 0;
        int overProvisionRatio = 0;
        int poolType = 0;
        long allocatedRealExtsOnBackup = 0;
        long allocatedRealExtsOnESE = 0;
        long allocatedRealExtsOnSTD = 0;
        long allocatedRealExtsOnOverhead = 0;
        float extentThreshold = 0;
        long configuredRealExtsOnBackup = 0;
        long configuredRealExtsOnESE = 0;
               
        // columns are read by their position in the pool table
        while (rs.next()) {

            time_stamp = rs.getTimestamp(1);
            interval = rs.getInt(2);
            poolId = rs.getInt(3);
            bytesRead = rs.getLong(4);
            bytesWritten = rs.getLong(5);
            readOperations = rs.getLong(6);
            writeOperations = rs.getLong(7);
            readResponseTime = rs.getLong(8);
            writeResponseTime = rs.getLong(9);
            allocatedRealCapacity = rs.getLong(10);
            totalRealCapacity = rs.getLong(11);
            definedVolumeCapacity = rs.getLong(12);
            overProvisionRatio = rs.getInt(13);
            poolType = rs.getInt(14);
            allocatedRealExtsOnBackup = rs.getLong(15);
            allocatedRealExtsOnESE = rs.getLong(16);
            allocatedRealExtsOnSTD = rs.getLong(17);
            allocatedRealExtsOnOverhead = rs.getLong(18);
            extentThreshold = rs.getFloat(19);
            configuredRealExtsOnBackup = rs.getLong(20);
            configuredRealExtsOnESE = rs.getLong(21);
                
            if (time_stamp != null) {               

               NIExtentPoolID poolID = new NIExtentPoolID(essID, poolId);
                NIPoolSampleData sample = new NIPoolSampleDataImpl(poolID,
                                                   time_stamp.getTime(), 
                                                   interval, 
                                                   bytesRead, 
                                                   bytesWritten, 
                                                   readOperations, 
                                                   writeOperations,      
                                                   readResponseTime,
                                                   writeResponseTime,
                                                   allocatedRealCapacity,
                                                   totalRealCapacity,                                                  
                                                   definedVolumeCapacity,
                                                   overProvisionRatio,
                                                   true, 
                                                   0L, 
                                                   poolType,
                                                   allocatedRealExtsOnBackup,
                                                   allocatedRealExtsOnESE,
                                                   allocatedRealExtsOnSTD,
                                                   allocatedRealExtsOnOverhead,
                                                   extentThreshold,
                                                   configuredRealExtsOnBackup,
                                                   configuredRealExtsOnESE);
               

                logger.debug_general(sample.toString());
                sampleList.add(sample);
            }
        }
        return sampleList;
    }

    /**
     * Adds to the system table any of the 22 capacity columns it lacks, all bigint; columns
     * already present are left untouched, so repeating the upgrade changes nothing.
     */
    private synchronized void upgradeSystemTable(NIESSID essID) throws SQLException {
                
        String tableName = getSystemTableName(essID);
        String doubleSqlVaue = "bigint";
        Map<String, String> newTableColumns = new HashMap<String, String>();
        newTableColumns.put("ALLOCATED_REAL_CAPACITY_BACKUP", doubleSqlVaue);
        newTableColumns.put("ALLOCATED_REAL_CAPACITY_ESE", doubleSqlVaue);
        newTableColumns.put("ALLOCATED_REAL_CAPACITY_STD", doubleSqlVaue);
        newTableColumns.put("ALLOCATED_REAL_CAPACITY_OVERHEAD", doubleSqlVaue);

        newTableColumns.put("FB_TOTAL_REAL_CAPACITY", doubleSqlVaue);
        newTableColumns.put("FB_ALLOCATED_REAL_CAPACITY", doubleSqlVaue);
        newTableColumns.put("FB_ALLOCATED_REAL_CAPACITY_BACKUP", doubleSqlVaue);
        newTableColumns.put("FB_ALLOCATED_REAL_CAPACITY_ESE", doubleSqlVaue);
        newTableColumns.put("FB_ALLOCATED_REAL_CAPACITY_STD", doubleSqlVaue);
        newTableColumns.put("FB_ALLOCATED_REAL_CAPACITY_OVERHEAD", doubleSqlVaue);

        newTableColumns.put("CKD_TOTAL_REAL_CAPACITY", doubleSqlVaue);
        newTableColumns.put("CKD_ALLOCATED_REAL_CAPACITY", doubleSqlVaue);
        newTableColumns.put("CKD_ALLOCATED_REAL_CAPACITY_BACKUP", doubleSqlVaue);
        newTableColumns.put("CKD_ALLOCATED_REAL_CAPACITY_ESE", doubleSqlVaue);
        newTableColumns.put("CKD_ALLOCATED_REAL_CAPACITY_STD", doubleSqlVaue);
        newTableColumns.put("CKD_ALLOCATED_REAL_CAPACITY_OVERHEAD", doubleSqlVaue);

        newTableColumns.put("CONFIGURED_REAL_CAPACITY_ON_BACKUP", doubleSqlVaue);
        newTableColumns.put("CONFIGURED_REAL_CAPACITY_ON_ESE", doubleSqlVaue);
        newTableColumns.put("FB_CONFIGURED_REAL_CAPACITY_ON_BACKUP", doubleSqlVaue);
        newTableColumns.put("FB_CONFIGURED_REAL_CAPACITY_ON_ESE", doubleSqlVaue);
        newTableColumns.put("CKD_CONFIGURED_REAL_CAPACITY_ON_BACKUP", doubleSqlVaue);
        newTableColumns.put("CKD_CONFIGURED_REAL_CAPACITY_ON_ESE", doubleSqlVaue);        
        
        try {
            addColumnsTable(tableName, newTableColumns);
        }
        catch (SQLException e) {
            connection.rollback();
            logger.throwable(e);
        }
    }

    /**
     * Adds the eight pool columns beyond the basic layout: POOL_TYPE as int, EXTENT_THRESHOLD as
     * float and six bigint capacity columns; present columns are skipped.
     */
    private synchronized void upgradePoolTable(NIESSID essID) throws SQLException {

        String tableName = getPoolTableName(essID);
        String doubleSqlVaue = "bigint";
        String intSqlVaue = "int";
        Map<String, String> newTableColumns = new HashMap<String, String>();
        newTableColumns.put("POOL_TYPE", intSqlVaue);
        newTableColumns.put("ALLOCATED_REAL_CAPACITY_BACKUP", doubleSqlVaue);
        newTableColumns.put("ALLOCATED_REAL_CAPACITY_ESE", doubleSqlVaue);
        newTableColumns.put("ALLOCATED_REAL_CAPACITY_STD", doubleSqlVaue);
        newTableColumns.put("ALLOCATED_REAL_CAPACITY_OVERHEAD", doubleSqlVaue);
        newTableColumns.put("EXTENT_THRESHOLD", "float");
        newTableColumns.put("CONFIGURED_REAL_CAPACITY_BACKUP", doubleSqlVaue);
        newTableColumns.put("CONFIGURED_REAL_CAPACITY_ESE", doubleSqlVaue);              
       
        try {
            addColumnsTable(tableName, newTableColumns);
        }
        catch (SQLException e) {
            connection.rollback();
            logger.throwable(e);
            throw e;
        }
    }

    /**
     * For each column, asks the metadata whether the table has it and runs ALTER TABLE ADD COLUMN
     * only when it does not; one commit follows all additions. Errors are rolled back and logged
     * here rather than rethrown. HashMap key order decides the order in which missing columns are
     * appended.
     */
    private synchronized void addColumnsTable(String tableName, Map<String, String> columnsTypeByName) throws SQLException {

        // columns that already exist in the table are not added again
        try {

            DatabaseMetaData meta = connection.getMetaData();
            String sql = "";

            for (String columnName : columnsTypeByName.keySet()) {

                // Lookup by table name and column name; an empty result means the column is
                // missing.
                ResultSet res = meta.getColumns(null, null, tableName, columnName);
                if (!res.next()) {
                    Statement s = connection.createStatement();
                    sql = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnsTypeByName.get(columnName);
                    s.execute(sql);
                    logger.debug_general("Update database: " + sql);
                    closeStatement(s);
                }
                closeResultSet(res);
            }
            // A single commit after the loop makes all column additions of this call permanent
            // together.
            connection.commit();
        }
        catch (SQLException e) {
            connection.rollback();
            logger.throwable(e);
        }
    }

    /**
     * Upgrades the pool table first, then the system table; prepareTables calls this only after
     * creating a table.
     */
    private synchronized void checkTablesVersion(NIESSID essID) throws SQLException {

        try {
            upgradePoolTable(essID);
            upgradeSystemTable(essID);            
        }
        catch (SQLException e) {
            connection.rollback();
            logger.throwable(e);
        }
    }

    /**
     * String form of LSS * 256 + volume number for the IN lists, e.g. LSS 18 and volume 52 give
     * "4660".
     */
    private static String getVolumeAddress(NIVolumeID niVolumeID) {
        int lssNumber = niVolumeID.getLSS().getLSSNumber();

        return Integer.toString(lssNumber * 256 + niVolumeID.getVolNumber());
    }

    /**
     * The same address as an int, bound as VOLUME_NUMBER when inserting per-day and per-week
     * volume samples.
     */
    private static int getIntegerVolumeAddress(NIVolumeID niVolumeID) {
        int lssNumber = niVolumeID.getLSS().getLSSNumber();

        return (lssNumber * 256 + niVolumeID.getVolNumber());
    }

}
