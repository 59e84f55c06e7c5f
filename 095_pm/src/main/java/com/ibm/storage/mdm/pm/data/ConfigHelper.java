package com.ibm.storage.mdm.pm.data;

/**
 * Static helpers for storage configuration values. Validators throw IllegalArgumentException on
 * bad input. The map* methods catch every exception and return null or -1 instead of throwing.
 */
public class ConfigHelper {

	/**
	 * Internal constructor required to prevent public declaration of this utility class.
	 */
	private ConfigHelper() {
	}

	/**
	 * Indicates whether the specified <code>String</code> is a hexadecimal string.
	 *
	 * @param  str Non-empty string to check.
	 * @return True if the string is a hexadecimal string, and false otherwise.
	 */
	public static boolean isHexString(String str) {
		// Null and empty strings return false, although the javadoc only describes non-empty
		// input. Scan order does not matter, because any character outside 0-9, A-F or a-f rejects
		// the string.
		if(str == null || str.length() == 0)
			return false;

		// Must be made of 0..9, A..F or a..f only.
		for(int i = str.length() - 1; i >= 0; i--) {
			char chr = str.charAt(i);
			if( (chr < '0' || chr > '9') &&
				(chr < 'A' || chr > 'F') &&
				(chr < 'a' || chr > 'f') )
				return false;
		}
		return true;
	}

	/**
	 * Validates the specified world-wide name. A valid WWN must be 16 characters long and all hexadecimal.
	 *
	 * @param  wwn World-wide name to validate.
	 * @throws IllegalArgumentException if the specified WWN is invalid.
	 */
	public static void validateWwn(String wwn) {
		// Must be exactly 16 characters long and all hexadecimal. No special
		// treatment for null.
		if(wwn.length() == 16 && isHexString(wwn)) {
			return;
		}

		throw new IllegalArgumentException("Invalid world-wide name (WWN) specified: " + wwn);
	}

	/**
	 * These are internal codes, not RAID level numbers. RAID_5 is 4 and RAID_10 is 5, and
	 * validateEssRaidType tests the literal values 0, 4 and 5.
	 */
	public static final short RAID_NONE = -1;
	public static final short RAID_JBOD = 0;
	public static final short RAID_0 = 1;
	public static final short RAID_1 = 2;
	public static final short RAID_3 = 3;
	public static final short RAID_5 = 4;
	public static final short RAID_10 = 5;

	public static final short ESS_TRACK_FB = 0;
	public static final short ESS_TRACK_3380 = 1;
	public static final short ESS_TRACK_3390 = 2;

	public static final short ESS_WIDTH_JBOD = 1;		// No preference
	public static final short ESS_WIDTH_3x3 = 3;		// 3x3 with hot spare
	public static final short ESS_WIDTH_4x4 = 4;		// 4x4 with hot spare
	public static final short ESS_WIDTH_6PS = 6;		// 6+ parity with hot spare
	public static final short ESS_WIDTH_7P = 7;			// 7+ parity

	/**
	 * Both computation methods compare the nominal capacity against 360, so for 6+P+S ranks the
	 * sizes 364 and above take the 3 * 8 stripe.
	 */
	public static final int[] ESS_DDM_SIZES = { 45, 91, 182, 364, 728, 1456 };
	public static final int[] ESS_DDM_SPEEDS = { 7200, 10000, 15000 };

	public static final short ESS_VOLTYPE_STDRD = 0;
	public static final short ESS_VOLTYPE_AS400 = 1;
	public static final short ESS_VOLTYPE_3390 = 2;

	/**
	 * Standard AS/400 volume sizes in sectors.
	 */
	public static final long[] ESS_VOLSIZES = {
		16777216L,		//   8.59GBs
		34275328L,		//  17.55GBs
		68681728L,		//  35.17GBs
		70320128L,		//  36.00GBs
		137822208L,		//  70.56GBs
		275644416L,		// 141.13GBs
		551288832L		// 282.26GBs
	};

	/**
	 * These values index both ESS_HOST_TYPES and ESS_MAX_ASSIGN. Adding a host type means
	 * appending to both arrays in the same position and moving ESS_HOST_MAX.
	 */
	public static final short ESS_HOST_UNKNOWN = 0;
	public static final short ESS_HOST_RS6000 = 1;
	public static final short ESS_HOST_AS400 = 2;
	public static final short ESS_HOST_HP = 3;
	public static final short ESS_HOST_SUN = 4;
	public static final short ESS_HOST_WINNT = 5;
	public static final short ESS_HOST_DATAGEN = 6;
	public static final short ESS_HOST_NOVELL = 7;
	public static final short ESS_HOST_VMS = 8;
	public static final short ESS_HOST_TRU64 = 9;
	public static final short ESS_HOST_SGI = 10;
	public static final short ESS_HOST_NUMA = 11;
	public static final short ESS_HOST_LINUX_X = 12;
	public static final short ESS_HOST_LINUX_P = 13;
	public static final short ESS_HOST_LINUX_Z = 14;
	public static final short ESS_HOST_ISCSI = 15;
	public static final short ESS_HOST_MPXIO = 16;
	public static final short ESS_HOST_SVC = 17;
	public static final short ESS_HOST_SFS_X = 18;
	public static final short ESS_HOST_SFS_P = 19;
	public static final short ESS_HOST_AS400_B = 20;
	public static final short ESS_HOST_VMWARE = 21;

	public static final short ESS_HOST_MAX = ESS_HOST_VMWARE;
	public static final short ESS_HOST_MIN = ESS_HOST_UNKNOWN;

	// Host type names, indexed by the ESS_HOST_* constants.
	public static final String[] ESS_HOST_TYPES = {
		"unknown",
		"aix",
		"os400",
		"hpux",
		"solaris26",
		"nt4",
		"dgux",
		"netware",
		"openvms",
		"tru64",
		"irix",
		"dynix",
		"linux",
		"linuxppc",
		"linux390",
		"iscsigate",
		"sunmpxio",
		"lodestone",
		"newport_a",
		"newport_b",
		"os400_b",
		"vmware"
	};

	/**
	 * Holds 22 entries, one per ESS_HOST_* code from 0 to 21, in the same order as ESS_HOST_TYPES.
	 */
	public static final int[] ESS_MAX_ASSIGN = {
		256,	// Unknown
		4096,	// AIX
		32,		// AS/400
		4096,	// HP
		256,	// Sun Solaris
		256,	// Windows NT
		256,	// Data General AViiON
		256,	// Novell NetWare
		256,	// OpenVMS
		256,	// Tru64
		256,	// IRIX
		4096,	// NUMA-Q
		256,	// Linux
		256,	// Linux PPC
		4096,	// Linux zLinux
		256,	// iSCSI Gateway
		256,	// Sun MPxIO
		4096,	// SVC
		256,	// Newport family A
		256,	// Newport family B
		32,		// AS/400 B
		256,	// VMware
	};

	/**
	 * Number of logical tracks described by one metadata block of each type.
	 */
	private static final int UTP_CFI_TRK = 1890;
	private static final int UTP_RDT_TRK = 660;
	private static final int UTP_ACCB_TRK = 960120;
	private static final int UTP_XRC_TRK = 7620;

	private static final int FB_MD_TRKS = 2;

	/**
	 * Tracks per metadata block and tracks per logical track for each track format.
	 */
	private static final int SP_MD_TRK = 16;
	private static final int SP_FB_TRK = 64;
	private static final int SP_3380_TRK = 104;
	private static final int SP_3390_TRK = 112;

	/**
	 * Distinct bits, so MD_Array can OR them and the computations test each one separately.
	 */
	private static final short MD_CFI = 0x80;
	private static final short MD_RDT = 0x40;
	private static final short MD_XRC = 0x20;
	private static final short MD_ACCB = 0x10;

	/**
	 * Maps the MDM meta data types to the kinds of ESS meta data they produce.
	 */
	private static final int[] MD_Array = {
		(MD_XRC | MD_ACCB),
		(MD_XRC | MD_ACCB),
		(MD_CFI | MD_RDT | MD_XRC | MD_ACCB),
		(MD_CFI | MD_RDT | MD_XRC | MD_ACCB),
		(MD_CFI | MD_RDT | MD_XRC | MD_ACCB)
	};

	/**
	 * Computes the physical capacity required by a logical volume, given a meta data
	 * set and storage parameters. "JBOD" is treated as being RAID 0.
	 */
	public static long computePhysicalVolSpace(long lCapacity, short eMetadata, short eTracksType, short eRankWidth, int lNominalCapacity) {
		// Example for FB, JBOD, metadata 2 and lCapacity 1000. The volume rounds to 16 * 64 = 1024
		// tracks, giving 16 logical tracks. Each of the four metadata kinds adds ceiling(16, UTP)
		// * 16 = 16 tracks, so the result is 1088.
		int lTrksPerParity = 0;		/* Tracks per logical metatrack (a bit of a misnomer). */
		int lTrksPerVolTrk = 0;		/* Tracks per logical track (interchangeable with virtual track). */
		long lTotalTracks = 0;		/* All physical tracks assigned to the volume ("size"). */

		long lVolTracks = 0;		/* Tracks in the logical volume. */
		long lLogTracks = 0;		/* Logical tracks on the rank allocated to the volume. */

		/**
		 * Round volume up to logical track size.
		 */
		switch(eTracksType) {
		case ESS_TRACK_FB:
			lTrksPerVolTrk = SP_FB_TRK;
			break;
		case ESS_TRACK_3380:
			lTrksPerVolTrk = SP_3380_TRK;
			break;
		case ESS_TRACK_3390:
			lTrksPerVolTrk = SP_3390_TRK;
			break;
		default:
			throw new IllegalArgumentException("Invalid track format specified: " + eTracksType + ".");
		}

		switch(eRankWidth) {
		case ESS_WIDTH_JBOD:
			lTrksPerParity = lTrksPerVolTrk;	/* JBOD really means RAID 0, which is width 1. */
			break;
		case ESS_WIDTH_3x3:
			lTrksPerParity = lTrksPerVolTrk * 3 * 8;
			break;
		case ESS_WIDTH_4x4:
			lTrksPerParity = lTrksPerVolTrk * 4 * 7;
			break;
		case ESS_WIDTH_6PS:
			// Depends on the nominal DDM capacity.
			if(lNominalCapacity > 360) {
				// For 6+P+S ranks the stripe is chosen by nominal DDM capacity: above 360 it is 3
				// * 8 logical tracks, otherwise 6 * 5.
				lTrksPerParity = lTrksPerVolTrk * 3 * 8;
			} else {
				lTrksPerParity = lTrksPerVolTrk * 6 * 5;
			}
			break;
		case ESS_WIDTH_7P:
			lTrksPerParity = lTrksPerVolTrk * 7 * 4;
			break;
		default:
			throw new IllegalArgumentException("Invalid rank width specified: " + eRankWidth + ".");
		}

		// Account for volume size in logical tracks:
		lVolTracks = ceiling(lCapacity, lTrksPerVolTrk) * lTrksPerVolTrk;
		// The mirrored metadata set (two logical tracks) is added only for metadata types 0 and 1,
		// and only for a non-empty volume. A zero capacity therefore yields no tracks before the
		// metadata blocks.
		if((eMetadata == 1 || eMetadata == 0) && lVolTracks > 0) {
			// Add mirrored metadata set:
			lVolTracks += 2 * lTrksPerVolTrk;
		}

		// Account for physical tracks required on rank (rounded stripes):
		lTotalTracks = ceiling(lVolTracks, lTrksPerParity) * lTrksPerParity;
		// The division is exact, because lTotalTracks is a multiple of lTrksPerParity, which is
		// itself a multiple of lTrksPerVolTrk.
		lLogTracks = lTotalTracks / lTrksPerVolTrk;

		// Add the metadata blocks produced by the metadata type:
		int mdFlags = MD_Array[eMetadata];
		if((mdFlags & MD_CFI) != 0)
			lTotalTracks += ceiling(lLogTracks, UTP_CFI_TRK) * SP_MD_TRK;
		if((mdFlags & MD_RDT) != 0)
			lTotalTracks += ceiling(lLogTracks, UTP_RDT_TRK) * SP_MD_TRK;
		if((mdFlags & MD_XRC) != 0)
			lTotalTracks += ceiling(lLogTracks, UTP_XRC_TRK) * SP_MD_TRK;
		if((mdFlags & MD_ACCB) != 0)
			lTotalTracks += ceiling(lLogTracks, UTP_ACCB_TRK) * SP_MD_TRK;

		return lTotalTracks;
	}

	/**
	 * Computes the apparent capacity presented by a volume, given the effective space it required from a rank by a
	 * metadata set and storage parameters. This reverse algorithm is merely a convenient reflection of
	 * computePhysicalVolSpace above. "JBOD" is treated as being RAID 0 (width 1).
	 */
	public static long computeLogicalVolSpace(long size, short eMetadata, short eTracksType, short eRankWidth, int lNominalCapacity) {
		// The example from the physical computation maps back here. The metadata ratio for type 2
		// on FB is about 0.000544, so 1088 / 1.000544 truncates to 1087, then drops to the stripe
		// multiple 1024.
		int lTrksPerParity;				// Tracks per logical metatrack (a bit of a misnomer).
		int lTrksPerVolTrk;				// Tracks per logical track (interchangeable with virtual track).

		double dMetadataRatio = 0.0;	// Metadata tracks required per volume track.
		long lVolTracks;				// Rescaled available volume space or capacity.

		/*
		 * Round volume up to logical track size.
		 */
		switch(eTracksType) {
		case ESS_TRACK_FB:
			lTrksPerVolTrk = SP_FB_TRK;
			break;
		case ESS_TRACK_3380:
			lTrksPerVolTrk = SP_3380_TRK;
			break;
		case ESS_TRACK_3390:
			lTrksPerVolTrk = SP_3390_TRK;
			break;
		default:
			throw new IllegalArgumentException("Invalid track format specified: " + eTracksType + ".");
		}

		switch(eRankWidth) {
		case ESS_WIDTH_JBOD:
			lTrksPerParity = lTrksPerVolTrk;
			break;
		case ESS_WIDTH_3x3:
			lTrksPerParity = lTrksPerVolTrk * 3 * 8;
			break;
		case ESS_WIDTH_4x4:
			lTrksPerParity = lTrksPerVolTrk * 4 * 7;
			break;
		case ESS_WIDTH_6PS:
			// Depends on the nominal DDM capacity.
			if(lNominalCapacity > 360) {
				lTrksPerParity = lTrksPerVolTrk * 3 * 8;
			} else {
				lTrksPerParity = lTrksPerVolTrk * 6 * 5;
			}
			break;
		case ESS_WIDTH_7P:
			lTrksPerParity = lTrksPerVolTrk * 7 * 4;
			break;
		default:
			throw new IllegalArgumentException("Invalid rank width specified: " + eRankWidth + ".");
		}

		// Metadata overhead produced by the metadata type:
		int mdFlags = MD_Array[eMetadata];
		if((mdFlags & MD_CFI) != 0)
			dMetadataRatio += (double) SP_MD_TRK / (lTrksPerVolTrk * UTP_CFI_TRK);
		if((mdFlags & MD_RDT) != 0)
			dMetadataRatio += (double) SP_MD_TRK / (lTrksPerVolTrk * UTP_RDT_TRK);
		if((mdFlags & MD_XRC) != 0)
			dMetadataRatio += (double) SP_MD_TRK / (lTrksPerVolTrk * UTP_XRC_TRK);
		if((mdFlags & MD_ACCB) != 0)
			dMetadataRatio += (double) SP_MD_TRK / (lTrksPerVolTrk * UTP_ACCB_TRK);

		// Remove the metadata share and throw away any partial stripe:
		lVolTracks = (long) (size / (1.0 + dMetadataRatio)) / lTrksPerParity * lTrksPerParity;

		// Account for first metatrack block:
		if(eMetadata == 1 || eMetadata == 0) {
			/* Remove mirrored metadata set. */
			lVolTracks -= (2 * lTrksPerVolTrk);
		}

		// Metadata types 0 and 1 subtract two logical tracks even from small sizes, so the result
		// is clamped at zero.
		if(lVolTracks < 0)
			lVolTracks = 0;

		return lVolTracks;
	}

	private static final short ESS_CLUST_MIN = 0x0001;
	private static final short ESS_CLUST_MAX = 0x0002;

	private static final short ESS_DA_MIN = 0x0001;
	private static final short ESS_DA_MAX = 0x0004;

	private static final short ESS_GRP_MIN = 0x0001;
	private static final short ESS_GRP_MAX = 0x000C;

	private static final short ESS_DSK_MIN = 0x0000;
	private static final short ESS_DSK_MAX = 0x0008;

	private static final short ESS_LSS_MIN = 0x0000;
	private static final short ESS_LSS_MAX = 0x001F;

	private static final short ESS_VOL_MIN = 0x0000;
	private static final short ESS_VOL_MAX = 0x00FF;

	public static void validateEssType(String type) {
		if(!type.equals("2105") &&
				!type.equals("2107") &&
				!type.equals("1750")){
					throw new IllegalArgumentException("Invalid machine type specified: "+type+".");
			  	}
	}

	public static void validateEssModel(String model) {
		// Has 3 characters; no specific case requirements...
		if(model.length() != 3)
			throw new IllegalArgumentException("Invalid machine model specified: " + model + ".");
	}

	public static void validateEssSerial(String serial) {
		// Has 5 or 7 characters; no specific case requirements...
		if(serial.length() != 5 && serial.length() != 7)
			throw new IllegalArgumentException("Invalid machine serial number specified: " + serial + ".");
	}

	/**
	 * Splits "type-model-serial" at the first two dashes. For example, "2105-800-12345" gives
	 * {"2105", "800", "12345"}. Type, model and serial are validated in that order, and the first
	 * failure throws. Null or a missing dash also throws.
	 */
	public static String[] validateEssId(String full) {
		String[] elems = new String[3];
		String type = null;
		String model = null;
		String serial = null;
		int pos = -1;
		boolean badId = false;

		// Always expects type-model-serial
		if(full != null && (pos = full.indexOf('-')) != -1) {
			type = full.substring(0, pos);
			serial = full.substring(pos + 1);
			validateEssType(type);
		} else
			badId = true;

		// Everything after the second dash becomes the serial, including further dashes. It is
		// checked only for length.
		if(!badId && (pos = serial.indexOf('-')) != -1) {
			model = serial.substring(0, pos);
			serial = serial.substring(pos + 1);
			validateEssModel(model);
		} else
			badId = true;

		if(!badId) {
			validateEssSerial(serial);

			elems[0] = type;
			elems[1] = model;
			elems[2] = serial;
			return elems;
		} else
			throw new IllegalArgumentException("Invalid ESS identifier specified: " + full + ".");
	}

	public static void validateEssClusterNum(short num) {
		if(num >= ESS_CLUST_MIN && num <= ESS_CLUST_MAX)
			return;

		throw new IllegalArgumentException("Invalid cluster number specified: " + num + ".");
	}

	/**
	 * Both null and non-numeric text make Short.parseShort throw NumberFormatException. The -1
	 * left behind then fails the range check, so every bad input ends as IllegalArgumentException.
	 * Whitespace is not trimmed.
	 */
	public static short validateEssClusterId(String num) {
		short essNum = -1;

		try {
			essNum = Short.parseShort(num);
		} catch(NumberFormatException e) { /* Stays -1. */ }

		validateEssClusterNum(essNum);
		return essNum;
	}

	public static void validateEssDaNum(short num) {
		if(num >= ESS_DA_MIN && num <= ESS_DA_MAX)
			return;

		throw new IllegalArgumentException("Invalid DA pair number specified: " + num + ".");
	}

	public static short validateEssDaId(String num) {
		short essNum = -1;

		try {
			essNum = Short.parseShort(num);
		} catch(NumberFormatException e) { /* Stays -1. */ }

		validateEssDaNum(essNum);
		return essNum;
	}

	public static void validateEssDiskGroupNum(short num) {
		if(num >= ESS_GRP_MIN && num <= ESS_GRP_MAX)
			return;

		throw new IllegalArgumentException("Invalid disk group number specified: " + num + ".");
	}

	public static void validateEssDiskNum(short num) {
		if(num >= ESS_DSK_MIN && num <= ESS_DSK_MAX)
			return;

		throw new IllegalArgumentException("Invalid disk number specified: " + num + ".");
	}

	/**
	 * Accepts "group" or "group-disk". For example, "3-2" gives {3, 2} and "5" gives {5, 0}.
	 * Unparsable parts become -1 and fail the range checks.
	 */
	public static short[] validateEssRankId(String id) {
		short grp;
		short dsk = 0;
		int pos = -1;

		short[] essId = new short[2];

		if(id != null && (pos = id.indexOf('-')) != -1) {
			String sDisk = id.substring(pos + 1);
			id = id.substring(0, pos);

			try {
				dsk = Short.parseShort(sDisk);
			} catch(NumberFormatException e) { dsk = -1; }

			validateEssDiskNum(dsk);
		}

		try {
			grp = Short.parseShort(id);
		} catch(NumberFormatException e) { grp = -1; }

		validateEssDiskGroupNum(grp);

		essId[0] = grp;
		essId[1] = dsk;
		return essId;
	}

	public static void validateEssLssLa(short num) {
		if(num >= ESS_LSS_MIN && num <= ESS_LSS_MAX)
			return;

		throw new IllegalArgumentException("Invalid LSS address specified: " + num + ".");
	}

	public static void validateEssVolNum(short num) {
		if(num >= ESS_VOL_MIN && num <= ESS_VOL_MAX)
			return;

		throw new IllegalArgumentException("Invalid logical volume number specified: " + num + ".");
	}

	/**
	 * Reads two hex digits for the LSS and two for the volume, so "1a05" gives {26, 5}. Characters
	 * after the fourth are ignored. Null or short ids are caught here as exceptions and end as
	 * IllegalArgumentException through the -1 range checks.
	 */
	public static short[] validateEssLunId(String id) {
		short[] essId = new short[2];

		try {
			essId[0] = Short.parseShort(id.substring(0, 2), 16);		// Hex.
		} catch(Exception e) { essId[0] = -1; }

		try {
			essId[1] = Short.parseShort(id.substring(2, 4), 16);		// Hex.
		} catch(Exception e) { essId[1] = -1; }

		validateEssLssLa(essId[0]);
		validateEssVolNum(essId[1]);

		return essId;
	}

	/**
	 * The range check comes first, so out-of-range codes get the "Invalid" message rather than the
	 * "does not support" one.
	 */
	public static void validateEssRaidType(short type) {
		if(type < RAID_JBOD || type > RAID_10)
			throw new IllegalArgumentException("Invalid RAID type specified: " + type + ".");

		if(type != 0 && type != 4 && type != 5)	// Only JBOD, RAID 5 and RAID 10.
			throw new IllegalArgumentException("ESS does not support the specified RAID type: " + type + ".");
	}

	public static void validateEssTrackFormat(short type) {
		if(type < ESS_TRACK_FB || type > ESS_TRACK_3390)
			throw new IllegalArgumentException("Invalid track format specified: " + type + ".");

		// Only fixed-block tracks pass. Both count-key-data formats are rejected even though the
		// capacity computations handle them.
		if(type != ESS_TRACK_FB)
			throw new IllegalArgumentException("MDM does not support the specified track format: " + type + ".");
	}

	public static void validateEssRankWidth(short type) {
		if(type != ESS_WIDTH_JBOD && type != ESS_WIDTH_3x3 && type != ESS_WIDTH_4x4 &&
				type != ESS_WIDTH_6PS && type != ESS_WIDTH_7P)
			throw new IllegalArgumentException("Invalid rank width specified: " + type + ".");
	}

	/**
	 * Only JBOD, RAID 5 and RAID 10 are constrained. Any other RAID type passes with any width.
	 */
	public static void validateEssRankType(short raidType, short rankWidth) {
		if(	(raidType == RAID_JBOD && rankWidth != ESS_WIDTH_JBOD) ||
				(raidType == RAID_10 && rankWidth != ESS_WIDTH_3x3 && rankWidth != ESS_WIDTH_4x4) ||
				(raidType == RAID_5 && rankWidth != ESS_WIDTH_6PS && rankWidth != ESS_WIDTH_7P) )
			throw new IllegalArgumentException("Invalid RAID type and rank width combination specified: RAID type " +
					raidType + ", rank width " + rankWidth + ".");
	}

	public static void validateEssDdmSize(int size) {
		// Must be one of the nominal DDM sizes
		int i = ESS_DDM_SIZES.length - 1; 
		for(; i >= 0 && size != ESS_DDM_SIZES[i]; i--) { }
		if(i < 0)
			throw new IllegalArgumentException("Invalid nominal DDM size specified: " + size + ".");
	}

	public static void validateEssDdmSpeed(int speed) {
		// Nominal physical speed in RPM
		int i = ESS_DDM_SPEEDS.length - 1; 
		for(; i >= 0 && speed != ESS_DDM_SPEEDS[i]; i--) { }
		if(i < 0)
			throw new IllegalArgumentException("Invalid nominal DDM speed specified: " + speed + ".");
	}

	public static void validateEssVolLabel(String label) {
		if(label != null && label.length() > 8)	// Accept a null label? YES.
			throw new IllegalArgumentException("Invalid volume label specified: " + label + ".");
	}

	public static void validateEssVolType(short type) {
		if(type != ESS_VOLTYPE_STDRD &&
				type != ESS_VOLTYPE_AS400 &&
				type != ESS_VOLTYPE_3390)
			throw new IllegalArgumentException("Invalid volume type specified: " + type + ".");
	}

	/**
	 * Validates a volume size. If unknown is set, the size is validated in sectors and returned unchanged.
	 * Otherwise the size is taken in MBs; for AS/400 volumes the matching size in sectors is returned, and 0
	 * for other volume types.
	 */
	public static long validateEssVolSize(short volType, long volSize, boolean unknown) {
		// When unknown is set, the size is taken in sectors and may come back realigned. Otherwise
		// it is taken in MBs.
		if(unknown) {
			validateEssVolSize(volType, volSize);
			return volSize;
		}

		long newSize = 0;

		if(volType == ESS_VOLTYPE_STDRD) {
			// A standard size must be a positive multiple of 100 MBs. It is only checked, and the
			// method returns 0. Types other than standard and AS/400 are not checked and also
			// return 0.
			if(volSize <= 0 || volSize % 100 != 0)
				throw new IllegalArgumentException("Invalid volume size specified: " + volSize + "MBs.");
		} else if(volType == ESS_VOLTYPE_AS400) {
			// Must match one of the standard AS/400 sizes:
			int i = ESS_VOLSIZES.length - 1; 
			// The comparison uses truncated MBs. For example, 16777216 sectors is 8589 MBs, so
			// 8589 returns 16777216.
			for(; i >= 0 && volSize != convertSectorsToMb( ESS_VOLSIZES[i] ); i--) { }
			if(i >= 0) {
				newSize = ESS_VOLSIZES[i];
			} else {
				throw new IllegalArgumentException("Invalid AS/400 volume size specified: " + volSize + "MBs.");
			} 
		}

		return newSize;
	}

	/**
	 * Validates a volume size in sectors. A standard volume size that is not within tolerance of a multiple
	 * of 100MBs is rounded down to such a multiple and aligned up to 64 sectors.
	 */
	public static long validateEssVolSize(short volType, long volSize) {

		// Example: 400000 sectors is 204,800,000 bytes. The remainder of 4,800,000 exceeds the
		// 32768-byte tolerance, so the size drops to 200,000,000 bytes, which is 390625 sectors,
		// aligned down to 390656. Sizes under 100 MBs outside tolerance become 0.
		final long CAPACITY_MBS = 100 * 1000 * 1000;	// Ensure LBA size [100MBs].
		final long TOLERANCE_LBA = 64;					// Maximum tolerance [in LBAs].
		// Capacity of 100MBs equals 195,313 LBAs; 64 LBAs equals 32KBs.

		long newSize = volSize;

		if(volType == ESS_VOLTYPE_STDRD) {
			// A remainder under 64 sectors keeps the size unchanged. AS/400 sizes must match a
			// table entry exactly in sectors.
			if(((volSize * 512) % CAPACITY_MBS) >= (TOLERANCE_LBA * 512))
				newSize = ((volSize * 512 / CAPACITY_MBS * CAPACITY_MBS + 511) / 512 + 63) / 64 * 64;
		} else if(volType == ESS_VOLTYPE_AS400) {
			// Must match one of the standard AS/400 sizes:
			int i = ESS_VOLSIZES.length - 1; 
			for(; i >= 0 && volSize != ESS_VOLSIZES[i]; i--) { }
			if(i < 0) {
				throw new IllegalArgumentException("Invalid AS/400 volume size specified: " + volSize + ".");
			}
		}

		return newSize;
	}

	/**
	 * The range matches the indices of ESS_HOST_TYPES and ESS_MAX_ASSIGN, so a value that passes
	 * can index either array.
	 */
	public static void validateEssHostType(short hostType) {
		if(hostType < ESS_HOST_MIN || hostType > ESS_HOST_MAX)
			throw new IllegalArgumentException("Invalid hoste type specified: " + hostType + ".");
	}

	/**
	 * Truncates, so this is not the inverse of convertMbToSectors.
	 */
	public static long convertSectorsToMb(long sectors) {
		// Units are "powers of ten"; 1000 * 1000 Bytes in MB:
		long quotient = sectors * 512 / 1000000;
		return quotient;
	}

	/**
	 * Example: 100 MBs is 195312.5 sectors. That rounds up to 195313, and aligning to 64 with
	 * (195313 + 63) / 64 * 64 gives 195328.
	 */
	public static long convertMbToSectors(long megabytes) {
		// Always the precise power of ten and data pool alignment:
		long sectors = (megabytes * 1000000 + 511) / 512; // Round up.
		sectors = (sectors + 63) / 64 * 64; // Align up to 64 sectors.
		return sectors;
	}

	/**
	 * Never returns null. On any failure it returns three null elements.
	 */
	public static String[] mapEssIdToEss(String id) {
		String[] ess = new String[3];

		try {
			ess = validateEssId(id);
		} catch(Exception e) {
			ess[0] = ess[1] = ess[2] = null;
		}
		return ess;
	}

	public static String mapEssToEssId(String type, String model, String serial) {
		String id = null;

		try {
			validateEssType(type);
			validateEssModel(model);
			validateEssSerial(serial);

			id = type + '-' + model + '-' + serial;
		} catch(Exception e) { }

		return id;
	}

	/**
	 * Drops the model. For example, "2105-800-12345" gives "2105.12345". Returns null for an
	 * invalid id.
	 */
	public static String mapEssIdToShortId(String id) {
		String shortId = null;

		try {
			String[] ess = validateEssId(id);
			shortId = ess[0] + '.' + ess[2];
		} catch(Exception e) { }

		return shortId;
	}

	public static short mapClusterIdToCluster(String id) {
		short cluster = -1;

		try {
			cluster = validateEssClusterId(id);
		} catch(Exception e) { }

		return cluster;
	}

	public static String mapClusterToClusterId(short cluster) {
		String id = null;

		try {
			validateEssClusterNum(cluster);
			id = "" + cluster;
		} catch(Exception e) { }

		return id;
	}

	public static short mapDaIdToDa(String id) {
		short da = -1;

		try {
			da = validateEssDaId(id);
		} catch(Exception e) { }

		return da;
	}

	public static String mapDaToDaId(short da) {
		String id = null;

		try {
			validateEssDaNum(da);
			id = "" + da;
		} catch(Exception e) { }

		return id;
	}

	public static short[] mapRankIdToGroup(String id) {
		short[] group = new short[2];

		try {
			group = validateEssRankId(id);
		} catch(Exception e) {
			group[0] = group[1] = -1;
		}

		return group;
	}

	/**
	 * Disk 0 is written as the bare group, matching validateEssRankId, which reads a missing disk
	 * as 0.
	 */
	public static String mapGroupToRankId(short group, short disk) {
		String id = null;

		if(group >= ESS_GRP_MIN && group <= ESS_GRP_MAX && disk >= ESS_DSK_MIN && disk <= ESS_DSK_MAX)
			id = ("" + group) + (disk == 0 ? "" : ("-" + disk));

		return id;
	}

	public static short[] mapLunIdToLssVol(String id) {
		short[] addr = new short[2];

		try {
			addr = validateEssLunId(id);
		} catch(Exception e) {
			addr[0] = addr[1] = -1;
		}

		return addr;
	}

	public static String mapLssVolToLunId(short lss, short vol) {
		String id = "";

		if(lss >= ESS_LSS_MIN && lss <= ESS_LSS_MAX && vol >= ESS_VOL_MIN && vol <= ESS_VOL_MAX) {
			// Convert LSS and VOL to hex.
			String hex = Integer.toString(lss, 16);
			if(hex.length() == 1)
				id += "0";
			id += hex;

			hex = Integer.toString(vol, 16);
			if(hex.length() == 1)
				id += "0";
			id += hex;
		} else
			id = null;

		return id;
	}

	/**
	 * Expects a positive denominator and a non-negative numerator. For example, ceiling(1000, 64)
	 * is 16.
	 */
	private static long ceiling(long numerator, long denominator) {
		return (numerator + denominator - 1) / denominator;
	}
}
