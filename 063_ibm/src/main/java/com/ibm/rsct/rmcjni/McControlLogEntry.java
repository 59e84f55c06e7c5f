package com.ibm.rsct.rmcjni;

/**
 * McControlLogEntry represents a control log entry.
 * Each control log entry is comprised of three fields:
 * the log error, the log entry type, and the log entry
 * timestamp.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)80	1.4  src/rsct/java/com/ibm/rsct/rmcjni/McControlLogEntry.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:18</tt>
 *
 * @see McControlLogRsp
 */
public class McControlLogEntry
{
    /**
     * The sccs_id string is version-control identification text and is not read by any logic in
     * this class.
     */
    static final String sccs_id = 
	"sccs @(#)80        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McControlLogEntry.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:18";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

//--------------------------------------------------------------------
//                             Fields 
//-------------------------------------------------------------------- 
    protected McErrNum mc_log_error;
    protected RmcLogEntryType mc_log_entry_type;
    /**
     * Holds a Date built once at construction, and getTimeStamp returns this same instance, so a
     * caller that mutates it changes the entry.
     */
    protected java.util.Date mc_log_timestamp;

//--------------------------------------------------------------------
//                            Constructor                             
//-------------------------------------------------------------------- 

// Initialize the class
    /**
     * Creates a new control log entry with the specified log error,
     * log type, and timestamp.
     *
     * @param log_error     the log error
     * @param log_entry_type    the log entry type
     * @param log_timestamp the log timestamp
     */
    public McControlLogEntry(McErrNum log_error,
                       int log_entry_type, 
                       long log_timestamp)
    {
        // The error object is kept by reference, not copied, and may be null if the caller passes
        // null.
        mc_log_error = log_error;
	// The raw int is wrapped at construction, so getLogEntryType always returns the same
	// RmcLogEntryType object.
	mc_log_entry_type = new RmcLogEntryType(log_entry_type);
	// timestamp is in seconds, convert to millis and create Date
        mc_log_timestamp = new java.util.Date(log_timestamp*1000L);
    }

//-------------------------------------------------------------------- 
//                            Methods                                 
//-------------------------------------------------------------------- 

// getLogError()
    /**
     * Gets the log error for this control log entry.
     *
     * @return the log error
     *
     * @see McErrNum
     */
    public McErrNum getLogError() 
    {
	return mc_log_error; 
    }

// getLogEntryType()
    /**
     * Gets the log entry type for this control log entry.
     *
     * @return the log entry type
     *
     * @see RmcLogEntryType
     */
    public RmcLogEntryType getLogEntryType() 
    {
        return mc_log_entry_type; 
    }

// getTimeStamp()
    /**
     * Gets the timestamp of this control log entry.
     *
     * @return the timestamp
     */
    public java.util.Date getTimeStamp() 
    {
        return mc_log_timestamp; 
    }

}
