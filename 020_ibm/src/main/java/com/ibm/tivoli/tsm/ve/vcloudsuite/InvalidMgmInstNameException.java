package com.ibm.tivoli.tsm.ve.vcloudsuite;

/**
 * Thrown when the vCenter management server instance name is not known to the platform services controller.
 */
public class InvalidMgmInstNameException extends Exception {

    public InvalidMgmInstNameException(String message) {
        super(message);
    }
}
