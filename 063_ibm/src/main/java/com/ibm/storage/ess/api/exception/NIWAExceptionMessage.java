/*
 * Bundles a class name, method name and message into one error line, which NIWAException uses as
 * its exception message.
 */
package com.ibm.storage.ess.api.exception;

public class NIWAExceptionMessage {
	
	private String className;
	private String methodName;
	private String message;
	
	public NIWAExceptionMessage(String className, String methodName,
			String message) {
		super();
		this.className = className;
		this.methodName = methodName;
		this.message = message;
	}
	
	@Override
	public String toString() {
		// Null parts become empty strings. For example, message "x", method null and class "C"
		// give "ERROR: x in Method:  Class: C".
		return "ERROR: " + (message==null?"":message) + " in Method: " + (methodName==null?"":methodName) + " Class: " + (className==null?"":className);
	}
	

}
