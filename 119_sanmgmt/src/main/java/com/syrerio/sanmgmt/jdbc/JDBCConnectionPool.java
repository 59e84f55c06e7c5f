/*
 * Keeps a bounded set of JDBC connections to one database: idle connections in pool, and
 * connections handed out in inuse. The constructor loads the driver, calls Database.startCldServer
 * and opens poolMin connections up front. getConnection reuses the most recently returned idle
 * connection, opens a new one while the total is below poolMax, or else waits on the object's
 * monitor. releaseConnection moves a connection back to pool and wakes waiters, and releasePool
 * closes everything. The synchronized methods share both lists under that monitor.
 */
package com.syrerio.sanmgmt.jdbc;

import com.syrerio.sanmgmt.dbconnparms.data.DBConnPoolParms;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.database.Database;

import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The JDBCConnection pool creates a finite number
 * of connections based on information passed in
 * the DBConnPoolParms, and provides methods to get and
 * release connections.<br>
 * <br>
 * For cloudscape connections the driver is asked to
 * retrieve SQLException messages from the server.
 */

public class JDBCConnectionPool {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n5608-TC1\n"
			+ "(C)Copyright Sample Vendor 2000, 2003 All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private static final long serialVersionUID = 20001130L; //serial version identifier.
        //Default minimum and maximum connection pool sizes
        public static final String DEFAULT_MIN_CONPOOL = "2";
        public static final String DEFAULT_MAX_CONPOOL = "10";
        
	/**
	 * Idle connections, used as a stack: the last one added is the first one handed out.
	 */
	private List pool = null;
	/**
	 * Connections handed out and not yet released; releaseConnection accepts only members of this
	 * list.
	 */
	private List inuse = null;
	private int poolMin = 0;
	private int poolMax = 10;
	private String dbURL = null;
	private String dbUser = null;
	private String dbType = null;
	private String dbPassword = null;
	private String dbSchema = null;
	private String dbDriver = null;
	private int stmtLength = 0;
	private int maxColInSel = 0;

	// Used for JRAS message logging
	static final String TRACE_NAME = "san.JDBCConnectionPoolTrace";
	static final String MESSAGE_NAME = "san.JDBCConnectionPoolLog";
	static final String BUNDLENAME = "com.syrerio.sanmgmt.jdbc.resources.JDBCConnectionPool";

	static ILogger msgLogger =	null;	
    
	static ILogger traceLogger = null;

	public JDBCConnectionPool(DBConnPoolParms parms) throws SQLException, ClassNotFoundException, DBPoolException {

		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		msgLogger.setMessageFile(BUNDLENAME);

		if (traceLogger.isLogging()) 
			traceLogger.message(IRecordType.TYPE_OBJ_CREATE, this, "constructor", "Creating JDBCConnectionPool");

		poolMin = parms.getPoolMin();
		poolMax = parms.getPoolMax();
		// Here poolMax only sets the initial capacity of the lists; the limit itself is enforced
		// in getConnection.
		pool = new ArrayList(poolMax);
		inuse = new ArrayList(poolMax);
		dbDriver = parms.getAppDriver();
		
		if (traceLogger.isLogging()) 
			traceLogger.message(IRecordType.TYPE_MISC_DATA, this, "constructor", "Loading JDBC driver "+dbDriver);
		
		// Loads the driver inside a privileged block, so the load runs with this class's
		// permissions rather than those of its callers.
		final Class driverClass = (Class) AccessController.doPrivileged(
		new PrivilegedAction() { 
				public Object run() {
					return Database.loadDriver(dbDriver);
				}
		});
		
		dbURL = parms.getAppUrl();
		dbUser = parms.getUser();
		dbPassword = parms.getPassword();
		dbSchema = parms.getSchema();

		dbType = parms.getDbType();
		Connection conn = null;
		Database.startCldServer(dbType, parms.getCldPort(), true);

		// opened becomes true only after all poolMin connections exist. Otherwise the finally
		// block closes the connections already opened before the exception propagates, and any
		// close failure there is only logged.
		boolean opened = false;
		try {
		// With poolMin at 0 no connection opens here, and the first getConnection opens one.
		while (pool.size() < poolMin) {
			Properties p = new Properties();
			p.setProperty("user", dbUser);
			p.setProperty("password", dbPassword);
                        //Set property for cloudscape message retreival from server
                        if (dbType.equalsIgnoreCase("cloudscape")) {
                            // The property key is passed exactly as written, and only for the
                            // cloudscape type.
                            p.setProperty("retreiveMessagesFromServerOnGetMessage", "true");
                        }

                        conn = DriverManager.getConnection(dbURL, p);
			if (dbType.equalsIgnoreCase("cloudscape")) {
				// setHoldability is looked up at runtime on the connection's class and called with
				// 1. Any failure, including a missing method, is logged and the connection is
				// still added to the pool.
				final   Class[] INT_PARAM=   { int.class };
				final   Object[] ONE_ARG  = { new Integer( 1 ) };
        			try {   
            				// 1 = ResultSet.HOLD_CURSORS_OVER_COMMIT
                   			Method sh = conn.getClass().getMethod("setHoldability", INT_PARAM);
                  		 	sh.invoke(conn, ONE_ARG);
        			}
        			catch( Exception e )
        			{
					msgLogger.exception(IRecordType.TYPE_ERR, this, "setHoldabilty", e);
        			}
			}
			if (traceLogger.isLogging()) 
				traceLogger.message(IRecordType.TYPE_MISC_DATA, this, "Constructor", "Adding pooled connection to "+dbURL+" userid:"+dbUser);
		
			pool.add(conn);
		}
		opened = true;
		} finally {
			if (!opened) {
				for (int i = 0; i < pool.size(); i++) {
					try {
						((Connection) pool.get(i)).close();
					} catch (SQLException se) {
						msgLogger.exception(IRecordType.TYPE_ERR, this, "constructor", se);
					}
				}
			}
		}

		if (traceLogger.isLogging()) 
			traceLogger.message(IRecordType.TYPE_EXIT, this, "constructor", "Exiting.");
		
	}

	/**
	 * Hands out a connection and records it in inuse, so that caller must return it through
	 * releaseConnection. For example, with poolMax 10, an empty pool and 10 connections in use,
	 * the thread waits until one is released.
	 */
	public synchronized Connection getConnection() throws SQLException, InterruptedException {

		if (traceLogger.isLogging()) 
			traceLogger.message(IRecordType.TYPE_ENTRY, this, "getConnection", "is starting");
		
		Connection result = null;
		while (result == null) {
			if (pool.size() > 0) {
				result = (Connection) pool.remove(pool.size() - 1);
			} else if ((pool.size() + inuse.size()) < poolMax) {
				Properties p = new Properties();
				p.setProperty("user", dbUser);
				p.setProperty("password", dbPassword);
                                //Set property for cloudscape message retreival from server
                                if (dbType.equalsIgnoreCase("cloudscape")) {
                                    p.setProperty("retreiveMessagesFromServerOnGetMessage", "true");
                                }

				result = DriverManager.getConnection(dbURL, p);
			  if (dbType.equalsIgnoreCase("cloudscape")) {
			    final   Class[] INT_PARAM=   { int.class };
			    final   Object[] ONE_ARG  = { new Integer( 1 ) };
        		    try {
				// 1 = ResultSet.HOLD_CURSORS_OVER_COMMIT
                   		Method sh = result.getClass().getMethod("setHoldability", INT_PARAM);
                  		sh.invoke(result, ONE_ARG);
			    }
			    catch( Exception e )
			    {
				msgLogger.exception(IRecordType.TYPE_ERR, this, "setHoldabilty", e);
			    }
			  }


				if (traceLogger.isLogging()) 
					traceLogger.message(IRecordType.TYPE_MISC_DATA, this, "getConnection", "Adding pooled connection to "+dbURL+", userid:"+dbUser);
			} else {
				
				if (traceLogger.isLogging()) 
					traceLogger.message(IRecordType.TYPE_MISC_DATA, this, "getConnection", "Thread "+Thread.currentThread()+" waiting for connection.");
				
				// wait releases the monitor until releaseConnection or releasePool calls
				// notifyAll. The loop then rechecks both branches, because another thread may
				// already have taken the freed connection. An interrupt ends the wait with
				// InterruptedException.
				this.wait();
				
				if (traceLogger.isLogging()) 
					traceLogger.message(IRecordType.TYPE_MISC_DATA, this, "getConnection", "Thread "+Thread.currentThread()+" resumed.");
			}
		}
		inuse.add(result);

		if (traceLogger.isLogging()) 
			traceLogger.message(IRecordType.TYPE_EXIT, this, "getConnection", "Got pooled connection.");
		
		return result;
	}

	public String getDriver() {
		return dbDriver;
	}
	
	public int getMaxColInSel() {
		return maxColInSel;
		
	}

	public int getMaxStmtLength() {
		return stmtLength;
		
	}

	public String getPassword() {
		return dbPassword;
	}

	public int getPoolMax() {
		return poolMax;
	}

	public int getPoolMin() {
		return poolMin;
	}

	public String getSchema() {
		return dbSchema;
	}

	public String getURL() {
		return dbURL;
	}

	public String getUser() {
		return dbUser;
	}

	public synchronized void releaseConnection(Connection conn) {
		
		if (traceLogger.isLogging()) 
			traceLogger.message(IRecordType.TYPE_ENTRY, this, "releaseConnection", "is starting to release Connection.");
		
		// Rejects a connection that is not currently handed out, so releasing the same connection
		// twice throws an IllegalArgumentException with no message.
		if (!inuse.remove(conn)) {
			throw new IllegalArgumentException();
		}
		try {
			// Restores auto-commit so the next borrower starts in the default mode. If that fails,
			// the error is logged and the connection is pooled anyway.
			conn.setAutoCommit(true);
		} catch (SQLException se) {
		     msgLogger.exception(IRecordType.TYPE_ERR, this, "releaseConnection", se);
		}
		pool.add(conn);
		// Wakes every thread waiting in getConnection; only one of them can take this connection,
		// and the rest wait again.
		this.notifyAll();
		
		if (traceLogger.isLogging()) 
			traceLogger.message(IRecordType.TYPE_EXIT, this, "releaseConnection", "is exiting");
	}

	/**
	 * Closes the idle connections first, then the ones still handed out, leaving both lists empty
	 * when every close succeeds.
	 */
	public synchronized void releasePool() {
		
		if (traceLogger.isLogging()) 
			traceLogger.message(IRecordType.TYPE_ENTRY, this, "releasePool", "is starting to close Connections.");
		
		Connection result = null;
		// A failed close ends both loops at once, so connections not yet removed stay in their
		// lists.
		try {
			while (pool.size() > 0) {
				result = (Connection) pool.remove(pool.size() - 1);
				result.close();
			}
			while (inuse.size() > 0) {
				result = (Connection) inuse.remove(inuse.size() - 1);
				result.close();
			}
		} catch (SQLException se) {
		     msgLogger.exception(IRecordType.TYPE_ERR, this, "releasePool", se);
		} finally {
			// Waiters are always woken. With both lists empty, a woken getConnection opens a fresh
			// connection, because the total is then below poolMax.
			this.notifyAll();
			if (traceLogger.isLogging()) 
				traceLogger.message(IRecordType.TYPE_EXIT, this, "releasePool", "is exiting");
		}
	}

}
