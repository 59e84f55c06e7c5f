/*
 * Keeps a cached summary of the high-availability pairing of this server and runs HA commands,
 * wrapping their results as GUIXMLResult objects. A single instance, created and started during
 * class initialization, registers itself as an HA overview listener, retrying until a client
 * connection is available; each change event invalidates the cached status. getHAStatus rebuilds
 * the cached GUIXMLHAResult on demand from the client's HA manager, while the command methods
 * clear or replace that cache after they run. The license check and the status query both record
 * whether the local server is active or standby and restart CSMSystem when that role differs from
 * the last one recorded.
 */
package com.ibm.storage.csm.system;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.HAConstants;
import com.ibm.csm.common.HAServerInfo;
import com.ibm.csm.common.communication.HAOverviewListener;
import com.ibm.csm.common.events.HaOverviewEvent;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.csm.common.results.query.HAStatusResult;
import com.ibm.storage.csm.gui.comm.CSMConnectionAgent;
import com.ibm.storage.csm.gui.comm.ConnectionAgent;
import com.ibm.storage.csm.gui.comm.ConnectionFactory;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.results.GUIXMLHAResult;
import com.ibm.storage.csm.gui.results.GUIXMLResult;

public class HAStatusHandler extends Thread implements HAConstants, HAOverviewListener {

	private static Logger logger = LoggerFactory.getLogger("ServletLogger", HAStatusHandler.class);
	public static final String STATUS_NORMAL = "Normal";
	public static final String STATUS_WARNING = "Warning";
	public static final String STATUS_ERROR = "Error";
	public static final String STATUS_UNDEFINED = "Undefined";

	/**
	 * License levels stored in haLicenseLevel; only HA_LICENSE_INSTALLED lets getHAStatus query
	 * the server.
	 */
	public static final int HA_LICENSE_UNKNOWN = 0;
	public static final int HA_LICENSE_NOT_INSTALLED = 1;
	public static final int HA_LICENSE_INSTALLED = 2;
	private int haLicenseLevel = HA_LICENSE_UNKNOWN;
	// server role: 0 = unknown, 1 = active, 2 = standby
	private int lastServerRole = 0;

	/**
	 * Shared client connection, fetched lazily by getClient and set back to null after a
	 * CSMException so the next call fetches a fresh one.
	 */
	private static CSMClient client = null;
	/**
	 * Creating the instance starts its thread during class initialization; that thread's first use
	 * of this class's static members waits until initialization has finished, so the fields
	 * declared below are set before run uses them.
	 */
	private static HAStatusHandler instance = new HAStatusHandler();

	/**
	 * Volatile because it is read without a lock; null means the next licensed getHAStatus call
	 * queries the server again.
	 */
	private volatile GUIXMLHAResult haResult = null;
	/**
	 * Incremented by each overview change event; getHAStatus caches a freshly built result only if
	 * this value is unchanged since its query began.
	 */
	private volatile int haResultGeneration = 0;
	private long haResultTimestamp = 0;
	private static final long HA_RESULT_AGE = 5 * 60 * 1000;

	private static boolean alreadyRunning = false;

	private HAStatusHandler() {
		instance = this;
		instance.start();
	}

	public static HAStatusHandler getInstance() {
		return instance;
	}

	/**
	 * The first time a client is obtained the license check runs at once, so license level and
	 * server role are set before status is read.
	 */
	private static CSMClient getClient() {
		if (client == null) {
			// The default connection must be a CSMConnectionAgent; any other ConnectionAgent type
			// makes the cast throw.
			ConnectionAgent conAgent = ConnectionFactory.getDefaultConnection();
			if (conAgent != null) {
				client = ((CSMConnectionAgent) conAgent).getCSMClient();
			}
			if (client != null) {
				checkForHALicense(client);
			}
		}
		return client;
	}

	public void run() {
		final String methodName = "run";
		logger.entry(methodName);

		if (alreadyRunning) {
			logger.exit(methodName + " - already running");
			return;
		}
		alreadyRunning = true;
		// retry until the listener has been registered
		while (true) {
			CSMClient client = getClient();
			if (client != null) {
				try {
					client.getHAMgr().addHaOverviewListener(this);
					logger.debug(methodName, "added HAOverviewListener");
					break;
				} catch (CSMException e) {
					// Dropping the shared client makes the next attempt ask ConnectionFactory for
					// a new connection rather than reuse the one that failed.
					HAStatusHandler.client = null;
					logger.error(methodName, "Error occurred communicating with client.", e);
				}
			} else {
				client = null;
				logger.error(methodName, "Client is currently null.");
			}
			try {
				// Waits 500 ms between attempts; an interrupt restores the flag and ends the loop
				// without registering.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
		}
		alreadyRunning = false;
		logger.exit(methodName);
	}

	/**
	 * On success the cached status is cleared so the next getHAStatus rebuilds it; a CSMException
	 * yields the IWNG9998E result instead of propagating.
	 */
	public static GUIXMLResult setServerAsStandby(CSMClient client, String serverName) {
		final String methodName = "setServerAsStandby";
		logger.entry(methodName, serverName);

		GUIXMLResult result = null;
		try {
			CmdResult r = client.getHAMgr().setServerAsStandby(serverName);
			result = new GUIXMLResult(r);
			instance.haResult = null;
		} catch (CSMException e) {
			logger.error(methodName, "Error occurred while attempting to set " + serverName + " as standby", e);
			client = null;
			result = new GUIXMLResult("IWNG9998E", new String[0]);
		}

		logger.exit(methodName, serverName, null);
		return result;
	}

	/**
	 * Defines the given host as standby using the supplied administrator credentials; caching and
	 * error handling match setServerAsStandby.
	 */
	public static GUIXMLResult defineStandbyServer(CSMClient client, String serverHostname, String serverAdmin, String serverPswd) {
		final String methodName = "defineStandbyServer";
		logger.entry(methodName, serverHostname);

		GUIXMLResult result = null;
		try {
			CmdResult r = client.getHAMgr().setStandbyServer(serverHostname, serverAdmin, serverPswd);
			result = new GUIXMLResult(r);
			instance.haResult = null;
		} catch (CSMException e) {
			logger.error(methodName, "Error occurred while setting standby server to " + serverHostname, e);
			client = null;
			result = new GUIXMLResult("IWNG9998E", new String[0]);
		}

		logger.exit(methodName, serverHostname, null);
		return result;
	}

	public static GUIXMLResult performTakeover(CSMClient client) {
		final String methodName = "performTakeover";
		logger.entry(methodName);

		GUIXMLResult result = null;
		try {
			CmdResult r = client.getHAMgr().haTakeover();
			result = new GUIXMLResult(r);

			// A result keyed IWNR3070E, which checkForHALicense treats as license not installed,
			// becomes the cached status, because getHAStatus returns that cache unqueried when the
			// license is not enabled; any other result clears the cache.
			if (!r.getMsgKey().equalsIgnoreCase("IWNR3070E")) {
				instance.haResult = null;
			} else {
				instance.haResult = new GUIXMLHAResult(r);
			}
		} catch (CSMException e) {
			logger.error(methodName, "Error performing takeover", e);
			client = null;
			result = new GUIXMLResult("IWNG9998E", new String[0]);
		}

		logger.exit(methodName);
		return result;
	}

	public static GUIXMLResult reconnectHAServers(CSMClient client) {
		final String methodName = "reconnectHAServers";
		logger.entry("reconnectServer");

		GUIXMLResult result = null;
		try {
			// Reconnect returns per-server results, copied onto the returned result and, in the
			// IWNR3070E case, onto the cached status.
			RMCmdResult r = client.getHAMgr().reconnect();
			result = new GUIXMLResult(r);
			result.setResults(r.getResults());
			if (!r.getMsgKey().equalsIgnoreCase("IWNR3070E")) {
				instance.haResult = null;
			} else {
				instance.haResult = new GUIXMLHAResult(r);
				instance.haResult.setResults(r.getResults());
			}
		} catch (CSMException e) {
			logger.error(methodName, "Error reconnecting the HA servers", e);
			client = null;
			result = new GUIXMLResult("IWNG9998E", new String[0]);
		}

		logger.exit(methodName);
		return result;
	}

	public static GUIXMLResult removeAlternateServer(CSMClient client) {
		final String methodName = "removeAlternateServer";
		logger.entry(methodName);

		GUIXMLResult result = null;

		try {
			if (client != null) {
				HAStatusResult haResult = client.getHAMgr().getHAStatus();
				HAServerInfo[] servers = haResult.getServerInfo();

				// Result type 0 is the outcome getHAStatus logs as informational; only then is
				// servers[0] removed, and if no server is listed nothing is removed and null is
				// returned.
				if (haResult.getResultType() == 0) {
					if (servers != null && servers.length > 0) {
						CmdResult r = client.getHAMgr().removeHaServer(servers[0]);
						result = new GUIXMLResult(r);
						instance.haResult = null;
					}
				} else {
					// Any other type returns the status result itself, with the same IWNR3070E
					// caching as performTakeover.
					result = new GUIXMLResult(haResult);
					if (!haResult.getMsgKey().equalsIgnoreCase("IWNR3070E")) {
						instance.haResult = null;
					} else {
						instance.haResult = new GUIXMLHAResult(haResult);
					}
				}
			} else {
				logger.error(methodName, "The client was not valid!");
				result = new GUIXMLResult("IWNG9998E", new String[0]);
			}
		} catch (CSMException e) {
			logger.error(methodName, "Error removing alternate servers", e);
			client = null;
			result = new GUIXMLResult("IWNG9998E", new String[0]);
		}
		logger.exit(methodName);
		return result;
	}

	/**
	 * Removes the active server of the pair from this standby server. The HA status lists the
	 * remote server, which is the active one when this server is not; when this server is the
	 * active one, or no server is listed, nothing is removed and null is returned.
	 */
	public static GUIXMLResult removePrimaryServer(CSMClient client) {
		final String methodName = "removePrimaryServer";
		logger.entry(methodName);

		GUIXMLResult result = null;

		try {
			if (client != null) {
				HAStatusResult haResult = client.getHAMgr().getHAStatus();
				HAServerInfo[] servers = haResult.getServerInfo();

				if (haResult.getResultType() == 0) {
					if (!haResult.isLocalActive() && servers != null && servers.length > 0) {
						CmdResult r = client.getHAMgr().removeHaServer(servers[0]);
						result = new GUIXMLResult(r);
						instance.haResult = null;
					}
				} else {
					result = new GUIXMLResult(haResult);
					if (!haResult.getMsgKey().equalsIgnoreCase("IWNR3070E")) {
						instance.haResult = null;
					} else {
						instance.haResult = new GUIXMLHAResult(haResult);
					}
				}
			} else {
				logger.error(methodName, "The client was not valid!");
				result = new GUIXMLResult("IWNG9998E", new String[0]);
			}
		} catch (CSMException e) {
			logger.error(methodName, "Error removing the active server", e);
			result = new GUIXMLResult("IWNG9998E", new String[0]);
		}
		logger.exit(methodName);
		return result;
	}

	public static String getRemoteServerName() {
		String methodName = "getRemoteServerName";
		logger.entry(methodName);

		String remoteServerName = null;
		// Goes through getHAStatus, so an empty cache with the license installed triggers a query;
		// null comes back when there is no status or no remote server recorded.
		GUIXMLHAResult haStatus = getHAStatus();

		if (haStatus != null) {
			remoteServerName = haStatus.getRemoteServer();
		}

		if (remoteServerName == null) {
			logger.info(methodName + "()", "There is no remote server.");
		} else {
			logger.info(methodName + "()", "Remote server host name is: " + remoteServerName);
		}
		logger.exit(methodName);

		return remoteServerName;
	}

	public static String getStandbyServerName() {
		String methodName = "getStandbyServerName";
		logger.entry(methodName);

		String standbyServerName = null;
		GUIXMLHAResult haStatus = getHAStatus();

		// The standby is whichever side is not active: with the local server active the remote
		// name is returned, otherwise the local name.
		if (haStatus != null && haStatus.isStandbyDefined()) {
			if (haStatus.isLocalActive()) {
				standbyServerName = haStatus.getRemoteServer();
			} else {
				standbyServerName = haStatus.getLocalServer();
			}
		}

		if (standbyServerName == null) {
			logger.info(methodName + "()", "There is no standby server.");
		} else {
			logger.info(methodName + "()", "Standby server host name is: " + standbyServerName);
		}
		logger.exit(methodName);

		return standbyServerName;
	}

	public static boolean isLocalServerStandby() {
		boolean isLocalServerStandby = false;

		String local = CSMSystem.getInstance().getLocalCSMServerHostname();
		String standby = getStandbyServerName();
		// Host names must match exactly, including case, for the local server to count as standby.
		if (local != null && standby != null && standby.equals(local)) {
			isLocalServerStandby = true;
		}

		return isLocalServerStandby;
	}

	public static String getLocalServerHostname() {
		return (CSMSystem.getInstance().getLocalCSMServerHostname());
	}

	public static void checkForHALicense() {
		checkForHALicense(getClient());
	}

	private static void checkForHALicense(CSMClient client) {
		final String methodName = "checkForHALicense";

		logger.entry(methodName + " - licenseLevel = " + instance.haLicenseLevel);

		try {
			// Status always comes from getClient(); if that returns null the resulting exception
			// is caught and logged, leaving license level and role unchanged.
			HAStatusResult r = getClient().getHAMgr().getHAStatus();

			if (r.getResultType() == 0) {
				logger.debug(methodName, "HA license is installed.");
				instance.haLicenseLevel = HA_LICENSE_INSTALLED;
				// A role different from the last one recorded restarts CSMSystem; since
				// lastServerRole starts at 0, the first informational result restarts it, e.g. 0
				// with local active gives a restart and then role 1.
				if (r.isLocalActive() && instance.lastServerRole != 1) {
					CSMSystem.getInstance().restart();
				} else if (!r.isLocalActive() && instance.lastServerRole != 2) {
					CSMSystem.getInstance().restart();
				}

				if (r.isLocalActive()) {
					instance.lastServerRole = 1;
				} else {
					instance.lastServerRole = 2;
				}

				// Clears any cached not-installed result so getHAStatus builds a full status next
				// time.
				instance.haResult = null;
			} else {
				// IWNR3070E marks the license as not installed: the result is cached for
				// getHAStatus to return and the role is set to active without a restart, while any
				// other key leaves the level unknown and the role 0.
				if (r.getMsgKey().equalsIgnoreCase("IWNR3070E")) {
					logger.debug(methodName, "HA license is not installed.");
					instance.haResult = new GUIXMLHAResult(r);
					instance.haLicenseLevel = HA_LICENSE_NOT_INSTALLED;
					instance.lastServerRole = 1;
				} else {
					logger.warn(methodName, "Unable to determine if the license is installed or not - HA status is: " + r.toString());
					instance.haLicenseLevel = HA_LICENSE_UNKNOWN;
					instance.lastServerRole = 0;
				}
			}
		} catch (Exception e) {
			logger.error(methodName, "Failed check for HA License.", e);
		}
		logger.exit(methodName);
	}

	/**
	 * Only the installed level counts; unknown and not installed both give false.
	 */
	public static boolean isHALicsenseEnabled() {
		return (instance.haLicenseLevel == HA_LICENSE_INSTALLED);
	}

	public static GUIXMLHAResult getHAStatus() {
		String methodName = "getHAStatus";
		logger.entry(methodName);

		// static method checks before going to cache

		if (!isHALicsenseEnabled()) {
			// No query is made without the license; the cache, which may be null or the IWNR3070E
			// status stored by the license check, is returned as is.
			logger.exit(methodName + " - HA Functionality is not enabled.");
			return (instance.haResult);
		}

		GUIXMLHAResult haResult = instance.haResult;

		try {
			if (getClient() != null) {
				if (haResult == null) {

					// Generation snapshot taken before the query; if haOverviewChange runs
					// meanwhile, the result built here is returned but not cached.
					final int generation = instance.haResultGeneration;
					HAStatusResult r = getClient().getHAMgr().getHAStatus();
					haResult = new GUIXMLHAResult(r);
					haResult.setLocalServer(CSMSystem.getInstance().getLocalCSMServerHostname());
					// Stays "No Standby" when no server is listed, since the loop below then does
					// not run.
					String status = "No Standby";

					if (r.getResultType() == 0) {
						HAServerInfo[] servers = r.getServerInfo();
						int serverWarning = 0;
						int serverError = 0;
						int numServers = 0;
						boolean isStandbyDefined = (servers != null) && servers.length > 0;
						String statusMessage = "No Standby";

						haResult.setStandbyDefined(isStandbyDefined);
						haResult.setLocalActive(r.isLocalActive());
						// Each listed server overwrites status, message and remote details, so the
						// last one wins: state 1 is Normal, 6 or 0 is Error, any other Warning;
						// for states 1 then 3 the status is Warning and the remote is the second
						// server.
						for (int i = 0; isStandbyDefined && i < servers.length; i++) {
							statusMessage = servers[i].getHaStatus();
							logger.debug(methodName, "Status message for servers[" + i + "] (" + servers[i].getServerHostName() + ") = " + servers[i].getHaStatus());
							if (servers[i].getHaState() == 1) {
								status = STATUS_NORMAL;
							} else if (servers[i].getHaState() == 6 || servers[i].getHaState() == 0) {
								status = STATUS_ERROR;
								logger.debug(methodName, "Settings remove server to failed connect...");
							} else {
								status = STATUS_WARNING;
							}
							haResult.setRemoteServer(servers[i].getServerHostName());
							haResult.setRemoteServerRole(servers[i].getServerRole());
						}
						haResult.setStatusLevel(status);
						haResult.setHAStatus(status);
						haResult.setStatusMessage(statusMessage);
						haResult.setLocalServerRole(r.isLocalActive() ? "ACTIVE" : "STANDBY");

						logger.debug(methodName + "()", "errorInfo is: " + r.getErrorInfo());

						if (r.getErrorInfo() != null) {
							haResult.setMsgKey(r.getErrorInfo().getMsgKey());
							haResult.setInserts(r.getErrorInfo().getInserts());
							logger.debug(methodName + "()", "Found errorInfo to be: " + r.getErrorInfo().toString(MessageProvider.getProviderName(r.getErrorInfo())));

						}

						logger.debug(methodName + "()", "HAResult is: " + System.getProperty("line.separator") + haResult.toString());

						if (haResult != null && r.getResultType() == 0) {
							// The generation check and the store run under the instance lock that
							// haOverviewChange also holds, so an invalidation cannot land between
							// them.
							synchronized (instance) {
								if (generation == instance.haResultGeneration) {
									instance.haResult = haResult;
								}
							}
						}

						// Same role tracking as checkForHALicense: a change from the recorded role
						// restarts CSMSystem before the new role is stored.
						if (r.isLocalActive() && instance.lastServerRole != 1) {
							CSMSystem.getInstance().restart();
						} else if (!r.isLocalActive() && instance.lastServerRole != 2) {
							CSMSystem.getInstance().restart();
						}

						if (r.isLocalActive()) {
							instance.lastServerRole = 1;
						} else {
							instance.lastServerRole = 2;
						}
					} else {

						// A non-informational result is returned with Unknown roles but not
						// cached, and the role resets to 0, so the next informational query
						// restarts CSMSystem.
						logger.error(methodName + "()", "HA Status result came back as not INFORMATIONAL: " + r.toString(MessageProvider.getProviderName(r)));
						haResult.setMsgKey(r.getMsgKey());
						haResult.setInserts(r.getInserts());
						haResult.setHAStatus("Unknown");
						haResult.setLocalServerRole("Unknown");
						instance.lastServerRole = 0;
						instance.haResult = null;
						logger.debug(methodName, "haResult: " + haResult);
					}
				}
			}
		} catch (CSMException e) {
			logger.error(methodName, "Error retrieving HA status", e);
			// Dropping the shared client forces getClient to fetch a new connection next time; the
			// returned error result is not cached.
			client = null;
			haResult = new GUIXMLHAResult("IWNG9998E", new String[0]);
			haResult.setLocalServer(CSMSystem.getInstance().getLocalCSMServer().getHostname());
			haResult.setLocalServerRole("Unknown");
			haResult.setHAStatus("Unknown");
			instance.haResult = null;
			logger.debug(methodName, "haResult: " + haResult);
		}

		logger.exit(methodName);
		return haResult;
	}

	/**
	 * Bumping the generation under the lock keeps any query in flight from caching its result, and
	 * clearing the cache makes the next getHAStatus query again.
	 */
	public void haOverviewChange(HaOverviewEvent event) {
		final String methodName = "haOverviewChange";
		logger.entry(methodName);
		synchronized (this) {
			haResultGeneration++;
			haResult = null;
		}
		logger.exit(methodName);
	}
}
