package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIDeviceAdapterPairID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

/**
 * Physical storage container typically on the basis of one disk drive (SSA) or a set of disk drives.<BR>  
 * All volumes must exist on a MArray.
 *
 */

public interface NIMArray extends NIResource, NIDiskClassConstants, NIDiskFormFactorConstants, NISegmentSizeFlagsConstants
{
    //Data states
    public static final int DATA_STATE_NORMAL              = 0;
    /**
     * Data states run 0 to 5 without gaps.
     */
    public static final int DATA_STATE_DEGRADED            = 1;
    public static final int DATA_STATE_READ_ONLY           = 2;
    public static final int DATA_STATE_FAILED              = 3;
    public static final int DATA_STATE_REPAIRING           = 4;
    public static final int DATA_STATE_INACCESSABLE        = 5;
    
    //Configuration states
    public static final int CONFIG_STATE_UNASSIGNED        = 2;   // from OPT schema (opt/pools.dds)
    /**
     * Configuration codes are not in numeric order: normal is 0 while unassigned is 2. Five codes
     * share the UNASSIGNED prefix (2, 21, 22, 55, 56), so testing only CONFIG_STATE_UNASSIGNED
     * misses four of them.
     */
    public static final int CONFIG_STATE_UNASSIGNED_FORMATTING = 21;// from OPT schema (opt/pools.dds)
    public static final int CONFIG_STATE_UNASSIGNED_UNAVAILABLE = 22;// from OPT schema (opt/pools.dds)
    public static final int CONFIG_STATE_NORMAL            = 0;   // from OPT schema (opt/pools.dds)
    public static final int CONFIG_STATE_CONFIGURING       = 1;   // from OPT schema (opt/pools.dds)
    public static final int CONFIG_STATE_DECONFIGURING     = 5;   // from OPT schema (opt/pools.dds)
    public static final int CONFIG_STATE_RESERVED          = 3;
    public static final int CONFIG_STATE_DEPOPULATING      = 4;   // from FF1 schema (fw.h)
    public static final int CONFIG_STATE_INTERNAL_ERRORS   = 6;
    public static final int CONFIG_STATE_DEPOPULATION_ERROR   = 8; // from FF1 schema (opt/pools.dds)
    public static final int CONFIG_STATE_UNASSIGNED_CONFIGURED_NO_RANK = 55;
    public static final int CONFIG_STATE_UNASSIGNED_CONFIGURED = 56;
    
    //Pending actions
    public static final int PENDING_ACTION_NONE            = 0;
    public static final int PENDING_ACTION_ASSIGN          = 1;
    public static final int PENDING_ACTION_ASSIGN_RESERVED = 2; // IMPORTANT:  This value must match that found in the sar package
    public static final int PENDING_ACTION_FORMAT          = 3;
    
    public static final int ENDURANCE_VALUE_UNDEFINED = -2;
    /**
     * Each endurance code is ten times the figure in its name: 10 becomes 100, 3 becomes 30, and 1
     * becomes 10. Less than 1 is stored as 1.
     */
    public static final int ENDURANCE_VALUE_10 = 100;
    public static final int ENDURANCE_VALUE_3 = 30;
    public static final int ENDURANCE_VALUE_1 = 10;
    public static final int ENDURANCE_VALUE_LESS_THAN_1 = 1;
    /**
     * Negative endurance codes are not ratings: -1 means a spinning drive and -2 means undefined.
     * Compare against them before any ordering of the positive codes.
     */
    public static final int ENDURANCE_VALUE_SPINNING_DRIVE = -1;
    
    @Override
    public NIResourceID getID();
    
    /** 
     * Returns the data state (normal, degraded, etc) of this array. 
     * @return the data state- one of DATA_STATE_NORMAL, DATA_STATE_DEGRADED, etc.
     */
    public int getDataState();

    /** 
     * Returns the configuration state (normal, configuring, etc) of this array. 
     * @return the configuration state
     */
    public int getConfigState(); 

    /** 
     * Returns the array site ID associated with this array, null otherwise.  
     * @return the array site ID
     */
    public NIArraySiteID getArraySiteID();
    
    /** 
     * Returns the array id for this array. Only applies for ranks. 
     * @return the array id
     */
    public NIArrayID getArrayID();         
    
    /** 
     * Returns the rank ID associated with this array, null otherwise. 
     * @return the rank ID
     */
    public NIRankID getRankID();
    
    /** 
     * Returns the disk drive serial numbers associated with this array. 
     * @return the disk serial numbers
     */
    public String [] getDiskSerialNumbers();

    /** 
     * Returns the device adapter pair ID associated with this array. 
     * @return the device adapter pair ID
     */
    public NIDeviceAdapterPairID getDeviceAdapterPairID();
    
    /** 
     * Returns the capacity of the drives in GB. 
     * @return the drive capacity in gb
     */
    public int getDiskCapacity();
    
    /** 
     * Returns the associated drive RPM.  If drive is solid state, then RPM will be 0.
     * @return the drive RPM for this array
     */
    public int getDiskRPM();
    
    /** 
     * Returns the disk interface type (FC-AL, SSA, FC-SW, etc)  associated with this array. Check NIDeviceAdapter.
     * @return the disk interface type
     */
    public String getDiskInterfaceType();
    
    /** 
     * Returns the disk interface rate in bps associated with this array (e.g. a 160 MB/s SCSI drive = 160 * 1024 * 1024 bps).
     * @return the disk interface rate
     */
    public long getDiskInterfaceRate();
    
    /** 
     * Returns the disk class (SAN,SSD,etc) associated with this array. 
     * @return the disk class for this array.
     */
    public int getDiskClass();
    
    /** 
     * Returns the disk form factor (2.5 or 3.5)  associated with this array. 
     * @return the disk form factor
     */
    public int getDiskFormFactor();
    
    /** 
     * Returns the serial number associated with this array. 
     * @return the serial number
     */
    public String getSerialNumber();
    
    /** 
     * Returns the raid type associated with this array, null otherwise. 
     * @return the raid type
     */
    public NIRaidType getRaidType();

    /** 
     * Returns the array site configuration associated with this array, null otherwise. 
     * @return the array site's configuration
     */
    public NIArraySiteConfiguration getArraySiteConfiguration();

    /** 
     * Returns the extent pool ID to which this array is assigned to (if assigned). 
     * @return the array's associated extent pool ID.
     */
    public NIExtentPoolID getExtentPoolID();
    
    /** 
     * Returns the rank group to which this array is assigned to (if assigned). 
     * @return the array's associated rank group.
     */
    public int getRankGroup();
    
    /** 
     * Returns the extent type (ficon, scsi) associated with this array.  
     * @return the extent type.
     */
    public NIExtentType getExtentType();
    
    /** 
     * Returns the number of extents associated with this array.  
     * @return the number of extents
     */
    public long getNumExtents();
    
    /** 
     * Is Disk Encryption Supported?
     * @return true if DECP license is present
     */
    public boolean isDiskEncryptionSupported();
    
    /** 
     * Returns the encryption group id associated with this array.  
     * @return the encryption group Id.
     */
    public NIEncryptionGroupID getEncryptionGroupID();
        
    /** 
     * Returns the error code associated with the encoded value in the data state of this array.  
     * @return The encoded error code
     */
    public int getErrorCode();
    
    /** 
     * Returns the pending action associated with this array resource. These include:
     * 
     * 
     * <li> PENDING_ACTION_NONE            
     * <li> PENDING_ACTION_ASSIGN          
     * <li> PENDING_ACTION_ASSIGN_RESERVED 
     * <li>	PENDING_ACTION_FORMAT          
     * 
     * @return  The pending action associated with this specific array
     */
    public int getPendingAction();
        
    /** 
     * Returns the target extent pool id for this resource.  Will be valid if the pending action is PENDING_ACTION_ASSIGN or PENDING_ACTION_ASSIGN_RESERVED.
     *  
     * @return  The target extent pool id for this specific array or null if not valid
     */
    public NIExtentPoolID getTargetExtentPool();
    
    public int getSegmentSizeFlags();
    
    /** 
     * Returns the target endurance value for this array.  Will be ENDURANCE_VALUE_UNDEFINED if not an SSD,
     * or ENDURANCE_VALUE_SPINNING_DRIVE if it is a spinning disk
     * 
     * @return  The endurance value for the specific array
     */
    
    public int getEnduranceValue();
}
