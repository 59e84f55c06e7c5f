package com.ibm.csm.common.hw.ec.svc;

/**
 * The SVC element ID parts, under the name the replication server's clients use (see
 * com.ibm.storage.hw.ec.svc.SVCECConstants).
 */
public class SVCECConstants extends com.ibm.storage.hw.ec.svc.SVCECConstants {

    protected SVCECConstants() {
    }
}
