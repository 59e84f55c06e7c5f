package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIPoolSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIPoolSamplesResultImpl;
import com.ibm.storage.ess.ni.util.NIDerbyDatabase;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and upgrades the per-ESS pool and system tables through the inherited connection, which
 * holds one transaction for all of these methods.
 */
public class NIPerformanceDerbyObjectDatabase extends NIDerbyDatabase {

    private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDerbyObjectDatabase.class);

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
        // The log line follows which bounds were given. A null type is logged as "both" because no
        // TYPE filter is added to the SQL.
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
                // With no bounds and no type, every row of the pool table is selected, newest
                // first.
                sql = "select * from " + getPoolTableName(essID) + " order by TIME_STAMP desc";
                statement = connection.prepareStatement(sql);
            }
            else {
                // The TYPE parameter always comes after the timestamp parameters, so its index is
                // 2 when there is one bound and 3 when there are two.
                String conditionType = type == null ? "" : "and TYPE = ? ";
                // query from to now
                if (to == null) {
                    // A missing upper bound means "now". This branch also runs when only a type is
                    // given, which turns the query into "TIME_STAMP < now".
                    to = Calendar.getInstance();
                    to.setTime(new Date());
                }

                // query from beginning to to
                if (from == null) {
                    // Strict "<" leaves out a sample stamped exactly at "to". The BETWEEN form
                    // below includes both ends.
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

            // The row cap is applied after the descending sort, so the newest samples are the ones
            // kept. For example, with 10081 matching rows, only the oldest one is dropped.
            statement.setMaxRows(10080);
            rs = statement.executeQuery();

            sampleList.addAll(poolSampleResultFormatter(essID, rs));
            logger.debug_general("Queried " + sampleList.size() + " samples");
            // The query is not filtered by pool, so the result is tagged with pool number -1
            // instead of a single pool. Samples from every pool share this one result.
            NIPoolSamplesResult result = new NIPoolSamplesResultImpl(new NIExtentPoolID(essID, -1), sampleList, true, 0L);
            resultList.add(result);
        }
        catch (SQLException e) {
            logger.error("Failed to query port samples table");
            logger.throwable(e);
            // On failure the array still holds exactly one element, with a null sample list, the
            // failure flag and this code.
            NIPoolSamplesResult result = new NIPoolSamplesResultImpl(new NIExtentPoolID(essID, -1), null, false, -1099681775L);
            resultList.add(result);
        }
        finally {
            // Both helpers run even when preparing the statement failed, so they must accept null.
            closeResultSet(rs);
            closeStatement(statement);
        }

        // The returned array always has length 1.
        return (NIPoolSamplesResult[]) resultList.toArray(new NIPoolSamplesResult[resultList.size()]);
    }

    /**
     * Turns each row into a sample, keeping the database order (newest first). An empty result set
     * gives an empty list.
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

            // Positions 1 to 21 must match the table's column order. The upgrade methods append
            // columns at the end, so these later positions depend on those added columns. Per
            // JDBC, an SQL NULL here reads as 0, for example in rows written before a column
            // existed.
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
                
            // Rows without a timestamp are skipped rather than failing the whole query.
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
     * Adds the capacity columns that are missing from the system table. Failures are logged and
     * not passed to the caller.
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
     * Adds the columns that are missing from the pool table. Unlike the system table upgrade, this
     * method rethrows an SQLException it catches.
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
        newTableColumns.put("EXTENT_THRESHOLD", doubleSqlVaue);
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
     * Missing columns are added with ALTER TABLE. All of them are committed together at the end,
     * and any SQLException rolls the whole batch back, is logged, and is not rethrown.
     */
    private synchronized void addColumnsTable(String tableName, Map<String, String> columnsTypeByName) throws SQLException {

        // columns that already exist in the table are not added again
        try {

            DatabaseMetaData meta = connection.getMetaData();
            String sql = "";

            for (String columnName : columnsTypeByName.keySet()) {

                // Only the table and column names narrow the metadata lookup. A returned row means
                // the column already exists, so running the upgrade again changes nothing.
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
            // One commit covers every ALTER issued in this call.
            connection.commit();
        }
        catch (SQLException e) {
            connection.rollback();
            logger.throwable(e);
        }
    }

    /**
     * The pool table is upgraded first. If that upgrade throws, the system table upgrade is
     * skipped and the error is only logged here.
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
     * The address is the LSS number times 256 plus the volume number. For example, LSS 18 and
     * volume 5 give "4613".
     */
    private static String getVolumeAddress(NIVolumeID niVolumeID) {
        int lssNumber = niVolumeID.getLSS().getLSSNumber();

        return Integer.toString(lssNumber * 256 + niVolumeID.getVolNumber());
    }

    /**
     * This uses the same formula as getVolumeAddress but returns an int, so LSS 18 and volume 5
     * give 4613.
     */
    private static int getIntegerVolumeAddress(NIVolumeID niVolumeID) {
        int lssNumber = niVolumeID.getLSS().getLSSNumber();

        return (lssNumber * 256 + niVolumeID.getVolNumber());
    }
}
