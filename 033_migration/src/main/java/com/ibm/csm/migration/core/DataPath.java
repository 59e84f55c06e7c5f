/*
 * Collects a path's two LSS ends and its port pairs, and renders them as one mkpath command.
 * getKey gives the ends as text, so the session manager can join two paths with the same ends into
 * one. The port pairs are kept in a LinkedHashSet, so a pair added twice is kept once and the
 * first order stays. The session manager, when one is set, turns a device serial into its full
 * device id and type.
 */
package com.ibm.csm.migration.core;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A logical path from a source LSS to a target LSS over one or more port pairs.
 */
public class DataPath implements CsmCliRender {

    private static final String MKPATH_FORMAT = "mkpath -srclss {0} -tgtlss {1} -port {2}\n";

    private SessionManager sessionMgr;

    private String sourceSequence;

    private String sourceLss;

    private String targetSequence;

    private String targetLss;

    private final Set saids = new LinkedHashSet();

    public void setSessionManager(final SessionManager mgr) {
        this.sessionMgr = mgr;
    }

    public SessionManager getSessionManager() {
        return sessionMgr;
    }

    public void setSourceId(final String sequence, final String lss) {
        this.sourceSequence = sequence;
        this.sourceLss = lss;
    }

    public void setTargetId(final String sequence, final String lss) {
        this.targetSequence = sequence;
        this.targetLss = lss;
    }

    public void addSaid(final Said said) {
        saids.add(said);
    }

    public Set getSaids() {
        return saids;
    }

    /** Source and target, "sequence:lss>sequence:lss": paths with the same ends are one path. */
    public String getKey() {
        return sourceSequence + ":" + sourceLss + ">" + targetSequence + ":" + targetLss;
    }

    private String lssId(final String sequence, final String lss) {
        // Looks the device up by its serial; with no manager or no known device, the serial itself
        // and the type DS are used. Sequence "75ABCD1" and LSS "10" give "DS:75ABCD1:LSS:10", or
        // "DS:2107.75ABCD1:LSS:10" once the device "2107.75ABCD1" is known.
        StorageDevice dev = sessionMgr == null ? null : sessionMgr.getStorageDevice(sequence);
        final String deviceId = dev == null ? sequence : dev.getDeviceId();
        final String type = dev == null ? "DS" : dev.getDeviceType().toUpperCase();
        return type + ":" + deviceId + ":LSS:" + lss;
    }

    public String getCliCommand() {
        final StringBuffer ports = new StringBuffer();
        // Port pairs are joined with commas in the order they were first added, e.g.
        // "I0010:I0110,I0011:I0111"; with no pairs the -port value is empty.
        for (Iterator it = saids.iterator(); it.hasNext();) {
            ports.append(it.next());
            if (it.hasNext()) {
                ports.append(',');
            }
        }
        return java.text.MessageFormat.format(MKPATH_FORMAT, new Object[] {
                lssId(sourceSequence, sourceLss), lssId(targetSequence, targetLss), ports.toString() });
    }
}
