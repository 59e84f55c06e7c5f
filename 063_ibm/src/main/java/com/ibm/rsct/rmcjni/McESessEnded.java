package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.util.CuErrorData;
import com.ibm.rsct.util.CuException;

/** 
 * The session ended while the command was in progress in the daemon.
 */
public class McESessEnded extends CuException {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------


	/**
	 * Constructs a <i>McESessEnded</i> exception with the specified
	 * error id and RPC code.
	 * @param     errorId An identifier which identifies the error
	 *            condition.
	 * @param     rpcCode A number which identifies the RPC status
	 *            condition.
	 */ 
	McESessEnded(int errorId, long rpcCode) {
		// Package-private: only this package can build it from an RPC status number. The message
		// is always the bundle entry SESS_ENDED, whatever the code holds.
		super(errorId, rpcCode, rmcjniBundle.getMessage("SESS_ENDED"));
	}

	/**
	 * Constructs a <i>McESessEnded</i> exception with the specified errorId
	 * and code structure.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 */ 
	public McESessEnded(int errorId, CuErrorData code) {
		// The message comes from SESS_ENDED, while the caller sets the id and code data.
		super(errorId, code, rmcjniBundle.getMessage("SESS_ENDED"));
	}

	/**
	 * Constructs a <i>McESessEnded</i> exception with the specified 
	 * error id, code structure, and detail message.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 * @param     s the detail message.
	 */ 
	public McESessEnded(int errorId, CuErrorData code, String s) {
		// The caller's text is used verbatim, with no lookup of SESS_ENDED.
		super(errorId, code, s);
	}

	/**
	 * Constructs a <i>McESessEnded</i> exception with the specified 
	 * detail message.
	 * @param     s the detail message.
	 */ 
	public McESessEnded(String s) {
		// Only the message is carried, with no error id or code data.
		super(s);
	}

	/**
	 * Constructs a <i>McESessEnded</i> exception. 
	 */ 
	public McESessEnded() {
		// No id or code data is attached, and the message comes from the SESS_ENDED entry.
		super(rmcjniBundle.getMessage("SESS_ENDED"));
	}
	
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------
	
	/**
	 * Define McESessEnded.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)97        1.7  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McESessEnded.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:29";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public class McESessEnded extends CuException
