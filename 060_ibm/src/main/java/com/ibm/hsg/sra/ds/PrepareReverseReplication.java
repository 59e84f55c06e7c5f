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

import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

/**
 * Prepare for reversing the direction of replication, either for a single device
 * or for a consistency group.
 */
public class PrepareReverseReplication extends SRACommand {
	private static final Logger log = new Logger("PrepareReverseReplication");//$NON-NLS-1$
	/**
	 * This is set once in the constructor, so a recovery site that reconnects later is still
	 * reported as unreachable by this instance.
	 */
	private boolean isRemoteUp = false;
	
	public PrepareReverseReplication(EssniService localArray, EssniService remoteArray) throws ParserConfigurationException {
		log.printVerbose(getClass().getName() + " initialization start");//$NON-NLS-1$
		this.localArray = localArray;
		this.remoteArray = remoteArray;
		initializeSRAOptionsWithLocalAndRemoteArray();
		// Check the connection to ESSNI on remote site
		if (remoteArray.isConnected()) {
			log.printVerbose("Connect to remote ESSNI successfully.");
			this.isRemoteUp = true;
		} else {
			log.printError("Error connecting to remote ESSNI.");
		}
		log.printVerbose(getClass().getName() + " initialization end");//$NON-NLS-1$
	}
	
	@Override
	public String execute(String arrayId, String deviceId, String groupId,
			Vector<String> strVector) throws SRAException {
		// Check whether the array Id is valid
		checkLocalArrayId(arrayId);
		String replicationSettings = "";
		// Settings are taken only when exactly one string is passed. Otherwise they stay empty.
		if ( null != strVector && strVector.size() == 1) {
			replicationSettings = strVector.get(0);
		}
		// Exactly one of device id and group id must be set. If both are set or both are empty,
		// the message string is returned instead of an exception.
		if ( StringUtil.isEmpty(groupId) && !StringUtil.isEmpty(deviceId)) {
			return executeDevice(arrayId, deviceId, replicationSettings);
		} else if ( StringUtil.isEmpty(deviceId) && !StringUtil.isEmpty(groupId)) {
			return executeGroup(arrayId, groupId, replicationSettings);
		} else {
			String strErrorMsg = "Both device id and group id are empty";
			log.printError(strErrorMsg);
			return strErrorMsg;
		}
	}
	
	/**
	 * Execute by scope as single device
	 * 
	 * @param arrayId
	 * @param deviceId
	 * @param replicationSettings
	 * @return the execution result
	 * @throws SRAException 
	 */
	private String executeDevice(String arrayId, String deviceId, String replicationSettings) throws SRAException {
		log.printVerbose(getClass().getName() + " execute device start");//$NON-NLS-1$
		String strExecuteResult = "Success";
		try {
			// Check the device id format
			checkDeviceIdFormat(deviceId);
			
			if (!this.isRemoteUp) {
				throw new SRMConnectionError("Recovery Site");
			}
			/**
			 * Swap (reverse) the PPRC - MM
			 */
			// Query exist pprc on recovery site
			log.printInfo("Query pprc of by this device as source on recovery site.");
			Vector<CopyPairChain> listRemoteCopy = this.remoteArray.getPPRCs(new Lun(deviceId), true);
			if (listRemoteCopy.isEmpty()) {
				throw new SRANoMirrorExists("Device:" + deviceId);
			}
			String recoverySiteArrayId = this.remoteArray.getESSID().toString();
			String productionSiteArrayId = this.localArray.getESSID().toString();
			for (CopyPairChain pairChain : listRemoteCopy) {
				RemoteCopy remoteCopy = pairChain.getRemoteCopy();
				if (remoteCopy == null) {
					throw new SRANoMirrorExists("Device:" + deviceId);
				} else if ( remoteCopy.getCopyType() == 0 ) {
					// Check whether the current replication is already reversed.
					if (isRemoteCopyReversed(remoteCopy, this.localArray, this.remoteArray)) {
						// has been reversed
						continue;
					}
					log.printInfo("Start to establish PPRC paths from recovery " + 
							StringUtil.wrapWithSquareBrackets(recoverySiteArrayId) +
							" to production " + StringUtil.wrapWithSquareBrackets(productionSiteArrayId) + " if needed.");
					// Establish pprc path on both sources
					LogicalSubsystem lssSource = LogicalSubsystem.getLogicalSubsystem( 
							this.remoteArray, remoteCopy.getSourceLun());
					LogicalSubsystem lssTarget = LogicalSubsystem.getLogicalSubsystem(
							this.localArray, remoteCopy.getTargetLun());
					// PPRC paths from the recovery to the production LSS must exist before the
					// failback below is issued on the recovery array.
					establishPPRCPathIfNeeded(lssSource, lssTarget, this.remoteArray, this.localArray);
					
					// Suspend this pprc first, then fail back
					log.printInfo("Start to suspend remote copy:" + StringUtil.wrapWithSquareBrackets(remoteCopy));
					suspendPPRCWithWarning(remoteCopy);
					// Build different options for pprc
					NIPPRCEstablish synchronousOpt = NIPPRCEstablishSynchronous.Option;
					NIPPRCEstablish failbackOpt = NIPPRCEstablishFailback.Option;
					// Build volume relationship for failback
					NIResourceIDPair pprcVolumes = CopyPairUtil.getNIVolumeIDPair(
							this.remoteArray, this.localArray, remoteCopy);
					// Unlike the GM path, source and target keep their order here. The pair is
					// built from remoteArray to localArray, and the failback is issued on
					// remoteArray.
					NIResourceIDPair failbackVolumes = new NIResourceIDPair(
							pprcVolumes.getSource(), pprcVolumes.getTarget());
					log.printInfo("Try to failback " + StringUtil.wrapWithSquareBrackets(failbackVolumes));
					failbackResourceIDPair(failbackVolumes, PPRCType.MMIR, 
							new NIPPRCEstablish[] { synchronousOpt, failbackOpt }, this.remoteArray);
					log.printInfo("Start to remove volume " + 
							StringUtil.wrapWithSquareBrackets(remoteCopy.getSourceLun()) + " failed over status");
					// Failed-over status is cleared only after the failback returned without an
					// exception.
					StatusFileUtil.removeVolumeFailedOverStatus(remoteCopy.getSourceLun().getDevId());
				} else {
					// Remote copy type is not MM
					throw new SRANoMirrorExists("Device:" + deviceId);
				}
			}
		} catch (SRMConnectionError e) {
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
			String strErrorMsg = "Fail to sleep current thread";
			log.printError(strErrorMsg);
			ie.printStackTrace();
			throw new SRAStorageOperationFail(strErrorMsg, 4);
		} 
		log.printVerbose(getClass().getName() + " execute device end");//$NON-NLS-1$
		return strExecuteResult;
	}
	
	/**
	 * Execute by scope as consistency group, for GM and MGM configurations.
	 *      
	 * @param arrayId
	 * @param groupId
	 * @param replicationSettings
	 * @return the execution result
	 * @throws SRAException 
	 */
	private String executeGroup(String arrayId, String groupId,
			String replicationSettings) throws SRAException {
		log.printVerbose(getClass().getName() + " execute consistency group start");//$NON-NLS-1$
		String strExecuteResult = "Success";
		try {
			// MGM needs the intermediate site as well as the recovery site to be reachable.
			if ( this.isConfiguredAsMGM ) {
				log.printInfo("In MGM situation");
				// For MGM, intermediate site must be up.
				if ( !this.isInterUp ) {
					throw new SRMConnectionError("Intermediate Site");
				}
			} else {
				log.printInfo("In GM situation");
			}
			if ( !this.isRemoteUp ) {
				throw new SRMConnectionError("Recovery Site");
			}
			checkGroupIdFormat(groupId);
			// Prepare to get remote copy pairs
			Vector<CopyPairChain> listSessionRemoteCopies = new Vector<CopyPairChain>();
			boolean isA2B2CMGM = false;
			boolean isReprotectAsGM = false;
			// The group id is parsed as hexadecimal. For example, "1F" gives session 31 and "100"
			// gives 256.
			int intSessionId = Integer.valueOf(groupId, 16);
			if ( this.isConfiguredAsMGM) {
				// Check reverse status of MGM here
				if (isMGMReversed(intSessionId, this.localArray, this.remoteArray)) {
					log.printInfo("Consistency group " + 
							StringUtil.wrapWithSquareBrackets(groupId) + " has been reversed.");
					// An already reversed MGM returns "Success" without touching any relationship.
					return strExecuteResult;
				}
				// Find in inter site first
				log.printInfo("Try to find in inter site:" + 
						StringUtil.wrapWithSquareBrackets(this.interArray.getESSID().toString()));
				// In MGM the session is looked up on the intermediate site first. Only a non-empty
				// result can mark the configuration as A2B2C.
				listSessionRemoteCopies = this.interArray.getPPRCs(intSessionId);
				if (!listSessionRemoteCopies.isEmpty()) {
					isA2B2CMGM = isA2B2CMGMByRCsFoundOnInterSite(listSessionRemoteCopies, this.interArray, this.remoteArray);
				}
			} 
			// isConfiguredAsMGM is true, but it is not A2B2C,
			// or isConfiguredAsMGM is false.
			if ( !isA2B2CMGM ) {
				// Outside A2B2C MGM, the master and every subordinate must be online before
				// anything is changed.
				boolean isAllMasterAndSubUp = isMasterAndAllSubordinatesOnLine(
						intSessionId, this.localArray, this.remoteArray);
				if ( !isAllMasterAndSubUp ) {
					throw new SRMConnectionError("Subordinates Site");
				}
				// Check if GC is reversed first
				if (isGMReversed(intSessionId, this.localArray, this.remoteArray, this.vecValidSubArrayIds)) {
					log.printInfo("Consistency group " + 
							StringUtil.wrapWithSquareBrackets(groupId) + " has been reversed.");
					// An already reversed GM returns "Success" without touching any relationship.
					return strExecuteResult;
				}
				// Then find on production site
				log.printInfo("Try to find all session pprcs in production site " + 
						StringUtil.wrapWithSquareBrackets(this.localArray.getESSID().toString()) +
						", including sub pprcs if we have.");
				listSessionRemoteCopies = getMasterAndSubRemoteCopiesInSession(
													intSessionId, 
													this.localArray, 
													this.remoteArray, 
													this.vecValidSubArrayIds);
			}
			if ( listSessionRemoteCopies.isEmpty()) {
				throw new SRANoMirrorExists("Group Id:" + StringUtil.wrapWithSquareBrackets(groupId));
			}
			// Check again all storage status from listSessionRemoteCopies
			if (!isAllStoragesOnLine(listSessionRemoteCopies, true)) {
				// Any of storage is offline
				throw new SRMConnectionError("Subordinate is offline.");
			}
			/**
			 * Swap GC
			 */
			NICopyResult[] copyResults = null;	
			Vector<Lun> gcSourceLunsToBeInSession = new Vector<Lun>();
			Vector<Lun> targetLunsToBeDetached = new Vector<Lun>();
			Vector<Lun> vecLunsBeReversed = new Vector<Lun>();
			String recoverySiteArrayId = this.remoteArray.getESSID().toString();
			String productionSiteArrayId = this.localArray.getESSID().toString();
			// Reverse GC
			for (CopyPairChain pairChain : listSessionRemoteCopies) {
				RemoteCopy remoteCopy = pairChain.getRemoteCopy();
				log.printInfo("Deal with remote copy:" + StringUtil.wrapWithSquareBrackets(remoteCopy));
				// Relationships that are null or not copy type 1 are skipped silently in the group
				// scope.
				if (remoteCopy != null && remoteCopy.getCopyType() == 1) {
					if (this.isConfiguredAsMGM && isA2B2CMGM) {
						isReprotectAsGM = false;
						// Check whether one lun of this relationship is on recovery site
						boolean isOneLunOnRecoverySite = 
								getDSArray(remoteCopy.getSourceLun()).equals(this.remoteArray) || 
										getDSArray(remoteCopy.getTargetLun()).equals(this.remoteArray);
						log.printInfo("Does the GC relationship have one lun on recovery site?" +
								isOneLunOnRecoverySite);
						Lun gcLunOnSite2; // E
						Lun gcLunOnSite3; // C
						if ( !isOneLunOnRecoverySite ) {
							log.printInfo("Start to find gc relationship in MGM " + 
									StringUtil.wrapWithSquareBrackets(remoteCopy.getSourceLun()) + " as target");
							Vector<CopyPairChain> listGCRemoteCopies = this.interArray.getPPRCs(remoteCopy.getSourceLun(), true);
							if ( listGCRemoteCopies.isEmpty()) {
								throw new SRANoMirrorExists("Group Id:" + groupId);
							} else {
								for (CopyPairChain gcPairChain : listGCRemoteCopies) {
									RemoteCopy gcRemoteCopy = gcPairChain.getRemoteCopy();
									// Try to find the gc with its source on recovery site
									if ( getDSArray(gcRemoteCopy.getSourceLun()).equals(this.remoteArray) &&
										 gcRemoteCopy.getCopyType() == 1) {
										log.printInfo("Found GC relationship:" + StringUtil.wrapWithSquareBrackets(gcRemoteCopy));
										remoteCopy = gcRemoteCopy;
										isOneLunOnRecoverySite = true;
										break;
									}
								}
								if ( !isOneLunOnRecoverySite ) {
									log.printError("Not able to find GC relationship in MGM");
									throw new SRANoMirrorExists("Group Id:" + groupId);
								} else {
									// After the swap the source is on the recovery site (site 3)
									// and the target on the intermediate site (site 2).
									gcLunOnSite3 = remoteCopy.getSourceLun();
									gcLunOnSite2 = remoteCopy.getTargetLun();
								}
							}
						} else {
							// Here the GC already touches the recovery site, so its target is the
							// site 3 LUN and its source the site 2 LUN.
							gcLunOnSite3 = remoteCopy.getTargetLun();
							gcLunOnSite2 = remoteCopy.getSourceLun();
						}
						// Find the MM partner of gcLunOnSite2 on production site
						Lun mmLunOnProductionSite = null;
						log.printInfo("Start to find mm relationship on inter site as source, inter->production:" + 
								StringUtil.wrapWithSquareBrackets(gcLunOnSite2));
						Vector<CopyPairChain> listMMRemoteCopies = 
								this.interArray.getPPRCs(gcLunOnSite2, false);
						log.printInfo("Start to find mm relationship on inter site as target, production->inter:" + 
								StringUtil.wrapWithSquareBrackets(gcLunOnSite2));
						Vector<CopyPairChain> listMMRemoteCopiesA2B = 
								this.interArray.getPPRCs(gcLunOnSite2, true);
						// Combine mm pairs found above
						if (!listMMRemoteCopiesA2B.isEmpty()) {
							listMMRemoteCopies.addAll(listMMRemoteCopiesA2B);
						}
						// Remove mm
						log.printInfo("Start to remove original MM relationship in MGM");
						RemoteCopy mmRemoteCopy = null;
						for (CopyPairChain mmPairChain : listMMRemoteCopies) {
							mmRemoteCopy = mmPairChain.getRemoteCopy();
							log.printInfo("Deal with found original MM relationship:" + mmRemoteCopy);
							isOneLunOnRecoverySite = getDSArray(mmRemoteCopy.getSourceLun()).equals(this.remoteArray) || 
									getDSArray(mmRemoteCopy.getTargetLun()).equals(this.remoteArray);
							boolean isMMSourceLunOnInterSite = mmRemoteCopy.getSourceLun().equals(gcLunOnSite2);
							// Only MM legs with no LUN on the recovery site are terminated. If
							// several match, the last one sets mmLunOnProductionSite.
							if ( !isOneLunOnRecoverySite) {
								// The other side of this mm is on production site
								if ( isMMSourceLunOnInterSite) {
									mmLunOnProductionSite = mmRemoteCopy.getTargetLun();
								} else {
									mmLunOnProductionSite = mmRemoteCopy.getSourceLun();
								}
								// Remove mm pprc, No suspend needed
								EssniService executeArray = getDSArray(mmRemoteCopy.getSourceLun());
								EssniService executeRemoteArray = getDSArray(mmRemoteCopy.getTargetLun());
								log.printInfo("Start to remove original MM relationship:" + 
										StringUtil.wrapWithSquareBrackets(mmRemoteCopy));
								// The terminate is issued on the array that owns the source LUN,
								// with the target's array as partner.
								terminatePPRCWithWarning(mmRemoteCopy, executeArray, executeRemoteArray);
							} // End of removing original mm on production site
						}
						if ( mmLunOnProductionSite == null ) {
							throw new SRAInvalidDeviceId("Not able to find original MM relationship volume " +
									"at production site " + productionSiteArrayId);
						}
						targetLunsToBeDetached.add(mmLunOnProductionSite);
						// At last, remove this gc in MGM
						log.printInfo("Start to remove gc relationship in MGM");
						EssniService executeArray = getDSArray(remoteCopy.getSourceLun());
						EssniService executeRemoteArray = getDSArray(remoteCopy.getTargetLun());
						log.printInfo("Start to terminate gc remote copy:" + remoteCopy);
						// The MGM GC is terminated only after its MM partner, and it uses the
						// possibly replaced remoteCopy.
						terminatePPRCWithWarning(remoteCopy, executeArray, executeRemoteArray);
						// Terminate C->B. Remember, we are in A2B2C MGM
						log.info("Try to find gc relationship in MGM on recovery site, C->B:");
						Vector<CopyPairChain> listC2BGCRemoteCopies = 
								this.remoteArray.getPPRCs(gcLunOnSite3, false);
						// Only type 1 (global copy) relationships from the site 3 LUN are
						// terminated. Other copy types are left in place.
						if ( !listC2BGCRemoteCopies.isEmpty()) {
							RemoteCopy c2BGCRemoteCopy = null;
							for (CopyPairChain c2BGCPairChain : listC2BGCRemoteCopies) {
								c2BGCRemoteCopy = c2BGCPairChain.getRemoteCopy();
								// Only global copy relationships are terminated
								if ( 1 == c2BGCRemoteCopy.getCopyType()) {
									// Remove gc pprc, no suspend needed
									log.printInfo("Start to terminate found gc relationship in MGM " +
											"on recovery Site, C->B:" + c2BGCRemoteCopy);
									terminatePPRCWithWarning(c2BGCRemoteCopy,
											this.remoteArray,
											getDSArray(c2BGCRemoteCopy.getTargetLun()));
								}
							}
						}
						// Done for removing MM/GC in MGM
						/**
						 * Establish the PPRC path and the global copy
						 * from recovery site to production site.
						 */
						log.printInfo("Start to establish PPRC paths from recovery site " + 
								StringUtil.wrapWithSquareBrackets(recoverySiteArrayId) +
								" to production site " + StringUtil.wrapWithSquareBrackets(productionSiteArrayId) + " if needed.");
						LogicalSubsystem lssSource = LogicalSubsystem.getLogicalSubsystem(
								this.remoteArray, gcLunOnSite3);
						LogicalSubsystem lssTarget = LogicalSubsystem.getLogicalSubsystem(
								this.localArray, mmLunOnProductionSite);
						establishPPRCPathIfNeeded(lssSource, lssTarget, this.remoteArray, this.localArray);
						// Then, create 1-direction global copy from recovery site to production site
						NIPPRCEstablish extendedDistanceOpt = NIPPRCEstablishExtendedDistance.Option;
						log.printInfo("Create Global Copy relationship from recovery site to production site.");
						NIResourceIDPair pprcVolumes = new NIResourceIDPair(
								LunUtil.getNIVolumeID(this.remoteArray, gcLunOnSite3),
								LunUtil.getNIVolumeID(this.localArray, mmLunOnProductionSite));
						// The new global copy runs from the site 3 LUN to the production LUN and
						// is issued on the recovery array. The path from line 389 must exist
						// first.
						establishPPRCforResourceIDPair(pprcVolumes, PPRCType.GCP, 
								new NIPPRCEstablish[]{extendedDistanceOpt}, this.remoteArray);
						// gcLunOnSite3 will be added into session
						gcSourceLunsToBeInSession.add(gcLunOnSite3);
						// gcLunOnSite3 should have failed over state removed later
						vecLunsBeReversed.add(gcLunOnSite3);
						/**
						 * Create flash copy in group level
						 */
						log.printInfo("Create Volume E for " + mmLunOnProductionSite);
						// A FlashCopy target volume is created for the production LUN only if
						// needed, and the GM FlashCopy is created only if missing.
						Lun lunNewCreatedGMFCTarget = createGMFlashCopyTargetVolumeIfNeeded(mmLunOnProductionSite, false);
						createGMFlashCopyIfNeeded(mmLunOnProductionSite, lunNewCreatedGMFCTarget);
					} else if ( this.isConfiguredAsMGM && !isA2B2CMGM ) {
						// MGM which is not A2B2C.
						// Retrieve gc relationship to be removed.
						RemoteCopy rcGCinMGM = getGCRemoteCopyInMGM(remoteCopy.getTargetLun(), this.remoteArray, this.interArray, this.localArray);
						// Retrieve mm relationship to be removed.
						RemoteCopy rcMMinMGM = getMMRemoteCopyInMGM(remoteCopy.getTargetLun(), this.remoteArray, this.interArray);
						// If either the GC or the MM leg of the MGM is missing, this relationship
						// is reprotected as plain GM below.
						if ( rcGCinMGM == null || rcMMinMGM == null) {
							// Cannot find MM/GC relationship in MGM, thus consider that this MGM is reprotected as GM.
							isReprotectAsGM = true;
						} else {
							// MGM
							isReprotectAsGM = false;
							/**
							 * Remove old flash copy.
							 */
							FlashCopy flashCopyForGC = null;
							// Only a persistent FlashCopy with change recording whose source is
							// the GC target is taken as the GM FlashCopy. Other FlashCopies on
							// that LUN are ignored.
							Vector<FlashCopy> vcFlashCopies = this.remoteArray.queryFCRelationship(remoteCopy.getTargetLun());
							for (FlashCopy fc : vcFlashCopies) {
								if (fc.isPersistent() && fc.isChangeRecordingEnabled()) {
									if ( remoteCopy.getTargetLun().equals(fc.getSourceLun())) {
										// there maybe other flash copy, not for GM, thus check it is persistent GM flash copy
										flashCopyForGC = fc;
										break;
									}
								}
							}
							if (flashCopyForGC == null) {
								throw new SRAInvalidDeviceInConsistencyGroup("No GM flash copy found for device id:" + 
										remoteCopy.getTargetLun().toString());
							}
							// Remove old GC first, no suspend here
							log.printInfo("Start to remove gc relationship in MGM");
							// The old GC is removed before its FlashCopy is withdrawn. No suspend
							// is done first.
							terminatePPRCWithWarning(remoteCopy,
									this.localArray,
									this.remoteArray);
							// Remove gc relationships from recovery to production site if they exist
							Vector<CopyPairChain> listRecovery2ProductionGCRemoteCopies = this.remoteArray.getPPRCs(remoteCopy.getTargetLun(), false);
							if ( !listRecovery2ProductionGCRemoteCopies.isEmpty() ) {
								RemoteCopy recovery2ProductionGCRemoteCopy = null;
								for (CopyPairChain local2RemoteGCPairChain : listRecovery2ProductionGCRemoteCopies) {
									recovery2ProductionGCRemoteCopy = local2RemoteGCPairChain.getRemoteCopy();
									// Check copy type - may not be a GC relation
									if ( 1 == recovery2ProductionGCRemoteCopy.getCopyType() ) {
										log.printInfo("Start to terminate found suspended gc relationship from recovery to production site:" + 
										recovery2ProductionGCRemoteCopy);
										terminatePPRCWithWarning(recovery2ProductionGCRemoteCopy,
												this.remoteArray, 
												this.localArray);
									}
								}
							}
							// Remove flash copy
							log.printInfo("Start to remove gc flash copy:" + flashCopyForGC);
							NIFlashCopyWithdraw[] withdrawOpts = new NIFlashCopyWithdraw[]{};
							copyResults = this.remoteArray.withdrawFCRelationship(
														new FlashCopy[] { flashCopyForGC }, 
														withdrawOpts);
							// Exactly one FlashCopy is submitted, so only the first result is
							// checked. A null result counts as failure.
							if ( copyResults == null || !copyResults[0].isSuccessful()) {
								// Withdrawing the flash copy failed
									throw new SRAStorageOperationFail(SRAMessagesDefinitions.getFailToWithdrawFC().getDesc_text() + 
										"flash copy:" + flashCopyForGC.toString(),
										SRAMessagesDefinitions.getFailToWithdrawFC().getCode());
							} else {
								log.printInfo("Withdraw flash copy successfully." + flashCopyForGC.toString());
							}
							
							// Remove flash copy target lun
							log.printInfo("Start to delete gc flash copy target lun:" + flashCopyForGC.getTargetLun());
							// The target LUN is deleted only after the withdraw reported success.
							// The delete is bounded by storageCommandTimeOutSecs.
							boolean isDeleteSuccessful = this.remoteArray.deleteLun(flashCopyForGC.getTargetLun(), this.storageCommandTimeOutSecs);
							if (!isDeleteSuccessful) {
								throw new SRAStorageOperationFail(SRAMessagesDefinitions.getFailToDeleteVolume().getDesc_text() + 
										"Lun:" + flashCopyForGC.getTargetLun(),
										SRAMessagesDefinitions.getFailToDeleteVolume().getCode());
							} else {
								log.printInfo("Delete gc flash copy target lun " + flashCopyForGC.getTargetLun() + " successfully.");
							}
							// Establish PPRC paths from inter to production if needed
							log.printInfo("Start to establish PPRC paths from inter to production if needed.");
							LogicalSubsystem lssSource = LogicalSubsystem.getLogicalSubsystem(
									this.interArray, rcGCinMGM.getSourceLun());
							LogicalSubsystem lssTarget = LogicalSubsystem.getLogicalSubsystem(
									this.localArray, rcGCinMGM.getTargetLun());
							establishPPRCPathIfNeeded(lssSource, lssTarget, this.interArray, this.localArray);
							NIPPRCEstablish extendedDistanceOpt = NIPPRCEstablishExtendedDistance.Option;
							NIPPRCEstablish noCopyOpt = NIPPRCEstablishNoInitialCopy.Option;
							NIPPRCEstablish cascadeOpt = NIPPRCEstablishCascade.Option;
							// Create Global Copy relationship
							log.printInfo("Start to create Global Copy relationship from inter site to production site.");
							NIResourceIDPair gcPPRCVolumes = new NIResourceIDPair(
									LunUtil.getNIVolumeID(this.interArray, rcGCinMGM.getSourceLun()),
									LunUtil.getNIVolumeID(this.localArray, rcGCinMGM.getTargetLun()));
							// The inter-to-production GC is created without an initial copy and
							// with the cascade option, and is issued on the intermediate array.
							establishPPRCforResourceIDPair(gcPPRCVolumes, PPRCType.GCP, 
									new NIPPRCEstablish[]{extendedDistanceOpt, noCopyOpt, cascadeOpt},
									this.interArray);
							// Establish PPRC path from recovery site to inter site.
							log.printInfo("Start to establish PPRC paths from recovery site to inter if needed.");
							lssSource = LogicalSubsystem.getLogicalSubsystem(this.remoteArray, rcMMinMGM.getSourceLun());
							lssTarget = LogicalSubsystem.getLogicalSubsystem(this.interArray, rcMMinMGM.getTargetLun());
							establishPPRCPathIfNeeded(lssSource, lssTarget, this.remoteArray, this.interArray);
							// MM from recovery site to inter site
							log.printInfo("Start to create MM relationship from recovery site to inter site.");
							NIPPRCEstablish synchronousOpt = NIPPRCEstablishSynchronous.Option;
							NIPPRCEstablish copyFullOpt = NIPPRCEstablishInitialCopyFull.Option;
							NIResourceIDPair mmPPRCVolumes =
									CopyPairUtil.getNIVolumeIDPair(this.remoteArray, this.interArray, rcMMinMGM);
							NIResourceIDPair mmVolumes = new NIResourceIDPair(
									mmPPRCVolumes.getSource(), mmPPRCVolumes.getTarget());
							// The MM from the recovery site to the intermediate site uses a full
							// initial copy and is issued on the recovery array.
							establishPPRCforResourceIDPair(mmVolumes, PPRCType.MMIR, 
									new NIPPRCEstablish[]{synchronousOpt, copyFullOpt}, this.remoteArray);
							// Start session in inter site.
							intSessionId = rcGCinMGM.getSession();
							LogicalSubsystem masterLSS = GMUtil.findMasterLSS(intSessionId, this.interArray);
							log.printInfo("Try to start GM master:" + masterLSS + 
									",SessionId:" + StringUtil.intToHexString(intSessionId));
							restartGMSession(masterLSS, intSessionId, null, null);
							// Add into volume to be reversed failed over status.
							vecLunsBeReversed.add(remoteCopy.getTargetLun());
							// Remove info from remote copy persistent info file.
							this.remoteCopyPersistentInfo.removeMGMInfo(rcGCinMGM);
							this.remoteCopyPersistentInfo.removeMGMInfo(rcMMinMGM);
						}
					} else {
						isReprotectAsGM = true;
					}
					// GM, or MGM reprotected as GM
					if ( isReprotectAsGM || !isConfiguredAsMGM ) {
						log.printInfo("In GM situation");
						Lun sourceLun = remoteCopy.getSourceLun(); // B
						// Reverse PPRC - GC
						EssniService dsArrayRCSource = getDSArrayPair(remoteCopy)[0];
						EssniService dsArrayRCTarget = getDSArrayPair(remoteCopy)[1];
						
						// Then, just establish need PPRC path
						log.printInfo("Start to establish PPRC paths from recovery to produciton if needed.");
						LogicalSubsystem lssSource = LogicalSubsystem.getLogicalSubsystem(
								dsArrayRCTarget, remoteCopy.getTargetLun());
						LogicalSubsystem lssTarget = LogicalSubsystem.getLogicalSubsystem(
								dsArrayRCSource, remoteCopy.getSourceLun());
						// The path runs from the array of the GC target to the array of the GC
						// source, in the new replication direction.
						establishPPRCPathIfNeeded(lssSource, lssTarget, dsArrayRCTarget, dsArrayRCSource);
						
						// Suspend before fail back
						log.printInfo("Start to suspend remote copy:" + StringUtil.wrapWithSquareBrackets(remoteCopy));
						// The GC is suspended before the failback is issued.
						suspendPPRCWithWarning(remoteCopy, true);
						NIPPRCEstablish extendedDistanceOpt = NIPPRCEstablishExtendedDistance.Option;
						NIPPRCEstablish failbackOpt = NIPPRCEstablishFailback.Option;
						// Switch source and target in ResourceIDPair to fail back in reverse direction.
						NIResourceIDPair gcpprcVolumes = CopyPairUtil.getNIVolumeIDPair(
								dsArrayRCSource, dsArrayRCTarget, remoteCopy);
						// Source and target are swapped so the failback runs in the reverse
						// direction. For example, a pair B->C becomes C->B, and the failback is
						// issued on the array that held the original target.
						NIResourceIDPair gcVolumes = new NIResourceIDPair(gcpprcVolumes.getTarget(), gcpprcVolumes.getSource());
						log.printInfo("Try to failback " + StringUtil.wrapWithSquareBrackets(gcVolumes));
						failbackResourceIDPair(gcVolumes, PPRCType.GCP, 
								new NIPPRCEstablish[]{failbackOpt, extendedDistanceOpt}, 
								dsArrayRCTarget);
						// Add targetLun into session later
						gcSourceLunsToBeInSession.add(remoteCopy.getTargetLun()); // C
						
						// Try to start flash copies in group level. 
						// If exist, just use original one.
						log.printInfo("Start to create gm flash copies if needed.");
						// The FlashCopy target is created for the original GC source (B), which is
						// also the FlashCopy source. An existing FlashCopy is reused.
						Lun lunNewCreatedGMFCTarget = createGMFlashCopyTargetVolumeIfNeeded(
								remoteCopy.getSourceLun(), false);
						createGMFlashCopyIfNeeded(sourceLun, lunNewCreatedGMFCTarget);
						targetLunsToBeDetached.add(remoteCopy.getSourceLun());
						// Add into lun to be reversed failed over status.
						vecLunsBeReversed.add(remoteCopy.getTargetLun());
					}
				}
			} // End of reversing GC
			
			// && binds tighter than ||, so this reads as (MGM and A2B2C) or reprotect-as-GM or
			// plain GM. isReprotectAsGM holds only the value left by the last relationship handled
			// in the loop above.
			if ( this.isConfiguredAsMGM && isA2B2CMGM ||  isReprotectAsGM ||
					!this.isConfiguredAsMGM) {
				// Create GM session for other none-A2B2C MGM cases.
				if ( gcSourceLunsToBeInSession.size() > 0 ) {
					log.printInfo("Start to define GM session.");
					// Master LSS choice: first the existing master on the recovery array, then the
					// LSS of the first session LUN on the recovery array, then the LSS of the
					// first session LUN.
					LogicalSubsystem masterLSS = GMUtil.findMasterLSS(intSessionId, this.remoteArray);
					if ( masterLSS == null ) {
						// Not able to find the original master, prefer a lun on recovery site
						for (Lun lunOnMaster : gcSourceLunsToBeInSession) {
							if ( getDSArray(lunOnMaster).equals(this.remoteArray)) {
								// Then master lss lun is on recovery site
								masterLSS = LogicalSubsystem.getLogicalSubsystem(
														getDSArray(lunOnMaster), lunOnMaster);
								break;
							}
						}
						if ( masterLSS == null ) {
							masterLSS = LogicalSubsystem.getLogicalSubsystem(
									getDSArray(gcSourceLunsToBeInSession.get(0)), gcSourceLunsToBeInSession.get(0));
							log.printWarn("Found master lss:" + 
									StringUtil.wrapWithSquareBrackets(masterLSS) + ". It is on recovery site.");
						}
					} 
					log.printInfo("Found master lss:" + StringUtil.wrapWithSquareBrackets(masterLSS));
					// For an existing session, volumes are added and then the session is
					// restarted. For a new one, the session is opened on the LSSs, volumes are
					// added, and then the session is created and started, in that order.
					if ( isGMSessionExist(masterLSS, intSessionId)) {
						// Add into session directly when session already exist
						addVolumesIntoSession(gcSourceLunsToBeInSession, 
													intSessionId, getDSArray(masterLSS));
						// Restart session
						restartGMSession(masterLSS, intSessionId, null, null);
					} else {
						// Create session
						log.printInfo("Try to start the Global Mirror session " + 
								StringUtil.intToHexString(intSessionId));
						// Generate master slave pair for creating session
						NIResourceIDPair[] masterSlaveArr = getNewCreatedMasterSlaveArray(masterLSS, intSessionId, 
								gcSourceLunsToBeInSession, vecValidSubArrayIds);
						// Open session first 
						log.printInfo("Start to open session first");
						openSessionIfNeeded(gcSourceLunsToBeInSession, intSessionId);
						// Add volumes into session
						log.printInfo("Start to add volumes into session");
						addVolumesIntoSession(gcSourceLunsToBeInSession, intSessionId, getDSArray(masterLSS));
						// Create session
						createAndStartGMSession(masterLSS, intSessionId, masterSlaveArr);
					}
				}
			} // Reprotect as gm
			// Failed-over status is cleared only after every relationship and the session were
			// handled. An exception earlier leaves all these volumes still marked failed over.
			for (Lun lunsBeReversed : vecLunsBeReversed) {
				log.printInfo("Start to remove volume " + 
						StringUtil.wrapWithSquareBrackets(lunsBeReversed) + " failed over status");
				StatusFileUtil.removeVolumeFailedOverStatus(lunsBeReversed.getDevId());
			}
		} catch (SRMConnectionError e) {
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
		log.printVerbose(getClass().getName() + " execute consistency group end");//$NON-NLS-1$
		return strExecuteResult;
	}
}
