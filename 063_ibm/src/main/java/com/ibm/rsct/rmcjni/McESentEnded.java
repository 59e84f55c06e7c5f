package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.util.CuErrorData;
import com.ibm.rsct.util.CuException;

/** 
 * The session ended after the command was sent to the daemon, but before
 * the response was received.
 */
public class McESentEnded extends CuException {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------


	/**
	 * Constructs a <i>McESentEnded</i> exception with the specified
	 * error id and RPC code.
	 * @param     errorId An identifier which identifies the error
	 *            condition.
	 * @param     rpcCode A number which identifies the RPC status
	 *            condition.
	 */ 
	McESentEnded(int errorId, long rpcCode) {
		// Package-private, so only this package can build it from a raw RPC code. The detail
		// message is always the SENT_ENDED bundle entry, resolved when the exception is created.
		super(errorId, rpcCode, rmcjniBundle.getMessage("SENT_ENDED"));
	}

	/**
	 * Constructs a <i>McESentEnded</i> exception with the specified errorId
	 * and code structure.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 */ 
	public McESentEnded(int errorId, CuErrorData code) {
		// The message comes from SENT_ENDED, while the caller provides the error id and code data.
		super(errorId, code, rmcjniBundle.getMessage("SENT_ENDED"));
	}

	/**
	 * Constructs a <i>McESentEnded</i> exception with the specified 
	 * error id, code structure, and detail message.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 * @param     s the detail message.
	 */ 
	public McESentEnded(int errorId, CuErrorData code, String s) {
		// The given string replaces the SENT_ENDED text, and no bundle lookup happens.
		super(errorId, code, s);
	}

	/**
	 * Constructs a <i>McESentEnded</i> exception with the specified 
	 * detail message.
	 * @param     s the detail message.
	 */ 
	public McESentEnded(String s) {
		// Only the message is carried, with no error id or code data.
		super(s);
	}

	/**
	 * Constructs a <i>McESentEnded</i> exception. 
	 */ 
	public McESentEnded() {
		// No id or code data is set, and the message is the SENT_ENDED bundle entry.
		super(rmcjniBundle.getMessage("SENT_ENDED"));
	}
	
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------
	
	/**
	 * Define McESentEnded.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)95        1.7  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McESentEnded.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:24";

	
	/**
	 * Define copyright string
	 */
		static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public class McESentEnded extends CuException
