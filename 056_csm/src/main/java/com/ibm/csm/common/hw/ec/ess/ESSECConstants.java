package com.ibm.csm.common.hw.ec.ess;

/**
 * The ESS element ID parts, under the name the replication server's clients use (see
 * com.ibm.storage.hw.ec.ess.ESSECConstants).
 */
public class ESSECConstants extends com.ibm.storage.hw.ec.ess.ESSECConstants {

    protected ESSECConstants() {
    }
}
