/*
 * Base exception type for log-collection-engine errors, extending XSBException. Its three
 * constructors only pass an optional message and cause to the parent, and
 * IncompleteExecutionException builds on it.
 */
package com.ibm.storage.protectplus.service.log.collect.engine;

import com.syncsort.dp.xsb.commons.XSBException;

/**
 * Exception class which indicates an error in the log-collection-engine.
 * 
 */
public class LogCollectionEngineException extends XSBException {

    private static final long serialVersionUID = 1L;

    public LogCollectionEngineException() {
        super();
    }

    public LogCollectionEngineException(String message, Throwable cause) {
        super(message, cause);
    }

    public LogCollectionEngineException(String message) {
        super(message);
    }
}
