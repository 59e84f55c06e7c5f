/*
 * Abstract beacon option that defines the excluded-tier codes 0x80 to 0x85 and has each subclass
 * report one through getExcludedTierNumber. From SSD through NEAR_LINE, each code is the matching
 * NIBeaconTargetTier number plus 0x80, for example 4 + 0x80 = 0x84.
 */
package com.ibm.storage.ess.ni.option.beacon;

public abstract class NIBeaconExcludeTargetTier extends NIBeaconOption {

    private static final long serialVersionUID = 1L;

    public static final int EXCLUDE_SSD = 0x80;

    public static final int EXCLUDE_ENTERPRISE = 0x81;

    public static final int EXCLUDE_ENTERPRISE_15K = 0x82;

    public static final int EXCLUDE_ENTERPRISE_10K = 0x83;

    public static final int EXCLUDE_NEAR_LINE = 0x84;

    public static final int EXCLUDE_HDD = 0x85;

    public abstract int getExcludedTierNumber();

}
