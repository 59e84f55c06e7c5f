package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This is the exception for a timeout that can be returned from
 * NI's command to a server. The exception message includes the additional information.
 */
public class NITimeoutServerException extends NIServerException {

    private static final Logger logger = NILoggerFactory.getLogger(NITimeoutServerException.class);
    private static final long serialVersionUID = 1L;

    // see superclass for additional info about completion status

    /**
     * Create timeout exception for a given completion code
     * 
     * @param completed
     *            completion code
     */
    public NITimeoutServerException(int completed) {
        // The superclass turns an out-of-range completion code into COMPLETED_MAYBE, and the
        // additional info stays "".
        super(completed);
    }

    /**
     * Create timeout exception for a given completion code and with additional
     * information
     * 
     * @param completed
     *            completion code
     * @param strErrMsg
     *            additional information
     */
    public NITimeoutServerException(int completed, String strErrMsg) {
        super(completed, strErrMsg);
    }

    /**
     * Get message with completion status and additional (if available) information
     * 
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public String getMessage() {
        // Same layout as NIServerException.getMessage: the status line, a newline, then the
        // additional info, which reads "null" if built with a null message.
        return (COMPLETION_STATUS_LABEL + getCompletionStatus() + "\n" + ADDITIONAL_INFO_LABEL + " " + getAdditionalInfo());
    }

}
