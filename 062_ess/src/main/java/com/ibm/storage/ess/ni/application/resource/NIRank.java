package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

/**
 * NIRank represents information about a rank.
 * 
 */
public interface NIRank extends NIResource, NISegmentSizeFlagsConstants {

    /**
     * These are configuration state values.
     * 
     */
    public static final int CONFIGURATION_STATE_NORMAL = 0x0;
    /**
     * These codes are not separate bits (0x3 is 0x1 | 0x2), so compare getConfigurationState by
     * equality, not by masking.
     */
    public static final int CONFIGURATION_STATE_CONFIGURING = 0x1;
    public static final int CONFIGURATION_STATE_UNASSIGNED = 0x2;
    public static final int CONFIGURATION_STATE_RESERVED = 0x3;
    public static final int CONFIGURATION_STATE_DEPOPULATING = 0x4;
    public static final int CONFIGURATION_STATE_DECONFIGURING = 0x5;
    public static final int CONFIGURATION_STATE_CONFIGURATION_ERRORS = 0x6;
    public static final int CONFIGURATION_STATE_UNASSIGNED_RESERVED = 0x7;
    public static final int CONFIGURATION_STATE_DEPOPULATION_ERROR = 0x8;
    public static final int CONFIGURATION_STATE_CONFIGURATION_PENDING = 0x9;
    public static final int CONFIGURATION_STATE_CONFIGURATION_PENDING_ERROR = 0x10;
    /**
     * This one is written in decimal, 12 (0xC), while its neighbours are in hex; PENDING_ERROR
     * above is 0x10, which is 16. The list has gaps, so check a new code against every value here
     * before adding it.
     */
    public static final int CONFIGURATION_STATE_CONFIGURATION_OUT_OF_SYNC = 12;
    /**
     * 0x38 is 56 in decimal.
     */
    public static final int CONFIGURATION_STATE_DECONFIGURATION_ERROR = 0x38;

    /**
     * Values returned by getRankSaturation.
     */
    public static final int RANK_SATURATION_NORMAL = 0x0;
    public static final int RANK_SATURATION_SATURATED = 0x1;

    /**
     * Values returned by getPendingAction; 0 is NONE.
     */
    public static final int PENDING_ACTION_NONE = 0x0;
    public static final int PENDING_ACTION_ASSIGN = 0x1;
    public static final int PENDING_ACTION_ASSIGN_RESERVED = 0x2;
    public static final int PENDING_ACTION_FORMAT = 0x3;
    
    /**
     * Equal to NI_SEGSIZE_NO_TYPE, which is inherited from NISegmentSizeFlagsConstants. The two
     * values must stay identical for callers that still use this name.
     */
    @Deprecated
    public static final int NO_EXTENT_SIZE_TYPE = 0x0;
    /**
     * Equal to NI_SEGSIZE_1GB (0x40, i.e. 64). It is the same bit that getSegmentSizeFlags
     * reports.
     */
    @Deprecated
    public static final int SEGMENT_SIZE_1GB = 0x40;
    /**
     * Equal to NI_SEGSIZE_16MB (0x1). The inherited NI_SEGSIZE_MIX is 0x41, which is this bit
     * together with SEGMENT_SIZE_1GB.
     */
    @Deprecated
    public static final int SEGMENT_SIZE_16MB = 0x1;


    /**
     * This method returns the Rank ID.
     * 
     * @return The Rank ID.
     */
    public NIResourceID getID();

    /**
     * Returns the ID of the Extent Pool the rank belongs to.
     * 
     * @return The ID of the Extent Pool (null if it is unknown)
     */
    public NIExtentPoolID getExtentPoolID();

    /**
     * Returns the Rank serial number in the set
     * 
     * @return The Rank serial number
     */
    public String getRankSerial();

    /**
     * Returns the array ids constituting the rank
     * 
     * @return The array ids constituting the rank
     */
    public NIArrayID[] getArrayIDs();

    /**
     * Returns the Rank group in the set
     * 
     * @return The Rank group in the set
     */
    public int getRankGroup();

    /**
     * Returns the extent type.
     * 
     * @return the extent type.
     */
    public NIExtentType getExtentType();

    /**
     * Returns the number of extents on the rank.
     * 
     * @return the number of extents.
     */
    public long getNumExtents();

    /**
     * Returns the RAID type.
     * 
     * @return the RAID type.
     */
    public NIRaidType getRAIDType();

    /**
     * Returns the number of wide arrays constituting the rank
     * 
     * @return - The number of wide arrays constituting the rank
     */
    public long getNumWideArrays();

    /**
     * Returns the number of narrow arrays constituting the rank
     * 
     * @return - The number of narrow arrays constituting the rank
     */
    public long getNumNarrowArrays();

    /**
     * Returns the track size in bytes
     * 
     * @return - The track size in bytes
     */
    public long getTrackSize();

    /**
     * Returns the strip size in bytes
     * 
     * @return - The strip size in bytes
     */
    public long getStripSize();

    /**
     * Returns the size of a stripe in bytes
     * 
     * @return The size of a stripe in bytes
     */
    public long getSizeOfStripe();

    /**
     * Returns the size of an extent in bytes
     * 
     * @return The size of an extent in bytes
     */
    public long getExtentSize();

    /**
     * Returns the Rank data state
     * 
     * @return The Rank data state
     */
    public int getDataState();

    /**
     * Returns the Rank configuration state
     * 
     * @return The Rank configuration state
     */
    public int getConfigurationState();

    /**
     * Returns the error code.
     * 
     * @return error code
     */
    public int getErrorCode();

    /**
     * Returns the Encryption Group ID
     * 
     * @return The Encryption group ID
     */
    public NIEncryptionGroupID getEncryptionGroupID();

    /**
     * Returns the Rank saturation flag
     * 
     * @return The Rank saturation flag
     */
    public int getRankSaturation();

    /**
     * Returns the Rank pending action
     * 
     * @return The Rank pending action
     */
    public int getPendingAction();

    /**
     * Returns the Target Extent Pool ID.
     * 
     * @return The ID of the Target Extent Pool (null if it is unknown)
     */
    public NIExtentPoolID getTargetExtentPool();

    /**
     * Returns the micro array ids constituting the rank
     * 
     * @return The micro array ids constituting the rank
     */
    public NIMArrayID[] getMarrayIDs();

    /**
     * Returns segment size flags that indicate members of the micro arrays of this Rank are of
     * segment size 1GB, 16MB, or mixed of both 1GB and 16MB
     * 
     * @return segment size flags
     */
    int getSegmentSizeFlags();
    
    /**
     * set segment size flags
     */
    void setSegmentSizeFlags(int segSizeFlags);
}
