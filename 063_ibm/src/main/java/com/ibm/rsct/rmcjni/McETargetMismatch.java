package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.util.CuErrorData;
import com.ibm.rsct.util.CuException;

/**
 * A target mismatch was detected.
 */
public class McETargetMismatch extends CuException {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------


	/**
	 * Constructs a <i>McETargetMismatch</i> exception with the specified
	 * error id and RPC code.
	 * @param     errorId An identifier which identifies the error
	 *            condition.
	 * @param     rpcCode A number which identifies the RPC status
	 *            condition.
	 */ 
	McETargetMismatch(int errorId, long rpcCode) {
		// Package-private, so only this package can build it from a raw RPC status number. The
		// detail message is always the bundle entry TARGET_MISMATCH, whatever the code says.
		super(errorId, rpcCode, rmcjniBundle.getMessage("TARGET_MISMATCH"));
	}

	/**
	 * Constructs a <i>McETargetMismatch</i> exception with the specified errorId
	 * and code structure.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 */ 
	public McETargetMismatch(int errorId, CuErrorData code) {
		// The message comes from TARGET_MISMATCH, and the caller supplies the error id and code
		// data.
		super(errorId, code, rmcjniBundle.getMessage("TARGET_MISMATCH"));
	}

	/**
	 * Constructs a <i>McETargetMismatch</i> exception with the specified 
	 * error id, code structure, and detail message.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 * @param     s the detail message.
	 */ 
	public McETargetMismatch(int errorId, CuErrorData code, String s) {
		// The given string is used verbatim, and TARGET_MISMATCH is not looked up.
		super(errorId, code, s);
	}
	/**
	 * Constructs a <i>McETargetMismatch</i> exception with the specified
	 * detail message.
	 * @param     s the detail message.
	 */ 
	public McETargetMismatch(String s) {
		// Only the message is set, with no error id or code data.
		super(s);
	}

	/**
	 * Constructs a <i>McETargetMismatch</i> exception. 
	 */ 
	public McETargetMismatch() {
		// No id or code data is set, and the message is the TARGET_MISMATCH bundle entry.
		super(rmcjniBundle.getMessage("TARGET_MISMATCH"));
	}	
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------
	
	/**
	 * Define McETargetMismatch.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)24        1.6  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McETargetMismatch.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:34";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public class McETargetMismatch extends CuException
