/*
 * Static helpers for the NI web application that turn storage resource identifiers into display
 * text, convert capacities to bytes, format and parse date strings, split delimited strings, and
 * create or delete files. The central path is getResourceIDText, which picks a branch by the exact
 * runtime class of an ID, builds a short token with toHexText or a letter prefix, and then
 * optionally puts the storage unit text from getESSIDText in front of it. Each date helper builds
 * a new formatter on every call, so a caller may change that formatter's time zone without
 * affecting anyone else. The only shared state is the static logger and the read-only prefix
 * table.
 */
package com.ibm.storage.ess.api.helper;

import com.ibm.storage.ess.api.entity.NIWASystemInfo;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.exception.NIWAExceptionMessage;
import com.ibm.storage.ess.api.identifiers.NIWALogicalPPRCPathID;
import com.ibm.storage.ess.api.identifiers.NIWASCSIHostID;
import com.ibm.storage.ess.api.identifiers.NIWASCSIHostMappingID;
import com.ibm.storage.ess.api.identifiers.NIWASCSIHostPortID;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.ni.application.resource.NIRackEnclosure;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NICECNetworkPortID;
import com.ibm.storage.ess.ni.identifiers.NIDeviceAdapterPairID;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIProblemID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockMap;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.ws.rs.core.Response;

import org.apache.logging.log4j.Logger;

/**
 * The class NIWAUtility contains helper methods used by the NI web application.
 */
public class NIWAUtility {

    /**
     * Shared by the parsing, resolving and file helpers, which log the cause here before they
     * rethrow or return null.
     */
    public static final Logger logger = NIWALoggerFactory.getLogger(NIWAUtility.class);

    /** Number of bytes in one MB (decimal). */
    public static final double BYTES_IN_ONE_MB_DEC = Math.pow(10, 6);

    /**
     * Pairs of an identifier class and its text prefix, read only by getPrefix. Several port
     * classes share "I", and NIRankID and NIRackEnclosure both map to "R", so a prefix alone
     * cannot tell which class it came from.
     */
    private static Object[][] prefixInfo = {
            {NIArraySiteID.class, new String("S")},
            {NIArrayID.class, new String("A")},
            {NIRankID.class, new String("R")},
            {NIExtentPoolID.class, new String("P")},
            {NIRackEnclosure.class, new String("R")},
            {NIIOPortID.class, new String("I")},
            {NIHostPortID.class, new String("I")},
            {NIFCPPortID.class, new String("I")},
            {NIESCONPortID.class, new String("I")},
            {NICECNetworkPortID.class, new String("I")},
            {NIVolumeGroupID.class, new String("V")},
            {NIAuxVolumeID.class, new String("X")},
            {NIDeviceAdapterPairID.class, new String("DP")},
            {NIPerformanceGroupID.class, new String("PG")},
            {NIResourceGroupID.class, new String("RG")},
            {NIMArrayID.class, new String("MA")},
            {NISCSIHostID.class, new String("H")}
    };

    /**
     * Get hex text based on int number.
     *
     * @param number
     * @param digit the hex digit count
     * @return the hex text
     */
    public static String toHexText(int number, int digit) {
        // Integer.toHexString treats the value as unsigned, so a negative number such as -1
        // becomes the eight digits "FFFFFFFF".
        String text = Integer.toHexString(number).toUpperCase();
        // Pads on the left with zeros up to the requested width but never cuts the text, so 0x1A
        // with width 4 gives "001A" while 0x12345 with width 4 stays "12345".
        for (int len = text.length(); len < digit; len++) {
            text = "0" + text;
        }
        return text;
    }

    /**
     * Return the byte number for the give megabytes. If the type is not FB, the megabyte number is returned unchanged.
     *
     * @param megabytes the megabyte number
     * @param type the extent type
     * @param decimal whether decimal or binary megabytes are used
     * @return byte number for the output megabyte number
     */
    public static long parseMBToByte(long megabytes, NIExtentType type, boolean decimal) {
        long bytes = megabytes;
        // Negative inputs come back unchanged instead of being scaled.
        if (megabytes < 0) {
            return bytes;
        }

        // Only fixed block extent types are scaled; any other extent type returns the megabyte
        // count as it is. For example, 10 decimal MB gives 10 × 1,000,000 = 10,000,000 bytes. Very
        // large inputs can overflow the long product without any error.
        if (type instanceof NIExtentTypeFB) {
            bytes = megabytes * (decimal ? (long) BYTES_IN_ONE_MB_DEC : (long) NIConfigurationConstants.BYTES_IN_ONE_MB_BIN);
        }
        return bytes;
    }

    /**
     * Return the byte number for the give cylinders, in decimal or binary bytes.
     *
     * @param cylinders the cylinder number
     * @param decimal
     * @return byte number for the output cylinder number
     */
    public static long parseCylinderToByte(long cylinders, boolean decimal) {
        long bytes = cylinders;
        // Negative cylinder counts pass through unscaled, matching the megabyte converters.
        if (cylinders < 0) {
            return bytes;
        }

        // Cylinders are converted to GiB by the configuration advisor first, and only then
        // multiplied by the decimal or binary bytes per GB. Any rounding done in that conversion
        // carries into the byte count.
        bytes = NIConfigurationAdvisor.convertCylindersToGiB(cylinders)
                * (decimal ? (long) NIConfigurationConstants.BYTES_IN_ONE_GB_DEC
                        : (long) NIConfigurationConstants.BYTES_IN_ONE_GB_BIN);

        return bytes;
    }

    /**
     * Return the byte number for the give megabytes. If the type is not fixed block, the megabyte number is returned
     * unchanged.
     *
     * @param megabytes the megabyte number
     * @param type the volume type
     * @return byte number for the output megabyte number
     */
    public static long parseMBToByte(long megabytes, NIVolumeType type) {
        long bytes = megabytes;
        if (megabytes < 0) {
            return bytes;
        }

        // The exact class is compared, so subclasses of the two fixed block types are not scaled.
        // Unlike the extent-type overload, this one always uses binary megabytes.
        Class<?> typeClass = type.getClass();
        if ((typeClass == NIVolumeTypeFixedBlockBase.class) || (typeClass == NIVolumeTypeFixedBlockMap.class)) {
            bytes = megabytes * (long) NIConfigurationConstants.BYTES_IN_ONE_MB_BIN;
        }
        return bytes;
    }

    /**
     * Return the date and time text.
     *
     * @param time input Date
     * @return the date and time text
     */
    public static String getDateAndTimeText(Date time) {
        // The new formatter keeps the JVM default time zone, so the text shows that zone, e.g.
        // "03/02/2015 13:00:00 CST".
        return getDateAndTimeFormat().format(time);
    }

    /**
     *
     * @return DateFormat
     */
    public static DateFormat getDateAndTimeFormat() {
        // A new formatter is built on each call because parseDate changes its time zone, and a
        // shared SimpleDateFormat would carry that change to other callers and threads.
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss z");
    }

    /**
     *
     * @return DateFormat
     */
    public static DateFormat getISO8601DateAndTimeFormat(TimeZone tz) {
        // The Z pattern writes the offset without a colon, e.g. 2015-03-02T13:00:00+0800, and
        // parseStrDateToCalendar accepts this same shape.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        fmt.setTimeZone(tz);

        return fmt;
    }

    /**
     * Return the time in ISO8601 format in the given time zone.
     *
     * @param time
     * @param tz TimeZone
     * @return
     */
    public static String getISO8601DateAndTimeText(Date time, TimeZone tz) {
        // The instant is rendered in tz rather than the JVM default, so one Date gives different
        // wall-clock text for different zones.
        return getISO8601DateAndTimeFormat(tz).format(time);
    }

    /**
     * Return the date and time text.
     *
     * @param time input Calendar
     * @return the date and time text
     */
    public static String getDateAndTimeText(Calendar time) {
        // Only the instant of the Calendar is used; its own time zone is ignored, and the text is
        // in the JVM default zone.
        return getDateAndTimeFormat().format(time.getTime());
    }

    /**
     * Returns the resource ID text string of the given resource ID pair. All IDs are delimited with the colon ":"
     * character.
     *
     * @param ids
     * @param isFullName
     * @param sourceOnly
     * @return the resource ID text
     */
    public static String getResourceIDText(NIResourceIDPair ids, boolean isFullName, boolean sourceOnly) {
        String text = "";
        // A null pair gives empty text rather than null.
        if (ids == null) {
            return text;
        }

        // isFullName is passed on as the ESS-prefix flag for each side. For example, two volumes
        // 0x1000 and 0x2000 without the prefix give "1000:2000", and with sourceOnly they give
        // just "1000".
        text = getResourceIDText(ids.getSource(), isFullName);
        if (!sourceOnly) {
            text += ":" + getResourceIDText(ids.getTarget(), isFullName);
        }
        return text;
    }

    /**
     * Return the text form of a resource ID
     *
     * @param resourceID
     * @param hasEssPrefix
     * @return resource ID text
     */
    public static String getResourceIDText(NIResourceID resourceID, boolean hasEssPrefix) {

        // A null ID gives empty text, which also covers a null side of a pair.
        if (resourceID == null) {
            return "";
        }

        // Each branch compares the exact class, except the NIHostPortID branch, so a subclass of
        // any other listed type falls through to the toString fallback at the end.
        Class<?> myClass = resourceID.getClass();
        String idText = null;

        // idNumber stays 0 for branches that never set it. Branches that return early skip both
        // the negative check and the ESS prefix below.
        int idNumber = 0;
        NIESSID essID = null;

        // note: objects in the same NIxxx class hierarchy must be checked most-derived first
        if (myClass == NIArraySiteID.class) {
            NIArraySiteID objectID = (NIArraySiteID) resourceID;
            idNumber = objectID.getArraySiteNumber();
            idText = "S" + idNumber;
            essID = objectID.getESS();
        } else if (myClass == NIResourceGroupID.class) {
            NIResourceGroupID objectID = (NIResourceGroupID) resourceID;
            idNumber = objectID.getResourceGroupNumber();
            idText = "RG" + idNumber;
            essID = objectID.getESS();
        } else if (myClass == NIArrayID.class) {
            NIArrayID objectID = (NIArrayID) resourceID;
            idNumber = objectID.getArrayNumber();
            idText = "A" + idNumber;
            essID = objectID.getESS();
        } else if (myClass == NIRankID.class) {
            NIRankID objectID = (NIRankID) resourceID;
            idNumber = objectID.getRankNumber();
            idText = "R" + idNumber;
            essID = objectID.getESS();
        } else if (myClass == NIExtentPoolID.class) {
            NIExtentPoolID objectID = (NIExtentPoolID) resourceID;
            idNumber = objectID.getExtentPoolNumber();
            idText = "P" + idNumber;
            essID = objectID.getESS();
        } else if (myClass == NIAuxVolumeID.class) {
            NIAuxVolumeID objectID = (NIAuxVolumeID) resourceID;
            idNumber = objectID.getVolNumber();
            // Auxiliary volumes use "X" plus four hex digits, so volume 5 gives "X0005".
            idText = "X" + toHexText(idNumber, 4);
            essID = objectID.getESS();
        } else if (myClass == NIVolumeID.class) {
            NIVolumeID objectID = (NIVolumeID) resourceID;
            // The LSS number forms the high byte of the volume number. LSS 0x10 with volume 0x05
            // gives 16 × 256 + 5 = 4101 = 0x1005, shown as "1005".
            idNumber = objectID.getLSS().getLSSNumber() * 256 + objectID.getVolNumber();
            idText = toHexText(idNumber, 4);
            essID = objectID.getLSS().getESS();
        } else if (myClass == NIAddressGroupID.class) {
            NIAddressGroupID objectID = (NIAddressGroupID) resourceID;
            idNumber = objectID.getAddressGroupNumber();
            // Address groups use a single hex digit, but wider values are not truncated.
            idText = toHexText(idNumber, 1);
            essID = objectID.getESS();
        } else if (myClass == NIStorageServerID.class) {
            NIStorageServerID objectID = (NIStorageServerID) resourceID;
            idNumber = objectID.getServerNumber();
            // Storage servers show two hex digits, e.g. 0 gives "00". The ESS comes from getESSID,
            // not getESS.
            idText = toHexText(idNumber, 2);
            essID = objectID.getESSID();
        } else if (myClass == NILSSID.class) {
            NILSSID objectID = (NILSSID) resourceID;
            idNumber = objectID.getLSSNumber();
            idText = toHexText(idNumber, 2);
            essID = objectID.getESS();
        } else if (myClass == NIIOPortID.class) {
            NIIOPortID objectID = (NIIOPortID) resourceID;
            // The cast is repeated on the same object, so idNumber reads the same ID as objectID.
            idNumber = ((NIIOPortID) resourceID).getInterfaceIdentifier();
            idText = "I" + toHexText(idNumber, 4);
            essID = objectID.getESS();
        } else if (myClass == NICECNetworkPortID.class) {
            NICECNetworkPortID objectID = (NICECNetworkPortID) resourceID;
            idNumber = objectID.getInterfaceIdentifier();
            idText = "I" + toHexText(idNumber, 4);
            essID = objectID.getESS();
        } else if (myClass == NISCSIHostPortID.class) {
            // SCSI host ports have no "I" prefix. This branch has to come before the
            // isAssignableFrom test below, or that test would also match them.
            NIHostPortID objectID = (NIHostPortID) resourceID;
            idNumber = objectID.getPortID();
            idText = toHexText(idNumber, 4);
            essID = objectID.getESS();
        } else if (NIHostPortID.class.isAssignableFrom(myClass)) {
            NIHostPortID objectID = (NIHostPortID) resourceID;
            idNumber = objectID.getPortID();
            idText = "I" + toHexText(idNumber, 4);
            essID = objectID.getESS();
        } else if (myClass == NIVolumeGroupID.class) {
            NIVolumeGroupID objectID = (NIVolumeGroupID) resourceID;
            idNumber = objectID.getVolumeGroupNumber();
            idText = "V" + idNumber;
            essID = objectID.getESS();

        } else if (myClass == NISessionID.class) {
            NISessionID objectID = (NISessionID) resourceID;
            idNumber = objectID.getSessionNumber();
            // Sessions return two hex digits at once, so they never get the ESS prefix, even when
            // hasEssPrefix is set.
            return toHexText(idNumber, 2);
        } else if (myClass == NIESSID.class) {
            return getESSIDText((NIESSID) resourceID);
        } else if (myClass == NIStorageFacilityID.class) {
            return getStorageFacilityIDText((NIStorageFacilityID) resourceID);
        } else if (myClass == NIStoragePlexID.class) {
            return getStoragePlexIDText((NIStoragePlexID) resourceID);
        } else if (myClass == NIEnclosureID.class) {
            NIEnclosureID objectID = (NIEnclosureID) resourceID;
            // Enclosures are shown as manufacturer.type-model-serial with no ESS prefix. Every
            // link in the getESS().getStorageFacility() chain must be non-null.
            return objectID.getESS().getStorageFacility().getManufacturer() + "." + objectID.getType() + "-"
                    + objectID.getModel() + "-" + objectID.getSerialNumber();
        } else if (myClass == NIProblemID.class) {
            NIProblemID objectID = (NIProblemID) resourceID;
            return objectID.getId().toString();

        } else if (myClass == NIFRUID.class) {
            NIFRUID objectID = (NIFRUID) resourceID;
            return objectID.getLocationCode();
        } else if (myClass == NIAuthenticationPolicyID.class) {
            NIAuthenticationPolicyID objectID = (NIAuthenticationPolicyID) resourceID;
            return objectID.getPolicyName();
        } else if (myClass == NIEKMServerID.class) {
            NIEKMServerID objectID = (NIEKMServerID) resourceID;
            // EKM servers are shown as a plain decimal number and never carry an ESS prefix.
            return String.valueOf(objectID.getEKMNumber());
        } else if (myClass == NIEncryptionGroupID.class) {
            NIEncryptionGroupID objectID = (NIEncryptionGroupID) resourceID;
            idNumber = objectID.getID();
            // Encryption groups use a decimal number with no letter prefix, yet still get the ESS
            // prefix when it is requested.
            idText = String.valueOf(idNumber);
            essID = objectID.getESS();
        } else if (myClass == NIDeviceAdapterPairID.class) {
            NIDeviceAdapterPairID objectID = (NIDeviceAdapterPairID) resourceID;
            idNumber = objectID.getDaPair();
            idText = "DP" + idNumber;
            essID = objectID.getESS();
        } else if (myClass == NIPerformanceGroupID.class) {
            NIPerformanceGroupID objectID = (NIPerformanceGroupID) resourceID;
            idNumber = objectID.getPerformanceGroupNumber();
            idText = "PG" + idNumber;
            essID = objectID.getESS();
        } else if (myClass == NIWASCSIHostPortID.class) {
            // Forcing idNumber to 0 keeps the negative check below from blanking these text-based
            // IDs.
            idNumber = 0;
            NIWASCSIHostPortID objectID2 = (NIWASCSIHostPortID) resourceID;
            // The WWPN is written as 16 hex digits.
            idText = toWWNameText(objectID2.getWwpn());
            essID = objectID2.getESS();
        } else if (myClass == NIWASCSIHostID.class) {
            idNumber = 0;
            NIWASCSIHostID objectID2 = (NIWASCSIHostID) resourceID;
            idText = objectID2.getScsiHost();
            essID = objectID2.getESS();
        } else if (myClass == NIWASCSIHostMappingID.class) {
            idNumber = 0;
            NIWASCSIHostMappingID objectID2 = (NIWASCSIHostMappingID) resourceID;
            // The LUN is first written as eight hex digits. If it does not start with "4", it is
            // rewritten at width 2: LUN 3 gives "00000003" and then "03", while 0x40014000 keeps
            // "40014000". A value above 0xFF that does not start with "4" keeps all its digits,
            // only without the leading zeros.
            idText = toHexText(objectID2.getLunID(), 8);
            if (idText.indexOf("4") != 0) {
                idText = toHexText(objectID2.getLunID(), 2);
            }
            essID = objectID2.getESS();
        } else if (myClass == NIMArrayID.class) {
            NIMArrayID objectID = (NIMArrayID) resourceID;
            idNumber = objectID.getMArrayNumber();
            idText = "MA" + idNumber;
            essID = objectID.getESS();
        } else if (myClass == NISCSIHostID.class) {
            NISCSIHostID objectID = (NISCSIHostID) resourceID;
            idNumber = objectID.getHostIdentifier();
            idText = "H" + idNumber;
            essID = objectID.getESS();
        } else if (myClass == NIWALogicalPPRCPathID.class) {
            NIWALogicalPPRCPathID objectID2 = (NIWALogicalPPRCPathID) resourceID;
            idNumber = 0;
            // A path is identified by its source and target LSSs, each qualified by the WWNN of its ESS
            idText = toWWNameText(objectID2.getSourceLss().getESS().getWWNN()) + "_"
                    + getResourceIDText(objectID2.getSourceLss(), hasEssPrefix) + ":"
                    + toWWNameText(objectID2.getTargetLss().getESS().getWWNN()) + "_"
                    + getResourceIDText(objectID2.getTargetLss(), hasEssPrefix);
            // The outer prefix uses the path's own ESS, which is added in front of the whole
            // source:target text.
            essID = objectID2.getESS();
        } else {
            // Classes not listed above fall back to their toString text.
            return resourceID.toString();
        }

        // A negative number gives empty text instead of a formatted token.
        if (idNumber < 0) {
            return "";
        }

        // The prefix is added only when the ESS text is non-empty; a null essID gives null from
        // getESSIDText and leaves idText without a prefix.
        if (hasEssPrefix) {
            String qualifiedESSIDString = getESSIDText(essID);
            if ((qualifiedESSIDString != null) && (qualifiedESSIDString.length() > 0)) {
                idText = getESSIDText(essID) + "_" + idText;
            }
        }

        return idText;
    }

    /**
     *
     * @param essID essID
     * @return essID
     */
    public static String getESSIDText(NIESSID essID) {
        // Null gives null here, while getStorageFacilityIDText has no null check.
        if (essID == null) {
            return null;
        }

        // Type "2105" leaves out the manufacture plant. Type "2105" with sequence "abc12" gives
        // "2105-ABC12"; any other type, e.g. "2107" with plant "75", gives "2107-75ABC12".
        if (essID.getType().compareTo("2105") == 0) {
            return essID.getType().toUpperCase() + "-"
                    + essID.getSequence().toUpperCase();
        }

        return essID.getType().toUpperCase() + "-"
                + essID.getManufacturePlant().toUpperCase()
                + essID.getSequence().toUpperCase();
    }

    /**
     *
     * @param essID
     * @return essID
     */
    public static String getStorageFacilityIDText(NIStorageFacilityID essID) {
        // Uses the same type, plant and sequence layout as getESSIDText, but with no null check
        // and no "2105" special case.
        return essID.getType().toUpperCase() + "-"
                + essID.getManufacturePlant().toUpperCase()
                + essID.getSequence().toUpperCase();
    }

    /**
     *
     * @param essID
     * @return essID
     */
    public static String getStoragePlexIDText(NIStoragePlexID essID) {
        return "";
    }

    /**
     * Format an argument array as a parenthesized, comma separated list.
     */
    public static String getArgString(Object arg) {
        // A non-null arg must be an Object array or the cast fails. {1, "a"} gives "(1, a)", an
        // empty array gives "()", and null also gives "()".
        StringBuffer strbuf = new StringBuffer("(");

        if (arg != null) {
            Object[] argArr = (Object[]) arg;
            for (int i = 0; i < argArr.length; i++) {
                if (i != 0) {
                    strbuf.append(", ");
                }
                strbuf.append(argArr[i]);
            }
        }
        strbuf.append(")");
        return strbuf.toString();
    }

    /**
     *
     * @param input input
     * @param separator separator sring
     * @return
     */
    public static String[] parseString(String input, String separator) {
        // Null input gives null; an input made only of delimiters gives an empty array.
        if (input == null) {
            return null;
        }
        // The separator is a set of delimiter characters, not one string. Runs of delimiters make
        // no empty tokens, so "a,,b" with "," gives ["a", "b"].
        if (separator == null) {
            separator = " ";
        }
        StringTokenizer stringtoken = new StringTokenizer(input, separator);
        int numOfTokens = stringtoken.countTokens();
        String[] tokenStr = new String[numOfTokens];
        int i = 0;
        while (stringtoken.hasMoreTokens()) {
            tokenStr[i] = stringtoken.nextToken();
            i++;
        }
        return tokenStr;
    }

    /**
     *
     * @param inputClass
     * @return
     */
    public static String getPrefix(Class<?> inputClass) {
        // The map is rebuilt from prefixInfo on every call, and lookup needs the exact class
        // object. A class not in the table, including a subclass of a listed one, gives null.
        Map<Object, String> map = new HashMap<Object, String>();
        for (int i = 0; i < NIWAUtility.prefixInfo.length; i++) {
            map.put(NIWAUtility.prefixInfo[i][0], (String) NIWAUtility.prefixInfo[i][1]);
        }
        if (map.containsKey(inputClass)) {
            return map.get(inputClass);
        } else {
            return null;
        }
    }

    /**
     *
     * @param mtm
     * @return
     */
    public static String[] parseMTS(String mtm) {

        if (mtm == null) {
            return null;
        }

        // first check if '.' exists
        StringTokenizer stringtoken = new StringTokenizer(mtm, ".");
        String mf = "";
        String mtmstr;
        String serialstr;
        // "IBM.2107-75ABC01" gives ["IBM", "2107", "75ABC01"], and "2107-75ABC01" gives ["",
        // "2107", "75ABC01"]. Two or more dots with text between them give null.
        if (stringtoken.countTokens() == 1) {
            mtmstr = stringtoken.nextToken();
        } else if (stringtoken.countTokens() == 2) {
            mf = stringtoken.nextToken();
            mtmstr = stringtoken.nextToken();
        } else {
            return null;
        }

        // then check if '-' exists
        stringtoken = new StringTokenizer(mtmstr, "-");
        // The model part must split into exactly two hyphen tokens, so "2107-75-ABC" or "2107"
        // gives null.
        if (stringtoken.countTokens() != 2) {
            return null;
        }
        mtm = stringtoken.nextToken();
        serialstr = stringtoken.nextToken();
        String[] mtmArr = new String[3];
        mtmArr[0] = mf;
        mtmArr[1] = mtm;
        mtmArr[2] = serialstr;
        return mtmArr;
    }

    /**
     *
     * @param mtm
     * @return
     */
    public static boolean checkMTS(String mtm) {
        // A string counts as valid only when parseMTS can split it into manufacturer, type and
        // serial.
        String[] mtmArr = parseMTS(mtm);
        return null != mtmArr;
    }

    /**
     * Parse String into int array.
     *
     * @param input input
     * @param separator separator sring
     * @return int[]
     */
    public static int[] parseStringIntHex(String input, String separator) {
        if (input == null) {
            return null;
        }
        if (separator == null) {
            separator = " ";
        }
        // Each token is read as hex, so "1A 0F" gives [26, 15]. A non-hex token, or one above
        // 7FFFFFFF, throws NumberFormatException to the caller.
        String[] strparse = parseString(input, separator);
        int[] parseInt = new int[strparse.length];
        for (int i = 0; i < strparse.length; i++) {
            parseInt[i] = Integer.parseInt(strparse[i], 16);
        }
        return parseInt;
    }

    /**
     *
     * @param input
     * @param separator
     * @return
     * @throws NIWAException
     */
    public static InetAddress[] parseInetAddress(String input, String separator) throws NIWAException {
        if (input == null) {
            return null;
        }
        if (separator == null) {
            separator = " ";
        }
        StringTokenizer stringtoken = new StringTokenizer(input, separator);
        int numOfTokens = stringtoken.countTokens();
        InetAddress[] tokenInetAddr = new InetAddress[numOfTokens];
        int i = 0;
        while (stringtoken.hasMoreTokens()) {

            try {
                // getByName reads IP literals directly but may do a DNS lookup for host names. The
                // first name that cannot be resolved stops the loop, and the error is logged and
                // rethrown as a server error that keeps the cause.
                tokenInetAddr[i++] = InetAddress.getByName(stringtoken.nextToken());
            } catch (UnknownHostException e) {
                logger.error(e.getMessage(), e);
                throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build(), e);
            }

        }
        return tokenInetAddr;
    }

    /**
     *
     * @param input
     * @return
     * @throws NIWAException
     */
    public static Date parseDate(String input) throws NIWAException {
        // Expects the getDateAndTimeFormat layout split on spaces: date, time and zone, e.g.
        // "03/02/2015 13:00:00 CST".
        String[] strparse = parseString(input, " ");
        if (strparse.length < 3) {
            NIWAExceptionMessage msg = new NIWAExceptionMessage("NIWAUtility", "parseDate", "The length of input "
                    + input + " is less than 3");
            logger.error(msg.toString());
            throw new NIWAException(
                    NIWAResponse.serverError(-1099300864, null).build());
        }
        // Rebuilds the text from the first three tokens, so extra tokens are dropped and runs of
        // spaces become single spaces before parsing.
        input = strparse[0] + " " + strparse[1] + " " + strparse[2];
        // TimeZone.getTimeZone returns GMT for an unknown ID, so a bad zone name changes the
        // result instead of failing. The parsed z field can still set the offset itself.
        TimeZone tz = TimeZone.getTimeZone(strparse[2]);

        DateFormat fmt = getDateAndTimeFormat();
        fmt.setTimeZone(tz);
        GregorianCalendar calendar = new GregorianCalendar(tz);

        try {
            // A failed parse is logged and rethrown as the same server error used for short input,
            // keeping the ParseException as its cause.
            calendar.setTime(fmt.parse(input));
        } catch (ParseException e) {
            logger.error(e.getMessage(), e);
            throw new NIWAException(
                    NIWAResponse.serverError(-1099300864, null).build(), e);
        }

        return calendar.getTime();
    }

    /**
     * Convert the long number into Hex number.
     *
     * @return the WWName text
     */
    public static String toWWNameText(long number) {

        // Sixteen hex digits cover all 64 bits of a world wide name.
        int wwNameLen = 16;
        return toHexText(number, wwNameLen);
    }

    /**
     * Get hex text based on long number.
     *
     * @param number
     * @param len length of hex text
     * @return hex text
     */
    public static String toHexText(long number, int len) {
        // Long.toHexString treats the value as unsigned, so -1 becomes "FFFFFFFFFFFFFFFF". Shorter
        // values are padded with zeros, e.g. 0x5 at length 16 gives "0000000000000005".
        String text = Long.toHexString(number).toUpperCase();
        for (int i = text.length(); i < len; i++) {
            text = "0" + text;
        }
        return text;
    }

    /**
     * Change the hexadecimal WWN text to the long number.
     *
     * @param text
     * @return long
     * @throws NIWAException
     */
    public static long getWWName(String text) throws NIWAException {

        try {
            // BigInteger accepts more than 16 digits, but longValue keeps only the low 64 bits, so
            // longer text is cut silently, and "FFFFFFFFFFFFFFFF" becomes -1.
            return new BigInteger(text, 16).longValue();
        } catch (RuntimeException e) {
            throw new NIWAException(NIWAResponse
                    .status(Response.Status.BAD_REQUEST, -1099300856, new Object[]{"wwpn", text}).build());
        }

    }

    /**
     *
     * @param path
     * @param isDirectory
     * @return
     */
    public static File makeFile(String path, boolean isDirectory) {
        File file = new File(path);
        // An existing path is returned as it is, even if it is a file where a directory was asked
        // for, or the other way round. The results of mkdirs are ignored.
        if (!file.exists()) {
            if (isDirectory) {
                file.mkdirs();
            } else {
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try {
                    file.createNewFile();// create the file
                } catch (IOException e) {
                    logger.error(e.getMessage(), e);
                    // Only an IOException from createNewFile makes this return null; other
                    // failures still return the File.
                    return null;
                }
            }
        }
        return file;
    }

    /**
     *
     * @param file
     */
    public static void deleteFile(File file) {
        if ((file != null) && (file.exists())) {
            // Children are deleted first because File.delete fails on a directory that is not
            // empty. listFiles returns null when the directory cannot be read, and delete results
            // are ignored, so the method never reports a failure.
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        deleteFile(files[i]);
                    }
                }
                file.delete();
            } else {
                file.delete();
            }
        }
    }

    /**
     *
     * @param dateString
     * @return Timezone and resetTime of the datetime string.
     * @throws NIWAException
     */
    public static Calendar parseStrDateToCalendar(String dateString) throws NIWAException {
        // the input datetime format: "2015-03-02T13:00:00+0800"
        String REDateTime = "^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}[+-]\\d{4}$";
        // The regex checks the exact shape, e.g. "2015-03-02T13:00:00+0800", before parsing. A
        // colon in the offset or missing seconds is rejected.
        Pattern pattern = Pattern.compile(REDateTime);
        boolean match = pattern.matcher(dateString).matches();
        if (!match) {
            NIWAExceptionMessage msg = new NIWAExceptionMessage("NIWAUtility", "parseStrDateToCalendar",
                    "The date param should be like: 2015-03-02T13:00:00+0800");
            logger.error(msg);
            throw new NIWAException(msg);
        }
        // The Z pattern reads the offset, so the parsed instant is correct whatever the default
        // time zone is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        Calendar tmpCal = null;
        try {
            Date date = sdf.parse(dateString);
            // Get timezone and resetTime of the datetime string
            tmpCal = Calendar.getInstance(TimeZone.getTimeZone("GMT" + dateString.substring(dateString.length() - 5)),
                    Locale.getDefault());

            tmpCal.setTime(date);
        } catch (ParseException e) {
            logger.error(e.getMessage(), e);
            throw new NIWAException(e.getMessage());
        }

        try {
            // getTime makes the calendar compute its fields, so any runtime error appears here and
            // is rethrown as an NIWAException with the same message.
            tmpCal.getTime();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new NIWAException(e.getMessage());
        }

        return tmpCal;
    }

    /**
     * Returns true for release 8.1 and above: "8.1.0" and "9.0" give true, "8.0.3" gives false,
     * and "8" gives false because it needs at least two labels. A non-numeric major or minor label
     * throws NumberFormatException.
     */
    public static boolean isNewRelease() {
        boolean newRelease = false;
        String release = NIWASystemInfo.getInstance().getRelease();
        if (release!= null) {
            String[] labels = release.split("\\.");
            if(labels.length > 1) {
                int primary = Integer.parseInt(labels[0]);
                int secondary = Integer.parseInt(labels[1]);
                if (primary > 8 || (primary == 8 && secondary >= 1))
                    newRelease = true;
            }
        }

        return newRelease;
    }

}
