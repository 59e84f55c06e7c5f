package com.ibm.rsct.rmcjni;

/**
 * Implemented by the caller to receive the selection string field definitions. The context object
 * is passed back unchanged.
 */
public interface McQdefSbsCB extends McCB
{
	static final String sccs_id = "sccs @(#)25        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McQdefSbsCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:18";
	static final String copyright = "(C) Copyright IBM Corp. 2000";

/**
    The McQdefSbsCB callback returns the response to the
    MgmtClass.query_selection_string call.  This operation is used to
    query for the defintion of a selection string.
    The method is called with the following parameters:
*/
	public void qdefSbsCB(
		long cktag,		       // Callee's handle to the call 
		McQdefSbsRsp response, // Definition of the fields of the selection string 
	        Object ctxt);
					       // Callback context 
}
