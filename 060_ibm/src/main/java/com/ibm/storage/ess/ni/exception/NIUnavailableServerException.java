package com.ibm.storage.ess.ni.exception;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * The agent server is not found, actual reason is in exception reasonCode field. If the reason is
 * REASON_STORAGE_SERVER_UNAVAILABLE or REASON_STORAGE_SERVER_UNKNOWN with an ESS specific
 * servername, then that server name can be found in the unavailableESSServerName field.
 */
public class NIUnavailableServerException extends NIServerException implements Serializable {

    /**
     * The reason for the exception is unknown
     */
    public static final int REASON_UNKNOWN = -1;

    /**
     * The reason for the exception was because the maximum number of clients was reached.
     */
    public static final int REASON_MAX_CLIENTS = 1;

    /**
     * The reason for the exception was because the agent refused the connection.
     */
    public static final int REASON_REFUSED = 2;

    /**
     * The reason for the exception was that the connection was disconnected by the agent.
     */
    public static final int REASON_DISCONNECTED = 3;

    /**
     * The reason for the exception was because the GUI Storage Server (ESS) was unavailable.
     */
    public static final int REASON_STORAGE_SERVER_UNAVAILABLE = 4;

    /**
     * The reason for the exception was because the GUI Storage Server (ESS) was not recognized.
     */
    public static final int REASON_STORAGE_SERVER_UNKNOWN = 5;

    /**
     * The reason for the exception was because the GUI Agent Server has shutdown.
     */
    public static final int REASON_STORAGE_SERVER_AGENT_SHUTDOWN = 6;

    /**
     * The reason for the exception was because the agent currently fenced the storage server.
     */
    public static final int REASON_STORAGE_SERVER_FENCED = 7;

    /**
     * The reason for the exception was because the maximum number of outstanding commands allowed
     * per connection was reached.
     */
    public static final int REASON_MAX_NUMBER_OF_OUTSTANDING_COMMANDS_EXCEEDED = 8;

    /**
     * The reason for the exception was because of NET layer disconnection
     */
    public static final int REASON_INTERNAL_NETWORK_BREAK_DOWN = 9;

    private static final Logger logger = NILoggerFactory.getLogger(NIUnavailableServerException.class);
    private static final long serialVersionUID = 1L;
    private static final String CLASS_NAME = "NIUnavailableServerException";

    private static final String REASON_LABEL = "Reason Code:";
    /**
     * Hides the inherited label. Only this class's constructors use the "Info" spelling, while the
     * inherited getMessage still prints "Additional info:".
     */
    private static final String ADDITIONAL_INFO_LABEL = "Additional Info:";

    /**
     * Stays REASON_UNKNOWN for the constructors that take no reason, and throwSubException then
     * throws nothing.
     */
    private int reasonCode = REASON_UNKNOWN;
    /**
     * Null when no name is given; getUnavailableESSServerName returns an empty string instead.
     */
    private String unavailableESSServerName = null;

    /**
     * Constructs a new <code>NIUnavailableServerException</code> with a default message.
     */
    public NIUnavailableServerException() {
        // Every constructor of this class fixes the completion status at COMPLETED_NO.
        super(
                NIServerException.COMPLETED_NO, CLASS_NAME);
    }

    /**
     * Constructs a new <code>NIUnavailableServerException</code> with a reason code.
     * 
     * @param reason
     *            a code to specify the reason for the exception.
     * @see #REASON_UNKNOWN
     * @see #REASON_MAX_CLIENTS
     * @see #REASON_REFUSED
     * @see #REASON_DISCONNECTED
     */
    public NIUnavailableServerException(int reason) {
        // The reason is both stored and embedded in the additional info. Any int is accepted.
        super(
                NIServerException.COMPLETED_NO, CLASS_NAME + " " + REASON_LABEL + " " + reason);
        reasonCode = reason;
    }

    /**
     * Constructs a new <code>NIUnavailableServerException</code> with a specific message.
     * 
     * @param strErrMsg
     *            an optional message which describes the reason for the exception.
     */
    public NIUnavailableServerException(String strErrMsg) {
        super(
                NIServerException.COMPLETED_NO, strErrMsg);
    }

    /**
     * Constructs a new <code>NIUnavailableServerException</code> with a specific message and
     * unavailable ESS server name.
     * 
     * @param strErrMsg
     *            an optional message which describes the reason for the exception.
     * @param unavailableServerName
     *            the name of the GUI Storage Server ESS server which perpetuated this exception
     */
    public NIUnavailableServerException(String strErrMsg, String unavailableServerName) {
        super(
                NIServerException.COMPLETED_NO, strErrMsg);
        unavailableESSServerName = unavailableServerName;
    }

    /**
     * Constructs a new <code>NIUnavailableServerException</code> with a reason code and a message.
     * 
     * @param reason
     *            a code to specify the reason for the exception.
     * @param strErrMsg
     *            an optional message which describes the reason for the exception.
     * @see #REASON_UNKNOWN
     * @see #REASON_MAX_CLIENTS
     * @see #REASON_REFUSED
     * @see #REASON_DISCONNECTED
     */
    public NIUnavailableServerException(int reason, String strErrMsg) {
        // Reason 4 with message "x" gives the additional info "NIUnavailableServerException Reason
        // Code: 4\nAdditional Info: x". A null message appears as "null".
        super(
                NIServerException.COMPLETED_NO, (CLASS_NAME + " " + REASON_LABEL + " " + reason + '\n' + ADDITIONAL_INFO_LABEL + " " + strErrMsg));
        reasonCode = reason;
    }

    /**
     * Constructs a new <code>NIUnavailableServerException</code> with a reason code and a message.
     * 
     * @param reason
     *            a code to specify the reason for the exception.
     * @param strErrMsg
     *            an optional message which describes the reason for the exception.
     * @param unavailableServerName
     *            the name of the GUI Storage Server ESS server which perpetuated this exception
     * @see #REASON_UNKNOWN
     * @see #REASON_MAX_CLIENTS
     * @see #REASON_REFUSED
     * @see #REASON_DISCONNECTED
     */
    public NIUnavailableServerException(int reason, String strErrMsg, String unavailableServerName) {
        super(
                NIServerException.COMPLETED_NO, (CLASS_NAME + " " + REASON_LABEL + " " + reason + '\n' + ADDITIONAL_INFO_LABEL + " " + strErrMsg));
        reasonCode = reason;
        unavailableESSServerName = unavailableServerName;
    }

    /**
     * Sub object will throw a more specific {@ link NIUnavailableServerException} based on the reason code.
     */
    public void throwSubException() throws NIUnavailableStorageServerException, NIUnknownStorageServerException {
        // Only REASON_STORAGE_SERVER_UNAVAILABLE and REASON_STORAGE_SERVER_UNKNOWN throw. Every
        // other code returns normally, so the caller still has to handle this exception itself.
        switch (reasonCode) {
            case REASON_STORAGE_SERVER_UNAVAILABLE: {
                // Passes the full getMessage() text, which the subclass constructor wraps again.
                // The thrown message therefore nests this one: "...Reason Code: 4\nAdditional
                // Info: completionStatus = 2\nAdditional info: NIUnavailableServerException Reason
                // Code: 4...".
                throw new NIUnavailableStorageServerException(reasonCode, getMessage(), unavailableESSServerName);
            }
            case REASON_STORAGE_SERVER_UNKNOWN: {
                throw new NIUnknownStorageServerException(reasonCode, getMessage(), unavailableESSServerName);
            }
        }
    }

    public String getUnavailableESSServerName() {
        if (unavailableESSServerName == null) {
            return new String();
        }
        return unavailableESSServerName;
    }

    /**
     * Allows the name to change after construction. A null value again reads back as "".
     */
    public void setUnavailableESSServerName(String unavailableESSServerName) {
        this.unavailableESSServerName = unavailableESSServerName;
    }

    public int getReasonCode() {
        return reasonCode;
    }
}
