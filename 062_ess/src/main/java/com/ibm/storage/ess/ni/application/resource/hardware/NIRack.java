/*
 * Hardware resource for a rack, adding a type code, a rack number and a model-number string.
 */
package com.ibm.storage.ess.ni.application.resource.hardware;

public interface NIRack extends NIHardwareResource {

    public static final int STATE_ONLINE = 0x00;
    public static final int STATE_SERVICE_REQUIRED_ONLINE = 0x02;
    public static final int STATE_SERVICE_REQUIRED_OFFLINE = 0x03;
    public static final int STATE_SERVICE_IN_PROGRESS = 0x06;
    public static final int STATE_SERVICE_INITIALIZING = 0x0a;

    /**
     * Rack type codes for getRackType start at 0x01, so 0 matches none of them.
     */
    public static final int RACK_TYPE_A = 0x01;
    public static final int RACK_TYPE_B = 0x02;
    public static final int RACK_TYPE_C = 0x03;
    public static final int RACK_TYPE_BLUE_HAWK = 0x04;

    int getRackType();

    int getRackNum();

    String getRackModelNum();
}
