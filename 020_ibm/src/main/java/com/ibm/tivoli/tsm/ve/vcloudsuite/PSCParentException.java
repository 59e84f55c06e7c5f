package com.ibm.tivoli.tsm.ve.vcloudsuite;

/**
 * Thrown when the parent platform services controller of the vCenter cannot be found.
 */
public class PSCParentException extends Exception {

    public PSCParentException(String message) {
        super(message);
    }
}
