/*
 * Keeps a Derby database of performance samples, with three tables (system, pool and port) for
 * each storage unit, and writes, reads and trims rows in them. A caller must run prepareTables for
 * an ESS ID before inserting for it. That call creates any missing tables and caches one insert
 * PreparedStatement per table in the three maps keyed by ESS ID. The insert methods reuse those
 * cached statements and commit each batch; the optional backfill methods reuse them too. The query
 * methods build their own statements, filter by an optional time range and return results newest
 * first. removeExpiredSamples deletes rows older than one week.
 */
package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIPoolSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIPoolSamplesResultImpl;
import com.ibm.storage.ess.ni.results.NIPortSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIPortSamplesResultImpl;
import com.ibm.storage.ess.ni.results.NISystemSampleDataImpl;
import com.ibm.storage.ess.ni.results.NISystemSamplesResultImpl;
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The connection, closeStatement and closeResultSet come from NIDerbyDatabase. Methods that touch
 * the statement maps, the table snapshot or the delete step are synchronized on this instance. The
 * three query methods are not, yet they use the same connection.
 */
public class NIPerformanceDerbyObjectDatabase extends NIDerbyDatabase {


	// The name of Performance samples cache database
	private static final String DB_NAME = "PERFORMANCE_SAMPLES_CACHE_DB";
	// The path where Performance samples cache database is created in
	private static final String DB_DIR = "/extra/var/essni/db2j_system/";
	private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDerbyObjectDatabase.class);
	/**
	 * 7 days × 24 h × 60 min × 60 s × 1000 ms = 604800000, which still fits in an int. It is
	 * subtracted from System.currentTimeMillis() as a long both when deleting old rows and when
	 * deciding how far back a backfill may go.
	 */
	private static int MAXIMUM_SAMPLE_AGE = 604800000; // the maximum age in ms to keep samples - 1 week 
	
	/**
	 * Each of the three flags is cleared after its first backfill attempt in the matching insert
	 * method. So each one causes a backfill at most once per instance, even if that attempt adds
	 * no rows.
	 */
	private boolean generateFullWeekPoolSampleData = false;  //will generate a full week of pool sample data (if available) on first 'insertPoolSamples' call
	private boolean generateFullWeekPortSampleData = false;  //will generate a full week of port sample data (if available) on first 'insertPortSamples' call
	private boolean generateFullWeekSystemSampleData = false;  //will generate a full week of system sample data (if available) on first 'insertSystemSamples' call
	
	// The prepared statement in charge of insert system samples to database
	private Map<NIESSID, PreparedStatement> insertSystemSampleStatements;
	// The prepared statement in charge of insert pool samples to database
	private Map<NIESSID, PreparedStatement> insertPoolSampleStatements;
	// The prepared statement in charge of insert port samples to database
	private Map<NIESSID, PreparedStatement> insertPortSampleStatements;

	/**
	 * A snapshot of the table names the database metadata reported at the last getOpenedTables
	 * call. It is null until prepareTables first runs, so isTableOpen relies on that call having
	 * happened.
	 */
	private Set<String> openedTables;

	/**
	 * Each prefix ends with an underscore so that the serial number appended by
	 * getSystemTableName, getPoolTableName or getPortTableName gives a separate table for each
	 * ESS.
	 */
	public static final String TABLE_NAME_SYSTEM_PERF = "T_SYSTEM_PERF_SAMPLES_";
	public static final String TABLE_NAME_POOL_PERF = "T_POOL_PERF_SAMPLES_";
	public static final String TABLE_NAME_PORT_PERF = "T_PORT_PERF_SAMPLES_";

	/**
	 * Joins the directory and the database name without adding a separator, so DB_DIR must keep
	 * its trailing slash.
	 */
	@Override
	protected String getDBFullName() {
		if (DB_DIR == null) {
			return DB_NAME;
		}
		return DB_DIR + DB_NAME;
	}
	

	/**
	 * Left empty: tables are created for each ESS when prepareTables is called, not when the
	 * database is set up.
	 */
	@Override
	protected void setup() throws SQLException {
	}
	
	
	/**
	 * Closes every cached statement in the map. A null map, left when prepareTables has not
	 * created it, is skipped. If one close throws, the statements after it stay open.
	 */
	private void closePreparedStatement(Map<NIESSID, PreparedStatement> statementMap) throws SQLException {
		if (statementMap == null) {
			return;
		}
		Set<NIESSID> essIdSet = statementMap.keySet();
		
		for (NIESSID essId : essIdSet) {
			PreparedStatement statement = statementMap.get(essId);
			statement.close();
		}
		
	}
	
	/**
	 * Closes the cached statements in all three maps and then drops the maps. If a close throws,
	 * the maps after it are not closed and none of the fields is set to null. The error is logged,
	 * and the inherited close still runs afterwards.
	 */
	@Override
	public synchronized void close() {
		
		try {
			closePreparedStatement(insertSystemSampleStatements);
			closePreparedStatement(insertPoolSampleStatements);
			closePreparedStatement(insertPortSampleStatements);		
		
			// With the maps null, a later prepareTables builds new maps and prepares new
			// statements instead of reusing closed ones.
			insertSystemSampleStatements = null;
			insertPoolSampleStatements = null;
			insertPortSampleStatements = null;
		
		} catch (SQLException e) {
			logger.error("Failed to close statement.");
			logger.throwable(e);
		}
		
		// Outside the try, so the connection is closed even when closing a statement failed.
		super.close();
	}

	
	/**
	 * Replaces openedTables with the names of every object of type TABLE. The catalog, schema and
	 * name patterns are all null, so tables from every schema are included.
	 */
	private synchronized void getOpenedTables() throws SQLException {
		// get the tables opened in the db
		DatabaseMetaData meta = connection.getMetaData();
		ResultSet res = meta.getTables(null, null, null, new String[] { "TABLE" });
		// A fresh set on each call means names no longer reported by the metadata drop out of the
		// snapshot.
		openedTables = new HashSet<String>();
		while (res.next()) {
			openedTables.add(res.getString("TABLE_NAME"));
		}
		closeResultSet(res);		
	}

	/**
	 * This is an exact, case-sensitive match. Derby reports unquoted identifiers in upper case, so
	 * a built table name is found only if it is already upper case.
	 */
	private synchronized boolean isTableOpen(String tableName) {
		return openedTables.contains(tableName);
	}

	
	/**
	 * Makes an ESS ready for inserts and returns true once all three tables exist and all three
	 * insert statements are cached for essID. Each missing table is created and committed on its
	 * own, so the work done before a failure stays in place. Any SQLException is logged and the
	 * method returns false. Calling it again for an ESS rereads the metadata but reuses the cached
	 * statements.
	 */
	public synchronized boolean prepareTables(NIESSID essID) {
		try {
			
			// Read on every call so that tables created since the previous call are seen and not
			// created a second time.
			getOpenedTables();
			
			boolean newTablesCreated = false;
	
			// The three tables are checked one at a time, so an ESS that has only some of its
			// tables gets the missing ones and keeps the rest.
			if (!isTableOpen(getSystemTableName(essID))) {
				createSystemTable(essID);
				newTablesCreated = true;
			}
	
			if (!isTableOpen(getPoolTableName(essID))) {
				createPoolTable(essID);
				newTablesCreated = true;
			}
	
			if (!isTableOpen(getPortTableName(essID))) {
				createPortTable(essID);
				newTablesCreated = true;
			}
			
			// Reread so that openedTables includes the tables just created.
			if (newTablesCreated) {
				// refresh the table metadata
				getOpenedTables();
			}
			
			// Create statements
			if (insertSystemSampleStatements == null) {
				insertSystemSampleStatements = new HashMap<NIESSID, PreparedStatement>();
			}
			
			if (insertPoolSampleStatements == null) {
				insertPoolSampleStatements = new HashMap<NIESSID, PreparedStatement>();
			}
			
			if (insertPortSampleStatements == null) {
				insertPortSampleStatements = new HashMap<NIESSID, PreparedStatement>();
			}
		
			
			// One statement per ESS, reused by every later insert and backfill. The order of
			// columns here sets the parameter indexes 1 to 33 used by insertSystemSamples and
			// generateFullWeekSystemSamples.
			if (insertSystemSampleStatements.get(essID) == null) {
				
	
				// There is one placeholder per column in the list. Adding or moving a column means
				// changing, together, the DDL in createSystemTable, this list, the placeholder
				// count, the setter indexes in the insert and backfill code and the getter indexes
				// in querySystemPerformanceSamples. The readers use select *, so they depend on
				// the DDL order.
				PreparedStatement psInsertSystemSample = connection.prepareStatement(
						new StringBuilder()
							// TIME_STAMP, INTERVAL,
							.append("insert into  ").append(getSystemTableName(essID))
							.append("(TIME_STAMP, ")
							.append("INTERVAL, ")
							// SEQUENTIAL_READ_REQUESTS, SEQUENTIAL_WRITE_REQUESTS, SEQUENTIAL_READ_HITS, NONSEQUENTIAL_READ_REQUESTS,
							// NONSEQUENTIAL_WRITE_REQUESTS,
							.append("SEQUENTIAL_READ_REQUESTS, ")
							.append("SEQUENTIAL_WRITE_REQUESTS, ")
							.append("SEQUENTIAL_READ_HITS, ")
							.append("NONSEQUENTIAL_READ_REQUESTS, ")
							.append("NONSEQUENTIAL_WRITE_REQUESTS, ")
							.append("NONSEQUENTIAL_READ_HITS, ")
							// NONSEQUENTIAL_READ_HITS, CACHE_FAST_WRITE_READ_REQUESTS, CACHE_FAST_WRITE_REQUESTS, CACHE_FAST_WRITE_READ_HITS,
							// NVS_SPACE_DELAYING_DFW,
							.append("CACHE_FAST_WRITE_READ_REQUESTS, ")
							.append("CACHE_FAST_WRITE_REQUESTS, ")
							.append("CACHE_FAST_WRITE_READ_HITS, ")
							.append("NVS_SPACE_DELAYING_DFW, ")
							// ACCUMULATED_READ_TIME, ACCUMULATED_WRITE_TIME, BYTES_READ, BYTES_WRITTEN, ALLOCATED_REAL_CAPACITY,
							// TOTAL_REAL_CAPACITY,
							.append("ACCUMULATED_READ_TIME, ")
							.append("ACCUMULATED_WRITE_TIME, ")
							.append("BYTES_READ, ")
							.append("BYTES_WRITTEN, ")
							.append("ALLOCATED_REAL_CAPACITY, ")
							.append("TOTAL_REAL_CAPACITY, ")
							// POWER_USAGE, AVERAGE_TEMP,
							.append("POWER_USAGE, ")
							.append("AVERAGE_TEMP, ")
							// PORT_SAMPLE_INTERVAL,
							.append("PORT_SAMPLE_INTERVAL, ")
							// PORT_HOST_READ_OPERATIONS, PORT_HOST_WRITE_OPERATIONS, PORT_HOST_ACCUMULATED_READ_TIME,
							// PORT_HOST_ACCUMULATED_WRITE_TIME,
							.append("PORT_HOST_READ_OPERATIONS, ")
							.append("PORT_HOST_WRITE_OPERATIONS, ")
							.append("PORT_HOST_ACCUMULATED_READ_TIME, ")
							.append("PORT_HOST_ACCUMULATED_WRITE_TIME, ")
							// PORT_HOST_BYTES_READ, PORT_HOST_BYTES_WRITTEN, PORT_PPRC_SEND_OPERATIONS,
							// PORT_PPRC_RECEIVE_OPERATIONS, PORT_PPRC_ACCUMULATED_SEND_TIME,
							.append("PORT_HOST_BYTES_READ, ")
							.append("PORT_HOST_BYTES_WRITTEN, ")
							.append("PORT_PPRC_SEND_OPERATIONS, ")
							.append("PORT_PPRC_RECEIVE_OPERATIONS, ")
							.append("PORT_PPRC_ACCUMULATED_SEND_TIME, ")
							// PORT_PPRC_ACCUMULATED_RECEIVE_TIME, PORT_PPRC_BYTES_SENT, PORT_PPRC_BYTES_RECEIVED
							.append("PORT_PPRC_ACCUMULATED_RECEIVE_TIME, ")
							.append("PORT_PPRC_BYTES_SENT, ")
							.append("PORT_PPRC_BYTES_RECEIVED) ")
							.append("values (")
								.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?")
							.append(")")
							.toString());
				
				// Cached under essID, so the check above skips preparation on later calls.
				insertSystemSampleStatements.put(essID, psInsertSystemSample);
			}
			// Create statement
			if (insertPoolSampleStatements.get(essID) == null) {
				// Pool insert with 13 columns. Its parameter order is what insertPoolSamples and
				// generateFullWeekPoolSamples fill by index.
				PreparedStatement psInsertPoolSample = connection
						.prepareStatement(new StringBuilder()
							// TIME_STAMP, INTERVAL, POOL_NUMBER, BYTES_READ, BYTES_WRITTEN, READ_OPERATIONS, WRITE_OPERATIONS,
							// READ_RESPONSE_TIME, WRITE_RESPONSE_TIME,
							.append("insert into  ").append(getPoolTableName(essID))
							.append("(TIME_STAMP, ")
							.append("INTERVAL, ")
							.append("POOL_NUMBER, ")
							.append("BYTES_READ, ")
							.append("BYTES_WRITTEN, ")
							.append("READ_OPERATIONS, ")
							.append("WRITE_OPERATIONS, ")
							.append("READ_RESPONSE_TIME, ")
							.append("WRITE_RESPONSE_TIME, ")
							// ALLOCATED_REAL_CAPACITY, TOTAL_REAL_CAPACITY, DEFINED_VOLUME_CAPACITY, OVER_PROVISION_RATIO)
							.append("ALLOCATED_REAL_CAPACITY, ")
							.append("TOTAL_REAL_CAPACITY, ")
							.append("DEFINED_VOLUME_CAPACITY, ")
							.append("OVER_PROVISION_RATIO)")
							.append("values (")
								.append("?,?,?,?,?,?,?,?,?,?,?,?,?")
							.append(")")
							.toString());
				
				insertPoolSampleStatements.put(essID, psInsertPoolSample);
			}

			// Port insert with 32 columns. Its parameter order is what insertPortSamples and
			// generateFullWeekPortSamples fill by index.
			if (insertPortSampleStatements.get(essID) == null) {
				PreparedStatement psInsertPortSample = connection
						.prepareStatement(new StringBuilder()
							// TIME_STAMP, INTERVAL, INTERFACE_ID, HOST_BYTES_READ, HOST_BYTES_WRITTEN, HOST_ACCUMULATED_READ_TIME,
							// HOST_ACCUMULATED_WRITE_TIME, HOST_READ_OPERATIONS, HOST_WRITE_OPERATIONS, PPRC_BYTES_SENT,
							// PPRC_BYTES_RECEIVED, PPRC_ACCUMULATED_SEND_TIME,
							.append("insert into  ").append(getPortTableName(essID))
							.append("(TIME_STAMP, ")
							.append("INTERVAL, ")
							.append("INTERFACE_ID, ")
							.append("HOST_BYTES_READ, ")
							.append("HOST_BYTES_WRITTEN, ")
							.append("HOST_ACCUMULATED_READ_TIME, ")
							.append("HOST_ACCUMULATED_WRITE_TIME, ")
							.append("HOST_READ_OPERATIONS, ")
							.append("HOST_WRITE_OPERATIONS, ")
							.append("PPRC_BYTES_SENT, ")
							.append("PPRC_BYTES_RECEIVED, ")
							.append("PPRC_ACCUMULATED_SEND_TIME, ")
							// PPRC_ACCUMULATED_RECEIVE_TIME, PPRC_SEND_OPERATIONS, PPRC_RECEIVE_OPERATIONS, FCLINKFAILUREERRORCOUNT,
							// FCLOSSSYNERRORCOUNT, FCLOSSSIGNALERRORCOUNT, FCPRIMSEQUENCEERRORCOUNT, FCINVALIDTRANSWORDCOUNT,
							.append("PPRC_ACCUMULATED_RECEIVE_TIME, ")
							.append("PPRC_SEND_OPERATIONS, ")
							.append("PPRC_RECEIVE_OPERATIONS, ")
							.append("FCLINKFAILUREERRORCOUNT, ")
							.append("FCLOSSSYNERRORCOUNT, ")
							.append("FCLOSSSIGNALERRORCOUNT, ")
							.append("FCPRIMSEQUENCEERRORCOUNT, ")
							.append("FCINVALIDTRANSWORDCOUNT, ")
							// FCCRCERRORCOUNT, FCLRSENTCOUNT, FCLRRECEIVEDCOUNT, FCILLEGALFRAMECOUNT, FCOUTOFORDERDATACOUNT,
							// FCOUTOFORDERACKCOUNT, FCDUPFRAMECOUNT, FCINVALIDRELATIVEOFFCOUNT, FCSEQUENCETIMEOUTCOUNT,
							.append("FCCRCERRORCOUNT, ")
							.append("FCLRSENTCOUNT, ")
							.append("FCLRRECEIVEDCOUNT, ")
							.append("FCILLEGALFRAMECOUNT, ")
							.append("FCOUTOFORDERDATACOUNT, ")
							.append("FCOUTOFORDERACKCOUNT, ")
							.append("FCDUPFRAMECOUNT, ")
							.append("FCINVALIDRELATIVEOFFCOUNT, ")
							.append("FCSEQUENCETIMEOUTCOUNT, ")
							// FCUNCORRECTBADBLOCKSNUM, FCCORRECTBADBLOCKSNUM, TRANSPORTMODECMDRETRIES)
							.append("FCUNCORRECTBADBLOCKSNUM, ")
							.append("FCCORRECTBADBLOCKSNUM, ")
							.append("TRANSPORTMODECMDRETRIES)")
							.append("values (")
							.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? ")
							.append(")")
							.toString());
				
				insertPortSampleStatements.put(essID, psInsertPortSample);
			}
			
			
			// Reached only when no step threw, so all three statements for essID are now cached.
			return true;
		} catch (SQLException e) {
			logger.throwable(e);
		}

		// Here the caller learns only that preparation failed; the exception has already been
		// logged.
		return false;
	}

	/**
	 * Creates the system table and its time-stamp index and commits both. On failure it rolls back
	 * what is not yet committed, logs the error and rethrows, which makes prepareTables return
	 * false. The column order here is the position order that the select * readers depend on.
	 */
	private void createSystemTable(NIESSID essID) throws SQLException {
		Statement s = null;
		try {
			s = connection.createStatement();

			String systemTableName = getSystemTableName(essID);

			logger.debug_general("Creating table " + systemTableName);

			s.execute(new StringBuilder()
					.append("create table ").append(systemTableName).append(" ( ")
					.append("TIME_STAMP timestamp NOT NULL, ")
					.append("INTERVAL int, ")
					.append("SEQUENTIAL_READ_REQUESTS bigint, ")
					.append("SEQUENTIAL_WRITE_REQUESTS bigint, ")
					.append("SEQUENTIAL_READ_HITS bigint, ")
					.append("NONSEQUENTIAL_READ_REQUESTS bigint, ")
					.append("NONSEQUENTIAL_WRITE_REQUESTS bigint, ")
					.append("NONSEQUENTIAL_READ_HITS bigint, ")
					.append("CACHE_FAST_WRITE_READ_REQUESTS bigint, ")
					.append("CACHE_FAST_WRITE_REQUESTS bigint, ")
					.append("CACHE_FAST_WRITE_READ_HITS bigint, ")
					.append("NVS_SPACE_DELAYING_DFW bigint, ")
					.append("ACCUMULATED_READ_TIME bigint, ")
					.append("ACCUMULATED_WRITE_TIME bigint, ")
					.append("BYTES_READ bigint, ")
					.append("BYTES_WRITTEN bigint, ")
					.append("ALLOCATED_REAL_CAPACITY bigint, ")
					.append("TOTAL_REAL_CAPACITY bigint, ")
					.append("POWER_USAGE int, ")
					.append("AVERAGE_TEMP int, ")
					.append("PORT_SAMPLE_INTERVAL int, ")
					.append("PORT_HOST_READ_OPERATIONS bigint, ")
					.append("PORT_HOST_WRITE_OPERATIONS bigint, ")
					.append("PORT_HOST_ACCUMULATED_READ_TIME bigint, ")
					.append("PORT_HOST_ACCUMULATED_WRITE_TIME bigint, ")
					.append("PORT_HOST_BYTES_READ bigint, ")
					.append("PORT_HOST_BYTES_WRITTEN bigint, ")
					.append("PORT_PPRC_SEND_OPERATIONS bigint, ")
					.append("PORT_PPRC_RECEIVE_OPERATIONS bigint, ")
					.append("PORT_PPRC_ACCUMULATED_SEND_TIME bigint, ")
					.append("PORT_PPRC_ACCUMULATED_RECEIVE_TIME bigint, ")
					.append("PORT_PPRC_BYTES_SENT bigint, ")
					.append("PORT_PPRC_BYTES_RECEIVED bigint )")
				.toString());

			// The index name is the table name wrapped in I_ and _TIMESTAMP. It serves the
			// time-range filters and the order by TIME_STAMP used by the query, delete and
			// backfill statements.
			s.execute("create index I_"
					+ systemTableName 
					+ "_TIMESTAMP on "
					+ systemTableName 
					+ " (TIME_STAMP)");
			
			// Without this commit the new table would be undone by a later rollback on the shared
			// connection, for example the one in a failed insert.
			connection.commit();
		} catch (SQLException e) {
			connection.rollback();
			logger.throwable(e);
			// Rethrown after the rollback so that prepareTables takes its failure path and does
			// not cache a statement for a table that does not exist.
			throw e;
		} finally {
			closeStatement(s);
		}
	}

	/**
	 * Same steps as createSystemTable. POOL_NUMBER is NOT NULL and gets its own index, which
	 * serves the POOL_NUMBER = ? filters in the pool query and backfill.
	 */
	private void createPoolTable(NIESSID essID) throws SQLException {
		Statement s = null;
		try {
			s = connection.createStatement();
			
			String poolTableName = getPoolTableName(essID);

			logger.debug_general("Creating table " + poolTableName);

			s.execute(new StringBuilder()
					.append("create table ").append(poolTableName).append(" ( ")
					.append("TIME_STAMP timestamp NOT NULL, ")
					.append("INTERVAL int, ")
					.append("POOL_NUMBER int NOT NULL,")
					.append("BYTES_READ bigint, ")
					.append("BYTES_WRITTEN bigint, ")
					.append("READ_OPERATIONS bigint, ")
					.append("WRITE_OPERATIONS bigint, ")
					.append("READ_RESPONSE_TIME bigint, ")
					.append("WRITE_RESPONSE_TIME bigint, ")
					.append("ALLOCATED_REAL_CAPACITY bigint, ")
					.append("TOTAL_REAL_CAPACITY bigint, ")
					.append("DEFINED_VOLUME_CAPACITY bigint, ")
					.append("OVER_PROVISION_RATIO int )")
				.toString()	);

			s.execute("create index I_" + poolTableName + "_TIMESTAMP on " + poolTableName + " (TIME_STAMP)");
			s.execute("create index I_" + poolTableName + "_RESOURCE_ID on " + poolTableName + " (POOL_NUMBER)");

			connection.commit();
		} catch (SQLException e) {
			connection.rollback();
			logger.throwable(e);
			throw e;
		} finally {
			closeStatement(s);
		}
	}

	/**
	 * Same steps as createSystemTable. INTERFACE_ID is NOT NULL and gets its own index, which
	 * serves the INTERFACE_ID = ? filters in the port query and backfill.
	 */
	private void createPortTable(NIESSID essID) throws SQLException {
		Statement s = null;
		try {
			s = connection.createStatement();

			String portTableName = getPortTableName(essID);
			
			logger.debug_general("Creating table " + portTableName);

			s.execute(new StringBuilder()
					.append("create table ").append(portTableName).append(" ( ")
					.append("TIME_STAMP timestamp NOT NULL, ")
					.append("INTERVAL int, ")
					.append("INTERFACE_ID int NOT NULL,")
					.append("HOST_BYTES_READ bigint, ")
					.append("HOST_BYTES_WRITTEN bigint, ")
					.append("HOST_ACCUMULATED_READ_TIME bigint, ")
					.append("HOST_ACCUMULATED_WRITE_TIME bigint, ")
					.append("HOST_READ_OPERATIONS bigint, ")
					.append("HOST_WRITE_OPERATIONS bigint, ")
					.append("PPRC_BYTES_SENT bigint, ")
					.append("PPRC_BYTES_RECEIVED bigint, ")
					.append("PPRC_ACCUMULATED_SEND_TIME bigint, ")
					.append("PPRC_ACCUMULATED_RECEIVE_TIME bigint, ")
					.append("PPRC_SEND_OPERATIONS bigint, ")
					.append("PPRC_RECEIVE_OPERATIONS bigint, ")
					.append("FCLINKFAILUREERRORCOUNT bigint, ")
					.append("FCLOSSSYNERRORCOUNT bigint, ")
					.append("FCLOSSSIGNALERRORCOUNT bigint, ")
					.append("FCPRIMSEQUENCEERRORCOUNT bigint, ")
					.append("FCINVALIDTRANSWORDCOUNT bigint, ")
					.append("FCCRCERRORCOUNT bigint, ")
					.append("FCLRSENTCOUNT bigint, ")
					.append("FCLRRECEIVEDCOUNT bigint, ")
					.append("FCILLEGALFRAMECOUNT bigint, ")
					.append("FCOUTOFORDERDATACOUNT bigint, ")
					.append("FCOUTOFORDERACKCOUNT bigint, ")
					.append("FCDUPFRAMECOUNT bigint, ")
					.append("FCINVALIDRELATIVEOFFCOUNT bigint, ")
					.append("FCSEQUENCETIMEOUTCOUNT bigint, ")
					.append("FCUNCORRECTBADBLOCKSNUM bigint, ")
					.append("FCCORRECTBADBLOCKSNUM bigint, ")
					.append("TRANSPORTMODECMDRETRIES bigint )")
				.toString());

			s.execute("create index I_" + portTableName + "_TIMESTAMP on " + portTableName + " (TIME_STAMP)");
			s.execute("create index I_" + portTableName +  "_RESOURCE_ID on " + portTableName + " (INTERFACE_ID)");
			
			connection.commit();
		} catch (SQLException e) {
			connection.rollback();
			logger.throwable(e);
			throw e;
		} finally {
			closeStatement(s);
		}
	}
	

	/**
	 * Writes each sample as one row and commits them all with one commit. It returns 0 when the
	 * rows are committed or when the array is null or empty. It returns the fixed negative code
	 * after logging a SQLException and rolling back. prepareTables(essID) must have succeeded
	 * first.
	 */
	public synchronized int insertSystemSamples(NIESSID essID, NISystemSampleData[] systemSamples) {
		int success = 0;
		try {
			if (systemSamples != null && systemSamples.length > 0) {
				// If prepareTables has not run for essID, the map or its entry is null, and the
				// resulting NullPointerException is not caught by the SQLException handler below.
				PreparedStatement psInsertSystemSample = insertSystemSampleStatements.get(essID);
				
				NISystemSampleData systemSample = null;
				for (int i = 0; i < systemSamples.length; i++) {
					systemSample = systemSamples[i];
					
					// TIME_STAMP, INTERVAL, 
					Timestamp time = new Timestamp(systemSample.getTime());
					psInsertSystemSample.setTimestamp(1, time);
					psInsertSystemSample.setInt(2, systemSample.getSampleInterval());

					// SEQUENTIAL_READ_REQUESTS, SEQUENTIAL_WRITE_REQUESTS, SEQUENTIAL_READ_HITS, NONSEQUENTIAL_READ_REQUESTS, NONSEQUENTIAL_WRITE_REQUESTS,
					psInsertSystemSample.setLong(3, systemSample.getSequentialReadRequests());
					psInsertSystemSample.setLong(4, systemSample.getSequentialWriteRequests());
					psInsertSystemSample.setLong(5, systemSample.getSequentialReadHits());
					psInsertSystemSample.setLong(6, systemSample.getNonSequentialReadRequests());
					psInsertSystemSample.setLong(7, systemSample.getNonSequentialWriteRequests());
					
					// NONSEQUENTIAL_READ_HITS, CACHE_FAST_WRITE_READ_REQUESTS, CACHE_FAST_WRITE_REQUESTS, CACHE_FAST_WRITE_READ_HITS, NVS_SPACE_DELAYING_DFW,
					psInsertSystemSample.setLong(8, systemSample.getNonSequentialReadHits());
					psInsertSystemSample.setLong(9, systemSample.getCacheFastWriteReadRequests());
					psInsertSystemSample.setLong(10, systemSample.getCacheFastWriteRequests());
					psInsertSystemSample.setLong(11, systemSample.getCacheFastWriteReadHits());
					psInsertSystemSample.setLong(12, systemSample.getNVSSpaceDelayingDFW());
					
					// ACCUMULATED_READ_TIME, ACCUMULATED_WRITE_TIME, BYTES_READ, BYTES_WRITTEN, ALLOCATED_REAL_CAPACITY, TOTAL_REAL_CAPACITY,
					psInsertSystemSample.setLong(13, systemSample.getAccumulatedReadTime());
					psInsertSystemSample.setLong(14, systemSample.getAccumulatedWriteTime());
					psInsertSystemSample.setLong(15, systemSample.getBytesRead());
					psInsertSystemSample.setLong(16, systemSample.getBytesWritten());
					psInsertSystemSample.setLong(17, systemSample.getAllocatedRealCapacity());
					psInsertSystemSample.setLong(18, systemSample.getTotalRealCapacity());
				
					// POWER_USAGE, AVERAGE_TEMP,
					psInsertSystemSample.setInt(19, systemSample.getPowerUsage());
					psInsertSystemSample.setInt(20, systemSample.getAverageTemperature());
					
					// PORT_SAMPLE_INTERVAL,
					psInsertSystemSample.setInt(21, systemSample.getPortSampleInterval());
					
					// PORT_HOST_READ_OPERATIONS, PORT_HOST_WRITE_OPERATIONS, PORT_HOST_ACCUMULATED_READ_TIME, PORT_HOST_ACCUMULATED_WRITE_TIME,
					psInsertSystemSample.setLong(22, systemSample.getPortHostReadOperations());
					psInsertSystemSample.setLong(23, systemSample.getPortHostWriteOperations());
					psInsertSystemSample.setLong(24, systemSample.getPortHostAccumulatedReadTime());
					psInsertSystemSample.setLong(25, systemSample.getPortHostAccumulatedWriteTime());
					
					// PORT_HOST_BYTES_READ, PORT_HOST_BYTES_WRITTEN, PORT_PPRC_SEND_OPERATIONS, PORT_PPRC_RECEIVE_OPERATIONS, PORT_PPRC_ACCUMULATED_SEND_TIME,
					psInsertSystemSample.setLong(26, systemSample.getPortHostBytesRead());
					psInsertSystemSample.setLong(27, systemSample.getPortHostBytesWritten());
					psInsertSystemSample.setLong(28, systemSample.getPortPPRCSendOperations());
					psInsertSystemSample.setLong(29, systemSample.getPortPPRCReceiveOperations());
					psInsertSystemSample.setLong(30, systemSample.getPortPPRCAccumulatedSendTime());
					
					// PORT_PPRC_ACCUMULATED_RECEIVE_TIME, PORT_PPRC_BYTES_SENT, PORT_PPRC_BYTES_RECEIVED
					psInsertSystemSample.setLong(31, systemSample.getPortPPRCAccumulatedReceiveTime());
					psInsertSystemSample.setLong(32, systemSample.getPortPPRCBytesSent());
					psInsertSystemSample.setLong(33, systemSample.getPortPPRCBytesReceived());
					
					// Rows are executed one at a time and stay in one open transaction until the
					// commit after the loop.
					psInsertSystemSample.executeUpdate();
				}
				
				logger.debug_general("Committing " + systemSamples.length + " system sample inserts");
				// A failure before this point rolls back every row of this batch that ran since
				// the last commit.
				connection.commit();

				// The backfill runs only after the real samples are committed, and it commits its
				// own rows.
				if (generateFullWeekSystemSampleData) {
					int extraSamplesCount = 0;
					// Called once per input sample. Each call starts one minute before the oldest
					// row in the table. After the first call that row is already a backfilled one
					// near the one-week limit, so later calls in this loop add few or no rows.
					for (int i=0; i < systemSamples.length; i++) { 
						extraSamplesCount += generateFullWeekSystemSamples(essID);
					}
					
					logger.debug_general("Generated total of " + extraSamplesCount + " extra system sample inserts");
					
					// Cleared whatever the outcome, because the generator logs its own exceptions
					// and returns a count instead of throwing.
					generateFullWeekSystemSampleData = false;
				}
			}
			
		} catch (SQLException e) {
			logger.error("Failed to insert record.");
			logger.throwable(e);
			
			// The rollback discards the rows of this batch that were executed but not yet
			// committed.
			if (connection != null) {
				try {
					connection.rollback();
				} catch (SQLException e1) {
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}
			
			// This negative code is what the caller receives on failure; 0 is returned otherwise.
			success = -1099681776;
		}
		
		return success;
	}

	/**
	 * Same flow as insertSystemSamples, using the pool table's 13 parameters: one row per sample
	 * and one commit. It returns 0 on success or on empty input and the fixed negative code after
	 * a rollback. prepareTables(essID) must have run first.
	 */
	public synchronized int insertPoolSamples(NIESSID essID, NIPoolSampleData[] poolSamples) {
		int success = 0;
		
		try {
			if (poolSamples != null && poolSamples.length > 0) {
				PreparedStatement psInsertPoolSample = insertPoolSampleStatements.get(essID);
				
				NIPoolSampleData poolSample = null;
				for (int i = 0; i < poolSamples.length; i++) {
					poolSample = poolSamples[i];
				
					// TIME_STAMP, INTERVAL, POOL_NUMBER, BYTES_READ, BYTES_WRITTEN, READ_OPERATIONS, WRITE_OPERATIONS, READ_RESPONSE_TIME, WRITE_RESPONSE_TIME,
					Timestamp time = new Timestamp(poolSample.getTime());
					psInsertPoolSample.setTimestamp(1, time);
					psInsertPoolSample.setInt(2, poolSample.getSampleInterval());
					psInsertPoolSample.setInt(3, poolSample.getPoolNumber());
					psInsertPoolSample.setLong(4, poolSample.getBytesRead());
					psInsertPoolSample.setLong(5, poolSample.getBytesWritten());
					psInsertPoolSample.setLong(6, poolSample.getReadOperations());
					psInsertPoolSample.setLong(7, poolSample.getWriteOperations());
					psInsertPoolSample.setLong(8, poolSample.getReadResponseTime());
					psInsertPoolSample.setLong(9, poolSample.getWriteResponseTime());
				
					// ALLOCATED_REAL_CAPACITY, TOTAL_REAL_CAPACITY, DEFINED_VOLUME_CAPACITY, OVER_PROVISION_RATIO)
					psInsertPoolSample.setLong(10, poolSample.getAllocatedRealCapacity());
					psInsertPoolSample.setLong(11, poolSample.getTotalRealCapacity());
					psInsertPoolSample.setLong(12, poolSample.getDefinedVolumeCapacity());
					psInsertPoolSample.setLong(13, poolSample.getOverProvisionRatio());
					
					psInsertPoolSample.executeUpdate();
				}
				
				logger.debug_general("Committing " + poolSamples.length + " pool sample inserts");
				connection.commit();
				
				// The backfill runs once for each sample's pool number. For samples from pools 0
				// and 1 it backfills each pool separately. A pool repeated in the array starts
				// from its already backfilled rows, so the repeat adds few or none.
				if (generateFullWeekPoolSampleData) {
					int extraSamplesCount = 0;
					for (int i=0; i < poolSamples.length; i++) { 
						extraSamplesCount += generateFullWeekPoolSamples(essID, poolSamples[i].getPoolNumber());
					}
					
					logger.debug_general("Generated total of " + extraSamplesCount + " extra pool sample inserts");
					
					generateFullWeekPoolSampleData = false;
				}
				
			}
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
		
		return success;
	}

	/**
	 * Same flow as insertSystemSamples, using the port table's 32 parameters: one row per sample
	 * and one commit. It returns 0 on success or on empty input and the fixed negative code after
	 * a rollback. prepareTables(essID) must have run first.
	 */
	public synchronized int insertPortSamples(NIESSID essID, NIPortSampleData[] portSamples) {
		int success = 0;
		
		try {
			if (portSamples != null && portSamples.length > 0) {
				PreparedStatement psInsertPortSample = insertPortSampleStatements.get(essID);
				
				NIPortSampleData portSample = null;
				for (int i = 0; i < portSamples.length; i++) {
					portSample = portSamples[i];
				
					// TIME_STAMP, INTERVAL, INTERFACE_ID, HOST_BYTES_READ, HOST_BYTES_WRITTEN, HOST_ACCUMULATED_READ_TIME, HOST_ACCUMULATED_WRITE_TIME,
					// HOST_READ_OPERATIONS, HOST_WRITE_OPERATIONS, PPRC_BYTES_SENT, PPRC_BYTES_RECEIVED, PPRC_ACCUMULATED_SEND_TIME,
					Timestamp time = new Timestamp(portSample.getTime());
					psInsertPortSample.setTimestamp(1, time);
					psInsertPortSample.setInt(2, portSample.getSampleInterval());
					psInsertPortSample.setInt(3, portSample.getInterfaceIdentifier());
					psInsertPortSample.setLong(4, portSample.getHostBytesRead());
					psInsertPortSample.setLong(5, portSample.getHostBytesWritten());
					psInsertPortSample.setLong(6, portSample.getHostAccumulatedReadTime());
					psInsertPortSample.setLong(7, portSample.getHostAccumulatedWriteTime());
					psInsertPortSample.setLong(8, portSample.getHostReadOperations());
					psInsertPortSample.setLong(9, portSample.getHostWriteOperations());
					psInsertPortSample.setLong(10, portSample.getPPRCBytesSent());
					psInsertPortSample.setLong(11, portSample.getPPRCBytesReceived());
					psInsertPortSample.setLong(12, portSample.getPPRCAccumulatedSendTime());
							
					// PPRC_ACCUMULATED_RECEIVE_TIME, PPRC_SEND_OPERATIONS, PPRC_RECEIVE_OPERATIONS, FCLINKFAILUREERRORCOUNT, FCLOSSSYNERRORCOUNT,
					// FCLOSSSIGNALERRORCOUNT, FCPRIMSEQUENCEERRORCOUNT,
					psInsertPortSample.setLong(13, portSample.getPPRCAccumulatedReceiveTime());
					psInsertPortSample.setLong(14, portSample.getPPRCSendOperations());
					psInsertPortSample.setLong(15, portSample.getPPRCReceiveOperations());
					psInsertPortSample.setLong(16, portSample.getFCLinkFailureErrorCount());
					psInsertPortSample.setLong(17, portSample.getFCLossSynErrorCount());
					psInsertPortSample.setLong(18, portSample.getFCLossSignalErrorCount());
					psInsertPortSample.setLong(19, portSample.getFCPrimSequenceErrorCount());
							
					// FCINVALIDTRANSWORDCOUNT, FCCRCERRORCOUNT, FCLRSENTCOUNT, FCLRRECEIVEDCOUNT, FCILLEGALFRAMECOUNT, FCOUTOFORDERDATACOUNT, 
					// FCOUTOFORDERACKCOUNT, FCDUPFRAMECOUNT, 
					psInsertPortSample.setLong(20, portSample.getFCInvalidTransWordCount());
					psInsertPortSample.setLong(21, portSample.getFCCRCErrorCount());
					psInsertPortSample.setLong(22, portSample.getFCLRSentCount());
					psInsertPortSample.setLong(23, portSample.getFCLRReceivedCount());
					psInsertPortSample.setLong(24, portSample.getFCIllegalFrameCount());
					psInsertPortSample.setLong(25, portSample.getFCOutOfOrderDataCount());
					psInsertPortSample.setLong(26, portSample.getFCOutOfOrderACKCount());
					psInsertPortSample.setLong(27, portSample.getFCDupFrameCount());
							
					// FCINVALIDRELATIVEOFFCOUNT, FCSEQUENCETIMEOUTCOUNT, FCUNCORRECTBADBLOCKSNUM, FCCORRECTBADBLOCKSNUM, TRANSPORTMODECMDRETRIES)
					psInsertPortSample.setLong(28, portSample.getFCInvalidRelativeOffCount());
					psInsertPortSample.setLong(29, portSample.getFCSequenceTimeoutCount());
					psInsertPortSample.setLong(30, portSample.getFCUncorrectBadBlocksNum());
					psInsertPortSample.setLong(31, portSample.getFCCorrectBadBlocksNum());
					psInsertPortSample.setLong(32, portSample.getTransportModeCmdRetries());
				
					psInsertPortSample.executeUpdate();
				}
				
				logger.debug_general("Committing " + portSamples.length + " port sample inserts");
				connection.commit();
				
				// The backfill runs once for each sample's interface identifier, in array order.
				// An interface that appears twice gets little or nothing on the second pass.
				if (generateFullWeekPortSampleData) {
					int extraSamplesCount = 0;
					for (int i=0; i < portSamples.length; i++) { 
						extraSamplesCount += generateFullWeekPortSamples(essID, portSamples[i].getInterfaceIdentifier());
					}
					
					logger.debug_general("Generated total of " + extraSamplesCount + " extra port sample inserts");
					
					generateFullWeekPortSampleData = false;
				}
				
			}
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

		return success;
	}


	/**
	 * Picks one of three SQL shapes. With no bounds it returns every row. With only an end bound,
	 * or an end that defaults to now, and no start, it returns rows strictly before the end. With
	 * a start it returns rows between start and end, both included. Rows come newest first, capped
	 * by setMaxRows. On success the result holds the list, which may be empty. On a SQLException
	 * it holds a null list, false and a fixed code.
	 */
	public NISystemSamplesResult querySystemPerformanceSamples(NIESSID id, Calendar from, Calendar to) {
		
		// These branches only choose what to log; the SQL is chosen further down.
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
				// A missing end bound becomes the current time. For example, from one hour ago and
				// to null selects the last hour. Only the local parameter is replaced; the
				// caller's Calendar is not changed.
				if (to == null) {
					to = Calendar.getInstance();
					to.setTime(new Date());
				}
	
				if (from == null) {
					// Strictly less than, so a row stamped exactly at to is left out, unlike the
					// BETWEEN case.
					sql = "select * from " + getSystemTableName(id) + " where TIME_STAMP < ? order by TIME_STAMP desc";
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(to.getTime().getTime()));
				} else {
					// BETWEEN includes both bounds, so rows stamped exactly at from or to are
					// returned.
					sql = "select * from " + getSystemTableName(id) + " where TIME_STAMP between ? and ? order by TIME_STAMP desc";
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(from.getTime().getTime()));
					statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
				}
			}
			
			// Because the order is descending, the cap keeps the newest 10080 rows and silently
			// drops older ones in the range.
			statement.setMaxRows(10080);

			rs = statement.executeQuery();

			// Declared once and overwritten for each row before use, so no value carries over from
			// one row to the next.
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
			

			while (rs.next()) {
				// Columns are read by position, which relies on select * returning them in the
				// order createSystemTable defined.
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

				if (time_stamp != null) { // should never be null since the column is NOT NULL
					NISystemSampleData sample = new NISystemSampleDataImpl(
							id, 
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
							bytesWritten,
							allocatedRealCapacity,
							totalRealCapacity,
							powerUsage,
							averageTemperature,
							portSampleInterval,
							portHostReadOperations,
							portHostWriteOperations,
							portHostAccumulatedReadTime,
							portHostAccumulatedWriteTime,
							portHostBytesRead,
							portHostBytesWritten,
							portPPRCSendOperations,
							portPPRCReceiveOperations,
							portPPRCAccumulatedSendTime,
							portPPRCAccumulatedReceiveTime,
							portPPRCBytesSent,
							portPPRCBytesReceived);

					sampleList.add(sample);
				}

			}
			logger.debug_general("Queried " + sampleList.size() + " system samples");
			// True with 0L marks success. The list may be empty when no row matched.
			result = new NISystemSamplesResultImpl(id, sampleList, true, 0L);
		} catch (SQLException e) {
			logger.error("Failed to query volume samples table");
			logger.throwable(e);

			// On failure the list is null, so callers must check the success flag before reading
			// the samples.
			result = new NISystemSamplesResultImpl(id, null, false, -1099681775L);

		} finally {
			// Both are closed in finally on the success and failure paths. This assumes the
			// inherited helpers accept null, as they get when preparing the statement failed.
			closeResultSet(rs);
			closeStatement(statement);
		}

		return result;
	}

	/**
	 * Returns one result per input id, in input order. Each id queries the pool table of its own
	 * ESS. A SQLException for one id produces a failure result for that id, and the loop goes on
	 * to the others. The time-range rules and the row cap match querySystemPerformanceSamples but
	 * apply to each pool separately.
	 */
	public NIPoolSamplesResult[] queryPoolPerformanceSamples(NIExtentPoolID[] ids, Calendar from, Calendar to) {
		
		if (from != null && to != null) {
			logger.debug_general("Query pool performance samples from =>" + from.getTime() + " , to =>" + to.getTime());
		} else if (from != null) {
			logger.debug_general("Query pool performance samples from =>" + from.getTime());
		} else if (to != null) {
			logger.debug_general("Query pool performance samples to =>" + to.getTime());
		} else {
			logger.debug_general("Query all pool performance samples");
		}
		
		List<NIPoolSamplesResult> resultList = new ArrayList<NIPoolSamplesResult>();

		for (NIExtentPoolID id : ids) {
			PreparedStatement statement = null;
			ResultSet rs = null;
			try {
				List<NIPoolSampleData> sampleList = new ArrayList<NIPoolSampleData>();
				
				NIESSID essID = id.getESS();

				String sql = "";
				if (from == null && to == null) {
					// The POOL_NUMBER filter uses the index created in createPoolTable.
					sql = "select * from " +  getPoolTableName(essID) + " where POOL_NUMBER = ? order by TIME_STAMP desc";
					statement = connection.prepareStatement(sql);
					statement.setInt(1, id.getExtentPoolNumber());
				} else {
					// Once set here, to is no longer null, so every later id in the loop reuses
					// the same end time and not a new now.
					if (to == null) {
						to = Calendar.getInstance();
						to.setTime(new Date());
					}
		
					if (from == null) {
						sql = "select * from " +  getPoolTableName(essID) + " where POOL_NUMBER = ? and TIME_STAMP < ? order by TIME_STAMP desc";
						statement = connection.prepareStatement(sql);
						statement.setInt(1, id.getExtentPoolNumber());
						statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
					} else {
						sql = "select * from " +  getPoolTableName(essID) + " where POOL_NUMBER = ? and TIME_STAMP between ? and ? order by TIME_STAMP desc";
						statement = connection.prepareStatement(sql);
						statement.setInt(1, id.getExtentPoolNumber());
						statement.setTimestamp(2, new Timestamp(from.getTime().getTime()));
						statement.setTimestamp(3, new Timestamp(to.getTime().getTime()));
					}
				}
	
				// The cap applies to each pool separately, so a large ids array can return up to
				// 10080 rows for every pool.
				statement.setMaxRows(10080);
				
				rs = statement.executeQuery();
	
				int idSampleCount = 0;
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

					if (time_stamp != null) { // should never be null since the column is NOT NULL
						// The ID is rebuilt from essID and column 3, which the where clause makes
						// equal to the requested pool number.
						NIExtentPoolID poolID = new NIExtentPoolID(essID, poolId);
	
						NIPoolSampleData sample = new NIPoolSampleDataImpl(
								poolID, 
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
								true, 0L);
								
						sampleList.add(sample);
						++idSampleCount;
					}
				}
				logger.debug_general("Queried " + idSampleCount + " samples for pool ID " + id);
				NIPoolSamplesResult result = new NIPoolSamplesResultImpl(id, sampleList, true, 0L);
				
				resultList.add(result);
				
			} catch (SQLException e) {
				logger.error("Failed to query port samples table");
				logger.throwable(e);
				
				// A failed pool still takes its place in the output, so the output array always
				// has one entry per input id.
				NIPoolSamplesResult result = new NIPoolSamplesResultImpl(id, null, false, -1099681775L);
				
				resultList.add(result);
				
			} finally {
				closeResultSet(rs);
				closeStatement(statement);
			}
		}

		return resultList.toArray(new NIPoolSamplesResult[resultList.size()]);
	}

	/**
	 * Same structure as queryPoolPerformanceSamples, but per I/O port. It returns one result per
	 * id in input order, filters by INTERFACE_ID and gives a failure entry for any id whose query
	 * throws.
	 */
	public NIPortSamplesResult[] queryPortPerformanceSamples(NIIOPortID[] ids, Calendar from, Calendar to) {
		
		if (from != null && to != null) {
			logger.debug_general("Query I/O port performance samples from =>" + from.getTime() + " , to =>" + to.getTime());
		} else if (from != null) {
			logger.debug_general("Query I/O port performance samples from =>" + from.getTime());
		} else if (to != null) {
			logger.debug_general("Query I/O port performance samples to =>" + to.getTime());
		} else {
			logger.debug_general("Query all I/O port performance samples");
		}
		
		
		List<NIPortSamplesResult> resultList = new ArrayList<NIPortSamplesResult>();

		for (NIIOPortID id : ids) {
			List<NIPortSampleData> sampleList = new ArrayList<NIPortSampleData>();

			PreparedStatement statement = null;
			ResultSet rs = null;
			try {
				NIESSID essID = id.getESS();

				String sql = "";
				if (from == null && to == null) {
					sql = "select * from " +  getPortTableName(essID) + " where INTERFACE_ID = ? order by TIME_STAMP desc";
					statement = connection.prepareStatement(sql);
					statement.setInt(1, id.getInterfaceIdentifier());
				} else {
					// As in the pool query, the first default end time is kept for all later ids
					// in the loop.
					if (to == null) {
						to = Calendar.getInstance();
						to.setTime(new Date());
					}
		
					if (from == null) {
						sql = "select * from " +  getPortTableName(essID) + " where INTERFACE_ID = ? and TIME_STAMP < ? order by TIME_STAMP desc";
						statement = connection.prepareStatement(sql);
						statement.setInt(1, id.getInterfaceIdentifier());
						statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
					} else {
						sql = "select * from " +  getPortTableName(essID) + " where INTERFACE_ID = ? and TIME_STAMP between ? and ? order by TIME_STAMP desc";
						statement = connection.prepareStatement(sql);
						statement.setInt(1, id.getInterfaceIdentifier());
						statement.setTimestamp(2, new Timestamp(from.getTime().getTime()));
						statement.setTimestamp(3, new Timestamp(to.getTime().getTime()));
					}
				}
	
				statement.setMaxRows(10080);
	
				rs = statement.executeQuery();

				int idSampleCount = 0;
				Timestamp time_stamp = null;
				int interval = 0;
				long hostBytesRead = 0;
				long hostBytesWritten = 0;
				long hostAccumulatedReadTime = 0;
				long hostAccumulatedWriteTime = 0;
				long hostReadOperations = 0;
				long hostWriteOperations = 0;
				long pprcBytesSent = 0;
				long pprcBytesReceived = 0;
				long pprcAccumulatedSendTime = 0;
				long pprcAccumulatedReceiveTime = 0;
				long pprcSendOperations = 0;
				long pprcReceiveOperations = 0;
				long FCLinkFailureErrorCount = 0;
				long FCLossSynErrorCount = 0;
				long FCLossSignalErrorCount = 0;
				long FCPrimSequenceErrorCount = 0;
				long FCInvalidTransWordCount = 0;
				long FCCRCErrorCount = 0;
				long FCLRSentCount = 0;
				long FCLRReceivedCount = 0;
				long FCIllegalFrameCount = 0;
				long FCOutOfOrderDataCount = 0;
				long FCOutOfOrderACKCount = 0;
				long FCDupFrameCount = 0;
				long FCInvalidRelativeOffCount = 0;
				long FCSequenceTimeoutCount = 0;
				long FCUncorrectBadBlocksNum = 0;
				long FCCorrectBadBlocksNum = 0;
				long TransportModeCmdRetries = 0;

				while (rs.next()) {
					time_stamp = rs.getTimestamp(1);
					interval = rs.getInt(2);

					// Column 3 (INTERFACE_ID) is not read. The sample takes the requested id,
					// which the where clause guarantees matches.
					hostBytesRead = rs.getLong(4);
					hostBytesWritten = rs.getLong(5);
					hostAccumulatedReadTime = rs.getLong(6);
					hostAccumulatedWriteTime = rs.getLong(7);
					hostReadOperations = rs.getLong(8);
					hostWriteOperations = rs.getLong(9);
					pprcBytesSent = rs.getLong(10);
					pprcBytesReceived = rs.getLong(11);
					pprcAccumulatedSendTime = rs.getLong(12);
					pprcAccumulatedReceiveTime = rs.getLong(13);
					pprcSendOperations = rs.getLong(14);
					pprcReceiveOperations = rs.getLong(15);
					FCLinkFailureErrorCount = rs.getLong(16);
					FCLossSynErrorCount = rs.getLong(17);
					FCLossSignalErrorCount = rs.getLong(18);
					FCPrimSequenceErrorCount = rs.getLong(19);
					FCInvalidTransWordCount = rs.getLong(20);
					FCCRCErrorCount = rs.getLong(21);
					FCLRSentCount = rs.getLong(22);
					FCLRReceivedCount = rs.getLong(23);
					FCIllegalFrameCount = rs.getLong(24);
					FCOutOfOrderDataCount = rs.getLong(25);
					FCOutOfOrderACKCount = rs.getLong(26);
					FCDupFrameCount = rs.getLong(27);
					FCInvalidRelativeOffCount = rs.getLong(28);
					FCSequenceTimeoutCount = rs.getLong(29);
					FCUncorrectBadBlocksNum = rs.getLong(30);
					FCCorrectBadBlocksNum = rs.getLong(31);
					TransportModeCmdRetries = rs.getLong(32);

					if (time_stamp != null) { // should never be null since the column is NOT NULL
						NIPortSampleData sample = new NIPortSampleDataImpl(
								id, 
								time_stamp.getTime(), 
								interval, 
								hostBytesRead,
								hostBytesWritten, 
								hostAccumulatedReadTime, 
								hostAccumulatedWriteTime,
								hostReadOperations, 
								hostWriteOperations, 
								pprcBytesSent,
								pprcBytesReceived,
								pprcAccumulatedSendTime,
								pprcAccumulatedReceiveTime,
								pprcSendOperations,
								pprcReceiveOperations,
								FCLinkFailureErrorCount,
								FCLossSynErrorCount,
								FCLossSignalErrorCount,
								FCPrimSequenceErrorCount,
								FCInvalidTransWordCount,
								FCCRCErrorCount,
								FCLRSentCount,
								FCLRReceivedCount,
								FCIllegalFrameCount,
								FCOutOfOrderDataCount,
								FCOutOfOrderACKCount,
								FCDupFrameCount,
								FCInvalidRelativeOffCount,
								FCSequenceTimeoutCount,
								FCUncorrectBadBlocksNum,
								FCCorrectBadBlocksNum,
								TransportModeCmdRetries
								);

						sampleList.add(sample);
						idSampleCount++;
					}
				}
				
				logger.debug_general("Queried " + idSampleCount + " samples for port ID " + id);
				
				NIPortSamplesResult result = new NIPortSamplesResultImpl(id, sampleList, true, 0L);
				resultList.add(result);
			} catch (SQLException e) {
				logger.error("Failed to query port samples table");
				logger.throwable(e);

				// A null list with false and a fixed code marks this port as failed while the
				// other ports keep their results.
				NIPortSamplesResult result = new NIPortSamplesResultImpl(id, null, false, -1099681775L);
				resultList.add(result);
			} finally {
				closeResultSet(rs);
				closeStatement(statement);
			}
		}

		return resultList.toArray(new NIPortSamplesResult[resultList.size()]);
	}
	
	/**
	 * The table names are built by string concatenation straight into SQL. The serial number must
	 * therefore form a valid unquoted identifier together with the prefix.
	 */
	private String getPortTableName(NIESSID essID) {
		return TABLE_NAME_PORT_PERF + getSerialNumber(essID);
	}
	private String getPoolTableName(NIESSID essID) {
		return TABLE_NAME_POOL_PERF + getSerialNumber(essID);
	}
	private String getSystemTableName(NIESSID essID) {
		return TABLE_NAME_SYSTEM_PERF + getSerialNumber(essID);
	}
	
	/**
	 * Joins the plant and the sequence from the ESS ID. The result exists only to keep the tables
	 * of different storage units apart.
	 */
	private static String getSerialNumber(NIESSID essID) {
		return essID.getManufacturePlant() + essID.getSequence();
	}

	
	/**
	 * Not synchronized itself. Each table is trimmed in a separate synchronized call with its own
	 * commit, so other synchronized calls can run between them. A failure on one table is logged
	 * inside the helper and does not stop the other two.
	 */
	public void removeExpiredSamples(NIESSID essID) {
		removeExpiredSamplesFromTable(getSystemTableName(essID));
		removeExpiredSamplesFromTable(getPoolTableName(essID));
		removeExpiredSamplesFromTable(getPortTableName(essID));	
	}
	
	
	/**
	 * Deletes the rows older than one week and commits. For example, at current time T every row
	 * with TIME_STAMP < T − 604800000 ms is removed. On a SQLException it logs the error and rolls
	 * back, and nothing is thrown to the caller.
	 */
	private synchronized void removeExpiredSamplesFromTable(String tableName) {
		PreparedStatement ps = null;
		
		try {
			int removeCnt = 0;
			
			// the earliest date we keep data for
			long oldestSampleTime = System.currentTimeMillis() - MAXIMUM_SAMPLE_AGE;
		
			ps = connection.prepareStatement("delete from " + tableName + " where TIME_STAMP < ?");
			
			ps.setTimestamp(1, new Timestamp(oldestSampleTime));
			
			removeCnt = ps.executeUpdate();
			
			logger.debug_general("Removed " + removeCnt + " expired rows " + "from table " + tableName);
	
			connection.commit();
			
		} catch (SQLException e) {
			logger.error("Failed to remove expired data.");
			logger.throwable(e);
			
			if (connection != null) {
				try {
					connection.rollback();
				} catch (SQLException e1) {
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}
			
		} finally {
			closeStatement(ps);
		}
		
	}
	

	/**
	 * Pads the system table back to the one-week limit. It copies the oldest row's counters into
	 * new rows spaced one minute apart, ending just before that row. It returns the number of rows
	 * inserted and commits only when that number is above zero. It logs any exception and never
	 * throws.
	 */
	private int generateFullWeekSystemSamples(NIESSID essID) {
		int sampleCount = 0;

		PreparedStatement statement = null;
		ResultSet rs = null;
		
		try {	
			// This uses the statement cached by prepareTables. If that statement is missing, the
			// catch below logs the resulting exception.
			PreparedStatement psInsertSystemSample = insertSystemSampleStatements.get(essID);
			
			// Ascending order makes the first row the oldest; no later row is read.
			String sql = "select * from " + getSystemTableName(essID) + " order by TIME_STAMP asc";
			statement = connection.prepareStatement(sql);
			
			rs = statement.executeQuery();
			
			//get the oldest time stamp
			boolean found = rs.next();
			
			if (!found) {
				logger.debug_general("Unable to query for earliest time stamp for system table");
				return 0;
			}
			
			// Every value except the interval is copied unchanged from this oldest row into each
			// generated row.
			Timestamp oldest_time_stamp = rs.getTimestamp(1);
			
			long sequentialReadRequests = rs.getLong(3);
			long sequentialWriteRequests = rs.getLong(4);
			long sequentialReadHits = rs.getLong(5);
			long nonSequentialReadRequests = rs.getLong(6);
			long nonSequentialWriteRequests = rs.getLong(7);
			long nonSequentialReadHits = rs.getLong(8);
			
			long cacheFastWriteReadRequests = rs.getLong(9);
			long cacheFastWriteRequests = rs.getLong(10);
			long cacheFastWriteReadHits = rs.getLong(11);
			long nvsSpaceDelayingDFW = rs.getLong(12);
			
			long accumulatedReadTime = rs.getLong(13);
			long accumulatedWriteTime = rs.getLong(14);
			long bytesRead = rs.getLong(15);
			long bytesWritten = rs.getLong(16);
			long allocatedRealCapacity = rs.getLong(17);
			long totalRealCapacity = rs.getLong(18);
			
			int powerUsage = rs.getInt(19);
			int averageTemperature = rs.getInt(20);
			int portSampleInterval = rs.getInt(21);
			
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
			
			logger.debug_general("Oldest time stamp for system samples: " + new Date(oldest_time_stamp.getTime()));

			Calendar cal = Calendar.getInstance();
			long earliestTime = System.currentTimeMillis() - MAXIMUM_SAMPLE_AGE;
			
			long oldestSampleTime = oldest_time_stamp.getTime();

			// remove one minute at a time going back to the earliest possible date
			oldestSampleTime -= 60000;
			
			// Trace: if the oldest row is at E + 10 min, where E is now minus one week, rows are
			// written at E+9 down to E+1. That is 9 rows, and E itself is not written because the
			// loop needs a time greater than E.
			while (oldestSampleTime > earliestTime) {
				Timestamp time = new Timestamp(oldestSampleTime);
				psInsertSystemSample.setTimestamp(1, time);
				// The interval is fixed at 60000 to match the one-minute spacing, not copied from
				// the source row.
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

				oldestSampleTime -= 60000;
			}
			
			// A commit is issued only when rows were added; an early return or zero count leaves
			// the transaction untouched.
			if (sampleCount > 0) {
				connection.commit();
			}
			
			logger.debug_general("Generated " + sampleCount + " additional system samples for ESS ID " + essID);
			
	
		} catch (Exception e) {
			logger.error("Exception while generating extra system samples for ESS ID " + essID);
			logger.throwable(e);
		} finally {
			closeResultSet(rs);
			closeStatement(statement);
		}
		
		return sampleCount;
		
	}

	/**
	 * The pool backfill, limited to one pool number. It takes the oldest row of that pool and
	 * writes one-minute copies back to the one-week limit. It returns how many were written,
	 * committing only if that is above zero.
	 */
	private int generateFullWeekPoolSamples(NIESSID essID, int poolNumber) {
		int sampleCount = 0;
		
		PreparedStatement statement = null;
		ResultSet rs = null;
		
		try {
			
			PreparedStatement psInsertPoolSample = insertPoolSampleStatements.get(essID);
			
			String sql = "select * from " + getPoolTableName(essID) + " where POOL_NUMBER = ? order by TIME_STAMP asc";
			statement = connection.prepareStatement(sql);
			statement.setInt(1, poolNumber);
			
			rs = statement.executeQuery();
			
			//get the oldest time stamp
			boolean found = rs.next();
			
			if (!found) {
				logger.debug_general("Unable to query for earliest time stamp for P" + poolNumber);
				return 0;
			}
			
			Timestamp oldest_time_stamp = rs.getTimestamp(1);
			
			long bytesRead = rs.getLong(4);
			long bytesWritten = rs.getLong(5);
			long readOperations = rs.getLong(6);
			long writeOperations = rs.getLong(7);
			long readResponseTime = rs.getLong(8);
			long writeResponseTime = rs.getLong(9);
			long allocatedRealCapacity = rs.getLong(10);
			long totalRealCapacity = rs.getLong(11);
			long definedVolumeCapacity = rs.getLong(12);
			// Read as an int and widened to long, then bound with setLong to the int column, as
			// the regular insert does.
			long overProvisionRatio = rs.getInt(13);
			
			
			logger.debug_general("Oldest time stamp for pool P" + poolNumber + ": " + new Date(oldest_time_stamp.getTime()));

			Calendar cal = Calendar.getInstance();
			long earliestTime = System.currentTimeMillis() - MAXIMUM_SAMPLE_AGE;
			
			long oldestSampleTime = oldest_time_stamp.getTime();

			// remove one minute at a time going back to the earliest possible date
			oldestSampleTime -= 60000;
			
			while (oldestSampleTime > earliestTime) {
				Timestamp time = new Timestamp(oldestSampleTime);
				psInsertPoolSample.setTimestamp(1, time);
				psInsertPoolSample.setInt(2, 60000);
				// The pool number comes from the argument, which the where clause above makes
				// equal to the source row's column 3.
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
				
				psInsertPoolSample.executeUpdate();
				sampleCount++;

				oldestSampleTime -= 60000;
			}
			
			if (sampleCount > 0) {
				connection.commit();
			}
			
			logger.debug_general("Generated " + sampleCount + " additional samples for pool P" + poolNumber);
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
	 * The port backfill, limited to one interface. It copies the host and PPRC counters (columns 4
	 * to 15) from the interface's oldest row into one-minute steps back to the one-week limit. It
	 * returns the count and commits only if it is above zero.
	 */
	private int generateFullWeekPortSamples(NIESSID essID, int interfaceIdentifier) {
		int sampleCount = 0;
		
		PreparedStatement statement = null;
		ResultSet rs = null;
		
		try {	
			PreparedStatement psInsertPortSample = insertPortSampleStatements.get(essID);
			
			String sql = "select * from " + getPortTableName(essID) + " where INTERFACE_ID = ? order by TIME_STAMP asc";
			statement = connection.prepareStatement(sql);
			statement.setInt(1, interfaceIdentifier);
			
			rs = statement.executeQuery();
			
			//get the oldest time stamp
			boolean found = rs.next();
			
			if (!found) {
				logger.debug_general("Unable to query for earliest time stamp for " + interfaceIdentifier);
				return 0;
			}
			
			Timestamp oldest_time_stamp = rs.getTimestamp(1);
			
			long hostBytesRead = rs.getLong(4);
			long hostBytesWritten = rs.getLong(5);
			long hostAccumulatedReadTime = rs.getLong(6);
			long hostAccumulatedWriteTime = rs.getLong(7);
			long hostReadOperations = rs.getLong(8);
			long hostWriteOperations = rs.getLong(9);
			long pprcBytesSent = rs.getLong(10);
			long pprcBytesReceived = rs.getLong(11);
			long pprcAccumulatedSendTime = rs.getLong(12);
			long pprcAccumulatedReceiveTime = rs.getLong(13);
			long pprcSendOperations = rs.getLong(14);
			long pprcReceiveOperations = rs.getLong(15);

			logger.debug_general("Oldest time stamp for interfaceIdentifier " + interfaceIdentifier + ": " + new Date(oldest_time_stamp.getTime()));
			
			Calendar cal = Calendar.getInstance();
			long earliestTime = System.currentTimeMillis() - MAXIMUM_SAMPLE_AGE;
			
			long oldestSampleTime = oldest_time_stamp.getTime();

			// remove one minute at a time going back to the earliest possible date
			oldestSampleTime -= 60000;
			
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
				// Columns 16 to 32, the FC error counters and TRANSPORTMODECMDRETRIES, are written
				// as 0 and not copied from the source row.
				psInsertPortSample.setLong(16, 0);
				psInsertPortSample.setLong(17, 0);
				psInsertPortSample.setLong(18, 0);
				psInsertPortSample.setLong(19, 0);
				psInsertPortSample.setLong(20, 0);
				psInsertPortSample.setLong(21, 0);
				psInsertPortSample.setLong(22, 0);
				psInsertPortSample.setLong(23, 0);	
				psInsertPortSample.setLong(24, 0);
				psInsertPortSample.setLong(25, 0);
				psInsertPortSample.setLong(26, 0);
				psInsertPortSample.setLong(27, 0);
				psInsertPortSample.setLong(28, 0);
				psInsertPortSample.setLong(29, 0);
				psInsertPortSample.setLong(30, 0);
				psInsertPortSample.setLong(31, 0);
				psInsertPortSample.setLong(32, 0);
				
				psInsertPortSample.executeUpdate();
				sampleCount++;

				oldestSampleTime -= 60000;
			}
			
			if (sampleCount > 0) {
				connection.commit();
			}
			
			logger.debug_general("Generated " + sampleCount + " additional samples for interface identifier " + interfaceIdentifier);
	
		} catch (Exception e) {
			logger.error("Exception while generating extra samples for interface identifier " + interfaceIdentifier);
			logger.throwable(e);
		} finally {
			closeResultSet(rs);
			closeStatement(statement);
		}
		
		
		return sampleCount;
	}

	
	/**
	 * Math.random() lies in [0, 1), so for a positive max the result is 0 to max − 1. For example,
	 * max 10 gives 0 to 9, and max 0 always gives 0.
	 */
	protected static int randomInt(int max) {
		
		return (int) Math.floor((Math.random()*max));
	}
	
}
