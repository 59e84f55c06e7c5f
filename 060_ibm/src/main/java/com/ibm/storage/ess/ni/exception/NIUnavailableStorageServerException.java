package com.ibm.storage.ess.ni.exception;

/**
 * This exception indicates that the ESS Server is known to the agent but that the server is
 * currently unavailable.
 */
public class NIUnavailableStorageServerException extends NIUnavailableServerException {

    /**
     * Create a NIUnavailableStorageServerException.
     */
    public NIUnavailableStorageServerException() {
        // Thrown by throwSubException for REASON_STORAGE_SERVER_UNAVAILABLE. Every constructor
        // inherits the completion status COMPLETED_NO and the parent's message format, including
        // its prefix "NIUnavailableServerException".
        super();
    }

    /**
     * Create a NIUnavailableStorageServerException for a given reason code.
     * 
     * @param status
     *            the reason for the exception.
     */
    public NIUnavailableStorageServerException(int status) {
        // Status can be any reason code. It is stored and embedded in the message but not checked
        // against REASON_STORAGE_SERVER_UNAVAILABLE.
        super(status);
    }

    /**
     * Create a NIUnavailableStorageServerException.
     * 
     * @param strErrMsg
     *            an optional message indicating the nature of the exception.
     */
    public NIUnavailableStorageServerException(String strErrMsg) {
        // Without a status the reason code stays REASON_UNKNOWN, so throwSubException on this
        // instance throws nothing.
        super(strErrMsg);
    }

    /**
     * Create a NIUnavailableStorageServerException for a given reason code with a message indicating the nature of the
     * exception.
     * 
     * @param status
     *            The reason for the exception.
     * @param strErrMsg
     *            an optional message indicating the nature of the exception.
     */
    public NIUnavailableStorageServerException(int status, String strErrMsg) {
        super(status, strErrMsg);
    }

    /**
     * Create a NIUnavailableStorageServerException for a given reason code with a message indicating the nature of the
     * exception and the server name of the GUI ESS server which perpetuated this exception.
     * 
     * @param status
     *            The reason for the exception.
     * @param strErrMsg
     *            an optional message indicating the nature of the exception.
     * @param unavailableServerName
     *            The name of the GUI ESS server which perpetuated this exception.
     */
    public NIUnavailableStorageServerException(int status, String strErrMsg, String unavailableServerName) {
        super(status, strErrMsg, unavailableServerName);
    }

    /**
     * Create a NIUnavailableStorageServerException with a message indicating the nature of the exception and the server
     * name of the GUI ESS server which perpetuated this exception.
     * 
     * @param strErrMsg
     *            an optional message indicating the nature of the exception.
     * @param unavailableServerName
     *            The name of the GUI ESS server which perpetuated this exception.
     */
    public NIUnavailableStorageServerException(String strErrMsg, String unavailableServerName) {
        super(strErrMsg, unavailableServerName);
    }
}
