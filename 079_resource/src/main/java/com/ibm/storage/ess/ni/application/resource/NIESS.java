package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIESSState;

/**
 * This interface is used to communicate all top level configuration to the ESS.
 */
public interface NIESS extends NIResource
{
    // model numbers
    public static final String MODEL_921 = "921";
    /**
     * Model codes are compared as strings, so use equals rather than ==, because a model string
     * from getModel need not be the same instance as these constants. The comparison is case
     * sensitive, so "92e" does not match MODEL_92E.
     */
    public static final String MODEL_922 = "922";
    public static final String MODEL_931 = "931";
    public static final String MODEL_932 = "932";
    public static final String MODEL_934 = "934";
    public static final String MODEL_936 = "936";
    public static final String MODEL_92E = "92E";
    public static final String MODEL_93E = "93E";
    public static final String MODEL_9A2 = "9A2";
    public static final String MODEL_9AE = "9AE";
    public static final String MODEL_9B2 = "9B2";
    public static final String MODEL_941 = "941";
    public static final String MODEL_94E = "94E";
    public static final String MODEL_951 = "951";
    public static final String MODEL_95E = "95E";
    public static final String MODEL_961 = "961";
    public static final String MODEL_96E = "96E";
    public static final String MODEL_511 = "511";
    public static final String MODEL_522 = "522";
    /**
     * The EX codes follow the same three-character pattern as the numeric codes, with letters in
     * the leading positions instead of digits.
     */
    public static final String MODEL_EX1 = "EX1";
    public static final String MODEL_EX2 = "EX2";
    public static final String MODEL_EX3 = "EX3";
    public static final String MODEL_800 = "800";
    public static final String MODEL_F20 = "F20";
    public static final String MODEL_E20 = "E20";
    /**
     * Unlike every code above, this value is not three characters long and is not all upper case,
     * so it cannot collide with any real model code.
     */
    public static final String MODEL_UNKNOWN = "Unknown";
    
    // Monitor Mode
    public static final int MONITOR_UNSUPPORTED = 0;
    /**
     * Hybrid (1) and all volumes (2) are the two active monitoring scopes. Disabled sits after
     * them at 3, so testing for "monitoring on" must check for 1 or 2, not for a value greater
     * than 0.
     */
    public static final int MONITOR_HYBRID_VOLUMES = 1;
    public static final int MONITOR_ALL_VOLUMES = 2;
    public static final int MONITOR_DISABLED = 3;

    // Migrate Mode
    public static final int MIGRATE_UNSUPPORTED = 0;
    /**
     * Disabled is 1, not 0 as a boolean would suggest. Zero is kept for unsupported in every mode
     * group here, so "off" and "not available" remain distinct.
     */
    public static final int MIGRATE_DISABLED = 1;
    public static final int MIGRATE_ENABLED = 2;
    /**
     * Enabled-all (3) is its own code, not enabled (2) with a bit added, so a test for enabled
     * must accept both 2 and 3.
     */
    public static final int MIGRATE_ENABLED_ALL = 3;
    
    // I/O Priority Management mode
    public static final int IO_PRIORITY_MANAGEMENT_UNSUPPORTED = 0;
    /**
     * This group follows the same convention as monitor and migrate: 0 means unsupported and 1
     * means disabled.
     */
    public static final int IO_PRIORITY_MANAGEMENT_DISABLED = 1;
    public static final int IO_PRIORITY_MANAGEMENT_MONITORED = 2;
    /**
     * Each SNMP variant is its base mode plus one, so monitored 2 becomes 3 and managed 4 becomes
     * 5. These are plain codes, not bit flags, so 3 does not mean 1 | 2.
     */
    public static final int IO_PRIORITY_MANAGEMENT_MONITORED_WITH_SNMP = 3;
    public static final int IO_PRIORITY_MANAGEMENT_MANAGED = 4;
    /**
     * Valid codes run from 0 to 5. The getter and setter use a plain int, so the type alone does
     * not keep values inside that range.
     */
    public static final int IO_PRIORITY_MANAGEMENT_MANAGED_WITH_SNMP = 5;

    /**
     * used to identify the ESS.
     * 
     * @return the ESS ID
     */
    public NIResourceID getID( );

    /**
     * user provided name for the ESS.
     * 
     * @return the user name 
     */
    public String getUserName( );

    /**
     * user provided description for the ESS.
     * 
     * @return the user description
     */
    public String getUserDescription( );

    /**
     * bit indicating if this ESS is enabled for ESS Network Copy Services
     * 
     * @return flag indicating if ESS Network Copy Services is enabled for this ESS 
     */
    public boolean isEssNetCSEnabled( );

    /**
     * bit indicating if this ESS requests any limits on ESS Network Copy Services based upon a volume group.
     * 
     * @return flag indicating if this ESS requests any limits on ESS Network Copy Services based upon a VG
     */
    public boolean isLimitEssNetCS( );

    /**
     * the volume group this ESS supports for ESS Network Copy Services
     * 
     * @return the volume group this ESS supports for ESS Network Copy Services
     */
    public NIVolumeGroupID getAllowedEssNetCS( );

    /**
     * currently requested state of this ESS
     * 
     * @return currently requested state of this ESS
     */
    public NIESSState getRequestedState( );

    /**
     * current state of this ESS
     * 
     * @return the current state of this ESS
     */
    public NIESSState getState( );

    /**
     * set the user specified name for the ESS.
     * 
     * @param userName the user provided name for the ESS
     */
    public void setUserName( final String userName );

    /**
     * set the user specified description for the ESS.
     * 
     * @param userDescription the user provided description for the ESS
     */
    public void setUserDescription( final String userDescription );

    /**
     * set the flag indicating if this ESS is enabled for ESS Network Copy Services
     * 
     * @param essNetCSEnabled the flag indicating if this ESS is enabled for ESS Network Copy Services
     */
    public void setEssNetCSEnabled( final boolean essNetCSEnabled );

    /**
     * limit this ESS to a specific volume group for ESS Network Copy Services.
     * 
     * @param limitEssNetCS the flag indicating if ESS Network Copy Services is limited to a specific volume group
     */
    public void setLimitEssNetCS( final boolean limitEssNetCS );

    /**
     * set the volume group this ESS supports for ESS Network Copy Services
     * 
     * @param allowedEssNetCS the volume group this ESS will support for ESS Network Copy Services
     */
    public void setAllowedEssNetCS( final NIVolumeGroupID allowedEssNetCS );

    /**
     * request a specific state change for this ESS
     * 
     * @param requestedState new state requested for this ESS
     */
    public void setRequestedState( final NIESSState requestedState );

    /**
     * ESS model of this ESS
     * 
     * @return ESS model of this ESS
     */
    public String getModel( );
    
    /**
     * The i series serial number for the ESS
     * 
     * @return the i series serial number
     */
    public String getiSeriesSerialNumber( );
    
    /**
     * set the i series serial number for the ESS
     * 
     * @param iSeriesSerialNumber the i series serial number
     */
    public void setiSeriesSerialNumber( String iSeriesSerialNumber );
    
    /**
     * Nonvolatile memory of this ESS
     * 
     * @return Nonvolatile memory of this ESS 
     */
    public int getNVSMemory( );
    
    /**
     * Cache memory of this ESS 
     * 
     * @return Cache memory of this ESS
     */
    public int getCacheMemory( );
    
    /**
     * Processor memory of this ESS
     * 
     * @return processor memory of this ESS
     */
    public int getProcessorMemory( );
    
    /**
     * Number of encryption groups supported by this ESS
     * 
     * @return number of encryption groups supported by this ESS
     */
    public int getNumberOfEncryptionGroupsSupported( );
    
    /**
     * Array containing flag indicating the state of each encryption group
     * configured on this ESS
     * 
     * @return Array containing flag indicating the state of each encryption group
     */
    public int[] getEncryptionGroupStates( );
    
    /**
     * flag indicating if host precheck is enabled on this ESS
     * 
     * @return flag indicating if host precheck is enabled
     */
    public boolean isHostPrecheckEnabled( );
    
    /**
     * Get the SmartTier mode
     *
     * @return the smart tier mode 
     */
    public int getSmartTierMode( );
    
    /**
     * Set the SmartTier mode
     *
     * @param smartTierMode the smart tier mode
     */
    public void setSmartTierMode( int smartTierMode );

    /**
     * Get the SmartTier monitoring mode
     *
     * @return the smart tier monitoring mode
     */
    public int getSmartTierMonitoringMode( );
    
    /**
     * Set the SmartTier monitoring mode
     *
     * @param smartTierMonitoringMode the smart tier monitoring mode
     */
    public void setSmartTierMonitoringMode( int smartTierMonitoringMode );

    /**
     * Get the I/O Priority Management Mode
     * 
     * @return I/O Priority Management Mode
     */
    public int getIoPriorityManagementMode( );

    /**
     * Set the I/O Priority Management Mode
     * 
     * @param ioPriorityManagementMode I/O Priority Management Mode
     */
    public void setIoPriorityManagementMode( int ioPriorityManagementMode );

}
