package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NICertificatePackage;
import com.ibm.storage.ess.ni.application.resource.NISyslogProtocolStatus;
import com.ibm.storage.ess.ni.application.resource.NISyslogServer;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NISyslogConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NISyslogTLSQueryResult;
import com.ibm.storage.ess.ni.identifiers.NISyslogServerID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.resource.NICertificatePackageImpl;
import com.ibm.storage.ess.ni.resource.NIHMCEnclosureImpl;
import com.ibm.storage.ess.ni.resource.NISyslogServerImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.results.NISyslogConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NISyslogTLSQueryResultImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.util.NIProcessUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.Vector;

/**
 * This class is a single instance class. It responsible to response to all the
 * remote syslog requests It run on both HMCs.
 * <p>
 * Meaning of bits in "type".
 * <li> 0x001 audit
 * <li> 0x002 message
 * <li> 0x004 event
 * <li> 0x000 all
 * 
 */

public class NISyslogManager {

	private static final Logger logger = NILoggerFactory.getLogger(NISyslogManager.class);
	private static NISyslogManager syslogManager = null;

	private static final String RS_SYSLOG_UTILS = "/opt/esshmc/bin/rsRSyslogUtils.sh";
	private static final String[] RS_SYSLOG_UTILS_RESTART = new String[]{"--restartService"};

    /*
	 * ID of the HMC this code runs on: 1 for HMC1, 2 otherwise.
	 */
	private static int hmcId = NIMessageRouterMetaData.getEssServerName().equals("HMC1") ? 1 : 2;

	/**
	 * The Constructor
	 */
	private NISyslogManager() {

	}

	/**
	 * @brief Get the instance of Syslog Manager.
	 * @return SYSLOG Manager
	 */
	public static synchronized NISyslogManager getSyslogManager() {
		// Lazy creation runs under the class lock, so concurrent callers share one instance.
		if (syslogManager == null) {
			try {
				syslogManager = new NISyslogManager();
			} catch (Exception e) {
				logger.throwable(e);
				syslogManager = null;
			}
		}
		return syslogManager;
	}

	/**
	 * @brief When action on each of HMCs separately, the return code of rsRSyslog Utils needs to be
	 *        translated to the reason code to each one of the registered methods.
	 * @param returnCode: the return code of rsRSyslog Utils
	 * @param create: true for create and modify operations.
	 * @return The reason code.
	 */
	private int getReasonCode(int returnCode, boolean create) {
		// Maps the script's exit code to a registered reason code. Any code not listed, including
		// -1 from a failed wait, maps to internal error.
		switch (returnCode) {
		case 0: // Successful.
			return 0;

		case 100: // The server has already existed.
			// The same exit code maps to different reason codes: one for create, and another for
			// modify, delete, query and TLS operations.
			return -1099688131;

		case 101: // Command parameter error OR the server does not exist.
			if (create == true)
				return -1099688130;
			else
				return -1099688129;

		case 102: // TLS permission denied on this machine.
			return -1099688123;

		case 103: // TLS permission denied on that machine.
			return -1099688121;

		case 105: // No change.
			return -1099688118;
		case 106: // The parameter format is incorrect.
			return -1099688119;
		case 107:
			return -1099688117;
		case 108:
			return -1099688109;
		default: // Internal error
			return -1099688122;
		}
	}

	/**
	 * @brief Create a syslog server to this HMC enclosure. The target HMC in the input server is used to decide if
	 *        to re-direct this op to the other HMC.
	 * @param server
	 * @return The reason code registered to NISyslogServer.
	 */
	public int createSyslogServer(NISyslogServer server) {
		// Print out input info
		logger.debug_general(server.toString());

		// Check if need to re-direct the operation to the other HMC.
		int hmc = server.getHMC();
		// A request aimed at the other HMC is a no-op here and reports success, 0.
		if (!runOnCurrentHMC(hmc)) {
			logger.debug_general("hmc = " + hmc + ". Won't run on this HMC");
			return 0;
		}

		// Construct the parameter array to create a remote syslog server.
		String[] createParameters = constructCreateParameter(server);

		if (createParameters == null)
			return -1099694077;

		// Return code from rsRSyslogUtil.sh
		int returnCode = NIProcessUtil.runAndGetExitCode(RS_SYSLOG_UTILS, createParameters,
				null, null);
		logger.debug_general("Return code = " + returnCode);

		// Return the reason code to the caller: the registered reason code.
		return getReasonCode(returnCode, true);
	}

	/**
	 * @brief Restart the syslog server service.
	 * @return The return code from executing shell scripts.
	 */
	private int restartSyslogServer() {
		return NIProcessUtil.runAndGetExitCode(RS_SYSLOG_UTILS, RS_SYSLOG_UTILS_RESTART,
				null, null);
	}

	/**
	 * @brief Modify the syslog server by the input.
	 * @param server: the NISyslogServer fully or partially contains updated info set prior to this call.
	 * @return The reason code registered to NISyslogServer.
	 */
	public int modifySyslogServer(NISyslogServer server) {
		// Print out input info
		logger.debug_general(server.toString());

		// Check if need to re-direct the operation to the other HMC.
		int hmc = server.getHMC();
		if (!runOnCurrentHMC(hmc)) {
			logger.debug_general("hmc = " + hmc + ". Won't run on this HMC");
			return 0;
		}

		// Construct the parameter array to modify an existing remote syslog server.
		String[] modifyParameters = constructModifyParameter(server);

		if (modifyParameters == null)
			return -1099694077;

		// Return code from rsRSyslogUtil.sh.
		int returnCode = NIProcessUtil.runAndGetExitCode(RS_SYSLOG_UTILS, modifyParameters,
				null, null);
		logger.debug_general("Return code = " + returnCode);

		// Return the reason code to the caller: the registered reason code.
		return getReasonCode(returnCode, false);
	}

	/**
	 * @brief Delete the syslog server by the input server name. A missing server counts as deleted.
	 * @param serverID: the server name.
	 * @return The reason code registered to NISyslogServer.
	 */
	public int deleteSyslogServer(NISyslogServerID serverID, int hmc) {
		logger.debug_general(serverID.toString());
		// Check if need to re-direct the operation to the other HMC.
		if (!runOnCurrentHMC(hmc)) {
			logger.debug_general("hmc = " + hmc + ". Won't run on this HMC");
			return 0;
		}

		// Construct the parameter array to delete an existing remote syslog server.
		String[] deleteParams = constructQueryOrDeleteParameter(new NISyslogServerID[] { serverID }, false);
		if (deleteParams == null)
			return -1099694077;

		// Return code from rsRSyslogUtil.sh.
		int returnCode = NIProcessUtil.runAndGetExitCode(RS_SYSLOG_UTILS, deleteParams,
				null, null);
		logger.debug_general("Return code = " + returnCode);

		// Return the registered reason code.
		int reasonCode = getReasonCode(returnCode, false);
		// Exit code 101 on delete means the server is not there, so deleting an absent server
		// counts as success.
		if (reasonCode == -1099688129) {
			reasonCode = 0;
		}

		return reasonCode;
	}

	/**
	 * @brief Execute rsRSyslogUtils.sh to query rsyslog server configuration and parse the output into a readable and
	 *        usable format -- NISyslogServer.
	 * @param serverIDs: the key of querying the server, return all if NULL
	 * @param hmc-- the Target HMC
	 * @return SyslogConfigQueryResult
	 * 
	 */
	public NISyslogConfigQueryResult querySyslogServer(NISyslogServerID[] serverIDs, int hmc) {
		/*
		 * CLI output example: NAME=server1 IP=203.0.113.21 PORT=1514 STATE=ACTIVE ONLINE=Y PROTOCOL=TLS TYPE=audit,
		 * message, event
		 * 
		 * Default: serverIDs = NULL: query all servers.
		 */

		List<NISyslogServerImpl> serverArray = new ArrayList<NISyslogServerImpl>(0);

		// Check if need to re-direct the operation to the other HMC.
		if (!runOnCurrentHMC(hmc)) {
			logger.debug_general("hmc = " + hmc + ". Won't run on this HMC");
			// A query aimed at the other HMC returns a successful empty result.
			return new NISyslogConfigQueryResultImpl(serverArray, true, 0);
		}

		/*
		 * 1. Execute the query command.
		 */
		Process queryProcess = NIProcessUtil.startProcess(RS_SYSLOG_UTILS,
				new String[] { "--queryServer" }, null, null);

		// If the process could not be started, the result is an internal error with an empty list.
		if (queryProcess == null || queryProcess.getInputStream() == null)
			return new NISyslogConfigQueryResultImpl(serverArray, false,
					-1099688122L); // Internal error

		int returnCode = -1;
		List<NISyslogServerImpl> outputArray = null;
		/*
		 * 2. Parse Query Command Output into NISyslogServer List. Refer to the output example above: NAME=server1
		 * IP=203.0.113.21 PORT=1514 STATE=ACTIVE ONLINE=Y PROTOCOL=TLS TYPE=...
		 */
		try {
			// Parse the output and get error code.
			serverArray = parseQueryOutput(queryProcess);
			// The output is read to the end before waitFor, so the child cannot stall on a full
			// pipe while this thread waits for it to exit. If parsing throws, returnCode stays -1,
			// which maps to the internal-error reason code, and serverArray stays empty.
			returnCode = queryProcess.waitFor();
			logger.debug_general("Return code = " + returnCode);
		} catch (Exception e) {
			logger.throwable(e);
		} finally {
			// The process is destroyed on every path, including after a parse exception.
			queryProcess.destroy();
		}

		// 3. Return
		// Return the reason code to the caller: the registered reason code.
		int reasonCode = getReasonCode(returnCode, false);

		// A null serverIDs returns every server. Otherwise the result keeps script order, null IDs
		// are skipped, and an ID listed twice adds its server twice.
		if (serverIDs == null) {
			outputArray = serverArray;
		} else {
			outputArray = new ArrayList<NISyslogServerImpl>();
			for (NISyslogServerImpl server : serverArray) {
				for (int i = 0; i < serverIDs.length; i++) {
					if (serverIDs[i] != null && serverIDs[i].equals(server.getID())) {
						outputArray.add(server);
					}
				}
			}
		}

		// The result is successful only when the script exited with 0.
		return new NISyslogConfigQueryResultImpl(outputArray, (reasonCode == 0), reasonCode);
	}

	/**
	 * @brief Parse the KEY=VALUE output of the server query into syslog servers.
	 * @param queryProcess the running query command
	 * @return the parsed servers
	 */
	private List<NISyslogServerImpl> parseQueryOutput(Process queryProcess) {

		Scanner s = new Scanner(queryProcess.getInputStream());
		s.useDelimiter("=|\n");

		List<NISyslogServerImpl> serverArray = new ArrayList<NISyslogServerImpl>();

		NISyslogServerImpl server = null;
		// The first token must be the key NAME; anything else yields an empty list. Because "="
		// and newline are both delimiters, each KEY=VALUE line gives a key token and then a value
		// token, and the loop reads them in that order.
		if (s.hasNext() && "NAME".equalsIgnoreCase(s.next().trim())) {
			String key = "NAME";
			String value = "";
			while (key != null) {
				key = key.trim();
				// if the query has valid field name, value can never be null,
				// but we still needs check to avoid exception
				value = s.next();
				if (value == null)
					break;
				value = value.trim();
				// A NAME key closes the server being built: it gets this HMC's id, its recorded
				// actions are cleared, and it is added before the new server starts.
				if ("NAME".equalsIgnoreCase(key)) {
					// If *server is not a new created one.
					if (server != null) {
						server.setHMC(hmcId);
						server.clearActions();
						serverArray.add(server);
						server = null;
					}
					NISyslogServerID id = new NISyslogServerID(value);
					server = new NISyslogServerImpl(id);
				} else if ("IP".equalsIgnoreCase(key)) {
					// server is non-null here because the first key was checked to be NAME.
					server.setIp(value);
				} else if ("PORT".equalsIgnoreCase(key)) {
					// A non-numeric port throws NumberFormatException, which fails the whole query
					// in the same way.
					server.setPort(Integer.parseInt(value));
				} else if ("STATE".equalsIgnoreCase(key)) {
					if ("ACTIVE".equalsIgnoreCase(value)) {
						server.setState(1);
					} else {
						server.setState(0);
					}
				} else if ("ONLINE".equalsIgnoreCase(key)) {
					if ("Y".equalsIgnoreCase(value)) {
						server.setAccessState(1);
					} else {
						server.setAccessState(0);
					}
				} else if ("PROTOCOL".equalsIgnoreCase(key)) {
					if ("TLS".equalsIgnoreCase(value)) {
						server.setProtocol(1);
					} else {
						server.setProtocol(0);
					}
				} else if ("TYPE".equalsIgnoreCase(key)) {
					// TYPE bits are audit 1, message 2 and event 4, so "audit,event" gives 5;
					// "all" sets 7. getType maps 0, not 7, to "all", so a type of 0 sent on create
					// comes back from a query as 7.
					int type = 0;
					String types[] = value.split(",");
					for (int i = 0; i < types.length; i++) {
						if ("audit".equalsIgnoreCase(types[i])) {
							type = type + 1;
						}
						if ("message".equalsIgnoreCase(types[i])) {
							type = type + 2;
						}
						if ("event".equalsIgnoreCase(types[i])) {
							type = type + 4;
						}
						if ("all".equalsIgnoreCase(types[i])) {
							type = 7;
						}
					}
					server.setType(type);
				} else {
					/*
					 * Unknown key: stop parsing
					 */
					return serverArray;
				}
				// validate the following elements
				if (!s.hasNext()) {
					// returns the elements processed successfully
					if (null != server) {
						server.setHMC(hmcId);
						serverArray.add(server);
						server.clearActions();
					}
					return serverArray;
				} else {
					key = s.next();
				}
			}
		} else {
			logger.error("No valid value");
		}

		return serverArray;
	}

	/**
	 * @brief Query Rsyslog TLS enablement status and parse the output into a readable and usable format.
	 * @param queryProcess- the output of running query command
	 * @return SyslogTLSStatus List
	 */
	private List<NISyslogProtocolStatus> parseQueryTLSOutput(Process queryProcess) {
		// Adds one entry per token, each carrying the latest status, and stops at the first
		// "enabled" or "disabled" token. For example, output "enabled" gives one TLS_ENABLED
		// entry, and empty output gives one TLS_UNKNOWN entry.
		List<NISyslogProtocolStatus> protocols = new ArrayList<NISyslogProtocolStatus>();
		Scanner s = new Scanner(queryProcess.getInputStream());
		s.useDelimiter("=|\n");
		int status = NISyslogProtocolStatus.TLS_UNKNOWN;
		while (s.hasNext()) {
			boolean found = false;
			String value = s.next().trim();
			if ("enabled".equalsIgnoreCase(value)) {
				status = NISyslogProtocolStatus.TLS_ENABLED;
				found = true;
			} else if ("disabled".equalsIgnoreCase(value)) {
				status = NISyslogProtocolStatus.TLS_DISABLED;
				found = true;
			}
			protocols.add(new NISyslogProtocolStatus(hmcId, status));
			if (found) {
				return protocols;
			}
		}
		protocols.add(new NISyslogProtocolStatus(hmcId, status));
		return protocols;
	}

	/**
	 * @brief Based on the antecedent type int value get the type string
	 * @param -- type: logging type integer
	 * @return  String: logging type
	 */
	public static String getType(int type) {
		String typeString = "";
		// 0 means all types. Other values are built from bits 1, 2 and 4, and higher bits are
		// ignored. For example, 5 gives "audit,event", 6 gives "message,event", and 8 gives "".
		if (type == 0) {
			typeString += "all";
		} else {
			if ((type & 1) == 0x01) {
				typeString += "audit,";
			}
			if ((type & 2) == 0x02) {
				typeString += "message,";
			}
			if ((type & 4) == 0x04) {
				typeString += "event,";
			}
			// remove the last ","
			if (typeString.length() > 0 && typeString.lastIndexOf(",") == typeString.length() - 1) {
				typeString = typeString.substring(0, typeString.length() - 1);
			}
		}
		return typeString;
	}

	/**
	 * @brief Return an array of String as the rsRSyslogUtils.sh command parameters generated from the input array:
	 */
	private String[] constructCreateParameter(NISyslogServer server) {

		List<String> paramList = new ArrayList<String>();

		paramList.add("--addServer");
		paramList.add("--name");
		paramList.add(((NISyslogServerID) server.getID()).getServerName());
		paramList.add("--addr");
		paramList.add(server.getIP());

		paramList.add("--protocol");
		paramList.add((server.getProtocol() == 0) ? "tcp" : "tls");

		paramList.add("--port");
		paramList.add(new Integer(server.getPort()).toString());

		paramList.add("--state");
		paramList.add((server.getState() == 1) ? "active" : "inactive");

		paramList.add("--type");
		paramList.add(getType(server.getType()));

		return paramList.toArray(new String[paramList.size()]);
	}

	/**
	 * @brief Write a certificate to a file
	 * @param location the file path
	 * @param crt the certificate content
	 * @return true if the file was written
	 */
	public static boolean writeCrtToFile(String location, byte[] crt) {
		// Null path or content writes nothing and returns false.
		if (location == null || crt == null) {
			return false;
		}
		BufferedOutputStream fw = null;
		boolean result = false;
		try {
			File file = null;
			if (crt != null) {
				file = new File(location);
				if (!file.exists()) {
					file.createNewFile();
				}
				// FileOutputStream truncates an existing file, so the old certificate content is
				// fully replaced.
				fw = new BufferedOutputStream(new FileOutputStream(file));
				fw.write(crt);
				fw.flush();
				result = true;
				logger.debug_general("Complete writing certificate to file");
			}
		} catch (IOException e) {
			logger.error("Fail to write certificate to file.");
			result = false;
		} finally {
			try {
				if (fw != null)
					fw.close();
			} catch (IOException e) {
				logger.throwable(e);
			}

		}
		return result;
	}

	/**
	 * @brief Return an array of String as the rsRSyslogUtils.sh command parameters generated from the input array:
	 * @return Generated parameter array.
	 */
	private String[] constructModifyParameter(NISyslogServer server) {
		NISyslogServerImpl serverImpl = (NISyslogServerImpl) server;
		Vector<String> actions = serverImpl.getActions();
		List<String> paramList = new ArrayList<String>();

		paramList.add("--modifyServer");
		paramList.add("--name");
		paramList.add(((NISyslogServerID) server.getID()).getServerName());
		// Only fields whose setters were recorded as actions are passed. Protocol is never sent on
		// modify, so it can only be chosen at create time.
		if (actions.contains("setIP")) {
			paramList.add("--addr");
			paramList.add(server.getIP());
		}
		if (actions.contains("setPort")) {
			paramList.add("--port");
			paramList.add(new Integer(server.getPort()).toString());
		}
		if (actions.contains("setState")) {
			paramList.add("--state");
			paramList.add((server.getState() == 1) ? "active" : "inactive");
		}
		if (actions.contains("setType")) {
			paramList.add("--type");
			paramList.add(getType(server.getType()));
		}

		return paramList.toArray(new String[paramList.size()]);

	}

	/**
	 * Return an array of String as the rsRSyslogUtils.sh command parameters generated from the input array:
	 * @param serverIDs an array of serverID, null means to get all servers
	 * @param query if true, it's query op, otherwise it's delete op
	 * @return Generated parameter array.
	 */
	private String[] constructQueryOrDeleteParameter(NISyslogServerID[] serverIDs, boolean query) {
		String[] params = null;
		Vector<String> queryParams = new Vector<String>();

		// Compose syslog utility command
		if (query) {
			queryParams.add("--queryServer"); // query operation
		} else {
			queryParams.add("--removeServer"); // delete operation
		}

		// All usable names share one --name argument, joined by commas. For example, IDs {a, null,
		// b} give "--removeServer --name a,b". If no ID has a name, --name is left out entirely.
		if (null != serverIDs) {
			boolean isNameSpecified = false;
			StringBuffer serverName = new StringBuffer();
			for (NISyslogServerID id : serverIDs) {
				if (null != id && null != id.getServerName()) {
					if (!isNameSpecified) {
						isNameSpecified = true;
						queryParams.add("--name");
					} else {
						serverName.append(",");
					}
					serverName.append(id.getServerName());
				}
			}
			if (serverName.toString().length() != 0) {
				queryParams.add(serverName.toString());
			}
		}

		params = new String[queryParams.size()];
		params = queryParams.toArray(params);

		return params;
	}

	/**
	 * Check if the syslog operation need to run on this HMC.
	 * @param targetHMC, 0 for any HMC, otherwise the HMC ID
	 * @return true: Run in this HMC
	 */
	private boolean runOnCurrentHMC(int targetHMC) {

		// Target 0 means either HMC, so the operation runs on both.
		if (targetHMC == 0) // No specific target HMC.
			return true;
		else if (targetHMC == hmcId) // same HMC, no re-direction.
			return true;
		else
			return false;
	}

	/**
	 * @brief return true if the operations of syslog-server should be confined to the current HMC only.
	 * @param targetHMC
	 * @return false if the target is the other HMC of a dual-HMC configuration
	 */
	public boolean runOnlyOnCurrentHMC(int targetHMC) {
		// A target of the current HMC is always confined to it. Any other target, including 0, is
		// confined only when a single HMC is configured.
		boolean runMode = true;
		if (targetHMC == hmcId)
			return true;
		if (NISecurityUtil.dualHMCsConfigured()) {
			runMode = false;
		} else {
			runMode = true;
		}
		return runMode;
	}

	/**
	 * @brief Validate certificate
	 * @param certificate package
	 * @return error code
	 */
	public int validateCertificate(NICertificatePackage certPkg) {
		int returnCode = 0;
		try {
			ByteArrayInputStream bin = new ByteArrayInputStream(((NICertificatePackageImpl) certPkg).getCACert());
			// Certificate type names are matched case-insensitively, so "x.509" selects the X.509
			// factory. Validity is checked against the current time.
			CertificateFactory certFactory = CertificateFactory.getInstance("x.509");
			X509Certificate cert = (X509Certificate) certFactory.generateCertificate(bin);
			Date date = new Date(System.currentTimeMillis());
			cert.checkValidity(date);

			bin.reset();
			byte[] machineCert = ((NICertificatePackageImpl) certPkg).getMachineCert();
			if (machineCert != null) {
				bin = new ByteArrayInputStream(machineCert);
				certFactory = CertificateFactory.getInstance("x.509");
				cert = (X509Certificate) certFactory.generateCertificate(bin);
				cert.checkValidity(date);
			}

			logger.debug_general("Validate certificates completedly.");
			bin.close();
		} catch (CertificateExpiredException e) {
			// Expired, not yet valid and unparsable certificates each map to their own reason
			// code; valid certificates return 0.
			returnCode = -1099688112;
			logger.error("Certificate is expired!");
			logger.throwable(e);
		} catch (CertificateNotYetValidException e) {
			returnCode = -1099688111;
			logger.error("Certificate is valid yet!");
			logger.throwable(e);
		} catch (CertificateException e) {
			returnCode = -1099688110;
			logger.error("Certificate is valid yet!");
			logger.throwable(e);
		} catch (IOException e) {
			logger.throwable(e);
		}
		return returnCode;
	}

	/**
	 * @brief Enable RSyslog TLS protocol using the raw certificate contained in certPkg.
	 * @param certPkg
	 * @return int
	 */
	public int enableTLS(NICertificatePackage certPkg) {
		boolean needEvent = false;
		int returnCode = 0;
		// A null package is rejected before any HMC routing.
		if (certPkg == null) {
			returnCode = -1099688116;
			return returnCode;
		}
		if (!runOnCurrentHMC(
				certPkg.getHMCID())) {
			logger.debug_general("hmc = " + certPkg.getHMCID()
					+ ". Won't run on this HMC");
			return 0; // No action needed.
		}
		if (certPkg != null) {

			/*
			 * 1.) Check the current TLS status. If it was not enabled yet, a TLS-enabled event is sent afterwards.
			 */
			NISyslogTLSQueryResult result = isTLSEnabled(hmcId);
			if (!result.isSuccessful()) {
				return result.getCode();
			} else {
				for (int i = 0; i < result.getResourceList().size(); i++) {
					NISyslogProtocolStatus status = (NISyslogProtocolStatus) result
							.getResourceList().get(i);
					if (status.getHMC() == hmcId
							&& status.getTLSStatus() != NISyslogProtocolStatus.TLS_ENABLED) {
						needEvent = true;
						break;
					}
				}
			}
			/*
			 * 2. Construct parameters and execute rsRsyslogUtils.sh for configuring the certificates/TLS. Write CA
			 * certificate to disk
			 */
			String[] params = constructEnableTLSParameter((NICertificatePackageImpl) certPkg);
			// Null means one of the certificate files could not be written.
			if (params == null) { // If it fails to write crt file to disk
				return -1099688116;
			}
			returnCode = NIProcessUtil.runAndGetExitCode(RS_SYSLOG_UTILS, params,
					null, null);
			logger.debug_general("Return code = " + returnCode);
			// Return the registered reason code.
			returnCode = getReasonCode(returnCode, false);

		}
		// The certificate-updated event is raised after every successful run; the TLS-enabled
		// event only when TLS was not enabled before.
		if (0 == returnCode) {
			processSyslogCertUpdatedSystemEvent(hmcId);
			if (needEvent) {
				processTLSEnabledSystemEvent(hmcId);
			}
		}
		return returnCode;
	}

	/**
	 * @brief Return an array of String as the rsRSyslogUtils.sh command parameters generated from the input array:
	 */
	private String[] constructEnableTLSParameter(NICertificatePackageImpl certPkg) {

		List<String> paramList = new ArrayList<String>();

		paramList.add("--configureTLS");

		if (certPkg != null) {
			// Flags follow the order of the recorded set methods. Each certificate goes to a fixed
			// path that is replaced on every call, and with no set methods only --configureTLS is
			// passed.
			for (int i = 0; i < certPkg.getSetMethods().size(); i++) {
				if (certPkg.getSetMethods().get(i).equals("setCACertificate")) {
					if (writeCrtToFile("/extra/var/essni/ca.pem",
							certPkg.getCACert())) {
						paramList.add("--cacert");
						paramList.add("/extra/var/essni/ca.pem");
					} else {
						return null;
					};
				}
				if (certPkg.getSetMethods().get(i)
						.equals("setMachineCertificate")) {
					if (writeCrtToFile("/extra/var/essni/hmc.pem",
							certPkg.getMachineCert())) {
						paramList.add("--hmccert");
						paramList.add("/extra/var/essni/hmc.pem");
					} else {
						return null;
					};
				}
				if (certPkg.getSetMethods().get(i).equals("setPrivateKey")) {
					if (writeCrtToFile("/extra/var/essni/key.pem",
							certPkg.getPrivateKey())) {
						paramList.add("--hmckey");
						paramList.add("/extra/var/essni/key.pem");
					} else {
						return null;
					};
				}
			}
		}
		return paramList.toArray(new String[paramList.size()]);
	}

	/**
	 * @brief Disable RSyslog TLS protocol.
	 * @param HMC
	 * @return int
	 */
	public int disableTLS(int HMC) {
		int returnCode = 0;
		boolean needEvent = false;
		if (!runOnCurrentHMC(HMC)) {
			logger.debug_general("hmcId = " + hmcId
					+ ". Won't run on this HMC");
			return 0; // No action needed.
		}

		/*
		 * 1.) Check the current TLS status. If it was not disabled yet, a TLS-disabled event is sent afterwards.
		 */
		NISyslogTLSQueryResult result = isTLSEnabled(hmcId);
		if (!result.isSuccessful()) {
			return result.getCode();
		} else {
			for (int i = 0; i < result.getResourceList().size(); i++) {
				NISyslogProtocolStatus status = (NISyslogProtocolStatus) result
						.getResourceList().get(i);
				if (status.getHMC() == hmcId
						&& status.getTLSStatus() != NISyslogProtocolStatus.TLS_DISABLED) {
					needEvent = true;
					break;
				}
			}
		}

		/*
		 * 2.) Construct parameters and execute rsRsyslogUtils.sh for
		 * disabling TLS.
		 */
		returnCode = NIProcessUtil.runAndGetExitCode(RS_SYSLOG_UTILS,
				new String[] { "--disableTLS" }, null, null);
		logger.debug_general("Return code = " + returnCode);
		// Return the registered reason code.
		returnCode = getReasonCode(returnCode, false);
		if (needEvent && returnCode == 0) {
			processTLSDisabledSystemEvent(hmcId);
		}
		return returnCode;
	}

	private void processTLSEnabledSystemEvent(int hmcId) {
		if (NISystemEventAgent.isSystemEventEnabled()) {
			String hostName = "";
			if (NISystemEventAgent.isSystemEventEnabled()) {
				try {
					NIConfigQueryResult result = NIHMCPhysicalConfigurationServiceAgent
							.getInstance().getHMCEnclosures();
					if (result != null && !result.getResourceList().isEmpty()) {
						for (int i = 0; i < result.getResourceList().size(); i++) {
							NIHMCEnclosureImpl hmc = (NIHMCEnclosureImpl) result
									.getResourceList().get(i);
							// The host name stays empty if the lookup fails or no enclosure
							// matches, and the event is still queued.
							if (hmcId == hmc.getHardwareManagementConsoleNumber()) {
								hostName = hmc.getHostName();
							}
						}
					}
				} catch (Exception e) {
					logger.error("Could not get HMC info from RMC!");
					logger.throwable(e);
				}
			}
			int eventType = 258; // TLS protocol enabled
			NISystemEventImpl event = new NISystemEventImpl(eventType,
					1, new Object[] { Integer.valueOf(hmcId),
							hostName }, new String[] { new Integer(hmcId).toString(),
							hostName });
			NISystemEventAgent.getSystemEventAgent().enqueueSystemEvent(
					event);
		}
	}

	private void processSyslogCertUpdatedSystemEvent(int hmcId) {
		String hostName = "";
		if (NISystemEventAgent.isSystemEventEnabled()) {
			try {
				NIConfigQueryResult result = NIHMCPhysicalConfigurationServiceAgent
						.getInstance().getHMCEnclosures();
				if (result != null && !result.getResourceList().isEmpty()) {
					for (int i = 0; i < result.getResourceList().size(); i++) {
						NIHMCEnclosureImpl hmc = (NIHMCEnclosureImpl) result
								.getResourceList().get(i);
						// The host name stays empty if the lookup fails or no enclosure matches,
						// and the event is still queued.
						if (hmcId == hmc.getHardwareManagementConsoleNumber()) {
							hostName = hmc.getHostName();
						}
					}
				}
			} catch (Exception e) {
				logger.error("Could not get HMC info from RMC!");
				logger.throwable(e);
			}
			int eventType = 260; // syslog certificate updated
			NISystemEventImpl event = new NISystemEventImpl(eventType,
					1, new Object[] { Integer.valueOf(hmcId),
							hostName }, new String[] { new Integer(hmcId).toString(),
							hostName });
			NISystemEventAgent.getSystemEventAgent().enqueueSystemEvent(
					event);
		}
	}

	private void processTLSDisabledSystemEvent(int hmcId) {
		if (NISystemEventAgent.isSystemEventEnabled()) {
			String hostName = "";
			if (NISystemEventAgent.isSystemEventEnabled()) {
				try {
					NIConfigQueryResult result = NIHMCPhysicalConfigurationServiceAgent
							.getInstance().getHMCEnclosures();
					if (result != null && !result.getResourceList().isEmpty()) {
						for (int i = 0; i < result.getResourceList().size(); i++) {
							NIHMCEnclosureImpl hmc = (NIHMCEnclosureImpl) result
									.getResourceList().get(i);
							// The host name stays empty if the lookup fails or no enclosure
							// matches, and the event is still queued.
							if (hmcId == hmc.getHardwareManagementConsoleNumber()) {
								hostName = hmc.getHostName();
							}
						}
					}
				} catch (Exception e) {
					logger.error("Could not get HMC info from RMC!");
					logger.throwable(e);
				}
			}
			int eventType = 259; // TLS protocol disabled
			NISystemEventImpl event = new NISystemEventImpl(eventType,
					1, new Object[] { Integer.valueOf(hmcId),
							hostName }, new String[] { new Integer(hmcId).toString(),
							hostName });
			NISystemEventAgent.getSystemEventAgent().enqueueSystemEvent(
					event);
		}
	}

	/**
	 * @brief RS Syslog Service - check if the Rsyslog TLS protocol is enabled.
	 * @return SyslogTLSMode: the current mode.
	 */
	public NISyslogTLSQueryResult isTLSEnabled(int hmc) {
		List<NISyslogProtocolStatus> outputArray = new ArrayList<NISyslogProtocolStatus>();
		// Check if need to re-direct the operation to the other HMC.
		if (!runOnCurrentHMC(hmc)) {
			logger.debug_general("hmc = " + hmc + ". Won't run on this HMC");
			// A query aimed at the other HMC returns a successful empty list.
			return new NISyslogTLSQueryResultImpl(outputArray, true, 0);
		}

		Process queryProcess = NIProcessUtil.startProcess(RS_SYSLOG_UTILS,
				new String[] { "--queryTLS" }, null, null);

		// If the process could not be started, the result is an internal error with an empty list.
		if (queryProcess == null || queryProcess.getInputStream() == null)
			return new NISyslogTLSQueryResultImpl(outputArray, false,
					-1099688122L); // Internal
									// error
		int returnCode = -1;
		/*
		 * Parse Query Command Output into a TLS status list. Expected output: enabled or disabled.
		 */
		try {
			// Parse the output and get error code.
			outputArray = parseQueryTLSOutput(queryProcess);
			returnCode = queryProcess.waitFor();
			logger.debug_general("Return code = " + returnCode);
		} catch (Exception e) {
			logger.throwable(e);
		} finally {
			queryProcess.destroy();
		}

		// Return the reason code to the caller: the registered reason code.
		int reasonCode = getReasonCode(returnCode, false);

		// An exit code of 0 that yields no status entries gets its own reason code instead of
		// success.
		if (returnCode == 0 && outputArray.size() == 0) {
			reasonCode = -1099688113;
		}
		logger.debug_general("reasonCode = " + reasonCode);
		return new NISyslogTLSQueryResultImpl(outputArray,
				(reasonCode == 0), reasonCode);

	}

}
