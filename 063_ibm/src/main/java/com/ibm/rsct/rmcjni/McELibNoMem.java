package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.util.CuErrorData;
import com.ibm.rsct.util.CuException;

/**
 * Memory cannot be allocated by the resource monitoring and control
 * libraries.
 */
public class McELibNoMem extends CuException {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------


	/**
	 * Constructs a <i>McELibNoMem</i> exception with the specified
	 * error id and RPC code.
	 * @param   errorId An identifier which identifies the error
	 *			condition.
	 * @param   rpcCode A number which identifies the RPC status
	 *          condition.
	 */ 
	McELibNoMem(int errorId, long rpcCode) {
		// Package-private: only this package can create it from an RPC status number. The detail
		// message is always the LIB_NO_MEM bundle entry.
		super(errorId, rpcCode, rmcjniBundle.getMessage("LIB_NO_MEM"));
	}

	/**
	 * Constructs a <i>McELibNoMem</i> exception with the specified errorId
	 * and code structure.
	 * @param   errorId An identifier which identifies the error
	 *			condition.
	 * @param   code A data structure which contains both an
	 *			error number and a reference to a different
	 *			exception.
	 */ 
	public McELibNoMem(int errorId, CuErrorData code) {
		// The message is fixed to the bundle entry LIB_NO_MEM, and the id and code data come from
		// the caller.
		super(errorId, code, rmcjniBundle.getMessage("LIB_NO_MEM"));
	}

	/**
	 * Constructs a <i>McELibNoMem</i> exception with the specified 
	 * error id, code structure, and detail message.
	 * @param   errorId An identifier which identifies the error
	 *			condition.
	 * @param   code A data structure which contains both an
	 *			error number and a reference to a different
	 *			exception.
	 * @param   s the detail message.
	 */ 
	public McELibNoMem(int errorId, CuErrorData code, String s) {
		// The caller's string takes the place of the LIB_NO_MEM text; the bundle is not read.
		super(errorId, code, s);
	}

	/**
	 * Constructs a <i>McELibNoMem</i> exception with the specified 
	 * detail message.
	 * @param     s the detail message.
	 */ 
	public McELibNoMem(String s) {
		// Only the message is set here; this has no error id and no code data.
		super(s);
	}

	/**
	 * Constructs a <i>McELibNoMem</i> exception. 
	 */ 
	public McELibNoMem() {
		// The message comes from the LIB_NO_MEM bundle entry, with no id or code data.
		super(rmcjniBundle.getMessage("LIB_NO_MEM"));
	}
	
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------
	
	/**
	 * Define McELibNoMem.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)21        1.6  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McELibNoMem.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:56";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public class McELibNoMem extends CuException
