package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * This is the exception returned from dscli when unsupported feature is used by a newer
 * version of dscli. It means that underlying ESS server and agent do not support
 * command issued from newer version of dscli
 */
public class NIUnsupportedException extends NIServerException implements Serializable {

    private static final Logger logger = NILoggerFactory.getLogger(NIUnsupportedException.class);

    private static final long serialVersionUID = 1L;
    private static final String CLASS_NAME = "NIUnsupportedException";

    /**
     * Constructs a new <code>NIUnsupportedException</code> with a default message.
     */
    public NIUnsupportedException() {
        // Completion is always COMPLETED_NO, meaning managed objects are unchanged. The default
        // message is the class name.
        super(
                NIServerException.COMPLETED_NO, CLASS_NAME);
    }

    /**
     * Constructs a new <code>NIUnsupportedException</code> with a specific message.
     * 
     * @param strErrMsg
     *            an optional message which describes the reason for the exception.
     */
    public NIUnsupportedException(String strErrMsg) {
        // strErrMsg is stored as given, so a null message shows as "null" in getMessage.
        super(
                NIServerException.COMPLETED_NO, strErrMsg);
    }
}
