/*
 * Converts NI-side values (state and type objects, identifiers, percentages, addresses, volume
 * lists and resource-group flags) into the Ct* data types: integers, strings, binary blobs and
 * structured records. Every method is static and keeps no state; the logger is the only shared
 * field. Most type mappings test the argument with instanceof in a fixed order and return a fixed
 * integer or string code. Unrecognised values throw NIServerException with code 2, except the ESS
 * state and power-mode mappings, which fall back to a value. Identifiers become zero-padded
 * uppercase hex strings. Volume lists become fixed-size byte arrays, a 512-byte slot map or an
 * 8192-byte bitmask, wrapped with optional safe-operation fields in CtStructuredData.
 */
package com.ibm.storage.ess.ni.agent.common.convert;

import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtBinary;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtInt32Array;
import com.ibm.rsct.util.CtInt64;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CtUint32;
import com.ibm.rsct.util.CtUint64;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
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
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520ProtectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520UnprotectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIESSState;
import com.ibm.storage.ess.ni.option.config.NIESSStateFenced;
import com.ibm.storage.ess.ni.option.config.NIESSStateForcedQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateOffline;
import com.ibm.storage.ess.ni.option.config.NIESSStateOnline;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescingException;
import com.ibm.storage.ess.ni.option.config.NIESSStateResuming;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFCArbitratedLoop;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcpFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyUnknown;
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
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeCopyServices;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconMixedMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMixedMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDCrossCUAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDMap;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDSingleCuAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockMap;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.net.InetAddress;
import java.util.Arrays;

/**
 * Converter utility class from NI objects to MC data types
 * 
 */
public class NItoMcConverter {
    /**
     * Shared by all static methods; in this class only fromESSState writes to it.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIfromMcConverter.class);

    public static final int WWPN_LENGTH =8;
    
    /**
     * Private so the class is used only through its static methods and is never instantiated.
     */
    private NItoMcConverter(){
        
    }
    
    /**
     * Encodes true as 1 and false as 0, the form the safe-operation flag in the volume map and
     * mask records uses.
     */
    public static CtInt32 fromBoolean(boolean bool) {
        int i = 0;
        if (bool) {
            i = 1;
        }
        return new CtInt32(i);
    }

    /**
     * A null string becomes an empty CtString, so callers never pass null into CtString.
     */
    public static CtString fromString(String string) {
        if (string != null) {
            return new CtString(string);
        } else {
            return new CtString("");
        }
    }

    /**
     * Keeps element order. A null dataIn throws NullPointerException at the length read, and null
     * elements are handed to CtString unchanged, unlike fromString, which replaces null with "".
     */
    public static CtArray fromStringArray(String[] dataIn) {
        // need to convert from string array to CtString array for the generic
        // CtArray constructor
        CtString[] array = new CtString[dataIn.length];
        for (int i = 0; i < dataIn.length; i++) {
            array[i] = new CtString(dataIn[i]);
        }
        return new CtArray(19, array);
    }

    public static CtInt32 fromInt(int i) {
        return new CtInt32(i);
    }

    /**
     * Convert a Long to a CtInt64.
     * 
     * @param l to convert
     * @return a CtInt64 initialized to `l'
     */
    public static CtInt64 fromLong(long l) {
        return new CtInt64(l);
    }

    /**
     * Left-pads the lowercase hex form with zeros up to minCharacters, then upper-cases it; for
     * example 255 with minCharacters 4 gives "ff", then "00ff", then "00FF". Longer strings are
     * not truncated, and a negative number gives the 16-digit two's-complement form.
     */
    public static CtString hexStringFromLong(long number, int minCharacters) {
        String id = Long.toHexString(number);
        int i = 0;
        // Runs zero times when the hex string already reaches minCharacters, including when
        // minCharacters is zero or negative.
        while (id.length() < minCharacters) {
            id = "0" + id;
            i++;
        }
        return new CtString(id.toUpperCase());
    }

    /**
     * Converts a float representing a percentage to an MC percentage. For
     * example, ".32" to an MC representation of 32.
     * 
     * @param percentage to convert
     * @return a CtInt32 initialized to `percentage' in MC percentage format
     */
    public static CtInt32 fromPercentage(float percentage) {
        // The cast truncates toward zero rather than rounding, so 0.329 gives 32.9 and then 32,
        // and -0.005 gives 0.
        return new CtInt32((int) (percentage * 100));
    }

    /**
     * Converts an InetAddress to an IP address string e.g
     * 203.0.113.251
     * 
     * @param address to convert
     * @return an IP address string
     */
    public static CtString fromInetAddressIPAddress(InetAddress address) {
        // getHostAddress gives the numeric text form with no name lookup; an IPv6 address comes
        // out in IPv6 text form, and a null address throws NullPointerException.
        return new CtString(address.getHostAddress());
    }

    /**
     * Codes 0 to 6 follow the order of the instanceof tests. Unlike the other type mappings, an
     * unknown or null state does not throw: it is logged and sent as 0, the same code as online.
     */
    public static CtInt32 fromESSState(NIESSState state) throws NIServerException {
        int stateAsInt = -1;
        if (state instanceof NIESSStateOnline) {
            stateAsInt = 0;
        } else if (state instanceof NIESSStateOffline) {
            stateAsInt = 1;
        } else if (state instanceof NIESSStateResuming) {
            stateAsInt = 2;
        } else if (state instanceof NIESSStateQuiescing) {
            stateAsInt = 3;
        } else if (state instanceof NIESSStateQuiescingException) {
            stateAsInt = 4;
        } else if (state instanceof NIESSStateForcedQuiescing) {
            stateAsInt = 5;
        } else if (state instanceof NIESSStateFenced) {
            stateAsInt = 6;
        } else {
            // null fails every instanceof test, so a null state also reaches this fallback.
            stateAsInt = 0;
            logger.error("Bad ESS state of " + state + ". Setting state to the default value of online");
        }
        return new CtInt32(stateAsInt);
    }

    /**
     * Any mode matched by none of the tests in the chain below, including null and the
     * indetermined mode, is returned as -1. Note that the manual mode maps to 1 and the auto mode
     * to 2, out of declaration order.
     */
    public static CtInt32 fromSfPowerMode(NISFPowerControlMode mode) {
        int modeAsInt = -1;
        // This separate test only confirms the initial -1; the indetermined mode then matches
        // nothing in the chain below and stays at -1.
        if (mode instanceof NISFPowerControlModeIndetermined) {
            modeAsInt = -1;
        }
        if (mode instanceof NISFPowerControlModeLocal) {
            modeAsInt = 0;
        } else if (mode instanceof NISFPowerControlModeRemoteHMCAuto) {
            modeAsInt = 2;
        } else if (mode instanceof NISFPowerControlModeRemoteHMCManual) {
            modeAsInt = 1;
        } else if (mode instanceof NISFPowerControlModeRemoteHMCScheduled) {
            modeAsInt = 3;
        } else if (mode instanceof NISFPowerControlModeRemoteHMCScheduledAuto) {
            modeAsInt = 4;
        } else if (mode instanceof NISFPowerControlModeRemoteS390PowerControl) {
            modeAsInt = 5;
        }
        return new CtInt32(modeAsInt);
    }

    /**
     * Returns the RAID level as text, for example "RAID5". A null or unlisted type throws with
     * code 2, and its message includes "null" for a null argument.
     */
    public static CtString fromRaidType(NIRaidType raidType) throws NIServerException {
        String raidTypeAsString = null;
        if (raidType instanceof NIRaidType5) {
            raidTypeAsString = "RAID5";
        } else if (raidType instanceof NIRaidType10) {
            raidTypeAsString = "RAID10";
        } else if (raidType instanceof NIRaidType6) {
            raidTypeAsString = "RAID6";
        } else {
            throw new NIServerException(2, "Bad raidType of " + raidType);
        }

        return new CtString(raidTypeAsString);
    }

    /**
     * Same three RAID types as fromRaidType, sent as the level number (5, 10 or 6) instead of
     * text; anything else throws with code 2.
     */
    public static CtInt32 fromRaidTypeToCtInt32(NIRaidType raidType) throws NIServerException {
        int raidTypeAsInt;
        if (raidType instanceof NIRaidType5) {
            raidTypeAsInt = 5;
        } else if (raidType instanceof NIRaidType10) {
            raidTypeAsInt = 10;
        } else if (raidType instanceof NIRaidType6) {
            raidTypeAsInt = 6;
        } else {
            throw new NIServerException(2, "Bad raidType of " + raidType);
        }
        return new CtInt32(raidTypeAsInt);
    }

    /**
     * Copies each array-site number in the order getArraySites returns them; that getter is called
     * on every pass of the loop, so it should keep returning the same array.
     */
    public static CtInt32Array arraySitesFromArray(NIArray array) {
        int[] arraySites = new int[array.getArraySites().length];
        for (int j = 0; j < array.getArraySites().length; j++) {
            NIArraySiteID arraySiteID = array.getArraySites()[j];
            arraySites[j] = arraySiteID.getArraySiteNumber();
        }
        return new CtInt32Array(arraySites);
    }

    /**
     * Only CKD and FB are accepted, sent as "CKD" or "FB"; any other value, including null, throws
     * with code 2.
     */
    public static CtString fromDeviceType(NIDeviceType deviceType) throws NIServerException {
        String deviceTypeAsString = null;
        if (deviceType instanceof NIDeviceTypeCKD) {
            deviceTypeAsString = "CKD";
        } else if (deviceType instanceof NIDeviceTypeFB) {
            deviceTypeAsString = "FB";
        } else {
            throw new NIServerException(2, "Bad deviceType of " + deviceType);
        }

        return new CtString(deviceTypeAsString);
    }

    /**
     * Hands the long straight to CtUint64 with no range check on the way.
     */
    public static CtUint64 fromRequestedCapacity(long requestedCapacity) {
        return new CtUint64(requestedCapacity);
    }

    /**
     * Maps the four auxiliary volume kinds to their integer codes: CKD types to 40 and 41, FB
     * types to 80 and 81. Anything else throws with code 2.
     */
    public static CtInt32 fromAuxVolumeType(NIAuxVolumeType volumeType) throws NIServerException {
        int typeAsInt;
        if (volumeType instanceof NIAuxVolumeTypeCKDRepos) {
            typeAsInt = 41;
        } else if (volumeType instanceof NIAuxVolumeTypeCKDVR) {
            typeAsInt = 40;
        } else if (volumeType instanceof NIAuxVolumeTypeFBRepos) {
            typeAsInt = 81;
        } else if (volumeType instanceof NIAuxVolumeTypeFBVR) {
            typeAsInt = 80;
        } else {
            throw new NIServerException(2, "bad volumeType of " + volumeType);
        }
        return new CtInt32(typeAsInt);
    }

    /**
     * CKD volume kinds map to codes in the 10s and fixed-block kinds to the 20s; the check order
     * does not affect the result because each class is tested once. Unknown types throw with code
     * 2.
     */
    public static CtInt32 fromVolumeType(NIVolumeType volumeType) throws NIServerException {
        int typeAsInt;
        if (volumeType instanceof NIVolumeTypeCKDBase) {
            typeAsInt = 10;
        } else if (volumeType instanceof NIVolumeTypeCKDCrossCUAlias) {
            typeAsInt = 12;
        } else if (volumeType instanceof NIVolumeTypeCKDMap) {
            typeAsInt = 13;
        } else if (volumeType instanceof NIVolumeTypeCKDSingleCuAlias) {
            typeAsInt = 11;
        } else if (volumeType instanceof NIVolumeTypeFixedBlockBase) {
            typeAsInt = 20;
        } else if (volumeType instanceof NIVolumeTypeFixedBlockMap) {
            typeAsInt = 21;
        } else {
            throw new NIServerException(2, "bad volumeType of " + volumeType);
        }
        return new CtInt32(typeAsInt);
    }

    /**
     * Codes 0 to 3 follow the order of the tests; any other control-unit type, or null, throws
     * with code 2.
     */
    public static CtInt32 fromCuBaseType(NICKDBaseCUType cuBaseType) throws NIServerException {
        int typeAsInt;
        if (cuBaseType instanceof NICKDBaseCUType3990Model3) {
            typeAsInt = 0;
        } else if (cuBaseType instanceof NICKDBaseCUType3990Model3TPF) {
            typeAsInt = 1;
        } else if (cuBaseType instanceof NICKDBaseCUType3990Model6) {
            typeAsInt = 2;
        } else if (cuBaseType instanceof NICKDBaseCUTypeBS2000) {
            typeAsInt = 3;
        } else {
            throw new NIServerException(2, "bad CuBaseType of " + cuBaseType);
        }
        return new CtInt32(typeAsInt);
    }

    /**
     * Block formats take codes 0 to 6, with 3 unused here, and the count-key-data formats 3380,
     * 3390 and 3390 extended take 10 to 12. Unknown types throw with code 2.
     */
    public static CtInt32 fromDataType(NIDataType dataType) throws NIServerException {
        int typeAsInt;
        if (dataType instanceof NIDataTypeBlock512) {
            typeAsInt = 0;
        } else if (dataType instanceof NIDataTypeBlock520Protected) {
            typeAsInt = 1;
        } else if (dataType instanceof NIDataTypeBlock520Unprotected) {
            typeAsInt = 2;
        } else if (dataType instanceof NIDataTypeBlock512T10DIF) {
            typeAsInt = 4;
        } else if (dataType instanceof NIDataTypeBlock520UnprotectedVarSize) {
            typeAsInt = 5;
        } else if (dataType instanceof NIDataTypeBlock520ProtectedVarSize) {
            typeAsInt = 6;
        } else if (dataType instanceof NIDataType3380) {
            typeAsInt = 10;
        } else if (dataType instanceof NIDataType3390) {
            typeAsInt = 11;
        } else if (dataType instanceof NIDataType3390Extended) {
            typeAsInt = 12;
        } else {
            throw new NIServerException(2, "bad dataType of " + dataType);
        }
        return new CtInt32(typeAsInt);
    }

    /**
     * Builds four hex digits, LSS then volume number, each padded to two digits; for example LSS
     * 26 (0x1A) and volume 5 give "1A05". Values above 255 produce more than two digits for that
     * part, and a null id or LSS throws NullPointerException.
     */
    public static CtString fromVolumeID(NIVolumeID id) throws NIServerException {
        StringBuffer lvnAsString = new StringBuffer();
        // Pads single-digit hex values (0 to 15) with a leading zero so the LSS part stays two
        // characters.
        if (id.getLSS().getLSSNumber() < 16) {
            lvnAsString.append("0");
        }
        lvnAsString.append(Integer.toHexString(id.getLSS().getLSSNumber()).toUpperCase());
        if (id.getVolNumber() < 16) {
            lvnAsString.append("0");
        }
        lvnAsString.append(Integer.toHexString(id.getVolNumber()).toUpperCase());
        
        return new CtString(lvnAsString.toString().toUpperCase());
    }

    /**
     * Pads the hex volume number to four characters; for example 300 is "12C" and becomes "012C".
     * A number needing more than four hex digits is left as is, because lengthToAdd is then
     * negative and the loop does not run.
     */
    public static CtString fromAuxVolumeID(NIAuxVolumeID id) throws NIServerException {
        StringBuffer avnAsString = new StringBuffer();
        avnAsString.append(Integer.toHexString(id.getVolNumber()).toUpperCase());
        // we need the AVN to be 4 characters long
        int lengthToAdd = 4 - avnAsString.length();
        // Inserting at index 0 adds the zeros in front of the digits.
        for (int i = 0; i < lengthToAdd; i++) {
            avnAsString.insert(0, '0');
        }
        return new CtString(avnAsString.toString());
    }

    /**
     * Two-digit uppercase hex LSS number, for example 10 becomes "0A"; the same padding rule as
     * the LSS part of fromVolumeID.
     */
    public static CtString fromLSSID(NILSSID id) throws NIServerException {
        StringBuffer lssNumAsString = new StringBuffer();
        if (id.getLSSNumber() < 16) {
            lssNumAsString.append("0");
        }
        lssNumAsString.append(Integer.toHexString(id.getLSSNumber()).toUpperCase());
        return new CtString(lssNumAsString.toString().toUpperCase());
    }

    /**
     * Copies the rank's array numbers in the order getArrayIDs returns them; an empty rank gives
     * an empty CtInt32Array.
     */
    public static CtInt32Array arraysFromRank(NIRank rank) {
        NIArrayID[] arrayIDs = rank.getArrayIDs();
        int[] arrays = new int[arrayIDs.length];
        for (int i = 0; i < arrayIDs.length; i++) {
            arrays[i] = arrayIDs[i].getArrayNumber();
        }
        return new CtInt32Array(arrays);
    }

    /**
     * CKD extents are sent as 132 and FB extents as 4; any other extent type throws with code 2.
     */
    public static CtInt32 fromExtentType(NIExtentType extentType) throws NIServerException {
        int extentTypeAsInt;
        if (extentType instanceof NIExtentTypeCKD) {
            extentTypeAsInt = 132;
        } else if (extentType instanceof NIExtentTypeFB) {
            extentTypeAsInt = 4;
        } else {
            throw new NIServerException(2, "bad extentType of " + extentType);
        }
        return new CtInt32(extentTypeAsInt);
    }

    /**
     * Accepts only arbitrated loop (2), SCSI FCP (1) and unknown (0). The two FICON topologies
     * that fromFCPortTopology accepts are rejected here with code 2.
     */
    public static CtInt32 fromAttachingPortTopology(NIFabricTopology topology) throws NIServerException {
        int topologyAsInt = 0;
        if (topology instanceof NIFabricTopologyFCArbitratedLoop) {
            topologyAsInt = 2;
        } else if (topology instanceof NIFabricTopologyScsiFcp) {
            topologyAsInt = 1;
        } else if (topology instanceof NIFabricTopologyUnknown) {
            topologyAsInt = 0;
        } else {
            throw new NIServerException(2, "Bad topology of " + topology);
        }
        return new CtInt32(topologyAsInt);
    }

    /**
     * Same codes as fromAttachingPortTopology for the shared topologies, plus FICON as 3 and SCSI
     * FCP with FICON as 4; anything else throws with code 2.
     */
    public static CtInt32 fromFCPortTopology(NIFabricTopology topology) throws NIServerException {
        int topologyAsInt = 0;
        if (topology instanceof NIFabricTopologyFCArbitratedLoop) {
            topologyAsInt = 2;
        } else if (topology instanceof NIFabricTopologyScsiFcp) {
            topologyAsInt = 1;
        } else if (topology instanceof NIFabricTopologyFicon) {
            topologyAsInt = 3;
        } else if (topology instanceof NIFabricTopologyScsiFcpFicon) {
            topologyAsInt = 4;
        } else if (topology instanceof NIFabricTopologyUnknown) {
            topologyAsInt = 0;
        } else {
            throw new NIServerException(2, "Bad topology of " + topology);
        }
        return new CtInt32(topologyAsInt);
    }

    /**
     * The value of a port link authentication property (securityEnable, securityEnforce,
     * securityDisable, securityRefresh): 1 sets it, 0 clears it.
     */
    public static CtInt32 fromFCPortLinkAuthentication(int value) {
        // The value is passed on without a range check, so callers must supply only 0 or 1.
        return new CtInt32(value);
    }

    /**
     * The text sent is whatever NIPortMask.toString returns; a null mask throws
     * NullPointerException.
     */
    public static CtString fromPortMask(NIPortMask portMask) throws NIServerException {
        return new CtString(portMask.toString());
    }

    /**
     * CKD groups take codes 10 to 12, SCSI groups 20 to 23, SCSI 520 groups 30 to 32 and copy
     * services 80. Map256 and Mask are tested in the reverse order of their codes, which does not
     * change the result. Unknown types throw with code 2.
     */
    public static CtInt32 fromVolumeGroupType(NIVolumeGroupType volumeGroupType) throws NIServerException {
        int typeAsInt;
        if (volumeGroupType instanceof NIVolumeGroupTypeCopyServices) {
            typeAsInt = 80;
        } else if (volumeGroupType instanceof NIVolumeGroupTypeFiconEsconAll) {
            typeAsInt = 10;
        } else if (volumeGroupType instanceof NIVolumeGroupTypeFiconEsconMask) {
            typeAsInt = 11;
        } else if (volumeGroupType instanceof NIVolumeGroupTypeFiconEsconMixedMask) {
            typeAsInt = 12;
        } else if (volumeGroupType instanceof NIVolumeGroupTypeSCSI520All) {
            typeAsInt = 30;
        } else if (volumeGroupType instanceof NIVolumeGroupTypeSCSI520Map256) {
            typeAsInt = 32;
        } else if (volumeGroupType instanceof NIVolumeGroupTypeSCSI520Mask) {
            typeAsInt = 31;
        } else if (volumeGroupType instanceof NIVolumeGroupTypeSCSIAll) {
            typeAsInt = 20;
        } else if (volumeGroupType instanceof NIVolumeGroupTypeSCSIMap256) {

            typeAsInt = 22;
        } else if (volumeGroupType instanceof NIVolumeGroupTypeSCSIMask) {
            typeAsInt = 21;

        } else if (volumeGroupType instanceof NIVolumeGroupTypeSCSIMixedMask) {
            typeAsInt = 23;

        } else {
            throw new NIServerException(2, "bad volumeGroupType of " + volumeGroupType);
        }
        return new CtInt32(typeAsInt);
    }

    /**
     * Sends the group number unchanged, so the caller must avoid a real group number of -1, which
     * would look like no group.
     */
    public static CtInt32 fromVolumeGroupID(NIVolumeGroupID volumeGroup) throws NIServerException {

        // -1 stands for no volume group
        if (volumeGroup != null) {
            return new CtInt32(volumeGroup.getVolumeGroupNumber());
        } else {
            return new CtInt32(-1);
        }

    }

    
    /**
     * Builds a 512-byte table of 256 two-byte slots, where position i in volumes fills bytes 2i
     * (LSS) and 2i+1 (volume number). For example, i = 3 with LSS 0x12 and volume 0x34 sets
     * data[6] = 0x12 and data[7] = 0x34. More than 256 entries throw
     * ArrayIndexOutOfBoundsException at i = 256, and the casts keep only the low 8 bits of each
     * number.
     */
    private static byte[] convertVolumeMapToByteArr(NIVolumeID[] volumes) {
        // 0x200 is 512 bytes, which fixes the table at 256 slots.
        byte[] data = new byte[0x200];
        // Fill with 0xFF to mark entries without a volume
        Arrays.fill(data, (byte)0xFF);
        // Iterate through the volume list
        for (int i = 0; i < volumes.length; i++) {
            NIVolumeID currVol = volumes[i];
            // A null entry leaves its slot as FF FF, so a gap in the list stays at that position
            // instead of shifting later volumes.
            if (currVol != null) {
                // write the LSS and volume number into the entry for this position
                data[i * 2] = (byte)currVol.getLSS().getLSSNumber();
                data[i * 2 + 1] = (byte)currVol.getVolNumber();
            }
        }
        return data;
    }
    
    /**
     * Record order is map, flag, then, only for a safe operation, the time window and the
     * safe-volume bitmask. safeVolumes is read only when safe is true, and a null array there
     * throws NullPointerException. Note that the extra check data is a bitmask from
     * convertVolumeMaskToByteArr, not a second slot map.
     */
    public static CtStructuredData toChangeVolumeMap(NIVolumeID[] volumes, boolean safe, int timeWindow, NIVolumeID[] safeVolumes) {
        // Sentence 1 - 'Convert' the volume list into a byte array
        CtBinary volMap = new CtBinary(convertVolumeMapToByteArr(volumes));
        // Sentence 2 - A flag to indicate it's a safe operation
        CtInt32 safeOption = fromBoolean(safe);
        // Without the safe option the record has just the map and the 0 flag; the window and
        // safeVolumes are ignored.
        if (safe) {
            // Sentence 3 - Expected window
            CtUint32 timeOption = new CtUint32(timeWindow);
            // Sentence 4 - A volume mask to check against
            CtBinary safeVolMap = new CtBinary(convertVolumeMaskToByteArr(safeVolumes));
            return new CtStructuredData(new CtDataType[] {volMap, safeOption, timeOption, safeVolMap});
        } else {
            return new CtStructuredData(new CtDataType[] {volMap, safeOption});
        }
    }
    
    /**
     * Produces a record holding only the slot map, with no flag field at all, so its layout
     * differs from the two-field record of the four-argument form with safe set to false.
     */
    public static CtStructuredData toChangeVolumeMap(NIVolumeID[] volumes) {
        return new CtStructuredData(new CtDataType[] {new CtBinary(convertVolumeMapToByteArr(volumes))});
    }
    
    /**
     * Sets one bit per volume in an 8192-byte (65,536-bit) mask, indexed by the 16-bit number
     * built from LSS and volume number, with the most significant bit of each byte first.
     * Duplicate volumes set the same bit again, so they have no further effect. A null array
     * throws NullPointerException.
     */
    private static byte[] convertVolumeMaskToByteArr(NIVolumeID[] volumes) {
        // Byte array is fixed at 0x2000 bytes as we have 64k volumes
        byte[] byteArr = new byte[0x2000];
        // The byte array needs to be zeroed as 0 indicates excluded
        Arrays.fill(byteArr, (byte)0x00);
        // Loop through the set to include
        for (int i = 0; i < volumes.length; i++) {
            // Cope with 'null'
            if (volumes[i] != null) {
                // For example LSS 0x01 and volume 0x0A give lvn 0x010A = 266, which is byte 33;
                // 266 % 8 is 2, so the mask is 1 << 5 = 0x20. The & 0xFF masks keep lvn in 0 to
                // 65535, so the byte index always stays within the 8192 bytes.
                NIVolumeID currVol = volumes[i];
                // Need to promote the LVN to a LVNL in the same way MC does
                int lss = currVol.getLSS().getLSSNumber();
                // In the bit-setting expression, subtraction binds tighter than the shift, so it
                // reads 1 << (7 - lvn % 8); the compound |= narrows the int result back to a byte.
                int ln = currVol.getVolNumber();
                // Bitwise logic to promote to the same level as MC
                // We make LSS be 8 bits higher, and mask the LN
                int lvn = ((lss & 0xFF) << 8) | (ln & 0xFF);
                // Now we just need to set the right bit in the byte array
                // We divide by 8 to get the byte number
                // <<7 causes a bit in the leftmost position, then using
                // modulo 8 to shift it to the right (in the correct location)
                byteArr[lvn/8] |= (1 << 7 - lvn%8);
            }
        }
        
        // Volumes that were never listed keep their 0 bit.
        return byteArr;
    }

    /**
     * Same record layout and safe handling as the four-argument toChangeVolumeMap, but the first
     * field is the 8192-byte bitmask instead of the 512-byte slot map; both the mask and the safe
     * check data use the same bit layout.
     */
    public static CtStructuredData toChangeVolumeMask(NIVolumeID[] volumes, boolean safe, int timeWindow, NIVolumeID[] safeVolumes) {
        // Sentence 1 - 'Convert' the volume list into a byte array
        CtBinary volMask = new CtBinary(convertVolumeMaskToByteArr(volumes));
        // Sentence 2 - A flag to indicate it's a safe operation
        CtInt32 safeOption = fromBoolean(safe);
        // Without the safe option the window and safeVolumes are ignored and the record has two
        // fields.
        if (safe) {
            // Sentence 3 - Expected window
            CtUint32 timeOption = new CtUint32(timeWindow);
            // Sentence 4 - A new volume 'list' to check against
            CtBinary safeVolMask = new CtBinary(convertVolumeMaskToByteArr(safeVolumes));
            return new CtStructuredData(new CtDataType[] {volMask, safeOption, timeOption, safeVolMask});
        } else {
            return new CtStructuredData(new CtDataType[] {volMask, safeOption});
        }
    }
    
    /**
     * Produces a record with only the bitmask and no flag, the bitmask counterpart of the
     * one-argument toChangeVolumeMap.
     */
    public static CtStructuredData toChangeVolumeMask(NIVolumeID[] volumes) {
        return new CtStructuredData(new CtDataType[] {new CtBinary(convertVolumeMaskToByteArr(volumes))});
    }
    

    /**
     * Builds a 4-byte flag word that starts at zero and returns it as a hex string from
     * NIByteArray.toHexString. Only the two global mirror session limits are set, at the positions
     * (1, 6) and (1, 7) given to NIByteArray.setBit; with neither limit set, all four bytes stay
     * zero.
     */
    public static CtString rsCtrlFlags2FromResourceGroup(NIResourceGroup resourceGroup) {
        NIByteArray rsCtrlFlags2 = new NIByteArray();
        // A fresh zeroed array makes sure no bits other than those set below are ever present.
        rsCtrlFlags2.setByteArray(new byte[4]);
        // The byte order is set before any setBit call, so the bit positions below are read under
        // that order.
        rsCtrlFlags2.setBigEndian(false);

        // The two flags are tested separately, so either one, both or neither can be present in
        // the result.
        if (resourceGroup.isLimitGMSessions()) {
            rsCtrlFlags2.setBit(1, 6);
        }
        if (resourceGroup.isLimitGMMasterSessions()) {
            rsCtrlFlags2.setBit(1, 7);
        }

        return new CtString(NIByteArray.toHexString(rsCtrlFlags2.getByteArray()));
    }

    /**
     * Encodes session numbers as a 256-bit map of 32 bytes, most significant bit first, and
     * returns its hex form. For example session 10 gives index 1 and offset 2, so bits[1] is ORed
     * with 128 >>> 2 = 0x20. A null array or an empty one yields 32 zero bytes, and duplicates set
     * the same bit again.
     */
    public static CtString hexStringfromSessionIDs(NISessionID[] gmSessions) throws NIParameterInvalidServerException {

        int sessionNumber;

        // 32 bytes give 256 bits, one per possible number from 0 to 255; bit 0 is never set
        // because 0 is rejected.
        byte[] bits = new byte[32];

        // The null check in the loop condition lets a null gmSessions pass through as an empty
        // set; a null element, however, throws NullPointerException.
        for (int i = 0; (gmSessions != null) && (i < gmSessions.length); i++) {

            sessionNumber = gmSessions[i].getSessionNumber();

            // Rejects the whole call on the first number outside 1 to 255, naming that session in
            // the exception; bits already set are discarded with the local array.
            if ((sessionNumber < 1) || (sessionNumber > 255)) {
                throw new NIParameterInvalidServerException(2, gmSessions[i],
                        "GM Session No. " + sessionNumber + " is out of range of " + 1 + " ~ " + 255);
            }

            // Integer division picks the byte and the remainder picks the bit inside it, so 255
            // lands in byte 31 at offset 7, the last bit.
            int index = sessionNumber / 8;
            int offset = sessionNumber % 8;

            // The unsigned shift of 128 puts offset 0 at the high bit, so the mask is 0x80 for
            // offset 0 and 0x01 for offset 7.
            bits[index] |= (128 >>> offset);

        }

        // Every one of the 32 bytes is written out, zero bytes included, so the hex string always
        // has the same length.
        return new CtString(NIByteArray.toHexString(bits));

    }   
}
