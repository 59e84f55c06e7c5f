/*
 * Holds one CLI session's volumes, volume pairs, port pairs and options in lists that the set and
 * remove methods change in place and the getters copy into arrays. A subclass's process() turns
 * the pairs into a session of the shared session manager under the same name; emit() then finds
 * that session by name and writes its commands, so process() must run before emit().
 */
package com.ibm.csm.migration.cli;

import com.ibm.csm.migration.core.Session;
import com.ibm.csm.migration.core.SessionManager;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What every CLI session keeps: its volumes, volume pairs, port pairs and options. A subclass
 * turns them into sessions of the session manager in process().
 */
public abstract class CLIBaseSession implements CLISession {

    private final String name;

    private final String type;

    /**
     * Shared with the subclasses, which add their sessions to it; getRMCommands looks them up
     * again by name.
     */
    protected final SessionManager sessionMgr;

    protected final List volumeList = new ArrayList();

    protected final List pairList = new ArrayList();

    protected final List portList = new ArrayList();

    /**
     * Keeps options in the order first set; setting a key again replaces its value without moving
     * it.
     */
    protected final Map optionList = new LinkedHashMap();

    protected CLIBaseSession(final String name, final String type, final SessionManager mgr) {
        this.name = name;
        this.type = type;
        this.sessionMgr = mgr;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public CLIVolume[] getVolumes() {
        return (CLIVolume[]) volumeList.toArray(new CLIVolume[volumeList.size()]);
    }

    public void setVolume(final CLIVolume vol) {
        volumeList.add(vol);
    }

    public void removeVolume(final CLIVolume vol) {
        volumeList.remove(vol);
    }

    /**
     * Matches the name against source and target alike and returns the first such pair in
     * insertion order; callers that need a particular side check it on the returned pair.
     */
    public CLIVolumePair getVolumePair(final String volName) {
        for (Iterator it = pairList.iterator(); it.hasNext();) {
            final CLIVolumePair pair = (CLIVolumePair) it.next();
            if (pair.getSource().getName().equals(volName) || pair.getTarget().getName().equals(volName)) {
                return pair;
            }
        }
        return null;
    }

    public CLIVolumePair[] getVolumePairs() {
        return (CLIVolumePair[]) pairList.toArray(new CLIVolumePair[pairList.size()]);
    }

    public void setVolumePair(final CLIVolumePair pair) {
        pairList.add(pair);
    }

    public void removeVolumePair(final CLIVolumePair pair) {
        pairList.remove(pair);
    }

    public CLIPortPair[] getPortPairs() {
        return (CLIPortPair[]) portList.toArray(new CLIPortPair[portList.size()]);
    }

    public void setPortPair(final CLIPortPair pPair) {
        portList.add(pPair);
    }

    public void removePortPair(final CLIPortPair pair) {
        portList.remove(pair);
    }

    /** The options as "key value" strings. */
    public String[] getOptions() {
        final String[] options = new String[optionList.size()];
        int i = 0;
        for (Iterator it = optionList.entrySet().iterator(); it.hasNext();) {
            final Map.Entry e = (Map.Entry) it.next();
            // For example setOption("-dsinc", "yes") yields "-dsinc yes"; a null value shows as
            // "null".
            options[i++] = e.getKey() + " " + e.getValue();
        }
        return options;
    }

    public void setOption(final String key, final String value) {
        optionList.put(key, value);
    }

    protected String getOption(final String key) {
        return (String) optionList.get(key);
    }

    /**
     * The commands of the session this one became in the session manager, one a line, or null
     * when it became none.
     */
    protected String[] getRMCommands() {
        // Null until a process() has added a session under this name, as when the session had no
        // pairs.
        final Session s = sessionMgr.findSession(getName());
        if (s == null) {
            return null;
        }
        final List lines = new ArrayList();
        // The session's own command may span lines; each line becomes one entry, then one trimmed
        // line per copy set follows.
        final String[] sess = (s.getCliCommand()).split("\n");
        for (int i = 0; i < sess.length; i++) {
            lines.add(sess[i]);
        }
        for (Iterator it = s.getCopySets().iterator(); it.hasNext();) {
            lines.add(((com.ibm.csm.migration.core.CopySet) it.next()).getCliCommand(getName()).trim());
        }
        return (String[]) lines.toArray(new String[lines.size()]);
    }

    /** Writes the commands of getRMCommands to the resource manager file. */
    public void emit(final PrintWriter rmFile, final PrintWriter dsFile) {
        // dsFile is not written by this method; a null result writes nothing.
        final String[] rmCommands = getRMCommands();
        if (rmCommands != null) {
            for (int i = 0; i < rmCommands.length; i++) {
                rmFile.println(rmCommands[i]);
            }
        }
    }
}
