/*
 * Reads a configuration of bracketed sections and builds CLI sessions from their settings. Lines
 * come from Utilities.readLines, so they are already trimmed and free of blank and '#' lines. A
 * section header names the section, and its type line makes the session through the inherited
 * newSession, which also keeps the companion sessions. Later settings go to that session, except
 * flash lines, which go to the FlashCopy companion. A bad line is logged and skipped, and the kept
 * sessions are processed once the file is read.
 */
package com.ibm.csm.migration.ercmf;

import com.ibm.csm.migration.cli.CLIPort;
import com.ibm.csm.migration.cli.CLIPortPair;
import com.ibm.csm.migration.cli.CLISession;
import com.ibm.csm.migration.cli.CLIVolume;
import com.ibm.csm.migration.cli.CLIVolumePair;
import com.ibm.csm.migration.core.InputParser;
import com.ibm.csm.migration.esscli.EssCliConverter;
import com.ibm.csm.migration.util.Utilities;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Converts a mirroring configuration file of sections, one setting a line ('#' starts a comment):
 * <pre>
 * [&lt;name&gt;]
 * type   = mm|gm|fc
 * pair   = &lt;device:volume&gt; &lt;device:volume&gt;
 * flash  = &lt;device:volume&gt; &lt;device:volume&gt;   (gm: journal FlashCopy from the secondary)
 * path   = &lt;device:lss:port&gt; &lt;device:lss:port&gt;
 * &lt;option&gt; = &lt;value&gt;                       (cginterval, coordinate, drain, -dsinc ...)
 * </pre>
 * The type line must come first in a section.
 */
public class ERCMFConverter extends EssCliConverter {

    private static final Logger logger = Logger.getLogger(ERCMFConverter.class);

    public ERCMFConverter(final InputParser input) {
        super(input);
    }

    public void parse() throws Exception {
        final List lines = Utilities.readLines(getInputArgs().getFile(getInputFile()));
        String name = null;
        CLISession current = null;
        for (Iterator it = lines.iterator(); it.hasNext();) {
            final String line = (String) it.next();
            try {
                // A header clears the current session, so settings cannot leak into a new section
                // before its own type line.
                if (line.startsWith("[") && line.endsWith("]")) {
                    name = line.substring(1, line.length() - 1).trim();
                    current = null;
                    continue;
                }
                // The line is split at its first '=', so a value may contain more '='; a setting
                // before any header is rejected.
                final int eq = line.indexOf('=');
                if (eq < 0 || name == null) {
                    throw new IllegalArgumentException("Line not understood");
                }
                final String key = line.substring(0, eq).trim();
                final String value = line.substring(eq + 1).trim();
                if (key.equals("type")) {
                    // On an unknown type, current becomes null, so every later setting of this
                    // section fails with "No type for section".
                    current = newSession(value, name);
                    if (current == null) {
                        throw new IllegalArgumentException("Invalid session type");
                    }
                    continue;
                }
                if (current == null) {
                    throw new IllegalArgumentException("No type for section " + name);
                }
                // For example, "pair = 2105.12345:1000 2105.12345:1001" gives two ends; a pair,
                // flash or path line without exactly two ends falls through to setOption.
                final String[] ends = value.split("\\s+");
                if (key.equals("pair") && ends.length == 2) {
                    current.setVolumePair(new CLIVolumePair(CLIVolume.parse(ends[0]), CLIVolume.parse(ends[1])));
                } else if (key.equals("flash") && ends.length == 2) {
                    // session() throws when this section's type made no FlashCopy companion, so
                    // such a flash line is only logged.
                    session(name + com.ibm.csm.migration.cli.CLISessionManager.GMFC_SUFFIX).setVolumePair(
                            new CLIVolumePair(CLIVolume.parse(ends[0]), CLIVolume.parse(ends[1])));
                } else if (key.equals("path") && ends.length == 2) {
                    current.setPortPair(new CLIPortPair(CLIPort.parse(ends[0]), CLIPort.parse(ends[1])));
                } else {
                    current.setOption(key, value);
                }
            } catch (IllegalArgumentException e) {
                // Only the bad line is lost; parsing goes on with the next one.
                logger.warn(e.getMessage() + ": " + line);
            }
        }
        // Global Mirror sessions are processed before the others.
        processSessions(getSessions());
    }
}
