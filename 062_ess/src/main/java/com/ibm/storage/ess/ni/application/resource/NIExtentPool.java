package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

/**
 * Extent pool resource. Real extents, virtual extents and ESE each carry their own limit,
 * threshold and status. Segment size flags are bitwise: the deprecated SEGMENT_SIZE_MIX is 0x40 |
 * 0x01 = 0x41, meaning both the 1GB and 16MB flags are set.
 */
public interface NIExtentPool extends NIResource,NISegmentSizeFlagsConstants
{
    /*
     * defines the values for extent status thresholds.
     */
    public static final int EXTENT_THRESHOLD_EXCEEDED = 1;
    /**
     * Extent status codes: 0 is below threshold and 1 is exceeded. EXTENT_POOL_FULL (10) is a
     * third value outside that pair, so a status check must not assume a boolean.
     */
    public static final int EXTENT_BELOW_THRESHOLD = 0;
    
    /*
     * extent status when the pool is full
     */
    public static final int  EXTENT_POOL_FULL = 10;
    
    @Override
    public NIResourceID getID();
    
    /**
     * get the friendly name for the extent pool
     */
    public String getUserName();
    
    /**
     * set the friendly name for the extent pool
     */
    public void setUserName(String userName);
    
    //get the rank group
    public int getRankGroup();
    
    //get the number of ranks
    public int getNumRanks();
    
    //get the number of volumes defined
    public int getNumVolumes();
    
    //get the extent type of volumes
    public NIExtentType getExtentType();
    
    //total number of extents
    public long getNumExtents();
    
    //is the extent limit enabled
    public boolean isExtentLimitEnabled();
    
    //set the extent limit enabled state
    public void setExtentLimitEnabled(boolean extentLimitEnabled);
    
    //get the extent limit
    public float getExtentLimit();
    
    //set the extent limit
    public void setExtentLimit(float extentLimit);
    
    //get the extent threshold
    public float getExtentThreshold();
    
    //set the extent threshold
    public void setExtentThreshold(float extentThreshold);
    
    //get the extent count status
    public int getExtentStatus();
    
    //total number of virtual extents
    public long getNumVirtualExtents();
    
    //get the number of virtual ranks
    public int getNumVirtualRanks();
    
    //get the number of auxiliary volumes
    public int getNumAuxiliaryVolumes();
    
    
    //get the Virtual extent count status
    public int getVirtualExtentStatus();
    
    //is the virtual extent limit enabled
    public boolean isVirtualExtentLimitEnabled();
    
    //set the virtual extent limit enabled state
    public void setVirtualExtentLimitEnabled(boolean extentLimitEnabled);
    
    //get the virtual extent limit
    public float getVirtualExtentLimit();
    
    //set the virtual extent limit
    public void setVirtualExtentLimit(float extentLimit);
    
    
    //get the virtual extent threshold
    public float getVirtualExtentThreshold();
    
    //set the virtual extent threshold
    public void setVirtualExtentThreshold(float extentThreshold);
    
    //get the encryption group ID
    public NIEncryptionGroupID getEncryptionGroupID();
    
    /**
     * Get the extent maximum limit
     */
    public float getEseMaxLimit();
    
    /**
     * Set the extent maximum limit
     */
    public void setEseMaxLimit(float extentLimit);
    
    /**
     * Get the extent minimum limit
     */
    public float getEseMinLimit();
    
    /**
     * Set the extent minimum limit
     */
    public void setEseMinLimit(float extentLimit);
    
    /**
     * Get the ese threshold percentage
     */
    public float getEseThreshold();
    
    /**
     * Set the ese threshold percentage
     */
    public void setEseThreshold(float extentThreshold);
    
    /**
     * Get the ese status
     */
    public int getEseStatus();
    
    /**
     * Bitwise segment size flags of the pool
     */
    public int getSegmentSizeFlags();
    
    /**
     * Update a thin provision pool's read/write ratio threshold.
     */
    public void setPoolOpRatioThreshold(int configuredRatio);
    
    
    /**
     * Read a thin provision pool's read/write ratio threshold.
     */
    public int getPoolOpRatioThreshold();

    // //////////////////// Deprecated constants //////////////////////////////////
    // defines the value for the extent pool segment size
    /**
     * @deprecated
     */
    @Deprecated public static final int SEGMENT_SIZE_1GB = 0x40;
    /**
     * @deprecated
     */
    @Deprecated public static final int SEGMENT_SIZE_16MB = 0x01;
    /**
     * @deprecated
     */
    @Deprecated public static final int SEGMENT_SIZE_NO_TYPE = 0x00;
    /**
     * @deprecated
     */        
    @Deprecated public static final int SEGMENT_SIZE_MIX = SEGMENT_SIZE_1GB | SEGMENT_SIZE_16MB;
    
}
