/*
 * Opens, creates, repairs and shuts down one embedded Derby database whose path comes from the
 * subclass through getDBFullName, and gives subclasses a JDBC connection with autocommit off.
 * Loading the class sets the Derby page-size system property and loads the embedded driver. open
 * tries to connect and, on failure, walks the chained SQLExceptions: a missing database is created
 * and then set up by the subclass's setup, and a checksum error makes it delete the database
 * directory and create it again. close shuts Derby down through the shutdown URL and then closes
 * the connection. Both open and close are synchronized on the instance, and the private create and
 * remove helpers are only reached through them.
 */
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
 * Derby database abstract class.
 */
public abstract class NIDerbyDatabase
{
    private static Logger logger = NILoggerFactory.getLogger(NIDerbyDatabase.class);
    
    private static final String driver = "org.apache.derby.jdbc.EmbeddedDriver";
    private static final String protocol = "jdbc:derby:";
    /**
     * Paired with SQL state XJ004, this error code marks a database that does not exist yet.
     */
    private static final int ERROR_CODE_DATABASE_NOT_EXIST = 40000;
    
    private static final int ERROR_CODE_DATABASE_SHUT_DOWN_NORMALLY = 45000;
    /**
     * Derby reports a successful single-database shutdown by throwing an SQLException with this
     * state and error code 45000.
     */
    private static final String SQL_STATE_DATABASE_SHUT_DOWN_NORMALLY = "08006";
    /**
     * Generic start-up failure; the real cause sits further down the exception chain.
     */
    private static final String SQL_STATE_DATABASE_FAILED_TO_START = "XJ040";
    private static final String SQL_STATE_DATABASE_INVALID_CHECKSUM = "XSDG2";
    private static final String SQL_STATE_DATABASE_NOT_FOUND = "XJ004";
    
    /**
     * Null while closed; subclasses run their SQL on it and must commit themselves because
     * autocommit is off.
     */
    protected Connection connection = null;
    
    static 
    {
        // Runs once when the class loads, before any instance can call open.
        loadJDBCDriver();
    }
    
    /**
     * Path of the database; it becomes part of the JDBC URL and is also the directory removed with
     * rm -rf.
     */
    protected abstract String getDBFullName();

    /**
     * Called only on a newly created database, on the new connection; if it throws, the new
     * database is shut down and deleted.
     */
    protected abstract void setup() throws SQLException;
    
    private static void loadJDBCDriver()
    {
        try {
            // This is a JVM-wide system property, so it applies to every Derby database opened in
            // this process.
            Properties p = System.getProperties();
            
            // Use 32K pages for Derby storage.
           p.setProperty("derby.storage.pageSize", "32768");
            
            // Failures here are only logged; later getConnection calls then fail with SQLException
            // instead.
            Class.forName(driver).newInstance();
            logger.debug_general("JDBC driver loaded: " + driver);
        }
        catch (ClassNotFoundException cnfe)
        {
            logger.error("Failed to load JDBC driver, class not found: " + driver);
            logger.throwable(cnfe);
        }
        catch (InstantiationException ie) 
        {
            logger.error("Failed loading JDBC driver, unable to instantiate: " + driver);
            logger.throwable(ie);
        }
        catch (IllegalAccessException iae) 
        {
            logger.error("Failed loading JDBC driver, illegal access: " + driver);
            logger.throwable(iae);
        }
    }
    
    //open the database, create a new database if it is not exist.
    public synchronized boolean open()
    {
        boolean ret = false;
        
        String dbFullName = getDBFullName();
        String JDBCURL = getJDBCURL();
        
        if (connection != null)
        {
            // The warning does not stop the reopen; the field is assigned again below.
            logger.warning("Database already opened, close the database before reopen!");
        }
        
        try {
            // Connect to the database.
            connection = DriverManager.getConnection(JDBCURL);
            connection.setAutoCommit(false);
            
            logger.debug_general("Connected to database: " + dbFullName);
            
            ret = true;
        }
        catch (SQLException e) 
        {
            // Example: opening a missing database throws XJ040 chained to XJ004 with code 40000;
            // the loop moves to the XJ004 entry, which sends control to createDatabase.
            SQLException current = e;
            logger.error("Failed to connect database: " + dbFullName);
            printSQLException(current);

            //Get the last valid exception object.
            while (current.getSQLState().equals(SQL_STATE_DATABASE_FAILED_TO_START) &&
                   current.getNextException() != null)
            {
                // The loop only moves past XJ040 wrappers and stops at the last exception in the
                // chain.
                current = current.getNextException();
            }

            //database not exist.
            if (current.getErrorCode() == ERROR_CODE_DATABASE_NOT_EXIST &&
                current.getSQLState().equals(SQL_STATE_DATABASE_NOT_FOUND)) 
            {
                ret = createDatabase(JDBCURL, dbFullName);
            }
            else if (current.getSQLState().equals(SQL_STATE_DATABASE_INVALID_CHECKSUM)) {
                logger.debug_general("Database " + dbFullName + " got invalid checksum error. Cannot be recovered.");
                // The corrupt files are deleted and an empty database is created, so its earlier
                // contents are lost.
                ret = reCreateDatabase(JDBCURL, dbFullName);
            }
            else
            {
                logger.throwable(current);
                ret = false;
            }
        }
        
        return ret;
    }
    
    //must be called with NIDerbyDatabase synchronized.
    private boolean createDatabase(String JDBCURL, String dbFullName)
    {
        try {
            // Try to  create a database
            connection = DriverManager.getConnection(JDBCURL + ";create=true");
            connection.setAutoCommit(false);
            
            try {
                // setup runs before true is returned, so a newly created database always has its
                // schema.
                this.setup();
            } catch (SQLException setupException) {
                // Shut down and remove the new database so that the next open creates it again.
                close();
                // Removing the directory lets the next open start from scratch; the rethrown
                // exception is caught below and turned into false.
                removeBrokenDatabase(dbFullName);
                throw setupException;
            }

            logger.debug_general("Created and Connected to database: " + dbFullName);

            return true;
        } catch (SQLException sqle)
        {
            logger.error("Failed to create/connect database: " + dbFullName);
            printSQLException(sqle);
            logger.throwable(sqle);
            return false;
        }
    }
    
    // Regenerating the database when it is broken
    private boolean reCreateDatabase(String JDBCURL, String dbFullName)
    {
        logger.debug_general("Recreate the database:");

        // The database is created again only if rm exits with status 0.
        if (removeBrokenDatabase(dbFullName))
        {
            return createDatabase(JDBCURL, dbFullName);
        }
        else
        {
            logger.error("Failed to remove database: " + dbFullName);
        }
        
        return false;
    }

    //remove the invalid database.
    private boolean removeBrokenDatabase(String dbFullName)
    {
        // Runtime.exec splits this string on whitespace, so dbFullName has to be a path without
        // spaces.
        String command = "rm -rf " + dbFullName;
        Runtime rt = Runtime.getRuntime();
        boolean ret = false;

        // start the process and get output back from standard output
        Process proc = null;
        
        try 
        {
            proc = rt.exec(command);
            // Standard output is read to its end before waitFor so that the child cannot block on
            // a full pipe.
            BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            String resultLine = in.readLine();
            while (resultLine != null)
            {
                logger.debug_general(resultLine);
                resultLine = in.readLine();
            }
            proc.waitFor();
        
            //return code 0 represents broken database file was removed successfully
            if (proc.exitValue() == 0)
            {
                ret = true;
            }
            else
            {
                logger.error("Exec cmd " + command + " to remove broken database, failed with error code: " + proc.exitValue());
            }
        } catch (Exception e)
        {
            logger.throwable(e);
        } finally
        {
            if (proc != null)
            {
                // Runs on success and on failure, so the child process is always released.
                proc.destroy();
            }
        }
        
        return ret;
    }

    // Close the database
    public synchronized void close() 
    {
        String dbFullName = getDBFullName();
        String JDBCURL = getJDBCURL();
        
        // In embedded mode, an application should shut down the database.
        // If the application fails to shut down the database explicitly, the
        // database does not shut down until all open connections are closed.
        try {
            // Even a successful shutdown throws, so the normal outcome is the 45000/08006 case in
            // the catch.
            DriverManager.getConnection(JDBCURL + ";shutdown=true");
        } catch (SQLException se) 
        {
            if ((se.getErrorCode() == ERROR_CODE_DATABASE_SHUT_DOWN_NORMALLY) &&
                (SQL_STATE_DATABASE_SHUT_DOWN_NORMALLY.equals(se.getSQLState())))
            {
                logger.debug_general("Database shutdown normally: " + dbFullName);
            } 
            else 
            {
                logger.warning("Error shutting down database," + dbFullName);
                printSQLException(se);
            }
        } finally 
        {
            try 
            {
                // The connection is closed and nulled whatever the shutdown did, so a later open
                // reconnects without the warning.
                if (connection != null)
                {
                    connection.close();
                    connection = null;
                }
            } catch (SQLException e)
            {
                printSQLException(e);
                logger.throwable(e);
            }
        }        
    }
    
    private String getJDBCURL()
    {
        // For example, a full name of db/events gives jdbc:derby:db/events.
        return protocol + getDBFullName();
    }
        
    //Print information from a SQLException and its nested
    //exceptions, if any.
    public static void printSQLException(SQLException e) 
    {
        // Walks the chain through getNextException and logs four warning lines per entry; null
        // input logs nothing.
        for (; e != null; e = e.getNextException())
        {
            logger.warning("\n----- SQLException -----");
            logger.warning("  SQL State:  " + e.getSQLState());
            logger.warning("  Error Code: " + e.getErrorCode());
            logger.warning("  Message:    " + e.getMessage());
        }
    }
    
    protected void closeResultSet(ResultSet rs)
    {
        // Null is ignored, and a close failure is logged, not thrown.
        if (rs != null) {
            try {
                rs.close();
            }
            catch (SQLException e) 
            {
                logger.error("Failed to close ResultSet.");
                logger.throwable(e);
                rs = null;
            }
        }
    }

    protected void closeStatement(Statement stat)
    {
        // Null is ignored, and a close failure is logged, not thrown.
        if (stat != null) {
            try {
                stat.close();
            }
            catch (SQLException e) 
            {
                logger.error("Failed to close statement.");
                logger.throwable(e);
                stat = null;
            }
        }
    }

}
