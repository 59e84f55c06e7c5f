package com.ibm.itcins.ica1.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads and changes settings in profile files: lines "key=value" (the delimiter can be set),
 * optionally grouped in "[section]" blocks, with comment lines that start with one of the comment
 * characters. Files are handled as arrays of lines.
 */
public class ICAProfileParser {

    private final boolean ignoreCase;
    private String commentChars = "#;";
    private char delimiter = '=';
    private int uncommentInsteadOfInsert;

    /** Keys compared without case. */
    public ICAProfileParser() {
        this(true);
    }

    public ICAProfileParser(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    public void setCommentChars(String chars) {
        commentChars = chars == null ? "" : chars;
    }

    public void setDelimiter(char c) {
        delimiter = c;
    }

    /**
     * With a value above 0, setting a key that is missing first looks for a commented-out line of
     * that key and uncomments it, instead of adding a new line.
     */
    public void setUncommentInsteadOfInsert(int mode) {
        uncommentInsteadOfInsert = mode;
    }

    // ---- files

    public static String[] readAsciiFile(String file) throws IOException {
        return readAsciiFile(file, (String) null);
    }

    public static String[] readAsciiFile(String file, String encoding) throws IOException {
        Charset cs = encoding == null ? Charset.defaultCharset() : Charset.forName(encoding);
        List<String> l = Files.readAllLines(new File(file).toPath(), cs);
        return l.toArray(new String[l.size()]);
    }

    /** With mustExist false a missing file reads as no lines. */
    public static String[] readAsciiFile(String file, boolean mustExist, String encoding) throws IOException {
        if (!mustExist && !new File(file).exists()) {
            return new String[0];
        }
        return readAsciiFile(file, encoding);
    }

    /** Writes the lines; 0 when done, -1 when the file could not be written (logged). */
    public static int writeAsciiFile(String file, String encoding, String[] lines) {
        try {
            Charset cs = encoding == null ? Charset.defaultCharset() : Charset.forName(encoding);
            File f = new File(file);
            if (f.getAbsoluteFile().getParentFile() != null) {
                f.getAbsoluteFile().getParentFile().mkdirs();
            }
            Files.write(f.toPath(), Arrays.asList(lines == null ? new String[0] : lines), cs);
            return 0;
        } catch (IOException e) {
            ShowMessage.writeLogOutput("err", e.toString());
            return -1;
        }
    }

    public static int writeAsciiFile(String file, String[] lines) {
        return writeAsciiFile(file, null, lines);
    }

    // ---- values

    private boolean isComment(String line) {
        String t = line.trim();
        return t.length() > 0 && commentChars.indexOf(t.charAt(0)) >= 0;
    }

    private static boolean isSection(String line) {
        String t = line.trim();
        return t.startsWith("[") && t.endsWith("]");
    }

    /** The key of a setting line, null for other lines. */
    private String keyOf(String line) {
        int d = line.indexOf(delimiter);
        return d <= 0 ? null : line.substring(0, d).trim();
    }

    private boolean sameKey(String a, String b) {
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    /** First and last+1 line of the section (all lines when section is null); null when missing. */
    private int[] range(String[] lines, String section) {
        if (section == null) {
            return new int[] {0, lines.length};
        }
        for (int i = 0; i < lines.length; i++) {
            if (isSection(lines[i]) && sameKey(lines[i].trim().substring(1, lines[i].trim().length() - 1).trim(), section)) {
                int e = i + 1;
                while (e < lines.length && !isSection(lines[e])) {
                    e++;
                }
                return new int[] {i + 1, e};
            }
        }
        return null;
    }

    protected String decodeValue(String raw) {
        return raw;
    }

    protected String encodeValue(String value) {
        return value;
    }

    public String getProfileString(String[] lines, String section, String key, String defaultValue) {
        int[] r = lines == null ? null : range(lines, section);
        if (r == null) {
            return defaultValue;
        }
        for (int i = r[0]; i < r[1]; i++) {
            if (isComment(lines[i])) {
                continue;
            }
            String k = keyOf(lines[i]);
            if (k != null && sameKey(k, key)) {
                return decodeValue(lines[i].substring(lines[i].indexOf(delimiter) + 1).trim());
            }
        }
        return defaultValue;
    }

    /** The value from the file; the default when the file or the key is missing. */
    public String getProfileString(String file, String section, String key, String defaultValue) throws IOException {
        return getProfileString(readAsciiFile(file, false, null), section, key, defaultValue);
    }

    /** As above; with unquote, enclosing double quotes are removed from the value. */
    public String getProfileString(String file, String section, String key, String defaultValue, boolean unquote) throws IOException {
        String v = getProfileString(file, section, key, defaultValue);
        return unquote ? ICAStringUtils.unquote(v) : v;
    }

    /**
     * The lines with the key set to the value: an existing line is changed; else (see
     * setUncommentInsteadOfInsert) a commented-out line is uncommented, or a new line is added
     * at the end of the section (the section is added when missing).
     */
    public String[] setProfileString(String[] lines, String section, String key, String value) {
        List<String> l = new ArrayList<String>(Arrays.asList(lines == null ? new String[0] : lines));
        String[] arr = l.toArray(new String[l.size()]);
        int[] r = range(arr, section);
        String newLine = key + delimiter + encodeValue(value);
        if (r == null) {
            l.add("[" + section + "]");
            l.add(newLine);
            return l.toArray(new String[l.size()]);
        }
        for (int i = r[0]; i < r[1]; i++) {
            if (!isComment(arr[i])) {
                String k = keyOf(arr[i]);
                if (k != null && sameKey(k, key)) {
                    l.set(i, newLine);
                    return l.toArray(new String[l.size()]);
                }
            }
        }
        if (uncommentInsteadOfInsert > 0) {
            for (int i = r[0]; i < r[1]; i++) {
                if (isComment(arr[i])) {
                    String body = arr[i].trim();
                    while (body.length() > 0 && commentChars.indexOf(body.charAt(0)) >= 0) {
                        body = body.substring(1);
                    }
                    String k = keyOf(body);
                    if (k != null && sameKey(k, key)) {
                        l.set(i, newLine);
                        return l.toArray(new String[l.size()]);
                    }
                }
            }
        }
        l.add(r[1], newLine);
        return l.toArray(new String[l.size()]);
    }
}
