package com.ibm.csm.common.hw.ec;

/**
 * The element ID parts of the hardware layer, under the name the replication server's clients
 * use (see com.ibm.storage.hw.ec.ECConstants).
 */
public class ECConstants extends com.ibm.storage.hw.ec.ECConstants {

    protected ECConstants() {
    }
}
