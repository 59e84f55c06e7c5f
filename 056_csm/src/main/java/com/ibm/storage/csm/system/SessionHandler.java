/*
 * Keeps a name-keyed cache of Session objects and fills it from the session manager of the default
 * connection's CSM client. getSessions replaces the whole cache with the server's list. getSession
 * reads the cache and asks the server on a miss. updateSessionDetails and queryForSessionDetails
 * replace one entry at a time. The pass-through queries for commands, results, pairs and sequences
 * catch any exception, log it and return a result object carrying a fixed error code and the
 * exception message, so callers always get a result object instead of an exception.
 */
package com.ibm.storage.csm.system;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.csm.common.results.query.AvailableCmds;
import com.ibm.csm.common.results.query.PairInfo;
import com.ibm.csm.common.results.query.SequenceInfo;
import com.ibm.csm.common.results.query.SequenceSpecificsResult;
import com.ibm.csm.common.results.query.SessionOverview;
import com.ibm.storage.csm.gui.comm.CSMConnectionAgent;
import com.ibm.storage.csm.gui.comm.ConnectionFactory;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Keeps the sessions of the replication manager server as the GUI shows them, and asks the
 * server's session manager for their details, pairs and sequences.
 */
public class SessionHandler {

    /** The session types the pages offer, by name, to the type the server takes. */
    public static final Map SESSION_SHORTNAMES_MAP;

    static {
        // Built in a plain HashMap and then wrapped unmodifiable, so callers cannot change the
        // public map; for example "Metro Mirror" gives "MM".
        final Map m = new HashMap();
        m.put("FlashCopy", "FC");
        m.put("Metro Mirror", "MM");
        m.put("Global Mirror", "GM");
        m.put("Metro Global Mirror", "MGM");
        SESSION_SHORTNAMES_MAP = Collections.unmodifiableMap(m);
    }

    private static final Logger log = LoggerFactory.getLogger("ServletLogger", SessionHandler.class);

    /**
     * Session name to Session. As a Hashtable it rejects a null key, so a null name makes get, put
     * or remove throw NullPointerException.
     */
    private final Hashtable sessions = new Hashtable();

    /**
     * The default connection is looked up on every call, and it must be a CSMConnectionAgent or
     * the cast fails.
     */
    private CSMClient getClient() {
        return ((CSMConnectionAgent) ConnectionFactory.getDefaultConnection()).getCSMClient();
    }

    /**
     * Empties the cache, so the next getSession goes back to the server.
     */
    void clear() {
        sessions.clear();
    }

    /** The session of that name, asked of the server the first time. */
    public Session getSession(final String name) {
        Session s = (Session) sessions.get(name);
        // On a miss the server decides: null when it has no such session, and also null when the
        // query fails, since there is no cached entry to fall back to.
        if (s == null) {
            s = updateSessionDetails(name);
        }
        return s;
    }

    /** The sessions the server has, refreshed from it. */
    public Session[] getSessions() {
        try {
            final SessionOverview[] overviews = getClient().getSessionMgr().getSessionOverviews();
            // Collects into a separate table, so a failure part way through leaves the old cache
            // whole and that old cache is what gets returned.
            final Hashtable fresh = new Hashtable();
            for (int i = 0; i < overviews.length; i++) {
                fresh.put(overviews[i].getSessionName(), new Session(overviews[i], this));
            }
            sessions.clear();
            sessions.putAll(fresh);
        } catch (Exception e) {
            log.error("getSessions", "Unable to query the sessions: " + e.getMessage(), e);
        }
        // The array follows Hashtable order, not the server's order.
        return (Session[]) sessions.values().toArray(new Session[sessions.size()]);
    }

    /** Asks the server for the session's overview again and keeps it; null when it is gone. */
    public Session updateSessionDetails(final String name) {
        try {
            final SessionOverview overview = getClient().getSessionMgr().getSessionOverview(name);
            // A null overview means the server no longer has the session, so any stale cached
            // entry is dropped.
            if (overview == null) {
                sessions.remove(name);
                return null;
            }
            final Session s = new Session(overview, this);
            sessions.put(name, s);
            return s;
        } catch (Exception e) {
            log.error("updateSessionDetails", "Unable to query session " + name + ": " + e.getMessage(), e);
            // On failure the cached entry, possibly null, is kept and returned rather than
            // removed.
            return (Session) sessions.get(name);
        }
    }

    public Session updateSessionDetails(final Session session) {
        final Session s = updateSessionDetails(session.getSessionName());
        // Never returns null: when the server has no such session, or the query fails with nothing
        // cached, the caller's own session comes back.
        return s == null ? session : s;
    }

    /** The session with its details (its sequences), asked of the server and kept. */
    public Session queryForSessionDetails(final Session session) {
        try {
            final SessionOverview details = getClient().getSessionMgr().getSessionInfo(session.getSessionName());
            // Unlike updateSessionDetails, a null answer leaves the cache as it was and keeps the
            // given session.
            if (details == null) {
                return session;
            }
            final Session s = new Session(details, this);
            sessions.put(session.getSessionName(), s);
            return s;
        } catch (Exception e) {
            log.error("queryForSessionDetails", "Unable to query session " + session.getSessionName(), e);
            return session;
        }
    }

    public AvailableCmds getAvailableCommands(final Session session) {
        try {
            return getClient().getSessionMgr().getAvailableCommands(session.getSessionName());
        } catch (Exception e) {
            log.error("getAvailableCommands", session.getSessionName(), e);
            // On any exception the result object holds the fixed error code with the message as
            // its only argument; a null message becomes the text "null".
            return new AvailableCmds("IWNG9998E", new String[] { String.valueOf(e.getMessage()) });
        }
    }

    public RMCmdResult getLastCommandResults(final Session session, final int[] types) {
        try {
            return getClient().getSessionMgr().getLastCommandResults(session.getSessionName(), types);
        } catch (Exception e) {
            log.error("getLastCommandResults", session.getSessionName(), e);
            return new RMCmdResult("IWNG9998E", new String[] { String.valueOf(e.getMessage()) });
        }
    }

    public PairInfo getPairInfo(final Session session, final String sequence) {
        try {
            return getClient().getSessionMgr().getPairInfo(session.getSessionName(), sequence);
        } catch (Exception e) {
            log.error("getPairInfo", session.getSessionName(), e);
            return new PairInfo("IWNG9998E", new String[] { String.valueOf(e.getMessage()) });
        }
    }

    public SequenceInfo getSequenceInfo(final Session session, final String sequence) {
        try {
            return getClient().getSessionMgr().getSequenceInfo(session.getSessionName(), sequence);
        } catch (Exception e) {
            log.error("getSequenceInfo", session.getSessionName(), e);
            return new SequenceInfo("IWNG9998E", new String[] { String.valueOf(e.getMessage()) });
        }
    }

    public SequenceSpecificsResult getSequenceSpecifics(final Session session, final String sequence) {
        try {
            return getClient().getSessionMgr().getSequenceSpecifics(session.getSessionName(), sequence);
        } catch (Exception e) {
            log.error("getSequenceSpecifics", session.getSessionName(), e);
            return new SequenceSpecificsResult("IWNG9998E", new String[] { String.valueOf(e.getMessage()) });
        }
    }
}
