package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;

/**
 * A logical view on the storage. Resides on Ranks.
 */
public interface NIExtentPool extends NIResource
{
	/**
	 * Extent status codes. Exceeded is 0 and below is 1, so the status is not a boolean where
	 * nonzero means trouble.
	 */
	public static final int EXTENT_THRESHOLD_EXCEEDED = 0;
	/**
	 * These two values are adjacent, but EXTENT_POOL_FULL is 10. Tests for range or order across
	 * the three statuses do not hold; compare each status by equality.
	 */
	public static final int EXTENT_BELOW_THRESHOLD = 1;
	
	/**
	 * Extent status of a full extent pool.
	 */
	public static final int EXTENT_POOL_FULL = 10;

	/**
	 * Retrieves the ID of this ExtentPool.
	 *
	 * @return Extent Pool ID.
	 */
	public NIResourceID getID();
	
	/**
	 * Sets the user name of this extent pool.
	 *
	 * @param userName User name of the extent pool.
	 */
	public void setUserName(String userName);

	/**
	 * Retrieves the user name of this extent pool.
	 *
	 * @return User name.
	 */
	public String getUserName();

	/**
	 * Returns the rank group id for this extent pool.
	 *
	 * @return Rank group where this extent pool is.
	 */
	public int getRankGroup();

	/**
	 * Returns the number of ranks configured for this extent pool.
	 *
	 * @return Number of ranks.
	 */
	public int getNumRanks();

	/**
	 * Returns the number volumes that allocated from this extent pool
	 *
	 * @return Number of volumes.
	 */
	public int getNumVolumes();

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
	 * Returns true if the extent limitation is enabled.
	 *
	 * @return true if the extent limitation is enabled.
	 */
	public boolean isExtentLimitEnabled();

	/**
	 * Enables the extent limitation.
	 *
	 * @param enable Pass true to enable the extent limitation on this extentpool.
	 */
	public void setExtentLimitEnabled(boolean enable);

	/**
	 * Returns the extent limitation of this extentpool.
	 *
	 * @return The extent limit.
	 */
	public float getExtentLimit();

	/**
	 * Sets the extent limitation of this extentpool.
	 *
	 * @param newLimit The new extent limit.
	 */
	public void setExtentLimit(float newLimit);

	/**
	 * Returns the current extent threshold of this extentpool.
	 *
	 * @return The extent threshold.
	 */
	public float getExtentThreshold();

	/**
	 * Sets the extent threshold of this extentpool.
	 *
	 * @param newThreshold The new extent threshold.
	 */
	public void setExtentThreshold(float newThreshold);

	/**
	 *	Returns the extent status of this extent pool.
	 */
	public int getExtentStatus();
}
