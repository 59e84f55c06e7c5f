package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.ni.systemevent.hmc.DerbyUtilityClient;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base class for an embedded Derby database whose name subclasses supply. The connection is opened
 * with autocommit off, so subclasses must commit their own work.
 */
public abstract class NIDerbyUtilityDatabase {
    
    /**
     * Log records from this class appear under the DerbyUtilityClient logger name, not this
     * class's name.
     */
    private static final Logger logger = Logger.getLogger(DerbyUtilityClient.class.getName());

    /**
     *
     * Derby database driver
     */
    private static final String driver = "org.apache.derby.jdbc.EmbeddedDriver";

    /**
     *
     * Derby database jdbc protocol prefix
     */
    private static final String protocol = "jdbc:derby:";
    
    /**
     * open() treats this code as "missing database" only when the SQL state is XJ004.
     */
    private static final int ERROR_CODE_DATABASE_NOT_EXIST = 40000;
    
    /** XSDB6 ERROR Another instance of Derby may have already booted the database */
    private static final int ERROR_CODE_ANOTHER_DERBY_INSTANCE = 45000;
    
    /**
     * This has the same value as ERROR_CODE_ANOTHER_DERBY_INSTANCE. close() tells a normal
     * shutdown apart only by also checking SQL state 08006.
     */
    private static final int ERROR_CODE_DATABASE_SHUT_DOWN_NORMALLY = 45000;
    
    private static final String SQL_STATE_DATABASE_SHUT_DOWN_NORMALLY = "08006";
    
    private static final String SQL_STATE_DATABASE_FAILED_TO_START = "XJ040";
    
    /** XJ004 ERROR database not found */
    private static final String SQL_STATE_DATABASE_NOT_FOUND = "XJ004";
    
    /** XSDB6 ERROR Another instance of Derby may have already booted the database */
    private static final String SQL_STATE_DATABASE_ANOTHER_DERBY_INSTANCE_FOUND = "XSDB6";
    

    /**
     * The Database connection
     */
    protected Connection connection;

    /**
     * Static initialization block to load the JDBC driver
     */
    static {
        // This runs once, when the class loads, so the driver and page size are in place before
        // any subclass calls open().
        loadJDBCDriver();
    }

    protected abstract String getDBFullName();
    
    private static void loadJDBCDriver() {
        //  Load the the database driver
        try {
            Properties p = System.getProperties();
            // Set before the driver class is loaded so Derby sees it when it boots. 32768 is a
            // page size in bytes (32 KB).
            p.setProperty( "derby.storage.pageSize", "32768" );
            // Load failures are only logged and printed. The class still loads, and a later open()
            // then fails with an SQLException.
            Class.forName(driver).newInstance();
            logger.info("JDBC driver loaded: " + driver);
        } catch (java.lang.ClassNotFoundException cnfe) {
            logger.severe("Failed to load JDBC driver, class not found: " + driver);
            System.err.println(cnfe);
        } catch (java.lang.InstantiationException ie) {
            logger.severe("Failed loading JDBC driver, unable to instantiate: " + driver);
            System.err.println(ie);
        } catch (java.lang.IllegalAccessException iae) {
            logger.severe("Failed loading JDBC driver, illegal access: " + driver);
            System.err.println(iae);
        }
    }

    /**
     * Returns true only when a connection was obtained. An existing connection only produces a log
     * message; opening continues and the field is reassigned.
     */
    public boolean open() {
        boolean ret = false;
        String dbFullName = getDBFullName();
        String JDBCURL = getJDBCURL();
        if( connection != null) {
            logger.severe( "Database already opened, close the database before reopen!" );
        }
        try {
            connection = DriverManager.getConnection(JDBCURL);
            connection.setAutoCommit( false );
            logger.info( "Connected to database: " + dbFullName );
            ret = true;
        } catch (SQLException e) {
            SQLException e1 = e;
            StringBuffer sb = new StringBuffer();
            sb.append( "Failed to connect database: " + dbFullName );
            printSQLException( e, sb );
            
            // Derby reports a boot failure as XJ040 with the cause chained behind it. Walk to the
            // first entry that is not XJ040, or to the last one, so the checks below see the
            // cause.
            while(e1.getSQLState().equals(SQL_STATE_DATABASE_FAILED_TO_START) && e1.getNextException() != null) {
                e1 = e1.getNextException();
            }
            
            String sqlState = e1.getSQLState();
            // A missing database is logged as plain "doesn't exist". Any other cause is logged
            // with its stack trace.
            if(e1.getErrorCode() == ERROR_CODE_DATABASE_NOT_EXIST && 
                    sqlState.equals(SQL_STATE_DATABASE_NOT_FOUND)) {
                logger.severe( sb.toString() );
                logger.severe( "Database " + dbFullName + " doesn't exist" );
            } else {
                logger.severe( sb.toString() );
                logger.log( Level.SEVERE, "Error", e1 );
                logger.severe( "Database " + dbFullName + " recovery error. Cannot be recovered." );
            }
        }

        return ret;
    }

    /**
     * Shuts down only the database named by the URL, not the whole engine. The connection is
     * closed in finally whatever the shutdown outcome.
     */
    public void close() {
        String dbFullName = getDBFullName();
        String JDBCURL = getJDBCURL();
        /*
         * In embedded mode, an application should shut down Derby.
         * Shutdown throws an SQLException with state 08006 to confirm success.
         */
        try {
            // A successful shutdown is reported by throwing SQLException with state 08006 and code
            // 45000, so reaching the catch is the normal path.
            DriverManager.getConnection(JDBCURL + ";shutdown=true");
        } catch (SQLException se) {
            if ((se.getErrorCode() == ERROR_CODE_DATABASE_SHUT_DOWN_NORMALLY)
                    && SQL_STATE_DATABASE_SHUT_DOWN_NORMALLY.equals(se.getSQLState())) {
                logger.info( "Database shutdown normally: " + dbFullName );
            } else {
                logger.severe( "Error shutting down database," + dbFullName );
                printSQLException( se );               
            }
        } finally {
            try {
                if(connection != null) {
                    connection.close();
                    // Clearing the field lets a later open() proceed without the "already opened"
                    // message.
                    connection = null;
                }
            } catch( SQLException se ) {
                printSQLException( se );
            }
        }
    }

    private String getJDBCURL() {
        return protocol + getDBFullName();
    }

    /**
     * Print details of an SQLException to System.err. Details included are
     * SQL State, Error code, Exception message.
     *
     * @param e
     * the SQLException from which to print details.
     */
    public static void printSQLException(SQLException e) {
        // Walks at most the first three exceptions of the chain.
        int c = 3;
        // Prints at most three entries of the chain, each with state, code and message.
        while (e != null) {
            System.err.println("\n----- SQLException -----");
            System.err.println("  SQL State:  " + e.getSQLState());
            System.err.println("  Error Code: " + e.getErrorCode());
            System.err.println("  Message:    " + e.getMessage());
            e = e.getNextException();
            c--;
            if( c <= 0 ) {
                break;
            }
        }
    }

    /**
     * Print details of an SQLException to a StringBuffer. Details included are
     * SQL State, Error code, Exception message.
     *
     * @param sb
     * stringbuffer to append details to
     * @param e
     * the SQLException from which to print details.
     */
    public static void printSQLException(SQLException e, StringBuffer sb) {
        // Walks at most the first three exceptions of the chain.
        int c = 3;
        // Fields are appended without line breaks; only each entry's header starts a new line.
        // open() uses this form to build its log text.
        while (e != null) {
            sb.append("\n----- SQLException -----");
            sb.append("  SQL State:  " + e.getSQLState());
            sb.append("  Error Code: " + e.getErrorCode());
            sb.append("  Message:    " + e.getMessage());
            e = e.getNextException();
            c--;
            if( c <= 0 ) {
                break;
            }
        }
    }

    /**
     * Close failures are printed to System.err and swallowed, never rethrown.
     */
    protected void closeResultSet(ResultSet rs) {
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException e) {
                System.err.println("Failed to close ResultSet.");
                System.err.println(e);
                rs = null;
            }
        }
    }

    protected void closeStatement(Statement stat) {
        if (stat != null) {
            try {
                stat.close();
            } catch (SQLException e) {
                System.err.println("Failed to close statement.");
                System.err.println(e);
                stat = null;
            }
        }
    }
}
