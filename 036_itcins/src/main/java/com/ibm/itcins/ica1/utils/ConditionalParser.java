package com.ibm.itcins.ica1.utils;

/**
 * Comparisons used by the installers' conditions.
 */
public class ConditionalParser {

    /** Compares two dotted versions on their first n parts: <0, 0 or >0; a null version is the oldest. */
    public static int compareVersions(String a, String b, int n) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        return ICAVersionUtils.compare(a, b, n);
    }
}
