package com.ibm.storage.hw.ec.svc;

import com.ibm.storage.hw.ec.ECConstants;

/**
 * Element ID parts of SAN Volume Controller clusters: the device type "SVC" and the I/O group
 * marker, as in the I/O group ID "SVC:IOGROUP:<cluster>:<I/O group>".
 */
public class SVCECConstants extends ECConstants {

    protected SVCECConstants() {
    }

    /** The device type token of SVC element IDs. */
    public static String deviceTypeConstant() {
        return "SVC";
    }

    /** The token that marks the ID of an I/O group. */
    public static String ioGroupConstant() {
        return "IOGROUP";
    }
}
