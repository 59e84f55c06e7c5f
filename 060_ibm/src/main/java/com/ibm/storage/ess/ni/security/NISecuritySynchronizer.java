package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.agent.hmc.NISecuritySynchronizerHeartbeat;
import com.ibm.storage.ess.ni.agent.hmc.ekm.NIEKMCertificate;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILoginPreference;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterInputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.resource.NIAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.results.NISecurityResultImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIRecoveryToolPacket;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.security.common.NIServerConfiguration;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.systemevent.NISystemEventDatabaseManager;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

/**
 * The thread that handles user account synchronization on the NI server
 */
public class NISecuritySynchronizer extends Thread {

	/** The logger */
	private static final Logger logger = NILoggerFactory.getLogger(NISecuritySynchronizer.class);

	/** Constant to denote no alternate server is configured */
	public static final String NO_ALTERNATE = "NO_ALTERNATE";
	
	/** The time it takes to wait on startup before sending any security sync messages */
	private static final int DELAY_TIME_AFTER_START_SECURITY_SYNCHRONIZER = 8000;

	/** The instance that is used to communicate synchronization requests to the alternate NI */
	private NIMRSecurityCommunicator communicator = null;
	/** flag telling if the alternate ESS NI is alive */
	private volatile boolean peerESSNIAlive;
	/** time the peer last synch heartbeat was received */
	private volatile long lastSSHeartBeatReceived;
	/** reference to the peer HMC listener thread */
	private NIPeerHMCListenerThread peerHMCListenerThread = null;
	/** reference the peer HMC heartbeat thread */
	private NIPeerHMCHeartbeatThread peerHMCHeartbeatThread = null;
	/** message router address of the the peer HMC */
	private NIMessageRouterAddress peerHMCAddress = null;
	/** The stream used for inbound traffic from the peer HMC */
	private NIMessageRouterInputStream mris = null;
	/** The message router output stream for communication to the peer HMC */
	private NIMessageRouterOutputStream mros = null;
	/** The message router channel used for communication with the peer HMC */
	private NIMessageRouterChannel mrChannel = null;
	/** The user account database helper used for accessing the security tables */
	private NISecurityDatabaseHelper databaseHelper = null;
	/** Whether or not an alternate has been configured */
	private boolean alternateConfigured;
	/** Queue containing synchronization requests */
	private Vector workQueue = new Vector(20);
	/** The synchronizer object for this NI server process */
	private static NISecuritySynchronizer securitySynchronizer = null;
	/** Whether or not this thread is alive */
	private boolean alive = false;
	/** Indicate if local ESS NI is being modified (being updated locally or by a request from the peer */
	private boolean locked = false;
	/** The transaction id of the current synchronization request */
	private int curTransactionID;
	/** the latest request the local security synchronizer handle */
	private NISynchronizationData lastRequest;
	/** The result of the current transaction */
	private NISecurityResult currentResult;
	/** Object to synch on waiting for peer data */
	private Object peerDataWaitObject = new Object();
	/** Object to synch on while waiting for response */
	private Object responsesWaitObject = new Object();

	/**
	 * Constructor
	 * 
	 * @param alternateServer the alternate server, or <i>NO_ALTERNATE</i> if no peer is configured
	 */
	private NISecuritySynchronizer(String alternateServer) {
		// The helper must be set before setAlternateServer, which may use the instance right away.
		databaseHelper = NISecurityDatabaseManager.getDatabaseHelper();
		setAlternateServer(alternateServer);
	}

	/**
	 * Gets the one and only instance of the NI Server Synchronizer
	 * 
	 * @return the synchronizer object for this NI server process
	 */
	public synchronized static NISecuritySynchronizer getSecuritySynchronizer() {
		if (securitySynchronizer == null) {
			// The instance starts with no alternate. The thread is not started here.
			securitySynchronizer = new NISecuritySynchronizer(NO_ALTERNATE);
		}
		return securitySynchronizer;
	}

	/**
	 * Sends the alternate NI the configured information and that an HMC peer has been added.
	 * An overwrite request is then performed; if it fails, a background overwrite request
	 * may be started.
	 * 
	 * @param alternateServer the alternate server to add as a synchronization peer
	 */
	public synchronized void addPeer(String alternateServer) {
		// before adding we need to mark the HMCs out of sync
		int updateFieldResult = databaseHelper.updateOutOfSyncHMCsField(true);
		if (updateFieldResult != 0) {
			logger.error("Failed to update outOfSyncHMCs field, rc = 0x" + Integer.toHexString(updateFieldResult));
		}
		// The alternate must be set before sending so the communicator addresses the new peer. The
		// out-of-sync flag stays true unless the overwrite succeeds.
		setAlternateServer(alternateServer);
		if (communicator.send(new NIServerConfiguration(alternateConfigured))) {
			NISecurityResult result = performRequest(new NISynchronizationData(8));
			if (!result.isSuccessful()) {
				logger.error("Failed to sync/overwrite repositories and return code is 0x" + Integer.toHexString(result.getCode()));
				NIOverwriteBackgroundRequest backgroundReq =
						NIOverwriteBackgroundRequest.getOverwriteBackgroundRequest();
				// A background overwrite is started only when it reports it needs to run. Starting
				// an already started thread throws IllegalThreadStateException, which is only
				// logged.
				if (backgroundReq.needToRun()) {
					try {
						backgroundReq.start();
					} catch (IllegalThreadStateException itse) {
						logger.throwable(itse);
					}
				}
			} else {
				updateFieldResult = databaseHelper.updateOutOfSyncHMCsField(false);
				if (updateFieldResult != 0) {
					logger.error("Failed to update outOfSyncHMCs field, rc = 0x" + Integer.toHexString(updateFieldResult));
				}
			}
		} else {
			logger.error("Failed to send configuration message to alternate. Therefore, unable to sync/overwrite user accounts");
		}
	}
	
	/**
	 * Removes the alternate HMC as a synchronization peer
	 */
	public synchronized void removePeer() {
		// The peer is told before the address is reset. After setAlternateServer(NO_ALTERNATE) the
		// communicator points at the default address.
		if (!communicator.send(new NIServerConfiguration(false))) {
			logger.error("Failed to send configuration message to alternate");
		}
		
		setAlternateServer(NO_ALTERNATE);
	}

	/**
	 * Sets the alternate server, or sets no alternate if the server is <i>NO_ALTERNATE</i>
	 * 
	 * @param alternateServer the name of the alternate ESS NI server
	 */
	public synchronized void setAlternateServer(String alternateServer) {
		NIMessageRouterAddress alternateAddress;

		/*
		 * when HMC added or updated, so that security synchronization can be used
		 * for heartbeats etc between the peer HMCs
		 */
		if (alternateServer != null && !alternateServer.equals(NO_ALTERNATE)) {
			alternateAddress = new NIMessageRouterAddress(7, alternateServer);
			alternateConfigured = true;
			// A newly configured peer is assumed alive until the heartbeat threads report
			// otherwise.
			peerESSNIAlive = true;
		} else {
			// The communicator always has an address, even with no alternate configured. The
			// alternateConfigured flag is what gates its use.
			alternateAddress = new NIMessageRouterAddress(7, "HMC2");
			alternateConfigured = false;
			peerESSNIAlive = false;
		}

		// The communicator is created and started once. Later calls only change its address.
		if (communicator == null) {
			communicator = new NIMRSecurityCommunicator(alternateAddress, this);
			communicator.start();
		} else {
			communicator.setAlternateAddress(alternateAddress);
		}
	
		/*
		 * Security Synchronizer Heartbeat, if a peer HMC is added (not removed) then start
		 * the heartbeat threads going
		 */
		if (alternateConfigured) {
			// The heartbeat channel and threads are created only when none exist, so calling again
			// with a peer does not start a second pair.
			if (mros == null && mris == null && mrChannel == null) {
				// register with the message router
				NIMessageRouter mr = NIMessageRouterFactory.getInstanceOf();
				try {
					this.mrChannel = mr
							.createNIMessageRouterChannel(29);
				} catch (NIMessageRouterException e) {
					logger.throwable(e);
				}
				this.mris = this.mrChannel.getNIMessageRouterInputStream();
				this.mros = this.mrChannel.getNIMessageRouterOutputStream();
				this.peerHMCAddress = new NIMessageRouterAddress(
						29, alternateServer);
				// Heartbeat routine
				this.peerHMCHeartbeatThread = new NIPeerHMCHeartbeatThread();
				this.peerHMCListenerThread = new NIPeerHMCListenerThread();
				this.peerHMCHeartbeatThread.start();
				logger.debug_general("Security Sync Peer HMC Heartbeat Thread Started");
				this.peerHMCListenerThread.start();
				logger.debug_general("Security Sync Peer HMC Listener Thread Started");
			}
		} else {// no peer HMC configured, stop heartbeating
			if (mros != null && mris != null && mrChannel != null) {
				logger.debug_general("Alternate was removed, interrupting Security Sync Peer HMC Heartbeat Thread");
				// Each thread's loop flag is cleared before the interrupt, so the interrupted
				// sleep or read ends its loop instead of starting another pass.
				this.peerHMCHeartbeatThread.shutdown();
				this.peerHMCHeartbeatThread.interrupt();
				logger.debug_general("Alternate was removed, interrupting Security Sync Peer HMC Listener Thread");
				this.peerHMCListenerThread.shutdown();
				this.peerHMCListenerThread.interrupt();
				logger.debug_general("Removing security synchronizer heartbeat channel");
				NIMessageRouter mr = NIMessageRouterFactory.getInstanceOf();
				mr.destroyNIMessageRouterChannel(mrChannel);
				mrChannel = null;
				mris = null;
				mros = null;
				logger.debug_general("Security Sync Heartbeat Channel removed");
			}
		}
	}
	
	/**
	 * Unlocks the current synchronization information object
	 */
	private void unlock() {
		locked = false;
		currentResult = null;
		lastRequest = null;
	}

	/**
	 * Executes the security synchronizer thread
	 */
	public void run() {
		alive = true;
		// The 8 s delay and the alive message happen only if a peer is configured before this
		// thread starts. The constructor used by getSecuritySynchronizer sets no alternate.
		if (alternateConfigured) {
			// wait for 8 seconds before telling the other agent that it's up.
			try {
				Thread.sleep(DELAY_TIME_AFTER_START_SECURITY_SYNCHRONIZER);
			} catch (InterruptedException e) {
				logger.throwable(e);
			}
			
			// Inform the other agent that this HMC is up, sending the local security settings along
			if (communicator.send(new NISynchronizationData(9, getSecuritySettings()))) {
				logger.debug_general("Sent alive message to peer");
			} else {
				logger.warning("Failed to send alive message to peer, security settings not synchronized.");
			}
		}
		while (alive) {
			try {
				// Runs until shutdown clears alive. Exceptions from a request are logged so one
				// bad request does not end the loop.
				if (workQueue.size() == 0) {
					waitForWork();
				} else {
					processRequest(workQueue.remove(0));
				}
			} catch (Exception e) {
				logger.throwable(e);
			}
		}
	}

	/**
	 * Pulls the request out of the queue and processes it
	 */
	private void processRequest(Object request) {
		// request can be one of:
		// recovery tool request, sync request, configuration change, etc
		if (request instanceof NIRecoveryToolPacket) {
			processRecoveryToolRequest((NIRecoveryToolPacket) request);
		} else if (request instanceof NISynchronizationData) {
			processSynchronizationTransaction((NISynchronizationData) request);
		} else if (request instanceof NIServerConfiguration) {
			String alternateServer;
			// The peer's configuration message decides only whether an alternate exists here. When
			// it does, this side always addresses HMC1.
			if (((NIServerConfiguration) request).isAlternateConfigured()) {
				alternateServer = "HMC1";
			} else {
				alternateServer = NO_ALTERNATE;
			}
			logger.debug_general("Received a configuration change");
			setAlternateServer(alternateServer);
		} else {
			logger.error("Security Synchronization object received an invalid request: " + request);
		}
	}

	/**
	 * Processes a Recovery Tool request
	 * 
	 * @param request the packet containing a request from the tool
	 */
	private void processRecoveryToolRequest(NIRecoveryToolPacket request) {
		int packetType = request.getPacketType();
		int requestType = request.getRequestType();
		if (packetType == 0) {
			switch (requestType) {
			case 2:
				StringBuffer buffer = new StringBuffer("Security Synch received a reset request on account(");
				if (request.contains(6)) {
					buffer.append("admin,secadmin");
				} else if (request.contains(2)) {
					buffer.append("admin");
				} else if (request.contains(4)) {
					buffer.append("secadmin");
				}
				buffer.append(")");
				if (request.contains(1)) {
					buffer.append("[by force]");
				}
				logger.debug_general(buffer.toString());
				handleResetRequest((request.contains(1)), request.getOptions());
				break;
			case 3:
				logger.debug_general("Security Sync received a resynchronize request.");
				handleResyncOverwriteRequest(true);
				break;
			case 7:
				logger.debug_general("Deactive warning and error system events in database.");
				handleSystemEventRequest();
				break;
			default:
				logger.error("Security Synch received unsupported recovery tool request type of " 
						+ requestType);
				break;
			}
		} else {
			logger.error("Security Synch received unsupported recovery tool packet type of " 
					+ packetType);
		}
	}
	
	/**
	 * Handle deactive warning and error system event request
	 */
	private void handleSystemEventRequest() {
		boolean result = false;
		NISystemEventDatabaseManager manager =
				NISystemEventDatabaseManager.getInstance();
		
		int num = manager.deactiveSystemEvent(new int[] {
				2,
				3
		});
		// A negative count from the database manager means failure. Zero or more is success.
		if (num >= 0) {
			result = true;
			logger.debug_general("Warning and error events are marked in inactive");
		} else {
			logger.error("Task is failed due to internal error");
		}
		int errorCode = (result == true) ? 0 : 2;
		handleResult(new NISecurityResultImpl(result , errorCode));
	}

	/**
	 * Handles a reset request. It checks if the request was forced, in which case the alternate
	 * server is not contacted. If not, the alternate server is contacted before processing any
	 * updates locally.
	 * 
	 * @param force <i>true</i> if the tool is unable to communicate with the local server, or
	 * no peer (alternate NI server) is configured.
	 */
	private void handleResetRequest(boolean force, int options) {
		boolean handleResult = true;

		NISecurityResult result = new NISecurityResultImpl(false, -1099689587);
		if (!locked) {
			String account = null;
			// An account of null means both admin and secadmin are reset. This is the case when
			// both bits (6) are set, or when no account bit is set.
			if (!NIRecoveryToolPacket.contains(options, 6)) {
				if (NIRecoveryToolPacket.contains(options, 2)) {
					account = "admin";
				} else if (NIRecoveryToolPacket.contains(options, 4)) {
					account = "secadmin";
				}
			}
			// When the peer is usable and the reset is not forced, the reset is sent to the peer
			// first. The local reset happens only after the peer's response arrives. A forced
			// reset, or one with no usable peer, is done locally at once.
			if (isAlternateConfigured() && !force) {
				locked = true;
				NISynchronizationData syncData = new NISynchronizationData(0,
						1, null, account, true);
				// The transaction ID and lastRequest must be recorded before sending, because
				// handleSingleUpdateResponse matches the response against them.
				curTransactionID = syncData.getTransactionID();
				lastRequest = syncData;
				result = startSingleUpdate(syncData.getSingleUpdateAction(), syncData.getObjectTypeToUpdate(),
					syncData.getSingleUpdateObject(), syncData.getAccountName(), syncData.getPolicyID(),
					syncData.getTransactionID());
				if (result.isSuccessful()) {
					handleResult = false;
				}
			} else {
				int code = localSingleReset(force, account);
                result = new NISecurityResultImpl((code == 0), code);
			}
		} else {
			logger.debug_general("Local is locked, so failing current request.");
		}

		if (handleResult) {
			handleResult(result);
		}
	}

	/**
	 * Handles a resynchronize, or overwrite request. It fails if the alternate
	 * server is not configured or the local server is already processing an operation.
	 * 
	 * @param mergeUserAccounts <code>true</code> if this is a resync operation, <code>false</code>
	 * if this is an overwrite operation
	 */
	private void handleResyncOverwriteRequest(boolean mergeUserAccounts) {
		NISecurityResult result;

		if (!locked) {
			if (alternateConfigured) {
				locked = true;
				// On success the result is delivered only when the peer's response (type 6)
				// arrives. locked stays set until performRequest calls unlock.
				result = startSyncRepositories(mergeUserAccounts);
			} else {
				result = new NISecurityResultImpl(false, -1099689723);
			}
		} else {
			logger.debug_general("Local is locked, so failing current request.");
			result = new NISecurityResultImpl(false, -1099689587);
		}

		if (!result.isSuccessful()) {
			handleResult(result);
		}
	}

	/**
	 * Processes a synchronization request which has been received from the alternate NI server or 
	 * from the local NI server
	 * 
	 * @param syncData a synchronization request which has been received from the alternate NI server
	 */
	private void processSynchronizationTransaction(NISynchronizationData syncData) {
		// sync data can be one of:
		// a single update notification to be applied to both repositories
		// a resync or overwrite notification with all information
		// a response to a single update
		// a response to a resync or overwrite
		// a notification to clear local repository
		int typeOfSyncRequest = syncData.getTypeOfTransaction();
		switch (typeOfSyncRequest) {
		case 1:
			// we're processing a single update, one side or the other
			// one could be up one could be down
			// the request could be from either side
			logger.debug_general("Security Sync received a single update request for both repositories");
			// Kept so that, once the peer confirms, handleSingleUpdateResponse can repeat the same
			// update locally.
			lastRequest = syncData;
			handleSingleUpdateRequestForBothRepositories(syncData);
			break;
		case 2:
			// this request is from the alternate when performing a single update from one peer to the other
			logger.debug_general("Security Sync received a single update request for the local, from the peer");
			handleSingleUpdateRequestOnLocalRepository(syncData);
			break;
		case 4:
			// we received a sync or overwrite notification from the alternate
			if (syncData.isResyncOperation()) {
				logger.debug_general("Security Sync received a request from the peer to resynchronize");
			} else {
				logger.debug_general("Security Sync received a request from the peer to overwrite");
			}
			handleResyncRepository(syncData);
			break;
		case 5:
			// we received a response from the alternate to a single update request
			logger.debug_general("Security Sync received a single update response from the peer");
			handleSingleUpdateResponse(syncData);
			break;
		case 6:
			// we received a response from the alternate to a sync request
			logger.debug_general("Security Sync received a resynchronize response from the peer");
			handleResyncResponse(syncData);
			break;
		case 7:
			logger.debug_general("Security Sync received a resynchronize request");
			handleResyncOverwriteRequest(true);
			break;
		case 8:
			logger.debug_general("Security Sync received an overwrite request");
			handleResyncOverwriteRequest(false);
			break;
		case 9:
			logger.debug_general("Security Sync received a message from the peer indicating it is up");
			handleAliveMessage(syncData);
			break;
		case 10:
			logger.debug_general("Security Sync received a request to clear all local accounts and reset security settings");
			clearLocalAccountsAndSettings();
			break;
		case 11:
			logger.debug_general("Security Sync received a request to hash passwords on both repositories");
			handleHashPwdRequestForBothRepositories(syncData.getTransactionID());
			break;
		case 12:
			logger.debug_general("Security Sync received a request to hash passwords on the local repository");
			handleHashPwdRequestForLocalRepository(syncData.getTransactionID());
			break;
		case 13:
			logger.debug_general("Security Sync received a hash passwords response from the peer");
			handleHashPwdResponse(syncData);
			break;
		case 14:
			logger.debug_general("Security Sync received a single overwrite response from the peer");
			handleSingleOverwriteResponse(syncData);
			break;
		default:
			logger.error("Received unsupported synchronization request of " + typeOfSyncRequest);
			break;
		}
	}

	/**
	 * Handles a single update request. It checks if an alternate is configured, and alternate is not
	 * currently handling an update request, and if so it has the alternate server perform the 
	 * same update and waits for a response.
	 * 
	 * @param syncData The next operation to perform, received from the alternate
	 */
	private void handleSingleUpdateRequestForBothRepositories(NISynchronizationData syncData) {
		// Two-phase update. When the peer can be used, it is asked first, and the local repository
		// changes only after the peer's response (type 5) reports success. Until then no result is
		// delivered to the waiting caller.
		NISecurityResult result = new NISecurityResultImpl(false, -1099689587);
		boolean sendResult = true;

		if (!locked) {
			if (isAlternateConfigured(syncData)) {
				locked = true;
				curTransactionID = syncData.getTransactionID();
				result = startSingleUpdate(syncData.getSingleUpdateAction(), syncData.getObjectTypeToUpdate(),
										syncData.getSingleUpdateObject(), syncData.getAccountName(),
										syncData.getPolicyID(), curTransactionID);
				if (result.isSuccessful()) {
					// we notified our peer and it is performing the operation
					// wait for the results before returning results
					sendResult = false;
				}
			} else {
				// The peer is down, so just perform the operation locally
				result = localSingleUpdate(syncData.getSingleUpdateAction(), syncData.getObjectTypeToUpdate(),
										syncData.getSingleUpdateObject(), syncData.getAccountName(),
										syncData.getPolicyID());
			}
		} else {
			logger.debug_general("Local is locked, so failing current request.");
		}

		if (sendResult) {
			// return the current result object
			handleResult(result);
		}
	}

	/**
	 * Handles a request to hash all passwords on both NISS repositories
	 */
	private void handleHashPwdRequestForBothRepositories(int transactionID) {
		NISecurityResult result = new NISecurityResultImpl(false, -1099689587);
		boolean sendResult = true;

		if (!locked) {
			if (alternateConfigured) {
				locked = true;
				curTransactionID = transactionID;
				// The peer hashes first. Local hashing happens only when its success response
				// (type 13) arrives.
				if (communicator.send(new NISynchronizationData(12, transactionID))) {
					// we notified our peer and it is performing the operation
                    // wait for the results before returning results
					result = new NISecurityResultImpl(true, 0);
					sendResult = false;
				} else {
	                result = new NISecurityResultImpl(false, -1099689723);
				}
			} else {
				// The peer is down, so just perform the operation locally
				result = hashPasswords();
			}
		} else {
			logger.debug_general("Local is locked, so failing current request.");
		}

		if (sendResult) {
			// return the current result object
			handleResult(result);
		}
	}

	/**
	 * Handles a single update request received from the alternate. The update is applied
	 * to the local repository and the result is sent back to the alternate.
	 * 
	 * @param syncData The next operation to perform, received from the alternate
	 */
	private void handleSingleUpdateRequestOnLocalRepository(NISynchronizationData syncData) {
		NISecurityResult result = new NISecurityResultImpl(false, -1099689587);
		boolean sendResult = true;
		
		if (!locked && alternateConfigured) {
			String accountName = syncData.getAccountName();
			NIAuthenticationPolicyID policyID = syncData.getPolicyID();
			int updateAction = syncData.getSingleUpdateAction();
			int objectType = syncData.getObjectTypeToUpdate();
			boolean pwdExpiredPrior = false;
			boolean pwdExpiredAfter = true;
			if (objectType == 1
					&& updateAction == 2)
			{
				NIUserAccountImpl account = (NIUserAccountImpl) databaseHelper.getUserAccount(accountName);
				if (account != null)
				{
					pwdExpiredPrior = account.isPasswordExpired();
				}
				pwdExpiredAfter = ((NIUserAccountImpl)syncData.getSingleUpdateObject()).isPasswordExpired();
			}
			result = localSingleUpdate(updateAction,
									objectType,
									syncData.getSingleUpdateObject(),
									accountName,
									policyID);
		} else {
			// a configuration mismatch, in this case we're up so we discard the request
			if (locked) {
				logger.debug_general("Local is locked, so failing current request.");
			} else {
				// With no peer configured, no response is sent at all. The peer's own
				// performRequest then ends on its 50 s timeout.
				sendResult = false;
				logger.debug_general("Local does not have a peer defined, so dropping the current request.");
			}
		}

		if (sendResult) {
			if (!communicator.send(new NISynchronizationData(5, result, syncData.getTransactionID()))) {
				logger.debug_general("Failed to send the single update response to the alternate");
			}
		}
	}

	/**
	 * Handles a request to hash all passwords on the local NISS repository
	 */
	private void handleHashPwdRequestForLocalRepository(int transactionID) {
		NISecurityResult result = new NISecurityResultImpl(false, -1099689587);
		boolean sendResult = true;
		
		if (!locked && alternateConfigured) {
			result = hashPasswords();
		} else {
			// a configuration mismatch, in this case we're up so we discard the request
			if (locked) {
				logger.debug_general("Local is locked, so failing current request.");
			} else {
				sendResult = false;
				logger.debug_general("Local does not have a peer defined, so dropping the current request.");
			}
		}

		if (sendResult) {
			if (!communicator.send(new NISynchronizationData(13, result, transactionID))) {
				logger.debug_general("Failed to send the single update response to the alternate");
			}
		}
	}
	
	/**
	 * Handles a resync or overwrite request received from the alternate. The local repository
	 * is updated and the response is sent back to the alternate.
	 * 
	 * @param syncData The next operation to perform, received from the alternate
	 */
	private void handleResyncRepository(NISynchronizationData syncData) {
		NISecurityResult result = new NISecurityResultImpl(false, -1099689587);
		boolean sendResult = true;
		
		if (!locked && alternateConfigured) {
			if (syncData.isResyncOperation()) {
				syncData = localResyncRepository(syncData);
			} else {
				syncData = overwriteRepository(syncData);
			}
		} else {
			// a configuration mismatch, in this case we're up so we discard the request
			if (locked) {
				// While locked, a failure result with no objects is sent back so the peer's wait
				// ends.
				syncData = new NISynchronizationData(result, null, syncData.getTransactionID());
				logger.debug_general("Local is locked, so failing current request.");
			} else {
				sendResult = false;
				logger.debug_general("Local does not have a peer defined, so dropping the current request.");
			}
			
		}

		if (sendResult) {
			if (!communicator.send(syncData)) {
				logger.debug_general("Failed to send the resync response to the alternate");
			}
		}
	}

	/**
	 * Handles a single update response. It verfies that the current transaction ID matches the
	 * one passed in, and returns the result of the operation, including the accounts saved
	 * to the local security repository by the alternate NI server.
	 * 
	 * @param syncData The response from the alternate NI server, telling the result of the operation
	 */
	private void handleSingleUpdateResponse(NISynchronizationData syncData) {
		NISecurityResultImpl result = (NISecurityResultImpl) syncData.getResult();
		// A response counts only if a request is outstanding (locked), a peer is configured and
		// the transaction ID matches. Anything else is logged and dropped.
		if (locked && alternateConfigured && curTransactionID == syncData.getTransactionID()) {
			if (result.isSuccessful()) {
				if (lastRequest != null) {
					// the code is 0, and our peer is done
					if (!(result instanceof NIPolicyTestResult)) {
						result = (NISecurityResultImpl) localSingleUpdate(lastRequest.getSingleUpdateAction(), 
														lastRequest.getObjectTypeToUpdate(),
														lastRequest.getSingleUpdateObject(),
														lastRequest.getAccountName(),
														lastRequest.getPolicyID());
					}
				} else {
					// A success response with no recorded request cannot be applied locally, so it
					// is reported as a failure.
					result.setCode(-1099689591L);
				}
			} else {
				// The peer's error code is mapped to its alternate form. A return of 1 leaves the
				// peer's code unchanged.
				int localErrorCode = result.convertErrorToAlternate();
				if (localErrorCode != 1) {
					result.setCode(localErrorCode);
				}
			}
			// return the current result object
			handleResult(result);
		} else {
			// we received a response from our peer but we either timed out, or
			// the peer is not configured, so we discard the request
			if (!locked) {
				logger.debug_general("Local is not locked, so dropping response: " + syncData);
			} else if (!alternateConfigured) {
				logger.debug_general("Local does not have a peer defined, so dropping response: " + syncData);
			} else {
				logger.debug_general("Dropping unexpected response: " + syncData);
			}
		}
	}

	/**
	 * Handles a hash passwords response. It verfies that the current transaction ID matches the
	 * one passed in, and returns the result of the operation
	 * 
	 * @param syncData The response from the alternate NI server, telling the result of the operation
	 */
	private void handleHashPwdResponse(NISynchronizationData syncData) {
		NISecurityResult result = syncData.getResult();
		if (locked && alternateConfigured && curTransactionID == syncData.getTransactionID()) {
			if (result.isSuccessful()) {
				// the code is 0, and our peer is done
				result = hashPasswords();
			} else {
				int localErrorCode = ((NISecurityResultImpl) result).convertErrorToAlternate();
				if (localErrorCode != 1) {
					((NISecurityResultImpl) result).setCode(localErrorCode);
				}
			}
			// return the current result object
			handleResult(result);
		} else {
			// we received a response from our peer but we either timed out, or
			// the peer is not configured, so we discard the request
			if (!locked) {
				logger.debug_general("Local is not locked, so dropping response: " + syncData);
			} else if (!alternateConfigured) {
				logger.debug_general("Local does not have a peer defined, so dropping response: " + syncData);
			} else {
				logger.debug_general("Dropping unexpected response: " + syncData);
			}
		}
	}

	/**
	 * Handles a resync response. It verfies that the current transaction ID matches the
	 * one passed in, and returns the result of the operation, including the accounts saved
	 * to the local security repository by the alternate NI server.
	 * 
	 * @param syncData The response from the alternate NI server, telling the result of the operation
	 */
	private void handleResyncResponse(NISynchronizationData syncData) {
		// we received a resync response from the alternate, handle it
		// and return the accounts to the recovery tool
		NISecurityResult result = syncData.getResult();
		if (locked && alternateConfigured && curTransactionID == syncData.getTransactionID()) {
			if (result.isSuccessful()) {
				// the code is 0, and our peer is done
				result = handleResyncResponse(syncData.getObjects());
			} else {
				int localErrorCode = ((NISecurityResultImpl) result).convertErrorToAlternate();
				if (localErrorCode != 1) {
					((NISecurityResultImpl) result).setCode(localErrorCode);
				}
				logger.debug_general("Resynchronize result from peer failed. code: 0x" + Integer.toHexString(localErrorCode));
			}
			// return the current result object
			handleResult(result);
		} else {
			// we received a response from our peer but we either timed out, or
			// the peer is not configured, so we discard the request
			if (!locked) {
				logger.debug_general("Local is not locked, so dropping response: " + syncData);
			} else if (!alternateConfigured) {
				logger.debug_general("Local does not have a peer defined, so dropping response: " + syncData);
			} else {
				logger.debug_general("Dropping unexpected response: " + syncData);
			}
		}
	}

	/**
	 * Handles a single overwrite response.
	 * Since the overwrite has happened, the OutOfSyncHMCs and SingleLocalReset fields
	 * in the security table are set to false.
	 * @param syncData
	 */
	private void handleSingleOverwriteResponse(NISynchronizationData syncData) {
		databaseHelper.updateOutOfSyncHMCsField(false);
		databaseHelper.updateSingleLocalResetField(false);
	}

	/**
	 * Handles the other peer's alive message. Only agent type 3 handles it: the alternate
	 * is configured if it was not yet, then
	 *   1. if a single local reset happened on the local repository, the peer is overwritten
	 *      with the local data;
	 *   2. if a single local reset happened on the peer, the local repository is overwritten
	 *      with the peer's data and the peer is notified;
	 *   3. otherwise the peer is overwritten with the local data.
	 * 
	 * @param syncData
	 */
	private void handleAliveMessage(NISynchronizationData syncData) {
		if (NIAgentProperties.getAgentType() == 3) {
			if (!alternateConfigured) {
				// With no alternate configured yet, the peer is taken to be whichever of HMC1/HMC2
				// this server is not.
				boolean isHMC1 = NIMessageRouterMetaData.getEssServerName().equals("HMC1");
				setAlternateServer((isHMC1 ? "HMC2" : "HMC1"));
			}
			
			NISecurityTableEntry localSecurityEntry = databaseHelper.getSecurityEntry();

			// The overwrite of the peer runs on its own SyncTask thread. performRequest queues
			// work for this synchronizer's thread and waits for it, and handleAliveMessage itself
			// runs on that thread. A local single reset takes priority over any reset flag the
			// peer reports.
			if (localSecurityEntry.getSingleLocalReset())
			{
				// we have local reset on local HMC, we need to notify peer HMC
				logger.debug_general("Single local reset has happened on local security repository, synchronizing peer...");
				(new SyncTask(new NISynchronizationData(8))).start();
			} else if (syncData.getObjects() != null) {
				NISecurityTableEntry peerSecurityEntry = null;
				Vector peerSettings = syncData.getObjects();
				for (int i = 0; i < peerSettings.size(); i++) {
					Object curObject = peerSettings.get(i);
					if (curObject instanceof NISecurityTableEntry) {
						peerSecurityEntry = (NISecurityTableEntry) curObject;
						break;
					}
				}

				// received a local reset from peer HMC, we need to overwrite local repository now
				if (peerSecurityEntry != null && peerSecurityEntry.getSingleLocalReset()) {
					logger.debug_general("Single local reset took place on peer, so use peer's data to overwrite ours now...");
					// Called directly, not through the queue. The resulting NISynchronizationData
					// is only inspected and is never sent back to the peer.
					NISynchronizationData result = overwriteRepository(syncData);
					if (result.getResult().isSuccessful())
					{
						// the overwrite has done locally, we need to notify the peer about that, so that
						// peer would set SingleLocalReset field to false
						logger.debug_general("Overwrite done, notifying peer...");
						// Tells the peer the overwrite is done. The peer handles this in
						// handleSingleOverwriteResponse and clears its out-of-sync and
						// single-local-reset fields.
						this.communicator.send(new NISynchronizationData(14));
					} else {
						logger.error("Unable to overwrite local respotiry with peer's data");
					}
				} else {
					// otherwise overwrite the peer with the local security information
					logger.debug_general("Synchronizing peer...");
					// The peer was not reset, so local data wins and the peer is overwritten. This
					// is the same request type that processSynchronizationTransaction handles as
					// an overwrite (case 8).
					new SyncTask(new NISynchronizationData(8)).start();
				}
			}
		}
	}
	
	/**
	 * Handles a request to clear all local accounts and replace the
	 * security settings with default values. Only the default admin
	 * account is kept.
	 */
	private void clearLocalAccountsAndSettings() {
		NISecurityResult result = new NISecurityResultImpl(true, 0);
		// Only allowed with no alternate configured and no request in progress. All accounts are
		// replaced by a single default admin account.
		if (!alternateConfigured) {
			if (!locked) {
				String[] groupForAccount = { "Administrator" };
				NIUserAccount defaultAccount = new NIUserAccountImpl("admin", "admin", groupForAccount);
				Vector accounts = new Vector();
				accounts.add(defaultAccount);
				NISecurityTableEntry securitySettings = new NISecurityTableEntry(5, 90, true, true, true);
				if (!databaseHelper.storeAccounts(accounts) || (databaseHelper.insertSecurityEntry(securitySettings) != 0)) {
					result = new NISecurityResultImpl(false, -1099689594);
				}
			} else {
				result = new NISecurityResultImpl(false, -1099689587);
			}
		} else {
			result = new NISecurityResultImpl(false, -1099689591);
		}
		if (!result.isSuccessful()) {
			logger.debug_general("The clearLocalAccountsAndSettings request failed with reason code: 0x"
								+ Integer.toHexString(result.getCode()));
		}
		// return the current result object
		handleResult(result);
	}

	/**
	 * Add work to the work queue
	 * 
	 * @param request The work to add to the queue
	 */
	public void addRequestToWorkQueue(Object request) {
		// The work queue is a Vector, so adds from caller threads are synchronized with removals
		// by the worker thread.
		workQueue.add(request);
	}

	/**
	 * Pass the work to the security synchronization thread, and wait
	 * for the request to finish
	 * 
	 * @param request The work to be performed
	 */
	public synchronized NISecurityResult performRequest(Object request) {
		// Returned when no handler called handleResult before the wait ended.
		NISecurityResult result = new NISecurityResultImpl(false, -1099689717);
		// Clear any result left over from an earlier request, so that a timeout returns the
		// default failure code and not a stale result.
		currentResult = null;
		// The caller holds responsesWaitObject from before the request is queued until wait()
		// releases it. handleResult on the worker thread must take the same monitor to notify, so
		// the response cannot be signalled before this thread is actually waiting.
		synchronized (responsesWaitObject) {
			addRequestToWorkQueue(request);
			notifyOfWorkToDo();
			waitForResponse();
		}
		if (currentResult != null) {
			result = currentResult;
		}
		// Runs whether or not a response arrived within the 50 s wait. This clears locked, so a
		// peer response that arrives after the timeout is dropped by the response handlers, which
		// require locked.
		unlock();
		return result;
	}

	/**
	 * Tells the thread to wait for work to be performed
	 */
	private void waitForWork() {
		try {
			synchronized (peerDataWaitObject) {
				if (workQueue.size() == 0) {
					peerDataWaitObject.wait();
				}
			}
		} catch (InterruptedException ie) {
			logger.throwable(ie);
		} catch (IllegalMonitorStateException imse) {
			logger.throwable(imse);
		}
	}

	/**
	 * Notifies that user account thread it has work to do
	 */
	public void notifyOfWorkToDo() {
		try {
			synchronized (peerDataWaitObject) {
				peerDataWaitObject.notify();
			}
		} catch (IllegalMonitorStateException imse) {
			logger.throwable(imse);
		}
	}

	/**
	 * Waits for the operation started to complete
	 */
	private void waitForResponse() {
		try {
			responsesWaitObject.wait(50000);
		} catch (InterruptedException ie) {
			logger.throwable(ie);
		} catch (IllegalMonitorStateException imse) {
			logger.throwable(imse);
		}
	}

	/**
	 * Notifies the synchronization thread that we have
	 * received a response from the other server
	 */
	private void notifyResponseIsReady() {
		try {
			synchronized (responsesWaitObject) {
				responsesWaitObject.notify();
			}
		} catch (IllegalMonitorStateException imse) {
			logger.throwable(imse);
		}
	}

	/**
	 * Sets the current result to the passed in value and notifies the
	 * appropriate threads
	 * 
	 * @param result the result of the operation
	 */
	private void handleResult(NISecurityResult result) {
		// The result is stored before the notify, because the waiting caller reads currentResult
		// as soon as it wakes.
		currentResult = result;
		notifyResponseIsReady();
	}

	/**
	 * Calls the database interface to get all of the accounts from the local database
	 * and sends the accounts to the other HMC
	 */
	private NISecurityResult startSyncRepositories(boolean mergeUserAccounts) {
		NISecurityResult result = new NISecurityResultImpl(false, -1099689723);

		NISynchronizationData syncData =
				new NISynchronizationData(getSecuritySettings(), mergeUserAccounts);

		// The response is matched by this transaction ID in handleResyncResponse.
		curTransactionID = syncData.getTransactionID();
		if (communicator.send(syncData)) {
			result = new NISecurityResultImpl(true, 0);
		}
		return result;
	}

	/**
	 * Initiates a single update on the other server
	 * 
	 * @param singleUpdateAction The requested modification to make
	 * @param objectTypeToUpdate The object type to update <i>ACCOUNT</i>, <i>GROUP</i>, <i>SETTINGS</i> or <i>PASSWORD_POLICY</i>
	 * @param singleUpdateObject The object to modify, or <code>null</code> if the action is <i>DELETE</i>
	 * @param accountName The name of the account to be modified. If <code>null</code> then
	 * the update request will be performed on both admin and secadmin.
	 * @param policyID the ID of the policy to modify
	 * @param transactionID the transaction id to portray to the other HMC
	 */
	private NISecurityResult startSingleUpdate(int singleUpdateAction, int objectTypeToUpdate,
			Object singleUpdateObject, String accountName, NIAuthenticationPolicyID policyID,
			int transactionID) {
		NISynchronizationData syncData =
				new NISynchronizationData(singleUpdateAction, objectTypeToUpdate,
						singleUpdateObject, accountName, policyID, transactionID);

		// send the update to the other server
		NISecurityResult result;
		if (communicator.send(syncData)) {
			result = new NISecurityResultImpl(true, 0);
		} else {
			result = new NISecurityResultImpl(false, -1099689723);
		}
		return result;
	}

	/**
	 * Resets the admin and/or secadmin accounts to their original state and
	 * password, and activates the local authentication policy if it is not active.
	 * @param force If true, the <code>singleResetLocal</code> field will be set to <code>true</code>.
	 * @param account When <code>null</code> or <code>admin</code>, the account
	 * <code>admin</code> will be reset. When <code>null</code> or <code>secadmin</code>,
	 * the account <code>secadmin</code> will be reset. 
	 */
	private int localSingleReset(boolean force, String account)
	{
		int reasonCode = -1099689591;
		
		// With account null, a failed admin reset decides the returned code; otherwise the secadmin
		// reset result decides it. A name other than admin or secadmin resets nothing
		// and returns the initial non-zero code.
		if (account == null || "admin".equals(account))
		{
			NIUserAccount defaultAccount =
				new NIUserAccountImpl("admin", "admin", new String[] { "Administrator" }, "*");
			if (databaseHelper.getUserAccount(defaultAccount.getName()) == null)
			{
				reasonCode = databaseHelper.insertUserAccount(defaultAccount);
			}
			else
			{
				reasonCode = databaseHelper.updateUserAccount(defaultAccount.getName(), defaultAccount);
			}
		}
		if (account == null || "secadmin".equals(account))
		{
			NIUserAccount defaultSecurityAccount =
					new NIUserAccountImpl("secadmin", "secadmin", new String[] { "SecurityAdministrator" }, "*");
			int secReasonCode;
			if (databaseHelper.getUserAccount(defaultSecurityAccount.getName()) == null)
			{
				secReasonCode = databaseHelper.insertUserAccount(defaultSecurityAccount);
			}
			else
			{
				secReasonCode = databaseHelper.updateUserAccount(defaultSecurityAccount.getName(), defaultSecurityAccount);
			}
			if (account != null || reasonCode == 0)
			{
				reasonCode = secReasonCode;
			}
		}
		
		if (reasonCode == 0)
		{
			// The single-local-reset flag set here makes handleAliveMessage later overwrite the
			// peer with this side's data.
			if (force)
			{
				// The flag is set to TRUE only if single local reset succeeds.
				databaseHelper.updateSingleLocalResetField(true);
			}
			
			// reactivate the local policy if it is not active
			NILocalAuthenticationPolicy localPolicy = databaseHelper.getLocalPolicy();
			if (!(localPolicy.isActive()))
			{
				// Action 4 on object type 4 activates the policy, the same as case 4 in
				// localSingleUpdate.
				this.localSingleUpdate(4, 4, null, null, (NIAuthenticationPolicyID)localPolicy.getID());
			}
			
		}
		
		return reasonCode;
	}
	
	/**
	 * Performs the single update on the local server, based off of the action requested
	 * 
	 * @param singleUpdateAction The requested modification to make
	 * @param objectTypeToUpdate The object type to update <i>ACCOUNT</i>, <i>GROUP</i>, <i>SETTINGS</i> or <i>PASSWORD_POLICY</i>
	 * @param singleUpdateObject The object to modify, or <code>null</code> if the action is <i>DELETE</i>
	 * @param accountName The name of the account to be modified. If <code>null</code> then
	 * the update request will be performed on both admin and secadmin.
	 * @return the result of the update
	 */
	private NISecurityResult localSingleUpdate(int singleUpdateAction, int objectTypeToUpdate,
			Object singleUpdateObject, String accountName, NIAuthenticationPolicyID policyID) {
		// Starts non-zero, so an unknown action or object type ends as a failure with this code.
		int failureReasonCode = -1099689591;

		switch (singleUpdateAction) {
		case 0:
			logger.debug_general("Resetting local account"
					+ (accountName == null ? " both admin and secadmin" : accountName));
			failureReasonCode = localSingleReset(false, accountName);
			break;
		case 1:
			switch (objectTypeToUpdate) {
			case 1:
				logger.debug_general("Inserting user account: " + ((NIUserAccount) singleUpdateObject).getName());
				failureReasonCode = databaseHelper.insertUserAccount((NIUserAccount) singleUpdateObject);
				break;
			case 2:
				logger.debug_general("Inserting user group: " + ((NIUserGroup) singleUpdateObject).getName());
				failureReasonCode = databaseHelper.insertUserGroup((NIUserGroup) singleUpdateObject);
				break;
			case 3:
				logger.debug_general("Inserting the security settings entry");
				failureReasonCode = databaseHelper.insertSecurityEntry((NISecurityTableEntry) singleUpdateObject);
				break;
			case 4:
				logger.debug_general("Inserting authentication policy: " + policyID.getPolicyName());
				failureReasonCode = databaseHelper.createPolicy((NIAuthenticationPolicy) singleUpdateObject);
				break;
			case 5:
				NIEKMCertificate certificate = (NIEKMCertificate) singleUpdateObject;
				logger.debug_general("Create EKM certificate: " + certificate.toString());
				// The update action (insert, modify or delete) is passed through to
				// setEKMCertificate, so the same call serves all three cases.
				failureReasonCode = NISecurityUtil.setEKMCertificate(certificate.getCertificate(),
						certificate.getCertificateName(),
						certificate.getEKMNum(),
						singleUpdateAction);
				break;
			default:
				logger.error("Received invalid object type to insert: " + objectTypeToUpdate);
				break;
			}
			break;
		case 2:
			switch (objectTypeToUpdate) {
			case 1:
				logger.debug_general("Modifying user account: " + accountName);
				failureReasonCode = databaseHelper.updateUserAccount(accountName, (NIUserAccount) singleUpdateObject);
				// Clients are re-authorized only after a successful account change. An IOException
				// here is logged and does not turn the update into a failure.
				if (failureReasonCode == 0) {
	                try {
	                    logger.debug_general("Updating authorizations of clients due to changes of account: "
	                            + accountName);
	                    NICommunicationServer.getInstanceOf().updateClientsAuthorization(accountName);
	                } catch (IOException ioe) {
	                    logger.throwable(ioe);
	                }
				}
				break;
			case 2:
				logger.debug_general("Modifying user group: " + ((NIUserGroup) singleUpdateObject).getName());
				failureReasonCode = databaseHelper.updateUserGroup((NIUserGroup) singleUpdateObject);
				break;
			case 3:
				logger.debug_general("Modifying the security settings entry");
				failureReasonCode = databaseHelper.updateSecurityEntry((NISecurityTableEntry) singleUpdateObject);
				break;
			case 4:
				logger.debug_general("Modifying authentication policy: " + policyID.getPolicyName());
				failureReasonCode = databaseHelper.modifyPolicy(policyID, (NIAuthenticationPolicy) singleUpdateObject);
				break;
			case 5:
				NIEKMCertificate certificate = (NIEKMCertificate) singleUpdateObject;
				logger.debug_general("Modify EKM certificate: " + certificate.toString());
				failureReasonCode = NISecurityUtil.setEKMCertificate(certificate.getCertificate(),
						certificate.getCertificateName(),
						certificate.getEKMNum(),
						singleUpdateAction);
				break;
				
			// the login message is the same on both HMCs, so one received from
			// the peer is applied locally
			case 6:
				NILoginPreference loginPreference = (NILoginPreference) singleUpdateObject;
				logger.debug_general("Set login message: " + loginPreference.toString());
				failureReasonCode = NISecurityUtil.setLoginMessageConfig(loginPreference);
				break;
				
			default:
				logger.error("Received invalid object type to modify: " + objectTypeToUpdate);
				break;
			}
			break;
		case 3:
			switch (objectTypeToUpdate) {
			case 1:
				logger.debug_general("Deleting user account: " + singleUpdateObject);
				failureReasonCode = databaseHelper.deleteUserAccount((String) singleUpdateObject);
				break;
			case 2:
				logger.debug_general("Deleting user group: " + singleUpdateObject);
				failureReasonCode = databaseHelper.deleteUserGroup((String) singleUpdateObject);
				break;
			case 3:
				logger.debug_general("Deleting the security settings entry");
				failureReasonCode = databaseHelper.deleteSecurityEntry();
				break;
			case 4:
				logger.debug_general("Deleting authentication policy: " + policyID.getPolicyName());
				failureReasonCode = databaseHelper.deletePolicy(policyID);
				break;
			case 5:
				NIEKMCertificate certificate = (NIEKMCertificate) singleUpdateObject;
				logger.debug_general("Delete EKM certificate: " + certificate.toString());
				failureReasonCode = NISecurityUtil.setEKMCertificate(certificate.getCertificate(),
						certificate.getCertificateName(),
						certificate.getEKMNum(),
						singleUpdateAction);
				break;
			default:
				logger.error("Received invalid object type to delete: " + objectTypeToUpdate);
				break;
			}
			break;
		case 4:
			logger.debug_general("Activating authentication policy: " + policyID.getPolicyName());
			failureReasonCode = databaseHelper.activatePolicy(policyID);
			break;
		case 5:
			logger.debug_general("Testing authentication policy: " + policyID.getPolicyName());
			// the value in this object does not matter, we'll test the stored one
			NIAuthenticationPolicyImpl policyToTest = (NIAuthenticationPolicyImpl)
						(databaseHelper.getPolicy(policyID));
			NIPolicyTestResult[] results = policyToTest.getAuthenticator().test(policyToTest,
					(NIAuthenticationInfo)singleUpdateObject);
			// The first non-null test result is returned directly. If all results are null, the
			// initial non-zero code is reported as a failure.
			for (int i = 0; i < results.length; i++) {
				if (results[i] != null) {
					return results[i];
				}
			}
			break;
		case 7:
			switch (objectTypeToUpdate) {
			case 1:
				logger.debug_general("Received disconnect user account request");
				Object[] args = (Object[]) singleUpdateObject;
				// A disconnect request must carry exactly three strings: user name, originator and
				// reason. Any other length is logged and fails with the initial code.
				if (args.length == 3) {
				    String userName = (String)args[0];
				    String originator = (String)args[1];
				    String reason = (String)args[2];
					failureReasonCode = NISecurityUtil.disconnectUserAccount(userName,
								                                             originator,
								                                             reason );				
				}
				else {
				    logger.error("Received invalid arguments.");				    
				}
				break;
			default:
				logger.error("Received invalid object type to query: " + objectTypeToUpdate);		
			    break;
			}
			break;
		default:
			logger.error("Received invalid update action:" + singleUpdateAction);
		}
		NISecurityResult result;

		if (failureReasonCode == 0) {
			result = new NISecurityResultImpl(true, 0);
		} else {
			logger.debug_general("The update failed with reason code: "
					+ Integer.toHexString(failureReasonCode));
			result = new NISecurityResultImpl(false, failureReasonCode);
		}
		return result;
	}

	/**
	 * Checks local security repository for changes and adds them to the update package
	 */
	private NISynchronizationData localResyncRepository(NISynchronizationData syncData) {

		NISecurityResult updateResult = new NISecurityResultImpl(true, 0);
		Vector incomingObjects = syncData.getObjects();
		Vector accounts = databaseHelper.getAllUserAccounts();
		// localAccounts starts as a copy of the local accounts. Every account the peer also sent
		// is removed from it, so what remains are accounts that only exist here. Those are
		// returned to the peer so it can add them.
		Vector localAccounts = ((Vector) accounts.clone());
		Vector groups = databaseHelper.getAllUserGroups();
		NISecurityTableEntry settings = databaseHelper.getSecurityEntry();
		Vector policys = databaseHelper.getPolicys();
		NILoginPreference lp = null;

		if (incomingObjects.size() > 0) {
			for (int i = 0; i < incomingObjects.size(); i++) {
				Object currentObject = incomingObjects.get(i);
				if (currentObject instanceof NIUserAccount) {
					// Collections.binarySearch requires accounts, groups and policies to already
					// be sorted by their natural ordering. Inserting at the returned insertion
					// point keeps them sorted for the later searches in this loop.
					int index = Collections.binarySearch(accounts, currentObject);
					if (index < 0) {
						// The account is not contained by our account list
                        // add it to the list
						int insertionPoint = Math.abs(index + 1);
						accounts.add(insertionPoint, currentObject);
						logger.debug_general("Adding new account: " + ((NIUserAccount) currentObject).getName());
					} else {
						// The account is contained by our account list
                        // overwrite the entry
						accounts.set(index, currentObject);
						logger.debug_general("Updating account: " + ((NIUserAccount) currentObject).getName());
						// remove it from the list of accounts to compare
						index = Collections.binarySearch(localAccounts, currentObject);
						localAccounts.remove(index);
					}
				} else if (currentObject instanceof NIUserGroup) {
					// See if the group is part of the ones we have
					int index = Collections.binarySearch(groups, currentObject);
					if (index < 0) {
						int insertionPoint = Math.abs(index + 1);
						groups.add(insertionPoint, currentObject);
						logger.debug_general("Adding new group: " + ((NIUserGroup) currentObject).getName());
					} else {
						groups.set(index, currentObject);
						logger.debug_general("Updating group: " + ((NIUserGroup) currentObject).getName());
					}
				} else if (currentObject instanceof NISecurityTableEntry) {
					// Security settings are not merged. The peer's entry replaces the local one
					// outright. The login preference is applied only if the peer sent one.
					settings = (NISecurityTableEntry) currentObject;
					logger.debug_general("Updating security settings");
				} else if (currentObject instanceof NIAuthenticationPolicy) {
					int index = Collections.binarySearch(policys, currentObject);
					if (index < 0) {
						int insertionPoint = Math.abs(index + 1);
						policys.add(insertionPoint, currentObject);
						logger.debug_general("Adding new policy: " + ((NIAuthenticationPolicy) currentObject).getID());
					} else {
						policys.set(index, currentObject);
						logger.debug_general("Updating policy: " + ((NIAuthenticationPolicy) currentObject).getID());
					}
				} else if (currentObject instanceof NILoginPreference) {
					lp = (NILoginPreference) currentObject;
				} else {
					// got an unexpected object type drop it
					logger.error("Dropping invalid object from the alternate: " + currentObject);
				}
			}
			// The merged list, local accounts plus new ones from the peer, may hold at most 256
			// accounts. Above that, nothing is stored.
			if (accounts.size() > 256) {
				updateResult = new NISecurityResultImpl(false, -1099689714);
			} else if (!(databaseHelper.storeAccounts(accounts) &&
					databaseHelper.storeGroups(groups) &&
					databaseHelper.storePolicys(policys, true) &&					
					(databaseHelper.updateSecurityEntry(settings) == 0) &&
					(lp == null || (NISecurityUtil.setLoginMessageConfig(lp) == 0)))) {
				updateResult = new NISecurityResultImpl(false, -1099689594);
			} else {
				// now we're in sync
		    	databaseHelper.updateOutOfSyncHMCsField(false);
		    	databaseHelper.updateSingleLocalResetField(false);
			}
		} else {
	   	   	// An empty object list from the peer is treated as a failure, and nothing is stored.
	   	   	updateResult = new NISecurityResultImpl(false, -1099689591);
		}
		if (!updateResult.isSuccessful()) {
			logger.debug_general("The resync request failed with reason code: 0x"
								+ Integer.toHexString(updateResult.getCode()));
			// On any failure an empty list goes back, so the peer adds no accounts in
			// handleResyncResponse.
			localAccounts = new Vector();
		}
		return new NISynchronizationData(updateResult, localAccounts, syncData.getTransactionID());
	}

	/**
	 * Deletes and recreates the security repository
	 * 
	 * @param syncData the data received from the alternate, holding the objects to save
	 * to the local security repository
	 */
	private NISynchronizationData overwriteRepository(NISynchronizationData syncData)
	{
		Vector accountsToSave = syncData.getObjects();
		NISecurityResult updateResult = new NISecurityResultImpl(true, 0);
	
		Vector accounts = new Vector(200);
		Vector groups = new Vector(20);
		NISecurityTableEntry settings = null;
		Vector policys = new Vector(20);
		NILoginPreference lp = null;

		for (int i = 0; i < accountsToSave.size(); i++)
		{
			Object currentObject = accountsToSave.get(i);
			if (currentObject instanceof NIUserAccount)
			{
				accounts.add(currentObject);
				logger.debug_general("Received account: " + ((NIUserAccount) currentObject).getName());

			} else if (currentObject instanceof NIUserGroup) {
				groups.add(currentObject);
				logger.debug_general("Received group: " + ((NIUserGroup) currentObject).getName());
				
			} else if (currentObject instanceof NISecurityTableEntry) {
				settings = (NISecurityTableEntry) currentObject;
				logger.debug_general("Received security settings");

			} else if (currentObject instanceof NIAuthenticationPolicy) {
				policys.add(currentObject);
				logger.debug_general("Received policy: " + ((NIAuthenticationPolicy) currentObject).getID());

			} else if (currentObject instanceof NILoginPreference) {
				lp = (NILoginPreference) currentObject;
				logger.debug_general("Received login settings: " + lp.toString());

			} else {
				// got an unexpected object type drop it
				logger.error("Dropping invalid object from the alternate: " + currentObject);

			}
		}
		// Accounts, groups and policies are replaced with only what the peer sent. Nothing local
		// is kept unless it appears in the peer's list.
		if (!(databaseHelper.storeAccounts(accounts)
				&& databaseHelper.storeGroups(groups)
				&& databaseHelper.storePolicys(policys, true)
				&& (databaseHelper.updateSecurityEntry(settings) == 0)
				&& (lp == null || (NISecurityUtil.setLoginMessageConfig(lp) == 0)))) {
			updateResult = new NISecurityResultImpl(false, -1099689594);
			logger.debug_general("The overwrite request failed with reason code: 0x"
					+ Integer.toHexString(updateResult.getCode()));
		}
		else {
			// now we're in sync
	    	databaseHelper.updateOutOfSyncHMCsField(false);
	    	databaseHelper.updateSingleLocalResetField(false);
		}
		// Populate the default user account of the security administrator group
        NISecurityDatabaseManager dbManager = NISecurityDatabaseManager.getDatabaseManager();
        // These two steps run whether or not the store above succeeded.
        dbManager.populateDefaultUserAccountForGroup(databaseHelper, "SecurityAdministrator");		
        // Update the methods allowed for the user groups
        dbManager.updateUserGroupMethodsAllowed(databaseHelper);
		
		// An overwrite always answers with an empty object list. Only a resync returns local-only
		// accounts.
		return new NISynchronizationData(updateResult, new Vector(), syncData.getTransactionID());
	}

	/**
	 * Adds the accounts returned by the other HMC to the accounts on the local database
	 */
	private NISecurityResult handleResyncResponse(Vector accountsToSave) {
		// get the current user accounts, and add the new accounts to them
        // this way we do not lose the default accounts
		NISecurityResult result = new NISecurityResultImpl(true, 0);

		// The accounts here are the local-only accounts the peer returned from its merge. They are
		// appended to the local list, and only accounts are updated here; groups and settings are
		// left unchanged.
		if (accountsToSave.size() > 0) {
			Vector accounts = databaseHelper.getAllUserAccounts();
			for (int i = 0; i < accountsToSave.size(); i++) {
				Object currAccount = accountsToSave.get(i);
				accounts.add(currAccount);
				logger.debug_general("Adding new account: " + ((NIUserAccount) currAccount).getName());
			}

			if (!databaseHelper.storeAccounts(accounts)) {
				result = new NISecurityResultImpl(false, -1099689594);
			}
		} else {
			logger.debug_general("No new accounts to be added.");
		}
		if (result.isSuccessful()) {
			// need to also update out of sync field in security table
			// since the resync has occurred and now the HMCs are in sync
			databaseHelper.updateOutOfSyncHMCsField(false);
			databaseHelper.updateSingleLocalResetField(false);
		}
		return result;
	}

	/**
	 *  Hashes all passwords on the system
	 */
    private NISecurityResult hashPasswords() {
        NISecurityResult result = new NISecurityResultImpl(true, 0);
        Vector accounts = databaseHelper.getAllUserAccounts();
        // Only accounts with no hashed password are hashed, so running this again leaves already
        // hashed accounts unchanged. The passwords-hashed field is set only if the store succeeds.
        for (Iterator iterator = accounts.iterator(); iterator.hasNext();) {
            NIUserAccountImpl account = (NIUserAccountImpl) iterator.next();
            if (account.getHashedPassword() == null) {
                account.hashPassword();
            }
        }

        if (!(databaseHelper.storeAccounts(accounts))) {
            result = new NISecurityResultImpl(false, -1099689594);
        }
        if (result.isSuccessful()) {
        	databaseHelper.udpatePasswordsHashedField(true);
        }
        return result;
    }

	/**
	 * Pulls all of the user accounts from the security repository and returns them.
	 * The Login message is also included.
	 * 
	 * @return A vector containing all of the accounts, groups, and settings
	 */
    private Vector getSecuritySettings() {       
        // Accounts, groups, the settings entry and the policies are always included. Only the
        // first login preference resource is added, and only if one exists. Receivers sort the
        // objects by type, not by position.
        Vector objects = new Vector(200);
        objects.addAll(databaseHelper.getAllUserAccounts());
        objects.addAll(databaseHelper.getAllUserGroups());
        objects.add(databaseHelper.getSecurityEntry());
        objects.addAll(databaseHelper.getPolicys(true));
        // only add the login message if there is one
        NIConfigQueryResult cqr = NISecurityUtil.readLoginMessageConfig();
        
        if (cqr != null &&
        	cqr.getResourceList() != null &&
        	cqr.getResourceList().size() > 0) {

        	objects.add(cqr.getResourceList().get(0));
        }
        
        return objects;
    }

	/**
	 * Gets the other HMCs security settings, and the local security settings,  
	 * and compares them
	 * 
	 * @param peerSettings a vector containing all of the security objects: accounts, 
	 * groups, settings, etc
	 * @return <i>true</i> if the settings are out of sync, <i>false</i> if they match
	 */
    private boolean isSecurityOutOfSync(Vector peerSettings) {
        Vector accounts = databaseHelper.getAllUserAccounts();
        Vector groups = databaseHelper.getAllUserGroups();
        NISecurityTableEntry settings = databaseHelper.getSecurityEntry();
        Vector policys = databaseHelper.getPolicys();
    	
        Vector peerAccounts = new Vector(200);
        Vector peerGroups = new Vector(20);
        Vector peerPolicys = new Vector(20);
        NILoginPreference peerLp = null;
        NILoginPreference localLp = null;
        boolean isOutOfSync = false;

        NIConfigQueryResult cqr = NISecurityUtil.readLoginMessageConfig();
        if (cqr != null &&
        	cqr.getResourceList() != null &&
        	cqr.getResourceList().size() > 0) {
        	
           	localLp = (NILoginPreference) cqr.getResourceList().get(0);
        }
        for (int i = 0; i < peerSettings.size(); i++) {
            Object currentObject = peerSettings.get(i);
            if (currentObject instanceof NIUserAccount) {
                peerAccounts.add(currentObject);

            } else if (currentObject instanceof NIUserGroup) {
                peerGroups.add(currentObject);

            } else if (currentObject instanceof NISecurityTableEntry) {
                if (!settings.equals(currentObject)) {
                	logger.error("\n*** Security settings out of sync ***\nLocal: " + settings + "\n" + "Peer : " + currentObject + "\n");
                    isOutOfSync = true;
                }
            } else if (currentObject instanceof NIAuthenticationPolicy) {
                peerPolicys.add(currentObject);
            }
            else if (currentObject instanceof NILoginPreference) {
                peerLp = (NILoginPreference) currentObject;
            }
        }

        StringBuffer buffer1 = new StringBuffer("\nLocal account list: ");
		for (int i = 0; i < accounts.size(); i++) {
			buffer1.append(((NIUserAccount) accounts.get(i)).getName()).append(" ");
		}
		buffer1.append("\nPeer  account list: ");
		for (int i = 0; i < peerAccounts.size(); i++) {
			buffer1.append(((NIUserAccount) peerAccounts.get(i)).getName()).append(" ");
		}
		if (!(accounts.containsAll(peerAccounts))
				|| !(peerAccounts.containsAll(accounts))) {
			buffer1.append("\n*** User accounts out of sync *** \n");
			logger.error(buffer1.toString());
			isOutOfSync = true;
		}
		else {
			buffer1.append("\n\nUserAccount settings are well synchronized.\n");
			logger.debug_general(buffer1.toString());
		}

        StringBuffer buffer2 = new StringBuffer("\nLocal group list: ");
		for (int i = 0; i < groups.size(); i++) {
			buffer2.append(((NIUserGroup) groups.get(i)).getName()).append(" ");
		}
		buffer2.append("\nPeer  group list: ");

		for (int i = 0; i < peerGroups.size(); i++) {
			buffer2.append(((NIUserGroup) peerGroups.get(i)).getName()).append(" ");
		}
		if (!(groups.containsAll(peerGroups) && peerGroups.containsAll(groups))) {
			buffer2.append("\n*** User groups out of sync *** \n");
			logger.error(buffer2.toString());
			isOutOfSync = true;
		}
		else {
			buffer2.append("\n\nUserGroup settings are well synchronized.\n");
			logger.debug_general(buffer2.toString());
		}
		
		StringBuffer buffer3 = new StringBuffer("\nLocal policy list:\n");
		for (int i = 0; i < policys.size(); i++) {
			buffer3.append(((NIAuthenticationPolicy) policys.get(i)).getID()).append("\n");
		}
		buffer3.append("\nPeer  policy list: \n");

		for (int i = 0; i < peerPolicys.size(); i++) {
			buffer3.append(((NIAuthenticationPolicy) peerPolicys.get(i)).getID()).append("\n");
		}
		if (!(policys.containsAll(peerPolicys) && peerPolicys.containsAll(policys))) {
			buffer3.append("\n*** Authentication policys out of sync *** \n");
			logger.error(buffer3.toString());
			isOutOfSync = true;
		}
		else {
			buffer3.append("\n\nAuthenticatePolicy settings are well synchronized.\n");
			logger.debug_general(buffer3.toString());
		}
		
		StringBuffer buffer4 = new StringBuffer("\nLocal Login Message:\n");
		if (localLp != null)
			buffer4.append(localLp.toString());
		buffer4.append("\nPeer Login Message:\n");
		if (peerLp != null)
			buffer4.append(peerLp.toString());
		if (localLp != null && !localLp.equals(peerLp)) {
			buffer4.append("\n*** Login Message out of sync *** \n");
			logger.error(buffer4.toString());
			isOutOfSync = true;
		}
		else {
			buffer4.append("\n\nLogin Message are well synchronized.\n");
			logger.debug_general(buffer4.toString());
		}
		
		return isOutOfSync;
	}

	/**
	 * Signals this object to shutdown, and interrupts it in case it is
	 * waiting.
	 */
	public void shutdown() {
		logger.debug_general("Shutting down NISecuritySynchronizer.");
		// alive is cleared before the interrupt, so waitForWork returns and the run loop exits
		// instead of waiting again.
		alive = false;
		if (communicator != null) {
			communicator.shutDown();
		}
		interrupt();
	}

    private boolean isAlternateConfigured(NISynchronizationData syncData) {
        // Requests from the security service also need the peer to be alive by heartbeat. Other
        // requests only need a peer to be configured.
        if (syncData.isFromSecurityService()) {
            return this.isAlternateConfigured();
        }

        return this.alternateConfigured;
    }

    private boolean isAlternateConfigured() {
        // An alternate is usable only if it is configured and heartbeats still show it alive.
        return this.alternateConfigured && this.peerESSNIAlive;
    }


	/**
	 * Listens for a heartbeat from the peer HMC
	 */
	public class NIPeerHMCListenerThread extends Thread {
		private boolean running = false;

		// 90 seconds
		private static final int PEER_TIMEOUT = 90000;

		// run this thread
		public void run() {
			running = true;
			// on start up first loop around we won't be connected
			while (running) {
				NISecuritySynchronizerHeartbeat ssHeartBeat = null;
				try {
					// While the peer is believed alive, each read waits at most PEER_TIMEOUT (90
					// s). Once it is marked down, the read blocks with no timeout until a
					// heartbeat arrives or the thread is interrupted.
					if (peerESSNIAlive) {
						ssHeartBeat = (NISecuritySynchronizerHeartbeat) mris.readObject(PEER_TIMEOUT);
					} else {
						logger.debug_general("Security Sync Peer HMC Listener will continue listening for a heartbeat in case Peer NI is added/back.");
						ssHeartBeat = (NISecuritySynchronizerHeartbeat) mris.readObject();
					}
				} catch (InterruptedException e) {
					logger.throwable(e);
					logger.debug_general("Security Sync Peer HMC Listener Thread interrupted");
				} catch (NIMessageRouterException e) {
					logger.throwable(e);
					logger.debug_general("Security Sync Peer HMC Listener have not received any heartbeat from Peer NI in 1.5 min");
					// A single 90 s timeout only triggers one more 90 s read. The peer is marked
					// down by this thread only after two consecutive timeouts (3 min in total).
					if (peerESSNIAlive) {
						try {
							logger.debug_general("Security Sync Peer HMC Listener waiting again for a heartbeat before marking Peer NI as DOWN");
							ssHeartBeat = (NISecuritySynchronizerHeartbeat) mris.readObject(PEER_TIMEOUT);
						} catch (InterruptedException e1) {
							logger.throwable(e1);
							logger.debug_general("Security Sync Peer HMC Listener Thread interrupted*");
						} catch (NIMessageRouterException e1) {
							logger.throwable(e1);
							if (peerESSNIAlive) {
								logger.warning("Security Sync Peer HMC Listener Timed out (3 min), Peer NI is DOWN");
								peerESSNIAlive = false;
							}
						}
					}
				}
				// Only a heartbeat whose getSuccess() is true refreshes the timestamp and marks
				// the peer alive. A failed heartbeat, an interrupt or a timeout leaves both
				// unchanged.
				if (ssHeartBeat != null) { // HB received
					// handle heartbeat packet // set timestamp and status
					if (ssHeartBeat.getSuccess()) {
						long time = System.currentTimeMillis();
						lastSSHeartBeatReceived = time;
						if (!peerESSNIAlive) {
							logger.debug_general("Security Sync Peer HMC Listener heartbeat received. Peer NI was DOWN, but now is UP!");
						} else {
							logger.debug_general("Security Sync Peer HMC Listener heartbeat received. Peer NI is UP");
						}
						peerESSNIAlive = true;
					}
				}
			}
		}

		public synchronized void shutdown() {
			running = false;
		}
	}

	/**
	 * This class sends heartbeats to the peer HMC and periodically checks the last timestamp
	 * from the peer HMC heartbeats. If there is too long a time from the last timestamp received
	 * the peer HMC is marked as down.
	 **/
	public class NIPeerHMCHeartbeatThread extends Thread {
		private boolean running = false;
		// 60 seconds
		private static final long PEER_TIMEOUT = 60L * 1000L;
		// 15 seconds
		private static final long SLEEP_TIME = 15L * 1000L; // heartbeat interval

		// increase sleep by this amount
		private static final long INCREMENT_TIME = 500;

		// run this thread
		public void run() {
			running = true;
			// on start up first loop around we won't be connected
			long sleep = 0L;
			boolean send = true;
			// A null status or any status other than 9 counts as a failed send. It is logged as a
			// warning only while the peer is believed alive.
			NIMessageRouterReturnStatus rc = null;
			do { // this is the main work loop...
				if (send) {
					rc = null;
					try {
						rc = mros.send(peerHMCAddress,
								new NISecuritySynchronizerHeartbeat());
					} catch (Exception e) {
						logger.throwable(e);
					}
					if (rc != null && rc.getStatus() == 9) {
						// all is good!
						if (!peerESSNIAlive) {
							// A successful send does not mark the peer alive. Only the listener
							// does that, when a heartbeat arrives.
							logger.warning("Security Sync Peer HMC Heartbeat could send heartbeat successfully to Peer NI. Peer NI should be marked as UP once a heartbeat is received from it.");
						} else logger.debug_general("Security Sync Peer HMC Heartbeat succeeded to send heartbeat.");
					} else if (peerESSNIAlive) {
						// failed to send message router heartbeat object NOT good
						logger.warning("Security Sync Peer HMC Heartbeat failed to send heartbeat, rc = "
								+ (rc != null ? String.valueOf(rc.getStatus()) : "null"));
					}
				}

				if (peerESSNIAlive) {
					// Check last timestamp received or not
					long elapsedTime = System.currentTimeMillis() - lastSSHeartBeatReceived;
					// A zero timestamp means no heartbeat has ever arrived, so this thread never
					// marks the peer down before the first one. Once one has arrived, 60 s of
					// silence clears peerESSNIAlive, even though the listener would wait longer.
					if ((lastSSHeartBeatReceived > 0) && (elapsedTime > PEER_TIMEOUT)) {
						logger.warning("Security Sync Peer HMC Heartbeat Timed out (" + elapsedTime + " ms), Peer NI is DOWN.");
						peerESSNIAlive = false; // peer HMC is dead
					}
				}
				
				// Sleep schedule. Until a peer heartbeat has been seen, every loop sends and the
				// sleep grows by 500 ms: 500, 1000, 1500 ms and so on. This ramp lasts until the
				// sleep passes 15000 ms, which takes 31 loops and about 248 s in total. After
				// that, or as soon as lastSSHeartBeatReceived is non-zero, the sleep is fixed at
				// 15000 ms and send toggles. A heartbeat then goes out every other loop, about
				// every 30 s, while the timeout check still runs every 15 s.
				if (sleep > SLEEP_TIME || lastSSHeartBeatReceived != 0l) {
					if (sleep != SLEEP_TIME) { // reset to default
						sleep = SLEEP_TIME;
					}
					// toggle
					send = !send;
				} else {
					// still alternating but increase sleep time
					sleep += INCREMENT_TIME;
					send = true;
				}

				try {
					sleep(sleep);
				} catch (InterruptedException e1) {
					logger.debug_general("Security Sync Peer HMC Heartbeat Thread interrupted");
				}
			} while (running);
		}

		public synchronized void shutdown() {
			running = false;
		}
	}
	
	/**
	 * This class is used to try to perform a sync operation
	 * up to the point where it is successful. 
	 * It was designed to make sure that security settings 
	 * synchronize when we detect the peer HMC is up.
	 */
	class SyncTask extends Thread
	{
		NISynchronizationData syncRequest;
		
		public SyncTask(NISynchronizationData syncRequest)
		{
			this.syncRequest = syncRequest;
		}
		
		public void run()
		{
			while (alive)
			{
				NISecurityResult result = performRequest(syncRequest);
				if (!result.isSuccessful())
				{
					logger.error("Unable to performed sync request" + syncRequest + ", will retry later...");
					// The wait is only a delay of 51 s, slightly more than one 50 s response wait.
					// Nothing notifies this object. Retries stop on success or when shutdown
					// clears alive.
					synchronized (this)
					{
						try
						{
							// let's mimic result acquired from the other hmc here,
							// which is 50 sec waiting
							this.wait(50000 + 1000);
						} catch (InterruptedException e)
						{
							logger.throwable(e);
						}
					}
				} else {
					// the sync has succeeded, no need to try again
					logger.debug_general("Successfully performed sync request " + syncRequest);
					break;
				}
				
			}
		}
	}
}
