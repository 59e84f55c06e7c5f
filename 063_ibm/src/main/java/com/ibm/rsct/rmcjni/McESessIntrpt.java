package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.util.CuErrorData;
import com.ibm.rsct.util.CuException;

/** 
 * The session was interrupted while processing a command.
 */
public class McESessIntrpt extends CuException {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------


	/**
	 * Constructs a <i>McESessIntrpt</i> exception with the specified
	 * error id and RPC code.
	 * @param     errorId An identifier which identifies the error
	 *            condition.
	 * @param     rpcCode A number which identifies the RPC status
	 *            condition.
	 */ 
	McESessIntrpt(int errorId, long rpcCode) {
		// Package-private, so only classes in this package can construct it from a raw RPC code.
		// The message is always the SESS_INTERRUPTED bundle entry, fetched at construction time.
		super(errorId, rpcCode, rmcjniBundle.getMessage("SESS_INTERRUPTED"));
	}

	/**
	 * Constructs a <i>McESessIntrpt</i> exception with the specified errorId
	 * and code structure.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 */ 
	public McESessIntrpt(int errorId, CuErrorData code) {
		// The message comes from SESS_INTERRUPTED, and the caller provides the id and code data.
		super(errorId, code, rmcjniBundle.getMessage("SESS_INTERRUPTED"));
	}

	/**
	 * Constructs a <i>McESessIntrpt</i> exception with the specified 
	 * error id, code structure, and detail message.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 * @param     s the detail message.
	 */ 
	public McESessIntrpt(int errorId, CuErrorData code, String s) {
		// The given string replaces SESS_INTERRUPTED, and no bundle lookup is made.
		super(errorId, code, s);
	}

	/**
	 * Constructs a <i>McESessIntrpt</i> exception with the specified 
	 * detail message.
	 * @param     s the detail message.
	 */ 
	public McESessIntrpt(String s) {
		// Only the message is set, with no error id or code data.
		super(s);
	}

	/**
	 * Constructs a <i>McESessIntrpt</i> exception. 
	 */ 
	public McESessIntrpt() {
		// No id or code data is set, and the message is the SESS_INTERRUPTED bundle entry.
		super(rmcjniBundle.getMessage("SESS_INTERRUPTED"));
	}
	
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------
	
	/**
	 * Define McESessIntrpt.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)98        1.7  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McESessIntrpt.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:31";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public class McESessIntrpt extends CuException
