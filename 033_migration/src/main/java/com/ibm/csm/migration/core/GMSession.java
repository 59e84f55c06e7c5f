package com.ibm.csm.migration.core;

import com.ibm.csm.migration.core.dscli.GmTerminationCli;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * A Global Mirror session. Besides its copy sets it keeps the device session it ran in (the
 * session id, its master LSS, the LSSs and volumes to take out of it) for the DS CLI script that
 * ends the old Global Mirror before the migrated session starts.
 */
public class GMSession extends Session {
    public static final String GM_SESSION = "GM";

    private static final String CHSESS_FORMAT = "chsess {0} {1}\n";

    private String sessionId;

    private String masterDevice;

    private String masterLss;

    private String cgInterval;

    private String coordinate;

    private String drain;

    private final Collection lssToRemove = new LinkedHashSet();

    private final Collection volToRemove = new LinkedHashSet();

    private String dscliScriptFilename;

    private GmTerminationCli gmTerminationCli;

    public GMSession(final String name) {
        this(name, GM_SESSION);
    }

    protected GMSession(final String name, final String type) {
        super(name, type);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    /** The master's device id and LSS, e.g. "2107.75ABCD1" and "10". */
    public void setMaster(final String device, final String lss) {
        this.masterDevice = device;
        this.masterLss = lss;
    }

    public String getMasterDevice() {
        return masterDevice;
    }

    public String getMasterLss() {
        return masterLss;
    }

    public void setCGInterval(final String cgInterval) {
        this.cgInterval = cgInterval;
    }

    public void setCoordinate(final String coordinate) {
        this.coordinate = coordinate;
    }

    public void setDrain(final String drain) {
        this.drain = drain;
    }

    /** Adds an LSS, "device:lss", whose device session is removed. */
    public void addLssToRemove(final String lss) {
        lssToRemove.add(lss);
    }

    public Collection getLssToRemove() {
        return lssToRemove;
    }

    /** Adds a volume, "device:volume", that is taken out of the device session. */
    public void addVolToRemove(final String vol) {
        volToRemove.add(vol);
    }

    public Collection getVolToRemove() {
        return volToRemove;
    }

    public String getDscliScriptFilename() {
        return dscliScriptFilename;
    }

    public void setDscliScriptFilename(final String dscliScriptFilename) {
        this.dscliScriptFilename = dscliScriptFilename;
    }

    public GmTerminationCli getGMTerminationCli() {
        return gmTerminationCli;
    }

    public void setGMTerminationCli(final GmTerminationCli gmTerminationCli) {
        this.gmTerminationCli = gmTerminationCli;
    }

    public String getCliCommand() {
        final StringBuffer buf = new StringBuffer(super.getCliCommand());
        final StringBuffer opts = new StringBuffer();
        if (cgInterval != null) {
            opts.append("-cginterval ").append(cgInterval).append(' ');
        }
        if (coordinate != null) {
            opts.append("-coordinate ").append(coordinate).append(' ');
        }
        if (drain != null) {
            opts.append("-drain ").append(drain).append(' ');
        }
        if (opts.length() > 0) {
            buf.append(MessageFormat.format(CHSESS_FORMAT, new Object[] { opts.toString(), getName() }));
        }
        return buf.toString();
    }
}
