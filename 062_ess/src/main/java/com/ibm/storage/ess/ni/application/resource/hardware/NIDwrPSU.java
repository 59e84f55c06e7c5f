/*
 * Hardware resource named NIDwrPSU, adding getSerialNumber and getPSUSerialNumber beside the
 * inherited getSerial, plus names for its state codes.
 */
package com.ibm.storage.ess.ni.application.resource.hardware;

public interface NIDwrPSU extends NIHardwareResource {

    /**
     * -0x01 is -1; the other codes are non-negative with gaps, 0x01, 0x04 and 0x05 among those
     * left unnamed.
     */
    public static final int STATE_UNKNOWN = -0x01;
    
    public static final int STATE_ONLINE = 0x00;
    public static final int STATE_SERVICE_REQUIRED_ONLINE = 0x02;
    public static final int STATE_SERVICE_REQUIRED_OFFLINE = 0x03;
    public static final int STATE_SERVICE_IN_PROGRESS = 0x06;
    public static final int STATE_BATTERY_SERVICE_REQUIRED = 0x0f;
    public static final int STATE_BATTERY_SERVICE_IN_PROGRESS = 0x10;
    public static final int STATE_POWER_COMMUNICATION_SERVICE_REQUIRED = 0x11;
    public static final int STATE_POWER_COMMUNICATION_SERVICE_IN_PROGRESS = 0x12;

    String getSerialNumber();
    String getPSUSerialNumber();

}
