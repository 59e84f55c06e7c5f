package com.ibm.replication.util;

/**
 * Builds the element IDs of ESS boxes and LSSs: a box is named "<type>.<serial>" (such as
 * "2107.75ABCD1"), one of its LSSs "ESS:<box>:LSS:<two hex digits>".
 */
public final class ElementIDUtils {

    private ElementIDUtils() {
    }

    public static String buildESSName(String controlUnitType, String sequenceNumber) {
        return controlUnitType + "." + sequenceNumber;
    }

    public static String buildLSSElementId(String essName, int lss) {
        return "ESS:" + essName + ":LSS:" + zeroFillString(Integer.toHexString(lss), 2).toUpperCase();
    }

    /** The text with zeros put before it up to the length given; a longer text is kept whole. */
    public static String zeroFillString(String text, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = text.length(); i < length; i++) {
            sb.append('0');
        }
        return sb.append(text).toString();
    }
}
