package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.util.CuErrorData;
import com.ibm.rsct.util.CuException;

/** 
 * The session was refused.
 */
public class McESessRefused extends CuException {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------


	/**
	 * Constructs a <i>McESessRefused</i> exception with the specified
	 * error id and RPC code.
	 * @param     errorId An identifier which identifies the error
	 *            condition.
	 * @param     rpcCode A number which identifies the RPC status
	 *            condition.
	 */ 
	McESessRefused(int errorId, long rpcCode) {
		// Package-private: only code in this package can raise it from an RPC status. The message
		// is always taken from the bundle entry SESS_REFUSED, regardless of the code value.
		super(errorId, rpcCode, rmcjniBundle.getMessage("SESS_REFUSED"));
	}

	/**
	 * Constructs a <i>McESessRefused</i> exception with the specified errorId
	 * and code structure.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 */ 
	public McESessRefused(int errorId, CuErrorData code) {
		// The message comes from SESS_REFUSED; the caller supplies the id and code data.
		super(errorId, code, rmcjniBundle.getMessage("SESS_REFUSED"));
	}

	/**
	 * Constructs a <i>McESessRefused</i> exception with the specified 
	 * error id, code structure, and detail message.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 * @param     s the detail message.
	 */ 
	public McESessRefused(int errorId, CuErrorData code, String s) {
		// The caller's text is used in place of SESS_REFUSED, and the bundle is not read.
		super(errorId, code, s);
	}

	/**
	 * Constructs a <i>McESessRefused</i> exception with the specified 
	 * detail message.
	 * @param     s the detail message.
	 */ 
	public McESessRefused(String s) {
		// Only text is carried here, with no error id or code data.
		super(s);
	}

	/**
	 * Constructs a <i>McESessRefused</i> exception. 
	 */ 
	public McESessRefused() {
		// No id or code data is attached, and the message is the SESS_REFUSED bundle entry.
		super(rmcjniBundle.getMessage("SESS_REFUSED"));
	}
	
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------
	
	/**
	 * Define McESessRefused.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)99        1.7  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McESessRefused.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:33";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public class McESessRefused extends CuException
