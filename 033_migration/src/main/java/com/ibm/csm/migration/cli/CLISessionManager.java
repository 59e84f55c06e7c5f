package com.ibm.csm.migration.cli;

import com.ibm.csm.migration.core.SessionManager;
import com.ibm.csm.migration.ds.DSGMSession;

import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * <p>
 * Manager for the session definitions encountered in the CLI
 * <p>
 * 
 */
public class CLISessionManager {

	/**
	 * These are not final because setSessionSuffix rewrites them once per input file, from the
	 * CsmCliConvertor constructor. Read them only after that point.
	 */
	public static String DEFAULTFC = "defaultfc";

	public static String DEFAULTMM = "defaultmm";

	public static String DEFAULTGM = "defaultgm";

	public static String DEFAULTMGM = "defaultmgm";

	/**
	 * Suffixes are appended with no separator. For example, GM session "gm1" creates the
	 * companions "gm1xd" and "gm1fc".
	 */
	public static String MGMMM_SUFFIX = "mm";

	public static String GMXD_SUFFIX = "xd";

	public static String GMFC_SUFFIX = "fc";

	public static String PRAC_SUFFIX = "_practice";

	/**
	 * This is static, keyed by session name and shared by every caller. Putting a second session
	 * with the same name replaces the first.
	 */
	private static Hashtable sessionList = new Hashtable();

	private static Logger logger = Logger.getLogger(CLISessionManager.class);

	static {
		new CLISessionManager();
	}

	private CLISessionManager() {
		super();
	}

	/**
	 * Process a session. This method is called when all the information for a
	 * given session has been found and can be processed.
	 * 
	 * @param session
	 *            the session to process
	 */
	public static void processSession(CLISession session) {
		session.process();
	}

	/**
	 * Add a new session and return the typed object to the caller
	 * 
	 * @param type
	 *            the type of session desired
	 * @param name
	 *            the name of the session
	 * @param mgr
	 *            the migrator's session manager
	 * @return the session object that was created
	 */
	public static CLISession makeNewSession(String type, String name,
			SessionManager mgr) {

		logger.debug("makeNewSession(): entry");
		CLISession session = null;

		// An unknown type returns null before anything is stored.
		if (type.equalsIgnoreCase(CLISession.FC)) {
			session = new CLIFCSession(name, mgr);
		} else if (type.equalsIgnoreCase(CLISession.GM)) {
			session = new CLIGMSession(name, mgr);

			// The companion sessions are created and stored first, under derived names. Their
			// return values are dropped, so fetch them with getSession().
			makeNewSession(CLISession.XD, name + GMXD_SUFFIX, mgr);
			makeNewSession(CLISession.FC, name + GMFC_SUFFIX, mgr);

		} else if (type.equalsIgnoreCase(CLISession.MM)) {
			session = new CLIMMSession(name, mgr);
		} else if (type.equalsIgnoreCase(CLISession.XD)) {
			session = new CLIXDSession(name, mgr);
		} else if (type.equalsIgnoreCase(CLISession.DSGM)) {
			session = new DSGMSession(name, mgr);
		} else if (type.equalsIgnoreCase(CLISession.MGM)) {
			session = new CLIMGMSession(name, mgr);
			// MGM uses the same XD and FC suffixes as GM. A GM and an MGM session with the same
			// name therefore overwrite each other's companions.
			makeNewSession(CLISession.MM, name + MGMMM_SUFFIX, mgr);
			makeNewSession(CLISession.XD, name + GMXD_SUFFIX, mgr);
			makeNewSession(CLISession.FC, name + GMFC_SUFFIX, mgr);

		} else {
			logger.debug("makeNewSession(): invalid session type " + type);
			return null;
		}

		sessionList.put(session.getName(), session);
		logger.debug("makeNewSession(): exit");

		return session;
	}

	/**
	 * Retrieve a session
	 * 
	 * @param name
	 *            the name of the session desired
	 * @return the session with the specified name
	 */
	public static CLISession getSession(String name) {
		if (sessionList.containsKey(name)) {
			logger.debug("getSession(): exit 1");

			return (CLISession) sessionList.get(name);
		} else {
			logger.debug("getSession(): exit 2");

			return null;
		}
	}

	/**
	 * Retrieve all sessions defined
	 * 
	 * @return the list of CLISession objects defined
	 */
	public static CLISession[] getSessions() {
		logger.debug("getSessions(): entry");

		// Returns null rather than an empty array when nothing is defined. The order follows
		// Hashtable enumeration, not insertion order.
		if (sessionList.size() > 0) {
			CLISession array[] = new CLISession[sessionList.size()];

			int index = 0;
			Object entry;
			for (Enumeration e = sessionList.keys(); e.hasMoreElements();) {
				entry = e.nextElement();
				array[index++] = (CLISession) sessionList.get(entry);

			}

			logger.debug("getSessions(): exit 1");
			logger.debug("getSessions(): returning " + array.length
					+ " sessions");
			return array;
		} else {
			logger.debug("getSessions(): exit 2");
			return null;
		}
	}

	public static void setSessionSuffix(String sfx) {
		// Example: sfx "file1" gives "defaultfc_file1". Each call rebuilds the names from the
		// fixed base, so suffixes never stack.
		DEFAULTFC = "defaultfc" + "_" + sfx;

		DEFAULTMM = "defaultmm" + "_" + sfx;

		DEFAULTGM = "defaultgm" + "_" + sfx;

		DEFAULTMGM = "defaultmgm" + "_" + sfx;

	}
}
