package com.ibm.storage.ess.ni.application.resource.hardware;

public interface NIDCUPS extends NIHardwareResource {

    /**
     * Device state codes are not contiguous, and -1 means unknown.
     */
    public static final int STATE_UNKNOWN = -0x01;
    public static final int STATE_ONLINE = 0x00;
    public static final int STATE_SERVICE_REQUIRED_OFFLINE = 0x03;
    public static final int STATE_SERVICE_IN_PROGRESS = 0x06;

    public static final int STATE_BATTERY_SERVICE_REQUIRED = 0x0f;
    public static final int STATE_BATTERY_SERVICE_IN_PROGRESS = 0x10;
    public static final int STATE_POWER_COMMUNICATION_SERVICE_REQUIRED = 0x11;
    public static final int STATE_POWER_COMMUNICATION_SERVICE_IN_PROGRESS = 0x12;

    /**
     * A separate code space: EPLD_STATE_5S has the same value, 0x0f, as
     * STATE_BATTERY_SERVICE_REQUIRED. Compare getEPLDState() only against the EPLD_STATE_* values.
     */
    public static final int EPLD_STATE_5S = 0x0f;
    public static final int EPLD_STATE_50S = 0x3c;
    public static final int EPLD_STATE_240S = 0xfa;

    /**
     * This method retrieves the communication state of the UPS (EPLD
     * connectivity)
     */
    int getEPLDState();

    /**
     * This method retrieves the communication state of the UPS (EPLD
     * connectivity) as a string
     */
    String getEPLDStateString();

    /**
     * This method returns the UPS device state (online or shutting down etc.)
     */
    String getDeviceState();

    /**
     * Returns the UPS Model
     * @return String
     */
    String getUPSType();

}
