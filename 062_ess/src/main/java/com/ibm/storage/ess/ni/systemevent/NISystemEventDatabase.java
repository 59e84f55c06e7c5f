package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.results.NIDerbyUtilityResult;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventEventImpl;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

/**
 * The <code>NISystemEventDatabase</code> interface provides
 * an abstraction layer for the access to the system event database.
 */
public interface NISystemEventDatabase
{
    /**
     * Open the Database and Initializes the storage to store system event entry
     *
     * @return boolean
     */
    boolean open();

    /**
     * Close open database connections
     *
     */
    void close();

    /**
     * Retrieve a system event from the database.
     * @param   eventID The ID by which the system event is identified in the database.
     * @return  event   NISystemEventImpl
     */
    public NISystemEventImpl getSystemEvent( NISystemEventID eventID );

    /**
     * Add a system event to the database.
     * @param   event   System event to be save in database.
     *
     * @return int  result code of the add operation
     */
    public int addSystemEvent( NISystemEventImpl event );

    /**
     *
     * @param list List containing the system events to be added to DB.
     * @return result codes of the add operation
     */
    public int[] addSystemEvents( List<NISystemEventImpl> list );
    
    /**
     * Remove a system event from the database.
     * @param   eventID   The ID of the system event to be removed
     *
     * @return  int eventCount
     */
    public int removeSystemEvent( NISystemEventID ... eventID );

    /**
     * Update an existing system event.
     * @param   eventID   The ID of the existing system event
     * @param   severity    The severity to be updated
     * @param   serviceableStatus    The serviceable status to be updated
     */
    public int updateSystemEvent( NISystemEventID eventID, int severity, boolean serviceableStatus);

    /**
     * Get a collection containing all system events.
     * @return  List    The List of System Event
     */
    public List getSystemEvents();

    /**
     * Get a collection containing a range of system events.
     * @return  List    The List of System Event
     */
    public List getSystemEvents( NISystemEventID startSysEventID, int maxSystemEventNumber );
    
    /**
     * Get a collection containing all system Event with given severity values.
     * @param   severities indicating the severity to search for
     * @return  List    The List of System Event
     * @exception SQLException If a database access error occurs.
     */
    public List getSystemEventbySeverity( int[] severities )
    	throws SQLException;

    /**
     * Marks the given events inactive. The returned List is untyped, so its contents are not
     * declared here.
     */
    public List setInactive( List<NISystemEventImpl> list );

    /**
     * Stores an NISystemEventEventImpl, which is kept apart from the plain system events added by
     * addSystemEvent, and returns an int result code.
     */
    public int addSystemEventEvent( NISystemEventEventImpl theEvent );

    /**
     * Looks up a single NISystemEventEventImpl by its system event ID.
     */
    public NISystemEventEventImpl getSystemEventEvent( NISystemEventID sysEventID );

    /**
     * Untyped list of all stored system event events; the overload taking policyType narrows it.
     */
    public List getSystemEventEvents();

    /**
     * Checks for a stored event of eventType for serialNumber relative to lastMsgTime, answering
     * only true or false.
     */
    public boolean hasNewerSystemEvent( int eventType, String serialNumber, Calendar lastMsgTime );

    /**
     * Typed list of events of eventType since the given time; the next overload also filters by
     * serialNumberType.
     */
    public List<NISystemEvent> getSystemEvents( int eventType, Calendar since );

    public List<NISystemEvent> getSystemEvents( int eventType, int serialNumberType, Calendar since );

    /**
     * Unlike removeSystemEvent, this takes exactly one ID rather than varargs.
     */
    public int removeSystemEventEvent( NISystemEventID sysEventID );
    
    public List getSystemEventEvents( int policyType );

    /**
     * Returns a JDBC ResultSet instead of a list. Under JDBC, the caller must close it to release
     * its statement resources.
     */
    public ResultSet getExpiredEvent();

    /**
     * Current number of stored system events, returned as a plain int alongside
     * getSystemEventLimitationNum.
     */
    public int getSystemEventCount();

    public List getToDeleteEvent();

    public int getSystemEventLimitationNum();

    /**
     * Starts Derby system event database compress process
     */
    public void compressDBFile();
    
    /**
     * Starts Derby file dump process
     */
    public void creatEvtFileFromDB();
    
    /**
     * Get a collection containing all system Event with given parameters
     * @return  List    The List of System Event
     */
    public List getSystemEvents( Calendar startTime, Calendar endTime, int[] severities );

    /**
     * Get a collection containing all system Event with given parameters
     * @return  List    The List of System Event
     */
    public List getSystemEventsRange( Calendar startTime, Calendar endTime, int[] severities,
									  NISystemEventID startEventID, 
									  int maxSysEventNumber, 
									  boolean filterTimestamp );

    /**
     * Get a System Event with the maximum eventID
     * @return systemEvent
     */
    public NISystemEventImpl getSystemEventWithMaxEventId() throws SQLException;

    /**
     * Get the systemEvent list of certain eventType
     * @return The List of System Event
     */
    public List<NISystemEvent> getSystemEventsByType( int eventType);
    
    /**
     * Lock the system event database to disable add/delete/update SE operations.
     */
    public void lockDataBase();
    
    /**
     * Unlock the SE database to re-enable add/delete/update SE operations
     */
    public void unlockDataBase();
    
    /**
     * Test the connection to the database. This can be used to check the db
     * connection state before db backup/restore.
     * @return A NIDerbyUtilityResult to indicate the end result of the test.
     */
    public NIDerbyUtilityResult testConnection();
    
    /**
     * Back up the database.
     * @param location The path to a directory that will contain the backup files.
     * @return A NIDerbyUtilityResult to indicate the end result of the backup process.
     */
    public NIDerbyUtilityResult backupDatabase(String location);
    
    /**
     * Restore the database from given files
     * @param backupFiles A list of strings containing the backup files.
     * @return A NIDerbyUtilityResult to indicate the end result of the restore process.
     */
    public NIDerbyUtilityResult restoreDatabase(List<String> backupFiles);
    
    /**
     * Check the database health
     * @return A NIDerbyUtilityResult to indicate the end result of the checking process.
     */
    public NIDerbyUtilityResult checkDatabaseHealth();
}
