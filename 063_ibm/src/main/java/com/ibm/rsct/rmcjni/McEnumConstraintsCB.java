package com.ibm.rsct.rmcjni;

/**
 * Payload callback interface for enumerateConstraints call.
 */
public interface McEnumConstraintsCB extends McCB {
	
	/**
	 * The response callback method for enumerateConstraints calls.
	 * @param     sessionHandle A unique 5 byte integer identifying the
	 *            connection between the client and daemon to use for
	 *            the session.
	 * @param     response The response from the enumerateConstraints
	 *            call.
	 * @param     userData An application specific object passed
	 *            to the enumerateConstraints call which is returned in
	 *            the same state the application passed it on the
	 *            enumerateConstraints call.
	 */ 
	void enumConstraintsCB(
		long sessionHandle,
		McConstraintRsp response,
		Object userData
	);
	
	/**
	 * Define McEnumConstraintsCB.java for SCCS.
	 */
	static final String sccs_id =
		"sccs @(#)00        1.5  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McEnumConstraintsCB.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:58";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public interface McEnumConstraintsCB
