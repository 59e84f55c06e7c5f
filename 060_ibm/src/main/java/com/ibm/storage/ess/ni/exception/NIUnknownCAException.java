/*
 * Exception type under NICAException: each constructor passes its optional detail text to the
 * parent, and the message shows only that text after a fixed label.
 */
package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIUnknownCAException extends NICAException {

    private static final Logger logger = NILoggerFactory.getLogger(NIUnknownCAException.class);
    private static final long serialVersionUID = 1L;

    public NIUnknownCAException() {
        super();
    }

    /**
     * @param strErrMsg
     *            The additional information about the exception.
     */
    public NIUnknownCAException(String strErrMsg) {
        super(strErrMsg);
    }

    /**
     * The message is built as the label, one space, then getAdditionalInfo(); for "x" it reads
     * "Additional info: x".
     */
    @Override
    public String getMessage() {
        return ("Additional info:" + " " + getAdditionalInfo());
    }
}
