package com.ibm.storage.ess.ni.communication.extensions.client;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Checked exception for a connection attempt that took too long. It carries only an optional
 * message.
 */
public class NIConnectionTimeoutException
extends Exception {

    /**
     * Fixed serial version, so serialized instances stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    private static final Logger logger = NILoggerFactory.getLogger(NIConnectionTimeoutException.class);

    /**
     * Allocates a new NIConnectionTimeoutException without an error message.
     */
    public NIConnectionTimeoutException() {
        super();
    }

    /**
     * Allocates a new NIConnectionTimeoutException. Creates a valid exception with a descriptive error message parameter.
     * @param message The error message to be associated with this exception, provided by the implementer
     */
    public NIConnectionTimeoutException(String message) {
        super(message);
    }
    
}
