package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.util.CuErrorData;
import com.ibm.rsct.util.CuException;

/**
 * Memory cannot be allocated by the resource monitoring and control
 * subsystem.
 */ 
public class McENoMem extends CuException {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------

	/**
	 * Constructs a <i>McENoMem</i> exception with the specified
	 * error id and RPC code.
	 * @param     errorId An identifier which identifies the error
	 *            condition.
	 * @param     rpcCode A number which identifies the RPC status
	 *            condition.
	 */ 
	McENoMem(int errorId, long rpcCode) {
		// Package-private, so only this package can build it from an RPC status. The detail
		// message is fixed to the NO_MEM bundle entry, as opposed to the LIB_NO_MEM entry used by
		// McELibNoMem.
		super(errorId, rpcCode, rmcjniBundle.getMessage("NO_MEM"));
	}

	/**
	 * Constructs a <i>McENoMem</i> exception with the specified errorId
	 * and code structure.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 */ 
	public McENoMem(int errorId, CuErrorData code) {
		// The message comes from NO_MEM, and the caller sets the id and code data.
		super(errorId, code, rmcjniBundle.getMessage("NO_MEM"));
	}

	/**
	 * Constructs a <i>McENoMem</i> exception with the specified 
	 * error id, code structure, and detail message.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 * @param     s the detail message.
	 */ 
	public McENoMem(int errorId, CuErrorData code, String s) {
		// The given string is used instead of the bundle text.
		super(errorId, code, s);
	}

	/**
	 * Constructs a <i>McENoMem</i> exception with the specified 
	 * detail message.
	 * @param     s the detail message.
	 */ 
	public McENoMem(String s) {
		// Only the message is set; this has no error id or code data.
		super(s);
	}

	/**
	 * Constructs a <i>McENoMem</i> exception. 
	 */ 
	public McENoMem() {
		// No id or code data is attached, and the message comes from NO_MEM.
		super(rmcjniBundle.getMessage("NO_MEM"));
	}
	
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------

	/**
	 * Define McENoMem.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)93        1.7  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McENoMem.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:07";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public class McENoMem extends CuException
