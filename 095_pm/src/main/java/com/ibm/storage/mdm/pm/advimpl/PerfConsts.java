package com.ibm.storage.mdm.pm.advimpl;

import com.ibm.storage.mdm.pm.data.ConfigHelper;

/**
 * Int-values (mostly benchmarked values).
 */
public class PerfConsts {
	/** Used staging buffer size */
	public static final double SEQ_STAGE_SZ = 0.064;

	/** SMP overhead */
	public static final int SMP_OVRHD_READHIT = 66;
	public static final int SMP_OVRHD_WRITEHIT = 76;
	public static final int SMP_OVRHD_PRESTAGE = 403;
	public static final int SMP_OVRHD_DESTAGE = 366;
	public static final int NVS_OVRHD_WRITEHIT = 240;
	public static final int NVS_OVRHD_DESTAGE = 105;

	/**
	 * Benchmarked limits
	 */
	public static final int UPPER_XFERSIZE = 16384;
	public static final int UPPER_SEQRD_MBPS = 280;
	public static final int UPPER_SEQWR_MBPS = 180;
	public static final int LOWER_SEQRD_MBPS = 280;
	public static final int LOWER_SEQWR_MBPS = 180;
	public static final int LOWER_RANRD_IOPS = 12500;
	public static final int LOWER_RANWR_IOPS = 5500;
	public static final int LOWER_RDHIT_IOPS = 50000;
	public static final int LOWER_WRHIT_IOPS = 17000;

	/**
	 * Limits per DA type: seq read MBps, seq write MBps, random read IOPS, random
	 * write IOPS.
	 */
	public static final int[][] DA_LIMITS = { { 30, 30, 3000, 2000 }, { 70, 70, 5000, 1500 },
			{ 70, 70, 7500, 3000 }, };

	/**
	 * Limits per rank type and drive speed: seq read MBps, seq write MBps, random
	 * read IOPS, random write IOPS.
	 */
	public static final int[][][] RANK_LIMITS = {
			{ { 23, 13, 720, 307 }, { 24, 14, 1000, 427 }, { 24, 14, 1500, 640 },
			},
			{ { 45, 25, 720, 307 }, { 48, 28, 1000, 427 }, { 48, 28, 1500, 640 },
			},
			{ { 45, 25, 864, 365 }, { 48, 28, 1200, 507 }, { 48, 28, 1800, 760 },
			},
			{ { 36, 35, 720, 144 }, { 40, 40, 1000, 200 }, { 44, 43, 1500, 300 },
			},
			{ { 36, 35, 720, 144 }, { 40, 40, 1000, 200 }, { 44, 43, 1500, 300 },
			} };

	/**
	 * Constructor
	 */
	private PerfConsts() {
		/* private - static members only */
	} // endOfConstructor()

	/**
	 * Get DA sequential read MBps
	 * 
	 * @param sLimitIdx
	 *            DA type
	 * @return limit
	 */
	public static final int getDaSeqRdMbps(short sLimitIdx) {
		return getDaLimit(sLimitIdx, 0);
	} // endOfGetDaSeqRdMbps()

	/**
	 * Get DA sequential write MBps
	 * 
	 * @param sLimitIdx
	 *            DA type
	 * @return limit
	 */
	public static final int getDaSeqWrMbps(short sLimitIdx) {
		return getDaLimit(sLimitIdx, 1);
	} // endOfGetDaSeqWrMbps()

	/**
	 * Get DA random read IOPS
	 * 
	 * @param sLimitIdx
	 *            DA type
	 * @return limit
	 */
	public static final int getDaRanRdIops(short sLimitIdx) {
		return getDaLimit(sLimitIdx, 2);
	} // endOfGetDaRanRdIops()

	/**
	 * Get DA random write IOPS
	 * 
	 * @param sLimitIdx
	 *            DA type
	 * @return limit
	 */
	public static final int getDaRanWrIops(short sLimitIdx) {
		return getDaLimit(sLimitIdx, 3);
	} // endOfGetDaRanWrIops()

	/**
	 * Get Rank sequential read MBps
	 * 
	 * @param sLimitIdx
	 *            rank type
	 * @param iRpms
	 *            RPM's
	 * @return limit
	 */
	public static final int getRankSeqRdMbps(short sLimitIdx, int iRpms) {
		return getRankLimit(sLimitIdx, iRpms, 0);
	} // endOfGetRankSeqRdMbps()

	/**
	 * Get Rank sequential write MBps
	 * 
	 * @param sLimitIdx
	 *            rank type
	 * @param iRpms
	 *            RPM's
	 * @return limit
	 */
	public static final int getRankSeqWrMbps(short sLimitIdx, int iRpms) {
		return getRankLimit(sLimitIdx, iRpms, 1);
	} // endOfGetRankSeqWrMbps()

	/**
	 * Get Rank random read IOPS
	 * 
	 * @param sLimitIdx
	 *            rank type
	 * @param iRpms
	 *            RPM's
	 * @return limit
	 */
	public static final int getRankRanRdIops(short sLimitIdx, int iRpms) {
		return getRankLimit(sLimitIdx, iRpms, 2);
	} // endOfGetRankRanRdIops()

	/**
	 * Get Rank random write IOPS
	 * 
	 * @param sLimitIdx
	 *            rank type
	 * @param iRpms
	 *            RPM's
	 * @return limit
	 */
	public static final int getRankRanWrIops(short sLimitIdx, int iRpms) {
		return getRankLimit(sLimitIdx, iRpms, 3);
	} // endOfGetRankRanWrIops()

	/**
	 * Get a DA limit
	 * 
	 * @param sLimitIdx
	 *            DA type
	 * @param iIdx
	 *            element index
	 * @return limit
	 */
	private static final int getDaLimit(short sLimitIdx, int iIdx) {
		int iAns = 0;

		// Only DA types 0, 4 and 5 have rows in DA_LIMITS (rows 0, 1 and 2). Any other type
		// returns 0. iIdx must be 0 to 3: seq read, seq write, random read, random write.
		switch (sLimitIdx) {
		case 0:
			iAns = DA_LIMITS[0][iIdx];
			break;

		case 4:
			iAns = DA_LIMITS[1][iIdx];
			break;

		case 5:
			iAns = DA_LIMITS[2][iIdx];
			break;
		}

		return iAns;
	} // endOfGetDaLimit()

	/**
	 * Get a Rank limit
	 * 
	 * @param sDaType
	 *            rank type
	 * @param iRpms
	 *            RPM's
	 * @param iIdx
	 *            element index
	 * @return limit
	 */
	private static final int getRankLimit(short sDaType, int iRpms, int iIdx) {
		int iVal = -1;

		// Rank types 1, 3, 4, 6 and 7 select RANK_LIMITS rows 0 to 4. Any other type leaves -1,
		// and the method returns 0.
		switch (sDaType) {
		case 1:
			iVal = 0;
			break;

		case 3:
			iVal = 1;
			break;

		case 4:
			iVal = 2;
			break;

		case 6:
			iVal = 3;
			break;

		case 7:
			iVal = 4;
			break;
		}

		// find the highest drive speed not above the given RPMs
		int iSpeed;
		// Scans from the top index down and stops at the first speed not above iRpms. RPMs below
		// every speed fall to index 0. This yields the highest such speed only if ESS_DDM_SPEEDS
		// is ascending. Each row holds three speeds, so ESS_DDM_SPEEDS may have at most three
		// entries.
		for (iSpeed = ConfigHelper.ESS_DDM_SPEEDS.length - 1; iSpeed > 0
				&& iRpms < ConfigHelper.ESS_DDM_SPEEDS[iSpeed]; iSpeed--) {
		}

		// Example: iRpms between the second and third speeds gives speed index 1, the middle entry
		// of the type's row.
		return iVal == -1 ? 0 : RANK_LIMITS[iVal][iSpeed][iIdx];
	} // endOfGetRankLimit()
}
