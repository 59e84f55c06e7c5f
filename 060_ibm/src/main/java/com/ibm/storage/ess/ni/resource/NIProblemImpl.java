/*
 * Problem record holding an identifier, numeric type, code, version, severity, detector and state
 * values, an occurrence count, debugging text and an array of problem FRUs. The two constructors
 * differ only in how the first and last occurrence times arrive. One takes Date values and builds
 * calendars from them, and the other takes Calendar values and derives Dates, so the getters offer
 * both forms whichever constructor was used. Each constructor also calls clearSetMethods on every
 * non-null FRU in the list. No setters are provided, and getID and getId both return the problem
 * identifier.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIProblem;
import com.ibm.storage.ess.ni.application.resource.NIProblemFRU;
import com.ibm.storage.ess.ni.identifiers.NIProblemID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class NIProblemImpl extends NIResourceImpl implements NIProblem 
{

    /**
     * Version ID so that serialization of this object can work correctly.
     */
    private static final long serialVersionUID = 1L;

    protected NIProblemID   problemId;
    protected int           type;
    protected int           code;
    protected int           version;
    protected int           occurrences;

    /**
     * Stored as the caller's array reference; getFRUList returns that same array, so changes to
     * its elements by either side are shared.
     */
    protected NIProblemFRU[] fruList;  

    protected Date          lastOccurrence;
    protected Date          firstOccurrence;
    protected int           currentState;
    protected String        debuggingInfo;
    protected int           detector;
    protected int           severity;
    /**
     * Paired with lastOccurrence: when one of the pair is non-null, the other is derived from it
     * at construction, and when it is null both stay null.
     */
    protected Calendar      lastOccurrenceAsCalendar;
    protected Calendar      firstOccurrenceAsCalendar;

    public NIProblemImpl(NIProblemID problemId, 
                         int type, 
                         int code, 
                         int version, 
                         int occurrences, 
                         Date lastOccurrence,
                         Date firstOccurrence, 
                         String debuggingInfo, 
                         int detector,
                         NIProblemFRU[] fruList,
                         int currentState,
                         int severity)
    {
        this.problemId = problemId;
        this.type = type;
        this.code = code;
        this.version = version;
        this.occurrences = occurrences;
        this.lastOccurrence = lastOccurrence;
        // A fresh GregorianCalendar uses the default time zone and locale; setTime copies the
        // instant, so the calendar does not follow later changes to the Date object.
        if (lastOccurrence != null)
        {
            this.lastOccurrenceAsCalendar = new GregorianCalendar();
            this.lastOccurrenceAsCalendar.setTime(lastOccurrence);
        }
        this.firstOccurrence = firstOccurrence;
        if (firstOccurrence != null)
        {
            this.firstOccurrenceAsCalendar = new GregorianCalendar();
            this.firstOccurrenceAsCalendar.setTime(firstOccurrence);
        }
        this.debuggingInfo = debuggingInfo;
        this.detector = detector;
        this.fruList = fruList;
        if (fruList != null) {
        	// Every non-null entry must be an NIProblemFRUImpl or the cast throws
        	// ClassCastException; null entries are skipped and left in place.
        	for (int i=0; i< fruList.length; i++){
                if (fruList[i] != null) {
                	((NIProblemFRUImpl)fruList[i]).clearSetMethods();
                }
        	}
        }
        this.currentState = currentState;
        this.severity = severity;
    }
    
    public NIProblemImpl(NIProblemID problemId, 
                         int type, 
                         int code, 
                         int version, 
                         int occurrences, 
                         Calendar lastOccurrenceAsCalendar,
                         Calendar firstOccurrenceAsCalendar, 
                         String debuggingInfo, 
                         int detector,
                         NIProblemFRU[] fruList,
                         int currentState,
                         int severity)
    {
        this.problemId = problemId;
        this.type = type;
        this.code = code;
        this.version = version;
        this.occurrences = occurrences;
        // Keeps the caller's Calendar itself, so later changes to it show through
        // getLastOccurrenceAsCalendar, while lastOccurrence is a Date snapshot taken now by
        // getTime.
        this.lastOccurrenceAsCalendar = lastOccurrenceAsCalendar;
        if (lastOccurrenceAsCalendar != null){
        	this.lastOccurrence = lastOccurrenceAsCalendar.getTime();
        }
        this.firstOccurrenceAsCalendar = firstOccurrenceAsCalendar;
        // Same derivation for the first occurrence; a null calendar leaves firstOccurrence null.
        if (firstOccurrenceAsCalendar != null)
        	this.firstOccurrence = firstOccurrenceAsCalendar.getTime();
        this.debuggingInfo = debuggingInfo;
        this.detector = detector;
        this.fruList = fruList;
        if (fruList != null) {
        	// Same clearing pass as the Date constructor, with the same cast requirement.
        	for (int i=0; i< fruList.length; i++){
                if (fruList[i] != null) {
                	((NIProblemFRUImpl)fruList[i]).clearSetMethods();
                }
        	}
        }
        this.currentState = currentState;
        this.severity = severity;
    }
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIProblem#getCode()
     */
    public int getCode()
    {
        return code;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIProblem#getCurrentState()
     */
    public int getCurrentState()
    {
        return currentState;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIProblem#getDebuggingInfo()
     */
    public String getDebuggingInfo()
    {
        return debuggingInfo;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIProblem#getDetector()
     */
    public int getDetector()
    {
        return detector;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIProblem#getFirstOccurrence()
     */
    public Date getFirstOccurrence()
    {
        return firstOccurrence;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIProblem#getFRUList()
     */
    public NIProblemFRU[] getFRUList()
    {
        return fruList;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIProblem#getFRUNumber()
     */
    public int getFRUNumber()
    {
        // A null list counts as zero FRUs; null entries inside a non-null array still count toward
        // its length.
        if (fruList != null)
            return fruList.length;
        else
            return 0;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIProblem#getId()
     */
    public NIProblemID getId()
    {
        return problemId;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIProblem#getLastOccurrence()
     */
    public Date getLastOccurrence()
    {
        // Null when the object was built with a null last-occurrence value of either type.
        return lastOccurrence;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIProblem#getOccurrences()
     */
    public int getOccurrences()
    {
        return occurrences;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIProblem#getType()
     */
    public int getType()
    {
        return type;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIProblem#getVersion()
     */
    public int getVersion()
    {
        return version;
    }

 
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIProblem#getSeverity()
     */
    public int getSeverity()
    {
        return severity;
    }

    public String toString(){
    	
    	// Joins the FRUs by hand: for three entries a, b, c the loop appends "a, " and "b, ", then
    	// the last entry and the closing bracket give "[a, b, c]". An empty array yields "[]", and
    	// a null array leaves frus null, which prints as "null".
    	String frus = null;
        if (fruList != null) {
        	frus = "[";
            for(int i=0; i< fruList.length-1; i++){
        	    frus += fruList[i] + ", ";
            }
            if (fruList.length != 0)
                frus += fruList[fruList.length-1];
            frus += "]";
        }
        
    	StringBuffer buffer = new StringBuffer("NIProblem: [");
        buffer.append("problemId = "+problemId+", ");
        buffer.append("type = "+type+", ");
        buffer.append("severity = "+severity+", ");
        buffer.append("code = "+code+", ");
        buffer.append("version = "+version+", ");
        buffer.append("occurrences = "+occurrences+", ");
        buffer.append("fruList = "+frus+", ");
        // The occurrence times are printed from the calendar fields, not the Dates, so they show
        // Calendar's own toString form, or "null" when absent.
        buffer.append("lastOccurrenceAsCalendar = "+lastOccurrenceAsCalendar+", ");
        buffer.append("firstOccurrenceAsCalendar = "+firstOccurrenceAsCalendar+", ");
        buffer.append("currentState = "+currentState+", ");
        buffer.append("debuggingInfo = "+debuggingInfo+", ");
        buffer.append("detector = "+detector+"]");
        return buffer.toString();
    }

    ////////////////////////////////////////////////////////////////////////////
    // NIResource methods
    ////////////////////////////////////////////////////////////////////////////

    /** @return A globally unique identifier for this resource.
     */
    public NIResourceID getID(){
        // Returns the same object as getId, typed as the general resource identifier.
        return problemId;
    }

    /** Returns the first occurrence as a calendar object.
     * 
     *  @return the first occurrence as a calendar object.
     */
    public Calendar getFirstOccurrenceAsCalendar(){
        return firstOccurrenceAsCalendar;
    }

    /** Returns the last occurrence as a calendar object.
     * 
     *  @return the last occurrence as a calendar object.
     */
    public Calendar getLastOccurrenceAsCalendar(){
        return lastOccurrenceAsCalendar;
    }
}
