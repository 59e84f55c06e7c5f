package torrivo.info;

import java.io.Serializable;

/**
 * rsVolumeSize represents a volume's size and type.
 */
public class rsVolumeSize implements rsDeepCloneable, Serializable {
	
	long lSectors;
	
	rsVolumeType vtType;
	
	public final long sectors(){ return lSectors; }
	public final rsVolumeType type(){ return vtType; }
	
	/**
	 * Returns size in GB.
	 */
	public final double gigaBytes() { 
		// Always uses column 2 of the sector size table, which is 512 for every type, and rounds
		// to the nearest 0.01 decimal GB. For example, 976576 sectors is 500,006,912 bytes; adding
		// 5,000,000 and dividing by 10,000,000 gives 50, which is 0.50.
		short sSectorSize = rsVolumeType.asSecSizes[vtType.sType][2];
		return ((double)(((lSectors * sSectorSize) + 5000000L) / 10000000L)) / 100.0;
	}
	
	/**
	 * Returns number of whole cylinders.
	 */
	public final long cylinders(){ 
		long lCylSectors = rsVolumeType.alIncSizes[vtType.sType]
			[vtType.sTrackFormat];
		return (lSectors / lCylSectors);
	}

	/**
	 * Returns the enumerator whose sector count matches exactly. Any other count yields the last
	 * enumerator, vol_as400_70G.
	 */
	public final short size() {
		for (short sSizeCtr = 0; sSizeCtr < alSectors.length; sSizeCtr++) {
			if (lSectors ==	alSectors[sSizeCtr]) return sSizeCtr;
		}
		// Return default size...
		return (short) ((alSectors.length) - 1);
	}
	
	/**
	 * Convert a size in megabytes (millions of bytes) to sectors, using 
	 *  current default sector size, rounded up to a multiple of 64.
	 */
	public final long convertToSectors(long lSizeInBytes) {
		// Input is millions of bytes, divided by the fixed 512-byte sector size and then rounded
		// up to a multiple of 64. For example, 500 gives 976562, then 976576, which equals
		// vol_open_500M.
		long lOldSectors =	((lSizeInBytes * 1000000L) 
				/ rsVolumeType.asSecSizes[0][2] + 63) / 64 * 64;
		return lOldSectors;
	}

	/**
	 * Calculates total amount of sectors that are required to hold the
	 *  logical volume.
	 */
	public final long physicalSectors(short sRankWidth, boolean bGB_Boundary) {
		long lSpTrack = 0;		// sectors/track.
		
		// Sectors per track by track format: 64 for FB, 104 for 3380 and 112 for 3390. Any other
		// format throws.
		switch (vtType.trackFormat()) {
		case 0:		// FB
			lSpTrack = rsVolumeType.SP_FB_TRK;
			break;
		
		case 1:		// 3380
			lSpTrack = rsVolumeType.SP_3380_TRK;
			break;
			
		case 2:		// 3390
			lSpTrack = rsVolumeType.SP_3390_TRK;
			break;
			
		default:
			throw new IllegalArgumentException(
				"Invalid track format: " + vtType.trackFormat());
		}
		
		long lRankWidth = 0;	// sectors per allocation unit.
		// The allocation unit is one track for width 0. Width 1 uses 24 tracks on a GB boundary
		// and 30 otherwise, and width 2 uses 28 tracks.
		switch (sRankWidth) {
		case 0:
			lRankWidth = lSpTrack;	// Only allocate to track boundary
			break;
		case 1:
			if (bGB_Boundary) {
				lRankWidth = 24 * lSpTrack;
			} 	
			else {
				lRankWidth = 30 * lSpTrack;
			}	
			break;	
		case 2:
			lRankWidth = 28 * lSpTrack;
			break;
		default:
			throw new IllegalArgumentException(
					"Invalid rank width: " + sRankWidth);
		}

		// Order matters here. First round up to whole tracks, then add the reserved FB tracks,
		// then round up to the allocation unit. The metadata below is counted from those rounded
		// tracks and added after the rounding. For example, open system 500M at width 0 gives
		// 15259 + 2 = 15261 tracks. XRC then adds ceiling(15261/7620) = 3 * 16 sectors and ACCB
		// adds 1 * 16, for a total of 976768 sectors.
		long lWorkSectors = ceiling(lSectors, lSpTrack) * lSpTrack;		
	
		if ((vtType.typeId() == rsVolumeType.vol_as400) || 
				(vtType.typeId() == rsVolumeType.vol_open_sys))
			lWorkSectors += rsVolumeType.FB_MD_TRKS * lSpTrack;
						
		lWorkSectors = ceiling(lWorkSectors, lRankWidth) * lRankWidth;					
		long lWorkTracks = lWorkSectors / lSpTrack;
	
		// Add metadata overhead for the structures used by this volume type.
		int sMD_ID = rsVolumeType.MD_Array[vtType.typeId()];

		// CFI
		if ((sMD_ID & rsVolumeType.MD_CFI) != 0) { 
			lWorkSectors  += ceiling(lWorkTracks, rsVolumeType.UTP_CFI_TRK) *
				rsVolumeType.SP_MD_TRK; 				
		}

		// RDT
		if ((sMD_ID & rsVolumeType.MD_RDT) != 0) { 
			lWorkSectors  += ceiling(lWorkTracks, rsVolumeType.UTP_RDT_TRK) *
				rsVolumeType.SP_MD_TRK; 				
		}

		// XRC
		if ((sMD_ID & rsVolumeType.MD_XRC) != 0) { 
			lWorkSectors  += ceiling(lWorkTracks, rsVolumeType.UTP_XRC_TRK) *
				rsVolumeType.SP_MD_TRK; 				
		}

		// ACCB
		if ((sMD_ID & rsVolumeType.MD_ACCB) != 0) { 
			lWorkSectors  += ceiling(lWorkTracks, rsVolumeType.UTP_ACCB_TRK) *
				rsVolumeType.SP_MD_TRK; 				
		}

		return lWorkSectors;
	}

	/**
	 * Returns the calculated number of sectors that hold user data.
	 */
	public final long userdataSectors(short sRankWidth, boolean bGB_Boundary) {
		long lSpTrack = 0;		// sectors/track.

		switch (vtType.trackFormat()) {
		case 0:		// FB
			lSpTrack = rsVolumeType.SP_FB_TRK;
			break;
		
		case 1:		// 3380
			lSpTrack = rsVolumeType.SP_3380_TRK;
			break;
			
		case 2:		// 3390
			lSpTrack = rsVolumeType.SP_3390_TRK;
			break;
			
		default:
			throw new IllegalArgumentException(
				"Invalid track format: " + vtType.trackFormat());
		}
		
		long lRankWidth = 0;	// sectors per allocation unit.
		switch (sRankWidth) {
		case 0:
			lRankWidth = lSpTrack;	// Only allocate to track boundary
			break;
		case 1:
			if (bGB_Boundary) {
				lRankWidth = 24 * lSpTrack;
			} 	
			else {
				lRankWidth = 30 * lSpTrack;
			}	
			break;	
		case 2:
			lRankWidth = 28 * lSpTrack;
			break;
		default:
			throw new IllegalArgumentException(
					"Invalid rank width: " + sRankWidth);
		}

		long lWorkSectors = 0;
		
		// Sums the metadata sectors per user sector so that the overhead added by physicalSectors
		// can be divided back out.
		double dTrackCorrectionFactor = 0;
		
		// Correction factor for the metadata overhead of this volume type.
		int sMD_ID = rsVolumeType.MD_Array[vtType.typeId()];

		// CFI
		if ((sMD_ID & rsVolumeType.MD_CFI) != 0) { 
			dTrackCorrectionFactor += 
				((double)rsVolumeType.SP_MD_TRK) / 
				((double)(rsVolumeType.UTP_CFI_TRK * lSpTrack)); 				
		}

		// RDT
		if ((sMD_ID & rsVolumeType.MD_RDT) != 0) { 
			dTrackCorrectionFactor += 
				((double)rsVolumeType.SP_MD_TRK) / 
				((double)(rsVolumeType.UTP_RDT_TRK * lSpTrack)); 				
		}

		// XRC
		if ((sMD_ID & rsVolumeType.MD_XRC) != 0) { 
			dTrackCorrectionFactor += 
				((double)rsVolumeType.SP_MD_TRK) / 
				((double)(rsVolumeType.UTP_XRC_TRK * lSpTrack)); 				
		}

		// ACCB
		if ((sMD_ID & rsVolumeType.MD_ACCB) != 0) { 
			dTrackCorrectionFactor += 
				((double)rsVolumeType.SP_MD_TRK) / 
				((double)(rsVolumeType.UTP_ACCB_TRK * lSpTrack)); 				
		}

		// The steps run in reverse of physicalSectors: remove overhead, round down to the
		// allocation unit, then subtract the reserved FB tracks. For example, 976768 sectors of
		// open system at width 0 becomes about 976735.7, then 976704, then 976576.
		lWorkSectors = (long)(lSectors / (1.0 + dTrackCorrectionFactor));

		// Round down to the allocation unit.
		lWorkSectors = lWorkSectors / lRankWidth * lRankWidth;					

		if ((vtType.typeId() == rsVolumeType.vol_as400) || 
				(vtType.typeId() == rsVolumeType.vol_open_sys))
			lWorkSectors -= rsVolumeType.FB_MD_TRKS * lSpTrack;
		
		return lWorkSectors;
	}

	/**
	 * Divide 2 numbers, rounding remainder up to next value.
	 */
	private static long ceiling(long lDividend, long lDivisor) {
		// Divisor must be positive. For example, ceiling(15261, 7620) = 3, and ceiling(0, n) = 0.
		return ((lDividend + lDivisor) - 1) / lDivisor;
	}
		
	/**
	 * Creates an open system volume size from a size in megabytes.
	 */
	public rsVolumeSize(long lSizeIn) {
		// Accepts only the open system range of 195328 to 479492251 sectors. For example, 100
		// converts to 195328 and is accepted, while 99 converts to 193408 and throws.
		lSectors = convertToSectors(lSizeIn);
		if ((lSectors < rsVolumeType.alMinSizes[0][0]) || 
				(lSectors > rsVolumeType.alMaxSizes[0][0]))
			throw new IllegalArgumentException(
					"Invalid volume size (long) (" + lSizeIn + ").");
		vtType = new rsVolumeType();
	}
	
	/**
	 * Create a volume size from a size enumerator.
	 */
	public rsVolumeSize(short sSizeEnum) {
		// The enumerator indexes both alSectors and asTypes, so both arrays must keep the order of
		// the vol_ size constants.
		if ((sSizeEnum < 0) || (sSizeEnum >= alSectors.length))
			throw new IllegalArgumentException(
					"Invalid volume size (enum) (" + sSizeEnum + ").");
		lSectors = alSectors[sSizeEnum];
		// Determine type from enum type array.
		vtType = new rsVolumeType(asTypes[sSizeEnum]);
	}
	
	/**
	 * Creates a size object from cylinders and track format.
	 * vol type can be 2, 3, or 4.
	 */
	public rsVolumeSize(long lCylinders, short sTrackFormat, short sVolType) {
		// Only 3390 types are accepted, and the type constructor allows track format 2, or 1 as an
		// override. Sectors are cylinders times the per-cylinder increment. For example, 3339 *
		// 1680 = 5,609,520, the 3390-3 maximum.
		if ((sVolType == rsVolumeType.vol_3390_3) ||
			(sVolType == rsVolumeType.vol_3390_2) ||
			(sVolType == rsVolumeType.vol_3390_9)) { 		
				vtType = new rsVolumeType(sVolType, sTrackFormat);
				lSectors = lCylinders * rsVolumeType.alIncSizes
					[vtType.typeId()][vtType.trackFormat()];
		}
		else {
			throw new IllegalArgumentException(
					"Invalid CKD volume type (" + sVolType + ").");
		}
	}

	/**
	 * Creates a size object from number of sectors and volume type. 
	 */
	public rsVolumeSize(long lSectorsIn, rsVolumeType vtTypeIn){
		// The sector count is not range checked, and a null type falls back to open system FB.
		lSectors = lSectorsIn;
		if (vtTypeIn != null)
			vtType = vtTypeIn;
		else {
			vtType = new rsVolumeType();
		}
	}
	
	/**
	 * Contains the number of sectors per enumerated volume.
	 */
	final static long[] alSectors = {
		976576,		// vol_open_500M
		1953152,	// vol_open_1G
		3906304,	// vol_open_2G
		7812544,	// vol_open_4G
		8192000,	// vol_as400_580
		15625024,	// vol_open_8G
		16777216,	// vol_as400_590
		23437504,	// vol_open_12G
		31250048,	// vol_open_16G
		34275328,	// vol_as400_5AC
		39062528,	// vol_open_20G
		46875008,	// vol_open_24G
		54687552,	// vol_open_28G
		62500032,	// vol_open_32G
		70320128,	// vol_as400_5BC
		78125056,	// vol_open_40G
		93750016,	// vol_open_48G
		109375040,	// vol_open_56G
		125000000,	// vol_open_64G
		156250048,	// vol_open_80G
		187500032,	// vol_open_96G
		218750016,	// vol_open_112G
		250000000,	// vol_open_128G
		312500032,	// vol_open_160G
		375000000,	// vol_open_192G
		437500032,	// vol_open_224G
		68681728,	// vol_as400_35G
		137822208	// vol_as400_70G
		};
	
	/**
	 * Lists the volume type of each size enumerator.
	 */
	final static short[] asTypes = {
		rsVolumeType.vol_open_sys, 			// vol_open_500M
		rsVolumeType.vol_open_sys,			 	// vol_open_1G
		rsVolumeType.vol_open_sys,				// vol_open_2G
		rsVolumeType.vol_open_sys,				// vol_open_4G
		rsVolumeType.vol_as400,						// vol_as400_580
		rsVolumeType.vol_open_sys,				// vol_open_8G
		rsVolumeType.vol_as400,						// vol_as400_590
		rsVolumeType.vol_open_sys,				// vol_open_12G
		rsVolumeType.vol_open_sys,				// vol_open_16G
		rsVolumeType.vol_as400,						// vol_as400_5AC
		rsVolumeType.vol_open_sys,				// vol_open_20G
		rsVolumeType.vol_open_sys,				// vol_open_24G
		rsVolumeType.vol_open_sys,				// vol_open_28G
		rsVolumeType.vol_open_sys,				// vol_open_32G
		rsVolumeType.vol_as400,						// vol_as400_5BC
		rsVolumeType.vol_open_sys,				// vol_open_40G
		rsVolumeType.vol_open_sys,				// vol_open_48G
		rsVolumeType.vol_open_sys,				// vol_open_56G
		rsVolumeType.vol_open_sys,				// vol_open_64G
		rsVolumeType.vol_open_sys,				// vol_open_80G
		rsVolumeType.vol_open_sys,				// vol_open_96G
		rsVolumeType.vol_open_sys,				// vol_open_112G
		rsVolumeType.vol_open_sys,				// vol_open_128G
		rsVolumeType.vol_open_sys,				// vol_open_160G
		rsVolumeType.vol_open_sys,				// vol_open_192G
		rsVolumeType.vol_open_sys,				// vol_open_224G
		rsVolumeType.vol_as400,						// vol_as400_35G
		rsVolumeType.vol_as400						// vol_as400_70G
	};
	
	/**
	 *  Enumeration of allowed volume sizes.
	 */
	public static final short
		vol_open_500M = 0,
		vol_open_1G = 1,
		vol_open_2G = 2,
		vol_open_4G = 3,
		vol_as400_580 = 4,
		vol_open_8G = 5,
		vol_as400_590 = 6,
		vol_open_12G = 7,
		vol_open_16G = 8,
		vol_as400_5AC = 9,
		vol_open_20G = 10,
		vol_open_24G = 11,
		vol_open_28G = 12,
		vol_open_32G = 13,
		vol_as400_5BC = 14,
		vol_open_40G = 15,
		vol_open_48G = 16,
		vol_open_56G = 17,
		vol_open_64G = 18,
		vol_open_80G = 19,
		vol_open_96G = 20,
		vol_open_112G = 21,
		vol_open_128G = 22,
		vol_open_160G = 23,
		vol_open_192G = 24,
		vol_open_224G = 25,
		vol_as400_35G = 26,
		vol_as400_70G = 27;
	
	static final long serialVersionUID = -2423369788829126992L;
	
	/**
	 * Copies an rsVolumeSize. Returns rsVolumeSize. 
	 */
	public synchronized Object clone() {
		rsVolumeSize rsvsNew = null;
		try {
			rsvsNew = (rsVolumeSize)super.clone();			
			// The type is cloned so that the copy does not share it.
			rsvsNew.vtType = (rsVolumeType)this.vtType.clone(); 
		}
		catch (CloneNotSupportedException e) {
			e.printStackTrace(System.err);
		}
		return rsvsNew;
	}
    
}
