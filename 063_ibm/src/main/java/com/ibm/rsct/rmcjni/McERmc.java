package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.util.CuErrorData;
import com.ibm.rsct.util.CuException;

/**
 * An unrecoverable error has occurred in the resource monitoring and
 * control subsystem.
 */
public class McERmc extends CuException{
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------

	/**
	 * Constructs a <i>McERmc</i> exception with the specified
	 * error id and RPC code.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     rpcCode A number which identifies the RPC status
	 *			  condition.
	 */ 
	McERmc(int errorId, long rpcCode) {
		// Package-private: only code in this package can raise it with an RPC status number. The
		// message is always the RMC_ERROR bundle entry, whatever the code holds.
		super(errorId, rpcCode, rmcjniBundle.getMessage("RMC_ERROR"));
	}

	/**
	 * Constructs a <i>McERmc</i> exception with the specified errorId
	 * and code structure.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 */ 
	public McERmc(int errorId, CuErrorData code) {
		// The message comes from the bundle entry RMC_ERROR, and the caller supplies the id and
		// code data.
		super(errorId, code, rmcjniBundle.getMessage("RMC_ERROR"));
	}

	/**
	 * Constructs a <i>McERmc</i> exception with the specified 
	 * errorid, code structure, and detail message.
	 * @param     errorId An identifier which identifies the error
	 *			  condition.
	 * @param     code A data structure which contains both an
	 *			  error number and a reference to a different
	 *			  exception.
	 * @param     s the detail message.
	 */ 
	public McERmc(int errorId, CuErrorData code, String s) {
		// The caller's text is used in place of RMC_ERROR; the bundle is not read.
		super(errorId, code, s);
	}

	/**
	 * Constructs a <i>McERmc</i> exception with the specified 
	 * detail message.
	 * @param     s the detail message.
	 */ 
	public McERmc(String s) {
		// Only the message is set, with no error id or code data.
		super(s);
	}

	/**
	 * Constructs a <i>McERmc</i> exception. 
	 */ 
	public McERmc() {
		// No id or code data is attached, and the message is the RMC_ERROR entry.
		super(rmcjniBundle.getMessage("RMC_ERROR"));
	}
	
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------
	
	/**
	 * Define McERmc.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)44        1.6  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McERmc.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:23";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public class McERmc extends CuException
