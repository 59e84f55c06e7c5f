package com.ibm.rsct.rmcjni;

/**
 * Implemented by the caller to receive the definition of a dynamic attribute. The tag identifies
 * the call, and the context object is passed back unchanged.
 */
public interface McQdefDAttrCB extends McCB
{
	static final String sccs_id = "sccs @(#)16        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McQdefDAttrCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:58";
	static final String copyright = "(C) Copyright IBM Corp. 2000";

/**
    The McQdefDAttrCB callback returns the response to the
    MgmtClass.query_dynamic_attribute call.  This operation is used to
    query for the defintion of a dynamic attribute.
    The method is called with the following parameters:
*/
	public void qdefDAttributeCB(
		long cktag,		       // Callee's handle to the call 
		McQdefDAttrRsp response, // Definition of the dynamic attribute 
	        Object ctxt);
					       // Callback context 
}
