package com.ibm.tivoli.tsm.ve.vcloudsuite;

/**
 * Thrown when a connection to the vCenter management server cannot be made.
 */
public class MgmServerConnectionException extends Exception {

    public MgmServerConnectionException(String message) {
        super(message);
    }
}
