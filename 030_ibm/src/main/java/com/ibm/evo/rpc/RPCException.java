package com.ibm.evo.rpc;

/** An RPC request that cannot be parsed or invoked. */
public class RPCException extends Exception {
	private static final long serialVersionUID = 1L;

	public RPCException(String message) {
		super(message);
	}

	public RPCException(String message, Throwable cause) {
		super(message, cause);
	}
}
