package com.ibm.tivoli.tsm.ve.vcloudsuite;

/**
 * Thrown when the platform services controller's lookup service cannot be reached.
 */
public class LookupServiceConnectionException extends Exception {

    public LookupServiceConnectionException(String message) {
        super(message);
    }
}
