package com.ibm.tivoli.tsm.ve.vcloudsuite;

/**
 * Thrown when the vCenter management server node id is not known to the platform services controller.
 */
public class InvalidMgmNodeIDException extends Exception {

    public InvalidMgmNodeIDException(String message) {
        super(message);
    }
}
