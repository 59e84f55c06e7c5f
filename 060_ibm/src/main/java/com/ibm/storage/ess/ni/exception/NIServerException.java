package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * This is the superclass for all exceptions which are returned from
 * NI's command to a server.
 */
public class NIServerException extends Exception implements Serializable {

    /**
     * Base for server command failures. Every instance holds a completion status in 0..2 and an
     * additional-info string, and neither changes after construction.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIServerException.class);

    // Command completion status values
    /**
     * The outcome of command (completed or not completed) is unknown
     */
    public static final int COMPLETED_MAYBE = 0;
    /**
     * The command completed with specific results as described in other fields of this
     * structure
     */
    public static final int COMPLETED_YES = 1;
    /**
     * The command did not complete, the state of all managed objects is unchanged
     */
    public static final int COMPLETED_NO = 2;
    /**
     * Stays COMPLETED_MAYBE unless a constructor receives a value within
     * MIN_COMPLETION..MAX_COMPLETION.
     */
    private int completionStatus = COMPLETED_MAYBE;
    private static final int MIN_COMPLETION = COMPLETED_MAYBE;
    private static final int MAX_COMPLETION = COMPLETED_NO;

    private static final long serialVersionUID = 1L;

    private String strErrorMsg = ""; // More detailed explanation of the error

    protected static final String ADDITIONAL_INFO_LABEL = "Additional info:";
    protected static final String COMPLETION_STATUS_LABEL = "completionStatus = ";
    protected static final String EXCEPTION_LABEL = "Exception:";

    /**
     * Create NIServerException with completion code and no additional message
     * 
     * @param completed
     *            completion code
     */
    public NIServerException(int completed) {
        // Out-of-range codes are not rejected but replaced, so 3 or -1 is stored as
        // COMPLETED_MAYBE (0).
        if ((completed >= MIN_COMPLETION) && (completed <= MAX_COMPLETION)) {
            this.completionStatus = completed;
        }
        else {
            this.completionStatus = COMPLETED_MAYBE;
        }
    }

    /**
     * Create NIServerException with completion code and additional message
     * 
     * @param completed
     *            completion code
     * @param strErrMsg
     *            additional message
     */
    public NIServerException(int completed, String strErrMsg) {
        // Same clamping as the one-argument constructor.
        if ((completed >= MIN_COMPLETION) && (completed <= MAX_COMPLETION)) {
            this.completionStatus = completed;
        }
        else {
            this.completionStatus = COMPLETED_MAYBE;
        }
        // Stored as given. A null message makes getAdditionalInfo return null and getMessage print
        // "null".
        this.strErrorMsg = strErrMsg;
    }

    /**
     * @return completion status
     */
    public int getCompletionStatus() {
        return completionStatus;
    }

    /**
     * Get message with completion status and additional information (if available)
     * 
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public String getMessage() {
        // Status 2 with message "x" gives "completionStatus = 2\nAdditional info: x"; subclasses
        // reuse these labels for the same layout.
        return (COMPLETION_STATUS_LABEL + getCompletionStatus() + "\n" + ADDITIONAL_INFO_LABEL + " " + getAdditionalInfo());
    }

    /**
     * @return additional information
     */
    public String getAdditionalInfo() {
        return strErrorMsg;
    }
}
