package com.ibm.storage.mdm.pm.data;

/**
 * Exception that provides information about volumes under which the
 * recommended maximum size is too large.
 */
public class MinSizeTooLargeException extends SizeException {
	/**
	 * Row i belongs to the rank whose id is entry i of the parent's id list. Columns: 0 free
	 * space, 1 provisioned space, 2 allocatable free space, 3 assignable space, 4 allocatable free
	 * space too small, 5 provisioned space too small, 6 next smallest space, 7 smallest space. The
	 * documented bound for i comes from the id count, not from alData.length.
	 */
	private long[][]		alData;

	static final long serialVersionUID = 1738178370372366159L;

	/**
	 * Creates a new instance of <tt>MinSizeTooLargeException</tt>.
	 */
	public MinSizeTooLargeException(long lMinPerIvg, long lMaxPerLun, long lRecommendation, String[] alRankIds, long[][] alData, String strMsg)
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
	 * Gets the allocatable free space that is too small to get the
	 * recommended size.
	 * @param	i		Index of the rank to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfRanks}.
	 * @return			Allocatable free space too small.
	 */
	public long getFreeSpaceTooSmall(int i) {
		return alData[i][4];
	}

	/**
	 * Gets the provisioned space that is too small to get the
	 * recommended size.
	 * @param	i		Index of the rank to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfRanks}.
	 * @return			Provisioned space too small.
	 */
	public long getVolSpaceTooSmall(int i) {
		return alData[i][5];
	}

	/**
	 * Gets the amount of free space that can still be added to the
	 * specified Rank.
	 * @param	i		Index of the rank to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfRanks}.
	 * @return			Free space that can be added.
	 */
	public long getNextSmallestSpace(int i) {
		return alData[i][6];
	}

	/**
	 * Gets the size of the smallest available space in the specified Rank.
	 * @param	i		Index of the rank to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfRanks}.
	 * @return			Size of the smallest available space.
	 */
	public long getSmallestSpace(int i) {
		return alData[i][7];
	}
}
