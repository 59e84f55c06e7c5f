package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.util.CuErrorData;
import com.ibm.rsct.util.CuException;

/**
 * The specified class does not contain a descriptor for the specified
 * identifier.
 */
public class McENoDscrp extends CuException {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------


	/**
	 * Constructs a <i>McENoDscrp</i> exception with the specified
	 * error id and RPC code.
	 * @param     errorId An identifier which identifies the error
	 *            condition.
	 * @param     rpcCode A number which identifies the RPC status
	 *            condition.
	 */ 
	McENoDscrp(int errorId, long rpcCode) {
		// Package-private: only code in this package can raise it from a raw RPC code. The message
		// is always the NO_DESCRPT bundle entry, whatever the code value.
		super(errorId, rpcCode, rmcjniBundle.getMessage("NO_DESCRPT"));
	}

	/**
	 * Constructs a <i>McENoDscrp</i> exception with the specified errorId
	 * and code structure.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 */ 
	public McENoDscrp(int errorId, CuErrorData code) {
		// The message comes from the bundle entry NO_DESCRPT; the id and code data come from the
		// caller.
		super(errorId, code, rmcjniBundle.getMessage("NO_DESCRPT"));
	}

	/**
	 * Constructs a <i>McENoDscrp</i> exception with the specified 
	 * error id, code structure, and detail message.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 * @param     s the detail message.
	 */ 
	public McENoDscrp(int errorId, CuErrorData code, String s) {
		// The caller's text is used verbatim, and NO_DESCRPT is not looked up.
		super(errorId, code, s);
	}

	/**
	 * Constructs a <i>McENoDscrp</i> exception with the specified 
	 * detail message.
	 * @param     s the detail message.
	 */ 
	public McENoDscrp(String s) {
		// Only the message is carried here, with no error id or code data.
		super(s);
	}

	/**
	 * Constructs a <i>McENoDscrp</i> exception. 
	 */ 
	public McENoDscrp() {
		// No id or code data is set, and the message is the NO_DESCRPT entry.
		super(rmcjniBundle.getMessage("NO_DESCRPT"));
	}
	
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------
	
	/**
	 * Define McENoDscrp.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)03        1.6  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McENoDscrp.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:05";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public class McENoDscrp extends CuException
