/*
 * Reports connection and query failures for the storage device as an int error code handed to
 * DeviceConnectionException; getMessage turns that code into fixed text.
 * DS8KConnection.queryPPRCRelationship also writes these codes as device status, and it
 * additionally uses 9, which has no constant here.
 */
package com.ibm.storage.ess.et.sldt;

public class DS8KConnectionException extends DeviceConnectionException {
    private static final long serialVersionUID = 1L;

    /**
     * The values are not contiguous: 4, 5, 8 and 9 have no constant in this class.
     */
    public static final int AUTHENTICATION_FAILURE = 1;

    public static final int UNAVAILABLE_SERVER_FAILURE = 2;

    public static final int INVALID_SERVER = 3;

    public static final int INVALID_PEER = 6;

    public static final int INVALID_SFI = 7;

    public static final int QUERY_PPRC_FAIL = 10;

    public static final int QUERY_ESS_FAIL = 11;

    public DS8KConnectionException(int code) {
        super(code);
    }

    public DS8KConnectionException(int errCode, Throwable t) {
        super(errCode, t);
    }

    /**
     * Returns only the text for the code, without the cause's message; an unlisted code such as 4
     * gives "Unknown".
     */
    @Override
    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        switch (getErrorCode()) {
            case AUTHENTICATION_FAILURE: {
                sb.append("Authentication faulure");
                break;
            }
            case UNAVAILABLE_SERVER_FAILURE: {
                sb.append("The server can not be reachable");
                break;
            }
            case INVALID_SERVER: {
                sb.append("Invalid Server");
                break;
            }
            case INVALID_PEER: {
                sb.append("Either primary IP or secondary IP is invalid");
                break;
            }
            case INVALID_SFI: {
                sb.append("Invalid SFI");
                break;
            }
            case QUERY_PPRC_FAIL: {
                sb.append("Query PPRC failed");
                break;
            }
            case QUERY_ESS_FAIL: {
                sb.append("Query ESS failed");
                break;
            }
            default:
                sb.append("Unknown");
                break;
        }
        return sb.toString();
    }
}
