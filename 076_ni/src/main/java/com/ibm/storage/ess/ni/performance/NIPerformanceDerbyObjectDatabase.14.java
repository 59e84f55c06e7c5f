package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSampleData;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIRankSampleDataImpl;
import com.ibm.storage.ess.ni.util.NIDerbyDatabase;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Performance sample store for each ESS, covering system, pool, port and rank tables. Includes
 * helpers that pad each sample series back to one full week and that move recent rank samples out
 * of old rank tables.
 */
public class NIPerformanceDerbyObjectDatabase extends NIDerbyDatabase {

    /**
     * One week in milliseconds: 7 * 24 * 60 * 60 * 1000 = 604,800,000. This still fits in an int
     * (max 2,147,483,647), but four weeks written the same way would overflow.
     */
    private static int MAXIMUM_SAMPLE_AGE = (7 * 24 * 60 * 60 * 1000);

    private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDerbyObjectDatabase.class);

    /**
     * Insert statements keyed by ESS ID and reused across calls. The methods here never close
     * them; they close only the select statements they prepare themselves.
     */
    private Map<NIESSID, PreparedStatement>  insertSystemSampleStatements;
    private Map<NIESSID, PreparedStatement>     insertPoolSampleStatements;
    private Map<NIESSID, PreparedStatement>     insertPortSampleStatements;
    private Map<NIESSID, PreparedStatement>     insertRankSampleStatements;

    /**
     * Fills the week before the oldest system sample with copies of that sample, one per minute,
     * each with a 60000 ms interval. Returns the number of rows inserted. This is 0 when the table
     * is empty, when the oldest sample is already a week old, or when the first insert fails.
     * Example: if the oldest sample is one day old, copies go in at 1, 2, ... minutes before it
     * while they stay newer than now minus 604,800,000 ms, giving 8639 rows.
     */
    private int generateFullWeekSystemSamples(NIESSID essID) {
       int sampleCount = 0;
       PreparedStatement statement           = null;
       ResultSet         rs                  = null;
       try {

           // If no statement is registered for essID, the map yields null and the first set call
           // throws. The catch logs this and the method returns 0.
           PreparedStatement psInsertSystemSample = insertSystemSampleStatements.get(essID);

           // Ascending order puts the oldest sample first, so only the first row is read.
           String sql = "select * from " + getSystemTableName(essID) + " order by TIME_STAMP asc";

           statement = connection.prepareStatement(sql);
           rs        = statement.executeQuery();
           if (rs.next() != true) {
               logger.debug_general("Unable to query for earliest time stamp for system table");
               return 0;
           }

           // Extract the oldest record from the system samples
           Timestamp oldest_time_stamp = rs.getTimestamp(1);
           // Values are read by position from select *, so these indices depend on the table's
           // column order. Column 2, the interval, is not read; every copy gets 60000 instead.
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
           long earliestTime = (System.currentTimeMillis() - MAXIMUM_SAMPLE_AGE);

           // Subtract one minute from oldest record for next insertion point
           long oldestSampleTime = (oldest_time_stamp.getTime() - 60000);

           // The comparison is strict, so no copy is written at or before now minus one week.
           // Nothing is written at all if the oldest sample is already that old.
           while (oldestSampleTime > earliestTime) {
               Timestamp time = new Timestamp(oldestSampleTime);

               psInsertSystemSample.setTimestamp(1, time);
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

               psInsertSystemSample.executeUpdate();
               sampleCount++;

               // Take off a minute for the next iteration
               oldestSampleTime -= 60000;
           }

           // All copies are committed together after the loop. On an exception the commit is
           // skipped, yet the returned count still includes the inserts executed before it.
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
     * Same procedure as for system samples, for one pool selected by POOL_NUMBER. The pool number
     * is written into column 3 of every copy.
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
           // Read as an int and widened, then written back with setLong.
           long overProvisionRatio     = rs.getInt(12);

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
               psInsertPoolSample.setLong(12, overProvisionRatio);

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
     * Same procedure for one port selected by INTERFACE_ID. Only the host and PPRC counters from
     * the oldest row are copied; columns 16 to 32 of each copy are set to 0.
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
     * Same procedure for one rank selected by RANK_NUMBER. Each copy also keeps the marray number
     * of the oldest sample.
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
     * For a positive max this returns 0 to max - 1, since Math.random is in [0, 1). A max of 0
     * yields 0.
     */
    protected static int randomInt(int max) {
        return(int)Math.floor(Math.random() * max);
    }

    /**
     * Moves recent samples from old rank tables into the current rank table
     * and drops each old table once its samples were inserted.
     */
    private void migrateTables(NIESSID essID) {
      // Runs in two phases. First it collects the IDs and names of old tables from the catalog,
      // then it migrates each one with its own statements, which are closed in finally for every
      // table. An SQLException on one table is logged and the next table is tried.
      logger.debug_general("-------------------- migrating Rank Tables ----------------------- ");
      List<String> oldTableList = new ArrayList<String>();
      List<String> oldTableNames = new ArrayList<String>();
      
      PreparedStatement statement = null;
      ResultSet         rs        = null;      
      try {
          statement = connection.prepareStatement("select * from SYS.SYSTABLES");
          // Caps results at 7 * 24 * 60 = 10080 rows, one week of one-minute samples. The same cap
          // also limits how many catalog rows are scanned.
          statement.setMaxRows(7*24*60);
          rs = statement.executeQuery();
          if (rs.next() != true) {
              logger.debug_general("Unable to query for Rank tables");
              return;
          }
          String tableID = "";
          String tableName = "";
          do {
            // Column 1 of SYS.SYSTABLES is the table ID, used below to look up the table's
            // columns, and column 2 is the table name.
            tableID = rs.getString(1);
            tableName = rs.getString(2);
            // An old rank table is any catalog table whose name contains RANK but does not begin
            // with the current rank table name for this ESS. Matching the current table by prefix
            // keeps it out of the list.
            if ( tableName.startsWith(getRankTableName(essID)) == false )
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
          String sql = "select * from SYS.SYSCOLUMNS where REFERENCEID = ?";
          statement = connection.prepareStatement(sql);
          statement.setString(1, referenceID);
          statement.setMaxRows(7*24*60);
          rs = statement.executeQuery();
          // An empty column list only produces a log entry; the sample query below still runs.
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
          // Only samples newer than one week are carried over, newest first. With the 10080-row
          // cap, any rows beyond that count are dropped from the oldest end of the week.
          String sampleSql = "select * from "+oldTableName+" where TIME_STAMP > ? order by TIME_STAMP desc";
          sampleStatement = connection.prepareStatement(sampleSql);
          sampleStatement.setTimestamp(1, new Timestamp(cal.getTime().getTime()));
          sampleStatement.setMaxRows(7*24*60);
          sampleResultSet = sampleStatement.executeQuery();
          if (sampleResultSet.next() != true) {
              logger.debug_general("Unable to query for SYS.SYSCOLUMNS ");
              // Returning here ends the whole migration. If this table has no sample from the last
              // week, the old tables after it in the list are neither migrated nor dropped.
              return;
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
            // Older rank table layouts may lack this column. In that case the value is never
            // assigned, so every sample taken from that table carries 0.
            if (columnList.indexOf("UTILIZATION_PERCENTAGE") > -1)
              utilizationPercentage  = sampleResultSet.getLong(11); 
            // Rows without a time stamp are skipped rather than inserted.
            if (time_stamp != null) { 
              NIRankID rankID = new NIRankID(essID, rankNum);
              NIMArrayID marrayID = new NIMArrayID(essID, marrayNum);
              NIRankSampleData sample = new NIRankSampleDataImpl(rankID, marrayID, time_stamp.getTime(), interval, bytesRead, bytesWritten, readOperations, writeOperations, readResponseTime, writeResponseTime, utilizationPercentage);
              rankSamples.add(sample);
            } 
          } while (sampleResultSet.next());
          if (rankSamples.size() > 0) {
            NIRankSampleData[] samples = (NIRankSampleData[]) 
                        rankSamples.toArray(new NIRankSampleData[rankSamples.size()]);
            // if successful, delete previous table
            logger.debug_general("Inserting the samples to the new database... ");
            // The old table is dropped only when insertRankSamples returns 0. Any other result
            // leaves the table and its samples in place.
            int result = insertRankSamples(essID, samples) ;  
            if (result == 0) {
              logger.debug_general("Deleting previous table... ");
              String deleteSQL = "DROP TABLE "+oldTableName;
              statementDelete = connection.prepareStatement(deleteSQL);
              // For DDL such as DROP TABLE, JDBC executeUpdate returns 0, so any other value is
              // only logged and the loop moves on to the next table.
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

}
