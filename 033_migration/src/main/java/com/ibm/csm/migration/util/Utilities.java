package com.ibm.csm.migration.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the converters.
 */
public final class Utilities {

    private static final String LOG4J_CONFIG = "/com/ibm/csm/migration/util/log4j.properties";

    private Utilities() {
    }

    /** The logging settings of the migration tool, shipped beside this class. */
    public static URL getLog4JConfigFile() {
        return Utilities.class.getResource(LOG4J_CONFIG);
    }

    /**
     * The lines of a file, trimmed, without blank lines and comment lines ('#').
     */
    public static List readLines(final File file) throws IOException {
        final List lines = new ArrayList();
        final BufferedReader in = new BufferedReader(new FileReader(file));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.length() > 0 && !line.startsWith("#")) {
                    lines.add(line);
                }
            }
        } finally {
            in.close();
        }
        return lines;
    }

    /**
     * The device id "machine type.serial" of a DS CLI storage image id such as
     * "IBM.2107-75ABCD1"; an id in the other form is returned as it is.
     */
    public static String toDeviceId(final String imageId) {
        String id = imageId;
        if (id.startsWith("IBM.")) {
            id = id.substring(4);
        }
        return id.replace('-', '.');
    }
}
