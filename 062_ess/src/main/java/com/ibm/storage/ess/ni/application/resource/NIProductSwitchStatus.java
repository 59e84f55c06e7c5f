/*
 * Defines a resource interface that reports the EnableTSE product switch status as a string, with
 * string and integer codes for on, off and unsupported.
 */
package com.ibm.storage.ess.ni.application.resource;

/**
 * Status of the EnableTSE product switch.
 *
 */
public interface NIProductSwitchStatus extends NIResource {
    
    public static final String ER_SWITCH_STATUS_ON = "on";
    public static final String ER_SWITCH_STATUS_OFF = "off";
    public static final String ER_SWITCH_STATUS_UNSUPPORTED = "";
    /**
     * Integer counterparts of the three string states; unsupported takes the only negative value,
     * so it sorts below off and on.
     */
    public static final int ER_SWITCH_STATUS_ON_INT = 1;
    public static final int ER_SWITCH_STATUS_OFF_INT = 0;
    public static final int ER_SWITCH_STATUS_UNSUPPORTED_INT = -1;
    public String getErEnableTseStatus();
}
