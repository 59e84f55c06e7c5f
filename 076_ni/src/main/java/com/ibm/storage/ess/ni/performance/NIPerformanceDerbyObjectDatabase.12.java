package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIPoolMigrationResource;
import com.ibm.storage.ess.ni.application.resource.NIPoolWorkloadCategoryResource;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolMigrationSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolWorkloadCategorySampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIPoolMigrationResourceImpl;
import com.ibm.storage.ess.ni.resource.NIPoolWorkloadCategoryResourceImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPoolMigrationSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIPoolWorkloadCategorySampleDataImpl;
import com.ibm.storage.ess.ni.results.NIRankSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIRankSamplesResultImpl;
import com.ibm.storage.ess.ni.util.NIDerbyDatabase;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads stored performance samples from per-storage-unit Derby tables: rank samples, pool workload
 * category samples and per-pool migration samples. Every query filters on a resource number and
 * optionally on a time range, and returns rows newest first.
 */
public class NIPerformanceDerbyObjectDatabase extends NIDerbyDatabase {
	
	private static Logger           logger = NILoggerFactory.getLogger(NIPerformanceDerbyObjectDatabase.class);
	private Set<String> openedTables;
    
    /**
     * Runs one query per id and returns one result per id, in input order. A failed query still
     * adds a failed result, and the loop moves on to the next id. An id that is neither a rank nor
     * an marray id ends the whole call and returns an empty array.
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
          // "select *" means the column indexes read below depend on the table's column order:
          // timestamp, interval, rank, marray, then seven counters.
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
            logger.error("Invalid Resource id, it can only be NIMArrayID or NIRankID.");
            return new NIRankSamplesResult[0];  
          }
          //Calendar input. 
          if(from == null && to == null){
            sql += orderSql;
            statement = connection.prepareStatement(sql);
            // Parameter 1 is always the resource number. The timestamp parameters follow in the
            // same order as their placeholders.
            statement.setInt(1, resourceNum);
          }else{
            // When only "from" is given, the range runs up to the current time. The reassigned
            // "to" is also used for every later id in the loop.
            if(to == null){
              to = Calendar.getInstance();
              to.setTime(new Date());
            }
            // With only "to" given, the bound is strict (earlier than "to"). The "between" branch
            // includes both ends.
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
          // 10080 = 24*60*7, the number of minutes in a week. The rows come newest first, so any
          // rows past this cap are the oldest ones in the range.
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
            // Rows with a null timestamp are skipped and are not counted.
            if(time_stamp != null){
              rankID = new NIRankID(essID, rankNum);
              marrayID = new NIMArrayID(essID, marrayNum);
              NIRankSampleData sample = new NIRankSampleDataImpl(rankID, marrayID, time_stamp.getTime(), 
                  interval, bytesRead, bytesWritten, readOperations, writeOperations,
                  readResponseTime, writeResponseTime, utilizationPercentage);
              sampleList.add(sample);
              idSampleCount ++;
            }
          }
          // rankID and marrayID come from the last row read, which is the oldest one. If there are
          // no rows, the ids stay as set from the input, and the other one stays null.
          NIRankSamplesResult result = new NIRankSamplesResultImpl(rankID, marrayID,sampleList,true, 0L);
          resultList.add(result);
        }catch(SQLException e){
          logger.error("Failed to query rank samples table");
          logger.throwable(e);
          // On failure the result carries whichever ids were set before the exception. It has no
          // sample list, and its failure code is the same one the pool queries use.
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
   * Returns exactly one resource for the pool on success, even when no rows match; its map is then
   * empty. On SQLException it returns an empty list flagged as failed.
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
      // The select list fixes the indexes used in the loop. PHYSICAL_TIER_NUMBER sits at position
      // 26, between the NL and HDD groups, so inserting a column shifts every index after it.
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
        // UNALLOCATED_CAP is read at index 9 but passed last to the sample constructor.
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
        // Samples are grouped by physical tier number. Within each list they keep the query's
        // newest-first order.
        if (tierDataMap.get(physicalTierNum) == null) {
            List<NIPoolWorkloadCategorySampleData> sampleList = new ArrayList<NIPoolWorkloadCategorySampleData>();
            sampleList.add(sample);
            tierDataMap.put(physicalTierNum, sampleList);
        } else {
        	tierDataMap.get(physicalTierNum).add(sample);
        }
      }
      // The map is passed to the resource as built here.
      resource = new NIPoolWorkloadCategoryResourceImpl(id, tierDataMap);
      resourceList.add(resource);
    }catch(SQLException e){
      logger.error("Failed to query pool workload category samples table");
      logger.throwable(e);
      // Failure returns an empty list rather than null. The failure is signalled by the false flag
      // and the code.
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
	 * Each pool has its own migration table, and its name is built from "P" plus the pool number.
	 * For a pool number of 3 the name is built from "P3".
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
	      String poolName = "P" + String.valueOf(id.getExtentPoolNumber());
	      String poolDataMigrationSampleTable = getPoolDataMigrationTableName(essID, poolName);
	      String sql = "select TIME_STAMP, INTERVAL, POOL_NUMBER, MIGRATION_CAP, MIGRATION_TYPE from " + poolDataMigrationSampleTable; 
	      String orderSql = " order by TIME_STAMP desc";

	      //using POOL_NUMBER query with select.
	      sql += " where POOL_NUMBER = ? ";
	      resourceNum = id.getExtentPoolNumber();
	      // A table not yet recorded as opened is treated as having no samples. The method returns
	      // a successful result with an empty map and does not query. The finally block still runs
	      // on this return, with no statement or result set created.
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
	        // As in the other queries, a missing "to" means the current time. That default applies
	        // only when "from" is given.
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
	      // Because the rows are ordered newest first, the rows dropped past this cap are the
	      // oldest ones in the range.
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
	        // Samples are grouped by migration type. Each list stays newest first.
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
	      // The failure result has an empty list and the same failure code as the other queries.
	      result = new NIConfigQueryResultImpl(new ArrayList<NIPoolMigrationResource>(), false, -1099681775L);
	      return result;
	    }finally{
	      closeResultSet(rs);
	      closeStatement(statement);
	    }
	    result = new NIConfigQueryResultImpl(resourceList, true, 0L);
	    return result;
	}
	
}
