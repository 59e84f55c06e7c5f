package com.ibm.rsct.rmcjni;

/**
 * Implemented by the caller to receive a structured data definition. The context object is the one
 * the caller set.
 */
public interface McQdefSdCB extends McCB
{
	static final String sccs_id = "sccs @(#)27        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McQdefSdCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:21";
	static final String copyright = "(C) Copyright IBM Corp. 2000";

/**  The McQdefSdCB callback returns the response to the
     MgmtClass.query_structured_data call.
     The method is called with the following parameters:
*/
	public void qdefSdCB(long cktag,   	  // Callee's handle to the call 
	                     McQdefSdRsp response, // The structured data definition 
	                     Object ctxt);                   // User context, set by setContext routine
}
