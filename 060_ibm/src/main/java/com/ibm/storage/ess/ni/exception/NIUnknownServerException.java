package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This is the exception returned when a storage server error occurred.
 * The exception message includes the additional information.
 */
public class NIUnknownServerException extends NIServerException {

    private static final Logger logger = NILoggerFactory.getLogger(NIUnknownServerException.class);

    private static final long serialVersionUID = 1L;

    // see superclass for additional info about completion status

    /**
     * Create unknown exception with a completion status
     * 
     * @param completed
     *            completion status
     */
    public NIUnknownServerException(int completed) {
        // The superclass turns a completion code outside 0..2 into COMPLETED_MAYBE, and the
        // additional info stays "".
        super(completed);
    }

    /**
     * Create unknown exception with a completion status and an additional message
     * 
     * @param completed
     *            completion status
     * @param strErrMsg
     *            additional message
     */
    public NIUnknownServerException(int completed, String strErrMsg) {
        super(completed, strErrMsg);
    }

    /**
     * Get message with completion status and additional message
     * 
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public String getMessage() {
        // Same layout as NIServerException.getMessage. Status 0 with message "x" gives
        // "completionStatus = 0\nAdditional info: x".
        return (COMPLETION_STATUS_LABEL + getCompletionStatus() + "\n" + ADDITIONAL_INFO_LABEL + " " + getAdditionalInfo());
    }

}
