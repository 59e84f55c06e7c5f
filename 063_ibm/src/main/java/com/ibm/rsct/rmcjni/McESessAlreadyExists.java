package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.util.CuErrorData;
import com.ibm.rsct.util.CuException;

/**
 * The session handle was already used for another session.
 */
public class McESessAlreadyExists extends CuException {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------


	/**
	 * Constructs a <i>McESessAlreadyExists</i> exception with the specified
	 * error id and RPC code.
	 * @param     errorId An identifier which identifies the error
	 *            condition.
	 * @param     rpcCode A number which identifies the RPC status
	 *            condition.
	 */ 
	McESessAlreadyExists(int errorId, long rpcCode) {
		// Package-private, so only code in this package can raise it from a raw RPC status. The
		// detail message is always the SESS_EXIST bundle entry, looked up at construction time and
		// independent of the code.
		super(errorId, rpcCode, rmcjniBundle.getMessage("SESS_EXIST"));
	}

	/**
	 * Constructs a <i>McESessAlreadyExists</i> exception with the specified errorId
	 * and code structure.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 */ 
	public McESessAlreadyExists(int errorId, CuErrorData code) {
		// The message comes from the SESS_EXIST bundle entry, and the caller supplies the error id
		// and code data.
		super(errorId, code, rmcjniBundle.getMessage("SESS_EXIST"));
	}

	/**
	 * Constructs a <i>McESessAlreadyExists</i> exception with the specified 
	 * error id, code structure, and detail message.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 * @param     s the detail message.
	 */ 
	public McESessAlreadyExists(int errorId, CuErrorData code, String s) {
		// The given string replaces the SESS_EXIST text, so the bundle is not consulted.
		super(errorId, code, s);
	}

	/**
	 * Constructs a <i>McESessAlreadyExists</i> exception with the specified 
	 * detail message.
	 * @param     s the detail message.
	 */ 
	public McESessAlreadyExists(String s) {
		// Only the message is set, with no error id or code data.
		super(s);
	}

	/**
	 * Constructs a <i>McESessAlreadyExists</i> exception. 
	 */ 
	public McESessAlreadyExists() {
		// No id or code data is set, and the message is the SESS_EXIST bundle entry.
		super(rmcjniBundle.getMessage("SESS_EXIST"));
	}
	
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------
	
	/**
	 * Define McESessAlreadyExists.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)69        1.7  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McESessAlreadyExists.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:27";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public class McESessAlreadyExists extends CuException
