/*
 * Renders a chsession command that removes one volume from its session. The volume text is split
 * into device and volume once, in the constructor, while the session id is read from the GMSession
 * each time the text is made.
 */
package com.ibm.csm.migration.core.dscli;

import com.ibm.csm.migration.core.GMSession;
import com.ibm.csm.migration.core.Volume;

import java.text.MessageFormat;

/**
 * chsession -action remove: takes a volume, "device:volume", out of its LSS's session.
 */
public class ChangeSessionCli extends DSCLICommand {

    private static final String FORMAT = "chsession -dev {0} -lss {1} -action remove -volume {2} {3}\n";

    private final String device;

    private final String volume;

    private final GMSession session;

    public ChangeSessionCli(final Volume volume, final GMSession session) {
        this(volume.getName(), session);
    }

    public ChangeSessionCli(final String volume, final GMSession session) {
        final int colon = volume.lastIndexOf(':');
        // Without a colon the device is unknown and shows as XX, and the whole string is taken as
        // the volume.
        this.device = colon < 0 ? null : volume.substring(0, colon);
        this.volume = volume.substring(colon + 1);
        this.session = session;
    }

    public String getCliCommand() {
        // The LSS is the volume's first two characters: "2107.75ABCD1:1004" gives -dev
        // IBM.2107-75ABCD1 -lss 10 -volume 1004.
        final String lss = volume.length() > 2 ? volume.substring(0, 2) : volume;
        return MessageFormat.format(FORMAT, new Object[] { device == null ? "XX" : imageId(device), lss, volume,
                session.getSessionId() == null ? "XX" : session.getSessionId() });
    }
}
