package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.util.CuErrorData;
import com.ibm.rsct.util.CuException;

/** 
 * There are too many session threads currently running.
 */
public class McENoThreads extends CuException {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------


	/**
	 * Constructs a <i>McENoThreads</i> exception with the specified
	 * error id and RPC code.
	 * @param     errorId An identifier which identifies the error
	 *            condition.
	 * @param     rpcCode A number which identifies the RPC status
	 *            condition.
	 */ 
	McENoThreads(int errorId, long rpcCode) {
		// Package-private: only classes in this package can construct it from an RPC code. The
		// message is always the bundle entry NO_THREADS, fetched at construction time.
		super(errorId, rpcCode, rmcjniBundle.getMessage("NO_THREADS"));
	}

	/**
	 * Constructs a <i>McENoThreads</i> exception with the specified errorId
	 * and code structure.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 */ 
	public McENoThreads(int errorId, CuErrorData code) {
		// The message comes from the NO_THREADS bundle entry, and the caller supplies the id and
		// code data.
		super(errorId, code, rmcjniBundle.getMessage("NO_THREADS"));
	}

	/**
	 * Constructs a <i>McENoThreads</i> exception with the specified 
	 * error id, code structure, and detail message.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 * @param     s the detail message.
	 */ 
	public McENoThreads(int errorId, CuErrorData code, String s) {
		// The caller's text replaces the NO_THREADS message, and the bundle is not consulted.
		super(errorId, code, s);
	}

	/**
	 * Constructs a <i>McENoThreads</i> exception with the specified 
	 * detail message.
	 * @param     s the detail message.
	 */ 
	public McENoThreads(String s) {
		// Only the message is set, with no error id or code data.
		super(s);
	}

	/**
	 * Constructs a <i>McENoThreads</i> exception. 
	 */ 
	public McENoThreads() {
		// No id or code data is set, and the message is the NO_THREADS bundle entry.
		super(rmcjniBundle.getMessage("NO_THREADS"));
	}
	
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------
	
	/**
	 * Define McENoThreads.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)94        1.7  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McENoThreads.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:09";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public class McENoThreads extends CuException
