package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.util.CuErrorData;
import com.ibm.rsct.util.CuException;

/**
 * A command operating on an ordered group of resources has failed.
 */
public class McEOrderGroup extends CuException {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------


	/**
	 * Constructs a <i>McEOrderGroup</i> exception with the specified
	 * error id and RPC code.
	 * @param     errorId An identifier which identifies the error
	 *            condition.
	 * @param     rpcCode A number which identifies the RPC status
	 *            condition.
	 */ 
	McEOrderGroup(int errorId, long rpcCode) {
		// Package-private, so only this package may build it from a raw RPC status. The message is
		// always taken from the bundle entry ORDERED_GRP_ERROR, regardless of the code.
		super(errorId, rpcCode, rmcjniBundle.getMessage("ORDERED_GRP_ERROR"));
	}

	/**
	 * Constructs a <i>McEOrderGroup</i> exception with the specified errorId
	 * and code structure.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 */ 
	public McEOrderGroup(int errorId, CuErrorData code) {
		// The message comes from ORDERED_GRP_ERROR; the id and code data come from the caller.
		super(errorId, code, rmcjniBundle.getMessage("ORDERED_GRP_ERROR"));
	}

	/**
	 * Constructs a <i>McEOrderGroup</i> exception with the specified 
	 * error id, code structure, and detail message.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 * @param     s the detail message.
	 */ 
	public McEOrderGroup(int errorId, CuErrorData code, String s) {
		// The given string is used verbatim, with no bundle lookup on this path.
		super(errorId, code, s);
	}

	/**
	 * Constructs a <i>McEOrderGroup</i> exception with the specified 
	 * detail message.
	 * @param     s the detail message.
	 */ 
	public McEOrderGroup(String s) {
		// Only text is carried here; there is no error id and no code data.
		super(s);
	}

	/**
	 * Constructs a <i>McEOrderGroup</i> exception. 
	 */ 
	public McEOrderGroup() {
		// No id or code data is set, and the message is the ORDERED_GRP_ERROR entry.
		super(rmcjniBundle.getMessage("ORDERED_GRP_ERROR"));
	}
	
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------
	
	/**
	 * Define McEOrderGroup.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)23        1.6  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McEOrderGroup.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:10";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public class McEOrderGroup extends CuException
