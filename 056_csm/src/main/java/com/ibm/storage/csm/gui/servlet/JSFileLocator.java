package com.ibm.storage.csm.gui.servlet;

import java.io.File;
import java.util.Locale;

/**
 * Finds the localized copy of a file of the web content: "js/msgs.js" for locale fr_FR is
 * "js/msgs_fr_FR.js", else "js/msgs_fr.js", else "js/msgs.js".
 */
public final class JSFileLocator {

    /** The folder of the web content: the setting csm.gui.webcontent, else "WebContent". */
    public static final String BASE_REAL_DIR = System.getProperty("csm.gui.webcontent", "WebContent");

    private JSFileLocator() {
    }

    public static String getFileLocation(final String rootPath, final String filePath, final Locale locale) {
        final int dot = filePath.lastIndexOf('.');
        final String base = dot < 0 ? filePath : filePath.substring(0, dot);
        final String ext = dot < 0 ? "" : filePath.substring(dot);
        if (locale != null) {
            final String[] suffixes = { "_" + locale.getLanguage() + "_" + locale.getCountry(), "_" + locale.getLanguage() };
            for (int i = 0; i < suffixes.length; i++) {
                if (suffixes[i].endsWith("_")) {
                    continue;
                }
                final File f = new File(rootPath, base + suffixes[i] + ext);
                if (f.exists()) {
                    return f.getPath();
                }
            }
        }
        return new File(rootPath, filePath).getPath();
    }
}
