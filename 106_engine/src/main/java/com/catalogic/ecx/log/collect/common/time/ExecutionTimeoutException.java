package com.catalogic.ecx.log.collect.common.time;

/**
 * Thrown when a timed execution does not finish within its timeout.
 */
public class ExecutionTimeoutException extends Exception {

    private static final long serialVersionUID = 1L;

    public ExecutionTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
