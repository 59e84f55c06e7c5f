package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This is the exception returned when storage server authentication
 * or authorization failed.
 */
public class NIUnauthorizedAccessException extends Exception {

    private static final Logger logger = NILoggerFactory.getLogger(NIUnauthorizedAccessException.class);

    private static final long serialVersionUID = 1L;
    /**
     * This class does not extend NIServerException, so it carries no completion status. The no-arg
     * constructor uses this class name as the message.
     */
    private static final String CLASS_NAME = "NIUnauthorizedAccessException";

    
    public NIUnauthorizedAccessException(String s) {
        super(s);
    }

    /**
     * Create exception with a default message.
     */
    public NIUnauthorizedAccessException() {
        super(CLASS_NAME);
        }
}
