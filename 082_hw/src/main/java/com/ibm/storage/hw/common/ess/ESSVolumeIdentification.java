package com.ibm.storage.hw.common.ess;

import com.ibm.storage.hw.common.VolumeBuildException;
import com.ibm.storage.hw.common.VolumeIdentification;
import com.ibm.storage.hw.ec.ess.ESSECConstants;

import java.io.Serializable;

/**
 * A volume of an ESS box. It is built from either of its two text forms:
 * <ul>
 * <li>the element ID "ESS:<box>:VOL:<volume>", where the volume is hexadecimal, the LSS in the
 * high byte and the volume's address in the LSS (CCA) in the low byte, for example
 * "ESS:2105.22513:VOL:1a05" (LSS 0x1a, CCA 5);</li>
 * <li>the key "ESS:<box>:<SSID>:<LSS>:<CCA>", hexadecimal, where the SSID (the subsystem ID of
 * the LSS) may be empty when it is not known, for example "ESS:2105.22513:0A1B:1A:05".</li>
 * </ul>
 * The box is "<machine type>.<serial number>".
 */
public class ESSVolumeIdentification implements Serializable, VolumeIdentification {

    private static final long serialVersionUID = 1L;

    /** The type token that starts both text forms. */
    public static final String VOLUMETYPE = ESSECConstants.deviceTypeConstant();

    /** The SSID of a volume whose subsystem ID is not known. */
    public static final int NULL_SSID = -1;

    private final String boxName;
    private final int ssid;
    private final int lss;
    private final int volumeID;

    public ESSVolumeIdentification(String text) throws VolumeBuildException {
        if (text == null) {
            throw new VolumeBuildException("no ESS volume ID");
        }
        String[] t = text.split(ESSECConstants.stringSeparator(), -1);
        if (t.length < 4 || !t[0].equals(VOLUMETYPE) || t[1].length() == 0) {
            throw new VolumeBuildException(text + " is not an ESS volume ID or key");
        }
        boxName = t[1];
        try {
            if (t.length == 4 && t[2].equals(ESSECConstants.volumeConstant())) {
                int volume = Integer.parseInt(t[3], 16);
                ssid = NULL_SSID;
                lss = volume >> 8;
                volumeID = volume & 0xFF;
            } else if (t.length == 5) {
                ssid = t[2].length() == 0 ? NULL_SSID : Integer.parseInt(t[2], 16);
                lss = Integer.parseInt(t[3], 16);
                volumeID = Integer.parseInt(t[4], 16);
            } else {
                throw new VolumeBuildException(text + " is not an ESS volume ID or key");
            }
        } catch (NumberFormatException e) {
            throw new VolumeBuildException(text + ": " + e.getMessage());
        }
        if (lss > 0xFF || volumeID > 0xFF || ssid > 0xFFFF || lss < 0 || volumeID < 0) {
            throw new VolumeBuildException(text + ": LSS, volume or SSID out of range");
        }
    }

    /** The element ID of the volume with the key (or the same element ID). */
    public static String buildElementIDFromKey(String key) throws VolumeBuildException {
        return new ESSVolumeIdentification(key).getElementID();
    }

    /** The key of the volume with the element ID (or the same key); the SSID stays unknown. */
    public static String buildElementKeyFromID(String elementID) throws VolumeBuildException {
        return new ESSVolumeIdentification(elementID).getKey();
    }

    /** The key of the volume with its SSID left out. */
    public static String convertVolumeStringToNullSSID(String volume) throws VolumeBuildException {
        ESSVolumeIdentification v = new ESSVolumeIdentification(volume);
        return key(v.boxName, NULL_SSID, v.lss, v.volumeID);
    }

    private static String key(String box, int ssid, int lss, int cca) {
        String s = ESSECConstants.stringSeparator();
        return VOLUMETYPE + s + box + s + (ssid == NULL_SSID ? "" : hex(ssid, 4)) + s + hex(lss, 2) + s + hex(cca, 2);
    }

    private static String hex(int value, int digits) {
        String h = Integer.toHexString(value).toUpperCase();
        while (h.length() < digits) {
            h = "0" + h;
        }
        return h;
    }

    public String getBoxName() {
        return boxName;
    }

    /** The subsystem ID of the volume's LSS, or NULL_SSID. */
    public int getSsid() {
        return ssid;
    }

    public int getLss() {
        return lss;
    }

    /** The volume's address in its LSS (the CCA). */
    public int getVolumeID() {
        return volumeID;
    }

    public String getElementID() {
        String s = ESSECConstants.stringSeparator();
        return VOLUMETYPE + s + boxName + s + ESSECConstants.volumeConstant() + s + hex((lss << 8) | volumeID, 4).toLowerCase();
    }

    public String getKey() {
        return key(boxName, ssid, lss, volumeID);
    }

    /** The element key of an ESS volume is its key. */
    public String getElementKey() {
        return getKey();
    }

    /** Two identifications are the same volume when box, LSS and CCA agree. */
    public boolean equals(Object o) {
        return o instanceof ESSVolumeIdentification && getElementID().equals(((ESSVolumeIdentification) o).getElementID());
    }

    public int hashCode() {
        return getElementID().hashCode();
    }

    public String toString() {
        return getKey();
    }
}
