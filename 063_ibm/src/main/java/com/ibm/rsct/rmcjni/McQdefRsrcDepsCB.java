package com.ibm.rsct.rmcjni;

/**
 * Implemented by the caller to receive the ids of the classes that depend on the queried class.
 */
public interface McQdefRsrcDepsCB extends McCB
{
	static final String sccs_id = "sccs @(#)23        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McQdefRsrcDepsCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:15";
	static final String copyright = "(C) Copyright IBM Corp. 2000";
	
/**
    The McQdefRsrcDepsCB callback returns the response to the
    MgmtClass.query_resource_class_dependents call.  This operation queries
    the resource class IDs which depend upon the specified resource class.
    The method is called with the following parameters:
*/
public void qdefRsrcDepsCB(long cktag,     // Callee's handle to the call 
    McQdefRsrcDepsRsp deps, // the resource class depencies response
    Object ctxt); // Callback context 

}
