/*
 * Works on element ID strings whose tokens are joined by ECConstants.stringSeparator(). It
 * classifies an ID by which marker constant it contains. It maps subsystem and volume IDs to their
 * parent device or subsystem IDs by taking tokens at fixed positions, and it extracts the LSS
 * number, box name and serial number. It also builds regular expressions that match the subsystems
 * of a device or the volumes of a subsystem. Token positions differ between IDs that contain
 * SVCECConstants.deviceTypeConstant() and all other IDs.
 */
package com.ibm.storage.csm.gui.util;

import com.ibm.csm.common.hw.ec.ECConstants;
import com.ibm.csm.common.hw.ec.ess.ESSECConstants;
import com.ibm.csm.common.hw.ec.svc.SVCECConstants;

public class ElementIdUtils {
    /**
     * The marker must appear after position 0, so an ID that starts with it is not a device ID. A
     * null ID throws NullPointerException.
     */
    public static boolean isDeviceId(String elementId) {
        return (elementId.indexOf(ECConstants.deviceBoxConstant()) > 0);
    }

    public static boolean isSubsystemId(String elementId) {
        return ((elementId.indexOf(ESSECConstants.lssConstant()) > 0) ||
        (elementId.indexOf(SVCECConstants.ioGroupConstant()) > 0));
    }

    public static boolean isVolumeId(String elementId) {
        return (elementId.indexOf(ECConstants.volumeConstant()) > 0);
    }

    /**
     * Checks run in device, subsystem, volume order, so an ID holding several markers takes the
     * first match; an ID with no marker is returned unchanged.
     */
    public static String getDeviceId(String elementId) {
        if (isDeviceId(elementId)) {
            return elementId;
        } else if (isSubsystemId(elementId)) {
            return getDeviceIdFromSubsystemId(elementId);
        } else if (isVolumeId(elementId)) {
            return getDeviceIdFromVolumeId(elementId);
        }

        return elementId;
    }

    /**
     * Builds token 0, separator, device box marker, separator, box name. The box name is token 2
     * when the SVC device type appears anywhere in the ID and token 1 otherwise. split treats the
     * separator as a regular expression, and too few tokens throw ArrayIndexOutOfBoundsException.
     */
    public static String getDeviceIdFromSubsystemId(String subsystemId) {
        StringBuffer buffer = new StringBuffer();
        String[] tokens = subsystemId.split(ECConstants.stringSeparator());

        if (subsystemId.indexOf(SVCECConstants.deviceTypeConstant()) >= 0) {
            buffer.append(tokens[0]);
            buffer.append(ECConstants.stringSeparator());
            buffer.append(ECConstants.deviceBoxConstant());
            buffer.append(ECConstants.stringSeparator());
            buffer.append(tokens[2]);
        } else {
            buffer.append(tokens[0]);
            buffer.append(ECConstants.stringSeparator());
            buffer.append(ECConstants.deviceBoxConstant());
            buffer.append(ECConstants.stringSeparator());
            buffer.append(tokens[1]);
        }

        return buffer.toString();
    }

    /**
     * Applies the subsystem rule, so it reads token 0 and then token 2 for SVC IDs or token 1
     * otherwise.
     */
    public static String getDeviceIdFromVolumeId(String volumeId) {
        return getDeviceIdFromSubsystemId(volumeId);
    }

    /**
     * For SVC IDs the result is token 0, the I/O group marker, then tokens 2 and 3. Otherwise it
     * is tokens 0 and 1, the LSS marker, and the first two characters of token 3, so a volume
     * token 1A05 gives LSS 1A.
     */
    public static String getSubsystemIdFromVolumeId(String volumeId) {
        StringBuffer buffer = new StringBuffer();
        String[] tokens = volumeId.split(ECConstants.stringSeparator());

        if (volumeId.indexOf(SVCECConstants.deviceTypeConstant()) >= 0) {
            buffer.append(tokens[0]);
            buffer.append(ECConstants.stringSeparator());
            buffer.append(SVCECConstants.ioGroupConstant());
            buffer.append(ECConstants.stringSeparator());
            buffer.append(tokens[2]);
            buffer.append(ECConstants.stringSeparator());
            buffer.append(tokens[3]);
        } else {
            buffer.append(tokens[0]);
            buffer.append(ECConstants.stringSeparator());
            buffer.append(tokens[1]);
            buffer.append(ECConstants.stringSeparator());
            buffer.append(ESSECConstants.lssConstant());
            buffer.append(ECConstants.stringSeparator());
            buffer.append(tokens[3].substring(0, 2));
        }

        return buffer.toString();
    }

    /**
     * Parses the LSS as hex: token 3 of a subsystem ID, token 4 of an SVC volume ID, or the first
     * two characters of token 3 of another volume ID, so 1A yields 26.
     */
    public static int getLssNum(String elementId) {
        String[] tokens = elementId.split(ECConstants.stringSeparator());
        String lssHex = "";

        if (isSubsystemId(elementId)) {
            lssHex = tokens[3];
        } else if (isVolumeId(elementId)) {
            if (elementId.indexOf(SVCECConstants.deviceTypeConstant()) >= 0) {
                lssHex = tokens[4];
            } else {
                lssHex = tokens[3].substring(0, 2);
            }
        }

        // Stays -1 when the ID is neither kind, because parsing the empty string fails, or when
        // the token is not valid hex.
        int lssNum = -1;

        try {
            lssNum = Integer.parseInt(lssHex, 16);
        } catch (NumberFormatException nfe) {
        }

        return lssNum;
    }

    /**
     * Device IDs and any ID containing the SVC device type hold the box name in token 2; all other
     * IDs hold it in token 1.
     */
    public static String getBoxName(String elementId) {
        StringBuffer buffer = new StringBuffer();
        String[] tokens = elementId.split(ECConstants.stringSeparator());

        if (isDeviceId(elementId)) {
            return (tokens[2]);
        } else if (elementId.indexOf(SVCECConstants.deviceTypeConstant()) >= 0) {
            return (tokens[2]);
        } else {
            return (tokens[1]);
        }
    }

    public static String getDeviceSerialNumber(String elementId) {
        // Returns the text after the first dot of the box name, so A.123 gives 123. With no dot,
        // indexOf gives -1 and the whole name is returned.
        String box = getBoxName(elementId);

        return (box.substring(box.indexOf('.') + 1));
    }

    public static String buildQueryStringForSubsystemsInDevice(String elementId) {
        StringBuffer sb = new StringBuffer();
        String deviceId = (isDeviceId(elementId) ? elementId
                                                 : getDeviceId(elementId));
        String[] tokens = deviceId.split(ECConstants.stringSeparator());

        // Only IDs that start with the SVC device type take this branch, unlike the indexOf tests
        // elsewhere. The pattern ends in [0-4], a single digit from 0 to 4.
        if (elementId.startsWith(SVCECConstants.deviceTypeConstant())) {
            sb.append(tokens[0]);
            sb.append(ECConstants.stringSeparator());
            sb.append(SVCECConstants.ioGroupConstant());
            sb.append(ECConstants.stringSeparator());
            sb.append(getBoxName(elementId));
            sb.append(SVCECConstants.stringSeparator());
            sb.append("[0-4]");
        } else {
            sb.append(tokens[0]);
            sb.append(ECConstants.stringSeparator());
            sb.append(getBoxName(elementId));
            sb.append(ECConstants.stringSeparator());
            sb.append(ESSECConstants.lssConstant());
            sb.append(ECConstants.stringSeparator());
            // A possessive run of any number of hex digits, so every LSS under the device matches.
            sb.append("\\p{XDigit}*+");
        }

        return sb.toString();
    }

    public static String buildQueryStringForVolumesInSubsystem(
        String elementId) {
        String subsystemId = (isSubsystemId(elementId) ? elementId
                                                       : getSubsystemIdFromVolumeId(
                elementId));
        String[] tokens = subsystemId.split(ECConstants.stringSeparator());

        StringBuffer sb = new StringBuffer();

        if (elementId.startsWith(SVCECConstants.deviceTypeConstant())) {
            sb.append(tokens[0]);
            sb.append(ECConstants.stringSeparator());
            sb.append(SVCECConstants.volumeConstant());
            sb.append(ECConstants.stringSeparator());
            sb.append(getBoxName(elementId));
            sb.append(SVCECConstants.stringSeparator());
            // The LSS goes in as a decimal number from getLssNum, so an LSS of 0B appears as 11,
            // followed by any run of uppercase hex digits.
            sb.append(getLssNum(subsystemId));
            sb.append(ECConstants.stringSeparator());
            sb.append("[0-9A-F]*+");
        } else {
            sb.append(tokens[0]);
            sb.append(ECConstants.stringSeparator());
            sb.append(getBoxName(elementId));
            sb.append(ECConstants.stringSeparator());
            sb.append(ESSECConstants.volumeConstant());
            sb.append(ECConstants.stringSeparator());
            // The subsystem's LSS token is followed directly by hex digits, so only volumes whose
            // number starts with that LSS match; for example, 1A05 matches under LSS 1A.
            sb.append(tokens[3]);
            sb.append("\\p{XDigit}*+");
        }

        return sb.toString();
    }
}
