package com.ibm.rsct.rmcjni;

/**
 * Implemented by the caller to receive a resource class definition. The context object is the one
 * the caller set.
 */
public interface McQdefRsrcClassCB extends McCB
{
	static final String sccs_id = "sccs @(#)21        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McQdefRsrcClassCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:12";
	static final String copyright = "(C) Copyright IBM Corp. 2000";
	
	
	
	/**  The McQdefRsrcClassCB callback returns the response to the
	   MgmtClass.query_resource_class call.
	  The method is called with the following parameters:
	*/
		public void qdefRsrcClassCB(long cktag, // Callee's handle to the call 
			McQdefRsrcClassRsp class_rsp, // The resource class definition
			Object ctxt);                 // User context, set by setContext routine
}
