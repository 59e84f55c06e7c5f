package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIDerbyDatabase;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

/**
 * Derby store that gives each ESS its own set of performance tables, named from its essID.
 * Prepared EasyTier statements are cached per essID.
 */
public class NIPerformanceDerbyObjectDatabase extends NIDerbyDatabase {

	private static Logger logger = NILoggerFactory
			.getLogger(NIPerformanceDerbyObjectDatabase.class);

	/**
	 * Keyed by essID. These stay null until prepareEasyTierDataTables first runs.
	 */
	private Map<NIESSID, PreparedStatement> insertPoolWorkloadCategoryStatements;
	private Map<NIESSID, PreparedStatement> insertVolumeCapAllocationStatements;
	private Map<NIESSID, PreparedStatement> insertPoolMigrationTimeStatements;
	private Map<NIESSID, PreparedStatement> updatePoolLastMigrationTimeStatements;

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
			boolean newTablesCreated = false;
			// Each create commits on its own, so if a later one fails the earlier tables stay. The
			// next call creates only the tables that are still not open.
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

			// The opened-table state is read again only when something was created, so the
			// isTableOpen checks on a later call see the new tables.
			if (newTablesCreated) {
				getOpenedTables();
			}

			// prepare all the statements
			if (this.insertPoolWorkloadCategoryStatements == null) {
				insertPoolWorkloadCategoryStatements = new HashMap<NIESSID, PreparedStatement>();
				insertVolumeCapAllocationStatements = new HashMap<NIESSID, PreparedStatement>();
				insertPoolMigrationTimeStatements = new HashMap<NIESSID, PreparedStatement>();
				updatePoolLastMigrationTimeStatements = new HashMap<NIESSID, PreparedStatement>();
			}
			// Only the workload map is checked, so the four statements for an essID are treated as
			// present or absent together. If a later prepare throws after the first put, this
			// check skips that essID on every later call.
			if (insertPoolWorkloadCategoryStatements.get(essID) == null) {
				// Pool Workload Category
				PreparedStatement psInsertPoolWorkloadCategorySample = connection
						.prepareStatement("insert into  "
								+ getPoolWorkloadCategoryTableName(essID)
								+ "(TIME_STAMP, INTERVAL, POOL_NUMBER, LOGICAL_TIER_NUMBER, NO_POLICY_ACTIVE_CAP, NO_POLICY_ACTIVE_LARGE_CAP, NO_POLICY_LOW_ACTIVE_CAP, NO_POLICY_INACTIVE_CAP, UNALLOCATED_CAP, PINNED_ACTIVE_CAP, PINNED_ACTIVE_LARGE_CAP, PINNED_LOW_ACTIVE_CAP, PINNED_INACTIVE_CAP, PINNING_ACTIVE_CAP, PINNING_ACTIVE_LARGE_CAP, PINNING_LOW_ACTIVE_CAP, PINNING_INACTIVE_CAP, EXCLUDE_NL_ACTIVE_CAP, EXCLUDE_NL_ACTIVE_LARGE_CAP, EXCLUDE_NL_LOW_ACTIVE_CAP, EXCLUDE_NL_INACTIVE_CAP, EXCLUDING_NL_ACTIVE_CAP, EXCLUDING_NL_ACTIVE_LARGE_CAP, EXCLUDING_NL_LOW_ACTIVE_CAP, EXCLUDING_NL_INACTIVE_CAP, PHYSICAL_TIER_NUMBER, EXCLUDE_HDD_ACTIVE_CAP, EXCLUDE_HDD_ACTIVE_LARGE_CAP, EXCLUDE_HDD_LOW_ACTIVE_CAP, EXCLUDE_HDD_INACTIVE_CAP, EXCLUDING_HDD_ACTIVE_CAP, EXCLUDING_HDD_ACTIVE_LARGE_CAP, EXCLUDING_HDD_LOW_ACTIVE_CAP, EXCLUDING_HDD_INACTIVE_CAP) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? )");
				// Callers bind by position in the column list above, so TIME_STAMP is parameter 1
				// and PHYSICAL_TIER_NUMBER is parameter 26. A new column must go into both the
				// list and the placeholders at the same place.
				this.insertPoolWorkloadCategoryStatements.put(essID,
						psInsertPoolWorkloadCategorySample);
				// Volume Cap Allocation
				PreparedStatement psInsertVolumeCapAllocationSample = connection
						.prepareStatement("insert into  "
								+ getVolumeCapAllocationTableName(essID)
								+ "(TIME_STAMP, INTERVAL, VOLUME_NUMBER, LOGICAL_TIER_NUMBER, ACTIVE_CAP, ACTIVE_LARGE_CAP, LOW_ACTIVE_CAP, INACTIVE_CAP, STATUS, PHYSICAL_TIER_NUMBER) values (?,?,?,?,?,?,?,?,?,? )");
				// Parameters follow the column list, so STATUS is 9 and PHYSICAL_TIER_NUMBER is
				// 10.
				this.insertVolumeCapAllocationStatements.put(essID,
						psInsertVolumeCapAllocationSample);

				// Pool Migration Time
				PreparedStatement psInsertPoolMigrationTime = connection
						.prepareStatement("insert into "
								+ getPoolMigrationTimeTableName(essID)
								+ "(LPAR_NUMBER, INITIAL_TIME, LAST_TIME) values (?,?,? )");
				this.insertPoolMigrationTimeStatements.put(essID,
						psInsertPoolMigrationTime);

				// Update Pool last migration
				PreparedStatement updatePoolLastMigrationTime = connection
						.prepareStatement("update "
								+ getPoolMigrationTimeTableName(essID)
								+ " set LAST_TIME = ? where LPAR_NUMBER = ?");
				// The update binds LAST_TIME as parameter 1 and LPAR_NUMBER as parameter 2, the
				// reverse of the insert's column order.
				this.updatePoolLastMigrationTimeStatements.put(essID,
						updatePoolLastMigrationTime);
			}

			// Also returned when every table and statement already existed.
			return true;
		} catch (SQLException e) {
			// SQL failures are logged and turned into false rather than rethrown. Any statements
			// already put stay in their maps.
			logger.throwable(e);
			return false;
		}
	}

	private void createSystemTable(NIESSID essID) throws SQLException {
		Statement s = null;
		try {
			s = this.connection.createStatement();

			String systemTableName = getSystemTableName(essID);

			logger.debug_general("Creating table " + systemTableName);
			s.execute("create table "
					+ systemTableName
					+ " ( TIME_STAMP timestamp NOT NULL, INTERVAL int, SEQUENTIAL_READ_REQUESTS bigint, SEQUENTIAL_WRITE_REQUESTS bigint, SEQUENTIAL_READ_HITS bigint, NONSEQUENTIAL_READ_REQUESTS bigint, NONSEQUENTIAL_WRITE_REQUESTS bigint, NONSEQUENTIAL_READ_HITS bigint, CACHE_FAST_WRITE_READ_REQUESTS bigint, CACHE_FAST_WRITE_REQUESTS bigint, CACHE_FAST_WRITE_READ_HITS bigint, NVS_SPACE_DELAYING_DFW bigint, ACCUMULATED_READ_TIME bigint, ACCUMULATED_WRITE_TIME bigint, BYTES_READ bigint, BYTES_WRITTEN bigint, ALLOCATED_REAL_CAPACITY bigint, TOTAL_REAL_CAPACITY bigint, POWER_USAGE int, AVERAGE_TEMP int, PORT_SAMPLE_INTERVAL int, PORT_HOST_READ_OPERATIONS bigint, PORT_HOST_WRITE_OPERATIONS bigint, PORT_HOST_ACCUMULATED_READ_TIME bigint, PORT_HOST_ACCUMULATED_WRITE_TIME bigint, PORT_HOST_BYTES_READ bigint, PORT_HOST_BYTES_WRITTEN bigint, PORT_PPRC_SEND_OPERATIONS bigint, PORT_PPRC_RECEIVE_OPERATIONS bigint, PORT_PPRC_ACCUMULATED_SEND_TIME bigint, PORT_PPRC_ACCUMULATED_RECEIVE_TIME bigint, PORT_PPRC_BYTES_SENT bigint, PORT_PPRC_BYTES_RECEIVED bigint,ALLOCATED_REAL_CAPACITY_BACKUP bigint,ALLOCATED_REAL_CAPACITY_ESE bigint,ALLOCATED_REAL_CAPACITY_STD bigint,ALLOCATED_REAL_CAPACITY_OVERHEAD bigint,FB_TOTAL_REAL_CAPACITY bigint, FB_ALLOCATED_REAL_CAPACITY bigint, FB_ALLOCATED_REAL_CAPACITY_BACKUP bigint,FB_ALLOCATED_REAL_CAPACITY_ESE bigint,FB_ALLOCATED_REAL_CAPACITY_STD bigint,FB_ALLOCATED_REAL_CAPACITY_OVERHEAD bigint,CKD_TOTAL_REAL_CAPACITY bigint, CKD_ALLOCATED_REAL_CAPACITY bigint, CKD_ALLOCATED_REAL_CAPACITY_BACKUP bigint,CKD_ALLOCATED_REAL_CAPACITY_ESE bigint,CKD_ALLOCATED_REAL_CAPACITY_STD bigint,CKD_ALLOCATED_REAL_CAPACITY_OVERHEAD bigint,CONFIGURED_REAL_CAPACITY_ON_BACKUP bigint,CONFIGURED_REAL_CAPACITY_ON_ESE bigint,FB_CONFIGURED_REAL_CAPACITY_ON_BACKUP bigint,FB_CONFIGURED_REAL_CAPACITY_ON_ESE bigint,CKD_CONFIGURED_REAL_CAPACITY_ON_BACKUP bigint,CKD_CONFIGURED_REAL_CAPACITY_ON_ESE bigint )");
			// Index names are built from the table name, so each table gets its own timestamp
			// index.
			s.execute("create index I_" + systemTableName
					+ "_TIMESTAMP on " + systemTableName + " (TIME_STAMP)");
			// The commit comes after the index, so the table and its index are committed together.
			// A failure in either goes to the rollback.
			this.connection.commit();
		} catch (SQLException e) {
			// If rollback itself throws, that exception propagates instead of the original, and
			// the original is not logged.
			this.connection.rollback();
			logger.throwable(e);
			throw e;
		} finally {
			// Runs on every path, including after a rethrow.
			closeStatement(s);
		}
	}

	/**
	 * tableName selects the table: 1 is per day, 2 is per hour, and any other value is per week.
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
	 * Holds only the capacity columns of the system table, with no request, timing or port
	 * counters.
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

	/**
	 * Indexed on TIME_STAMP and on POOL_NUMBER, which is NOT NULL.
	 */
	private void createPoolTable(NIESSID essID) throws SQLException {
		Statement s = null;
		try {
			s = this.connection.createStatement();

			String poolTableName = getPoolTableName(essID);
			logger.debug_general("Creating table " + poolTableName);

			s.execute("create table "
					+ poolTableName
					+ " ( TIME_STAMP timestamp NOT NULL, INTERVAL int, POOL_NUMBER int NOT NULL,BYTES_READ bigint, BYTES_WRITTEN bigint, READ_OPERATIONS bigint, WRITE_OPERATIONS bigint, READ_RESPONSE_TIME bigint, WRITE_RESPONSE_TIME bigint, ALLOCATED_REAL_CAPACITY bigint, TOTAL_REAL_CAPACITY bigint, DEFINED_VOLUME_CAPACITY bigint, OVER_PROVISION_RATIO int,POOL_TYPE int,ALLOCATED_REAL_CAPACITY_BACKUP bigint,ALLOCATED_REAL_CAPACITY_ESE bigint,ALLOCATED_REAL_CAPACITY_STD bigint,ALLOCATED_REAL_CAPACITY_OVERHEAD bigint,EXTENT_THRESHOLD float,CONFIGURED_REAL_CAPACITY_BACKUP bigint,CONFIGURED_REAL_CAPACITY_ESE bigint)");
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

	/**
	 * Unlike the pool table, POOL_TYPE is NOT NULL here and there are no I/O counters.
	 */
	private void createPoolLongTermTable(NIESSID essID) throws SQLException {
		Statement s = null;
		try {
			s = this.connection.createStatement();

			String poolTableName = getPoolLongTermTableName(essID);
			logger.debug_general("Creating table " + poolTableName);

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

	/**
	 * Indexed on TIME_STAMP and on INTERFACE_ID, one row per interface per sample.
	 */
	private void createPortTable(NIESSID essID) throws SQLException {
		Statement s = null;
		try {
			s = this.connection.createStatement();

			String portTableName = getPortTableName(essID);
			logger.debug_general("Creating table " + portTableName);

			s.execute("create table "
					+ portTableName
					+ " ( TIME_STAMP timestamp NOT NULL, INTERVAL int, INTERFACE_ID int NOT NULL,HOST_BYTES_READ bigint, HOST_BYTES_WRITTEN bigint, HOST_ACCUMULATED_READ_TIME bigint, HOST_ACCUMULATED_WRITE_TIME bigint, HOST_READ_OPERATIONS bigint, HOST_WRITE_OPERATIONS bigint, PPRC_BYTES_SENT bigint, PPRC_BYTES_RECEIVED bigint, PPRC_ACCUMULATED_SEND_TIME bigint, PPRC_ACCUMULATED_RECEIVE_TIME bigint, PPRC_SEND_OPERATIONS bigint, PPRC_RECEIVE_OPERATIONS bigint, FCLINKFAILUREERRORCOUNT bigint, FCLOSSSYNERRORCOUNT bigint, FCLOSSSIGNALERRORCOUNT bigint, FCPRIMSEQUENCEERRORCOUNT bigint, FCINVALIDTRANSWORDCOUNT bigint, FCCRCERRORCOUNT bigint, FCLRSENTCOUNT bigint, FCLRRECEIVEDCOUNT bigint, FCILLEGALFRAMECOUNT bigint, FCOUTOFORDERDATACOUNT bigint, FCOUTOFORDERACKCOUNT bigint, FCDUPFRAMECOUNT bigint, FCINVALIDRELATIVEOFFCOUNT bigint, FCSEQUENCETIMEOUTCOUNT bigint, FCUNCORRECTBADBLOCKSNUM bigint, FCCORRECTBADBLOCKSNUM bigint, TRANSPORTMODECMDRETRIES bigint )");

			s.execute("create index I_" + portTableName
					+ "_TIMESTAMP on " + portTableName + " (TIME_STAMP)");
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

	/**
	 * RANK_NUMBER and MARRAY_NUMBER are indexed separately, under the suffixes _RESOURCE_ID and
	 * _RESOURCE_ID1.
	 */
	private void createRankTable(NIESSID essID) throws SQLException {
		Statement s = null;
		try {
			s = this.connection.createStatement();

			String rankTableName = getRankTableName(essID);
			logger.debug_general("Creating table " + rankTableName);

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
}
