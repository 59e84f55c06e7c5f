/*
 * Turns internal configuration objects and integer status codes into the fixed text labels used in
 * SYSEVENT strings, through static methods that share no state and need no call order.
 * Option-typed inputs are matched in one of two ways: by comparing against each type's shared
 * Option constant, or by instanceof tests. In both cases the first match decides the label.
 * Integer codes go through switch statements, and most of those fall back to "Unknown", while the
 * encryption and copy-service state methods near the end fall back to an empty string. WWPN values
 * are rendered as zero-padded uppercase hexadecimal through a shared padding helper.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDVR;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBVR;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model3;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model3TPF;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model6;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUTypeBS2000;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataType3390Extended;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512T10DIF;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFCArbitratedLoop;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcpFicon;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.option.config.NIRaidType6;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeIndetermined;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeLocal;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCAuto;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCManual;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCScheduled;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCScheduledAuto;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteS390PowerControl;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeUnknown;

/**
 * This class converts internal data values into readable SYSEVENT strings.
 */

public class NISystemEventConverter {

    /**
     * Calls equals on each Option constant rather than on the argument, so under the equals
     * contract a null extentType matches neither constant and yields "Unknown" instead of throwing
     * NullPointerException.
     */
    public static String fromNIExtentType(NIExtentType extentType) {
        if (NIExtentTypeFB.Option.equals(extentType))
            return "FB";
        if (NIExtentTypeCKD.Option.equals(extentType))
            return "CKD";
        return "Unknown";
    }

    /**
     * Uses the same equals-on-constant pattern as fromNIExtentType, with the same labels for the
     * FB and CKD options, so a null or unmatched device type also returns "Unknown".
     */
    public static String fromNIDeviceType(NIDeviceType type) {
        if (NIDeviceTypeFB.Option.equals(type))
            return "FB";
        if (NIDeviceTypeCKD.Option.equals(type))
            return "CKD";
        return "Unknown";
    }

    /**
     * Checks the three Option constants in the order 5, 6, 10 and returns on the first equal one;
     * any value equal to none of them, null included, returns "Unknown".
     */
    public static String fromNIRaidType(NIRaidType raidType) {
        if (NIRaidType5.Option.equals(raidType))
            return "RAID5";
        if (NIRaidType6.Option.equals(raidType))
            return "RAID6";
        if (NIRaidType10.Option.equals(raidType))
            return "RAID10";
        return "Unknown";
    }

    /**
     * Concatenates "MA" with the array number's string form, so an array number of 7 gives "MA7".
     * A null arrId throws NullPointerException because getMArrayNumber is called on it directly.
     */
    public static String fromNIMArrayID(NIMArrayID arrId) {
        return "MA" + arrId.getMArrayNumber();
    }

    /**
     * Recognised codes are 0 to 6, 8, 21, 22, 55 and 56. Code 7, codes 9 through 20, codes 23
     * through 54, anything above 56 and any negative value all reach the default and return
     * "Unknown".
     */
    public static String fromNIMArrayConfigStatus(int arrStatus) {
        switch (arrStatus) {
            case 0:
                return "Normal";
            case 1:
                return "Configuring";
            case 2:
                return "Unassigned";
            case 3:
                return "Reserved";
            case 4:
                return "Depopulating";
            case 5:
                return "Deconfiguring";
            case 6:
                return "Internal Error";
            case 8:
                return "Depopulating Error";
            case 21:
                return "Unassigned Formatting";
            case 22:
                return "Unassigned Unavailable";
            // Codes 55 and 56 produce the same label, so the resulting text alone cannot tell
            // which of the two codes was reported.
            case 55:
                return "Unassigned Configured";
            case 56:
                return "Unassigned Configured";

            default:
                return "Unknown";
        }
    }

    /**
     * Maps codes 0 through 5 in order; any other value, negative ones included, returns "Unknown"
     * rather than throwing.
     */
    public static String fromNIMArrayDataStatus(int arrStatus) {
        switch (arrStatus) {
            case 0:
                return "Normal";
            case 1:
                return "Degraded";
            case 2:
                return "Read Only";
            case 3:
                return "Failed";
            case 4:
                return "Preparing";
            case 5:
                return "Inaccessable";
            default:
                return "Unknown";
        }
    }

    /**
     * Only codes 0 to 3 are recognised. Callers get "Unknown" for everything else, so an
     * unexpected code never causes an exception here.
     */
    public static String fromNIMArrayPendingAction(int pendingAction) {
        switch (pendingAction) {
            case 0:
                return "None";
            case 1:
                return "Assign";
            case 2:
                return "Assign Reserved";
            case 3:
                return "Format";
            default:
                return "Unknown";
        }
    }

    /**
     * The recognised codes are not contiguous: 2 through 9 have no case. A value of 5 therefore
     * returns "Unknown", while 10 returns "Full".
     */
    public static String fromNIPoolCapStatus(int poolCapStatus) {
        switch (poolCapStatus) {
            case 0:
                return "Below Threshold";
            case 1:
                return "Threshold Exceeded";
            case 10:
                return "Full";
            default:
                return "Unknown";
        }
    }

    /**
     * Uses the same code-to-label table as fromNIPoolCapStatus (0, 1 and 10), so a given code
     * gives identical text for both kinds of capacity status, and 2 through 9 again return
     * "Unknown".
     */
    public static String fromNITSERepositoryCapacityStatus(int TSERepCapStatus) {
        switch (TSERepCapStatus) {
            case 0:
                return "Below Threshold";
            case 1:
                return "Threshold Exceeded";
            case 10:
                return "Full";
            default:
                return "Unknown";
        }
    }

    /**
     * Code 0 gives "Standard", 1 gives "TSE" and 2 gives "ESE". Any other value, including
     * negatives, gives "Unknown".
     */
    public static String fromNISAM(int niSAM) {
        switch (niSAM) {
            case 0:
                return "Standard";
            case 1:
                return "TSE";
            case 2:
                return "ESE";
            default:
                return "Unknown";
        }
    }

    /**
     * There is no case for 0, so a zero setting reports "Unknown" exactly like an out-of-range
     * value. Only 1 and 2 have labels.
     */
    public static String fromNIEAM(int niEAM) {
        switch (niEAM) {
            case 1:
                return "Rotate Volumes";
            case 2:
                return "Rotate Extents";
            default:
                return "Unknown";
        }
    }

    /**
     * Tests subtypes with instanceof in a fixed order and returns on the first match. If any of
     * these types extends one listed later, the earlier label wins. A null niDataType fails every
     * instanceof test and reaches the final "Unknown".
     */
    public static String fromNIDataType(NIDataType niDataType) {
        if (niDataType instanceof NIDataType3380) {
            return "3380";
        } else if (niDataType instanceof NIDataType3390) {
            return "3390";
        } else if (niDataType instanceof NIDataType3390Extended) {
            return "3390 Extended";
        } else if (niDataType instanceof NIDataTypeBlock512) {
            return "Block 512";
        } else if (niDataType instanceof NIDataTypeBlock512T10DIF) {
            return "Block 512 Protected";
        } else if (niDataType instanceof NIDataTypeBlock520Protected) {
            return "Block 520 Protected";
        } else if (niDataType instanceof NIDataTypeBlock520Unprotected) {
            return "Block 520";
        } else if (niDataType instanceof NIDataTypeUnknown) {
            return "Unknown";
        }

        return "Unknown";
    }

    /**
     * Codes run from 1 to 27 with no case for 0, so a zero state reports "Unknown". "Normal" is
     * code 13 here, not 0 as in the array and drive status methods.
     */
    public static String fromNIVolumeState(int volState) {
        switch (volState) {
            case 1:
                return "Pinned";
            case 2:
                return "Read Only";
            case 3:
                return "Inaccessible";
            case 4:
                return "Virtual Space Fault";
            case 5:
                return "Data Loss";
            case 6:
                return "Array Failed";
            case 7:
                return "Array Repairing";
            case 8:
                return "Array Repaired";
            case 9:
                return "Global Metadata";
            case 10:
                return "Global Metadata Inaccessible";
            case 11:
                return "Global Metadata Lost";
            case 12:
                return "NVS Data Inaccessible";
            case 13:
                return "Normal";
            case 14:
                return "Configuring";
            case 15:
                return "Reconfiguring";
            case 16:
                return "Deconfiguring";
            case 17:
                return "Merging";
            case 18:
                return "Migrating";
            case 19:
                return "Migrating Canceled";
            case 20:
                return "Migrating Paused";
            case 21:
                return "Migration Error";
            case 22:
                return "Configuration Error";
            case 23:
                return "Reconfiguration Error";
            case 24:
                return "Deconfiguration Error";
            case 25:
                return "Transposition Error";
            case 26:
                return "Configuration Pending";
            case 27:
                return "Configuration Pending Error";
            default:
                return "Unknown";
        }
    }

    /**
     * Only 1, 10 through 23, and 40 through 44 have labels. For example, 16 returns "2107_A04", 42
     * returns "3390_3", and 30 returns "Unknown" because it lies between the two groups.
     */
    public static String fromNIMTM(int mtm) {
        switch (mtm) {
            case 1:
                return "2107_900";
            case 10:
                return "2107_A01";
            case 11:
                return "2107_A81";
            case 12:
                return "2107_A02";
            case 13:
                return "2107_A82";
            case 14:
                return "2107_A03";
            case 15:
                return "2107_A83";
            case 16:
                return "2107_A04";
            case 17:
                return "2107_A84";
            case 18:
                return "2107_A05";
            case 19:
                return "2107_A85";
            case 20:
                return "2107_A06";
            case 21:
                return "2107_A86";
            case 22:
                return "2107_A07";
            case 23:
                return "2107_A87";
            case 40:
                return "3380_2";
            case 41:
                return "3380_3";
            case 42:
                return "3390_3";
            case 43:
                return "3390_9";
            case 44:
                return "3390_A";
            default:
                return "Unknown";
        }
    }

    /**
     * Uses the same instanceof first-match chain as fromNIDataType. Null, or any subtype not
     * listed, falls through to "Unknown".
     */
    public static String fromNICKDBaseCUType(NICKDBaseCUType cuType) {
        if (cuType instanceof NICKDBaseCUType3990Model3) {
            return "3990_3";
        } else if (cuType instanceof NICKDBaseCUType3990Model3TPF) {
            return "3990_Tpf";
        } else if (cuType instanceof NICKDBaseCUType3990Model6) {
            return "3990_6";
        } else if (cuType instanceof NICKDBaseCUTypeBS2000) {
            return "Bs2000";
        }

        return "Unknown";
    }

    /**
     * Only 0 and 1 are defined; every other code returns "Unknown".
     */
    public static String fromNIAddressDiscovery(int addressDiscovery) {
        switch (addressDiscovery) {
            case 0:
                return "Report Luns";
            case 1:
                return "Lun Polling";
            default:
                return "Unknown";
        }
    }

    /**
     * Returns the digits "512" or "520" as a String for codes 0 and 1, not as a number. Any other
     * code returns "Unknown".
     */
    public static String fromNILBS(int LBS) {
        switch (LBS) {
            case 0:
                return "512";
            case 1:
                return "520";
            default:
                return "Unknown";
        }
    }


    /**
     * Codes 0 through 5 cover the port states. A value of 6 or more, or a negative value, returns
     * "Unknown".
     */
    public static String fromNIIOPortState(int ioPortState) {
        switch (ioPortState) {
            case 0:
                return "Online";
            case 1:
                return "Offline";
            case 2:
                return "Resuming";
            case 3:
                return "Quiescing";
            case 4:
                return "Fenced";
            case 5:
                return "Deconfigured";
            default:
                return "Unknown";
        }
    }

    /**
     * Applies the same instanceof first-match pattern. The combined FCP-and-FICON topology is
     * tested last, so it is reached only when the argument is not an instance of any of the three
     * earlier types.
     */
    public static String fromNIIOPortTopo(NIFabricTopology topology) {
        if (topology instanceof NIFabricTopologyFCArbitratedLoop) {
            return "FC Al";
        } else if (topology instanceof NIFabricTopologyScsiFcp) {
            return "SCSI FCP";
        } else if (topology instanceof NIFabricTopologyFicon) {
            return "FICON";
        } else if (topology instanceof NIFabricTopologyScsiFcpFicon) {
            return "SCSI FCP FICON";
        }

        return "Unknown";
    }

    /**
     * Eleven codes, 0 through 10, are defined. Code 10 is a separate failure label from code 9,
     * and anything outside 0 to 10 returns "Unknown".
     */
    public static String fromNIDriveState(int driveState) {
        switch (driveState) {
            case 0:
                return "Normal";
            case 1:
                return "Installing";
            case 2:
                return "Verifying";
            case 3:
                return "Formatting";
            case 4:
                return "Initializing";
            case 5:
                return "Certifying";
            case 6:
                return "Rebuilding";
            case 7:
                return "Migration Target";
            case 8:
                return "Migration Source";
            case 9:
                return "Failed";
            case 10:
                return "Failed Deferred Service";
            default:
                return "Unknown";
        }
    }

    /**
     * Code 4 returns "Undefined", a string distinct from the "Unknown" returned for codes outside
     * 0 to 4, so callers comparing against "Unknown" will not match code 4.
     */
    public static String fromPmirOption(int pmir) {
        switch (pmir) {
            case 0:
                return "No";
            case 1:
                return "Preferred";
            case 2:
                return "Required";
            case 3:
                return "Secondary";
            case 4:
                return "Undefined";
            default:
                return "Unknown";
        }
    }

    /**
     * Codes 0 to 3 only. The two transitional states, 2 and 3, are separate from the settled
     * states 0 and 1.
     */
    public static String fromNIPowerState(int state) {
        switch (state) {
            case 0:
                return "Online";
            case 1:
                return "Powered Down";
            case 2:
                return "Powering On";
            case 3:
                return "Powering Off";
            default:
                return "Unknown";
        }
    }

    /**
     * Eight subtypes are tested in order. A NISFPowerControlModeUnknown, any unmatched subtype and
     * null all end at "Unknown", so the output cannot distinguish them.
     */
    public static String fromNIPowerMode(NISFPowerControlMode pwMode) {
        if (pwMode instanceof NISFPowerControlModeIndetermined) {
            return "Indetermined";
        } else if (pwMode instanceof NISFPowerControlModeLocal) {
            return "Local";
        } else if (pwMode instanceof NISFPowerControlModeRemoteHMCAuto) {
            return "Remote HMC Auto";
        } else if (pwMode instanceof NISFPowerControlModeRemoteHMCManual) {
            return "Remote HMC Manual";
        } else if (pwMode instanceof NISFPowerControlModeRemoteHMCScheduled) {
            return "Remote HMC Scheduled";
        } else if (pwMode instanceof NISFPowerControlModeRemoteHMCScheduledAuto) {
            return "Remote HMC Scheduled Auto";
        } else if (pwMode instanceof NISFPowerControlModeRemoteS390PowerControl) {
            return "Remote S390 Power Control";
        } else if (pwMode instanceof NISFPowerControlModeUnknown) {
            return "Unknown";
        }

        return "Unknown";
    }

    /**
     * Code 0 gives "Unsupported" and code 1 gives "None". Both are kept distinct from the
     * "Unknown" fallback used for any code outside 0 to 3.
     */
    public static String fromNIETAutoModeSetting(int setting) {
        switch (setting) {
            case 0:
                return "Unsupported";
            case 1:
                return "None";
            case 2:
                return "Automatic Mode";
            case 3:
                return "All";
            default:
                return "Unknown";
        }
    }

    /**
     * Uses the same four codes as fromNIETAutoModeSetting, but with 2 and 3 in the opposite order:
     * here 2 is "All" and 3 is "None". One table cannot serve both methods.
     */
    public static String fromNIETMonitorSetting(int setting) {
        switch (setting) {
            case 0:
                return "Unsupported";
            case 1:
                return "Tiered";
            case 2:
                return "All";
            case 3:
                return "None";
            default:
                return "Unknown";
        }
    }

    /**
     * Code 0 gives "Unsupported" and codes 1 to 5 step through the labels below. Any other value
     * gives "Unknown".
     */
    public static String fromNIIOPMSetting(int setting) {
        switch (setting) {
            case 0:
                return "Unsupported";
            case 1:
                return "Disabled";
            case 2:
                return "Monitor";
            case 3:
                return "Monitor and Notify";
            case 4:
                return "Manage";
            case 5:
                return "Manage and Notify";
            default:
                return "Unknown";
        }
    }

    /**
     * There is no case for 0, so a zero level reports "Unknown"; the labels start at 1.
     */
    public static String fromNILICFeatureKeyAuthLevel(int level) {
        switch (level) {
            case 1:
                return "Off";
            case 2:
                return "On";
            case 3:
                return "Limitied";
            default:
                return "Unknown";
        }
    }

    /**
     * Scope codes start at 1. Code 3 covers both of the kinds named by codes 1 and 2, and any
     * other value gives "Unknown".
     */
    public static String fromNILICFeatureKeyScope(int scope) {
        switch (scope) {
            case 1:
                return "FB only";
            case 2:
                return "CKD only";
            case 3:
                return "FB and CKD";
            default:
                return "Unknown";
        }
    }

    /**
     * Type codes form sparse groups: 16, 32 to 40, 48 and 49, 64, and 81 to 84. A code that falls
     * between groups, such as 41 or 50, returns "Unknown".
     */
    public static String fromNILICFeatureKeyType(int type) {
        switch (type) {
            case 16:
                return "Base Capacity";
            case 32:
                return "PAV Capacity";
            case 33:
                return "XRC Capacity";
            case 34:
                return "PPRC Capacity";
            case 35:
                return "Flash Copy Capacity";
            case 36:
                return "SE FLC Capacity";
            case 37:
                return "Metro Mirror Capacity";
            case 38:
                return "Global Mirror Capacity";
            case 39:
                return "3 Site MGM";
            case 40:
                return "XRC Increment Resynchronize Capacity";
            case 48:
                return "HYPER PAV";
            case 49:
                return "Hihg Performance FICON";
            case 64:
                return "Oracle Hard";
            case 81:
                return "Thin Provisioning";
            case 82:
                return "Encryption Authorization";
            case 83:
                return "Data Relocation";
            case 84:
                return "IO Priority Manager";
            default:
                return "Unknown";
        }
    }

    /**
     * Uses the same equals-on-constant pattern as fromNIExtentType, checking four constants in
     * turn, so a null or unmatched type yields "Unknown" without an exception.
     */
    public static String fromNIAuxVolumeType(NIAuxVolumeType auxVolType) {
        if (NIAuxVolumeTypeCKDRepos.Option.equals(auxVolType))
            return "CKD Repository";
        if (NIAuxVolumeTypeCKDVR.Option.equals(auxVolType))
            return "CKD Virtual Rank";
        if (NIAuxVolumeTypeFBRepos.Option.equals(auxVolType))
            return "FB Repository";
        if (NIAuxVolumeTypeFBVR.Option.equals(auxVolType))
            return "FB Virtual Rank";
        return "Unknown";

    }

    /**
     * Only two states are recognised: 0 and 1.
     */
    public static String fromNIHostState(int state) {
        switch (state) {
            case 0:
                return "Logged Off";
            case 1:
                return "Logged In";
            default:
                return "Unknown";
        }
    }

    /**
     * Adds code 2 to the two codes used by fromNIHostState. Codes 0 and 1 give the same labels as
     * there.
     */
    public static String fromNIHostClusterState(int state) {
        switch (state) {
            case 0:
                return "Logged Off";
            case 1:
                return "Logged In";
            case 2:
                return "Degraded";
            default:
                return "Unknown";
        }
    }

    /**
     * Uses the same two-entry table as fromNIHostState.
     */
    public static String fromNIHostPortState(int state) {
        switch (state) {
            case 0:
                return "Logged Off";
            case 1:
                return "Logged In";
            default:
                return "Unknown";
        }
    }

    //VPN
    public static String fromVpnConnectState(int state) {
        // Code 0 gives "Disconnected" and 1 gives "Connected"; anything else returns "Unknown".
        switch (state) {
            case 0:
                return "Disconnected";
            case 1:
                return "Connected";
            default:
                return "Unknown";
        }
    }

    /**
     * Pads to 16 digits, the most any 64-bit value can need, so the result is exactly 16
     * characters. For example, 0x1AL becomes "000000000000001A".
     */
    public static String fromWWPN(long wwpn) {
        return toHexString(wwpn, 16);
    }

    /**
     * Long.toHexString treats the value as unsigned two's complement, so -1 gives sixteen "F"
     * characters rather than a minus sign. The digits are then upper-cased before padding.
     */
    public static String toHexString(long value, int length) {
        String outData = Long.toHexString(value).toUpperCase();
        int dataLength = outData.length();
        // Prepends one zero for each missing digit until the text reaches length. Text already at
        // or beyond length is returned unchanged, never truncated. For value 255 and length 4:
        // "FF" has length 2, two zeros are added, giving "00FF".
        for (int i = dataLength; i < length; i++) {
            outData = "0" + outData;
        }
        return outData;
    }

    /**
     * Unlike the methods above, an unrecognised state returns an empty string, not "Unknown". A
     * caller that tests only for "Unknown" will not catch these cases.
     */
    public static String fromEncryptionGroupState(int state) {
        // Starting empty means the default branch, which only breaks, leaves "" as the result.
        String egstate = "";
        switch (state) {
            case 0:
                egstate = "accessible";
                break;
            case 1:
                egstate = "rekeying";
                break;
            case 2:
                egstate = "inaccessible";
                break;
            case 3:
                egstate = "unconfigured";
                break;
            default:
                break;
        }
        return egstate;
    }

    /**
     * Uses the same empty-string fallback. Codes 0 to 2 and 21 are recognised, so 3 through 20 and
     * any other value return "".
     */
    public static String fromRecoveryKeyState(int state) {
        String egstate = "";
        switch (state) {
            case 0:
                egstate = "used";
                break;
            case 1:
                egstate = "enabled";
                break;
            case 2:
                egstate = "disabled";
                break;
            case 21:
                egstate = "rekeyed";
                break;
            default:
                break;
        }
        return egstate;

    }

    /**
     * Codes 0 through 8 give lowercase, underscore-separated labels. Any other value leaves
     * flcstate empty and returns "".
     */
    public static String fromFlashCopyState(int state) {
        String flcstate = "";
        switch (state) {

            case 0:
                flcstate = "established";
                break;
            case 1:
                flcstate = "background_copy";
                break;
            case 2:
                flcstate = "pending";
                break;
            case 3:
                flcstate = "copied";
                break;
            case 4:
                flcstate = "invalid";
                break;
            case 5:
                flcstate = "validation_required";
                break;
            case 6:
                flcstate = "volume_inaccessible";
                break;
            case 7:
                flcstate = "target_failed";
                break;
            case 8:
                flcstate = "dataset";
                break;
            default:
                break;
        }
        return flcstate;
    }

    /**
     * Four path states, 0 to 3, are recognised. Any other value falls back to an empty string.
     */
    public static String fromPPRCPathState(int state) {
        String pathstate = "";
        switch (state) {
            case 0:
                pathstate = "successful";
                break;
            case 1:
                pathstate = "degraded";
                break;
            case 2:
                pathstate = "failed";
                break;
            case 3:
                pathstate = "invalid";
                break;
            default:
                break;
        }

        return pathstate;
    }

    /**
     * Eleven codes, 0 to 10, are recognised. Codes 5, 6 and 7 add a target_ prefix to the names
     * used for 1, 3 and 4. Unlisted values return "".
     */
    public static String fromPPRCState(int state) {
        String pprcstate = "";
        switch (state) {
            case 0:
                pprcstate = "copy_pending_first_passed";
                break;
            case 1:
                pprcstate = "copy_pending";
                break;
            case 2:
                pprcstate = "synchronizing";
                break;
            case 3:
                pprcstate = "full_duplex";
                break;
            case 4:
                pprcstate = "suspended";
                break;
            case 5:
                pprcstate = "target_copy_pending";
                break;
            case 6:
                pprcstate = "target_full_duplex";
                break;
            case 7:
                pprcstate = "target_suspended";
                break;
            case 8:
                pprcstate = "invalid";
                break;
            case 9:
                pprcstate = "validation_required";
                break;
            case 10:
                pprcstate = "volume_inaccessible";
                break;
            default:
                break;
        }

        return pprcstate;
    }

    /**
     * Codes start at 1, so 0 returns an empty string just like any other unlisted value.
     */
    public static String fromAyncPPRCState(int state) {
        String ayncPPRCState = "";
        switch (state) {
            case 1:
                ayncPPRCState = "running";
                break;
            case 2:
                ayncPPRCState = "paused";
                break;
            case 3:
                ayncPPRCState = "fatal";
                break;
            case 4:
                ayncPPRCState = "pausing";
                break;
            case 5:
                ayncPPRCState = "unowned";
                break;
            case 6:
                ayncPPRCState = "recovering";
                break;
            case 7:
                ayncPPRCState = "paused_with_secondary_consistency";
                break;
            case 8:
                ayncPPRCState = "pause_with_secondary_consistency_in_progress";
                break;
            case 9:
                ayncPPRCState = "paused_because_resume_failed";
                break;
            default:
                break;
        }

        return ayncPPRCState;
    }


}
