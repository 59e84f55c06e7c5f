/*
 * Holds the connection settings for one database and opens JDBC connections from them. The
 * no-argument constructor reads those settings from the local configuration service, or from the
 * manager's service when this process is not the manager. It then calls startCldServer, which
 * records the database type, port and role in static fields shared by every instance. On a manager
 * with type "cloudscape", startCldServer also launches a DB2jServer on a background thread and
 * waits until it accepts connections. getConnection and runRunstats read that shared static state,
 * so startCldServer must have run before either is called. runRunstats starts an ITSANMRunstats
 * thread, which clears the shared running flag through updateRunstatsIsRunning when it ends.
 */
package com.syrerio.sanmgmt.middleware.database;

import com.ibm.db2j.drda.DB2jServer;
import com.syrerio.sanmgmt.dbconnparms.data.DBConnPoolParms;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Properties;

/** database class
* A generic class to represent all databases.
* @see DBConnection
*/
public class Database implements Serializable {
    // name of this class, used for tracing
    static final String className = Database.class.getName();

    // The database URL.  This defaults to the dbparms service URL.
    private String url;

    // The database user name.  This defaults to the dbparms service
    // user name.
    private String user;

    // The database password.  This defaults to the dbparms password.
    private String password;

    // The JDBC driver class name used in getConnection.  This defaults to the
    // dbparms service driver.
    private String driver = null;

    // Indicates if the connections are auto commit or not.
    private boolean autoCommit = false;

    // run stats trigger
    private int runstatThreshold;
    /**
     * Used only for the first runstats launch; after that runstatThreshold applies. Both are read
     * only on the manager side and otherwise stay 0.
     */
    private int runstatInitialThreshold;

    // item for the driver class
    private static Class loadedDriverClass = null;

    // item used during runstat
    private static Object runstatsMutex = new Object();
    /**
     * Guarded by runstatsMutex. runRunstats sets it just before launching a thread, and it is
     * cleared by updateRunstatsIsRunning or by runRunstats itself when the launch throws.
     */
    private static boolean runstatsIsRunning = false;
    /**
     * Cleared at the first launch attempt and never set again except by initStaticVars, so it
     * picks which threshold runRunstats compares against.
     */
    private static boolean isFirstTimeRunning = true;
    /**
     * Static, so the latest constructor or startCldServer call decides the role for every
     * instance.
     */
    private static boolean isManager = false;
    private static transient ILogger trace = null;
    static final String TRACE_NAME = "san.DBAPITrace";
    
    static {
        // One trace logger is obtained at class load and shared by all instances and the nested
        // server thread.
        trace = LogManagerFactory.getTraceLogger(TRACE_NAME);
    }
    
    /**
     * Stays null until the first startCldServer call; getConnection and runRunstats call methods
     * on it, so a prior startCldServer call is required.
     */
    private static String dbType = null;
    /**
     * Parsed from the configured port string and used for the server start, the readiness test and
     * the shutdown, all on localhost.
     */
    private static int cldPort = 0;
    /**
     * Assigned by the cldServer thread once the server object exists, and reset to null if
     * starting fails or stopCldServer runs; null lets the next startCldServer call configure
     * again.
     */
    private static DB2jServer cldServer = null;

    /**
     * Resets the shared state so that a later constructor call configures everything again;
     * cldPort and the logger are left as they are. Clearing cldServer only drops the reference,
     * while stopCldServer is what shuts the server down.
     */
    public static void initStaticVars() {
        cldServer = null;
        dbType = null;
        loadedDriverClass = null;
        runstatsMutex = new Object();
        runstatsIsRunning = false;
        isFirstTimeRunning = true;
        isManager = false;
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n"+
    "5608-TC1\n"+
    "(C)Copyright Example Corp. 2000, 2003 All Rights Reserved.\n"+
    "US Government Users Restricted Rights - Use, duplication \n"+
    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";   
    
    /**
    * creates a new Database object with default parameters from
    * the configuration service
    */
    public Database() {
        final String methodName = "Database";
        ISANDBParmsServiceR2 localConfig;

        try
        {
            // If the local service cannot be bound, every field keeps its default (null, false, 0)
            // and no server is started.
            localConfig = (ISANDBParmsServiceR2)
               ServiceRegistry.bindLocal( "ConfigService",
                                          ISANDBParmsServiceR2.class);
            
            if(localConfig != null)
            {
               ISANDBParmsServiceR2 config = localConfig;
               String type = localConfig.getProperty("tsnm.type", "setup");
               // Only the exact value "manager" gives the manager role; any other value makes this
               // process a client of a remote manager.
               isManager = type.equals("manager");
            
               if(!isManager)
               {
                   // A client takes its parameters from the manager's config service, bound at the
                   // configured host and port.
                   String managerLoc = localConfig.getProperty("manager.loc", "setup");
                   String managerPort = localConfig.getProperty("manager.port", "setup");
                   // A non-numeric port throws here and lands in the catch below, leaving url,
                   // user, password and driver unset.
                   int intManagerPort = (new Integer(managerPort)).intValue();
                   config =
                       (ISANDBParmsServiceR2)ServiceRegistry.bind(
                                            managerLoc, intManagerPort, 
                                            "ConfigService", 
                                            ISANDBParmsServiceR2.class);
               }
               DBConnPoolParms parms = config.getParms();
               // Runs before the fields are filled so that the static dbType is set; if the port
               // string is not numeric, parseInt throws and the rest of this block is skipped.
               startCldServer(parms.getDbType(), parms.getCldPort(), isManager);
               user = parms.getUser();
               password = parms.getPassword();
             
               // The manager connects with the application URL and driver and also loads the
               // runstats thresholds; clients use the plain URL and driver.
               if(isManager)
               {
                   url = parms.getAppUrl();
                   driver = parms.getAppDriver();
                   //get run stats parameters
                   Integer tempInt = new Integer(config.getProperty("RunstatsThreshold", "user"));
                   runstatThreshold = tempInt.intValue();
                 
                   tempInt = new Integer(config.getProperty("RunstatsInitialThreshold", "user"));
                   runstatInitialThreshold = tempInt.intValue();
               } else {
                   url = parms.getUrl();
                   driver = parms.getDriver();
               }
               // Only url and driver are logged; the password is left out of the trace.
               trace.text(IRecordType.TYPE_WARN, className, methodName,
                 "Retrieved DB parameters are: url="+url+" and driver="+driver);
            }
        } catch (Exception e) { //if cannot get config, only log the failure
            // Any failure is only logged, so the object stays usable with whatever fields were
            // assigned before the exception.
            trace.text(IRecordType.TYPE_ERROR, className, methodName,
                "Failure to retrieve DB parameters: "+e.getMessage());
        }
    }


    /** creates a new Database object
    * @param url The database URL.
    * @param user The database user name.
    * @param password The database password.
    */
    public Database(String url, String user, String password) {

        // driver stays null here and startCldServer is not called, so getConnection depends on
        // setDriver, or on a driver already loaded, and on dbType set by an earlier startCldServer
        // call.
        this.url = url;
        this.user = user;
        this.password = password;

    }

    /**
     * returns the driver name associated with this database.
     */
    public String getDriver() {
        return driver;
    }


    /**
     * sets the driver name associated with this database.
     */
    public void setDriver(String driver) {
        this.driver = driver;
    }


    /**
     * loads the driver class
     */
    public static synchronized Class loadDriver(String driver) 
    {
        // Class-wide, the first successful load wins until initStaticVars. A later call with
        // another name logs an error and returns the already loaded class, not the one requested.
        final String methodName = "loadDriver";
        Class c = loadedDriverClass;
        
        if (loadedDriverClass == null) {
            try {
                // On failure the stack trace is printed and null is returned; loadedDriverClass
                // stays null, so the next call tries again.
                c = Class.forName(driver);
                // An instance is created as well; if that throws, the class is not recorded
                // either.
                c.newInstance();
                loadedDriverClass = c;
            }
            catch (Exception e) {
                e.printStackTrace();
                // Do nothing if it fails
            }
        } else {
            // The names are compared exactly and case-sensitively, and a mismatch is only logged.
            if (loadedDriverClass.getName().equals(driver) == false) {
                trace.text(IRecordType.TYPE_ERROR, className, methodName, 
                    "Trying to load driver " + driver + " when driver " +
                    loadedDriverClass.getName() + " is already loaded");
            }
        }
        
        return c;
    }   

    /**
     * returns the URL of the database being accessed.
     */
    public String getUrl() {
       return url;
    }


    /**
     * sets the URL of the database being accessed.
     */
    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * returns the database user name.
     */
    public String getUser() {
        return user;
    }


    /**
     * sets the database user name.
     */
    public void setUser(String user) {
        this.user = user;
    }


    /**
     * does not expose the password; always returns null.
     */
    public String getPassword() {
        return null;
    }


    /**
     * sets the database password.
     */
    public void setPassword(String password) {
        this.password = password;
    }


    /**
     * returns the auto commit flag.
     */
    public boolean getAutoCommit() {
        return autoCommit;
    }


    /**
     * sets the autoCommit flag.
     * The autoCommit flag will control if database connections are auto committing or not.
     */
    public void setAutoCommit(boolean autoCommit) {
        this.autoCommit = autoCommit;
    }

    /**
     * gets the database connection.
     */
    public DBConnection getConnection() throws DBException {
        // Uses the values currently held in the fields, so setters called before this take effect.
        return getConnection(url, user, password);
    }

    /**
     * Opens a fresh JDBC connection on each call; the caller owns the returned wrapper. A null
     * user or password makes Properties.setProperty throw NullPointerException, which reaches the
     * general catch below.
     */
    private DBConnection getConnection(String url, String user, String password)
        throws DBException
    {

        final String methodName = "getConnection";
        DBConnection dbc = null;
        Connection connection = null;

        try {
            loadDriver(driver);
            Properties p = new Properties();
            p.setProperty("user", user);
            p.setProperty("password", password);
            // The extra connection property is added only when the shared type is "cloudscape",
            // compared case-insensitively.
            if(dbType.equalsIgnoreCase("cloudscape"))
                p.setProperty("retreiveMessagesFromServerOnGetMessage", "true");
            connection = DriverManager.getConnection(url, p);
            // The flag is copied at connect time, so calling setAutoCommit later does not change
            // connections that are already open.
            connection.setAutoCommit(autoCommit);
            if(dbType.equalsIgnoreCase("cloudscape"))
            {
                // setHoldability is called through reflection with the value 1, which the JDBC
                // constant HOLD_CURSORS_OVER_COMMIT equals. Open cursors therefore survive
                // commits. If the method is missing, the general catch below closes the
                // connection.
                Class[] INT_PARAM = {int.class};
                Object ONE_ARG[] = {new Integer(1)}; //ResultSet.HOLD_CURSORS_OVER_COMMIT
                Method sh = connection.getClass().getMethod("setHoldability", INT_PARAM);
                sh.invoke(connection, ONE_ARG);
            }
            dbc = new DBConnection(connection);
        } catch (SQLException e) {
            // A half-opened connection is closed before rethrowing, errors from close are ignored,
            // and the SQLException is wrapped whole.
            trace.text(IRecordType.TYPE_ERROR, className, "getConnection",
                "Connection failure: "+e.getMessage());
            if (connection != null) {
                try { connection.close(); }
                catch (SQLException se) { }
            }
            throw new DBException(e);
        } catch (Exception e) { //loadDriver failure
            // Every other exception, including reflection failures, becomes a DBException that
            // carries only the message text.
            trace.text(IRecordType.TYPE_FATAL, className, "getConnection",
                "Unable to load driver " + driver + ": " + e.getMessage());
            if (connection != null) {
                try { connection.close(); }
                catch (SQLException se) { }
            }
            throw new DBException(e.getMessage());
        }
        return dbc;
    }
    
    
// methods for runstat
    public boolean runRunstats(int changes)
    {
        // only manager side implements this function for DB2
        if(!isManager || !dbType.equalsIgnoreCase("db2"))
            return false;
        
        // Returns true when this call starts a thread, and also when a run is already in progress.
        // It returns false when a threshold is not reached, when there are zero changes, or when
        // the launch throws.
        final String methodName = "runRunstats()"; 
        if(trace.isLogging()) trace.entry(IRecordType.TYPE_ENTRY, className, methodName);
        boolean justRun = false;
        String slash;
        slash = File.separator;
        
        // The threshold decision, the flag update and the thread start all happen under the shared
        // mutex, so concurrent callers cannot launch two runs at once.
        synchronized(runstatsMutex)
        {
            if(runstatsIsRunning)
            {
                if(trace.isLogging())  trace.exit(IRecordType.TYPE_EXIT, className, methodName,
                    "runstats already running.");
                return runstatsIsRunning;
            } else {                
                // trace the threshold values
                if(trace.isLogging()) 
                {
                    trace.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
                                "runstatsThreshold = " + runstatThreshold);
                    trace.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
                               "runstatsInitialThreshold = " + runstatInitialThreshold);
                    trace.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
                               "number of changes = " + changes );        
                    trace.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
                               "isFirstTimeRunning = " + isFirstTimeRunning);   
                }
                 
                // Example with initial threshold 1000 and regular threshold 500. A first call with
                // 800 returns false; a call with 1200 launches. A later call with 600 launches if
                // no run is active, since 600 is not below 500. In both comparisons a count equal
                // to the threshold launches.
                if(isFirstTimeRunning) 
                {
                    // if it is the first time, then compare against initial threshold value
                    if(runstatInitialThreshold > changes) //the initial threshold has not hit
                    {
                        if(trace.isLogging()) trace.exit(IRecordType.TYPE_EXIT, className, methodName, 
                            "Threshold hasn't reached yet.");
                        return runstatsIsRunning;
                    }  
                } 
                else 
                {
                    if(changes < runstatThreshold) //the threshold has not hit
                    {
                        if(trace.isLogging()) trace.exit(IRecordType.TYPE_EXIT, className, methodName, 
                            "Threshold hasn't reached yet.");
                        return runstatsIsRunning;
                    }
                }
                
                // Zero changes never launch a run, even when both thresholds are 0, which is their
                // value when none were loaded.
                if(changes == 0)  //no data change
                {
                    if(trace.isLogging()) trace.exit(IRecordType.TYPE_EXIT, className, methodName, 
                            "Threshold hasn't reached yet.");
                    return runstatsIsRunning;
                }
                
                // Both flags change before the thread is created. If the launch then fails, only
                // the running flag is reset, so later calls still use the regular threshold.
                runstatsIsRunning = true;  // mark runstats as running
                isFirstTimeRunning = false;
            }
            
            ITSANMRunstats runstatDb2 = null;
            try
            {                
                // An unset property gives an empty base directory.
                String baseDir = System.getProperty("tsnm.baseDir", "");
                String dbName = null;
                // The database name is the text after the last colon of the URL; for example
                // "jdbc:db2:mydb" gives "mydb".
                int lastIndex = url.lastIndexOf(":");
                dbName = url.substring(lastIndex + 1);       
                
                if(trace.isLogging()) trace.text(IRecordType.TYPE_INFO, className, methodName, 
                     "ITSANMRunstats thread started");
                
                // Passing this lets the thread clear the running flag through
                // updateRunstatsIsRunning when it ends.
                runstatDb2 = new ITSANMRunstats(this, dbName, user, password, baseDir);
                runstatDb2.start();  
                
                justRun = true;
            } catch (Exception e) {
                runstatsIsRunning = false;
                e.printStackTrace();
                if(trace.isLogging()) trace.exception(IRecordType.TYPE_ERROR, className, methodName, e);   
            } 
        } 
        if(trace.isLogging()) trace.exit(IRecordType.TYPE_EXIT, className, methodName);
        return justRun;
    }
    
    /**
     * The flag changes only when the caller passes the exact fully qualified ITSANMRunstats class
     * name; any other name is ignored without a trace. The parameter hides the static className
     * field.
     */
    public void updateRunstatsIsRunning(String className, boolean flag)
    {
        // check if the correct runstat class is used
        if(className.compareTo("com.syrerio.sanmgmt.middleware.database.ITSANMRunstats") != 0)
            return;
        
        synchronized(runstatsMutex)  { runstatsIsRunning = flag; }
    }

    /**
     * The first call records type, port and role and tries to start the server. cldServer stays
     * null whenever nothing is started, as with type "db2" or on a client, so each such call
     * overwrites all three fields. Once a server exists, a differing type (compared
     * case-insensitively) or port is only logged and the earlier values are kept.
     */
    public static synchronized void startCldServer(String type, String port, boolean manager)
    {
        if(cldServer == null)
        {
            dbType = type;
            cldPort = Integer.parseInt(port);
            isManager = manager;
            startCldServer();
        } else {
            int newport = Integer.parseInt(port);
            if(!type.equalsIgnoreCase(dbType) || (cldPort != newport))
            {
                final String methodName = "startCldServer";
                trace.text(IRecordType.TYPE_ERROR, className, methodName, 
                    "Incosistant input " + type + ":" + newport + " from previous = " +
                    dbType + ":" + cldPort);
            }
        }
    }
   
    /**
     * Runs only under the lock of the public synchronized overload. It starts a server only for a
     * manager whose type is "cloudscape".
     */
    private static void startCldServer()
    {
        final String methodName = "startCldServer";

        if(cldServer == null && dbType.equalsIgnoreCase("cloudscape") && isManager)
        {
            // new here names the nested thread class, while cldServer in the loop below is the
            // static DB2jServer field.
            Thread t = new cldServer();
            t.start();
            boolean notOn = true;
            // poll until the server accepts connections
            while(notOn)
            {
                try{
                    Thread.sleep(1);
                    Thread.yield();
                    // Until the thread has assigned the field, or while the server is not yet
                    // listening, this call throws and the loop sleeps about 1 ms and tries again.
                    cldServer.testConnection("localhost", cldPort);
                    notOn = false;
                } catch(Exception e) {
                    // Waiting ends without a server only once the thread has died and has cleared
                    // the field, which its run does on a failed start.
                    if(cldServer == null && !t.isAlive())
                        notOn = false;
                }
            }
        }  
    }
    
    public static synchronized void stopCldServer()
    {
        final String methodName = "stopCldServer";
        
        if(cldServer != null)
        {
            try {
                // The reference is cleared even when shutdown throws, so a later startCldServer
                // call can configure a new server.
                cldServer.shutdown("localhost", cldPort);
            } catch(Exception e) {
                trace.text(IRecordType.TYPE_ERROR, className, "stopCldServer", 
                        "Failed to stop Cloudscape server: " + e.getMessage());        
            }
            cldServer = null;
        }
    }
    
    public static String getDbType()
    {
        // Null until the first startCldServer call and after initStaticVars.
        return dbType;
    }

    /**
     * Thread that sets the server's system properties, opens the log stream and starts the
     * DB2jServer, publishing it through the static cldServer field.
     */
    private static class cldServer extends Thread {

        public void run()
        {
            String clsName = getClass().getName();
            final String methodName = "run";
            FileOutputStream f = null;
            boolean started = false;

            try {
                String baseDir = System.getProperty("tsnm.baseDir", "");
                // For example, a base directory of "/opt/tsnm" gives "/opt/tsnm/cld_db"; an empty
                // property gives a path directly under the root separator.
                String cldHome = baseDir + File.separator + "cld_db";

                // These are JVM-wide system properties, so they remain set after this thread ends.
                System.setProperty("db2j.system.home", cldHome);
                System.setProperty("db2j.drda.portNumber", Integer.toString(cldPort));
                System.setProperty("db2j.drda.minthreads", "25");
                System.setProperty("db2j.drda.host", "0.0.0.0");

                // Appends to server.log under <tsnm.baseDir>/cld_db, which must already exist. The
                // stream is handed to the server and closed here only if the start fails. The two
                // timestamps bracket the start call.
                f = new FileOutputStream(cldHome + File.separator + 
                                          "server.log", true);
                f.write((Calendar.getInstance().getTime() + "\n").getBytes());
                cldServer = new DB2jServer(f);        
                cldServer.start(cldPort, false);
                started = true;
                f.write((Calendar.getInstance().getTime() + "\n").getBytes());
            } catch (Exception ex) {
                trace.text(IRecordType.TYPE_ERROR, clsName, methodName, 
                     "Failed to start Cloudscape server: " + ex.getMessage()); 
                // If only the closing timestamp write fails, the server is already running, so
                // both the server reference and its log stream are kept.
                if (!started) {
                    cldServer = null;
                    if (f != null) {
                        try { f.close(); }
                        catch (Exception ce) { }
                    }
                }
            }
        }
    }
}
