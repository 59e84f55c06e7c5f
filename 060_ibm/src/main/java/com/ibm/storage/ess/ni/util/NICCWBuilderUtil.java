package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Vector;

/**
 * Utility class to help with CCW chain building.
 */
public class NICCWBuilderUtil {

    /**
     * Maximum number of LSS per ESS.
     */
    private static final int MAX_NUM_OF_LSS_PER_ESS = 256;

    /**
     * Maximum number of Devices(Volumes) per Lss.
     */
    private static final int MAX_NUM_OF_DEVICES_PER_LSS = 256;

    /**
     * 256 devices at one bit each gives 256 / 8 = 32 bytes per LSS.
     */
    public static final int VOL_BITMAP_SIZE_PER_LSS = 
        MAX_NUM_OF_DEVICES_PER_LSS / 8;
    /**
     * 128 is the top bit of a byte, so volume 0 maps to the high bit of byte 0.
     */
    public static final int VOL_BITMAP_MASK = 128;

    /**
     * This method creates an array of NIVolumeID objects.  These will be
     *   based on the begin and end NIVolumeIDs passed in.  Note that
     *   both NIVolumeIDs must have the same ESSID.   Only Volumes that are
     *   owned by this CS will be part of the returned array.
     * 
     * @param logger the logger used for debug output.
     * @param startVolume the beginning NIVolumeID.
     * @param endVolume the ending (last) NIVolumeID.
     *
     * @return the owned volumes in the range, as NIVolumeID objects.
     */
    public static NIVolumeID[] getArrayOfOwnedVolumesFromRange(
            Logger logger, 
            NIVolumeID startVolume,
            NIVolumeID endVolume) {
        /*
         * note: all NIVolumeIDs must be from the same ESS !!!!
         */
        Vector volumeArrayList = new Vector();
        int startLss = startVolume.getLSS().getLSSNumber();
        int endLss = endVolume.getLSS().getLSSNumber();
        int startVolumeNum = startVolume.getVolNumber();
        int endVolumeNum = endVolume.getVolNumber();
        int numOfVolumes = 0;
        logger.debug_general("CS >>> Query Extent. Starting LSS.Dev:  " +
            startLss + "." + startVolumeNum +
            " Ending LSS.Dev: " + endLss + "." + endVolumeNum);

        // Orders the range from low to high. Within one LSS only the volume numbers swap. Across
        // LSSs the LSS and volume numbers swap together, so each volume stays with its own LSS.
        if (startLss == endLss) {
            if (startVolumeNum > endVolumeNum) {
                // need to switch
                int temp = endVolumeNum;
                endVolumeNum = startVolumeNum;
                startVolumeNum = temp;
            }
        } else {
            if (startLss > endLss) {
                // need to switch
                int temp = endVolumeNum;
                endVolumeNum = startVolumeNum;
                startVolumeNum = temp;

                temp = endLss;
                endLss = startLss;
                startLss = temp;
            }
        }

        // The ESS comes from startVolume only. The ESS of endVolume is never checked.
        NIESSID ess = startVolume.getESS();

        // Replaced for each LSS by the bitmap from the cache.
        byte[] tempVolBitmap = new byte[NICCWBuilderUtil.VOL_BITMAP_SIZE_PER_LSS];

        for (int lssNumber = startLss;lssNumber <= endLss;lssNumber++) {
            // LSSs that are not locally owned or not in the cache add no volumes.
            if (NIAgentCache.CACHE.isLocallyOwned(lssNumber)) {
                if (NIAgentCache.CACHE.exists(lssNumber)) {
                    logger.debug_general("LSS: " + Integer.toHexString(lssNumber) +
                        "First:Last Volume = " +
                        Integer.toHexString(NIAgentCache.CACHE.getFirstVolNum(lssNumber)) +
                        ":" + 
                        Integer.toHexString(NIAgentCache.CACHE.getLastVolNum(lssNumber)));
                    tempVolBitmap = NIAgentCache.CACHE.getLssVolBitmap(lssNumber);
                    int lastVolumeNumberInLss;
                    // Only the first and last LSS are bounded by the range. For example, LSS 0x10
                    // volume 0xF0 through LSS 0x12 volume 0x05 scans 0x10 F0-FF, then 0x11 00-FF,
                    // then 0x12 00-05.
                    if (lssNumber == endLss) {
                        lastVolumeNumberInLss = endVolumeNum;
                    } else {
                        lastVolumeNumberInLss = MAX_NUM_OF_DEVICES_PER_LSS - 1;
                    }
                    int firstVolumeNumberInLss;
                    if (lssNumber == startLss) {
                        firstVolumeNumberInLss = startVolumeNum;
                    } else {
                        firstVolumeNumberInLss = 0;
                    }
                    NILSSID lssID = new NILSSID(ess, lssNumber);
                    for (int i = firstVolumeNumberInLss;i <= lastVolumeNumberInLss;i++) {
                        // For example, volume 13 is byte 13 / 8 = 1 with shift 13 % 8 = 5, giving
                        // mask 0x80 >> 5 = 0x04.
                        int indexToVolBitmap = i / 8;
                        int volBitmapMaskShifter  =  i % 8;
                        // The mask is a positive int, so the result is above zero even when the
                        // bit tested is the sign bit of the byte.
                        if ((tempVolBitmap[indexToVolBitmap] & (VOL_BITMAP_MASK >> volBitmapMaskShifter) )> 0) {
                            NIVolumeID volume = new NIVolumeID(lssID, i);
                            volumeArrayList.add(volume);
                        }
                    }
                }
            }
        }

        // The volumes are in ascending order by LSS, then by volume number.
        NIVolumeID[] volumes = new NIVolumeID[volumeArrayList.size()];
        volumes = (NIVolumeID[]) volumeArrayList.toArray(volumes);
        return(volumes);
    }

 
}
