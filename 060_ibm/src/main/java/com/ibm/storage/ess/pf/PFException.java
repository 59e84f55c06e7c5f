package com.ibm.storage.ess.pf;

/**
	PFException defines exceptions thrown by the PF class...
*/

public class PFException extends Exception {

	public PFException(String str) {
			super(str);
	}

}
