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

/**
 * Sizing constants and capacity helpers. CKD capacities are in cylinders and FB capacities in
 * 512-byte blocks (one sector per block).
 */
public class NIConfigurationConstants implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int MAX_ADDR_GROUP_PER_ESS_2107 = 16;
    public static final int MAX_ADDR_GROUP_PER_ESS_1750 = 2;
    public static final int MAX_CKD_VOL_SIZE = 65520;

    public static final int MAX_CKD_MODELA_VOL_SIZE = 1182006;

    public static final int MAX_DEVICES_PER_LSS = 256;
    public static final int MAX_LSS_PER_ADDR_GROUP = 16;
    public static final int MAX_LSS_PER_ESS_2107 = 255;
    public static final int MAX_LSS_PER_ESS_1750 = 32;

    public static final int MAX_SSID = 65535;
    /**
     * 65535 - 256 = 65279.
     */
    public static final int MAX_SSID_CKD = MAX_SSID - 256;
    public static final int MIN_SSID = 1;

    public static final int MAX_HOST_TYPES = 33;

    public static final int MIN_SESSION_NUMBER = 1;
    public static final int MAX_SESSION_NUMBER = 255;

    public final static int NUM_DDMS_PER_SITE_2107 = 8;
    public final static int NUM_DDMS_PER_SITE_1750 = 4;
    public final static int NUM_TRACKS_PER_EXTENT_FB = 16384;
    public final static int NUM_BLOCK_PER_TRACK_FB = 128;
    public final static int NUM_BLOCK_PER_2105_TRACK_FB = 64;
    public final static int NUM_BYTES_PER_BLOCK_FB512 = 512;
    public final static int NUM_BYTES_PER_TRACK_FB512 = 65536;
    /**
     * 16384 tracks x 128 blocks = 2097152 blocks, and 2097152 x 512 bytes = 2^30 bytes per FB
     * extent.
     */
    public final static int NUM_BLOCKS_PER_EXTENT_FB = 2097152;

    public final static int NUM_BYTES_PER_TRACK_CKD_3380 = 47476;
    public final static int NUM_BYTES_PER_TRACK_CKD_3390 = 56664;
    public final static int NUM_BYTES_PER_TRACK_CKD_3390_EXTENDED = 56664;
    public final static int NUM_TRACKS_PER_CYL = 15;
    /**
     * 47476 x 15 = 712140 bytes. The 3390 variants give 56664 x 15 = 849960 bytes.
     */
    public final static int NUM_BYTES_PER_CYL_3380 = NUM_BYTES_PER_TRACK_CKD_3380 * NUM_TRACKS_PER_CYL;
    public final static int NUM_BYTES_PER_CYL_3390 = NUM_BYTES_PER_TRACK_CKD_3390 * NUM_TRACKS_PER_CYL;
    public final static int NUM_BYTES_PER_CYL_3390_EXTENDED = NUM_BYTES_PER_TRACK_CKD_3390_EXTENDED * NUM_TRACKS_PER_CYL;

    public final static int SEGMENT_SIZE_CKD_MOD1_CYL = 1113;
    public final static int SMALL_SEGMENT_SIZE_CKD_CYL = 21;
    public final static int SMALL_SEGMENT_SIZE_FB_MB = 16;

    public final static int VOL_SIZE_3380_MOD2 = 2226;
    public final static int VOL_SIZE_3380_MOD3 = 3339;
    public final static int VOL_SIZE_3390_MOD3 = 3339;
    public final static int VOL_SIZE_3390_MOD9 = 10017;

    public static final double BYTES_IN_ONE_GB_DEC = Math.pow(10.0, 9.0);
    public static final double BYTES_IN_ONE_GB_BIN = Math.pow(2.0, 30.0);
    public static final double BYTES_IN_ONE_MB_BIN = Math.pow(2.0, 20.0);
    public static final double MBS_IN_ONE_GB = Math.pow(2.0, 10.0);
    public static final double BYTES_IN_ONE_TB_DEC = Math.pow(10.0, 12.0);
    public static final double BYTES_IN_ONE_TB_BIN = Math.pow(2.0, 40.0);
    /**
     * The cast binds before the division: 1073741824 / 512 = 2097152, and below, 1000000000 / 10 =
     * 100000000.
     */
    public final static int BLOCKS_IN_ONE_GB_BIN = (int)BYTES_IN_ONE_GB_BIN/512;
    public final static int BYTES_PER_100_MB_DEC = (int)BYTES_IN_ONE_GB_DEC/10;
    
    public static final double SEGMENT_CKD = 0.88104;
    public static final double SEGMENT_FB = 1.0;

    public static final int NUM_BYTES_PER_CYLINDER = 880020;

    public static final double MAX_VOLUME_SIZE = 982.2;
    public static final int MAX_BINARY_VOLUME_SIZE = 2048;

    public static final int MAX_PORT_SPEED = 4;

    ///////////////////////////////////////////////////////////////////////////////
    // Hardware limits and choices per machine type and model, read by
    // NIMachineTypeModel and the configuration advisor
    ///////////////////////////////////////////////////////////////////////////////
    /** Decimal megabytes in one decimal gigabyte; DDM capacities are given in MB. */
    public static final double MB_IN_ONE_GB_DEC = 1000.0;

    /** DDM capacities in MB, as the array sites report them. */
    public static final int DDM73_CAPACITY = 73000;
    public static final int DDM146_CAPACITY = 146000;
    public static final int DDM300_CAPACITY = 300000;
    /** DDM speeds in revolutions per minute. */
    public static final int DDM10_RPM = 10000;
    public static final int DDM15_RPM = 15000;

    // not given in the repository: every enterprise capacity is offered at both speeds the models list
    public static final int[] RPM_FOR_73GB_2107 = { DDM10_RPM, DDM15_RPM };
    public static final int[] RPM_FOR_73GB_1750 = { DDM10_RPM, DDM15_RPM };
    public static final int[] RPM_FOR_146GB_2107 = { DDM10_RPM, DDM15_RPM };
    public static final int[] RPM_FOR_146GB_1750 = { DDM10_RPM, DDM15_RPM };
    public static final int[] RPM_FOR_300GB = { DDM10_RPM, DDM15_RPM };
    // not given in the repository: the 500000 MB pack is the second disk class (ATA), one slower speed
    public static final int[] RPM_FOR_500GB = { 7200 };

    /** A 2107 DDM pack holds two array sites of NUM_DDMS_PER_SITE_2107 drives, a 1750 pack one. */
    public static final int ARRAYSITES_PER_DDMPACK_2107 = 2;
    public static final int ARRAYSITES_PER_DDMPACK_1750 = 1;

    // not given in the repository: pack, adapter and DA pair limits; the 922 (two images) doubles the 921
    public static final int MAX_DDMPACK_2107_921 = 16;
    public static final int MAX_DDMPACK_2107_922 = 32;
    public static final int MAX_DDMPACK_1750_511 = 4;
    public static final int MAX_HA_2107_921 = 16;
    public static final int MAX_HA_2107_922 = 32;
    public static final int MAX_DA_PAIRS_2107_921 = 4;
    public static final int MAX_DA_PAIRS_2107_922 = 8;
    public static final int MAX_DA_PAIRS_1750 = 1;
    /** Each array site can hold one array, each array one rank, and each rank one extent pool. */
    public static final int MAX_ARRAYSITES_2107_921 = MAX_DDMPACK_2107_921 * ARRAYSITES_PER_DDMPACK_2107;
    public static final int MAX_ARRAYSITES_2107_922 = MAX_DDMPACK_2107_922 * ARRAYSITES_PER_DDMPACK_2107;
    public static final int MAX_ARRAYSITES_1750_511 = MAX_DDMPACK_1750_511 * ARRAYSITES_PER_DDMPACK_1750;
    public static final int MAX_ARRAYS_2107_921 = MAX_ARRAYSITES_2107_921;
    public static final int MAX_ARRAYS_2107_922 = MAX_ARRAYSITES_2107_922;
    public static final int MAX_ARRAYS_1750_511 = MAX_ARRAYSITES_1750_511;
    public static final int MAX_RANKS_2107_921 = MAX_ARRAYS_2107_921;
    public static final int MAX_RANKS_2107_922 = MAX_ARRAYS_2107_922;
    public static final int MAX_RANKS_1750_511 = MAX_ARRAYS_1750_511;
    public static final int MAX_SEGPOOLS_2107_921 = MAX_RANKS_2107_921;
    public static final int MAX_SEGPOOLS_2107_922 = MAX_RANKS_2107_922;
    public static final int MAX_SEGPOOLS_1750_511 = MAX_RANKS_1750_511;
    // not given in the repository: a 1750 has a single storage image
    public static final int MAX_IMAGES_1750 = 1;
    /** One volume per device address of every LSS. */
    public static final int MAX_VOLUMES_PER_ESS_2107 = MAX_LSS_PER_ESS_2107 * MAX_DEVICES_PER_LSS;
    public static final int MAX_VOLUMES_PER_ESS_1750 = MAX_LSS_PER_ESS_1750 * MAX_DEVICES_PER_LSS;

    /** Bits 4-7 of an I/O port's interface id hold the adapter, bits 8-11 the enclosure slot. */
    public static final int ADAPTER_SHIFT_INDEX = 4;
    public static final int ENCLOSURE_SHIFT_INDEX = 8;
    // not given in the repository: racks, enclosures and adapter slots numbered from 1; a 2107
    // enclosure slot (0-15) is rack slot / 4 and enclosure slot % 4, a 1750 has one rack of two
    public static final int[] RACK_NUMBERS_2107 = { 1, 2, 3, 4 };
    public static final int[] RACK_NUMBERS_1750 = { 1 };
    public static final int[] ENCLOSURE_NUMBERS_2107 = { 1, 2, 3, 4 };
    public static final int[] ENCLOSURE_NUMBERS_1750 = { 1, 2 };
    public static final int[] ADAPTER_LOCATIONS_2107 = { 1, 2, 3, 4 };
    public static final int[] ADAPTER_LOCATIONS_1750 = { 1, 2 };

    /**
     * Binary volume sizes in GB, one row {minimum, maximum, increment} per range.
     */
    // not given in the repository: one range, every whole GB up to MAX_BINARY_VOLUME_SIZE
    public static final int[][] BINARY_SIZE_BOUNDRIES = { { 1, MAX_BINARY_VOLUME_SIZE, 1 } };

    //CKD Extent : the number of meta tracks
    private static final int CKD_META_TRACKS_PER_EXTENT = 116865;
    //FB Extent : the number of meta tracks
    private static final int FB_META_TRACKS_PER_EXTENT = 131072;		//128*128*8
    //CKD virtual extent: the number of meta tracks (size of meta tracks table)
    private static final int CKD_META_TRACKS_PER_VIRTUAL_EXTENT = 672;
    //FB virtual extent: the number of meta tracks
    private static final int FB_META_TRACKS_PER_VIRTUAL_EXTENT = 576;
    //Repository : meta sectors per each repository extent
    private static final int META_SECTORS_PER_REPOSITORY_EXTENT = 22528; //88*256
    //Repository : fixed meta sectors
    private static final int REPOSITORY_FIXED_META_SECTORS = 32768; //128*256
    //the number of sectors in FB 512 byte format
    private static final int SECTORS_PER_BLOCK = 1;
    //the number of sectors in one CKD cylinder
    private static final int SECTORS_PER_CYL = 1680; //15*112
    public final static int FB_NUM_OF_SUBEXT_IN_LARGE_EXTENTS = 64;
    public final static int CKD_NUM_OF_SUBEXT_IN_LARGE_EXTENTS = 53;
    public final static int SEGMENT_SIZE_FB_MB_LARGE_IN_MB = 1024;
    public final static int CKD_META_ALLOCATED_UNIT = 11130;
    public final static int FB_META_ALLOCATED_UNIT = 10;

    public final static int DSESS_SIZE_457 = 457;
    public final static int DSESS_SIZE_914 = 914;

    /**
     * 2^15 = 32768.
     */
    public final static int HALF_TRACK_SIZE = (int)Math.pow(2.0,15.0);

    public final static String NO_DEFERRED_SERVICE_JAR_DIRECTORY = "/opt/ccfw/jars/";
    public final static String NO_DEFERRED_SERVICE_CLASS_FULL_PATH = "com/ibm/esshmc/pa/ar/NoDeferredServiceAfterR62.class";

    /**
     * Calculates the specified double ceil and returns the value as a long.
     * @param num
     * @return long value of num.
     */
    private static long calcLongCeil(double num) {
        // Rounds up before truncating, so 2.1 becomes 3 and capacities always cover whole extents
        // or cylinders.
        return (long)(Math.ceil(num));
    }

    /** 
     * 
     * Determines the aux volume capacities.
     * 
     */
    public static NIAuxVolumeCapacityResult determineAuxVolumeCapacity(NIAuxVolumeType niAuxVolType, long capacityRequested) {

        //Initialize
        long capacityAllocated = -1;
        // Both stay -1 for an unrecognized type. capacityOptimum is only computed for the VR
        // types, so repository results keep -1.
        long capacityOptimum = -1;

        // Example: 2000 cyl gives ceil(2000/1113) = 2 extents = 2226 cyl. Meta is 2*22528 + 32768
        // = 77824 sectors, ceil(77824/1680) = 47 cyl, so 2273 cyl are allocated. A request of 0
        // still allocates 20 cyl for the fixed meta.
        if (niAuxVolType instanceof NIAuxVolumeTypeCKDRepos) { // Start calculating the result of CKD Repository
            // Ceil of CKD Meta capacity required by repository (A repository extent = 1113 cylinders)
            long capacityRequestedExts = calcLongCeil((double)capacityRequested * 1.0 / (double)SEGMENT_SIZE_CKD_MOD1_CYL);
            // CKD rounded capacity (in map units, cylinders)
            long capacityRequestedCeil = capacityRequestedExts * (long)SEGMENT_SIZE_CKD_MOD1_CYL;

            // CKD Meta capacity required by aux volume (in sector units)
            long metaSectors = capacityRequestedExts * (long)META_SECTORS_PER_REPOSITORY_EXTENT
                + (long)REPOSITORY_FIXED_META_SECTORS;

            // allocated amount adds required meta capacity (translate CKD Meta capacity
            // required by aux volume (in sector units) to CKD capacity (in cylinders))
            capacityAllocated = capacityRequestedCeil + calcLongCeil((double)metaSectors * 1.0 / (double)SECTORS_PER_CYL);

        } else if (niAuxVolType instanceof NIAuxVolumeTypeFBRepos) { // Start calculating the result of FB Repository
            // Ceil of FB Meta capacity required by repository
            long capacityRequestedExts = calcLongCeil((double)capacityRequested * (double)SECTORS_PER_BLOCK
                / (double)NIConfigurationConstants.NUM_BLOCKS_PER_EXTENT_FB);
            // FB rounded capacity (in sectors)
            long capacityRequestedCeil = capacityRequestedExts * (long)NUM_BLOCKS_PER_EXTENT_FB;

            // FB Meta capacity required by aux volume (in sector units)
            long metaSectors = capacityRequestedExts * (long)META_SECTORS_PER_REPOSITORY_EXTENT
                + (long)REPOSITORY_FIXED_META_SECTORS;

            //allocated amount adds required meta capacity
            capacityAllocated = capacityRequestedCeil + calcLongCeil((double)metaSectors * 1.0 / (double)SECTORS_PER_BLOCK);
        } else if (niAuxVolType instanceof NIAuxVolumeTypeCKDVR) { // Start calculating VR of CKD volume
            // Ceil of CKD Meta capacity required by VR (A repository extent = 1113 cylinders)
            long capacityRequestedExts = calcLongCeil((double)capacityRequested * 1.0 / (double)SEGMENT_SIZE_CKD_MOD1_CYL);
            // Meta capacity required by VR (in tracks)
            long metaVirtualCapacityTracks = capacityRequestedExts * (long)CKD_META_TRACKS_PER_VIRTUAL_EXTENT;
            // allocated CKD capacity (in cylinders)
            // This is not necessarily the ceil of the CKD capacity requested if the meta track size is not big enough for the VR meta.
            capacityAllocated = calcLongCeil((double)metaVirtualCapacityTracks * 1.0 / (double)CKD_META_TRACKS_PER_EXTENT)
                * (long)SEGMENT_SIZE_CKD_MOD1_CYL;
            // the largest CKD capacity allowed by the allocated meta capacity 
            capacityOptimum = (capacityAllocated / (long)SEGMENT_SIZE_CKD_MOD1_CYL)
                * (long)CKD_META_TRACKS_PER_EXTENT / (long)CKD_META_TRACKS_PER_VIRTUAL_EXTENT
                * (long)SEGMENT_SIZE_CKD_MOD1_CYL;
        } else if (niAuxVolType instanceof NIAuxVolumeTypeFBVR) { // Start calculating VR of FB volume
            // Ceil of FB Meta capacity required by VR
            long capacityRequestedExts = calcLongCeil((double)capacityRequested * (double)SECTORS_PER_BLOCK
                / (double)NIConfigurationConstants.NUM_BLOCKS_PER_EXTENT_FB);
            // Meta track capacity required by VR (in tracks)
            long metaVirtualCapacityTracks = capacityRequestedExts * (long)FB_META_TRACKS_PER_VIRTUAL_EXTENT;
            // allocated FB capacity (in sectors)
            // This is not necessarily the ceil of the FB capacity requested
            capacityAllocated = calcLongCeil((double)metaVirtualCapacityTracks * 1.0 / (double)FB_META_TRACKS_PER_EXTENT)
                * (long)NUM_BLOCKS_PER_EXTENT_FB;
            // the largest FB capacity allowed by the allocated meta capacity
            capacityOptimum = (capacityAllocated / (long)NUM_BLOCKS_PER_EXTENT_FB)
                * (long)FB_META_TRACKS_PER_EXTENT / (long)FB_META_TRACKS_PER_VIRTUAL_EXTENT 
                * (long)NUM_BLOCKS_PER_EXTENT_FB;
        }

        // Built the same way for every type, including unrecognized ones where both capacities are
        // -1.
        NIAuxVolumeCapacityResultImpl result = new NIAuxVolumeCapacityResultImpl(
                true,
                0,
                niAuxVolType,
                capacityAllocated,
                capacityOptimum,
                capacityRequested,
                capacityRequested);
        return result;
    }

    /**
     * Utility method used to generate user friendly volume size string based on volume's extent type.
     */
    public static String generateCapacityString(NIExtentType extType, long capacity) {
        // "#.#" keeps at most one decimal: 1669 cyl gives "1669 cyls (1.5 exts)". Extent types
        // other than CKD and FB get the bare number.
        DecimalFormat df = new DecimalFormat( "#.#" );
        StringBuffer output = new StringBuffer( capacity + "" );

        if( extType instanceof NIExtentTypeCKD ) {
            output.append( " cyls (" + df.format(1.0*capacity/NIConfigurationConstants.SEGMENT_SIZE_CKD_MOD1_CYL) + " exts)" );
        } else if( extType instanceof NIExtentTypeFB ) {
            output.append( " blks (" + df.format(1.0*capacity/NIConfigurationConstants.NUM_BLOCKS_PER_EXTENT_FB) + " exts)" );
        }
        return output.toString();
    }
}
