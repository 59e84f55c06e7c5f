package com.ibm.storage.perfcollectcli;

/**
 * The exception message carries the error code; Log.error formats params into that code's message
 * and logs the nested exception's trace.
 */
public class CLIException extends Exception {

    /**
     * May stay null; Log.error then skips parameter formatting.
     */
    protected Object[] params = null;

    protected Exception nested = null;

    /**
     * Constructor. No parameters and no nested exception.
     * 
     * @param code
     *            Error code
     */
    public CLIException(String code) {
        super(code);
    }

    /**
     * Constructor. Parameters with no nested exception.
     * 
     * @param code
     *            Error code
     * @param params
     *            parameters passed into the error message when it is processed
     */
    public CLIException(String code, Object[] params) {
        super(code);

        this.params = params;
    }

    /**
     * Constructor. Parameters and nested exception.
     * 
     * @param code
     *            Error code of this Exception
     * @param exception
     *            nested Exception
     * @param params
     *            parameters passed into the error message when it is processed
     */
    public CLIException(String code, Exception exception, Object[] params) {
        super(code);

        this.params = params;
        this.nested = exception;
    }

    /**
     * Param getter.
     * 
     * @return parameters
     */
    public Object[] getParams() {
        return params;
    }

    /**
     * Error code getter.
     * 
     * @return the error code corresponding to this Exception
     */
    public String getCode() {
        // The code is stored as the message, so both return the same string.
        return getMessage();
    }

    /**
     * Nested exception getter.
     * 
     * @return the nested Exception
     */
    public Exception getNestedException() {
        return nested;
    }

}
