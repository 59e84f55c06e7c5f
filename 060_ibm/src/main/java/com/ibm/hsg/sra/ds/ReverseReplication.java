/*
 * Reverses replication after a failover, so that volumes now running on the recovery array, held
 * in localArray, replicate back to the production array, held in remoteArray, for a single device
 * or for a whole consistency group. execute() checks the array id and picks the device path or the
 * group path. For a group it may then strip leftover GM flash copies. The device path suspends and
 * fails back each relationship found for the device. The group path rebuilds or fails back the
 * relationships in the GM session, waits for their first pass, and then defines or restarts the
 * session. Both paths clear the failed-over status of the reversed volumes and detach the former
 * source volumes from the host unless preConfig is set. Storage errors are mostly turned into
 * result strings, not thrown.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.error.SRAInvalidDeviceId;
import com.ibm.hsg.sra.error.SRAInvalidDeviceInConsistencyGroup;
import com.ibm.hsg.sra.error.SRAInvalidGroupId;
import com.ibm.hsg.sra.error.SRAMessagesDefinitions;
import com.ibm.hsg.sra.error.SRANoMirrorExists;
import com.ibm.hsg.sra.error.SRAStorageOperationFail;
import com.ibm.hsg.sra.error.SRMConnectionError;
import com.ibm.hsg.sra.util.CopyPairUtil;
import com.ibm.hsg.sra.util.GMUtil;
import com.ibm.hsg.sra.util.LunUtil;
import com.ibm.hsg.sra.util.StatusFileUtil;
import com.ibm.hsg.sra.util.StringUtil;
import com.ibm.hsg.sra.util.TPCRResponseUtil;
import com.ibm.hsg.sra.util.TimeUtil;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishCascade;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishExtendedDistance;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishFailback;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyFull;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishNoInitialCopy;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSynchronous;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

/**
 * The command class that reverses the replication direction of a device or a
 * consistency group after failover, so that the recovery site replicates back
 * to the production site. <br>
 * <br>
 * The result of sra commands will be returned back to SRM and will finally
 * impact the completion status of a Recovery Plan.
 */
public class ReverseReplication extends SRACommand {
	private static final Logger log = new Logger(ReverseReplication.class
			.getSimpleName());

	/**
	 * Set once by the constructor from the remote array's connection state. executeGroup refuses
	 * to run when it is false. executeDevice recomputes it after it swaps in a different peer
	 * array.
	 */
	private boolean isRemoteUp = false;

	/**
	 * A failed remote connection does not throw here; it only logs an error and leaves isRemoteUp
	 * false, so the command fails later with a connectivity result instead.
	 */
	public ReverseReplication(EssniService localArray, EssniService remoteArray)
			throws ParserConfigurationException {
		log.printVerbose(getClass().getName() + " initialization start");
		this.localArray = localArray;
		this.remoteArray = remoteArray;
		// Called only after both array fields have been assigned.
		initializeSRAOptionsWithLocalAndRemoteArray();
		if (remoteArray.isConnected()) {
			log.printVerbose("Connect to remote ESSNI successfully.");
			isRemoteUp = true;
		} else
			log.printError("Error connecting to remote ESSNI.");
		log.printVerbose(getClass().getName() + " initialization end");
	}

	/**
	 * Dispatches to executeDevice() or executeGroup(), depending on which id
	 * is given.
	 * 
	 * @param arrayId
	 *            the arrayId that CLI supplies with -arrayId option
	 * @param deviceId
	 *            the device Id that CLI supplies with -dev option
	 * @param groupId
	 *            the group Id that CLI supplies with -grp option
	 * @param strVector
	 *            the replication settings; used only when it holds exactly
	 *            one entry
	 * @return the result of the device or group command, or an error message
	 *         when both device id and group id are empty
	 * @throws SRAException
	 *             the exception may be raised on failure
	 * @see #executeDevice(String, String, String)
	 * @see #executeGroup(String, String, String)
	 */
	@Override
	public String execute(String arrayId, String deviceId, String groupId,
			Vector<String> strVector) throws SRAException {
		// Runs before any id check, so a wrong array id stops the command whichever path would
		// have been chosen.
		checkLocalArrayId(arrayId);
		String replicationSettings = "";
		if (strVector != null && strVector.size() == 1)
			replicationSettings = strVector.get(0);
		// Exactly one of the two ids must be non-empty. When both are set or both are empty, the
		// else branch returns its message as the result instead of throwing.
		if (StringUtil.isEmpty(groupId) && !StringUtil.isEmpty(deviceId)) {
			return executeDevice(arrayId, deviceId, replicationSettings);
		} else if (StringUtil.isEmpty(deviceId) && !StringUtil.isEmpty(groupId)) {
			String result = executeGroup(arrayId, groupId, replicationSettings);
			// Flash copy removal runs only after a group reversal that returned "Success"
			// (compared without case), when preConfig is off and removeGMFlashCopy is on. Its
			// outcome never changes the returned result.
			if (result.equalsIgnoreCase("Success") && (!preConfig)
					&& removeGMFlashCopy) {
				executeRemoveGMFlashCopy(arrayId, groupId, replicationSettings);
			}
			return result;
		} else {
			// The text is returned as the command result, so the caller sees it as a failure
			// string, not as an exception.
			String strErrorMsg = "Both device id and group id are empty";
			log.printError(strErrorMsg);
			return strErrorMsg;
		}
	}

	/**
	 * Looks up the session's copies again through the remote array and its subordinates. For every
	 * copy of type 1 it pairs the copy's target lun with the target of its GM flash copy, then
	 * hands all found pairs to cleanupR3FlashCopiesAndVolume. Errors are logged and swallowed, so
	 * the method always returns normally.
	 */
	private void executeRemoveGMFlashCopy(String arrayId, String groupId,
			String replicationSettings) {
		log.printInfo("Removing GM FlashCopy started.");

		Vector<CopyPairChain> listSessionRemoteCopies = new Vector<CopyPairChain>();
		// The group id is read as hexadecimal, so "1A" gives session 26.
		int intSessionId = Integer.valueOf(groupId, 16);

		// If the lookup fails, listSessionRemoteCopies stays the empty vector created above, and
		// the loop and the cleanup below do nothing.
		try {
			log
					.printInfo("Try to find all session pprcs in production site "
							+ StringUtil.wrapWithSquareBrackets(remoteArray
									.getESSID().toString())
							+ ", including sub pprcs if we have.");
			listSessionRemoteCopies = getMasterAndSubRemoteCopiesInSession(
					intSessionId, remoteArray, localArray, vecValidSubArrayIds);
		} catch (SRAStorageOperationFail asof) {
			handleSRAException(asof);
			asof.printStackTrace();
		} catch (NIParameterInvalidServerException e) {
			String strErrorMsg = "Fail to create NISessionID";
			log.printError(strErrorMsg);
			e.printStackTrace();
		}

		// Keyed by the remote copy's target lun, with the GM flash copy target as the value. This
		// is the shape cleanupR3FlashCopiesAndVolume takes.
		Map<Lun, Lun> mapR2andR3Pair = new Hashtable<Lun, Lun>();
		for (int i = 0; i < listSessionRemoteCopies.size(); i++) {
			CopyPairChain pairChain = listSessionRemoteCopies
					.get(i);
			RemoteCopy remoteCopy = pairChain.getRemoteCopy();
			Lun GmfcTargetLun = null;
			// Copies of any other type, and null copies, are skipped without logging.
			if (remoteCopy != null && remoteCopy.getCopyType() == 1) {
				FlashCopy m_GMFlashcopy = getGMFlashCopy(remoteCopy
						.getTargetLun());
				if (m_GMFlashcopy != null) {
					GmfcTargetLun = m_GMFlashcopy.getTargetLun();
				}
				if (GmfcTargetLun != null) {
					log.printInfo("Cache the GMFlashCopy Target Lun "
							+ StringUtil
									.wrapWithSquareBrackets(GmfcTargetLun)
							+ ".");
					mapR2andR3Pair.put(remoteCopy.getTargetLun(), GmfcTargetLun);
				} else
					log.printInfo("No GM flashcopies found.");
			}
		}
		// The cleanup call is skipped when no pair was found, so an empty session costs no storage
		// command.
		if (mapR2andR3Pair != null && !mapR2andR3Pair.isEmpty()) {
			try {
				cleanupR3FlashCopiesAndVolume(mapR2andR3Pair);
			} catch (SRAStorageOperationFail asof) {
				handleSRAException(asof);
				asof.printStackTrace();
			}
		}
		log.printInfo("Removing GM FlashCopy completed.");

	}

	/**
	 * Fails back the Metro Mirror relationships of the device from the
	 * recovery site to the production site.
	 * 
	 * @param arrayId
	 *            the arrayId that CLI supplies with -arrayId option
	 * @param deviceId
	 *            the device Id that CLI supplies with -dev option
	 * @param replicationSettings
	 *            the replicationSettings that CLI supplies with -rS option
	 * @return "Success", or the error result of the failed step
	 * @throws SRAException
	 *             the exception may be raised on failure
	 */
	private String executeDevice(String arrayId, String deviceId,
			String replicationSettings) throws SRAException {

		log.printVerbose(getClass().getName() + " execute device start");
		String strExecuteResult = "Success";
		try {
			// A malformed id throws SRAInvalidDeviceId, which the catch below turns into its
			// message as the result.
			checkDeviceIdFormat(deviceId);
			// With both flags set, a canned response is returned and no storage command is issued.
			if (tpcr && preConfig) {
				return TPCRResponseUtil.getDeviceReverseResponse(deviceId,
						remoteArray.getESSID().toString());
			}

			log.printInfo("Query pprc of by this device as source on recovery site.");
			// Relationships where the device is the source on the recovery array. An empty list is
			// reported as SRMNoMirrorExists, not as an error from the array.
			Vector<CopyPairChain> listRemoteCopy = localArray.getPPRCs(new Lun(
					deviceId), false);
			if (listRemoteCopy.isEmpty()) {
				throw new SRANoMirrorExists("Device:" + deviceId);
			}

			String recoverySiteArrayId = localArray.getESSID().toString();
			String productionSiteArrayId = remoteArray.getESSID().toString();

			for (int i = 0; i < listRemoteCopy.size(); i++) {
				CopyPairChain pairChain = listRemoteCopy.get(i);
				RemoteCopy remoteCopy = pairChain.getRemoteCopy();
				// Every entry must be a non-null copy of type 0. The first entry that is not
				// throws SRANoMirrorExists, even if earlier entries were already failed back.
				if (remoteCopy != null
						&& remoteCopy.getCopyType() == 0) {
					productionSiteArrayId = remoteCopy.getSourceLun()
							.getArrayId();
					String peerArrayId = remoteCopy.getTargetLun().getArrayId();
					// The relationship's target may sit on another array than the one given to the
					// constructor. In that case the remote array is replaced by that array, and
					// the command goes on only if the new array is connected. A failure to replace
					// it is treated as not connected.
					if (!peerArrayId.equalsIgnoreCase(remoteArray.getESSID()
							.toString())) {
						try {
							replaceRemoteArray(peerArrayId);
							isRemoteUp = (null != remoteArray)
									&& remoteArray.isConnected();
						} catch (SRAException srae) {
							srae.printStackTrace();
							isRemoteUp = false;
						}
						if (!isRemoteUp) {
							throw new SRMConnectionError("Production Site");
						}
					}

					// Already reversed relationships are skipped, so running the command again
					// does no further storage work for them.
					if (!isRemoteCopyReversed(remoteCopy, remoteArray,
							localArray)) {
						log
								.printInfo("Start to establish PPRC paths from recovery site "
										+ StringUtil
												.wrapWithSquareBrackets(recoverySiteArrayId)
										+ " to production site "
										+ StringUtil
												.wrapWithSquareBrackets(productionSiteArrayId)
										+ " if needed.");
						LogicalSubsystem lssSource = LogicalSubsystem
								.getLogicalSubsystem(localArray, remoteCopy
										.getSourceLun());
						LogicalSubsystem lssTarget = LogicalSubsystem
								.getLogicalSubsystem(remoteArray, remoteCopy
										.getTargetLun());
						// Paths from the recovery LSS to the production LSS must exist before the
						// failback can be issued over them.
						establishPPRCPathIfNeeded(lssSource, lssTarget,
								localArray, remoteArray);

						log
								.printInfo("Start to suspend remote copy:"
										+ StringUtil
												.wrapWithSquareBrackets(remoteCopy));
						// The relationship is suspended before the failback, which is issued on
						// the recovery array.
						suspendPPRCWithWarning(remoteCopy);

						NIPPRCEstablish synchronousOpt = NIPPRCEstablishSynchronous.Option;
						NIPPRCEstablish failbackOpt = NIPPRCEstablishFailback.Option;
						NIResourceIDPair pprcVolumes = CopyPairUtil
								.getNIVolumeIDPair(localArray, remoteArray,
										remoteCopy);
						NIResourceIDPair failbackVolumes = new NIResourceIDPair(
								pprcVolumes.getSource(), pprcVolumes
										.getTarget());
						log.printInfo("Try to failback "
								+ StringUtil
										.wrapWithSquareBrackets(failbackVolumes));
						// Failback is issued as an MMIR pair with the synchronous and failback
						// options, on the local (recovery) array.
						failbackResourceIDPair(failbackVolumes, PPRCType.MMIR,
								new NIPPRCEstablish[] { synchronousOpt,
										failbackOpt }, localArray);

						// With preConfig on, the production target stays attached to its host.
						// Only the failed-over status below is cleared.
						if (!preConfig) {
							log
									.printInfo("Start to detach volume "
											+ StringUtil
													.wrapWithSquareBrackets(remoteCopy
															.getTargetLun())
											+ "  from host");
							remoteArray
									.detachVolumeFromHost(remoteCopy
											.getTargetLun(), null,
											storageCommandTimeOutSecs);
						}

						log
								.printInfo("Start to remove volume "
										+ StringUtil
												.wrapWithSquareBrackets(remoteCopy
														.getSourceLun())
										+ " failed over status");
						// Keyed by the source lun's device id, which is the device on the recovery
						// site.
						StatusFileUtil.removeVolumeFailedOverStatus(remoteCopy
								.getSourceLun().getDevId());
					}
				} else {
					throw new SRANoMirrorExists("Device:" + deviceId);
				}
			}
		} catch (SRMConnectionError srmce) {
			handleSRAException(srmce);
			srmce.printStackTrace();
			strExecuteResult = "SRMNoMirrorConnectivity";
		} catch (SRANoMirrorExists srae) {
			handleSRAException(srae);
			srae.printStackTrace();
			strExecuteResult = "SRMNoMirrorExists";
		} catch (SRAStorageOperationFail asof) {
			handleSRAException(asof);
			asof.printStackTrace();
			strExecuteResult = asof.getMessage();
		} catch (SRAInvalidDeviceId aide) {
			handleSRAException(aide);
			aide.printStackTrace();
			strExecuteResult = aide.getMessage();
		} catch (InterruptedException ie) {
			String strErrorMsg = "Fail to sleep current thread";
			log.printError(strErrorMsg);
			ie.printStackTrace();
			throw new SRAStorageOperationFail(strErrorMsg, 4);
		}
		log.printVerbose(getClass().getName() + " execute device end");
		return strExecuteResult;
	}

	/**
	 * Reverses the Global Mirror (or Metro Global Mirror) session of the
	 * consistency group so that it replicates from the recovery site, then
	 * detaches the former source volumes from the host and removes them from
	 * the session.
	 * 
	 * @param arrayId
	 *            the arrayId that CLI supplies with -arrayId option
	 * @param groupId
	 *            the group Id that CLI supplies with -grp option
	 * @param replicationSettings
	 *            the replicationSettings that CLI supplies with -rS option
	 * @return "Success", or the error result of the failed step
	 * @throws SRAException
	 *             the exception may be raised on failure
	 */
	private String executeGroup(String arrayId, String groupId,
			String replicationSettings) throws SRAException {

		log.printVerbose(getClass().getName()
				+ " execute consistency group start");
		// Any value other than "Success" tells the caller the group reversal failed. The early
		// returns for an already reversed group also give "Success".
		String strExecuteResult = "Success";

		// Flag to indicate whether or not the TargetLun created in the
		// R3flashcopies. For a better
		// cleanup and save of R3flashcopies, set it to default value:
		// true.
		boolean isCleanupGMFCTargetNeeded = true;
		// R3flashcopies
		Map<Lun, Lun> mapR2andGMFCTargetPair = new Hashtable<Lun, Lun>();
		// Cleanup is needed while a GM flash copy target volume has been created but no GM flash
		// copy has been built on it. The finally block then deletes what the map holds. The flag
		// is cleared as soon as an existing GM flash copy is found, or after
		// createGMFlashCopyIfNeeded has run.
		boolean isCleanupSuccessful = false;
		try {
			// Both checks come before the group id is validated, so an unreachable site is
			// reported as a connectivity failure even for a malformed id.
			if (isConfiguredAsMGM) {
				log.printInfo("In MGM situation");
				if (!isInterUp) {
					throw new SRMConnectionError("Intermediate Site");
				}
			} else
				log.printInfo("In GM situation");
			if (!isRemoteUp) {
				throw new SRMConnectionError("Production Site");
			}

			checkGroupIdFormat(groupId);
			Vector<CopyPairChain> listSessionRemoteCopies = new Vector<CopyPairChain>();
			// Parsed as hexadecimal, for example "0F" gives 15. The branch for a copy of type 1
			// with rcGCinMGM set may later replace it with that copy's own session.
			int intSessionId = Integer.valueOf(groupId, 16);

			// As on the device path, both flags together return a canned response. The finally
			// block still runs, but with an empty map.
			if (tpcr && preConfig) {
				return TPCRResponseUtil.getGroupReverseResponse(intSessionId,
						remoteArray.getESSID().toString(),
						vecValidPeerSubArrayIds);
			}

			// isA2B2CMGM picks the loop branch that rebuilds the cascade from the copies found on
			// the intermediate site. isReprotectAsGM marks a copy that must fall back to the plain
			// GM failback.
			boolean isA2B2CMGM = false;
			boolean isReprotectAsGM = false;
			if (isConfiguredAsMGM) {
				if (isMGMReversed(intSessionId, remoteArray, localArray)) {
					log
							.printInfo("Consistency group "
									+ StringUtil
											.wrapWithSquareBrackets(groupId)
									+ " has been reversed.");
					return strExecuteResult;
				} else {
					log
							.printInfo("Try to find in inter site:"
									+ StringUtil
											.wrapWithSquareBrackets(interArray
													.getESSID().toString()));
					// For MGM, the session's copies are first read from the intermediate array.
					// Only a non-empty result can mark the layout as A2B2C.
					listSessionRemoteCopies = interArray.getPPRCs(intSessionId);
					if (!listSessionRemoteCopies.isEmpty()) {
						isA2B2CMGM = isA2B2CMGMByRCsFoundOnInterSite(
								listSessionRemoteCopies, interArray,
								localArray);
					}
				}

			}

			// Unless the MGM layout was found to be A2B2C, the group is handled from the
			// production side. The master and every subordinate must be online, and a session that
			// is already reversed ends the command with "Success".
			if (!isA2B2CMGM) {
				boolean isAllMasterAndSubUp = isMasterAndAllSubordinatesOnLine(
						intSessionId, remoteArray, localArray);
				if (!isAllMasterAndSubUp)
					throw new SRMConnectionError("Subordinates Site");
				if (isGMReversed(intSessionId, remoteArray, localArray,
						vecValidSubArrayIds)) {
					log
							.printInfo("Consistency group "
									+ StringUtil
											.wrapWithSquareBrackets(groupId)
									+ " has been reversed.");
					return strExecuteResult;
				} else {
					log
							.printInfo("Try to find all session pprcs in production site "
									+ StringUtil
											.wrapWithSquareBrackets(remoteArray
													.getESSID().toString())
									+ ", including sub pprcs if we have.");
					// The copies now come from the production array and its subordinates. This
					// replaces anything read from the intermediate site.
					listSessionRemoteCopies = getMasterAndSubRemoteCopiesInSession(
							intSessionId, remoteArray, localArray,
							vecValidSubArrayIds);
				}
			}
			if (listSessionRemoteCopies.isEmpty()) {
				throw new SRANoMirrorExists("Group Id:"
						+ StringUtil.wrapWithSquareBrackets(groupId));
			}

			// Each array that holds one of the collected copies must be online before any
			// relationship is changed.
			if (!isAllStoragesOnLine(listSessionRemoteCopies, true)) {
				throw new SRMConnectionError("Subordinate is offline.");
			}

			NICopyResult[] copyResults = null;

			// Three accumulators: the recovery-side luns to put into the GM session, the luns to
			// detach from their host and drop from the session, and the luns whose failed-over
			// status is cleared at the end.
			Vector<Lun> gcSourceLunsToBeInSession = new Vector<Lun>();
			Vector<Lun> targetLunsToBeDetached = new Vector<Lun>();
			Vector<Lun> vecLunsBeReversed = new Vector<Lun>();
			String recoverySiteArrayId = localArray.getESSID().toString();
			String productionSiteArrayId = remoteArray.getESSID().toString();

			for (int i = 0; i < listSessionRemoteCopies.size(); i++) {
				CopyPairChain pairChain = listSessionRemoteCopies
						.get(i);
				RemoteCopy remoteCopy = pairChain.getRemoteCopy();
				log.printInfo("Deal with remote copy:"
						+ StringUtil.wrapWithSquareBrackets(remoteCopy));

				// Only copies of type 1 are reversed. Other entries are logged and skipped.
				if (remoteCopy != null
						&& remoteCopy.getCopyType() == 1) {
					// A2B2C branch. It finds the copy of type 1 that reaches the recovery array
					// and the production lun of type 0 behind it, removes the old relationships,
					// and then builds a new one of type GCP from the recovery array to that
					// production lun.
					if (isConfiguredAsMGM && isA2B2CMGM) {
						isReprotectAsGM = false;
						// True when the copy's source or target lun lives on the recovery array,
						// decided by comparing the arrays that getDSArray gives for each lun.
						boolean isOneLunOnRecoverySite = (getDSArray(remoteCopy
								.getSourceLun()).equals(localArray))
								|| (getDSArray(remoteCopy.getTargetLun())
										.equals(localArray));
						log
								.printInfo("Does the GC relationship have one lun on recovery site?"
										+ isOneLunOnRecoverySite);

						Lun gcLunOnSite2;
						Lun gcLunOnSite3;

						// Otherwise, copies on the intermediate array that have this copy's source
						// as target are searched. The first copy of type 1 whose source is on the
						// recovery array replaces remoteCopy.
						if (!isOneLunOnRecoverySite) {
							log.printInfo("Start to find gc relationship in MGM "
									+ remoteCopy.getSourceLun() + " as target");
							Vector<CopyPairChain> listGCRemoteCopies = interArray
									.getPPRCs(remoteCopy.getSourceLun(), true);

							if (listGCRemoteCopies.isEmpty()) {
								throw new SRANoMirrorExists("Group Id:"
										+ groupId);
							}

							Iterator iterator = listGCRemoteCopies.iterator();
							while (iterator.hasNext()) {
								CopyPairChain gcPairChain = (CopyPairChain) iterator
										.next();
								RemoteCopy gcRemoteCopy = gcPairChain
										.getRemoteCopy();
								if (getDSArray(gcRemoteCopy.getSourceLun())
										.equals(localArray)
										&& gcRemoteCopy.getCopyType() == 1) {
									log.printInfo("Found GC relationship:"
											+ gcRemoteCopy);
									remoteCopy = gcRemoteCopy;
									isOneLunOnRecoverySite = true;
									break;
								}
							}
							if (!isOneLunOnRecoverySite) {
								log
										.printError("Not able to find GC relationship in MGM");
								throw new SRANoMirrorExists("Group Id:"
										+ groupId);
							}
							// The found copy runs from the recovery array to the intermediate
							// site, so its target is the site-2 lun and its source is the site-3
							// lun. In the direct case the roles are taken the other way round.
							gcLunOnSite2 = remoteCopy.getTargetLun();
							gcLunOnSite3 = remoteCopy.getSourceLun();
						} else {
							gcLunOnSite2 = remoteCopy.getSourceLun();
							gcLunOnSite3 = remoteCopy.getTargetLun();
						}

						log
								.printInfo("Start to find mm relationship on production site as target, prodcution->inter:"
										+ gcLunOnSite2);
						Lun mmLunAtRemoteArray = null;

						// Relationships on the production array that target the site-2 lun. The
						// first one of type 0 gives the production lun, and with no such
						// relationship the command fails with SRAInvalidDeviceId.
						Vector<CopyPairChain> listMMRemoteCopies = remoteArray
								.getPPRCs(gcLunOnSite2, true);

						RemoteCopy mmRemoteCopy = null;
						Iterator iterator = listMMRemoteCopies.iterator();
						while (iterator.hasNext()) {
							CopyPairChain mmPairChain = (CopyPairChain) iterator
									.next();
							mmRemoteCopy = mmPairChain.getRemoteCopy();
							if (mmRemoteCopy.getCopyType() == 0) {
								log
										.printInfo("Found original MM relationship:"
												+ mmRemoteCopy);
								mmLunAtRemoteArray = mmRemoteCopy
										.getSourceLun();
								break;
							}
						}
						if (mmLunAtRemoteArray == null) {
							throw new SRAInvalidDeviceId(
									"Not able to find original MM relationship volume at production site "
											+ productionSiteArrayId);
						}

						log
								.printInfo("Create Volume E for "
										+ mmLunAtRemoteArray);
						// An existing GM flash copy on the production lun means nothing new needs
						// undoing, so the finally block will not clean up.
						if (getGMFlashCopy(mmLunAtRemoteArray) != null)
							isCleanupGMFCTargetNeeded = false;
						// A non-null result is a newly created target. It is recorded so the
						// finally block can remove it if the steps before
						// createGMFlashCopyIfNeeded fail.
						Lun lunNewCreatedGMFCTarget = createGMFlashCopyTargetVolumeIfNeeded(
								mmLunAtRemoteArray, false);
						if (lunNewCreatedGMFCTarget != null) {
							mapR2andGMFCTargetPair.put(mmLunAtRemoteArray,
									lunNewCreatedGMFCTarget);
						}

						log.printInfo("Start to remove gc relationship in MGM");
						EssniService executeArray = getDSArray(remoteCopy
								.getSourceLun());
						EssniService executeRemoteArray = getDSArray(remoteCopy
								.getTargetLun());

						log
								.printInfo("Start to terminate gc remote copy:"
										+ remoteCopy);
						// Each terminate call gets the arrays that own the copy's source and
						// target, looked up from the luns rather than assumed.
						terminatePPRCWithWarning(remoteCopy, executeArray,
								executeRemoteArray);

						log
								.info("Try to find gc relationship in MGM on recovery site, C->B:");
						// Any copy of type 1 left on the recovery array from the site-3 lun is
						// terminated too, so that the new relationship below can start from that
						// lun.
						Vector<CopyPairChain> listC2BGCRemoteCopies = localArray
								.getPPRCs(gcLunOnSite3, false);

						if (!listC2BGCRemoteCopies.isEmpty()) {
							RemoteCopy c2BGCRemoteCopy = null;
							for (CopyPairChain c2BGCPairChain : listC2BGCRemoteCopies) {
								c2BGCRemoteCopy = c2BGCPairChain
										.getRemoteCopy();

								if (1 == c2BGCRemoteCopy
										.getCopyType()) {
									log
											.printInfo("Start to terminate found gc relationship in MGM on recovery site, C->B:"
													+ c2BGCRemoteCopy);
									terminatePPRCWithWarning(c2BGCRemoteCopy,
											localArray, executeRemoteArray);
								}
							}
						}

						log
								.printInfo("Start to remove original MM relationship in MGM");

						// The same scan as above again picks the first relationship of type 0, so
						// the one removed is the one whose source became mmLunAtRemoteArray.
						iterator = listMMRemoteCopies.iterator();
						while (iterator.hasNext()) {
							CopyPairChain mmPairChain = (CopyPairChain) iterator
									.next();
							mmRemoteCopy = mmPairChain.getRemoteCopy();
							if (mmRemoteCopy.getCopyType() == 0) {
								log
										.printInfo("Deal with found original MM relationship:"
												+ mmRemoteCopy);
								executeArray = getDSArray(mmRemoteCopy
										.getSourceLun());
								executeRemoteArray = getDSArray(mmRemoteCopy
										.getTargetLun());

								log
										.printInfo("Start to remove original MM relationship:"
												+ StringUtil
														.wrapWithSquareBrackets(mmRemoteCopy));

								terminatePPRCWithWarning(mmRemoteCopy,
										executeArray, executeRemoteArray);
								break;
							}
						}
						log
								.printInfo("Start to establish PPRC paths from recovery site "
										+ StringUtil
												.wrapWithSquareBrackets(recoverySiteArrayId)
										+ "  to production site "
										+ StringUtil
												.wrapWithSquareBrackets(productionSiteArrayId)
										+ " if needed.");
						LogicalSubsystem lssSource = LogicalSubsystem
								.getLogicalSubsystem(localArray,
										gcLunOnSite3);
						LogicalSubsystem lssTarget = LogicalSubsystem
								.getLogicalSubsystem(remoteArray,
										mmLunAtRemoteArray);
						// The recovery LSS of the site-3 lun is linked to the production LSS of
						// mmLunAtRemoteArray.
						establishPPRCPathIfNeeded(lssSource, lssTarget,
								localArray, remoteArray);

						NIPPRCEstablish extendedDistanceOpt = NIPPRCEstablishExtendedDistance.Option;
						log
								.printInfo("Create Global Copy relationship from recovery site to production site.");
						NIResourceIDPair pprcVolumes = new NIResourceIDPair(
								LunUtil.getNIVolumeID(localArray,
										gcLunOnSite3), LunUtil
										.getNIVolumeID(remoteArray,
												mmLunAtRemoteArray));
						// The new relationship is of type GCP, uses the extended distance option,
						// and is issued on the recovery array.
						establishPPRCforResourceIDPair(pprcVolumes,
								PPRCType.GCP,
								new NIPPRCEstablish[] { extendedDistanceOpt },
								localArray);

						// Polls the new pair every 2000 ms until its first pass completes.
						// TimeUtil.isTimeOut is checked after each sleep, so with a 600-second
						// storageCommandTimeOutSecs there are about 300 polls before
						// SRAStorageOperationFail is thrown.
						boolean firstPassComplete = false;
						boolean isTimeOut = false;
						Date startedDate = new Date();
						while (true) {
							RemoteCopy rcLatest = localArray
									.getLatestRemoteCopy(pprcVolumes);
							firstPassComplete = rcLatest.isFirstPass();
							if (firstPassComplete) {
								log.printInfo("First pass has completed."
										+ pprcVolumes);
								break;
							} else {
								log
										.printInfo("Waiting for first pass to complete for "
												+ pprcVolumes);
								log.printInfo("Out of sync tracks:"
										+ rcLatest.getOutOfSyncTracks());
								Thread.sleep(2000);
								// check time out
								isTimeOut = TimeUtil.isTimeOut(startedDate,
										storageCommandTimeOutSecs);
								if (isTimeOut)
									throw new SRAStorageOperationFail(
											SRAMessagesDefinitions
													.getTimeOut()
													.getDesc_text()
													+ " when waiting for pprc first pass to complete",
											SRAMessagesDefinitions
													.getTimeOut().getCode());
							}
						}
						log.printInfo("Start to create gm flash copies if needed.");
						// Runs only after the first pass. Clearing the flag right after it keeps
						// the finally block from deleting the target that the GM flash copy now
						// uses.
						createGMFlashCopyIfNeeded(mmLunAtRemoteArray,
								lunNewCreatedGMFCTarget);
						isCleanupGMFCTargetNeeded = false;
						// The site-3 lun becomes a GM session member and is counted as reversed.
						// The production lun is detached from its host later.
						gcSourceLunsToBeInSession.add(gcLunOnSite3);
						vecLunsBeReversed.add(gcLunOnSite3);
						targetLunsToBeDetached.add(mmLunAtRemoteArray);
					}

					else if (isConfiguredAsMGM && !isA2B2CMGM) {
						// For a non-A2B2C MGM layout, the cascade is rebuilt through the
						// intermediate site. If either the GC or the MM copy of the MGM lookup is
						// missing, the copy falls back to the plain GM failback below.
						RemoteCopy rcGCinMGM = getGCRemoteCopyInMGM(remoteCopy
								.getTargetLun(), localArray, interArray,
								remoteArray);
						RemoteCopy rcMMinMGM = getMMRemoteCopyInMGM(remoteCopy
								.getTargetLun(), localArray, interArray);
						if (rcGCinMGM == null || rcMMinMGM == null) {
							isReprotectAsGM = true;
						} else {
							isReprotectAsGM = false;
							FlashCopy flashCopyForGC = null;
							// The flash copy to remove is the first one on the recovery target lun
							// that is persistent, has change recording enabled, and has that lun
							// as its source.
							Vector<FlashCopy> vcFlashCopies = localArray
									.queryFCRelationship(remoteCopy
											.getTargetLun());
							Iterator iterator = vcFlashCopies.iterator();
							while (iterator.hasNext()) {
								FlashCopy fc = (FlashCopy) iterator.next();
								if (fc.isPersistent()
										&& fc.isChangeRecordingEnabled()
										&& remoteCopy.getTargetLun().equals(
												fc.getSourceLun())) {
									flashCopyForGC = fc;
									break;
								}
							}
							if (flashCopyForGC == null) {
								throw new SRAInvalidDeviceInConsistencyGroup(
										"No GM flash copy found. Device Id:"
												+ remoteCopy.getTargetLun()
														.toString());
							}
							log.printInfo("Start to remove gc relationship in MGM");
							// The old copy is terminated, together with any copy of type 1 going
							// out from the recovery lun to production, before the flash copy is
							// withdrawn.
							terminatePPRCWithWarning(remoteCopy, remoteArray,
									localArray);

							Vector<CopyPairChain> listRecovery2ProductionGCRemoteCopies = localArray
									.getPPRCs(remoteCopy.getTargetLun(), false);

							if (!listRecovery2ProductionGCRemoteCopies
									.isEmpty()) {
								RemoteCopy recovery2ProductionGCRemoteCopy = null;
								for (CopyPairChain local2RemoteGCPairChain : listRecovery2ProductionGCRemoteCopies) {
									recovery2ProductionGCRemoteCopy = local2RemoteGCPairChain
											.getRemoteCopy();

									if (1 == recovery2ProductionGCRemoteCopy
											.getCopyType()) {
										log
												.printInfo("Start to terminate found suspended gc relationship from recovery to production site:"
														+ recovery2ProductionGCRemoteCopy);
										terminatePPRCWithWarning(
												recovery2ProductionGCRemoteCopy,
												localArray, remoteArray);
									}
								}
							}

							log
									.printInfo("Start to remove gc flash copy:"
											+ flashCopyForGC);
							NIFlashCopyWithdraw[] withdrawOpts = new NIFlashCopyWithdraw[0];
							copyResults = localArray
									.withdrawFCRelationship(
											new FlashCopy[] { flashCopyForGC },
											withdrawOpts);

							// Only the first result is checked, which matches the single flash
							// copy passed in. A null array also counts as failure.
							if (copyResults == null
									|| !(copyResults[0].isSuccessful())) {
								throw new SRAStorageOperationFail(
										SRAMessagesDefinitions
												.getFailToWithdrawFC()
												.getDesc_text()
												+ "flash copy:"
												+ flashCopyForGC.toString(),
										SRAMessagesDefinitions
												.getFailToWithdrawFC()
												.getCode());
							}
							log.printInfo("Withdraw flash copy successfully."
									+ flashCopyForGC.toString());
							log
									.printInfo("Start to delete gc flash copy target lun:"
											+ flashCopyForGC.getTargetLun());
							// The withdrawn flash copy's target volume is deleted. A false result
							// throws, and the rest of the rebuild does not run.
							boolean isDeleteSuccessful = localArray.deleteLun(
									flashCopyForGC.getTargetLun(),
									storageCommandTimeOutSecs);
							if (isDeleteSuccessful) {
								log
										.printInfo("Delete gc flash copy target lun "
												+ flashCopyForGC
														.getTargetLun()
												+ " successfully.");
							} else
								throw new SRAStorageOperationFail(
										SRAMessagesDefinitions
												.getFailToDeleteVolume()
												.getDesc_text()
												+ "Lun:"
												+ flashCopyForGC
														.getTargetLun(),
										SRAMessagesDefinitions
												.getFailToDeleteVolume()
												.getCode());

							log
									.printInfo("Start to establish PPRC paths from inter to production if needed.");
							LogicalSubsystem lssSource = LogicalSubsystem
									.getLogicalSubsystem(interArray,
											rcGCinMGM.getSourceLun());
							LogicalSubsystem lssTarget = LogicalSubsystem
									.getLogicalSubsystem(remoteArray,
											rcGCinMGM.getTargetLun());
							establishPPRCPathIfNeeded(lssSource, lssTarget,
									interArray, remoteArray);

							NIPPRCEstablish extendedDistanceOpt = NIPPRCEstablishExtendedDistance.Option;
							NIPPRCEstablish noCopyOpt = NIPPRCEstablishNoInitialCopy.Option;
							NIPPRCEstablish cascadeOpt = NIPPRCEstablishCascade.Option;
							log
									.printInfo("Start to create Global Copy relationship from inter site to production site.");
							NIResourceIDPair gcPPRCVolumes = new NIResourceIDPair(
									LunUtil.getNIVolumeID(interArray, rcGCinMGM
											.getSourceLun()), LunUtil
											.getNIVolumeID(remoteArray,
													rcGCinMGM.getTargetLun()));
							// From the intermediate array to production, with the extended
							// distance, no initial copy and cascade options.
							establishPPRCforResourceIDPair(gcPPRCVolumes,
									PPRCType.GCP, new NIPPRCEstablish[] {
											extendedDistanceOpt, noCopyOpt,
											cascadeOpt }, interArray);

							log
									.printInfo("Start to establish PPRC paths from recovery to inter if needed.");

							lssSource = LogicalSubsystem.getLogicalSubsystem(
									localArray, rcMMinMGM.getSourceLun());
							lssTarget = LogicalSubsystem.getLogicalSubsystem(
									interArray, rcMMinMGM.getTargetLun());
							establishPPRCPathIfNeeded(lssSource, lssTarget,
									localArray, interArray);

							log
									.printInfo("Start to create MM relationship from recovery site to inter site.");

							NIPPRCEstablish synchronousOpt = NIPPRCEstablishSynchronous.Option;
							NIPPRCEstablish copyFullOpt = NIPPRCEstablishInitialCopyFull.Option;
							NIResourceIDPair mmPPRCVolumes = CopyPairUtil
									.getNIVolumeIDPair(localArray,
											interArray, rcMMinMGM);
							NIResourceIDPair mmVolumes = new NIResourceIDPair(
									mmPPRCVolumes.getSource(), mmPPRCVolumes
											.getTarget());

							// The MM pair from the recovery array to the intermediate array is set
							// up with a full initial copy. Its paths are created just before.
							establishPPRCforResourceIDPair(mmVolumes,
									PPRCType.MMIR,
									new NIPPRCEstablish[] { synchronousOpt,
											copyFullOpt }, localArray);
							
							boolean firstPassComplete = false;
							boolean isTimeOut = false;
							Date startedDate = new Date();
							while (true) {
								// Only the pair from the intermediate site to production is polled
								// for its first pass, with the same 2000 ms interval and timeout
								// as the other waits.
								RemoteCopy rcLatest = interArray
										.getLatestRemoteCopy(gcPPRCVolumes);
								firstPassComplete = rcLatest.isFirstPass();
								if (firstPassComplete) {
									log.printInfo("First pass has completed."
											+ gcPPRCVolumes);
									break;
								} else {
									log
											.printInfo("Waiting for first pass to complete for "
													+ gcPPRCVolumes);
									log.printInfo("Out of sync tracks:"
											+ rcLatest.getOutOfSyncTracks());
									Thread.currentThread();
									Thread.sleep(2000);
									// check time out
									isTimeOut = TimeUtil.isTimeOut(startedDate,
											storageCommandTimeOutSecs);
									if (isTimeOut)
										throw new SRAStorageOperationFail(
												SRAMessagesDefinitions
														.getTimeOut()
														.getDesc_text()
														+ " when waiting for pprc first pass to complete",
												SRAMessagesDefinitions
														.getTimeOut().getCode());
								}
							}
							// From here on, intSessionId holds this copy's session, so the GM
							// session restart, the session definition block and
							// removeVolumeFromSession all use it.
							intSessionId = rcGCinMGM.getSession();
							LogicalSubsystem masterLSS = GMUtil.findMasterLSS(
									intSessionId, interArray);
							log
									.printInfo("Try to start GM master:"
											+ masterLSS
											+ ",SessionId:"
											+ StringUtil
													.intToHexString(intSessionId));
							// The GM session is restarted at the master LSS found on the
							// intermediate array.
							restartGMSession(masterLSS, intSessionId, null,
									null);
							vecLunsBeReversed
									.add(remoteCopy.getTargetLun());
							targetLunsToBeDetached.add(remoteCopy
									.getSourceLun());
						}
					} else {
						// Reached when the group is not configured as MGM.
						isReprotectAsGM = true;
					}

					// Plain GM failback for this copy. It also runs for MGM copies whose cascade
					// could not be resolved.
					if (isReprotectAsGM || !isConfiguredAsMGM) {
						log.printInfo("In GM situation");
						if (!isRemoteCopyReversed(remoteCopy,
								getDSArray(remoteCopy.getSourceLun()),
								getDSArray(remoteCopy.getTargetLun()))) {
							// Reversal is checked against the arrays that own the copy's own luns,
							// which may be subordinates rather than the two main arrays.
							if (getGMFlashCopy(remoteCopy.getSourceLun()) != null)
								isCleanupGMFCTargetNeeded = false;
							Lun lunNewCreatedGMFCTarget = createGMFlashCopyTargetVolumeIfNeeded(
									remoteCopy.getSourceLun(), false);
							if (lunNewCreatedGMFCTarget != null) {
								mapR2andGMFCTargetPair.put(remoteCopy
										.getSourceLun(), lunNewCreatedGMFCTarget);
							}
							// Index 0 is used as the array of the copy's source and index 1 as
							// that of its target. Paths run from target to source, which is the
							// new direction.
							EssniService dsArrayRCSource = getDSArrayPair(remoteCopy)[0];
							EssniService dsArrayRCTarget = getDSArrayPair(remoteCopy)[1];
							log
									.printInfo("Start to establish PPRC paths from recovery to produciton if needed.");
							LogicalSubsystem lssSource = LogicalSubsystem
									.getLogicalSubsystem(dsArrayRCTarget,
											remoteCopy.getTargetLun());
							LogicalSubsystem lssTarget = LogicalSubsystem
									.getLogicalSubsystem(dsArrayRCSource,
											remoteCopy.getSourceLun());
							establishPPRCPathIfNeeded(lssSource, lssTarget,
									dsArrayRCTarget, dsArrayRCSource);

							log
									.printInfo("Start to suspend remote copy:"
											+ StringUtil
													.wrapWithSquareBrackets(remoteCopy));
							// Suspends with the extra true flag before the failback.
							suspendPPRCWithWarning(remoteCopy, true);

							NIPPRCEstablish extendedDistanceOpt = NIPPRCEstablishExtendedDistance.Option;
							NIPPRCEstablish failbackOpt = NIPPRCEstablishFailback.Option;

							NIResourceIDPair gcpprcVolumes = CopyPairUtil
									.getNIVolumeIDPair(dsArrayRCSource,
											dsArrayRCTarget, remoteCopy);

							// reverse it for failback
							NIResourceIDPair gcVolumes = new NIResourceIDPair(
									gcpprcVolumes.getTarget(), gcpprcVolumes
											.getSource());
							log.printInfo("Try to failback "
									+ StringUtil
											.wrapWithSquareBrackets(gcVolumes));
							// The failback is issued on the array of the old target, with the pair
							// swapped above, so that the old target becomes the source.
							failbackResourceIDPair(gcVolumes, PPRCType.GCP,
									new NIPPRCEstablish[] { failbackOpt,
											extendedDistanceOpt },
									dsArrayRCTarget);
							boolean firstPassComplete = false;
							boolean isTimeOut = false;
							Date startedDate = new Date();
							while (true) {
								// The first pass is polled on the array of the old target, because
								// that is where the failback was issued.
								RemoteCopy rcLatest = dsArrayRCTarget
										.getLatestRemoteCopy(gcVolumes);
								firstPassComplete = rcLatest.isFirstPass();
								if (firstPassComplete) {
									log.printInfo("First pass has completed."
											+ gcVolumes);
									break;
								} else {
									log
											.printInfo("Waiting for first pass to complete for "
													+ gcVolumes);
									log.printInfo("Out of sync tracks:"
											+ rcLatest.getOutOfSyncTracks());
									Thread.currentThread();
									Thread.sleep(2000);
									// check time out
									isTimeOut = TimeUtil.isTimeOut(startedDate,
											storageCommandTimeOutSecs);
									if (isTimeOut)
										throw new SRAStorageOperationFail(
												SRAMessagesDefinitions.getTimeOut()
														.getDesc_text()
														+ " when waiting for pprc first pass to complete",
												SRAMessagesDefinitions.getTimeOut()
														.getCode());
								}
							}
							log.printInfo("Start to create gm flash copies if needed.");
							// The GM flash copy is built on the old source lun, using the target
							// created for this copy when there is one.
							createGMFlashCopyIfNeeded(remoteCopy.getSourceLun(),
									lunNewCreatedGMFCTarget);
							isCleanupGMFCTargetNeeded = false;
							gcSourceLunsToBeInSession.add(remoteCopy
									.getTargetLun());
							targetLunsToBeDetached.add(remoteCopy.getSourceLun());
							vecLunsBeReversed.add(remoteCopy.getTargetLun());
						} else {
							// already reversed: only track its volumes
							gcSourceLunsToBeInSession.add(remoteCopy
									.getTargetLun());
							// An already reversed copy is still tracked, so the session
							// definition, the detaching and the status clearing below treat it
							// like a freshly reversed one.
							targetLunsToBeDetached.add(remoteCopy.getSourceLun());
							vecLunsBeReversed.add(remoteCopy.getTargetLun());
						}
					}
				}
			}

			// The session is defined here only for the A2B2C rebuild or the GM failback path, and
			// only if some lun was gathered. For the other MGM branch the session was already
			// restarted on the intermediate array.
			if (((isConfiguredAsMGM && isA2B2CMGM) || isReprotectAsGM || !isConfiguredAsMGM)
					&& (gcSourceLunsToBeInSession.size() > 0)) {
				log.printInfo("Start to define GM session.");
				// If no master LSS exists yet for the session on the recovery array, the first
				// gathered lun on the recovery array supplies it. Failing that, the first gathered
				// lun does, wherever it lives.
				LogicalSubsystem masterLSS = GMUtil.findMasterLSS(intSessionId,
						localArray);
				if (masterLSS == null) {
					Iterator iterator = gcSourceLunsToBeInSession.iterator();
					while (iterator.hasNext()) {
						Lun lunOnMaster = (Lun) iterator.next();
						if (getDSArray(lunOnMaster).equals(localArray)) {
							masterLSS = LogicalSubsystem.getLogicalSubsystem(
									getDSArray(lunOnMaster), lunOnMaster);
							break;
						}
					}
					if (masterLSS == null) {
						masterLSS = LogicalSubsystem.getLogicalSubsystem(
								getDSArray(gcSourceLunsToBeInSession.get(0)),
								gcSourceLunsToBeInSession.get(0));
						log.printWarn("Found master lss:"
								+ StringUtil.wrapWithSquareBrackets(masterLSS)
								+ ". It is on recovery site.");
					}
				}
				log
						.printInfo("Found master lss:"
								+ StringUtil.wrapWithSquareBrackets(masterLSS));
				// When the session already exists at the master, volumes are added and the session
				// is restarted. Otherwise the master and slave pairs are computed first and the
				// session is then created and started.
				if (isGMSessionExist(masterLSS, intSessionId)) {
					log.printInfo("Start to open session first");
					openSessionIfNeeded(gcSourceLunsToBeInSession,
							intSessionId);
					addVolumesIntoSession(gcSourceLunsToBeInSession,
							intSessionId, getDSArray(masterLSS));
					restartGMSession(masterLSS, intSessionId, null, null);
				} else {
					log
							.printInfo("Try to start the Global Mirror session "
									+ StringUtil
											.intToHexString(intSessionId));
					NIResourceIDPair[] masterSlaveArr = getNewCreatedMasterSlaveArray(
							masterLSS, intSessionId,
							gcSourceLunsToBeInSession, vecValidSubArrayIds);

					// Verify the specified LSS for a session and create it
					log.printInfo("Start to open session first");
					openSessionIfNeeded(gcSourceLunsToBeInSession,
							intSessionId);
					log.printInfo("Start to add volumes into session");
					addVolumesIntoSession(gcSourceLunsToBeInSession,
							intSessionId, getDSArray(masterLSS));
					createAndStartGMSession(masterLSS, intSessionId,
							masterSlaveArr);
				}
			}

			// Former source luns are detached and removed from the session only when preConfig is
			// off. The status clearing below runs either way.
			Iterator iterator = targetLunsToBeDetached.iterator();
			while (iterator.hasNext()) {
				Lun fcSourceLun = (Lun) iterator.next();
				if (!preConfig) {
					log.printInfo("Start to detach volume "
							+ StringUtil.wrapWithSquareBrackets(fcSourceLun)
							+ " from host");
					getDSArray(fcSourceLun).detachVolumeFromHost(fcSourceLun,
							null, storageCommandTimeOutSecs);
					removeVolumeFromSession(intSessionId, fcSourceLun);
				}
			}
			iterator = vecLunsBeReversed.iterator();
			while (iterator.hasNext()) {
				Lun lunsBeReversed = (Lun) iterator.next();
				log.printInfo("Start to remove volume "
						+ StringUtil.wrapWithSquareBrackets(lunsBeReversed)
						+ " failed over status");
				StatusFileUtil.removeVolumeFailedOverStatus(lunsBeReversed
						.getDevId());
			}

		} catch (SRMConnectionError srmce) {
			// Same mapping of failures to result strings as executeDevice, plus invalid group ids,
			// which return their message.
			handleSRAException(srmce);
			srmce.printStackTrace();
			strExecuteResult = "SRMNoMirrorConnectivity";
		} catch (SRANoMirrorExists srae) {
			handleSRAException(srae);
			srae.printStackTrace();
			strExecuteResult = "SRMNoMirrorExists";
		} catch (SRAStorageOperationFail asof) {
			handleSRAException(asof);
			asof.printStackTrace();
			strExecuteResult = asof.getMessage();
		} catch (SRAInvalidDeviceId aide) {
			handleSRAException(aide);
			aide.printStackTrace();
			strExecuteResult = aide.getMessage();
		} catch (SRAInvalidGroupId aige) {
			handleSRAException(aige);
			aige.printStackTrace();
			strExecuteResult = aige.getMessage();
		} catch (NIParameterInvalidServerException e) {
			// Rethrown as SRAStorageOperationFail with code 4. Since it is thrown from a catch
			// block, it leaves the method after the finally block has run.
			String strErrorMsg = "Fail to create NISessionID";
			log.printError(strErrorMsg);
			e.printStackTrace();
			throw new SRAStorageOperationFail(strErrorMsg, 4);

		} catch (InterruptedException ie) {
			String strErrorMsg = "Fail to sleep current thread";
			log.printError(strErrorMsg);
			ie.printStackTrace();
			throw new SRAStorageOperationFail(strErrorMsg, 4);
		} finally {
			// The finally block also runs on the early returns and on exceptions that leave the
			// method, so a GM flash copy target left without its flash copy is deleted whatever
			// the outcome. Its own result is only logged and never changes strExecuteResult.
			if (isCleanupGMFCTargetNeeded) {
				isCleanupSuccessful = cleanupR3FlashCopiesAndVolume(mapR2andGMFCTargetPair);
				if (isCleanupSuccessful) {
					log
							.printInfo("Clean up gm flash copy target volumes and flash copies successfully");
				} else {
					log
							.printInfo("Fail to clean up gm flash copy target volumes and flash copies");
				}
			}
		}
		log.printVerbose(getClass().getName()
				+ " execute consistency group end");
		return strExecuteResult;
	}

}
