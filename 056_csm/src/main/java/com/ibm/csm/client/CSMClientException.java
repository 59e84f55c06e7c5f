package com.ibm.csm.client;

/**
 * The client could not connect to the replication manager server.
 */
public class CSMClientException extends Exception {

    private static final long serialVersionUID = 1L;

    public CSMClientException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
