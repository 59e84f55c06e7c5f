/*
 * Stand-in for the application server's configuration service exception.
 */
package com.ibm.websphere.management.exception;

public class ConfigServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    public ConfigServiceException(String message) {
        super(message);
    }
}
