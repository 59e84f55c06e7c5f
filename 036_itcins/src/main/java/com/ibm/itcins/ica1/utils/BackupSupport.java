package com.ibm.itcins.ica1.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Brings settings saved before an upgrade back into the newly installed files.
 */
public class BackupSupport {

    /**
     * Writes the values of the saved properties file into the installed one: each key of the
     * installed file that the saved file also has gets the saved value (keys only in the installed
     * file keep theirs, comments and order stay). With onlyKeys only those keys are taken, keys in
     * skipKeys never. With header, that line is written first; with backupDir, the installed
     * file is backed up there before it changes.
     */
    public static void mergePropertiesFiles(String saved, String installed, String[] onlyKeys, String[] skipKeys, String header, String backupDir) throws IOException {
        Properties old = new Properties();
        try (InputStream in = new FileInputStream(saved)) {
            old.load(in);
        }
        File target = new File(installed);
        if (backupDir != null) {
            BackupFile.makeABackup(target, backupDir, 1);
        }
        List<String> only = onlyKeys == null ? null : Arrays.asList(onlyKeys);
        List<String> skip = skipKeys == null ? new ArrayList<String>() : Arrays.asList(skipKeys);
        List<String> out = new ArrayList<String>();
        if (header != null) {
            out.add("# " + header);
        }
        for (String line : Files.readAllLines(target.toPath(), StandardCharsets.ISO_8859_1)) {
            String t = line.trim();
            int eq = t.indexOf('=');
            if (t.length() == 0 || t.startsWith("#") || t.startsWith("!") || eq <= 0) {
                out.add(line);
                continue;
            }
            String key = t.substring(0, eq).trim();
            if (old.containsKey(key) && !skip.contains(key) && (only == null || only.contains(key))) {
                out.add(key + "=" + escapeNonLatin1(old.getProperty(key).replace("\\", "\\\\")));
            } else {
                out.add(line);
            }
        }
        Files.write(target.toPath(), out, StandardCharsets.ISO_8859_1);
    }

    private static String escapeNonLatin1(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c > 0xFF) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
