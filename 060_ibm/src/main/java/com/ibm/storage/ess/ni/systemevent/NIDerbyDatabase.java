package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Base class for one embedded Derby database per subclass. The subclass names the database, and it
 * builds the schema the first time the database is opened.
 */
public abstract class NIDerbyDatabase {
	private static Logger logger = NILoggerFactory.getLogger(NIDerbyDatabase.class);
    
    // jdbc Connection
    private static final String driver = "org.apache.derby.jdbc.EmbeddedDriver";
	private static final String protocol = "jdbc:derby:";
	
	/**
	 * Derby reports this error code when connecting to a database that does not exist. open() uses
	 * it to switch to creating the database.
	 */
	private static final int ERROR_CODE_DATABASE_NOT_EXIST = 40000;
	
	/**
	 * A successful single-database shutdown in Derby comes back as an SQLException. close() treats
	 * only this code and state pair as success.
	 */
	private static final int ERROR_CODE_DATABASE_SHUT_DOWN_NORMALLY = 45000;
	private static final String SQL_STATE_DATABASE_SHUT_DOWN_NORMALLY = "08006";
	
	static {
		// Runs once when the class loads, so the driver is registered before any subclass calls
		// open().
		loadJDBCDriver();
	}
	
	/**
	 * Each derby database need to saved in different file, 
	 * @return database 
	 */
	protected abstract String getDBFullName();
	
	/**
	 * Set up the tables and indices for you database. 
	 * Use <code>stmt.executeUpdate</code> to execute the SQL statements. Sample is listed as following. 
	 * <pre> 
	 * 	Statement stmt = null;
	 * 	String sql = "create table event_address_table(" +
	 * 		"index integer, " +
	 * 		"provider varchar(" + MAX_LEN_PROVIDER + "), " +
	 *  	"address varchar(" + MAX_LEN_ADDRESS + ")" +
	 *  	")";
	 * 	stmt = connection.createStatement();
	 * 	stmt.executeUpdate(sql);
	 * 	stmt.close();
	 * 	connection.commit();
	 * </pre> 
	 * @throws SQLException
	 */
	protected abstract void setup() throws SQLException;
	
	/**
	 * Loads the JDBC driver and reserves the resources to use the connection.
	 */
	private static void loadJDBCDriver() {
		// The page size is a system property, so it must be set before the driver boots. Load
		// failures are only logged. A later open() then gets an SQLException from getConnection
		// and returns false.
		try {
			// Use a derby page size of 32768
			System.getProperties().setProperty("derby.storage.pageSize", "32768");
			
			// Loading the JDBC driver.
			Class.forName(driver).newInstance();
            logger.debug_general("JDBC driver loaded: " + driver);
		} catch (ClassNotFoundException e) {
			logger.error("Failed to load JDBC driver, class not found: " + driver);
			logger.throwable(e);	
		} catch (InstantiationException e) {
			logger.error("Failed loading JDBC driver, unable to instantiate: " + driver);
			logger.throwable(e);	
		}catch (IllegalAccessException e) {
			logger.error("Failed loading JDBC driver, illegal access: " + driver);
			logger.throwable(e);	
		}
	}
	
	/**
	 * Database JDBC Connection
	 */
	protected Connection connection;
	
	/**
	 * Opens the database.
	 * 
	 * It will try to create the database if it does not exist.
	 * 
	 * The resources are reserved when <code>open()</code> is called, and
	 * need to be released when <code>close()</code> is called.
	 * 
	 * It does the following tasks:
	 * <ul>
	 *	<li> Try to connect to the back-end Derby database.
	 * 	<li> If the connection fails (for example, the database file does not exist),
	 * 			create the database, then connect to the database again.
	 * </ul>
	 * @return true if open database successfully. 
	 * 
	 */
	public synchronized boolean open() {
		String dbName = getDBFullName();
        String connectionURL = getJDBCURL();
				
		boolean databaseOpened = false;
		boolean created = false;
		// This is only a warning. open() goes on and replaces the field with a new connection.
		if (connection != null) {
            logger.warning("Database already opened, close the database before reopen!");
		}
        
        try {
            connection = DriverManager.getConnection(connectionURL);
            // Auto-commit is off, so subclasses must commit their own writes, as the setup()
            // sample does.
            connection.setAutoCommit(false);
            logger.debug_general("Connected to database: " +  dbName);
            databaseOpened = true;
        }
        catch (SQLException e) {
        	if (e.getErrorCode() == ERROR_CODE_DATABASE_NOT_EXIST) {
	        	// database does not exist, create it
	            try {
	                // ";create=true" creates the database, and setup() builds the schema on this
	                // new connection. If setup() throws, a database this call created is shut down
	                // and removed, and open() returns false.
	                created = !getDatabaseDirectory(dbName).exists();
	                connection = DriverManager.getConnection(connectionURL + ";create=true");
	                connection.setAutoCommit(false);
	                // setup tables and indices for the database
	                setup();
	                logger.debug_general("Created and Connected to database: " +  dbName);
                    databaseOpened = true;
	            }
	            catch (SQLException ce) {
	            	logger.error("Failed to create/connect database: " +  dbName);
	            	printSQLException(ce);
	            	logger.throwable(ce);	                
	            	if (created) {
	            		// remove the incomplete database so the next open() creates it again
	            		close();
	            		deleteDirectory(getDatabaseDirectory(dbName));
	            	}
	            }       
        	} else {
        		logger.error("Failed to connect database: " +  dbName);
        		printSQLException(e);
            	logger.throwable(e); 
        	}
        
        }
        return databaseOpened;
	}
	
	
	
	/**
	 * Shutdown databases and releases the resources used.
	 */
	public synchronized void close() {
		// Shutdown goes through a separate ";shutdown=true" URL and ends in an SQLException,
		// either the normal-shutdown pair or a real error.
		String dbName = getDBFullName();
		String connectionURL = getJDBCURL();  
		try {
			// Try to shutdown DB
			DriverManager.getConnection(connectionURL + ";shutdown=true");
		} catch (SQLException e) {
			if ( e.getErrorCode() == ERROR_CODE_DATABASE_SHUT_DOWN_NORMALLY &&
	        		SQL_STATE_DATABASE_SHUT_DOWN_NORMALLY.equals(e.getSQLState())) {
	        	logger.debug_general("Database shutdown normally: " +  dbName);

	        } else {
	        	logger.warning("Error shutting down database," +  dbName);
		    	printSQLException(e);
	        }
		}finally{
			// The field is cleared only after a successful close(), so a later open() will not
			// warn.
			try {
				if (connection != null) {
	    			connection.close();  
	    			connection = null;
	    		}
	    	} catch (SQLException se) {
	    		printSQLException(se);
	    		logger.throwable(se); 	
	    	}
		}
	}
	
	/**
	 * Return the full JDBC Embedded driver URL like
	 * <pre>jdbc:derby:/SymbolicLogicalDB 2</pre>
	 * which does not include "create=true" or "shutdown=true",
	 * they need to be added according to the context.  
	 * @return the full JDBC Embedded driver URL.
	 */
	private String getJDBCURL() {
		return protocol + getDBFullName();
	}
	
	/**
	 * Returns the directory of the named database, resolved as Derby resolves it.
	 */
	private static File getDatabaseDirectory(String dbName) {
		File dir = new File(dbName);
		if (!dir.isAbsolute()) {
			dir = new File(System.getProperty("derby.system.home", System.getProperty("user.dir")), dbName);
		}
		return dir;
	}
	
	/**
	 * Deletes a directory and everything below it.
	 */
	private static void deleteDirectory(File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDirectory(child);
			}
		}
		if (dir.exists() && !dir.delete()) {
			logger.warning("Failed to delete database file: " + dir.getPath());
		}
	}
	
	/**
	 * Logs details of an SQLException chain as warnings. Details included are
	 * SQL State, Error code, and the message.
	 * @param e the exception whose details are to be logged.
	 */
	public static void printSQLException(SQLException e) {
		// Unwraps the entire exception chain to unveil the real cause of the  Exception.
		while (e != null) {
			// Follows getNextException() so that every chained error is logged, not only the
			// first. A null argument logs nothing.
			logger.warning("\n----- SQLException -----");
    		logger.warning("  SQL State:  " + e.getSQLState());
    		logger.warning("  Error Code: " + e.getErrorCode());
    		logger.warning("  Message:    " + e.getMessage());
        	e = e.getNextException();
        }
	}
}
