package com.ibm.storage.ess.ni.exception;

/**
 * The storage server is unknown to the agent.
 */
public class NIUnknownStorageServerException extends NIUnavailableServerException {

    /**
     * Create unknown storage server exception
     */
    public NIUnknownStorageServerException() {
        // Thrown by throwSubException for REASON_STORAGE_SERVER_UNKNOWN. Every constructor
        // inherits the completion status COMPLETED_NO.
        super();
    }

    /**
     * Create unknown storage server exception with given error code.
     * 
     * @param status
     *            the error code for this exception
     */
    public NIUnknownStorageServerException(int status) {
        // Status is stored unchecked and embedded in the message as "NIUnavailableServerException
        // Reason Code: <status>".
        super(status);
    }

    /**
     * Create unknown storage server exception with a given error message.
     * 
     * @param strErrMsg
     *            the error message.
     */
    public NIUnknownStorageServerException(String strErrMsg) {
        // No status is given here, so the reason code stays REASON_UNKNOWN.
        super(strErrMsg);
    }

    /** Create unknown storage server exception with a given error message.
     * @param strErrMsg
     *      the error message.
     * @param unavailableServerName
     *      the name of the unavailable storage server.
     */
    public NIUnknownStorageServerException(String strErrMsg, String unavailableServerName) {
        super(strErrMsg, unavailableServerName);
    }

    /**
     * Create unknown storage server exception with a given error code and error message.
     * 
     * @param status
     *            the error code for this exception.
     * @param strErrMsg
     *            the error message.
     */
    public NIUnknownStorageServerException(int status, String strErrMsg) {
        super(status, strErrMsg);
    }

    /** Create unknown storage server exception with a given error code and error message.
     * @param status
     *      the error code for this exception.
     * @param strErrMsg
     *      the error message.
     * @param unavailableServerName
     *      the name of the unavailable storage server.
     */
    public NIUnknownStorageServerException(int status, String strErrMsg, String unavailableServerName) {
        super(status, strErrMsg, unavailableServerName);
    }

}
