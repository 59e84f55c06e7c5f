/*
 * Restores replication after a failover, either for the Metro Mirror relationships of one device
 * or for a whole Global Mirror session, including a cascaded A->B->C MGM layout. execute checks
 * which of the two ids is set and hands off to executeDevice or executeGroup. Both walk the
 * CopyPairChain lists returned by the arrays, skip pairs that isRemoteCopyRestored already reports
 * as restored, and set up PPRC paths before suspending and failing back each remaining pair.
 * Target luns are then detached from the host and their failed-over status is cleared. isRemoteUp
 * is set by the constructor and read by both paths; expected SRA errors become result strings
 * instead of being thrown.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.error.SRAInvalidDeviceId;
import com.ibm.hsg.sra.error.SRAInvalidGroupId;
import com.ibm.hsg.sra.error.SRANoMirrorExists;
import com.ibm.hsg.sra.error.SRAStorageOperationFail;
import com.ibm.hsg.sra.error.SRMConnectionError;
import com.ibm.hsg.sra.util.CopyPairUtil;
import com.ibm.hsg.sra.util.GMUtil;
import com.ibm.hsg.sra.util.StatusFileUtil;
import com.ibm.hsg.sra.util.StringUtil;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishCascade;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishExtendedDistance;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishFailback;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishFailover;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyOutOfSync;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishNoInitialCopy;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSynchronous;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

/**
 * This class represents all the methods necessary for executing the
 * SRARestoreReplication command.
 * 
 * @see com.ibm.hsg.sra.util.StringUtil
 * @see com.ibm.hsg.sra.util.CopyPairUtil
 * @see SRACommand
 */
public class RestoreReplication extends SRACommand {
	/**
	 * Shared by every instance; messages are tagged "RestoreReplication".
	 */
	private static final Logger log = new Logger("RestoreReplication");
	/**
	 * Set from remoteArray.isConnected() at construction and recomputed in executeDevice whenever
	 * the remote array is replaced; executeGroup stops with SRMConnectionError when it is false.
	 */
	private boolean isRemoteUp = false;

	/**
	 * Constructor for class RestoreReplication. Calls
	 * initializeSRAOptionsWithLocalAndRemoteArray ().
	 * 
	 * @param localArray Local ESSNI we are managing.
	 * @param remoteArray Remote ESSNI we are managing.
	 * @exception ParserConfigurationException
	 * @see SRACommand#initializeSRAOptionsWithLocalAndRemoteArray()
	 */
	public RestoreReplication(EssniService localArray, EssniService remoteArray)
			throws ParserConfigurationException {
		log.printVerbose(this.getClass().getName() + " initialization start");
		this.localArray = localArray;
		this.remoteArray = remoteArray;
		initializeSRAOptionsWithLocalAndRemoteArray();
		// check whether the remote array is connected
		if (remoteArray.isConnected()) {
			log.printVerbose("Connect to remote ESSNI successfully.");
			isRemoteUp = true;
		} else {
			// A disconnected remote array does not fail construction; it only leaves isRemoteUp
			// false, which executeGroup later turns into an SRMNoMirrorConnectivity result.
			log.printError("Error connecting to remote ESSNI.");
		}
		log.printVerbose(this.getClass().getName() + " initialization end");
	}

	/**
	 * Continue to execute SRARestoreReplication action after device id or group id
	 * is given.
	 * 
	 * @param localArrayId The local ESSNI orignal display ID.
	 * @param strDeviceID The device id/volume id to be restored.
	 * @param strGroupID The group id/Global Mirror master session id to be
	 *        restored.
	 * @param vecGroupPeerArrays Replication settings; only used when it holds
	 *        exactly one entry.
	 * @return Returns "Success" if finished successfully; otherwise returns
	 *         error message.
	 * @throws SRAException
	 * @see #executeDevice(String, String, String)
	 * @see #executeGroup(String, String, String)
	 * @see StringUtil#isEmpty(String)
	 */
	public String execute(String localArrayId, String strDeviceID, String strGroupID,
			Vector<String> vecGroupPeerArrays) throws SRAException {
		// Runs before any id is examined, so a bad local array id is reported even when the device
		// and group ids are both empty.
		checkLocalArrayId(localArrayId);
		String strReplicationSettings = "";
		// A settings vector of zero or several entries leaves the settings as "". The value is
		// passed on, but neither executeDevice nor executeGroup reads it.
		if (vecGroupPeerArrays != null && vecGroupPeerArrays.size() == 1) {
			strReplicationSettings = vecGroupPeerArrays.get(0);
		}
		// Exactly one id must be non-empty: a device id alone takes the device path and a group id
		// alone takes the group path.
		if (StringUtil.isEmpty(strGroupID) && !StringUtil.isEmpty(strDeviceID)) {
			return executeDevice(localArrayId, strDeviceID, strReplicationSettings);
		} else if (StringUtil.isEmpty(strDeviceID) && !StringUtil.isEmpty(strGroupID)) {
			return executeGroup(localArrayId, strGroupID, strReplicationSettings);
		} else {
			// Reached when both ids are empty or both are set; the message is returned as the
			// result string, not thrown.
			String strErrorMsg = "Both device id and group id are empty";
			log.printError(strErrorMsg);
			return strErrorMsg;
		}
	}

	/**
	 * Execute RestoreReplication on device(s).
	 * 
	 * @param localArrayId The local ESSNI original display id.
	 * @param strDeviceID The device id/volume id to be restored.
	 * @param strReplicationSettings Not used now.
	 * @return Returns "Success" if finished successfully/the device can be
	 *         restored; otherwise returns error message.
	 * @see CopyPairUtil#getNIVolumeIDPair(EssniService , EssniService ,
	 *      RemoteCopy)
	 * @see #checkDeviceIdFormat(String)
	 * @see #isRemoteCopyRestored(RemoteCopy , EssniService , EssniService)
	 * @see #replaceRemoteArray(String)
	 * @see #failbackResourceIDPair
	 * @see #suspendPPRCWithWarning(RemoteCopy)
	 * @see StatusFileUtil#removeVolumeFailedOverStatus(String)
	 */
	private String executeDevice(String localArrayId, String strDeviceID,
			String strReplicationSettings) throws SRAException {
		log.printVerbose(this.getClass().getName() + " execute device start");

		// Stays "Success" unless one of the caught exceptions below replaces it, so skipping every
		// pair still reports success.
		String strExecuteResult = "Success";
		// Main Logic
		// Handle each remote copy relationship repectively

		try {
			// The format is checked before the early return below, so a malformed id yields the
			// SRAInvalidDeviceId message even when tpcr and preConfig are both set.
			checkDeviceIdFormat(strDeviceID);

			// With both tpcr and preConfig set, the command reports success without querying or
			// changing any storage.
			if (tpcr && preConfig) {
				return strExecuteResult;
			}

			Vector<CopyPairChain> vecRemoteCopy = new Vector<CopyPairChain>();
			log.printInfo("Query pprc of by this device as source on production site.");
			// An empty result means the device has no relationship to restore; the
			// SRANoMirrorExists thrown below becomes the "SRMNoMirrorExists" result.
			vecRemoteCopy = localArray.getPPRCs(new Lun(strDeviceID), false);
			if (vecRemoteCopy.isEmpty()) {
				throw new SRANoMirrorExists("Device:" + strDeviceID);
			}
			Iterator<CopyPairChain> iterator = vecRemoteCopy.iterator();
			while (iterator.hasNext()) {
				CopyPairChain chain = iterator.next();
				// Chains with no remote copy are passed over without logging.
				RemoteCopy remoteCopy = chain.getRemoteCopy();
				if (remoteCopy != null) {
					log.printInfo("Deal with remote copy:"
							+ StringUtil.wrapWithSquareBrackets(remoteCopy));
					// Only Metro Mirror (type 0) relationships are restored here
					if (remoteCopy.getCopyType() != 0) {
						log.printInfo("The remote copy"
								+ StringUtil.wrapWithSquareBrackets(remoteCopy)
								+ " type is not mmir.");
						continue;
					}
					// The peer array is whichever end of the pair is not the local array. For a
					// pair from local array X to Y, the source id X matches the local ESSID, so Y
					// is taken from the target; if the source is already Y, it is kept.
					String strIndstanceRemoteArrayId = remoteCopy.getSourceLun().getArrayId();

					if (localArray.getESSID().toString().equalsIgnoreCase(
							strIndstanceRemoteArrayId)) {
						strIndstanceRemoteArrayId = remoteCopy.getTargetLun().getArrayId();
					}
					// When the pair leads to an array other than the current remoteArray,
					// replaceRemoteArray switches to it. The remoteArray left in place is then
					// used by later pairs and by the restore steps for this pair.
					if (!strIndstanceRemoteArrayId.equalsIgnoreCase(remoteArray.getESSID()
							.toString())) {
						try {
							replaceRemoteArray(strIndstanceRemoteArrayId);
							// Recomputed here because the replacement array may not be connected.
							// A thrown SRAException is only printed, and the SRMConnectionError
							// below turns it into "SRMNoMirrorConnectivity".
							isRemoteUp = remoteArray != null && remoteArray.isConnected();
						} catch (SRAException srae) {
							srae.printStackTrace();
							isRemoteUp = false;
						}
						if (!isRemoteUp) {
							throw new SRMConnectionError("Production Site");
						}
					}
					// Pairs already restored do no storage work, so running the command again only
					// acts on pairs still needing it.
					if (isRemoteCopyRestored(remoteCopy, localArray, remoteArray)) {
						log.printInfo("Remote copy " + StringUtil.wrapWithSquareBrackets(remoteCopy)
								+ " has been restored.");
						continue;
					} else {
						log.printInfo("Try to establish PPRC paths from production to recovery site.");
						LogicalSubsystem lssSource = LogicalSubsystem.getLogicalSubsystem(
								localArray, remoteCopy.getSourceLun());
						LogicalSubsystem lssTarget = LogicalSubsystem.getLogicalSubsystem(
								remoteArray, remoteCopy.getTargetLun());
						// Paths from the local source LSS to the remote target LSS are set up
						// first, so the suspend and failback below have a route between the two
						// arrays.
						establishPPRCPathIfNeeded(lssSource, lssTarget, localArray, remoteArray);

						log.printInfo("Start to suspend remote copy:"
								+ StringUtil.wrapWithSquareBrackets(remoteCopy));

						// The pair is suspended first, then failed back with the synchronous
						// option, issued on the local array with the volumes in their original
						// source-to-target order.
						suspendPPRCWithWarning(remoteCopy);
						NIResourceIDPair pprcVolumes = CopyPairUtil.getNIVolumeIDPair(localArray,
								remoteArray, remoteCopy);
						// Involved failback command
						NIResourceIDPair failbackVolumes = new NIResourceIDPair(
								pprcVolumes.getSource(), pprcVolumes.getTarget());
						NIPPRCEstablish synchronousOpt = NIPPRCEstablishSynchronous.Option;
						NIPPRCEstablish failbackOpt = NIPPRCEstablishFailback.Option;

						log.printInfo("Try to failback " + failbackVolumes.toString());
						failbackResourceIDPair(failbackVolumes, PPRCType.MMIR, new NIPPRCEstablish[] {
								synchronousOpt, failbackOpt }, localArray);

						// The target lun is on the remote side. Its failed-over status is removed
						// before it is detached, so a failing detach leaves the status entry
						// already gone.
						Lun lunRemoteTarget = remoteCopy.getTargetLun();
						// Remove volume failed over status
						log.printInfo("Start to remove volume "
								+ StringUtil.wrapWithSquareBrackets(lunRemoteTarget)
								+ " failed over status");
						StatusFileUtil.removeVolumeFailedOverStatus(lunRemoteTarget.getDevId());

						// Detach remote lun from host
						log.printInfo("Start to detach volume "
								+ StringUtil.wrapWithSquareBrackets(lunRemoteTarget)
								+ " from host");
						remoteArray.detachVolumeFromHost(lunRemoteTarget, null,
								storageCommandTimeOutSecs);

					}
				}
			}
		} catch (SRMConnectionError e) {
			// Connection and no-mirror errors map to the fixed codes "SRMNoMirrorConnectivity" and
			// "SRMNoMirrorExists"; storage-operation and invalid-device errors return their own
			// message. All four are returned, not thrown; other SRAExceptions propagate to the
			// caller.
			handleSRAException(e);
			e.printStackTrace();
			strExecuteResult = "SRMNoMirrorConnectivity";
		} catch (SRANoMirrorExists e) {
			handleSRAException(e);
			e.printStackTrace();
			strExecuteResult = "SRMNoMirrorExists";
		} catch (SRAStorageOperationFail e) {
			handleSRAException(e);
			e.printStackTrace();
			strExecuteResult = e.getMessage();
		} catch (SRAInvalidDeviceId e) {
			handleSRAException(e);
			e.printStackTrace();
			strExecuteResult = e.getMessage();
		} catch (InterruptedException ie) {
			// Unlike the cases above, an interrupted sleep is not turned into a result string; it
			// is rethrown as SRAStorageOperationFail with code 4.
			String strErrorMsg = "Fail to sleep current thread";
			log.printError(strErrorMsg);
			ie.printStackTrace();
			throw new SRAStorageOperationFail(strErrorMsg, 4);
		}
		log.printVerbose(this.getClass().getName() + " execute device end");
		return strExecuteResult;
	}

	/**
	 * Execute RestoreReplication on Consistency Group(M>M).
	 * 
	 * @param localArrayId The local ESSNI original display id.
	 * @param strGroupID The group id/Global Mirror master session id to be
	 *        restored.
	 * @param strReplicationSettings Not used now
	 * @return Returns "Success" if enough volumes restored. otherwise returns
	 *         error message.
	 */
	private String executeGroup(String localArrayId, String strGroupID,
			String strReplicationSettings) throws SRAException {
		log.printVerbose(this.getClass().getName() + " execute consistency group start");
		String strExecuteResult = "Success";

		try {
			// Verify site connectivity
			if (!isRemoteUp) {
				throw new SRMConnectionError("Remote Site");
			}
			// The intermediate site only matters when the configuration is MGM; otherwise
			// isInterUp is never read.
			if (isConfiguredAsMGM) {
				if (!isInterUp) {
					throw new SRMConnectionError("Intermediate Site");
				}
			}
			checkGroupIdFormat(strGroupID);
			if (tpcr && preConfig) {
				return strExecuteResult;
			}
			boolean isA2B2CMGM = false;
			// Query volume pairs on session
			Vector<CopyPairChain> vecSessionRCs = new Vector<CopyPairChain>();
			// The group id is read as hexadecimal, so "1A" gives session 26.
			int intSessionId = Integer.valueOf(strGroupID, 16).intValue();
			if (isConfiguredAsMGM) {
				log.printInfo("Find session pprc in intermediate site");
				// In an MGM configuration the session pairs are first looked up on the
				// intermediate array. Only a non-empty result confirmed by
				// isA2B2CMGMByRCsFoundOnInterSite selects the cascaded path.
				vecSessionRCs = interArray.getPPRCs(intSessionId);
				if (!vecSessionRCs.isEmpty()) {
					isA2B2CMGM = isA2B2CMGMByRCsFoundOnInterSite(vecSessionRCs, interArray,
							remoteArray);
				}
			}
			// When the cascade is not confirmed, the list found on the intermediate array is
			// discarded and replaced by the master and subordinate pairs from the production site.
			// Before that, every subordinate must be online.
			if (!isA2B2CMGM) {
				// Check if all master and sub devices are on-line
				boolean isAllMasterAndSubUp = isMasterAndAllSubordinatesOnLine(intSessionId,
						localArray, remoteArray);
				if (!isAllMasterAndSubUp) {
					throw new SRMConnectionError("Subordinates Site");
				}
				log
						.printInfo("Try to find all session pprcs in production site, including sub pprcs if we have.");
				vecSessionRCs = getMasterAndSubRemoteCopiesInSession(intSessionId, localArray,
						remoteArray, vecValidPeerSubArrayIds);
				log.printInfo("Restore Replication As GM situation");
			} else {
				log.printInfo("In A->B->C MGM situation");
			}

			if (vecSessionRCs.isEmpty()) {
				throw new SRANoMirrorExists("Group Id:" + strGroupID);
			}
			// check subordinates status
			if (!isAllStoragesOnLine(vecSessionRCs, true)) {
				throw new SRMConnectionError("Subordinate is offline.");
			}

			// Holds the first type-1 pair whose source is on the intermediate array (cascade) or
			// the local array (GM). Its source LSS is the fallback master LSS, and its absence
			// fails the restore when any pair needed work.
			RemoteCopy rcFoundInMasterSession = null;
			// Record FC target luns on remote
			Vector<Lun> vecFCTargetLuns = new Vector<Lun>();
			// Cleared by the first pair that needs work; it decides whether the Global Mirror
			// session is restarted at the end.
			boolean isAllRemoteCopiesRestored = true;
			for (CopyPairChain apChain : vecSessionRCs) {
				RemoteCopy rcFoundInSession = apChain.getRemoteCopy();
				log.printInfo("Deal with remote copy:" + rcFoundInSession);
				if (rcFoundInSession == null
						|| rcFoundInSession.getCopyType() != 1)
				// Only consider remote copies of copy type 1
				{
					continue;
				}
				// find master lss FC - PPRC
				if (rcFoundInMasterSession == null) {
					if (isA2B2CMGM) {
						if (getDSArray(rcFoundInSession.getSourceLun()).equals(interArray)) {
							rcFoundInMasterSession = rcFoundInSession;
						}
					} else {
						if (getDSArray(rcFoundInSession.getSourceLun()).equals(localArray)) {
							rcFoundInMasterSession = rcFoundInSession;
						}
					}
				}

				if (isA2B2CMGM) {
					boolean isUnplannedA2B2CMGMFailover = false;
					// In the cascade, a pair whose target is on the remote array is handled as the
					// unplanned case. Any other pair is handled as the planned case, where the
					// code treats it as running from the intermediate to the local array.
					if (getDSArray(rcFoundInSession.getTargetLun()).equals(remoteArray)) {
						isUnplannedA2B2CMGMFailover = true;
					} else {
						isUnplannedA2B2CMGMFailover = false;
					}
					if (isUnplannedA2B2CMGMFailover) {
						log.printInfo("In an unplanned A->B->C MGM failover restore situation.");

						// quick check if the remote copy is restored
						if (isRemoteCopyRestored(rcFoundInSession, interArray, remoteArray)) {
							vecFCTargetLuns.add(rcFoundInSession.getTargetLun());
							continue;
						}
						if (isAllRemoteCopiesRestored) {
							isAllRemoteCopiesRestored = false;
						}
						RemoteCopy gcRCInter2Remote = rcFoundInSession;
						// Get MM From Local To Inter
						Vector<CopyPairChain> vecMMMGM = localArray.getPPRCs(gcRCInter2Remote
								.getSourceLun(), true);
						RemoteCopy mmRCinMGM = null;
						if (!vecMMMGM.isEmpty()) {
							RemoteCopy foundRC = null;
							for (CopyPairChain mmCPC : vecMMMGM) {
								foundRC = mmCPC.getRemoteCopy();
								if (foundRC != null
										&& foundRC.getSourceLun().getArrayId().equalsIgnoreCase(
												localArray.getESSID().toString())
										&& foundRC.getCopyType() == 0) {
									mmRCinMGM = foundRC;
								}
							}
						}
						if (mmRCinMGM == null) {
							throw new SRANoMirrorExists(
									"Not able to find mm relationship in MGM. Group Id:"
											+ strGroupID);
						}

						log.printInfo("Found mm relationship in MGM:" + mmRCinMGM);
						// Eatablish mm path if needed
						LogicalSubsystem lssSource = LogicalSubsystem.getLogicalSubsystem(
								localArray, mmRCinMGM.getSourceLun());
						LogicalSubsystem lssTarget = LogicalSubsystem.getLogicalSubsystem(
								interArray, mmRCinMGM.getTargetLun());
						// Both legs get paths, local to intermediate and intermediate to remote,
						// before either leg is suspended.
						establishPPRCPathIfNeeded(lssSource, lssTarget, localArray, interArray);

						// Eatablish inter to remote if needed
						log.printInfo("Try to establish PPRC paths from inter site to recovery site.");
						lssSource = LogicalSubsystem.getLogicalSubsystem(interArray,
								gcRCInter2Remote.getSourceLun());
						lssTarget = LogicalSubsystem.getLogicalSubsystem(remoteArray,
								gcRCInter2Remote.getTargetLun());
						establishPPRCPathIfNeeded(lssSource, lssTarget, interArray, remoteArray);

						// Suspend pprc
						log.printInfo("Start to suspend remote copy:"
								+ StringUtil.wrapWithSquareBrackets(gcRCInter2Remote));
						// The intermediate-to-remote leg is restored first, by suspending it and
						// failing it back on the intermediate array with extended distance. Only
						// then is the local-to-intermediate Metro Mirror leg touched.
						suspendPPRCWithWarning(gcRCInter2Remote);

						// Failback gc pair
						NIPPRCEstablish extendedDistance = NIPPRCEstablishExtendedDistance.Option;
						NIPPRCEstablish failback = NIPPRCEstablishFailback.Option;

						NIResourceIDPair gcpprcVolumes = CopyPairUtil.getNIVolumeIDPair(
								interArray, remoteArray, gcRCInter2Remote);
						log.printInfo("Try to failback "
								+ StringUtil.wrapWithSquareBrackets(gcpprcVolumes.toString()));
						failbackResourceIDPair(gcpprcVolumes, PPRCType.GCP, new NIPPRCEstablish[] {
								failback, extendedDistance }, interArray);

						// Suspend pprc
						log.printInfo("Start to suspend remote copy:"
								+ StringUtil.wrapWithSquareBrackets(mmRCinMGM));
						suspendPPRCWithWarning(mmRCinMGM);

						NIResourceIDPair mmVolumes = CopyPairUtil.getNIVolumeIDPair(localArray,
								interArray, mmRCinMGM);

						// Try make/resume mm
						log.printInfo("Try to resume mm pprc"
								+ StringUtil.wrapWithSquareBrackets(mmVolumes));
						NIPPRCEstablish synchronousOpt = NIPPRCEstablishSynchronous.Option;

						NIPPRCEstablish initialCopyOutOfSync = NIPPRCEstablishInitialCopyOutOfSync.Option;
						// The Metro Mirror leg is re-established from the local array with the
						// synchronous and initial-copy-out-of-sync options after its suspend.
						establishPPRCforResourceIDPair(mmVolumes, PPRCType.MMIR,
								new NIPPRCEstablish[] { synchronousOpt, initialCopyOutOfSync },
								localArray);

						// The target lun of the pair is recorded so it is detached once the
						// session restarts.
						vecFCTargetLuns.add(rcFoundInSession.getTargetLun());
					} else {
						log.printInfo("Start to restore planned A->B->C MGM failover");
						if (isAllRemoteCopiesRestored) {
							isAllRemoteCopiesRestored = false;
						}
						RemoteCopy gcRCInter2Local = rcFoundInSession;
						// Get GC From Remote To Inter
						Vector<CopyPairChain> vecGCMGM = remoteArray.getPPRCs(gcRCInter2Local
								.getSourceLun(), true);
						RemoteCopy gcRCRemoteToInterInMGM = null;
						if (!vecGCMGM.isEmpty()) {
							gcRCRemoteToInterInMGM = vecGCMGM.get(0).getRemoteCopy();
						}

						if (gcRCRemoteToInterInMGM == null) {
							log.printError("Can not find GC from remote to inter");
							throw new SRANoMirrorExists("Group Id:" + strGroupID);
						}

						// Eatablish pprc if needed
						log
								.printInfo("Try to establish PPRC path from local to intermediate site if needed.");
						// The path runs from the local LSS holding the pair's target lun to the
						// intermediate LSS holding its source lun, the opposite direction to the
						// pair itself.
						LogicalSubsystem lssSource = LogicalSubsystem.getLogicalSubsystem(
								localArray, gcRCInter2Local.getTargetLun());
						LogicalSubsystem lssTarget = LogicalSubsystem.getLogicalSubsystem(
								interArray, gcRCInter2Local.getSourceLun());
						establishPPRCPathIfNeeded(lssSource, lssTarget, localArray, interArray);
						NIResourceIDPair pprcVolumes = CopyPairUtil.getNIVolumeIDPair(interArray,
								localArray, gcRCInter2Local);
						NIResourceIDPair failbackVolumes = new NIResourceIDPair(
								pprcVolumes.getSource(), pprcVolumes.getTarget());
						NIPPRCEstablish extendedDistanceOpt = NIPPRCEstablishExtendedDistance.Option;
						NIPPRCEstablish cascadeOpt = NIPPRCEstablishCascade.Option;
						NIPPRCEstablish failbackOpt = NIPPRCEstablishFailback.Option;

						log.printInfo("Try to failback " + failbackVolumes.toString());
						failbackResourceIDPair(failbackVolumes, PPRCType.GCP, new NIPPRCEstablish[] {
								extendedDistanceOpt, cascadeOpt, failbackOpt }, interArray);

						boolean blnOOS = false;
						long lOutOfSync = -1;
						log.printInfo("Start to check Out Of Sync Tracks until it shows zero."
								+ failbackVolumes);
						// Each pass issues a new query. The loop ends only when the count is 0 or
						// -1, so the termination below waits for the failed-back intermediate pair
						// to drain.
						do {
							blnOOS = false;
							lOutOfSync = interArray.queryPPRCOutOfSync(failbackVolumes);
							log.printInfo("Out of Sync Tracks => " + lOutOfSync);
							if (lOutOfSync == 0 || lOutOfSync == -1) {
								blnOOS = true;
								break;
							}
						} while (!blnOOS);
						// Terminate Global Copy from remote to inter
						log
								.printInfo("Try to terminate Global Copy from the remote site to the intermediate site:"
										+ gcRCRemoteToInterInMGM);
						// Global Copy from the remote array to the intermediate array is
						// terminated only after the drain, before the Metro Mirror leg is
						// reversed.
						terminatePPRC(gcRCRemoteToInterInMGM, remoteArray, interArray);

						NIResourceIDPair mmpprcVolumes = CopyPairUtil.getNIVolumeIDPair(interArray,
								localArray, gcRCInter2Local);

						// Fail over mm
						NIPPRCEstablish failoverOpt = NIPPRCEstablishFailover.Option;
						NIPPRCEstablish synchronousOpt = NIPPRCEstablishSynchronous.Option;

						// Source and target are swapped, so the failover and the failback below
						// both run on the local array with the local-side volume as source.
						NIResourceIDPair mmFailoverVolumes = new NIResourceIDPair(mmpprcVolumes
								.getTarget(), mmpprcVolumes.getSource());
						log.printInfo("Start to failover." + mmFailoverVolumes.toString());
						failoverResourceIDPair(mmFailoverVolumes, PPRCType.MMIR,
								new NIPPRCEstablish[] { synchronousOpt, failoverOpt }, localArray);

						// Failback mm
						log.printInfo("Try to failback." + mmFailoverVolumes.toString());
						failbackResourceIDPair(mmFailoverVolumes, PPRCType.MMIR,
								new NIPPRCEstablish[] { synchronousOpt, failbackOpt }, localArray);
						// Establish gc
						NIResourceIDPair gcpprcVolumes = CopyPairUtil.getNIVolumeIDPair(
								remoteArray, interArray, gcRCRemoteToInterInMGM);
						// The remote-to-intermediate pair is reversed here, so Global Copy is
						// re-created from the intermediate array to the remote array. It is
						// established with no initial copy, cascade and extended distance.
						NIResourceIDPair gcVolumes = new NIResourceIDPair(gcpprcVolumes
								.getTarget(), gcpprcVolumes.getSource());
						log
								.printInfo("Start to establish Global Copy from intermediate to remote site."
										+ gcVolumes.toString());
						NIPPRCEstablish noInitialCopyOpt = NIPPRCEstablishNoInitialCopy.Option;
						establishPPRCforResourceIDPair(gcVolumes, PPRCType.GCP, new NIPPRCEstablish[] {
								noInitialCopyOpt, cascadeOpt, extendedDistanceOpt }, interArray);

						// The source lun of the remote-to-intermediate pair is recorded, a lun on
						// the remote side.
						vecFCTargetLuns.add(gcRCRemoteToInterInMGM.getSourceLun());
					}

				} else {
					log.printInfo("Restore Replication As GM situation");
					// quick check if the remote copy is restored
					if (isRemoteCopyRestored(rcFoundInSession, getDSArray(rcFoundInSession
							.getSourceLun()), getDSArray(rcFoundInSession.getTargetLun()))) {
						vecFCTargetLuns.add(rcFoundInSession.getTargetLun());
						continue;
					}
					if (isAllRemoteCopiesRestored) {
						isAllRemoteCopiesRestored = false;
					}
					// Restore local gc
					EssniService dsArrayRCSource = getDSArrayPair(rcFoundInSession)[0];
					EssniService dsArrayRCTarget = getDSArrayPair(rcFoundInSession)[1];

					// Eatablish pprc if needed
					log.printInfo("Try to establish PPRC path from local to remote site if needed.");
					LogicalSubsystem lssSource = LogicalSubsystem.getLogicalSubsystem(
							dsArrayRCSource, rcFoundInSession.getSourceLun());
					LogicalSubsystem lssTarget = LogicalSubsystem.getLogicalSubsystem(
							dsArrayRCTarget, rcFoundInSession.getTargetLun());
					establishPPRCPathIfNeeded(lssSource, lssTarget, dsArrayRCSource,
							dsArrayRCTarget);
					log.printInfo("Start to suspend remote copy:"
							+ StringUtil.wrapWithSquareBrackets(rcFoundInSession));

					suspendPPRCWithWarning(rcFoundInSession);
					NIResourceIDPair failbackVolumes = CopyPairUtil.getNIVolumeIDPair(
							dsArrayRCSource, dsArrayRCTarget, rcFoundInSession);
					log.printInfo("Try to failback "
							+ StringUtil.wrapWithSquareBrackets(failbackVolumes));
					// resume pprc
					NIPPRCEstablish extendedDistanceOpt = NIPPRCEstablishExtendedDistance.Option;
					NIPPRCEstablish failbackOpt = NIPPRCEstablishFailback.Option;
					// The failback is issued on the pair's source array, with extended distance.
					failbackResourceIDPair(failbackVolumes, PPRCType.GCP, new NIPPRCEstablish[] {
							failbackOpt, extendedDistanceOpt }, dsArrayRCSource);
					vecFCTargetLuns.add(rcFoundInSession.getTargetLun());

				}
			}
			// Nothing is restarted when every pair was already restored; the group is then only
			// reported as restored.
			if (!isAllRemoteCopiesRestored) {
				if (rcFoundInMasterSession == null) {
					throw new SRANoMirrorExists("Group Id:" + strGroupID);
				}
				// Start GM Master
				LogicalSubsystem masterLSS = null;
				if (!isA2B2CMGM) {
					log.printInfo("Start Global Mirror session "
							+ StringUtil.intToHexString(intSessionId) + " not in A->B-C MGM situation");
					// The master LSS is searched for on the local array for plain Global Mirror
					// and on the intermediate array for the cascade; otherwise it falls back to
					// the recorded pair's source LSS.
					masterLSS = GMUtil.findMasterLSS(intSessionId, localArray);
					// If we cannot find master, use the source LSS of the
					// master session remote copy
					if (masterLSS == null) {
						masterLSS = LogicalSubsystem.getLogicalSubsystem(localArray,
								rcFoundInMasterSession.getSourceLun());
					}
				} else {
					log.printInfo("Start Global Mirror session "
							+ StringUtil.intToHexString(intSessionId) + " in A->B-C MGM situation");
					masterLSS = GMUtil.findMasterLSS(intSessionId, interArray);
					// If we cannot find master, use the source LSS of the
					// master session remote copy
					if (masterLSS == null) {
						masterLSS = LogicalSubsystem.getLogicalSubsystem(interArray,
								rcFoundInMasterSession.getSourceLun());
					}
				}
				// try to restart global mirror
				log.printInfo("Try to restart GM master:" + masterLSS + ",SessionId:"
						+ StringUtil.intToHexString(intSessionId));
				// The luns are processed only after this call returns. If the restart throws, none
				// are detached and their status stays.
				restartGMSession(masterLSS, intSessionId, null, null);
				// if succeeded, detach the recorded luns and remove their failed over status
				for (Lun fcSourceLun : vecFCTargetLuns) {

					// Detach remote lun from host
					log.printInfo("Start to detach volume "
							+ StringUtil.wrapWithSquareBrackets(fcSourceLun) + "  from host");
					// Each lun is detached through the array that owns it. Its status is removed
					// after the detach, the reverse of the order in executeDevice.
					getDSArray(fcSourceLun).detachVolumeFromHost(fcSourceLun, null,
							storageCommandTimeOutSecs);
					// Remove volume failed over status
					log.printInfo("Start to remove volume  "
							+ StringUtil.wrapWithSquareBrackets(fcSourceLun) + " failed over status");
					StatusFileUtil.removeVolumeFailedOverStatus(fcSourceLun.getDevId());
				}
			} else {
				log
						.printInfo("Consistency group "
								+ StringUtil.wrapWithSquareBrackets(strGroupID)
								+ " has been restored.");
			}
		} catch (SRMConnectionError e) {
			// The mapping matches executeDevice, with invalid group ids added as a returned
			// message.
			handleSRAException(e);
			e.printStackTrace();
			strExecuteResult = "SRMNoMirrorConnectivity";
		} catch (SRANoMirrorExists e) {
			handleSRAException(e);
			e.printStackTrace();
			strExecuteResult = "SRMNoMirrorExists";
		} catch (SRAStorageOperationFail e) {
			handleSRAException(e);
			e.printStackTrace();
			strExecuteResult = e.getMessage();
		} catch (SRAInvalidDeviceId e) {
			handleSRAException(e);
			e.printStackTrace();
			strExecuteResult = e.getMessage();
		} catch (SRAInvalidGroupId e) {
			handleSRAException(e);
			e.printStackTrace();
			strExecuteResult = e.getMessage();
		} catch (NIParameterInvalidServerException e) {
			// A parameter error from the storage interface is not returned; it is rethrown as
			// SRAStorageOperationFail with code 4.
			String strErrorMsg = "Fail to create NISessionID";
			log.printError(strErrorMsg);
			e.printStackTrace();
			throw new SRAStorageOperationFail(strErrorMsg, 4);
		} catch (InterruptedException ie) {
			String strErrorMsg = "Fail to sleep current thread";
			log.printError(strErrorMsg);
			ie.printStackTrace();
			throw new SRAStorageOperationFail(strErrorMsg, 4);
		}
		log.printVerbose(this.getClass().getName() + " execute consistency group end");
		return strExecuteResult;
	}
}
