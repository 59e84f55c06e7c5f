package com.ibm.csm.migration.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds what a converter found: storage devices, data paths and sessions, and renders them as
 * commands. A file that describes one session (a GMU file) sets it with setSession; the others
 * add theirs with addSession.
 */
public class SessionManager {

    private final Map devices = new LinkedHashMap();

    private final Map paths = new LinkedHashMap();

    private final Map sessions = new LinkedHashMap();

    private Session session;

    /** Adds a device once; a device met again under the same serial is the one kept. */
    public StorageDevice addStorageDevice(final StorageDevice dev) {
        final StorageDevice known = (StorageDevice) devices.get(dev.getSequence());
        if (known != null) {
            return known;
        }
        devices.put(dev.getSequence(), dev);
        return dev;
    }

    public StorageDevice getStorageDevice(final String sequence) {
        return (StorageDevice) devices.get(sequence);
    }

    public Collection getStorageDevices() {
        return devices.values();
    }

    /** Adds a path; the port pairs of a path with the same ends are joined into the known one. */
    public void addDataPath(final DataPath path) {
        final DataPath known = (DataPath) paths.get(path.getKey());
        if (known == null) {
            paths.put(path.getKey(), path);
        } else {
            known.getSaids().addAll(path.getSaids());
        }
    }

    public Collection getDataPaths() {
        return paths.values();
    }

    public void addSession(final Session s) {
        sessions.put(s.getName(), s);
    }

    public Session findSession(final String name) {
        if (session != null && session.getName().equals(name)) {
            return session;
        }
        return (Session) sessions.get(name);
    }

    public Collection getSessionCollection() {
        return sessions.values();
    }

    public Session getSession() {
        return session;
    }

    public void setSession(final Session s) {
        this.session = s;
    }

    /** The adddevice commands, or null when there is no device. */
    public String getDeviceCliCommand() {
        if (devices.isEmpty()) {
            return null;
        }
        return toString(devices.values());
    }

    /** The path, session and copy set commands, or null when there is no session. */
    public String getCliCommand() {
        if (sessions.isEmpty() && session == null) {
            return null;
        }
        final StringBuffer buf = new StringBuffer(toString(paths.values()));
        if (session != null) {
            buf.append(sessionCommands(session));
        }
        for (Iterator it = sessions.values().iterator(); it.hasNext();) {
            buf.append(sessionCommands((Session) it.next()));
        }
        return buf.toString();
    }

    private static String sessionCommands(final Session s) {
        final StringBuffer buf = new StringBuffer(s.getCliCommand());
        for (Iterator it = s.getCopySets().iterator(); it.hasNext();) {
            buf.append(((CopySet) it.next()).getCliCommand(s.getName()));
        }
        return buf.toString();
    }

    /** The commands of each CsmCliRender in the collection, in its order. */
    public static String toString(final Collection renders) {
        final StringBuffer buf = new StringBuffer();
        for (Iterator it = renders.iterator(); it.hasNext();) {
            buf.append(((CsmCliRender) it.next()).getCliCommand());
        }
        return buf.toString();
    }
}
