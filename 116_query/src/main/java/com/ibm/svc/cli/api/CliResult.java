package com.ibm.svc.cli.api;

/**
 * The result of a CliCommand: the message id and text of a failure, none when it succeeded.
 */
public class CliResult {

    private String errorCode;

    private String message;

    public CliResult() {
    }

    public CliResult(final String errorCode, final String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(final String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public boolean isSuccessful() {
        return errorCode == null;
    }
}
