/*
 * Error type of the log collection service, built on XSBException; the message-and-cause
 * constructor lets callers such as startCollection wrap the underlying failure.
 */
package com.ibm.storage.protectplus.service.log.collect.service.error;

import com.syncsort.dp.xsb.commons.XSBException;

public class LogCollectorException extends XSBException {

    private static final long serialVersionUID = 1L;

    public LogCollectorException() {
        super();
    }

    public LogCollectorException(String message, Throwable cause) {
        super(message, cause);
    }

    public LogCollectorException(String message) {
        super(message);
    }

}
