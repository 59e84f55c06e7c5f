/*
 * Reads a DS CLI script line by line and turns its mkflash, mkpprc, mkpprcpath, mksession and
 * mkgmir commands into volume pairs, port pairs and Global Mirror settings on the sessions it gets
 * through named. Each line is split into a command word, flags with their values and bare
 * arguments; -dev and -remotedev decide the source and target device. A line that throws
 * IllegalArgumentException is logged and skipped, so one bad line does not stop the rest. Once
 * every line is read, processSessions is handed the sessions gathered.
 */
package com.ibm.csm.migration.ds;

import com.ibm.csm.migration.cli.CLIPort;
import com.ibm.csm.migration.cli.CLIPortPair;
import com.ibm.csm.migration.cli.CLISession;
import com.ibm.csm.migration.cli.CLISessionManager;
import com.ibm.csm.migration.cli.CLIVolume;
import com.ibm.csm.migration.cli.CLIVolumePair;
import com.ibm.csm.migration.core.InputParser;
import com.ibm.csm.migration.esscli.EssCliConverter;
import com.ibm.csm.migration.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Converts a DS CLI script. The commands read are:
 * <pre>
 * mkflash    -dev D [-record] [-persist] [-nocp] src:tgt ...
 * mkpprc     -dev D -remotedev R -type mmir|gcp src:tgt ...
 * mkpprcpath -dev D -remotedev R -srclss L -tgtlss L srcport:tgtport ...
 * mksession  -dev D -lss L [-volume v[-v][,...]] id
 * mkgmir     -dev D -lss L -session id [-cginterval n] [-coordinate n] [-drain n]
 * </pre>
 * FlashCopy pairs go to the default FlashCopy session, Metro Mirror pairs and paths to the default
 * Metro Mirror session, Global Copy pairs with the device session and master to the default
 * Global Mirror session. Other lines are skipped.
 */
public class DSConverter extends EssCliConverter {

    private static final Logger logger = Logger.getLogger(DSConverter.class);

    public DSConverter(final InputParser input) {
        super(input);
    }

    public void parse() throws Exception {
        // Reads the whole file first; getFile puts the name in the -d directory when one was
        // given.
        final List lines = Utilities.readLines(getInputArgs().getFile(getInputFile()));
        for (Iterator it = lines.iterator(); it.hasNext();) {
            final String line = (String) it.next();
            try {
                command(line);
            } catch (IllegalArgumentException e) {
                logger.warn(e.getMessage() + ": " + line);
            }
        }
        // Runs once, after every line has been read.
        processSessions(getSessions());
    }

    /**
     * Returns the session of that name when CLISessionManager has it and it is among this
     * converter's sessions; otherwise newSession makes one of the given type.
     */
    private CLISession named(final String type, final String name) {
        final CLISession s = CLISessionManager.getSession(name);
        if (s != null && getSessions().contains(s)) {
            return s;
        }
        return newSession(type, name);
    }

    private void command(final String line) {
        // Words are split on runs of whitespace and w[0] is the command, so an empty line gives
        // the command "" with no -dev and is rejected below.
        final String[] w = line.split("\\s+");
        final Map flags = new HashMap();
        final List args = new ArrayList();
        for (int i = 1; i < w.length; i++) {
            if (w[i].startsWith("-")) {
                // A flag takes the next word as its value unless it is the last word, the next
                // word is a flag, or it is one of the value-less flags. "mkflash -dev X -record
                // 1000:1100" gives -dev=X, -record="" and the argument 1000:1100. A repeated flag
                // keeps its last value.
                final boolean hasValue = i + 1 < w.length && !w[i + 1].startsWith("-")
                        && !(w[i].equals("-record") || w[i].equals("-persist") || w[i].equals("-nocp")
                                || w[i].equals("-quiet"));
                flags.put(w[i], hasValue ? w[++i] : "");
            } else {
                args.add(w[i]);
            }
        }
        final String cmd = w[0];
        final String dev = flags.containsKey("-dev") ? Utilities.toDeviceId((String) flags.get("-dev")) : null;
        // Without -remotedev the remote device is the local one.
        final String remote = flags.containsKey("-remotedev")
                ? Utilities.toDeviceId((String) flags.get("-remotedev")) : dev;
        // Lines starting with # may lack -dev; they fall through to the last branch and are only
        // logged.
        if (dev == null && !cmd.startsWith("#")) {
            throw new IllegalArgumentException("No -dev");
        }
        if (cmd.equals("mkflash")) {
            // Each option is only ever switched on here, so a later mkflash without -record leaves
            // an earlier yes in place.
            final CLISession fc = named(CLISession.FC, CLISessionManager.DEFAULTFC);
            if (flags.containsKey("-record")) {
                fc.setOption(CLISession.FCINCREMENTAL, "yes");
            }
            if (flags.containsKey("-persist")) {
                fc.setOption(CLISession.FCPERSIST, "yes");
            }
            if (flags.containsKey("-nocp")) {
                fc.setOption(CLISession.FCBCPY, "no");
            }
            // FlashCopy pairs stay on one device, so dev is both the source and the target device.
            addPairs(fc, dev, dev, args);
        } else if (cmd.equals("mkpprc")) {
            // A missing or unknown -type throws, so the line is logged and none of its pairs are
            // added.
            final String type = (String) flags.get("-type");
            if ("gcp".equals(type)) {
                addPairs(named(CLISession.DSGM, CLISessionManager.DEFAULTGM), dev, remote, args);
            } else if ("mmir".equals(type)) {
                addPairs(named(CLISession.MM, CLISessionManager.DEFAULTMM), dev, remote, args);
            } else {
                throw new IllegalArgumentException("Unknown -type " + type);
            }
        } else if (cmd.equals("mkpprcpath")) {
            // Every path goes to the default Metro Mirror session, whatever kind of pair uses it.
            final CLISession mm = named(CLISession.MM, CLISessionManager.DEFAULTMM);
            final String srcLss = (String) flags.get("-srclss");
            final String tgtLss = (String) flags.get("-tgtlss");
            for (Iterator it = args.iterator(); it.hasNext();) {
                // Each argument is srcport:tgtport; the source port sits on dev and -srclss, the
                // target on the remote device and -tgtlss, and a missing -srclss or -tgtlss leaves
                // null in the port.
                final String[] ports = split((String) it.next());
                mm.setPortPair(new CLIPortPair(new CLIPort(dev, srcLss, ports[0]),
                        new CLIPort(remote, tgtLss, ports[1])));
            }
        } else if (cmd.equals("mksession")) {
            final DSGMSession gm = (DSGMSession) named(CLISession.DSGM, CLISessionManager.DEFAULTGM);
            final String lss = (String) flags.get("-lss");
            // The LSS is recorded as "device:lss", and the first bare argument, when there is one,
            // becomes the session id.
            gm.addLss(dev + ":" + lss);
            if (!args.isEmpty()) {
                gm.setSessionId((String) args.get(0));
            }
            if (flags.get("-volume") != null) {
                // Every volume number of the list is expanded and stored as "device:volume".
                final List vols = volumes((String) flags.get("-volume"));
                for (Iterator it = vols.iterator(); it.hasNext();) {
                    gm.addSessionVolume(dev + ":" + it.next());
                }
            }
        } else if (cmd.equals("mkgmir")) {
            final DSGMSession gm = (DSGMSession) named(CLISession.DSGM, CLISessionManager.DEFAULTGM);
            // The master is the -dev device and its -lss; the settings below are set only when
            // given, so an earlier value is not cleared.
            gm.setMaster(dev, (String) flags.get("-lss"));
            if (flags.get("-session") != null) {
                gm.setSessionId((String) flags.get("-session"));
            }
            setIf(gm, CLISession.CGINTERVAL, (String) flags.get("-cginterval"));
            setIf(gm, CLISession.COORDINATE, (String) flags.get("-coordinate"));
            setIf(gm, CLISession.DRAIN, (String) flags.get("-drain"));
        } else {
            logger.info("Skipped: " + line);
        }
    }

    private static void setIf(final CLISession s, final String key, final String value) {
        if (value != null) {
            s.setOption(key, value);
        }
    }

    private static String[] split(final String pair) {
        // Splits at every colon, so anything but exactly two parts, such as "1000" or "a:b:c",
        // throws and the line is skipped.
        final String[] parts = pair.split(":");
        if (parts.length != 2) {
            throw new IllegalArgumentException("Pair must be source:target: " + pair);
        }
        return parts;
    }

    private static void addPairs(final CLISession s, final String dev, final String remote, final List args) {
        // A bad argument throws part way, leaving the pairs of the arguments before it already
        // set.
        for (Iterator it = args.iterator(); it.hasNext();) {
            final String[] vols = split((String) it.next());
            s.setVolumePair(new CLIVolumePair(new CLIVolume(dev, vols[0]), new CLIVolume(remote, vols[1])));
        }
    }

    /** The volume numbers of a list such as "1000-1002,1010". */
    private static List volumes(final String list) {
        final List vols = new ArrayList();
        final String[] ranges = list.split(",");
        for (int i = 0; i < ranges.length; i++) {
            final String[] ends = ranges[i].split("-");
            // Both ends are read as hex and every number between them is written back as four
            // upper-case hex digits: "1000-1002,1010" gives 1000, 1001, 1002 and 1010. A range
            // whose end is below its start adds nothing.
            final int first = Integer.parseInt(ends[0], 16);
            final int last = ends.length > 1 ? Integer.parseInt(ends[1], 16) : first;
            for (int v = first; v <= last; v++) {
                vols.add(String.format("%04X", Integer.valueOf(v)));
            }
        }
        return vols;
    }
}
