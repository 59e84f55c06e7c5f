package com.ibm.storage.ess.ni.sa;

/**
 * 
 * Exception thrown when trying to create SA object with one or more invalid parameters.
 *
 */
public class NISAInvalidParameterException extends Exception {
    /**
     * The message names the rejected essid and IP.
     */
    public NISAInvalidParameterException(String message) {
        super(message);
    }
}
