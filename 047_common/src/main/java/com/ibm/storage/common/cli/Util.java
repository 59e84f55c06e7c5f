package com.ibm.storage.common.cli;

/**
 * Text helpers of the table output.
 */
public class Util {

    private Util() {
    }

    /**
     * @return the text repeated to the given length (cut at it); empty for a length below 1
     */
    public static String createBuffer(String text, int length) {
        StringBuffer sb = new StringBuffer();
        while (sb.length() < length) {
            sb.append(text);
        }
        sb.setLength(Math.max(length, 0));
        return sb.toString();
    }
}
