/*
 * Polls a database on a background thread and turns changes in its event, device, link and ED/FI
 * state tables into callbacks on registered IEventListener objects. One shared instance comes from
 * instance(), and its constructor opens the connection. The first register() call reads the EDFI
 * setting from a remote config service, fills the caches through initialize() and starts the
 * thread that runs run(); removing the last listener sets stopped and joins that thread. Each pass
 * first reads new event rows, whose IDs decide between rebuilding the caches, a history-cleared
 * notice or comparing the state tables against statusCache and edfiCache. Per-table high-water
 * timestamps limit each query to newer rows, a failed event query switches the loop into a
 * once-a-minute reconnect cycle, and refresh() lets another thread force a table poll and wait for
 * it.
 */
package com.syrerio.sanmgmt.tsanm.event;

import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.database.DBConnection;
import com.syrerio.sanmgmt.middleware.database.DBException;
import com.syrerio.sanmgmt.middleware.database.DBQueryAssistant;
import com.syrerio.sanmgmt.middleware.database.DBResultSet;
import com.syrerio.sanmgmt.middleware.database.Database;
import com.syrerio.sanmgmt.persistence.IRepository;
import com.syrerio.sanmgmt.persistence.database.DB;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Polls the database for state changes and notifies the registered listeners.
 */
public class ChangeMonitor implements Runnable {
    
    /**
     * Resource name given to the message logger both in the static block and in initStaticVars, so
     * the two setups load the same message keys.
     */
    private static String MSG_FILE = "com.syrerio.sanmgmt.tsanm.event.resources.ChangeMonitor";
    
    static final String MESSAGE_NAME = "san.ChangeMonitorMsgLogger";
    static final String TRACE_NAME = "san.ChangeMonitorTraceLogger";

    /**
     * Shared by every instance and replaced wholesale by initStaticVars, so code should read these
     * fields at the moment of use rather than keep its own copy.
     */
    public static ILogger msgLogger = null;
    public static ILogger traceLogger = null;
    static {
        // Runs once when the class loads; initStaticVars repeats exactly these three steps.
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        msgLogger.setMessageFile(MSG_FILE);
    }

    /* Where are we? */
    private static final String className = ChangeMonitor.class.getName(); 

    private static boolean taskInterrupted = false;
    
    /* default poll interval is 5 seconds */
    private static int POLL_INTERVAL = 5;
    
    /* number of poll passes before the state tables are checked anyway */
    private static int CHECK_INTERVAL = 60; // 60 * 5 = 300 seconds

    /* re-try to connect to the DB every minute (in ms) */ 
    private static int LOST_CONNECTION_INTERVAL = 60000;
     
    /**
     * Query layer over the current connection; run() replaces it during reconnection, and it stays
     * null if the constructor's database setup throws.
     */
    private IRepository repository = null;

    /**
     * Volatile because refresh(), through pollerRunning(), reads it from caller threads while
     * register() writes it.
     */
    private volatile Thread myThread = null;
    
    /**
     * Set by deregister() on a caller thread and read by the poller between every stage of a pass,
     * so volatile is needed for the poller to see the change.
     */
    private volatile boolean stopped = false;
    /**
     * Raised by initialize() or by a failed event query; run() checks it at the top of each loop
     * iteration and stays in its reconnect loop until a probe query succeeds.
     */
    private boolean lostConnection = false;
    
    /* Last known state per device or link id */
    private HashMap statusCache = new HashMap();    
    /**
     * ED/FI states keyed by the DEVICE column, kept apart from statusCache so a device can hold
     * both a status and an ED/FI state at once.
     */
    private HashMap edfiCache = new HashMap();
    
    /**
     * Only reference to the monitor; initStaticVars clears it without touching a running poller.
     */
    private static ChangeMonitor instance = null;
	
	    /* Timestamps from last traversal of DB's state tables */
    private Timestamp maxDeviceTimestamp = new Timestamp(0);
    /**
     * Each mark is the newest timestamp seen in one table and is passed as a string to the
     * matching have* and get* queries. Starting at epoch 0 makes the first query cover every row.
     */
    private Timestamp maxLinkTimestamp = new Timestamp(0);
    private Timestamp maxBigDeviceTimestamp = new Timestamp(0);
    private Timestamp maxBigLinkTimestamp = new Timestamp(0);
    private Timestamp maxEventTimestamp = new Timestamp(0);
    private Timestamp maxEDFITimestamp = new Timestamp(0);
    
    /* List of registered listeners */
    private ArrayList listeners = new ArrayList();
    /**
     * Number of result sets handed to processRunstats since db.runRunstats last reported that it
     * started.
     */
    private int numOfChangedObjs = 0;
    /**
     * Connection source kept for the monitor's lifetime; the reconnect loop asks it for a fresh
     * connection instead of building a new Database.
     */
    private Database db = null;
    
    /* have ED/FI enabled */
    private boolean EDFIenabled = true;

    /**
     * Set by refresh() and cleared by the poller after every pass; volatile so both sides see each
     * other's writes without locking.
     */
    private volatile boolean doit = false;
	
    /**
     * Re-creates the loggers and drops the single instance.
     */
    public static void initStaticVars() {
        // Rebuilds the loggers from the same names the static block uses.
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        msgLogger.setMessageFile(MSG_FILE);
        // Only the reference is cleared: an existing poller thread keeps running with its
        // listeners, and the next instance() call builds a second monitor with its own connection.
        instance = null;
    }
    
    /**
     * Returns the single instance, creating it on first use.
     */
    public static ChangeMonitor instance() {
        // The first call builds the monitor and so opens its database connection; later calls
        // return that same object.
        if (instance == null) {
            instance = new ChangeMonitor();
        }
        return instance;
    }  
    
    /**
     * Opens the database connection used for polling.
     */
    private ChangeMonitor () {
        
        try {
            // Database, connection, query assistant and repository are built in this order because
            // each wraps the one before.
            db = new Database();
            db.setAutoCommit(true);
            DBConnection dbConnection = db.getConnection();
            DBQueryAssistant dbQuery = new DBQueryAssistant(dbConnection);
            repository = new DB(dbQuery);
        } catch (DBException ex) {
            // On failure only the stack trace is printed; db may be set while repository stays
            // null.
            ex.printStackTrace();
        }
    }

    /**
     * Fills the caches and the timestamps from the current DB content.
     */
    public void initialize() {

        // Replaces both caches with new maps, then reads the event table first and the state
        // tables after it. Timestamps are never reset here, so after a re-initialization the marks
        // keep their earlier values and only move forward.
        final String methodName = "initialize";
        
        DBResultSet rs = null;
        DBResultSet rs2 = null;
        DBResultSet rs4 = null;

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
  
        /* init caches */
        statusCache = new HashMap();
        edfiCache = new HashMap();

        /* find the latest event timestamp */
        try {
            // Reads every event from epoch 0 but keeps only the latest timestamp and ignores the
            // IDs, so events that exist before initialization never set a flag in run().
            rs = repository.getEvents(new Timestamp(0).toString());

            while (rs.next()) {
                Timestamp ts = rs.getTimestamp("TIMESTAMP");
                /* keep the latest timestamp */
                if (ts.after(maxEventTimestamp))
                    maxEventTimestamp = ts;
            }   

        } catch (Exception ex) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
            }
            // An event query failure counts as a lost connection: the state tables are skipped,
            // and the poller enters its reconnect loop on its next check. If register() is the
            // caller, the new thread starts and goes straight into that loop.
            lostConnection = true;
            return;
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (Exception ex) {
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                }
            }
        }
        // Cleared so the finally of the next block never closes a result set twice.
        rs = null;

        /* now create a hashmap for the various objects */
        try {
            // Status and property times feed one mark, so maxDeviceTimestamp ends at the later of
            // the two over all rows; for example, a status at 10:00 and a property at 10:05 give
            // 10:05.
            rs = repository.initDeviceChanges();
            while ( rs.next() ) {
                Timestamp tss = rs.getTimestamp("STATUS_TS");
                Timestamp tsp = rs.getTimestamp("PROPERTY_TS");

                String deviceId = rs.getString("DEVICE");
                Integer thisstatus = new Integer(rs.getInt("STATUS"));
                    
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "init - " + deviceId + " with state " + thisstatus);
                }                    
                // Device, big-device, link and big-link states all share this map, and a repeated
                // id keeps the state from the last row read.
                statusCache.put(deviceId, thisstatus);
                if ( tss.after(maxDeviceTimestamp) ) maxDeviceTimestamp = tss;
                if ( tsp.after(maxDeviceTimestamp) ) maxDeviceTimestamp = tsp;
            }
        } catch (Exception ex) {    		    
        	// Failures in a state table are only logged and the method moves on to the next table,
        	// unlike the event query failure, which sets lostConnection.
        	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_initializeError");					                	

        	if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
            }
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (Exception ex) {    		    
            	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_initializeError");					                	

            	if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                }
            }
        }
        rs = null;
        try {
            // Big devices fill the same statusCache but advance their own mark, so the two device
            // tables are polled independently in run().
            rs = repository.initBigDeviceChanges();
            while ( rs.next() ) {
                Timestamp tss = rs.getTimestamp("STATUS_TS");
                Timestamp tsp = rs.getTimestamp("PROPERTY_TS");

                String deviceId = rs.getString("DEVICE");
                Integer thisstatus = new Integer(rs.getInt("STATUS"));
                    
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "init - " + deviceId + " with state " + thisstatus);
                }                    
                statusCache.put(deviceId, thisstatus);
                if ( tss.after(maxBigDeviceTimestamp) ) maxBigDeviceTimestamp = tss;
                if ( tsp.after(maxBigDeviceTimestamp) ) maxBigDeviceTimestamp = tsp;
            }
        } catch (Exception ex) {    		    
        	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_initializeError");					                	

        	if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
            }
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (Exception ex) {    		    
            	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_initializeError");					                	

            	if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                }
            }
        }
        
    // ED/FI rows are loaded only while the feature is on; register() reads the setting just before
    // it calls this method, so the first fill already follows it.
    if (EDFIenabled) {
            try {
                // Read from epoch 0, like the events, so edfiCache holds the state of the last row
                // read for every device.
                rs4 = repository.getEDFIChanges(new Timestamp(0).toString());
                
                while (rs4.next()) {
                    Timestamp ts = rs4.getTimestamp("TIMESTAMP");
                    String deviceId = rs4.getString("DEVICE");
                    Integer edfistatus = new Integer(rs4.getInt("STATE"));
                    
                    if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "init - EDFI " +
                                        deviceId + 
                                        " with state " + edfistatus);
                    }                    
                    // Overwrites any earlier state for the device, so the final value comes from
                    // the last row read.
                    edfiCache.put(deviceId, edfistatus);
                    /* keep the latest timestamp */
                    if (ts.after(maxEDFITimestamp)) maxEDFITimestamp = ts;
                }
            } catch (Exception ex) {    		    
            	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_initializeError");					                	

            	if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                }
            } finally {
                try {
                    if (rs4 != null) rs4.close();
                } catch (Exception ex) {    		    
                	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_initializeError");					                	

                	if (traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                    }
                }
            }
        }
        rs4 = null;
        
        try {
            // Link rows carry only a status timestamp; the LINK column is the cache key.
            rs2 = repository.initLinkChanges();
            while ( rs2.next() ) {
                
                Timestamp tss = rs2.getTimestamp("STATUS_TS");
                
                String deviceId = rs2.getString("LINK");
                Integer thisstatus = new Integer(rs2.getInt("STATUS"));

                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "init - " + deviceId + " with state " + thisstatus);
                }                    

                statusCache.put(deviceId, thisstatus);
                // The mark takes each row's value in turn, so it ends as the last row's timestamp
                // in the order initLinkChanges returns rows.
                maxLinkTimestamp = tss;
            }
        } catch (Exception ex) {    		    
        	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_initializeError");					                	

        	if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
            }
        } finally {
            try {
                if (rs2 != null) rs2.close();
            } catch (Exception ex) {    		    
            	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_initializeError");					                	

            	if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                }
            }
        }
        rs2 = null;
        
        try {
            // Big links have no single id column, so the key is built from three columns.
            rs2 = repository.initBigLinkChanges();
            while ( rs2.next() ) {
                
                Timestamp tss = rs2.getTimestamp("STATUS_TS");
                
                String ltype =  rs2.getString("LINKTYPE");
                String todevice = rs2.getString("TODEV");
                String fromdevice = rs2.getString("FROMDEV");   
                // Concatenated as LINKTYPE, then FROMDEV, then TODEV; run() builds its big-link
                // keys the same way, and a different order there would make every big link look
                // new after a re-initialization.
                String deviceId = ltype+fromdevice+todevice; 
                
                Integer thisstatus = new Integer(rs2.getInt("STATUS"));

                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "init - " + deviceId + " with state " + thisstatus);
                }                    

                statusCache.put(deviceId, thisstatus);
                // As with links, the mark holds the last row's timestamp.
                maxBigLinkTimestamp = tss;
            }
        } catch (Exception ex) {    		    
        	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_initializeError");					                	

        	if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
            }
        } finally {
            try {
                if (rs2 != null) rs2.close();
            } catch (Exception ex) {    		    
            	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_initializeError");					                	

            	if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                }
            }
        }
        rs2 = null;
            
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
            
    }

    /**
     * Loops until stopped, with one pass per POLL_INTERVAL. Each pass handles a lost connection if
     * needed, reads new events and then runs at most one of these: re-initialize, handle a history
     * clear, or poll the state tables.
     */
    public void run() {
        final String methodName = "run";         

        DBResultSet rs = null;
        DBResultSet rs2 = null;
        DBResultSet rs4 = null;
        // Counts passes since the state tables were last polled and is reset only after a table
        // poll.
        int numPasses = 0;  // counter for when to force a refresh
        Timestamp maxTimestamp;
        
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        Thread.currentThread();

        // Every return inside the loop leaves through a stopped check, so deregister()'s join
        // finishes only after one of those checks sees the flag.
        while (!stopped) { 

            // Listeners hear of the loss once, before the retry loop, and hear of the reconnect
            // once after it succeeds.
            if (lostConnection) {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "LOST CONTACT WITH DB");
                }  
                
                Iterator iter;
                // The list is cloned (an ArrayList clone is a shallow copy) so register() and
                // deregister() can change the real list while these callbacks run.
                iter = ((ArrayList)listeners.clone()).iterator();
                while (iter.hasNext()) {
                    ((IEventListener) iter.next()).handleLostDBConnection();
                }
                
                // Each retry first sleeps 60000 ms, then builds a new connection and repository
                // and probes them with haveEvents; only a probe that returns without exception
                // clears the flag.
                while (lostConnection) { 
                    // try to reconnect
                    try {
                        // sleep for awhile
                        Thread.sleep(LOST_CONNECTION_INTERVAL);
                    } catch (Exception ex) {
                        if (traceLogger.isLogging()) {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                        }
                    }
                    // make a new repository connection and try to get user events
                    // if it connects, then we're good
                    try {
                        // If getting a connection fails, the error is logged and the loop sleeps
                        // and tries again.
                        DBConnection dbConnection = db.getConnection();
                        DBQueryAssistant dbQuery = new DBQueryAssistant(dbConnection);
                        repository = new DB(dbQuery);
                        try {
                            // The probe uses the current event mark, so it also checks that the
                            // event query the pass depends on works.
                            repository.haveEvents(maxEventTimestamp.toString());
                            // if no exception, we may continue...
                            lostConnection = false;
                        } catch (Exception ex) {
                            // try again
                        }
                    } catch (DBException ex) {
                        if (traceLogger.isLogging()) {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                        }
                    }
                    // Checked after every attempt, so a stop request waits at most one sleep plus
                    // one connection attempt.
                    if (stopped) {
                        return;     // get out...
                    }
                }
                /* 
                 * If we're here, we have reconnected.
                 */
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_WARN, this, methodName, "RE-ESTABLISHED CONNECTION TO DB");
                }  
                
                // blindly re-initialize the caches
                initialize();  
                
                // tell the listeners
                iter = ((ArrayList)listeners.clone()).iterator();
                // Sent after initialize() has rebuilt the caches, so listeners that query
                // getStateFor see the fresh data.
                while (iter.hasNext()) {
                    ((IEventListener) iter.next()).handleReconnectedToDB();
                }
            }
            // Covers a stop that arrives while reconnecting or after the last pass's sleep.
            if (stopped) {
                return;     // get out...
            }
           	
            // maxTimestamp is a fixed snapshot of one table's mark for the current stage; the row
            // tests compare against it while the field itself advances row by row.
            maxTimestamp = maxEventTimestamp;
            
            // At most one of the three outcomes below runs per pass, chosen from these flags.
            boolean updated = false; // Need to look for updates
            boolean dbinitialized = false; // Need to look for changes from another server (has the DB been touched?)
            boolean hCleared = false;
            
            boolean didOne;
        
			/* Check to see if anything has changed in the DB then check the Timestamp */
			rs = null;
			try {
                /* 
                 * First look for events that signal special changes inside the DB
                 *  (initialization, model update, history cleared)
                 */
                int ID;

				// haveEvents is a cheap check, and the rows are fetched only when it reports newer
				// events, with the same lower bound.
				if (repository.haveEvents(maxTimestamp.toString())) {
					rs = repository.getEvents(maxTimestamp.toString());
                    // processRunstats runs once for each result set fetched, before its rows are
                    // read; its result is not used here.
                    didOne =  processRunstats( rs );

                    // Several rows can raise several flags in one pass; the else-if chain below
                    // decides which flag takes effect.
                    while ( rs.next() ) {
                        Timestamp tss = rs.getTimestamp("TIMESTAMP");                            
                        ID = rs.getInt("ID");

                        // ID 1 sets dbinitialized, 2 sets updated and 3 sets hCleared; any other
                        // ID only moves the event mark forward.
                        switch (ID) {
                        case 1:
                            // init
                            dbinitialized = true;
                            break;
                        case 2:
                            // model updated
                            updated = true;
                            break;
                        case 3:
                            // clear history
                            hCleared = true;
                            break;
                        default:
                            break;

                        }

                        /* keep the latest timestamp */
                        if (tss.after(maxEventTimestamp)) maxEventTimestamp = tss;

                    }
				}
			} catch (Exception ex) {
				// Any failure here, including in haveEvents, is treated as a lost connection. The
				// finally still closes rs before continue goes back to the loop top, where the
				// reconnect branch runs.
				System.out.println(ex);
				lostConnection = true;
				continue;
			} finally {
				try {
					if (rs != null) rs.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
            // Stops before any cache rebuild or table poll is started.
            if ( stopped ) {
                return;
            }
			
			/* see if the db was re-initialized */
			if (dbinitialized) {
				// Initialization wins over the other flags: if one pass reads both an ID 1 and an
				// ID 3 event, only handleDbInitialized is sent and no tables are polled.
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "DB INITIALIZATION DETECTED");

				// blindly re-initialize the caches
				initialize();

				Iterator iter;
				iter = ((ArrayList)listeners.clone()).iterator();
				while (iter.hasNext()) {
				    ((IEventListener) iter.next()).handleDbInitialized();
				}			    
			}
			/* now check to see if the history was CLEARED! */
			else if (hCleared) {
				// Handled only when no initialization event came in the same pass; the caches are
				// rebuilt, as for initialization.
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "HISTORY CLEARED DETECTED");

                // blindly re-initialize the caches
				initialize();

				Iterator iter;
				iter = ((ArrayList)listeners.clone()).iterator();
				while (iter.hasNext()) {
				    ((IEventListener) iter.next()).handleHistoryCleared();
				}			    
			}
			else if (updated || numPasses > CHECK_INTERVAL || doit) {

				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, updated ? "MODEL UPDATED DETECTED" : "POLLING STATE TABLES");

				// Set by any new object, state change, property change or ED/FI change in the
				// tables below, and triggers one handleModelUpdated after them all.
				boolean modelUpdated = false;   // keeps track of updates

				rs = null;
				// Device stage: rows newer than the device mark, compared with statusCache.
				maxTimestamp = maxDeviceTimestamp;
				if (repository.haveDeviceChanges(maxTimestamp.toString())) {
					try {		
						rs = repository.getDeviceChanges(maxTimestamp.toString());
	                    didOne =  processRunstats( rs );
						while (rs.next()) {
							Timestamp tss = rs.getTimestamp("STATUS_TS");
							Timestamp tsp = rs.getTimestamp("PROPERTY_TS");
							String deviceStr = rs.getString("DEVICE");
							// The id is split after its second character, so "ABCDEF" gives cc
							// "AB" and ww "CDEF"; an id shorter than two characters throws, and
							// the catch below ends this result set.
							String cc = deviceStr.substring(0,2);
							String ww = deviceStr.substring(2);

							// The state is read again through getDeviceState instead of taken from
							// the row, and only status times newer than the pass's snapshot count.
							if (tss.after(maxTimestamp)) {							
								Integer newState = new Integer(repository.getDeviceState(deviceStr));
	
								Integer currStatusMap = (Integer) statusCache.get(deviceStr);		
	
								// An id missing from the cache gets handleNewDevice only, with no
								// state-change event, and its state is cached for later
								// comparisons.
								if (currStatusMap == null) {
									if (traceLogger.isLogging())
										traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "New device " + deviceStr + " detected");
									statusCache.put(deviceStr, newState);
	
									/* there's something to update! */
									modelUpdated = true;
									
									/* new device added! */
									try {
										Iterator iter;
										iter = ((ArrayList)listeners.clone()).iterator();
	
										while (iter.hasNext()) {																
											((IEventListener) iter.next()).handleNewDevice(cc, ww);
										}														
									} catch (Exception ex) {
										msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, ex);
									}
									
								} else {
									// Integer.equals compares values, so a new Integer with the
									// same state is not reported as a change.
									if (! currStatusMap.equals(newState)) {
										if (traceLogger.isLogging())
											traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Device "+deviceStr+" state change from " + currStatusMap + " to " + newState + " detected");
										statusCache.put(deviceStr, newState);
	
										/* there's something to update! */
										modelUpdated = true;
										
										/* state changed...so fire off an event */
										try {
											Iterator iter;
											iter = ((ArrayList)listeners.clone()).iterator();
											while (iter.hasNext()) {
												// Call every listener that has registered...
												((IEventListener) iter.next()).handleDeviceStateChange(cc, ww, newState);
											}	
										} catch (Exception ex) {											
											msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, ex);
										}
									}
								}
							}
							
							// Checked separately from the status time, so one row can send both a
							// state-change and a property-change event.
							if (tsp.after(maxTimestamp)) {
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Property Change for "+deviceStr+" detected");
	
								// a property change also counts as an update
								modelUpdated = true;
	
								try {
									
									Iterator iter;
									iter = ((ArrayList)listeners.clone()).iterator();
									
									while (iter.hasNext()) {
										// Call every listener that has registered...
										((IEventListener) iter.next()).handleDevicePropertyChange(cc,ww);
										
									}														
								} catch (Exception ex) {										
									msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, ex);
								}
							}
							
							// The mark advances for every row read, even rows that sent no event,
							// so the next pass asks only for later rows.
							if (tss.after(maxDeviceTimestamp)) maxDeviceTimestamp = tss;
							if (tsp.after(maxDeviceTimestamp)) maxDeviceTimestamp = tsp;
						}
					} catch (Exception ex) {
						// A failure part way through keeps the mark as far as the rows already
						// read moved it, and the remaining tables are still polled.
						msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_getStatusError");					                	
						
						if (traceLogger.isLogging()) {
		                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
		                }
					} finally {
						try {
							if (rs != null) rs.close();
						} catch (Exception ex) {
		                	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_getStatusError");					                	
		
		                	if (traceLogger.isLogging()) {
		                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
		                    }
						}
					}
				}
                
                // Checked between table stages so deregister() need not wait for a whole pass.
                if ( stopped ) {
                    return;
                }
							
				rs = null;
                
				// Big-device stage: same logic as devices but with its own mark and
				// getBigDeviceState; it shares statusCache with them.
				maxTimestamp = maxBigDeviceTimestamp;
				if (repository.haveBigDeviceChanges(maxTimestamp.toString())) {
					try {
						rs = repository.getBigDeviceChanges(maxTimestamp.toString());
	                    didOne =  processRunstats( rs );
						while (rs.next()) {
							Timestamp tss = rs.getTimestamp("STATUS_TS");
							Timestamp tsp = rs.getTimestamp("PROPERTY_TS");
							String deviceStr = rs.getString("DEVICE");
							String cc = deviceStr.substring(0,2);
							String ww = deviceStr.substring(2);

							if (tss.after(maxTimestamp)) {							
								// State lookup by the full id, as for ordinary devices.
								Integer newState = new Integer(repository.getBigDeviceState(deviceStr));
	
								Integer currStatusMap = (Integer) statusCache.get(deviceStr);		
	
								if (currStatusMap == null) {
									if (traceLogger.isLogging())
										traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "New device " + deviceStr + " detected");
									statusCache.put(deviceStr, newState);
	
									/* there's something to update! */
									modelUpdated = true;
									
									/* new device added! */
									try {
										Iterator iter;
										iter = ((ArrayList)listeners.clone()).iterator();
	
										while (iter.hasNext()) {																
											((IEventListener) iter.next()).handleNewDevice(cc, ww);
										}														
									} catch (Exception ex) {
										msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, ex);
									}
									
								} else {
									if (! currStatusMap.equals(newState)) {
										if (traceLogger.isLogging())
											traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Device "+deviceStr+" state change from " + currStatusMap + " to " + newState + " detected");
										statusCache.put(deviceStr, newState);
	
										/* there's something to update! */
										modelUpdated = true;
										
										/* state changed...so fire off an event */
										try {
											Iterator iter;
											iter = ((ArrayList)listeners.clone()).iterator();
											while (iter.hasNext()) {
												// Call every listener that has registered...
												((IEventListener) iter.next()).handleDeviceStateChange(cc, ww, newState);
											}	
										} catch (Exception ex) {											
											msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, ex);
										}
									}
								}
							}
							
							if (tsp.after(maxTimestamp)) {
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Property Change for "+deviceStr+" detected");
	
								// a property change also counts as an update
								modelUpdated = true;
	
								try {
									
									Iterator iter;
									iter = ((ArrayList)listeners.clone()).iterator();
									
									while (iter.hasNext()) {
										// Call every listener that has registered...
										((IEventListener) iter.next()).handleDevicePropertyChange(cc,ww);
										
									}														
								} catch (Exception ex) {										
									msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, ex);
								}
							}
							
							// Advances the big-device mark only; maxDeviceTimestamp is not
							// affected.
							if (tss.after(maxBigDeviceTimestamp)) maxBigDeviceTimestamp = tss;
							if (tsp.after(maxBigDeviceTimestamp)) maxBigDeviceTimestamp = tsp;
						}
					} catch (Exception ex) {
						msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_getStatusError");					                	
						
						if (traceLogger.isLogging()) {
		                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
		                }
					} finally {
						try {
							if (rs != null) rs.close();
						} catch (Exception ex) {
		                	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_getStatusError");					                	
		
		                	if (traceLogger.isLogging()) {
		                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
		                    }
						}
					}
				}
                
                // Stops before the link stages if deregister() was called during the device
                // stages.
                if ( stopped ) {
                    return;
                }
                

				rs2 = null;
            
				// Link stage: only a status time exists, so there are no property events, and the
				// ids split like device ids.
				maxTimestamp = maxLinkTimestamp;
				if (repository.haveLinkChanges(maxTimestamp.toString())) {
					try {					
						rs2 = repository.getLinkChanges(maxTimestamp.toString());
	                    didOne =  processRunstats( rs2 );
						while (rs2.next()) {						
							Timestamp tss = rs2.getTimestamp("STATUS_TS");
							String deviceStr = rs2.getString("LINK");
							String cc = deviceStr.substring(0,2);
							// Same two-character split as for devices; the parts are passed to
							// handleNewLink and handleLinkStateChange.
							String ww = deviceStr.substring(2);
							if (tss.after(maxTimestamp)) {
								// The link state is read again through getLinkState rather than
								// from the row.
								Integer newState = new Integer(repository.getLinkState(deviceStr));
	
								Integer currStatusMap = (Integer) statusCache.get(deviceStr);		
	
								if (currStatusMap == null) {
									if (traceLogger.isLogging())
										traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "New link " + deviceStr + " detected");
									// A new link is cached and reported with handleNewLink only,
									// with no state-change event.
									statusCache.put(deviceStr, newState); 
	
									/* there's something to update! */
									modelUpdated = true;
									
									/* new link...so fire off an event */
									try {
										Iterator iter;
										iter = ((ArrayList)listeners.clone()).iterator();
										while (iter.hasNext()) {
											// Call every listener that has registered...
											((IEventListener) iter.next()).handleNewLink(cc,ww);
										}
									} catch (Exception ex) {
										msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, ex);
									}								
								} else {
									// Integer.equals compares values, so a link with an unchanged
									// state sends nothing.
									if (! currStatusMap.equals(newState)) {
										if (traceLogger.isLogging())
											traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Link " + deviceStr + " state change from " + currStatusMap + " to " + newState + " detected");
										statusCache.put(deviceStr, newState); 
	
										/* there's something to update! */
										modelUpdated = true;
										
										/* state changed...so fire off an event */
										try {
											Iterator iter;
											iter = ((ArrayList)listeners.clone()).iterator();
											while (iter.hasNext()) {
												// Call every listener that has registered...
												((IEventListener) iter.next()).handleLinkStateChange(cc, ww, newState.intValue());
											}
										} catch (Exception ex) {
											msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, ex);
										}
									}
								}		
							} 
	
							// Advances the link mark for every row read, whether or not an event
							// was sent.
							if (tss.after(maxLinkTimestamp)) maxLinkTimestamp = tss;
						}
					} catch (Exception ex) {
	                	// A failure only ends this result set; the big-link and ED/FI stages still
	                	// run.
	                	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_getStatusError");					                	
	
	                	if (traceLogger.isLogging()) {
	                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
	                    }
					} finally {
						try {
							if (rs2 != null) rs2.close();
						} catch (Exception ex) {
		                	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_getStatusError");					                	

		                	if (traceLogger.isLogging()) {
		                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
		                    }
						}
					}
				}
                
                // Stops before the big-link stage if deregister() was called meanwhile.
                if ( stopped ) {
                    return;
                }
							
				rs2 = null;
				// Big-link stage: keys are built from three columns and the listener calls take
				// those parts separately.
				maxTimestamp = maxBigLinkTimestamp;
				
				if (repository.haveBigLinkChanges(maxTimestamp.toString())) {
					try {					
						rs2 = repository.getBigLinkChanges(maxTimestamp.toString());
	                    didOne =  processRunstats( rs2 );
						while (rs2.next()) {	
							

							Timestamp tss = rs2.getTimestamp("STATUS_TS");
							
							String ltype =  rs2.getString("LINKTYPE");
							String todevice = rs2.getString("TODEV");
							String fromdevice = rs2.getString("FROMDEV");
							
							// Must stay in the same column order as the key built in initialize(),
							// or cached states would not be found.
							String deviceStr = ltype+fromdevice+todevice;   
							
							
							
							if (tss.after(maxTimestamp)) {
								// State lookup takes the three parts, not the combined key.
								Integer newState = new Integer(repository.getBigLinkState(ltype, fromdevice, todevice));
	
								Integer currStatusMap = (Integer) statusCache.get(deviceStr);		
	
								if (currStatusMap == null) {
									if (traceLogger.isLogging())
										traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "New link " + deviceStr + " detected");
									statusCache.put(deviceStr, newState); 
	
									/* there's something to update! */
									modelUpdated = true;
									
									/* new link...so fire off an event */
									try {
										Iterator iter;
										iter = ((ArrayList)listeners.clone()).iterator();
										while (iter.hasNext()) {
											// Call every listener that has registered...
											((IEventListener) iter.next()).handleNewLink(ltype,fromdevice,todevice);
										}
									} catch (Exception ex) {
										msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, ex);
									}								
								} else {
									if (! currStatusMap.equals(newState)) {
										if (traceLogger.isLogging())
											traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Link " + deviceStr + " state change from " + currStatusMap + " to " + newState + " detected");
										statusCache.put(deviceStr, newState); 
	
										/* there's something to update! */
										modelUpdated = true;
										
										/* state changed...so fire off an event */
										try {
											Iterator iter;
											iter = ((ArrayList)listeners.clone()).iterator();
											while (iter.hasNext()) {
												// Call every listener that has registered...
												((IEventListener) iter.next()).handleLinkStateChange(ltype, fromdevice, todevice, newState.intValue());
											}
										} catch (Exception ex) {
											msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, ex);
										}
									}
								}		
							} 
	
							// Advances the big-link mark for every row read.
							if (tss.after(maxBigLinkTimestamp)) maxBigLinkTimestamp = tss;
						}
					} catch (Exception ex) {
	                	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_getStatusError");					                	
	
	                	if (traceLogger.isLogging()) {
	                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
	                    }
					} finally {
						try {
							if (rs2 != null) rs2.close();
						} catch (Exception ex) {
		                	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_getStatusError");					                	

		                	if (traceLogger.isLogging()) {
		                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
		                    }
						}
					}
				}
                
                // Stops before the ED/FI stage if deregister() was called meanwhile.
                if ( stopped ) {
                    return;
                }
                
            
			// Checked on every table poll, so EDFIPropertyChanged takes effect on the next one.
			// The ED/FI mark does not move while the feature is off, so turning it back on picks
			// up every row newer than the last one seen.
			if (EDFIenabled) {
				rs4 = null;
            
				maxTimestamp = maxEDFITimestamp;
				if (repository.haveEDFIChanges(maxTimestamp.toString())) {
					try {		
						rs4 = repository.getEDFIChanges(maxTimestamp.toString());
	                    didOne =  processRunstats( rs4 );
						while (rs4.next()) {
							// The ED/FI row carries its own state, so no second query is made.
							Timestamp tss = rs4.getTimestamp("TIMESTAMP");
							
							String WWN = rs4.getString("DEVICE");
							
							int newState = rs4.getInt("STATE");
						
							if (tss.after(maxTimestamp)) {							
								Integer newState2 = new Integer(newState);
								
								Integer currStatusMap = (Integer) edfiCache.get(WWN);		
	
								// A missing cache entry and a changed value are treated alike:
								// both cache the new state and send handleEDFIStatusChange; there
								// is no separate new-device event.
								if (currStatusMap == null || (! currStatusMap.equals(newState2))) {
									if (traceLogger.isLogging())
										traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Device "+WWN+" EDFI state change from " + currStatusMap + " to " + newState + " detected");
									
	
									/* there's something to update! */
									edfiCache.put(WWN, newState2);
	
									/* state changed...so fire off an event */
									Iterator iter;
									// This listener loop has no try of its own, so a listener
									// exception ends the rest of the ED/FI result set and is
									// logged by the outer catch.
									iter = ((ArrayList)listeners.clone()).iterator();
									while (iter.hasNext()) {
										// Call every listener that has registered...
										((IEventListener) iter.next()).handleEDFIStatusChange("E1", WWN, newState2);
									}
									// Marked only when an event was sent, so rows repeating a
									// known state do not trigger handleModelUpdated.
									modelUpdated = true;
								}
							}
							
							if (tss.after(maxEDFITimestamp)) maxEDFITimestamp = tss;
						}
					} catch (Exception ex) {
						msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_getStatusError");					                	
						
						if (traceLogger.isLogging()) {
		                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
		                }
					} finally {
						try {
							if (rs4 != null) rs4.close();
						} catch (Exception ex) {
		                	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_getStatusError");					                	
		
		                	if (traceLogger.isLogging()) {
		                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
		                    }
						}
					}
				}
			}
			
			// Sent once per table poll, after every table has been handled, however many objects
			// changed.
			if (modelUpdated) {
				Iterator iter;
				iter = ((ArrayList)listeners.clone()).iterator();
				while (iter.hasNext()) {
					((IEventListener) iter.next()).handleModelUpdated();
				}
			}
			
			// reset the counter
			numPasses = 0;
		}
		
                // increase the number of passes
                numPasses++;

                // Cleared after every pass, whichever branch ran; refresh() waits for this to know
                // that a pass has finished since it set the flag.
                doit = false;

                if ( stopped ) {
                    return;
                }
                
		/* sleep for awhile */
		try {
			// POLL_INTERVAL is in seconds, so the pause is 5000 ms; an interrupt only logs and the
			// loop goes on, so stopping depends on the stopped flag.
			Thread.sleep(POLL_INTERVAL * 1000);
		}
		catch(Exception ex) {
        	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_getStatusError");					                	

        	if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
            }
		}
	}

        // Reached only if stopped is seen at the loop test; the returns inside the loop skip this
        // exit trace.
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }      
}

    /**
     * Counts result sets and asks the database whether to run its statistics job for that count;
     * the counter restarts at 0 whenever runRunstats returns true. If it returns false for counts
     * 1 to 4 and true at 5, the next call passes 1.
     */
    private boolean processRunstats( DBResultSet rs ) {
        
        final String methodName = "processRunstats()";         
     	        
        boolean started = false;
                
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );
        }

        numOfChangedObjs++;
        started = db.runRunstats( numOfChangedObjs );
        if ( started ) {
            numOfChangedObjs = 0;
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return started;
    }
	
	/**
	 * To register listeners
	 * 
	 * @param listener the listener to register
	 */		
    public synchronized void register(IEventListener listener) {
        // Synchronized with deregister() so adding a listener and starting or stopping the poller
        // cannot interleave.
        final String methodName = "register";         

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        // add it to the list if we can
        boolean added = false;
        // A listener already in the list is ignored, so registering twice sends each callback only
        // once.
        if (! listeners.contains(listener)) {
            listeners.add(listener);
            added = true;
        }

        // first listener: read the EDFI setting, fill the caches and start polling
        if (added && listeners.size() == 1) {
            // Read before initialize() so the ED/FI cache is filled only when the manager reports
            // the feature on. This block runs each time the list goes from empty to one listener,
            // so a monitor can be restarted after a full deregister.
            EDFIenabled = getEDFIPropertyValue();
            initialize();

            // start up the thread if we need to...
            stopped = false;
            // A new thread is made on every restart, and myThread always points to the newest one.
            myThread = new Thread(this, "ChangeMonitor");
            myThread.start();
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
	
	/**
	 * To deregister listeners
	 * 
	 * @param listener the listener to deregister
	 */		
    public synchronized void deregister(IEventListener listener) {
        // Removing a listener that is not in the list changes nothing, but the empty-list check
        // still runs.
        final String methodName = "deregister";         
    
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
    
		listeners.remove(listener);
		// If no listener was ever registered, myThread is null at join, and the resulting
		// exception is caught and logged as a shutdown error.
		if (listeners.size() == 0) {
			// stop the running thread
			stopped = true;
            try {
                // The join happens while this monitor's lock is held, so register() waits until
                // the poller exits, which can take up to a poll sleep or a reconnect sleep; the
                // poller never takes this lock, so the join can finish.
                myThread.join();
            } catch (Exception ex) {
                msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ChangeMonitor_shutdownError");					                	

                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                }
			}
		}
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
	}
	
	/**
	 * To get state associated with a given device WWN
	 * 
	 * @param WWN for the device
	 * @return Integer representing state 
	 */	
	public Integer getStateFor(String WWN) {
		// if we're dead...just return...
		if (stopped) {
			// 0 is returned both when polling is stopped and when the id is unknown, so callers
			// cannot tell those cases from a stored 0.
			return new Integer(0);
		}		

		// The key can be a device id, a link id or a big-link key built from three columns,
		// because all of them share statusCache.
		Integer retval = (Integer) statusCache.get(WWN);
				
		if (retval != null) {
			return retval;	
		} else {
			return new Integer(0);
		}
	}
		
	/**
	 * Is EDFI on
	 */
	public boolean isEDFIEnabled() {
		// Holds the last value set by register() or EDFIPropertyChanged.
		return EDFIenabled;
	}
	/**
	 * To get the EDFI state associated with a given device WWN
	 * 
	 * @param WWN for the device
	 * @return Integer representing state 
	 */	
	public Integer getEDFIStateFor(String WWN) {
		// if we're dead...just return...
		if (stopped) {
			// -1 is returned both when stopped and when the device has no ED/FI entry.
			return new Integer(-1);
		}		

		Integer retval = (Integer) edfiCache.get(WWN);
				
		if (retval != null) {
			return retval;	
		} else {
			return new Integer(-1);
		}
	}
	
	/**
	 * EDFI property has been changed!
	 */		
	public void EDFIPropertyChanged(boolean newval) {
		// Only the flag changes; edfiCache keeps its entries until the next ED/FI read or a
		// re-initialization.
		EDFIenabled = newval;
	}
	
 	/**
	 * get EDFI property from manager
	 * 
	 */			
private boolean getEDFIPropertyValue() {
    // Reads the manager's host and port from the local config service, binds to the manager's
    // config service and reads the user property EDFIState there. "enabled" in any letter case
    // gives true and "disabled" gives false; any other value, a missing value or any exception
    // keeps the current setting.
    String managerLoc = null;
    String managerPort = null;
    
	String EDFIvalue = null;

	try {
        ISANDBParmsServiceR2 tserve = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);

        managerLoc = tserve.getProperty("manager.loc", "setup");
        managerPort = tserve.getProperty("manager.port", "setup");
		// A port that is not a number throws here, and the catch keeps the current setting.
		int intManagerPort = new Integer(managerPort).intValue();
		ISANDBParmsServiceR2 imgrDBParms = (ISANDBParmsServiceR2) ServiceRegistry.bind(managerLoc, intManagerPort, "ConfigService", ISANDBParmsServiceR2.class);

		EDFIvalue = imgrDBParms.getProperty("EDFIState", "user");
		// For example, "Disabled" passes this check and gives false below, while "off" keeps the
		// current value.
		if (EDFIvalue == null || (! EDFIvalue.equalsIgnoreCase("enabled") && ! EDFIvalue.equalsIgnoreCase("disabled"))) {
			return EDFIenabled;
		}
	}   catch (Exception ex4) {
			return EDFIenabled;
		}
	// EDFIvalue is non-null here, because the check above returned on null.
	boolean edfiReturn = EDFIvalue.equalsIgnoreCase("enabled");
	return edfiReturn;
}


	/**
	 * Blocks the caller until the poller finishes one pass that starts after this call, polling in
	 * 500 ms steps.
	 */
	public void refresh() {
		final String methodName = "refresh";         

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, new Boolean(doit));
        }
        
        // The pollerRunning check keeps both waits from hanging when no thread is alive; in that
        // case doit stays set until a poller thread runs a pass.
        while (doit && pollerRunning()) {
        	// sleep for a half second
	        try {
	        	Thread.sleep(500);
	        } catch (Exception ex) {}
        }
        
        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Telling Change Monitor to doit");
        }

        
        // refresh() blocks until the poller has cleared this flag at the end of a pass, or until no
        // poller is running. It first
        // waits out any refresh already pending, so two callers never share one flag. While the
        // flag is set, the next pass polls the state tables even without a model-update event. If
        // that pass sees an init or history-cleared event instead, the flag is still cleared but
        // the state tables are not polled.
        doit = true;
        
        /* now wait for the thread to be done! */
        while (doit && pollerRunning()) {
        	// sleep for a half second
	        try {
	        	Thread.sleep(500);
	        } catch (Exception ex) {}
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
	}

	/**
	 * Copies the volatile field once so the null check and isAlive test the same thread, even if
	 * register() replaces it meanwhile.
	 */
	private boolean pollerRunning() {
		Thread t = myThread;
		return !stopped && t != null && t.isAlive();
	}
}
