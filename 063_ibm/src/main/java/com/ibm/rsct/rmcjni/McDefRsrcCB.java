package com.ibm.rsct.rmcjni;

/**
 * McDefRsrcCB is the application callback for
 * defineResource() command group operations.
 * The callback function is called
 * when the response to a defineResource operation is ready.
 * The McDefRsrcCB is specified when the defineResource
 * operation is submitted.
 * <p>
 * Callbacks may be made on any thread and applications must
 * use thread-safe practices in these callbacks.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)82	1.5  src/rsct/java/com/ibm/rsct/rmcjni/McDefRsrcCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:25</tt>
 *
 */
public interface McDefRsrcCB extends McCB
{
    /**
     * Interface constants are implicitly public static final; these strings are identification
     * text only.
     */
    static final String sccs_id = 
	"sccs @(#)82        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McDefRsrcCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:25";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";


//--------------------------------------------------------------------
//                            Methods                                 
//-------------------------------------------------------------------- 

// defRsrcCB()
    /**
     * Reports the resource handle for a defined resource. 
     * This method serves as a callback
     * to receive resource handles when a defineResource() operation is
     * completed.
     * <p>
     * This operation must not invoke the cancel() operation,
     * since it could cause a deadlock.
     *
     * @param session_id	the session ID  
     * @param define_rsrc_rsp	the define resource response
     * @param user_context	application context for this event  
     */
    public void defRsrcCB(long session_id,
                          McDefRsrcRsp define_rsrc_rsp,
                          Object user_context);
}
