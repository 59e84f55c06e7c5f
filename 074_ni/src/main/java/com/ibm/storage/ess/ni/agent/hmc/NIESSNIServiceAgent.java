/*
 * Answers client-session, usage-logging, MRPD and HMC-status queries for the NI service. It works
 * from the communication server passed at construction and from shared singletons for security
 * data, MRPD data and routing. Several methods cast the current thread to NICommandProcessor to
 * read the caller's authorization info, connection token or command, so they must run on a
 * command-processing thread. The who methods narrow client lists by the caller's rights and
 * account type; whoOnServer merges the local list with one fetched from the peer HMC. Several
 * tuning and status methods return fixed zero, false or null values.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.agent.hmc.mrpd.NIMrpdFileHandler;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIMrpdData;
import com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData;
import com.ibm.storage.ess.ni.application.resource.NIMultiFactorAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.application.results.NIMrpdQueryResult;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.resource.NIMrpdDataManager;
import com.ibm.storage.ess.ni.results.NIMrpdQueryResultImpl;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.services.NIESSNIService;
import com.ibm.storage.ess.ni.usagelog.NIDSCLIUsageLogs;
import com.ibm.storage.ess.ni.usagelog.NIDSGUIUsageLogs;
import com.ibm.storage.ess.ni.usagelog.NIUnknownUsageLogs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class NIESSNIServiceAgent implements NIESSNIService {
	private static final Logger logger = NILoggerFactory
			.getLogger(NIESSNIServiceAgent.class);
	public static final String LOGUSAGE_METHOD_NAME = "logUsage";
	private NICommunicationServer commServer;

	public NIESSNIServiceAgent(NICommunicationServer server) {
		commServer = server;
	}

	/**
	 * A caller that has authorization info but neither the Administrator nor the
	 * SecurityAdministrator role sees only its own connection, matched by connection token. Any
	 * other caller, including one with no authorization info, gets the full list.
	 */
	public synchronized NIClientDescriptor[] getConnectedClients()
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread
				.currentThread()).getAuthorizationInfo();
		if (authInfo != null && !authInfo.authorizedAs("Administrator")
				&& !authInfo.authorizedAs("SecurityAdministrator")) {
			String clientConnectionToken = ((NICommandProcessor) Thread
					.currentThread()).getClientConnectionToken();
			// The one-slot array is returned even when no connection matches; in that case its
			// only element is null.
			NIClientDescriptor clients[] = new NIClientDescriptor[1];
			NIClientDescriptor[] connectedClients = commServer
					.getConnectedClients();
			for (int i = 0; i < connectedClients.length; i++)
				if (connectedClients[i].getClientConnectionToken().equals(
						clientConnectionToken)) {
					clients[0] = connectedClients[i];
					return clients;
				}

			return clients;
		} else {
			NIClientDescriptor[] clients = commServer.getConnectedClients();
			return clients;
		}
	}

	public synchronized NIClientDescriptor whoami() throws NIServerException {
		return null;
	}

	public long getCommandTimeout() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		return 0L;
	}

	public void setCommandTimeout(long timeout)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
	}

	public int getRetryAmount() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		return 0;
	}

	public void setRetryAmount(int numRetries)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
	}

	public int getNumberOfActiveCommands() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		return 0;
	}

	public boolean isOnlineAvailable() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		return false;
	}

	public void stopServer() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
	}

	public int getStatusOfConnectionToHMC(int location)
			throws NIUnsupportedException {
		return 0;
	}

	/**
	 * Filtering applies only when the caller has authorization info and is not itself a CIM agent
	 * account; then CIM agent accounts and hscroot sessions are removed. Otherwise the server's
	 * list is returned unchanged, possibly null.
	 */
	public NIClientDescriptor[] who() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		NIClientDescriptor clientDescriptors[] = commServer
				.getConnectedClients();
		NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread
				.currentThread()).getAuthorizationInfo();
		NISecurityDatabaseHelper dbHelper = NISecurityDatabaseManager
				.getDatabaseHelper();
		if (authInfo != null && !dbHelper.isCIMAgentUserAccount(authInfo.getUserName())) {
			List list = new ArrayList();
			// The null check in the loop condition turns a null list from the server into an empty
			// array instead of failing.
			for (int i = 0; clientDescriptors != null
					&& i < clientDescriptors.length; i++)
				if (!dbHelper.isCIMAgentUserAccount(clientDescriptors[i]
						.getUserName())
						&& !"hscroot".equals(clientDescriptors[i].getUserName()))
					list.add(clientDescriptors[i]);

			clientDescriptors = (NIClientDescriptor[]) list
					.toArray(new NIClientDescriptor[list.size()]);
		}
		return clientDescriptors;
	}

	/**
	 * Writes the message to the usage logger for the command's client type, passing the client ID
	 * and user name as arguments. The user name is null when the thread has no authorization info.
	 */
	public void logUsage(String usage) {
		NICommandProcessor cmdProcessor = (NICommandProcessor) Thread
				.currentThread();
		String userID = (cmdProcessor.getAuthorizationInfo() == null) ? null : cmdProcessor.getAuthorizationInfo().getUserName();
		NIClientConnectionToken clientID = cmdProcessor.getCommand().getID()
				.getClientID();
		Logger logger = getLogger(clientID.getClientType());
		// Client types other than DSCLI and DSGUI have no entry in the map, so their usage goes to
		// the Unknown logger.
		if (logger == null)
			logger = getLogger("Unknown");
		logger.debug_general(usage, new String[] { clientID.toString(), userID });
	}

	private static Logger getLogger(String clientType) {
		return (Logger) UsageLogsMap.get(clientType);
	}

	/**
	 * Maps a client type to its usage logger; the static block below fills it once and it is only
	 * read afterwards. The declaration must stay above that block because static initializers run
	 * in textual order.
	 */
	private static final Map UsageLogsMap = new HashMap();

	static {
		UsageLogsMap.put("Unknown",
				NILoggerFactory.getLogger(NIUnknownUsageLogs.class));
		UsageLogsMap.put("DSCLI",
				NILoggerFactory.getLogger(NIDSCLIUsageLogs.class));
		UsageLogsMap.put("DSGUI",
				NILoggerFactory.getLogger(NIDSGUIUsageLogs.class));
	}

	public NIMrpdQueryResult collectMrpdData()
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIMrpdDataManager manager = NIMrpdDataManager.getInstance();
		NIMrpdData data = manager.getMrpdData();
		// The manager's data is reset right after it is read, before any check on that data.
		manager.resetData();
		// Anything other than HMC MRPD data gives a failed result that carries no data and a fixed
		// error code.
		if (data == null || !(data instanceof NIMrpdHMCData))
			return new NIMrpdQueryResultImpl(null, false, -1099683840);
		int userIdDefined = NISecurityDatabaseManager.getDatabaseHelper()
				.getNumUserAccounts();
		((NIMrpdHMCData) data).setUserIdDefined(userIdDefined);
		int remotePolicies = 0;
		List policies = NISecurityDatabaseManager.getDatabaseHelper()
				.getPolicys();
		for (Iterator policyIter = policies.iterator(); policyIter.hasNext();) {
			NIAuthenticationPolicy policy = (NIAuthenticationPolicy) policyIter
					.next();
			// Only ESS, native LDAP and multi-factor policies count as remote; other policy types
			// are skipped.
			if ((policy instanceof NIEssAuthenticationPolicy)
					|| (policy instanceof NINativeLdapAuthenticationPolicy)
					|| (policy instanceof NIMultiFactorAuthenticationPolicy))
				remotePolicies++;
		}

		((NIMrpdHMCData) data).setRemotePolicyDefined(remotePolicies);
		((NIMrpdHMCData) data).setIPSecEnabled(0);
		((NIMrpdHMCData) data).setIPSecConnDefined(0);
		// Counts are per group: an account in two groups is counted once for each, and an account
		// with a null group list is skipped.
		List userAccounts = NISecurityDatabaseManager.getDatabaseHelper()
				.getAllUserAccounts();
		for (Iterator accountIter = userAccounts.iterator(); accountIter
				.hasNext();) {
			NIUserAccount account = (NIUserAccount) accountIter.next();
			String groups[] = account.getUserGroups();
			if (groups == null)
				continue;
			for (int i = 0; i < groups.length; i++)
				((NIMrpdHMCData) data).increaseUserCount(groups[i]);

		}

		// The certificate generation is 1 when 1750 support is disabled, and 0 when it is enabled
		// or when the check throws IOException.
		int certGen = 0;
		try {
			if (!NICommunicationServer.getInstanceOf().is1750Enabled())
				certGen = 1;
		} catch (IOException e) {
		}
		((NIMrpdHMCData) data).setNICertGeneration(certGen);
		return new NIMrpdQueryResultImpl(data, true, 0);
	}

	/**
	 * Pairs IDs with property sets by index and stops at the shorter array; for example, 3 IDs and
	 * 2 property sets write 2 files.
	 */
	public void syncMrpdDataToPeer(NIESSID essid[], Properties properties[])
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIMrpdFileHandler handler = NIMrpdFileHandler.getInstance();
		for (int i = 0; i < essid.length && i < properties.length; i++)
			handler.writeMrpdDataFile(essid[i], properties[i]);

	}

	/**
	 * Returns 3 when dual HMCs are not configured. Otherwise it returns 0 when the remote HMC
	 * reports both its primary and secondary ESS online, and 1 if this node is HMC1 or 2 if it is
	 * HMC2.
	 */
	public int getESSNIServerStatus() throws NIUnsupportedException {
		int ret = 3;
		if (NIManagementCommandAgent.dualHMCsConfigured()) {
			boolean isHMC1 = true;
			String remoteHMC = "HMC2";
			// Any local server name other than HMC2 is treated as HMC1, so the peer looked up is
			// HMC2. For example, on HMC2 with the peer's secondary ESS offline, the result is 2.
			if (NIMessageRouterMetaData.getEssServerName().equals("HMC2")) {
				isHMC1 = false;
				remoteHMC = "HMC1";
			}
			NIRoutingTableEntry remoteNode = NIRoutingTable
					.getRoutingTable().get(remoteHMC);
			if (remoteNode.isEssOnline() && remoteNode.isSecondaryEssOnline())
				ret = 0;
			else if (isHMC1)
				ret = 1;
			else
				ret = 2;
		}
		return ret;
	}

	/**
	 * Merges the clients of this server and, when dual HMCs are configured, those of the peer,
	 * dropping hscroot sessions from both. Local entries come first, and duplicates are not
	 * removed.
	 */
	public NIClientDescriptor[] whoOnServer()
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIClientDescriptor peerResult[] = null;
		if (NISecurityUtil.dualHMCsConfigured()) {
			NIHMCPeerCommandHandler handler = NIHMCPeerCommandHandler
					.getInstanceOf();
			Object tmp = null;
			// A failed peer call is only logged, which leaves peerResult null so the local list is
			// still returned.
			try {
				tmp = handler.execCommandInPeerHMC(NIESSNIService.class, "who",
						new Class[0], new Object[0]);
			} catch (Exception e) {
				logger.throwable(e);
			}
			// A peer result of any other type is ignored.
			if (tmp != null && (tmp instanceof NIClientDescriptor[]))
				peerResult = (NIClientDescriptor[]) tmp;
		}
		NIClientDescriptor localResult[] = who();
		List result = new ArrayList();
		if (localResult != null) {
			for (int i = 0; i < localResult.length; i++)
				if (!"hscroot".equals(localResult[i].getUserName()))
					result.add(localResult[i]);

		}
		if (peerResult != null) {
			for (int i = 0; i < peerResult.length; i++)
				if (!"hscroot".equals(peerResult[i].getUserName()))
					result.add(peerResult[i]);

		}
		// toArray with a zero-length array allocates a correctly sized NIClientDescriptor array.
		return (NIClientDescriptor[])result.toArray(new NIClientDescriptor[0]);
	}
}
