package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

/**
 * A rank built from NIArrays.
 *
 * A Rank might be allocated to an ExtentPool.
 */
public interface NIRank extends NIResource
{
	/**
	 * Configuration states run 0 to 6 with no gaps. Only 0 is normal; every other value marks a
	 * rank that is being changed, unassigned, reserved or in error.
	 */
	public static final int CONFIGURATION_STATE_NORMAL = 0;
	public static final int CONFIGURATION_STATE_CONFIGURING = 1;
	/**
	 * UNASSIGNED is 2 here, while NIArraySite.STATUS_UNASSIGNED is 1. The two codes belong to
	 * different getters and are not interchangeable.
	 */
	public static final int CONFIGURATION_STATE_UNASSIGNED = 2;
	public static final int CONFIGURATION_STATE_RESERVED = 3;
	public static final int CONFIGURATION_STATE_DEPOPULATING = 4;
	public static final int CONFIGURATION_STATE_DECONFIGURING = 5;
	/**
	 * These constants belong to getConfigurationState. getDataState returns a separate code, so
	 * its values are not compared against this list.
	 */
	public static final int CONFIGURATION_STATE_CONFIGURATION_ERRORS = 6;

	/**
	 * Retrieves the ID of this Rank.
	 *
	 * @return Rank ID.
	 */
	public NIResourceID getID();

	/**
	 * Retrieves the ID of Extent Pool where this Rank is allocated.
	 *
	 * @return ExtentPool ID.
	 */
	public NIExtentPoolID getExtentPoolID();
	
	/**
	 * Retrieves the serial number of Rank
	 *
	 * @return serial number of Rank.
	 */
	public String getRankSerial();
	
	/**
	 * Retrieves the Array IDs that define this Rank.
	 *
	 * @return Arrays that represent this Rank.
	 */
	public NIArrayID[] getArrayIDs();

	/**
	 * Returns the rank group id for this rank.
	 *
	 * @return Rank group of this rank.
	 */
	public int getRankGroup();
	/**
	 * Retrieves the extent type, FB or CKD
	 *
	 * @return Extent type.
	 */
	public NIExtentType getExtentType();

	/**
	 * Returns the total number of extents.
	 *
	 * @return Number of extent.
	 */
	public long getNumExtents();

	/**
	 * Retrieves the RAID type of this Rank.
	 *
	 * @return RAID type.
	 */
	public NIRaidType getRAIDType();

	/**
	 * Retrieves the number of wide arrays composing this rank.
	 *
	 * @return number of wide arrays in this rank.
	 */
	public long getNumWideArrays();
	
	/**
	 * Retrieves the number of narrow arrays composing this rank.
	 *
	 * @return number of narrow arrays in this rank.
	 */
	public long getNumNarrowArrays();

	/**
	 * Retrieves the rank track size
	 *
	 * @return track size of this rank.
	 */
	public long getTrackSize();

	/**
	 * Retrieves the rank strip size
	 *
	 * @return strip size of this rank.
	 */
	public long getStripSize();

	/**
	 * Retrieves the rank stripe size
	 *
	 * @return stripe size of this rank.
	 */
	public long getSizeOfStripe();
	
	/**
	 * Retrieves the rank extent size
	 *
	 * @return extent size of this rank.
	 */
	public long getExtentSize();
	
	/**
	 * Retrieves the rank data state
	 *
	 * @return data state of this rank.
	 */
	public int getDataState();
	
	/**
	 * Retrieves the rank configuration state
	 *
	 * @return Configuration state of this rank.
	 */
	public int getConfigurationState();
}
