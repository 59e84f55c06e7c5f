package com.ibm.rsct.rmcjni;

/**
 * McDefConstraintCB is the application callback for
 * defineConstraint() command group operations.
 * The callback function is called
 * when the response to a defineConstraint operation is ready.
 * The McDefConstraintCB is specified when the defineConstraint
 * operation is submitted.
 * <p>
 * Callbacks may be made on any thread and applications must
 * use thread-safe practices in these callbacks.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)78	1.3  src/rsct/java/com/ibm/rsct/rmcjni/McDefConstraintCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:24</tt>
 *
 */
public interface McDefConstraintCB extends McCB
{
    /**
     * Interface constants are implicitly public static final; these strings are identification
     * text only.
     */
    static final String sccs_id = 
	"sccs @(#)78        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McDefConstraintCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:24";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";


//--------------------------------------------------------------------
//                            Methods                                 
//-------------------------------------------------------------------- 

// defConstraintCB()
    /**
     * Reports the response to a defineConstraint() operation. This
     * method is the application callback for defineConstraint() operations.
     * It is called when the response to a defineConstraint() operation is received.
     * This operation must not invoke the cancel() operation,
     * since it could cause a deadlock.
     *
     * @param session_id	the session ID  
     * @param define_rsrc_rsp	the resource handle response  
     * @param user_context	application context for this event  
     */
    public void defConstraintCB(long session_id,
                          McRsrcHndlRsp define_rsrc_rsp,
                          Object user_context);
}
