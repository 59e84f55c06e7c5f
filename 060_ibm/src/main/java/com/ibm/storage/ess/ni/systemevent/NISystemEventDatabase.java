package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.ni.event.extensions.NISystemEventEventImpl;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

/**
 * NISystemEventDataBase is the persistent store of the system log. 
 * 
 *
 */
public interface NISystemEventDatabase
{
    /**
     * Opens a database connection. 
     * @return false if the database is allready open. Otherwise true
     */
    public boolean open();

    /**
     * Closes the database connection. 
     */
    public void close();

    /**
     * Returns the {@link NISystemEventImpl} with the identifier <tt>systemEventID</tt>.
     * 
     * @return <tt>null</tt> if no NISystemEvent with the given identifier exists.
     */
    public NISystemEventImpl getSystemEvent(NISystemEventID systemEventID);

    /**
     * Adds the specified system event
     * 
     * @return zero when the specified systemEvent was successfully added. 
     * Otherwise a non-zero value is returned. 
     */
    public int addSystemEvent(NISystemEventImpl systemEvent);

    
    /**
     * Removes the specified systemEventID
     * 
     * @return zero when the specified systemEvent was successfully deleted. 
     * Otherwise a non-zero value is returned. 
     */
    public int removeSystemEvent(NISystemEventID systemEventID);

    
    /**
     * Updates the specified systemEventID with specified severity
     * 
     * @return zero when the specified systemEvent was successfully updated. 
     * Otherwise a non-zero value is returned. 
     */
    public int updateSystemEvent(NISystemEventID systemEventID, int severity, boolean autoDeactivated);
    
    // Get eventIDs for all NISystemEvents
    public List getSystemEvents();
    
    // Get dynamic size of NISystemEvent
    public List getSystemEvents(NISystemEventID hintEventID, int count);
    
    //get system events with specified severity
    public List getSystemEventbySeverity(int[] serveritys)throws SQLException;
    
    //set the event with higher id and same type as 
    //the input list to be inactive.
    public List setInactive(List<NISystemEventImpl> eventList);
    
    /**
     * Stores a pending record of a change made to an event. The manager reads these back in
     * batches and removes each one only after the peer HMC has accepted it.
     */
    public int addSystemEventEvent(NISystemEventEventImpl systemEventEvent);
    
    public NISystemEventEventImpl getSystemEventEvent(NISystemEventID systemEventEventID);

    public List getSystemEventEvents();
    
    /**
     * count caps the size of one batch. The manager asks for 5000 and keeps asking until a batch
     * comes back empty.
     */
    public List getSystemEventEvents(int count);
    
    /**
     * Returns null when no event of this type exists. The manager compares the returned event's
     * time with a new event's time.
     */
    public NISystemEventImpl getLatestSystemEvent(int eventType);
    
    public int removeSystemEventEvent(NISystemEventID systemEventID);

    /**
     * May return null. Column 1 of each row is read as an NISystemEventImpl.
     */
    public ResultSet getExpiredEvent();

    public int getSystemEventCount();
    
    /**
     * The manager calls this only when the event count has reached the limit, and it deletes every
     * event returned.
     */
    public List getToDeleteEvent();

    public int getSystemEventLimitationNum();

    public void compressDBFile();

    public void creatEvtFileFromDB();
    
    public List getSystemEvents(Calendar from, Calendar to, int[] severitys);
    
    
    public List getSystemEventsRange(Calendar from,Calendar to,int[] severitys,NISystemEventID hintID, int count, boolean desc);

    public NISystemEventImpl getSystemEventWithMaxEventId() throws SQLException;

}
