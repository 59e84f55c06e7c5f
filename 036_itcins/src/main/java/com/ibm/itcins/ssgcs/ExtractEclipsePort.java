/*
 * Reads a script file as lines and returns the word after the first uncommented " -port " marker,
 * or null when there is none or reading fails.
 */
package com.ibm.itcins.ssgcs;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;

public class ExtractEclipsePort {
    public static String extractPort(String eclipseFilename) {
        String SbPort1 = " -port ";

        try {
            String[] FileContents = ICAInstGlobals.getFileService().readAsciiFile(eclipseFilename);
            int fs = -1;
            int portStart;

            while (true) {
                fs = ICAStringUtils.locateString(SbPort1, FileContents, fs + 1, -1, false, false, false, 0);

                if (fs < 0) {
                    return null;
                }

                // We have to skip the commented lines.
                String firstToken = FileContents[fs].trim().toLowerCase();

                // Lines whose trimmed text begins with rem on Windows, or with # elsewhere, are
                // treated as comments and passed over.
                if (firstToken.startsWith(ICAStringUtils.isWindows() ? "rem" : "#")) {
                    continue;
                }

                portStart = FileContents[fs].indexOf(SbPort1);

                if (portStart >= 0) {
                    break;
                }
            }

            portStart += SbPort1.length();

            String strPort = FileContents[fs].substring(portStart).trim();
            // Keeps only the first word: in "java -port 8081 -dir x" the text after the marker is
            // "8081 -dir x", which is cut to "8081".
            int portEnd = strPort.indexOf(" ");

            if (portEnd > 0) {
                strPort = strPort.substring(0, portEnd);
            }

            return strPort;
        } catch(Exception io) {}

        return null;

    }
}
