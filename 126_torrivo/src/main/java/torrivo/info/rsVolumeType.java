package torrivo.info;

import java.io.Serializable;
import java.util.Vector;

/**
 * rsVolumeType represents a volume's type. Disk devices and the data 
 *  stored in them have a complicated representation, which is described 
 *  using this class. This class also provides the volume size limits.
 */
public class rsVolumeType implements rsDeepCloneable, Serializable {
	
	/**
	 * sType indexes every per-type table in this class, so table rows must follow the order of the
	 * vol_ constants. last_type is their count.
	 */
	short sType;
	
	/**
	 * Column index for per-format tables: 0 = FB, 1 = 3380, 2 = 3390.
	 */
	short sTrackFormat;
	
	/**
	 * Enumeration of volume types.
	 */
	public static final short
		vol_open_sys = 0,
		vol_as400 = 1,
		vol_3390_2 = 2,
		vol_3390_3 = 3,
		vol_3390_9 = 4,
		last_type = 5;
	
	/**
	 * Gets type of volume. 
	 */
	public final short typeId(){ return sType; }

	/**
	 * Gets a printable string of volume type.
	 */
	public final String typeString(){ return astrNames[sType]; }
	
	/**
	 * Gets track format for allocation of logical volume
	 *  (0 = FB, 1 = 3380, 2 = 3390).
	 */
	public final short trackFormat(){ return sTrackFormat; }
	
	final static String[] astrNames = {
		"Open System",
		"AS/400",
		"3390-2",
		"3390-3",
		"3390-9"
	};
	
	/**
	 * Minimum size of volume (for enumerated types), by volume & track format.
	 */
	final static long[][] alMinSizes = { 
		{195328, 0, 0},					// vol_open_sys = 0
		{8192000, 0, 0},					// vol_as400 = 1
		{0, 3472560, 3739680},		// vol_3390_2 = 2
		{0, 1560, 1680},					// vol_3390_3 = 3
		{0, 5210400, 5611200}		// vol_3390_9 = 4		
	};

	/**
	 * Minimum size of volume (in sectors).
	 */
	final static long fcMinSize = 0x1000000;		// 16M sectors

	/**
	 * Maximum size of volume in sectors, by volume & track format.
	 */
	final static long[][] alMaxSizes = { 
		{479492251, 0, 0},					// vol_open_sys = 0
		{70320128, 0, 0},						// vol_as400 = 1
		{0, 3472560, 3739680},			// vol_3390_2 = 2
		{0, 5208840, 5609520},			// vol_3390_3 = 3
		{0, 15626520, 16828560}			// vol_3390_9 = 4
	};

	/**
	 * Maximum size of volume in sectors (non-enumerated).
	 */
	final static long fcMaxSize = 137822208L;

	/**
	 * Incremental size of volume (for enumerated types).
	 */
	final static long[][] alIncSizes = { 
		{195376, 0, 0},				// vol_open_sys = 0
		{0, 0, 0},					// vol_as400 = 1
		{0, 1560, 1680},			// vol_3390_2 = 2
		{0, 1560, 1680},			// vol_3390_3 = 3
		{0, 1560, 1680}				// vol_3390_9 = 4		
	};

	/**
	 * Sector size, by type and track format. Assumes standard
	 *  formats (ie: 512 bytes/sector on FB, 520 bytes/sector
	 *  on AS).
	 */
	final static short[][] asSecSizes = {
		{524,	512,	512},		// vol_open_sys = 0
		{524,	520,	512},		// vol_as400 = 1
		{524,	524,	512},		// vol_3390_2 = 2
		{524,	524,	512},		// vol_3390_3 = 3
		{524,	524,	512}		// vol_3390_9 = 4		
	};

	/**
	 * Number of cylinders for a standard fixed size, 
	 *  by volume type.
	 */	
	final static long[] alStdCyls = {0, 0, 2226, 3339, 10017};

	/**
	 * Standard number of volumes to cross in interleave, indexed by rank
	 *  width, smallest DDM capacity, interleave variant and CKD volume type.
	 */
	public final static short[][][][] asInterVols = 
		{
			{ // Rank width = 1
				{ // Size <= 8.
					{ 8, 4, 0 }, { 8, 4, 0 }
				},
				{ // 8 < size <= 17
					{ 24, 16, 0 }, { 24, 16, 4 }
				},
				{ // 17 < size <= 35
					{ 56, 36, 0 }, { 52, 32, 8 }
				},
				{ // Size > 35
					{ 116, 76, 0 }, { 104, 68, 20 }
				}
			},
			{ // Rank width = 2
				{ // Size <= 8.
					{ 12, 8, 0 }, { 12, 8, 0 }
				},
				{ // 8 < size <= 17
					{ 32, 20, 0 }, { 28, 16, 4 }
				},
				{ // 17 < size <= 35
					{ 64, 44, 0 }, { 60, 40, 12 }
				},
				{ // Size > 35
					{ 132, 88, 0 }, { 124, 80, 24 }
				}
			}
		};
	
	// Microcode to user pages conversion.
	static int UTP_CFI_TRK = 1890;	// CFI = 126 * 15;
	/**
	 * These are divisors of the volume's track count. Each started block costs SP_MD_TRK sectors
	 * in physicalSectors.
	 */
	static int UTP_RDT_TRK = 660;	// RDT 66 * 10; 66 tracks/mdpage
	static int UTP_ACCB_TRK = 960120;	// ACCB
	static int UTP_XRC_TRK = 7620;		//XRC 127 * 60;	
	
	// Determine the number of metadata tracks reserved on an FB DDM.
	static int FB_MD_TRKS = 2;

	// Metadata pages corresponding to 1 track.
	static int SP_MD_TRK = 16;
	
	// Conversions for number of sectors in a track.
	static int SP_FB_TRK = 64;			// FB = 64 sectors/track;
	static int SP_3380_TRK = 104;		// 3380 = 104 sectors/track
	static int SP_3390_TRK = 112;		// 3390 = 112 sectors / track
	
	// Types for metadata structures CFI, RDT, XRC, ACCB.
	static short	MD_CFI = 0x80,
				MD_RDT = 0x40,
				MD_XRC = 0x20,
				MD_ACCB = 0x10;
								
	// Array of volume types, and their corresponding metadata structures.
	static int[] MD_Array = {	(MD_XRC + MD_ACCB),	// vol_open_sys
								(MD_XRC + MD_ACCB),	// vol_as400
								(MD_CFI + MD_RDT + MD_XRC + MD_ACCB), // vol_3390_2
								(MD_CFI + MD_RDT + MD_XRC + MD_ACCB), // vol_3390_3
								(MD_CFI + MD_RDT + MD_XRC + MD_ACCB) // vol_3390_9
								};

	/**
	 * Defaults to open system type with FB track format.
	 */
	public rsVolumeType() {
		sType = vol_open_sys;
		sTrackFormat = 0;
	}
	
	/**
	 * Object of type rsVolumeType, with the indicated volume type and 
	 *  track format.
	 * @param sType Volume type
	 * @param sTrackFormat Track format
	 */
	public rsVolumeType(short sType, short sTrackFormat) {
		// The type fixes the natural format. The only override allowed is 3390 format to 3380 (2
		// to 1). Any other mismatch throws, so open system and AS/400 types accept only 0.
		this(sType);
		if (this.sTrackFormat != sTrackFormat) {
			if ((this.sTrackFormat == 2) &&
				(sTrackFormat == 1))
				this.sTrackFormat = sTrackFormat;
			else	
				throw new IllegalArgumentException(
					"Invalid track format (" + sTrackFormat + ") for given volume " +
					"type (" + sType + ").");
		}	
	}	

	/**
	 * Object of type rsVolumeType, with the indicated volume type; the
	 *  track format follows from the type.
	 * @param sType Volume type.
	 */
	public rsVolumeType(short sType) {
		this.sType = sType;
		switch (sType) {
		case vol_open_sys:
		case vol_as400:
			sTrackFormat = 0;
			break;
			
		case vol_3390_2:
		case vol_3390_3:
		case vol_3390_9:
			sTrackFormat = 2;
			break;
		
		default:
			throw new IllegalArgumentException(
					"Invalid volume type (" + sType + ").");				
		}
	}
	
	static final long serialVersionUID = -3250763711365318103L;

	/**
	 * Gets the standard number of volumes to cross in interleave for
	 *  a CKD volume in the indicated disk group. Returns 0 if not applicable.
	 * @param dgGroup Disk group holding the volume.
	 * @param sRankWidth Rank width, 1 or 2.
	 * @param sVariant Interleave variant, 1 or 2.
	 */
	public final short getInterVols(rsDiskGroup dgGroup, short sRankWidth, short sVariant) {
		// Starts at the largest class, so a group with no DDMs uses the "size > 35" row. Each DDM
		// can only lower the class. For example, DDMs of 9.1 and 36.4 give class 1.
		int iSizeClass = 3;
		// Returns 0 for non-3390 types, a null group, or a rank width or variant outside 1 and 2.
		if (((sType != vol_3390_2) && (sType != vol_3390_3) && (sType != vol_3390_9)) ||
			(dgGroup == null) ||
			((sRankWidth != 1) && (sRankWidth != 2)) ||
			((sVariant != 1) && (sVariant != 2)))
			return 0;
		
		// Use the smallest DDM capacity in the group.
		for (int iDdm = dgGroup.numberOfDdms() - 1; iDdm >= 0; iDdm--) {
			rsDiskDriveModule ddm = dgGroup.ddm(iDdm);
			int iClass;
			if (ddm.capacity() > 35.0)
				iClass = 3;
			else if (ddm.capacity() > 17.0)
				iClass = 2;
			else if (ddm.capacity() > 8.0)
				iClass = 1;
			else
				iClass = 0;
			if (iClass < iSizeClass) iSizeClass = iClass;
		}
		// sType - 2 maps 3390-2, 3390-3 and 3390-9 to columns 0 to 2. For example, width 2, class
		// 2, variant 2 and 3390-9 give 12. Variant 1 always yields 0 for 3390-9.
		return asInterVols[sRankWidth == 1 ? 0 : 1][iSizeClass]
			[sVariant == 1 ? 0 : 1][sType - 2];
	}
	
	/**
	 * Gets the maximum valid space that can be allocated to a logical volume
	 *  of the indicated type.
	 * @param sType Volume type
	 * @return Size in megabytes.
	 */
	public static final long getMaxSize(short sType) {
		// The 63-sector margin guarantees that convertToSectors, which rounds up by at most 63,
		// stays within the maximum. For example, open system gives (479492251 - 63) * 512 / 1e6 =
		// 245500. For 3390 types column 0 is 0, and -32256 / 1e6 truncates to 0.
		return ((rsVolumeType.alMaxSizes[sType][0]) - 63) * 
		rsVolumeType.asSecSizes[sType][2] / 1000000;
	}

	/**
	 * Gets the maximum valid space that can be allocated to a logical volume
	 *  of the indicated type.
	 * @param sType Volume type
	 * @param bGB_Boundary Volume is on GB boundary for AS/400.
	 * @return Size in megabytes.
	 */
	public static final long getMaxSize(short sType, boolean bGB_Boundary) {
		// AS/400 on a GB boundary uses fcMaxSize, the same sector count as vol_as400_70G, giving
		// 70564.
		if (bGB_Boundary && 
			(sType == vol_as400)) 
			return (((rsVolumeType.fcMaxSize - 63) * 
					rsVolumeType.asSecSizes[sType][2]) / 1000000);
		return getMaxSize(sType);
	}

	/**
	 * Gets the minimum valid space that can be allocated to a logical volume
	 *  of the indicated type.
	 * @param sType Volume type
	 * @return Size in megabytes.
	 */
	public static final long getMinSize(short sType) {
		// No margin is applied, and the result truncates down. For example, open system 195328 *
		// 512 / 1e6 gives 100, which converts back to exactly 195328. AS/400 gives 4194.
		return ((rsVolumeType.alMinSizes[sType][0]) * 
		rsVolumeType.asSecSizes[sType][2]) / 1000000;
	}

	/**
	 * Gets the minimum valid space that can be allocated to a logical volume
	 *  of the indicated type.
	 * @param sType Volume type
	 * @param bGB_Boundary Volume is on GB boundary for AS/400.
	 * @return Size in megabytes.
	 */
	public static final long getMinSize(short sType, boolean bGB_Boundary) {
		// fcMinSize is 16,777,216 sectors, the same as vol_as400_590, and gives 8589.
		if (bGB_Boundary && 
			(sType == vol_as400)) 
			return ((rsVolumeType.fcMinSize * 
					rsVolumeType.asSecSizes[sType][2]) / 1000000);
		return getMinSize(sType);
	}

	/**
	 * Gets the maximum size of a logical volume of this type and
	 *  track format.
	 */
	public final rsVolumeSize maximumSize() {
		return new rsVolumeSize(rsVolumeType.alMaxSizes[sType][sTrackFormat], this);
	}

	/**
	 * Gets the minimum size of a logical volume of this type and
	 *  track format.
	 */
	public final rsVolumeSize minimumSize() {
		return new rsVolumeSize(rsVolumeType.alMinSizes[sType][sTrackFormat], this);
	}

	/**
	 * Gets the standard size for volume.
	 */
	public final rsVolumeSize standardSize() {
		// Only 3390 types succeed; the others throw from the constructor. For example, 3390-3
		// gives 3339 * 1680, its maximum.
		return new rsVolumeSize(rsVolumeType.alStdCyls[sType], sTrackFormat, sType);
	}

	/**
	 * Built once under the class lock. Callers receive the cached Vector itself, so changes made
	 * to it are seen by later callers.
	 */
	private static Vector[] avAllowed = null;
	
	/**
	 * Get the allowed volume sizes for the indicated type, arranged from
	 *  largest to smallest.
	 * @param sType Volume type.
	 * @return Vector of rsVolumeSize.
	 */
	public static final synchronized Vector allowedSizes(short sType) {
		if ((sType < 0) || (sType >= last_type))
			throw new IllegalArgumentException(
				"Invalid volume type (" + sType + ").");
		
		if (rsVolumeType.avAllowed == null) {
			rsVolumeType.avAllowed = new Vector[last_type];
			for (short sTypeCtr = 0; sTypeCtr < rsVolumeType.last_type; sTypeCtr++) {			
				rsVolumeType.avAllowed[sTypeCtr] = null;
				// Counts the matching enumerators first to size the Vector. Types with no
				// enumerated sizes, the 3390 types, keep null and return null.
				short sCount = 0;
				for (int iSizeCtr = rsVolumeSize.asTypes.length - 1; iSizeCtr >= 0; iSizeCtr--) {
					if (rsVolumeSize.asTypes[iSizeCtr] == sTypeCtr) sCount++;
				}
				if (sCount != 0) { 
					rsVolumeType.avAllowed[sTypeCtr] = new Vector(sCount);
					for (int iSizeCtr = rsVolumeSize.asTypes.length - 1; iSizeCtr >= 0; iSizeCtr--) {
						if (rsVolumeSize.asTypes[iSizeCtr] == sTypeCtr) {
							rsVolumeSize vsTemp = new rsVolumeSize((short)iSizeCtr);
							int iInsertPos = 0;
							boolean bFound = false;
							int iVecCtr = 0;
							// Insertion sort, largest first. A new size goes before the first
							// strictly smaller one, and equal sizes go after existing ones. The
							// loop increments the counter after a match, so the position is
							// captured inside the loop. With no match the size is appended.
							for (iVecCtr = 0; iVecCtr < rsVolumeType.avAllowed[sTypeCtr].size() && !bFound; iVecCtr++) {
								// Find where to insert into vector.
								rsVolumeSize vsTemp2 = 
									(rsVolumeSize)rsVolumeType.avAllowed
										[sTypeCtr].elementAt(iVecCtr);
								if (vsTemp.gigaBytes() > vsTemp2.gigaBytes()) {
									bFound = true;
									iInsertPos = iVecCtr;
								}
							}
							if (!bFound) iInsertPos = iVecCtr;
							rsVolumeType.avAllowed[sTypeCtr].insertElementAt(vsTemp, iInsertPos);
						}
					}	
				}
			}	
		}
		return rsVolumeType.avAllowed[sType];
	}

	/**
	 * Copies an rsVolumeType. Returns rsVolumeType.
	 */
	public synchronized Object clone() {
		// A shallow copy is complete here because the only fields are two shorts.
		rsVolumeType rsvtNew = null;
		try {	
			rsvtNew = (rsVolumeType)super.clone();
		}
		catch (CloneNotSupportedException e) { 
			e.printStackTrace( System.err ); 
		}
		return rsvtNew;
	}	

}
