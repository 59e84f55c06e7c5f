/*
 * Part of the copy-services manager server stand-in: the sessions, their copy sets and pairs,
 * the commands run on them and the server's log, in memory. Each session type has its roles and
 * sequences (role pairs with their copy type); a session moves through a plain state machine of
 * its own (Defined, Prepared, Suspended, Target Available) as its commands are run, and its
 * pairs take the session's state. No storage system is commanded.
 */
package standin.csm;

import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.Pair;
import com.ibm.csm.common.PairStateCount;
import com.ibm.csm.common.communication.CommandStatusEvent;
import com.ibm.csm.common.communication.CommandStatusListener;
import com.ibm.csm.common.communication.LogEventListener;
import com.ibm.csm.common.events.LogEvent;
import com.ibm.csm.common.events.LogEventBundle;
import com.ibm.csm.common.hw.results.ess.QueryAsyncMasterStatusResult;
import com.ibm.csm.common.hw.results.ess.QueryAsyncPPRCStatusResult;
import com.ibm.csm.common.hw.results.ess.QueryAsyncPPRCStatusResult.AsyncMasterInformation;
import com.ibm.csm.common.hw.results.ess.QueryAsyncPPRCStatusResult.AsyncSlaveInformation;
import com.ibm.csm.common.iface.SessionMgrInterface;
import com.ibm.csm.common.options.Options;
import com.ibm.csm.common.options.RPOOption;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.csm.common.results.query.AvailableCmds;
import com.ibm.csm.common.results.query.CopysetInfo;
import com.ibm.csm.common.results.query.GMESSSequenceSpecifics;
import com.ibm.csm.common.results.query.OptionsInfo;
import com.ibm.csm.common.results.query.PairInfo;
import com.ibm.csm.common.results.query.SequenceInfo;
import com.ibm.csm.common.results.query.SequenceSpecifics;
import com.ibm.csm.common.results.query.SequenceSpecificsResult;
import com.ibm.csm.common.results.query.SessionInfo;
import com.ibm.csm.common.results.query.SessionOverview;
import com.ibm.csm.common.version.ComponentVersion;
import com.ibm.storage.rm.base.CmdProcessorMsgs;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Answers every call from in-memory maps and lists alone: sessions sit in an insertion-ordered map
 * keyed by name, and most commands look the session up, change its fields and return their result
 * through logged, which stamps it, adds a numbered log event (keeping the newest 1000), files it
 * under the session and tells the log listeners. runCommand accepts only an action that
 * getAvailableCommands offers for the session's type and state, so every state change follows
 * actions(). Pair, sequence and Global Mirror figures are built on each query from the session's
 * state, its copy sets and the clock, not read from any storage system.
 */
public class Sessions implements SessionMgrInterface {

    static final String OPTIONS_SET = "IWNR6000I";
    static final String LOCATIONS_SET = "IWNR6001I";
    static final String STATES_QUERIED = "IWNR6002I";
    static final String HEARTBEAT_SET = "IWNR6003I";
    static final String LOG_PACKAGE_WRITTEN = "IWNR6004I";
    static final String BACKUP_WRITTEN = "IWNR6005I";
    static final String PARAMETER_SET = "IWNR6006I";
    static final String SNMP_ADDED = "IWNR6007I";
    static final String SNMP_REMOVED = "IWNR6008I";
    static final String SNMP_UNKNOWN = "IWNR6009E";
    static final String SESSION_UNKNOWN = "IWNR6010E";
    static final String GROUP_COMMAND_RUN = "IWNR6011I";
    static final String GROUP_UNKNOWN = "IWNR6012E";
    static final String FILE_NOT_WRITTEN = "IWNR6013E";
    static final String RESULTS = "IWNR6014I";
    static final String NO_GM_SEQUENCE = "IWNR6015I";

    /** Session types: short name, name, roles, sequences ("source-target:copy type"). */
    private static final String[][][] TYPES = {
        { { "FC", "FlashCopy" }, { "H1", "T1" }, { "H1-T1:FC" } },
        { { "MM", "Metro Mirror" }, { "H1", "H2" }, { "H1-H2:MM" } },
        { { "GM", "Global Mirror" }, { "H1", "H2", "J2" }, { "H1-H2:GC", "H2-J2:FC", "H1-J2:GM" } },
        { { "MGM", "Metro Global Mirror" }, { "H1", "H2", "H3", "J3" }, { "H1-H2:MM", "H2-H3:GC", "H3-J3:FC", "H1-J3:GM" } },
        { { "SNAP", "Snapshot" }, { "H1" }, {} },
    };

    private static final String DEFINED = "Defined";
    private static final String PREPARED = "Prepared";
    private static final String SUSPENDED = "Suspended";
    private static final String TARGET_AVAILABLE = "Target Available";
    private static final String CREATE_SNAPSHOT = "Create Snapshot";

    /** One session. */
    private static final class Session {
        final String name;
        final String[][] type;
        String description;
        String state = DEFINED;
        long startedAt;
        final int number;
        final List<String[]> copySets = new ArrayList<String[]>();
        Options[] options = new Options[0];
        final Map<String, String> locations = new LinkedHashMap<String, String>();
        final List<CmdResult> results = new ArrayList<CmdResult>();
        final Map<String, List<String>> snapshotGroups = new LinkedHashMap<String, List<String>>();
        int snapshots;

        Session(String name, String[][] type, String description, int number) {
            this.name = name;
            this.type = type;
            this.description = description;
            this.number = number;
        }

        String[] roles() {
            return type[1];
        }

        int status() {
            if (state.equals(DEFINED)) {
                return 0;
            }
            return state.equals(SUSPENDED) ? 3 : 1;
        }

        String[] actions() {
            if (type[0][0].equals("SNAP")) {
                return new String[] { CREATE_SNAPSHOT };
            } else if (type[0][0].equals("FC")) {
                return state.equals(DEFINED) ? new String[] { "Flash", "Start" } : new String[] { "Flash", "Terminate" };
            } else if (state.equals(DEFINED)) {
                return new String[] { "Start" };
            } else if (state.equals(PREPARED)) {
                return new String[] { "Suspend", "Terminate" };
            } else if (state.equals(SUSPENDED)) {
                return new String[] { "Start", "Recover", "Terminate" };
            }
            return new String[] { "Start", "Terminate" };
        }
    }

    private final Hardware hardware;
    private final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
    private final List<LogEvent> log = new ArrayList<LogEvent>();
    private final Listeners<LogEventListener> logListeners = new Listeners<LogEventListener>();
    private final Properties parameters = new Properties();
    private final Map<String, Integer> snmpManagers = new LinkedHashMap<String, Integer>();
    private final File dir;
    private int sessionsMade;
    private long logIds;

    Sessions(Hardware hardware, File dir) {
        this.hardware = hardware;
        this.dir = dir;
    }

    // ------------------------------------------------------------------ helpers

    private static String[][] type(String t) {
        for (String[][] type : TYPES) {
            if (type[0][0].equalsIgnoreCase(t) || type[0][1].equalsIgnoreCase(t)) {
                return type;
            }
        }
        return null;
    }

    /** Logs the result under the session (null for the server) and tells the log listeners. */
    private <T extends CmdResult> T logged(Session s, T r) {
        if (r.getBaseDate() == null) {
            r.setBaseDate(new Date());
        }
        final LogEvent e = new LogEvent();
        e.setId(++logIds);
        e.setMsgID(r.getMsgKey());
        e.setInserts(r.getInserts());
        e.setMsgType(r.getResultType());
        e.setTimestamp(r.getBaseDate());
        e.setUser(ReplicationServer.currentUser());
        e.setComponent(s == null ? "server" : s.name);
        log.add(e);
        if (log.size() > 1000) {
            log.remove(0);
        }
        if (s != null) {
            s.results.add(r);
        }
        logListeners.fire(l -> l.logMessageAdded(e));
        return r;
    }

    private static RMCmdResult rm(String key, String... inserts) {
        return new RMCmdResult(key, inserts, new CmdResult[0], new Date());
    }

    private Element element(String id) {
        Element e = hardware.element(id);
        if (e == null) {
            e = new Element();
            e.setElementID(id);
        }
        return e;
    }

    /** The volumes of the session's copy sets. */
    Set<String> volumesOf(String session) {
        Set<String> used = new LinkedHashSet<String>();
        Session s = sessions.get(session);
        for (int i = 0; s != null && i < s.copySets.size(); i++) {
            used.addAll(Arrays.asList(s.copySets.get(i)));
        }
        return used;
    }

    /** The box names the session's copy sets have volumes on. */
    Set<String> boxesOf(String session) {
        Set<String> boxes = new LinkedHashSet<String>();
        for (String v : volumesOf(session)) {
            boxes.add(Hardware.boxOf(v));
        }
        return boxes;
    }

    private static int roleIndex(Session s, String role) {
        return Arrays.asList(s.roles()).indexOf(role);
    }

    private static String[] sequence(Session s, String name) {
        for (String q : s.type[2]) {
            if (q.startsWith(name + ":")) {
                return q.split("[-:]");
            }
        }
        return null;
    }

    private static boolean shadowing(Session s) {
        return s.state.equals(PREPARED);
    }

    private static boolean recoverable(Session s) {
        return s.state.equals(SUSPENDED) || s.state.equals(TARGET_AVAILABLE);
    }

    private List<Pair> pairs(Session s, String[] seq) {
        List<Pair> pairs = new ArrayList<Pair>();
        int from = roleIndex(s, seq[0]);
        int to = roleIndex(s, seq[1]);
        for (String[] cs : s.copySets) {
            Pair p = new Pair();
            p.setCopyset(cs[0]);
            p.setSourceID(cs[from]);
            p.setTargetID(cs[to]);
            p.setSourceNickname(element(cs[from]).getNickname());
            p.setTargetNickname(element(cs[to]).getNickname());
            p.setState(s.state);
            p.setShadowing(shadowing(s));
            p.setRecoverable(recoverable(s));
            p.setTimestamp(String.valueOf(new Date()));
            pairs.add(p);
        }
        return pairs;
    }

    private SequenceInfo sequenceInfo(Session s, String[] seq) {
        SequenceInfo i = new SequenceInfo(CmdProcessorMsgs.GET_SEQ_INFO_SUCCESSFUL, new String[] { s.name });
        int n = s.copySets.size();
        i.setSequenceName(seq[0] + "-" + seq[1]);
        i.setBaseCopyType(seq[2]);
        i.setTotalNumPairs(n);
        i.setShadowing(shadowing(s));
        i.setNumShadowing(shadowing(s) ? n : 0);
        i.setRecoverableNum(recoverable(s) ? n : 0);
        i.setPairStateCount(n == 0 ? new PairStateCount[0] : new PairStateCount[] { new PairStateCount(s.state, n) });
        i.setTimestamp(String.valueOf(new Date()));
        return i;
    }

    private <T extends SessionOverview> T fill(Session s, T o) {
        o.setMsgKey(CmdProcessorMsgs.GET_SESS_INFO_SUCCESSFUL);
        o.setInserts(new String[] { s.name });
        o.setSessionName(s.name);
        o.setDescription(s.description);
        o.setState(s.state);
        o.setStatus(s.status());
        o.setNumCopysets(s.copySets.size());
        o.setRecoverable(recoverable(s));
        o.setProductionRole("H1");
        o.setAddCopysetAllowed(true);
        o.setCopyRules(new SessionOverview.CopyRules(s.type[0][1], s.type[0][0], s.roles(),
            s.type[0][0].equals("SNAP") ? new String[] { "ESS", "SVC" } : new String[] { "ESS" }));
        for (Map.Entry<String, String> l : s.locations.entrySet()) {
            o.setLocationOfRole(l.getKey(), l.getValue());
        }
        return o;
    }

    // ------------------------------------------------------------------ sessions

    public RMCmdResult createSession(String name, String type, String description) {
        if (sessions.containsKey(name)) {
            return logged(null, rm(CmdProcessorMsgs.SESSION_EJB_CREATION_ERROR_DUPLICATE_ENTRY, name));
        }
        String[][] t = type(type);
        if (t == null) {
            return logged(null, rm(CmdProcessorMsgs.SESSION_EJB_CREATION_ERROR, name, type));
        }
        sessions.put(name, new Session(name, t, description == null ? "" : description, ++sessionsMade));
        return logged(sessions.get(name), rm(CmdProcessorMsgs.CREATESESSION_CMD_SUCCESSFUL, name));
    }

    public RMCmdResult destroySession(String name) {
        Session s = sessions.get(name);
        if (s == null) {
            return logged(null, rm(CmdProcessorMsgs.DESTROYSESSION_SESSION_NOT_FOUND, name));
        }
        if (!s.state.equals(DEFINED)) {
            return logged(s, rm(CmdProcessorMsgs.DESTROYSESSION_FAILED_SESSION_NOT_IN_DEFINED_STATE, name));
        }
        sessions.remove(name);
        return logged(null, rm(CmdProcessorMsgs.DESTROYSESSION_CMD_SUCCESSFUL, name));
    }

    public RMCmdResult modifyDescription(String name, String description) {
        Session s = sessions.get(name);
        if (s == null) {
            return logged(null, rm(CmdProcessorMsgs.MODIFYDESCRIPTION_CMD_FAILED_SESSION_NOT_FOUND, name));
        }
        s.description = description;
        return logged(s, rm(CmdProcessorMsgs.MODIFYDESCRIPTION_CMD_SUCCESSFUL, name));
    }

    public SessionOverview[] getSessionOverviews() {
        List<SessionOverview> list = new ArrayList<SessionOverview>();
        for (Session s : sessions.values()) {
            list.add(fill(s, new SessionOverview()));
        }
        return list.toArray(new SessionOverview[list.size()]);
    }

    public SessionOverview getSessionOverview(String name) {
        Session s = sessions.get(name);
        return s == null ? null : fill(s, new SessionOverview());
    }

    public SessionInfo getSessionInfo(String name) {
        Session s = sessions.get(name);
        SessionInfo info = new SessionInfo();
        if (s == null) {
            info.setMsgKey(CmdProcessorMsgs.GET_SESS_INFO_FAILED_SESSION_NOT_FOUND);
            info.setInserts(new String[] { name });
            info.setSequences(new SequenceInfo[0]);
            return info;
        }
        fill(s, info);
        List<SequenceInfo> seqs = new ArrayList<SequenceInfo>();
        List<String> names = new ArrayList<String>();
        for (String q : s.type[2]) {
            seqs.add(sequenceInfo(s, q.split("[-:]")));
            names.add(q.substring(0, q.indexOf(':')));
        }
        info.setSequences(seqs.toArray(new SequenceInfo[seqs.size()]));
        info.setParticipatingSequences(names.toArray(new String[names.size()]));
        return info;
    }

    public SequenceInfo getSequenceInfo(String name, String sequence) {
        Session s = sessions.get(name);
        if (s == null) {
            return new SequenceInfo(CmdProcessorMsgs.GET_SEQ_INFO_FAILED_SESSION_NOT_FOUND, new String[] { name });
        }
        String[] seq = sequence(s, sequence);
        return seq == null ? new SequenceInfo(CmdProcessorMsgs.GET_SEQ_SEQ_NOT_DEFINED, new String[] { sequence, name })
            : sequenceInfo(s, seq);
    }

    public PairInfo getPairInfo(String name, String sequence) {
        Session s = sessions.get(name);
        if (s == null) {
            return new PairInfo(CmdProcessorMsgs.GET_PAIRINFO_BY_SEQ_FAILED_SESSION_NOT_FOUND, new String[] { name });
        }
        String[] seq = sequence(s, sequence);
        if (seq == null) {
            return new PairInfo(CmdProcessorMsgs.GET_PAIRINFO_FAILED_SEQ_DOESNT_EXIST, new String[] { sequence, name });
        }
        List<Pair> pairs = pairs(s, seq);
        PairInfo info = new PairInfo(CmdProcessorMsgs.GET_PAIRINFO_SUCCESSFUL, new String[] { name });
        info.setPairs(pairs.toArray(new Pair[pairs.size()]));
        return info;
    }

    public AvailableCmds getAvailableCommands(String name) {
        Session s = sessions.get(name);
        if (s == null) {
            return new AvailableCmds(CmdProcessorMsgs.GET_AVAIL_CMDS_FAILED_SESSION_NOT_FOUND, new String[] { name });
        }
        AvailableCmds c = new AvailableCmds(CmdProcessorMsgs.GET_AVAIL_CMDS_SUCCESSFUL, new String[] { name });
        c.setAvailCmds(s.copySets.isEmpty() && !s.type[0][0].equals("SNAP") ? new String[0] : s.actions());
        return c;
    }

    public RMCmdResult runCommand(String name, String action) {
        Session s = sessions.get(name);
        if (s == null) {
            return logged(null, rm(CmdProcessorMsgs.RUNCOMMAND_SESSION_DOES_NOT_EXIST, name));
        }
        String cmd = null;
        for (String a : getAvailableCommands(name).getAvailCmds()) {
            if (a.equalsIgnoreCase(action)) {
                cmd = a;
            }
        }
        if (cmd == null) {
            return logged(s, rm(CmdProcessorMsgs.RUNCOMMAND_INPUT_CMD_NOT_ALLOWED_IN_CURR_STATE, action, name, s.state));
        }
        if (cmd.equals(CREATE_SNAPSHOT)) {
            // No snapshot is taken on any storage system here, unlike the product, which creates
            // them on the storage system. The group only records one name per copy set, built from
            // the copy set's first volume and the session's snapshot count; on the second run, a
            // copy set whose first volume is v1 gives group name_2 with snapshot v1.snap2.
            String group = s.name + "_" + (++s.snapshots);
            List<String> snaps = new ArrayList<String>();
            for (String[] cs : s.copySets) {
                snaps.add(cs[0] + ".snap" + s.snapshots);
            }
            s.snapshotGroups.put(group, snaps);
        } else if (cmd.equals("Start")) {
            s.state = PREPARED;
            s.startedAt = System.currentTimeMillis();
        } else if (cmd.equals("Flash") || cmd.equals("Recover")) {
            s.state = TARGET_AVAILABLE;
        } else if (cmd.equals("Suspend")) {
            s.state = SUSPENDED;
        } else if (cmd.equals("Terminate")) {
            s.state = DEFINED;
        }
        return logged(s, rm(CmdProcessorMsgs.RUNCMD_SUCCESSFUL, cmd, name));
    }

    public RMCmdResult requeryStates(String name) {
        Session s = sessions.get(name);
        return s == null ? logged(null, rm(SESSION_UNKNOWN, name)) : logged(s, rm(STATES_QUERIED, name));
    }

    public OptionsInfo getOptions(String name) {
        Session s = sessions.get(name);
        OptionsInfo o = new OptionsInfo();
        o.setMsgKey(s == null ? SESSION_UNKNOWN : CmdProcessorMsgs.GET_SESS_INFO_SUCCESSFUL);
        o.setInserts(new String[] { name });
        o.setOptions(s == null ? new Options[0] : s.options);
        return o;
    }

    public RMCmdResult setOptions(String name, Options[] options) {
        Session s = sessions.get(name);
        if (s == null) {
            return logged(null, rm(SESSION_UNKNOWN, name));
        }
        s.options = options;
        return logged(s, rm(OPTIONS_SET, name));
    }

    public RMCmdResult setLocationsForSite(String name, String site, String[] locations) {
        Session s = sessions.get(name);
        if (s == null) {
            return logged(null, rm(SESSION_UNKNOWN, name));
        }
        s.locations.put(site, locations == null || locations.length == 0 ? null : locations[0]);
        return logged(s, rm(LOCATIONS_SET, name, site));
    }

    public RMCmdResult getLastCommandResults(String name, int[] types) {
        Session s = sessions.get(name);
        if (s == null) {
            return rm(SESSION_UNKNOWN, name);
        }
        List<CmdResult> found = new ArrayList<CmdResult>();
        for (CmdResult r : s.results) {
            for (int t : types) {
                if (r.getResultType() == t) {
                    found.add(r);
                    break;
                }
            }
        }
        return new RMCmdResult(RESULTS, new String[] { name }, found.toArray(new CmdResult[found.size()]), new Date());
    }

    // ------------------------------------------------------------------ copy sets

    public RMCmdResult createCopyset(String name, CopySet[] copySets, CommandStatusListener l) {
        Session s = sessions.get(name);
        if (s == null) {
            return logged(null, rm(CmdProcessorMsgs.CREATECOPYSET_SESSION_DOES_NOT_EXIST, name));
        }
        List<CmdResult> results = new ArrayList<CmdResult>();
        Set<String> used = volumesOf(name);
        int made = 0;
        for (int i = 0; i < copySets.length; i++) {
            List ids = new ArrayList();
            for (Object e : copySets[i].getElements()) {
                ids.add(((Element) e).getElementID());
            }
            String id = ids.isEmpty() ? "" : (String) ids.get(0);
            String bad = null;
            for (Object v : ids) {
                if (!hardware.isVolume((String) v) || used.contains(v)) {
                    bad = (String) v;
                }
            }
            if (ids.size() != s.roles().length) {
                results.add(new CmdResult(CmdProcessorMsgs.INCORRECT_NUMBER_OF_VOLS_FOR_COPYSET,
                    new String[] { id, String.valueOf(s.roles().length) }, new Date()));
            } else if (bad != null && used.contains(bad)) {
                results.add(new CmdResult(CmdProcessorMsgs.COPYSET_EJB_CREATION_ERROR_DUPLICATE_ENTRY, new String[] { id, bad }, new Date()));
            } else if (bad != null) {
                results.add(new CmdResult(CmdProcessorMsgs.UNABLE_TO_CONSTRUCT_VOLID_OBJ, new String[] { bad }, new Date()));
            } else {
                s.copySets.add((String[]) ids.toArray(new String[ids.size()]));
                used.addAll(ids);
                made++;
                results.add(new CmdResult(CmdProcessorMsgs.COPYSET_CREATION_SUCCESSFUL, new String[] { id }, new Date()));
            }
            if (l != null) {
                l.commandStatusEvent(new CommandStatusEvent(name, i + 1, copySets.length));
            }
        }
        String key = made == copySets.length ? CmdProcessorMsgs.CREATECOPYSET_CMD_SUCCESSFUL : CmdProcessorMsgs.CREATECOPYSET_CMD_ERRORS;
        return logged(s, new RMCmdResult(key, new String[] { name, String.valueOf(made), String.valueOf(copySets.length) },
            results.toArray(new CmdResult[results.size()]), new Date()));
    }

    public RMCmdResult destroyCopyset(String name, String[] ids, boolean force, CommandStatusListener l) {
        Session s = sessions.get(name);
        if (s == null) {
            return logged(null, rm(CmdProcessorMsgs.DESTROYCOPYSET_SESSION_DOESNT_EXIST, name));
        }
        List<CmdResult> results = new ArrayList<CmdResult>();
        int removed = 0;
        for (int i = 0; i < ids.length; i++) {
            String[] found = null;
            for (String[] cs : s.copySets) {
                if (cs[0].equals(ids[i])) {
                    found = cs;
                }
            }
            if (found == null) {
                results.add(new CmdResult(CmdProcessorMsgs.DESTROYCOPYSET_FAILED_COPYSET_DOES_NOT_EXIST, new String[] { ids[i] }, new Date()));
            } else {
                s.copySets.remove(found);
                removed++;
                results.add(new CmdResult(CmdProcessorMsgs.DESTROYCOPYSET_REMOVE_SUCCESSFUL, new String[] { ids[i] }, new Date()));
            }
            if (l != null) {
                l.commandStatusEvent(new CommandStatusEvent(name, i + 1, ids.length));
            }
        }
        String key = removed == ids.length ? CmdProcessorMsgs.DESTROYCOPYSET_CMD_SUCCESSFUL : CmdProcessorMsgs.DESTROYCOPYSET_CMD_FAILED;
        return logged(s, new RMCmdResult(key, new String[] { name, String.valueOf(removed), String.valueOf(ids.length) },
            results.toArray(new CmdResult[results.size()]), new Date()));
    }

    /** The copy sets of the session; with a device or a subsystem, those with a volume on it. */
    public CopysetInfo getCopysets(String name, String device, String subsystem) {
        Session s = sessions.get(name);
        if (s == null) {
            return new CopysetInfo(CmdProcessorMsgs.GET_ALL_COPYSETS_FAILED_SESSION_NOT_FOUND, new String[] { name });
        }
        List<CopySet> list = new ArrayList<CopySet>();
        for (String[] cs : s.copySets) {
            boolean on = device == null && subsystem == null;
            for (String v : cs) {
                on |= (device == null || Hardware.boxOf(v).equals(Hardware.boxOf(device)))
                    && (subsystem == null || subsystem.equals(Hardware.parentOf(v)));
            }
            if (on) {
                CopySet c = new CopySet();
                c.setCopySetID(cs[0]);
                c.setValid(true);
                for (String v : cs) {
                    c.addElement(element(v));
                }
                list.add(c);
            }
        }
        CopysetInfo info = new CopysetInfo(CmdProcessorMsgs.GET_ALL_COPYSETS_SUCCESSFUL, new String[] { name });
        info.setCopysets(list.toArray(new CopySet[list.size()]));
        return info;
    }

    // ------------------------------------------------------------------ Global Mirror

    /** The master status of a running Global Mirror sequence; none while the session is not started. */
    public SequenceSpecificsResult getSequenceSpecifics(String name, String sequence) {
        Session s = sessions.get(name);
        if (s == null) {
            return new SequenceSpecificsResult(SESSION_UNKNOWN, new String[] { name });
        }
        String[] seq = sequence(s, sequence);
        SequenceSpecificsResult r = new SequenceSpecificsResult(CmdProcessorMsgs.GET_SEQ_INFO_SUCCESSFUL, new String[] { name });
        if (seq == null || !seq[2].equals("GM") || s.copySets.isEmpty() || s.state.equals(DEFINED)) {
            r.setMsgKey(NO_GM_SEQUENCE);
            r.setSeqSpecifics(new SequenceSpecifics[0]);
            return r;
        }
        r.setSeqSpecifics(new SequenceSpecifics[] { new GMESSSequenceSpecifics(master(s)) });
        return r;
    }

    /**
     * The master runs on the LSS of the first copy set's H1 volume, with the other H1 LSSs as its
     * subordinates. A consistency group forms each interval (the session's RPO option, else one
     * second) while the session is prepared; none forms while it is suspended.
     */
    private QueryAsyncMasterStatusResult master(Session s) {
        // The product reads these figures from the storage system's Global Mirror master. Here
        // they are worked out from the clock and the time of the last Start. For example, with an
        // RPO option of 5 and a start 12.3 s ago, period is 5000 ms, formed is 2 and last is start
        // plus 10 s. The current RPO is then 2.3 s while prepared, or the full 12.3 s once
        // suspended. With no RPO option, interval stays 0 and the period falls back to one second.
        long now = System.currentTimeMillis();
        int interval = 0;
        for (Options o : s.options) {
            if (o instanceof RPOOption) {
                interval = ((RPOOption) o).getDesiredRPO();
            }
        }
        long period = Math.max(1, interval) * 1000L;
        int formed = (int) ((now - s.startedAt) / period);
        long last = s.startedAt + formed * period;
        String master = s.copySets.get(0)[0];
        String masterLss = Hardware.parentOf(master);
        Set<String> subordinates = new LinkedHashSet<String>();
        for (String[] cs : s.copySets) {
            if (!Hardware.parentOf(cs[0]).equals(masterLss)) {
                subordinates.add(Hardware.parentOf(cs[0]));
            }
        }
        AsyncSlaveInformation[] slaves = new AsyncSlaveInformation[subordinates.size()];
        int i = 0;
        for (String lss : subordinates) {
            slaves[i++] = new AsyncSlaveInformation(lss);
        }
        QueryAsyncPPRCStatusResult lssStatus = new QueryAsyncPPRCStatusResult(CmdProcessorMsgs.GET_SEQ_INFO_SUCCESSFUL, new String[0]);
        lssStatus.setMasterInformation(new AsyncMasterInformation[] {
            new AsyncMasterInformation(s.number, 0, 0, formed, 0, slaves, null, null) });
        QueryAsyncMasterStatusResult m = new QueryAsyncMasterStatusResult(CmdProcessorMsgs.GET_SEQ_INFO_SUCCESSFUL, new String[0]);
        m.setSessionNumber(s.number);
        m.setMasterEssName(Hardware.boxOf(master));
        m.setMasterLss(Integer.parseInt(masterLss.substring(masterLss.lastIndexOf(':') + 1), 16));
        m.setAsyncPPRCState(s.state.equals(PREPARED) ? 1 : 2);
        m.setCurrentTime(now);
        m.setFormationTimeForLastSuccessfulCG(last);
        m.setCurrentRPO(s.state.equals(PREPARED) ? now - last : now - s.startedAt);
        m.setConsistencyGroupIntervalTime(interval);
        m.setNumberOfSuccessfulCGs(formed);
        m.setCurrentResult(lssStatus);
        return m;
    }

    // ------------------------------------------------------------------ snapshot groups

    public String[] getSnapshotGroups(String name) {
        Session s = sessions.get(name);
        return s == null ? new String[0] : s.snapshotGroups.keySet().toArray(new String[0]);
    }

    public String[] getSnapshots(String name, String group) {
        Session s = sessions.get(name);
        List<String> snaps = s == null ? null : s.snapshotGroups.get(group);
        return snaps == null ? new String[0] : snaps.toArray(new String[snaps.size()]);
    }

    public AvailableCmds getSnapshotGroupCommands(String name, String group) {
        Session s = sessions.get(name);
        if (s == null || !s.snapshotGroups.containsKey(group)) {
            return new AvailableCmds(GROUP_UNKNOWN, new String[] { group });
        }
        AvailableCmds c = new AvailableCmds(CmdProcessorMsgs.GET_AVAIL_CMDS_SUCCESSFUL, new String[] { group });
        c.setAvailCmds(new String[] { "Restore", "Delete" });
        return c;
    }

    public RMCmdResult runSnapshotGroupCommand(String name, String group, String command) {
        Session s = sessions.get(name);
        if (s == null || !s.snapshotGroups.containsKey(group)) {
            return logged(s, rm(GROUP_UNKNOWN, group));
        }
        // Only Delete changes anything: it drops the group's names. Restore is accepted and logged
        // but copies nothing back to any volume, whereas the product restores the snapshot on the
        // storage system.
        if (command.equalsIgnoreCase("Delete")) {
            s.snapshotGroups.remove(group);
        } else if (!command.equalsIgnoreCase("Restore")) {
            return logged(s, rm(CmdProcessorMsgs.RUNCOMMAND_CMD_NOT_VALID, command, group));
        }
        return logged(s, rm(GROUP_COMMAND_RUN, command, group));
    }

    // ------------------------------------------------------------------ the server

    public SessionOverview.CopyRules[] getCopyTypes() {
        List<SessionOverview.CopyRules> list = new ArrayList<SessionOverview.CopyRules>();
        for (String[][] t : TYPES) {
            list.add(new SessionOverview.CopyRules(t[0][1], t[0][0], t[1], null));
        }
        return list.toArray(new SessionOverview.CopyRules[list.size()]);
    }

    public ComponentVersion getServerVersion() {
        return ComponentVersion.load();
    }

    public RMCmdResult setHeartbeat(boolean on) {
        parameters.setProperty("heartbeat", String.valueOf(on));
        return logged(null, rm(HEARTBEAT_SET, String.valueOf(on)));
    }

    public Properties getServerParameters() {
        return (Properties) parameters.clone();
    }

    public RMCmdResult setServerParameter(String name, String value) {
        parameters.setProperty(name, value);
        return logged(null, rm(PARAMETER_SET, name, value));
    }

    public String[] getSnmpManagers() {
        List<String> list = new ArrayList<String>();
        for (Map.Entry<String, Integer> m : snmpManagers.entrySet()) {
            list.add(m.getKey() + ":" + m.getValue());
        }
        return list.toArray(new String[list.size()]);
    }

    public RMCmdResult addSnmpManager(String host, int port) {
        snmpManagers.put(host, port);
        return logged(null, rm(SNMP_ADDED, host, String.valueOf(port)));
    }

    public RMCmdResult removeSnmpManager(String host) {
        return logged(null, snmpManagers.remove(host) == null ? rm(SNMP_UNKNOWN, host) : rm(SNMP_REMOVED, host));
    }

    /** Writes the server's log to a file of the stand-in's folder. */
    public RMCmdResult makeLogPackage() {
        // The package holds only this object's in-memory log, one line per event giving timestamp,
        // component, user, message id and inserts. It gathers no other server or storage system
        // logs.
        File f = new File(dir, "csmLogPackage-" + System.currentTimeMillis() + ".log");
        try (PrintWriter w = new PrintWriter(f, "UTF-8")) {
            for (LogEvent e : log) {
                w.println(e.getTimestamp() + " " + e.getComponent() + " " + e.getUser() + " " + e.getMsgID() + " "
                    + Arrays.toString(e.getInserts()));
            }
        } catch (IOException e) {
            return logged(null, rm(FILE_NOT_WRITTEN, f.getPath(), e.getMessage()));
        }
        return logged(null, rm(LOG_PACKAGE_WRITTEN, f.getPath()));
    }

    /** Writes the sessions and their copy sets to a file of the stand-in's folder. */
    public RMCmdResult makeBackup() {
        File f = new File(dir, "csmBackup-" + System.currentTimeMillis() + ".txt");
        try (PrintWriter w = new PrintWriter(f, "UTF-8")) {
            for (Session s : sessions.values()) {
                w.println("session " + s.name + " " + s.type[0][0] + " " + s.state + " " + s.description);
                for (String[] cs : s.copySets) {
                    w.println("copyset " + String.join(",", cs));
                }
            }
        } catch (IOException e) {
            return logged(null, rm(FILE_NOT_WRITTEN, f.getPath(), e.getMessage()));
        }
        return logged(null, rm(BACKUP_WRITTEN, f.getPath()));
    }

    // ------------------------------------------------------------------ the log

    public void addLogEventListener(LogEventListener l) {
        logListeners.add(l);
    }

    public void removeLogEventListener(LogEventListener l) {
        logListeners.remove(l);
    }

    public LogEventBundle getRecentTopLevelLogEvents(int n) {
        LogEventBundle b = new LogEventBundle();
        b.setMsgKey(RESULTS);
        b.setInserts(new String[0]);
        List<LogEvent> recent = log.subList(Math.max(0, log.size() - n), log.size());
        b.setQueryEvents(recent.toArray(new LogEvent[recent.size()]));
        return b;
    }

    public LogEventBundle getLogEventBundle(long id) {
        LogEventBundle b = new LogEventBundle();
        b.setMsgKey(RESULTS);
        b.setInserts(new String[0]);
        b.setChildrenEvents(new LogEvent[0]);
        for (LogEvent e : log) {
            if (e.getId() == id) {
                b.setParentEvent(e);
            }
        }
        return b;
    }
}
