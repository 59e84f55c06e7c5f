package com.ibm.itcins.ica1.utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Queries of the RPM package database (through the rpm command) and RPM version comparison.
 * A package label is name-version-release.
 */
public class RPMUtl {

    /** The labels of the installed packages of that name (all versions when 'all', else the first). */
    public static String[] getPckgsLabel(String name, boolean all) throws IOException {
        StringBuffer out = new StringBuffer();
        int rc = new ProcUtl().execcmd(new String[] {"rpm", "-q", name}, true, null, out, new StringBuffer());
        List<String> l = new ArrayList<String>();
        if (rc == 0) {
            for (String line : out.toString().split("\n")) {
                if (line.trim().length() > 0 && line.indexOf("not installed") < 0) {
                    l.add(line.trim());
                    if (!all) {
                        break;
                    }
                }
            }
        }
        return l.toArray(new String[l.size()]);
    }

    /** The label of the installed package, or null. */
    public static String getPckgLabel(String name) throws IOException {
        String[] l = getPckgsLabel(name, false);
        return l.length == 0 ? null : l[0];
    }

    /** The version part of a label (between the last two dashes). */
    public static String getPckgVersionOnly(String label) {
        if (label == null) {
            return null;
        }
        int r = label.lastIndexOf('-');
        int v = r <= 0 ? -1 : label.lastIndexOf('-', r - 1);
        return v < 0 ? null : label.substring(v + 1, r);
    }

    /** The release part of a label (after the last dash). */
    public static String getPckgReleaseAsString(String label) {
        if (label == null) {
            return null;
        }
        int r = label.lastIndexOf('-');
        return r < 0 ? null : label.substring(r + 1);
    }

    /**
     * Compares two versions as RPM does: runs of digits numerically, runs of letters
     * alphabetically, a digit run is newer than a letter run, and the one with more runs left is
     * newer. 1 when a is newer, 0 when equal, -1 when older.
     */
    public static int rpmVerCmp(String a, String b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        int i = 0, j = 0;
        while (true) {
            while (i < a.length() && !Character.isLetterOrDigit(a.charAt(i))) {
                i++;
            }
            while (j < b.length() && !Character.isLetterOrDigit(b.charAt(j))) {
                j++;
            }
            if (i >= a.length() || j >= b.length()) {
                break;
            }
            boolean digit = Character.isDigit(a.charAt(i));
            int si = i, sj = j;
            while (i < a.length() && (digit ? Character.isDigit(a.charAt(i)) : Character.isLetter(a.charAt(i)))) {
                i++;
            }
            while (j < b.length() && (digit ? Character.isDigit(b.charAt(j)) : Character.isLetter(b.charAt(j)))) {
                j++;
            }
            if (sj == j) {
                return digit ? 1 : -1;
            }
            String x = a.substring(si, i), y = b.substring(sj, j);
            int c;
            if (digit) {
                x = x.replaceFirst("^0+(?=.)", "");
                y = y.replaceFirst("^0+(?=.)", "");
                c = x.length() != y.length() ? Integer.compare(x.length(), y.length()) : x.compareTo(y);
            } else {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c < 0 ? -1 : 1;
            }
        }
        boolean restA = i < a.length(), restB = j < b.length();
        return restA == restB ? 0 : restA ? 1 : -1;
    }
}
