package com.ibm.rsct.rmcjni;

/**
 * Implemented by the caller to receive error-injection definitions. The tag identifies the call,
 * and the context object is passed back unchanged.
 */
public interface McQdefErrInjectCB extends McCB
{
	static final String sccs_id = "sccs @(#)82        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McQdefErrInjectCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:02";
	static final String copyright = "(C) Copyright IBM Corp. 2000";

/**
    The McQdefErrInjectCB callback returns the response to the
    MgmtClass.query_error_injection call.  This operation is used to
    query for the defintion of an error injection.
    The method is called with the following parameters:
*/
	public void qdefErrInjectCB(
		long cktag,		       // Callee's handle to the call 
		McQdefErrInjectRsp response, // Definition of the error injections 
	        Object ctxt);
					       // Callback context 
}
