package com.ibm.gem.dscli;

import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The <code>DSCLISessionManager</code> is responsible to manage a list of DSCLISession. It saves all
 * sessions keyed by their sessionID in a Hashmap and provides the methods to add and
 * delete sessions, get a specific session and create a new session
 */
public class DSCLISessionManager {
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = DSCLISessionManager.class.toString();
	/**
	 * Shared by all callers. Single put, get and remove calls are synchronized, but iterating
	 * values() needs a lock on sessionMap itself.
	 */
	private static Map<String, DSCLISession> sessionMap = Collections.synchronizedMap(new HashMap<String, DSCLISession>());

	/**
	 * Adds the given DSCLISession, keyed by its sessionID
	 * 
	 */
	public static void addSession(DSCLISession session) {
		// A session with an ID already present replaces the earlier entry; the replaced session's
		// process is stopped here.
		DSCLISession previous = sessionMap.put(session.getSessionID(), session);
		if (previous != null && previous != session && previous.isAlive()) {
			previous.destory();
		}
	}

	/**
	 * Return a collection of sessions
	 * 
	 * @return collection of the sessions
	 */

	public static Collection<DSCLISession> getSessions() {
		// This is a copy taken under the map's lock, so later adds and removes do not show through it.
		synchronized (sessionMap) {
			return new ArrayList<DSCLISession>(sessionMap.values());
		}
	}

	/**
	 * Return the specific session based on the given sessionID
	 * 
	 * @return a specific session
	 */

	public static DSCLISession getSession(String sessionID) {
		return sessionMap.get(sessionID);
	}

	/**
	 * Starts the command as an OS process with stderr merged into stdout, then registers it. If
	 * the start throws IOException, the error is only logged and null is returned with nothing
	 * registered.
	 */
	public static DSCLISession newSession(String sessionID, String command) {
		final String METHOD = "newSession";
		final boolean redirectErrorStream = true;
		log.logEntry(CLASSNAME, METHOD, "sessionID = " + sessionID);
		DSCLISession session = null;

		Process process = null;
		ProcessBuilder pb;

		try {
			// Splits on runs of whitespace, so an argument containing spaces cannot be passed.
			// Leading whitespace yields an empty first element.
			String[] ca = command.split("\\s+");
			pb = new ProcessBuilder(ca);
			pb.redirectErrorStream(redirectErrorStream); // merge stdout and
															// stderr
			process = pb.start();
		} catch (IOException e) {
			log.logException(CLASSNAME, METHOD, e);
		}

		if (process != null) {
			session = new DSCLISession(sessionID, process, true);
			addSession(session);
			log.log(CLASSNAME, METHOD, "New session with sessionID " + sessionID + " is created successfully");
		}
		log.logExit(CLASSNAME, METHOD);
		return session;
	}

	/**
	 * Remove the session and its sessionID from Hashmap
	 * 
	 */
	public static void removeSession(String sessionID) {
		final String METHOD = "removeSession";
		log.logEntry(CLASSNAME, METHOD, "sessionID = " + sessionID);
		DSCLISession session = getSession(sessionID);
		// The session leaves the map before its process is stopped, so lookups stop finding it
		// during shutdown.
		sessionMap.remove(sessionID);

		if (session != null && session.isAlive()) {
			session.destory();
		}
		log.logExit(CLASSNAME, METHOD);
	}
}
