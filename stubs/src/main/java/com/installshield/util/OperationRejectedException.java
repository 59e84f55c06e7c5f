package com.installshield.util;

/**
 * Stand-in for the wizard installer runtime: an operation the target system refused.
 */
public class OperationRejectedException extends Exception {
    public OperationRejectedException() { }
    public OperationRejectedException(String message) { super(message); }
}
