/*
 * Renders rmsession for one LSS given as "device:lss" and a session id; a missing session id shows
 * as XX.
 */
package com.ibm.csm.migration.core.dscli;

import java.text.MessageFormat;

/**
 * rmsession: removes a session from an LSS, named "device:lss".
 */
public class RemoveSessionCli extends DSCLICommand {

    private static final String FORMAT = "rmsession -quiet -dev {0} -lss {1} {2}\n";

    private final String lss;

    private final String sessionId;

    public RemoveSessionCli(final String lss, final String sessionId) {
        this.lss = lss;
        this.sessionId = sessionId;
    }

    public String getCliCommand() {
        // Splits at the last colon: "2107.75ABCD1:10" gives -dev IBM.2107-75ABCD1 -lss 10, and
        // text with no colon gives device XX with the whole text as the LSS.
        final int colon = lss.lastIndexOf(':');
        final String dev = colon < 0 ? "XX" : imageId(lss.substring(0, colon));
        return MessageFormat.format(FORMAT, new Object[] { dev, lss.substring(colon + 1),
                sessionId == null ? "XX" : sessionId });
    }
}
