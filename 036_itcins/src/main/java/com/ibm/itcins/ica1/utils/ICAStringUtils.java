package com.ibm.itcins.ica1.utils;

import java.io.File;
import java.util.Locale;
import java.util.Vector;

/**
 * String, path and platform helpers of the installers.
 */
public class ICAStringUtils {

    private static String[] searchDirectories = new String[0];

    // ---- platform

    private static String os() {
        return System.getProperty("os.name", "");
    }

    public static boolean isWindows() {
        return os().toLowerCase().startsWith("windows");
    }

    public static boolean isUnix() {
        return !isWindows();
    }

    public static boolean isWindows2000() {
        return os().equalsIgnoreCase("Windows 2000");
    }

    public static boolean isWindows2K() {
        return isWindows2000();
    }

    public static boolean isWindowsXP() {
        return os().equalsIgnoreCase("Windows XP");
    }

    public static boolean isWindows2003() {
        return os().equalsIgnoreCase("Windows 2003") || os().equalsIgnoreCase("Windows Server 2003");
    }

    public static boolean isWindowsVista() {
        return os().equalsIgnoreCase("Windows Vista");
    }

    // ---- quoting

    public static String quote(String s) {
        return s == null ? null : "\"" + s + "\"";
    }

    /** Removes one pair of enclosing double quotes. */
    public static String unquote(String s) {
        if (s != null && s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }

    /**
     * Quotes a value that holds a blank (so a command line keeps it as one argument); a value
     * without a blank is given unquoted.
     */
    public static String quoteOrUnquote(String s) {
        if (s == null) {
            return null;
        }
        String u = unquote(s);
        return u.indexOf(' ') >= 0 ? quote(u) : u;
    }

    /** quoteOrUnquote on Windows; elsewhere the value stays as it is. */
    public static String quoteOrUnquoteOnlyOnW32(String s) {
        return isWindows() ? quoteOrUnquote(s) : s;
    }

    // ---- paths

    /** Slashes of this platform. */
    public static String goodSlashes(String path) {
        if (path == null) {
            return null;
        }
        return isWindows() ? path.replace('/', '\\') : path.replace('\\', '/');
    }

    /** Forward slashes. */
    public static String goodSlashesUnix(String path) {
        return path == null ? null : path.replace('\\', '/');
    }

    public static String removeLastSlash(String path) {
        if (path == null) {
            return null;
        }
        String p = path;
        while (p.length() > 1 && (p.endsWith("/") || p.endsWith("\\"))) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    public static String removeBeginSlash(String path) {
        if (path == null) {
            return null;
        }
        String p = path;
        while (p.length() > 0 && (p.startsWith("/") || p.startsWith("\\"))) {
            p = p.substring(1);
        }
        return p;
    }

    public static void setSearchDirectories(String[] dirs) {
        searchDirectories = dirs == null ? new String[0] : dirs;
    }

    /** The file found in the search directories set before, else the name itself. */
    public static String getSearchedFilePath(String name) {
        return getSearchedFilePath(name, searchDirectories);
    }

    /** The first directory that holds the file gives its path; else the name itself. */
    public static String getSearchedFilePath(String name, String[] dirs) {
        if (name == null) {
            return null;
        }
        if (new File(name).isAbsolute()) {
            return name;
        }
        if (dirs != null) {
            for (int i = 0; i < dirs.length; i++) {
                if (dirs[i] != null && new File(dirs[i], name).exists()) {
                    return new File(dirs[i], name).getPath();
                }
            }
        }
        return name;
    }

    /**
     * The localized form of a file or folder name: name_ll_CC or name_ll when one exists (the
     * extension kept), else the name itself.
     */
    public static String getLocalizedFileName(String name, Locale locale) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        int sep = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = dot > sep ? name.substring(0, dot) : name;
        String ext = dot > sep ? name.substring(dot) : "";
        String[] cand = {base + "_" + locale.getLanguage() + "_" + locale.getCountry() + ext, base + "_" + locale.getLanguage() + ext};
        for (int i = 0; i < cand.length; i++) {
            if (new File(cand[i]).exists()) {
                return cand[i];
            }
        }
        return name;
    }

    // ---- text

    /** Replaces every occurrence of 'what' by 'with'. */
    public static String globalReplace(String s, String what, String with) {
        if (s == null || what == null || what.length() == 0) {
            return s;
        }
        return s.replace(what, with == null ? "" : with);
    }

    /**
     * Index of the line that holds 'what', searching lines from..to (-1: the first / the last
     * line). ignoreCase compares without case; wholeLine asks the (trimmed when trim) line to
     * equal 'what' rather than contain it; occurrence skips that many earlier matches. -1 when
     * there is none.
     */
    public static int locateString(String what, String[] lines, int from, int to, boolean ignoreCase, boolean wholeLine, boolean trim, int occurrence) {
        if (what == null || lines == null) {
            return -1;
        }
        int start = from < 0 ? 0 : from;
        int end = to < 0 || to >= lines.length ? lines.length - 1 : to;
        String w = ignoreCase ? what.toLowerCase() : what;
        if (trim) {
            w = w.trim();
        }
        int seen = 0;
        for (int i = start; i <= end; i++) {
            if (lines[i] == null) {
                continue;
            }
            String l = ignoreCase ? lines[i].toLowerCase() : lines[i];
            if (trim) {
                l = l.trim();
            }
            if (wholeLine ? l.equals(w) : l.indexOf(w) >= 0) {
                if (seen++ == occurrence) {
                    return i;
                }
            }
        }
        return -1;
    }

    // ---- arrays

    public static String arrayToString(String[] a) {
        return arrayToString(a, " ");
    }

    public static String arrayToString(String[] a, String sep) {
        if (a == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.length; i++) {
            if (i > 0) {
                sb.append(sep);
            }
            sb.append(a[i]);
        }
        return sb.toString();
    }

    public static String vectorToString(Vector v, String sep) {
        return arrayToString(vectorToStringArray(v), sep);
    }

    public static String[] vectorToStringArray(Vector v) {
        if (v == null) {
            return new String[0];
        }
        String[] a = new String[v.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = v.get(i) == null ? null : v.get(i).toString();
        }
        return a;
    }

    public static Vector stringArrayToVector(String[] a) {
        Vector<String> v = new Vector<String>();
        if (a != null) {
            for (int i = 0; i < a.length; i++) {
                v.add(a[i]);
            }
        }
        return v;
    }

    /** The first n elements. */
    public static String[] truncateStringArray(String[] a, int n) {
        String[] r = new String[Math.max(0, Math.min(n, a.length))];
        System.arraycopy(a, 0, r, 0, r.length);
        return r;
    }

    public static String[] concatStringArrays(String[] a, String[] b) {
        String[] x = a == null ? new String[0] : a;
        String[] y = b == null ? new String[0] : b;
        String[] r = new String[x.length + y.length];
        System.arraycopy(x, 0, r, 0, x.length);
        System.arraycopy(y, 0, r, x.length, y.length);
        return r;
    }
}
