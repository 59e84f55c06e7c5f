package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHMCSystemEventEnablement;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;

import java.util.Calendar;
import java.util.List;

/**
 * Client operations on the system event log. Every method declares the same four NI exceptions, so
 * each call has to handle unsupported, server, unauthorized and unavailable failures on its own.
 */
public interface NISystemEventService  {

    /**
     * Marks the event with NIEventID eventID as inactive. The eventID must exist and be an NISystemEvent . 
     */
    public NIConfigResult markSystemEventInactive(NISystemEventID systemEventID)
    throws NIUnsupportedException,
           NIServerException,
           NIUnauthorizedServerException,
           NIUnavailableServerException
           ;

    /**
     * Marks the event with NIEventID eventID as active. The eventID must exist and be an NISystemEvent . 
     */
    public NIConfigResult markSystemEventActive(NISystemEventID systemEventID)
    throws NIUnsupportedException,
           NIServerException,
           NIUnauthorizedServerException,
           NIUnavailableServerException
           ;

    /**
     * Get the System Events. There is no guarantee which subset of events will be returned .
     * This method will contain a handle to an NIQuerySystemEventResult.
     * 
     * <!-- This command MAY return a result that contains no NISystemEvents. -->
     * The strings associated with the system event are in terms of the resource type and key 
     * localized to English this is intended for use of quick viewing of the HMC logs.
     * Full localization is better handled using {@link #getSystemEvent(NISystemEventID)}
     */
    @SuppressWarnings("unchecked")
    public NIConfigQueryResult getSystemEvents()
    throws NIUnsupportedException,
           NIServerException,
           NIUnauthorizedServerException,
           NIUnavailableServerException
           ;
    

   /**
    * Get the System Events. There is no guarantee which subset of events will be returned .
    * Sort the criteria along with the hint event.
    * This method will contain a handle to an NIQuerySystemEventResult.
    * 
    * <!-- This command MAY return a result that contains no NISystemEvents. -->
    * The strings associated with the system event are in terms of the resource type and key 
    * localized to English this is intended for use of quick viewing of the HMC logs.
    * Full localization is better handled using {@link #getSystemEvent(NISystemEventID)}
    */
   @SuppressWarnings("unchecked")
    public NIConfigQueryResult getSystemEvents( NISystemEventID hintEventID, int count)
    throws NIUnsupportedException,
           NIServerException,
           NIUnauthorizedServerException,
           NIUnavailableServerException
           ;
   
    /**
     * Return information on the NISystemEvent . This is a subset of {@link #getSystemEvents()}
     * Called once an {@link com.ibm.storage.ess.ni.event.NIEventType#SYSTEM_EVENT SYSTEM_EVENT} is
     * received to retrieve the event data.  Extended information for the event (e.g. a list of the
     * parts involved in a parts replacement) may be retrieved from the NISystemEvent's distinguisher 
     *
     */
    public NIConfigQueryResult getSystemEvent(NISystemEventID systemEventID)
    throws NIUnsupportedException,
           NIServerException,
           NIUnauthorizedServerException,
           NIUnavailableServerException
           ;

    /**
     * Gets the hmc service information event enablement
     * Indicates whether HMC system events are enabled for Call Home
     */
    public NIHMCSystemEventEnablement isSystemEventEnabled()
    throws NIUnsupportedException,
           NIServerException,
           NIUnauthorizedServerException,
           NIUnavailableServerException
           ;
    

    /**
     * Return information on the NISystemEvent in  range of given start time, end time, severity. 
     * This is a subset of {@link #getSystemEvents()}
     * Empty array would be passed to indicate no requirement for the particular criteria. All events
     * after a specified start time are returned if end time is not specified and vice versa.
     */
    public NIConfigQueryResult getSystemEvents(Calendar from, Calendar to,int[] severitys) 
    	throws NIUnsupportedException,
               NIServerException,
               NIUnauthorizedServerException,
               NIUnavailableServerException
               ; 
    
    /**
     * Validate all NISystemEvents 
     * @return <tt>NIConfigResult</tt> of the validation
     */
    public NIConfigResult validateSystemEvents() 
    throws NIUnsupportedException,
           NIUnauthorizedServerException,
           NIUnavailableServerException,
           NIServerException;
    
    
    /**
     * Returns all NISystemEvents with a vaidity of <tt>false</tt>.
     * @return <tt>NIConfigQueryResult</tt> containing list of invalid events 
     */
    public NIConfigQueryResult getInvalidSystemEvents(List eventList) throws NIUnsupportedException,
                                                                             NIUnauthorizedServerException,
                                                                             NIUnavailableServerException,
                                                                             NIServerException;
    
    /**
     * Returns the system events whose severity is one of the values in severitys. The severity
     * codes match those the database manager counts when trimming: 0 unknown, 1 info, 2 warning, 3
     * error, 4 inactive warning and 5 inactive error.
     */
    public NIConfigQueryResult getSystemEvents(int[] severitys)
            throws NIUnsupportedException, NIServerException,
            NIUnauthorizedServerException, NIUnavailableServerException;
}
