/*
 * Keeps the stored system event log and announces changes to it. A singleton wraps an
 * NISystemEventDerbyObjectDatabase store: each add, remove or severity update is written there,
 * then announced as a created, expired or severity-changed event through the forwarder and, when
 * dual HMCs are configured, to the peer through the synchronizer. openDataBase must run first; it
 * opens the store, seeds the ID sequence, records a growth baseline and starts a daily
 * trimming-pending timer, plus, for dual HMCs, a drain of stored peer-sync records and a
 * five-minute retry timer. Every add first trims the log once it reaches its size limit and
 * records the trim as a summary event, and closeDataBase stops what openDataBase started.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.application.results.NIDerbyUtilityResult;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventExpiredEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventSeverityChangedEventImpl;
import com.ibm.storage.ess.ni.eventManager.server.NIEventForwarder;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.results.NIDerbyUtilityResultImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.systemevent.hmc.NIDerbyUtilitySystemEventObjectDatabase;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * NISystemEventDatabaseManager is the central system log maintenance program. 
 * This publishes {@link com.ibm.storage.ess.ni.event.NIEventType#SYSTEM_EVENT SystemEvents} to
 * any current listeners, and stores the system log information that may be retreived by a query from the 
 * NI client.
 *
 */
public class NISystemEventDatabaseManager extends Thread implements NIESSNIConstants {

    private static Logger logger = NILoggerFactory.getLogger(NISystemEventDatabaseManager.class);
    
    /**
     * Created in the constructor and never replaced; all reads, writes and counts below go through
     * it.
     */
    private NISystemEventDatabase dataBase;
    /**
     * Built eagerly when the class loads; construction creates the store object but does not open
     * it, so openDataBase must be called before the store is used or any timer runs.
     */
    private static NISystemEventDatabaseManager dbManager = new NISystemEventDatabaseManager();
    NIEventForwarder  forwarder;
    /**
     * Created only by openDataBase when dual HMCs are configured, so it stays null on a single
     * HMC; the peer notifications below are guarded by a dual-HMC check.
     */
    private NISystemEventSynchronizer synchronizer;
    private Timer syncTimer;
    private Timer trimPendingTimer;
    /**
     * Period of the peer sync timer, in milliseconds.
     */
    private long FIVE_MINUTES = 5*60*1000;
    /**
     * One day in milliseconds: the trimming-pending timer's delay and period, and the unit of its
     * growth-rate calculation.
     */
    private static final long ONE_DAY = 24*60*60*1000;
    /**
     * Passed as the previous severity in severity-changed events, because updateSystemEvent does
     * not read the stored severity before overwriting it.
     */
    private static final int UNKNOWN = -1;
    
    	// counter to calculate system event generating rate generally associated with trimming pending.
    private int lastRecordedEvtCount;
    /**
     * Together with lastRecordedEvtCount, the baseline for the growth rate in TrimmingPendingTask;
     * set by openDataBase and after each trim but not by the task itself, so the rate is averaged
     * since the last of those.
     */
    private long lastRecoredEvtTime;
    	// the map of system event type to conditions which need to be met to disregard the event
    protected static final HashMap eventList = new HashMap();
    
    static {
		// addSystemEvent checks only whether a type has a key here; for such a type,
		// isDuplicateEvent on the store decides whether the event is dropped.
		eventList.put(new Integer(5), new int[]{1, 2, 3, 4});
	}
    
    
    public static synchronized NISystemEventDatabaseManager getInstance(){
        return NISystemEventDatabaseManager.dbManager;
    }
    
    private NISystemEventDatabaseManager() {
        dataBase = new NISystemEventDerbyObjectDatabase();
        forwarder = NIEventServerImpl.getForwarder();
    }
    
    public NISystemEventDatabase getDataBase() {
        return dataBase;
    }
   
    public boolean openDataBase() {
        boolean sucess =  dataBase.open();
        // Placed after open, so anything the sequence reads through this manager reaches an open
        // store.
        NISystemEventIDSequence.getInstance().init(this);
        // Baseline count and time for the growth rate; each open restarts the measurement.
        this.lastRecordedEvtCount = dataBase.getSystemEventCount();
        this.lastRecoredEvtTime = System.currentTimeMillis();
        TrimmingPendingTask trimPendingTask = new TrimmingPendingTask();
        this.trimPendingTimer = new Timer();
        // First run one day after opening, then once a day.
        this.trimPendingTimer.scheduleAtFixedRate(trimPendingTask, ONE_DAY, ONE_DAY);
        if (NIManagementCommandAgent.dualHMCsConfigured()) {     
            synchronizer = new NISystemEventSynchronizer(this);
            synchronizer.start();
            // A local list, separate from the static eventList map; it holds stored peer-sync
            // records.
            List eventList = new ArrayList();
            // Drains stored sync records in batches of up to 5000: each is forwarded to local
            // listeners, sent to the peer, and removed only if the send succeeded. A failed send
            // sets the list to null, ending the loop with that record and the rest kept for
            // syncDataBaselogTask; an empty or null batch also ends it.
            do {
                eventList.clear();
                System.gc();
                eventList = dataBase.getSystemEventEvents(5000);
                if (eventList != null) {
                    for (Iterator i = eventList.iterator(); i.hasNext();) {
                    	NISystemEventEventImpl sysEventEvent = (NISystemEventEventImpl) i.next();
                    	forwarder.forwardEvent(sysEventEvent);
                    	boolean sent = synchronizer.notifyPeerUpdateSystemEvent(sysEventEvent);
                        if (!sent) {
                            eventList = null;
                            break;
                        }
                        dataBase.removeSystemEventEvent(sysEventEvent.getSystemEventID());
                    }
                }
            } while (eventList != null && eventList.size() > 0);
            syncDataBaselogTask syncTask = new syncDataBaselogTask();
            this.syncTimer = new Timer();
            // Zero delay: the first retry runs at once, then every five minutes.
            this.syncTimer.scheduleAtFixedRate(syncTask, 0, FIVE_MINUTES);
            
            
            // Both branches return the open result, even when open reported false; the trimming
            // timer is already scheduled by then.
            return sucess;
        } else {
            return sucess;
        }
    }
    
    public void closeDataBase() { 
        dataBase.close();
        // Each guard covers something openDataBase may not have created: the synchronizer and sync
        // timer exist only for dual HMCs, and none exist if openDataBase never ran.
        if (synchronizer != null) {
            synchronizer.shutdown();
        }    
        if (this.syncTimer != null) {
            this.syncTimer.cancel();
        }
        if (this.trimPendingTimer != null) {
            this.trimPendingTimer.cancel();
        }
    }
    
    
    /**
     * add the system event into database 
     * @param systemEvent the system event that is going to be added
     * @return 0 if the system event is an internal event or is disregarded as a duplicate. Otherwise,
     * the result of the <tt>addSystemEvent</tt> method in the database
     */
    public int addSystemEvent(NISystemEventImpl systemEvent) {
    	// trimSystemEvents records its summary through this method, so that nested call repeats
    	// the size check before storing the summary.
    	trimSystemEvents();
        int success = 0;
        boolean added = false;
        // Internal events are no inserted into database.
        if(!systemEvent.isInternalEvent()){

        	// disregard this system event if the conditions are met
        	if(eventList.get(systemEvent.getEventType()) != null && ((NISystemEventDerbyObjectDatabase)dataBase).isDuplicateEvent(systemEvent)) {
        		// Duplicate of a listed type: returns 0 with nothing stored, forwarded or sent to
        		// the peer.
        		return success;
        	} else {
        		added = true;
        		success = dataBase.addSystemEvent(systemEvent);
        	}
        }        
        // Internal events reach this point unstored with added still false, so they are forwarded
        // to local listeners but never sent to the peer.
        NISystemEventCreatedEventImpl sysEventEvent  = new NISystemEventCreatedEventImpl(systemEvent);
        if (NIManagementCommandAgent.dualHMCsConfigured() && added) {
            synchronizer.notifyPeerUpdateSystemEvent(sysEventEvent);
        }
        forwarder.forwardEvent(sysEventEvent);
        // The store's result, zero on success; internal events also return 0.
        return success;
    }
    
    /**
     * Remold the system event type into warning inactive and error inactive if the failure was repaired
     * @param systemEvent the system event that is going to be remolded
     * @return the input system event. If it is a warning or error and its time is before the time of the
     * latest system event in the database with the same event type, its severity is changed to inactive
     * warning or inactive error and it is marked as auto deactivated.
     */
    public NISystemEventImpl remoldSystemEvent(NISystemEventImpl systemEvent) {
    	// Only severities 2 and 3 (warning and error, per the trim log labels) can change here.
    	if (2 == systemEvent.getSeverity() || 3 == systemEvent.getSeverity()){
            NISystemEventImpl latestSystemEvent = dataBase.getLatestSystemEvent(systemEvent.getEventType());
            // Example: an error (3) timed 10:00 whose type's latest stored event is timed 10:05
            // becomes 5, inactive error, and is flagged auto-deactivated; an equal or later time
            // leaves it unchanged. Nothing is stored or announced here; the caller gets the same
            // object back.
            if (latestSystemEvent != null && latestSystemEvent.getTime().after(systemEvent.getTime())){
            	if ( 2 == systemEvent.getSeverity()){
            		systemEvent.setSeverity(4);
            	}
            	else if (3 == systemEvent.getSeverity()){
            		systemEvent.setSeverity(5);
            	}
            	systemEvent.setAutoDeactivated(true);
            }
        }
    	return systemEvent;
    }
    
    public synchronized void trimSystemEvents() {
        // Does nothing below the limit; synchronized, so only one thread trims at a time.
        int size = dataBase.getSystemEventCount();        
        if (size >= dataBase.getSystemEventLimitationNum()) {
            logger.debug_general("Datebase Size exceeds limitation: " + size);  
            int infoCount = 0;                   
            int inactiveWarnCount = 0;
            int inactiveErrCount = 0;
            int warnCount = 0;
            int errCount = 0; 
            int unknownCount = 0;      
            // The store chooses which events go; here they are only tallied by severity and
            // removed.
            List toDelete = dataBase.getToDeleteEvent();
            NISystemEventImpl evt;
            Iterator i = toDelete.iterator();
            while (i.hasNext()) {
                evt = (NISystemEventImpl) i.next();
                switch (evt.getSeverity()) {
                case 0:
                	unknownCount++;
                    break;
                case 1:
                    infoCount++;
                    break;
                case 2:
                    warnCount++;
                    break;
                case 3:
                    errCount++;
                    break;
                case 4:
                	inactiveWarnCount++;
                    break;
                case 5:
                	inactiveErrCount++;
                    break;              
                default:
                    break;
                }
                // Goes through this class's removeSystemEvent, so each deleted event is announced
                // as expired locally and, for dual HMCs, to the peer.
                this.removeSystemEvent(evt.getID());
            }
            logger.debug_general("Trimmed unknown System Events: " + unknownCount 
            		+ "Info System Events: " + infoCount
                    + " Inactive Warnning System Events:  " + inactiveWarnCount
                    + " Inactive Error System Events:  " + inactiveErrCount
                    + " Warnning System Events: " + warnCount
                    + " Error System Events: " + errCount); 
            // Resets the growth baseline so TrimmingPendingTask measures growth since this trim.
            this.lastRecordedEvtCount = dataBase.getSystemEventCount();
            this.lastRecoredEvtTime = System.currentTimeMillis();
            // Summary event of type 998, severity 1, with counts in the order info, inactive
            // warning, inactive error, warning, error, unknown; for example, trimming 3 info and 2
            // warning events gives {3, 0, 0, 2, 0, 0}.
            NISystemEventImpl trimEvent = new NISystemEventImpl(998, 1, new Object[]{new Integer(infoCount), new Integer(inactiveWarnCount), new Integer(inactiveErrCount), new Integer(warnCount), new Integer(errCount),new Integer( unknownCount)},
            		new String[]{String.valueOf(infoCount), String.valueOf(inactiveWarnCount), String.valueOf(inactiveErrCount), String.valueOf(warnCount), String.valueOf(errCount),String.valueOf( unknownCount)}
            		);
            int eventNumber = NISystemEventIDSequence.getInstance().getNextNumber();
            trimEvent.setID(new NISystemEventID(eventNumber));
            // Stored and announced like any other event, after the nested size check.
            addSystemEvent(trimEvent);
        }
    }
    
    
    public int removeSystemEvent(NISystemEventID systemEventID) {
        // The expired event is announced regardless of the store's result, which is returned to
        // the caller.
        int success =  dataBase.removeSystemEvent(systemEventID);
        NISystemEventExpiredEventImpl sysEventEvent  = new NISystemEventExpiredEventImpl(systemEventID);
        if (NIManagementCommandAgent.dualHMCsConfigured())
        {
            synchronizer.notifyPeerUpdateSystemEvent(sysEventEvent);
        }
        forwarder.forwardEvent(sysEventEvent);
        return success;
    }
    
    public int updateSystemEvent(NISystemEventImpl systemEvent) {
        // Writes only the severity and the auto-deactivated flag; the change is announced with
        // UNKNOWN as the old severity, regardless of the store's result.
        int success = dataBase.updateSystemEvent(systemEvent.getID(), systemEvent.getSeverity(),systemEvent.isAutoDeactivated());
        NISystemEventSeverityChangedEventImpl sysEventEvent = 
            new NISystemEventSeverityChangedEventImpl(systemEvent.getID(), UNKNOWN, systemEvent.getSeverity());
        if (NIManagementCommandAgent.dualHMCsConfigured())
        {
            synchronizer.notifyPeerUpdateSystemEvent(sysEventEvent);
        }
        forwarder.forwardEvent(sysEventEvent);
        return success;
    }
    
    /**
     * Returns the {@link NISystemEventImpl} with the identifier <tt>systemEventID</tt>.
     * 
     * @return <tt>null</tt> if no NISystemEvent with the given identifier exists.
     */
    public NISystemEventImpl getSystemEvent(NISystemEventID id) {
        return dataBase.getSystemEvent(id);
    }
    
    /**
     * Returns how many updates the store accepted, or -1 if the severity query threw. Severity 3
     * becomes 5 and 2 becomes 4; any other matched severity is rewritten unchanged. Example: three
     * matches with one failed update give 2.
     */
    public int deactiveSystemEvent(int[] severities){
    	int count=0;
    	ArrayList events = null;
    	try {
    		events = (ArrayList)((NISystemEventDerbyObjectDatabase)dataBase).getSystemEventbySeverity(severities);
    	} catch (SQLException e) {
    		logger.debug_general("Failed to get warning and error events");
    		count = -1;
    	}
    	if(events != null){
    		for(int i=0;i<events.size();i++){       			
    			NISystemEventImpl event = (NISystemEventImpl) events.get(i);
    			if(event.getSeverity() == 3)
    				event.setSeverity(5);
    			else if(event.getSeverity() == 2)
    				event.setSeverity(4);
    			// Going through updateSystemEvent announces each change locally and, for dual
    			// HMCs, to the peer.
    			int success = updateSystemEvent(event);
    			if(success == 0)
    				count++;
    		}
    	}
    	return count;
    }

    /*
     * Derby utility actions that RAS asks for (NIDerbyUtilityClientListener). Each runs on its own
     * connection to the system event database and closes only that connection: the server's own
     * connection stays open, so the database is not shut down as the local utility client does.
     */
    public NIDerbyUtilityResult testConnection() {
        NIDerbyUtilitySystemEventObjectDatabase db = openUtilityDatabase();
        // A failed open yields a false result without running the action; otherwise finally closes
        // the utility connection even if the action throws.
        if (db == null) return new NIDerbyUtilityResultImpl(false, 2L);
        try { return db.testConnection(); } finally { db.closeDB(); }
    }

    public NIDerbyUtilityResult checkDatabaseHealth() {
        NIDerbyUtilitySystemEventObjectDatabase db = openUtilityDatabase();
        if (db == null) return new NIDerbyUtilityResultImpl(false, 2L);
        try { return db.checkDatabaseHealth(); } finally { db.closeDB(); }
    }

    public NIDerbyUtilityResult backupDatabase(String pathname) {
        NIDerbyUtilitySystemEventObjectDatabase db = openUtilityDatabase();
        if (db == null) return new NIDerbyUtilityResultImpl(false, 2L);
        try { return db.backupDatabase(pathname); } finally { db.closeDB(); }
    }

    public NIDerbyUtilityResult restoreDatabase(List<String> filepaths) {
        NIDerbyUtilitySystemEventObjectDatabase db = openUtilityDatabase();
        if (db == null) return new NIDerbyUtilityResultImpl(false, 2L);
        try { return db.restoreDatabase(filepaths); } finally { db.closeDB(); }
    }

    /**
     * Returns null, after logging, when the separate connection cannot be opened; each caller
     * checks for it.
     */
    private NIDerbyUtilitySystemEventObjectDatabase openUtilityDatabase() {
        NIDerbyUtilitySystemEventObjectDatabase db = new NIDerbyUtilitySystemEventObjectDatabase();
        if (db.openDB()) {
            return db;
        }
        logger.error("Cannot open the system event database for a derby utility action");
        return null;
    }

    /**
     * These queries pass straight to the store and announce nothing.
     */
    public List getSystemEvents()  {
        return dataBase.getSystemEvents();
    }
   
    public List getSystemEvents(NISystemEventID hintEventID, int count) {
        return dataBase.getSystemEvents(hintEventID, count);
    }
    
    public List getSystemEvents(Calendar from, Calendar to,int[] severitys) {
        return dataBase.getSystemEvents(from, to, severitys);
    }

    public List getSystemEventsRange(Calendar from,Calendar to,int[] severitys,NISystemEventID hintID, int count, boolean desc){
         return dataBase.getSystemEventsRange(from, to, severitys, hintID, count, desc);
    	
    }
  
    public List getSystemEventbySeverity(int[] serverities) throws SQLException {
    	return dataBase.getSystemEventbySeverity(serverities);
    }

    public NISystemEventImpl getSystemEventWithMaxEventId() throws SQLException {
        return dataBase.getSystemEventWithMaxEventId();
    }
    
    public List setPreviousEventInactive(List<NISystemEventImpl> eventList){
    	// The store returns severity-changed events for what it changed; each is forwarded and,
    	// for dual HMCs, sent to the peer, and the same list goes back to the caller.
    	List changedEvents = dataBase.setInactive(eventList);
    	NISystemEventSeverityChangedEventImpl sysEventEvent;
    	for (Iterator i = changedEvents.iterator(); i.hasNext();) {
    	    sysEventEvent = (NISystemEventSeverityChangedEventImpl) i.next();
    	    if (NIManagementCommandAgent.dualHMCsConfigured()) {          
                synchronizer.notifyPeerUpdateSystemEvent(sysEventEvent);
            }
    	    forwarder.forwardEvent(sysEventEvent);
    	}
    	
    	return changedEvents;
    }
    
	/**
	 * Every five minutes, retries the peer-sync records left by a failed send, in batches of up to
	 * 5000. Unlike openDataBase, it contacts the peer before forwarding locally; a failed send
	 * still forwards that record, logs it and ends this run with the record kept.
	 */
	private class syncDataBaselogTask extends java.util.TimerTask
    {
        public void run()
        {
            try
            {
                List eventList = new ArrayList();
                // Batch number, used only in the log lines.
                int count = 1;
                do {
                    eventList.clear();
                    System.gc();
                    eventList = dataBase.getSystemEventEvents(5000);
                    logger.debug_general("Count: " + count
                            + ". Fetch Sync Failed system event record number in database :  "+(eventList == null ? 0 : eventList.size()));
                    logger.debug_general("Now the system event number in database :  "
                            + dataBase.getSystemEventCount());
                    if (eventList != null) {
                        logger.debug_general("Timer Task is Running to Sync System Event Event DataBase with Peer");         
                        for (Iterator i = eventList.iterator(); i.hasNext();) {
                            NISystemEventEventImpl sysEventEvent = (NISystemEventEventImpl) i
                                    .next();                            
                            boolean success = synchronizer.notifyPeerUpdateSystemEvent(sysEventEvent);
                            forwarder.forwardEvent(sysEventEvent);                            
                            if (!success) {
                                logger.debug_general("failed to sync system event to the peer hmc: "
                                    + sysEventEvent.getSystemEventID());   
                                eventList = null;
                                break;
                            }
                            dataBase.removeSystemEventEvent(sysEventEvent.getSystemEventID());                                                     
                        }
                    }
                    count++;
                } while (eventList != null && eventList.size() > 0);
            }
            catch (Throwable e)
            {
                // Catching Throwable keeps an exception from ending the Timer thread, which would
                // cancel all later runs.
                logger.throwable(e);
            }
        }      
    }
	
	
	private class ExpirationTask extends TimerTask {
		 public void run() {
			 ResultSet result = null;
			 try {
				 result = dataBase.getExpiredEvent();
				 if (result != null) {
					 logger.debug_general("Timer task is running to Remove Expired System Event from DataBase");               
					 while(result.next()) {
						 
						 NISystemEventImpl e = (NISystemEventImpl) result.getObject(1);
						 dataBase.removeSystemEvent(e.getID());         
						 NISystemEventExpiredEventImpl sysEventEvent = new NISystemEventExpiredEventImpl(e.getID());
	                     if (NIManagementCommandAgent.dualHMCsConfigured())
	                     {
	                         synchronizer.notifyPeerUpdateSystemEvent(sysEventEvent);
	                     }
	                     forwarder.forwardEvent(sysEventEvent);
					 }	            
			 	}
			 } catch(SQLException e) {
				 logger.error("Failed to delelte expired events.");
				 logger.throwable(e);
			 }              
		 }
		
	}
	
	private class TrimmingPendingTask extends TimerTask {
		public void run() {
            // Stays true unless this is HMC 2 of a dual pair and the routing entry for HMC1
            // reports either ESS online; then, per the comment below, the secondary waits for the
            // primary instead of raising trim notices.
            boolean running = true;
            // if this is secondary hmc and failovered, do not trim system event but wait for 
            // notification from primary to sync the log.
            if (NISecurityUtil.dualHMCsConfigured() 
                    && NISecurityUtil.getHMC() == 2) {
                NIRoutingTableEntry entry = 
                NIRoutingTable.getRoutingTable().get("HMC1"); 
                running = !entry.isEssOnline() && !entry.isSecondaryEssOnline();
            }

			if (running) {
				logger.debug_general("Timer task is running to compute event generating speed");

				int curEvtCount = dataBase.getSystemEventCount();
				long curTime = System.currentTimeMillis();
				//check the system time being adjusted
				long timePast = curTime - lastRecoredEvtTime;				
				// A negative span means the clock went back; the span becomes 1 ms and the
				// baseline time moves to now.
				if(timePast < 0){
					timePast = 1;
					lastRecoredEvtTime = curTime;
				}
				// Events per day, rounded up twice: the span is rounded up to whole days, then the
				// growth in count is divided by that and rounded up. Example: 300 new events over
				// 1.5 days give 2 days and 150 per day; any span under a day counts as one day.
				int evtRatio = Integer.parseInt((new BigDecimal(curEvtCount - lastRecordedEvtCount)).divide(new BigDecimal(timePast).divide(new BigDecimal(ONE_DAY), BigDecimal.ROUND_CEILING), BigDecimal.ROUND_CEILING).toBigInteger().toString());
				
				// no growth means the limitation is never reached
				int dayToTrim = evtRatio <= 0 ? Integer.MAX_VALUE : (dataBase.getSystemEventLimitationNum() - curEvtCount)/evtRatio;
				if(dayToTrim < 7) {
					
					NISystemEventImpl trimPendingEvent = dataBase.getLatestSystemEvent(997);
					
					// A new type-997 notice is raised only if none exists, the latest is severity
					// 4, or the latest is older than seven days; otherwise the existing notice
					// stands.
					if(trimPendingEvent == null || trimPendingEvent.getSeverity() == 4 || curTime - trimPendingEvent.getTime().getTimeInMillis() > 7 * ONE_DAY) {
						trimPendingEvent = new NISystemEventImpl(997, 1, new Object[]{}, 
	            		new String[]{});           									
						int eventNumber = NISystemEventIDSequence.getInstance().getNextNumber();
						trimPendingEvent.setID(new NISystemEventID(eventNumber));    
						
						List<NISystemEventImpl> eventList = new ArrayList<NISystemEventImpl>();
						eventList.add(trimPendingEvent);
						// The new notice goes through setPreviousEventInactive first, so the
						// store's setInactive sees it and any severity changes it reports are
						// announced before the notice itself is added.
						setPreviousEventInactive(eventList);
						
						addSystemEvent(trimPendingEvent);
					}
				}				
			}
		}
	}
}
