package com.installshield.wizard.service;

/**
 * Stand-in for the wizard installer runtime: failure of a wizard service, with an error code.
 */
public class ServiceException extends Exception {

    public static final int UNKNOWN = -1;
    public static final int SERVICE_NOT_FOUND = 1;
    public static final int OPERATION_FAILED = 2;

    private final int errorCode;

    public ServiceException() { this(UNKNOWN, null); }
    public ServiceException(String message) { this(UNKNOWN, message); }
    public ServiceException(Throwable cause) {
        super(cause == null ? null : cause.toString(), cause);
        errorCode = OPERATION_FAILED;
    }
    public ServiceException(int code, String message) {
        super(message);
        errorCode = code;
    }

    public int getErrorCode() { return errorCode; }
}
