package com.ibm.storage.ess.ni.converters;

import com.ibm.storage.ess.ni.agent.common.convert.domain.NIESSConverter;
import com.ibm.storage.ess.ni.application.resource.NIArraySiteConfiguration;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupSCSIMapImpl;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Holds only static converters; the private constructor keeps it from being instantiated.
 */
public class NIMiscConverter implements NIConversionConstants {

    private NIMiscConverter() {}

    /**
     * @param pArray String representing 1 of the possible array site configurations
     * @return the NIArraySiteConfiguration representing the configuration
     */
    public static NIArraySiteConfiguration toNIArraySiteConfiguration(String pArray) {
        NIArraySiteConfiguration resultValue;

        // A null pArray throws NullPointerException here, because a String switch dereferences its
        // argument.
        switch (pArray) {

            case "6+P+S":

                resultValue = new NIArraySiteConfiguration( 1, 1);

                break;

            case "7+P":

                resultValue = new NIArraySiteConfiguration( 0, 1);

                break;

            case "5+P+S":

                resultValue = new NIArraySiteConfiguration( 7, 1, 1, 0);

                break;

            case "6+P":

                resultValue = new NIArraySiteConfiguration( 7, 0, 1, 0);

                break;

            case "5+P+Q+S":

                resultValue = new NIArraySiteConfiguration( 8, 1, 1, 1);

                break;
            case "6+P+Q":

                resultValue = new NIArraySiteConfiguration( 8, 0, 1, 1);

                break;
            case "4+P+Q+S":

                resultValue = new NIArraySiteConfiguration( 7, 1, 1, 1);

                break;
            case "5+P+Q":

                resultValue = new NIArraySiteConfiguration( 7, 0, 1, 1);

                break;
            case "3x2+2S":

                resultValue = new NIArraySiteConfiguration( 2, 0);

                break;
            case "4x2":

                resultValue = new NIArraySiteConfiguration( 0, 0);

                break;
            case "3x2+S":

                resultValue = new NIArraySiteConfiguration( 7, 1, 0, 0);

                break;
            case "2+P+S":

                resultValue = new NIArraySiteConfiguration( 4, 1, 1);

                break;
            case "1x2+2S":

                resultValue = new NIArraySiteConfiguration( 4, 2, 0);

                break;
            case "3+P":

                resultValue = new NIArraySiteConfiguration( 4, 0, 1);

                break;
            case "2x2":

                resultValue = new NIArraySiteConfiguration( 4, 0, 0);

                break;
            // Any unrecognised string, including a case or spacing variant, yields the all-zero
            // four-argument configuration rather than an error.
            default:
                resultValue = new NIArraySiteConfiguration( 0, 0, 0, 0);

        }

        return resultValue;
    }


    /**
     * @param pInterfaceID interface ID from RAS layer
     * @return the interface IDs (converted in place) with the port in bits 0-3, the adapter in bits 4-7,
     * the enclosure in bits 8-13, the reserved bit in bit 14 and the type bit in bit 15
     */
    public static int[] toInterfaceID(int[] pInterfaceID) {
        // The array is rewritten in place, and the same reference is returned; a null array is
        // returned unchanged.
        if (pInterfaceID != null) {

            // Input layout: port in bits 12-15 (0xF000), adapter in bits 8-11 (0x0F00), enclosure
            // in bits 2-7 (0x00FC), reserved in bit 1, type in bit 0. Bits above 15 are dropped.
            int RAS_PORT_MASK       = 61440;
            int RAS_ADAPTER_MASK    = 3840;
            int RAS_ENCLOSURE_MASK  = 252;
            int RAS_RESERVED_MASK   = 2;
            int RAS_TYPE_MASK       = 1;

            int PORT_OFFSET_IN       = 12;
            int ADAPTER_OFFSET_IN    = 8;
            int ENCLOSURE_OFFSET_IN  = 2;
            int RESERVED_OFFSET_IN   = 1;
            int TYPE_OFFSET_IN       = 0;

            // The output reverses the field order. For example, input 0x1234 gives port 1, adapter
            // 2, enclosure 13, reserved 0 and type 0, which becomes 0x0D21.
            int PORT_OFFSET_OUT      = 0;
            int ADAPTER_OFFSET_OUT   = 4;
            int ENCLOSURE_OFFSET_OUT = 8;
            int RESERVED_OFFSET_OUT  = 14;
            int TYPE_OFFSET_OUT      = 15;


            // Each element is converted only once, so passing an already converted array through
            // again scrambles it.
            for (int i = 0; i < pInterfaceID.length; i++) {
                int port       = (pInterfaceID[i] & RAS_PORT_MASK) >> PORT_OFFSET_IN;
                int adapter    = (pInterfaceID[i] & RAS_ADAPTER_MASK) >> ADAPTER_OFFSET_IN;
                int enclosure  = (pInterfaceID[i] & RAS_ENCLOSURE_MASK) >> ENCLOSURE_OFFSET_IN;
                int reserved   = (pInterfaceID[i] & RAS_RESERVED_MASK) >> RESERVED_OFFSET_IN;
                int type       = (pInterfaceID[i] & RAS_TYPE_MASK) >> TYPE_OFFSET_IN;

                pInterfaceID[i] = port << PORT_OFFSET_OUT |
                                  adapter << ADAPTER_OFFSET_OUT |
                                  enclosure << ENCLOSURE_OFFSET_OUT |
                                  reserved << RESERVED_OFFSET_OUT |
                                  type << TYPE_OFFSET_OUT;
            }
        }
        return pInterfaceID;
    }


    /**
     * Extracts the enclosure number from the first converted interface ID, or -1 if there is none.
     */
    public static int toEnclosureNumber(int[] pInterfaceID) {
        // 16128 is 0x3F00, the six enclosure bits 8-13 of the output of toInterfaceID. Raw RAS IDs
        // give a wrong value here; for example, 0x0D21 gives 13.
        int ENCLOSURE_MASK   = 16128;
        int ENCLOSURE_OFFSET = 8;

        int enclosure = -1;

        // Only the first element is read, and a null or empty array gives -1.
        if (pInterfaceID != null && pInterfaceID.length > 0) {
            enclosure  = (pInterfaceID[0] & ENCLOSURE_MASK) >> ENCLOSURE_OFFSET;
        }

        return enclosure;
    }


    /**
     * @param ipStrings IP addresses in string format
     * @return an array of IP InetAddress objects that were converted from the string format <p>
     *         (255.255.255.255)
     */
    public static InetAddress[] toInetAddresses(String[] ipStrings) {
        // A null array throws NullPointerException. Entries that cannot be resolved come back as
        // null at the same index, so the result always has the input's length.
        InetAddress[] returnValue = new InetAddress[ipStrings.length];

        for (int i = 0; i < ipStrings.length; i++) 
        {
                returnValue[i] = toInetAddress(ipStrings[i]);
        }

        return returnValue;
    }

    /**
     * @param ipString IP address in string format
     * @return an  IP InetAddress object that was converted from the string format <p>
     *         (255.255.255.255)
     */
    public static InetAddress toInetAddress(String ipString) 
        {
        InetAddress result = null;
        try 
        {
            if (ipString != null) 
            {
               // getByName accepts host names as well as literals, so a name may trigger a DNS
               // lookup. Surrounding whitespace is trimmed first.
               result = InetAddress.getByName(ipString.trim());
            }
        } 
        catch (UnknownHostException e) 
        {
           // An unresolvable address is reported as null rather than thrown, so callers must
           // null-check.
           result = null;
        }

        return result;
    }


    /**
     * @param orderMTMS the full order level MTMS
     * @return the first 4 characters representing the order machine type
     */
    public static String toOrderMachineType(String orderMTMS) {
        String orderMachineType = null;

        // The whole MTMS must be at least 16 characters even though only the first 4 are returned.
        // Anything shorter, or null, gives null.
        if (orderMTMS != null && orderMTMS.length() >= 16) {
            orderMachineType = orderMTMS.substring(0, 4);
        } else {
            orderMachineType = null;
        }

        return orderMachineType;
    }

    /**
     * Decodes a bitmap of 32 bytes per LSS, giving 256 volumes per LSS. Within each byte, the most
     * significant bit is the lowest volume. pBitMap must not be null.
     */
    public static NIVolumeGroupVolumeList toNIVolumeGroupVolumeList(NIESSID pParentESSID,
                                                                    byte[] pBitMap,
                                                                    NIVolumeGroupType pType) {

        NIVolumeGroupVolumeList volumeMask = NIResourceFactory.newVolumeGroupVolumeList(pType);

        short bytesPerLSS = 32;
        short bitsPerByte = 8;
        short bitMask     = 128; //Bitmask = 10000000 (UnsignedRightShift fills the new bits with zeros)

        for (int byteCount = 0; byteCount < pBitMap.length; byteCount++) 
        {
            for (int bitCount = 0; bitCount < bitsPerByte; bitCount++) 
            {
                // The byte is sign-extended to int, but the mask is at most 0x80, so a set bit
                // always gives a positive result, even for negative bytes.
                if ( (pBitMap[byteCount] & (bitMask >>> bitCount) ) > 0) 
                {
                    // For example, byte 33 with mask 0x20 (bitCount 2) maps to LSS 1, volume 1*8+2
                    // = 10.
                    int lssNumber = byteCount / bytesPerLSS;  //Which LSS are we in?
                    int volumeNumber = (byteCount % bytesPerLSS) * bitsPerByte + bitCount; //Which volume are we in?

                    volumeMask.add(new NIVolumeID(new NILSSID(pParentESSID, lssNumber), volumeNumber));
                }
            }
        }

        return volumeMask;
    }


    /**
     * Decodes a list of LSS/volume byte pairs. A trailing odd byte is ignored, and a null pBitMap
     * throws NullPointerException.
     */
    public static NIVolumeGroupVolumeList toNIVolumeGroupVolumeList(NIESSID pParentESSID,
                                                                    byte[] pBitMap) {

        // Each volume takes 2 bytes, 1 for LSS and 1 for volume; an FF/FF pair is unassigned.
        Byte                      empty           = new Byte( (byte) 0xFF);
        // Slots for FF/FF pairs stay null in this array, so the array keeps one slot per pair,
        // including unassigned ones.
        NIVolumeID[]              vols            = new NIVolumeID[ pBitMap.length / 2];
        NIVolumeGroupVolumeList   volumeMap;

        for ( int i = 0; i < pBitMap.length / 2; i ++ )
        {
            StringBuffer lvn = new StringBuffer(); // create logic volume name which is lssid + volid.
             // the lssid offset
         int lssidoffset = 2 * i;

         // convert to hex string;
         String lssidstr = Integer.toHexString( pBitMap[ lssidoffset]);
            if (lssidstr.length() > 2 )
            {
               // truncate to last two characters of sign-extended int.
               lssidstr = lssidstr.substring( lssidstr.length() - 2);
            }
            else if (lssidstr.length() < 2)
            {
               // add padding.
               lssidstr = "0"+ lssidstr;
            }

            lvn.append( lssidstr );
         // Beware of negative number!!!!!  result should be between 00 and FF
         Byte lssnum = new Byte( pBitMap[ lssidoffset]);

         // the vol offset
         int voloffset = lssidoffset + 1;

         // convert to hex string
         String volstr = Integer.toHexString( pBitMap[ voloffset]);
         if (volstr.length() > 2)
         {
             // truncate to last two characters
             volstr = volstr.substring( volstr.length() - 2);
         }
         else if (volstr.length() < 2)
         {
             // add padding
             volstr = "0" + volstr;
         }

         lvn.append( volstr);
         // Beware of negative number!!!!!  result should be between 00 and FF
         Byte volnum = new Byte( pBitMap[ voloffset]);

         // A pair is skipped only when both bytes are 0xFF. A pair such as FF/00 is kept as LSS
         // 255, volume 0.
         if ( !lssnum.equals(empty) || !volnum.equals(empty) )
         {
                // and add to the array
             vols[ i ] = new NIVolumeID( new NILSSID( pParentESSID,
                                                             lssnum.intValue() & 0xFF), volnum.intValue() & 0xFF);
         }
        }

        // create the return volume group volume list, falling back to an empty one on invalid input.
        try
        {
         volumeMap  = new NIVolumeGroupSCSIMapImpl( vols);
        }
        catch ( NIParameterInvalidServerException nipise)
        {
            // If the constructor rejects the array, an empty map is returned and the input is
            // discarded silently.
            volumeMap  = new NIVolumeGroupSCSIMapImpl();
        }

        return volumeMap;
    }


    /**
     * Maps a RAS smart tier mode to the ESSNI value; unexpected modes yield 0.
     */
    public static int toNISmartTierMode(int rasMode) {
        int essniMode = 0;
        // RAS 0, 1 and 2 map to ESSNI 1, 2 and 3. The value 0 is reserved for an unsupported mode,
        // so a caller cannot tell it apart from a logged error.
        if (rasMode == 1) {
            essniMode = 2;
        } else if (rasMode == 0) {
            essniMode = 1;
        } else if (rasMode == 2) {
            essniMode = 3;
        } else {
            NIESSConverter.logger.error("unexpected smart tier mode [" + rasMode + "], returning unsupported");
        }
        return essniMode;
    }


    /**
     * Maps a RAS smart tier monitoring mode to the ESSNI value; unexpected modes yield 0.
     */
    public static int toNISmartTierMonitoringMode(int rasMode) {
        int essniMode = 0;
        if (rasMode == 0) {
            essniMode = 1;
        } else if (rasMode == 1) {
            essniMode = 2;
        } else if (rasMode == 2) {
            essniMode = 3;
        } else {
            NIESSConverter.logger.error("unexpected smart tier monitoring mode [" + rasMode + "], returning unsupported");
        }
        return essniMode;
    }

    /**
     * Maps an NI IO priority management mode to the RAS value; unknown modes yield -1.
     */
    public static int toRsIoPriorityManagementMode(int niIoPriorityManagementMode) {
        // This is the inverse of toNiIoPriorityManagementMode, but unknown input gives -1 here
        // while the reverse direction gives 0.
        int rsIoPriorityManagementMode = -1;

        switch (niIoPriorityManagementMode) {
            case 1:  //NI_IO_PRI_NONE
                rsIoPriorityManagementMode = 0;
                break;
            case 2:  //NI_IO_PRI_LIMITED
                rsIoPriorityManagementMode = 1;
                break;
            case 3:  //NI_IO_PRI_HIGH
                rsIoPriorityManagementMode = 2;
                break;
            case 4:  //NI_IO_PRI_VERY_HIGH
                rsIoPriorityManagementMode = 3;
                break;
            case 5:  //NI_IO_PRI_CRITICAL
                rsIoPriorityManagementMode = 4;
                break;
            default:
                NIESSConverter.logger.error("Unable convert to rsIoPriorityManagementMode.");
                break;
        }

        return rsIoPriorityManagementMode;
    }


    /**
     * Maps a RAS IO priority management mode to the NI value; unknown modes yield 0.
     */
    public static int toNiIoPriorityManagementMode(int rsIoPriorityManagementMode) {
        // RAS 0-4 map to NI 1-5. Out-of-range values are logged and return 0, which is not a valid
        // NI mode.
        int niIoPriorityManagementMode = 0;

        switch (rsIoPriorityManagementMode) {
            case 0:     // IO Priority is None
                niIoPriorityManagementMode = 1;     //NI_IO_PRI_NONE
                break;
            case 1:     // IO Priority is Limited
                niIoPriorityManagementMode = 2;     //NI_IO_PRI_LIMITED
                break;
            case 2:     // IO Priority is High
                niIoPriorityManagementMode = 3;     //NI_IO_PRI_HIGH
                break;
            case 3:     // IO Priority is Very High
                niIoPriorityManagementMode = 4;     //NI_IO_PRI_VERY_HIGH
                break;
            case 4:     // IO Priority is Critical
                niIoPriorityManagementMode = 5;     //NI_IO_PRI_CRITICAL
                break;
            default:
                NIESSConverter.logger.error("Bad rsIOPriorityManagerMode value [" + rsIoPriorityManagementMode + "] is detected.");
                break;
        }

        return niIoPriorityManagementMode;
    }


    /**
     * Maps an NI cooperative caching mode to the RAS value; unknown modes yield -1.
     */
    public static int toRsTritonMode(int niTritonMode) {
        // Unknown NI values give -1, whereas toNiTritonMode gives 0 for unknown RAS values, so the
        // error sentinels differ by direction.
        int rsTritonMode = -1;

        switch (niTritonMode) {
            case 1:  //NI_ESTRITON_DISABLED
                rsTritonMode = 0;
                break;
            case 2:  //NI_ESTRITON_ENABLED
                rsTritonMode = 1;
                break;
            default:
                NIESSConverter.logger.error("Unable convert value[" + niTritonMode + "] to rsETCooperativeCaching.");
                break;
        }

        return rsTritonMode;
    }


    /**
     * Maps a RAS cooperative caching mode to the NI value; unknown modes yield 0.
     */
    public static int toNiTritonMode(int rsTritonMode) {
        int niTritonMode = 0;

        switch (rsTritonMode) {
            case 0:     // Triton cache mode is disabled
                niTritonMode = 1;     //NI_ESTRITON_DISABLED
                break;
            case 1:     // Triton cache mode is enabled
                niTritonMode = 2;     //NI_ESTRITON_ENABLED
                break;
            default:
                NIESSConverter.logger.error("Bad rsETCooperativeCaching value [" + rsTritonMode + "] is detected.");
                break;
        }

        return niTritonMode;
    }

    /**
     * Maps an NI mirror coordination mode to the RAS value; unknown modes yield -1.
     */
    public static int toRsMirrorCoordinationMode(int niEtmcMode) {
        // Follows the same pattern as toRsTritonMode: NI 1/2 maps to RAS 0/1, and anything else is
        // logged and gives -1.
        int rsEtmcMode = -1;

        switch (niEtmcMode) {
            case 1:  //NI_ESETMC_DISABLED
                rsEtmcMode = 0;
                break;
            case 2:  //NI_ESETMC_ENABLED
                rsEtmcMode = 1;
                break;
            default:
                NIESSConverter.logger.error("Unable convert value[" + niEtmcMode + "] to rsETMirrorCoordination.");
                break;
        }

        return rsEtmcMode;
    }


    /**
     * Maps a RAS mirror coordination mode to the NI value; unknown modes yield 0.
     */
    public static int toNiMirrorCoordinationMode(int rsEtmcMode) {
        int niEtmcMode = 0;

        switch (rsEtmcMode) {
            case 0:     // Mirror coordination mode is disabled
                niEtmcMode = 1;     //NI_ESETMC_DISABLED
                break;
            case 1:     // Mirror coordination mode is enabled
                niEtmcMode = 2;     //NI_ESETMC_ENABLED
                break;
            default:
                NIESSConverter.logger.error("Bad rsETMirrorCoordination value [" + rsEtmcMode + "] is detected.");
                break;
        }

        return niEtmcMode;
    }


    /**
     * Maps a RAS SSD RAID-10 switch status to the NI value; unknown values yield 0.
     */
    public static int toNiSSDRaid10SwitchStatus(int rsSwitchStatus) {
        // The three RAID switch-status converters share the same mapping: RAS 0 goes to 1, RAS 1
        // goes to 2, and anything else is logged and gives 0.
        int niSwitchStatus = 0;

        switch (rsSwitchStatus) {
            case 0:     // Switch status is disabled
                niSwitchStatus = 1;
                break;
            case 1:     // Switch status is enabled
                niSwitchStatus = 2;
                break;
            default:
                NIESSConverter.logger.error("Bad value[" + rsSwitchStatus + "] to niSwitchStatus.");
                break;
        }

        return niSwitchStatus;
    }

    /**
     * Maps a RAS nearline RAID-10 switch status to the NI value; unknown values yield 0.
     */
    public static int toNiNLRaid10SwitchStatus(int rsSwitchStatus) {
        int niSwitchStatus = 0;

        switch (rsSwitchStatus) {
            case 0:     // Switch status is disabled
                niSwitchStatus = 1;
                break;
            case 1:     // Switch status is enabled
                niSwitchStatus = 2;
                break;
            default:
                NIESSConverter.logger.error("Bad value[" + rsSwitchStatus + "] to niSwitchStatus.");
                break;
        }

        return niSwitchStatus;
    }

    /**
     * Maps a RAS SSD RAID-6 switch status to the NI value; unknown values yield 0.
     */
    public static int toNiSSDRaid6SwitchStatus(int rsSwitchStatus) {
        int niSwitchStatus = 0;

        switch (rsSwitchStatus) {
            case 0:     // Switch status is disabled
                niSwitchStatus = 1;
                break;
            case 1:     // Switch status is enabled
                niSwitchStatus = 2;
                break;
            default:
                NIESSConverter.logger.error("Bad value[" + rsSwitchStatus + "] to niSwitchStatus.");
                break;
        }

        return niSwitchStatus;
    }

    /**
     * The rsControls switches below all map RAS 0/1 to NI 1/2 (disabled or high utilization /
     * enabled or high performance); other RAS values are logged and give 0 (unsupported).
     */
    private static int toNiSwitch(int rsValue, String name) {
        switch (rsValue) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                NIESSConverter.logger.error("Bad value[" + rsValue + "] to " + name + ".");
                return 0;
        }
    }

    /**
     * Maps NI 1/2 back to RAS 0/1; other NI values are logged and give -1.
     */
    private static int toRsSwitch(int niValue, String name) {
        switch (niValue) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                NIESSConverter.logger.error("Unable convert value[" + niValue + "] to " + name + ".");
                return -1;
        }
    }

    public static int toNiSpaceReservation(int rsValue) {
        return toNiSwitch(rsValue, "niSpaceReservation");
    }

    public static int toNIETAllocationOrder(int rsValue) {
        return toNiSwitch(rsValue, "niETAllocationOrder");
    }

    public static int toNIRaid5ArrayLargeCapacity(int rsValue) {
        return toNiSwitch(rsValue, "niRaid5ArrayLargeCapacity");
    }

    public static int toNIEnterpriseRaid5Manufacturing(int rsValue) {
        return toNiSwitch(rsValue, "niEnterpriseRaid5Manufacturing");
    }

    public static int toNIEnterpriseRaid5Rpq(int rsValue) {
        return toNiSwitch(rsValue, "niEnterpriseRaid5Rpq");
    }

    public static int toNIETAutoMigrationAcceleration(int rsValue) {
        return toNiSwitch(rsValue, "niETAutoMigrationAcceleration");
    }

    public static int toNIFastNodeFailureDetection(int rsValue) {
        return toNiSwitch(rsValue, "niFastNodeFailureDetection");
    }

    public static int toRsETSpaceReservation(int niValue) {
        return toRsSwitch(niValue, "rsETSpaceReservation");
    }

    public static int toRsETAllocationOrder(int niValue) {
        return toRsSwitch(niValue, "rsETAllocationOrder");
    }

    public static int toRSETAutoMigrationAcceleration(int niValue) {
        return toRsSwitch(niValue, "rsETAutoMigrationAcceleration");
    }
}
