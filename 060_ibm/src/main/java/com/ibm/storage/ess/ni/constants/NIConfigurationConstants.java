/*
 * Holds the sizing constants for storage configuration: extent, track, cylinder and volume sizes
 * for fixed-block (FB) and count-key-data (CKD) formats, plus SSID, session and port limits. Two
 * static helpers build on these constants. determineAuxVolumeCapacity turns a requested FB block
 * count or CKD cylinder count into whole extents and adds metadata overhead for the four aux
 * volume types. generateCapacityString shows a capacity next to its size in extents. The helpers
 * keep no state, so they can be called in any order.
 */
package com.ibm.storage.ess.ni.constants;

import com.ibm.storage.ess.ni.application.results.NIAuxVolumeCapacityResult;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDVR;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBVR;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.results.NIAuxVolumeCapacityResultImpl;

import java.io.Serializable;
import java.text.DecimalFormat;

public class NIConfigurationConstants implements Serializable {

	private static final long serialVersionUID = 1L;

	///////////////////////////////////////////////////////////////////////////////
	// Maximum values
	///////////////////////////////////////////////////////////////////////////////
	public static final int MAX_ADDR_GROUP_PER_ESS_2107 = 16;
	public static final int MAX_ADDR_GROUP_PER_ESS_1750 = 2;
	public static final int MAX_CKD_VOL_SIZE = 65520;
    public static final int MAX_CKD_MODELA_VOL_SIZE = 1182006;
	public static final int MAX_DEVICES_PER_LSS = 256;
	public static final int MAX_LSS_PER_ADDR_GROUP = 16;
	public static final int MAX_LSS_PER_ESS_2107 = 255;
	public static final int MAX_LSS_PER_ESS_1750 = 32;
	/**
	 * MAX_SSID is 65536 - 1 = 65535 and MAX_SSID_CKD is 65536 - 257 = 65279, so a CKD SSID range
	 * from MIN_SSID ends 256 values lower than the general range.
	 */
	public static final int MAX_SSID = (int) Math.pow(2, 16) - 1;
	public static final int MAX_SSID_CKD = (int) Math.pow(2, 16) - 257;
	public static final int MIN_SSID = 1;
	public static final int MAX_HOST_TYPES = 31;
	
	public static final int MIN_SESSION_NUMBER = 1;
	public static final int MAX_SESSION_NUMBER = 255;
	
	public static final int NUM_DDMS_PER_SITE_2107 = 8;
	public static final int NUM_DDMS_PER_SITE_1750 = 4;

	//////////////////////////////////////////////////////////////////////////////
	// Following fields describe an Extent
	//////////////////////////////////////////////////////////////////////////////
	public static final int NUM_TRACKS_PER_EXTENT_FB = (int) 2097152 / 128;
	public static final int NUM_BLOCK_PER_TRACK_FB = 128;
	public static final int NUM_BLOCK_PER_2105_TRACK_FB = 64;

	public static final int NUM_BYTES_PER_BLOCK_FB512 = 512;

	/**
	 * 512 bytes times 128 blocks gives 65536 bytes per FB track.
	 */
	public static final int NUM_BYTES_PER_TRACK_FB512 = NUM_BYTES_PER_BLOCK_FB512 * NUM_BLOCK_PER_TRACK_FB;

	/**
	 * 16384 tracks times 128 blocks gives 2097152 blocks. This is the FB extent unit that
	 * determineAuxVolumeCapacity rounds up to and that generateCapacityString divides by.
	 */
	public static final int NUM_BLOCKS_PER_EXTENT_FB = (int) NIConfigurationConstants.NUM_TRACKS_PER_EXTENT_FB
			* NIConfigurationConstants.NUM_BLOCK_PER_TRACK_FB;

	public static final int NUM_BYTES_PER_TRACK_CKD_3380 = 47476;

	public static final int NUM_BYTES_PER_TRACK_CKD_3390 = 56664;

	public static final int NUM_BYTES_PER_TRACK_CKD_3390_EXTENDED = 56664;

	public static final int NUM_TRACKS_PER_CYL = 15;

	/**
	 * 15 tracks times 47476 bytes gives 712140 bytes per cylinder; the next line gives 15 times
	 * 56664 = 849960.
	 */
	public static final int NUM_BYTES_PER_CYL_3380 = NUM_TRACKS_PER_CYL * NUM_BYTES_PER_TRACK_CKD_3380;

	public static final int NUM_BYTES_PER_CYL_3390 = NUM_TRACKS_PER_CYL * NUM_BYTES_PER_TRACK_CKD_3390;
	public static final int NUM_BYTES_PER_CYL_3390_EXTENDED = NUM_TRACKS_PER_CYL * NUM_BYTES_PER_TRACK_CKD_3390_EXTENDED;

	/**
	 * The CKD extent unit in cylinders. determineAuxVolumeCapacity rounds CKD requests up to
	 * multiples of it, and generateCapacityString divides by it.
	 */
	public static final int SEGMENT_SIZE_CKD_MOD1_CYL = 1113;

	public static final int VOL_SIZE_3380_MOD2 = 2226;

	public static final int VOL_SIZE_3380_MOD3 = 3339;

	public static final int VOL_SIZE_3390_MOD3 = 3339;

	public static final int VOL_SIZE_3390_MOD9 = 10017;

	//////////////////////////////////////////////////////////////////////////////
	// Following fields describe Binary and Decimal Sizes of 1GB and 1TB
	//////////////////////////////////////////////////////////////////////////////
	public static final double BYTES_IN_ONE_GB_DEC = Math.pow(10, 9);
	public static final double BYTES_IN_ONE_GB_BIN = Math.pow(2, 30);
	public static final double BYTES_IN_ONE_TB_DEC = Math.pow(10, 12);
	public static final double BYTES_IN_ONE_TB_BIN = Math.pow(2, 40);

	public static final double SEGMENT_CKD = 0.88104;
	public static final double SEGMENT_FB = 1.0;
	public static final int NUM_BYTES_PER_CYLINDER = 880020;
	public static final double MAX_VOLUME_SIZE = 982.2;
	public static final int MAX_BINARY_VOLUME_SIZE = 2048;
	
	public static final int DSESS_SIZE_457 = 457;
	public static final int DSESS_SIZE_914 = 914;
	
	public static final int HALF_TRACK_SIZE = (int) (Math.pow(2, 15)); // 32768 bytes
	/**
	 * 2^30 / 512 gives 2097152, the same value as NUM_BLOCKS_PER_EXTENT_FB, so one FB extent of
	 * 512-byte blocks holds 2^30 bytes.
	 */
	public static final int BLOCKS_IN_ONE_GB_BIN = (int) (NIConfigurationConstants.BYTES_IN_ONE_GB_BIN / NIConfigurationConstants.NUM_BYTES_PER_BLOCK_FB512);
	/**
	 * 10^9 / 10 gives 100000000.
	 */
	public static final int BYTES_PER_100_MB_DEC = (int) (NIConfigurationConstants.BYTES_IN_ONE_GB_DEC / 10);
	
	public static final int MAX_PORT_SPEED = 4;

	////////////////////////////
	// Repository EAV Constant
	///////////////////////////	

	private static final int CKD_META_TRACKS_PER_EXTENT = 116865;
	/**
	 * Only the virtual-volume branches of determineAuxVolumeCapacity read these per-extent
	 * meta-track counts. The repository branches read the sector constants below.
	 */
	private static final int CKD_META_TRACKS_PER_VIRTUAL_EXTENT = 672;
	private static final int FB_META_TRACKS_PER_EXTENT = 131072; // 2097152 / 16
	private static final int FB_META_TRACKS_PER_VIRTUAL_EXTENT = 576; // 36864 / 64
	private static final int META_SECTORS_PER_REPOSITORY_EXTENT = 22528; // 128 * 176
	private static final int REPOSITORY_FIXED_META_SECTORS = 32768; // 0x00008000
	private static final int SECTORS_PER_BLOCK = 1;
	private static final int SECTORS_PER_CYL = 1680; // 112 * 15

    public final static String NO_DEFERRED_SERVICE_JAR_DIRECTORY = "/opt/ccfw/jars/";
    public final static String NO_DEFERRED_SERVICE_CLASS_FULL_PATH = "com/ibm/esshmc/pa/ar/NoDeferredServiceAfterR62.class";

	/**
	 * Rounds up and truncates to long. Every division in determineAuxVolumeCapacity that turns a
	 * size into a count goes through here, so a partial extent or cylinder always counts as a
	 * whole one.
	 */
	private static long calcLongCeil(double num) {
		return (long) Math.ceil(num);
	}

	/**
	 * Static method for determining the amount of capacity required and provided
	 * for the aux volume type and capacity requested.
	 * <p>
	 * @param niAuxVolType the type of aux volume (CKD or FB, repository or virtual)
	 * @param capacityRequested specifies the number of blocks requested (FB) or number of cylinders (CKD)
	 * @return the result holding the blocks (FB) or cylinders (CKD) actually allocated and the optimum capacity
	 */
	public static NIAuxVolumeCapacityResult determineAuxVolumeCapacity(NIAuxVolumeType niAuxVolType, long capacityRequested) {

		// Reciprocal of the FB extent size, so multiplying a requested block count by it gives a
		// fractional extent count.
		final double bytes2Exts = 1.0 / (double) NIConfigurationConstants.NUM_BLOCKS_PER_EXTENT_FB;

		// Both values stay -1 when the type matches none of the four branches, null included,
		// since instanceof is false for null. capacityOptimum also stays -1 for both repository
		// types.
		long capacityAllocated = -1;
		long capacityOptimum = -1;

		if (niAuxVolType instanceof NIAuxVolumeTypeCKDRepos) {
			// Example: a request of 2000 cylinders gives ceil(2000/1113) = 2 extents and 2226
			// cylinders. The metadata is 2*22528 + 32768 = 77824 sectors, and ceil(77824/1680) =
			// 47 cylinders, so 2273 are allocated. A request of 0 still allocates ceil(32768/1680)
			// = 20 cylinders for the fixed metadata.
			long capacityRequestedExts = calcLongCeil(capacityRequested * 1.0 / NIConfigurationConstants.SEGMENT_SIZE_CKD_MOD1_CYL);
			long capacityRequestedCeil = capacityRequestedExts * NIConfigurationConstants.SEGMENT_SIZE_CKD_MOD1_CYL;
			long metaSectors = (capacityRequestedExts * META_SECTORS_PER_REPOSITORY_EXTENT) + REPOSITORY_FIXED_META_SECTORS;
			capacityAllocated = capacityRequestedCeil + calcLongCeil(metaSectors * 1.0 / SECTORS_PER_CYL);

		} else if (niAuxVolType instanceof NIAuxVolumeTypeFBRepos) {
			// Example: 3000000 blocks gives ceil(1.43) = 2 extents = 4194304 blocks. Metadata adds
			// 77824 sectors, and with one sector per block the result is 4272128 blocks. A request
			// of 0 allocates 32768 blocks.
			long capacityRequestedExts = calcLongCeil(capacityRequested * bytes2Exts);
			long capacityRequestedCeil = capacityRequestedExts * NIConfigurationConstants.NUM_BLOCKS_PER_EXTENT_FB;
			long metaSectors = (capacityRequestedExts * META_SECTORS_PER_REPOSITORY_EXTENT) + REPOSITORY_FIXED_META_SECTORS;
			capacityAllocated = capacityRequestedCeil + calcLongCeil(metaSectors * 1.0 / SECTORS_PER_BLOCK);

		} else if (niAuxVolType instanceof NIAuxVolumeTypeCKDVR) {
			long capacityRequestedExts = calcLongCeil(capacityRequested * 1.0 / NIConfigurationConstants.SEGMENT_SIZE_CKD_MOD1_CYL);
			// Only the metadata extents are allocated here, not the requested virtual size.
			long metaVirtualCapacityTracks = capacityRequestedExts * CKD_META_TRACKS_PER_VIRTUAL_EXTENT;
			capacityAllocated = calcLongCeil(metaVirtualCapacityTracks * 1.0 / CKD_META_TRACKS_PER_EXTENT) * NIConfigurationConstants.SEGMENT_SIZE_CKD_MOD1_CYL;
			// Example: 2000 cylinders gives 2 extents, 2*672 = 1344 meta tracks, and
			// ceil(1344/116865) = 1 extent = 1113 cylinders allocated. The optimum is
			// (1*116865)/672 = 173 by integer division, times 1113 = 192549 cylinders of virtual
			// space that the allocation can cover.
			capacityOptimum = (((capacityAllocated / NIConfigurationConstants.SEGMENT_SIZE_CKD_MOD1_CYL) * CKD_META_TRACKS_PER_EXTENT) / CKD_META_TRACKS_PER_VIRTUAL_EXTENT) * NIConfigurationConstants.SEGMENT_SIZE_CKD_MOD1_CYL;

		} else if (niAuxVolType instanceof NIAuxVolumeTypeFBVR) {
			// Example: 3000000 blocks gives 2 extents and 1152 meta tracks, so 1 extent = 2097152
			// blocks is allocated. The optimum is 131072/576 = 227 by integer division, times
			// 2097152 = 476053504 blocks.
			long capacityRequestedExts = calcLongCeil(capacityRequested * bytes2Exts);
			// First, account for the space required for the meta-tracks of each virtual extent
			long metaVirtualCapacityTracks = capacityRequestedExts * FB_META_TRACKS_PER_VIRTUAL_EXTENT;
			// Now, determine the amount required for hosting the actual meta-tracks
			capacityAllocated = calcLongCeil(metaVirtualCapacityTracks * 1.0 / FB_META_TRACKS_PER_EXTENT) * NIConfigurationConstants.NUM_BLOCKS_PER_EXTENT_FB;
			// Determine the amount of virtual Space that can actually be created from the allocated extents
			capacityOptimum = (((capacityAllocated / NIConfigurationConstants.NUM_BLOCKS_PER_EXTENT_FB) * FB_META_TRACKS_PER_EXTENT) / FB_META_TRACKS_PER_VIRTUAL_EXTENT) * NIConfigurationConstants.NUM_BLOCKS_PER_EXTENT_FB;
		}

		// The result is always built with true and 0, even when no branch matched. The requested
		// capacity is passed in both of the last two positions.
		NIAuxVolumeCapacityResult result = new NIAuxVolumeCapacityResultImpl(
			true, 
			0, 
			niAuxVolType, 
			capacityAllocated, 
			capacityOptimum, 
			capacityRequested, 
			capacityRequested);

		return result;
	}
	
	public static String generateCapacityString(NIExtentType extType, long capacity) {
		// The "#.#" pattern keeps at most one fraction digit and drops a zero fraction, so 2.0
		// prints as "2".
		DecimalFormat df = new DecimalFormat("#.#");
		StringBuffer output = new StringBuffer("" + capacity);
		// Example: CKD 2226 gives "2226 cyls (2 exts)" and FB 3000000 gives "3000000 blks (1.4
		// exts)". For any other type, or null, only the bare number is returned.
		if (extType instanceof NIExtentTypeCKD)
			output.append(" cyls (" + df.format((1.0 * capacity) / NIConfigurationConstants.SEGMENT_SIZE_CKD_MOD1_CYL) + " exts)");
		else if (extType instanceof NIExtentTypeFB)
			output.append(" blks (" + df.format((1.0 * capacity) / NIConfigurationConstants.NUM_BLOCKS_PER_EXTENT_FB) + " exts)");
		return output.toString();

	}

}
