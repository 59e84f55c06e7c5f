package com.ibm.storage.mdm.pm.data;

/**
 * Exception that provides information about volumes that the
 * recommended maximum size is too small.
 */
public class MaxSizeTooSmallException extends SizeException {
	/**
	 * Row i belongs to the rank whose id is entry i of the parent's id list. Columns: 0 free
	 * space, 1 provisioned space, 2 allocatable free space, 3 assignable space, 4 provisioned
	 * space too large, 5 next largest space, 6 largest space. A shorter row throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private long[][]		alData;

	static final long serialVersionUID = -72614867590085115L;

	/**
	 * Creates a new instance of <tt>MaxSizeTooSmallException</tt>.
	 */
	public MaxSizeTooSmallException(long lMinPerIvg, long lMaxPerLun, long lRecommendation, String[] alRankIds, long[][] alData, String strMsg)
		throws CloneNotSupportedException {
		super(lMinPerIvg, lMaxPerLun, lRecommendation, alRankIds, strMsg);

		// A null alData throws NullPointerException. Only the outer array is copied, and the row
		// arrays stay shared with the caller.
		this.alData = (long[][])(alData.clone());
	}

	/**
	 * Gets the free space in the specified Rank.
	 * @param	i		Index of the rank to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfRanks}.
	 * @return			Free space in the Rank.
	 */
	public long getTotalFreeSpace(int i) {
		return alData[i][0];
	}

	/**
	 * Gets the provisioned space in the specified Rank.
	 * @param	i		Index of the rank to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfRanks}.
	 * @return			Provisioned space in the Rank.
	 */
	public long getTotalVolSpace(int i) {
		return alData[i][1];
	}

	/**
	 * Gets the allocatable free space in the specified Rank.
	 * @param	i		Index of the rank to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfRanks}.
	 * @return			Allocatable free space in the Rank.
	 */
	public long getAllocatableFreeSpace(int i) {
		return alData[i][2];
	}

	/**
	 * Gets the assignable space that can still be added to the
	 * specified Rank.
	 * @param	i		Index of the rank to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfRanks}.
	 * @return			Assignable space.
	 */
	public long getAssignableVolSpace(int i) {
		return alData[i][3];
	}

	/**
	 * Gets the provisioned space that is too large to get the
	 * recommended size.
	 * @param	i		Index of the rank to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfRanks}.
	 * @return			Recommended size minus the provisioned space.
	 * @todo			Is this needed?  Even makes sense?
	 */
	public long getVolSpaceTooLarge(int i) {
		return alData[i][4];
	}

	/**
	 * Gets the amount of free space that can still be added to the
	 * specified Rank.
	 * @param	i		Index of the rank to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfRanks}.
	 * @return			Free space that can be added.
	 */
	public long getNextLargestSpace(int i) {
		return alData[i][5];
	}

	/**
	 * Gets the size of the largest available space in the specified Rank.
	 * @param	i		Index of the rank to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfRanks}.
	 * @return			Size of the largest available space.
	 */
	public long getLargestSpace(int i) {
		return alData[i][6];
	}
}
