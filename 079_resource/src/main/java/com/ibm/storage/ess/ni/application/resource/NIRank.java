package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

/**
 * This interface is used to communicate the configuration for a Rank.
 * All attributes are read only.
 */
public interface NIRank extends NIResource
{
    // rank configuration state values
    public static final int CONFIGURATION_STATE_NORMAL = 0x00;
    /**
     * These values are written in hex but are not contiguous. 0x00 to 0x09 equal 0 to 9, and 0x0a,
     * 0x0b and 0x0d to 0x0f have no constant.
     */
    public static final int CONFIGURATION_STATE_CONFIGURING = 0x01;
    public static final int CONFIGURATION_STATE_UNASSIGNED = 0x02;
    public static final int CONFIGURATION_STATE_RESERVED = 0x03;
    public static final int CONFIGURATION_STATE_DEPOPULATING = 0x04;
    public static final int CONFIGURATION_STATE_DECONFIGURING = 0x05;
    public static final int CONFIGURATION_STATE_CONFIGURATION_ERRORS = 0x06;
    public static final int CONFIGURATION_STATE_UNASSIGNED_RESERVED = 0x07;
    public static final int CONFIGURATION_STATE_DEPOPULATION_ERROR = 0x08;
    public static final int CONFIGURATION_STATE_CONFIGURATION_PENDING = 0x09;
    /**
     * 0x10 is 16 decimal, not 10. It is listed before 0x0c (12) but is numerically larger.
     */
    public static final int CONFIGURATION_STATE_CONFIGURATION_PENDING_ERROR = 0x10;
    public static final int CONFIGURATION_STATE_CONFIGURATION_OUT_OF_SYNC = 0x0c;
    /**
     * 0x38 is 56, far above the other states. Compare configuration states by equality with these
     * constants and never by range or ordering.
     */
    public static final int CONFIGURATION_STATE_DECONFIGURATION_ERROR = 0x38;

    // rank saturation values
    public static final int RANK_SATURATION_NORMAL = 0x00;
    /**
     * Saturation has only these two codes. getRankSaturation is documented to return one of them,
     * with 0 meaning normal.
     */
    public static final int RANK_SATURATION_SATURATED = 0x01;

    /**
     * ID used to identify the rank
     * 
     * @return the rank ID
     */
    public NIResourceID getID( );

    /**
     * Extent Pool this rank is assigned to
     * 
     * @return extent pool this rank is assigned to
     */
    public NIExtentPoolID getExtentPoolID( );

    /**
     * serial number of this rank
     * 
     * @return serial number of this rank
     */
    public String getRankSerial( );

    /**
     * Arrays assigned to this Rank
     * 
     * @return IDs of the arrays assigned to this Rank
     */
    public NIArrayID[] getArrayIDs( );

    /**
     * Rank group which this Rank is assigned to
     * 
     * @return the rank group this Rank is assigned to
     */
    public int getRankGroup( );

    /**
     * type of extent for this Rank
     * 
     * @return the type of extent for this Rank
     */
    public NIExtentType getExtentType( );

    /**
     * number of extents for this Rank
     * 
     * @return number of extents for this Rank
     */
    public long getNumExtents( );

    /**
     * Raid type of this rank
     * 
     * @return raid type of this rank
     */
    public NIRaidType getRAIDType( );

    /**
     * Get Num Wide Arrays
     * 
     * @return num wide arrays
     */
    public long getNumWideArrays( );

    /**
     * Get Num Narrow Arrays
     * 
     * @return num narrow arrays
     */
    public long getNumNarrowArrays( );

    /**
     * size of the track
     * 
     * @return size of the track
     */
    public long getTrackSize( );

    /**
     * size of a strip
     * 
     * @return size of a strip
     */
    public long getStripSize( );

    /**
     * size of a stripe
     * 
     * @return size of a stripe
     */
    public long getSizeOfStripe( );

    /**
     * size of an extent
     * 
     * @return size of an extent
     */
    public long getExtentSize( );

    /**
     * data state for this Rank
     * 
     * @return the data state of this rank
     */
    public int getDataState( );

    /**
     * current configuration state of this Rank
     * 
     * @return configuration state of this Rank
     */
    public int getConfigurationState( );

    /**
     * error code for this Rank
     * 
     * @return the error code of this rank
     */
    public int getErrorCode( );
    
    /**
     * Encryption group this rank is assigned to
     * 
     * @return encryption group this rank is assigned to
     */
    public NIEncryptionGroupID getEncryptionGroupID( );

    /**
     * saturation state of this Rank
     * 
     * @return one of the RANK_SATURATION values
     */
    public int getRankSaturation( );
}
