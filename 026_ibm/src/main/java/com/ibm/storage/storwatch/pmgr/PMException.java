/*
 * Checked exception for PM commands; the two-argument form appends the cause's toString after a
 * colon rather than chaining the cause.
 */
package com.ibm.storage.storwatch.pmgr;

/*
 *  Generic exception for PM commands 
 */

public class PMException extends java.lang.Exception {

	public PMException(String message, Exception exception) {
		super(message + ":" + exception.toString());
	}

	public PMException(String message) {
		super(message);
	}
    public PMException() {
	}

}
