package com.ibm.itcins.ica1.utils;

import com.installshield.wizard.service.ServiceException;

import java.util.ArrayList;
import java.util.List;

/**
 * Versions written as dotted numbers ("5.2.0.1") and their parts.
 */
public class ICAVersionUtils {

    /** The parts joined with dots; null parts are left out. */
    public static String mergeVersion(String[] parts) {
        if (parts == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] == null || parts[i].trim().length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('.');
            }
            sb.append(parts[i].trim());
        }
        return sb.toString();
    }

    public static String mergeVersion(int[] parts) {
        return mergeVersion(splitVersionIntoStringArray(parts));
    }

    /** The numbers of a dotted version; a part that is no number counts as 0. */
    public static int[] splitVersionIntoIntArray(String version) {
        String[] s = splitVersionIntoStringArray(version);
        int[] r = new int[s.length];
        for (int i = 0; i < s.length; i++) {
            try {
                r[i] = Integer.parseInt(s[i].replaceAll("[^0-9].*$", ""));
            } catch (NumberFormatException e) {
                r[i] = 0;
            }
        }
        return r;
    }

    public static String[] splitVersionIntoStringArray(String version) {
        if (version == null || version.trim().length() == 0) {
            return new String[0];
        }
        List<String> l = new ArrayList<String>();
        for (String p : version.trim().split("\\.")) {
            l.add(p.trim());
        }
        return l.toArray(new String[l.size()]);
    }

    /** Exactly n parts: missing ones are "0", extra ones are dropped. */
    public static String[] splitVersionIntoStringArray(String version, int n) {
        String[] s = splitVersionIntoStringArray(version);
        String[] r = new String[n];
        for (int i = 0; i < n; i++) {
            r[i] = i < s.length ? s[i] : "0";
        }
        return r;
    }

    /** Each part split at its dots, all in one array. */
    public static String[] splitVersionIntoStringArray(String[] parts) {
        return splitVersionIntoStringArray(mergeVersion(parts));
    }

    public static String[] splitVersionIntoStringArray(int[] parts) {
        String[] r = new String[parts == null ? 0 : parts.length];
        for (int i = 0; i < r.length; i++) {
            r[i] = String.valueOf(parts[i]);
        }
        return r;
    }

    /** Compares two dotted versions on their first n parts (all when n <= 0): <0, 0 or >0. */
    public static int compare(String a, String b, int n) {
        int[] x = splitVersionIntoIntArray(a);
        int[] y = splitVersionIntoIntArray(b);
        int len = n > 0 ? n : Math.max(x.length, y.length);
        for (int i = 0; i < len; i++) {
            int xi = i < x.length ? x[i] : 0;
            int yi = i < y.length ? y[i] : 0;
            if (xi != yi) {
                return xi < yi ? -1 : 1;
            }
        }
        return 0;
    }

    /** Compares the installed version with the required one: <0 older, 0 same, >0 newer. */
    public static int checkComponentVersionInstalled(String installed, String required) {
        return compare(installed, required, 0);
    }

    public static int checkComponentVersionInstalled(String installed, String required, int parts) {
        return compare(installed, required, parts);
    }

    /**
     * The highest installed version of the product (its first 'parts' parts, all when 0) in the
     * installed-software registry; null when it is not installed. With 'merge' false the version
     * is given as registered.
     */
    public static String findStringComponentVersionInstalled(String uid, int parts, boolean merge) throws ServiceException {
        String v = ICASoftwareObjectUtils.getHighestVersion(uid);
        if (v == null || parts <= 0 || !merge) {
            return v;
        }
        return mergeVersion(splitVersionIntoStringArray(v, parts));
    }

    /** The version of the installing product (from the wizard value productVRMF), set as global installingVersion. */
    public static String findVersionInstalling() throws ServiceException {
        Object v = ICAInstGlobals.getValue("productVRMF");
        String s = v instanceof String[] ? mergeVersion((String[]) v) : v == null ? null : v.toString();
        if (s == null) {
            throw new ServiceException(ServiceException.OPERATION_FAILED, "version of the installing product not known");
        }
        ICAInstGlobals.setString("installingVersion", s);
        return s;
    }
}
