package com.ibm.rsct.rmcjni;

/**
 * Payload callback interface for enumerateResources call.
 */
public interface McEnumResourcesCB extends McCB {
	
	/**
	 * The response callback method for enumerateResources calls.
	 * @param     sessionHndl A unique 5 byte integer identifying the
	 *            connection between the client and daemon to use for
	 *            the session.
	 * @param     response The response from the enumerateResources
	 *            call.
	 * @param     userData An application specific object passed
	 *            to the enumerateResources call which is returned in
	 *            the same state the application passed it on the
	 *            enumerateResources call.
	 */ 
	void enumResourcesCB(
		long sessionHndl,
		McEnumResourcesRsp response,
		Object userData
	);
	
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------

	/**
	 * Define McEnumResourcesCB.java for SCCS
	 */
	static final String sccs_id =
		"sccs @(#)01        1.5  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McEnumResourcesCB.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:00";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public interface McEnumResourcesCB
