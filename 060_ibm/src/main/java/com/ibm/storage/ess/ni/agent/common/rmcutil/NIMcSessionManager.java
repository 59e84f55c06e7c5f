package com.ibm.storage.ess.ni.agent.common.rmcutil;

import com.ibm.rsct.rmc.McSession;
import com.ibm.rsct.rmcjni.McApi;
import com.ibm.rsct.util.CuException;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

/**
 * Keeps a table from virtual handles (Long keys) to NIMcSession objects, so callers hold a virtual
 * handle while the real RMC session behind it is replaced. Every table access synchronizes on
 * sessions.
 */
public abstract class NIMcSessionManager {

	// Trace
	private static final Logger logger = NILoggerFactory.getLogger(NIMcSessionManager.class);

	/**
	 * Table containing all of the active sessions
	 */
	private static Hashtable sessions = new Hashtable();

	/**
	 * The total number of attempts that should be made to connect to the partition manager
	 */
	private static int numberReconnectTries = 10;

	/**
	 * Private and only ever set to true, so establishSessions does its work once per class load.
	 */
	private static boolean sessionsEstablished = false;

	/**
	 * Constant used to register an RMC session with the local HMC
	 */
	public static long localSession = 1;

	/**
	 * Constant used to register an RMC session with the remote HMC
	 */
	public static long remoteSession = 2;

	/**
	 * Session handle that is used to return when no valid session
	 */
	public static long sessionClosed = -2;

	/**
	 * Attempts to start an RMC session. The method will attempt to create a new
	 * RMC session repeatedly. If an ACL change is being made on the HMC
	 * simultaneously, the new session may not be able to be made successfully.
	 * Retry will then be attempted in 5 seconds. Maximum retry time is set by
	 * numberReconnectTries.
	 * 
	 * @param sessionOptions
	 *            RMC session options around IPV6 and IPV4 O RSCT.Session.Local
	 *            --&gt;Local to this host. RSCT.Session.Remote --&gt;Reserved for
	 *            future use. RSCT.Session.IPV6 --&gt;Intended for Cluster on
	 *            IPV6. RSCT.Session.IPV4 --&gt;Intended for Cluster on IPV4.
	 * @param session
	 *            Hint: local or remote session
	 * @return session handle.
	 */
	public static long startNewSession(int sessionOptions, long session) throws NIServerException  {

		// The lock is held through startSession, which can sleep 5 seconds per failed attempt, so
		// every other table access waits meanwhile.
		synchronized (sessions) {
			NIMcSession NISession = null;
			boolean keepTrying = true;
			// Starts at 3 because keys 1 and 2 belong to the local and remote sessions; the loop
			// takes the lowest free key, e.g. with 3 and 4 in use it returns 5, and keys freed by
			// stop() are reused.
			long virtualSessionHandle = 3;
			long realSessionHandle = 0;

			NISession = startSession(sessionOptions, true, session);
			if (NISession == null) {
				throw new NIServerException(2, "Failed to establish RMC session");
			}
			// create a new Virtual Session Handle
			while (sessions.containsKey(new Long(virtualSessionHandle))) {
				virtualSessionHandle++;
			}
			sessions.put(new Long(virtualSessionHandle), NISession);
			logger.debug_general("RMC session established.");

			return virtualSessionHandle;
		}
	}

	/**
	 * Stops an existing RMC session.
	 * 
	 * @param virtualSession
	 *            Virtual Session handle.
	 */
	public static void stop(long virtualSession) {

		synchronized (sessions) {

			long realSessionHandle = 0;

			// delete the entry in the session manager's session table for that handle
			NIMcSession NISession = (NIMcSession) sessions.remove(new Long(virtualSession));
			// The handle saved at construction is used, so this does not ask RMC for it again.
			realSessionHandle = NISession.getSavedSessionHandle();

			// also need to close the real RMC session
			try {
				// The table entry is already gone, so a failure here is only logged and the
				// virtual handle stays invalid.
				McApi.endSession(realSessionHandle);
			} catch (CuException e) {
				// ignore error, just log
				logger.error("Failed to close RMC session.");
				logger.throwable(e);
			}
		}
	}

	/**
	 * Stops all of the RMC sessions that are registered with the session
	 * manager.
	 */
	public static void stopAll() {
		// stop() locks the same monitor again; Java monitors are reentrant, so the nested lock
		// does not block.
		synchronized (sessions) {
			Set keys = sessions.keySet();
			// iterate over a copy, since stop() removes entries from the table
			Iterator i = new ArrayList(keys).iterator();
			while (i.hasNext()) {
				stop(((Long) i.next()).longValue());
			}
		}
	}

	/**
	 * Attempts to re-establish an RMC session that has been lost, unless another thread has already
	 * replaced the session stored under the same key.
	 * 
	 * A behind the scenes attempt to re-create the real RMC session and replace the existing real session handle with
	 * that of the new session.
	 *
	 * @param virtualSESession - the virtual session handle
	 * @param niSession - the NIMcSession object in the virtual session table entry
	 * @return - whether or not the session is currently open. Could be either because exists a previously established
	 * 				session or that a new session has just been successfully created
	 */
	public static boolean reEstablishSession(long virtualSESession, NIMcSession niSession) {

		boolean sessionReEstablished = false;
		NIMcSession niSessionNew = null;
		synchronized (sessions) {

			// need to get the current real RMC session and see if it is still valid (because another thread may have already
			// re-established the session and made the call to write the new real RMC session handle)
			logger.debug_general("Attempting to re-establish session");

			// obtain the mapping from the session manager's virtual session table
			if (sessions.containsKey(new Long(virtualSESession))) {
				NIMcSession currentSession = (NIMcSession) sessions.get(new Long(virtualSESession));

				// If it is a different session then another thread already re-established it, stop trying to re-create it
				if (currentSession != niSession) {
					logger.debug_general("Another thread established a new session");
					sessionReEstablished = true;
				} else
				{
					logger.debug_general("Attempting to establish a new session");

					// re-establish the session.  This will be referenced by the same session handle once complete.
					niSessionNew = startSession(niSession.getSessionOptions(), true, virtualSESession);
					if (niSessionNew != null) {
						logger.debug_general("RMC Session successfully re-established");

						// remove the NIMcSession from the virtual session table, then create a new entry with the virtual session
						// handle as the index.
						niSession = (NIMcSession) sessions.remove(new Long(virtualSESession));
						sessions.put(new Long(virtualSESession), niSessionNew);

						// also need to get the old real RMC session and close it
						long oldSession = niSession.getSavedSessionHandle();
						sessionReEstablished = true;
						try {
							// make sure old session is deleted correctly
							McApi.endSession(oldSession);
						} catch (CuException e) {
							// ignore it, just log
							logger.throwable(e);
						}
					} else {
						logger.error("Failed to re-establish RMC Session");
						// The failed entry stays in the table, so getSession still finds it and
						// its getSessionHandle returns sessionClosed.
						currentSession.setOpen(false);
						sessionReEstablished = false;
					}
				}
			} else {
				// It is abandoned
				logger.error("Failed to find virtual session handle, either it never existed or another thread is trying to reconnect it");
				sessionReEstablished = false;
			}
		}
		return sessionReEstablished;
	}

	/**
	 * Returns an NIMcSession object representing a real RMC session given the virtual handle.
	 *
	 * @param session - the virtual session handle
	 * @return - NIMcSession object containing real RMC session
	 * @throws NIServerException if the requested handle is not in the table
	 */
	public static NIMcSession getSession(long session) throws NIServerException {

		// Handles already removed by stop() also end up in the NIServerException branch.
		synchronized (sessions) {
			NIMcSession niSession = null;

			// obtain the mapping of the virtual handle to the real RMC session for the session specified
			if (sessions.containsKey(new Long(session))) {
				niSession = (NIMcSession) sessions.get(new Long(session));
			} else {
				// throw exception if sessions not found
				throw new NIServerException(2, "Invalid RMC session handle passed");
			}

			return niSession;
		}
	}

	/**
	 * The establishSessions method should be called once per cluster to create
	 * an Rmc session(s). If the RMC session(s) have already been established
	 * for the cluster, calling this method is NOOP. establishSession should be
	 * called once per cluster to register both the local and remote RMC session
	 * connections.
	 * 
	 * @param localOnly
	 *            - True if we do not need a remote session.
	 */

	public static void establishSessions(boolean localOnly) {
		synchronized (sessions) {
			NIMcSession NISessionLocal = null;
			NIMcSession NISessionRemote = null;

			// limitAttempts is false below, so startSession retries until a session opens, and
			// this can block for as long as RMC refuses while holding the lock.
			if (sessionsEstablished == false) {

				// attempt to get session on hint local
				NISessionLocal = startSession(2, false, localSession);

				sessions.put(new Long(localSession), NISessionLocal);
				logger.debug_general("RMC local session established.");

				sessionsEstablished = true;

				if (localOnly == false) {
					// attempt to get session on hint remote
					NISessionRemote = startSession(4, false, remoteSession);

					sessions.put(new Long(remoteSession), NISessionRemote);
					logger.debug_general("RMC remote session established.");

					sessionsEstablished = true;
				}
			}
		}
	}

	/**
	 * Attempts to start an RMC session. If limitAttempts is set, the method will attempt
	 * to create a new RMC session up to numberReconnectTries times. If an ACL change is being made on the
	 * HMC simultaneously, the new session may not be able to be made
	 * successfully. Retry will be attempted in 5 seconds.
	 * 
	 * @param sessionOptions
	 *            RMC session options around IPV6 and IPV4.
	 * @param limitAttempts
	 *            - should we limit the number of attempts we try to form an RMC
	 *            connection?
	 * @param ses
	 *            Hint: local - remote session
	 * @return user session object.
	 */
	private static NIMcSession startSession(int sessionOptions, boolean limitAttempts, long ses) throws NullPointerException {

		// With limitAttempts false, Attempts never grows and the loop ends only on success. With
		// it true, the loop gives up after numberReconnectTries attempts and returns null; with 10
		// attempts and retryable errors, that means about 50 seconds of sleeping.
		NIMcSession NISession = null;
		McSession session = null;
		int error_Id = 0;
		int Attempts = 0;
		boolean SessionOpen = false;
		Long error;

		// Keep trying to create a new RMC session until it succeeds or the attempt limit is reached.
		do {

			try {

				// create an actual RMC session with the given session options
				session = new McSession(null, sessionOptions, null, null);

				// create a new NI Manageable Resource Session wrapper for this session
				NISession = new NIMcSession(session, sessionOptions, ses);
					
				// succeeded in getting the session.
				SessionOpen = true;
			} catch (CuException e) {
				error = new Long(e.getErrorId());
				logger.error("RMC connection error : " + error.toString() + "  " + e.getMessage());
				SessionOpen = false;
				error_Id = e.getErrorId();

				/* If the error id was communication error, LRTE, or timeout, try again in 5 seconds. */
				if ((error_Id == 17)
						|| (error_Id == 3) || (error_Id == 2)) {
					try {
						// An interrupt only cuts the wait short; the loop goes on to the next
						// attempt.
						Thread.sleep(5000);
					} catch (InterruptedException e1) {
						logger.throwable(e1);
						e1.printStackTrace();
					}
				} else {
					// just log anything else and go on; with unlimited attempts, wait before retrying
					logger.throwable(e);
					logger.error("Caught CuException from RMC when trying to open a session");
					if (limitAttempts == false) {
						try {
							Thread.sleep(5000);
						} catch (InterruptedException e1) {
							logger.throwable(e1);
						}
					}
				}
			}

			if (SessionOpen == true) {
				logger.debug_general("RMC session established");
			}

			if (limitAttempts == true)
				Attempts++;
		} while ((SessionOpen == false) && (Attempts < numberReconnectTries));
		
		return NISession;
	}

}
