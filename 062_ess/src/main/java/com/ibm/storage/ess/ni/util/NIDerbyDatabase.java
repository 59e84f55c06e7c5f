package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * Subclasses supply the database path and schema creation. Every connection here has auto-commit
 * off, so changes persist only when committed.
 */
public abstract class NIDerbyDatabase {
	private static Logger logger = NILoggerFactory.getLogger(NIDerbyDatabase.class);

	// private members
	private static final String driver = "org.apache.derby.jdbc.EmbeddedDriver";
	private static final String protocol = "jdbc:derby:";
	private static final int ERROR_CODE_DATABASE_NOT_EXIST = 40000;
	private static final int ERROR_CODE_DATABASE_SHUT_DOWN_NORMALLY = 45000;
	private static final String SQL_STATE_DATABASE_SHUT_DOWN_NORMALLY = "08006";
	private static final String SQL_STATE_DATABASE_FAILED_TO_START = "XJ040";
	private static final String SQL_STATE_DATABASE_INVALID_CHECKSUM = "XSDG2";
	private static final String SQL_STATE_DATABASE_NOT_FOUND = "XJ004";

	// protected members
	protected Connection connection;

	// abstract methods implemented by the subclass
	protected abstract String getDBFullName();

	protected abstract void setup() throws SQLException;

	static {
		// Runs once per class load. Failure is only logged, so later getConnection calls fail with
		// SQLException.
		loadJDBCDriver();
	}

	private static void loadJDBCDriver() {
		try {
			Properties p = System.getProperties();
			// This is a JVM-wide system property, so it applies to every Derby database in the
			// process. It is set before the driver is loaded.
			p.setProperty("derby.storage.pageSize", "32768"); // 32768B pagesize
			Class.forName(driver).newInstance();
			logger.debug_general("JDBC driver loaded: " + driver);
		} catch (ClassNotFoundException cnfe) {
			logger.error("Failed to load JDBC driver, class not found: " + driver);
			logger.throwable(cnfe);
		} catch (InstantiationException ie) {
			logger.error("Failed loading JDBC driver, unable to instantiate: " + driver);
			logger.throwable(ie);
		} catch (IllegalAccessException iae) {
			logger.error("Failed loading JDBC driver, illegal access: " + driver);
			logger.throwable(iae);
		}
	}

	public synchronized boolean open() {

		boolean ret = false;
		String dbFullName = getDBFullName();
		String JDBCURL = getJDBCURL();

		// Opening twice only warns, and the existing connection is replaced without being closed.
		if (connection != null) {
			logger.warning("Database already opened, close the database before reopen!");
		}

		try {
			// try to connect to existing db
			connection = DriverManager.getConnection(JDBCURL);
			connection.setAutoCommit(false);
			logger.debug_general("Connected to database: " + dbFullName);
			ret = true;
		} catch (SQLException e) {

			SQLException e1 = e;
			logger.error("Failed to connect database: " + dbFullName);
			printSQLException(e1);

			/*
			 * A failed database start (XJ040) carries its root cause in the next
			 * exception of the chain; unwrap to it.
			 */
			while (e1.getSQLState().equals(NIDerbyDatabase.SQL_STATE_DATABASE_FAILED_TO_START)
					&& e1.getNextException() != null) {
				e1 = e1.getNextException();
			}

			String sqlState = e1.getSQLState();
			int errorCode = e1.getErrorCode();
			// Only a missing database (40000 with XJ004) is created fresh, and only a corrupt one
			// (XSDG2) is deleted and recreated. Any other failure leaves the directory untouched
			// and the open fails.
			if (errorCode == ERROR_CODE_DATABASE_NOT_EXIST
					&& sqlState.equals(NIDerbyDatabase.SQL_STATE_DATABASE_NOT_FOUND)) {
				// the db does not exist yet
				ret = createDatabase(JDBCURL, dbFullName);
			} else if (sqlState.equals(SQL_STATE_DATABASE_INVALID_CHECKSUM)) {
				logger.throwable(e1);
				// recreate the database when it is corrupt
				logger.error("Database " + dbFullName + " recovery error. Cannot be recovered.");
				ret = reCreateDatabase(JDBCURL, dbFullName);
			} else {
				logger.throwable(e1);
				ret = false;
			}
		}
		return ret;
	}

	private boolean createDatabase(String JDBCURL, String dbFullName) {

		boolean ret = false;
		try {
			connection = DriverManager.getConnection(JDBCURL + ";create=true");
			connection.setAutoCommit(false);
			// setup runs on the new connection with auto-commit off, and this method itself does
			// not commit.
			try {
				setup();
			} catch (SQLException setupException) {
				// Shut down and remove the new database so that the next open creates it again.
				close();
				removeBrokenDatabase(dbFullName);
				throw setupException;
			}

			logger.debug_general("Created and Connected to database: " + dbFullName);
			ret = true;
		} catch (SQLException sqle) {
			logger.error("Failed to create/connect database: " + dbFullName);
			printSQLException(sqle);
			logger.throwable(sqle);
		}
		return ret;
	}

	private boolean reCreateDatabase(String JDBCURL, String dbFullName) {
		// 1. remove the broken database
		// 2. recreate the database

		// 1. remove the broken database
		logger.debug_general("Recreate the database:");
		boolean ret = removeBrokenDatabase(dbFullName);
		if (ret) {
			ret = createDatabase(JDBCURL, dbFullName);
		} else {
			logger.error("Failed to remove database: " + dbFullName);
		}
		return ret;
	}

	private boolean removeBrokenDatabase(String dbFullName) {
		// delete the database directory with an external rm command
		String command = "rm -rf " + dbFullName;
		Runtime rt = Runtime.getRuntime();
		boolean ret = false;

		Process proc = null;
		try {
			proc = rt.exec(command);
			BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			String resultLine;
			// Standard output is drained before waitFor so the process cannot block on a full
			// pipe.
			resultLine = in.readLine();
			while ((resultLine != null)) {
				logger.debug_general(resultLine);
				resultLine = in.readLine();
			}
			proc.waitFor();
			if (proc.exitValue() == 0) {
				ret = true;
			} else {
				logger.error("Exec cmd " + command + " to remove broken database, failed with error code: "
						+ proc.exitValue());
				return ret;
			}
		} catch (Exception e) {
			logger.throwable(e);
			return ret;
		} finally {
			if (proc != null) {
				proc.destroy();
			}
		}
		return ret;
	}

	public synchronized void close() {
		String dbFullName = getDBFullName();
		String JDBCURL = getJDBCURL();

		try {
			/*
			 * In embedded mode, an application should shut down the database. If the
			 * application fails to shut down the database explicitly, the database does not
			 * shut down until all connections to the database are closed and the JVM
			 * terminates.
			 */
			DriverManager.getConnection(JDBCURL + ";shutdown=true");

		} catch (SQLException se) {

			// Derby reports a successful single-database shutdown as SQLException 45000 with state
			// 08006, so this branch is the normal path.
			if (((se.getErrorCode() == ERROR_CODE_DATABASE_SHUT_DOWN_NORMALLY))
					&& (SQL_STATE_DATABASE_SHUT_DOWN_NORMALLY.equals(se.getSQLState()))) {
				// we got the expected exception
				logger.debug_general("Database shutdown normally: " + dbFullName);
			} else {
				// if the error code or SQLState is different, we have
				// an unexpected exception (shutdown failed)
				logger.warning("Error shutting down database," + dbFullName);
				printSQLException(se);

			}
		} finally {
			// The connection is closed even when shutdown failed. It is reset to null so a later
			// open() starts fresh.
			try {
				if (connection != null) {
					connection.close();
					connection = null;
				}
			} catch (SQLException e) {
				printSQLException(e);
				logger.throwable(e);
			}
		}
	}

	private String getJDBCURL() {
		return protocol + getDBFullName();
	}

	/**
	 * Logs details of an SQLException chain as warnings. Details included are SQL
	 * State, Error code, and the message.
	 * 
	 * @param e
	 *            the SQLException from which to print details.
	 */
	public static void printSQLException(SQLException e) {
		// Unwraps the entire exception chain to unveil the real cause for
		// the failure
		for (; e != null; e = e.getNextException()) {
			logger.warning("\n----- SQLException -----");
			logger.warning("  SQL State:  " + e.getSQLState());
			logger.warning("  Error Code: " + e.getErrorCode());
			logger.warning("  Message:    " + e.getMessage());
		}
	}

	/**
	 * Close failures are logged, not thrown, so these helpers can be called from finally blocks.
	 */
	protected void closeResultSet(ResultSet rs) {
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException e) {
				logger.error("Failed to close ResultSet.");
				logger.throwable(e);
				rs = null;
			}
		}
	}

	protected void closeStatement(Statement stat) {
		if (stat != null) {
			try {
				stat.close();
			} catch (SQLException e) {
				logger.error("Failed to close statement.");
				logger.throwable(e);
				stat = null;
			}
		}

	}

}
