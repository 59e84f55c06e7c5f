package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NIBeaconExtentDistSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolMigrationSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolWorkloadCategorySampleData;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIDerbyDatabase;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Map;

/**
 * Derby store for per-ESS performance samples and pool migration times. All insert methods share
 * one connection and the prepared statements cached per ESS, so they are synchronized to keep one
 * caller's parameters from mixing with another's.
 */
public class NIPerformanceDerbyObjectDatabase extends NIDerbyDatabase {
	private static Logger  logger = NILoggerFactory.getLogger(NIPerformanceDerbyObjectDatabase.class);

	// Tracks the insert prepared statement for each ESS.
	private Map<NIESSID, PreparedStatement> insertPoolWorkloadCategoryStatements;
	// Tracks the insert prepared statement for each Pool.
	private Map<NIESSID, Map<String, PreparedStatement>> insertPoolDataMigrationStatements;

	/**
	 * Tracks the insert prepared statement for each ESS.
	 */
	private Map<NIESSID, PreparedStatement> insertVolumeCapAllocationStatements;

	// Tracks the insert prepared statement for each ESS.
	private Map<NIESSID, PreparedStatement> insertPoolMigrationTimeStatements;

	// Tracks the update prepared statement for each ESS.
	private Map<NIESSID, PreparedStatement> updatePoolLastMigrationTimeStatements;
	
	/**
	 * Inserts the pool workload category samples, committing each one separately.
	 */
	public synchronized int insertPoolWorkloadCategorySamples(NIESSID essID, NIPoolWorkloadCategorySampleData[] poolWorkloadCategorySamples) {
		int success = 0;
		// Insert if we have samples to insert
		if (poolWorkloadCategorySamples != null && 
				poolWorkloadCategorySamples.length > 0)
		{
			// A statement must already be prepared for this ESS; a missing entry gives null, and
			// the NullPointerException it causes is not caught by the SQLException handler below.
			PreparedStatement psInsertPoolWorkLoadCategorySample = this.insertPoolWorkloadCategoryStatements.get(essID);
			NIPoolWorkloadCategorySampleData poolWorkloadCategorySample = null;
			int totalCount = poolWorkloadCategorySamples.length;
			int successCount = 0;
			for (int i = 0; i < poolWorkloadCategorySamples.length; i++) {
				try {
					poolWorkloadCategorySample = poolWorkloadCategorySamples[i];
					// Timestamp(long) takes milliseconds since the epoch, so getTime() is used as
					// that unit.
					Timestamp time = new Timestamp(poolWorkloadCategorySample.getTime());
					// Parameter indexes must match the placeholder order of the insert prepared
					// for this ESS; the physical tier at 26 sits between the nearline and HDD
					// capacity sets.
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
					// Committing each row on its own means a failure below rolls back only the
					// current row, and earlier rows stay stored.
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
					// The loop carries on after a failure, so one bad sample neither stops nor
					// undoes the rest; the method returns this code if any row failed, and 0
					// otherwise, including for null or empty input.
					success = -1099681776;
				}
			}
			// For example, 10 samples with 2 failures log a total of 10 and 8 committed.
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
	 * Inserts pool migration samples for one named pool of an ESS, committing each one separately.
	 * A statement must already be prepared for both the ESS and the pool name.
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
					Timestamp time = new Timestamp(poolMigrationSample.getTime());
					psInsertPoolDataMigrationSample.setTimestamp(1,  time);
					psInsertPoolDataMigrationSample.setInt(2, poolMigrationSample.getSampleInterval());
					psInsertPoolDataMigrationSample.setInt(3, poolMigrationSample.getPoolNumber());
					psInsertPoolDataMigrationSample.setLong(4, poolMigrationSample.getCapacity());
					// Parameter indexes must match the placeholder order of the insert prepared
					// for this pool.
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
	 * Inserts volume tier capacity samples, committing each one separately. Each row stores only
	 * the capacity set that the volume status selects, plus the status itself.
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
					// The physical tier is set for every status, outside the status branches.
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
	 * Records the migration time for one LPAR. The first call for an LPAR inserts the time as both
	 * initial and last time. Later calls only move the last time forward. Returns 0 on success or
	 * when the time is ignored, and the error code if the query or the write fails.
	 */
	public synchronized int insertPoolMigrationTime(NIESSID essID, long migrationTime, int lparNode) {
		int success = 0;
		// -1 means no row exists yet for this LPAR.
		long curInitialMigrationTime = -1;
		long curLastMigrationTime = -1;

		PreparedStatement statement = null;
		ResultSet rs = null;
		String sql = "select INITIAL_TIME, LAST_TIME"
				+ " from " + getPoolMigrationTimeTableName(essID) 
				+ " where LPAR_NUMBER = " + lparNode;
		try {
			statement = this.connection.prepareStatement(sql);
			rs = statement.executeQuery();
			// If several rows match, the values of the last row read are kept.
			while (rs.next()) {
				curInitialMigrationTime = rs.getLong(1);
				curLastMigrationTime = rs.getLong(2);
			}
		} catch (SQLException e) {
			logger.error("Failed to query pool migration time.");
			logger.throwable(e);
			success = -1099681776;
			// The finally block still closes the result set and statement before this return;
			// nothing was written yet, so no rollback is needed.
			return success;
		} finally {
			closeResultSet(rs);
			closeStatement(statement);
		}

		try {
			// No row yet: the insert takes the LPAR, then the same time for both the initial and
			// the last columns.
			if (curInitialMigrationTime == -1) {
				logger.debug_general("Insert pool initial and last migration time " + migrationTime);
				PreparedStatement psInsertPoolMigrationTime = this.insertPoolMigrationTimeStatements.get(essID);
				psInsertPoolMigrationTime.setInt(1,  lparNode);
				psInsertPoolMigrationTime.setLong(2,  migrationTime);
				psInsertPoolMigrationTime.setLong(3, migrationTime);

				psInsertPoolMigrationTime.executeUpdate();
				connection.commit();
			} else {
				// Only a strictly later time is stored. An equal or earlier one, for example 500
				// when 500 is already stored, is logged and skipped without error.
				if (curLastMigrationTime >= migrationTime) {
					logger.warning("The time was not bigger than the current last migration time(" + curLastMigrationTime + ") in db, ignore it.");
				} else {
					logger.debug_general("Update pool last migration time " + migrationTime);
					PreparedStatement psUpdateLastMigrationTime = this.updatePoolLastMigrationTimeStatements.get(essID);
					// New last time first, then the LPAR that selects the row, matching the
					// update's placeholder order.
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
	 * Exports this ESS's rank samples to a file named by the ESS serial number, sorted by rank and
	 * then by time so that each rank's samples are contiguous.
	 */
	public int exportRankPerformanceSamples(NIESSID essID) {
		// This list sets the column order of the exported file.
		String fieldNames = "TIME_STAMP, INTERVAL, RANK_NUMBER, MARRAY_NUMBER, BYTES_READ, BYTES_WRITTEN, READ_OPERATIONS, WRITE_OPERATIONS, READ_RESPONSE_TIME , WRITE_RESPONSE_TIME,UTILIZATION_PERCENTAGE"; 
		String orderbyFieldNames =  "RANK_NUMBER, TIME_STAMP";
		return exportPerformanceSamples(fieldNames, orderbyFieldNames, getRankTableName(essID), "/extra/var/essni/F_RANK_PERF_SAMPLES_" + NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
	}
	
	/**
	 * Exports this ESS's port samples to a file named by the ESS serial number, sorted by
	 * interface and then by time so that each port's samples are contiguous.
	 */
	public int exportPortPerformanceSamples(NIESSID essID) {
		// This list sets the column order of the exported file; the host, PPRC and Fibre Channel
		// counters follow the interface id.
		String fieldNames = "TIME_STAMP, INTERVAL, INTERFACE_ID, HOST_BYTES_READ, HOST_BYTES_WRITTEN, HOST_ACCUMULATED_READ_TIME, HOST_ACCUMULATED_WRITE_TIME, HOST_READ_OPERATIONS, HOST_WRITE_OPERATIONS, PPRC_BYTES_SENT, PPRC_BYTES_RECEIVED, PPRC_ACCUMULATED_SEND_TIME, PPRC_ACCUMULATED_RECEIVE_TIME, PPRC_SEND_OPERATIONS, PPRC_RECEIVE_OPERATIONS, FCLINKFAILUREERRORCOUNT, FCLOSSSYNERRORCOUNT, FCLOSSSIGNALERRORCOUNT, FCPRIMSEQUENCEERRORCOUNT, FCINVALIDTRANSWORDCOUNT, FCCRCERRORCOUNT, FCLRSENTCOUNT, FCLRRECEIVEDCOUNT, FCILLEGALFRAMECOUNT, FCOUTOFORDERDATACOUNT, FCOUTOFORDERACKCOUNT, FCDUPFRAMECOUNT, FCINVALIDRELATIVEOFFCOUNT, FCSEQUENCETIMEOUTCOUNT, FCUNCORRECTBADBLOCKSNUM, FCCORRECTBADBLOCKSNUM, TRANSPORTMODECMDRETRIES";
		
		String orderbyFieldNames =  "INTERFACE_ID, TIME_STAMP";
		return exportPerformanceSamples(fieldNames, orderbyFieldNames, getPortTableName(essID), "/extra/var/essni/F_PORT_PERF_SAMPLES_" + NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
	}
}
