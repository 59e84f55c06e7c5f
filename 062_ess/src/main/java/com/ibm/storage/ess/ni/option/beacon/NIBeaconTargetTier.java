/*
 * Abstract beacon option that defines the tier numbers 0 to 6 and has each subclass report one
 * through getTierNumber. Adding 0x80 to SSD through NEAR_LINE gives the matching
 * NIBeaconExcludeTargetTier code.
 */
package com.ibm.storage.ess.ni.option.beacon;

public abstract class NIBeaconTargetTier extends NIBeaconOption {

    private static final long serialVersionUID = 1L;

    public static final int SSD = 0;

    public static final int ENTERPRISE = 1;

    public static final int ENTERPRISE_15K = 2;

    public static final int ENTERPRISE_10K = 3;

    public static final int NEAR_LINE = 4;
 
    public static final int HIGH_CAPACITY_FLASH = 5;
    
    public static final int TIER_FLASH_TWO = 6;

    public abstract int getTierNumber();
}
