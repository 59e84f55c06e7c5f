package com.ibm.itcins.ica1.utils;

/**
 * Comparison of versions given as number arrays.
 */
public class VPDUtil {

    /** <0 when a is older than b, 0 when equal, >0 when newer; missing parts count as 0. */
    public static int cmpVers(int[] a, int[] b) {
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? a[i] : 0;
            int y = i < b.length ? b[i] : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
