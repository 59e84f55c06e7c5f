package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIDerbyDatabase;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps per-ESS performance tables and caches one prepared insert statement per table and ESS.
 * Pool data-migration statements are cached per ESS and pool name.
 */
public class NIPerformanceDerbyObjectDatabase extends NIDerbyDatabase{
	private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDerbyObjectDatabase.class);
	private Map<NIESSID,PreparedStatement>			insertSystemSampleStatements;	
	private Map<NIESSID,PreparedStatement>          insertVolumePerfSamplePerDayStatements;
	private Map<NIESSID,PreparedStatement>          insertVolumePerfSamplePerHourStatements;
	private Map<NIESSID,PreparedStatement>          insertVolumePerfSamplePerWeekStatements;
	private Map<NIESSID,PreparedStatement>			insertSystemLongTermSampleStatements;	
	private Map<NIESSID,PreparedStatement>          insertPoolSampleStatements;
	private Map<NIESSID,PreparedStatement>			insertPortSampleStatements;
	private Map<NIESSID,PreparedStatement>			insertRankSampleStatements;
	/**
	 * Outer key is the ESS, inner key the pool name passed to prepareEasyTierDataMigrationTables.
	 */
	private Map<NIESSID,Map<String, PreparedStatement>>			insertPoolDataMigrationStatements;
	private Map<NIESSID,PreparedStatement> insertPoolLongTermSampleStatements;
	/**
	 * Ensures that the tables exist and that all statements are ready to use.
	 * Returns false instead of throwing when an SQL error occurs; such errors are logged.
	 */
	public synchronized boolean prepareTables(NIESSID essID){
		// Each table is checked on its own, so a call after a partial earlier run creates only the
		// tables still missing.
		try {
            boolean newTablesCreated = false;
			//Query the schema and get all the tables in this schema to a map of tables
			getOpenedTables();

			//create each table that does not exist yet
	    	 if (!isTableOpen(getSystemTableName(essID)))
	    	 {	    		
	    		 createSystemTable(essID);
                 newTablesCreated = true;
	    	 }	    	
	    	 // The second argument selects the table kind by the same pairing as the name checks:
	    	 // 1 with the per-day name, 2 per-hour, 3 per-week.
	    	 if(!isTableOpen(getVolumePerfSamplesPerDayTableName(essID))){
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
			if(!isTableOpen(getRankTableName(essID))){
				createRankTable(essID);
                newTablesCreated = true;
			}
			
			// newTablesCreated stays false when every table already existed. The version check and
			// migration are then skipped.
			if(newTablesCreated)
			{
				 //update this map now that tables have been created
	            getOpenedTables();
	            // checkTablesVersion runs only after a create, and only after the table list is
	            // re-read. Without the re-read, isTableOpen would still report the new tables as
	            // missing.
	            checkTablesVersion(essID);
			}
		
			 // The nine per-ESS maps are created together, and only the system-sample map is
			 // tested. Any new map must be created here too, or its first put fails.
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
			 // All ten insert statements for an ESS are prepared in this one block, and the block
			 // is skipped only when the system-sample map already holds that ESS. An entry in
			 // insertSystemSampleStatements is therefore the marker that every per-ESS map was
			 // filled for it.
			 if(insertSystemSampleStatements.get(essID) ==null)
			 {

				// Parameter indexes follow this column list: 55 columns, from TIME_STAMP at 1 to
				// CKD_CONFIGURED_REAL_CAPACITY_ON_ESE at 55. Adding a column means adding a
				// placeholder and shifting the callers' indexes.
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
				
				  // Capacity columns only, 26 in all. Once PORT_SAMPLE_INTERVAL and the counters
				  // are dropped, the indexes no longer match the system-sample insert.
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
				
				// 11 columns, with UTILIZATION_PERCENTAGE last at 11.
				PreparedStatement psInsertRankSample = connection.prepareStatement(
						"insert into  " + getRankTableName(essID) + "(" +
						"TIME_STAMP, INTERVAL, RANK_NUMBER, MARRAY_NUMBER, " +
						"BYTES_READ, BYTES_WRITTEN, READ_OPERATIONS, WRITE_OPERATIONS, " +
						"READ_RESPONSE_TIME , WRITE_RESPONSE_TIME,UTILIZATION_PERCENTAGE)values (?,?,?,?,?,?,?,?,?,?,?)");
				insertRankSampleStatements.put(essID,psInsertRankSample);
				
				
				 // POOL_TYPE is parameter 4 here but parameter 14 in the pool-sample insert.
				 // Callers binding both statements must use each statement's own column order.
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
				// 32 columns: the 15 host and PPRC values, then 17 FC error counters ending with
				// TRANSPORTMODECMDRETRIES at 32.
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
				
	            // The hour, day and week inserts share one column list of 18 values and differ
	            // only in table name. A column change must be made in all three.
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
			 if(newTablesCreated)
			 {
				 // Migration runs only when a table was created in this call. It comes after the
				 // statements are prepared, so the statements are already cached before
				 // migrateTables touches the data.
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
		// The pool name is part of the table name, so each pool of an ESS gets its own table and
		// statement. Unlike prepareTables, no version check or migration follows a create here.
		try {
            boolean newTablesCreated = false;
			//Query the schema and get all the tables in this schema to a map of tables
			getOpenedTables();

			//create the pool data migration table if it does not exist yet
	    	 if (!isTableOpen(getPoolDataMigrationTableName(essID, poolName)))
	    	 {	    		
	    		 createPoolDataMigrationTable(essID, poolName);
                 newTablesCreated = true;
	    	 }	    	
			
			// Re-read the table list so later isTableOpen calls see the new table.
			if(newTablesCreated)
			{
				 //update this map now that tables have been created
	            getOpenedTables();
			}
		
			 // synchronized on the method keeps this lazy creation and the check-then-put below
			 // from racing between threads.
			 if (insertPoolDataMigrationStatements == null) {
				 insertPoolDataMigrationStatements = new HashMap<NIESSID,Map<String,PreparedStatement>>();
			 }
			 // The first pool seen for an ESS creates the inner map. Later pools are added to it
			 // by the branch below.
			 if(insertPoolDataMigrationStatements.get(essID) ==null)
			 {
				 Map<String,PreparedStatement> poolDataMigrationStatementsMap = new HashMap<String,PreparedStatement>();
				 
				 // Five parameters in column order, e.g. 3 is POOL_NUMBER and 5 is MIGRATION_TYPE.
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
}
