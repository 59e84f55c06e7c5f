/*
 * Renders rmgmir from the session's master device, master LSS and session id, read each time the
 * text is made; any of them not set shows as XX, e.g. "rmgmir -quiet -dev IBM.2107-75ABCD1 -lss 10
 * -session XX".
 */
package com.ibm.csm.migration.core.dscli;

import com.ibm.csm.migration.core.GMSession;

import java.text.MessageFormat;

/**
 * rmgmir: ends the Global Mirror of a session at its master LSS.
 */
public class RemoveGmirCli extends DSCLICommand {

    private static final String FORMAT = "rmgmir -quiet -dev {0} -lss {1} -session {2}\n";

    private final GMSession session;

    public RemoveGmirCli(final GMSession session) {
        this.session = session;
    }

    public String getCliCommand() {
        final String dev = session.getMasterDevice() == null ? "XX" : imageId(session.getMasterDevice());
        final String lss = session.getMasterLss() == null ? "XX" : session.getMasterLss();
        final String id = session.getSessionId() == null ? "XX" : session.getSessionId();
        return MessageFormat.format(FORMAT, new Object[] { dev, lss, id });
    }
}
