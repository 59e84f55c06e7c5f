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

public class NIPerformanceDerbyObjectDatabase extends NIDerbyDatabase {

    public static final String TABLE_NAME_POOL_PERF = "T_POOL_PERF_SAMPLES_";
    public static final String TABLE_NAME_PORT_PERF = "T_PORT_PERF_SAMPLES_";
    public static final String TABLE_NAME_SYSTEM_PERF = "T_SYSTEM_PERF_SAMPLES_";
    public static final String TABLE_NAME_VOLUME_PERF_PER_ONE_HOUR = "T_VOLUME_PERF_SAMPLES_PER_HOUR_";
    public static final String TABLE_NAME_VOLUME_PERF_PER_ONE_DAY = "T_VOLUME_PERF_SAMPLES_PER_DAY_";
    public static final String TABLE_NAME_VOLUME_PERF_PER_ONE_WEEK = "T_VOLUME_PERF_SAMPLES_PER_WEEK_";
    public static final String TABLE_NAME_RANK_PERF = "T_RANK_PERF_SAMPLES_V1_";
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

    public static final String TABLE_NAME_POOL_WORKLOAD_CATEGORY = "T_POOL_WORKLOAD_CATEGORY_SAMPLES_V1_";
    public static final String TABLE_NAME_POOL_DATA_MIGRATION = "T_POOL_DATA_MIGRATION_SAMPLES_";
    public static final String TABLE_NAME_VOLUME_CAP_ALLOCATION = "T_VOLUME_CAP_ALLOCATION_SAMPLES_V1_";
    public static final String TABLE_NAME_POOL_MIGRATION_TIME = "T_POOL_MIGRATION_TIME_";
    public static final String TABLE_NAME_POOL_PERF_LONG_TERM = "T_POOL_PERF_SAMPLES_LONG_TERM_";
    public static final String TABLE_NAME_SYSTEM_PERF_LONG_TERM = "T_SYSTEM_LONG_TERM_PERF_SAMPLES_";

    // sample ages in milliseconds
    private static int MAXIMUM_SAMPLE_AGE = 604800000;
    /**
     * Every sample age is an int of milliseconds, so no age here can exceed Integer.MAX_VALUE,
     * about 24.8 days; a longer retention needs a long.
     */
    private static int MAXIMUM_LONG_TERM_SAMPLE_AGE = 1471228928;
    /**
     * One hour: 60 * 60 * 1000 = 3600000.
     */
    private static int MAXIMUM_VOL_PER_SAMPLE_AGE_PER_HOUR = 3600000;
    /**
     * One day: 24 * 3600000 = 86400000.
     */
    private static int MAXIMUM_VOL_PER_SAMPLE_AGE_PER_DAY = 86400000;
    /**
     * One week: 7 * 86400000 = 604800000, the same value as MAXIMUM_SAMPLE_AGE.
     */
    private static int MAXIMUM_VOL_PER_SAMPLE_AGE_PER_WEEK = 604800000;

    private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDerbyObjectDatabase.class);
    public static final String DB_DIR = "/perf/db2j_system/";
    public static final String OLD_DB_DIR = "/extra/var/essni/db2j_system/";
    private static final String DB_NAME = "PERFORMANCE_SAMPLES_CACHE_DB";
    private Map<NIESSID, PreparedStatement> insertSystemSampleStatements;
    private Map<NIESSID, PreparedStatement> insertVolumePerfSamplePerDayStatements;
    private Map<NIESSID, PreparedStatement> insertVolumePerfSamplePerHourStatements;
    private Map<NIESSID, PreparedStatement> insertVolumePerfSamplePerWeekStatements;
    private Map<NIESSID, PreparedStatement> insertSystemLongTermSampleStatements;
    private Map<NIESSID, PreparedStatement> insertPoolSampleStatements;
    private Map<NIESSID, PreparedStatement> insertPortSampleStatements;
    private Map<NIESSID, PreparedStatement> insertRankSampleStatements;

    private Map<NIESSID, PreparedStatement> insertPoolWorkloadCategoryStatements;
    private Map<NIESSID, Map<String, PreparedStatement>> insertPoolDataMigrationStatements;

    private Map<NIESSID, PreparedStatement> insertVolumeCapAllocationStatements;
    private Map<NIESSID, PreparedStatement> insertPoolMigrationTimeStatements;
    private Map<NIESSID, PreparedStatement> updatePoolLastMigrationTimeStatements;
    private Map<NIESSID, PreparedStatement> insertPoolLongTermSampleStatements;

    private Set<String> openedTables;
    private boolean generateFullWeekPoolSampleData = false;
    private boolean generateFullWeekPortSampleData = false;
    private boolean generateFullWeekSystemSampleData = false;
    private boolean generateFullWeekRankSampleData = false;

    @Override
    protected String getDBFullName() {
        // DB_DIR is a non-null constant, so this always yields
        // "/perf/db2j_system/PERFORMANCE_SAMPLES_CACHE_DB".
        if (NIPerformanceDerbyObjectDatabase.DB_DIR == null) {
            return NIPerformanceDerbyObjectDatabase.DB_NAME;
        } else {
            return NIPerformanceDerbyObjectDatabase.DB_DIR + NIPerformanceDerbyObjectDatabase.DB_NAME;
        }
    }

    @Override
    protected void setup() throws SQLException {
    }

    private void delDirectory(String path) {
        try {
            File f = new File(path);
            if (f.exists()) {
                if (f.isDirectory()) {
                    if (f.listFiles().length == 0) {
                        f.delete();
                    } else {
                        File[] delFile = f.listFiles();
                        int i = f.listFiles().length;
                        for (int j = 0; j < i; j++) {
                            if (delFile[j].isDirectory()) {
                                // Children go first because File.delete fails on a non-empty
                                // directory. Delete results are ignored, so a partial removal is
                                // not reported.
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
            logger.throwable(e);
            logger.error("Failed to delete directory "+path);
        }
    }

    /**
     * Does nothing when oldDir is missing, so repeated calls after a successful migration are
     * harmless.
     */
    public void migrateDB(String oldDir, String newDir) {
        File oldDBDir = new File(oldDir);
        if (oldDBDir.exists()) {
            // check if directory exists, and copy old db to new db
            logger.debug_general("Migrating the performance database to the new directory.");
            File newDBDir = new File(newDir);
            if (!newDBDir.exists()) {
                newDBDir.mkdirs();
            }
            // The whole tree is copied before the old directory is removed. copy and fileCopy log
            // errors instead of throwing, so delDirectory runs whatever the copy outcome.
            copy(oldDir, newDir);
            delDirectory(oldDir);
        }
    }

    // copies the folder and the files in it to the new path
    private void copy(String path, String newPath) {
        // path must be an existing directory. Otherwise listFiles returns null and the loop below
        // throws.
        File file1 = new File(path);
        File[] fileList = file1.listFiles();

        File file2 = new File(newPath);
        if (!file2.exists()) {
            file2.mkdirs();
        }

        for (File f : fileList) {
            if (f.isFile()) {
                fileCopy(f.getPath(), newPath + File.separator + f.getName());
            } else if (f.isDirectory()) {
                copy(f.getPath(), newPath + File.separator + f.getName());
            }
        }
    }

    private void fileCopy(String oldPath, String newPath) {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(new File(oldPath));
            // FileOutputStream truncates an existing target, so repeated migration overwrites
            // earlier copies.
            os = new FileOutputStream(new File(newPath));
            // Copies in 1024-byte chunks and flushes after each one.
            byte[] bytes = new byte[1024];
            int len = 0;
            while ((len = is.read(bytes)) != -1) {
                os.write(bytes, 0, len);
                os.flush();
            }
        } catch (Exception e) {
            // Read and write errors are logged, not rethrown, so the caller cannot tell a partial
            // copy from a complete one.
            logger.error(e.getMessage());
        } finally {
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
     * The map and each of its statements must be non-null. The first close that fails stops the
     * loop and propagates.
     */
    private void closePreparedStatement(Map<NIESSID, PreparedStatement> statementMap) throws SQLException {
        Set<NIESSID> essIdSet = statementMap.keySet();
        for (NIESSID essId : essIdSet) {
            PreparedStatement statement = statementMap.get(essId);
            statement.close();
        }
    }

    /**
     * Runs only once per instance. Afterwards the statement maps are null, and a second call would
     * fail before reaching super.close().
     */
    @Override
    public synchronized void close() {
        // Any SQLException skips the remaining closes and the nulling of the maps, but
        // super.close() below still runs.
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

            // Pool data migration statements are kept per ESS and then per pool name, so both map
            // levels are walked.
            Iterator iter = insertPoolDataMigrationStatements.keySet().iterator();
            while (iter.hasNext()) {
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
        super.close();
    }

    /**
     * Rebuilds the set from the catalog with base tables only, excluding views and system tables.
     * Names are as stored, which is upper case for unquoted Derby identifiers and matches the
     * constants above.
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
     * getOpenedTables must have run first; before that openedTables is null. Tables created later
     * stay absent until the next refresh.
     */
    private synchronized boolean isTableOpen(String tableName) {
        return openedTables.contains(tableName);
    }

}
