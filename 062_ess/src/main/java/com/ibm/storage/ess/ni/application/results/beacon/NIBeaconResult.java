/*
 * Shared base of the beacon result interfaces, adding to NIResult the tier codes used by tier
 * queries and the return codes specific to beacon operations.
 */
package com.ibm.storage.ess.ni.application.results.beacon;

import com.ibm.storage.ess.ni.application.results.NIResult;

public interface NIBeaconResult extends NIResult{
	
	/**
	 * Tier codes are plain ints and are not contiguous, running 0 to 6 and then 132 and 133, so
	 * they cannot serve as a dense array index.
	 */
	public final static int TIER_SSD             = 0;
	public final static int TIER_ENTERPRISE      = 1;
	public final static int TIER_ENTERPRISE_15K  = 2;
	public final static int TIER_ENTERPRISE_10K  = 3;
	public final static int TIER_NEAR_LINE       = 4;
	public final static int TIER_HIGH_CAPACITY_FLASH  = 5;
	public final static int TIER_FLASH_TWO = 6;
	public final static int TIER_NEAR_LINE_EXCLUDED = 132;
	public final static int TIER_HDD_EXCLUDED = 133; 
	
	/* Begin: rc exclusive to beacon result */
	public final static int VOLUME_OR_POOL_NOT_MONITORD     = 0x6E01;
    public final static int TIER_NOT_EXIST                  = 0x6E02;
    public final static int ASSIGN_CONFLICT_WITH_SYSTEM_STATE = 0x6E03;
    public final static int ET_MONITOR_UNAVAILABLE          = 0x6E04;
    public final static int ET_MANAGE_NOT_ENABLE            = 0x6E05;
    public final static int ET_REQUEST_EXCEED_MAX_SUPPORTED_NUM = 0x6E06;
    public final static int ET_INTERNAL_COMMUNICATION_ERROR = 0x6E07;
    public final static int ASSIGN_VOLUME_MIGRATE_FAILURE   = 0x6E08;
    public final static int SUSPEND_VOL_IN_SUSPENDED_POOL   = 0x6E09;
    public final static int ET_ACTION_NOT_RECORDED_PERMANENTLY   = 0x6E0B;
    public final static int ET_MIGRATION_SUSPENDED  = 0x6E0C;
    public final static int ET_EXTPOOL_NOT_MONITORED = 0x6E0D;
    public final static int ASSIGN_BANDWIDTH_UNCOMMITTED_ERROR = 0x6E0E; 
    
    /**
     * Unlike the 0x6E codes, these two have the high bit set, so as Java ints they are negative
     * numbers.
     */
    public final static int ET_DATA_INACCESSIBLE = 0xBE740100;
    
    public final static int SUSPEND_MIGRATION_DURATION_INVALID = 0xBE740101;
    
    /**
     * -1 cannot collide with the codes above, which are either small positives or other negative
     * values.
     */
    public final static int UNKNOWN = -1;
    /* End: rc exclusive to beacon result */
}
