package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.util.CuErrorData;
import com.ibm.rsct.util.CuException;

/**
 * This thread does not have the authority to issue a session command.
 */
public class McENoCmds extends CuException {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------


	/**
	 * Constructs a <i>McENoCmds</i> exception with the specified
	 * error id and RPC code.
	 * @param     errorId An identifier which identifies the error
	 *            condition.
	 * @param     rpcCode A number which identifies the RPC status
	 *            condition.
	 */ 
	McENoCmds(int errorId, long rpcCode) {
		// Package-private, so only classes in this package can build it from an RPC status. The
		// message is always the bundle entry NO_COMMANDS, resolved when the exception is
		// constructed.
		super(errorId, rpcCode, rmcjniBundle.getMessage("NO_COMMANDS"));
	}

	/**
	 * Constructs a <i>McENoCmds</i> exception with the specified errorId
	 * and code structure.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 */ 
	public McENoCmds(int errorId, CuErrorData code) {
		// The message comes from NO_COMMANDS, while the caller provides the error id and code
		// data.
		super(errorId, code, rmcjniBundle.getMessage("NO_COMMANDS"));
	}

	/**
	 * Constructs a <i>McENoCmds</i> exception with the specified 
	 * error id, code structure, and detail message.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 * @param     s the detail message.
	 */ 
	public McENoCmds(int errorId, CuErrorData code, String s) {
		// The given string is used in place of NO_COMMANDS; no bundle lookup happens.
		super(errorId, code, s);
	}

	/**
	 * Constructs a <i>McENoCmds</i> exception with the specified 
	 * detail message.
	 * @param     s the detail message.
	 */ 
	public McENoCmds(String s) {
		// Only the text is set, with no error id or code data.
		super(s);
	}

	/**
	 * Constructs a <i>McENoCmds</i> exception. 
	 */ 
	public McENoCmds() {
		// This carries no id or code data, and the message is the bundle's NO_COMMANDS entry.
		super(rmcjniBundle.getMessage("NO_COMMANDS"));
	}
	
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------
	
	/**
	 * Define McENoCmds.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)91        1.7  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McENoCmds.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:03";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public class McENoCmds extends CuException
