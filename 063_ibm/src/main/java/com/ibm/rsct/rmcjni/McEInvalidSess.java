package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.util.CuErrorData;
import com.ibm.rsct.util.CuException;

/**
 * An API encountered an invalid session handle.
 */
public class McEInvalidSess extends CuException {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------
	

	/**
	 * Constructs a <i>McEInvalidSess</i> exception with the specified
	 * error id and RPC code.
	 * @param     errorId An identifier which identifies the error
	 *            condition.
	 * @param     rpcCode A number which identifies the RPC status
	 *            condition.
	 */ 
	McEInvalidSess(int errorId, long rpcCode) {
		// Package-private, so only code in this package can build the exception from a raw RPC
		// status. The message always comes from the bundle entry INVALID_SESS, so it follows the
		// bundle's locale.
		super(errorId, rpcCode, rmcjniBundle.getMessage("INVALID_SESS"));
	}

	/**
	 * Constructs a <i>McEInvalidSess</i> exception with the specified
	 * error id and code structure.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 */ 
	public McEInvalidSess(int errorId, CuErrorData code) {
		// The detail message is the bundle entry INVALID_SESS; only the error id and code data
		// come from the caller.
		super(errorId, code, rmcjniBundle.getMessage("INVALID_SESS"));
	}

	/**
	 * Constructs a <i>McEInvalidSess</i> exception with the specified
	 * error id, code structure, and detail message.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 * @param     s the detail message.
	 */ 
	public McEInvalidSess(int errorId, CuErrorData code, String s) {
		// The caller's text replaces the bundle message entirely, and INVALID_SESS is never looked
		// up on this path.
		super(errorId, code, s);
	}

	/**
	 * Constructs a <i>McEInvalidSess</i> exception with the specified 
	 * detail message.
	 * @param     s the detail message.
	 */ 
	public McEInvalidSess(String s) {
		// Carries no error id or code data, only the given text.
		super(s);
	}

	/**
	 * Constructs a <i>McEInvalidSess</i> exception. 
	 */ 
	public McEInvalidSess() {
		// No error id or code data is set; the message is the bundle entry INVALID_SESS.
		super(rmcjniBundle.getMessage("INVALID_SESS"));
	}
	
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------

	/**
	 * Define McEInvalidSess.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)89        1.7  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McEInvalidSess.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:53";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public class McEInvalidSess extends CuException
