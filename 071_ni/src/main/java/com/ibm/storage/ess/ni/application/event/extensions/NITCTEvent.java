/*
 * Event contract for TCT notifications, each carrying a cloud name, a cloud IP, a CEC number and a
 * subtype. Subtype codes exist both as int constants and as a nested enum whose values wrap those
 * constants. getSubType on an enum value gives the int code, and getChgEvtSubType turns an int
 * code back into the enum.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/** 
 * <p>The TCT event is a generic event that all the other
 * TCT events extend.</p>
 * 
 */

public interface NITCTEvent extends NIEvent {

    public static enum NITCTEvtSubType {
        CLOUD_IP_LINK_DEGRADED(NITCTEvent.SUB_TYPE_CLOUD_IP_LINK_DEGRADED),
        CLOUD_IP_LINK_DISCONNECTED(NITCTEvent.SUB_TYPE_CLOUD_IP_LINK_DISCONNECTED),
        CLOUD_IP_LINK_RESTORED(NITCTEvent.SUB_TYPE_CLOUD_IP_LINK_RESTORED),
        INVALID(NITCTEvent.SUB_TYPE_INVALID);

        private final int subType;

        NITCTEvtSubType(int type) {
            subType = type;
        }

        public int getSubType() {
            return subType;
        }

        /**
         * Any code other than 0, 1 or 2 maps to INVALID instead of throwing, so 7 gives INVALID.
         * Passing -1 also gives INVALID, which keeps the round trip consistent.
         */
        public static NITCTEvtSubType getChgEvtSubType(int type) {
            switch (type) {
                case SUB_TYPE_CLOUD_IP_LINK_DEGRADED:
                    return NITCTEvtSubType.CLOUD_IP_LINK_DEGRADED;
                case SUB_TYPE_CLOUD_IP_LINK_DISCONNECTED:
                    return NITCTEvtSubType.CLOUD_IP_LINK_DISCONNECTED;
                case SUB_TYPE_CLOUD_IP_LINK_RESTORED:
                    return NITCTEvtSubType.CLOUD_IP_LINK_RESTORED;
                default:
                    return NITCTEvtSubType.INVALID;
            }
        }
    }

    public static final int SUB_TYPE_INVALID = -1;
    public static final int SUB_TYPE_CLOUD_IP_LINK_DEGRADED = 0;
    public static final int SUB_TYPE_CLOUD_IP_LINK_DISCONNECTED = 1;
    public static final int SUB_TYPE_CLOUD_IP_LINK_RESTORED = 2;


    String getCloudName();
    String getCloudIP();
    int getCECNumber();
    NITCTEvtSubType getSubType();

}
