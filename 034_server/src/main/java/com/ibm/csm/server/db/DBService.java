/*
 * Hands out JDBC connections from one shared data source, which is built lazily the first time a
 * connection is needed and chosen by the "db.type" setting: a DB2 source from properties, an
 * embedded Derby (Cloudscape) database, or a JNDI lookup. getConnection and getConnectionFromDS
 * run setup whenever the shared slot is empty, so a failed JNDI lookup is retried on the next
 * call. When the Derby database does not exist yet, it is created and filled from DDL files before
 * first use. overrideDatasource replaces the source without running setup, and shutdown closes the
 * database cleanly only in the embedded case.
 */
package com.ibm.csm.server.db;

import com.ibm.csm.server.CSMConfiguration;
import com.ibm.csm.server.log.RMLog;
import com.ibm.db2.jcc.DB2SimpleDataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.derby.jdbc.EmbeddedDataSource;

/**
 * This is not a part of the public API.
 * 
 * This is a factory class used to create database Connections.
 */
public final class DBService {
	/**
	 * Single-element array holding the active source; null until setup or overrideDatasource runs,
	 * and its slot is null when a JNDI lookup failed. It is volatile because getDataSourceType and
	 * isDatabaseReady read it without holding the class lock.
	 */
	private static volatile DataSource[] dataSource;
	/**
	 * Stays true unless the Cloudscape branch of setup runs, so a JNDI or LWI source also reports
	 * DB2.
	 */
	private static boolean isDB2 = true;

	/**
	 * Cached description built once by getDataSourceType; overrideDatasource does not clear it.
	 */
	private static String datasourceType = null;
	private static final Object datasourceTypeLock = new Object();

	private static boolean zOSPropertyChecked = false;
	private static boolean isZOS = false;

	/**
	 * Overwritten by setup; getConnectionFromDS reads it to decide whether to pass fixed
	 * credentials.
	 */
	private static String dbConfigType = "datasource";

	public static boolean isDB2() {
		return isDB2;
	}

	/**
	 * Returns the datasource type String
	 */
	public static String getDataSourceType() {
		// Checked before taking the lock, so nothing is set up or cached while no source exists
		// yet.
		if (dataSource == null) {
			return "Undefined";
		}

		synchronized (datasourceTypeLock) {
			if (datasourceType != null) {
				return datasourceType;
			}

			Connection conn = null;
			try {
				conn = getConnectionFromDS();
				DatabaseMetaData dmd = conn.getMetaData();
				datasourceType = dmd.getDatabaseProductName();
				// Given product name "P", version "V", major 2 and minor 1, the result is "P
				// V(2.1)"; if only the numeric version calls fail, the result stays "P V".
				datasourceType = datasourceType + " " + dmd.getDatabaseProductVersion();
				try {
					datasourceType = datasourceType + "(" + dmd.getDatabaseMajorVersion() + "."
							+ dmd.getDatabaseMinorVersion() + ")";
				} catch (Throwable t2) {
				}
			} catch (Throwable t) {
				RMLog.log.exception("DBService", "getDataSourceType", t);
			} finally {
				if (conn != null) {
					try {
						conn.close();
					} catch (SQLException e) {
						RMLog.log.exception("DBService", "getDataSourceType", e);
					}
				}
				// Any failure leaves "Unknown" cached, so later calls do not query the database
				// again.
				if (datasourceType == null) {
					datasourceType = "Unknown";
				}
			}

			return datasourceType;
		}
	}

	private static Connection getConnectionFromDS() throws SQLException {
		// A null slot means an earlier lookup failed, so setup is retried here on every call until
		// it succeeds.
		if (dataSource == null || dataSource[0] == null)
			dataSource = setup();

		if (dataSource == null || dataSource[0] == null)
			throw new SQLException("Data Source is null after calling setup");
		if ("lwi".equalsIgnoreCase(dbConfigType)) {
			// The LWI source is given a fixed user name and a null password instead of its own
			// defaults.
			return (dataSource[0].getConnection("tpcr", null));
		} else {
			return (dataSource[0].getConnection());
		}
	}

	/**
	 * Returns a connection from the configured data source, which is set up on
	 * first use according to the "db.type" property.
	 * {@link com.ibm.csm.server.CSMConfiguration}
	 */
	public synchronized static Connection getConnection() throws SQLException {
		if (dataSource == null)
			dataSource = setup();

		return (getConnectionFromDS());

	}

	/**
	 * Attempt to get a connection to the database, if this works then the
	 * database is ready.
	 */
	public static boolean isDatabaseReady() {
		Connection conn = null;
		boolean isReady = false;
		try {
			// The connection is only opened as a probe and is closed in the finally block. A
			// RuntimeException is not caught and reaches the caller.
			conn = getConnectionFromDS();
			isReady = true;
		} catch (SQLException e) {
			// An SQLException only means the database is not reachable yet, so it is traced and
			// false is returned.
			RMLog.log.trace("DBService", "isDatabaseReady", e.getMessage());
		} catch (Error e) {
			RMLog.log.exception("DBService", "isDatabaseReady", e);
			throw e;
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					RMLog.log.exception("DBService", "isDatabaseReady", e);
				}
			}
		}
		return (isReady);
	}

	public static boolean isZOS() {
		// The property is read only once; later changes to "db.os" are not seen.
		if (zOSPropertyChecked)
			return (isZOS);
		String db_os = CSMConfiguration.get("db.os", "");
		zOSPropertyChecked = true;
		if ("zos_db2_8".equalsIgnoreCase(db_os) || "zos".equalsIgnoreCase(db_os)) {
			isZOS = true;
		}
		return (isZOS);
	}

	private synchronized static DataSource[] setup() {
		// Only "DB2", "cloudscape" and "lwi" are matched, ignoring case; the default value and
		// every other value fall through to the JNDI branch.
		dbConfigType = CSMConfiguration.get("db.type", "datasouce");
		if (dbConfigType.equalsIgnoreCase("DB2")) {
			RMLog.log.trace("DBService", "setup", "Setting up for DB2 via property file");
			dataSource = new DataSource[] {createDB2DataSource("db.local")};
		} else if ("cloudscape".equalsIgnoreCase(dbConfigType)) {
			RMLog.log.trace("DBService", "setup", "Setting up for Embedded Cloudscape");
			dataSource = new DataSource[] {getCloudscapeDatasouce()};
		} else if ("lwi".equalsIgnoreCase(dbConfigType)) {
			RMLog.log.trace("DBService", "setup", "Setting up for LWI datasource.");
			dataSource = new DataSource[] {getLWIDatasource()};
		} else {
			RMLog.log.trace("DBService", "setup", "Setting up for DB2 via WAS datasource");
			dataSource = new DataSource[] {getDataSource("db.local")};
		}

		RMLog.log.trace("DBService", "setup", "Datasource: " + dataSource[0]);
		return dataSource;
	}

	private static DataSource getLWIDatasource() {
		DataSource ds = null;
		String dsJndiName = "jdbc/ProxyDS";
		try {
			InitialContext ctx = new InitialContext();
			ds = (DataSource) ctx.lookup(dsJndiName);
		} catch (NamingException e) {
			RMLog.log.exception("DBService", "getLWIDatasource", e);
		}
		return ds;
	}

	private static DataSource getCloudscapeDatasouce() {
		// Clearing this before the source is built makes isDB2 report false even if creating the
		// database fails.
		isDB2 = false;
		EmbeddedDataSource ds = new EmbeddedDataSource();
		ds.setDatabaseName(CSMConfiguration.get("db.cloudscape.location", "database/csmdb"));
		try {
			// See if the db exists.
			ds.getConnection().close();
		} catch (SQLException sqle) {
			// Derby reports a missing database with SQLState XJ004. Setting the create attribute
			// first makes the first connection opened in applyDDLtoCloudscape create the database.
			if ("XJ004".equals(sqle.getSQLState())) {
				RMLog.log.trace("DBService", "getCloudscapeDatasouce",
						"The Cloudscape database does not exist. Creating DB now...");
				ds.setCreateDatabase("create");
				DBService.buildNewCloudscapeDB(ds);
			} else {
				RMLog.log.exception("DBService", "getCloudscapeDatasouce", sqle);
			}
		}
		return (ds);
	}

	private static void buildNewCloudscapeDB(DataSource ds) {
		String pathToDDL = CSMConfiguration.get("db.ddllocation", "database");
		// Files are applied in this order; a missing file is traced and skipped, so a partial set
		// still yields a database.
		String[] ddlFileNames = {"RMTables.ddl", "HWTables.ddl", "ECTables.ddl", "SVCHWTables.ddl",
				"RMTables_bak.ddl", "HWTables_bak.ddl", "ECTables_bak.ddl", "SVCHWTables_bak.ddl"};
		for (int i = 0; i < ddlFileNames.length; i++) {
			FileReader ddl = null;
			try {
				File ddlFile = new File(pathToDDL, ddlFileNames[i]);
				RMLog.log.trace("DBService", "buildNewCloudscapeDB", "Looking for: " + ddlFile.getAbsolutePath());
				ddl = new FileReader(ddlFile);
			} catch (FileNotFoundException e) {
				RMLog.log.trace("DBService", "buildNewCloudscapeDB", "Cannot find DDL " + ddlFileNames[i]);
			}
			if (ddl != null) {
				try {
					applyDDLtoCloudscape(ddl, ds);
				} finally {
					try {
						ddl.close();
					} catch (IOException e) {
						RMLog.log.exception("DBService", "buildNewCloudscapeDB", e);
					}
				}
			}
		}
	}

	private static void applyDDLtoCloudscape(FileReader ddl, DataSource ds) {
		RMLog.log.trace("DBService", "applyDDLtoCloudscape", "Found file");

		StringBuffer buffer = new StringBuffer();
		try {
			BufferedReader reader = new BufferedReader(ddl);
			String line = reader.readLine();
			while (line != null) {
				// Lines starting with "--" are dropped, and the other lines are joined with spaces
				// so a statement can span several lines.
				if (line.startsWith("--")) {
					line = reader.readLine();
				} else {
					buffer.append(line).append(" ");
					line = reader.readLine();
				}
			}
		} catch (IOException e) {
			RMLog.log.exception("DBService", "applyDDLtoCloudscape", e);
			return;
		}
		// Statements are split on ";". For example "CREATE TABLE A (X INT); CREATE TABLE B (Y
		// INT); " yields two statements, and the trailing blank token is skipped by the length
		// check.
		StringTokenizer tok = new StringTokenizer(buffer.toString(), ";");
		Connection conn = null;
		try {
			conn = ds.getConnection();
			while (tok.hasMoreTokens()) {
				String currentToken = tok.nextToken().trim();
				if (currentToken.length() <= 0)
					continue;
				RMLog.log.trace("DBService", "applyDDLtoCloudscape", currentToken);
				Statement stmt = null;
				try {
					stmt = conn.createStatement();
					stmt.execute(currentToken);
				} catch (SQLException ex) {
					// A failing statement is only traced, so the remaining statements in the file
					// still run.
					RMLog.log.trace("DBService", "applyDDLtoCloudscape", ex.getMessage());
				} finally {
					if (stmt != null)
						stmt.close();
				}
			} // End of tokens while loop.
		} catch (SQLException e) {
			RMLog.log.exception("DBService", "applyDDLtoCloudscape", e);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					RMLog.log.exception("DBService", "applyDDLtoCloudscape", e);
				}
			}
		}

	}

	/**
	 * Looks up the datasource named by the "&lt;type&gt;.datasource" property
	 * through JNDI.
	 * 
	 * @return the DataSource found, or null if the lookup failed
	 */
	private synchronized static DataSource getDataSource(String type) {
		// With type "db.local" the property read is "db.local.datasource", defaulting to
		// "jdbc/CSMDS".
		String dsJndiName = CSMConfiguration.get(type + ".datasource", "jdbc/CSMDS");
		try {
			InitialContext ctx = new InitialContext();
			return ((DataSource) ctx.lookup(dsJndiName));
		} catch (NamingException e) {
			RMLog.log.trace("DBService", "getDataSource(String)", "Looking up the datasource");
			RMLog.log.exception("DBService", "getDataSource(String)", e);
			return null;
		}
	}

	private synchronized static DataSource createDB2DataSource(String type) {
		String dbRemoteName = CSMConfiguration.get(type + ".servername", "localhost");
		int dbRemotePort = CSMConfiguration.get(type + ".port", 50000);
		String dbName = CSMConfiguration.get(type + ".dbname", "CSM");
		String user = CSMConfiguration.get(type + ".username");
		String password = CSMConfiguration.get(type + ".password");
		DB2SimpleDataSource ds = null;
		RMLog.log.trace("DBService", "createDB2DataSource(String)",
				new StringBuffer("Creating the datasource at ").append(dbRemoteName).toString());
		ds = new DB2SimpleDataSource();
		// Type 4 selects the JCC driver's pure-Java network connection, which uses the server name
		// and port set below.
		ds.setDriverType(4);
		ds.setDatabaseName(dbName);
		ds.setUser(user);
		ds.setPassword(password);
		ds.setPortNumber(dbRemotePort);
		ds.setServerName(dbRemoteName);
		RMLog.log.trace(
				"DBService",
				"createDB2DataSource(String)",
				new StringBuffer("Datasource has been created for the server: ").append(dbRemoteName)
						.toString());
		return ds;
	}

	public static void overrideDatasource(DataSource override) {
		// A new array is installed without calling setup, so later connections come straight from
		// the given source.
		dataSource = new DataSource[1];
		dataSource[0] = override;
	}

	public static void shutdown() {
		RMLog.log.entry("DBService", "shutdown");
		boolean databaseShutdown = false;
		// Only an embedded Derby source needs an explicit shutdown; any other source counts as
		// shut down at once.
		if (dataSource[0] instanceof EmbeddedDataSource) {
			RMLog.log.debug("DBService", "shutdown", "Going to shutdown Derby DB.");
			EmbeddedDataSource embeddedDs = (EmbeddedDataSource) dataSource[0];
			try {
				embeddedDs.setShutdownDatabase("shutdown");
				Connection c = embeddedDs.getConnection();
				c.close();
			} catch (SQLException sqle) {
				RMLog.log.debug("DBService", "shutdown", sqle.getSQLState() + " : " + sqle.getMessage());
				// Derby signals a successful single-database shutdown by throwing SQLState 08006,
				// so that exception means success and any other state means failure.
				if ("08006".equalsIgnoreCase(sqle.getSQLState())) {
					databaseShutdown = true;
				}
			}
		} else {
			databaseShutdown = true;
		}
		if (databaseShutdown)
			RMLog.log.debug("DBService", "shutdown", "Database shutdown successful.");
		else
			RMLog.log.debug("DBService", "shutdown", "Database shutdown failed.");
		RMLog.log.exit("DBService", "shutdown");
	}

}
