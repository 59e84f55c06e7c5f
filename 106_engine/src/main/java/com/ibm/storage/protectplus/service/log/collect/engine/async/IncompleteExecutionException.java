/*
 * Thrown by AsynchronousLogCollectionEngine when the wait for its workers is interrupted, with the
 * InterruptedException as cause. The constructors only forward message and cause to
 * LogCollectionEngineException.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.async;

import com.ibm.storage.protectplus.service.log.collect.engine.LogCollectionEngineException;

/**
 * Exception which represents an error during execution of the log-collection-engine
 *
 */
public class IncompleteExecutionException extends LogCollectionEngineException {

    private static final long serialVersionUID = 1L;

    public IncompleteExecutionException() {
        super();
    }

    public IncompleteExecutionException(String message, Throwable cause) {
        super(message, cause);
    }

    public IncompleteExecutionException(String message) {
        super(message);
    }
    
}
