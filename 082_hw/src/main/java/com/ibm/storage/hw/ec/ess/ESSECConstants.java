package com.ibm.storage.hw.ec.ess;

import com.ibm.storage.hw.ec.ECConstants;

/**
 * Element ID parts of ESS devices: the device type "ESS" and the LSS marker, as in the logical
 * subsystem ID "ESS:<box name>:LSS:<LSS hex>".
 */
public class ESSECConstants extends ECConstants {

    protected ESSECConstants() {
    }

    /** The device type token of ESS element IDs. */
    public static String deviceTypeConstant() {
        return "ESS";
    }

    /**
     * The device type token for a box of the given machine type (the part of the box name
     * before the dot, such as "2105"). All boxes of the ESS family share the ESS IDs.
     */
    public static String deviceTypeConstant(String machineType) {
        return deviceTypeConstant();
    }

    /** The token that marks the ID of a logical subsystem. */
    public static String lssConstant() {
        return "LSS";
    }
}
