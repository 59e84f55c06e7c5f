package com.ibm.csm.migration.esscli;

import com.ibm.csm.migration.cli.CLIPort;
import com.ibm.csm.migration.cli.CLIPortPair;
import com.ibm.csm.migration.cli.CLISession;
import com.ibm.csm.migration.cli.CLISessionManager;
import com.ibm.csm.migration.cli.CLIVolume;
import com.ibm.csm.migration.cli.CLIVolumePair;
import com.ibm.csm.migration.cli.CLIXDSession;
import com.ibm.csm.migration.core.CsmCliConvertor;
import com.ibm.csm.migration.core.InputParser;
import com.ibm.csm.migration.util.Utilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Converts a copy services definition file, one definition a line ('#' starts a comment):
 * <pre>
 * session &lt;fc|mm|gm|mgm|xd&gt; &lt;name&gt;
 * pair    &lt;session&gt; &lt;device:volume&gt; &lt;device:volume&gt;
 * path    &lt;session&gt; &lt;device:lss:port&gt; &lt;device:lss:port&gt;
 * option  &lt;session&gt; &lt;key&gt; &lt;value&gt;
 * lss     &lt;session&gt; &lt;lss&gt;
 * </pre>
 * A device is "machine type.serial", e.g. 2105.12345. A gm session has the companions name+"xd"
 * and name+"fc" (its journal FlashCopy pairs), an mgm session also name+"mm" (its Metro Mirror).
 */
public class EssCliConverter extends CsmCliConvertor {

    private static final Logger logger = Logger.getLogger(EssCliConverter.class);

    /** The CLI sessions this converter made, in the order made. */
    private final List sessions = new ArrayList();

    public EssCliConverter(final InputParser input) {
        super(input);
    }

    public void init() {
        sessions.clear();
    }

    public void parse() throws Exception {
        final List lines = Utilities.readLines(getInputArgs().getFile(getInputFile()));
        for (Iterator it = lines.iterator(); it.hasNext();) {
            final String line = (String) it.next();
            final String[] w = line.split("\\s+");
            try {
                if (w[0].equalsIgnoreCase("session") && w.length == 3) {
                    final CLISession s = newSession(w[1], w[2]);
                    if (s == null) {
                        logger.warn("Invalid session type: " + line);
                    }
                } else if (w[0].equalsIgnoreCase("pair") && w.length == 4) {
                    session(w[1]).setVolumePair(new CLIVolumePair(CLIVolume.parse(w[2]), CLIVolume.parse(w[3])));
                } else if (w[0].equalsIgnoreCase("path") && w.length == 4) {
                    session(w[1]).setPortPair(new CLIPortPair(CLIPort.parse(w[2]), CLIPort.parse(w[3])));
                } else if (w[0].equalsIgnoreCase("option") && w.length == 4) {
                    session(w[1]).setOption(w[2], w[3]);
                } else if (w[0].equalsIgnoreCase("lss") && w.length == 3) {
                    final CLISession s = session(w[1]);
                    if (s instanceof CLIXDSession) {
                        ((CLIXDSession) s).setLSS(w[2]);
                    }
                } else {
                    logger.warn("Line not understood: " + line);
                }
            } catch (IllegalArgumentException e) {
                logger.warn(e.getMessage() + ": " + line);
            }
        }
        processSessions(sessions);
    }

    /**
     * Makes a CLI session and its companions, and keeps them for processing.
     */
    protected CLISession newSession(final String type, final String name) {
        final CLISession s = CLISessionManager.makeNewSession(type, name, getSessionManager());
        if (s != null) {
            keep(s);
            keep(CLISessionManager.getSession(name + CLISessionManager.GMXD_SUFFIX));
            keep(CLISessionManager.getSession(name + CLISessionManager.GMFC_SUFFIX));
            keep(CLISessionManager.getSession(name + CLISessionManager.MGMMM_SUFFIX));
        }
        return s;
    }

    private void keep(final CLISession s) {
        if (s != null && !sessions.contains(s)) {
            sessions.add(s);
        }
    }

    /** The CLI session of that name made by this converter. */
    protected CLISession session(final String name) {
        final CLISession s = CLISessionManager.getSession(name);
        if (s == null || !sessions.contains(s)) {
            throw new IllegalArgumentException("Unknown session " + name);
        }
        return s;
    }

    protected List getSessions() {
        return sessions;
    }

    /**
     * Processes the sessions: the Global Mirror ones first, as they take their journal and
     * Metro Mirror pairs out of their companions, then the others.
     */
    public static void processSessions(final Collection cliSessions) {
        for (Iterator it = cliSessions.iterator(); it.hasNext();) {
            final CLISession s = (CLISession) it.next();
            if (isGlobalMirror(s)) {
                CLISessionManager.processSession(s);
            }
        }
        for (Iterator it = cliSessions.iterator(); it.hasNext();) {
            final CLISession s = (CLISession) it.next();
            if (!isGlobalMirror(s)) {
                CLISessionManager.processSession(s);
            }
        }
    }

    private static boolean isGlobalMirror(final CLISession s) {
        return s.getType().equalsIgnoreCase(CLISession.GM) || s.getType().equalsIgnoreCase(CLISession.MGM)
                || s.getType().equalsIgnoreCase(CLISession.DSGM);
    }
}
