package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeSampleData;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIDerbyDatabase;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Map;

/**
 * Stores performance samples for each storage system in Derby tables whose names derive from the
 * NIESSID. The insert and compress methods share one connection and synchronize on this instance,
 * so their transactions do not interleave.
 */
public class NIPerformanceDerbyObjectDatabase extends NIDerbyDatabase
{
	private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDerbyObjectDatabase.class);

	// Prepared Statements
	private Map<NIESSID, PreparedStatement> insertSystemSampleStatements;
	/**
	 * Each map must hold a prepared statement for an ESS before samples for that ESS are inserted.
	 * A missing entry yields a null statement and a NullPointerException, which the insert methods
	 * do not catch.
	 */
	private Map<NIESSID, PreparedStatement> insertVolumePerfSamplePerHourStatements;
	private Map<NIESSID, PreparedStatement> insertRankSampleStatements;
	
	// When set, the next inserted samples are used once to generate a full week of extra sample data
	private boolean generateFullWeekSystemSampleData = false;
	/**
	 * Each flag is cleared only after its generation pass finishes. If generation throws, the flag
	 * stays set and the next insert call tries again.
	 */
	private boolean generateFullWeekRankSampleData = false;
	
	// Create a table for pool workload categories
	private void createPoolWorkloadCategoryTable(NIESSID essID) throws SQLException {
	
		Statement s = null;
		
		try {
			s = this.connection.createStatement();
			String poolWorkloadCategoryTableName = getPoolWorkloadCategoryTableName(essID);
			
			logger.debug_general("Creating table " + poolWorkloadCategoryTableName);
			
			// Only TIME_STAMP, POOL_NUMBER and PHYSICAL_TIER_NUMBER form the key, so two rows for
			// the same pool, time and physical tier collide even when LOGICAL_TIER_NUMBER differs.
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
			
			// Index names embed the table name, so each ESS table gets its own pair, e.g. table X
			// gives I_X_TIMESTAMP and I_X_RESOURCE_ID.
			s.execute("create index I_" + poolWorkloadCategoryTableName + "_TIMESTAMP on " + poolWorkloadCategoryTableName + " (TIME_STAMP)");
			s.execute("create index I_" + poolWorkloadCategoryTableName + "_RESOURCE_ID on " + poolWorkloadCategoryTableName + " (POOL_NUMBER)");
			
			// The table and its indexes are committed in one step. If any statement fails,
			// rollback runs first and the exception is then rethrown to the caller.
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
			// One migration table exists per pool, named from both the ESS and the pool name.
			String poolDataMigrationTableName = getPoolDataMigrationTableName(essID, poolName);
			
			logger.debug_general("Creating table " + poolDataMigrationTableName);
			
			// MIGRATION_TYPE is part of the key, so one pool can hold several rows at the same
			// timestamp, one per migration type.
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
			
			// Rows are keyed per volume and physical tier at each timestamp; LOGICAL_TIER_NUMBER
			// does not distinguish rows.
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
			
			// Holds one row per LPAR number, and no index is created beyond the primary key.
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
	 * Inserts all rank samples in one transaction and returns 0, also when the array is null or
	 * empty. On SQLException every row of this call is rolled back and the error code is returned.
	 * Other exceptions propagate.
	 */
	public synchronized int insertRankSamples(NIESSID essID, NIRankSampleData[] rankSamples) 
	{
		int success = 0;

		try {
			if (rankSamples != null && rankSamples.length > 0) {
				PreparedStatement psInsertRankSample = this.insertRankSampleStatements.get(essID);
				NIRankSampleData rankSample = null;
				for (int i = 0; i < rankSamples.length; i++) {
					rankSample = rankSamples[i];
					// Timestamp takes milliseconds since the epoch, so getTime must be in that
					// unit.
					Timestamp time = new Timestamp(rankSample.getTime());
					
					// Parameter indexes must follow the column order of the statement prepared for
					// this ESS.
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
				// The received samples are committed before extra generation starts. A later
				// generation failure still returns the error code even though those samples remain
				// stored.
				this.connection.commit();
				
				// If configured, generate extra samples to fill a full week of data
				if (this.generateFullWeekRankSampleData) {
					int extraSamplesCount = 0;
					for (int i = 0; i < rankSamples.length; i++) {
						// Generation runs once per sample, so a rank number that appears twice is
						// generated twice.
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
			
			if (this.connection != null) {
				try {
					this.connection.rollback();
				} catch(SQLException e1) {
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}
			// Callers can only tell failure from success by this value differing from 0.
			success = -1099681776;
		} 
		
		return success;	
	}
	
	/**
	 * Inserts all system samples in one transaction and returns 0, also for a null or empty array.
	 * On SQLException the rows of this call are rolled back and the error code is returned.
	 */
	public synchronized int insertSystemSamples(NIESSID essID, NISystemSampleData[] systemSamples)
	{
		int success = 0;

		try {
			if (systemSamples != null && systemSamples.length > 0) {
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
					
					// Indexes 21 to 33 carry port counters. Indexes 34 to 55 carry extent and
					// capacity counters in overall, FB and CKD groups. All 55 must match the
					// prepared statement.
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
					this.connection.commit();
					
					// If configured, generate extra samples to fill a full week of data
					if (this.generateFullWeekSystemSampleData) {
						int extraSamplesCount = 0;
						for (int i = 0; i < systemSamples.length; i++) {
							// Each call gets the same arguments, once per received sample. For
							// example, three samples mean three calls for this ESS.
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
	 * Only the three volume performance table prefixes are recognized, and any other name does
	 * nothing. The compressed name is rebuilt from essID rather than taken from the argument.
	 * table must not be null.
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
		
		logger.debug_general("Compressing table " + tableName + " to free up unused space");
		
		// Derby system procedure: schema 'APP', with the table name bound as a parameter. The
		// third argument is non-zero, which requests sequential mode; it uses less memory but runs
		// longer. The name must match the stored identifier exactly, which for unquoted names is
		// uppercase.
		String sql = "CALL SYSCS_UTIL.SYSCS_COMPRESS_TABLE ( 'APP', ?, 1 )";
		
		CallableStatement csCompress = null;
		
		try {
			csCompress = this.connection.prepareCall(sql);
			csCompress.setString(1, tableName);
			csCompress.execute();
			
			this.connection.commit();
			logger.debug_general("Table " + tableName + " compressed, unused space recovered");
			
		} catch (SQLException e) {
			// Failure is only logged and not rethrown, so callers see no sign of it and the table
			// keeps its unused space.
			logger.error("Failed to compress table " + tableName + ", could not recover unused space");
			logger.throwable(e);
			
		} finally {
			closeStatement(csCompress);
		}
	}
	
	/**
	 * Volume samples are sent as one JDBC batch and committed together, so either all rows of this
	 * call are stored or, on SQLException, none are. Returns 0 for a null or empty array.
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
					
					// Rows are only queued here; nothing reaches the table until executeBatch
					// below.
					psInsertVolumeSample.addBatch();
				}
				
				// Make sure that there was at least 1 sample
				if (volumeSamples.length > 0) {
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
}
