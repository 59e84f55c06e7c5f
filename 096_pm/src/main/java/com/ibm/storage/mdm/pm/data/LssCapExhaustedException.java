package com.ibm.storage.mdm.pm.data;

/**
 * Exception that provides information about one or more LUNs
 * that cannot be created because one or more LSSs have had their
 * maximum number of volume addresses exhausted.
 */
public class LssCapExhaustedException extends MaxSizeTooSmallException {
	/**
	 * One row per LSS. Columns: 0 ranks, 1 unused volume addresses, 2 free space, 3 provisioned
	 * space, 4 allocatable free space, 5 assignable space, 6 free space too large, 7 next largest
	 * space, 8 largest space. getLssId(i) reads the name list while the other getters read these
	 * rows, so both need the same length.
	 */
	private long[][]		alLssData;

	static final long serialVersionUID = 6261814818287882423L;

	/**
	 * Creates a new instance of <tt>LssCapExhaustedException</tt>.
	 */
	public LssCapExhaustedException(long lMinPerIvg, long lMaxPerLun, long lRecommendation, String[] alLssNames, long[][] alLssData, String strMsg) throws CloneNotSupportedException {
		// The parent gets an empty data array. Every parent getter that reads it is overridden
		// below, so none of them indexes that empty array.
		super(lMinPerIvg, lMaxPerLun, lRecommendation, alLssNames, new long[0][], strMsg);

		this.alLssData = (long[][])(alLssData.clone());
	}

	/**
	 * Gets the number of Ranks to which one of more LSSs from
	 * the specified list of block servers cannot create LUNs of
	 * the recommended size because their address space has been
	 * exhausted.
	 */
	public int getNumberOfRanks() {
		// Reports no ranks, so code that walks ranks through the parent contract finds nothing
		// here. LSS entries are counted by getNumberOfLss.
		return 0;
	}

	/**
	 * Gets the ID of the specified Rank.
	 * @param	i		Index of the rank to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfRanks}.
	 * @return			ID of the rank.
	 */
	public String getRankId(int i) {
		// This override hides the LSS names, so getLssId reads them through the parent instead.
		return null;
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
		return 0;
	}

	/**
	 * Gets the number of LSS to which one of more LSSs from
	 * the specified list of block servers cannot create LUNs of
	 * the recommended size because their address space has been
	 * exhausted.
	 */
	public int getNumberOfLss() {
		return alLssData.length;
	}

	/**
	 * Gets the ID of the specified LSS.
	 * @param	i		Index of the LSS to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfLss}.
	 * @return			ID of the LSS.
	 */
	public String getLssId(int i) {
		// Calls the parent's getRankId, which returns entry i of the list passed as alLssNames.
		// Calling getRankId here would hit the override above and return null.
		return super.getRankId(i);
	}

	/**
	 * Gets the number of Ranks in the specified LSS.
	 * @param	i		Index of the LSS to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfLss}.
	 * @return			Number of Ranks.
	 */
	public long getNumberOfRanks(int i) {
		// This overloads getNumberOfRanks(). The int argument selects an LSS row, and column 0
		// holds that LSS's rank count.
		return alLssData[i][0];
	}

	/**
	 * Gets the number of unused volume addresses in the specified LSS.
	 * @param	i		Index of the LSS to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfLss}.
	 * @return			Number of unused volume addresses.
	 */
	public long getUnusedVolAddrs(int i) {
		return alLssData[i][1];
	}

	/**
	 * Gets the free space in the specified LSS.
	 * @param	i		Index of the LSS to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfLss}.
	 * @return			Free space in the LSS.
	 */
	public long getTotalFreeSpace(int i) {
		return alLssData[i][2];
	}

	/**
	 * Gets the provisioned space in the specified LSS.
	 * @param	i		Index of the LSS to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfLss}.
	 * @return			Provisioned space in the LSS.
	 */
	public long getTotalVolSpace(int i) {
		return alLssData[i][3];
	}

	/**
	 * Gets the allocatable free space in the specified LSS.
	 * @param	i		Index of the LSS to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfLss}.
	 * @return			Allocatable free space in the LSS.
	 */
	public long getAllocatableFreeSpace(int i) {
		return alLssData[i][4];
	}

	/**
	 * Gets the assignable space that can still be added to the
	 * specified LSS.
	 * @param	i		Index of the LSS to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfLss}.
	 * @return			Assignable space.
	 */
	public long getAssignableVolSpace(int i) {
		return alLssData[i][5];
	}

	/**
	 * Gets the allocatable free space in the specified LSS that is
	 * too large to get the recommended size.
	 * @param	i		Index of the LSS to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfLss}.
	 * @return			Recommended size minus the allocatable free space.
	 */
	public long getFreeSpaceTooLarge(int i) {
		return alLssData[i][6];
	}

	/**
	 * Gets the amount of free space that can still be added to the
	 * specified LSS.
	 * @param	i		Index of the LSS to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfLss}.
	 * @return			Free space that can be added.
	 */
	public long getNextLargestSpace(int i) {
		return alLssData[i][7];
	}

	/**
	 * Gets the size of the largest available space in the specified LSS.
	 * @param	i		Index of the LSS to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfLss}.
	 * @return			Size of the largest available space.
	 */
	public long getLargestSpace(int i) {
		return alLssData[i][8];
	}
}
