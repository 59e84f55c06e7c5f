/*
 * Constants for Easy Tier heat data: file name suffixes, identifiers and data type names used to
 * label exported data, tier numbers, and integer codes for pool migration types. Holds no
 * behaviour or state.
 */
package com.ibm.storage.ess.ni.constants;

public class NIEasyTierHeatDataConstants {

    public static final String HEAT_DATA_TEMP_ZIP_SUFFIX = ".zip";
    public static final String HEAT_DATA_TEMP_GZ_SUFFIX = "_heat.data.gz";
    public static final String CSV_SUFFIX = ".csv";
    public static final String WORKLOAD_CTG_IDENTITY = "workload_ctg";
    public static final String DATA_MOVMENT_IDENTITY = "data_movement";
    public static final String SKEW_CURVE_IDENTITY = "skew_curve";

    public static final String POOL_WORKLOAD_DATA_TYPE = "pool_workload_category";
    public static final String POOL_DATA_MIGRATION_DATA_TYPE = "pool_migration";
    public static final String POOL_IO_DISTRIBUTION_DATA_TYPE = "pool_io_distribution";
    public static final String VOLUME_TIER_CAP_DATA_TYPE = "volume_tier_capacity";

    /**
     * Tier numbers start at 0 for flash and rise through enterprise to nearline.
     */
    public static final int TIER_FLASH_NUM = 0;
    public static final int TIER_ENTERPRISE_NUM = 1;
    public static final int TIER_NEARLINE_NUM = 2;

    /**
     * Migration type codes run from 1 to 12; no constant here takes the value 7.
     */
    public static final int POOL_MIGRATION_TYPE_PROMOTE = 1;
    public static final int POOL_MIGRATION_TYPE_SWAP = 2; 
    public static final int POOL_MIGRATION_TYPE_DEMOTE = 3; 
    public static final int POOL_MIGRATION_TYPE_MOVE = 4;
    public static final int POOL_MIGRATION_TYPE_RB_SWAP = 5;
    public static final int POOL_MIGRATION_TYPE_WARM_DEMOTE = 6;
    public static final int POOL_MIGRATION_TYPE_EXPAND_COLD_DEMOTE = 8;
    public static final int POOL_MIGRATION_TYPE_BEACON = 9;
    public static final int POOL_MIGRATION_TYPE_SPACE_RESERVATION_DEMOTE = 10;
    public static final int POOL_MIGRATION_TYPE_SPACE_REVERVATION_PROMOTE = 11;
    public static final int POOL_MIGRATION_TYPE_WARM_PROMOTE = 12;
}
