package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtRsrcHandle;

/**
 * McControlLogRsp represents a control response with
 * control log entries.
 * <p>
 * A control log response consists of a resource handle and
 * a set of control log entries. Control log entries are
 * arranged as an array of McControlLogEntry objects.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)81	1.4  src/rsct/java/com/ibm/rsct/rmcjni/McControlLogRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:19</tt>
 *
 * @see McControlLogEntry
 * @see McResponse
 */
public class McControlLogRsp extends McResponse
{
    static final String sccs_id = 
	"sccs @(#)81        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McControlLogRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:19";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

//--------------------------------------------------------------------
//                             Fields 
//-------------------------------------------------------------------- 
    protected CtRsrcHandle mc_rsrc_hndl;
    /**
     * Entries are stored in the array order the caller supplies; the array may be null or empty.
     */
    protected McControlLogEntry[] mc_log; 

//--------------------------------------------------------------------
//                            Constructor                             
//-------------------------------------------------------------------- 

// Initialize the class
    protected McControlLogRsp() {}

    /**
     * Creates a new control log response with the specified
     * error and with the specified resource handle and 
     * control log entries.
     *
     * @param error      the error
     * @param rsrc_hndl	 the resource handle
     * @param log        the control log entries
     */
    protected McControlLogRsp(McErrNum error,
		       CtRsrcHandle rsrc_hndl,
		       McControlLogEntry[] log) 
    {
	// McResponse holds the error; this class adds only the handle and the log entries.
	super(error);
        mc_rsrc_hndl = rsrc_hndl;
        // The array is stored by reference, so later changes the caller makes to it show through
        // getControlLogs.
        mc_log = log;
    }

//-------------------------------------------------------------------- 
//                            Methods                                 
//-------------------------------------------------------------------- 

// getResourceHandle()
    /**
     * Gets the resource handle for this control log response.
     *
     * @return the resource handle
     */
    public CtRsrcHandle getResourceHandle() 
    {
	return mc_rsrc_hndl; 
    }

// getControlLogs()
    /**
     * Gets the control log entries for this control log response.
     *
     * @return the control log entries
     *
     * @see McControlLogEntry
     */
    public McControlLogEntry[] getControlLogs() 
    {
	// Returns the stored array itself, not a copy, so callers must not modify it.
	return mc_log; 
    }

}
