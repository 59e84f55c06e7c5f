package com.ibm.storage.ess.ni.application.beacon.exception;

/**
 * Base beacon exception.
 */
public class BeaconException extends Exception {
    /**
     * Every subclass shown also declares serialVersionUID 1L.
     */
    private static final long	serialVersionUID	= 1L;

    /**
     * Stored additional error info.
     */
    protected String					strErrorMsg			= "";

    /**
     * Creates new exception for a given message.
     * 
     * @param msg additional info
     */
    public BeaconException(String msg) {
        this.strErrorMsg = msg;
    }

    /**
     * Creates new generic exception.
     */
    protected BeaconException() {
        // Leaves the additional info as the empty string, so getMessage returns just the prefix.
        super();
    }

    @Override
    public String getMessage() {
        // The prefix is always added, so a null message prints as "Additional info: null".
        return "Additional info: " + getAdditionalInfo();
    }

    /**
     * Retrieves the additional error info.
     * 
     * @return String error info
     */
    public String getAdditionalInfo() {
        return this.strErrorMsg;
    }
}
