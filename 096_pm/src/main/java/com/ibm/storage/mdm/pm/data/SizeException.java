package com.ibm.storage.mdm.pm.data;

/**
 * Exception that provides information about the recommended minimum size.
 */
public class SizeException extends Exception {
	/**
	 * This is the base for the size exceptions. It holds the three sizes and the id list by whose
	 * index subclasses look up their per-entry data.
	 */
	private long			lMinimumSize;
	private long			lMaximumSize;
	private long			lNewSize;
	private String[]		astrIds;

	static final long serialVersionUID = -2931775268009552759L;

	/**
	 * Creates a new instance of <tt>SizeException</tt>.
	 */
	public SizeException(long lMinPerIvg, long lMaxPerLun, long lRecommendation, String[] astrRankIds, String strMsg)
		throws CloneNotSupportedException {
		super(strMsg);

		// The three sizes are stored as passed. Nothing here checks that the recommendation lies
		// between minimum and maximum.
		this.lMinimumSize = lMinPerIvg;
		this.lMaximumSize = lMaxPerLun;
		this.lNewSize = lRecommendation;
		// A null id list throws NullPointerException. Strings are immutable, so this copy fully
		// detaches the list from the caller.
		this.astrIds = (String[])(astrRankIds.clone());
	}

	/**
	 * Gets the minimum size supported by all volumes in the
	 * specified ESS and volume list or YGA.  This normally
	 * corresponds to the allocatable free space.
	 */
	public final long getMinimumSize() {
		return lMinimumSize;
	}

	/**
	 * Gets the maximum size supported by all volumes in the
	 * specified ESS and volume list or YGA.  This normally
	 * corresponds to the provisioned space.
	 */
	public final long getMaximumSize() {
		return lMaximumSize;
	}

	/**
	 * Gets the suggested size for all volumes in the specified ESS
	 * and volume list or YGA.  This is a default size that is
	 * larger than the minimum size and smaller than the maximum
	 * size.
	 */
	public final long getRecommendedSize() {
		return lNewSize;
	}

	/**
	 * Gets the number of Ranks to which one of more Ranks cannot
	 * be added because their available capacity has been exceeded.
	 */
	public int getNumberOfRanks() {
		return astrIds.length;
	}

	/**
	 * Gets the ID of the specified Rank.
	 * @param	i		Index of the rank to get information about in the
	 *					range from zero (0) to one less than the number
	 *					returned by {@link #getNumberOfRanks}.
	 * @return			ID of the rank.
	 */
	public String getRankId(int i) {
		return astrIds[i];
	}
}
