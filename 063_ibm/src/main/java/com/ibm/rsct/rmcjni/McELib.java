package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;
import com.ibm.rsct.util.CuErrorData;
import com.ibm.rsct.util.CuException;

/**
 * Exceptions thrown by the resource monitoring and control libraries.
 */
public class McELib extends CuException {
	
	//----------------------------------------------------------------------
	// Public Methods
	//----------------------------------------------------------------------


	/**
	 * Constructs a <i>McELib</i> exception with the specified
	 * error id and RPC code.
	 * @param   errorId An identifier which identifies the error
	 *			condition.
	 * @param   rpcCode A number which identifies the RPC status
	 *          condition.
	 */ 
	McELib(int errorId, long rpcCode) {
		// Package-private, so only classes in this package can raise it with a raw RPC status. The
		// message is fixed to the bundle entry LIB_ERROR whatever the code says.
		super(errorId, rpcCode, rmcjniBundle.getMessage("LIB_ERROR"));
	}

	/**
	 * Constructs a <i>McELib</i> exception with the specified errorId
	 * and code structure.
	 * @param   errorId An identifier which identifies the error
	 *			condition.
	 * @param   code A data structure which contains both an
	 *			error number and a reference to a different
	 *			exception.
	 */ 
	public McELib(int errorId, CuErrorData code) {
		// The message is taken from the LIB_ERROR bundle entry, and the caller supplies only id
		// and code data.
		super(errorId, code, rmcjniBundle.getMessage("LIB_ERROR"));
	}

	/**
	 * Constructs a <i>McELib</i> exception with the specified 
	 * error id, code structure, and detail message.
	 * @param   errorId An identifier which identifies the error
	 *			condition.
	 * @param   code A data structure which contains both an
	 *			error number and a reference to a different
	 *			exception.
	 * @param   s the detail message.
	 */ 
	public McELib(int errorId, CuErrorData code, String s) {
		// The given text is used as is, with no bundle lookup.
		super(errorId, code, s);
	}

	/**
	 * Constructs a <i>McELib</i> exception with the specified 
	 * detail message.
	 * @param     s the detail message.
	 */ 
	public McELib(String s) {
		// No error id or code data is attached, only the text.
		super(s);
	}

	/**
	 * Constructs a <i>McELib</i> exception. 
	 */ 
	public McELib() {
		// This has no id or code data, and the message comes from LIB_ERROR.
		super(rmcjniBundle.getMessage("LIB_ERROR"));
	}
	
	
	//----------------------------------------------------------------------
	// Protected and Private Members
	//----------------------------------------------------------------------
	
	/**
	 * Define McELib.java for SCCS 
	 */
	static final String sccs_id =
		"sccs @(#)90        1.8  " +
		"src/rsct/java/com/ibm/rsct/rmcjni/McELib.java, " +
		"rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:55";

	
	/**
	 * Define copyright string
	 */
	static final String copyright =  "(C) Copyright Example Vendor 2000";
	
} // public class McELib extends CuException
