package com.ibm.storage.mdm.dm.discovery;

/**
 * Exception indicating SVC is not reachable
 * 
 *
 */
public class SVCNotReachableException extends Exception {
	
	public SVCNotReachableException() {
		super();
	}
	
	public SVCNotReachableException(String message) {
		super(message);
	}
	
}
