/*
 * Checked exception carrying an optional message, with no extra state.
 */
package com.ibm.storage.storwatch.pmgr;

public class LDQueryDiskException extends Exception {	
  
	public LDQueryDiskException() {
		super();
	}

	public LDQueryDiskException(String s) {
		super(s);
	}
}
