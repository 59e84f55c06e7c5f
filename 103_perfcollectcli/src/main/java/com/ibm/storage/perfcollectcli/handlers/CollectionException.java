package com.ibm.storage.perfcollectcli.handlers;

import com.ibm.storage.perfcollectcli.CLIException;

/**
 * An exception class that extends the CLIException for use by all handlers.
 * 
 */
public class CollectionException extends CLIException {

	/**
	 * Constructor for this class.
	 * 
	 * @param msg
	 *            The message ID.
	 * 
	 */
	public CollectionException(String msg) {
		// Each constructor only passes its arguments unchanged to CLIException. This class adds no
		// state, so msg, exception and params are handled entirely there.
		super(msg);
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param msg
	 *            The message ID.
	 * 
	 * @param params
	 *            The message parameters (if any).
	 * 
	 */
	public CollectionException(String msg, Object[] params) {
		super(msg, params);
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param msg
	 *            The message ID.
	 * 
	 * @param exception
	 *            An encapsulated exception if needed.
	 * 
	 * @param params
	 *            The message parameters (if any).
	 * 
	 */
	public CollectionException(String msg, Exception exception, Object[] params) {
		super(msg, exception, params);
	}
}
