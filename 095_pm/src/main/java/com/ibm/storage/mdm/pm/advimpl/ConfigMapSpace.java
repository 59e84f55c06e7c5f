package com.ibm.storage.mdm.pm.advimpl;

import com.ibm.storage.mdm.pm.config.EssLss;
import com.ibm.storage.mdm.pm.config.EssRank;
import com.ibm.storage.mdm.pm.config.EssSystem;
import com.ibm.storage.mdm.pm.config.EssVolume;
import com.ibm.storage.mdm.pm.data.ConfigHelper;

import java.util.Vector;

/**
 * Buckets a rank's free capacity and existing volume sizes against the volume size limits
 * lMinSize..lMaxSize, in MB. LSS and system instances merge the buckets of their rank instances.
 */
public class ConfigMapSpace {
	/**
	 * Holds an EssRank, EssLss or EssSystem. Each getter returns null when objNode holds another
	 * type.
	 */
	Object objNode;

	/**
	 * Maximum volumes/addrs
	 */
	short sMaxAddrs;
	/**
	 * Minimum volume size
	 */
	long lMinSize;
	/**
	 * Maximum volume size
	 */
	long lMaxSize;

	/**
	 * Total unallocated capacity
	 */
	long lTotalUnall;
	/**
	 * Total unassigned capacity
	 */
	long lTotalUnass;

	/**
	 * Unallocated capacity within limits
	 */
	long lUnallOk;
	/**
	 * Unassigned capacity within limits
	 */
	long lUnassOk;

	/**
	 * Unallocated capacity below the minimum
	 */
	long lUnallTooSmall;
	/**
	 * Unassigned capacity below the minimum
	 */
	long lUnassTooSmall;

	/**
	 * Largest size below the minimum
	 */
	long lNextSmaller;
	/**
	 * Smallest size
	 */
	long lSmallest;

	/**
	 * Unassigned capacity above the maximum
	 */
	long lUnassTooLarge;
	/**
	 * Next larger unassigned capacity
	 */
	long lUnassNextLarger;
	/**
	 * Largest unassigned capacity
	 */
	long lUnassLargest;

	/**
	 * Unallocated capacity above the maximum
	 */
	long lUnallTooLarge;
	/**
	 * Next larger unallocated capacity
	 */
	long lUnallNextLarger;
	/**
	 * Largest unallocated capacity
	 */
	long lUnallLargest;

	/** Sizes within limits (array) */
	long[] alSpaceOk;

	/** Sizes below the minimum (array) */
	long[] alSpaceTooSmall;

	/** Unassigned volume sizes above the maximum (array) */
	long[] alSpaceTooLarge1;

	/** Unallocated sizes above the maximum (array) */
	long[] alSpaceTooLarge2;

	/**
	 * Constructor
	 * 
	 * @param rank
	 *            object
	 * @param maxAddrs
	 */
	public ConfigMapSpace(EssRank rank, short maxAddrs, long minSize, long maxSize, boolean bAccumVols,
			boolean bPruneMe) {
		objNode = rank;
		sMaxAddrs = maxAddrs;
		lMinSize = minSize;
		lMaxSize = maxSize;
		// The limits must be set before gathering, because gatherRankData converts them to
		// physical units. The rank must not be null.
		gatherRankData(bAccumVols, bPruneMe);
	}

	/**
	 * Constructor
	 * 
	 * @param lss
	 *            object
	 * @param vRanks
	 *            ranks
	 */
	public ConfigMapSpace(EssLss lss, Vector vRanks) {
		objNode = lss;
		if (vRanks != null && vRanks.size() > 0) {
			// The limits come from the first child only, so all children are expected to share one
			// pair of limits. sMaxAddrs stays 0 here. Every element must be a ConfigMapSpace whose
			// arrays are already built.
			lMinSize = ((ConfigMapSpace) vRanks.firstElement()).lMinSize;
			lMaxSize = ((ConfigMapSpace) vRanks.firstElement()).lMaxSize;
		}
		accumRankData(vRanks);
	}

	/**
	 * Constructor
	 * 
	 * @param ess
	 *            object
	 * @param vRanks
	 *            ranks
	 */
	public ConfigMapSpace(EssSystem ess, Vector vRanks) {
		objNode = ess;
		if (vRanks != null && vRanks.size() > 0) {
			lMinSize = ((ConfigMapSpace) vRanks.firstElement()).lMinSize;
			lMaxSize = ((ConfigMapSpace) vRanks.firstElement()).lMaxSize;
		}
		accumRankData(vRanks);
	}

	/**
	 * child Rank getter
	 * 
	 * @return EssRank instance
	 */
	public final EssRank getRank() {
		return objNode instanceof EssRank ? (EssRank) objNode : null;
	}

	/**
	 * child Lss getter
	 * 
	 * @return EssLss instance
	 */
	public final EssLss getLss() {
		return objNode instanceof EssLss ? (EssLss) objNode : null;
	}

	/**
	 * child System getter
	 * 
	 * @return EssSystem instance
	 */
	public final EssSystem getSystem() {
		return objNode instanceof EssSystem ? (EssSystem) objNode : null;
	}

	/**
	 * Organize the Rank's volumes and addresses by size
	 * 
	 * @param bAccumVols
	 *            accumulate volumes
	 * @param bPruneMe
	 *            prune object and children
	 */
	private synchronized void gatherRankData(boolean bAccumVols, boolean bPruneMe) {
		long lCapacity;
		long lTempCap;
		long[] alTempArr2 = null;
		long[] alTempArr3 = null;
		long[] alTempArr4 = null;

		EssRank rank = getRank();
		// This is the physical size of one 100 MB step. Free capacity at or below it is never
		// split into an address.
		long lMinValue = convertToPhysSects(100L, rank);
		long lLimit1 = convertToPhysSects(lMaxSize, rank);
		long lLimit2 = convertToPhysSects(lMinSize, rank);
		// One slot per child plus one per possible new address, capped at sMaxAddrs. Example: free
		// capacity of 3.5 maximum volumes with sMaxAddrs 10 gives children + 4. lMaxSize must be
		// at least 100 MB, or lLimit1 is 0 and the division throws.
		int iArrSize = rank.getNumberOfChildren()
				+ (int) Math.min(sMaxAddrs, (rank.getFreeCap() / lLimit1) + 1);
		long[] alTempArr1 = new long[iArrSize];
		alTempArr2 = new long[iArrSize];
		alTempArr3 = new long[iArrSize];
		alTempArr4 = new long[iArrSize];

		if (lLimit1 < 0) {
			lLimit1 = convertToValidVolSz(9223372036854775L, rank);
		}
		if (lLimit2 < 0) {
			lLimit2 = convertToValidVolSz(9223372036854775L, rank);
		}
		for (int i = 0; i < iArrSize; i++) {
			alTempArr4[i] = alTempArr3[i] = alTempArr2[i] = alTempArr1[i] = 0;
		}

		lUnallLargest = lUnallNextLarger = lUnallTooLarge = 0;
		lUnassLargest = lUnassNextLarger = lUnassTooLarge = 0;
		lSmallest = lNextSmaller = lUnassTooSmall = lUnallTooSmall = 0;
		lUnassOk = lUnallOk = lTotalUnass = lTotalUnall = 0;
		int iNewOvers = 0, iOvers = 0, iUnders = 0, iOks = 0;

		// split the Rank's free capacity into addrs of valid volume sizes
		// (rounded down to multiples of 100 MB)

		lTotalUnall = convertToValidVolSz(rank.getFreeCap(), rank);
		lCapacity = rank.getFreeCap();
		short sAddresses = sMaxAddrs;

		// Each pass either zeroes lCapacity or uses one address, so the loop runs at most
		// sMaxAddrs + 1 times. A leftover at or below lMinValue lands in no bucket.
		while (lCapacity > lMinValue && sAddresses > 0) {
			if (lCapacity < lLimit2) {
				// capacity is smaller than the minimum it has to be
				lTempCap = convertToValidVolSz(lCapacity, rank);
				// The whole remainder becomes one under-minimum entry without using an address.
				lUnallTooSmall = lTempCap;
				lCapacity = 0;
				alTempArr1[iUnders++] = lTempCap;
			} else if (lCapacity > lLimit1 && sAddresses == 1 && (lCapacity - lLimit1) > lMinValue) {
				// capacity exceeds the maximum and it's one last addr to itself
				lTempCap = convertToValidVolSz(lCapacity, rank);
				// This happens only on the last address, and only when the excess is over 100 MB.
				// The whole remainder becomes one oversized entry, instead of a maximum volume
				// that would leave capacity with no address.
				lUnallTooLarge = lTempCap;
				lCapacity = 0;
				alTempArr4[iNewOvers++] = lTempCap;
			} else if (lCapacity > lLimit1 && lCapacity >= (lLimit1 + lLimit2)) {
				// put a full volume's worth of capacity into an addr
				lTempCap = lMaxSize;
				// Taking a full maximum volume here still leaves at least a minimum volume.
				// Example in MB: with min 2000 and max 5000, a remainder of 7500 takes 5000 and
				// leaves 2500.
				lUnallOk += lTempCap;
				lCapacity -= lLimit1;
				sAddresses--;
				alTempArr2[iOks++] = lTempCap;
			} else if (lCapacity > lLimit1) {
				// capacity exceeds the maximum but not by a minimum volume's worth
				if (lCapacity >= (2 * lLimit2) && (lCapacity - lLimit1) >= lMinValue) {
					// Leaves a minimum-size remainder for the next pass. Example: with min 2000
					// and max 5000, a remainder of 6000 is below 7000, so 4000 is taken and 2000
					// remains, rather than 5000 leaving 1000.
					lTempCap = convertToValidVolSz(lCapacity - lLimit2, rank);
				} else {
					// The remainder is too small to split into two minimum volumes, so a maximum
					// volume is taken and the leftover goes to later passes.
					lTempCap = lMaxSize;
				}
				lUnallOk += lTempCap;
				// Subtracts the physical size of the rounded volume, so the rounding loss stays in
				// lCapacity.
				lCapacity -= convertToPhysSects(lTempCap, rank);
				sAddresses--;
				alTempArr2[iOks++] = lTempCap;
			} else {
				// capacity is good sized and it's the [min, max] range
				lTempCap = convertToValidVolSz(lCapacity, rank);
				lUnallOk += lTempCap;
				lCapacity = 0;
				sAddresses--;
				alTempArr2[iOks++] = lTempCap;
			}

			// 0 means not yet set.
			lSmallest = lSmallest == 0 ? lTempCap : Math.min(lSmallest, lTempCap);
			lUnallLargest = Math.max(lUnallLargest, lTempCap);
			if (lTempCap < lMinSize) {
				lNextSmaller = Math.max(lNextSmaller, lTempCap);
			}
			if (lTempCap > lMaxSize) {
				lUnallNextLarger = lUnallNextLarger == 0 ? lTempCap
						: Math.min(lUnallNextLarger, lTempCap);
			}
		}

		// tally all the ranks capacity at the volume level
		for (int i = 0; i < rank.getNumberOfChildren(); i++) {
			// Only EssVolume children are counted.
			if (!(rank.getChildAt(i) instanceof EssVolume)) {
				continue;
			}
			EssVolume vol = (EssVolume) rank.getChildAt(i);
			// Without accumulation, pruning marks every volume the same way as an out-of-range
			// one.
			if (!bAccumVols && bPruneMe) {
				vol.markForPruning(true, false, false);
			}
			if (!bAccumVols) {
				continue;
			}

			// Volumes already marked for pruning, or with a nonzero state, are left out of every
			// total.
			if (!(vol.isPruneOn()) && vol.getState() == 0) {
				// records each volume's capacity, adding total
				// buckets by size
				lTempCap = ConfigHelper.convertSectorsToMb(vol.getVolumeSize());
				// The bucket is chosen by physical space against the physical limits, while totals
				// and entries record the user size in MB.
				long lTemp = vol.getPhysicalSpace(rank);
				lTotalUnass += lTempCap;

				if (lTemp < lLimit2) {
					lUnassTooSmall += lTempCap;
					alTempArr1[iUnders++] = lTempCap;
					if (bPruneMe) {
						vol.markForPruning(true, false, false);
					}
				} else if (lTemp > lLimit1) {
					lUnassTooLarge += lTempCap;
					alTempArr3[iOvers++] = lTempCap;
					if (bPruneMe) {
						vol.markForPruning(true, false, false);
					}
				} else {
					lUnassOk += lTempCap;
					alTempArr2[iOks++] = lTempCap;
					if (bPruneMe) {
						// Only in-range volumes are marked with false. Out-of-range ones are
						// marked with true.
						vol.markForPruning(false, false, false);
					}
				}

				lSmallest = lSmallest == 0 ? lTempCap : Math.min(lSmallest, lTempCap);
				lUnassLargest = Math.max(lUnassLargest, lTempCap);
				if (lTempCap < lMinSize) {
					lNextSmaller = Math.max(lNextSmaller, lTempCap);
				}
				if (lTempCap > lMaxSize) {
					lUnassNextLarger = lUnassNextLarger == 0 ? lTempCap
							: Math.min(lUnassNextLarger, lTempCap);
				}
			}
		}

		if (bPruneMe) {
			// The first argument is true when neither a new address nor an existing volume fell
			// within the limits.
			rank.markForPruning(iOks == 0, true, false);
		}
		// Trims each working array to its filled length, then sorts it ascending. An empty array
		// is fine, because sortArray returns at once for it.
		alSpaceOk = new long[iOks];
		alSpaceTooSmall = new long[iUnders];
		alSpaceTooLarge1 = new long[iOvers];
		alSpaceTooLarge2 = new long[iNewOvers];
		System.arraycopy(alTempArr2, 0, alSpaceOk, 0, iOks);
		System.arraycopy(alTempArr1, 0, alSpaceTooSmall, 0, iUnders);
		System.arraycopy(alTempArr3, 0, alSpaceTooLarge1, 0, iOvers);
		System.arraycopy(alTempArr4, 0, alSpaceTooLarge2, 0, iNewOvers);

		sortArray(alSpaceOk, 0, alSpaceOk.length - 1);
		sortArray(alSpaceTooSmall, 0, alSpaceTooSmall.length - 1);
		sortArray(alSpaceTooLarge1, 0, alSpaceTooLarge1.length - 1);
		sortArray(alSpaceTooLarge2, 0, alSpaceTooLarge2.length - 1);
	} // endOfGatherRankData()

	/**
	 * Accumulate the arrays of several ConfigMapSpace instances
	 * 
	 * @param vChildren
	 */
	private synchronized void accumRankData(Vector vChildren) {
		// Works in two passes. The first sizes the merged arrays; the second copies each child's
		// entries and sums its totals.
		ConfigMapSpace space = null;
		int iOks = 0;
		int iUnders = 0;
		int iOvers = 0;
		int iNewOvers = 0;

		lUnallLargest = lUnallNextLarger = lUnallTooLarge = 0;
		lUnassLargest = lUnassNextLarger = lUnassTooLarge = 0;
		lSmallest = lNextSmaller = lUnassTooSmall = lUnallTooSmall = 0;
		lUnassOk = lUnallOk = lTotalUnass = lTotalUnall = 0;

		// allocate the size tracking arrays
		for (int i = 0; i < vChildren.size(); i++) {
			space = (ConfigMapSpace) vChildren.elementAt(i);

			iOks += space.alSpaceOk.length;
			iUnders += space.alSpaceTooSmall.length;
			iOvers += space.alSpaceTooLarge1.length;
			iNewOvers += space.alSpaceTooLarge2.length;
		}
		alSpaceOk = new long[iOks];
		alSpaceTooSmall = new long[iUnders];
		alSpaceTooLarge1 = new long[iOvers];
		alSpaceTooLarge2 = new long[iNewOvers];

		// build the arrays and collate the totals
		iNewOvers = iOvers = iUnders = iOks = 0;
		for (int i = 0; i < vChildren.size(); i++) {
			space = (ConfigMapSpace) vChildren.elementAt(i);

			lTotalUnall += space.lTotalUnall;
			lTotalUnass += space.lTotalUnass;
			lUnallOk += space.lUnallOk;
			lUnassOk += space.lUnassOk;

			lUnallTooSmall += space.lUnallTooSmall;
			lUnassTooSmall += space.lUnassTooSmall;
			// Largest and next-smaller values merge by max. Smallest and next-larger values merge
			// by min, with a 0 on either side taking the other side's value.
			lNextSmaller = Math.max(lNextSmaller, space.lNextSmaller);
			lSmallest = space.lSmallest == 0 ? lSmallest : lSmallest == 0 ? space.lSmallest
					: Math.min(lSmallest, space.lSmallest);

			lUnassTooLarge += space.lUnassTooLarge;
			lUnallTooLarge += space.lUnallTooLarge;
			lUnassLargest = Math.max(lUnassLargest, space.lUnassLargest);
			lUnallLargest = Math.max(lUnallLargest, space.lUnallLargest);
			lUnassNextLarger = space.lUnassNextLarger == 0 ? lUnassNextLarger
					: lUnassNextLarger == 0 ? space.lUnassNextLarger
					: Math.min(lUnassNextLarger, space.lUnassNextLarger);
			lUnallNextLarger = space.lUnallNextLarger == 0 ? lUnallNextLarger
					: lUnallNextLarger == 0 ? space.lUnallNextLarger
					: Math.min(lUnallNextLarger, space.lUnallNextLarger);

			// copy the size tracking arrays
			System.arraycopy(space.alSpaceOk, 0, alSpaceOk, iOks, space.alSpaceOk.length);
			System.arraycopy(space.alSpaceTooSmall, 0, alSpaceTooSmall, iUnders,
					space.alSpaceTooSmall.length);
			System.arraycopy(space.alSpaceTooLarge1, 0, alSpaceTooLarge1, iOvers,
					space.alSpaceTooLarge1.length);
			System.arraycopy(space.alSpaceTooLarge2, 0, alSpaceTooLarge2, iNewOvers,
					space.alSpaceTooLarge2.length);
			iOks += space.alSpaceOk.length;
			iUnders += space.alSpaceTooSmall.length;
			iOvers += space.alSpaceTooLarge1.length;
			iNewOvers += space.alSpaceTooLarge2.length;
		}

		// sort the arrays
		sortArray(alSpaceOk, 0, alSpaceOk.length - 1);
		sortArray(alSpaceTooSmall, 0, alSpaceTooSmall.length - 1);
		sortArray(alSpaceTooLarge1, 0, alSpaceTooLarge1.length - 1);
		sortArray(alSpaceTooLarge2, 0, alSpaceTooLarge2.length - 1);
	} // endOfAccumRankData()

	/**
	 * Given a capacity in MB, round it down to a multiple of 100 MB and return its
	 * physical space on the rank.
	 * 
	 * @param lCapacity
	 * @param rank
	 * @return long
	 */
	public static final long convertToPhysSects(long lCapacity, EssRank rank) {
		// Example: 250 gives the physical space of 200 MB. Anything under 100 returns 0 without
		// consulting the rank.
		long lTemp = (lCapacity / 100) * 100; // round down
		return lTemp == 0 ? 0 : EssVolume.getPhysicalSpace(ConfigHelper.convertMbToSectors(lTemp),
				rank);
	} // endOfConvertToPhysSects()

	/**
	 * Given a physical capacity, return the user capacity in MB rounded down to a
	 * multiple of 100 MB.
	 * 
	 * @param lCapacity
	 * @param rank
	 * @return long
	 */
	public static final long convertToValidVolSz(long lCapacity, EssRank rank) {
		// Example: user space converting to 1234 MB returns 1200.
		lCapacity = EssRank.getUserSpace(lCapacity, rank);
		lCapacity = ConfigHelper.convertSectorsToMb(lCapacity);
		lCapacity = (lCapacity / 100) * 100;
		return lCapacity;
	} // endOfConvertToValidVolSz()

	/**
	 * Sort a range of longs in ascending order (quicksort).
	 * 
	 * @param argArr
	 *            array
	 * @param left
	 *            left bound
	 * @param right
	 *            right bound
	 */
	public static final void sortArray(long[] argArr, int left, int right) {
		long pivot;
		long tempL = 0; // temporary Long value
		int i, j;

		// Bounds are inclusive. An empty range (right = -1) or a single element returns at once.
		if (left >= right) {
			return;
		}
		// Partitions around the middle element. Elements equal to the pivot are swapped too, so
		// both indices still move past runs of duplicates.
		pivot = argArr[(left + right) / 2];
		i = left;
		j = right;

		while (i <= j) {
			while (i < right && argArr[i] < pivot) {
				i++;
			}
			while (j > left && argArr[j] > pivot) {
				j--;
			}

			if (i <= j) {
				tempL = argArr[i];
				argArr[i++] = argArr[j];
				argArr[j--] = tempL;
			}
		}

		if (j > left) {
			sortArray(argArr, left, j);
		}
		if (right > i) {
			sortArray(argArr, i, right);
		}
	} // endOfSortArray()

	/**
	 * STR generating
	 */
	public String toString() {
		StringBuffer sbOut = new StringBuffer(256);

		sbOut.append("ConfigMapSpace - ");
		if (objNode instanceof EssRank) {
			EssRank rank = (EssRank) objNode;
			sbOut.append(" Rank ").append(rank.getEssId()).append(',').append(rank.getClusterId())
					.append(',').append(rank.getDaPairId()).append(',').append(rank.getRankId())
					.append(" - ").append(rank.getVolumes()).append(" vols (")
					.append(rank.getUnassignedCap()).append("sects), ")
					.append(rank.getNewVolumes()).append(" addrs (").append(rank.getFreeCap())
					.append("sects)");
		} else if (objNode instanceof EssLss) {
			EssLss lss = (EssLss) objNode;
			sbOut.append(" LSS ").append(lss.getEssId()).append(',').append(lss.getAddress())
					.append("LA - ").append(lss.getCurrentUnused()).append(',')
					.append(lss.getCurrentSpares()).append(',').append(lss.getCurrentRanks());
		} else if (objNode instanceof EssSystem) {
			EssSystem ess = (EssSystem) objNode;
			sbOut.append(" ESS ").append(ess.getEssId());
		}
		sbOut.append("\n   MaxAddrs:").append(sMaxAddrs).append(',').append(" Min:")
				.append(lMinSize).append(',').append(" Max:").append(lMaxSize).append(',')
				.append(" TotUnall:").append(lTotalUnall).append(',').append(" TotUnass:")
				.append(lTotalUnass);

		sbOut.append("\n   OK: Unall:").append(lUnallOk).append(',').append(" Unass:")
				.append(lUnassOk).append(" List:");
		for (int i = 0; i < alSpaceOk.length; i++) {
			sbOut.append(i == 0 ? "" : ",").append(alSpaceOk[i]);
		}

		sbOut.append("\n   SM: Unall:").append(lUnallTooSmall).append(',').append(" Unass:")
				.append(lUnassTooSmall).append(',').append(" Next:").append(lNextSmaller)
				.append(',').append(" Last:").append(lSmallest).append(" List:");
		for (int i = 0; i < alSpaceTooSmall.length; i++) {
			sbOut.append(i == 0 ? "" : ",").append(alSpaceTooSmall[i]);
		}

		// Each Next/Last pair prints the unallocated values first, then the unassigned ones.
		sbOut.append("\n   LG: Unall:").append(lUnallTooLarge).append(',').append(" Unass:")
				.append(lUnassTooLarge).append(',').append(" Next:").append(lUnallNextLarger)
				.append(',').append(" Last:").append(lUnallLargest).append(',').append(" Next:")
				.append(lUnassNextLarger).append(',').append(" Last:").append(lUnassLargest)
				.append(" List:");
		for (int i = 0; i < alSpaceTooLarge1.length; i++) {
			sbOut.append(i == 0 ? "" : ",").append(alSpaceTooLarge1[i]);
		}
		// A space separates the unassigned oversize list from the unallocated one.
		sbOut.append(' ');

		for (int i = 0; i < alSpaceTooLarge2.length; i++) {
			sbOut.append(i == 0 ? "" : ",").append(alSpaceTooLarge2[i]);
		}

		return sbOut.toString();
	} // endOfToString()
}
