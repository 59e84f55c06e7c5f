package com.ibm.csm.common;

/**
 * A failure of a call to the replication server (the server could not be reached, or the call
 * failed there).
 */
public class CSMException extends Exception {

    private static final long serialVersionUID = 1L;

    public CSMException() {
    }

    public CSMException(String message) {
        super(message);
    }
}
