package com.ibm.itcins.ica1.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Files that external-file actions installed.
 */
public class ICAExternalFilesUtils {

    /**
     * The files (not folders) under the installed path, or the path itself when it is a file;
     * IOException when the path does not exist.
     */
    public static String[] getInstalledFiles(String path) throws IOException {
        if (!new File(path).exists()) {
            throw new IOException("not found: " + path);
        }
        List<String> l = new ArrayList<String>();
        collect(new File(path), l);
        return l.toArray(new String[l.size()]);
    }

    private static void collect(File f, List<String> l) {
        File[] c = f.listFiles();
        if (c == null) {
            if (f.isFile()) {
                l.add(f.getPath());
            }
            return;
        }
        for (int i = 0; i < c.length; i++) {
            collect(c[i], l);
        }
    }
}
