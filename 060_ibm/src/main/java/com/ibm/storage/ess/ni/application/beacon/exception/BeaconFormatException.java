package com.ibm.storage.ess.ni.application.beacon.exception;

/**
 * Beacon-specific exception.
 */
public class BeaconFormatException extends BeaconException {
    /**
     * The reason codes start at 1 and use the same numbers as BeaconServerException's codes, so
     * read a code together with the exception type.
     */
    private static final long	serialVersionUID	= 1L;

    /**
     * Reason code for an unknown problem.
     */
    public static final int		REASON_UNKNOWN			= -1;

    public static final int		REASON_FORMAT_ESS			= 1;

    public static final int		REASON_FORMAT_VOLUME		= 2;

    public static final int		REASON_FORMAT_TIER		= 3;

    public static final int		REASON_FORMAT_EXTPOOL		= 4;

    public static final int		REASON_FORMAT_EXTENT		= 5;

    public static final int		REASON_FORMAT_ORDER		= 6;

    private int								reasonCode	= REASON_UNKNOWN;

    /**
     * Creates a new exception corresponding to a reason code.
     * 
     * @param reason one of the REASON_* codes; any other value becomes REASON_UNKNOWN
     * @param additionalInfo additional error info
     */
    public BeaconFormatException(int reason, String additionalInfo) {
        // Without a matching case, the caller's text is kept with no prefix.
        String pattern = additionalInfo;
        switch (reason) {
            case REASON_FORMAT_ESS:
                pattern = "ESS format error: " + additionalInfo;
                break;
            case REASON_FORMAT_VOLUME:
                pattern = "Volume format error: " + additionalInfo;
                break;
            case REASON_FORMAT_TIER:
                pattern = "Tier format error: " + additionalInfo;
                break;
            case REASON_FORMAT_EXTPOOL:
                pattern = "Extent pool format error: " + additionalInfo;
                break;
            case REASON_FORMAT_EXTENT:
                pattern = "Extent format error: " + additionalInfo;
                break;
            case REASON_FORMAT_ORDER:
                pattern = "Order format error: " + additionalInfo;
                break;
            // Any code without a case here, including out-of-range values, is stored as
            // REASON_UNKNOWN and keeps the message unprefixed.
            default:
                reason = REASON_UNKNOWN;
                break;
        }
        // Holds the reassigned value, so the stored code is always a handled code or
        // REASON_UNKNOWN.
        this.reasonCode = reason;
        this.strErrorMsg = pattern;
    }

    @Override
    public String getMessage() {
        // Same text as the base class, and the reason code is not part of it, unlike
        // BeaconServerException.
        return "Additional info: " + getAdditionalInfo();
    }

    /**
     * Retrieves the reason code for this exception.
     * 
     * @return reason code
     */
    public int getReasonCode() {
        return this.reasonCode;
    }
}
