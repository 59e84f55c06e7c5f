package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.util.CuErrorData;
import com.ibm.rsct.util.CuException;

/** 
 * The session was interrupted while processing the response
 * to an RMC session request.
 */ 
public class McESentIntrpt extends CuException {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------


	/**
	 * Constructs a <i>McESentIntrpt</i> exception with the specified
	 * error id and RPC code.
	 * @param   errorId An identifier which identifies the error
	 *			condition.
	 * @param   rpcCode A number which identifies the RPC status
	 *          condition.
	 */ 
	McESentIntrpt(int errorId, long rpcCode) {
		// Package-private: only classes in this package can construct it from an RPC status. The
		// message is always taken from the SENT_INTERRUPTED bundle entry, whatever the code value.
		super(errorId, rpcCode, rmcjniBundle.getMessage("SENT_INTERRUPTED"));
	}

	/**
	 * Constructs a <i>McESentIntrpt</i> exception with the specified errorId
	 * and code structure.
	 * @param   errorId An identifier which identifies the error
	 *			condition.
	 * @param   code A data structure which contains both an
	 *			error number and a reference to a different
	 *			exception.
	 */ 
	public McESentIntrpt(int errorId, CuErrorData code) {
		// The message comes from SENT_INTERRUPTED; the id and code data come from the caller.
		super(errorId, code, rmcjniBundle.getMessage("SENT_INTERRUPTED"));
	}

	/**
	 * Constructs a <i>McESentIntrpt</i> exception with the specified 
	 * error id, code structure, and detail message.
	 * @param   errorId An identifier which identifies the error
	 *			condition.
	 * @param   code A data structure which contains both an
	 *			error number and a reference to a different
	 *			exception.
	 * @param   s the detail message.
	 */ 
	public McESentIntrpt(int errorId, CuErrorData code, String s) {
		// The caller's text is used as is, and SENT_INTERRUPTED is never looked up here.
		super(errorId, code, s);
	}

	/**
	 * Constructs a <i>McESentIntrpt</i> exception with the specified 
	 * detail message.
	 * @param     s the detail message.
	 */ 
	public McESentIntrpt(String s) {
		// Only the message is set; this has no error id or code data.
		super(s);
	}

	/**
	 * Constructs a <i>McESentIntrpt</i> exception. 
	 */ 
	public McESentIntrpt() {
		// No id or code data is attached, and the message is the SENT_INTERRUPTED bundle entry.
		super(rmcjniBundle.getMessage("SENT_INTERRUPTED"));
	}
	
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------
	
	/**
	 * Define McESentIntrpt.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)96        1.7  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McESentIntrpt.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:26";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public class McESentIntrpt extends CuException
