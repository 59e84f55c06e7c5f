package com.ibm.rsct.rmcjni;

/**
 * Implemented by the caller to receive a persistent attribute definition. The tag identifies the
 * call, and the context object is passed back unchanged.
 */
public interface McQdefPAttrCB extends McCB
{
	static final String sccs_id = "sccs @(#)19        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McQdefPAttrCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:08";
	static final String copyright = "(C) Copyright IBM Corp. 2000";


	/**
	* The McQdefPAttrCB callback returns the response to the
	* MgmtClass.query_persistent_attribute call.  This operation is used to
	* query for the defintion of a persistent attribute.
	  The method is called with the following parameters:
	*/
		public void qdefPAttributeCB(
			long cktag,		       // Callee's handle to the call 
			McQdefPAttrRsp response, // Definition of the persistent attribute 
			Object ctxt);
					       // Callback context 
}
